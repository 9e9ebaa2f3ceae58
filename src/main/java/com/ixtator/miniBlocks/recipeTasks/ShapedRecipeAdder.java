/*
 * Registers shaped crafting recipes for mini heads. run() first registers the blank base head from
 * config, then the letter, number, symbol and arrow recipes, all of which take their textures from
 * FileManager.alphabetBlocks. For each recipe entry it builds the named head, records name to
 * texture in FileManager.allHeadNames, and queues the recipe key in keysToAdd so RecipeGiver
 * unlocks it. It then maps each grid character to materials listed in FileManager.recipeMaterials.
 * An exception in one entry is logged and the remaining entries are still added.
 */
package com.ixtator.miniBlocks.recipeTasks;

import com.ixtator.miniBlocks.FileManager;
import com.ixtator.miniBlocks.MiniBlocks;
import com.ixtator.miniBlocks.Utilities;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;
import org.apache.commons.collections4.bidimap.DualLinkedHashBidiMap;
import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.scheduler.BukkitRunnable;

public class ShapedRecipeAdder extends BukkitRunnable {

    private MiniBlocks plugin;

    @Inject
    public ShapedRecipeAdder(MiniBlocks plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public void run() {

        //initial base head setup from config 
        BidiMap<String, String> baseHead = new DualHashBidiMap<>();
        baseHead.put("BLANK", FileManager.config.getString("baseHead"));
        DualLinkedHashBidiMap<String, List<String>> baseHeadRecipe = new DualLinkedHashBidiMap<>();
        baseHeadRecipe.put("BLANK", FileManager.config.getStringList("baseHeadRecipe"));

        // The blank base head is registered in the "Symbols" group under the key "Symbols_BLANK".
        addShapedRecipe(baseHead, baseHeadRecipe, "Symbols");
        addShapedRecipe(FileManager.alphabetBlocks, FileManager.letterRecipes, "Letters");
        addShapedRecipe(FileManager.alphabetBlocks, FileManager.numberRecipes, "Numbers");
        addShapedRecipe(FileManager.alphabetBlocks, FileManager.symbolRecipes, "Symbols");
        addShapedRecipe(FileManager.alphabetBlocks, FileManager.arrowRecipes, "Arrows");
    }

    /**
     * Each recipe name is looked up in blockList for its texture. The recipe list supplies the
     * rows of a 3x3 grid in which each character stands for an ingredient slot.
     */
    private void addShapedRecipe(BidiMap<String, String> blockList, DualLinkedHashBidiMap<String, List<String>> recipes, String groupName){
        recipes.forEach((name,recipeList)->{
            try{

                String base64 = blockList.get(name);

                String headName = ChatColor.WHITE + WordUtils.capitalizeFully("Mini " + name.replaceAll("_", " "));

                ItemStack result = Utilities.newNamedSkullItem(base64, headName);

                FileManager.allHeadNames.put(headName, base64);

                // Example: a recipe named "A" in the Letters group gets key "Letters_A".
                NamespacedKey namespacedKey = new NamespacedKey(plugin, groupName + "_" + name);

                // The four groups passed from run() all match these cases, so each key built here
                // is queued. Any other group name would be registered but left out of keysToAdd.
                switch(groupName){
                    case "Letters":
                    case "Numbers":
                    case "Symbols":
                    case "Arrows":
                        FileManager.keysToAdd.add(namespacedKey);
                }

                ShapedRecipe shapedRecipe = new ShapedRecipe(namespacedKey, result);
                // recipeList must hold at least three strings of at least three characters each. A
                // shorter list throws, which the catch below turns into a warning, and that entry
                // is skipped.
                shapedRecipe.shape(recipeList.get(0), recipeList.get(1), recipeList.get(2));

                // A set keeps one copy of each symbol, so setIngredient runs once per symbol. For
                // example, rows "AAA", "A0A", "AAA" give {'A', '0'}.
                HashSet<Character> ingredients = new HashSet<Character>();

                recipeList.forEach(line -> {
                    ingredients.add(line.charAt(0));
                    ingredients.add(line.charAt(1));
                    ingredients.add(line.charAt(2));
                });

                ingredients.forEach(ingredient -> {

                    // '0' marks an empty slot and gets no ingredient. Every other character needs
                    // an entry in recipeMaterials, keyed by that character as a string.
                    if(!ingredient.equals('0')) {
                        List<Material> materials = new ArrayList<>();
                        FileManager.recipeMaterials.get(ingredient.toString()).forEach(material -> {
                            materials.add(Material.getMaterial(material));
                        });
                        // MaterialChoice lets any one of the listed materials fill every slot that
                        // uses this character.
                        shapedRecipe.setIngredient(ingredient, new RecipeChoice.MaterialChoice(materials));
                    }
                });
                shapedRecipe.setGroup(groupName);
                Bukkit.addRecipe(shapedRecipe);
            }
            catch (Exception e){
                // Logs the entry name and continues, so one bad config entry doesn't stop the
                // other recipes in the group.
                Bukkit.getLogger().warning("Error adding " + name + " miniblock recipe");
            }
        });
    }
}
