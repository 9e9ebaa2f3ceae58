package com.ixtator.miniBlocks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.RecipeChoice.ExactChoice;
import org.bukkit.inventory.RecipeChoice.MaterialChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.junit.Test;

public class RecipeTest extends StandInStart {

    /**
     * Throws ClassCastException when a slot holds an exact item rather than a list of materials.
     */
    private static List<Material> materials(Object choice) {
        return ((MaterialChoice) choice).getChoices();
    }

    @Test
    public void theStartRegistersABlockRecipeForEachBlockAndAShapedRecipeForEachCharacter() throws Exception {
        start();

        for (String material : YamlConfiguration.loadConfiguration(dataFile("blocks/normalBlocks.yml")).getKeys(false)) {
            assertNotNull(material, server.getRecipe(key("blocks_" + material)));
        }
        ShapelessRecipe log = (ShapelessRecipe) server.getRecipe(key("blocks_oak_log"));
        assertEquals("Blocks", log.getGroup());
        assertHead(log.getResult(), "\u00A7fMini Oak Log", texture("blocks/normalBlocks.yml", "OAK_LOG"));
        // The shapeless block recipe takes the real block in its first slot and a blank mini head,
        // matched exactly, in its second.
        assertEquals(List.of(Material.OAK_LOG), materials(log.getChoiceList().get(0)));
        assertHead(((ExactChoice) log.getChoiceList().get(1)).getItemStack(), "\u00A7fMini Blank", texture("config.yml", "baseHead"));

        ShapelessRecipe alternate = (ShapelessRecipe) server.getRecipe(key("alternateblocks_stone"));
        assertHead(alternate.getResult(), "\u00A7fMini Stone (Alternate)", texture("blocks/alternateBlocks.yml", "STONE"));
        assertEquals(List.of(Material.STICK), materials(alternate.getChoiceList().get(2)));
        assertNotNull(server.getRecipe(key("alternateblocks_oak_planks")));

        ShapedRecipe blank = (ShapedRecipe) server.getRecipe(key("symbols_blank"));
        // Digits in a recipe shape stand for materials: here each 1 is white wool and 0 an empty
        // slot; the letter B uses 1 and 2, the 2 being black dye.
        assertArrayEquals(new String[] {"111", "101", "111"}, blank.getShape());
        assertEquals(List.of(Material.WHITE_WOOL), materials(blank.getChoiceMap().get('1')));

        ShapedRecipe b = (ShapedRecipe) server.getRecipe(key("letters_b"));
        assertEquals("Letters", b.getGroup());
        assertHead(b.getResult(), "\u00A7fMini B", texture("blocks/alphabetBlocks.yml", "B"));
        assertArrayEquals(new String[] {"221", "222", "221"}, b.getShape());
        assertEquals(List.of(Material.BLACK_DYE), materials(b.getChoiceMap().get('2')));
        // Each recipe file registers under its own group, named after the file.
        assertEquals("Numbers", ((ShapedRecipe) server.getRecipe(key("numbers_1"))).getGroup());
        assertEquals("Symbols", ((ShapedRecipe) server.getRecipe(key("symbols_question_mark"))).getGroup());
        assertEquals("Arrows", ((ShapedRecipe) server.getRecipe(key("arrows_arrow_up"))).getGroup());
    }

    @Test
    public void aRecipeWithAnUnknownCharacterOrMaterialIsSkippedWithAWarning() throws Exception {
        try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
            dataFile("recipes").mkdirs();
            // The two-space indent nests entry 9, a material name the Material enum lacks, under
            // the bundled config's last top-level key; the rest of the config, version included,
            // stays as bundled, so start reads these files instead of replacing them.
            Files.writeString(dataFile("config.yml").toPath(), new String(bundled.readAllBytes()) + "  9:\n  - NOT_A_MATERIAL\n");
        }
        // C fails on its 7 and D on the 9 that names no material, while E uses only 2 and 0.
        Files.writeString(dataFile("recipes/letterRecipes.yml").toPath(),
                "C: ['070', '777', '070']\nD: ['090', '999', '090']\nE: ['222', '200', '222']\n");
        List<String> warnings = new ArrayList<>();
        // Registered before start() so warnings logged during the start are caught;
        // Bukkit.getLogger returns this same logger.
        server.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                warnings.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });

        start();

        assertTrue(warnings.contains("Error adding C miniblock recipe"));
        assertTrue(warnings.contains("Error adding D miniblock recipe"));
        assertNull(server.getRecipe(key("letters_c")));
        assertNull(server.getRecipe(key("letters_d")));
        assertNotNull(server.getRecipe(key("letters_e")));
        // One bad line does not stop the rest of its file, nor the other recipe files.
        assertNotNull(server.getRecipe(key("numbers_2")));
    }

    @Test
    public void playersOnlineAtTheStartAndPlayersLoggingInLaterDiscoverTheShapedRecipes() throws Exception {
        // Alex joins before the plug-in loads, so only the task run by the tick can give him the
        // recipes; Steve joins afterwards, when join clears his book before the join event fires.
        Player early = new Player("Alex");
        server.join(early);
        start();
        Player late = new Player("Steve");
        server.join(late);

        for (String shaped : new String[] {"symbols_blank", "letters_a", "letters_b", "numbers_1", "numbers_2",
                "symbols_question_mark", "arrows_arrow_up"}) {
            assertTrue(shaped, early.discoveredRecipes.contains(key(shaped)));
            assertTrue(shaped, late.discoveredRecipes.contains(key(shaped)));
        }
    }

    /**
     * Returns the grid's result after the event; null means a listener cleared it and the craft is
     * refused.
     */
    private ItemStack craft(Recipe recipe, Player player) {
        CraftingInventory grid = new CraftingInventory();
        grid.setResult(recipe.getResult());
        server.getPluginManager().callEvent(new PrepareItemCraftEvent(grid, recipe, List.of(player)));
        return grid.getResult();
    }

    @Test
    public void craftingAMiniBlockNeedsThePermission() throws Exception {
        start();
        Player player = new Player("Alex");
        Player crafter = new Player("Steve");
        crafter.permissions.add("miniblocks.craft");
        Recipe log = server.getRecipe(key("blocks_oak_log"));
        Recipe letter = server.getRecipe(key("letters_a"));
        // A head the plug-in did not make must be left alone even for a player without the
        // permission.
        Recipe otherHead = new ShapedRecipe(key("other_head"), Utilities.newNamedSkullItem("b3RoZXIgaGVhZA==", "Other"));

        assertNull(craft(log, player));
        assertNull(craft(letter, player));
        assertNotNull(craft(log, crafter));
        assertNotNull(craft(letter, crafter));
        assertNotNull(craft(otherHead, player));
    }
}
