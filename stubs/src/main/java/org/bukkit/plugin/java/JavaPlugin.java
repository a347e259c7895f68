// Stand-in of Bukkit 1.12.2's org.bukkit.plugin.java.JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

/** Base class of a plugin's main class. */
public abstract class JavaPlugin implements Plugin {

    private static final Map<Class<?>, JavaPlugin> PLUGINS = new ConcurrentHashMap<>();

    private String name;
    private File dataFolder;
    private Map<String, PluginCommand> commands;

    /** Stand-in only: set by the server before onLoad; commands by lower-case name. */
    public final void init(String name, File dataFolder, Map<String, PluginCommand> commands) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.commands = commands;
        PLUGINS.put(getClass(), this);
    }

    @Override
    public File getDataFolder() { return this.dataFolder; }

    @Override
    public String getName() { return this.name; }
    public PluginCommand getCommand(String name) { return this.commands.get(name.toLowerCase(Locale.ROOT)); }

    public void saveDefaultConfig() {
        File config = new File(this.dataFolder, "config.yml");
        if (config.exists())
            return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (in == null)
                throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found");
            Files.createDirectories(this.dataFolder.toPath());
            Files.copy(in, config.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Gives null for a class that init never registered, while Bukkit throws instead.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) { return clazz.cast(PLUGINS.get(clazz)); }

    public void onLoad() { }

    public void onEnable() { }

    public void onDisable() { }
}
