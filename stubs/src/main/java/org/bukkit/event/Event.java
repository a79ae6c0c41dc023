// Stand-in for the Bukkit server API (no registry serves it): what the PluginManager hands to
// listeners.
package org.bukkit.event;

public abstract class Event {
}
