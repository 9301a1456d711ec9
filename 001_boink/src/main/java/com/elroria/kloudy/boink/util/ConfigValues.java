/*
 * Reads the cooldown length in seconds from the plugin config and returns 5 when the key is
 * missing or not an integer.
 */
package com.elroria.kloudy.boink.util;

import com.elroria.kloudy.boink.Boink;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigValues {
	private static String COOLDOWN = "cooldown";
	
	public static int getCooldown()
	{
		FileConfiguration config = Boink.plugin.getConfig();
		
		return config.getInt(COOLDOWN, 5);
	}
}
