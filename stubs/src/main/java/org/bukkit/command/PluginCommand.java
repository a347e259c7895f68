// Stand-in of Bukkit 1.12.2's org.bukkit.command.PluginCommand.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/** A command of a plugin's plugin.yml. */
public final class PluginCommand extends Command {

    private CommandExecutor executor;

    /** Public here (protected in Bukkit) for the stand-in server. */
    public PluginCommand(String name, Plugin owner) { super(name); }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean success = this.executor != null && this.executor.onCommand(sender, this, commandLabel, args);
        if (!success && !this.usageMessage.isEmpty()) {
            for (String line : this.usageMessage.replace("<command>", commandLabel).split("\n"))
                sender.sendMessage(line);
        }
        return success;
    }
}
