/*
 * Enables the plugin: publishes shared static state, writes the default config, and registers the
 * sneak listener.
 */
package com.elroria.kloudy.boink;

import com.elroria.kloudy.boink.events.OnPlayerToggleSneakEvent;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

public class Boink extends JavaPlugin {
	public static JavaPlugin plugin;
	/**
	 * UUIDs of players on cooldown; the sneak handler adds them and CooldownTask removes them.
	 */
	public static ArrayList<UUID> cooldowns;
	
	public void onEnable()
	{
		plugin = this;
		cooldowns = new ArrayList<UUID>();
		saveDefaultConfig();
		
		getServer().getPluginManager().registerEvents(new OnPlayerToggleSneakEvent(), this);
	}
	
	public void onDisable()
	{
		
	}
}
