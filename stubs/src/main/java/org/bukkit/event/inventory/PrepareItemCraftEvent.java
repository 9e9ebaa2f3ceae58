package org.bukkit.event.inventory;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

/** Stand-in: a crafting grid matches a recipe (or none) before its result is taken. */
public class PrepareItemCraftEvent {

    private final CraftingInventory inventory;
    private final Recipe recipe;
    /**
     * Passed in here; Bukkit takes the viewers from the event's view and adds isRepair.
     */
    private final List<Player> viewers;

    public PrepareItemCraftEvent(CraftingInventory inventory, Recipe recipe, List<Player> viewers) {
        this.inventory = inventory;
        this.recipe = recipe;
        this.viewers = viewers;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public List<Player> getViewers() {
        return viewers;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }
}
