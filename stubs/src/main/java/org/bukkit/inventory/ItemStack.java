// Stand-in for the Bukkit server API: an item.
package org.bukkit.inventory;

public class ItemStack
{
}
