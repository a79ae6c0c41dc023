// Stand-in for the Bukkit server API (no registry serves it): what an inventory belongs to.
package org.bukkit.inventory;

public interface InventoryHolder {
}
