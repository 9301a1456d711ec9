// Stand-in for the HoloGUI API plug-in: keeps the hooked plug-ins' pages; a page shows as its lines sent to the player.
package com.elroria.kloudy.hologuiapi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class HoloGUIApi
{
	public static final String VERSION = "1.0.2";
	final Map<HoloGUIPlugin, Map<String, List<String>>> pages = new HashMap<>();
	private final Map<Player, HoloGUIPlugin> openPages = new HashMap<>();
	
	public void hookHoloGUIPlugin(HoloGUIPlugin plugin)
	{
		pages.put(plugin, new HashMap<>());
	}
	
	public void unhookHoloGUIPlugin(HoloGUIPlugin plugin)
	{
		destroyGUIPages(plugin);
		pages.remove(plugin);
	}
	
	public void destroyGUIPages(HoloGUIPlugin plugin)
	{
		pages.getOrDefault(plugin, new HashMap<>()).clear();
		for(Player player : new ArrayList<>(openPages.keySet()))
		{
			if(openPages.get(player) == plugin)
			{
				closeGUIPage(player);
			}
		}
	}
	
	public void openGUIPage(HoloGUIPlugin plugin, Player player, String pageId)
	{
		List<String> lines = pages.getOrDefault(plugin, new HashMap<>()).get(pageId);
		if(lines != null)
		{
			openPages.put(player, plugin);
			lines.forEach(player::sendMessage);
		}
	}
	
	public void closeGUIPage(Player player)
	{
		if(openPages.remove(player) != null)
		{
			player.sendMessage("(page closed)");
		}
	}
}
