// Stand-in for the Bukkit server API: a plain server with a console that loads plug-in jars, fires events and ticks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	public final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	public long currentTick;
	final Map<String, Player> players = new LinkedHashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World();
	private final File pluginsFolder;
	private final CommandSender console = new CommandSender()
	{
		public void sendMessage(String message)
		{
			System.out.println("[console] " + message);
		}
		
		public boolean hasPermission(String permission)
		{
			return true;
		}
	};
	
	public Server(File pluginsFolder)
	{
		this.pluginsFolder = pluginsFolder;
		// Each new Server replaces the static Bukkit server, whereas Bukkit.setServer throws once
		// a server is already set.
		Bukkit.server = this;
	}
	
	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("plugins"));
		for(String jar : args)
		{
			try
			{
				server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()));
			}
			catch(Exception e)
			{
				System.out.println("[console] Could not enable " + jar + ": " + e.getMessage());
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
		{
			try
			{
				server.command(line);
			}
			catch(RuntimeException e)
			{
				e.printStackTrace();
			}
		}
		server.stop();
	}
	
	// Reads the plug-in's plugin.yml from the class loader, creates its main class and enables it
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception
	{
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")), (Map<String, Object>) description.get("commands"));
		plugin.onEnable();
		plugins.add(plugin);
		return plugin;
	}
	
	public void command(String line)
	{
		String[] words = line.trim().split("\\s+");
		switch(words[0])
		{
			case "join":
				Location location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				players.put(words[1], new Player(words[1], location, Set.of(Arrays.copyOfRange(words, 5, words.length))));
				break;
			case "sneak":
				Player player = players.get(words[1]);
				pluginManager.callEvent(new PlayerToggleSneakEvent(player, !player.isSneaking()));
				player.setSneaking(!player.isSneaking());
				break;
			case "tick":
				tick(Integer.parseInt(words[1]));
				break;
			case "as":
				dispatch(players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
				break;
			case "console":
				dispatch(console, Arrays.copyOfRange(words, 1, words.length));
				break;
		}
	}
	
	private void dispatch(CommandSender sender, String[] words)
	{
		for(JavaPlugin plugin : plugins)
		{
			PluginCommand command = plugin.getCommand(words[0]);
			if(command != null)
			{
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}
	
	public void tick(int count)
	{
		for(int i = 0; i < count; i++)
		{
			currentTick++;
			for(Runnable task : new ArrayList<>(tasks.keySet()))
			{
				long[] time = tasks.get(task);
				if(time != null && time[0] == currentTick)
				{
					time[0] += time[1];
					if(time[1] <= 0)
					{
						tasks.remove(task);
					}
					task.run();
				}
			}
		}
	}
	
	public void stop()
	{
		plugins.forEach(JavaPlugin::onDisable);
		plugins.clear();
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
}
