/*
 * Drives the item-shop plugin end to end through StandInServer, feeding it the same text lines a
 * player would send and reading back what the player was told, the open view, the player's
 * inventory and the shop map in ItemShopLoader. enable() builds a fresh data folder with a config
 * and one prewritten shop before starting the server. Each test then sends its lines through run()
 * or shop(). The server and the output buffer are static, so every test's output goes through OUT,
 * and the restart test swaps in a new server for any test that runs after it.
 */
package com.telrivia.rpgsharpitemshop;

import com.telrivia.rpgsharpitemshop.objects.ItemShop;
import com.telrivia.rpgsharpitemshop.objects.ItemShopLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Each job through the stand-in server, as the start command runs it. ConfigStream and
 * ItemShopLoader fix their paths once per JVM, so every test shares one data folder and uses its
 * own shop names.
 */
class ItemShopJobsTest {

    private static final File PLUGINS = new File("target/test-server/plugins");
    private static final Path DATA = PLUGINS.toPath().resolve("RPGSharpItemShop");
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static StandInServer server;

    @BeforeAll
    static void enable() throws Exception {
        // Deleting target/test-server, the parent of plugins, means no shop or config file from an
        // earlier run is loaded; createDirectories then rebuilds the whole path down to shops.
        FileUtils.deleteDirectory(PLUGINS.getParentFile());
        Files.createDirectories(DATA.resolve("shops"));
        // Written before start, so the enable test can check that an existing config.yml is kept;
        // the trade test expects these two sounds back in the output as ENTITY_PLAYER_LEVELUP and
        // BLOCK_NOTE_BLOCK_BASS.
        Files.writeString(DATA.resolve("config.yml"), "실패 사운드: block.note_block.bass\n성공 사운드: entity.player.levelup\n");
        // A shop with empty material and result objects, present before start, which the enable
        // test expects to find loaded.
        Files.writeString(DATA.resolve("shops/옛 상점.json"), "{\"name\":\"옛 상점\",\"material\":{},\"result\":{}}");
        server = start();
    }

    private static StandInServer start() throws Exception {
        // Autoflush and UTF-8 let run() decode the Korean messages from OUT right after each line.
        // start() is also used to restart in the last test.
        return new StandInServer(ItemShopJobsTest.class.getClassLoader(), PLUGINS, new PrintStream(OUT, true, StandardCharsets.UTF_8));
    }

    @BeforeEach
    void emptyHands() {
        // Thirty-six nulls, one per player slot, because setContents indexes every slot of the
        // given array.
        server.player().getInventory().setContents(new ItemStack[36]);
        // A null cursor becomes AIR, which the trade test checks after clicking the result slot.
        server.player().setItemOnCursor(null);
    }

