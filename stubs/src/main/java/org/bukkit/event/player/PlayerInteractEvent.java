// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event
{
  private final Player player;
  private final Action action;
  private final Block clicked;

  /** clicked is null for a click on air. */
  public PlayerInteractEvent(Player player, Action action, Block clicked) {
    super(Type.PLAYER_INTERACT);
    this.player = player;
    this.action = action;
    this.clicked = clicked;
  }

  public Player getPlayer() {
    return player;
  }

  public Action getAction() {
    return action;
  }

  public Block getClickedBlock() {
    return clicked;
  }
}
