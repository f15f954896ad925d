/*
 * Covers travel between the overworld and the three stage dimensions on a dedicated server,
 * through the pdim command and the stage keys. Entry to stage 2 needs a Radiant Core and stage 3
 * an Ember Core in the inventory, and each refusal or report arrives as the player's last chat
 * line, which last reads. Arrival builds a sanctuary: the test checks each stage's marker block
 * and arrival position, the effects given, and the particles and sounds both levels record. The
 * last test builds a bare server holding only an overworld to check the report when a stage
 * dimension is missing.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.bribetro.progressivedimensions.registry.ModItems;
import net.bribetro.progressivedimensions.registry.ModParticles;
import net.bribetro.progressivedimensions.world.DimensionKeys;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class StageTravelTest {
    private static String last(ServerPlayer player) {
        // Callers only use it after a command or key use has sent a message, since an empty chat
        // list throws here.
        return player.chat.get(player.chat.size() - 1).getString();
    }

    /** The player stands on the sanctuary's floor with room for feet and head. */
    private static void assertArrivesInTheOpen(ServerPlayer player) {
        BlockPos feet = player.blockPosition();
        // The block under the feet must render solid, and the feet and head blocks must be air.
        assertTrue(player.level().getBlockState(feet.below()).isSolidRender(player.level(), feet.below())
                && player.level().isEmptyBlock(feet) && player.level().isEmptyBlock(feet.above()), feet.toString());
    }

    @Test
    void enterBuildsSanctuaryGatesOnCoresAndLeaveReturns() {
        MinecraftServer server = Launcher.start(Dist.DEDICATED_SERVER);
        ServerPlayer player = Launcher.addPlayer("Walker", 0);
        ServerLevel overworld = server.overworld();
        Launcher.runCommand(player, "pdim enter2");
        // Refused without a Radiant Core, so the player stays in the overworld.
        assertEquals(overworld, player.level());
        assertEquals("Stage 2 へ入るには Radiant Core が必要です。", last(player));

        Launcher.runCommand(player, "pdim enter1");
        ServerLevel lumen = server.getLevel(DimensionKeys.LUMEN_HOLLOW);
        assertEquals(lumen, player.level());
        // Stage 1 puts the player at (0, 121, 0), right above the moss at y 120.
        assertEquals(new BlockPos(0, 121, 0), player.blockPosition());
        assertTrue(lumen.getBlockState(new BlockPos(0, 120, 0)).is(Blocks.MOSS_BLOCK));
        assertTrue(player.hasEffect(MobEffects.REGENERATION) && player.hasEffect(MobEffects.SLOW_FALLING));
        // The departure level records the altar particle last and the arrival level the glint, so
        // both ends of the trip are marked.
        assertEquals(ModParticles.ALTAR_LUMEN.get(), overworld.particles.get(overworld.particles.size() - 1).type());
        assertEquals(ModParticles.ALTAR_LUMEN_GLINT.get(), lumen.particles.get(lumen.particles.size() - 1).type());
        assertTrue(!overworld.sounds.isEmpty() && !lumen.sounds.isEmpty());

        // The core is only added to the inventory, not held, and carrying it is enough.
        player.getInventory().add(new ItemStack(ModItems.RADIANT_CORE.get()));
        Launcher.runCommand(player, "pdim enter3");
        // Stage 3 is still refused, because a Radiant Core only opens stage 2.
        assertEquals("Stage 3 へ入るには Ember Core が必要です。", last(player));
        Launcher.runCommand(player, "pdim enter2");
        // Stage 2 arrives at (2, 96, 0), beside the lodestone at (0, 96, 0) on the same level.
        assertEquals(new BlockPos(2, 96, 0), player.blockPosition());
        assertTrue(player.level().getBlockState(new BlockPos(0, 96, 0)).is(Blocks.LODESTONE) && player.hasEffect(MobEffects.FIRE_RESISTANCE));
        assertArrivesInTheOpen(player);

        player.getInventory().add(new ItemStack(ModItems.EMBER_CORE.get()));
        Launcher.runCommand(player, "pdim enter3");
        // With both cores, stage 3 opens, and its beacon stands at (0, 110, 0).
        assertEquals(DimensionKeys.FROST_RUIN, player.level().dimension());
        assertTrue(player.level().getBlockState(new BlockPos(0, 110, 0)).is(Blocks.BEACON) && player.hasEffect(MobEffects.DAMAGE_RESISTANCE));
        assertArrivesInTheOpen(player);

        Launcher.runCommand(player, "pdim leave");
        assertEquals(overworld, player.level());
        // Leaving puts the player one block above the overworld's shared spawn.
        assertEquals(overworld.getSharedSpawnPos().above(), player.blockPosition());
    }

    @Test
    void stageKeysTravelSneakingLeavesAndTooltipsNameTheGate() {
        MinecraftServer server = Launcher.start(Dist.DEDICATED_SERVER);
        ServerPlayer player = Launcher.addPlayer("Keyholder", 0);
        Item[] keys = {ModItems.LUMEN_KEY.get(), ModItems.EMBER_KEY.get(), ModItems.FROST_KEY.get()};
        // The Frost key is held while only the Radiant Core is carried, so its use is refused with
        // the same message as the command.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(keys[2]));
        player.getInventory().add(new ItemStack(ModItems.RADIANT_CORE.get()));
        Launcher.useItem(player, InteractionHand.MAIN_HAND);
        assertEquals("Stage 3 へ入るには Ember Core が必要です。", last(player));

        player.getInventory().add(new ItemStack(ModItems.EMBER_CORE.get()));
        // The keys in order lead to stages 1, 2 and 3; both cores are now carried, so none is
        // refused.
        Object[] stages = {DimensionKeys.LUMEN_HOLLOW, DimensionKeys.EMBER_FAULT, DimensionKeys.FROST_RUIN};
        for (int i = 0; i < 3; i++) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(keys[i]));
            Launcher.useItem(player, InteractionHand.MAIN_HAND);
            assertEquals(stages[i], player.level().dimension());
        }
        // Using a key while sneaking returns the player to the overworld and leaves the key in
        // hand.
        player.setShiftKeyDown(true);
        Launcher.useItem(player, InteractionHand.MAIN_HAND);
        assertEquals(server.overworld(), player.level());
        assertTrue(player.getMainHandItem().is(keys[2]));

        // The first list's toString and the second list are joined into one string to search.
        String tips = new ItemStack(keys[1]).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).toString()
                + new ItemStack(keys[2]).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL);
        // Together, the two tooltips must carry the use line for stage 2, the sneak-use return
        // line, and each key's gate line.
        assertTrue(tips.contains("右クリック: Stage 2 へ移動") && tips.contains("しゃがみ右クリック: オーバーワールドへ帰還")
                && tips.contains("Radiant Core で解放される中級ゲート。") && tips.contains("Ember Core が必要な上級ゲート。"), tips);
    }

    @Test
    void missingStageDimensionIsReported() {
        Launcher.start(Dist.DEDICATED_SERVER);
        // A second server holding only an overworld, so no stage dimension can be found.
        MinecraftServer bare = new MinecraftServer(2);
        ServerLevel overworld = new ServerLevel(bare, Level.OVERWORLD, -64, 384, new BlockState[0], 1L);
        bare.addLevel(overworld);
        // Posting the event by hand lets its listeners add the pdim command to this server's
        // dispatcher.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(bare.getCommands().getDispatcher()));
        ServerPlayer player = new ServerPlayer(bare, overworld, "Lost", 0);
        // Both cores are carried so the core checks pass and every stage reaches the
        // missing-dimension report.
        player.getInventory().add(new ItemStack(ModItems.RADIANT_CORE.get()));
        player.getInventory().add(new ItemStack(ModItems.EMBER_CORE.get()));
        for (int stage = 1; stage <= 3; stage++) {
            bare.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "pdim enter" + stage);
            assertEquals("[ProgressiveDimensions] Stage " + stage + " dimension is not available.", last(player));
        }
    }
}
