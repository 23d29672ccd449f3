// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
  private final Map<Event.Type, List<Listener>> listeners = new EnumMap<>(Event.Type.class);

  public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
    listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
  }

  /** Hands the event to the matching method of every listener registered for its type. */
  public void callEvent(Event event) {
    for (Listener listener : listeners.getOrDefault(event.getType(), List.of())) {
      switch (event.getType()) {
        case BLOCK_PLACE -> ((BlockListener) listener).onBlockPlace((BlockPlaceEvent) event);
        case BLOCK_BREAK -> ((BlockListener) listener).onBlockBreak((BlockBreakEvent) event);
        case PLAYER_INTERACT -> ((PlayerListener) listener).onPlayerInteract((PlayerInteractEvent) event);
      }
    }
  }
}
