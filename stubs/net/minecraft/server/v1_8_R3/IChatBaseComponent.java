// Plain stand-in for the Minecraft server.
package net.minecraft.server.v1_8_R3;

import com.google.gson.Gson;

public class IChatBaseComponent {

	public String text;

	public static class ChatSerializer {

		// Broken JSON fails here as it would on a server.
		public static IChatBaseComponent a(String json){
			// Only the text field is read, unlike the server's serializer, which also keeps style.
			return new Gson().fromJson(json, IChatBaseComponent.class);
		}
	}
}
