/*
 * Checks the stage plants and saplings on a dedicated server. Blocks are set directly on the spawn
 * grass, the server is ticked so random ticks act on them, and block counts over a fixed area show
 * what grew. plantEveryChunk and count cover the same 17 by 17 chunks around the origin, so counts
 * can be compared with the 289 planted blocks.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class StageFloraTest {
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void start() {
        Launcher.start(Dist.DEDICATED_SERVER);
        player = Launcher.addPlayer("Gardener", 0);
        level = player.serverLevel();
    }

    /** Puts the block on the grass (y 63) of each chunk within 8 chunks of the spawn, 5 blocks into the chunk. */
    private void plantEveryChunk(Block block) {
        for (int cx = -8; cx <= 8; cx++) {
            for (int cz = -8; cz <= 8; cz++) {
                // One block per chunk: 17 × 17 = 289 blocks.
                level.setBlockAndUpdate(new BlockPos(cx * 16 + 5, 64, cz * 16 + 5), block.defaultBlockState());
            }
        }
    }

    private int count(Block block, int y) {
        int found = 0;
        // x and z run from -128 to 143, the 272 blocks of chunks -8 to 8, and only the single
        // layer y is scanned.
        for (int x = -8 * 16; x < 9 * 16; x++) {
            for (int z = -8 * 16; z < 9 * 16; z++) {
                found += level.getBlockState(new BlockPos(x, y, z)).is(block) ? 1 : 0;
            }
        }
        return found;
    }

    @Test
    void stagePlantsGrowUpAndSpreadOnRandomTicks() {
        plantEveryChunk(ModBlocks.FROSTBLOOM.get());
        Launcher.tick(100);
        // More than the 289 planted means new frostblooms appeared beside them.
        assertTrue(count(ModBlocks.FROSTBLOOM.get(), 64) > 289, "spread beside the plants");
        assertTrue(count(ModBlocks.FROSTBLOOM.get(), 65) > 0, "grew above a plant");
        // Snow blocks at y 63 show the ground under a plant turned to snow.
        assertTrue(count(Blocks.SNOW_BLOCK, 63) > 0, "froze the ground below");
        assertTrue(level.particles.size() > 0);
    }

    @Test
    void aStagePlantDescribesItselfToThePlayerWhoUsesIt() {
        BlockPos pos = new BlockPos(2, 64, 0);
        level.setBlockAndUpdate(pos, ModBlocks.EMBER_FUNGUS.get().defaultBlockState());
        Launcher.rightClickBlock(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        // The description arrives as the last chat line after a right-click with an empty hand.
        assertEquals("Ember Fungus: 熱を宿し、菌床と樹脂を広げます。", player.chat.get(player.chat.size() - 1).getString());
    }

    @Test
    void saplingsGrowIntoTheirStagesTreeOnRandomTicks() {
        plantEveryChunk(ModBlocks.LUMEN_SAPLING.get());
        Launcher.tick(200);
        int trees = count(ModBlocks.LUMEN_LOG.get(), 67);
        // At least one log must stand at y 67, and the log count at the base, y 64, must equal it.
        assertTrue(trees > 0 && count(ModBlocks.LUMEN_LOG.get(), 64) == trees, "whole trunks grew");
        assertTrue(count(ModBlocks.LUMEN_LEAVES.get(), 66) > 0);
    }

    @Test
    void boneMealGrowsASaplingsTreeAtOnceAndIsUsedUp() {
        BlockPos pos = new BlockPos(3, 64, 3);
        level.setBlockAndUpdate(pos, ModBlocks.EMBER_SAPLING.get().defaultBlockState());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BONE_MEAL, 2));
        Launcher.rightClickBlock(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        // Six logs stack from the sapling's position upward, y 64 to 69.
        for (int y = 0; y < 6; y++) {
            assertTrue(level.getBlockState(pos.above(y)).is(ModBlocks.EMBER_LOG.get()), "log at " + y);
        }
        // Only one of the two bone meal is used.
        assertEquals(1, player.getMainHandItem().getCount());
    }
}
