/*
 * Entity-destroy packet; setEntityIds writes every id to remove into its first int-array field.
 */
package com.elroria.kloudy.wonderhud.plugincore.protocol;

import com.comphenix.protocol.PacketType;

public class WrapperPlayServerEntityDestroy extends AbstractPacket
{
	public WrapperPlayServerEntityDestroy()
	{
		super(PacketType.Play.Server.ENTITY_DESTROY);
	}
	
	public void setEntityIds(int[] entityIds)
	{
		handle.getIntegerArrays().write(0, entityIds);
	}
}
