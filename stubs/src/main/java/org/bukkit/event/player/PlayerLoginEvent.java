package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in: a player logs in. */
public class PlayerLoginEvent extends PlayerEvent {

    public PlayerLoginEvent(Player player) {
        super(player);
    }
}
