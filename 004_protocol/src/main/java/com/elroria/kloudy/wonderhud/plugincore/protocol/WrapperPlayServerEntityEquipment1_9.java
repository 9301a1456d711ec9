/*
 * Entity-equipment packet: setItem and setSlot write the item and the ItemSlot into their first
 * fields; the 1.8 subclass adds an int slot setter.
 */
package com.elroria.kloudy.wonderhud.plugincore.protocol;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.EnumWrappers;

import org.bukkit.inventory.ItemStack;

public class WrapperPlayServerEntityEquipment1_9 extends AbstractPacket
{
	public WrapperPlayServerEntityEquipment1_9()
	{
		super(PacketType.Play.Server.ENTITY_EQUIPMENT);
	}
	
	public void setItem(ItemStack item)
	{
		handle.getItemModifier().write(0, item);
	}
	
	public void setSlot(EnumWrappers.ItemSlot slot)
	{
		handle.getItemSlots().write(0, slot);
	}
}
