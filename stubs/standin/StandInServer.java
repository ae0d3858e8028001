// Stand-in for a Bukkit server in one world with Vault and an economy plugin.
package standin;

import java.util.*;

import net.milkbowl.vault.economy.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager, ServicesManager, World, Economy
{
	private final List<Listener> listeners = new ArrayList<>();
	private boolean vault;

	public PluginManager getPluginManager()
	{
		return this;
	}

	public ServicesManager getServicesManager()
	{
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin)
	{
		listeners.add(listener);
	}

	/**
	 * Clears every listener and calls no onDisable; Bukkit unregisters only that plugin's
	 * listeners and calls its onDisable.
	 */
	public void disablePlugin(Plugin plugin)
	{
		listeners.clear();
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service)
	{
		return vault ? new RegisteredServiceProvider<>(service.cast(this)) : null;
	}

	public Item dropItem(Location location, ItemStack item)
	{
		System.out.println("dropped " + item);
		// Returns null where Bukkit returns the dropped Item entity.
		return null;
	}

	public double getBalance(OfflinePlayer player)
	{
		return ((Online) player).balance;
	}

	public EconomyResponse depositPlayer(OfflinePlayer player, double amount)
	{
		return change(player, amount, amount >= 0);
	}

	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount)
	{
		return change(player, -amount, amount >= 0 && amount <= getBalance(player));
	}

	private EconomyResponse change(OfflinePlayer player, double by, boolean allowed)
	{
		if(allowed)
		{
			((Online) player).balance += by;
		}
		return new EconomyResponse(allowed);
	}

	public String format(double amount)
	{
		return String.format(Locale.ROOT, "$%.2f", amount);
	}

	private class Online implements Player
	{
		String name;
		double balance;
		Player killer;

		public Player getKiller()
		{
			return killer;
		}

		public Location getLocation()
		{
			return new Location(StandInServer.this);
		}

		public String getName()
		{
			return name;
		}

		public void sendMessage(String message)
		{
			System.out.println("[to " + name + "] " + message);
		}
	}

	public static void main(String[] args) throws Exception
	{
		StandInServer server = new StandInServer();
		server.vault = args.length == 0 || !args[0].equals("--no-vault");
		JavaPlugin.server = server;
		String main = new PluginDescriptionFile(server.getClass().getResourceAsStream("/plugin.yml")).getMain();
		((Plugin) Class.forName(main).newInstance()).onEnable();
		Map<String, Online> players = new LinkedHashMap<>();
		for(String arg : args)
		{
			String[] part = arg.split("[=:]", -1);
			if(arg.contains("="))
			{
				Online player = server.new Online();
				player.name = part[0];
				player.balance = Double.parseDouble(part[1]);
				players.put(part[0], player);
			}
			else if(arg.contains(":"))
			{
				Online victim = players.get(part[0]);
				victim.killer = players.get(part[1]);
				PlayerDeathEvent event = new PlayerDeathEvent(victim);
				for(Listener listener : server.listeners)
				{
					for(java.lang.reflect.Method method : listener.getClass().getMethods())
					{
						// Calls each annotated method with the event whatever its parameter type;
						// Bukkit dispatches only to handlers taking a matching event class.
						if(method.isAnnotationPresent(EventHandler.class))
						{
							method.invoke(listener, event);
						}
					}
				}
				System.out.println(part[0] + " keeps inventory: " + event.getKeepInventory());
			}
		}
		for(Online player : players.values())
		{
			System.out.println(player.name + ": " + server.format(player.balance));
		}
	}
}
