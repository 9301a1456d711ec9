/*
 * Caches the reload-message string; getReloadMessage gives null until loadConfigValues runs, and
 * keeps the old value until it runs again.
 */
package com.elroria.kloudy.unitygenholodisplay.util;

import com.elroria.kloudy.unitygenholodisplay.UnityGenHoloDisplay;

public class ConfigManager
{
	private UnityGenHoloDisplay plugin;
	private String reloadMessage;
	
	public ConfigManager(UnityGenHoloDisplay plugin)
	{
		this.plugin = plugin;
	}
	
	public void loadConfigValues()
	{
		reloadMessage = plugin.getConfig().getString("reload-message");
	}
	
	public String getReloadMessage()
	{
		return reloadMessage;
	}
}
