// The stand-in server: a plain host, not a Minecraft server. It loads a plugin jar as a Bukkit
// server would (plugin.yml, main class, data folder plugins/<name>), calls onEnable, and lets one
// operator player act through typed lines; see the README.
package standin;

import com.hj.rpgsharp.rpg.apis.rpgsharp.events.RPGSharpReloadEvent;
import com.hj.rpgsharp.rpg.apis.rpgsharp.events.rpgitem.RPGItemReloadEvent;
import com.hj.rpgsharp.rpg.plugins.rpgitem.objects.RPGItemLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Each line read from standard input goes to run until a line reading "stop" or the end of input,
 * and run turns its first word into a player action, a fired event or a plugin command; stop then
 * calls the plugin's onDisable through the plugin manager, which also drops its listeners.
 */
public class StandInServer {

    private final JavaPlugin plugin;
    private final PrintStream out;
    private final Player player;

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar stand-in-server.jar <plugin jar>");
            System.exit(2);
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        StandInServer server = new StandInServer(loader, new File("plugins"), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            server.run(line);
        }
        server.stop();
    }

    /**
     * Reads plugin.yml from the loader, creates the main class with its data folder under the
     * plugins folder and enables it.
     */
    @SuppressWarnings("unchecked")
    public StandInServer(ClassLoader loader, File pluginsFolder, PrintStream out) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        Map<String, Object> commands = (Map<String, Object>) description.getOrDefault("commands", Map.of());
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), commands.keySet());
        this.out = out;
        this.player = new Player(out, true);
        plugin.onEnable();
        out.println(description.get("name") + " enabled");
    }

    public Player player() {
        return player;
    }

    /**
     * Acts on one typed line of the operator player.
     */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "click" -> click(Integer.parseInt(words[1]));
                case "cursor" -> player.setItemOnCursor(item(words));
                case "give" -> player.getInventory().addItem(item(words));
                case "view" -> show(player.getOpenInventory() == null ? null : player.getOpenInventory().getTopInventory());
                case "inv" -> {
                    show(player.getInventory());
                    out.println("cursor: " + player.getItemOnCursor());
                }
                case "quit" -> {
                    Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
                    player.closeInventory();
                    out.println("the player quit and joined again");
                }
                case "rpgitem" -> {
                    ItemStack definition = new ItemStack(Material.valueOf(words[2]));
                    definition.setDisplayName(String.join(" ", Arrays.copyOfRange(words, 3, words.length)));
                    RPGItemLoader.register(words[1], definition);
                    Bukkit.getPluginManager().callEvent(new RPGItemReloadEvent());
                }
                case "rpgreload" -> Bukkit.getPluginManager().callEvent(new RPGSharpReloadEvent());
                default -> {
                    if (words[0].startsWith("/")) {
                        dispatch(player, line.trim().substring(1));
                    } else if (!line.isBlank()) {
                        out.println("unknown line: " + line);
                    }
                }
            }
        } catch (RuntimeException e) {
            out.println("error: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Runs a command line (without its "/") for the sender through the executor that the plugin
     * set.
     */
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void stop() {
        Bukkit.getPluginManager().disablePlugin(plugin);
        out.println("server stopped");
    }

    /**
     * A defined RPG item code or an item type, then an optional amount.
     */
    private ItemStack item(String[] words) {
        ItemStack itemStack = RPGItemLoader.getItemStack(words[1]);
        if (itemStack == null) {
            itemStack = new ItemStack(Material.valueOf(words[1]));
        }
        itemStack.setAmount(words.length > 2 ? Integer.parseInt(words[2]) : 1);
        return itemStack;
    }

    /**
     * Slots below the open inventory's size are its own; the player's storage slots follow them.
     */
    private void click(int rawSlot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            out.println("no inventory is open");
            return;
        }
        int topSize = view.getTopInventory().getSize();
        Inventory clicked = rawSlot < 0 ? null : rawSlot < topSize ? view.getTopInventory() : view.getBottomInventory();
        int slot = rawSlot < topSize ? rawSlot : rawSlot - topSize;
        InventoryClickEvent event = new InventoryClickEvent(view, clicked, slot);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled() && clicked != null) {
            // What the server itself does with a click that no plugin cancelled: the cursor and
            // the slot swap.
            ItemStack current = clicked.getItem(slot);
            // Any uncancelled click is handled as a plain swap of cursor and slot, unlike a
            // Minecraft server, where a left click with the same kind of item on the cursor merges
            // the two stacks.
            clicked.setItem(slot, view.getCursor());
            view.setCursor(current);
        }
    }

    private void show(Inventory inventory) {
        if (inventory == null) {
            out.println("no inventory is open");
            return;
        }
        out.println(inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                out.println("  " + slot + ": " + inventory.getItem(slot));
            }
        }
    }
}
