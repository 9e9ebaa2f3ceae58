package org.bukkit.inventory;

import org.bukkit.NamespacedKey;

/** Stand-in: a crafting recipe, known by its key. */
public interface Recipe {

    NamespacedKey getKey();

    ItemStack getResult();
}
