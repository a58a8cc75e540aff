// Stand-in for the Minecraft server: its console, one verb a line from standard input (see README.md).
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_8_R3.DamageSource;
import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftZombie;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.DisplaySlot;

/**
 * Unlike CraftBukkit's Main, which parses launch options and starts the game server, this one
 * reads console verbs that each trigger a player action or game event.
 */
public class Main {

    /** Starts the server in the folder of the first argument (default: this one) and reads verbs until end of input or shutdown. */
    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        CraftServer server = new CraftServer(new File(args.length > 0 ? args[0] : "."), out);
        server.loadPlugin();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (server.running && (line = in.readLine()) != null) {
            try {
                execute(server, line);
            } catch (RuntimeException e) {
                out.println("Cannot do '" + line + "': " + e);
            }
        }
    }

    public static void execute(CraftServer server, String line) {
        String[] a = line.trim().split("\\s+");
        PluginManager events = server.pluginManager;
        switch (a[0]) {
        case "":
            break;
        case "join":
            server.join(a[1], Arrays.asList(a).subList(2, a.length));
            break;
        case "quit":
            server.quit(player(server, a[1]));
            break;
        case "cmd":
            server.dispatchCommand(a[1].equals("console") ? server.console : player(server, a[1]),
                    String.join(" ", Arrays.asList(a).subList(2, a.length)));
            break;
        case "tick":
            // Game time moves only through this verb, 20 scheduler ticks for each second asked
            // for, whereas the real server ticks on its own clock.
            for (int i = 0; i < Integer.parseInt(a[1]) * 20 && server.running; i++) {
                server.scheduler.tick();
            }
            break;
        case "move": {
            Player player = player(server, a[1]);
            Location at = player.getLocation();
            player.teleport(new Location(at.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
                    Double.parseDouble(a[4]), at.getYaw(), at.getPitch()));
            break;
        }
        case "block": {
            Block block = block(server, a, 1);
            if (a.length > 4) {
                block.setTypeIdAndData(Material.valueOf(a[4]).getId(), a.length > 5 ? Byte.parseByte(a[5]) : 0, false);
            }
            server.out.println("block " + a[1] + " " + a[2] + " " + a[3] + ": " + block.getType() + ":" + block.getData());
            break;
        }
        case "give":
            player(server, a[1]).getInventory().addItem(new ItemStack(Material.valueOf(a[2]),
                    a.length > 3 ? Integer.parseInt(a[3]) : 1, a.length > 4 ? Short.parseShort(a[4]) : 0));
            break;
        case "hold":
            player(server, a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
            break;
        case "rightclick": {
            Block block = a.length > 4 ? block(server, a, 2) : null;
            events.callEvent(new PlayerInteractEvent(player(server, a[1]),
                    block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block));
            break;
        }
        case "place":
            place(server, player(server, a[1]), block(server, a, 2));
            break;
        case "click": {
            Player player = player(server, a[1]);
            Inventory inventory = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
            events.callEvent(new InventoryClickEvent(player, inventory, inventory.getItem(Integer.parseInt(a[2]))));
            break;
        }
        case "shoot": {
            Arrow arrow = new Arrow(player(server, a[1]), block(server, a, 2).getLocation());
            server.world.entities.add(arrow);
            events.callEvent(new ProjectileHitEvent(arrow));
            break;
        }
        case "kill":
            kill(server, player(server, a[1]), a.length > 2 ? player(server, a[2]) : null);
            break;
        case "interact":
            events.callEvent(new PlayerInteractAtEntityEvent(player(server, a[1]), entity(server, a[2])));
            break;
        case "damage": {
            Entity entity = entity(server, a[1]);
            if (entity instanceof CraftZombie) {
                ((CraftZombie) entity).getHandle().damageEntity(DamageSource.GENERIC, Float.parseFloat(a[2]));
            } else {
                entity.damage(Double.parseDouble(a[2]));
            }
            server.out.println("entity " + a[1] + " health " + entity.getHealth());
            break;
        }
        case "explode":
            explode(server, block(server, a, 1));
            break;
        case "look":
            look(server);
            break;
        default:
            server.out.println("Unknown verb " + a[0]);
        }
    }

    private static Player player(CraftServer server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return player;
    }

    private static Block block(CraftServer server, String[] a, int from) {
        return server.world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static Entity entity(CraftServer server, String id) {
        for (Entity entity : server.world.entities) {
            if (entity.getEntityId() == Integer.parseInt(id)) {
                return entity;
            }
        }
        throw new IllegalArgumentException("no entity " + id);
    }

    /** Puts the held block there; a cancelled or unbuildable place is undone, else one item is used. */
    private static void place(CraftServer server, Player player, Block block) {
        ItemStack hand = player.getItemInHand();
        if (hand.getType() == Material.AIR) {
            return;
        }
        Material before = block.getType();
        byte data = block.getData();
        // The item's data value is not used, so the block gets data 0, whereas the real server
        // places blocks such as coloured wool by the item's data.
        block.setType(hand.getType());
        BlockPlaceEvent event = server.pluginManager.callEvent(new BlockPlaceEvent(player, block));
        if (event.isCancelled() || !event.canBuild()) {
            block.setTypeIdAndData(before.getId(), data, false);
        } else if (hand.getAmount() > 1) {
            hand.setAmount(hand.getAmount() - 1);
        } else {
            player.getInventory().setItem(player.getInventory().getHeldItemSlot(), null);
        }
    }

    private static void kill(CraftServer server, Player player, Player killer) {
        player.killer = killer;
        player.setHealth(0);
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : player.getInventory().getContents()) {
            if (item != null) {
                drops.add(item);
            }
        }
        PlayerDeathEvent event = server.pluginManager.callEvent(new PlayerDeathEvent(player, drops,
                player.getName() + (killer == null ? " died" : " was slain by " + killer.getName())));
        // Nothing from the drops list lands in the world as it would on the real server; the
        // inventory is simply emptied.
        player.getInventory().clear();
        if (event.getDeathMessage() != null) {
            Bukkit.broadcastMessage(event.getDeathMessage());
        }
    }

    /** Destroys the solid blocks around the centre unless the explosion is cancelled. */
    private static void explode(CraftServer server, Block center) {
        List<Block> blocks = new ArrayList<>();
        Location at = center.getLocation();
        // A fixed 3 by 3 by 3 cube of non-air blocks, unlike real explosions, whose reach depends
        // on their power and on block resistance.
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    Block block = server.world.getBlockAt((int) at.getX() + x, (int) at.getY() + y, (int) at.getZ() + z);
                    if (block.getType() != Material.AIR) {
                        blocks.add(block);
                    }
                }
            }
        }
        BlockExplodeEvent event = server.pluginManager.callEvent(new BlockExplodeEvent(blocks));
        int destroyed = event.isCancelled() ? 0 : event.blockList().size();
        if (!event.isCancelled()) {
            for (Block block : event.blockList()) {
                block.setType(Material.AIR);
            }
        }
        server.out.println("explosion at " + at + " destroyed " + destroyed + " blocks");
    }

    private static void look(CraftServer server) {
        server.out.println("MOTD: " + server.getServer().getMotd());
        for (Player player : server.getOnlinePlayers()) {
            server.out.println(player.getName() + " at " + player.getLocation() + " " + player.getGameMode() + " health "
                    + player.getHealth() + " level " + player.getLevel());
            server.out.println("  inventory (held slot " + player.getInventory().getHeldItemSlot() + "): "
                    + items(player.getInventory()));
            if (player.getOpenInventory() != null) {
                server.out.println("  open " + player.getOpenInventory().getName() + ": " + items(player.getOpenInventory()));
            }
            if (player.getScoreboard() != null && player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) != null) {
                server.out.println("  sidebar: " + player.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
            }
        }
        for (Entity entity : server.world.entities) {
            if (!(entity instanceof Player)) {
                String more = "";
                if (entity instanceof CraftZombie) {
                    NBTTagCompound nbt = new NBTTagCompound();
                    ((CraftZombie) entity).getHandle().e(nbt);
                    more = " NBT " + nbt;
                }
                if (entity instanceof Zombie) {
                    more += " equipment " + ((Zombie) entity).getEquipment();
                }
                server.out.println("entity " + entity.getEntityId() + " " + entity.getType() + " '" + entity.getCustomName()
                        + "' at " + entity.getLocation() + " health " + entity.getHealth() + more);
            }
        }
    }

    private static String items(Inventory inventory) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) {
                items.append(i).append(": ").append(inventory.getItem(i)).append("  ");
            }
        }
        return items.toString();
    }
}
