// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

/**
 * Declares only three of Bukkit's Server methods.
 */
public interface Server {
	PluginManager getPluginManager();

	ServicesManager getServicesManager();

	PluginCommand getPluginCommand(String name);
}
