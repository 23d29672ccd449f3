// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit;

public enum Material
{
  AIR, STONE, CHEST, FURNACE, BURNING_FURNACE, SIGN, SIGN_POST, WALL_SIGN
}
