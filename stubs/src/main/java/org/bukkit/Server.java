package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the game server that loads the plug-in: it holds the recipes, the online players,
 * the scheduled tasks and the registered listeners. It renders no world and talks to no client.
 */
public class Server {

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Logger logger = Logger.getAnonymousLogger();
    private JavaPlugin plugin;

    /** Creates the server that Bukkit's static calls use. */
    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }

    /** Creates the main class that plugin.yml names, hands it its name, data folder and commands, and enables it. */
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        String name = description.getString("name");
        Map<String, Command> commands = new HashMap<>();
        description.getConfigurationSection("commands").getKeys(false).forEach(command -> commands.put(command, new Command()));
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name), commands);
        plugin.onEnable();
        return plugin;
    }

    /** Runs the tasks scheduled so far, in order. */
    public void tick() {
        List<Runnable> due = new ArrayList<>(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
    }

    public void runTask(Runnable task) {
        tasks.add(task);
    }

    /** Fires the login, then loads the player's data (a new player's recipe book is empty) and fires the join. */
    public void join(Player player) {
        pluginManager.callEvent(new PlayerLoginEvent(player));
        player.discoveredRecipes.clear();
        onlinePlayers.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /** Runs a command line, its first word naming the command and the rest its arguments. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public boolean addRecipe(Recipe recipe) {
        if (recipes.containsKey(recipe.getKey())) {
            throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.getKey());
        }
        recipes.put(recipe.getKey(), recipe);
        return true;
    }

    public Recipe getRecipe(NamespacedKey key) {
        return recipes.get(key);
    }

    public Collection<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Loads the plug-in from plugins/, ticks once, then runs each line of standard input as a console command. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.loadPlugin();
        server.tick();
        System.out.println("The server holds " + server.recipes.size() + " recipes");
        CommandSender console = new CommandSender() {
            @Override
            public void sendMessage(String message) {
                System.out.println(message);
            }
        };
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                server.dispatchCommand(console, line);
            }
        }
    }
}
