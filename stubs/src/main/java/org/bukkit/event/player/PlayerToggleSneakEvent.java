// Stand-in for the Bukkit server API: fired when a player presses or releases sneak.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent
{
	private final Player player;
	private final boolean sneaking;
	
	public PlayerToggleSneakEvent(Player player, boolean sneaking)
	{
		this.player = player;
		this.sneaking = sneaking;
	}
	
	public boolean isSneaking()
	{
		return sneaking;
	}
	
	public Player getPlayer()
	{
		return player;
	}
}
