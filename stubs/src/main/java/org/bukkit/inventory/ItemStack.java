// Stand-in for the Bukkit server API (no registry serves it): a stack of one item type, with a
// display name and the data that plugins keep on an item.
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;

import org.bukkit.Material;

public class ItemStack implements Serializable {

    private final Material type;
    private int amount;
    private String displayName;
    private final HashMap<String, String> data = new HashMap<>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The plugins' data on this item, key to value.
     */
    public HashMap<String, String> getData() {
        return data;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.displayName = displayName;
        copy.data.putAll(data);
        return copy;
    }

    /**
     * The same type, name and data, whatever the amount.
     */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && Objects.equals(displayName, other.displayName) && data.equals(other.data);
    }

    @Override
    public String toString() {
        return type + " x" + amount + (displayName == null ? "" : " \"" + displayName + "\"") + (data.isEmpty() ? "" : " " + data);
    }
}
