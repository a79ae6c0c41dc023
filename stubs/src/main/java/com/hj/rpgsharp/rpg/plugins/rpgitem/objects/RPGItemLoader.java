// Stand-in for the RPGSharp plugin API (no registry serves it): the RPG item definitions, data code
// to item.
package com.hj.rpgsharp.rpg.plugins.rpgitem.objects;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class RPGItemLoader {

    /**
     * The key of the data code in an item's data.
     */
    public static final String DATA_CODE = "rpgsharp:code";
    private static final Map<String, ItemStack> ITEMS = new HashMap<>();

    /**
     * Defines the item of a code, or defines it anew.
     */
    public static void register(String code, ItemStack itemStack) {
        itemStack.getData().put(DATA_CODE, code);
        ITEMS.put(code, itemStack);
    }

    /**
     * A copy of the code's definition, or null when the code is not defined.
     */
    public static ItemStack getItemStack(String code) {
        ItemStack itemStack = ITEMS.get(code);
        return itemStack == null ? null : itemStack.clone();
    }

    /**
     * A copy of the current definition of the item's code; a copy of the item itself when the code
     * is no longer defined.
     */
    public static ItemStack update(ItemStack itemStack) {
        ItemStack definition = getItemStack(itemStack.getData().get(DATA_CODE));
        return definition == null ? itemStack.clone() : definition;
    }
}
