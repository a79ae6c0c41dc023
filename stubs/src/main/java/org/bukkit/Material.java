// Stand-in for the Bukkit server API (no registry serves it): the item types that gui.json and the
// stand-in server's lines use.
package org.bukkit;

public enum Material {
    AIR,
    STONE,
    DIRT,
    COAL,
    IRON_INGOT,
    GOLD_INGOT,
    DIAMOND,
    EMERALD,
    APPLE,
    BREAD,
    PAPER,
    ARROW,
    DIAMOND_SWORD,
    GRAY_STAINED_GLASS_PANE,
    LIGHT_BLUE_STAINED_GLASS_PANE,
    ORANGE_STAINED_GLASS_PANE,
    LIME_STAINED_GLASS_PANE
}
