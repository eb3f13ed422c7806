// Stand-in for the Bukkit API: reads a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Object root;

	// A missing or unreadable file gives an empty configuration.
	public FileConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			root = new Yaml().load(in);
		} catch (IOException e) {
			// root stays null
		}
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public int getInt(String path) {
		return (int) getDouble(path);
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
}
