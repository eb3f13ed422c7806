/*
 * Abstract command handler that keeps an argument count fixed at construction and leaves execute
 * to each subclass.
 */
package jy.mc.customdeath.commands.util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public abstract class CDCmd{
	
	private final int maxArgs;
	
	public CDCmd(int maxArgs){
		this.maxArgs = maxArgs;
	}
	
	public int getMaxArgs(){
		return maxArgs;
	}
	
	public abstract void execute(CommandSender sender, Command cmd, String[] args);
}
