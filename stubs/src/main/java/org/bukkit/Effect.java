// Stand-in for the Bukkit server API: the effects the plug-ins play.
package org.bukkit;

public enum Effect
{
	HEART, FIREWORKS_SPARK, PORTAL, WATERDRIP
}
