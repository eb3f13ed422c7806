/*
 * Dispatches the /customdeath command to subcommand objects held in a map keyed by name. onCommand
 * first checks the base permission, then looks up args[0] in lower case and refuses calls with
 * more arguments than that subcommand's limit. Otherwise it runs the subcommand with the full
 * argument array. Subcommands must be registered under lower-case names, or lookups will never
 * find them.
 */
package jy.mc.customdeath.commands.util;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandManager implements CommandExecutor{
	
	private HashMap<String, CDCmd> commands = new HashMap<String, CDCmd>();
	
	public CDCmd getCmd(String cmdName){
		return commands.get(cmdName);
	}
	
	public void registerCmds(String cmdName, CDCmd cmdClass){
		commands.put(cmdName, cmdClass);
	}
	
	public boolean cmdExist(String cmdName){
		if(commands.containsKey(cmdName)){
			return true;
		}
		return false;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!sender.hasPermission("customdeath.cmd.base")){
			sender.sendMessage(ChatColor.RED + "You don't have permission to use this command!");
			return true;
		}
		if(args.length == 0){
			if(cmd.getName().equalsIgnoreCase("customdeath")){
				sender.sendMessage(ChatColor.RED + "Please specify arguments! Type /customdeath help for a list of commands.");
				return true;
			}
		}
		if(args.length >= 1){
			if(!cmdExist(args[0].toLowerCase())){
				sender.sendMessage(ChatColor.RED + "That command does not exist. Type /customdeath for a list of commands");
				return true;
			}
			// args still contains the subcommand name, so a limit of 1 allows only "/customdeath
			// reload"; "/customdeath reload x" has length 2 and is refused.
			if(args.length > getCmd(args[0].toLowerCase()).getMaxArgs()){
				sender.sendMessage(ChatColor.RED + "The command " + ChatColor.GREEN + args[0].toLowerCase() + ChatColor.RED + " can only have a maximum of " + ChatColor.GREEN + getCmd(args[0].toLowerCase()).getMaxArgs() + ChatColor.RED + " arguments!");
				return true;
			}
		
			getCmd(args[0].toLowerCase()).execute(sender, cmd, args);
			return true;
		}
		return true;
	}
}
