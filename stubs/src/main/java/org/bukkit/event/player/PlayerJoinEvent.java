package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in: a player has joined, with their data loaded. */
public class PlayerJoinEvent {

    private final Player player;

    public PlayerJoinEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
