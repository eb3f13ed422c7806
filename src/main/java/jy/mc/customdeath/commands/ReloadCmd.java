/*
 * Subcommand that rereads the plugin's config from disk and confirms to the sender; the death
 * listener reads the config on every death, so new values apply from the next death on.
 */
package jy.mc.customdeath.commands;

import jy.mc.customdeath.commands.util.CDCmd;
import jy.mc.customdeath.main.CDPlugin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class ReloadCmd extends CDCmd{
	
	private final CDPlugin plugin;

	public ReloadCmd(int maxArgs, CDPlugin plugin) {
		super(maxArgs);
		this.plugin = plugin;
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String[] args) {
		plugin.reloadConfig();
		sender.sendMessage(ChatColor.GREEN + "Configuration reloaded!");
	}
}
