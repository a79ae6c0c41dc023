// Stand-in for the RPGSharp plugin API (no registry serves it): items described in a JSON file.
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.google.gson.JsonObject;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemUtil {

    /**
     * The item of the section under key: its "타입" is the material and its "이름" the display
     * name, "&" colour codes becoming "§".
     */
    public static ItemStack getItemStack(String key, JsonObject jsonObject) {
        JsonObject section = jsonObject.getAsJsonObject(key);
        ItemStack itemStack = new ItemStack(Material.valueOf(section.get("타입").getAsString()));
        if (section.has("이름")) {
            itemStack.setDisplayName(section.get("이름").getAsString().replace("&", "§"));
        }
        return itemStack;
    }
}
