/*
 * Starts the heart animation when a player with the permission begins sneaking within 1.5 blocks
 * of another player in the same world, then puts the sneaker on a cooldown.
 */
package com.elroria.kloudy.boink.events;

import com.elroria.kloudy.boink.Boink;
import com.elroria.kloudy.boink.CooldownTask;
import com.elroria.kloudy.boink.HeartAnimationTask;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class OnPlayerToggleSneakEvent implements Listener {
	@EventHandler
    public void onSneak(PlayerToggleSneakEvent event)
    {
        Player player = event.getPlayer();
        
        if(!player.hasPermission("boink.use") || !event.isSneaking())
        {
        	return;
        }
        
        for(Player p : Bukkit.getOnlinePlayers())
        {
        	// Checked first because Location.distance throws when the two locations are in
        	// different worlds.
        	if(!player.getWorld().getUID().equals(p.getWorld().getUID()))
        	{
        		continue;
        	}
        	
        	if(player.getLocation().distance(p.getLocation()) > 1.5
        			|| player.getUniqueId().equals(p.getUniqueId())
        			|| Boink.cooldowns.contains(player.getUniqueId()))
        	{
        		continue;
        	}
        	
        	HeartAnimationTask task = new HeartAnimationTask(player.getLocation());
        	task.start();
        	
        	// Adding the UUID here makes the cooldown check above skip any further nearby players
        	// in this same loop, so one sneak starts at most one animation.
        	Boink.cooldowns.add(player.getUniqueId());
        	CooldownTask cooldown = new CooldownTask(player.getUniqueId());
        	cooldown.start();
        }
    }
}
