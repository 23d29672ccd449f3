package me.zalravik.BlockLock;

import java.io.File;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;

/**
 * Loads the owners, keyed x,y,z,world, from config.yml in the data folder and registers the block
 * and player listeners that guard them.
 */
public class BlockLock extends JavaPlugin
{
  public Configuration config;

  public void onEnable() {
    config = new Configuration(new File(getDataFolder(), "config.yml"));
    config.load();
    PluginManager pm = getServer().getPluginManager();
    BlockLockBlockListener blockListener = new BlockLockBlockListener(this);
    pm.registerEvent(Event.Type.BLOCK_PLACE, blockListener, Event.Priority.Normal, this);
    pm.registerEvent(Event.Type.BLOCK_BREAK, blockListener, Event.Priority.Normal, this);
    pm.registerEvent(Event.Type.PLAYER_INTERACT, new BlockLockPlayerListener(this), Event.Priority.Normal, this);
  }

  public void onDisable() {
  }

  /** Sets the entry; the caller saves the config. */
  public void writeToConfig(String key, String value) {
    config.setProperty(key, value);
  }
}
