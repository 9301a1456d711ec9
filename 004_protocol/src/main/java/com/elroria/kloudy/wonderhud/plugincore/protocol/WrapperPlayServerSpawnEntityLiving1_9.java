/*
 * Living-entity spawn packet: the entity id sits in int field 0 and the type id in field 1, and
 * the data watcher carries the initial metadata.
 */
package com.elroria.kloudy.wonderhud.plugincore.protocol;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import org.bukkit.entity.EntityType;

public class WrapperPlayServerSpawnEntityLiving1_9 extends AbstractPacket
{
	public WrapperPlayServerSpawnEntityLiving1_9()
	{
		super(PacketType.Play.Server.SPAWN_ENTITY_LIVING);
	}
	
	public void setType(EntityType type)
	{
		handle.getIntegers().write(1, (int) type.getTypeId());
	}
	
	public WrappedDataWatcher getMetadata()
	{
		return handle.getDataWatcherModifier().read(0);
	}
	
	public void setMetadata(WrappedDataWatcher metadata)
	{
		handle.getDataWatcherModifier().write(0, metadata);
	}
}
