// Bukkit API stand-in: config and description are ready before the plugin's fields.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin
{
	public static Server server;
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
	private final File file = new File("plugins/" + description.getName(), "config.yml");
	/**
	 * Read once at construction, so later writes to the file are not seen; Bukkit's getConfig
	 * loads on first call.
	 */
	private final FileConfiguration config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), file);

	public FileConfiguration getConfig()
	{
		return config;
	}

	public void saveDefaultConfig()
	{
		file.getParentFile().mkdirs();
		try
		{
			Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
		}
		catch(IOException e)
		{
			// Already there: never overwritten.
		}
	}

	public Server getServer()
	{
		return server;
	}

	public PluginDescriptionFile getDescription()
	{
		return description;
	}
}
