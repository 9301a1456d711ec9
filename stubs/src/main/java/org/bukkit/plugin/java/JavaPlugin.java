// Stand-in for the Bukkit server API: a plug-in's main class, with its data folder, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
	private Server server;
	private File dataFolder;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	
	public void init(Server server, File dataFolder, Map<String, Object> commandNames)
	{
		this.server = server;
		this.dataFolder = dataFolder;
		if(commandNames != null)
		{
			commandNames.keySet().forEach(name -> commands.put(name, new PluginCommand()));
		}
	}
	
	public void onEnable()
	{
	}
	
	public void onDisable()
	{
	}
	
	public Server getServer()
	{
		return server;
	}
	
	public File getDataFolder()
	{
		return dataFolder;
	}
	
	public PluginCommand getCommand(String name)
	{
		return commands.get(name);
	}
	
	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if(!file.exists())
		{
			try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml"))
			{
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			}
			catch(IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}
	
	public FileConfiguration getConfig()
	{
		if(config == null)
		{
			reloadConfig();
		}
		return config;
	}
	
	public void reloadConfig()
	{
		// Reads only the data-folder file, unlike Bukkit, which also loads the jar's config.yml as
		// defaults for missing keys.
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}
}
