// Plain stand-in for the Minecraft server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings({"unchecked", "rawtypes"})
public class JavaPlugin {

	// plugins/NAME, set by the server before onEnable
	public File dataFolder;
	private Map values, defaults;
	private boolean copyDefaults;
	private final Config config = new Config();

	public void onEnable(){
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}

	public Logger getLogger(){
		return Logger.getLogger(dataFolder.getName());
	}

	public Config getConfig(){
		if(values == null){
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig(){
		defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		values = new LinkedHashMap();
		try(Reader in = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath())){
			Map saved = new Yaml().load(in);
			values = saved != null ? saved : values;
		}catch(IOException e){
			// no saved config yet
		}
	}

	public void saveConfig(){
		if(copyDefaults){
			merge(values, defaults);
		}
		dataFolder.mkdirs();
		try(Writer out = Files.newBufferedWriter(new File(dataFolder, "config.yml").toPath())){
			new Yaml().dump(values, out);
		}catch(IOException e){
			// A failed write throws here, whereas Bukkit's saveConfig logs the error and returns.
			throw new RuntimeException(e);
		}
	}

	// adds the defaults that the values lack
	private static void merge(Map values, Map defaults){
		for(Object key : defaults.keySet()){
			Object value = values.putIfAbsent(key, defaults.get(key));
			if(value instanceof Map && defaults.get(key) instanceof Map){
				merge((Map) value, (Map) defaults.get(key));
			}
		}
	}

	// The saved config.yml over the bundled one, read by dotted paths.
	public class Config {

		public Config options(){
			return this;
		}

		/**
		 * Returns nothing, whereas Bukkit returns the options for chaining.
		 */
		public void copyDefaults(boolean value){
			copyDefaults = value;
		}

		public String getString(String path){
			return Objects.toString(get(path), null);
		}

		public boolean getBoolean(String path){
			return Boolean.TRUE.equals(get(path));
		}

		private Object get(String path){
			Object value = find(values, path);
			return value != null ? value : find(defaults, path);
		}

		private Object find(Object node, String path){
			for(String key : path.split("\\.")){
				node = node instanceof Map ? ((Map) node).get(key) : null;
			}
			return node;
		}
	}
}
