/*
 * Covers the plug-in's life on the server: what enable writes to the data folder and the database,
 * how it fails without an economy or a database, what disable prints, how the timed salary task
 * pays and dissolves, and what a second start reads back. start() stops any running server and
 * enables a new one on the same data folder and tables. These are emptied only before each test,
 * so a restart sees the earlier state.
 */
package cz.belbedor.companiesmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

import stubs.StandInPlayer;

/** Enable, disable, the salary task; and what a restart loads back. */
class StartStopTest extends ServerHarness {

    @Test
    void enableWritesDefaultFilesCreatesTablesAndRegistersCommand() throws Exception {
        start();
        assertTrue(plugin.isEnabled());
        // A fresh config gets the defaults, and lastCheck starts as EMPTY until the first salary
        // run.
        assertTrue(read("config.yml").contains("maxCompaniesOwned: 5"));
        assertTrue(read("config.yml").contains("lastCheck: EMPTY"));
        assertTrue(read("dbconfig.yml").contains("database: " + DB_NAME));
        assertTrue(read("messages.yml").contains("COMPANY_CREATED:"));
        assertEquals("0", sql("SELECT COUNT(*) FROM cs_reviews"));
        assertTrue(run(server.player("Alice"), "cm version").contains("version"));
    }

    @Test
    void enableKeepsEditedValuesAndWipesTheOldConfigLayout() throws Exception {
        // Files written before the start are kept: values already present stay, and missing keys
        // are added with their defaults.
        write("config.yml", "maxCompaniesOwned: 1\n");
        write("messages.yml", "REQUEST_SENT: '&aSent!'\n");
        start();
        assertTrue(read("config.yml").contains("maxCompaniesOwned: 1"));
        assertTrue(read("config.yml").contains("minDefaultCapital: 50000"));
        assertEquals("&aSent!", plugin.getMessages().getString("REQUEST_SENT"));
        assertTrue(read("messages.yml").contains("COMPANY_CREATED:"));

        server.stop();
        // A config that holds minDayRepayments is replaced whole with the defaults, so
        // maxCompaniesOwned returns to 5.
        write("config.yml", "maxCompaniesOwned: 1\nminDayRepayments: 3\n");
        start();
        assertTrue(read("config.yml").contains("maxCompaniesOwned: 5"));
        assertFalse(read("config.yml").contains("minDayRepayments"));
    }

    @Test
    void enableWithoutEconomyDisablesBeforeWritingFiles() throws Exception {
        start(false, DB_PORT);
        assertFalse(plugin.isEnabled());
        // The first log line is the notice about the missing economy, and no config is written.
        assertEquals("[CompaniesManager] - Disabled due to no Vault dependency found!", log.get(0));
        assertFalse(dataFile("config.yml").exists());
        // With the plug-in disabled, its command ends in the server's generic error.
        assertEquals("An internal error occurred while attempting to perform this command", run(server.player("Alice"), "cm version"));
    }

    @Test
    void enableWithUnreachableDatabaseDisables() throws Exception {
        // Port 1 gives a database that cannot be reached.
        start(true, "1");
        assertFalse(plugin.isEnabled());
        assertTrue(log.get(0).contains("cannot connect to the database"));
    }

    @Test
    void disablePrintsSavedAndDisabled() throws Exception {
        start();
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Disable prints to System.out, so it is swapped for a buffer and restored in finally, so
        // that later output does not keep going into the buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            server.stop();
        } finally {
            System.setOut(console);
        }
        assertFalse(plugin.isEnabled());
        assertTrue(printed.toString().contains("All data saved!"));
        assertTrue(printed.toString().contains("Plugin disabled!"));
    }

    @Test
    void salaryTaskPaysEachPeriodAndDissolvesACompanyThatCannotPay() throws Exception {
        StandInPlayer alice = acme();
        hire("Bob", "Acme", "Alice");
        run(alice, "cm setSalary Acme Bob 300");
        run(alice, "cm deposit Acme 500");
        // The salary task pays on the 300th tick: after 299 ticks Bob has nothing, and after one
        // more he has his 300.
        server.tick(299);
        assertEquals(0, balance("Bob"));
        server.tick(1);
        assertEquals(300, balance("Bob"));
        // Acme's 500 less Bob's 300 leaves 200, and lastCheck no longer reads EMPTY.
        assertEquals("200.0", sql("SELECT money FROM cs_companies WHERE name = ?", "Acme"));
        assertFalse(read("config.yml").contains("EMPTY"));

        server.tick(300);
        // The next 300 ticks pay nothing, because checkingPeriod has not passed since lastCheck.
        assertEquals(300, balance("Bob"), "not again before checkingPeriod has passed");
        // Setting lastCheck to 0 makes the period count as passed on the next run.
        plugin.getConfig().set("lastCheck", 0);
        server.tick(300);
        // Acme holds 200 but owes 300, so Bob gets the 200 and the company is dissolved together
        // with its staff.
        assertEquals(500, balance("Bob"), "the 200 left are paid out");
        assertNull(plugin.getCompanyManager().getCompanyByName("Acme"));
        assertEquals("0", sql("SELECT COUNT(*) FROM cs_staff"));
        assertEquals("0", sql("SELECT COUNT(*) FROM cs_companies"));
    }

    @Test
    void restartLoadsEveryTableBack() throws Exception {
        StandInPlayer alice = acme();
        hire("Bob", "Acme", "Alice");
        run(alice, "cm promote Acme Bob");
        run(server.player("Carol"), "cm join Acme let me in");
        // The lobby is taken from Alice's position, so the world, coordinates, yaw and pitch must
        // all survive the restart.
        alice.teleport(new Location(server.getWorld("world"), 10.5, 70, -3, 90, 10));
        run(alice, "cm setLobby Acme");
        // A company may hold a contract with itself, and this one only has to load back.
        run(alice, "cm contract c1 Acme Acme 10 some work");
        run(alice, "cm review Acme 7 fine");

        // A second start stops this server and enables a new one, which has only the tables and
        // files to load from.
        start();
        alice = server.player("Alice");
        assertTrue(run(alice, "cm info Acme").contains("Employees: 2"));
        assertTrue(run(alice, "cm staff Acme").contains("Bob -  MANAGER"));
        assertTrue(run(alice, "cm requests Acme").contains("Carol -   let me in"));
        assertTrue(run(alice, "cm contractDetail c1").contains("Money: 10.0"));
        assertTrue(run(alice, "cm reviewDetail Alice Acme").contains("Points: 7/10"));
        assertEquals(msg("PLAYER_TELEPORTED") + "Acme", run(alice, "cm tp Acme"));
        Location at = alice.getLocation();
        // Teleporting to the loaded lobby puts Alice at exactly the stored location.
        assertEquals("world 10.5 70.0 -3.0 90.0 10.0", at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ() + " " + at.getYaw() + " " + at.getPitch());
    }
}
