// Stand-in for the Bukkit server API: static access to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit
{
	static Server server;
	
	public static Server getServer()
	{
		return server;
	}
	
	public static Collection<Player> getOnlinePlayers()
	{
		return server.players.values();
	}
	
	public static String getVersion()
	{
		return "stand-in (MC: 1.12.2)";
	}
}
