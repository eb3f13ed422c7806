// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Only lowercase codes convert; Bukkit also converts uppercase ones.
		return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-or])", "\u00A7");
	}
}
