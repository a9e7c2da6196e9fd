/* Stand-in for the Bukkit API (not served by any registry here): only the members the plug-in calls. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on one slot of the inventory a player has open. */
public class InventoryClickEvent {

    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final int slot;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int slot) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The item in the clicked slot, null for an empty slot. */
    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
