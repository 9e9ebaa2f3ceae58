package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

/** Stand-in: a head's meta, whose profile carries the head's texture. */
public class SkullMeta extends ItemMeta {

    private GameProfile profile;

    public void setProfile(GameProfile profile) {
        this.profile = profile;
    }
}
