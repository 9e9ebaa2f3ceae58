/*
 * Turns the whole stack in a player's main hand into mini heads of the same count. It only does
 * this when the held material's enum name is a key in FileManager.normalBlocks, and it names the
 * heads "Mini" plus that name in title case. Console senders and items with no entry get a chat
 * message. Every path returns true, and tab completion always offers an empty list.
 */
package com.ixtator.miniBlocks.commands;

import com.ixtator.miniBlocks.FileManager;
import com.ixtator.miniBlocks.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ShrinkCommand implements TabExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player){

            Player player = (Player) sender;

            String materialName = player.getInventory().getItemInMainHand().getType().toString();
            // Example: DARK_OAK_LOG becomes "Mini Dark Oak Log", prefixed with the white color
            // code.
            String headName = ChatColor.WHITE + WordUtils.capitalizeFully("Mini " + materialName.replaceAll("_", " "));

            int numberOfItems = player.getInventory().getItemInMainHand().getAmount();

            // The lookup uses the Material's toString name, so normalBlocks keys must be exact
            // enum names such as "STONE".
            if (FileManager.normalBlocks.containsKey(materialName)) {

                ItemStack head = Utilities.newNamedSkullItem(FileManager.normalBlocks.get(materialName), headName);
                head.setAmount(numberOfItems);
                player.getInventory().setItemInMainHand(head);

                return true;
            }
        }
        else{
            sender.sendMessage("/mbshrink cannot be run from Console");
            return true;
        }

        sender.sendMessage("Item cannot be shrunk :(");
        return true;
    }
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return new ArrayList<>();
    }
}
