// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;

public abstract class JavaPlugin
{
  private Server server;
  private File dataFolder;

  /** Called by the host before onEnable. */
  public final void initialize(Server server, File dataFolder) {
    this.server = server;
    this.dataFolder = dataFolder;
  }

  public Server getServer() {
    return server;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public abstract void onEnable();

  public abstract void onDisable();
}
