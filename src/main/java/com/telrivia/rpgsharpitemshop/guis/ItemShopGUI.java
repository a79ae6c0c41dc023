/*
 * Builds and pages the item shop inventories from the layout constants inherited from
 * ItemShopGUIConfig, keeping per-player state in metadata: "ItemShopPage" holds the 1-based page
 * and "ItemShopTitle" the title of the window being shown. The click listeners rely on that title
 * to recognise the shop window. A page change builds a fresh inventory, copies its contents into
 * the clicked inventory, opens the new one, stores the new page number and then calls
 * refreshInventory. refreshInventory lays out the placeholders again and fills in that page's
 * stored material and result stacks. Pages are 1-based in metadata and titles but 0-based when
 * passed to ItemShop.
 */
package com.telrivia.rpgsharpitemshop.guis;

import com.telrivia.rpgsharpitemshop.config.ItemShopGUIConfig;
import com.telrivia.rpgsharpitemshop.objects.ItemShop;
import com.telrivia.rpgsharpitemshop.objects.ItemShopMaterial;
import com.telrivia.rpgsharpitemshop.objects.ItemShopResult;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ItemShopGUI extends ItemShopGUIConfig {


    /**
     * Writes the fixed placeholder layout; AIR_ITEM maps each list of slots to one item, and if
     * slots overlap the later writes win.
     */
    private static void initInventory(Inventory inventory) {
        MATERIAL_SLOTS.forEach(slot -> inventory.setItem(slot, MATERIAL_ITEM));
        RESULT_SLOTS.forEach(slot -> inventory.setItem(slot, RESULT_ITEM));
        PREV_PAGE_SLOTS.forEach(slot -> inventory.setItem(slot, PREV_PAGE_ITEM));
        NEXT_PAGE_SLOTS.forEach(slot -> inventory.setItem(slot, NEXT_PAGE_ITEM));
        inventory.setItem(TRADE_SLOT, TRADE_ITEM);
        AIR_ITEM.forEach((key, value) -> key.forEach(slot -> inventory.setItem(slot, value)));
    }

    /**
     * Fills both placeholders in TITLE, e.g. page 2 becomes the text "2"; the result must equal
     * the stored "ItemShopTitle" for clicks to be handled.
     */
    private static String getTitle(ItemShop itemShop, int page) {
        return TITLE
                .replace("<shop_name>", itemShop.getName())
                .replace("<page>", page + "");
    }

    /**
     * The inventory has no holder, so the listeners can recognise it only through the title kept
     * in player metadata.
     */
    public static Inventory createInventory(ItemShop itemShop, int page) {
        String title = getTitle(itemShop, page);
        // Every configured slot must fall below SIZE.
        Inventory inventory = Bukkit.createInventory(null, SIZE, title);
        initInventory(inventory);
        return inventory;
    }

    /**
     * The placeholders are reset first, so a slot whose item was removed shows its placeholder
     * again; stored page 1 becomes index 0 for the ItemShop lookups.
     */
    public static void refreshInventory(Player player, Inventory inventory, ItemShop itemShop) {
        int page = getCurrentPage(player) - 1;
        initInventory(inventory);

        // Rewrites the title metadata for the page actually shown, so the listeners' title check
        // matches this view.
        MetadataUtil.setMetadata(player, "ItemShopTitle", getTitle(itemShop, page + 1));
        ItemShopMaterial material = itemShop.getMaterialAndCreatePage(page);
        ItemShopResult result = itemShop.getResultAndCreatePage(page);

        material.getItemStacks().forEach((slot, item) -> {
            inventory.setItem(slot, updateRPGItem(item));
        });
        result.getItemStacks().forEach((slot, item) -> {
            inventory.setItem(slot, updateRPGItem(item));
        });
    }

    /**
     * Only stacks with an RPG data code are rebuilt; the amount is saved and reapplied so the
     * shown stack keeps its stored count whatever amount update returns.
     */
    private static ItemStack updateRPGItem(ItemStack itemStack) {
        if (!RPGSharpAPI.getRPGItemAPI().hasDataCode(itemStack)) {
            return itemStack;
        }
        int amount = itemStack.getAmount();
        itemStack = RPGItemLoader.update(itemStack);
        itemStack.setAmount(amount);
        return itemStack;
    }

    /**
     * Expects "ItemShopPage" to hold an Integer; the cast and unboxing fail otherwise.
     */
    public static int getCurrentPage(Player player) {
        return (int) MetadataUtil.getMetadata(player, "ItemShopPage");
    }

    /**
     * On page 1 the computed page is 0, so the page is pinned to 1 and nothing is redrawn; on page
     * 3 it moves to 2.
     */
    public static void prevPage(Player player, Inventory inventory, ItemShop itemShop) {
        int page = getCurrentPage(player) - 1;
        if (page == 0) {
            MetadataUtil.setMetadata(player, "ItemShopPage", 1);
            return;
        }

        MetadataUtil.setMetadata(player, "ItemShopTitle", getTitle(itemShop, (int) MetadataUtil.getMetadata(player, "ItemShopPage")));
        Inventory newInventory = createInventory(itemShop, page);
        inventory.setContents(newInventory.getContents());
        player.openInventory(newInventory);
        // The page must be stored before refreshInventory, which reads it back to choose which
        // page's items to draw.
        MetadataUtil.setMetadata(player, "ItemShopPage", page);

        refreshInventory(player, newInventory, itemShop);
    }

    /**
     * In trade mode the move stops when the target page does not exist: from page 2, page is 3 and
     * hasPage checks index 2. Setting mode has no such check, so editors can move on to a new
     * page.
     */
    public static void nextPage(Player player, Inventory inventory, ItemShop itemShop) {
        int page = getCurrentPage(player) + 1;

        if (player.hasMetadata("ItemShopTrade") && !itemShop.hasPage(page - 1)) {
            return;
        }

        MetadataUtil.setMetadata(player, "ItemShopTitle", getTitle(itemShop, page));
        Inventory newInventory = createInventory(itemShop, page);
        inventory.setContents(newInventory.getContents());
        player.openInventory(newInventory);
        MetadataUtil.setMetadata(player, "ItemShopPage", page);

        refreshInventory(player, newInventory, itemShop);
    }

}
