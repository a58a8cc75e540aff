/*
 * Plug-in entry point. onEnable stores the instance, reads MinPlayers and World from config.yml,
 * opens MySQL and makes sure the TTT table exists. It then hooks up five commands, two listeners,
 * the tester and the outgoing BungeeCord channel. Other classes reach the shared helpers through
 * getInstance().
 */
package me.de.leon.main;

import me.de.leon.Commands.SetLobby;
import me.de.leon.Commands.SetSpawn;
import me.de.leon.Commands.Shop;
import me.de.leon.Commands.Start;
import me.de.leon.Commands.Stats;
import me.de.leon.Listener.IngameListeners;
import me.de.leon.Listener.JoinQuitLoginListener;
import me.de.leon.Utils.CountdownHandler;
import me.de.leon.Utils.GameUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: loads the settings, connects to MySQL and registers commands,
 * listeners, the tester and the BungeeCord channel.
 */
public class TTT extends JavaPlugin {

    public static String prefix = "§7[§4TTT§7] ";
    /**
     * Null until onEnable runs; MySQLStats reaches mysql through it.
     */
    private static TTT instance;

    public Status status = Status.LOBBY;
    public int minplayers;
    public String world;
    public GameUtils gameUtils = new GameUtils();
    public CountdownHandler countdownhandler = new CountdownHandler();
    public MySQL mysql;
    public MySQLStats stats = new MySQLStats();
    public MySQLMethods methods = new MySQLMethods();
    public MySQLUtils mysqlUtils = new MySQLUtils();

    public static TTT getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Set first, so any code that onEnable calls later and that uses getInstance() sees this
        // plug-in.
        instance = this;
        saveDefaultConfig();
        // Bukkit's getters give 0 or null for keys the config lacks.
        minplayers = getConfig().getInt("MinPlayers");
        world = getConfig().getString("World");

        mysql = new MySQL(getConfig().getString("MySQL.Host"), getConfig().getInt("MySQL.Port"),
                getConfig().getString("MySQL.Database"), getConfig().getString("MySQL.User"),
                getConfig().getString("MySQL.Password"));
        mysql.connect();
        // The column order is UUID, KILLS, DEATHS, Siege, SPIELE, KARMA, and StatsTest's
        // positional INSERT relies on it.
        mysql.update("CREATE TABLE IF NOT EXISTS TTT(UUID VARCHAR(64), KILLS INT, DEATHS INT, Siege INT, SPIELE INT, KARMA INT)");

        getCommand("setlobby").setExecutor(new SetLobby());
        getCommand("setspawn").setExecutor(new SetSpawn());
        getCommand("start").setExecutor(new Start());
        getCommand("stats").setExecutor(new Stats());
        getCommand("shop").setExecutor(new Shop());

        Bukkit.getPluginManager().registerEvents(new JoinQuitLoginListener(), this);
        Bukkit.getPluginManager().registerEvents(new IngameListeners(), this);

        gameUtils.onTester();
        // Needed before the plug-in can send BungeeCord messages, such as the three Connect
        // Lobby01 messages seen at shutdown in RoundTest.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
    }
}
