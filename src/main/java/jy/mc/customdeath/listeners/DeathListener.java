/*
 * Handles a player's death only when the killer is a player, and ignores every other death. It may
 * add the victim's head to the drops, may withdraw money from the victim through the shared Vault
 * economy, and then sends the victim a configured message. Head chances and money amounts come
 * from config keys, and each has a starred variant used when the relevant player holds the starred
 * permission.
 */
package jy.mc.customdeath.listeners;

import java.util.HashMap;
import java.util.Random;

import jy.mc.customdeath.main.CDPlugin;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

@SuppressWarnings("deprecation")
public class DeathListener implements Listener{
	
	private final CDPlugin plugin;
	
	public DeathListener(CDPlugin plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event){
		int hdc = plugin.getConfig().getInt("customdeath.head_drop_chance");
		int hdcSpec = plugin.getConfig().getInt("customdeath.head_drop_chance*");
		Player p = event.getEntity();
		if(p.getKiller() == null){
			return;
		}else if(p.getKiller() instanceof Player){
			// The starred permission is checked first. If its roll fails, the else-if still tries
			// the plain permission with a fresh roll at the plain chance, so a killer holding both
			// gets two chances.
			if(p.getKiller().hasPermission("customdeath.action.hdc*") && new PercentageUtil().isGreaterThanRandomPercentage(hdcSpec)){
				dropSkull(p, event);
			}else if(p.getKiller().hasPermission("customdeath.action.hdc") && new PercentageUtil().isGreaterThanRandomPercentage(hdc)){
				dropSkull(p, event);
			}
			if(plugin.getConfig().getBoolean("customdeath.economy.use_econ") && CDPlugin.econ != null){
				String withdrawChoice;
				if(plugin.getConfig().getBoolean("customdeath.economy.use%_on_death")){
					withdrawChoice = "customdeath.economy.money%_taken";
				}else{
					withdrawChoice = "customdeath.economy.money_taken";
				}
				// Both percentage amounts are computed from the victim's balance before
				// withdrawal, and the percentages are read as ints; for example, money%_taken 10
				// with a balance of 250 gives 25.0.
				HashMap<String, Double> confValWithdrawMap = new HashMap<String, Double>();
				confValWithdrawMap.put("customdeath.economy.money%_taken", plugin.getConfig().getInt("customdeath.economy.money%_taken") * 0.01 * CDPlugin.econ.getBalance(p));
				confValWithdrawMap.put("customdeath.economy.money%_taken*", plugin.getConfig().getInt("customdeath.economy.money%_taken*") * 0.01 * CDPlugin.econ.getBalance(p));
				confValWithdrawMap.put("customdeath.economy.money_taken", plugin.getConfig().getDouble("customdeath.economy.money_taken"));
				confValWithdrawMap.put("customdeath.economy.money_taken*", plugin.getConfig().getDouble("customdeath.economy.money_taken*"));
				// These permissions are checked on the victim, not the killer; a victim with
				// neither loses nothing.
				if(p.hasPermission("customdeath.action.losemoney*")){
					// the "*" variant of the config key holds the special amount
					withdrawChoice += "*";
					takeMoney(p, confValWithdrawMap.get(withdrawChoice));
				}else if(p.hasPermission("customdeath.action.losemoney")){
					takeMoney(p, confValWithdrawMap.get(withdrawChoice));
				}
			}
			
			
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("customdeath.death_msg")));
		}else{
			return;
		}
	}
	
	private void dropSkull(Player player, PlayerDeathEvent event){
		// Data value 3 is the player-head variant, whose SkullMeta owner sets the victim's skin on
		// the head.
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta sMeta = (SkullMeta) skull.getItemMeta();
		sMeta.setOwner(player.getName());
		skull.setItemMeta(sMeta);
		event.getDrops().add(skull);
	}
	
	private void takeMoney(Player p, double money){
		EconomyResponse r = CDPlugin.econ.withdrawPlayer(p, money);
		if(!r.transactionSuccess()){
			p.sendMessage(ChatColor.RED + "An error has occured. Please contact the administrator of the server.");
			System.out.println(r.errorMessage);
		}
	}
	
	private class PercentageUtil{
		
		/**
		 * nextInt(100) gives 0 to 99, so randomNum + 1 is 1 to 100 and the chance of true is the
		 * percentage itself; for example, 25 passes on 25 of 100 outcomes, 0 or less never passes,
		 * and 100 or more always does.
		 */
		private boolean isGreaterThanRandomPercentage(int percentage){
			Random randomNumGen = new Random();
			int randomNum = randomNumGen.nextInt(100);
			if(percentage >= (randomNum + 1)){
				return true;
			}
			return false;
		}
	}
}
