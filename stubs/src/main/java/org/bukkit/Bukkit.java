// Stand-in of Bukkit 1.12.2's org.bukkit.Bukkit.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInServer;

/** Static access to the current stand-in server. */
public final class Bukkit {

    private Bukkit() { }

    public static World getWorld(String name) { return StandInServer.get().getWorld(name); }
    public static PluginManager getPluginManager() { return StandInServer.get(); }
    public static BukkitScheduler getScheduler() { return StandInServer.get(); }
    public static Player getPlayer(String name) { return StandInServer.get().getPlayer(name); }
    public static Collection<? extends Player> getOnlinePlayers() { return StandInServer.get().getOnlinePlayers(); }
    public static Messenger getMessenger() { return StandInServer.get(); }
}
