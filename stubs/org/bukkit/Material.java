// Bukkit API stand-in.
package org.bukkit;

public enum Material
{
	DIRT, DIAMOND_ORE, DIAMOND, BREAD
}
