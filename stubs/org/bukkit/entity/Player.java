// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/** An online player. Whatever is sent to it is printed as "[Name] text". */
public class Player extends Entity implements CommandSender, OfflinePlayer {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<PotionEffect> potionEffects = new ArrayList<>();
    public final Set<Player> hidden = new HashSet<>();
    public Player killer;
    private String displayName;
    private GameMode gameMode = GameMode.SURVIVAL;
    private Inventory openInventory;
    private Scoreboard scoreboard;
    private Location compassTarget;
    private float exp;
    private int level;

    public Player(String name, Location location, Collection<String> permissions) {
        super("Player", location);
        this.name = name;
        this.displayName = name;
        for (String permission : permissions) {
            this.permissions.add(permission.toLowerCase());
        }
    }

    /** The offline-mode UUID that a server gives a name. */
    public static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean hasPlayedBefore() {
        return true;
    }

    @Override
    public UUID getUniqueId() {
        return offlineUUID(name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.server.out.println("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission.toLowerCase());
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFlying(boolean flying) {
    }

    public void setAllowFlight(boolean allowFlight) {
    }

    public void setFoodLevel(int foodLevel) {
    }

    public void setWalkSpeed(float walkSpeed) {
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(potionEffects);
    }

    public void removePotionEffect(PotionEffectType type) {
        potionEffects.removeIf(effect -> effect.getType() == type);
    }

    public void hidePlayer(Player player) {
        hidden.add(player);
    }

    public void kickPlayer(String message) {
        sendMessage(message);
        Bukkit.server.quit(this);
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    public void setCompassTarget(Location compassTarget) {
        this.compassTarget = compassTarget;
    }

    public Player getKiller() {
        return killer;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /** Refused on a channel that the plug-in has not registered; the strings of the message are printed. */
    public void sendPluginMessage(JavaPlugin plugin, String channel, byte[] message) {
        if (!Bukkit.server.messenger.isOutgoingChannelRegistered(plugin, channel)) {
            throw new IllegalArgumentException("Plugin tried to send a message on the unregistered channel " + channel);
        }
        StringBuilder text = new StringBuilder(channel + ":");
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) {
                text.append(' ').append(in.readUTF());
            }
        } catch (IOException e) {
            text.append(" (").append(message.length).append(" bytes)");
        }
        sendMessage(text.toString());
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        /** Brings a dead player back at the location that the respawn event decides. */
        public void respawn() {
            if (getHealth() > 0) {
                return;
            }
            PlayerRespawnEvent event = Bukkit.getPluginManager().callEvent(new PlayerRespawnEvent(Player.this,
                    getWorld().getSpawnLocation()));
            setHealth(getMaxHealth());
            teleport(event.getRespawnLocation());
        }
    }
}
