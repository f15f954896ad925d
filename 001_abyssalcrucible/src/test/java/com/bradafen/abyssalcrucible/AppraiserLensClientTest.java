/*
 * Starts the game with the client distribution, gives a new player the appraiser lens and uses it
 * once. It expects three chat lines: the status key, an inactive-integration line and the ready
 * key.
 */
package com.bradafen.abyssalcrucible;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.bradafen.abyssalcrucible.registry.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class AppraiserLensClientTest {
    @Test
    void onAClientTheLensReportsOnceFromTheServerOnly() {
        Launcher.start(Dist.CLIENT);
        ServerPlayer player = Launcher.addPlayer("Tester", 4);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.APPRAISER_LENS.get()));
        Launcher.useItem(player, InteractionHand.MAIN_HAND);
        // Comparing the whole list means a second, duplicated report would fail the test.
        assertEquals(List.of("message.abyssalcrucible.appraiser_status", "Apotheosis integration inactive", "message.abyssalcrucible.appraiser_ready"),
                player.chat.stream().map(Component::getString).toList());
    }
}
