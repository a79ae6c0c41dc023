// Stand-in for the Bukkit server API (no registry serves it): whoever runs a command.
package org.bukkit.command;

public interface CommandSender {

    boolean isOp();

    void sendMessage(String message);
}
