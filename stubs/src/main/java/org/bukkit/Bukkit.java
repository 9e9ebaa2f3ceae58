package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;

/** Stand-in: static access to the running stand-in {@link Server}. */
public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    public static boolean addRecipe(Recipe recipe) {
        return server.addRecipe(recipe);
    }

    public static Logger getLogger() {
        return server.getLogger();
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}
