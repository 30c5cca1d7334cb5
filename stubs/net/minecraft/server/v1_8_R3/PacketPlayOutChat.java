// Plain stand-in for the Minecraft server.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat {

	public final IChatBaseComponent component;
	// 2 is the action bar
	public final byte position;

	public PacketPlayOutChat(IChatBaseComponent component, byte position){
		this.component = component;
		this.position = position;
	}
}
