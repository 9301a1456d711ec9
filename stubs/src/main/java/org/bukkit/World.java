// Stand-in for the Bukkit server API: the one world; an effect prints as its name and x y z.
package org.bukkit;

import java.util.Locale;
import java.util.UUID;

public class World
{
	private final UUID uid = UUID.randomUUID();
	
	public UUID getUID()
	{
		return uid;
	}
	
	public void playEffect(Location location, Effect effect, int data, int radius)
	{
		System.out.println(String.format(Locale.ROOT, "%s %.2f %.2f %.2f", effect, location.getX(), location.getY(), location.getZ()));
	}
}
