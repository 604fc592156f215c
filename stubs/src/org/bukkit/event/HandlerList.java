// Stand-in for the Bukkit server API: the handlers of one event type. The stand-in PluginManager
// finds handlers by parameter type, so this holds nothing.
package org.bukkit.event;

public class HandlerList {
}
