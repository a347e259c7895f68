// Stand-in of Bukkit 1.12.2's org.bukkit.configuration.file.YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

/** A configuration in a YAML file, through SnakeYAML. */
public class YamlConfiguration extends MemorySection {

    /** Adds the file's values to what is held, as Bukkit does. */
    public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException {
        Object data;
        try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            data = yaml().load(reader);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
        if (data instanceof Map) {
            read((Map<?, ?>) data, this);
        } else if (data != null) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
    }

    public void save(File file) throws IOException {
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        String text = yaml().dump(this.toMap());
        // Writes no header, so leading comment lines are lost, while Bukkit keeps them from load
        // and writes them back.
        Files.writeString(file.toPath(), text.equals("{}\n") ? "" : text, StandardCharsets.UTF_8);
    }

    private static void read(Map<?, ?> data, ConfigurationSection section) {
        data.forEach((key, value) -> {
            if (value instanceof Map) {
                read((Map<?, ?>) value, section.createSection(String.valueOf(key)));
            } else {
                section.set(String.valueOf(key), value);
            }
        });
    }

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        return new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(options), options);
    }
}
