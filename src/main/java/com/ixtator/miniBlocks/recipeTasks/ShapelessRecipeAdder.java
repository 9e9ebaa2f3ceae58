/*
 * Registers shapeless recipes that combine a vanilla block with a blank mini head to make that
 * block's mini head. Normal blocks use just those two ingredients. Alternate blocks add a third
 * material named in config and append " (Alternate)" to the head name. Each head's name and
 * texture are recorded in FileManager.allHeadNames. These recipe keys are not added to keysToAdd,
 * so RecipeGiver does not unlock them.
 */
package com.ixtator.miniBlocks.recipeTasks;

import com.ixtator.miniBlocks.FileManager;
import com.ixtator.miniBlocks.MiniBlocks;
import com.ixtator.miniBlocks.Utilities;
import com.google.inject.Inject;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.scheduler.BukkitRunnable;

public class ShapelessRecipeAdder extends BukkitRunnable {

    private MiniBlocks plugin;

    @Inject
    public ShapelessRecipeAdder(MiniBlocks plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        addShapelessRecipe(FileManager.normalBlocks, "Blocks",null);
        // Material.getMaterial returns null for an unrecognised name, in which case the alternate
        // group gets neither the extra ingredient nor the " (Alternate)" suffix.
        addShapelessRecipe(FileManager.alternateBlocks, "AlternateBlocks", Material.getMaterial(FileManager.config.getString("alternateBlocksIngredient")));
    }

    private void addShapelessRecipe(BidiMap<String, String> recipes, String groupName, Material additionalMaterial){

        //base head from config
        ItemStack baseHead = Utilities.newNamedSkullItem(FileManager.config.getString("baseHead"), ChatColor.WHITE + "Mini Blank");

        recipes.forEach((materialName, base64) -> {
            try {

                String altName = "";
                // Example: "STONE" in the alternate group gives the name "Mini Stone (Alternate)"
                // and the key "AlternateBlocks_STONE".
                if(additionalMaterial != null){
                    altName = " (Alternate)";
                }

                String headName = ChatColor.WHITE + WordUtils.capitalizeFully("Mini " + materialName.replaceAll("_", " "));

                headName = headName + altName;

                ItemStack result = Utilities.newNamedSkullItem(base64, headName);

                FileManager.allHeadNames.put(headName, base64);

                NamespacedKey namespacedKey = new NamespacedKey(plugin, groupName + "_" + materialName);

                ShapelessRecipe shapelessRecipe = new ShapelessRecipe(namespacedKey, result);

                // Map keys are passed to Material.getMaterial, so they must be exact Material enum
                // names.
                shapelessRecipe.addIngredient(Material.getMaterial(materialName));
                shapelessRecipe.addIngredient(new RecipeChoice.ExactChoice(baseHead));

                if(additionalMaterial != null){
                    shapelessRecipe.addIngredient(additionalMaterial);
                }
                shapelessRecipe.setGroup(groupName);
                Bukkit.addRecipe(shapelessRecipe);
            }
            catch (Exception e){
                Bukkit.getLogger().warning("Error adding " + materialName + " miniblock recipe");
            }
        });
    }
}
