// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit;

public class World
{
  private final String name;

  public World(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
