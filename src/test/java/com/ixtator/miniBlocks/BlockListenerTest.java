package com.ixtator.miniBlocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.Test;

public class BlockListenerTest extends StandInStart {

    private final World world = new World();
    /**
     * Every placement is made against ground, so onTop lies on its top face and beside on its east
     * face; World hands back the same Block for the same coordinates, so the listener's writes
     * show up here.
     */
    private final Block ground = world.getBlockAt(0, 0, 0);
    private final Block onTop = world.getBlockAt(0, 1, 0);
    private final Block beside = world.getBlockAt(1, 0, 0);

    private static String textureOf(Block block) {
        return Utilities.getBase64FromSkull(block.getDrops().iterator().next());
    }

    /**
     * Returns the block's texture after the listener ran; canBuild false marks the placement as
     * refused.
     */
    private String place(String texture, Block block, boolean sneaking, boolean canBuild) {
        Utilities.newSkullBlock(block, texture);
        Player player = new Player("Alex");
        player.sneaking = sneaking;
        server.getPluginManager().callEvent(new BlockPlaceEvent(block, ground, player, canBuild));
        return textureOf(block);
    }

    private BlockBreakEvent breakBlock(Block block, GameMode gameMode) {
        Player player = new Player("Alex");
        player.gameMode = gameMode;
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    public void placedHeadsTurnSidewaysAndTakeTheirBiomeColour() throws Exception {
        start();
        String upright = texture("blocks/normalBlocks.yml", "OAK_LOG");
        String sideways = texture("blocks/sidewaysBlocks.yml", "OAK_LOG");

        // Sneaking flips the rule: an upright log placed against a side turns sideways, and one
        // placed on a top face turns sideways only while sneaking.
        assertEquals(sideways, place(upright, beside, false, true));
        assertEquals(sideways, place(upright, onTop, true, true));
        assertEquals(upright, place(upright, beside, true, true));
        assertEquals(upright, place(upright, onTop, false, true));

        onTop.biome = Biome.PLAINS;
        assertEquals(texture("blocks/biomeBlocks.yml", "77AB2F.OAK_LEAVES"),
                place(texture("blocks/normalBlocks.yml", "OAK_LEAVES"), onTop, false, true));
        onTop.biome = Biome.SWAMP;
        String grass = texture("blocks/normalBlocks.yml", "GRASS_BLOCK");
        assertEquals(texture("blocks/biomeBlocks.yml", "6A7039.GRASS_BLOCK"), place(grass, onTop, false, true));
        onTop.temperature = 0.05;
        assertEquals(texture("blocks/biomeBlocks.yml", "4C763C.GRASS_BLOCK"), place(grass, onTop, false, true));
    }

    private void assertBreakDrops(String texture, String name, String dropTexture) {
        world.droppedItems.clear();
        Utilities.newSkullBlock(onTop, texture);

        // A survival break must turn off the normal drops and drop exactly one head itself.
        assertFalse(breakBlock(onTop, GameMode.SURVIVAL).isDropItems());
        assertEquals(1, world.droppedItems.size());
        assertHead(world.droppedItems.get(0), name, dropTexture);
    }

    @Test
    public void brokenHeadsDropTheNamedUprightUncolouredHead() throws Exception {
        start();
        String log = texture("blocks/normalBlocks.yml", "OAK_LOG");
        String leaves = texture("blocks/normalBlocks.yml", "OAK_LEAVES");
        String grass = texture("blocks/normalBlocks.yml", "GRASS_BLOCK");

        assertBreakDrops(log, "\u00A7fMini Oak Log", log);
        assertBreakDrops(texture("blocks/sidewaysBlocks.yml", "OAK_LOG"), "\u00A7fMini Oak Log", log);
        assertBreakDrops(texture("blocks/biomeBlocks.yml", "77AB2F.OAK_LEAVES"), "\u00A7fMini Oak Leaves", leaves);
        assertBreakDrops(texture("blocks/biomeBlocks.yml", "6A7039.GRASS_BLOCK"), "\u00A7fMini Grass Block", grass);
    }

    @Test
    public void creativeBreaksOtherBlocksAndRefusedPlacementsAreLeftAlone() throws Exception {
        start();
        String upright = texture("blocks/normalBlocks.yml", "OAK_LOG");

        Utilities.newSkullBlock(onTop, upright);
        // A creative break and a stone block keep their normal drops and add none, and a refused
        // placement keeps the upright texture although it was placed against a side without
        // sneaking.
        assertTrue(breakBlock(onTop, GameMode.CREATIVE).isDropItems());
        beside.setType(Material.STONE);
        assertTrue(breakBlock(beside, GameMode.SURVIVAL).isDropItems());
        assertTrue(world.droppedItems.isEmpty());

        assertEquals(upright, place(upright, beside, false, false));
    }
}
