// Stand-in for the Bukkit server API: the entity types PacketManager spawns.
package org.bukkit.entity;

public enum EntityType
{
	ARMOR_STAND(30, true);
	
	private final short typeId;
	private final boolean alive;
	
	EntityType(int typeId, boolean alive)
	{
		this.typeId = (short) typeId;
		this.alive = alive;
	}
	
	public short getTypeId()
	{
		return typeId;
	}
	
	public boolean isAlive()
	{
		return alive;
	}
}
