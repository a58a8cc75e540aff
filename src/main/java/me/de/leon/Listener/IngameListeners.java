/*
 * Runs the in-round rules of the game as Bukkit event handlers. A death leaves a zombie corpse
 * that players can inspect, chests and ender chests hand out weapons, two shop inventories sell
 * role items for points, and those items act when used. Role checks, point balances, the players
 * list and scoreboards all go through TTT.getInstance().gameUtils, and kills, deaths and karma are
 * written through mysqlUtils. Two static collections hold shared state: corpses links each corpse
 * to its dead player until inspection, and innoTicket collects traitors who used a paper ticket.
 * onDeath forces an immediate respawn, so onRespawn then places the dead player at a random entry
 * of players; onCompass and onChest both listen to PlayerInteractEvent, so each sees every
 * interaction.
 */
package me.de.leon.Listener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.de.leon.Utils.CustomEntityTypes;
import me.de.leon.Utils.CustomZombie;
import me.de.leon.main.Status;
import me.de.leon.main.TTT;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.material.Button;
import org.bukkit.scheduler.BukkitRunnable;

public class IngameListeners implements Listener {
	
	/**
	 * Maps each corpse zombie to the player who died there. Entries are added on death and on a quit
	 * during GAME, and removed on the first inspection.
	 */
	static HashMap<Zombie,Player>	corpses = new HashMap<>();
	
	/**
	 * Traitors who have used a paper ticket. onCompass adds one entry per use, so a player can
	 * appear more than once, and nothing in this class removes entries.
	 */
	public static ArrayList<Player> innoTicket = new ArrayList<>();
	
	/**
	 * Inspect Zombies
	 */
	
