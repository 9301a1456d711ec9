package com.elroria.kloudy.wonderhud.plugincore.protocol;

public class WrapperPlayServerEntityTeleport1_8 extends WrapperPlayServerEntityTeleport1_9
{
	// 1.8: fixed-point positions (x 32) after the entity id
	@Override
	protected void setPosition(int axis, double value)
	{
		handle.getIntegers().write(1 + axis, (int) Math.floor(value * 32));
	}
}
