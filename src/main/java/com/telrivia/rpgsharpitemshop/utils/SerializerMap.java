/*
 * Converts a slot-to-item map to and from a Base64 string by writing an entry count and then each
 * slot with its item through Bukkit's object streams.
 */
package com.telrivia.rpgsharpitemshop.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;
import org.yaml.snakeyaml.external.biz.base64Coder.Base64Coder;

public class SerializerMap {
    public static String serialize(Map<Integer, ItemStack> itemStackMap) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream);
            // The layout is a count followed by slot and item pairs: for example, {0: A, 5: B}
            // writes 2, 0, A, 5, B, and deserialize reads these back in the same order.
            dataOutput.writeInt(itemStackMap.size());
            itemStackMap.forEach((slot, itemStack) -> {
                try {
                    dataOutput.writeInt(slot);
                    dataOutput.writeObject(itemStack);
                } catch (IOException e) {
                    // The forEach lambda cannot throw a checked exception, so write failures are
                    // wrapped in an unchecked one.
                    throw new RuntimeException(e);
                }
            });

            // Closing flushes the object stream, so the byte array then holds every entry.
            dataOutput.close();
            return Base64Coder.encodeLines(outputStream.toByteArray());
        } catch (IOException ignored) {
        }
        // Callers receive null here when an IOException is caught above.
        return null;
    }

    public static Map<Integer, ItemStack> deserialize(String serializeMap) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64Coder.decodeLines(serializeMap));
            BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream);
            Map<Integer, ItemStack> map = new HashMap<>();
            int size = dataInput.readInt();
            for (int i = 0; i < size; i++) {
                int slot = dataInput.readInt();
                // The cast relies on every object having been written as an ItemStack, which is
                // what serialize writes.
                ItemStack itemStack = (ItemStack) dataInput.readObject();
                map.put(slot, itemStack);
            }
            dataInput.close();
            return map;
        } catch (ClassNotFoundException | IOException | IllegalArgumentException e) {
            e.printStackTrace();
            // Returns an empty map on a corrupt string or an unknown item class.
            return new HashMap<>();
        }
    }
}
