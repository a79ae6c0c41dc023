/*
 * Holds one named shop as two maps from page number to a material page and a result page, and
 * keeps loaded shops in the ItemShopLoader registry by name. write() runs serialize() on every
 * page before saving the shop to its .json file. register() reads that file back and runs
 * deserialize() on every page before registering the shop, so items reach disk only through those
 * strings.
 */
package com.telrivia.rpgsharpitemshop.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.ReaderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemShop {
    private final String name;
    protected final Map<Integer, ItemShopMaterial> material;
    protected final Map<Integer, ItemShopResult> result;

    public ItemShop(String name) {
        this.name = name;
        this.material = new HashMap<>();
        this.result = new HashMap<>();
    }

    /**
     * Shares the other shop's page maps rather than copying them, so edits through either object
     * show in both.
     */
    public ItemShop(String name, ItemShop itemShop) {
        this.name = name;
        this.material = itemShop.material;
        this.result = itemShop.result;
    }

    public Map<Integer, ItemShopMaterial> getMaterial() {
        return material;
    }

    public Map<Integer, ItemShopResult> getResult() {
        return result;
    }

    public String getName() {
        return name;
    }

    /**
     * A page counts as existing if either map has it, so a page that holds only results still
     * exists.
     */
    public boolean hasPage(int page) {
        return this.material.containsKey(page) || this.result.containsKey(page);
    }

    /**
     * Creates an empty material page on first use, so callers always get a non-null page.
     */
    public ItemShopMaterial getMaterialAndCreatePage(int page) {
        if (!this.material.containsKey(page)) {
            this.material.put(page, new ItemShopMaterial());
        }
        return this.material.get(page);
    }

    public ItemShopResult getResultAndCreatePage(int page) {
        if (!this.result.containsKey(page)) {
            this.result.put(page, new ItemShopResult());
        }
        return this.result.get(page);
    }

    public void updateItemStacks() {
        material.values().forEach(ItemShopMaterial::updateItemStacks);
        result.values().forEach(ItemShopResult::updateItemStacks);
    }

    /**
     * Writes the shared maps under the new name and then reads that file back, so the registered
     * copy gets its own page objects.
     */
    public void copy(String newName) {
        ItemShop itemShop = new ItemShop(newName, this);
        itemShop.write();
        register(newName);
    }

    public void write() {
        material.values().forEach(ItemShopMaterial::serialize);
        result.values().forEach(ItemShopResult::serialize);
        FileUtil.write(getFile(name), this);
    }

    /**
     * Removes both the file and the registry entry, but leaves this object itself unchanged.
     */
    public void delete() {
        getFile(name).delete();
        ItemShopLoader.getShops().remove(name);
    }

    public static void register(String name) {
        File file = getFile(name);
        ItemShop itemShop = FileUtil.read(file, ItemShop.class);
        itemShop.material.values().forEach(ItemShopMaterial::deserialize);
        itemShop.result.values().forEach(ItemShopResult::deserialize);
        ItemShopLoader.getShops().put(name, itemShop);
    }

    public static void registerAll() {
        ItemShopLoader.getShops().clear();
        List<File> files = new ArrayList<>();
        ReaderUtil.readFiles(ItemShopLoader.DIRECTORY_PATH, files);

        if (files.isEmpty()) {
            return;
        }
        for (File file : files) {
            // Turns a file name into a shop name, so sword.json becomes sword.
            register(file.getName().replace(".json", ""));
        }
    }

    public static File getFile(String name) {
        return new File(ItemShopLoader.DIRECTORY_PATH + "/" + name + ".json");
    }
}
