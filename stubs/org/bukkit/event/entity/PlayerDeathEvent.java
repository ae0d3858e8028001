// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent
{
	private final Player player;
	private boolean keepInventory;

	/**
	 * Takes only the player; Bukkit's also takes the drops, dropped experience and a death
	 * message.
	 */
	public PlayerDeathEvent(Player player)
	{
		this.player = player;
	}

	public Player getEntity()
	{
		return player;
	}

	public boolean getKeepInventory()
	{
		return keepInventory;
	}

	public void setKeepInventory(boolean keepInventory)
	{
		this.keepInventory = keepInventory;
	}
}
