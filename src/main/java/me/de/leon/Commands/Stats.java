/*
 * Shows a player's kills, deaths, K/D, karma, wins, losses and rank. With no argument it shows the
 * sender's own stats; with an argument it shows the stats of the named player. That named player
 * takes one of two paths. If the server has played-before data for them, all values come from
 * mysqlUtils. Otherwise the code first checks stats.getBooleanMethod for a UUID entry in the TTT
 * table, then reads kills, deaths, wins and games from methods. Every path works out K/D and
 * losses the same way.
 */
package me.de.leon.Commands;

import java.text.DecimalFormat;

import me.de.leon.main.TTT;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Stats implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
        // The console is turned away even when it names another player, although that path does
        // not need a player sender.
        if(!(cs instanceof Player)) {
            cs.sendMessage(TTT.prefix + "Du musst ein Spieler sein.");
            return true;
        }

        if(args.length == 0) {
            Player p = (Player) cs;

            int kills = TTT.getInstance().mysqlUtils.getKillsByPlayer(p.getUniqueId().toString());
            int deaths = TTT.getInstance().mysqlUtils.getDeathsByPlayer(p.getUniqueId().toString());
            int wins = TTT.getInstance().mysqlUtils.getWinsByPlayer(p.getUniqueId().toString());
            int spiele = TTT.getInstance().mysqlUtils.getSpieleByPlayer(p.getUniqueId().toString());
            int karma = TTT.getInstance().mysqlUtils.getKarmaByPlayer(p.getUniqueId().toString());

            // The cast makes this a floating-point division. With zero deaths it would give
            // Infinity, or NaN for 0/0, so the next check uses the kill count instead: 7 kills and
            // 0 deaths shows as 7.00.
            double kd = (double) kills / deaths;

            if(deaths == 0) {
                kd = kills;
            }

            final DecimalFormat f = new DecimalFormat("#0.00");
            // The value is rounded to two decimals before formatting. For example, 10 kills and 3
            // deaths give 3.333…, times 100 is 333.33…, which rounds to 333, so the result is
            // 3.33. The pattern "#0.00" always prints at least one integer digit and two decimals,
            // so 5 prints as "5.00".
            final double toFormat = Math.round(kd * 100) / 100.0;
            String formatted = f.format(toFormat);

            cs.sendMessage("");
            // On this path the shown name is the sender's own name, since the stats belong to the
            // sender.
            cs.sendMessage(TTT.prefix + "§7Spieler §8» §e" + cs.getName());
            cs.sendMessage(TTT.prefix + "§7Kills §8» §e" + kills);
            cs.sendMessage(TTT.prefix + "§7Deaths §8» §e" + deaths);
            cs.sendMessage(TTT.prefix + "§7K/D §8» §e" + formatted.replace("NaN", "0").replace("Infinity", "0"));
            cs.sendMessage(TTT.prefix + "§7Karma §8» §e" + karma);
            cs.sendMessage(TTT.prefix + "§7Wins §8» §e" + wins);
            // Losses are games minus wins, so 12 games and 5 wins show 7. A games count of zero or
            // less shows 0 instead.
            if(spiele <= 0) {
                cs.sendMessage(TTT.prefix + "§7Niederlagen §8» §e" + 0);
            } else {
                cs.sendMessage(TTT.prefix + "§7Niederlagen §8» §e" + (spiele - wins));
            }
            cs.sendMessage(TTT.prefix + "§7Rang §8» §e" + TTT.getInstance().mysqlUtils.getRankByPlayer(p.getUniqueId().toString()));
            cs.sendMessage("");
        } else {
            // This branch is taken when the server has data for the named player. Here every
            // value, rank included, comes from mysqlUtils.
            if(Bukkit.getOfflinePlayer(args[0]).hasPlayedBefore()) {
                OfflinePlayer p = Bukkit.getOfflinePlayer(args[0]);

                int kills = TTT.getInstance().mysqlUtils.getKillsByPlayer(p.getUniqueId().toString());
                int wins = TTT.getInstance().mysqlUtils.getWinsByPlayer(p.getUniqueId().toString());
                int deaths = TTT.getInstance().mysqlUtils.getDeathsByPlayer(p.getUniqueId().toString());
                int karma = TTT.getInstance().mysqlUtils.getKarmaByPlayer(p.getUniqueId().toString());
                int spiele = TTT.getInstance().mysqlUtils.getSpieleByPlayer(p.getUniqueId().toString());

                double kd = (double) kills / deaths;

                if(deaths == 0) {
                    kd = kills;
                }

                final DecimalFormat f = new DecimalFormat("#0.00");
                final double toFormat = Math.round(kd * 100) / 100.0;
                String formatted = f.format(toFormat);

                cs.sendMessage("");
                cs.sendMessage(TTT.prefix + "§7Spieler §8» §e" + p.getName());
                cs.sendMessage(TTT.prefix + "§7Kills §8» §e" + kills);
                cs.sendMessage(TTT.prefix + "§7Deaths §8» §e" + deaths);
                cs.sendMessage(TTT.prefix + "§7K/D §8» §e" + formatted.replace("NaN", "0").replace("Infinity", "0"));
                cs.sendMessage(TTT.prefix + "§7Karma §8» §e" + karma);
                cs.sendMessage(TTT.prefix + "§7Wins §8» §e" + wins);
                if(spiele <= 0) {
                    cs.sendMessage(TTT.prefix + "§7Niederlagen §8» §e" + 0);
                } else {
                    cs.sendMessage(TTT.prefix + "§7Niederlagen §8» §e" + (spiele - wins));
                }
                cs.sendMessage(TTT.prefix + "§7Rang §8» §e" + TTT.getInstance().mysqlUtils.getRankByPlayer(p.getUniqueId().toString()));
                cs.sendMessage("");
            } else {
                // The server has no played-before data for this name, so the UUID resolved from
                // the name is checked against the TTT table before any stats are read.
                OfflinePlayer p = Bukkit.getOfflinePlayer(args[0]);

                // If there is no matching UUID entry, the command reports that the player has
                // never played and shows no stats.
                if(TTT.getInstance().stats.getBooleanMethod("TTT", "UUID", p.getUniqueId().toString()) == false) {
                    cs.sendMessage(TTT.prefix + "§cDieser Spieler hat noch nie gespielt.");
                    return true;
                }

                // On this path kills, deaths, wins and games come from methods, while karma and
                // rank still come from mysqlUtils.
                int kills = TTT.getInstance().methods.getKills(p.getUniqueId().toString());
                int deaths = TTT.getInstance().methods.getDeaths(p.getUniqueId().toString());
                int wins = TTT.getInstance().methods.getWins(p.getUniqueId().toString());
                int spiele = TTT.getInstance().methods.getSpiele(p.getUniqueId().toString());
                int karma = TTT.getInstance().mysqlUtils.getKarmaByPlayer(p.getUniqueId().toString());

                double kd = (double) kills / deaths;

                if(deaths == 0) {
                    kd = kills;
                }

                final DecimalFormat f = new DecimalFormat("#0.00");
                final double toFormat = Math.round(kd * 100) / 100.0;
                String formatted = f.format(toFormat);

                cs.sendMessage("");
                cs.sendMessage(TTT.prefix + "§7Spieler §8» §e" + p.getName());
                cs.sendMessage(TTT.prefix + "§7Kills §8» §e" + kills);
                cs.sendMessage(TTT.prefix + "§7Deaths §8» §e" + deaths);
                cs.sendMessage(TTT.prefix + "§7K/D §8» §e" + formatted.replace("NaN", "0").replace("Infinity", "0"));
                cs.sendMessage(TTT.prefix + "§7Karma §8» §e" + karma);
                cs.sendMessage(TTT.prefix + "§7Wins §8» §e" + wins);
                if(spiele <= 0) {
                    cs.sendMessage(TTT.prefix + "§7Niederlagen §8» §e" + 0);
                } else {
                    cs.sendMessage(TTT.prefix + "§7Niederlagen §8» §e" + (spiele - wins));
                }
                cs.sendMessage(TTT.prefix + "§7Rang §8» §e" + TTT.getInstance().mysqlUtils.getRankByPlayer(p.getUniqueId().toString()));
                cs.sendMessage("");
            }
        }
        return true;
    }
}
