/*
 * Records a numbered spawn point at the admin's current position under Spawn.<number> in the
 * plugin config. The sender must be a player with TTT.admin and must give a first argument that
 * parses as an integer. Each failed check sends a message and stops the command. Arguments after
 * the first are ignored. The same six values as for the lobby are written, then the config is
 * saved.
 */
package me.de.leon.Commands;

import me.de.leon.main.TTT;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!(sender instanceof Player)) {
            sender.sendMessage(TTT.prefix + "§4Du musst ein Spieler sein.");
            return true;
        } else {
            Player player = (Player) sender;

            if(!player.hasPermission("TTT.admin")) {
                player.sendMessage(TTT.prefix + "§4Dafür hast du keine Permissions.");
                return true;
            }

            // With no argument there is no spawn number, so the usage text is shown instead.
            if(args.length == 0) {
                player.sendMessage(TTT.prefix + "§4/setspawn <Zahl>");
                return true;
            } else {
                // only checks that the spawn id is a number
                try {
                    // The parsed value is thrown away; parsing only rejects input that is not a
                    // number. The key uses args[0] exactly as typed, so "01" and "1" both parse to
                    // 1 but become two separate entries, Spawn.01 and Spawn.1.
                    Integer.valueOf(args[0]);
                } catch (NumberFormatException e) {
                    player.sendMessage(TTT.prefix + "§4/setspawn <Zahl>");
                    return true;
                }
            }

            World world = player.getWorld();
            double X = player.getLocation().getX();
            double Y = player.getLocation().getY();
            double Z = player.getLocation().getZ();
            double Yaw = player.getLocation().getYaw();
            double Pitch = player.getLocation().getPitch();

            // Running the command again with the same number overwrites that spawn's earlier
            // values.
            TTT.getInstance().getConfig().set("Spawn." + args[0] + ".World", world.getName());
            TTT.getInstance().getConfig().set("Spawn." + args[0] + ".X", X);
            TTT.getInstance().getConfig().set("Spawn." + args[0] + ".Y", Y);
            TTT.getInstance().getConfig().set("Spawn." + args[0] + ".Z", Z);
            TTT.getInstance().getConfig().set("Spawn." + args[0] + ".Yaw", Yaw);
            TTT.getInstance().getConfig().set("Spawn." + args[0] + ".Pitch", Pitch);
            TTT.getInstance().saveConfig();

            player.sendMessage(TTT.prefix + "§aDu hast den Spawn für §e" + args[0] + " §agesetzt.");
        }
        return true;
    }
}
