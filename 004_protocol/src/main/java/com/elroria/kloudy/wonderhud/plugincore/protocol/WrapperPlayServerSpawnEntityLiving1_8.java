package com.elroria.kloudy.wonderhud.plugincore.protocol;

public class WrapperPlayServerSpawnEntityLiving1_8 extends WrapperPlayServerSpawnEntityLiving1_9
{
	// 1.8: fixed-point positions (x 32) after the entity id and type
	@Override
	protected void setPosition(int axis, double value)
	{
		handle.getIntegers().write(2 + axis, (int) Math.floor(value * 32));
	}
}
