/*
 * Plugin entry point. On enable it wires up the /customdeath subcommands and stores a Vault
 * economy provider in the shared static econ field. It then writes the default config, registers
 * the death listener and logs the economy status. setupEconomy runs two or three times during
 * onEnable, and each call looks up the provider again.
 */
package jy.mc.customdeath.main;

import jy.mc.customdeath.commands.HelpCmd;
import jy.mc.customdeath.commands.ReloadCmd;
import jy.mc.customdeath.commands.util.CommandManager;
import jy.mc.customdeath.listeners.DeathListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class CDPlugin extends JavaPlugin{
	
	/**
	 * Stays null unless setupEconomy finds Vault and a registered Economy provider. DeathListener
	 * uses it when it is set and use_econ is true.
	 */
	public static Economy econ = null;
	
	public void onEnable(){
		setUpCommands();
		setupEconomy();
		// saveDefaultConfig writes config.yml only when none exists, so edited settings survive
		// restarts.
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(new DeathListener(this), this);
		if(getConfig().getBoolean("customdeath.economy.use_econ") && setupEconomy()){
			this.getLogger().info(String.format("Economy enabled!", this.getDescription().getName()));
		}
		if(!getConfig().getBoolean("customdeath.economy.use_econ")){
			this.getLogger().warning(String.format("Economy is disabled! Money will not be taken from players when they die!", this.getDescription().getName()));
		}
		if(!setupEconomy()){
			this.getLogger().warning(String.format("No Vault Dependency was found, money will not be taken from players. Install vault if you want to use this feature.", this.getDescription().getName()));
		}
	}
	
    private boolean setupEconomy(){
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        if(econ != null){
        	return true;
        }
        return false;
    }

	private void setUpCommands(){
		CommandManager manager = new CommandManager();
		getCommand("customdeath").setExecutor(manager);
		// Names are lower case because CommandManager lowercases args[0] before lookup; a limit of
		// 1 means the subcommand accepts no extra arguments.
		manager.registerCmds("reload", new ReloadCmd(1, this));
		manager.registerCmds("help", new HelpCmd(1));
	}
}
