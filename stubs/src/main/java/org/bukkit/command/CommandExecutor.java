// Stand-in of Bukkit 1.12.2's org.bukkit.command.CommandExecutor.
package org.bukkit.command;

/** Runs a command; false sends its usage. */
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
