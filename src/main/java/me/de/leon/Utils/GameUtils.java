/*
 * Holds a round's player and role lists, per-player kill and point counters, and locations read
 * from the plugin config, and drives the round with them. randomTeam splits the players into
 * traitor, detective and innocent lists; removeFromTeam then shrinks those lists and calls onWin,
 * which ends the round once one side is empty. onTeleport must fill spawnLocs before onTP runs,
 * and onTester must fill the tester locations before onTesterPlayer uses them. The traitor2,
 * detectives2 and innocent2 lists are filled alongside the live lists but never shrink here, so
 * the tester still knows a removed player's role. updateScoreboard builds each viewer's sidebar
 * and name colours from the same lists.
 */
package me.de.leon.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.de.leon.Listener.IngameListeners;
import me.de.leon.main.Status;
import me.de.leon.main.TTT;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class GameUtils {
	/**
	 * Everyone in the round. The order decides which spawn each player gets in onTP, and the size
	 * sets the team counts and the sidebar's player count.
	 */
	public List<Player> players = new ArrayList<>();
	public List<Player> players2 = new ArrayList<>();

	public List<Player> traitor = new ArrayList<>();
	public List<Player> traitor2 = new ArrayList<>();
	/**
	 * Names are added at the team draw and never removed here, so onWin can announce every
	 * traitor, including ones already out of the round.
	 */
	public List<String> traitornames = new ArrayList<>();
	public String traitornamen = "";
	public List<Player> innocent = new ArrayList<>();
	public List<Player> detectives = new ArrayList<>();

	public List<Player> innocent2 = new ArrayList<>();
	public List<Player> detectives2 = new ArrayList<>();

	public HashMap<Player, Integer> kills = new HashMap<>();

	/**
	 * Filled by onTester: stopGlas are the blocks that close the tester, showGlas are the blocks
	 * that show the result, and tpPlayer holds where a tested player is sent.
	 */
	public List<Location> stopGlas = new ArrayList<>();
	public List<Location> showGlas = new ArrayList<>();
	public List<Location> tpPlayer = new ArrayList<>();

	/**
	 * A getter seeds a missing entry with 1, while randomTeam sets each drawn traitor or detective
	 * to 2.
	 */
	public HashMap<Player, Integer> traitorPoints = new HashMap<>();
	public HashMap<Player, Integer> detectivePoints = new HashMap<>();

	public List<Player> getPlayers() {
		return this.players;
	}

	public void addPlayer(Player player) {
		this.players.add(player);
	}

	public void removePlayer(Player player) {
		this.players.remove(player);
	}

	/**
	 * A player with no entry is stored at 1, since this call is their first kill.
	 */
	public void addKills(Player player) {
		if (!kills.containsKey(player)) {
			kills.put(player, 1);
			return;
		}
		kills.put(player, this.kills.get(player) + 1);
	}

	/**
	 * A player with no entry starts from 1, the value the getters store, and the change is applied
	 * to it.
	 */
	public void addDPoints(Player player, Integer points) {
		if (!detectivePoints.containsKey(player)) {
			detectivePoints.put(player, 1 + points);
			return;
		}
		detectivePoints.put(player, this.detectivePoints.get(player) + points);
	}

	/**
	 * Uses the same start value as addDPoints and floors nothing: removing 3 from a player with no
	 * entry stores 1 - 3 = -2.
	 */
	public void removeDPoints(Player player, Integer points) {
		if (!detectivePoints.containsKey(player)) {
			detectivePoints.put(player, 1 - points);
			return;
		}
		detectivePoints.put(player, this.detectivePoints.get(player) - points);
	}

	/**
	 * Reading a missing player also stores the start value 1, so later add or remove calls work
	 * from that entry.
	 */
	public Integer getDPoints(Player player) {
		if (!detectivePoints.containsKey(player)) {
			detectivePoints.put(player, 1);
			return 1;
		}
		return detectivePoints.get(player);
	}

	/**
	 * Mirrors the detective point methods for traitor points, with the same start of 1 for a
	 * missing entry.
	 */
	public void addTPoints(Player player, Integer points) {
		if (!traitorPoints.containsKey(player)) {
			traitorPoints.put(player, 1 + points);
			return;
		}
		traitorPoints.put(player, this.traitorPoints.get(player) + points);
	}

	public void removeTPoints(Player player, Integer points) {
		if (!traitorPoints.containsKey(player)) {
			traitorPoints.put(player, 1 - points);
			return;
		}
		traitorPoints.put(player, this.traitorPoints.get(player) - points);
	}

	public Integer getTPoints(Player player) {
		if (!traitorPoints.containsKey(player)) {
			traitorPoints.put(player, 1);
			return 1;
		}
		return traitorPoints.get(player);
	}

	public void setKills(Player player) {
		kills.put(player, 0);
	}

	/**
	 * Reading also creates a zero entry for an unknown player.
	 */
	public Integer getKills(Player player) {
		if (!kills.containsKey(player)) {
			kills.put(player, 0);
			return 0;
		}
		return kills.get(player);
	}

	/**
	 * Only TTT.World has to be set; a missing coordinate reads as 0 through Bukkit's getDouble
	 * default, so the teleport still happens.
	 */
	public void teleportPlayer(Player player) {
		if (TTT.getInstance().getConfig().getString("TTT.World") == null)
			return;
		World welt = Bukkit.getWorld(TTT.getInstance().getConfig().getString("TTT.World"));
		double x = TTT.getInstance().getConfig().getDouble("TTT.X");
		double y = TTT.getInstance().getConfig().getDouble("TTT.Y");
		double z = TTT.getInstance().getConfig().getDouble("TTT.Z");
		double yaw = TTT.getInstance().getConfig().getDouble("TTT.Yaw");
		double pitch = TTT.getInstance().getConfig().getDouble("TTT.Pitch");
		player.teleport(new Location(welt, x, y, z, (float) yaw, (float) pitch));
	}

	/**
	 * Each call appends to the three location lists, so calling it twice leaves duplicate entries.
	 * A key is sorted by the first digit test it passes: a key such as "16" contains 1 and lands
	 * in stopGlas, and a key with none of the digits 1 to 6 is ignored.
	 */
	public void onTester() {
		if (TTT.getInstance().getConfig().getConfigurationSection("TesterLocs") == null)
			return;
		for (String folder : TTT.getInstance().getConfig().getConfigurationSection("TesterLocs").getKeys(false)) {
			World welt = Bukkit.getWorld(TTT.getInstance().getConfig().getString("TesterLocs." + folder + ".World"));
			double x = TTT.getInstance().getConfig().getDouble("TesterLocs." + folder + ".X");
			double y = TTT.getInstance().getConfig().getDouble("TesterLocs." + folder + ".Y");
			double z = TTT.getInstance().getConfig().getDouble("TesterLocs." + folder + ".Z");
			if ((folder.contains("1")) || (folder.contains("2")) || (folder.contains("3"))) {
				new Location(welt, x, y, z).getBlock().setType(Material.AIR);
				this.stopGlas.add(new Location(welt, x, y, z));
			} else if ((folder.contains("4")) || (folder.contains("5"))) {
				new Location(welt, x, y, z).getBlock().setType(Material.STAINED_GLASS);
				this.showGlas.add(new Location(welt, x, y, z));
			} else if (folder.contains("6")) {
				this.tpPlayer.add(new Location(welt, x, y + 1.0D, z));
			}
		}
	}

	/**
	 * Set while a test runs so a second player cannot start one; it is cleared only when the
	 * countdown reaches zero.
	 */
	boolean tester = false;

	public void onTesterPlayer(final Player player) {
		if (this.tester) {
			player.sendMessage(TTT.prefix + "§cEin Spieler wird bereits getestet.");
			return;
		}
		this.tester = true;
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.sendMessage(TTT.prefix + "§7Der Spieler §e" + player.getName() + " §7hat den Tester betreten.");
		}
		// Uses the first tpPlayer location, so onTester must have read a key that contains 6 and
		// none of the digits 1 to 5.
		player.teleport(this.tpPlayer.get(0));
		// The stopGlas blocks stay glass for the test and turn back to air when the result shows.
		for (Location loc : this.stopGlas) {
			loc.getBlock().setType(Material.STAINED_GLASS);
		}
		// Runs every 20 ticks starting now. timer is decremented before the checks, so it reads 8
		// on the first run, 3 on the sixth (100 ticks, about five seconds in) and 0 on the ninth
		// (160 ticks), when the display resets and the task stops.
		new BukkitRunnable() {
			int timer = 9;

			public void run() {
				this.timer -= 1;
				if (this.timer == 3) {
					for (Location loc : GameUtils.this.stopGlas) {
						loc.getBlock().setType(Material.AIR);
					}
					// Stained glass data 14 is red (traitor), 5 is green (innocent)
					if (IngameListeners.innoTicket.contains(player)) {
						// A ticket is used up by one test. Of the four random outcomes only case 0
						// shows data 14, so a ticket holder gets the traitor colour one time in
						// four and green otherwise. The ticket is checked before traitor2, so it
						// also covers a traitor who holds one.
						IngameListeners.innoTicket.remove(player);
						Random ran = new Random();
						int ranint = ran.nextInt(4);
						switch (ranint) {
						case 0:
							for (Location loc : GameUtils.this.showGlas) {
								loc.getBlock().setTypeIdAndData(95, (byte) 14, true);
							}

							break;
						case 1:
							for (Location loc : GameUtils.this.showGlas) {
								loc.getBlock().setTypeIdAndData(95, (byte) 5, true);
							}

							break;
						case 2:
							for (Location loc : GameUtils.this.showGlas) {
								loc.getBlock().setTypeIdAndData(95, (byte) 5, true);
							}

							break;
						case 3:
							for (Location loc : GameUtils.this.showGlas) {
								loc.getBlock().setTypeIdAndData(95, (byte) 5, true);
							}

							break;
						}
					} else if (GameUtils.this.traitor2.contains(player)) {
						for (Location loc : GameUtils.this.showGlas) {
							loc.getBlock().setTypeIdAndData(95, (byte) 14, true);
						}

					} else {
						for (Location loc : GameUtils.this.showGlas) {
							loc.getBlock().setTypeIdAndData(95, (byte) 5, true);
						}

					}
				}
				if (this.timer == 0) {
					// Sets the result blocks to data value 0 and frees the tester for the next
					// player.
					for (Location loc : GameUtils.this.showGlas) {
						loc.getBlock().setTypeIdAndData(95, (byte) 0, true);
					}
					GameUtils.this.tester = false;
					cancel();
				}
			}

		}.runTaskTimer(TTT.getInstance(), 0L, 20L);
	}

	/**
	 * Filled by onTeleport in the order of the config keys under Spawn; onTP pairs it index by
	 * index with players.
	 */
	ArrayList<Location> spawnLocs = new ArrayList<>();

	/**
	 * When the section checked first is missing, every online player is kicked and no locations
	 * are read. Each call appends, so repeated calls add the same spawns again.
	 */
	public void onTeleport() {
		if (TTT.getInstance().getConfig().getConfigurationSection("Spawn.") == null) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.kickPlayer("§cLeider sind die Spawns noch nicht gesetzt.");
			}
			return;
		}
		for (String folder : TTT.getInstance().getConfig().getConfigurationSection("Spawn").getKeys(false)) {
			World welt = Bukkit.getWorld(TTT.getInstance().getConfig().getString("Spawn." + folder + ".World"));
			double x = TTT.getInstance().getConfig().getDouble("Spawn." + folder + ".X");
			double y = TTT.getInstance().getConfig().getDouble("Spawn." + folder + ".Y");
			double z = TTT.getInstance().getConfig().getDouble("Spawn." + folder + ".Z");
			float yaw = (float) TTT.getInstance().getConfig().getDouble("Spawn." + folder + ".Yaw");
			float pitch = (float) TTT.getInstance().getConfig().getDouble("Spawn." + folder + ".Pitch");
			this.spawnLocs.add(new Location(welt, x, y, z, yaw, pitch));
		}
	}

	public void onTP() {
		// Player i goes to spawn i; with 10 players and 8 spawns, the players at indices 8 and 9
		// are kicked instead of teleported.
		for (int i = 0; i < this.players.size(); i++) {
			Player player = this.players.get(i);
			try {
				player.teleport(this.spawnLocs.get(i));
			} catch (IndexOutOfBoundsException e) {
				player.kickPlayer("§cLeider sind alle Spawns belegt. Bitte kontaktiere die Serverleitung.");
			}
		}
	}

	public void randomTeam() {
		// Traitors are a third of the players rounded down but at least 1; detectives are 1 above
		// 6 players and 2 above 10. With 11 players that gives 3 traitors, 2 detectives and 6
		// innocents; with 4 players it gives 1 traitor, no detective and 3 innocents.
		int traitorCount = this.players.size() / 3;
		int detectiveCount = 0;
		if (this.players.size() > 6)
			detectiveCount = 1;
		if (this.players.size() > 10)
			detectiveCount = 2;
		if (traitorCount < 1)
			traitorCount = 1;
		List<Player> traitorList = new ArrayList<>();
		// Only players not already in traitor are candidates, and each draw removes its pick from
		// the pool, so no one is drawn twice.
		for (Player all : this.players) {
			if (!this.traitor.contains(all))
				traitorList.add(all);
		}
		for (int i = 0; i < traitorCount; i++) {
			Random ran = new Random();
			Player player1 = traitorList.get(ran.nextInt(traitorList.size()));
			this.traitor.add(player1);
			this.traitor2.add(player1);
			traitorList.remove(player1);
			this.traitornames.add(player1.getName());
			// Overwrites any earlier balance, so each drawn traitor starts the round at 2 points;
			// detectives get the same below.
			this.traitorPoints.put(player1, 2);
			player1.sendMessage("§7Du bist Traitor!");
		}
		traitorList.clear();
		List<Player> detectiveList = new ArrayList<>();
		for (Player all : this.players) {
			if (!this.detectives.contains(all) && !this.traitor.contains(all))
				detectiveList.add(all);
		}
		for (int i = 0; i < detectiveCount; i++) {
			Random ran = new Random();
			Player player1 = detectiveList.get(ran.nextInt(detectiveList.size()));
			this.detectives.add(player1);
			this.detectives2.add(player1);
			detectiveList.remove(player1);
			this.detectivePoints.put(player1, 2);
			player1.sendMessage("§7Du bist Dedektive!");
		}
		detectiveList.clear();
		// Everyone not drawn as traitor or detective becomes innocent.
		for (Player all : this.players) {
			if ((!this.detectives.contains(all)) && (!this.traitor.contains(all))) {
				this.innocent.add(all);
				this.innocent2.add(all);
				all.sendMessage("§7Du bist Inocent!");
			}
		}
	}

	/**
	 * Removes the player from players and from the first role list that holds them, leaves the
	 * traitor2, detectives2 and innocent2 copies alone, and then checks for a win.
	 */
	public void removeFromTeam(Player player) {
		this.players.remove(player);
		if (this.innocent.contains(player)) {
			this.innocent.remove(player);
		} else if (this.detectives.contains(player)) {
			this.detectives.remove(player);
		} else if (this.traitor.contains(player)) {
			this.traitor.remove(player);
		}
		onWin();
	}

	/**
	 * Checks only the live list, so a player already taken out by removeFromTeam reads as not
	 * innocent.
	 */
	public boolean isInno(final Player player) {
		if (this.innocent.contains(player)) {
			return true;
		}
		return false;
	}

	public boolean isTraitor(final Player player) {
		if (this.traitor.contains(player)) {
			return true;
		}
		return false;
	}

	public boolean isDetec(final Player player) {
		if (this.detectives.contains(player)) {
			return true;
		}
		return false;
	}

	/**
	 * The traitor test comes first, so if every role list is empty the traitors win. Only players
	 * still in the winning lists get the game, karma and win records; anyone removed earlier gets
	 * none. traitornames prints as "[a, b]" and the brackets are stripped to give "a, b". Either
	 * branch calls countdownhandler.onEnd; when neither side is empty, nothing happens.
	 */
	public void onWin() {
		if (this.innocent.isEmpty() && this.detectives.isEmpty()) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.sendMessage(TTT.prefix + "§c§lDie Innocents konnten den Angriff der Traitor nicht überleben.\n" + TTT.prefix + "§7Die Traitor waren: §4" + this.traitornames.toString().replace("]", "").replace("[", ""));
			}
			for (Player traitor : this.traitor) {
				TTT.getInstance().mysqlUtils.addSpieleByPlayer(traitor.getUniqueId().toString(), 1);
				traitor.sendMessage(TTT.prefix + "§aDein Team hat gewonnen §e+§a20 Karma");
				TTT.getInstance().mysqlUtils.addKarmaByPlayer(traitor.getUniqueId().toString(), 20);
				TTT.getInstance().mysqlUtils.addWinsByPlayer(traitor.getUniqueId().toString());
			}
			TTT.getInstance().countdownhandler.onEnd();
		} else if (this.traitor.size() == 0) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.sendMessage(TTT.prefix + "§a§lDie Innocents konnten den Angriff der Traitor überleben.\n" + TTT.prefix + "§7Die Traitor waren: §4" + this.traitornames.toString().replace("]", "").replace("[", ""));
			}
			for (Player detective : this.detectives) {
				TTT.getInstance().mysqlUtils.addSpieleByPlayer(detective.getUniqueId().toString(), 1);
				detective.sendMessage(TTT.prefix + "§aDein Team hat gewonnen §e+§a20 Karma");
				TTT.getInstance().mysqlUtils.addKarmaByPlayer(detective.getUniqueId().toString(), 20);
				TTT.getInstance().mysqlUtils.addWinsByPlayer(detective.getUniqueId().toString());
			}
			for (Player innocent : this.innocent) {
				TTT.getInstance().mysqlUtils.addSpieleByPlayer(innocent.getUniqueId().toString(), 1);
				innocent.sendMessage(TTT.prefix + "§aDein Team hat gewonnen §e+§a20 Karma");
				TTT.getInstance().mysqlUtils.addKarmaByPlayer(innocent.getUniqueId().toString(), 20);
				TTT.getInstance().mysqlUtils.addWinsByPlayer(innocent.getUniqueId().toString());
			}
			TTT.getInstance().countdownhandler.onEnd();
		}
	}

	/**
	 * Builds a new scoreboard for this one viewer on every call, so colours depend on who looks: a
	 * traitor sees fellow traitors with the red prefix, anyone else sees them with the innocents'
	 * green prefix. Outside the GAME status the board is built but never given to the player.
	 */
	public void updateScoreboard(Player player) {
		Team team = null;
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		if (TTT.getInstance().status==Status.GAME) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				// Only traitors see fellow traitors in red. Everyone else sees traitors with the
				// same green prefix as innocents. The display name is shown to every player, so a
				// traitor's stays green whoever the viewer is.
				if ((this.traitor.contains(all)) && (this.traitor.contains(player))) {
					// team is read back from the board right after the null check, so it holds the
					// right team whether it was just registered or already existed.
					if (board.getTeam("001Traitor") == null) {
						team = board.registerNewTeam("001Traitor");
					}
					team = board.getTeam("001Traitor");
					team.addPlayer(all);
					team.setPrefix("§c");
					all.setDisplayName("§a" + all.getName());
				} else if ((this.traitor.contains(all)) && (!this.traitor.contains(player))) {
					if (board.getTeam("Traitor") == null) {
						team = board.registerNewTeam("Traitor");
					}
					team = board.getTeam("Traitor");
					team.addPlayer(all);
					team.setPrefix("§a");
					all.setDisplayName("§a" + all.getName());
				} else if (this.detectives.contains(all)) {
					if (board.getTeam("001Detective") == null) {
						team = board.registerNewTeam("001Detective");
					}
					team = board.getTeam("001Detective");
					team.addPlayer(all);
					team.setPrefix("§1");
					all.setDisplayName("§1" + all.getName());
				} else {
					if (board.getTeam("Innocent") == null) {
						team = board.registerNewTeam("Innocent");
					}
					team = board.getTeam("Innocent");
					team.addPlayer(all);
					team.setPrefix("§a");
					all.setDisplayName("§a" + all.getName());
				}
			}
		}
		// On a newly created board the objective is always absent, so the first branch runs.
		Objective obj = board.getObjective("aaa");
		if (board.getObjective("aaa") == null) {
			obj = board.registerNewObjective("aaa", "dummy");
		} else {
			board.getObjective("aaa").unregister();
			obj = board.registerNewObjective("aaa", "dummy");
		}
		// Hours are dropped: 3725 seconds gives 3725 % 3600 / 60 = 2 minutes and 3725 % 60 = 5
		// seconds, shown as 02:05.
		int totalSecs = CountdownHandler.ingametimer;
		int minutes = totalSecs % 3600 / 60;
		int seconds = totalSecs % 60;
		String timeString = String.format("%02d:%02d", minutes, seconds);
		obj.setDisplayName("§bTroubleinTrapTown §8┃ §7" + timeString);
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		if(TTT.getInstance().status==Status.GAME) {
			if (this.traitor.contains(player)) {
				// Sidebar lines sort by score with 9 at the top. Scores are keyed by the entry
				// text, so the second and third dividers carry a trailing colour code to stay
				// separate lines instead of overwriting the first.
				obj.getScore("§8§m------------------").setScore(9);
				obj.getScore("§7Rolle").setScore(8);
				obj.getScore("§8» §cTraitor").setScore(7);
				obj.getScore("§8§m------------------§1").setScore(6);
				obj.getScore("§7Spieler").setScore(5);
				obj.getScore("§8» §e" + this.players.size()).setScore(4);
				obj.getScore("§8§m------------------§2").setScore(3);
				obj.getScore("§7Map").setScore(2);
				obj.getScore("§8» §e" + TTT.getInstance().world).setScore(1);
			} else if (this.detectives.contains(player)) {
				obj.getScore("§8§m------------------").setScore(9);
				obj.getScore("§7Rolle").setScore(8);
				obj.getScore("§8» §1Dedektive").setScore(7);
				obj.getScore("§8§m------------------§1").setScore(6);
				obj.getScore("§7Spieler").setScore(5);
				obj.getScore("§8» §e" + this.players.size()).setScore(4);
				obj.getScore("§8§m------------------§2").setScore(3);
				obj.getScore("§7Map").setScore(2);
				obj.getScore("§8» §e" + TTT.getInstance().world).setScore(1);
			} else {
				obj.getScore("§8§m------------------").setScore(9);
				obj.getScore("§7Rolle").setScore(8);
				obj.getScore("§8» §aInnocent").setScore(7);
				obj.getScore("§8§m------------------§1").setScore(6);
				obj.getScore("§7Spieler").setScore(5);
				obj.getScore("§8» §e" + this.players.size()).setScore(4);
				obj.getScore("§8§m------------------§2").setScore(3);
				obj.getScore("§7Map").setScore(2);
				obj.getScore("§8» §e" + TTT.getInstance().world).setScore(1);
			}
			player.setScoreboard(board);
		}

	}
}
