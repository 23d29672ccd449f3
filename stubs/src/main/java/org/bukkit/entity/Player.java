// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

public class Player
{
  private final String name;
  private final List<String> permissions;
  /** What the player was sent, for the host to show. */
  public final List<String> messages = new ArrayList<>();

  public Player(String name, List<String> permissions) {
    this.name = name;
    this.permissions = permissions;
  }

  public String getName() {
    return name;
  }

  public void sendMessage(String message) {
    messages.add(message);
  }

  public boolean hasPermission(String permission) {
    return permissions.contains(permission);
  }
}
