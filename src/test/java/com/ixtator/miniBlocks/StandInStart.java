package com.ixtator.miniBlocks;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the plug-in as the host does: a stand-in server on a new plugins folder loads it, and a tick
 * runs its tasks. Expected textures are read from the files the start wrote into the data folder.
 */
public abstract class StandInStart {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Server server;
    protected JavaPlugin plugin;

    @Before
    public void createServer() {
        server = new Server(folder.getRoot());
    }

    protected void start() throws ReflectiveOperationException {
        plugin = server.loadPlugin();
        server.tick();
    }

    protected File dataFile(String name) {
        return new File(folder.getRoot(), "MiniBlocks/" + name);
    }

    protected String texture(String file, String path) {
        return YamlConfiguration.loadConfiguration(dataFile(file)).getString(path);
    }

    protected NamespacedKey key(String key) {
        return new NamespacedKey(plugin, key);
    }

    protected static void assertHead(ItemStack head, String name, String texture) {
        assertEquals(name, head.getItemMeta().getDisplayName());
        assertEquals(texture, Utilities.getBase64FromSkull(head));
    }
}
