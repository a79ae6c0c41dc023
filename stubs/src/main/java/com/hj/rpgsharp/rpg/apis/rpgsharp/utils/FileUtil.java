// Stand-in for the RPGSharp plugin API (no registry serves it): JSON files read and written with
// Gson, as UTF-8.
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FileUtil {

    private static final Gson GSON = new Gson();

    public static JsonObject read(File file) {
        return read(file, JsonObject.class);
    }

    public static <T> T read(File file, Class<T> type) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void write(File file, Object object) {
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(object, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static List<Integer> getIntegerList(JsonArray jsonArray) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement element : jsonArray) {
            list.add(element.getAsInt());
        }
        return list;
    }

    public static Set<String> getKeys(JsonObject jsonObject) {
        return jsonObject.keySet();
    }
}
