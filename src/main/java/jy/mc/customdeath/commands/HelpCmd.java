/*
 * Subcommand that answers /customdeath help with a fixed, colored list of subcommands and ignores
 * its arguments; the dispatcher checks the argument limit passed in.
 */
package jy.mc.customdeath.commands;

import jy.mc.customdeath.commands.util.CDCmd;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class HelpCmd extends CDCmd{

	public HelpCmd(int maxArgs) {
		super(maxArgs);
	}

	@Override
	public void execute(CommandSender sender, Command cmd, String[] args) {
		sender.sendMessage(ChatColor.AQUA + "Commands and Help\n" + ChatColor.GREEN + "/customdeath reload - Reloads the config\n");
	}
}
