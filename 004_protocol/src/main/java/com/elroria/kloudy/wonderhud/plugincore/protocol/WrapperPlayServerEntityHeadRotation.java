/*
 * Head-rotation packet; setHeadYaw writes the byte unscaled, unlike setYaw, which converts
 * degrees.
 */
package com.elroria.kloudy.wonderhud.plugincore.protocol;

import com.comphenix.protocol.PacketType;

public class WrapperPlayServerEntityHeadRotation extends AbstractPacket
{
	public WrapperPlayServerEntityHeadRotation()
	{
		super(PacketType.Play.Server.ENTITY_HEAD_ROTATION);
	}
	
	public void setHeadYaw(byte headYaw)
	{
		handle.getBytes().write(0, headYaw);
	}
}
