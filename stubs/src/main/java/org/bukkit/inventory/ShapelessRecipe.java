package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

/** Stand-in: a recipe whose ingredients may lie anywhere in the grid. */
public class ShapelessRecipe extends CraftingRecipe {

    private final List<RecipeChoice> ingredients = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        super(key, result);
    }

    public ShapelessRecipe addIngredient(Material ingredient) {
        return addIngredient(new RecipeChoice.MaterialChoice(Collections.singletonList(ingredient)));
    }

    public ShapelessRecipe addIngredient(RecipeChoice ingredient) {
        // No limit here, while Bukkit refuses more than nine ingredients.
        ingredients.add(ingredient);
        return this;
    }

    public List<RecipeChoice> getChoiceList() {
        return ingredients;
    }
}
