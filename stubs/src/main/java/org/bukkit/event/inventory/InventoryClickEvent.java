/* Stand-in for the Bukkit API (not served by any registry here): only the members the plug-in calls. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A click on one slot of the window a player has open: the opened inventory on top, the player's
 * own below it. Raw slots count on from the top inventory's last slot into the player's own.
 */
public class InventoryClickEvent {

    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final Inventory bottom;
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, Inventory bottom, int rawSlot) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.bottom = bottom;
        this.rawSlot = rawSlot;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /** The item in the clicked slot, null for an empty slot. */
    public ItemStack getCurrentItem() {
        return rawSlot < inventory.getSize() ? inventory.getItem(rawSlot) : bottom.getItem(rawSlot - inventory.getSize());
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
