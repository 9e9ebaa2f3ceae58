package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.NamespacedKey;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in: a player, with the state that a test or a run sets up and reads back. */
public class Player extends CommandSender {

    public final String name;
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean sneaking;
    public final Set<String> permissions = new HashSet<>();
    public final Set<NamespacedKey> discoveredRecipes = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name) {
        this.name = name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    /** @return how many of the recipes were newly discovered */
    public int discoverRecipes(Collection<NamespacedKey> recipes) {
        int before = discoveredRecipes.size();
        discoveredRecipes.addAll(recipes);
        return discoveredRecipes.size() - before;
    }
}
