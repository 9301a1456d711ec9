/*
 * Entity-teleport packet using only the inherited id, double position and yaw setters.
 */
package com.elroria.kloudy.wonderhud.plugincore.protocol;

import com.comphenix.protocol.PacketType;

public class WrapperPlayServerEntityTeleport1_9 extends AbstractPacket
{
	public WrapperPlayServerEntityTeleport1_9()
	{
		super(PacketType.Play.Server.ENTITY_TELEPORT);
	}
}
