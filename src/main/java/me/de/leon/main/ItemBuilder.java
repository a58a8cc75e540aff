/*
 * Wraps one ItemStack and sets its display name and lore; each setter returns the builder so calls
 * chain, and toItemStack hands out the stack itself.
 */
package me.de.leon.main;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds a named item with lore, e.g. for the shop inventories.
 */
public class ItemBuilder {

    private final ItemStack item;

    public ItemBuilder(Material material, int amount) {
        this(material, amount, (byte) 0);
    }

    public ItemBuilder(Material material, int amount, byte data) {
        item = new ItemStack(material, amount, data);
    }

    public ItemBuilder setName(String name) {
        // The meta is stored back with setItemMeta because getItemMeta gives a copy, so changing
        // the meta alone would leave the item as it was.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setLore(List<String> lore) {
        ItemMeta meta = item.getItemMeta();
        meta.setLore(lore);
        item.setItemMeta(meta);
        return this;
    }

    public ItemStack toItemStack() {
        return item;
    }
}
