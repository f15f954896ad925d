/*
 * Checks the codex screen on a fresh client for each test: opening it by item use or by key, and
 * how its page, section and close buttons change the drawn text. Button positions are worked out
 * from the screen size, and each click goes through ClientSide.click, which returns whether a
 * widget took the click. After every click the assertions re-render and read the drawn strings.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.bribetro.progressivedimensions.client.DimensionalCodexScreen;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ClientSide;
import standin.Launcher;

class CodexClientTest {
    private ServerPlayer player;

    @BeforeEach
    void start() {
        Launcher.start(Dist.CLIENT);
        // This player is added with level 0, unlike the level 4 players in the other tests.
        player = Launcher.addPlayer("Reader", 0);
    }

    private static List<String> shown() {
        // Renders a fresh frame on each call, so the texts always reflect the state after the
        // latest click.
        return ClientSide.render().texts();
    }

    @Test
    void usingTheCodexOpensItAndItsButtonsChangeWhatItDraws() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DIMENSIONAL_CODEX.get()));
        Launcher.useItem(player, InteractionHand.MAIN_HAND);
        Screen screen = assertInstanceOf(DimensionalCodexScreen.class, Minecraft.getInstance().screen);
        // Layout anchors: the horizontal centre, a section grid top 100 px above the centre, and a
        // button row 30 px above the bottom. On that row, cx + 90 is next, cx - 100 is previous,
        // and cx closes the screen.
        int cx = screen.width / 2;
        int top = screen.height / 2 - 100;
        int buttons = screen.height - 30;
        // The first section opens on its page 1 of 2.
        assertTrue(shown().containsAll(List.of("Dimensional Codex", "はじめて", "Page 1/2", "■ この Mod の流れ")));

        assertTrue(ClientSide.click(cx + 90, buttons));
        assertTrue(shown().containsAll(List.of("Page 2/2", "■ いま何をすればいいか")));
        ClientSide.click(cx + 90, buttons);
        assertTrue(shown().contains("Page 1/2"), "> wraps to the first page");
        ClientSide.click(cx - 100, buttons);
        assertTrue(shown().contains("Page 2/2"), "< wraps to the last page");

        String[] titles = {"はじめて", "Lumen", "Ember", "Frost", "ボス", "Automation", "Materials", "Test/Admin"};
        // Section buttons sit four per row, 66 px apart, in rows 22 px tall starting 130 px left
        // of centre; i = 5 hits (cx - 64, top + 27). Counting down means the first click never
        // lands on the section already shown, and the last click leaves section 0 shown.
        for (int i = 7; i >= 0; i--) {
            assertTrue(ClientSide.click(cx - 130 + 66 * (i % 4), top + 22 * (i / 4) + 5));
            List<String> drawn = shown();
            // Every switch of section must reset the view to its page 1.
            assertTrue(drawn.contains(titles[i]) && drawn.stream().anyMatch(text -> text.startsWith("Page 1/")), drawn.toString());
        }
        // Section 0 was the last one chosen, so its own button rejects the click.
        assertFalse(ClientSide.click(cx - 130, top + 5), "the shown section's button is inactive");

        ClientSide.click(cx, buttons);
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void theCodexKeyOpensTheCodexOnlyForAPlayerCarryingOne() {
        ClientSide.pressKey(InputConstants.KEY_K);
        // One tick lets the key press be handled before the screen and the action bar are read.
        Launcher.tick(1);
        assertNull(Minecraft.getInstance().screen);
        assertEquals("Dimensional Codex を所持していません。", player.actionBar.get(player.actionBar.size() - 1).getString());

        // The codex goes into the inventory rather than the hand, so carrying it anywhere is
        // enough for the key to open it.
        player.getInventory().add(new ItemStack(ModItems.DIMENSIONAL_CODEX.get()));
        ClientSide.pressKey(InputConstants.KEY_K);
        Launcher.tick(1);
        assertInstanceOf(DimensionalCodexScreen.class, Minecraft.getInstance().screen);
    }
}
