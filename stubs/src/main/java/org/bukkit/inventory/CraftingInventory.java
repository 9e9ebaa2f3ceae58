package org.bukkit.inventory;

/** Stand-in: a crafting grid, reduced to its result slot. */
public class CraftingInventory {

    private ItemStack result;

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}
