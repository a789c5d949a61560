// Stands in for the Bukkit API, which no registry here serves: YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    /** The options live on the configuration itself. */
    public FileConfiguration options() {
        // Returns the configuration itself, unlike Bukkit, whose options() returns a separate
        // FileConfigurationOptions object, so copyDefaults here is a plain setter on the
        // configuration.
        return this;
    }

    public void copyDefaults(boolean value) {
        copyDefaults = value;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public String getString(String path) {
        Object value = get(path);
        return Objects.toString(value != null ? value : defaults.get(path), null);
    }

    /** With copyDefaults on, each default whose key the file lacks is written too. */
    public void save(String file) throws IOException {
        defaults.forEach((path, value) -> {
            if (copyDefaults && get(path) == null) {
                set(path, value);
            }
        });
        Path target = Paths.get(file);
        Files.createDirectories(target.getParent());
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(target)) {
            new Yaml(options).dump(values, out);
        }
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = values;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        section.put(keys[keys.length - 1], value);
    }
}