    /** Runs the lines and returns what the player got meanwhile. */
    private static String run(String... lines) {
        // Cleared first so the returned text holds only what these lines printed.
        OUT.reset();
        for (String line : lines) {
            server.run(line);
        }
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /** A shop with a material on slot 0 and a result on slot 6 of page 1. */
    private static void shop(String name, String material, String result) {
        // The order matters: the setting view must be open before the cursor items are dropped,
        // giving slot 0 the material and slot 6 the result. The setting view is left open
        // afterwards.
        run("/교환 생성 " + name, "/교환 설정 " + name, "cursor " + material, "click 0", "cursor " + result, "click 6");
    }

    private static Inventory top() {
        return server.player().getOpenInventory().getTopInventory();
    }

    private static String title() {
        return server.player().getOpenInventory().getTitle();
    }

    private static int count(Material type) {
        int amount = 0;
        for (ItemStack item : server.player().getInventory().getContents()) {
            // Sums across every matching slot and skips empty slots, so 2240 diamonds in 35 stacks
            // count as 2240.
            amount += item != null && item.getType() == type ? item.getAmount() : 0;
        }
        return amount;
    }

    private static Map<Integer, ItemStack> materials(String shop) {
        // Reads the first material page of a shop from memory, not from its file.
        return ItemShopLoader.getShops().get(shop).getMaterial().get(0).getItemStacks();
    }

    @Test
    void enableCopiesDefaultsKeepsExistingFilesAndLoadsShops() throws Exception {
        assertTrue(Files.isRegularFile(DATA.resolve("gui.json")));
        assertTrue(Files.isDirectory(DATA.resolve("shops")));
        assertTrue(Files.readString(DATA.resolve("config.yml")).contains("block.note_block.bass"));
        assertTrue(ItemShopLoader.getShops().containsKey("옛 상점"));
    }

    @Test
    void helpGoesToOperatorPlayersOnly() {
        assertTrue(run("/교환").contains("/교환 생성 <이름>"));

        ByteArrayOutputStream others = new ByteArrayOutputStream();
        PrintStream print = new PrintStream(others, true, StandardCharsets.UTF_8);
        // A non-operator player and an operator that is not a player both get no help, so the
        // shared buffer must stay empty.
        server.dispatch(new Player(print, false), "교환");
        server.dispatch(new CommandSender() {
            public boolean isOp() {
                return true;
            }

            public void sendMessage(String message) {
                print.println(message);
            }
        }, "교환");
        assertEquals("", others.toString(StandardCharsets.UTF_8));
    }

    @Test
    void createWritesAndRegistersANewShopOnce() {
        assertTrue(run("/교환 생성 새_상점").contains("새 상점 교환상점을 생성했습니다."));
        assertTrue(Files.isRegularFile(DATA.resolve("shops/새 상점.json")));
        assertTrue(run("/교환 생성 새_상점").contains("이미 존재하는 교환상점 입니다."));
        assertTrue(run("/교환 생성").contains("/교환 생성 <이름>"));
    }

    @Test
    void settingStoresTakesBackAndTurnsPages() {
        shop("설정상점", "DIAMOND 3", "EMERALD");
        assertEquals(Material.DIAMOND, top().getItem(0).getType());
        assertEquals(Material.EMERALD, top().getItem(6).getType());
        ItemShop.register("설정상점");
        assertEquals(3, materials("설정상점").get(0).getAmount());

        // In the setting view, clicking a stored item hands all 3 back on the cursor, drops slot 0
        // from the stored page and shows the pane that marks an empty slot.
        run("click 0");
        assertEquals(3, server.player().getItemOnCursor().getAmount());
        assertFalse(materials("설정상점").containsKey(0));
        assertEquals(Material.LIGHT_BLUE_STAINED_GLASS_PANE, top().getItem(0).getType());

        run("click 44");
        assertEquals("§0설정상점 교환상점 2페이지", title());
        // The first click at 36 goes back from page 2; the second shows that going back from page
        // 1 stays on page 1.
        run("click 36", "click 36");
        assertEquals("§0설정상점 교환상점 1페이지", title());
    }

    @Test
    void openShowsPageOneAndAnswersAnUnknownName() {
        shop("열기상점", "DIAMOND 2", "EMERALD");
        run("/교환 열기 열기상점");
        assertEquals("§0열기상점 교환상점 1페이지", title());
        assertEquals(2, top().getItem(0).getAmount());
        assertEquals(Material.EMERALD, top().getItem(6).getType());
        assertTrue(run("/교환 열기 없는상점").contains("존재하지 않는 교환상점 입니다."));
    }

    @Test
    void tradeNeedsMaterialsAndSpaceAndNeverGivesShopItems() {
        shop("교환상점", "DIAMOND 2", "EMERALD");
        // Three diamonds pay the 2 needed, and click 22 trades. Clicking result slot 6 afterwards
        // must leave the cursor empty.
        String traded = run("give DIAMOND 3", "/교환 열기 교환상점", "click 22", "click 6");
        assertTrue(traded.contains("ENTITY_PLAYER_LEVELUP"));
        assertEquals(1, count(Material.DIAMOND));
        assertEquals(1, count(Material.EMERALD));
        assertEquals(Material.AIR, server.player().getItemOnCursor().getType());

        // One diamond is left, fewer than 2, so the trade fails with the message and the bass
        // sound, and no emerald is added.
        String lacking = run("click 22");
        assertTrue(lacking.contains("§c재료가 부족합니다.") && lacking.contains("BLOCK_NOTE_BLOCK_BASS"));
        assertEquals(1, count(Material.EMERALD));

        // 1 + 2239 = 2240 diamonds, exactly 35 stacks of 64; with the emerald that fills all 36
        // slots, so the trade is refused and the unchanged diamond count shows that nothing was
        // taken.
        run("give DIAMOND 2239");
        assertTrue(run("click 22").contains("§c인벤토리 공간이 부족합니다."));
        assertEquals(2240, count(Material.DIAMOND));
        assertEquals(1, count(Material.EMERALD));
    }

    @Test
    void tradePagesOnlyReachPagesThatExist() {
        shop("페이지상점", "DIAMOND", "EMERALD");
        // The shop only has content on page 1, so neither 44 nor 36 leaves it in the trade view.
        run("/교환 열기 페이지상점", "click 44");
        assertEquals("§0페이지상점 교환상점 1페이지", title());
        run("click 36");
        assertEquals("§0페이지상점 교환상점 1페이지", title());

        // Once the setting view has moved to page 2, the trade view can reach it too.
        run("/교환 설정 페이지상점", "click 44", "/교환 열기 페이지상점", "click 44");
        assertEquals("§0페이지상점 교환상점 2페이지", title());
    }

    @Test
    void deleteRemovesTheFileAndTheShop() {
        shop("삭제상점", "DIAMOND", "EMERALD");
        assertTrue(run("/교환 삭제 삭제상점").contains("삭제상점 교환상점을 삭제했습니다."));
        assertFalse(Files.exists(DATA.resolve("shops/삭제상점.json")));
        // Deletion removes the shop from memory as well as from disk.
        assertTrue(run("/교환 열기 삭제상점").contains("존재하지 않는 교환상점 입니다."));
    }

    @Test
    void copyIsAnIndependentShop() {
        shop("원본", "DIAMOND 4", "EMERALD");
        run("/교환 복제 원본 사본");
        assertTrue(Files.isRegularFile(DATA.resolve("shops/사본.json")));

        // Emptying slot 0 of the original must leave the copy's 4 diamonds untouched.
        run("/교환 설정 원본", "click 0");
        assertFalse(materials("원본").containsKey(0));
        run("/교환 열기 사본");
        assertEquals(4, top().getItem(0).getAmount());
    }

    @Test
    void quitClearsTheShopMetadata() {
        shop("퇴장상점", "DIAMOND", "EMERALD");
        Player player = server.player();
        assertTrue(player.hasMetadata("ItemShopSetting") && player.hasMetadata("ItemShopTitle"));
        run("quit");
        // All four keys must be gone, including the page and trade keys that this test never set
        // directly.
        for (String key : new String[] {"ItemShopPage", "ItemShopTrade", "ItemShopSetting", "ItemShopTitle"}) {
            assertFalse(player.hasMetadata(key), key);
        }
    }

    @Test
    void rpgItemReloadUpdatesStoredItemsKeepingTheAmount() {
        // Defines the RPG item code 낡은검, which the shop then stores as a material with amount 2;
        // redefining the code under a new name must update the stored stack but keep its amount.
        run("rpgitem 낡은검 DIAMOND_SWORD 낡은 검");
        shop("RPG상점", "낡은검 2", "EMERALD");
        run("rpgitem 낡은검 DIAMOND_SWORD 빛나는 검");
        ItemStack stored = materials("RPG상점").get(0);
        assertEquals("빛나는 검", stored.getDisplayName());
        assertEquals(2, stored.getAmount());
    }

    @Test
    void rpgSharpReloadReadsGuiJsonAgain() throws Exception {
        Path gui = DATA.resolve("gui.json");
        String original = Files.readString(gui);
        try {
            // Only the page word of the title template changes, so the title shows whether
            // gui.json was read again.
            Files.writeString(gui, original.replace("<page>페이지", "<page>쪽"));
            shop("리로드상점", "DIAMOND", "EMERALD");
            run("rpgreload", "/교환 열기 리로드상점");
            assertEquals("§0리로드상점 교환상점 1쪽", title());
        } finally {
            // Restores the file and reloads it so tests that run later see the usual 페이지 titles.
            Files.writeString(gui, original);
            run("rpgreload");
        }
    }

    @Test
    void stopWritesEveryShopAndTheNextStartLoadsIt() throws Exception {
        shop("저장상점", "DIAMOND 5", "EMERALD");
        // With the file gone, only the stop step can bring it back.
        Files.delete(DATA.resolve("shops/저장상점.json"));
        server.stop();
        assertTrue(Files.isRegularFile(DATA.resolve("shops/저장상점.json")));

        // Emptying the map means the check below can only pass if the restarted server read the
        // shop back from the file.
        ItemShopLoader.getShops().clear();
        server = start();
        assertEquals(5, materials("저장상점").get(0).getAmount());
    }
}
