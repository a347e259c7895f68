package Rensario.API;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import me.anka.authserver.AuthServerPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Sends players to other servers of the BungeeCord network through its plugin-message channel.
 */
public class BungeeCordUtil {

	/**
	 * Does nothing for a null (offline) player. The message goes through that player's connection.
	 */
	public static void sendPlayerToServer(final Player player, final String server) {
		if (player == null) {
			return;
		}
		final Plugin plugin = AuthServerPlugin.getPlugin();
		// Bukkit refuses messages on a channel the plugin has not registered.
		Bukkit.getMessenger().registerOutgoingPluginChannel(plugin, "BungeeCord");
		final ByteArrayDataOutput out = ByteStreams.newDataOutput();
		out.writeUTF("Connect");
		out.writeUTF(server);
		player.sendPluginMessage(plugin, "BungeeCord", out.toByteArray());
	}
}
