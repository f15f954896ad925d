/*
 * Declares the codex key binding and registers it at startup. On each client tick it turns presses
 * into opening the codex screen, or into an action-bar notice when the player has no codex.
 */
package net.bribetro.progressivedimensions.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

public final class ClientKeyMappings {
    /**
     * Defaults to K; the two strings are translation keys for the binding and for its controls
     * category.
     */
    private static final KeyMapping OPEN_CODEX = new KeyMapping(
        "key.progressive_dimensions.open_codex",
        InputConstants.Type.KEYSYM,
        InputConstants.KEY_K,
        "key.categories.progressive_dimensions"
    );

    private ClientKeyMappings() {
    }

    public static void registerBindings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_CODEX);
    }

    static void onClientTick() {
        Minecraft minecraft = Minecraft.getInstance();
        // With no player, no world is loaded, so queued presses stay unconsumed until one is.
        if (minecraft.player == null) {
            return;
        }
        // Drains every queued press; if a screen is already open it stops at once and leaves the
        // rest queued.
        while (OPEN_CODEX.consumeClick()) {
            if (minecraft.screen != null) {
                return;
            }
            if (hasCodex(minecraft)) {
                DimensionalCodexScreen.open();
            } else {
                minecraft.player.displayClientMessage(Component.literal("Dimensional Codex を所持していません。"), true);
            }
        }
    }

    /**
     * Searches the main inventory and then the offhand; creative players pass even without a
     * codex.
     */
    private static boolean hasCodex(Minecraft minecraft) {
        for (ItemStack stack : minecraft.player.getInventory().items) {
            if (stack.is(ModItems.DIMENSIONAL_CODEX.get())) {
                return true;
            }
        }
        for (ItemStack stack : minecraft.player.getInventory().offhand) {
            if (stack.is(ModItems.DIMENSIONAL_CODEX.get())) {
                return true;
            }
        }
        return minecraft.player.isCreative();
    }
}
