package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** Stand-in: the base of a plug-in's main class, handed its name, data folder and commands by the host. */
public class JavaPlugin implements Plugin {

    private Server server;
    private String name;
    private File dataFolder;
    private Map<String, Command> commands;
    private FileConfiguration config;

    public final void init(Server server, String name, File dataFolder, Map<String, Command> commands) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return name;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** @return a file bundled with the plug-in, or null */
    public InputStream getResource(String fileName) {
        return getClass().getClassLoader().getResourceAsStream(fileName);
    }

    /** Writes the bundled config.yml into the data folder, unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            try (InputStream bundled = getResource("config.yml")) {
                dataFolder.mkdirs();
                Files.copy(bundled, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Loads a new configuration object from config.yml. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }
}
