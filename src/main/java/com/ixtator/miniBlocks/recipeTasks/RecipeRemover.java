/*
 * Defines a Bukkit scheduler task whose run method walks through the currently online players.
 */
package com.ixtator.miniBlocks.recipeTasks;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class RecipeRemover extends BukkitRunnable {
    @Override
    public void run() {
        for (Player p : Bukkit.getOnlinePlayers()) {
        }
    }
}
