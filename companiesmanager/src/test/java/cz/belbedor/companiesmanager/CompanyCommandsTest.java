/*
 * Drives the plugin through /cm commands run by players and the console inside ServerHarness, then
 * checks the chat replies, player balances and rows in cs_companies and cs_staff. Most tests begin
 * with start() or a helper such as acme(). Writing config.yml before start() sets the
 * configuration the plugin loads. Expected texts are built from message key names with msg().
 */
package cz.belbedor.companiesmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

import stubs.StandInPlayer;

/** Help, version, reload, companies and their money. */
class CompanyCommandsTest extends ServerHarness {

    @Test
    void helpPages() throws Exception {
        start();
        StandInPlayer alice = server.player("Alice");
        // A bare /cm has no arguments and falls through to help page 1. help with a page number
        // from 1 to 6 shows that page.
        assertTrue(run(alice, "cm").contains("Help page 1"));
        for (int page = 1; page <= 6; page++) {
            assertTrue(run(alice, "cm help " + page).contains("Help page " + page));
        }
        assertTrue(run(server.getConsole(), "cm").contains("Help page 1"));
    }

    @Test
    void versionForPlayerAndConsole() throws Exception {
        start();
        // Clearing first makes get(0) this command's reply rather than anything the console
        // received earlier.
        server.getConsole().getMessages().clear();
        server.dispatch(server.player("Alice"), "cm version");
        assertEquals("\u00a7bYou are using CompaniesManager version: 1.0", server.player("Alice").getMessages().get(0));
        server.dispatch(server.getConsole(), "cm version");
        assertEquals("You are using CompaniesManager version: 1.0", server.getConsole().getMessages().get(0));
    }

    @Test
    void reloadRereadsConfigAndMessages() throws Exception {
        start();
        StandInPlayer admin = server.player("Admin");
        admin.setOp(true);
        // Both files are edited on disk after start, so the new RELOAD text and the
        // maxBalanceLimit of 7 can only appear if reload reads both files again.
        write("messages.yml", read("messages.yml").replaceAll("RELOAD: .*", "RELOAD: Reloaded!"));
        write("config.yml", read("config.yml").replace("maxBalanceLimit: 100000000", "maxBalanceLimit: 7"));
        assertEquals("[CompaniesManager] Reloaded!", run(admin, "cm reload"));
        assertEquals(7, plugin.getConfig().getInt("maxBalanceLimit"));
    }

    @Test
    void createTakesTheCapitalAndMakesTheFounderOwner() throws Exception {
        // Written before start(), this limits each player to one owned company, which makes
        // Alice's later Beta attempt fail.
        write("config.yml", "maxCompaniesOwned: 1\n");
        start();
        StandInPlayer alice = player("Alice", 100000);
        assertEquals(msg("COMPANY_CREATED"), run(alice, "cm create Acme 60000"));
        // Alice starts with 100000 and pays the 60000 capital, leaving 40000. The new row has
        // value 60000, money 0 and hiring 0.
        assertEquals(40000, balance("Alice"));
        assertEquals("60000.0", sql("SELECT value FROM cs_companies WHERE name = ? AND capital = 60000 AND money = 0 AND hiring = 0", "Acme"));
        assertEquals("4", sql("SELECT `rank` FROM cs_staff WHERE name = ? AND companyName = ?", "Alice", "Acme"));
        // Lower-case acme collides with Acme, so company names are compared without regard to
        // case.
        assertEquals(msg("COMPANY_ALREADY_EXISTS"), run(alice, "cm create acme 60000"));
        assertEquals(msg("MAX_OWNED_COMPANIES_LIMIT_REACHED"), run(alice, "cm create Beta 60000"));
        StandInPlayer bob = player("Bob", 1000000);
        // 49999 is one below the minimum capital of 50000 that the reply names.
        assertEquals(msg("CAPITAL_TOO_LOW") + " 50000", run(bob, "cm create Beta 49999"));
        assertEquals(msg("NOT_ENOUGH_MONEY"), run(player("Carol", 10), "cm create Beta 60000"));
        // A capital that is not a number gets help page 1 rather than an error message.
        assertTrue(run(bob, "cm create Beta lots").contains("Help page 1"));
    }

