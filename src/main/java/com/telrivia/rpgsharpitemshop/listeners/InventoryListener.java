/*
 * Handles clicks in shop windows in two modes chosen by player metadata: "ItemShopSetting" lets a
 * player edit a shop's material and result slots, and "ItemShopTrade" lets a player trade. Both
 * handlers run for every click and skip views whose title differs from the stored "ItemShopTitle".
 * The metadata value for each mode is the key of the shop in ItemShopLoader.getShops(). Edits are
 * written through ItemShop.write() and redrawn with ItemShopGUI.refreshInventory. Page buttons in
 * either mode go to ItemShopGUI.prevPage and nextPage.
 */
package com.telrivia.rpgsharpitemshop.listeners;

import com.telrivia.rpgsharpitemshop.config.Configuration;
import com.telrivia.rpgsharpitemshop.config.ItemShopGUIConfig;
import com.telrivia.rpgsharpitemshop.guis.ItemShopGUI;
import com.telrivia.rpgsharpitemshop.objects.ItemShop;
import com.telrivia.rpgsharpitemshop.objects.ItemShopLoader;
import com.telrivia.rpgsharpitemshop.objects.ItemShopMaterial;
import com.telrivia.rpgsharpitemshop.objects.ItemShopResult;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.InventoryUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.PlayerUtil;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {

    @EventHandler
    public void onClickItemShopSetting(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // The title filter applies only when a title is stored; without it the setting check below
        // decides alone.
        if (player.hasMetadata("ItemShopTitle")) {
            String title = (String) MetadataUtil.getMetadata(player, "ItemShopTitle");
            if (!event.getView().getTitle().equals(title)) {
                return;
            }
        }
        if (!player.hasMetadata("ItemShopSetting")) {
            return;
        }
        // Clicks outside the window or in the player's own inventory are left alone, so an editor
        // can pick up items to place.
        if (event.getClickedInventory() == null || event.getClickedInventory() == player.getInventory()) {
            return;
        }
        Inventory inventory = event.getInventory();
        int slot = event.getSlot();
        // Only layout slots are cancelled; other slots of the top inventory behave normally.
        if (isCancelledSlot(slot)) {
            event.setCancelled(true);
        }
        ItemShop itemShop = getItemShop(player, "ItemShopSetting");
        // Stacks are refreshed before being read or edited, so slots are compared and stored in
        // their current form.
        itemShop.updateItemStacks();
        ItemStack currentItem = event.getCurrentItem();
        ItemStack cursor = event.getCursor();

        int page = ItemShopGUI.getCurrentPage(player) - 1;
        if (ItemShopGUIConfig.MATERIAL_SLOTS.contains(slot)) {
            ItemShopMaterial material = itemShop.getMaterialAndCreatePage(page);
            // With an empty cursor the click takes the slot's item onto the cursor, unless it is
            // only the placeholder, and clears the slot; otherwise the cursor stack is stored in
            // the slot and the cursor is emptied.
            if (cursor.getType() == Material.AIR) {
                if (!currentItem.isSimilar(ItemShopGUIConfig.MATERIAL_ITEM)) {
                    event.getView().setCursor(currentItem);
                }
                material.removeItemStack(slot);
            } else {
                material.setItemStack(slot, cursor);
                event.getView().setCursor(new ItemStack(Material.AIR));
            }
            // Each edit is saved at once and the page is redrawn, so an emptied slot shows its
            // placeholder again.
            itemShop.write();
            ItemShopGUI.refreshInventory(player, inventory, itemShop);
        } else if (ItemShopGUIConfig.RESULT_SLOTS.contains(slot)) {
            ItemShopResult result = itemShop.getResultAndCreatePage(page);
            if (cursor.getType() == Material.AIR) {
                if (!currentItem.isSimilar(ItemShopGUIConfig.RESULT_ITEM)) {
                    event.getView().setCursor(currentItem);
                }
                result.removeItemStack(slot);
            } else {
                result.setItemStack(slot, cursor);
                event.getView().setCursor(new ItemStack(Material.AIR));
            }
            itemShop.write();
            ItemShopGUI.refreshInventory(player, inventory, itemShop);
        } else if (ItemShopGUIConfig.PREV_PAGE_SLOTS.contains(slot)) {
            ItemShopGUI.prevPage(player, inventory, itemShop);
        } else if (ItemShopGUIConfig.NEXT_PAGE_SLOTS.contains(slot)) {
            ItemShopGUI.nextPage(player, inventory, itemShop);
        }
    }


    /**
     * Trade clicks never move items in the shop window; they only trigger the trade or a page
     * change.
     */
    @EventHandler
    public void onClickItemShop(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getClickedInventory() == null) {
            return;
        }
        if (player.hasMetadata("ItemShopTitle")) {
            String title = (String) MetadataUtil.getMetadata(player, "ItemShopTitle");
            if (!event.getView().getTitle().equals(title)) {
                return;
            }
        }
        if (!player.hasMetadata("ItemShopTrade")) {
            return;
        }
        // Clicks in the player's own inventory are blocked in trade mode unless setting mode is
        // also on.
        if (event.getClickedInventory() == player.getInventory()) {
            if (!player.hasMetadata("ItemShopSetting")) {
                event.setCancelled(true);
            }
            return;
        }

        event.setCancelled(true);

        int slot = event.getSlot();
        Inventory inventory = event.getInventory();
        ItemShop itemShop = getItemShop(player, "ItemShopTrade");
        // Both the player's items and the shop's stacks are updated first, so the material check
        // compares matching versions.
        RPGSharpAPI.getRPGItemAPI().update(player.getInventory());
        itemShop.updateItemStacks();

        int page = ItemShopGUI.getCurrentPage(player) - 1;
        ItemShopMaterial material = itemShop.getMaterialAndCreatePage(page);
        ItemShopResult result = itemShop.getResultAndCreatePage(page);

        // Materials are checked before free space; either failure plays the fail sound, sends a
        // message and changes nothing.
        if (ItemShopGUIConfig.TRADE_SLOT == slot) {
            if (!InventoryUtil.hasItems(player.getInventory(), material.getItemStackValues())) {
                PlayerUtil.playSound(player, Configuration.FAIL_SOUND, 1, 1);
                player.sendMessage("§c재료가 부족합니다.");
                return;
            }
            if (!InventoryUtil.hasEmptySpaceInventory(player, result.getItemStacks().size())) {
                PlayerUtil.playSound(player, Configuration.FAIL_SOUND, 1, 1);
                player.sendMessage("§c인벤토리 공간이 부족합니다.");
                return;
            }
            PlayerUtil.playSound(player, Configuration.TRADE_SOUND, 1, 1);
            // Results are added before materials are removed; free space for as many stacks as the
            // page has results was checked above.
            result.getItemStackValues().forEach(itemStack -> player.getInventory().addItem(itemStack));
            material.getItemStackValues().forEach(itemStack -> player.getInventory().removeItem(itemStack));
        } else if (ItemShopGUIConfig.PREV_PAGE_SLOTS.contains(slot)) {
            ItemShopGUI.prevPage(player, inventory, itemShop);
        } else if (ItemShopGUIConfig.NEXT_PAGE_SLOTS.contains(slot)) {
            ItemShopGUI.nextPage(player, inventory, itemShop);
        }
    }

    /**
     * The metadata value stored under key is used directly as the shop map key.
     */
    private ItemShop getItemShop(Player player, String key) {
        return ItemShopLoader.getShops().get(MetadataUtil.getMetadata(player, key));
    }

    /**
     * True for every slot that belongs to the configured layout: any AIR_ITEM group, material,
     * result, trade or page button slot.
     */
    private boolean isCancelledSlot(int slot) {
        for (List<Integer> slots : ItemShopGUIConfig.AIR_ITEM.keySet()) {
            if (slots.contains(slot)) {
                return true;
            }
        }
        return ItemShopGUIConfig.MATERIAL_SLOTS.contains(slot)
                || ItemShopGUIConfig.RESULT_SLOTS.contains(slot)
                || ItemShopGUIConfig.TRADE_SLOT == slot
                || ItemShopGUIConfig.PREV_PAGE_SLOTS.contains(slot)
                || ItemShopGUIConfig.NEXT_PAGE_SLOTS.contains(slot);
    }
}
