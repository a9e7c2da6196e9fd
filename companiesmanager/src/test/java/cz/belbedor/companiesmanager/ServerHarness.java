package cz.belbedor.companiesmanager;

import cz.belbedor.companiesmanager.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import stubs.StandInPlayer;
import stubs.StandInSender;
import stubs.StandInServer;

/**
 * Starts the server stand-in with the plug-in from its plugin.yml, on an empty database and a fresh
 * data folder, and types commands as its players.
 */
abstract class ServerHarness {

    static final String DB_PORT = System.getProperty("cm.db.port", "3306");
    static final String DB_NAME = System.getProperty("cm.db.name", "companiesmanager");
    static final String DB_USER = System.getProperty("cm.db.user", "cm");
    static final String DB_PASSWORD = System.getProperty("cm.db.password", "cm");

    /** Held here so that the logger the plug-in writes to stays the one that has the handler. */
    private static final Logger SERVER_LOG = Logger.getLogger("Minecraft");

    @TempDir
    File plugins;
    StandInServer server;
    CompaniesManager plugin;
    final List<String> log = new ArrayList<>();
    private final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @BeforeEach
    void emptyDatabase() throws SQLException {
        SERVER_LOG.addHandler(logHandler);
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            statement.executeUpdate("DROP TABLE IF EXISTS cs_companies, cs_staff, cs_jobReq, cs_contracts, cs_reviews");
        }
    }

    @AfterEach
    void stopServer() {
        SERVER_LOG.removeHandler(logHandler);
        if (server != null) {
            server.stop();
        }
    }

    /** Starts (or starts again) with the economy and the test database. */
    void start() throws Exception {
        start(true, DB_PORT);
    }

    void start(boolean economy, String dbPort) throws Exception {
        if (server != null) {
            server.stop();
        }
        write("dbconfig.yml", "host: localhost\nport: '" + dbPort + "'\ndatabase: " + DB_NAME + "\nuser: " + DB_USER + "\npassword: " + DB_PASSWORD + "\n");
        server = new StandInServer(System.out, economy);
        plugin = (CompaniesManager) server.load(getClass().getClassLoader(), plugins);
    }

    /** Alice (100000 $) owns Acme, founded with a capital of 60000. */
    StandInPlayer acme() throws Exception {
        start();
        StandInPlayer alice = player("Alice", 100000);
        run(alice, "cm create Acme 60000");
        return alice;
    }

    /** The player joins the company through a request that its owner accepts. */
    StandInPlayer hire(String name, String company, String owner) {
        run(server.player(owner), "cm hiring " + company + " true");
        StandInPlayer member = server.player(name);
        run(member, "cm join " + company + " hello");
        run(server.player(owner), "cm requestAccept " + company + " " + name);
        return member;
    }

    /** Dave owns Beta, which holds 1000 $, and Acme offers Beta the contract c1 for 300 $. */
    StandInPlayer acmeAndBetaWithContract() throws Exception {
        StandInPlayer alice = acme();
        StandInPlayer dave = player("Dave", 100000);
        run(dave, "cm create Beta 60000");
        run(dave, "cm deposit Beta 1000");
        run(alice, "cm contract c1 Acme Beta 300 build a house");
        return dave;
    }

    StandInPlayer player(String name, double money) {
        server.getEconomy().setBalance(name, money);
        return server.player(name);
    }

    /** Runs the command as the sender and returns the messages it received, one a line, without colours. */
    String run(StandInSender sender, String command) {
        sender.getMessages().clear();
        server.dispatch(sender, command);
        return plain(String.join("\n", sender.getMessages()));
    }

    /** What a player reads for a message key: the prefix and the key's text, without colours. */
    String msg(String key) {
        return plain(Utils.colorizer(plugin.getMessages().getString("PREFIX") + plugin.getMessages().getString(key)));
    }

    String text(String key) {
        return plugin.getMessages().getString(key);
    }

    /** A key's text as an item shows it: colorized, read without colours. */
    String label(String key) {
        return plain(Utils.colorizer(text(key)));
    }

    static String plain(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    double balance(String player) {
        return server.getEconomy().getBalance(server.player(player));
    }

    File dataFile(String name) {
        return new File(new File(plugins, "CompaniesManager"), name);
    }

    void write(String name, String text) throws IOException {
        dataFile(name).getParentFile().mkdirs();
        Files.write(dataFile(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataFile(name).toPath()), StandardCharsets.UTF_8);
    }

    /** The first column of the first row the query gives, or null. */
    static String sql(String query, String... params) throws SQLException {
        try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(query)) {
            for (int i = 0; i < params.length; i++) {
                statement.setString(i + 1, params[i]);
            }
            ResultSet result = statement.executeQuery();
            return result.next() ? result.getString(1) : null;
        }
    }

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://localhost:" + DB_PORT + "/" + DB_NAME, DB_USER, DB_PASSWORD);
    }
}
