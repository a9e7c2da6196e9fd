/*
 * Stand-in for the Minecraft server that loads the plug-in; no real server is rebuilt here. It reads
 * the plug-in's plugin.yml, registers a plug-in named Vault with an in-memory economy, enables the
 * plug-in, and runs the commands, menu clicks and repeating tasks that the console or a test asks for.
 */
package stubs;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler {

    private static final Logger LOG = Logger.getLogger("Minecraft");

    private final PrintStream out;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<String, StandInPlayer> players = new HashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final StandInEconomy economy = new StandInEconomy();
    private final StandInSender console = new StandInSender(this, "Console", true);
    private JavaPlugin plugin;
    private long currentTick;

    /** A server with Vault loaded; withEconomy says whether an economy provider is registered. */
    public StandInServer(PrintStream out, boolean withEconomy) {
        this.out = out;
        Bukkit.setServer(this);
        JavaPlugin vault = new JavaPlugin() {
        };
        vault.init(this, new PluginDescriptionFile(new ByteArrayInputStream("name: Vault\nversion: stand-in\n".getBytes(StandardCharsets.UTF_8))), new File("Vault"));
        vault.setEnabled(true);
        plugins.put("Vault", vault);
        if (withEconomy) {
            services.put(Economy.class, economy);
        }
    }

    /** Loads the plug-in whose plugin.yml the loader holds, its data folder in pluginsFolder, and enables it. */
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        pluginsFolder.mkdirs();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        plugins.put(description.getName(), plugin);
        print("[" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
        try {
            plugin.setEnabled(true);
        } catch (Throwable ex) {
            LOG.log(Level.SEVERE, "Error occurred while enabling " + description.getName(), ex);
            disablePlugin(plugin);
        }
        return plugin;
    }

    /** Disables every plug-in, the last loaded first. */
    public void stop() {
        List<Plugin> loaded = new ArrayList<>(plugins.values());
        for (int i = loaded.size() - 1; i >= 0; i--) {
            disablePlugin(loaded.get(i));
        }
    }

    public StandInEconomy getEconomy() {
        return economy;
    }

    public StandInSender getConsole() {
        return console;
    }

    /** The player of that name, who joins (not op, at world 0 64 0) on first use. */
    public StandInPlayer player(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) {
            player = new StandInPlayer(this, name, new Location(getWorld("world"), 0, 64, 0, 0, 0));
            players.put(name, player);
        }
        return player;
    }

    /** Runs a command line such as "cm info Acme" as the sender, as the server does for "/cm info Acme". */
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        // Only this plug-in's own command names are looked up here, while Bukkit's command map
        // also holds aliases, built-in commands and other plug-ins' commands.
        PluginCommand command = plugin == null ? null : plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable ex) {
            LOG.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin " + plugin.getDescription().getName(), ex);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    /**
     * Clicks a raw slot of the window the player has open, firing InventoryClickEvent: the opened
     * inventory's slots first, then the player's own.
     */
    public void click(StandInPlayer player, int slot) {
        Inventory inventory = player.getOpenedInventory();
        if (inventory == null) {
            print(player.getName() + " has no inventory open");
            return;
        }
        // Nothing moves after the handlers run, cancelled or not, whereas Bukkit moves the clicked
        // item when the event is left uncancelled.
        InventoryClickEvent event = new InventoryClickEvent(player, inventory, player.getInventory(), slot);
        // Handlers run in the order they were registered; Bukkit runs them by EventPriority,
        // lowest first.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event) && handler.plugin.isEnabled()) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (ReflectiveOperationException ex) {
                    LOG.log(Level.SEVERE, "Could not pass event InventoryClickEvent to " + handler.plugin.getDescription().getName(),
                        ex.getCause() == null ? ex : ex.getCause());
                }
            }
        }
    }

    /** Lets that many ticks pass (20 a second), running the repeating tasks that fall due. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.next <= currentTick && task.plugin.isEnabled()) {
                    task.next += task.period;
                    try {
                        task.runnable.run();
                    } catch (Throwable ex) {
                        LOG.log(Level.WARNING, "Task of " + task.plugin.getDescription().getName() + " generated an exception", ex);
                    }
                }
            }
        }
    }

    /** Bukkit's rule: a node declared in plugin.yml follows its default; any other holds for ops only. */
    boolean hasPermission(String node, boolean op) {
        for (Plugin loaded : plugins.values()) {
            Map<String, Map<String, Object>> declared = loaded.getDescription().getPermissions();
            // Only the node's own entry counts here; Bukkit also grants the children a declared
            // permission lists to whoever holds that permission.
            if (declared.containsKey(node)) {
                Object value = declared.get(node) == null ? null : declared.get(node).get("default");
                String rule = String.valueOf(value).toLowerCase().replace(" ", "");
                if (rule.equals("true") || rule.equals("false")) {
                    return Boolean.parseBoolean(rule);
                }
                return rule.equals("notop") || rule.equals("!op") ? !op : op;
            }
        }
        return op;
    }

    void print(String text) {
        out.println(text.replaceAll(ChatColor.COLOR_CHAR + ".", ""));
    }

    void printInventory(StandInPlayer player, Inventory inventory) {
        print(player.getName() + " opened '" + inventory.getName() + "'");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                List<String> lore = item.getItemMeta().getLore();
                print("  slot " + slot + ": " + item.getType() + " '" + item.getItemMeta().getDisplayName() + "'"
                    + (lore == null ? "" : " " + lore));
            }
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        // Asking for any name makes that player join here, whereas Bukkit hands back an offline
        // player without anyone joining.
        return player(name);
    }

    /** Any world name is a world, made on first use. */
    @Override
    public World getWorld(String name) {
        // Bukkit gives null for a world name that is not loaded, instead of making one.
        World world = worlds.get(name);
        if (world == null) {
            world = new World(name);
            worlds.put(name, world);
        }
        return world;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped here, while Bukkit keeps it as the inventory's holder.
        return new Inventory(size, title);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void disablePlugin(Plugin toDisable) {
        // Bukkit also cancels the plug-in's tasks and unregisters its listeners and services here;
        // this only runs onDisable, so its tasks and handlers stay listed and are just skipped
        // while it is disabled.
        if (toDisable.isEnabled()) {
            try {
                ((JavaPlugin) toDisable).setEnabled(false);
            } catch (Throwable ex) {
                LOG.log(Level.SEVERE, "Error occurred while disabling " + toDisable.getDescription().getName(), ex);
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        // Only public methods are found here; Bukkit also registers the listener class's own
        // non-public @EventHandler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.add(new Handler(listener, method, owner));
            }
        }
    }

    @Override
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        Object provider = services.get(service);
        return provider == null ? null : new RegisteredServiceProvider<>(service.cast(provider));
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin owner, Runnable runnable, long delay, long period) {
        tasks.add(new Task(owner, runnable, currentTick + delay, period));
        return tasks.size();
    }

    /**
     * Starts the server with the plug-in jar, then reads console lines until "stop" or the end of
     * input: "&lt;player&gt; cm ...", "console cm ...", "op", "money", "move", "where", "give", "click", "wait".
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        if (args.length == 0) {
            System.err.println("Usage: java -jar stubs/target/stubs.jar <plug-in jar> [--no-economy]");
            System.exit(2);
        }
        StandInServer server = new StandInServer(System.out, !Arrays.asList(args).contains("--no-economy"));
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        server.load(loader, new File("plugins"));

        final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException ex) {
                LOG.log(Level.SEVERE, null, ex);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();

        long started = System.currentTimeMillis();
        while (true) {
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            server.tick((System.currentTimeMillis() - started) / 50 - server.currentTick);
            if (line == null) {
                continue;
            }
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].equals("stop")) {
                    break;
                } else if (words[0].equals("wait")) {
                    long until = System.currentTimeMillis() + (long) (Double.parseDouble(words[1]) * 1000);
                    while (System.currentTimeMillis() < until) {
                        Thread.sleep(50);
                        server.tick((System.currentTimeMillis() - started) / 50 - server.currentTick);
                    }
                } else if (!words[0].isEmpty() && !words[0].startsWith("#")) {
                    server.console(words, line.trim());
                }
            } catch (RuntimeException ex) {
                System.out.println("Cannot run '" + line + "': " + ex);
            }
        }
        server.stop();
        System.exit(0);
    }

    private void console(String[] words, String line) {
        String rest = line.substring(words[0].length()).trim();
        switch (words[0]) {
            case "op":
                player(words[1]).setOp(true);
                print("Made " + words[1] + " a server operator");
                break;
            case "money":
                if (words.length > 2) {
                    economy.setBalance(words[1], Double.parseDouble(words[2]));
                }
                print(words[1] + " has " + economy.getBalance(player(words[1])));
                break;
            case "move":
                player(words[1]).teleport(new Location(getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                    Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7])));
                // fall through: show where the player now stands
            case "where":
                Location at = player(words[1]).getLocation();
                print(words[1] + " is at " + at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ()
                    + " " + at.getYaw() + " " + at.getPitch());
                break;
            case "give":
                Inventory own = player(words[1]).getInventory();
                for (int slot = 0; slot < own.getSize(); slot++) {
                    if (own.getItem(slot) == null) {
                        own.setItem(slot, new ItemStack(Material.valueOf(words[2])));
                        print("Gave " + words[1] + " " + words[2] + " in own slot " + slot);
                        break;
                    }
                }
                break;
            case "click":
                click(player(words[1]), Integer.parseInt(words[2]));
                break;
            case "console":
                dispatch(console, rest);
                break;
            default:
                dispatch(player(words[0]), rest);
        }
    }

    private static final class Handler {

        private final Listener listener;
        private final Method method;
        private final Plugin plugin;

        private Handler(Listener listener, Method method, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
        }
    }

    private static final class Task {

        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long next;

        private Task(Plugin plugin, Runnable runnable, long next, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
