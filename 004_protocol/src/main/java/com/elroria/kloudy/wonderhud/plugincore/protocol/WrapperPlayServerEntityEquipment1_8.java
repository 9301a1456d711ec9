package com.elroria.kloudy.wonderhud.plugincore.protocol;

public class WrapperPlayServerEntityEquipment1_8 extends WrapperPlayServerEntityEquipment1_9
{
	// 1.8: the slot is an int after the entity id
	public void setSlot(int slot)
	{
		handle.getIntegers().write(1, slot);
	}
}
