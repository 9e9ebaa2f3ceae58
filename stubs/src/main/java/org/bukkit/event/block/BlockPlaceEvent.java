package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/** Stand-in: a player has placed a block against another one. */
public class BlockPlaceEvent {

    private final Block placed;
    private final Block against;
    private final Player player;
    /**
     * Fixed here, unlike Bukkit, where setBuild changes it and the event is cancellable.
     */
    private final boolean canBuild;

    public BlockPlaceEvent(Block placed, Block against, Player player, boolean canBuild) {
        this.placed = placed;
        this.against = against;
        this.player = player;
        this.canBuild = canBuild;
    }

    public boolean canBuild() {
        return canBuild;
    }

    public Block getBlockPlaced() {
        return placed;
    }

    public Block getBlock() {
        return placed;
    }

    public Block getBlockAgainst() {
        return against;
    }

    public Player getPlayer() {
        return player;
    }
}
