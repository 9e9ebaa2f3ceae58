package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

/** Stand-in: a recipe whose grid rows name an ingredient by character. */
public class ShapedRecipe extends CraftingRecipe {

    private String[] shape;
    private final Map<Character, RecipeChoice> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        super(key, result);
    }

    /**
     * Bukkit rejects ill-sized shapes and ingredient keys absent from them; this stub checks
     * neither.
     */
    public ShapedRecipe shape(String... shape) {
        this.shape = shape;
        return this;
    }

    public ShapedRecipe setIngredient(char key, RecipeChoice ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    public String[] getShape() {
        return shape;
    }

    public Map<Character, RecipeChoice> getChoiceMap() {
        return ingredients;
    }
}
