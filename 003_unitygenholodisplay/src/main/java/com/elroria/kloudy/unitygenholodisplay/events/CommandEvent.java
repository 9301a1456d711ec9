/*
 * Dispatches the display command on its first argument. Reload, gated by the ugd.reload
 * permission, rebuilds the plugin's GUI pages, rereads config.yml and caches the new reload
 * message. Open and close act on the sender's display page and need a player; any other argument,
 * or none, prints usage. It returns true in every case, so Bukkit never shows the command's own
 * usage text.
 */
package com.elroria.kloudy.unitygenholodisplay.events;

import com.elroria.kloudy.unitygenholodisplay.UnityGenHoloDisplay;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandEvent implements CommandExecutor
{
	private UnityGenHoloDisplay plugin;
	
	public CommandEvent(UnityGenHoloDisplay plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		String subcommand = args.length > 0 ? args[0] : "";
		
		if(subcommand.equals("reload"))
		{
			if(!sender.hasPermission("ugd.reload"))
			{
				sender.sendMessage("You do not have permission to reload UnityGenHoloDisplay.");
				return true;
			}
			
			plugin.getHoloGUIApi().destroyGUIPages(plugin);
			plugin.loadGUIPages();
			plugin.reloadConfig();
			// Must follow reloadConfig, or the cached message would still come from the previous
			// config.
			plugin.getConfigManager().loadConfigValues();
			sender.sendMessage(plugin.getConfigManager().getReloadMessage());
		}
		else if(!subcommand.equals("open") && !subcommand.equals("close"))
		{
			sender.sendMessage("Usage: /" + label + " <open|close|reload>");
		}
		else if(!(sender instanceof Player))
		{
			sender.sendMessage("Only players can open or close the display.");
		}
		else if(subcommand.equals("open"))
		{
			plugin.getHoloGUIApi().openGUIPage(plugin, (Player) sender, "display");
		}
		else
		{
			plugin.getHoloGUIApi().closeGUIPage((Player) sender);
		}
		return true;
	}
}
