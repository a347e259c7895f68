// Stand-in of Bukkit 1.12.2's org.bukkit.command.CommandSender.
package org.bukkit.command;

/** Whoever runs a command. */
public interface CommandSender {

    String getName();

    void sendMessage(String message);

    boolean hasPermission(String name);
}
