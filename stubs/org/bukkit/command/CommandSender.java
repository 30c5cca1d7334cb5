// Plain stand-in for the Minecraft server.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	// the console's name; a player has its own
	default String getName(){
		return "CONSOLE";
	}
}