    @Test
    void removeReturnsCapitalAndMoneyToTheOwner() throws Exception {
        StandInPlayer alice = acme();
        run(alice, "cm deposit Acme 1000");
        StandInPlayer bob = hire("Bob", "Acme", "Alice");
        assertEquals(msg("NOT_OWNER"), run(bob, "cm remove Acme"));
        assertEquals(msg("COMPANY_DELETED"), run(alice, "cm remove Acme"));
        // Alice had 40000 after creating the company and paid 1000 in, then got back the 60000
        // capital plus the 1000 balance: 40000 - 1000 + 61000 = 100000.
        assertEquals(100000, balance("Alice"));
        assertEquals("0", sql("SELECT COUNT(*) FROM cs_staff"));
        assertEquals("0", sql("SELECT COUNT(*) FROM cs_companies"));
        assertEquals(msg("COMPANY_DOESNT_EXIST"), run(alice, "cm remove Acme"));
    }

    @Test
    void companiesListsNameValueAndOwner() throws Exception {
        StandInPlayer alice = acme();
        player("Bob", 100000);
        run(server.player("Bob"), "cm create Beta 70000");
        String list = run(alice, "cm companies");
        // Each line shows name, value and owner. With nothing deposited, the value equals the
        // capital.
        assertTrue(list.contains("Acme -  60000.0 $$$ - Alice"));
        assertTrue(list.contains("Beta -  70000.0 $$$ - Bob"));
    }

    @Test
    void infoShowsNameOwnerCapitalHiringAndEmployees() throws Exception {
        StandInPlayer alice = acme();
        hire("Bob", "Acme", "Alice");
        // Employees is 2 for Alice and Bob, so the owner counts as an employee.
        assertTrue(run(alice, "cm info Acme").contains("Name: Acme\nOwner: Alice\nCapital: 60000.0\nHiring: true\nEmployees: 2\n"));
        assertEquals(msg("COMPANY_DOESNT_EXIST"), run(alice, "cm info Nope"));
    }

    @Test
    void ownerNamesTheOwner() throws Exception {
        StandInPlayer alice = acme();
        assertTrue(run(server.player("Bob"), "cm owner acme").endsWith("The owner of the company 'Acme' is 'Alice'"));
    }

    @Test
    void balanceValueAndCapital() throws Exception {
        StandInPlayer alice = acme();
        run(alice, "cm deposit Acme 500");
        assertEquals(msg("COMPANY_BALANCE") + "500.0 $$$", run(alice, "cm balance Acme"));
        // The value is capital plus balance: 60000 + 500 = 60500.
        assertEquals(msg("COMPANY_VALUE") + "60500.0 $$$", run(alice, "cm value Acme"));
        assertEquals(msg("COMPANY_CAPITAL") + "60000.0 $$$", run(alice, "cm capital Acme"));
    }

    @Test
    void hiringIsStored() throws Exception {
        StandInPlayer alice = acme();
        assertEquals(msg("HIRING_CHANGED") + "true", run(alice, "cm hiring Acme true"));
        // true is stored as 1 in the hiring column.
        assertEquals("1", sql("SELECT hiring FROM cs_companies WHERE name = ?", "Acme"));
    }

    @Test
    void depositAndWithdrawMoveMoneyAndValue() throws Exception {
        StandInPlayer alice = acme();
        assertEquals(msg("MONEY_DEPOSITED"), run(alice, "cm deposit Acme 1000"));
        assertEquals(39000, balance("Alice"));
        assertEquals(msg("MONEY_WITHDRAWED"), run(alice, "cm withdraw Acme 400"));
        assertEquals(39400, balance("Alice"));
        // The balance is 1000 - 400 = 600 and the value is 60000 + 600 = 60600, while Alice's
        // 40000 went to 39000 and then 39400.
        assertEquals("600.0", sql("SELECT money FROM cs_companies WHERE name = ? AND value = 60600", "Acme"));
        StandInPlayer bob = hire("Bob", "Acme", "Alice");
        assertEquals(msg("NOT_OWNER"), run(bob, "cm withdraw Acme 1"));
    }

    @Test
    void setLobbyAndTeleport() throws Exception {
        StandInPlayer alice = acme();
        assertEquals(msg("LOCATION_NOT_SET"), run(alice, "cm tp Acme"));
        alice.teleport(new Location(server.getWorld("nether"), 1, 2, 3, 4, 5));
        assertEquals(msg("LOCATION_SET"), run(alice, "cm setLobby Acme"));
        // Alice moves away after setLobby, so Bob landing in the nether at z 3.0 shows that the
        // stored lobby is used rather than Alice's current place. Bob teleports without being a
        // member.
        alice.teleport(new Location(server.getWorld("world"), 0, 64, 0, 0, 0));
        assertEquals(msg("PLAYER_TELEPORTED") + "Acme", run(server.player("Bob"), "cm tp Acme"));
        assertEquals("nether", server.player("Bob").getLocation().getWorld().getName());
        assertEquals(3.0, server.player("Bob").getLocation().getZ());
    }
}
