// Stand-in of Bukkit 1.12.2's org.bukkit.inventory.ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A stack of one item. */
public class ItemStack {

    private final Material type;

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return this.type; }

    @Override
    public String toString() { return "ItemStack{" + this.type + " x 1}"; }
}
