/*
 * Holds the MySQL login settings and one JDBC connection. connect must run before update or
 * prepare, since both go through that connection. Every SQL error is printed rather than thrown,
 * so callers carry on after a failure.
 */
package me.de.leon.main;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The connection to the statistics database, built from the MySQL settings of config.yml.
 */
public class MySQL {

    private final String host;
    private final int port;
    private final String database;
    private final String user;
    private final String password;
    private Connection connection;

    public MySQL(String host, int port, String database, String user, String password) {
        this.host = host;
        this.port = port;
        this.database = database;
        this.user = user;
        this.password = password;
    }

    public void connect() {
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database
                    + "?autoReconnect=true", user, password);
            System.out.println("[TTT] MySQL verbunden.");
        } catch (SQLException e) {
            // A failed connect is only logged, and connection keeps its previous value, which is
            // null on the first try.
            System.out.println("[TTT] MySQL Verbindung fehlgeschlagen: " + e.getMessage());
        }
    }

    public void update(String qry) {
        // The statement is closed when the block ends, and a failure prints a stack trace, after
        // which the caller goes on.
        try (PreparedStatement statement = prepare(qry)) {
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, after printing the error, when the statement cannot be prepared.
     */
    public PreparedStatement prepare(String qry) {
        try {
            return connection.prepareStatement(qry);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
