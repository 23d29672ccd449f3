// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener
{
  public void onBlockPlace(BlockPlaceEvent event) {
  }

  public void onBlockBreak(BlockBreakEvent event) {
  }
}
