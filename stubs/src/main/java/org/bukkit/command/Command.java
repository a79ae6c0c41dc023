// Stand-in for the Bukkit server API (no registry serves it): a command that a sender runs.
package org.bukkit.command;

public abstract class Command {
}
