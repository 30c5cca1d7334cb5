// Plain stand-in for the Minecraft server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {

	private final Player player;
	private final String message;
	// read by the server once the handlers are done
	public boolean cancelled;
	public String format = "<%1$s> %2$s";

	public AsyncPlayerChatEvent(Player player, String message){
		this.player = player;
		this.message = message;
	}

	public Player getPlayer(){
		return player;
	}

	public String getMessage(){
		return message;
	}

	public void setCancelled(boolean cancel){
		cancelled = cancel;
	}

	/**
	 * Unlike Bukkit, there is no format check here.
	 */
	public void setFormat(String format){
		this.format = format;
	}
}
