/* Stand-in for the Bukkit API (not served by any registry here): only the members the plug-in calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;
    private boolean enabled;

    /** Called by the server that loads the plug-in, before it is enabled. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), usage == null ? null : usage.toString(), this));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** Called by the server: enabling runs onEnable, disabling runs onDisable. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    public Server getServer() {
        return server;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** The command that plugin.yml declares under that name, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** config.yml of the data folder, read on first use. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }
}
