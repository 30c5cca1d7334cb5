// Plain stand-in for the Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.List;

import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

	private final String name;
	private final List<String> permissions;
	// the player's entity, here also its connection
	public final CraftPlayer playerConnection = this;

	public CraftPlayer(String name, List<String> permissions){
		this.name = name;
		this.permissions = permissions;
	}

	public String getName(){
		return name;
	}

	/**
	 * Only the nodes listed at join count here, while Bukkit also applies permission defaults,
	 * such as those given to ops.
	 */
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}

	public void sendMessage(String message){
		System.out.println("[" + name + "] " + message);
	}

	public CraftPlayer getHandle(){
		return this;
	}

	public void sendPacket(PacketPlayOutChat packet){
		System.out.println("[" + name + (packet.position == 2 ? " actionbar] " : "] ") + packet.component.text);
	}
}
