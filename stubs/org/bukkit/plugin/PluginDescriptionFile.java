// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
	private final Map<?, ?> values;

	/**
	 * Reads the YAML with no checks; Bukkit's constructor throws InvalidDescriptionException when
	 * name or main is missing.
	 */
	public PluginDescriptionFile(InputStream stream)
	{
		values = new Yaml().load(stream);
	}

	public String getName()
	{
		return (String) values.get("name");
	}

	public String getMain()
	{
		return (String) values.get("main");
	}
}
