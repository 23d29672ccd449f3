// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit.util.config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Flat key: value entries kept in a YAML file. */
public class Configuration
{
  private final File file;
  private Map<String, Object> root = new LinkedHashMap<>();

  public Configuration(File file) {
    this.file = file;
  }

  public void load() {
    if (!file.exists()) {
      return;
    }
    try (Reader in = new FileReader(file)) {
      Map<String, Object> read = new Yaml().load(in);
      root = read == null ? new LinkedHashMap<>() : read;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void save() {
    file.getParentFile().mkdirs();
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer out = new FileWriter(file)) {
      new Yaml(options).dump(root, out);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Null where the key is absent. */
  public String getString(String key) {
    Object value = root.get(key);
    return value == null ? null : value.toString();
  }

  /**
   * Keys stay flat here, unlike Bukkit's Configuration, which splits paths at dots into nested
   * nodes; keys with dots such as a world named a.b would differ.
   */
  public void setProperty(String key, Object value) {
    root.put(key, value);
  }

  public void removeProperty(String key) {
    root.remove(key);
  }
}
