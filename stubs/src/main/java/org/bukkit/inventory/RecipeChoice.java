package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

/** Stand-in: what a recipe's ingredient slot accepts. */
public interface RecipeChoice {

    /** Any of the listed materials. */
    class MaterialChoice implements RecipeChoice {

        private final List<Material> choices;

        public MaterialChoice(List<Material> choices) {
            if (choices.isEmpty() || choices.contains(null)) {
                throw new IllegalArgumentException("A material choice needs materials, and no null one: " + choices);
            }
            this.choices = new ArrayList<>(choices);
        }

        /**
         * Modifiable here, unlike Bukkit's unmodifiable view.
         */
        public List<Material> getChoices() {
            return choices;
        }
    }

    /** Exactly this item, meta included. */
    class ExactChoice implements RecipeChoice {

        private final ItemStack item;

        /**
         * Bukkit also accepts several items; this stub takes exactly one.
         */
        public ExactChoice(ItemStack item) {
            this.item = new ItemStack(item);
        }

        public ItemStack getItemStack() {
            return item;
        }
    }
}
