/*
 * Drives the Relic Forge through its client screen in a client launch. Each test sets a forge at
 * pos and right-clicks it, so the server opens a RelicForgeMenu and the client shows a
 * RelicForgeScreen. The test then acts through screen clicks and menu quick-moves. click maps
 * points of the screen's 176x204 image to screen coordinates. shown reads the texts of the last
 * render, and load moves stacks from the player's hotbar into the forge. In the block entity,
 * slots 0 to 2 hold the inputs and slot 3 the shards, as the assertions on forge.getItem read
 * them.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.bribetro.progressivedimensions.blockentity.RelicForgeBlockEntity;
import net.bribetro.progressivedimensions.client.RelicForgeScreen;
import net.bribetro.progressivedimensions.menu.RelicForgeMenu;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.ClientSide;
import standin.Launcher;

class RelicForgeClientTest {
    private final BlockPos pos = new BlockPos(2, 64, 0);
    private ServerPlayer player;
    private Screen screen;

    @BeforeEach
    void openForge() {
        Launcher.start(Dist.CLIENT);
        player = Launcher.addPlayer("Smith", 0);
        player.serverLevel().setBlockAndUpdate(pos, ModBlocks.RELIC_FORGE.get().defaultBlockState());
        Launcher.rightClickBlock(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        // Read after the right-click, so it holds the screen that click opened; click and shown
        // both act on it.
        screen = Minecraft.getInstance().screen;
    }

    /** A click on the screen at a point of the 176x204 image. */
    private void click(int x, int y) {
        // The image is centred. On a 320 by 240 screen its corner lies at ((320-176)/2,
        // (240-204)/2) = (72, 18), so click(60, 78) lands on (132, 96). The test fails when
        // ClientSide.click returns false.
        assertTrue(ClientSide.click((screen.width - 176) / 2 + x, (screen.height - 204) / 2 + y));
    }

    private List<String> shown() {
        return ClientSide.render().texts();
    }

    /** Shift-clicks each stack from the player's first hotbar slot into the forge's slots, as the quick-move packet does. */
    private void load(int shards, Item... items) {
        for (Item item : items) {
            // Only the shard item takes the shards count; every other item is added as a single
            // one.
            player.getInventory().add(new ItemStack(item, item == ModItems.LUMEN_SHARD.get() ? shards : 1));
            // Each stack is moved out before the next one is added, so every item passes through
            // the same slot.
            player.containerMenu.quickMoveStack(player, 32);
        }
    }

    @Test
    void rightClickOpensTheForgeMenuAndScreenForThatBlock() {
        // assertInstanceOf returns the cast value, so the server menu and the client screen can be
        // compared directly: both must point at pos and share one container id.
        RelicForgeMenu server = assertInstanceOf(RelicForgeMenu.class, player.containerMenu);
        RelicForgeScreen client = assertInstanceOf(RelicForgeScreen.class, screen);
        assertEquals(pos, server.forgePos());
        assertEquals(pos, client.getMenu().forgePos());
        assertEquals(server.containerId, client.getMenu().containerId);
    }

    @Test
    void arrowsStepThroughTheNineRecipesAndTheScreenShowsTheSelectedOne() {
        List<String> first = shown();
        // On open the first recipe is selected; the message lists every text found, so a failure
        // shows the whole screen.
        assertTrue(first.containsAll(List.of("Relic Forge", "Stage: 1", "Recipe 1/9", "Family: archive", "Instability: 1", "Forge heat: 0%", "Crafted: 0", "Locked", "8")), first.toString());
        // Item 4 of the rendered frame must be the archive stave, the item the next test forges
        // from the archive inputs.
        assertEquals(ModItems.ARCHIVE_STAVE.get(), ClientSide.frame().items.get(4).stack().getItem());

        // The point (60, 78) steps forward to recipe 2 and (20, 78) steps back.
        click(60, 78);
        List<String> next = shown();
        assertTrue(next.containsAll(List.of("Recipe 2/9", "Stage: 2", "Family: crucible", "Instability: 3")), next.toString());
        // Two steps back from recipe 2 give 1 and then 9, so stepping back from the first recipe
        // wraps around to the last.
        click(20, 78);
        click(20, 78);
        assertTrue(shown().containsAll(List.of("Recipe 9/9", "Family: vault")));
    }

    @Test
    void forgeUsesOneOfEachAndEightShardsAndGivesTheResult() {
        // Nine shards with the archive inputs: the prism, crest and page fill slots 0 to 2 and the
        // shards fill slot 3.
        load(9, ModItems.LUMEN_PRISM.get(), ModItems.ARCHIVE_CREST.get(), ModItems.ARCHIVE_PAGE.get(), ModItems.LUMEN_SHARD.get());
        assertTrue(shown().contains("Inputs aligned"));
        // The point (120, 80) on the image is the forge action.
        click(120, 80);
        RelicForgeBlockEntity forge = (RelicForgeBlockEntity) player.level().getBlockEntity(pos);
        for (int slot = 0; slot < 3; slot++) {
            assertTrue(forge.getItem(slot).isEmpty());
        }
        // Nine shards minus the eight the recipe takes leaves 1.
        assertEquals(1, forge.getItem(3).getCount());
        // The result goes to the player's inventory, not to a forge slot.
        assertEquals(1, player.getInventory().countItem(ModItems.ARCHIVE_STAVE.get()));
        assertTrue(shown().containsAll(List.of("Crafted: 1", "Forge heat: 100%", "Locked")));
    }

    @Test
    void breakingALoadedForgeDropsItsInputs() {
        load(9, ModItems.LUMEN_PRISM.get(), ModItems.ARCHIVE_CREST.get(), ModItems.ARCHIVE_PAGE.get(), ModItems.LUMEN_SHARD.get());
        Launcher.breakBlock(player, pos);
        // Drops are compared in the order the entity query returns them, which must match the slot
        // order, and all nine shards come back as one stack.
        assertEquals(List.of("1 lumen_prism", "1 archive_crest", "1 archive_page", "9 lumen_shard"), player.level()
                .getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1.0D), item -> true).stream()
                .map(item -> item.getItem().getCount() + " " + BuiltInRegistries.ITEM.getKey(item.getItem().getItem()).getPath()).toList());
    }

    @Test
    void forgeWithSevenShardsOrAnInputMissingUsesNothing() {
        // Seven shards are one short of eight, so this first forge click must change nothing.
        load(7, ModItems.LUMEN_PRISM.get(), ModItems.ARCHIVE_CREST.get(), ModItems.ARCHIVE_PAGE.get(), ModItems.LUMEN_SHARD.get());
        click(120, 80);
        // Two more shards merge into slot 3 for nine.
        load(2, ModItems.LUMEN_SHARD.get());
        // Quick-moving menu slot 2 takes the archive page back out of the forge, so an input is
        // missing while the shards now suffice.
        player.containerMenu.quickMoveStack(player, 2);
        click(120, 80);
        RelicForgeBlockEntity forge = (RelicForgeBlockEntity) player.level().getBlockEntity(pos);
        // Neither click consumed anything: the prism is still in slot 0 and all nine shards remain
        // in slot 3.
        assertEquals(1, forge.getItem(0).getCount());
        assertEquals(9, forge.getItem(3).getCount());
        assertEquals(0, player.getInventory().countItem(ModItems.ARCHIVE_STAVE.get()));
        assertTrue(shown().containsAll(List.of("Crafted: 0", "Locked")));
    }
}
