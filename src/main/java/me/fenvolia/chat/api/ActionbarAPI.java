package me.fenvolia.chat.api;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ActionbarAPI extends JavaPlugin {
	
	 public static void sendActionBar(Player p, String message){
	
	      // escape the text so it stays a valid JSON string
	      String escaped = String.valueOf(message).replace("\\", "\\\\").replace("\"", "\\\"");
	      // The closing quote and brace are added before colour translation. Because '&' is
	      // translated after escaping, the JSON stays valid.
	      IChatBaseComponent cbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + ChatColor.translateAlternateColorCodes('&', escaped + "\"}"));
	     
	      // position 2 shows the message in the action bar
	      PacketPlayOutChat ppoc = new PacketPlayOutChat(cbc, (byte)2);
	
	      ((CraftPlayer)p).getHandle().playerConnection.sendPacket(ppoc);
	 }

}
