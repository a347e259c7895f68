// Stand-in of Bukkit 1.12.2's org.bukkit.plugin.messaging.Messenger.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

/** The channels that plugins may send on. */
public interface Messenger {

    void registerOutgoingPluginChannel(Plugin plugin, String channel);

    boolean isOutgoingChannelRegistered(Plugin plugin, String channel);
}
