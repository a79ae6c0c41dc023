/*
 * Names the metadata keys the shop uses for setting, trade, page and title values.
 */
package com.telrivia.rpgsharpitemshop.objects;

public class KeyLoader {
    public static final String METADATA_SETTING = "ItemShopSetting";
    public static final String METADATA_TRADE = "ItemShopTrade";
    public static final String METADATA_PAGE = "ItemShopPage";
    public static final String METADATA_TITLE = "ItemShopTitle";
}
