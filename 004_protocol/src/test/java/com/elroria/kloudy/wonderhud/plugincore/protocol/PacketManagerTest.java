/*
 * Checks that PacketManager.getInstance rejects a positive first id (10, -100) and the pair (-100,
 * -10), whose first id is below the second.
 */
package com.elroria.kloudy.wonderhud.plugincore.protocol;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class PacketManagerTest
{
	@Test
	void getInstanceRefusesIdsThatAreNotNegativeOrNotInOrder()
	{
		assertThrows(IllegalArgumentException.class, () -> PacketManager.getInstance(10, -100));
		assertThrows(IllegalArgumentException.class, () -> PacketManager.getInstance(-100, -10));
	}
}
