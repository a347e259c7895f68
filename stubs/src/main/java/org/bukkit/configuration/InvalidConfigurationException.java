// Stand-in of Bukkit 1.12.2's org.bukkit.configuration.InvalidConfigurationException.
package org.bukkit.configuration;

/** A configuration text that cannot be read. */
public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(String msg) { super(msg); }
    public InvalidConfigurationException(Throwable cause) { super(cause); }
}
