package org.bukkit;

/** Stand-in: the materials that the bundled files and the tests name. */
public enum Material {
    AIR, PLAYER_HEAD, PLAYER_WALL_HEAD, STONE, OAK_LOG, OAK_PLANKS, OAK_LEAVES, DARK_OAK_LEAVES, ACACIA_LEAVES,
    JUNGLE_LEAVES, GRASS_BLOCK, WHITE_WOOL, BLACK_DYE, STICK;

    /** @return the material of that name, or null for an unknown name */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
