/*
 * Holds the shared registry of shops by name and the shop directory path.
 */
package com.telrivia.rpgsharpitemshop.objects;

import com.telrivia.rpgsharpitemshop.RPGSharpItemShop;

import java.util.HashMap;
import java.util.Map;

public class ItemShopLoader {
    private static final Map<String, ItemShop> SHOPS = new HashMap<>();
    /**
     * Computed when the class loads, so the plugin instance must already exist by then.
     */
    public static final String DIRECTORY_PATH = RPGSharpItemShop.getInstance().getDataFolder().getPath() + "/shops";

    public static Map<String, ItemShop> getShops() {
        return SHOPS;
    }
}
