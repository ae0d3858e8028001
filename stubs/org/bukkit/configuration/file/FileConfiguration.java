// Bukkit API stand-in: YAML values of a config file over the plugin's defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Map<String, Object> values;

	public FileConfiguration(InputStream defaults, File file)
	{
		values = new Yaml().load(defaults);
		try(InputStream stream = new FileInputStream(file))
		{
			values.putAll(new Yaml().load(stream));
		}
		catch(IOException e)
		{
			// No file yet: the defaults stand.
		}
	}

	public boolean getBoolean(String path)
	{
		return (Boolean) values.getOrDefault(path, false);
	}

	public double getDouble(String path)
	{
		return ((Number) values.getOrDefault(path, 0)).doubleValue();
	}

	public String getString(String path)
	{
		return (String) values.get(path);
	}
}
