/*
 * Unlocks every recipe key held in FileManager.keysToAdd. run() does this for all online players
 * whenever the task is scheduled, and the join handler does it for each player as they join. Keys
 * are only read at those moments, so keys added later reach players on the next run or join.
 */
package com.ixtator.miniBlocks.recipeTasks;

import com.ixtator.miniBlocks.FileManager;
import com.ixtator.miniBlocks.MiniBlocks;
import com.google.inject.Inject;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class RecipeGiver extends BukkitRunnable implements Listener{

    private MiniBlocks plugin;

    @Inject
    public RecipeGiver(MiniBlocks plugin)
    {
        this.plugin = plugin;
    }

    @Override
    public void run() {

        for(Player player : Bukkit.getOnlinePlayers()){
            player.discoverRecipes(FileManager.keysToAdd);
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        e.getPlayer().discoverRecipes(FileManager.keysToAdd);
    }


}
