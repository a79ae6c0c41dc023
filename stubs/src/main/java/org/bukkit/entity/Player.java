// Stand-in for the Bukkit server API (no registry serves it): an online player. What the player
// gets, messages and sounds, is printed as it comes.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

    private final PrintStream out;
    private final boolean op;
    private final Inventory inventory = new Inventory(36, "inventory");
    private final Map<String, Object> metadata = new HashMap<>();
    private ItemStack cursor = new ItemStack(Material.AIR);
    private InventoryView openInventory;

    public Player(PrintStream out, boolean op) {
        this.out = out;
        this.op = op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        out.println(message);
    }

    /**
     * Only prints the sound name and ignores volume and pitch, where Bukkit plays the sound to the
     * player.
     */
    public void playSound(String sound, float volume, float pitch) {
        out.println("[sound] " + sound);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(this, inventory);
        return openInventory;
    }

    /**
     * The open view, or null when the player has none open.
     */
    public InventoryView getOpenInventory() {
        // Bukkit gives the player's own inventory view when nothing else is open; this stub has no
        // such view.
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    public void setItemOnCursor(ItemStack itemStack) {
        cursor = itemStack == null ? new ItemStack(Material.AIR) : itemStack;
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public Object getMetadata(String key) {
        return metadata.get(key);
    }

    public void setMetadata(String key, Object value) {
        metadata.put(key, value);
    }

    public void removeMetadata(String key) {
        metadata.remove(key);
    }
}
