package com.ixtator.miniBlocks;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.ixtator.miniBlocks.commands.ShrinkCommand;
import com.ixtator.miniBlocks.recipeTasks.RecipeGiver;
import com.ixtator.miniBlocks.recipeTasks.ShapedRecipeAdder;
import com.ixtator.miniBlocks.recipeTasks.ShapelessRecipeAdder;

import org.bukkit.plugin.java.JavaPlugin;

public class MiniBlocks extends JavaPlugin {

    /**
     * Loads the files, schedules the recipe tasks and registers the listeners and the command.
     */
    @Override
    public void onEnable(){
        Injector injector = Guice.createInjector(binder -> binder.bind(MiniBlocks.class).toInstance(this));

        injector.getInstance(FileManager.class).loadFiles();

        // The recipes are added before RecipeGiver hands their keys to the online players.
        injector.getInstance(ShapedRecipeAdder.class).runTask(this);
        injector.getInstance(ShapelessRecipeAdder.class).runTask(this);
        RecipeGiver recipeGiver = injector.getInstance(RecipeGiver.class);
        recipeGiver.runTask(this);

        getServer().getPluginManager().registerEvents(new BlockListener(), this);
        getServer().getPluginManager().registerEvents(new CraftListener(), this);
        getServer().getPluginManager().registerEvents(recipeGiver, this);

        getCommand("mbshrink").setExecutor(new ShrinkCommand());
    }
}
