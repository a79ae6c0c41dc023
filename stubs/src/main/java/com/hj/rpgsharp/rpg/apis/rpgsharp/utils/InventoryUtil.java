// Stand-in for the RPGSharp plugin API (no registry serves it).
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryUtil {

    /**
     * True when the inventory holds at least the amount of every listed item; similar listed
     * stacks add up.
     */
    public static boolean hasItems(Inventory inventory, List<ItemStack> itemStacks) {
        for (ItemStack wanted : itemStacks) {
            if (count(Arrays.asList(inventory.getContents()), wanted) < count(itemStacks, wanted)) {
                return false;
            }
        }
        return true;
    }

    private static int count(List<ItemStack> itemStacks, ItemStack itemStack) {
        int amount = 0;
        for (ItemStack item : itemStacks) {
            if (itemStack.isSimilar(item)) {
                amount += item.getAmount();
            }
        }
        return amount;
    }

    /**
     * True when at least that many storage slots are empty.
     */
    public static boolean hasEmptySpaceInventory(Player player, int size) {
        int empty = 0;
        for (ItemStack item : player.getInventory().getContents()) {
            if (item == null) {
                empty++;
            }
        }
        return empty >= size;
    }
}
