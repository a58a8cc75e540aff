/*
 * Opens a shop inventory that depends on the player's role, but only while the game status is
 * GAME. Detectives get the detective shop, traitors get the traitor shop, and any other player
 * gets nothing. getInv builds a new 27-slot inventory on every call, with the player's current
 * points in its title and item lore showing each cost. Nothing in this code reacts to clicks on
 * the items; it only builds and opens the inventory.
 */
package me.de.leon.Commands;

import java.util.ArrayList;
import java.util.List;

import me.de.leon.main.ItemBuilder;
import me.de.leon.main.Status;
import me.de.leon.main.TTT;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Shop implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Senders who are not players fall through to return true and get no message.
        if(sender instanceof Player) {
            Player player = (Player) sender;

            if(TTT.getInstance().status != Status.GAME) {
                player.sendMessage(TTT.prefix + "§cDas Spiel hat noch nicht begonnen!");
                return true;
            }

            // The detective check comes first, so a player who counts as both detective and
            // traitor gets the detective shop.
            if(TTT.getInstance().gameUtils.isDetec(player)) {
                Inventory inv = getInv(player, false);

                player.openInventory(inv);
            } else if(TTT.getInstance().gameUtils.isTraitor(player)) {
                Inventory inv = getInv(player, true);

                player.openInventory(inv);
            }
        }
        return true;
    }

    /**
     * Returns the traitor shop when traitor is true, otherwise the detective shop. The points in
     * the title are read once, when the inventory is built, so the title does not change while it
     * is open.
     */
    private Inventory getInv(Player player, boolean traitor) {
        if(traitor) {
            // 27 slots make three rows of nine. Slots 11, 13 and 15 are the 3rd, 5th and 7th
            // places in the middle row (index 9 to 17).
            Inventory inv = Bukkit.createInventory(null, 27, "§aTraitor-Shop §bPunkte §8| §e" + TTT.getInstance().gameUtils.getTPoints(player));

            List<String> lore = new ArrayList<>();
            lore.add("§3Du bekommst 5 Crepper Pfeile mit denen Creeper gespawnt werden.");
            lore.add("§3Punkte: §e2");

            ItemStack creeperArrows = new ItemBuilder(Material.MONSTER_EGG, 1, (byte) 50).setName("§cCreeper-Pfeile").setLore(lore).toItemStack();

            // The same lore list is cleared before the next item's lines are added, so each item's
            // lore does not carry the lines of the one before.
            lore.clear();
            lore.add("§3Du bekommst ein Radar mit dem du den nächsten Spieler trackst.");
            lore.add("§3Punkte: §e2");

            ItemStack radar = new ItemBuilder(Material.COMPASS, 1).setName("§cRadar").setLore(lore).toItemStack();

            lore.clear();
            lore.add(" ");
            lore.add(" ");

            ItemStack ticket = new ItemBuilder(Material.IRON_FENCE, 1).setName("§cComing-Soon").setLore(lore).toItemStack();

            inv.setItem(11, creeperArrows);
            inv.setItem(13, radar);
            inv.setItem(15, ticket);

            return inv;
        }

        Inventory inv = Bukkit.createInventory(null, 27, "§aDetective-Shop §bPunkte §8| §e" + TTT.getInstance().gameUtils.getDPoints(player));

        List<String> lore = new ArrayList<>();
        lore.add("§3Du bekommst eine Healingstation die im Umkreis von 5 Blöcken healt (5 Sek).");
        lore.add("§3Punkte: §e2");

        ItemStack heal = new ItemBuilder(Material.BEACON, 1).setName("§aHealingstation").setLore(lore).toItemStack();

        lore.clear();
        lore.add("§3Tausche mit einem zufälligen Spieler die Position.");
        lore.add("§3Punkte: §e4");

        ItemStack tele = new ItemBuilder(Material.EYE_OF_ENDER, 1).setName("§aSwapper").setLore(lore).toItemStack();

        // Slots 12 and 14 put the two detective items side by side near the centre of the middle
        // row.
        inv.setItem(12, heal);
        inv.setItem(14, tele);

        return inv;
    }
}
