/*
 * Reads the shop GUI layout from gui.json into static fields. These cover the slot lists and
 * display items for the material, result, previous-page and next-page sections, one trade slot and
 * item, and filler items. Each section is a JSON object with a "슬롯" entry, and ItemUtil builds its
 * display item from the section's key. Calling read again replaces every field.
 */
package com.telrivia.rpgsharpitemshop.config;

import com.google.gson.JsonObject;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ItemUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class ItemShopGUIConfig extends ConfigStream {

    public static String TITLE;
    /**
     * Fixed at five rows of nine and not read from gui.json.
     */
    public static final int SIZE = 45;
    public static List<Integer> MATERIAL_SLOTS;
    public static List<Integer> RESULT_SLOTS;
    public static List<Integer> PREV_PAGE_SLOTS;
    public static List<Integer> NEXT_PAGE_SLOTS;
    public static int TRADE_SLOT;
    public static ItemStack MATERIAL_ITEM;
    public static ItemStack RESULT_ITEM;
    public static ItemStack PREV_PAGE_ITEM;
    public static ItemStack NEXT_PAGE_ITEM;
    public static ItemStack TRADE_ITEM;
    /**
     * One entry for each section whose key contains "공백". Two such sections with equal slot lists
     * leave a single entry.
     */
    public static Map<List<Integer>, ItemStack> AIR_ITEM;

    public static void read() {
        setFileName("gui.json");
        File file = new File(FILE_PATH);
        JsonObject jsonObject = FileUtil.read(file);

        // Each & becomes the section sign used for color codes, so "&6Shop" turns into "§6Shop".
        TITLE = jsonObject.get("이름").getAsString().replace("&", "§");
        MATERIAL_SLOTS = FileUtil.getIntegerList(jsonObject.getAsJsonObject("재료").get("슬롯").getAsJsonArray());
        RESULT_SLOTS = FileUtil.getIntegerList(jsonObject.getAsJsonObject("결과물").get("슬롯").getAsJsonArray());
        PREV_PAGE_SLOTS = FileUtil.getIntegerList(jsonObject.getAsJsonObject("이전 페이지").get("슬롯").getAsJsonArray());
        NEXT_PAGE_SLOTS = FileUtil.getIntegerList(jsonObject.getAsJsonObject("다음 페이지").get("슬롯").getAsJsonArray());
        // Unlike the other sections, the trade slot is a single number, not an array.
        TRADE_SLOT = jsonObject.getAsJsonObject("교환").get("슬롯").getAsInt();

        MATERIAL_ITEM = ItemUtil.getItemStack("재료", jsonObject);
        RESULT_ITEM = ItemUtil.getItemStack("결과물", jsonObject);

        PREV_PAGE_ITEM = ItemUtil.getItemStack("이전 페이지", jsonObject);
        NEXT_PAGE_ITEM = ItemUtil.getItemStack("다음 페이지", jsonObject);

        TRADE_ITEM = ItemUtil.getItemStack("교환", jsonObject);

        AIR_ITEM = new HashMap<>();
        FileUtil.getKeys(jsonObject).forEach(key -> {
            if (!key.contains("공백")) {
                return;
            }
            List<Integer> slots = FileUtil.getIntegerList(jsonObject.getAsJsonObject(key).get("슬롯").getAsJsonArray());
            AIR_ITEM.put(slots, ItemUtil.getItemStack(key, jsonObject));
        });
    }
}
