/*
 * Entity-metadata packet carrying a list of watchable objects.
 */
package com.elroria.kloudy.wonderhud.plugincore.protocol;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import java.util.ArrayList;
import java.util.List;

public class WrapperPlayServerEntityMetadata extends AbstractPacket
{
	public WrapperPlayServerEntityMetadata()
	{
		super(PacketType.Play.Server.ENTITY_METADATA);
	}
	
	public List<WrappedWatchableObject> getMetadata()
	{
		List<WrappedWatchableObject> metadata = handle.getWatchableCollectionModifier().read(0);
		// Returns a new list, empty when the field is unset, so adding or removing entries changes
		// the packet only once setMetadata writes it back.
		return metadata == null ? new ArrayList<>() : new ArrayList<>(metadata);
	}
	
	public void setMetadata(List<WrappedWatchableObject> metadata)
	{
		handle.getWatchableCollectionModifier().write(0, metadata);
	}
}