	@EventHandler
	public void onInteractEntity(PlayerInteractAtEntityEvent e) { 
		// Only zombies still present in corpses react. A right-click on any other entity passes
		// through unchanged.
		if(e.getRightClicked() instanceof Zombie) {
			if(corpses.containsKey(e.getRightClicked())) {
				// A skull whose owner is the dead player's name goes into the corpse's boot slot,
				// which marks the corpse as inspected for everyone who sees it.
				ItemStack skull = new ItemStack(Material.SKULL_ITEM,1,(short)3);
				SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
				skullMeta.setOwner(corpses.get(e.getRightClicked()).getName());
				skull.setItemMeta(skullMeta);
				Zombie zombie = (Zombie)e.getRightClicked();
				zombie.getEquipment().setBoots(skull);
				// Inspect
				Player player = corpses.get(e.getRightClicked());
				// Only a dead traitor is announced to all online players and gets a red name tag.
				// For other roles the corpse just gets the head and keeps the name set in onDeath.
				if(TTT.getInstance().gameUtils.traitor2.contains(player)) {
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.sendMessage(TTT.prefix + "§7Die Leiche von §e" + player.getName() + " §7wurde gefunden.");
						all.sendMessage(TTT.prefix + "§7Er war ein §4Traitor");
						zombie.setCustomName("§4" + player.getName());
					}
				}
				// Once removed, a later right-click on the same zombie does nothing, so the
				// announcement is sent only once.
				corpses.remove(zombie);
			}
		}
	}
	
	/**
	 * Disable Explosion
	 */
	
	@EventHandler
	public void onExplode(BlockExplodeEvent e) {
		// Cancelling the event and clearing the block list together keep the explosion from
		// destroying any block.
		e.setCancelled(true);
		e.blockList().clear();
	}
	
	/**
	 * Creeper Arrows
	 */
	
	@EventHandler
	public void onCreeperShoot(ProjectileHitEvent e) {
		// Any arrow hit from a traitor consumes one creeper egg from the first matching slot and
		// spawns a creeper where the arrow landed. Without a matching egg, the arrow acts
		// normally.
		if(e.getEntity().getShooter() instanceof Player) {
			if(e.getEntity() instanceof Arrow) {
				Player player = (Player) e.getEntity().getShooter();
				if(TTT.getInstance().gameUtils.isTraitor(player)) {
					// contains matches an egg of any data value, so the loop below still looks for
					// the exact stack the traitor shop sells, with data 50.
					if(player.getInventory().contains(Material.MONSTER_EGG)) {
						for(int i=0; i<player.getInventory().getSize(); i++) {
							if(player.getInventory().getItem(i) != null && player.getInventory().getItem(i).isSimilar(new ItemStack(Material.MONSTER_EGG, 1, (short)50))) {
								ItemStack stack = player.getInventory().getItem(i);
								// A stack of one is removed outright; larger stacks shrink by one.
								// For example, the five eggs bought in the shop give five creeper
								// spawns.
								if(stack.getAmount() == 1) {
									player.getInventory().remove(stack);
								}else {
									stack.setAmount(stack.getAmount() - 1);
								}
								e.getEntity().getLocation().getWorld().spawnCreature(e.getEntity().getLocation(), CreatureType.CREEPER);
								// Returning after the first match makes one hit cost exactly one
								// egg.
								return;
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Compass
	 */
	
	@EventHandler
	public void onCompass(PlayerInteractEvent e) {
		
		// Left clicks and physical actions end here. After that, the held item selects one of
		// three uses.
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if(e.getPlayer().getItemInHand().getType() == Material.COMPASS) {
				if(TTT.getInstance().gameUtils.isTraitor(e.getPlayer())) {
					// Each non-traitor in players within 1000 blocks on each axis gets a distance
					// message. The compass target is overwritten for each match, so it ends on the
					// last player the iteration visits.
					for(Entity ent : e.getPlayer().getNearbyEntities(1000, 1000, 1000)) {
						if(ent instanceof Player) {
							if(!TTT.getInstance().gameUtils.isTraitor((Player)ent)) {
								if(TTT.getInstance().gameUtils.players.contains((Player)ent)) {
									Player near = (Player)ent;
									e.getPlayer().setCompassTarget(near.getLocation());
									// The distance is cast to int, so 12.8 blocks shows as 12.
									e.getPlayer().sendMessage(TTT.prefix + "§aDer Spieler §e"+near.getName()+" §aist §e" + (int)e.getPlayer().getLocation().distance(near.getLocation()) + "§ablöcke von dir entfernt");
								}
							}
						}
					}
						
				}else{
					return;
				}
			}else if(e.getPlayer().getItemInHand().getType() == Material.PAPER) {
				// Each use costs one sheet of paper: the amount drops by one, or the last sheet is
				// removed from the inventory.
				if(TTT.getInstance().gameUtils.isTraitor(e.getPlayer())) {
					e.getPlayer().sendMessage(TTT.prefix + " ");
					// The message sent just before this is only the prefix and a space; the use
					// itself is recorded in innoTicket.
					innoTicket.add(e.getPlayer());
					if(e.getPlayer().getItemInHand().getAmount() > 1) {
						e.getPlayer().getItemInHand().setAmount(e.getPlayer().getItemInHand().getAmount()-1);
					}else{
						e.getPlayer().getInventory().remove(e.getPlayer().getItemInHand());
					}
				}else{
					return;
				}
			}else if(e.getPlayer().getItemInHand().getType() == Material.EYE_OF_ENDER) {
				// The swap candidates are all entries of players except the user. nextInt needs a
				// positive bound, so at least one other player must be listed.
				if(TTT.getInstance().gameUtils.isDetec(e.getPlayer())) {
					List<Player> all = new ArrayList<>();
					for(Player other : TTT.getInstance().gameUtils.players) {
						if(e.getPlayer() != other) {
							all.add(other);
						}
					}
					Random ran = new Random();
					int ranint = ran.nextInt(all.size());
					Player player = all.get(ranint);
					// Both positions are read before either teleport, so the user still lands
					// where the other player stood.
					Location loc = player.getLocation();
					Location loc1 = e.getPlayer().getLocation();
					player.teleport(loc1);
					e.getPlayer().teleport(loc);
					e.getPlayer().sendMessage(TTT.prefix +"§3Du wurdest mit §e"+player.getName()+" §3geswitched.");
					player.sendMessage(TTT.prefix +"§3Du wurdest mit §e"+e.getPlayer().getName()+" §3geswitched.");
				}else{
					return;
				}
			}else {
				return;
			}
		}else {
			return;
		}
	}
	

	@EventHandler
	public void onPlace(BlockPlaceEvent e){
		// Every placement is allowed, whatever the role or item. Only a beacon placed by a
		// detective also starts a healing station on the placed block.
		if(e.getPlayer().getItemInHand().getType() == Material.BEACON) {
			if(TTT.getInstance().gameUtils.isDetec(e.getPlayer())) {
				e.setCancelled(false);
				e.setBuild(true);
				onCD(e.getBlock());
			}else {
				e.setCancelled(false);
				e.setBuild(true);
			}
		}else {
			e.setCancelled(false);
			e.setBuild(true);
		}
		
		
	}
	
	/**
	 * Healing station: heals players within 5 blocks every second, removes the block after 6 runs
	 */
	public void onCD(Block block) {
		// The task runs at once and then every 20 ticks. The first run takes timer from 6 to 5 and
		// the sixth run brings it to 0, which clears the block and cancels the task. Over those
		// runs, a player who stays in range is healed by up to 6 × 0.5 = 3 health.
		new BukkitRunnable(){
			int timer = 6;

			public void run(){

				timer--;
				for(Player all : TTT.getInstance().gameUtils.players){
						if(block.getLocation().distance(all.getLocation()) <= 5){
							// Math.min caps healing at max health, so a player at 19.8 of 20 ends
							// at 20, not 20.3.
							all.setHealth(Math.min(all.getMaxHealth(), all.getHealth() + 0.5));
						}else{
							continue;
						}
				}

				if(timer == 0){
					block.setType(Material.AIR);
					cancel();
				}


			}


		}.runTaskTimer(TTT.getInstance(), 0, 20);
	}
	
	/**
	 * Traitor Shop 
	 */
	
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// Shops are recognised by a substring of the inventory title. Every click inside one is
		// cancelled, so shop items can never be taken out.
		if(e.getInventory().getName().contains("§aTraitor-Shop")) {
			e.setCancelled(true);
			// Traitor prices: the egg costs 2 points for five eggs, the compass 2, and the record
			// 4. When the balance is too low, the inventory closes and nothing is charged.
			if(e.getCurrentItem() != null) {
				if(e.getCurrentItem().getType() == Material.MONSTER_EGG) {
					Player player = (Player)e.getWhoClicked();
					if(TTT.getInstance().gameUtils.getTPoints(player) < 2) {
						player.closeInventory();
						player.sendMessage(TTT.prefix + "§cNicht genügend Punkte.");
					}else {
						// Points are removed before the item is given, and the scoreboard is
						// refreshed afterwards, so the shown balance matches the purchase.
						TTT.getInstance().gameUtils.removeTPoints(player, 2);
						player.getInventory().addItem(new ItemStack(Material.MONSTER_EGG, 5, (short) 50));
						player.sendMessage(TTT.prefix + "§aDu hast erfolgreich Creeper Arrows gekauft.");
						TTT.getInstance().gameUtils.updateScoreboard(player);
					}
				}
				if(e.getCurrentItem().getType() == Material.COMPASS) {
					Player player = (Player)e.getWhoClicked();
					if(TTT.getInstance().gameUtils.getTPoints(player) < 2) {
						player.closeInventory();
						player.sendMessage(TTT.prefix + "§cNicht genügend Punkte.");
					}else {
						TTT.getInstance().gameUtils.removeTPoints(player, 2);
						player.getInventory().addItem(new ItemStack(Material.COMPASS, 1));
						player.sendMessage(TTT.prefix + "§aDu hast erfolgreich ein Radar gekauft.");
						TTT.getInstance().gameUtils.updateScoreboard(player);
					}
				}
				// The record is only the shop icon. The buyer receives paper, which onCompass
				// treats as the ticket.
				if(e.getCurrentItem().getType() == Material.GREEN_RECORD) {
					Player player = (Player)e.getWhoClicked();
					if(TTT.getInstance().gameUtils.getTPoints(player) < 4) {
						player.closeInventory();
						player.sendMessage(TTT.prefix + "§cNicht genügend Punkte.");
					}else {
						TTT.getInstance().gameUtils.removeTPoints(player, 4);
						player.getInventory().addItem(new ItemStack(Material.PAPER, 1));
						player.sendMessage(TTT.prefix + "§aDu hast erfolgreich ein InnoTicket gekauft.");
						TTT.getInstance().gameUtils.updateScoreboard(player);
					}
				}
			}
		}
		
		/**
		 * Detective Shop
		 */
		if(e.getInventory().getName().contains("§aDetective-Shop")) {
			// Detective purchases are paid from a separate balance through getDPoints and
			// removeDPoints: the beacon costs 2 and the ender eye 4.
			e.setCancelled(true);
			if(e.getCurrentItem() != null) {
				if(e.getCurrentItem().getType() == Material.BEACON) {
					Player player = (Player)e.getWhoClicked();
					if(TTT.getInstance().gameUtils.getDPoints(player) < 2) {
						player.closeInventory();
						player.sendMessage(TTT.prefix + "§cNicht genügend Punkte.");
					}else {
						TTT.getInstance().gameUtils.removeDPoints(player, 2);
						player.getInventory().addItem(new ItemStack(Material.BEACON, 1));
						player.sendMessage(TTT.prefix + "§aDu hast erfolgreich eine Healingstation gekauft.");
						TTT.getInstance().gameUtils.updateScoreboard(player);
					}
				}
				if(e.getCurrentItem().getType() == Material.EYE_OF_ENDER) {
					Player player = (Player)e.getWhoClicked();
					if(TTT.getInstance().gameUtils.getDPoints(player) < 4) {
						player.closeInventory();
						player.sendMessage(TTT.prefix + "§cNicht genügend Punkte.");
					}else {
						TTT.getInstance().gameUtils.removeDPoints(player, 4);
						player.getInventory().addItem(new ItemStack(Material.EYE_OF_ENDER, 1));
						player.sendMessage(TTT.prefix + "§aDu hast erfolgreich ein Swapper gekauft.");
						TTT.getInstance().gameUtils.updateScoreboard(player);
					}
				}
			}
		}
		
	}
	
	
	/**
	 * 
	 * Chest Event
	 */
		
	@EventHandler
	public void onChest(PlayerInteractEvent e) {
		// No interaction at all is allowed in LOBBY or END. Every other status reaches the checks
		// below.
		if(TTT.getInstance().status == Status.LOBBY || TTT.getInstance().status == Status.END) {
			e.setCancelled(true);
		}else{
			if(TTT.getInstance().status == Status.GAME) {
				if(e.getClickedBlock() != null) {
					// A stone button counts as the tester only if the block it hangs on is iron.
					// getAttachedFace points from the button to that supporting block.
					if(e.getClickedBlock().getType() == Material.STONE_BUTTON) {
						Block block = e.getClickedBlock();
		                Button button = (Button) block.getState().getData();
		                Block bl = block.getRelative(button.getAttachedFace());
		                if(bl.getType() == Material.IRON_BLOCK) {
		                	TTT.getInstance().gameUtils.onTesterPlayer(e.getPlayer());
		                }
					}
				}
			}
			// Chests hand out gear in any status except LOBBY and END. The event is cancelled so
			// the chest never opens.
			if(e.getClickedBlock() != null) {
				if(e.getClickedBlock().getType() == Material.CHEST) {
					giveItem(e.getPlayer(), e.getClickedBlock());
					e.setCancelled(true);
				}else{
					// Ender chests give the iron sword only in GAME. In any other status that gets
					// this far, they only tell the player to wait.
					if(TTT.getInstance().status != Status.GAME) {
						if(e.getClickedBlock() != null) {
							if(e.getClickedBlock().getType() == Material.ENDER_CHEST) {
								Player player = e.getPlayer();
								player.sendMessage(TTT.prefix +"§cDu musst noch warten, um das Eisenschwert zu bekommen.");
								e.setCancelled(true);
							}
						}
					}else {
						if(e.getClickedBlock() != null) {
							if(e.getClickedBlock().getType() == Material.ENDER_CHEST) {
								giveSpecialItem(e.getPlayer(), e.getClickedBlock());
								e.setCancelled(true);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * One iron sword per player: if the player already holds one, the ender chest stays in place;
	 * otherwise it is removed and the sword given.
	 */
	public void giveSpecialItem(Player player, Block block) {
		if(player.getInventory().contains(Material.IRON_SWORD)) {
			return;
		}
		block.setType(Material.AIR);
		player.getInventory().addItem(new ItemStack(Material.IRON_SWORD));
	}
	
	/**
	 * Gives one of the bow (with 32 arrows), the wooden sword and the stone sword that the player
	 * lacks, and removes the chest only when something is given. A player holding all three leaves
	 * the chest untouched.
	 */
	public void giveItem(Player player, Block block) {
		if(player.getInventory().contains(Material.BOW) && player.getInventory().contains(Material.WOOD_SWORD) && player.getInventory().contains(Material.STONE_SWORD)) {
			return;
		}
		// With no sword at all, only the two swords are offered, even when the bow is also
		// missing. For example, an empty inventory gets a wooden or a stone sword, 50/50.
		if(!player.getInventory().contains(Material.WOOD_SWORD) && !player.getInventory().contains(Material.STONE_SWORD)) {
			Random ran = new Random();
			int switchint = ran.nextInt(2);
			 switch(switchint){
		     case(0):
		    	player.getInventory().addItem(new ItemStack(Material.WOOD_SWORD));
		    	block.setType(Material.AIR);
		    	break;
		     case(1):
		    	player.getInventory().addItem(new ItemStack(Material.STONE_SWORD));
		    	block.setType(Material.AIR);
		    	break;
			 }
		}else if(!player.getInventory().contains(Material.WOOD_SWORD) && !player.getInventory().contains(Material.BOW)) {
			Random ran = new Random();
			int switchint = ran.nextInt(2);
			 switch(switchint){
		     case(0):
		    	player.getInventory().addItem(new ItemStack(Material.WOOD_SWORD));
		    	block.setType(Material.AIR);
		    	break;
		     case(1):
		    	player.getInventory().addItem(new ItemStack(Material.BOW));
		    	player.getInventory().addItem(new ItemStack(Material.ARROW,32));
		    	block.setType(Material.AIR);
		    	break;
			 }
		}else if(!player.getInventory().contains(Material.STONE_SWORD) && !player.getInventory().contains(Material.BOW)) {
			Random ran = new Random();
			int switchint = ran.nextInt(2);
			 switch(switchint){
		     case(0):
		    	 player.getInventory().addItem(new ItemStack(Material.STONE_SWORD));
		    	block.setType(Material.AIR);
		    	break;
		     case(1):
		    	 player.getInventory().addItem(new ItemStack(Material.BOW));
		    	 player.getInventory().addItem(new ItemStack(Material.ARROW,32));
		    	block.setType(Material.AIR);
		    	break;
			 }
		}else if(player.getInventory().contains(Material.BOW) && player.getInventory().contains(Material.WOOD_SWORD) && !player.getInventory().contains(Material.STONE_SWORD)) {
			player.getInventory().addItem(new ItemStack(Material.STONE_SWORD));
	    	block.setType(Material.AIR);
	    	return;
		}else if(player.getInventory().contains(Material.BOW) && player.getInventory().contains(Material.STONE_SWORD) && !player.getInventory().contains(Material.WOOD_SWORD)) {
			player.getInventory().addItem(new ItemStack(Material.WOOD_SWORD));
	    	block.setType(Material.AIR);
	    	return;
		}else if(player.getInventory().contains(Material.WOOD_SWORD) && player.getInventory().contains(Material.STONE_SWORD) && !player.getInventory().contains(Material.BOW)){
			player.getInventory().addItem(new ItemStack(Material.BOW));
			player.getInventory().addItem(new ItemStack(Material.ARROW,32));
	    	block.setType(Material.AIR);
	    	return;
		
		}
		else{
			Random ran = new Random();
			int switchint = ran.nextInt(3);
			 switch(switchint){
		     	case(0):
		    	 player.getInventory().addItem(new ItemStack(Material.BOW));
		    	 player.getInventory().addItem(new ItemStack(Material.ARROW,32));
		    	 block.setType(Material.AIR);
		    	 break;
		     	case(1):
		    	 player.getInventory().addItem(new ItemStack(Material.WOOD_SWORD));
		    	 block.setType(Material.AIR);
		    	 break;
		     	case(2):
		    	 player.getInventory().addItem(new ItemStack(Material.STONE_SWORD));
		    	 block.setType(Material.AIR);
		    	 break;
			 }
		}
	
	}
	
	
	
	/**
	 * Player_Death
	 */
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
		// Nulling the death message means nothing is broadcast, and clearing the drops means the
		// dead player's items never land on the ground.
		e.setDeathMessage(null);
		e.getDrops().clear();
		Player player = e.getEntity();
		// The corpse is created in the world named by TTT.getInstance().world and placed at the
		// death location. Its name "Undefined" stays unless a traitor inspection renames it.
		CustomZombie zombie = new CustomZombie(((CraftWorld) Bukkit.getWorld(TTT.getInstance().world)).getHandle());

		
		zombie.setCustomName("Undefined");
		CustomEntityTypes.spawnLocation(zombie, player.getLocation());
		// Disable the corpse's AI via NBT
		NBTTagCompound compound = new NBTTagCompound();
		zombie.getBukkitEntity().getHandle().e(compound);
		compound.setInt("NoAI", 1);
		zombie.getBukkitEntity().getHandle().f(compound);
		// The corpse is keyed by its Bukkit zombie, so onInteractEntity can find the dead player
		// from a right-click.
		corpses.put((Zombie) zombie.getBukkitEntity(), player);
		
		// Karma rules, first match wins. Killing someone on your own side costs 10. A traitor
		// gains 20 karma and 2 points for a detective, or 10 karma and 1 point for an innocent.
		// Any other non-traitor who kills a traitor gains 10. For example, a traitor killing a
		// detective matches the sixth branch: +20 karma and +2 traitor points.
		if(player.getKiller() != null) {
			Player killer = player.getKiller();
			if(TTT.getInstance().gameUtils.isInno(killer) && TTT.getInstance().gameUtils.isDetec(player)) {
				killer.sendMessage(TTT.prefix + "§cDu hast einen §1Detective §cgetötet §e-10 Karma");
				TTT.getInstance().mysqlUtils.removeKarmaByPlayer(killer.getUniqueId().toString(), 10);
			}else if(TTT.getInstance().gameUtils.isDetec(killer) && TTT.getInstance().gameUtils.isInno(player)) {
				killer.sendMessage(TTT.prefix + "§cDu hast einen §aInnocent §cgetötet §e-10 Karma");
				TTT.getInstance().mysqlUtils.removeKarmaByPlayer(killer.getUniqueId().toString(), 10);
			}else if(TTT.getInstance().gameUtils.isDetec(killer) && TTT.getInstance().gameUtils.isDetec(player)) {
				killer.sendMessage(TTT.prefix + "§cDu hast einen §1Detective §cgetötet §e-10 Karma");
				TTT.getInstance().mysqlUtils.removeKarmaByPlayer(killer.getUniqueId().toString(), 10);
			}else if(TTT.getInstance().gameUtils.isInno(killer) && TTT.getInstance().gameUtils.isInno(player)) {
				killer.sendMessage(TTT.prefix + "§cDu hast einen §aInnocent §cgetötet §e-10 Karma");
				TTT.getInstance().mysqlUtils.removeKarmaByPlayer(killer.getUniqueId().toString(), 10);
			}else if(TTT.getInstance().gameUtils.isTraitor(killer) && TTT.getInstance().gameUtils.isTraitor(player)) {
				killer.sendMessage(TTT.prefix + "§cDu hast einen §4Traitor §cgetötet §e-10 Karma");
				TTT.getInstance().mysqlUtils.removeKarmaByPlayer(killer.getUniqueId().toString(), 10);
			}else if(TTT.getInstance().gameUtils.isTraitor(killer) && TTT.getInstance().gameUtils.isDetec(player)) {
				killer.sendMessage(TTT.prefix + "§cDu hast einen §1Detective §cgetötet §e+20 Karma");
				TTT.getInstance().mysqlUtils.addKarmaByPlayer(killer.getUniqueId().toString(), 20);
				TTT.getInstance().gameUtils.addTPoints(killer, 2);
			}else if(TTT.getInstance().gameUtils.isTraitor(killer) && TTT.getInstance().gameUtils.isInno(player)) {
				killer.sendMessage(TTT.prefix + "§cDu hast einen §aInnocent §cgetötet §e+10 Karma");
				TTT.getInstance().mysqlUtils.addKarmaByPlayer(killer.getUniqueId().toString(), 10);
				TTT.getInstance().gameUtils.addTPoints(killer, 1);
			}else if(!TTT.getInstance().gameUtils.isTraitor(killer) && TTT.getInstance().gameUtils.isTraitor(player)) {
				killer.sendMessage(TTT.prefix + "§cDu hast einen §4Traitor §cgetötet §e+10 Karma");
				TTT.getInstance().mysqlUtils.addKarmaByPlayer(killer.getUniqueId().toString(), 10);
			}
			
			// These messages and kill counts apply to every kill by a player, whatever the roles.
			player.sendMessage(TTT.prefix + "§7Du wurdest von §e"+killer.getName()+" §7getötet.");
			killer.sendMessage(TTT.prefix + "§7Du hast den Spieler §e"+player.getName()+" §7getötet.");
			TTT.getInstance().gameUtils.addKills(killer);
			TTT.getInstance().mysqlUtils.addKillsByPlayer(killer.getUniqueId().toString());
			
		}
		// The dead player is hidden from every other online player.
		for(Player all : Bukkit.getOnlinePlayers()) {
			if(all != player) {
				all.hidePlayer(player);
			}
		}
		TTT.getInstance().mysqlUtils.addDeathsByPlayer(player.getUniqueId().toString());
		
		JoinQuitLoginListener.spec.add(player);
		player.setWalkSpeed(0.2F);
		// Clearing the inventory here, as well as the drops above, leaves the spectator with
		// nothing.
		player.getInventory().clear();
		player.getInventory().setArmorContents(null);
		player.setGameMode(GameMode.SPECTATOR);
		TTT.getInstance().gameUtils.updateScoreboard(player);
		TTT.getInstance().gameUtils.removeFromTeam(player);
		for(Player all : TTT.getInstance().gameUtils.getPlayers()) {
			TTT.getInstance().gameUtils.updateScoreboard(all);
		}
		// This forces the respawn immediately and fires onRespawn, so the spectators' scoreboard
		// pass below runs after the player is back.
		player.spigot().respawn();
		for(Player spec : JoinQuitLoginListener.spec) {
			TTT.getInstance().gameUtils.updateScoreboard(spec);
		}
	}
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		   
        Random ran = new Random();
        // Every respawn, not only those forced by onDeath, is moved to a random entry of players.
        // nextInt needs a non-empty list.
        Player player = TTT.getInstance().gameUtils.players.get(ran.nextInt(TTT.getInstance().gameUtils.players.size()));
        e.setRespawnLocation(player.getLocation());
        
	}

}
