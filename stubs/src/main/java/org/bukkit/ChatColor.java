// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit;

public enum ChatColor
{
  GREEN('a'), RED('c');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  public String toString() {
    return "\u00A7" + code;
  }
}
