/* Stand-in for the Bukkit API (not served by any registry here): only the members the plug-in calls. */
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
