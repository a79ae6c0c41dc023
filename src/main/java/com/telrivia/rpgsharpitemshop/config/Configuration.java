/*
 * Loads the fail and trade sound names from config.yml and turns them into constant-style names.
 * For example, "block.note block.pling" becomes "BLOCK_NOTE_BLOCK_PLING".
 */
package com.telrivia.rpgsharpitemshop.config;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class Configuration extends ConfigStream {

    public static String FAIL_SOUND;
    public static String TRADE_SOUND;

    public static void read() {
        setFileName("config.yml");
        File file = new File(FILE_PATH);
        YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
        FAIL_SOUND = yml.getString("실패 사운드").replace(" ", "_").replace(".", "_").toUpperCase();
        TRADE_SOUND = yml.getString("성공 사운드").replace(" ", "_").replace(".", "_").toUpperCase();
    }
}
