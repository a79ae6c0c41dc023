/*
 * Handles the shop command for operators who are players. The first argument picks open, create,
 * setting, delete or copy. Shop names are typed with underscores, which toSpace turns into spaces
 * before the lookup in ItemShopLoader's map. Open and setting both show page 1 of the same GUI,
 * but they tag the player with different metadata, ItemShopTrade or ItemShopSetting, and remove
 * the other key so the player holds one mode at a time. Failures send a hint and return false.
 */
package com.telrivia.rpgsharpitemshop.commands;

import com.telrivia.rpgsharpitemshop.guis.ItemShopGUI;
import com.telrivia.rpgsharpitemshop.objects.ItemShop;
import com.telrivia.rpgsharpitemshop.objects.ItemShopLoader;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class MainCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returning false makes Bukkit show the command's usage text, so non-operators and the
        // console get that instead of a message.
        if (!sender.isOp()) {
            return false;
        }
        if (!(sender instanceof Player player)) {
            return false;
        }
        // A bare command prints the syntax lines and still returns false.
        if (args.length == 0) {
            player.sendMessage("띄어쓰기 언더바");
            player.sendMessage("/교환 열기 <이름>");
            player.sendMessage("/교환 생성 <이름>");
            player.sendMessage("/교환 설정 <이름> - <이름>의 아이템 교환상점을 설정합니다.");
            player.sendMessage("/교환 삭제 <이름>");
            player.sendMessage("/교환 복제 <이름> <추가할이름> - <이름>의 교환상점을 복제합니다. 복제한 상점의 이름은 <추가할이름> 입니다.");
            return false;
        }
        // Arrow cases never fall through: each success returns true, and an unknown subcommand ends
        // at the final return.
        switch (args[0]) {
            case "열기" -> {
                if (args.length < 2) {
                    player.sendMessage("/교환 열기 <이름>");
                    return false;
                }
                // Example: args[1] "Fire_Shop" is looked up as "Fire Shop".
                String shopName = toSpace(args[1]);
                ItemShop itemShop = ItemShopLoader.getShops().get(shopName);
                if (itemShop == null) {
                    player.sendMessage("존재하지 않는 교환상점 입니다.");
                    return false;
                }
                // Removing any setting tag keeps the player out of both modes at once. The page
                // counter starts at 1 to match the inventory just built.
                MetadataUtil.removeMetadata(player, "ItemShopSetting");
                Inventory inventory = ItemShopGUI.createInventory(itemShop, 1);
                player.openInventory(inventory);
                MetadataUtil.setMetadata(player, "ItemShopPage", 1);
                MetadataUtil.setMetadata(player, "ItemShopTrade", shopName);
                ItemShopGUI.refreshInventory(player, inventory, itemShop);
                return true;
            }
            case "생성" -> {
                if (args.length < 2) {
                    player.sendMessage("/교환 생성 <이름> ");
                    return false;
                }
                String shopName = toSpace(args[1]);
                // The duplicate check uses the converted name, so "A_B" is rejected when a shop
                // named "A B" exists.
                if (ItemShopLoader.getShops().containsKey(shopName)) {
                    player.sendMessage("이미 존재하는 교환상점 입니다.");
                    return false;
                }
                ItemShop itemShop = new ItemShop(shopName);
                // The shop is saved before registration, and register receives only the name, not
                // this object.
                itemShop.write();
                ItemShop.register(shopName);
                player.sendMessage(shopName + " 교환상점을 생성했습니다.");
                return true;
            }
            case "설정" -> {
                if (args.length < 2) {
                    player.sendMessage("/교환 설정 <이름> - <이름>의 아이템 교환상점을 설정합니다.");
                    return false;
                }
                String shopName = toSpace(args[1]);
                ItemShop itemShop = ItemShopLoader.getShops().get(shopName);
                if (itemShop == null) {
                    player.sendMessage("존재하지 않는 교환상점 입니다.");
                    return false;
                }
                // This mirrors the open branch with the two metadata keys swapped.
                MetadataUtil.removeMetadata(player, "ItemShopTrade");
                Inventory inventory = ItemShopGUI.createInventory(itemShop, 1);
                player.openInventory(inventory);
                MetadataUtil.setMetadata(player, "ItemShopPage", 1);
                MetadataUtil.setMetadata(player, "ItemShopSetting", shopName);
                ItemShopGUI.refreshInventory(player, inventory, itemShop);
                return true;
            }
            case "삭제" -> {
                if (args.length < 2) {
                    player.sendMessage("/교환 삭제 <이름>");
                    return false;
                }
                String shopName = toSpace(args[1]);
                ItemShop itemShop = ItemShopLoader.getShops().get(shopName);
                if (itemShop == null) {
                    player.sendMessage("존재하지 않는 교환상점 입니다.");
                    return false;
                }
                itemShop.delete();
                player.sendMessage(shopName + " 교환상점을 삭제했습니다.");
                return true;
            }
            case "복제" -> {
                // Copy needs both the source name and the new name, and both go through toSpace.
                if (args.length < 3) {
                    player.sendMessage("/교환 복제 <이름> <새로운 이름>");
                    return false;
                }
                String shopName = toSpace(args[1]);
                String newShopName = toSpace(args[2]);
                ItemShop itemShop = ItemShopLoader.getShops().get(shopName);
                if (itemShop == null) {
                    player.sendMessage("존재하지 않는 교환상점 입니다.");
                    return false;
                }
                itemShop.copy(newShopName);
                player.sendMessage(shopName + " 교환상점을 " + newShopName + " 교환상점으로 복사했습니다.");
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces every underscore, because a command argument cannot contain a space:
     * "Old_Sword_Shop" becomes "Old Sword Shop".
     */
    private String toSpace(String str) {
        return str.replace("_", " ");
    }
}
