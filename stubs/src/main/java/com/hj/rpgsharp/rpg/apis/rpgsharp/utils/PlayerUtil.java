// Stand-in for the RPGSharp plugin API (no registry serves it).
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import org.bukkit.entity.Player;

public class PlayerUtil {

    public static void playSound(Player player, String sound, float volume, float pitch) {
        player.playSound(sound, volume, pitch);
    }
}
