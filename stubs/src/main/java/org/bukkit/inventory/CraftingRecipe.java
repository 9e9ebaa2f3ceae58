package org.bukkit.inventory;

import org.bukkit.NamespacedKey;

/** Stand-in: what a shaped and a shapeless recipe share, a key, a result and a group. */
public abstract class CraftingRecipe implements Recipe {

    private final NamespacedKey key;
    private final ItemStack result;
    private String group = "";

    protected CraftingRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = new ItemStack(result);
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public ItemStack getResult() {
        return result;
    }
}
