/*
 * Removes one player's UUID from the shared cooldown list once the configured number of seconds
 * has passed.
 */
package com.elroria.kloudy.boink;

import com.elroria.kloudy.boink.util.ConfigValues;

import java.util.UUID;

import org.bukkit.scheduler.BukkitRunnable;

public class CooldownTask extends BukkitRunnable {
	private UUID uuid;
	
	public CooldownTask(UUID uuid)
	{
		this.uuid = uuid;
	}
	
	public void start()
	{
		// Converts seconds to ticks at 20 per second, so a cooldown of 5 becomes a 100-tick delay.
		runTaskLater(Boink.plugin, ConfigValues.getCooldown() * 20);
	}
	
	@Override
	public void run() {
		Boink.cooldowns.remove(uuid);
	}

}
