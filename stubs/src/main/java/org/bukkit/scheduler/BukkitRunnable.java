// Stand-in for the Bukkit server API: a task that the stand-in server's scheduler runs at its ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable
{
	public void runTaskLater(JavaPlugin plugin, long delay)
	{
		runTaskTimer(plugin, delay, 0);
	}
	
	public void runTaskTimer(JavaPlugin plugin, long delay, long period)
	{
		Server server = plugin.getServer();
		server.tasks.put(this, new long[] {server.currentTick + Math.max(1, delay), period});
	}
	
	public void cancel()
	{
		Bukkit.getServer().tasks.remove(this);
	}
}
