// Stand-in of Bukkit 1.12.2's org.bukkit.command.Command.
package org.bukkit.command;

/** A command with its usage. */
public abstract class Command {

    private final String name;
    protected String usageMessage;

    protected Command(String name) {
        this.name = name;
        this.usageMessage = "/" + name;
    }

    public String getName() { return this.name; }

    /**
     * Keeps null as given, where Bukkit stores an empty text.
     */
    public Command setUsage(String usage) {
        this.usageMessage = usage;
        return this;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
