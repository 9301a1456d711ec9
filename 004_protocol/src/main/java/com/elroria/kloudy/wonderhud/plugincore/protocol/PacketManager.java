/*
 * Sends entities that exist only on one player's client, using ProtocolLibrary packets, so the
 * server never tracks them. One shared instance hands out entity ids for each player from a
 * negative range. It counts down from maxEntityId and wraps at minEntityId. spawnEntity returns
 * the id that callers must pass back to the teleport, head rotation, metadata, equipment and
 * destroy methods. Every packet method chooses between the 1.8 layout, which uses plain metadata
 * indices, and the 1.9+ layout, which uses typed serializers, by checking the running server's
 * version string.
 */
package com.elroria.kloudy.wonderhud.plugincore.protocol;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class PacketManager
{
	/**
	 * Holds the single shared instance; getInstance sets it on its first call.
	 */
	private static PacketManager instance;
	
	/**
	 * Inclusive bounds of the id range; the constructor requires both to be negative and min to be
	 * strictly below max.
	 */
	private int minEntityId;
	private int maxEntityId;
	
	/**
	 * Metadata slot indices. The right arm slot differs by server version, and NO_AI_INDEX shares
	 * the value 10 with the armor stand flags but is only written for entities that are not armor
	 * stands.
	 */
	private final int ENTITY_FLAGS_INDEX = 0;
	private final int ARMORSTAND_FLAGS_INDEX = 10;
	private final int CUSTOM_NAME_INDEX = 2;
	private final int CUSTOM_NAME_VISIBLE_INDEX = 3;
	private final int ARMORSTAND_RIGHT_ARM_INDEX_18_19 = 14;
	private final int ARMORSTAND_RIGHT_ARM_INDEX_110 = 15;
	private final int NO_AI_INDEX = 10;
	
	/**
	 * Maps a player UUID to the id their next spawn will return; a player with no entry starts at
	 * maxEntityId.
	 */
	private HashMap<UUID, Integer> nextAvailableEntityIdForPlayer;
	
	private PacketManager(int maxEntityId, int minEntityId)
	{
		// Both bounds must be -1 or lower; any other input goes to the else branch and is
		// rejected.
		if(maxEntityId <= -1 && minEntityId <= -1)
		{
			// Equal bounds are rejected too, so the range always holds at least two ids.
			if(minEntityId >= maxEntityId)
			{
				throw new IllegalArgumentException("maxEntityId must be greater than minEntityId");
			}
			
			this.maxEntityId = maxEntityId;
			this.minEntityId = minEntityId;
			
			nextAvailableEntityIdForPlayer = new HashMap<UUID, Integer>();
		}
		else
		{
			throw new IllegalArgumentException("maxEntityId and minEntityId must be negative numbers.");
		}
	}
	
	/**
	 * Only the first call's arguments take effect; later calls return the existing instance and
	 * ignore their bounds.
	 */
	public static PacketManager getInstance(int maxEntityId, int minEntityId)
	{	
		if(instance == null)
		{
			instance = new PacketManager(maxEntityId, minEntityId);
		}
		
		return instance;
	}
	
	/**
	 * Returns the stored id and stores the next one down. Example with max -1 and min -3: calls
	 * return -1, -2, -3, and then -1 again, because -4 falls below min and wraps to max.
	 */
	private int getNextAvailableEntityIdForPlayer(Player player)
	{
		if(!nextAvailableEntityIdForPlayer.containsKey(player.getUniqueId()))
		{
			nextAvailableEntityIdForPlayer.put(player.getUniqueId(), maxEntityId);
		}
		
		int entityId = nextAvailableEntityIdForPlayer.get(player.getUniqueId());
		
		int newEntityId = entityId - 1;
		if(newEntityId < minEntityId)
		{
			newEntityId = maxEntityId;
		}
		
		nextAvailableEntityIdForPlayer.put(player.getUniqueId(), newEntityId);
		
		return entityId;
	}
	
	/**
	 * Has no range check: the next spawn returns exactly this id, and the countdown continues from
	 * there.
	 */
	public void setNextAvailableEntityId(Player player, int entityId)
	{
		nextAvailableEntityIdForPlayer.put(player.getUniqueId(), entityId);
	}
	
	/**
	 * With the entry removed, the player's next spawn starts again from maxEntityId.
	 */
	public void resetPlayerNextAvailableEntityId(Player player)
	{
		nextAvailableEntityIdForPlayer.remove(player.getUniqueId());
	}
	
	public void resetAllPlayerNextAvailableEntityIds()
	{
		nextAvailableEntityIdForPlayer.clear();
	}
	
	/**
	 * Takes the last dot-separated token of the server implementation class's package, so "a.b.c"
	 * gives "c". That token builds the versioned Vector3f class name.
	 */
	private String getServerVersion()
	{
		String packageName = Bukkit.getServer().getClass().getPackage().getName();
		String[] packageTokens = packageName.split("\\.");
		
		return packageTokens[packageTokens.length-1];
	}
	
	public void registerPacketListener(PacketAdapter packetAdapter)
	{
		ProtocolManager manager = ProtocolLibrary.getProtocolManager();
		manager.addPacketListener(packetAdapter);
	}
	
	// Spawn an invisible entity with no yaw and no right arm pose
	public int spawnEntity(EntityType entityType, Player player, Location location, String line, Boolean customNameVisible)
	{
		return spawnEntity(entityType, player, location, line, customNameVisible, null, null, false);
	}
	
	// Spawn a client-side entity for the player and return its entity id
	public int spawnEntity(EntityType entityType, Player player, Location location, String line, Boolean customNameVisible, Float yaw, Vector rightArmPos, Boolean visible)
	{
		// The id is taken before any packet is built, so it is used up even if sending later
		// throws.
		int entityId = getNextAvailableEntityIdForPlayer(player);
		
		// 0x20 is the flag byte for a hidden entity; visible=true replaces it with zero. visible
		// is unboxed, so passing null throws NullPointerException.
		Byte entityFlags = (byte) 0x20;
		// Every armor stand gets this fixed byte, whatever visible is.
		Byte armorStandFlags = (byte) 0x04;
		if(visible)
		{
			entityFlags = (byte) 0x00;
		}
		
		Class<?> vector3fClass = null;
		Object vector3fObj = null;
		
		// The pose is built by reflection against the server's own Vector3f class. Any failure is
		// swallowed and leaves vector3fObj null, which makes both branches skip the arm pose.
		if(rightArmPos != null)
		{
			try 
			{
				vector3fClass = Class.forName("net.minecraft.server." + getServerVersion() + ".Vector3f");
				
				vector3fObj = vector3fClass.getConstructor(float.class, float.class, float.class).newInstance((float)rightArmPos.getX(), (float)rightArmPos.getY(), (float)rightArmPos.getZ());
			} 
			catch (Exception e) { }
		}
		
		// Minecraft 1.8 protocol
		if(Bukkit.getVersion().contains("1.8"))
		{	
			// The version check is a substring match: any version text containing "1.8" takes this
			// branch, and every other version takes the 1.9+ branch.
			WrapperPlayServerSpawnEntityLiving1_8 spawnEntityPacket = new WrapperPlayServerSpawnEntityLiving1_8();
			spawnEntityPacket.setEntityID(entityId);
			spawnEntityPacket.setType(entityType);

			spawnEntityPacket.setX(location.getX());
			spawnEntityPacket.setY(location.getY());
			spawnEntityPacket.setZ(location.getZ());
			
			if(yaw != null)
			{
				spawnEntityPacket.setYaw(yaw);
			}
			
			// The 1.8 layout carries name visibility as a byte 0 or 1, while the 1.9+ branch sends
			// the Boolean itself. customNameVisible is unboxed here, so null throws.
			byte customNameVisibleByte = 0;
			if(customNameVisible)
			{
				customNameVisibleByte = 1;
			}
			
			WrappedDataWatcher metadata = spawnEntityPacket.getMetadata();
			
			metadata.setObject(ENTITY_FLAGS_INDEX, entityFlags); // set invisibility if visible==false
			
			// A null line leaves the name slot unwritten.
			if(line != null)
			{
				metadata.setObject(CUSTOM_NAME_INDEX, line);
			}
			
			metadata.setObject(CUSTOM_NAME_VISIBLE_INDEX, customNameVisibleByte);
			
			// On 1.8, only armor stands get extra slots beyond flags and name.
			if(entityType == EntityType.ARMOR_STAND)
			{
				metadata.setObject(ARMORSTAND_FLAGS_INDEX, armorStandFlags);
				
				if(vector3fObj != null)
				{
					metadata.setObject(ARMORSTAND_RIGHT_ARM_INDEX_18_19, vector3fObj);
				}
			}
			
			// The filled watcher is written back before sending, so the id, type, position,
			// optional yaw and metadata all go out in one packet.
			spawnEntityPacket.setMetadata(metadata);
			spawnEntityPacket.sendPacket(player);
		}
		// Minecraft 1.9+ protocol
		else
		{	
			// Serializers are looked up before the code knows which slots it will write. The
			// Vector3f lookup uses whatever class reflection produced, which is null when no arm
			// pose was requested or the class was not found.
			WrappedDataWatcher.Serializer strSerializer = WrappedDataWatcher.Registry.get(String.class);			
			WrappedDataWatcher.Serializer byteSerializer = WrappedDataWatcher.Registry.get(Byte.class);			
			WrappedDataWatcher.Serializer booleanSerializer = WrappedDataWatcher.Registry.get(Boolean.class);
			WrappedDataWatcher.Serializer vector3fSerializer = WrappedDataWatcher.Registry.get(vector3fClass);
			
			WrapperPlayServerSpawnEntityLiving1_9 spawnEntityPacket = new WrapperPlayServerSpawnEntityLiving1_9();
			spawnEntityPacket.setEntityID(entityId);
			spawnEntityPacket.setType(entityType);

			spawnEntityPacket.setX(location.getX());
			spawnEntityPacket.setY(location.getY());
			spawnEntityPacket.setZ(location.getZ());
			
			if(yaw != null)
			{
				spawnEntityPacket.setYaw(yaw);
			}
			
			WrappedDataWatcher metadata = spawnEntityPacket.getMetadata();
			
			// In 1.9+, each slot needs an object that pairs its index with a serializer so the
			// client knows the value's type.
			WrappedDataWatcher.WrappedDataWatcherObject entityFlagsWatcher = new WrappedDataWatcher.WrappedDataWatcherObject(ENTITY_FLAGS_INDEX, byteSerializer);
			metadata.setObject(entityFlagsWatcher, entityFlags); // set invisibility if visible==false
			
			if(line != null)
			{
				WrappedDataWatcher.WrappedDataWatcherObject customNameWatcher = new WrappedDataWatcher.WrappedDataWatcherObject(CUSTOM_NAME_INDEX, strSerializer);
				metadata.setObject(customNameWatcher, line);
			}
			
			WrappedDataWatcher.WrappedDataWatcherObject customNameVisibleWatcher = new WrappedDataWatcher.WrappedDataWatcherObject(CUSTOM_NAME_VISIBLE_INDEX, booleanSerializer);
			metadata.setObject(customNameVisibleWatcher, customNameVisible);
			
			if(entityType == EntityType.ARMOR_STAND)
			{
				WrappedDataWatcher.WrappedDataWatcherObject armorStandFlagsWatcher = new WrappedDataWatcher.WrappedDataWatcherObject(ARMORSTAND_FLAGS_INDEX, byteSerializer);
				metadata.setObject(armorStandFlagsWatcher, armorStandFlags);
				
				if(vector3fObj != null)
				{
					// Example: on a version string containing "1.10" or "1.11", the pose goes to
					// slot 15. On any other 1.9+ string it goes to slot 14, the slot the 1.8
					// branch also uses.
					int rightarmIndex = ARMORSTAND_RIGHT_ARM_INDEX_18_19;
					
					if(Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11"))
					{
						rightarmIndex = ARMORSTAND_RIGHT_ARM_INDEX_110;
					}
					
					WrappedDataWatcher.WrappedDataWatcherObject rightArmPosWatcher = new WrappedDataWatcher.WrappedDataWatcherObject(rightarmIndex, vector3fSerializer);
					metadata.setObject(rightArmPosWatcher, vector3fObj);
				}
			}
			else
			{
				// Only living types that are not armor stands get slot 10 written; non-living
				// types get just the flag and name slots.
				if(entityType.isAlive())
				{
					WrappedDataWatcher.WrappedDataWatcherObject entityNoAIWatcher = new WrappedDataWatcher.WrappedDataWatcherObject(NO_AI_INDEX, byteSerializer);
					metadata.setObject(entityNoAIWatcher, (byte) 0); // clear the AI flags byte
				}
			}
			
			spawnEntityPacket.setMetadata(metadata);
			spawnEntityPacket.sendPacket(player);
		}
		
		// The caller must keep this id, because every later update or destroy call targets the
		// entity by it.
		return entityId;
	}
	
	public void updateEntityHeadRotation(Player player, int entityId, float yaw)
	{
		WrapperPlayServerEntityHeadRotation entityHeadRotationPacket = new WrapperPlayServerEntityHeadRotation();
		entityHeadRotationPacket.setEntityID(entityId);
		
		// A single +360 only normalises yaws from -360 up to 0; for example, -90 becomes 270.
		if(yaw < 0)
		{
			yaw += 360;
		}
		
		// For 270: 270/360*255 = 191.25, truncated to 191 and narrowed to the byte -65, which has
		// the same bit pattern as 191. A yaw of 360 maps to 255.
		byte yawByte = (byte) (((yaw/360)*255));
		entityHeadRotationPacket.setHeadYaw(yawByte);
		
		entityHeadRotationPacket.sendPacket(player);
	}
	
	// Moves an entity for a player
	public void updateEntityLocation(Player player, int entityId, Location location)
	{
		updateEntityLocation(player, entityId, location, null);
	}
	
	public void updateEntityLocation(Player player, int entityId, Location location, Float yaw)
	{
		// Uses the same version test as spawning; the two branches differ only in the wrapper
		// class.
		if(Bukkit.getVersion().contains("1.8"))
		{	
			WrapperPlayServerEntityTeleport1_8 teleportEntityPacket = new WrapperPlayServerEntityTeleport1_8();
			teleportEntityPacket.setEntityID(entityId);
			
			teleportEntityPacket.setX(location.getX());
			teleportEntityPacket.setY(location.getY());
			teleportEntityPacket.setZ(location.getZ());
			
			// A null yaw skips setYaw, so only the position is set.
			if(yaw != null)
			{
				teleportEntityPacket.setYaw(yaw);
			}
			
			teleportEntityPacket.sendPacket(player);
		}
		else
		{
			WrapperPlayServerEntityTeleport1_9 teleportEntityPacket = new WrapperPlayServerEntityTeleport1_9();
			teleportEntityPacket.setEntityID(entityId);
			
			teleportEntityPacket.setX(location.getX());
			teleportEntityPacket.setY(location.getY());
			teleportEntityPacket.setZ(location.getZ());
			
			if(yaw != null)
			{
				teleportEntityPacket.setYaw(yaw);
			}
			
			teleportEntityPacket.sendPacket(player);
		}
	}
	
	public void updateEntityText(Player player, int entityId, String line)
	{	
		// Sends a metadata packet carrying only the custom name slot, so the client keeps the
		// entity's other slots as they were.
		WrapperPlayServerEntityMetadata entityMetadataPacket = new WrapperPlayServerEntityMetadata();
		entityMetadataPacket.setEntityID(entityId);
		
		List<WrappedWatchableObject> metadata  = entityMetadataPacket.getMetadata();
		
		// Minecraft 1.8 protocol
		if(Bukkit.getVersion().contains("1.8"))
		{
			// The 1.8 watchable object is built through its (int, Object) constructor by
			// reflection. If that fails, the stack trace is printed and the packet is still sent
			// without the name entry.
			try 
			{
				WrappedWatchableObject obj = WrappedWatchableObject.class.
												  getConstructor(int.class, Object.class).
												  newInstance(CUSTOM_NAME_INDEX, line);
				metadata.add(obj);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		// Minecraft 1.9+ protocol
		else
		{
			WrappedDataWatcher.Serializer strSerializer = WrappedDataWatcher.Registry.get(String.class);
			WrappedDataWatcher.WrappedDataWatcherObject customNameWatcher = new WrappedDataWatcher.WrappedDataWatcherObject(CUSTOM_NAME_INDEX, strSerializer);
			WrappedWatchableObject watcher = new WrappedWatchableObject(customNameWatcher, line);
			
			metadata.add(watcher);
		}
		
		// The list, with the new entry added, is written back before sending.
		entityMetadataPacket.setMetadata(metadata);
		entityMetadataPacket.sendPacket(player);
	}
	
	public void updateEntityCustomNameVisible(Player player, int entityId, Boolean customNameVisible)
	{	
		WrapperPlayServerEntityMetadata entityMetadataPacket = new WrapperPlayServerEntityMetadata();
		entityMetadataPacket.setEntityID(entityId);
		
		List<WrappedWatchableObject> metadata  = entityMetadataPacket.getMetadata();
		
		// Minecraft 1.8 protocol
		if(Bukkit.getVersion().contains("1.8"))
		{
			// A null customNameVisible throws inside this try when unboxed, so it is printed and
			// the packet goes out with no entry. The 1.9+ branch passes the Boolean through as it
			// is.
			try 
			{
				byte visible = 0;
				if(customNameVisible)
				{
					visible = 1;
				}
				
				WrappedWatchableObject obj = WrappedWatchableObject.class.
												  getConstructor(int.class, Object.class).
												  newInstance(CUSTOM_NAME_VISIBLE_INDEX, visible);
				
				metadata.add(obj);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		// Minecraft 1.9+ protocol
		else
		{
			WrappedDataWatcher.Serializer booleanSerializer = WrappedDataWatcher.Registry.get(Boolean.class);
			WrappedDataWatcher.WrappedDataWatcherObject customNameVisibleWatcher = new WrappedDataWatcher.WrappedDataWatcherObject(CUSTOM_NAME_VISIBLE_INDEX, booleanSerializer);
			
			WrappedWatchableObject watcher = new WrappedWatchableObject(customNameVisibleWatcher, customNameVisible);
			metadata.add(watcher);
		}
		
		entityMetadataPacket.setMetadata(metadata);
		entityMetadataPacket.sendPacket(player);
	}
	
	// Destroy one or more entities for a player
	public void destroyEntities(Player player, int[] entityIds)
	{
		// All ids go out in one destroy packet. The player's id counter is not touched, so ids
		// come back into use only when the countdown wraps or is reset.
		WrapperPlayServerEntityDestroy destroyEntityPacket = new WrapperPlayServerEntityDestroy();
		destroyEntityPacket.setEntityIds(entityIds);
		
		destroyEntityPacket.sendPacket(player);
	}
	
	public void updateArmorStandEquipment(Player player, int entityId, ItemStack item)
	{
		// The 1.8 layout addresses the held item by slot number 0, and 1.9+ uses the MAINHAND
		// enum.
		if(Bukkit.getVersion().contains("1.8"))
		{
			WrapperPlayServerEntityEquipment1_8 equipmentPacket = new WrapperPlayServerEntityEquipment1_8();
			equipmentPacket.setEntityID(entityId);
			equipmentPacket.setItem(item);
			equipmentPacket.setSlot(0);
			
			equipmentPacket.sendPacket(player);
		}
		else
		{
			WrapperPlayServerEntityEquipment1_9 equipmentPacket = new WrapperPlayServerEntityEquipment1_9();
			equipmentPacket.setEntityID(entityId);
			equipmentPacket.setItem(item);
			equipmentPacket.setSlot(EnumWrappers.ItemSlot.MAINHAND);
			
			equipmentPacket.sendPacket(player);
		}
	}
	
	public void updateArmorStandRightArmPos(Player player, int entityId, Vector rightArmPos)
	{
		WrapperPlayServerEntityMetadata entityMetadataPacket = new WrapperPlayServerEntityMetadata();
		entityMetadataPacket.setEntityID(entityId);
		
		List<WrappedWatchableObject> metadata  = entityMetadataPacket.getMetadata();
		
		Class<?> vector3fClass = null;
		Object vector3fObj = null;
		
		// Any failure here, including a null rightArmPos, is swallowed and leaves vector3fObj
		// null.
		try 
		{
			vector3fClass = Class.forName("net.minecraft.server." + getServerVersion() + ".Vector3f");
			vector3fObj = vector3fClass.getConstructor(float.class, float.class, float.class).newInstance((float)rightArmPos.getX(), (float)rightArmPos.getY(), (float)rightArmPos.getZ());
		} 
		catch (Exception e) { }
		
		// Minecraft 1.8 protocol
		if(Bukkit.getVersion().contains("1.8"))
		{
			// On 1.8 the pose always goes to slot 14. Unlike the text methods, errors here are
			// dropped without printing.
			try 
			{
				WrappedWatchableObject obj = WrappedWatchableObject.class.
												  getConstructor(int.class, Object.class).
												  newInstance(ARMORSTAND_RIGHT_ARM_INDEX_18_19, vector3fObj);
				
				metadata.add(obj);
			} 
			catch (Exception e) { }
		}
		// Minecraft 1.9+ protocol
		else
		{	
			// Slot choice mirrors spawnEntity: 15 for version strings containing "1.10" or "1.11",
			// otherwise 14.
			WrappedDataWatcher.Serializer vector3fSerializer = WrappedDataWatcher.Registry.get(vector3fClass);
			
			int rightarmIndex = ARMORSTAND_RIGHT_ARM_INDEX_18_19;
			
			if(Bukkit.getVersion().contains("1.10") || Bukkit.getVersion().contains("1.11"))
			{
				rightarmIndex = ARMORSTAND_RIGHT_ARM_INDEX_110;
			}
			
			WrappedDataWatcher.WrappedDataWatcherObject rightArmPosWatcher = new WrappedDataWatcher.WrappedDataWatcherObject(rightarmIndex, vector3fSerializer);
			WrappedWatchableObject watcher = new WrappedWatchableObject(rightArmPosWatcher, vector3fObj);
			
			metadata.add(watcher);
		}
		
		// Only the pose slot is sent, so the client keeps the stand's other metadata unchanged.
		entityMetadataPacket.setMetadata(metadata);
		entityMetadataPacket.sendPacket(player);
	}
}
