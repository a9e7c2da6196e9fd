/* Stand-in for the Bukkit API (not served by any registry here): only the members the plug-in calls. */
package org.bukkit.plugin;

public interface ServicesManager {

    /** The registered provider of the service, or null when none is. */
    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
