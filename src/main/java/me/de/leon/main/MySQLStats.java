package me.de.leon.main;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Look-ups of one row by UUID. Table and column names go into the SQL text, the UUID is a parameter.
 */
public class MySQLStats {

    public boolean getBooleanMethod(String table, String column, String uuid) {
        try (PreparedStatement statement = TTT.getInstance().mysql.prepare("SELECT * FROM " + table + " WHERE " + column + " = ?")) {
            statement.setString(1, uuid);
            return statement.executeQuery().next();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Gives the int of column get, or 0 when there is no such row.
     */
    public Integer getIntMethod(String table, String column, String uuid, String get) {
        try (PreparedStatement statement = TTT.getInstance().mysql.prepare("SELECT " + get + " FROM " + table + " WHERE " + column + " = ?")) {
            statement.setString(1, uuid);
            ResultSet rs = statement.executeQuery();
            if (rs.next()) {
                return rs.getInt(get);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
