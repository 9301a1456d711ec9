// Stand-in for the Bukkit server API: the values of a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	/**
	 * Keys are looked up whole, unlike Bukkit, where dots in a path select nested sections.
	 */
	private Map<String, Object> values = new HashMap<>();
	
	public FileConfiguration(File file)
	{
		if(file.exists())
		{
			try(Reader reader = new FileReader(file))
			{
				values = new Yaml().load(reader);
			}
			catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}
	
	public int getInt(String path, int def)
	{
		return values.get(path) instanceof Number number ? number.intValue() : def;
	}
	
	public String getString(String path)
	{
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
	
	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		if(values.get(path) instanceof List<?> items)
		{
			items.forEach(item -> list.add(String.valueOf(item)));
		}
		return list;
	}
}
