/*
 * Opens the cultivation tuner screen on a client with the item held in the air, and checks that it
 * shows the snapshot the server sends for a collector nearby. Before any snapshot arrives the
 * screen shows a waiting text. Key presses move through its pages, and the two buttons send mode
 * and focus changes that the server applies only when the player is close enough and holding the
 * tuner. The final part places a collector outside the server's reach and expects the screen to
 * keep waiting.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.bribetro.progressivedimensions.client.CultivationTunerScreen;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.bribetro.progressivedimensions.world.CultivationAutomationHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.ClientSide;
import standin.Launcher;

class CultivationTunerClientTest {
    private Screen screen;

    /**
     * The panel is 244 × 176 px and centred, with its buttons 90 px below its top; on a 320 px
     * wide screen, x = 20 clicks at 38 + 20 = 58.
     */
    private void clickButton(int x) {
        assertTrue(ClientSide.click((screen.width - 244) / 2 + x, (screen.height - 176) / 2 + 90));
    }

    private List<String> shown() {
        return ClientSide.render().texts();
    }

    @Test
    void tunerInTheAirOpensTheScreenWithTheServersSnapshotAndItsButtonsApplySettings() {
        Launcher.start(Dist.CLIENT);
        ServerPlayer player = Launcher.addPlayer("Tuner", 4);
        Launcher.runCommand(player, "pdim enter1");
        Launcher.tick(1);
        ServerLevel level = player.serverLevel();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CULTIVATION_TUNER.get()));

        // With no collector near, the screen still opens, the chat reports that none was found,
        // and the screen waits for a sync.
        Launcher.useItem(player, InteractionHand.MAIN_HAND);
        screen = assertInstanceOf(CultivationTunerScreen.class, Minecraft.getInstance().screen);
        assertEquals("近くに収集機が見つかりません。", player.chat.get(player.chat.size() - 1).getString());
        assertTrue(shown().contains("Waiting for server sync..."));

        // A collector 3 blocks away in x and z is found by the next use, and its snapshot fills
        // the screen.
        BlockPos collector = player.blockPosition().offset(3, 0, 3);
        level.setBlockAndUpdate(collector, ModBlocks.LUMEN_COLLECTOR.get().defaultBlockState());
        Launcher.useItem(player, InteractionHand.MAIN_HAND);
        screen = Minecraft.getInstance().screen;
        assertTrue(shown().containsAll(List.of("Stage: Lumen", "Collector Pos: " + collector.toShortString(), "Route open: no")), shown().toString());
        // Each press of key 262 moves to a further page, as the next assertions on its text show.
        ClientSide.pressKey(262);
        assertTrue(shown().containsAll(List.of("Line State", "Fluid linked: no", "Automation score: 0%")), shown().toString());
        ClientSide.pressKey(262);
        assertTrue(shown().contains("Detected route status: SEALED"));
        ClientSide.pressKey(262);
        assertTrue(shown().containsAll(List.of("Current Mode: Balanced", "Current Focus: Harvest", "Cycle Mode", "Cycle Focus")));

        // x = 20 cycles the mode and x = 130 cycles the focus.
        clickButton(20);
        clickButton(130);
        assertTrue(shown().containsAll(List.of("Current Mode: Bloom", "Current Focus: Synthesis")), shown().toString());

        // Two more mode clicks follow, one from 20 blocks away and one with an empty hand. The
        // server still reads mode 1, so neither click moved the mode past the Bloom setting.
        player.teleportTo(level, collector.getX() + 20.5D, collector.getY(), collector.getZ(), 0.0F, 0.0F);
        clickButton(20);
        player.teleportTo(level, collector.getX() + 2.5D, collector.getY(), collector.getZ(), 0.0F, 0.0F);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        clickButton(20);
        assertEquals(1, CultivationAutomationHelper.buildSnapshotAt(level, collector).mode());

        // far from that collector the screen waits for a sync: one at the search box's corner is beyond the 16 blocks its settings reach
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CULTIVATION_TUNER.get()));
        player.teleportTo(level, collector.getX() + 100.5D, collector.getY(), collector.getZ() + 0.5D, 0.0F, 0.0F);
        // From the player's block, an offset of 12 in x and in z puts the collector about 16.97
        // blocks away horizontally.
        level.setBlockAndUpdate(player.blockPosition().offset(12, 0, 12), ModBlocks.LUMEN_COLLECTOR.get().defaultBlockState());
        Launcher.useItem(player, InteractionHand.MAIN_HAND);
        screen = Minecraft.getInstance().screen;
        assertTrue(shown().contains("Waiting for server sync..."), shown().toString());
    }
}
