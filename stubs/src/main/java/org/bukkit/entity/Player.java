// Stand-in for the Bukkit server API: a player on the stand-in server; a message prints as [NAME] text.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final String name;
	private final UUID uuid;
	private final Location location;
	private final Set<String> permissions;
	private boolean sneaking;
	
	public Player(String name, Location location, Set<String> permissions)
	{
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(name.getBytes());
		this.location = location;
		this.permissions = permissions;
	}
	
	public UUID getUniqueId()
	{
		return uuid;
	}
	
	public Location getLocation()
	{
		return location.clone();
	}
	
	public World getWorld()
	{
		return location.getWorld();
	}
	
	/**
	 * Only the given set counts, unlike Bukkit, where operators and permission defaults also grant
	 * permissions.
	 */
	public boolean hasPermission(String permission)
	{
		return permissions.contains(permission);
	}
	
	public boolean isSneaking()
	{
		return sneaking;
	}
	
	public void setSneaking(boolean sneaking)
	{
		this.sneaking = sneaking;
	}
	
	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}
}
