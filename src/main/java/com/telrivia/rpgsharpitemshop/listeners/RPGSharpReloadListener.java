/*
 * Keeps loaded shops in step with RPGSharp reloads: an RPG item reload rebuilds every shop's
 * stacks, while a full reload first reads both configurations again and then rebuilds the stacks.
 */
package com.telrivia.rpgsharpitemshop.listeners;

import com.telrivia.rpgsharpitemshop.config.Configuration;
import com.telrivia.rpgsharpitemshop.config.ItemShopGUIConfig;
import com.telrivia.rpgsharpitemshop.objects.ItemShop;
import com.telrivia.rpgsharpitemshop.objects.ItemShopLoader;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGSharpReloadEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.rpgitem.RPGItemReloadEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class RPGSharpReloadListener implements Listener {

    @EventHandler
    public void onRPGItemReload(RPGItemReloadEvent event) {
        ItemShopLoader.getShops().values().forEach(ItemShop::updateItemStacks);
    }

    @EventHandler
    public void onRPGSharpReload(RPGSharpReloadEvent event) {
        // Both configs are read before the stacks are rebuilt, so the shops are updated after the
        // new settings are in place.
        Configuration.read();
        ItemShopGUIConfig.read();

        ItemShopLoader.getShops().values().forEach(ItemShop::updateItemStacks);
    }
}
