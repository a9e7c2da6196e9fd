/* Part of the stand-in for the Minecraft server that loads the plug-in; no real server is rebuilt here. */
package stubs;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class StandInPlayer extends StandInSender implements Player {

    private Location location;
    private Inventory openedInventory;
    private final Inventory inventory = new Inventory(36, "Inventory");

    public StandInPlayer(StandInServer server, String name, Location location) {
        super(server, name, false);
        this.location = location;
    }

    @Override
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    @Override
    public boolean teleport(Location location) {
        this.location = new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        return true;
    }

    @Override
    public void openInventory(Inventory inventory) {
        openedInventory = inventory;
        server.printInventory(this, inventory);
    }

    @Override
    public void closeInventory() {
        openedInventory = null;
    }

    /** The player's own inventory, shown below any inventory the player opens. */
    public Inventory getInventory() {
        return inventory;
    }

    /** The inventory this player has open, or null. */
    public Inventory getOpenedInventory() {
        return openedInventory;
    }
}
