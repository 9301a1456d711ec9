// Stand-in for the Bukkit server API: a point in a world.
package org.bukkit;

public class Location
{
	private final World world;
	private double x, y, z;
	
	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	@Override
	public Location clone()
	{
		return new Location(world, x, y, z);
	}
	
	public World getWorld()
	{
		return world;
	}
	
	public double getX()
	{
		return x;
	}
	
	public double getY()
	{
		return y;
	}
	
	public double getZ()
	{
		return z;
	}
	
	public void setX(double x)
	{
		this.x = x;
	}
	
	public void setY(double y)
	{
		this.y = y;
	}
	
	public void setZ(double z)
	{
		this.z = z;
	}
	
	/**
	 * Ignores the worlds, unlike Bukkit, which throws when the two locations' worlds differ.
	 */
	public double distance(Location other)
	{
		return Math.sqrt(Math.pow(x - other.x, 2) + Math.pow(y - other.y, 2) + Math.pow(z - other.z, 2));
	}
}
