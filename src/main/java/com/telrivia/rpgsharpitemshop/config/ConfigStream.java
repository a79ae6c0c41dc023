/*
 * Holds the file path shared by the config readers. Each reader calls setFileName before opening
 * FILE_PATH.
 */
package com.telrivia.rpgsharpitemshop.config;

import com.telrivia.rpgsharpitemshop.RPGSharpItemShop;

public class ConfigStream {

    private static final String DIRECTORY_PATH = RPGSharpItemShop.getInstance().getDataFolder().getPath();
    protected static String FILE_PATH = "";

    public static void setFileName(String fileName) {
        FILE_PATH = DIRECTORY_PATH + "/" + fileName;
    }
}
