package org.bukkit.block;

import com.mojang.authlib.GameProfile;

/** Stand-in: a snapshot of a head block; update() writes its profile back to the block. */
public class Skull {

    private final Block block;
    private GameProfile profile;

    Skull(Block block) {
        this.block = block;
        this.profile = block.profile;
    }

    public boolean update() {
        block.profile = profile;
        return true;
    }
}
