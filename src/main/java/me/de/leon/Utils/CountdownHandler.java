/*
 * Runs a round as a chain of one-second timers: a 60-second lobby countdown, a 30-second
 * protection phase (SCHUTZZEIT), a 600-second game phase, and a 10-second end phase that sends
 * players to the lobby and shuts the server down. Each phase starts the next from inside its own
 * task and sets TTT.getInstance().status as it goes. onLobby is started by the join that brings
 * the count to minplayers. The lobby countdown and the game timer are static fields, so their
 * values carry across calls.
 */
package me.de.leon.Utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.de.leon.main.Status;
import me.de.leon.main.TTT;

import net.minecraft.server.v1_8_R3.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CountdownHandler {
/**
 * Starts one above 60 because each tick decrements before use, so the first tick, which runs at
 * once, shows 60.
 */
public static int timer = 60+1;
/**
 * Game length in seconds, also one above so the first tick shows 600; reaching 0 means the
 * innocents survived.
 */
static int ingametimer = 600 +1;

	public void onLobby() {
		    BukkitRunnable task = new BukkitRunnable() {
				@Override
	            public void run() {
	                timer = timer - 1;

	                 for(Player all : Bukkit.getOnlinePlayers()) {
	                    // The XP bar shows the fraction left: at 30 seconds it is 30/60f = 0.5.
	                    // This runs before the player-count check, so it also updates on the tick
	                    // that cancels.
	                    all.setExp(  (timer /60f));
	                    all.setLevel(timer);
	                 }
	                // Dropping below minplayers aborts the countdown and resets the shared timer
	                // to 61, so the next onLobby call starts again from 60.
	                if(Bukkit.getOnlinePlayers().size() < TTT.getInstance().minplayers) {
	                    cancel();
	                    timer = 60+1;
	                    for(Player all : Bukkit.getOnlinePlayers()) {
	                        all.sendMessage(TTT.prefix + "§cEs sind nicht genügend Spieler online.");
	                    }
	                    return;
	                }

	                for(Player all : Bukkit.getOnlinePlayers()){
	                    // && binds tighter than ||, so messages go out at 60, 30, 15 and 10
	                    // seconds and then each second from 5 to 1.
	                    if(timer == 60 || timer == 30 || timer == 15 || timer == 10 || timer <= 5 && timer > 0) {
	                        all.sendMessage(TTT.prefix + "§7Das Spiel startet in §e" + timer + " §7Sekunden.");
	                    }
	                }
	                // At 0 players are teleported, each online player gets one game added, and the
	                // protection phase begins; cancel stops this lobby task from running again.
	                if(timer == 0) {
	                	TTT.getInstance().gameUtils.onTeleport();
	                	 TTT.getInstance().gameUtils.onTP();
	                	for(Player all2 : Bukkit.getOnlinePlayers()){
	        				TTT.getInstance().mysqlUtils.addSpieleByPlayer(all2.getUniqueId().toString(), 1);
			        		
	        	        	TTT.getInstance().gameUtils.updateScoreboard(all2);
	        	        	all2.sendMessage(TTT.prefix+"§cWilkommen in TroubleInTrapTown");
	        	        	all2.sendMessage(TTT.prefix+"§cSammele Kisten um Items zubekommen!");
	                	 }
	                	onSchutzzeit();
                        cancel();
                        return;
                       
                    }
	            }
	        };
	       

	        task.runTaskTimer(TTT.getInstance(), 0, 20);
	    }
	
	public void onSchutzzeit() {
		
		// The MOTD is changed on the live server and also saved to the properties file.
		MinecraftServer.getServer().setMotd("&cIngame;" + TTT.getInstance().world );
	    MinecraftServer.getServer().getPropertyManager().setProperty("motd", "&cIngame;" + TTT.getInstance().world);
	    MinecraftServer.getServer().getPropertyManager().savePropertiesFile();
		TTT.getInstance().status = Status.SCHUTZZEIT;
		BukkitRunnable task1 = new BukkitRunnable() {
			// This local timer hides the static one and starts at 31, so the first tick announces
			// 30.
			int timer = 30+1;
			@Override
            public void run() {
                timer = timer - 1;
                    if(timer == 30 || timer == 15 || timer == 10 || timer <= 5 && timer > 0) {
	                    for(Player all2 : Bukkit.getOnlinePlayers()) {
	                		all2.sendMessage(TTT.prefix + "§7Die Schutzzeit endet in §e" + timer + " §7Sekunden.");
	                	}
                    }else if (timer == 0) {
                    	TTT.getInstance().gameUtils.randomTeam();
                    	onIngame();
                 		cancel();
                    }
                }
            
        };
        
        task1.runTaskTimer(TTT.getInstance(), 0, 20);
       
	}
	
	public void onIngame() {
		TTT.getInstance().status = Status.GAME;
		
		 BukkitRunnable task = new BukkitRunnable() {
				@Override
	            public void run() {
	                 ingametimer = ingametimer - 1;

	                for(Player all : Bukkit.getOnlinePlayers()) {
	                	TTT.getInstance().gameUtils.updateScoreboard(all);	
	                }
	                    if(ingametimer == 0) {
	                        cancel();

	                        for(Player all2 : Bukkit.getOnlinePlayers()) {
	                           // The brackets of the list's toString are stripped, e.g. "[A, B]"
	                           // becomes "A, B".
	                           all2.sendMessage(TTT.prefix + "§a§lDie Innocents konnten den Angriff der Traitor überleben.\n" + TTT.prefix + "§7Die Traitor waren: §4" + TTT.getInstance().gameUtils.traitornames.toString() .replace("]", "").replace("[", ""));

	                        }
	                        // Detectives and then innocents each get one game, 20 karma and a win
	                        // recorded.
	                        for(Player detective : TTT.getInstance().gameUtils.detectives) {
	        					TTT.getInstance().mysqlUtils.addSpieleByPlayer(detective.getUniqueId().toString(), 1);
	        					
	                        	detective.sendMessage(TTT.prefix + "§aDein Team hat gewonnen §a+20 Karma");
	                        	
	                        	TTT.getInstance().mysqlUtils.addKarmaByPlayer(detective.getUniqueId().toString(), 20);
	                        	TTT.getInstance().mysqlUtils.addWinsByPlayer(detective.getUniqueId().toString());
	                        }
	                        for(Player innocent : TTT.getInstance().gameUtils.innocent) {
	        					TTT.getInstance().mysqlUtils.addSpieleByPlayer(innocent.getUniqueId().toString(), 1);
	        					
	                        	innocent.sendMessage(TTT.prefix + "§aDein Team hat gewonnen §b+§a20 Karma");
	                        	TTT.getInstance().mysqlUtils.addKarmaByPlayer(innocent.getUniqueId().toString(), 20);
	                        	TTT.getInstance().mysqlUtils.addWinsByPlayer(innocent.getUniqueId().toString());
	                        }
	                        
	                        // cancel has already run, and onEnd also cancels every scheduler task
	                        // before starting its own.
	                        TTT.getInstance().countdownhandler.onEnd();
	                        return;
	                    }
	                }

	                
	            
	        };
	       

	        task.runTaskTimer(TTT.getInstance(), 0, 20);
	}
	
	public void onEnd() {
    	// Cancels every task on the server scheduler, not only this plugin's timers, so no earlier
    	// phase can still fire once END is set.
    	Bukkit.getScheduler().cancelAllTasks();
    	TTT.getInstance().status = Status.END;
    	MinecraftServer.getServer().setMotd("&cEnd;" + TTT.getInstance().world );
        MinecraftServer.getServer().getPropertyManager().setProperty("motd", "&cEnd;" + TTT.getInstance().world);
        MinecraftServer.getServer().getPropertyManager().savePropertiesFile();
        // The UUIDs of players2 are copied before the countdown, so players who leave before the
        // restart still get their stats updated.
        List<String> alluuids = new ArrayList<String>();
        for(Player player : TTT.getInstance().gameUtils.players2) {
        	alluuids.add(player.getUniqueId().toString());
        }
    	BukkitRunnable task = new BukkitRunnable() {
    		int timer = 10+1;
			@Override
    		public void run() {
				timer = timer - 1;
				
				if(timer > 0) {
					for(Player all2 : Bukkit.getOnlinePlayers()) {
                		all2.sendMessage(TTT.prefix + "§7Der Server startet in §e" + timer + " §7Sekunden neu!");
                	}
				}
    			if(timer == 0) {
    				for(Player all : Bukkit.getOnlinePlayers()) {
    					// The update for every saved UUID sits inside the per-player loop, so it
    					// runs once for each online player.
    					for(String all2 : alluuids) {
    						TTT.getInstance().mysqlUtils.updateStatsForPlayer(all2);
    					}
    					if(all != null) {
                            // send the player back to the lobby server through BungeeCord
                            ByteArrayOutputStream b = new ByteArrayOutputStream();
                            DataOutputStream out = new DataOutputStream(b);
                    
                            try {
                                // BungeeCord's Connect message names the target server, here
                                // Lobby01.
                                out.writeUTF("Connect");
                                out.writeUTF("Lobby01");
                                all.sendPluginMessage(TTT.getInstance(), "BungeeCord", b.toByteArray());
                            } catch (IOException e) {}
                            }
    				}
    				
    			}
    			// Shutdown comes two runs after 0, leaving time for the transfers; the run at -1
    			// does nothing.
    			if(timer == -2) {
    				Bukkit.shutdown();
    			}
    			
    		}
    	};
    	task.runTaskTimer(TTT.getInstance(), 0, 20);
    }
	
}
