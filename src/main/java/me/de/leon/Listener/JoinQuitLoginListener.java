/*
 * Controls who may enter, how joiners are set up, and what a leaver leaves behind, all depending
 * on TTT.getInstance().status. Login runs at HIGHEST priority: END refuses everyone, a running
 * round (GAME or SCHUTZZEIT) admits everyone, and otherwise a full server admits TTT.premium
 * players only by kicking a non-premium one. A lobby joiner is reset, registered in gameUtils and
 * the database, and may start the countdown, while a mid-round joiner becomes a hidden spectator.
 * A leaver's stats are written if they took part, and in-game leavers are removed from the game.
 */
package me.de.leon.Listener;

import java.util.ArrayList;
import java.util.Random;

import me.de.leon.Utils.CustomEntityTypes;
import me.de.leon.Utils.CustomZombie;
import me.de.leon.main.Status;
import me.de.leon.main.TTT;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;

public class JoinQuitLoginListener implements Listener {
	/**
	 * Players who joined while a round was running and were made spectators; onJoin adds to it.
	 */
	public static ArrayList<Player> spec = new ArrayList<>();
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		// The default message is suppressed first and replaced only in the lobby branch, so joins
		// during a round stay silent.
		e.setJoinMessage(null);
		
		if(!(TTT.getInstance().status == Status.GAME || TTT.getInstance().status == Status.SCHUTZZEIT)){
			// Registration goes to both lists: players2 is what onQuit checks before writing stats
			// and what onEnd copies for the final stats update.
			TTT.getInstance().gameUtils.addPlayer(e.getPlayer());
			TTT.getInstance().gameUtils.players2.add(e.getPlayer());
			TTT.getInstance().gameUtils.teleportPlayer(player);
			// Clears anything a previous session left: XP, mode, flight, hunger, health, walk
			// speed (0.2 is the Bukkit default), inventory, armor and potion effects.
			player.setExp(0);
			player.setLevel(0);
			player.setGameMode(GameMode.SURVIVAL);
			player.setFlying(false);
			player.setAllowFlight(false);
			player.setFoodLevel(20);
			player.setHealth(20);
			player.setWalkSpeed(0.2f);
			player.getInventory().clear();
			player.getInventory().setArmorContents(null);
			
			for(PotionEffect effect : player.getActivePotionEffects()){
				player.removePotionEffect(effect.getType());
			}
			
			TTT.getInstance().methods.createPlayer(e.getPlayer().getUniqueId().toString());
			TTT.getInstance().mysqlUtils.setMapValues(e.getPlayer());
			e.setJoinMessage(TTT.prefix + "§7Der Spieler §e" + e.getPlayer().getDisplayName() + " §7hat das Spiel §abetreten.");
			// Only the join that brings the count to minplayers starts the countdown.
			if(Bukkit.getOnlinePlayers().size() == TTT.getInstance().minplayers){
				TTT.getInstance().countdownhandler.onLobby();
			}
			
			// The contains check keeps the "voll" MOTD from being set again on every later join.
			if((Bukkit.getOnlinePlayers().size() >= (Bukkit.getServer().getMaxPlayers())) && ((CraftServer) Bukkit.getServer()).getServer().getMotd().contains("voll") == false) {
				((CraftServer) Bukkit.getServer()).getServer().setMotd("voll");
			}
		}else{
			
			Random ran = new Random();		
			// A spectator is placed at a random entry of gameUtils.players; this needs that list
			// to be non-empty, since Random.nextInt(0) throws.
			Player player2 =  TTT.getInstance().gameUtils.players.get(ran.nextInt(TTT.getInstance().gameUtils.players.size()));
			
			e.getPlayer().teleport(player2);
			for(Player all : Bukkit.getOnlinePlayers()) {
				if(all != player) {
					all.hidePlayer(player);
				}
			}
		// These lines still belong to the else branch, so only mid-round joiners become
		// spectators.
		spec.add(e.getPlayer());
		player.setWalkSpeed(0.2f);
		player.getInventory().clear();
		player.getInventory().setArmorContents(null);
		player.setGameMode(GameMode.SPECTATOR);
		TTT.getInstance().gameUtils.updateScoreboard(player);
		}
		}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		
		// Stats are saved in any non-LOBBY state, but only for players added to players2 during a
		// lobby join.
		if(TTT.getInstance().status != Status.LOBBY) {
			
			if(TTT.getInstance().gameUtils.players2.contains(e.getPlayer())) {
				TTT.getInstance().mysqlUtils.updateStatsForPlayer(e.getPlayer().getUniqueId().toString());
			}
		}
		if(TTT.getInstance().status != Status.GAME && TTT.getInstance().status != Status.SCHUTZZEIT) {
		e.setQuitMessage(TTT.prefix + "§7Der Spieler §e" + e.getPlayer().getDisplayName() + " §7hat die TTT-Runde §cverlassen.");
		TTT.getInstance().gameUtils.removePlayer(e.getPlayer());
		}else {
			
			// During a round, leavers not in gameUtils.players, such as spectators, leave silently
			// and are removed from nothing.
			if(!(TTT.getInstance().gameUtils.players.contains(e.getPlayer()))) {
				e.setQuitMessage(null);
				return;
				} 
			
		e.setQuitMessage(null);
		if(TTT.getInstance().status == Status.GAME) {
			// During GAME, a quitting player leaves a named, head-wearing zombie at their last
			// location. It is stored with the player as value in IngameListeners' corpses map.
			CustomZombie zombie = new CustomZombie(((CraftWorld)Bukkit.getWorld("world")).getHandle());

	        zombie.setCustomName("Undefined");

	        CustomEntityTypes.spawnLocation(zombie, e.getPlayer().getLocation());

	        // disable the zombie's AI through its NBT data
	        NBTTagCompound compound = new NBTTagCompound();
	        zombie.getBukkitEntity().getHandle().e(compound);

	        compound.setInt("NoAI", 1);

	        zombie.getBukkitEntity().getHandle().f(compound);
	        // The zombie's Bukkit entity is the key, so the quitter can be looked up from the
	        // corpse.
	        IngameListeners.corpses.put((Zombie) zombie.getBukkitEntity(), e.getPlayer());
	        
		}
		// These removals run for every in-game leaver, in SCHUTZZEIT too, where no corpse is
		// spawned.
		TTT.getInstance().gameUtils.removePlayer(e.getPlayer());
		TTT.getInstance().gameUtils.removeFromTeam(e.getPlayer());
	}
	}
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onLogin(PlayerLoginEvent e) {
		if(TTT.getInstance().status == Status.END) {
			e.disallow(Result.KICK_OTHER, "§4Immoment kannst du leider nicht joinen.");
			return;
		}
		// Logins during a round are allowed even if the server marked them full, so late joiners
		// can become spectators.
		if(TTT.getInstance().status == Status.GAME || TTT.getInstance().status == Status.SCHUTZZEIT) {
			e.allow();
		}else {
			// A TTT.premium player may take a slot when the server reports full or when exactly the
			// server's maximum of players is online.
			if((e.getResult() ==  Result.KICK_FULL && (e.getPlayer().hasPermission("TTT.premium"))) || ((Bukkit.getOnlinePlayers().size() == Bukkit.getServer().getMaxPlayers()) && e.getPlayer().hasPermission("TTT.premium"))) {
				// kick ends as the first online player, in iteration order, without TTT.premium:
				// the inner loop tests the same player and stops once kick is set, so later
				// iterations change nothing.
				Player kick = null;
				
				for(Player online : Bukkit.getOnlinePlayers()) {
				int i = 0; 	
				while(kick == null && i < Bukkit.getOnlinePlayers().size()) {
					if(!online.hasPermission("TTT.premium")) {
						kick = online;
					}
					i++;
				}
			}
			// The login is forced to ALLOWED before the chosen player is kicked; if every online
			// player is premium, the newcomer is refused instead.
			if(kick != null) {
				e.setResult(Result.ALLOWED);
				kick.kickPlayer(TTT.prefix + "§cDu wurdest von einen Spieler mit höherem Rang gekickt.");
			}else {
				e.disallow(Result.KICK_OTHER, "§cLeider konnte keiner gekickt werden.");
			}
			}else {
				// Players without premium are refused when the server is full or its maximum is online.
				if((e.getResult() == Result.KICK_FULL)|| (Bukkit.getOnlinePlayers().size() == Bukkit.getServer().getMaxPlayers())) {
					e.disallow(Result.KICK_FULL, TTT.prefix + "§cDer Server ist voll.");
				}
			}
		
		}
	}
}
