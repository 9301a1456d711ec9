/*
 * Plugin entry point: enabling checks the minimum hologram GUI API version, loads config, hooks
 * into the API, builds GUI pages and registers the ugd command; disabling undoes the hook in
 * reverse.
 */
package com.elroria.kloudy.unitygenholodisplay;

import com.elroria.kloudy.hologuiapi.HoloGUIPlugin;
import com.elroria.kloudy.unitygenholodisplay.events.CommandEvent;
import com.elroria.kloudy.unitygenholodisplay.util.ConfigManager;

public class UnityGenHoloDisplay extends HoloGUIPlugin
{
	private ConfigManager configManager;
	
	@Override
	public void onEnable()
	{
		setMinSupportedApiVersion("1.0.2");
		checkMinApiVersion();
		
		// The default config is saved before ConfigManager reads values, so a first run has a file
		// to load.
		saveDefaultConfig();
		configManager = new ConfigManager(this);
		configManager.loadConfigValues();
		
		copyResourceConfigs(true);
		
		getHoloGUIApi().hookHoloGUIPlugin(this);
		loadGUIPages();
		
		getCommand("ugd").setExecutor(new CommandEvent(this));
	}
	
	@Override
	public void onDisable() 
	{
		// Pages are destroyed before unhooking, the reverse of the hook-then-load order in
		// onEnable.
		getHoloGUIApi().destroyGUIPages(this);
		getHoloGUIApi().unhookHoloGUIPlugin(this);
	}
	
	public ConfigManager getConfigManager()
	{
		return configManager;
	}
}
