/*
 * Lets a player with ttt.start cut the lobby countdown to 10 seconds. This only works in LOBBY
 * status and while CountdownHandler.timer is still at 10 or more. In any other case the player
 * gets a message and the timer is not changed. A player without the permission gets no reply at
 * all.
 */
package me.de.leon.Commands;

import me.de.leon.Utils.CountdownHandler;
import me.de.leon.main.Status;
import me.de.leon.main.TTT;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Start implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(sender instanceof Player)) {
            sender.sendMessage(TTT.prefix + "§4Du musst ein Spieler sein.");
            return true;
        } else {
            Player player = (Player) sender;

            if(!player.hasPermission("ttt.start")) {
                return true;
            }

            if(TTT.getInstance().status != Status.LOBBY) {
                player.sendMessage(TTT.prefix + "§cDas Spiel ist bereist gestartet!");
                return true;
            }

            // A timer below 10 means the countdown is already close to its end; setting it to 10
            // there would make the wait longer instead of shorter.
            if(CountdownHandler.timer < 10) {
                player.sendMessage(TTT.prefix + "§cDer Countdown ist bereits gestartet!");
                return true;
            }

            player.sendMessage(TTT.prefix + "§aDu hast den Countdown auf §e10 §agesetzt.");
            Bukkit.broadcastMessage(TTT.prefix + "§7Der Zeit wurde auf §e10 §7gestellt!");

            // The command writes the shared static field directly, so any code that reads
            // CountdownHandler.timer sees 10 from now on.
            CountdownHandler.timer = 10;
        }
        return true;
    }
}
