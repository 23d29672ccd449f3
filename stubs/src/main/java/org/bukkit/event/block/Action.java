// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit.event.block;

public enum Action
{
  LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, LEFT_CLICK_AIR, RIGHT_CLICK_AIR
}
