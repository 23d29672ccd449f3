// Stand-in for the server API: only what the plug-in and the console host call.
package org.bukkit.event;

public interface Listener
{
}
