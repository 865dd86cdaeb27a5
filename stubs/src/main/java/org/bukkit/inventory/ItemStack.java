// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final Set<Enchantment> enchantments = EnumSet.noneOf(Enchantment.class);
    private ItemMeta itemMeta = new ItemMeta();

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    /**
     * Returns the live meta rather than a copy as in Bukkit, so edits show even without
     * setItemMeta.
     */
    public ItemMeta getItemMeta() { return itemMeta; }

    public void setItemMeta(ItemMeta itemMeta) { this.itemMeta = itemMeta; }

    public void addEnchantment(Enchantment enchantment) { enchantments.add(enchantment); }

    public boolean containsEnchantment(Enchantment enchantment) { return enchantments.contains(enchantment); }

    @Override
    public String toString() { return type + " x" + amount + " " + enchantments + " " + itemMeta; }
}
