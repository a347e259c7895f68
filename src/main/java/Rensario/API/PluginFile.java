package Rensario.API;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A YAML file in the plugin's data folder, read when made. A missing file reads as empty; a file
 * that cannot be read or written gives an unchecked exception naming it.
 */
public class PluginFile extends YamlConfiguration {

	private final File file;

	public PluginFile(final Plugin plugin, final String name) {
		this.file = new File(plugin.getDataFolder(), name);
		reload();
	}

	/**
	 * Reads the file again from disk. Loading adds to what is held, so the old keys go first.
	 */
	public void reload() {
		for (final String key : getKeys(false)) {
			set(key, null);
		}
		if (!this.file.exists()) {
			return;
		}
		try {
			load(this.file);
		} catch (IOException | InvalidConfigurationException e) {
			throw new IllegalStateException("Cannot read " + this.file.getName(), e);
		}
	}

	/**
	 * Writes the file, making the data folder when missing.
	 */
	public void save() {
		try {
			save(this.file);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot write " + this.file.getName(), e);
		}
	}
}
