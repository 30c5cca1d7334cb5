// Plain stand-in for the Minecraft server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// The server; main is its start (README).
public class Bukkit {

	private static List<Player> online;
	private static PluginManager pluginManager;
	private static final CommandSender console = message -> System.out.println("[console] " + message);

	public static List<Player> getOnlinePlayers(){
		return online;
	}

	public static PluginManager getPluginManager(){
		return pluginManager;
	}

	public static CommandSender getConsoleSender(){
		return console;
	}

	public static void main(String[] args) throws Exception{
		online = new ArrayList<Player>();
		pluginManager = new PluginManager();
		Map<String, Object> plugin = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin main = (JavaPlugin) Class.forName((String) plugin.get("main")).getConstructor().newInstance();
		main.dataFolder = new File("plugins", (String) plugin.get("name"));
		main.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;){
			String[] words = line.split(" +");
			String text = line.substring(words[0].length()).trim();
			CommandSender sender = words[0].equals("console") ? console : null;
			for(Player p : online){
				if(p.getName().equals(words[0])){
					sender = p;
				}
			}
			try{
				if(words[0].equals("join")){
					Player p = new CraftPlayer(words[1], Arrays.asList(words).subList(2, words.length));
					online.add(p);
					pluginManager.callEvent(new PlayerJoinEvent(p));
				}
				else if(text.startsWith("/")){
					String name = words[1].substring(1);
					if(((Map<?, ?>) plugin.get("commands")).containsKey(name)){
						// The result of onCommand is ignored here, whereas Bukkit sends the
						// command's usage message when it returns false.
						main.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
					}
					else{
						sender.sendMessage("Unknown command.");
					}
				}
				else if(sender instanceof Player){
					AsyncPlayerChatEvent e = new AsyncPlayerChatEvent((Player) sender, text);
					pluginManager.callEvent(e);
					if(!e.cancelled){
						for(Player p : online){
							// Only online players get the line here; Bukkit also logs chat to the
							// console.
							p.sendMessage(String.format(e.format, sender.getName(), text));
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace(System.out);
			}
		}
	}
}
