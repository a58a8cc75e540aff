/*
 * Stores the admin's current position as the lobby location in the plugin config, under keys in
 * the TTT section. Senders who are not players, and players without the TTT.admin permission, get
 * a message and nothing is written. The world goes in by name and the position as five separate
 * doubles (X, Y, Z, yaw, pitch), and the config is then saved to disk.
 */
package me.de.leon.Commands;

import me.de.leon.main.TTT;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetLobby implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            sender.sendMessage(TTT.prefix + "§4Du musst ein Spieler sein.");
            return true;
        } else {
            Player player = (Player) sender;

            if(!player.hasPermission("TTT.admin")) {
                player.sendMessage(TTT.prefix + "§cDafür hast du keine Permissions.");
                return true;
            }

            World world = player.getWorld();
            double X = player.getLocation().getX();
            double Y = player.getLocation().getY();
            double Z = player.getLocation().getZ();
            double Yaw = player.getLocation().getYaw();
            double Pitch = player.getLocation().getPitch();

            // Each call overwrites the values from any earlier lobby. The world name and the
            // position are kept under separate keys, not as one location object.
            TTT.getInstance().getConfig().set("TTT.World", world.getName());
            TTT.getInstance().getConfig().set("TTT.X", X);
            TTT.getInstance().getConfig().set("TTT.Y", Y);
            TTT.getInstance().getConfig().set("TTT.Z", Z);
            TTT.getInstance().getConfig().set("TTT.Yaw", Yaw);
            TTT.getInstance().getConfig().set("TTT.Pitch", Pitch);
            // In Bukkit, set() only changes the config in memory; saveConfig() writes it to the
            // config file so the lobby is still there after a restart.
            TTT.getInstance().saveConfig();

            player.sendMessage(TTT.prefix + "§aDu hast die Lobby gesetzt.");
        }
        return true;
    }
}
