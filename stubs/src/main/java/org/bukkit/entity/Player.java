// Stand-in of Bukkit 1.12.2's org.bukkit.entity.Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/** An online player. */
public interface Player extends CommandSender {

    void chat(String msg);

    Location getLocation();

    World getWorld();

    boolean isOnline();

    void sendBlockChange(Location loc, Material material, byte data);

    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
