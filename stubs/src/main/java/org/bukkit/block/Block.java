package org.bukkit.block;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/** Stand-in: a block of a stand-in world; a head block carries a profile. */
public class Block {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    GameProfile profile;
    public Biome biome = Biome.PLAINS;
    public double temperature = 0.8;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    /** A head block drops one head carrying its profile, air drops nothing, another block drops itself. */
    public Collection<ItemStack> getDrops() {
        List<ItemStack> drops = new ArrayList<>();
        if (type == Material.PLAYER_HEAD || type == Material.PLAYER_WALL_HEAD) {
            ItemStack head = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            meta.setProfile(profile);
            head.setItemMeta(meta);
            drops.add(head);
        } else if (type != Material.AIR) {
            drops.add(new ItemStack(type));
        }
        return drops;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    /** @return the face of this block toward the adjacent block, or null when it is not adjacent */
    public BlockFace getFace(Block block) {
        for (BlockFace face : BlockFace.values()) {
            if (getRelative(face) == block) {
                return face;
            }
        }
        return null;
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
    }

    public Biome getBiome() {
        return biome;
    }

    public double getTemperature() {
        return temperature;
    }

    public Skull getState() {
        return new Skull(this);
    }
}
