// Stand-in for the RPGSharp plugin API (no registry serves it): RPG items are items that carry a
// data code, and updating one gives the current definition of that code.
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class RPGItemAPI {

    public boolean hasDataCode(ItemStack itemStack) {
        return itemStack != null && itemStack.getData().containsKey(RPGItemLoader.DATA_CODE);
    }

    /**
     * The current definition of the item, with the item's amount.
     */
    public ItemStack update(ItemStack itemStack) {
        ItemStack updated = RPGItemLoader.update(itemStack);
        updated.setAmount(itemStack.getAmount());
        return updated;
    }

    public void update(Inventory inventory) {
        ItemStack[] contents = inventory.getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (hasDataCode(contents[slot])) {
                inventory.setItem(slot, update(contents[slot]));
            }
        }
    }
}
