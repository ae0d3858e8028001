// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;

/**
 * Unlike Bukkit's Player, this stub extends only OfflinePlayer and declares just these four
 * methods.
 */
public interface Player extends OfflinePlayer
{
	Player getKiller();
	Location getLocation();
	String getName();
	void sendMessage(String message);
}
