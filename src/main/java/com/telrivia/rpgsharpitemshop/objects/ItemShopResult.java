/*
 * Represents one result page as a map from slot to item stack, with a string copy of that map that
 * is used for saving and loading.
 */
package com.telrivia.rpgsharpitemshop.objects;

import com.telrivia.rpgsharpitemshop.utils.SerializerMap;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGItemAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.inventory.ItemStack;

public class ItemShopResult {

    private String serialize;
    /**
     * Marked transient, so items persist only through the serialize string: call serialize()
     * before the page is written and deserialize() once it is read.
     */
    private transient Map<Integer, ItemStack> itemStacks = new HashMap<>();

    public ItemShopResult() {
    }

    public Map<Integer, ItemStack> getItemStacks() {
        return itemStacks;
    }

    public void updateItemStacks() {
        RPGItemAPI rpgItemAPI = RPGSharpAPI.getRPGItemAPI();
        itemStacks.forEach((key, value) -> {
            // Stacks without a data code known to the RPG item API are skipped; those with one are
            // swapped for the API's updated version.
            if (!rpgItemAPI.hasDataCode(value)) return;

            itemStacks.put(key, rpgItemAPI.update(value));
        });
    }

    /**
     * Returns clones, so changing the returned stacks leaves this page's items untouched.
     */
    public List<ItemStack> getItemStackValues() {
        return itemStacks.values()
                .stream()
                .map(ItemStack::clone)
                .collect(Collectors.toList());
    }

    public void setItemStack(int slot, ItemStack itemStack) {
        this.itemStacks.put(slot, itemStack);
    }

    public void removeItemStack(int slot) {
        this.itemStacks.remove(slot);
    }

    public void serialize() {
        this.serialize = SerializerMap.serialize(this.itemStacks);
    }

    public void deserialize() {
        if (this.serialize == null) {
            return;
        }
        this.itemStacks = SerializerMap.deserialize(this.serialize);
    }
}
