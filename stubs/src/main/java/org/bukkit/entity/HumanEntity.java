/* Stand-in for the Bukkit API (not served by any registry here): only the members the plug-in calls. */
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity {

    String getName();

    void openInventory(Inventory inventory);

    void closeInventory();
}
