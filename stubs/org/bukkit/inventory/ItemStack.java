// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short damage;
	private String owner;

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	/**
	 * Always a SkullMeta, whatever the type; Bukkit picks the meta class by material.
	 */
	public ItemMeta getItemMeta() {
		String[] meta = {owner};
		return new SkullMeta() {
			public String getOwner() {
				return meta[0];
			}

			public boolean setOwner(String name) {
				meta[0] = name;
				return true;
			}
		};
	}

	public boolean setItemMeta(ItemMeta meta) {
		owner = ((SkullMeta) meta).getOwner();
		return true;
	}

	@Override
	public String toString() {
		return type + ":" + damage + " x" + amount + (owner == null ? "" : " owned by " + owner);
	}
}
