// Stand-in for the Bukkit server API (no registry serves it): slots of item stacks, an empty slot
// holding null. Like a server, it stores copies of the stacks it is given.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

    private static final int MAX_STACK_SIZE = 64;

    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack itemStack) {
        items[slot] = itemStack == null || itemStack.getType() == Material.AIR ? null : itemStack.clone();
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] contents) {
        for (int slot = 0; slot < items.length; slot++) {
            setItem(slot, contents[slot]);
        }
    }

    /**
     * Fills similar stacks up to 64 first, then empty slots; what does not fit is dropped.
     */
    public void addItem(ItemStack itemStack) {
        int left = itemStack.getAmount();
        for (ItemStack item : items) {
            if (left > 0 && itemStack.isSimilar(item) && item.getAmount() < MAX_STACK_SIZE) {
                int moved = Math.min(left, MAX_STACK_SIZE - item.getAmount());
                item.setAmount(item.getAmount() + moved);
                left -= moved;
            }
        }
        for (int slot = 0; slot < items.length && left > 0; slot++) {
            if (items[slot] == null) {
                items[slot] = itemStack.clone();
                items[slot].setAmount(Math.min(left, MAX_STACK_SIZE));
                left -= items[slot].getAmount();
            }
        }
    }

    /**
     * Takes the amount of the given stack from similar stacks, emptying the slots it uses up.
     */
    public void removeItem(ItemStack itemStack) {
        int left = itemStack.getAmount();
        for (int slot = 0; slot < items.length && left > 0; slot++) {
            if (itemStack.isSimilar(items[slot])) {
                int taken = Math.min(left, items[slot].getAmount());
                items[slot].setAmount(items[slot].getAmount() - taken);
                left -= taken;
                if (items[slot].getAmount() == 0) {
                    items[slot] = null;
                }
            }
        }
    }
}
