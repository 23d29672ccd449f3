// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener
{
  public void onPlayerInteract(PlayerInteractEvent event) {
  }
}
