package com.ixtator.miniBlocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ShrinkCommandTest extends StandInStart {

    /**
     * Returns whatever the hand holds after the command, which is the original stack when it was
     * refused.
     */
    private ItemStack shrink(Player player, Material material, int amount) {
        ItemStack held = new ItemStack(material);
        held.setAmount(amount);
        player.getInventory().setItemInMainHand(held);
        server.dispatchCommand(player, "mbshrink");
        return player.getInventory().getItemInMainHand();
    }

    @Test
    public void shrinkTurnsTheHeldStackIntoHeadsAndRefusesWhatItCannotShrink() throws Exception {
        start();
        Player player = new Player("Alex");

        ItemStack logs = shrink(player, Material.OAK_LOG, 32);
        assertEquals(Material.PLAYER_HEAD, logs.getType());
        // The stack size is kept: 32 logs become 32 heads.
        assertEquals(32, logs.getAmount());
        assertHead(logs, "\u00A7fMini Oak Log", texture("blocks/normalBlocks.yml", "OAK_LOG"));
        assertHead(shrink(player, Material.STONE, 5), "\u00A7fMini Stone", texture("blocks/normalBlocks.yml", "STONE"));

        ItemStack wool = new ItemStack(Material.WHITE_WOOL);
        player.getInventory().setItemInMainHand(wool);
        server.dispatchCommand(player, "mbshrink");
        // A refused item is left as the very same stack, and each refusal sends one message, hence
        // two identical messages after wool and air.
        assertSame(wool, player.getInventory().getItemInMainHand());
        assertEquals(Material.AIR, shrink(player, Material.AIR, 1).getType());
        assertEquals(List.of("Item cannot be shrunk :(", "Item cannot be shrunk :("), player.messages);

        CommandSender console = new CommandSender();
        // A plain CommandSender is no Player, so the command answers with a message instead of
        // shrinking.
        server.dispatchCommand(console, "mbshrink");
        assertEquals(List.of("/mbshrink cannot be run from Console"), console.messages);
    }

    @Test
    public void aShrunkOrBiomeHeadMapsBackToItsMaterial() throws Exception {
        start();

        assertEquals(Material.OAK_LOG, Utilities.getMaterialFromSkull(shrink(new Player("Alex"), Material.OAK_LOG, 1)));
        // An item that is not a head maps to null, and a biome head maps to the material named
        // after the dot in its biomeBlocks key.
        assertNull(Utilities.getMaterialFromSkull(new ItemStack(Material.OAK_LOG)));
        assertEquals(Material.JUNGLE_LEAVES, Utilities.getMaterialFromSkull(
                Utilities.newSkullItem(texture("blocks/biomeBlocks.yml", "30BB0B.JUNGLE_LEAVES"))));
    }
}
