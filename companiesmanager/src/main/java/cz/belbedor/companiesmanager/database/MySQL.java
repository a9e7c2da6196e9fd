package cz.belbedor.companiesmanager.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * One connection to the MySQL database named in dbconfig.yml. The managers open it before each
 * statement and close it after; opening an open connection returns it.
 */
public class MySQL {

    private final String host;
    private final String port;
    private final String database;
    private final String user;
    private final String password;
    private Connection connection;

    public MySQL(String host, String port, String database, String user, String password) {
        this.host = host;
        this.port = port;
        this.database = database;
        this.user = user;
        this.password = password;
    }

    /**
     * Opens the connection through the MySQL JDBC driver, unless it is open already
     *
     * @return the open connection
     * @throws SQLException
     * @throws ClassNotFoundException when the driver is missing
     */
    public Connection openConnection() throws SQLException, ClassNotFoundException {
        if (connection != null && !connection.isClosed()) {
            return connection;
        }
        Class.forName("com.mysql.cj.jdbc.Driver");
        connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
        return connection;
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * Closes the connection, if one was opened
     *
     * @throws SQLException
     */
    public void closeConnection() throws SQLException {
        if (connection != null) {
            connection.close();
        }
    }
}
