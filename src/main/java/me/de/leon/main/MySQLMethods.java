/*
 * Stores and reads per-player statistics in the TTT table, keyed by UUID, through the plugin
 * instance's mysql and stats helpers. Each getter checks for the player's row first: if it is
 * missing, it inserts a zeroed row through createPlayer and returns 0; otherwise it reads one
 * column. setAllMethod overwrites all five counters in one UPDATE, and getRank finds a player's
 * position by Siege. SQL errors are printed and swallowed, so callers never see them as
 * exceptions.
 */
package me.de.leon.main;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

public class MySQLMethods {

    public void createPlayer(String uuid) {
        // The insert runs only when no row with this UUID exists, so calling this for a known
        // player changes nothing.
        if (!TTT.getInstance().stats.getBooleanMethod("TTT", "UUID", uuid)) {
            try (PreparedStatement createPlayer = TTT.getInstance().mysql
                    .prepare("INSERT INTO TTT(UUID, KILLS, DEATHS, Siege, SPIELE, KARMA) VALUES (?, ?, ?, ?, ?, ?);")) {
                createPlayer.setString(1, uuid);
                // All five counters start at zero, which matches the 0 the getters return for a
                // newly created player.
                createPlayer.setInt(2, 0);
                createPlayer.setInt(3, 0);
                createPlayer.setInt(4, 0);
                createPlayer.setInt(5, 0);
                createPlayer.setInt(6, 0);
                createPlayer.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a 1-based position, or 0 when the player has no row, is not found in the scan, or an
     * SQLException occurs. For example, the player with the third-highest Siege gets 3.
     */
    public int getRank(final String table, String from, final String uuid, final String get) {
        int count = 0;
        if (TTT.getInstance().stats.getBooleanMethod(table, from, uuid)) {
            ResultSet rs = null;
            try (PreparedStatement statement = TTT.getInstance().mysql
                    .prepare("SELECT * FROM " + table + " ORDER BY Siege DESC")) {
                rs = statement.executeQuery();
                while (rs.next()) {
                    count++;
                    String nameduuid = rs.getString("UUID");
                    // Parsing and re-printing yields the lowercase canonical form, so the match
                    // succeeds only if the argument uses that form. A malformed stored value
                    // throws IllegalArgumentException, which this catch does not handle.
                    UUID uuid1 = UUID.fromString(nameduuid);
                    if (uuid1.toString().equals(uuid)) {
                        return count;
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public Integer getSpiele(String uuid) {
        // A missing row is created but not read back, so the first call for a new player yields 0
        // directly.
        if (!TTT.getInstance().stats.getBooleanMethod("TTT", "UUID", uuid)) {
            createPlayer(uuid);
            return 0;
        } else {
            // Reads the SPIELE value from the row whose UUID column equals uuid.
            return TTT.getInstance().stats.getIntMethod(
                    "TTT",
                    "UUID",
                    uuid,
                    "SPIELE");
        }
    }

    public Integer getWins(String uuid) {
        if (!TTT.getInstance().stats.getBooleanMethod("TTT", "UUID", uuid)) {
            createPlayer(uuid);
            return 0;
        } else {
            return TTT.getInstance().stats.getIntMethod(
                    "TTT",
                    "UUID",
                    uuid,
                    "Siege");
        }
    }

    public Integer getKills(String uuid) {
        if (!TTT.getInstance().stats.getBooleanMethod("TTT", "UUID", uuid)) {
            createPlayer(uuid);
            return 0;
        } else {
            return TTT.getInstance().stats.getIntMethod(
                    "TTT",
                    "UUID",
                    uuid,
                    "KILLS");
        }
    }

    public Integer getDeaths(String uuid) {
        if (!TTT.getInstance().stats.getBooleanMethod("TTT", "UUID", uuid)) {
            createPlayer(uuid);
            return 0;
        } else {
            return TTT.getInstance().stats.getIntMethod(
                    "TTT",
                    "UUID",
                    uuid,
                    "DEATHS");
        }
    }

    public Integer getKarma(String uuid) {
        if (!TTT.getInstance().stats.getBooleanMethod("TTT", "UUID", uuid)) {
            createPlayer(uuid);
            return 0;
        } else {
            return TTT.getInstance().stats.getIntMethod(
                    "TTT",
                    "UUID",
                    uuid,
                    "KARMA");
        }
    }

    /**
     * The Integer arguments are unboxed by setInt, so passing null throws NullPointerException.
     */
    public void setAllMethod(String table, String from, String uuid, Integer kills, Integer deaths, Integer wins,
                             Integer spiele, Integer karma) {
        // The existence check always uses TTT and UUID, whatever table and from are. After
        // createPlayer, the recursive call runs the update only when the row now exists.
        if (!TTT.getInstance().stats.getBooleanMethod("TTT", "UUID", uuid)) {
            createPlayer(uuid);
            if (TTT.getInstance().stats.getBooleanMethod("TTT", "UUID", uuid)) {
                setAllMethod(table, from, uuid, kills, deaths, wins, spiele, karma);
            }
            return;
        }
        try (PreparedStatement statement = TTT.getInstance().mysql
                .prepare("UPDATE " + table + " SET KILLS = ?, DEATHS = ?, Siege = ?, SPIELE = ?, KARMA = ? WHERE " + from
                        + "= ?;")) {
            statement.setInt(1, kills);
            statement.setInt(2, deaths);
            statement.setInt(3, wins);
            statement.setInt(4, spiele);
            statement.setInt(5, karma);
            // The sixth placeholder is the key value compared against the column named by from.
            statement.setString(6, uuid);
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
