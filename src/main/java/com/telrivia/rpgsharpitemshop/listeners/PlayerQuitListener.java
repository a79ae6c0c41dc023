/*
 * Drops all four shop metadata keys when a player quits, so the page, mode and title state of one
 * session does not carry over into the next.
 */
package com.telrivia.rpgsharpitemshop.listeners;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        MetadataUtil.removeMetadata(player, "ItemShopPage");
        MetadataUtil.removeMetadata(player, "ItemShopTrade");
        MetadataUtil.removeMetadata(player, "ItemShopSetting");
        MetadataUtil.removeMetadata(player, "ItemShopTitle");

    }
}
