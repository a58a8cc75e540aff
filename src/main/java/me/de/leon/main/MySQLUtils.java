/*
 * Caches each player's kills, deaths, wins, games and karma in maps keyed by the UUID string. When
 * a key is absent, the getters read through TTT.getInstance().methods. The add and remove methods
 * read the current value, from the map or the database, and put the result in the map. Changes
 * therefore stay in memory until updateStatsForPlayer writes all five values back through
 * setAllMethod.
 */
package me.de.leon.main;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * Per-UUID stats of this round, loaded on join and written back by updateStatsForPlayer. A UUID
 * that the maps do not hold is read from the database.
 */
public class MySQLUtils {

    public HashMap<String, Integer> kills = new HashMap<>();
    public HashMap<String, Integer> deaths = new HashMap<>();
    public HashMap<String, Integer> wins = new HashMap<>();
    public HashMap<String, Integer> spiele = new HashMap<>();
    public HashMap<String, Integer> karma = new HashMap<>();

    /**
     * Overwrites all five entries with the database values, which drops any unsaved change for
     * this UUID.
     */
    public void setMapValues(Player player) {
        String uuid = player.getUniqueId().toString();
        kills.put(uuid, TTT.getInstance().methods.getKills(uuid));
        deaths.put(uuid, TTT.getInstance().methods.getDeaths(uuid));
        wins.put(uuid, TTT.getInstance().methods.getWins(uuid));
        spiele.put(uuid, TTT.getInstance().methods.getSpiele(uuid));
        karma.put(uuid, TTT.getInstance().methods.getKarma(uuid));
    }

    public int getKillsByPlayer(String uuid) {
        // The database fallback does not store its result, so each call for an unknown UUID
        // queries again.
        return kills.containsKey(uuid) ? kills.get(uuid) : TTT.getInstance().methods.getKills(uuid);
    }

    public int getDeathsByPlayer(String uuid) {
        return deaths.containsKey(uuid) ? deaths.get(uuid) : TTT.getInstance().methods.getDeaths(uuid);
    }

    public int getWinsByPlayer(String uuid) {
        return wins.containsKey(uuid) ? wins.get(uuid) : TTT.getInstance().methods.getWins(uuid);
    }

    public int getSpieleByPlayer(String uuid) {
        return spiele.containsKey(uuid) ? spiele.get(uuid) : TTT.getInstance().methods.getSpiele(uuid);
    }

    public int getKarmaByPlayer(String uuid) {
        return karma.containsKey(uuid) ? karma.get(uuid) : TTT.getInstance().methods.getKarma(uuid);
    }

    public int getRankByPlayer(String uuid) {
        // Rank is never cached: each call passes table TTT, key column UUID and the Siege column.
        return TTT.getInstance().methods.getRank("TTT", "UUID", uuid, "Siege");
    }

    public void addKillsByPlayer(String uuid) {
        // For a UUID the map lacks, the count starts from the database: stored kills of 3 become 4
        // in the map, while the row still holds 3.
        kills.put(uuid, getKillsByPlayer(uuid) + 1);
    }

    public void addDeathsByPlayer(String uuid) {
        deaths.put(uuid, getDeathsByPlayer(uuid) + 1);
    }

    public void addWinsByPlayer(String uuid) {
        wins.put(uuid, getWinsByPlayer(uuid) + 1);
    }

    public void addSpieleByPlayer(String uuid, int amount) {
        spiele.put(uuid, getSpieleByPlayer(uuid) + amount);
    }

    public void addKarmaByPlayer(String uuid, int amount) {
        karma.put(uuid, getKarmaByPlayer(uuid) + amount);
    }

    public void removeKarmaByPlayer(String uuid, int amount) {
        // No lower bound is applied, so karma 5 minus 10 is stored as -5.
        karma.put(uuid, getKarmaByPlayer(uuid) - amount);
    }

    public void updateStatsForPlayer(String uuid) {
        // The entries stay in the maps after the write, so later changes keep adding to the same
        // totals.
        TTT.getInstance().methods.setAllMethod("TTT", "UUID", uuid, getKillsByPlayer(uuid), getDeathsByPlayer(uuid),
                getWinsByPlayer(uuid), getSpieleByPlayer(uuid), getKarmaByPlayer(uuid));
    }
}
