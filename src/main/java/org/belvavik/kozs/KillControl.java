/*
 * Bukkit plugin entry point that loads the PvP kill options from the plugin config, hooks the
 * Vault economy and registers the death listener. On enable it saves the default config, copies
 * the option keys into fields, then disables itself if no economy provider is registered. Only
 * after that check does it publish the singleton, build the custom drop list when enabled, and
 * register PvPEvent. The listener reads everything back through getInstance() and the static
 * economy field, so both must be set before any death event is handled.
 */
package org.belvavik.kozs;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.belvavik.kozs.listeners.PvPEvent;

public class KillControl extends JavaPlugin implements Listener
{
	private FileConfiguration config = this.getConfig();
	
	private static final Logger log = Logger.getLogger("Minecraft");
	
	//Singleton use 
	private static KillControl INSTANCE;

    // Vault Economy API
    public static Economy economy = null;
	
	//Config options
	private boolean KeepOnDeath,TakeMoney,TakeHalf,CustomItems;
	private double deductPercent;
	private List<ItemStack> drops;
	private String KillerMsg,VictimMsg;
	
	/**
	 * Runs after saveDefaultConfig so the file exists; the keys, spaces and question marks
	 * included, must match the config entries character for character.
	 */
	private void getConfigSelection()
	{
		KeepOnDeath = config.getBoolean("Keep Items on death?");
		TakeMoney = config.getBoolean("Take percentage of victims money?");
		TakeHalf = config.getBoolean("Deduct Half?");
		CustomItems = config.getBoolean("Custom items?");
		deductPercent = config.getDouble("Percentage");
		KillerMsg = config.getString("TaxMsg toKiller");
		VictimMsg = config.getString("TaxMsg toVictim");
	}

	
	@SuppressWarnings("deprecation")
	private Material getItemByName(String item)
	{
		// Case-sensitive exact name match; no match falls back to dirt.
		for(Material s : Material.values())
		{
			if(s.name().equals(item))
			{
			System.out.println("Adding item: " + item);
			return s;
			}
		}
		System.out.println("INVALID ITEMNAME DEFAULT TO DIRT!");
		return Material.DIRT;
	}
	
	/**
	 * Parses "Items to add" as space-separated NAME,COUNT entries, e.g. "DIAMOND,2 STONE,5" gives
	 * a stack of 2 diamonds and a stack of 5 stone. An entry without a comma, or with a
	 * non-numeric count, throws while enabling; unknown names become dirt.
	 */
	private List<ItemStack> getCustomDrops()
	{
		List<ItemStack> customs = new ArrayList<>();
		String[] s = config.getString("Items to add").split(" ");
		System.out.println("Items to add size: " + s.length);
		for(int i = 0; i<s.length; i++)
		{
			String[] item = s[i].split(",");
			customs.add(new ItemStack(getItemByName(item[0]), Integer.parseInt(item[1])));
		}
		return customs;
	}
	
	public void onEnable()
	{
		saveDefaultConfig();
		getConfigSelection();

        if (!setupEconomy() )
        {
            log.severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        
        // Set only once Vault is present, so getInstance() stays null if the plugin disabled
        // itself.
        INSTANCE = this;
        
		// drops stays null when custom items are off, which is why callers check CustomDrops()
		// before calling getDrops().
		if(CustomItems)
		{
			drops = getCustomDrops();
			System.out.println("Drop Size: " + drops.size());
			for(ItemStack d : drops)
			{
				System.out.println("Drop: " + d.getType().name());
			}
		}
		
		this.getServer().getPluginManager().registerEvents(new PvPEvent(), this);
	}

    /**
     * True only when a Vault Economy registration exists and yields a provider; that provider is
     * kept in the static field the listener uses.
     */
    private boolean setupEconomy()
    {
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null)
        {
            economy = economyProvider.getProvider();
        }

        return (economy != null);
    }
    
    public String getVictimMsg()
    {
    	return VictimMsg;
    }
    
    public String getKillerMsg()
    {
    	return KillerMsg;
    }
	
	public List<ItemStack> getDrops()
	{
		return drops;
	}
	
	public boolean KeepOnDeath()
	{
		return KeepOnDeath;
	}
	
	public boolean TakeVictimsMoney()
	{
		return TakeMoney;
	}
	
	public boolean TakeHalfVictimMoney()
	{
		return TakeHalf;
	}
	
	public boolean CustomDrops()
	{
		return CustomItems;
	}
	
	public double getPercentage()
	{
		return deductPercent;
	}
	
	public static KillControl getInstance()
	{
		return INSTANCE;
	}
}
