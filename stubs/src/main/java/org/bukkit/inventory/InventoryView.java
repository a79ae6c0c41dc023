// Stand-in for the Bukkit server API (no registry serves it): an inventory a player has open,
// above the player's own.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {

    private final Player player;
    private final Inventory topInventory;

    public InventoryView(Player player, Inventory topInventory) {
        this.player = player;
        this.topInventory = topInventory;
    }

    public Player getPlayer() {
        return player;
    }

    public String getTitle() {
        return topInventory.getTitle();
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public Inventory getBottomInventory() {
        return player.getInventory();
    }

    public ItemStack getCursor() {
        return player.getItemOnCursor();
    }

    public void setCursor(ItemStack itemStack) {
        player.setItemOnCursor(itemStack);
    }
}
