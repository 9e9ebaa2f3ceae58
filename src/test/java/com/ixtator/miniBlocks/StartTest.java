/*
 * Checks what start does to the data folder: it writes out the bundled config and data files,
 * links each upright texture to its sideways one, and replaces an outdated config after backing it
 * up. Expected values are read from the files the start wrote.
 */
package com.ixtator.miniBlocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class StartTest extends StandInStart {

    @Test
    public void startExtractsTheBundledFilesAndLinksSidewaysHeads() throws Exception {
        start();

        for (String name : new String[] {"config.yml", "blocks/normalBlocks.yml", "blocks/sidewaysBlocks.yml",
                "blocks/alternateBlocks.yml", "blocks/alphabetBlocks.yml", "blocks/biomeBlocks.yml",
                "recipes/letterRecipes.yml", "recipes/numberRecipes.yml", "recipes/symbolRecipes.yml",
                "recipes/arrowRecipes.yml"}) {
            assertTrue(name, dataFile(name).isFile());
        }
        // linkedSidewaysBlocks is static and keyed by the upright texture, so the upright oak log
        // texture must lead to the sideways one.
        assertEquals(texture("blocks/sidewaysBlocks.yml", "OAK_LOG"),
                FileManager.linkedSidewaysBlocks.get(texture("blocks/normalBlocks.yml", "OAK_LOG")));
    }

    @Test
    public void anOldConfigAndItsFilesAreKeptAsBackupAndTheBundledOnesRead() throws Exception {
        String old = "configVersion: 1\nbaseHead: b2xkIGJsYW5r\n";
        // The temporary plugins folder starts empty, so the blocks folder must exist before the
        // old biome file is written.
        dataFile("blocks").mkdirs();
        Files.writeString(dataFile("config.yml").toPath(), old);
        String biomes = "'48B518': {OAK_LEAVES: b3duIGxlYXZlcw==}\n";
        Files.writeString(dataFile("blocks/biomeBlocks.yml").toPath(), biomes);

        start();

        // The old config and the old data file are each copied to a .bak file with their text
        // unchanged.
        assertEquals(old, Files.readString(dataFile("config.yml.bak").toPath()));
        assertEquals(biomes, Files.readString(dataFile("blocks/biomeBlocks.yml.bak").toPath()));
        assertEquals(3, YamlConfiguration.loadConfiguration(dataFile("config.yml")).getInt("configVersion"));
        // The blank recipe's head must use the new config's baseHead, showing the old config is no
        // longer read.
        assertEquals(texture("config.yml", "baseHead"),
                Utilities.getBase64FromSkull(server.getRecipe(key("symbols_blank")).getResult()));
    }
}
