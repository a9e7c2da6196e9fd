/*
 * Drives the inventory menus: each test opens them with "cm menu", clicks slots through the
 * server, then reads item names and lore from the opened inventory and checks the database. Each
 * path starts from the company list, where slot 0 holds the player's company, and goes on to the
 * edit menu, whose slots lead to staff (21), requests (4) and contracts (5). After a click that
 * ends in an action, the menus are opened again from "cm menu" before the next path.
 */
package cz.belbedor.companiesmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import stubs.StandInPlayer;

/** The inventory menu, clicked through as a player does. */
class MenuTest extends ServerHarness {

    /**
     * Returns the display name of the item in that slot of the inventory the player has open, with
     * colour codes stripped.
     */
    String item(StandInPlayer player, int slot) {
        return plain(player.getOpenedInventory().getItem(slot).getItemMeta().getDisplayName());
    }

    /**
     * Reads only the first lore line.
     */
    String lore(StandInPlayer player, int slot) {
        return plain(player.getOpenedInventory().getItem(slot).getItemMeta().getLore().get(0));
    }

    @Test
    void companyMenuLeadsToTheStaffMenuAndPromotes() throws Exception {
        StandInPlayer alice = acme();
        hire("Bob", "Acme", "Alice");
        run(alice, "cm menu");
        Inventory menu = alice.getOpenedInventory();
        assertEquals(text("MENU_COMP"), menu.getName());
        assertEquals("Acme", item(alice, 0));
        // The member count includes the owner, so Alice and Bob make 2.
        assertEquals(label("MENU_NUMBER_OF_MEMBERS") + "2", lore(alice, 0));
        server.click(alice, 0);
        assertEquals(text("MENU_EDIT"), alice.getOpenedInventory().getName());
        assertEquals(label("MENU_COMPANY_CAPITAL") + "60000.0 $$$", item(alice, 31));
        // Slot 22 ends with the deposit help as the latest chat message.
        server.click(alice, 22);
        assertEquals(msg("DEPOSIT_HELP"), plain(alice.getMessages().get(alice.getMessages().size() - 1)));
        run(alice, "cm menu");
        server.click(alice, 0);
        server.click(alice, 21);
        assertEquals(text("MENU_STAFF"), alice.getOpenedInventory().getName());
        // In the staff list, slot 2 holds the owner and the first other member comes at slot 3.
        assertEquals("Bob", item(alice, 3));
        server.click(alice, 3);
        assertEquals(text("MENU_STAFF_DETAIL"), alice.getOpenedInventory().getName());
        assertEquals("Bob", item(alice, 0));
        alice.getInventory().setItem(0, new ItemStack(Material.EMERALD_BLOCK));
        // The emerald block placed in Alice's own inventory and a click at slot 54 must leave Bob
        // at rank 1.
        server.click(alice, 54);
        assertEquals("1", sql("SELECT `rank` FROM cs_staff WHERE name = ?", "Bob"));
        run(alice, "cm menu");
        server.click(alice, 0);
        server.click(alice, 21);
        server.click(alice, 3);
        // Slot 29 of the staff detail promotes Bob, raising his rank from 1 to 2.
        server.click(alice, 29);
        assertEquals(msg("STAFF_PROMOTED") + "Bob", plain(alice.getMessages().get(alice.getMessages().size() - 1)));
        assertEquals("2", sql("SELECT `rank` FROM cs_staff WHERE name = ?", "Bob"));
    }

    @Test
    void requestsMenuAcceptsARequest() throws Exception {
        StandInPlayer alice = acme();
        run(alice, "cm hiring Acme true");
        run(server.player("Carol"), "cm join Acme hire me");
        run(alice, "cm menu");
        server.click(alice, 0);
        server.click(alice, 4);
        assertEquals(text("MENU_REQUESTS"), alice.getOpenedInventory().getName());
        assertEquals("Carol", item(alice, 2));
        server.click(alice, 2);
        assertEquals(text("MENU_REQUESTS_DETAIL"), alice.getOpenedInventory().getName());
        // Slot 34 of the request detail carries the request text as lore, with its leading space.
        assertEquals(" hire me", lore(alice, 34));
        // Slot 29 accepts the request: Carol becomes rank 1 and her request row is deleted.
        server.click(alice, 29);
        assertEquals("1", sql("SELECT `rank` FROM cs_staff WHERE name = ?", "Carol"));
        assertEquals("0", sql("SELECT COUNT(*) FROM cs_jobReq"));
    }

    @Test
    void contractsMenuLetsTheClientAcceptAndShowsTheProviderItsState() throws Exception {
        StandInPlayer dave = acmeAndBetaWithContract();
        StandInPlayer alice = server.player("Alice");
        run(alice, "cm menu");
        server.click(alice, 0);
        server.click(alice, 5);
        server.click(alice, 2);
        // The provider's detail view shows the waiting state at slot 30.
        assertEquals(label("CONTRACT_WAITING"), item(alice, 30));

        run(dave, "cm menu");
        server.click(dave, 0);
        server.click(dave, 5);
        assertEquals(text("MENU_CONTRACTS"), dave.getOpenedInventory().getName());
        assertEquals("$$$ 300.0 State: Waiting", lore(dave, 2));
        server.click(dave, 2);
        assertEquals(text("MENU_CONTRACTS_DETAIL"), dave.getOpenedInventory().getName());
        // Slot 3's lore tells the viewer's side of the contract, and Dave's Beta is the client.
        assertEquals("Client", lore(dave, 3));
        // Slot 29 accepts for the client, which pays Acme the 300.
        server.click(dave, 29);
        assertEquals("1", sql("SELECT accepted FROM cs_contracts WHERE name = ?", "c1"));
        assertEquals("300.0", sql("SELECT money FROM cs_companies WHERE name = ?", "Acme"));
    }

    @Test
    void playersInTheMenusAtOnceEachKeepTheirOwnCompany() throws Exception {
        StandInPlayer dave = acmeAndBetaWithContract();
        StandInPlayer alice = server.player("Alice");
        run(alice, "cm menu");
        run(dave, "cm menu");
        server.click(alice, 0);
        // Dave's click between Alice's clicks must not change the company Alice's menus work on.
        // Slot 0 still shows Acme and slot 2 shows her own name.
        server.click(dave, 0);
        server.click(alice, 21);
        assertEquals("Acme", item(alice, 0));
        assertEquals("Alice", item(alice, 2));
    }
}
