// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	/**
	 * Bukkit itself refuses a second server; this stub replaces it.
	 */
	public static void setServer(Server s) {
		server = s;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
