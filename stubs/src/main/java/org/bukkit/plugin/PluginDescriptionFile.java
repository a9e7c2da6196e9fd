/* Stand-in for the Bukkit API (not served by any registry here): only the members the plug-in calls. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What a plug-in's plugin.yml declares. */
public class PluginDescriptionFile {

    private final Map<String, Object> map;

    public PluginDescriptionFile(InputStream stream) {
        this.map = new Yaml().load(stream);
    }

    public String getName() {
        return String.valueOf(map.get("name"));
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return String.valueOf(map.get("main"));
    }

    /** Each command with its settings (description, usage). */
    public Map<String, Map<String, Object>> getCommands() {
        return section("commands");
    }

    /** Each permission node with its settings (default). */
    public Map<String, Map<String, Object>> getPermissions() {
        return section("permissions");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Map<String, Object>> section(String key) {
        Object section = map.get(key);
        return section == null ? Collections.<String, Map<String, Object>>emptyMap() : (Map<String, Map<String, Object>>) section;
    }
}
