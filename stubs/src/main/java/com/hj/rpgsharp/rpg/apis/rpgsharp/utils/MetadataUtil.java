// Stand-in for the RPGSharp plugin API (no registry serves it): a player's metadata by key.
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import org.bukkit.entity.Player;

public class MetadataUtil {

    public static void setMetadata(Player player, String key, Object value) {
        player.setMetadata(key, value);
    }

    public static Object getMetadata(Player player, String key) {
        return player.getMetadata(key);
    }

    public static void removeMetadata(Player player, String key) {
        player.removeMetadata(key);
    }
}
