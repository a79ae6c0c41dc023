/*
 * Plugin entry point. On enable it stores the singleton, copies config.yml, the shops folder and
 * gui.json without overwriting existing copies, registers three listeners and the command, then
 * loads config.yml, the GUI layout and every shop, in that order. On disable it writes each shop
 * held by ItemShopLoader back through ItemShop.write.
 */
package com.telrivia.rpgsharpitemshop;

import com.telrivia.rpgsharpitemshop.commands.MainCommand;
import com.telrivia.rpgsharpitemshop.config.Configuration;
import com.telrivia.rpgsharpitemshop.config.ItemShopGUIConfig;
import com.telrivia.rpgsharpitemshop.listeners.InventoryListener;
import com.telrivia.rpgsharpitemshop.listeners.PlayerQuitListener;
import com.telrivia.rpgsharpitemshop.listeners.RPGSharpReloadListener;
import com.telrivia.rpgsharpitemshop.objects.ItemShop;
import com.telrivia.rpgsharpitemshop.objects.ItemShopLoader;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class RPGSharpItemShop extends JavaPlugin {

    private static RPGSharpItemShop instance;

    public static RPGSharpItemShop getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // This must run first. The config readers resolve their folder through getInstance() when
        // ConfigStream is first initialized, so a null instance would fail inside
        // Configuration.read.
        instance = this;
        saveDefaultConfig();
        saveResource("shops\\", false);
        saveResource("gui.json", false);
        registerEvents();
        registerCommands();
        Configuration.read();
        ItemShopGUIConfig.read();
        ItemShop.registerAll();
    }

    @Override
    public void onDisable() {
        ItemShopLoader.getShops().values().forEach(ItemShop::write);
    }

    private void registerEvents() {
        final PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new InventoryListener(), this);
        pluginManager.registerEvents(new RPGSharpReloadListener(), this);
        pluginManager.registerEvents(new PlayerQuitListener(), this);
    }

    private void registerCommands() {
        // The command name must be declared in the plugin descriptor, or getCommand returns null
        // here.
        getCommand("교환").setExecutor(new MainCommand());
    }
}
