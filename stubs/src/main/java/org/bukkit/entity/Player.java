/* Stand-in for the Bukkit API (not served by any registry here): only the members the plug-in calls. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender {

    @Override
    String getName();

    /** A copy of where the player stands. */
    Location getLocation();

    boolean teleport(Location location);
}
