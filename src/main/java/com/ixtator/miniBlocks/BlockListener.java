/*
 * Swaps mini-block head textures when heads are placed or broken, using the static maps that
 * FileManager fills at load time. On placement, a head's texture (read as a base64 string through
 * Utilities) may become its linked sideways texture, depending on the face it was placed against
 * and whether the player sneaks. Leaf and grass heads become the variant keyed by a code chosen
 * from the block's biome. On breaking, the texture is mapped back to the named item for its base
 * block, so biome and sideways variants drop as one item.
 */
package com.ixtator.miniBlocks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class BlockListener implements Listener {

    /**
     * When true, placing any non-head block also puts the matching mini head on the block above
     * it; nothing in this class sets it to true.
     */
    private boolean DEBUG = false;

    /**
     * BlockBreakEvent to drop custom heads rather than the default blocks.
     * @param event BlockBreakEvent
     */
    @EventHandler
    public void onBlockBreak(BlockBreakEvent event){

        // Only head blocks are handled; every other block keeps its normal drops.
        if(!event.getBlock().getType().equals(Material.PLAYER_HEAD) && !event.getBlock().getType().equals(Material.PLAYER_WALL_HEAD))
            return;

        // The drops are copied into a new list, and the replacements gather in newItems, which is
        // dropped only after the loop.
        List<ItemStack> items = new ArrayList<>(event.getBlock().getDrops());
        List<ItemStack> newItems = new ArrayList<>();
        items.forEach(item -> {
                String base64 = Utilities.getBase64FromSkull(item);

                // In creative mode the lambda returns early for each item, so nothing is added to
                // newItems and setDropItems is never called, leaving the event's own drop handling
                // as it was.
                if(event.getPlayer().getGameMode().equals(GameMode.CREATIVE))
                    return;

                // The first match wins: a texture in allHeadNames only gets its display name; a
                // sideways texture maps back to its normal texture, whose name comes from
                // allHeadNames; any grass variant becomes the plain grass head; any leaf variant
                // becomes the head for its leaf type. An unmatched texture drops unchanged.
                if(FileManager.allHeadNames.containsValue(base64))
                    item = Utilities.renameItem(item, FileManager.allHeadNames.getKey(base64));
                else if(FileManager.linkedSidewaysBlocks.containsValue(base64))
                    item = Utilities.newNamedSkullItem(FileManager.linkedSidewaysBlocks.getKey(base64), FileManager.allHeadNames.getKey(FileManager.linkedSidewaysBlocks.getKey(base64)));
                else if(FileManager.grassBlocks.containsValue(base64)){
                    // Every grass variant, whatever its biome code, breaks into the one head found
                    // under this white-prefixed name.
                    String headName = ChatColor.WHITE + "Mini Grass Block";
                    item = Utilities.newNamedSkullItem(FileManager.allHeadNames.get(headName), headName);
                } else {
                    String leafType = Utilities.getLeafType(base64);
                    if(leafType != null){
                        // Example: a leaf type of DARK_OAK_LEAVES becomes "Mini DARK OAK LEAVES",
                        // then "Mini Dark Oak Leaves" after capitalizeFully, prefixed with the
                        // white colour code.
                        String headName = ChatColor.WHITE + WordUtils.capitalizeFully("Mini " + leafType.replaceAll("_", " "));
                        item = Utilities.newNamedSkullItem(FileManager.allHeadNames.get(headName), headName);
                    }
                }

                newItems.add(item);

                // The block's own drops are turned off only once a non-creative item has been
                // processed, so the heads then come solely from newItems.
                event.setDropItems(false);
        });
        newItems.forEach(newItem -> event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), newItem));
    }

    /**
     * BlockPlaceEvent to change blocks based on the orientation when placed
     * @param event BlockPlaceEvent
     */
    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event){
        // Placements marked as not buildable are ignored.
        if(!event.canBuild())
            return;

        Material blockType = event.getBlockPlaced().getType();
        Block block = event.getBlockPlaced();
        Block blockAgainst = event.getBlockAgainst();

        // The face sets are rebuilt on every event: four horizontal faces here, and the vertical
        // pair below.
        HashSet<BlockFace> sidewaysFaces = new HashSet<>();
        sidewaysFaces.add(BlockFace.NORTH);
        sidewaysFaces.add(BlockFace.SOUTH);
        sidewaysFaces.add(BlockFace.EAST);
        sidewaysFaces.add(BlockFace.WEST);

        HashSet<BlockFace> upDownFaces = new HashSet<>();
        upDownFaces.add(BlockFace.UP);
        upDownFaces.add(BlockFace.DOWN);

        if(blockType.equals(Material.PLAYER_HEAD) || blockType.equals(Material.PLAYER_WALL_HEAD)){
            // The texture is taken from the first item the placed block would drop.
            ItemStack item = event.getBlockPlaced().getDrops().iterator().next();
            String base64 = Utilities.getBase64FromSkull(item);

            // Placed against the side of a block without sneaking, or against a top or bottom
            // while sneaking, a normal-block texture that has a sideways link is replaced by it;
            // every other case keeps the placed texture.
            if(!event.getPlayer().isSneaking() && sidewaysFaces.contains(block.getFace(blockAgainst))){
                if(FileManager.linkedSidewaysBlocks.containsKey(base64)){
                    Utilities.newSkullBlock(block, FileManager.linkedSidewaysBlocks.get(base64));
                }
            } else if(event.getPlayer().isSneaking() && upDownFaces.contains(block.getFace(blockAgainst))){
                if(FileManager.linkedSidewaysBlocks.containsKey(base64)){
                    Utilities.newSkullBlock(block, FileManager.linkedSidewaysBlocks.get(base64));
                }
            }

            // This chain still tests the original base64, not any sideways replacement made above.
            // If the texture is any variant in one of the biome maps, the variant for the code
            // computed from the placed block's biome replaces it, so a head taken from one biome
            // takes the texture for the biome it is placed in. Any exception is printed and the
            // placement stands.
            try{
                if(FileManager.oakLeaves.containsValue(base64)){
                    Utilities.newSkullBlock(block, FileManager.oakLeaves.get(getLeavesBiomeColorCode(block.getBiome())));
                } else if(FileManager.darkOakLeaves.containsValue(base64)){
                    Utilities.newSkullBlock(block, FileManager.darkOakLeaves.get(getLeavesBiomeColorCode(block.getBiome())));
                } else if(FileManager.acaciaLeaves.containsValue(base64)){
                    Utilities.newSkullBlock(block, FileManager.acaciaLeaves.get(getLeavesBiomeColorCode(block.getBiome())));
                } else if(FileManager.jungleLeaves.containsValue(base64)){
                    Utilities.newSkullBlock(block, FileManager.jungleLeaves.get(getLeavesBiomeColorCode(block.getBiome())));
                } else if(FileManager.grassBlocks.containsValue(base64)){
                    // Grass also passes the block temperature, which only the swamp cases use.
                    Utilities.newSkullBlock(block, FileManager.grassBlocks.get(getGrassBiomeColor(block.getBiome(), block.getTemperature())));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // Test aid: builds the head name from the placed material, e.g. OAK_PLANKS gives "Mini
            // Oak Planks" with the white prefix, and places that head directly above.
            if(DEBUG){
                Block blockAbove = event.getBlockPlaced().getRelative(BlockFace.UP);
                Material type = event.getBlock().getType();

                System.out.println(type.toString());

                String name = "Mini " + type.toString().replaceAll("_", " ");
                name = WordUtils.capitalizeFully(name);
                name = ChatColor.WHITE + name;

                System.out.println(FileManager.allHeadNames.get(name));

                String base64 = FileManager.allHeadNames.get(name);
                System.out.println(name);

                Utilities.newSkullBlock(blockAbove, base64);
            }
        }
    }

    /**
     * Gets a tree leaves color-code based on the biome
     *
     * @param biome Biome
     * @return color-code
     */
    public String getLeavesBiomeColorCode(Biome biome){
        // String.matches needs the whole biome name to match, so each pattern is an exact list and
        // order decides: FROZEN_OCEAN is not in the ocean list (only DEEP_FROZEN_OCEAN is) and
        // falls to the snowy list, returning 60A17B. A name in no list gets the last, default
        // code.
        if( biome.toString().matches("BADLANDS|BADLANDS_PLATEAU|ERODED_BADLANDS|MODIFIED_BADLANDS_PLATEAU|MODIFIED_WOODED_BADLANDS_PLATEAU|WOODED_BADLANDS_PLATEAU")){
            return "9E814D";
        } else if(biome.toString().matches("DESERT|DESERT_HILLS|DESERT_LAKES|SAVANNA|SAVANNA_PLATEAU|SHATTERED_SAVANNA|SHATTERED_SAVANNA_PLATEAU|NETHER_WASTES|SOUL_SAND_VALLEY|CRIMSON_FOREST|WARPED_FOREST|BASALT_DELTAS")){
            return "AEA42A";
        } else if( biome.toString().matches("JUNGLE|JUNGLE_HILLS|MODIFIED_JUNGLE|BAMBOO_JUNGLE|BAMBOO_JUNGLE_HILLS")){
            return "30BB0B";
        } else if( biome.toString().matches("JUNGLE_EDGE|MODIFIED_JUNGLE_EDGE")){
            return "3EB80F";
        } else if( biome.toString().matches("FOREST|FLOWER_FOREST|WOODED_HILLS|DARK_FOREST|DARK_FOREST_HILLS")){
            return "59AE30";
        } else if( biome.toString().matches("BIRCH_FOREST|BIRCH_FOREST_HILLS|TALL_BIRCH_FOREST|TALL_BIRCH_HILLS")){
            return "6BA941";
        } else if( biome.toString().matches("SWAMP|SWAMP_HILLS")){
            return "6A7039";
        } else if( biome.toString().matches("PLAINS|SUNFLOWER_PLAINS|BEACH")){
            return "77AB2F";
        } else if( biome.toString().matches("OCEAN|DEEP_OCEAN|WARM_OCEAN|DEEP_WARM_OCEAN|LUKEWARM_OCEAN|DEEP_LUKEWARM_OCEAN|COLD_OCEAN|DEEP_COLD_OCEAN|DEEP_FROZEN_OCEAN|RIVER|THE_END|SMALL_END_ISLANDS|END_BARRENS|END_MIDLANDS|END_HIGHLANDS|THE_VOID")){
            return "71A74D";
        } else if( biome.toString().matches("MUSHROOM_FIELDS|MUSHROOM_FIELD_SHORE")){
            return "2BBB0F";
        } else if( biome.toString().matches("MOUNTAINS|MOUNTAIN_EDGE|GRAVELLY_MOUNTAINS|MODIFIED_GRAVELLY_MOUNTAINS|WOODED_MOUNTAINS|STONE_SHORE")){
            return "6DA36B";
        } else if( biome.toString().matches("SNOWY_BEACH")){
            return "64A278";
        } else if( biome.toString().matches("GIANT_TREE_TAIGA|GIANT_TREE_TAIGA_HILLS")){
            return "68A55F";
        } else if( biome.toString().matches("TAIGA|TAIGA_HILLS|TAIGA_MOUNTAINS|GIANT_SPRUCE_TAIGA|GIANT_SPRUCE_TAIGA_HILLS")){
            return "68A464";
        } else if( biome.toString().matches("SNOWY_TUNDRA|SNOWY_MOUNTAINS|ICE_SPIKES|SNOWY_TAIGA|SNOWY_TAIGA_HILLS|SNOWY_TAIGA_MOUNTAINS|FROZEN_OCEAN|FROZEN_RIVER")){
            return "60A17B";
        } else {
            return "48B518";
        }
    }

    /**
     * Gets the color of the grass block based on its biome
     *
     * @param biome       Biome
     * @param temperature Temperature of the block
     * @return color code
     */
    public String getGrassBiomeColor(Biome biome, Double temperature) {
        // Same lists and order as getLeavesBiomeColorCode, except that DARK_FOREST and
        // DARK_FOREST_HILLS have their own code and swamps are split by temperature.
        if (biome.toString().matches("BADLANDS|BADLANDS_PLATEAU|ERODED_BADLANDS|MODIFIED_BADLANDS_PLATEAU|MODIFIED_WOODED_BADLANDS_PLATEAU|WOODED_BADLANDS_PLATEAU")) {
            return "90814D";
        } else if (biome.toString().matches("DESERT|DESERT_HILLS|DESERT_LAKES|SAVANNA|SAVANNA_PLATEAU|SHATTERED_SAVANNA|SHATTERED_SAVANNA_PLATEAU|NETHER_WASTES|SOUL_SAND_VALLEY|CRIMSON_FOREST|WARPED_FOREST|BASALT_DELTAS")) {
            return "BFB755";
        } else if (biome.toString().matches("JUNGLE|JUNGLE_HILLS|MODIFIED_JUNGLE|BAMBOO_JUNGLE|BAMBOO_JUNGLE_HILLS")) {
            return "59C93C";
        } else if (biome.toString().matches("JUNGLE_EDGE|MODIFIED_JUNGLE_EDGE")) {
            return "64C73F";
        } else if (biome.toString().matches("FOREST|FLOWER_FOREST|WOODED_HILLS")) {
            return "79C05A";
        } else if (biome.toString().matches("BIRCH_FOREST|BIRCH_FOREST_HILLS|TALL_BIRCH_FOREST|TALL_BIRCH_HILLS")) {
            return "88BB67";
        } else if (biome.toString().matches("DARK_FOREST|DARK_FOREST_HILLS")) {
            return "507A32";
        } else if (biome.toString().matches( "SWAMP|SWAMP_HILLS") && temperature >= 0.1) {
            return "6A7039";
        } else if (biome.toString().matches( "SWAMP|SWAMP_HILLS") && temperature < 0.1) {
            return "4C763C";
        } else if (biome.toString().matches("PLAINS|SUNFLOWER_PLAINS|BEACH")) {
            return "91BD59";
        } else if (biome.toString().matches("OCEAN|DEEP_OCEAN|WARM_OCEAN|DEEP_WARM_OCEAN|LUKEWARM_OCEAN|DEEP_LUKEWARM_OCEAN|COLD_OCEAN|DEEP_COLD_OCEAN|DEEP_FROZEN_OCEAN|RIVER|THE_END|SMALL_END_ISLANDS|END_BARRENS|END_MIDLANDS|END_HIGHLANDS|THE_VOID")) {
            return "8EB971";
        } else if (biome.toString().matches("MUSHROOM_FIELDS|MUSHROOM_FIELD_SHORE")) {
            return "55C93F";
        } else if (biome.toString().matches("MOUNTAINS|MOUNTAIN_EDGE|GRAVELLY_MOUNTAINS|MODIFIED_GRAVELLY_MOUNTAINS|WOODED_MOUNTAINS|STONE_SHORE")) {
            return "8AB689";
        } else if (biome.toString().matches("SNOWY_BEACH")) {
            return "83B593";
        } else if (biome.toString().matches("GIANT_TREE_TAIGA|GIANT_TREE_TAIGA_HILLS")) {
            return "86B87F";
        } else if (biome.toString().matches("TAIGA|TAIGA_HILLS|TAIGA_MOUNTAINS|GIANT_SPRUCE_TAIGA|GIANT_SPRUCE_TAIGA_HILLS")) {
            return "86B783";
        } else if (biome.toString().matches("SNOWY_TUNDRA|SNOWY_MOUNTAINS|ICE_SPIKES|SNOWY_TAIGA|SNOWY_TAIGA_HILLS|SNOWY_TAIGA_MOUNTAINS|FROZEN_OCEAN|FROZEN_RIVER")) {
            return "80B497";
        } else {
            return "7CBD6B";
        }
    }
}
