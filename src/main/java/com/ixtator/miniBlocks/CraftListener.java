package com.ixtator.miniBlocks;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;

public class CraftListener implements Listener {

    /**
     * PrepareItemCraftEvent Listener
     *
     * Clears the result if the crafted item is a mini block and the viewer lacks
     * the 'miniblocks.craft' permission.
     * @param event PrepareItemCraftEvent
     */
    @EventHandler
    public void onPrepareCraft(PrepareItemCraftEvent event){
        // The recipe is null when the grid matches no recipe.
        if(event.getRecipe() == null) return;

        ItemStack result = event.getRecipe().getResult();
        // This assumes the first viewer is a Player; the cast fails for any other viewer.
        Player player = (Player) event.getViewers().get(0);

        // Checks if item crafted is PLAYER_HEAD.
        if(result.getType() == Material.PLAYER_HEAD){

            // Checks if player has the craft permission clearance
            if(player.hasPermission("miniblocks.craft")) return;

            // Only heads whose texture is in allHeadNames are blocked; other heads craft normally.
            String base64 = Utilities.getBase64FromSkull(result);

            // Clear the crafting result if the item exist inside the allHeadNames
            if(FileManager.allHeadNames.containsValue(base64)){
                // A null result leaves the output slot empty, so the item cannot be taken.
                event.getInventory().setResult(null);
            }
        }
    }
}
