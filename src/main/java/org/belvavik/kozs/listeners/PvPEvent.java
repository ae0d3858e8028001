/*
 * Applies the kill options to player deaths caused by another player: it sets whether the
 * inventory is kept, spawns the configured extra items at the victim, and moves a share of the
 * victim's money to the killer. Deaths without a player killer are ignored.
 */
package org.belvavik.kozs.listeners;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.belvavik.kozs.KillControl;

public class PvPEvent implements Listener
{
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event)
	{
		Player victim = event.getEntity();
		Player killer;
		if(!(victim.getKiller() instanceof Player))
		{
			return;
		}
		killer = victim.getKiller();
		// Read once, before any transfer, so the share is based on the balance at the moment of
		// death.
		double vicBal = KillControl.economy.getBalance(victim);

		event.setKeepInventory(KillControl.getInstance().KeepOnDeath());
		
		if(KillControl.getInstance().CustomDrops())
		{
			for(ItemStack itemDrop : KillControl.getInstance().getDrops())
			{
				victim.getLocation().getWorld().dropItem(victim.getLocation(), itemDrop);
			}
		}
		
		if(KillControl.getInstance().TakeVictimsMoney())
		{
			// Percentage is stored as a whole number, e.g. 10 with a balance of 200 gives 0.1 *
			// 200 = 20, or 10 when Deduct Half is on.
			double deductPercent = KillControl.getInstance().getPercentage()/100;
			
			double cash = vicBal*deductPercent;
			
			if(KillControl.getInstance().TakeHalfVictimMoney())
			{
				cash = cash/2;
			}

			// The killer is credited before the victim is debited, and only the deposit result
			// decides whether the messages are sent.
			EconomyResponse r = KillControl.economy.depositPlayer(killer, cash);

			KillControl.economy.withdrawPlayer(victim, cash);
			
            if (r.transactionSuccess())
            {
            	// Literal replace: formatted amounts may contain '$'
            	String taxFmt = KillControl.getInstance().getKillerMsg().replace("%taxamt%", KillControl.economy.format(cash));
            	// Both templates get %victim% and %killer% filled in, and the & colour codes are
            	// translated only after all placeholders are replaced.
            	String victimFmt = taxFmt.replaceAll("%victim%", victim.getName());
            	String killerFilter = victimFmt.replaceAll("%killer%", killer.getName());
            	killer.sendMessage(ChatColor.translateAlternateColorCodes('&', killerFilter));
            	
            	String vTaxFmt = KillControl.getInstance().getVictimMsg().replace("%taxamt%", KillControl.economy.format(cash));
            	String killerFmt = vTaxFmt.replaceAll("%killer%", killer.getName());
            	String victimFilter = killerFmt.replaceAll("%victim%", victim.getName());
            	victim.sendMessage(ChatColor.translateAlternateColorCodes('&', victimFilter));
            }
		}
	}
}
