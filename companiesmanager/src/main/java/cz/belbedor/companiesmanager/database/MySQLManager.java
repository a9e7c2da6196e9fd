/*
 * Opens the plugin's MySQL connection from the database config and creates the five cs_ tables if
 * they are absent. The model managers later reach the same MySQL object through getDb and open and
 * close it around each query, so setup must run before any of them is constructed, because db
 * stays null until then.
 */
package cz.belbedor.companiesmanager.database;

import cz.belbedor.companiesmanager.CompaniesManager;

import java.sql.SQLException;
import java.sql.Statement;

public class MySQLManager {

    /**
     * The field initializers below read their settings through this instance from getInstance,
     * because they run before the constructor body assigns its argument.
     */
    private CompaniesManager plugin = CompaniesManager.getInstance();

    /**
     * Each value is read once, when the object is built, from the keys host, port, user, password
     * and database, so later config changes are not seen.
     */
    private final String host = plugin.getDatabaseCfg().getString("host"),
        port = plugin.getDatabaseCfg().getString("port"),
        user = plugin.getDatabaseCfg().getString("user"),
        pass = plugin.getDatabaseCfg().getString("password"),
        name = plugin.getDatabaseCfg().getString("database");

    private MySQL db;

    public MySQLManager(CompaniesManager plugin) {
        this.plugin = plugin;
    }

    public void setup() throws SQLException, ClassNotFoundException {
        this.db = new MySQL(host, port, name, user, pass);
        this.db.openConnection();
        try (Statement statement = this.db.getConnection().createStatement()) {
        	// The trading and hiring columns hold the 1 or 0 that CompanyManager writes for its
        	// booleans, and the capital column holds Company's defaultCapital.
        	statement.executeUpdate("CREATE TABLE IF NOT EXISTS `cs_companies` (`name` varchar(32), `capital` DOUBLE(40,0), `money` DOUBLE(40,0), `value` DOUBLE(40,0), `trading` int, `hiring` int, `location` varchar(128))");
        	statement.executeUpdate("CREATE TABLE IF NOT EXISTS `cs_staff` (`name` varchar(32), `salary` DOUBLE(40,0), `rank` int, `companyName` varchar(32))");
        	statement.executeUpdate("CREATE TABLE IF NOT EXISTS `cs_jobReq` (`name` varchar(32), `companyName` varchar(32), `text` varchar(32))");
        	statement.executeUpdate("CREATE TABLE IF NOT EXISTS `cs_contracts` (`name` varchar(32), `provider` varchar(32), `client` varchar(32), `text` varchar(128), `money` DOUBLE(40,0), `accepted` int)");
        	statement.executeUpdate("CREATE TABLE IF NOT EXISTS `cs_reviews` (`playerName` varchar(32), `companyName` varchar(32), `points` int, `text` varchar(128))");
        }
    }

	public void closeConnection() throws SQLException {
		this.db.closeConnection();
	}

    public MySQL getDb() {
        return this.db;
    }

}
