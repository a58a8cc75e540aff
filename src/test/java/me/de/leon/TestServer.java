package me.de.leon;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;

/**
 * Starts the stand-in server with the plug-in in a fresh folder, as the console does, feeds it
 * console verbs and keeps what it prints. The statistics table is dropped first.
 */
public class TestServer {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    public final CraftServer server;

    /** Extra arguments are lines of server.properties. */
    public TestServer(Path folder, String... properties) throws Exception {
        sql("DROP TABLE IF EXISTS TTT");
        Files.write(folder.resolve("server.properties"), Arrays.asList(properties));
        server = new CraftServer(folder.toFile(), new PrintStream(printed, true, "UTF-8"));
        server.loadPlugin();
    }

    public TestServer run(String... verbs) {
        for (String verb : verbs) {
            Main.execute(server, verb);
        }
        return this;
    }

    /** What was printed since the last call. */
    public String printed() {
        String text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        printed.reset();
        return text;
    }

    public Player player(String name) {
        return server.getPlayer(name);
    }

    /**
     * Players p1 (admin, may start) to pN join, spawn i at (10 * i, 64, 0); the round runs until the
     * teams are drawn. Returns what was printed.
     */
    public String startRound(int players) {
        for (int i = 1; i <= players; i++) {
            run("join p" + i + (i == 1 ? " TTT.admin ttt.start" : ""), "move p1 " + i * 10 + " 64 0", "cmd p1 setspawn " + i);
        }
        return run("cmd p1 start", "tick 41").printed();
    }

    /** The players whose printed lines end with the text. */
    public static List<String> told(String printed, String text) {
        List<String> names = new ArrayList<>();
        for (String line : printed.split("\n")) {
            if (line.endsWith(text)) {
                names.add(line.substring(1, line.indexOf(']')));
            }
        }
        return names;
    }

    /** Writes the plug-in's config: the shipped defaults and more YAML. */
    public static void config(Path folder, String yaml) throws IOException {
        Path config = Files.createDirectories(folder.resolve("plugins/TTT")).resolve("config.yml");
        try (InputStream defaults = TestServer.class.getResourceAsStream("/config.yml")) {
            Files.copy(defaults, config);
        }
        Files.write(config, yaml.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
    }

    public static void sql(String statement, Object... values) throws SQLException {
        try (Connection c = connect(); PreparedStatement ps = c.prepareStatement(statement)) {
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            ps.execute();
        }
    }

    /** A column of the player's row, or -1 when there is none. */
    public static int stat(String name, String column) throws SQLException {
        try (Connection c = connect(); PreparedStatement ps = c.prepareStatement("SELECT " + column + " FROM TTT WHERE UUID = ?")) {
            ps.setString(1, Player.offlineUUID(name).toString());
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getInt(1) : -1;
        }
    }

    private static Connection connect() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://localhost:3306/ttt", "ttt", "ttt");
    }
}
