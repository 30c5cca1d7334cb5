/*
 * Runs a chat plugin that lets players toggle into a staff or VIP channel, applies configured chat
 * formats and action-bar broadcasts, and greets joining players. onEnable copies config defaults,
 * saves them and registers this class as its own listener. onCommand flips membership in the sc or
 * vc vector and the shared chat vector, and onChat reads those vectors to cancel a toggled
 * player's public message and resend it to players holding the matching see permission. Every
 * format is reread from the config on each call, so a reload applies at once.
 */
package me.fenvolia.chat;

import java.util.Vector;

import me.fenvolia.chat.api.ActionbarAPI;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	//DECLARATION_______________________________________

		public static void messageAPI(CommandSender sender, String msg){
		msg = ChatColor.translateAlternateColorCodes('&', msg);
		sender.sendMessage(msg);
		}
		
	

		/**
		 * Holds each player toggled into either channel. A player in both channels is added twice,
		 * and Vector.remove drops only one entry, so leaving one channel still keeps their public
		 * chat cancelled.
		 */
		private Vector<Player> chat = new Vector<Player>();
		private Vector<Player> sc = new Vector<Player>();
		private Vector<Player> vc = new Vector<Player>();
		
	
	//ENABLE_______________________________________
		
		@Override
		public void onEnable(){
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		this.regEvents();
		this.getLogger().info(" | ChatUtils | has been enabled!");
		}
		

		
		
	//COMMANDS_______________________________________
		
	@Override	
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
	
		String scToggleon = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("toggle.staffchat"));
		String scToggleoff = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("toggle.leavestaff"));	
		String vcToggleon = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("toggle.vipchat"));
		String vcToggleoff = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("toggle.leavevip"));
			
		// Console senders get no reply, and returning true stops Bukkit from printing the usage
		// text.
		if (!(sender instanceof Player)){
				return true;
				}
		    Player p = (Player) sender;
			//STAFFCHAT_______________________________________
			if(cmd.getName().equalsIgnoreCase("staffchat")){
					// Each call flips membership, so running the command twice restores public
					// chat.
					if(!sc.contains(p)){
					sc.add(p);
					chat.add(p);
					p.sendMessage(scToggleon);
					return true;
					}
					else{
					sc.remove(p);
					chat.remove(p);
					p.sendMessage(scToggleoff);
					return true;
					}
				}
			
			//VIPCHAT_______________________________________
			if(cmd.getName().equalsIgnoreCase("vipchat")){
				if(!(vc.contains(p))){
				vc.add(p);
				chat.add(p);
				p.sendMessage(vcToggleon);
				return true;
				}
				else{
					vc.remove(p);
					chat.remove(p);
					p.sendMessage(vcToggleoff);
					return true;
				}
			}
			//RELOAD_______________________________________
			if(cmd.getName().equalsIgnoreCase("chatutils")){
				if(args.length == 0){
				messageAPI(sender, "&b&lOops! &aYou did not include any args! Valid args: reload");
				return true;
				}
				// args[0] can be read safely because the empty case returned above.
				if(args[0].equalsIgnoreCase("reload")){
				messageAPI(sender, "&b&lSuccess! &aThe config has been reloaded.");
				this.reloadConfig();
				Bukkit.getConsoleSender().sendMessage(sender.getName() + " has reloaded ChatUtils.");
				return true;
				}
				else{
				messageAPI(sender, "&b&lOops! &aYou did not include a valid arg! Valid args: reload");
 				return true;
				}
			}
		// Commands with other names also return true, so no usage text is shown.
		return true;
		}
		
		
	//CHAT EVENT_______________________________________
		
		@EventHandler
		public void onChat(AsyncPlayerChatEvent e){
			String msg = e.getMessage();
			Player p = e.getPlayer();	
			// the chat formats go through String.format, so a literal % in the message must be escaped
			String formatMsg = msg.replace("%", "%%");
			// The staff and VIP formats go straight to sendMessage rather than String.format, so
			// they take the raw message without % escaping.
			String scFormat = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("staffchat.format").replace("%msg%", msg));
			String vcFormat = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("vipchat.format").replace("%msg%", msg));
			String regFormat = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("format.default").replace("%msg%", formatMsg));
			String staffFormat = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("format.staff").replace("%msg%", formatMsg));
			// Action-bar text is sent as a packet rather than through String.format, so it also
			// uses the unescaped message.
			String staffactForm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("format.actionbarstaff").replace("%msg%", msg));
			String regactForm = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("format.actionbardefault").replace("%msg%", msg));

			
			// Cancelling does not end this handler: the formats below are still set, and the
			// channel resend still runs.
			if(chat.contains(p)){
				e.setCancelled(true);
			}
			//DEFAULT
			if(this.getConfig().getBoolean("format.use")){
				e.setFormat(regFormat);
				if(!(chat.contains(p))){
					if(p.hasPermission("chatutils.default.actionbar")){
						if(this.getConfig().getBoolean("format.useaction")){
							for(Player pl : Bukkit.getOnlinePlayers()){
								ActionbarAPI.sendActionBar(pl, regactForm);
							}
						}
					}
				}
			}
			
			//STAFF
			if(p.hasPermission("chatutils.staff") && this.getConfig().getBoolean("format.use")){
				// This block runs after the default block, so a player with chatutils.staff ends
				// with staffFormat. If they also hold chatutils.default.actionbar, both action-bar
				// texts are broadcast.
				e.setFormat(staffFormat);
				if(!(chat.contains(p))){
					if(p.hasPermission("chatutils.staff.actionbar")){
						if(this.getConfig().getBoolean("format.useaction")){
							for(Player pl : Bukkit.getOnlinePlayers()){
								ActionbarAPI.sendActionBar(pl, staffactForm);
							}
						}
					}
				}
			}
			
			//STAFFCHAT
			if(p.hasPermission("chatutils.sc.see")){
				// The sender must hold the see permission as well as be toggled in. Otherwise the
				// public message is still cancelled at the top, but nobody receives the channel
				// copy.
				if(sc.contains(p)){
					// Sends only to the players who hold chatutils.sc.see.
					for(Player pl : Bukkit.getOnlinePlayers()){
						if(pl.hasPermission("chatutils.sc.see")){
							pl.sendMessage(scFormat);
						}
					}
				}	
			}
				
			//VIPCHAT
			if(p.hasPermission("chatutils.vc.see")){
				// A player toggled into both channels has the message sent to both audiences.
				if(vc.contains(p)){
					for(Player pl : Bukkit.getOnlinePlayers()){
						if(pl.hasPermission("chatutils.vc.see")){
							pl.sendMessage(vcFormat);
						}
					}
				}
			}
				
		}
		
		
		//MOTD EVENT_______________________________________
		@EventHandler
		public void onJoin(PlayerJoinEvent e){
			Player p = e.getPlayer();
			// The config is read and colour-translated before motd.use is checked.
			String joinMsg = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("motd.msg"));
			if(this.getConfig().getBoolean("motd.use")){
				p.sendMessage(joinMsg);
				}
			}
		
		
	//EVENTS_______________________________________
		
		public void regEvents(){
		// Called from onEnable so that onChat and onJoin receive events.
		Bukkit.getPluginManager().registerEvents(this, this);
		}
		
}
