/*
 * Loads the plugin's YAML data files into static bidirectional maps that the listeners read.
 * loadFiles must run before those maps are used. It settles config.yml first, because an outdated
 * configVersion forces every data file to be re-extracted from the jar. It then fills the texture,
 * biome and recipe maps, and links sideways textures last, as that step reads normalBlocks and
 * sidewaysBlocks. Each BidiMap keeps keys and values one-to-one, so putting a value again under a
 * new key drops the earlier pair.
 */
package com.ixtator.miniBlocks;

import com.google.inject.Inject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.List;

import org.apache.commons.collections4.BidiMap;
import org.apache.commons.collections4.bidimap.DualHashBidiMap;
import org.apache.commons.collections4.bidimap.DualLinkedHashBidiMap;
import org.apache.commons.io.FileUtils;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {

    /**
     * The listeners look this up both by display name and by texture.
     */
    public static BidiMap<String, String> allHeadNames = new DualHashBidiMap<>();
    public static BidiMap<String, String> normalBlocks = new DualHashBidiMap<>();
    public static BidiMap<String, String> sidewaysBlocks = new DualHashBidiMap<>();
    /**
     * Maps a normal block's texture to its sideways texture, so get finds the sideways variant and
     * getKey recovers the normal one.
     */
    public static BidiMap<String, String> linkedSidewaysBlocks = new DualHashBidiMap<>();
    public static BidiMap<String, String> alternateBlocks = new DualHashBidiMap<>();
    public static BidiMap<String, String> alphabetBlocks = new DualHashBidiMap<>();

    /**
     * Each biome map holds one block type's textures, keyed by code.
     */
    public static BidiMap<String, String> acaciaLeaves = new DualHashBidiMap<>();
    public static BidiMap<String, String> oakLeaves = new DualHashBidiMap<>();
    public static BidiMap<String, String> darkOakLeaves = new DualHashBidiMap<>();
    public static BidiMap<String, String> jungleLeaves = new DualHashBidiMap<>();
    public static BidiMap<String, String> grassBlocks = new DualHashBidiMap<>();

    public static DualLinkedHashBidiMap<String, List<String>> letterRecipes = new DualLinkedHashBidiMap<>();
    public static DualLinkedHashBidiMap<String, List<String>> numberRecipes = new DualLinkedHashBidiMap<>();
    public static DualLinkedHashBidiMap<String, List<String>> symbolRecipes = new DualLinkedHashBidiMap<>();
    public static DualLinkedHashBidiMap<String, List<String>> arrowRecipes = new DualLinkedHashBidiMap<>();
    public static BidiMap<String, List<String>> recipeMaterials = new DualHashBidiMap<>();

    public static LinkedHashSet<NamespacedKey> keysToAdd = new LinkedHashSet<>();


    private MiniBlocks plugin;
    public static FileConfiguration config;
    /**
     * A config whose configVersion is below this, including one without the key (getInt gives 0),
     * forces a refresh.
     */
    int CURRENT_VERSION = 3;

    @Inject
    public FileManager(MiniBlocks plugin){
        this.plugin = plugin;
    }

    /**
     * Loads the required files.
     */
    public void loadFiles(){

        // saveDefaultConfig writes config.yml only when it does not exist, so an existing copy is
        // read and checked by version.
        plugin.saveDefaultConfig();
        config = plugin.getConfig();

        boolean force = false;
        int configVersion = config.getInt("configVersion");
        if(configVersion < CURRENT_VERSION){
            force = true;

            // The bundled config replaces the user's copy, which is kept as config.yml.bak.
            // reloadConfig is needed because getConfig keeps returning the copy already loaded.
            getFile("config.yml", true);
            plugin.reloadConfig();
            config = plugin.getConfig();
        }

        // Register head textures by material name
        getLinkedHeads(getFile("blocks/normalBlocks.yml", force), normalBlocks);
        getLinkedHeads(getFile("blocks/sidewaysBlocks.yml", force), sidewaysBlocks);
        getLinkedHeads(getFile("blocks/alternateBlocks.yml", force), alternateBlocks);
        getLinkedHeads(getFile("blocks/alphabetBlocks.yml", force), alphabetBlocks);

        // Extracted once, so a forced refresh keeps the user's copy as the .bak.
        File biomeBlocks = getFile("blocks/biomeBlocks.yml", force);
        getBiomeBlocks(biomeBlocks, acaciaLeaves, "ACACIA_LEAVES");
        getBiomeBlocks(biomeBlocks, oakLeaves, "OAK_LEAVES");
        getBiomeBlocks(biomeBlocks, darkOakLeaves, "DARK_OAK_LEAVES");
        getBiomeBlocks(biomeBlocks, jungleLeaves, "JUNGLE_LEAVES");
        getBiomeBlocks(biomeBlocks, grassBlocks, "GRASS_BLOCK");


        // Register recipes to lookup result based on recipe IDs
        getRecipes(getFile("recipes/letterRecipes.yml", force), letterRecipes);
        getRecipes(getFile("recipes/numberRecipes.yml", force), numberRecipes);
        getRecipes(getFile("recipes/symbolRecipes.yml", force), symbolRecipes);
        getRecipes(getFile("recipes/arrowRecipes.yml", force), arrowRecipes);

        // Register materials that the player will need to craft blocks
        config.getConfigurationSection("recipeMaterials").getKeys(false).forEach(key -> {
            recipeMaterials.put(key, config.getStringList("recipeMaterials." + key));
        });

        // Must follow the loading of normalBlocks and sidewaysBlocks, which it reads.
        linkSidewaysHeads();
    }

    /**
     * Registers the biome-colored textures of the given block type by color code.
     *
     * @param file config file
     * @param map map to add to
     * @param type block type
     */
    public void getBiomeBlocks(File file, BidiMap map, String type){
        FileConfiguration headsConfig = YamlConfiguration.loadConfiguration(file);

        // Top-level keys are codes, and each section maps materials to textures. Only the entry
        // named by type is stored, so a code without that material adds nothing.
        for(String colorCode : headsConfig.getKeys(false)){
            ConfigurationSection configurationSection = headsConfig.getConfigurationSection(colorCode);
            for(String material : configurationSection.getKeys(false)) {
                if (material.equals(type)) {
                    map.put(colorCode, configurationSection.getString(material));
                }
            }
        }
    }

    /**
     * Registers block textures by material name
     *
     * @param file config file
     * @param map map to add to
     */
    public void getLinkedHeads(File file, BidiMap map){
        FileConfiguration headsConfig = YamlConfiguration.loadConfiguration(file);

        // Each top-level key is a material whose value is its texture; a later material with the
        // same texture replaces the earlier pair.
        for(String material : headsConfig.getKeys(false)){
            String base64 = headsConfig.getString(material);

            map.put(material, base64);
        }
    }

    /**
     * Links normal blocks to sideway blocks
     */
    public void linkSidewaysHeads(){
        // Only materials found in both files are linked, with the normal texture as the key and
        // the sideways texture as the value.
        sidewaysBlocks.forEach((material, base64) -> {
            if (normalBlocks.containsKey(material)) {
                linkedSidewaysBlocks.put(normalBlocks.get(material), base64);
            }
        });
    }

    /**
     * Registers crafting recipes to recipe IDs
     *
     * @param file config file
     * @param map map to add to
     */
    public void getRecipes(File file, BidiMap map){
        FileConfiguration headsConfig = YamlConfiguration.loadConfiguration(file);

        // getKeys(true) also returns nested paths, so key b inside section a is stored as a.b. A
        // path that holds no list yields an empty list.
        for (String name : headsConfig.getKeys(true)){
            List<String> recipe = headsConfig.getStringList(name);

            map.put(name, recipe);
        }
    }

    /**
     * Retrieves a custom file config
     *
     * @param fileName name of the file
     * @param force boolean determines to extract plugin files from the jar
     */
    private File getFile(String fileName, boolean force){
        File dataFolder = this.plugin.getDataFolder();
        File file = new File(dataFolder + "/" + fileName);

        // With force, an existing file is first renamed, e.g. blocks/normalBlocks.yml to
        // blocks/normalBlocks.yml.bak, before the jar copy is written.
        if(force && file.exists()) {
            file.renameTo(new File(file.getPath() + ".bak"));
        }

        // If extraction throws IOException, the trace is printed and the file is still returned,
        // to be read as it stands.
        if(!file.exists() || force){
            try{
                file.getParentFile().mkdirs();
                file.createNewFile();

                InputStream stream = plugin.getResource(fileName);
                FileUtils.copyInputStreamToFile(stream, file);
            }catch (IOException e){
                e.printStackTrace();
            }
        }

        return file;
    }
}
