/*
 * Base for packet wrappers: each subclass picks a ProtocolLib packet type, the container's fields
 * start at defaults, setters write fields by index, and sendPacket delivers it to one player.
 * Position setters go through setPosition so version subclasses can change the field layout.
 */
package com.elroria.kloudy.wonderhud.plugincore.protocol;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import org.bukkit.entity.Player;

public abstract class AbstractPacket
{
	protected final PacketContainer handle;
	
	protected AbstractPacket(PacketType type)
	{
		handle = new PacketContainer(type);
		handle.getModifier().writeDefaults();
	}
	
	public void setEntityID(int entityId)
	{
		handle.getIntegers().write(0, entityId);
	}
	
	public void setX(double x)
	{
		setPosition(0, x);
	}
	
	public void setY(double y)
	{
		setPosition(1, y);
	}
	
	public void setZ(double z)
	{
		setPosition(2, z);
	}
	
	// 1.9+ packets carry positions as doubles; the 1.8 ones override this
	protected void setPosition(int axis, double value)
	{
		handle.getDoubles().write(axis, value);
	}
	
	public void setYaw(float yaw)
	{
		// Degrees become 256 steps: 90 gives 64, and 360 gives 256, which the byte cast wraps to
		// 0.
		handle.getBytes().write(0, (byte) (yaw * 256 / 360));
	}
	
	public void sendPacket(Player player)
	{
		ProtocolLibrary.getProtocolManager().sendServerPacket(player, handle);
	}
}
