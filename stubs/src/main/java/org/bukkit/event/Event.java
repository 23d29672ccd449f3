// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit.event;

public abstract class Event
{
  public enum Type { BLOCK_PLACE, BLOCK_BREAK, PLAYER_INTERACT }

  public enum Priority { Normal }

  private final Type type;
  private boolean cancelled;

  protected Event(Type type) {
    this.type = type;
  }

  public Type getType() {
    return type;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }
}
