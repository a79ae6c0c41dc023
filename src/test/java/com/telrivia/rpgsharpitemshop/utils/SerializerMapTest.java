/*
 * Checks that SerializerMap turns a slot-to-item map into its serialized form and back without
 * loss: slots, amounts, display names and item data survive, and an empty map comes back empty.
 */
package com.telrivia.rpgsharpitemshop.utils;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SerializerMapTest {

    @Test
    void keepsSlotsAndItems() {
        ItemStack named = new ItemStack(Material.DIAMOND_SWORD, 2);
        named.setDisplayName("§a검");
        named.getData().put("code", "sword");
        Map<Integer, ItemStack> map = SerializerMap.deserialize(SerializerMap.serialize(Map.of(3, new ItemStack(Material.STONE, 64), 40, named)));

        assertEquals(2, map.size());
        assertEquals(64, map.get(3).getAmount());
        // isSimilar ignores the amount, so the next check compares the amount of 2 separately.
        assertTrue(map.get(40).isSimilar(named));
        assertEquals(2, map.get(40).getAmount());
        assertTrue(SerializerMap.deserialize(SerializerMap.serialize(Map.of())).isEmpty());
    }
}
