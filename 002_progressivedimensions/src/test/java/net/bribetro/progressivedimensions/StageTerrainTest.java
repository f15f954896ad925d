package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class StageTerrainTest {
    /** Chunk centres from the origin's chunk to the walked ones (10 chunks aside) holding the block at some height in [minY, maxY]. */
    private static BlockPos findAtChunkCentre(ServerLevel level, Block block, int minY, int maxY) {
        // Scans chunk centres x-major from chunk -10 to 70, so the westmost match is returned
        // first, or null when none.
        for (int cx = -10; cx <= 70; cx++) for (int cz = -10; cz <= 10; cz++) for (int y = minY; y <= maxY; y++) {
            BlockPos pos = new BlockPos(cx * 16 + 8, y, cz * 16 + 8);
            if (level.getBlockState(pos).is(block)) return pos;
        }
        return null;
    }

    /** Walks the player east a chunk every few ticks, as an exploring player would: fresh chunks load beyond 128 blocks of it, with no inhabited time. */
    private static void explore(ServerPlayer player, int chunks) {
        for (int step = 1; step <= chunks; step++) {
            // Moves to the centre of chunk `step` at z 8.5, keeping the player's height.
            player.teleportTo(player.serverLevel(), step * 16 + 8.5D, player.getY(), 8.5D, 0.0F, 0.0F);
            // Eight ticks per chunk gives chunks time to load and be processed.
            Launcher.tick(8);
        }
    }

    /** Where the block stands in the chunks from (minChunkX, chunkZ) to (maxChunkX, chunkZ) between the heights. */
    private static List<BlockPos> positionsOf(ServerLevel level, Block block, int minChunkX, int maxChunkX, int chunkZ, int minY, int maxY) {
        List<BlockPos> found = new ArrayList<>();
        // maxChunkX is inclusive: x runs to the end of that chunk.
        for (int x = minChunkX * 16; x < maxChunkX * 16 + 16; x++) for (int z = chunkZ * 16; z < chunkZ * 16 + 16; z++) for (int y = minY; y <= maxY; y++) {
            if (level.getBlockState(new BlockPos(x, y, z)).is(block)) found.add(new BlockPos(x, y, z));
        }
        return found;
    }

    /** Logs the player out for the five minutes after which the events forget a chunk, and back in at the overworld spawn. */
    private static ServerPlayer awayFiveMinutes(ServerPlayer player) {
        player.serverLevel().removePlayerImmediately(player);
        // 6001 ticks is one tick past five minutes at 20 ticks a second.
        Launcher.tick(6001);
        // The player returns under the same name at the overworld spawn.
        return Launcher.addPlayer(player.getName().getString(), 4);
    }

    /** Enters Lumen Hollow and explores; true when the chunks near its arrival kept the flat surface while chunks loaded far from the player were shaped and a sanctum stands. */
    private static boolean shapedWithRuin() {
        Launcher.start(Dist.DEDICATED_SERVER);
        ServerPlayer player = Launcher.addPlayer("Shaper", 4);
        Launcher.runCommand(player, "pdim enter1");
        explore(player, 30);
        ServerLevel level = player.serverLevel();
        int near = 0, far = 0;
        // Samples every other column of chunks 0..1 near the arrival and of x 320..351, z 64..95
        // further out.
        for (int x = 0; x < 32; x += 2) for (int z = 0; z < 32; z += 2) {
            // A column counts as changed unless lumen stone is at y 113 with air at y 114.
            if (!level.getBlockState(new BlockPos(x, 113, z)).is(ModBlocks.LUMEN_STONE.get()) || !level.isEmptyBlock(new BlockPos(x, 114, z))) near++;
            if (!level.getBlockState(new BlockPos(x + 320, 113, z + 64)).is(ModBlocks.LUMEN_STONE.get()) || !level.isEmptyBlock(new BlockPos(x + 320, 114, z + 64))) far++;
        }
        boolean result = near == 0 && far > 0 && findAtChunkCentre(level, ModBlocks.LUMEN_ALTAR.get(), 110, 140) != null;
        // Stopping the server lets the next call start a new one.
        Launcher.stop();
        return result;
    }

    @Test
    void stageChunksAreShapedWithRuinsAndLevelUnloadClearsTheQueues() {
        assertTrue(shapedWithRuin());
        // the same chunks of a new server's level are shaped again only because unloading the old one cleared the queues
        assertTrue(shapedWithRuin());
    }

    @Test
    void stageChunksShapedOutOfThePlayersReachAreNotShapedAgainWhenTheyReload() {
        Launcher.start(Dist.DEDICATED_SERVER);
        ServerPlayer player = Launcher.addPlayer("Returner", 4);
        Launcher.runCommand(player, "pdim enter1");
        ServerLevel level = player.serverLevel();
        // Chunks 0..9 on chunk row z 9 (blocks z 144..159) are recorded before any exploring.
        List<BlockPos> flat = positionsOf(level, ModBlocks.LUMEN_STONE.get(), 0, 9, 9, 110, 140);
        explore(player, 12);
        Launcher.tick(300);
        // the chunks 9 chunks aside of the walk were shaped more than 128 blocks from the player, so they have no inhabited time
        List<BlockPos> shaped = positionsOf(level, ModBlocks.LUMEN_STONE.get(), 0, 9, 9, 110, 140);
        assertNotEquals(flat, shaped);

        player = awayFiveMinutes(player);
        Launcher.runCommand(player, "pdim enter1");
        // Chunk 5 brings the shaped row back within the player's reach.
        player.teleportTo(level, 5 * 16 + 8.5D, player.getY(), 8.5D, 0.0F, 0.0F);
        Launcher.tick(300);
        assertEquals(shaped, positionsOf(level, ModBlocks.LUMEN_STONE.get(), 0, 9, 9, 110, 140));
        Launcher.stop();
    }

    @Test
    void overworldPreludeBuildsTheLumenRuinWithItsChest() {
        Launcher.start(Dist.DEDICATED_SERVER);
        ServerPlayer player = Launcher.addPlayer("Walker", 4);
        ServerLevel level = player.serverLevel();
        explore(player, 60);
        BlockPos lantern = findAtChunkCentre(level, Blocks.SEA_LANTERN, 64, 66);
        assertTrue(lantern != null && level.getBlockState(lantern.below()).is(ModBlocks.LUMEN_GLASS.get()), "a Lumen ruin on the grass");
        // The chest is one block below and three blocks south of the lantern.
        BlockPos chestPos = lantern.offset(0, -1, 3);
        Launcher.rightClickBlock(player, InteractionHand.MAIN_HAND, chestPos, Direction.UP);
        ChestBlockEntity chest = (ChestBlockEntity) level.getBlockEntity(chestPos);
        boolean filled = false;
        for (int i = 0; i < chest.getContainerSize(); i++) filled |= !chest.getItem(i).isEmpty();
        assertTrue(filled, "chests/overworld_lumen_ruin rolled into the chest");

        // the ruin's chunk was never inhabited; coming back after five minutes builds no second ruin
        List<BlockPos> ruin = positionsOf(level, Blocks.SEA_LANTERN, lantern.getX() >> 4, lantern.getX() >> 4, lantern.getZ() >> 4, 60, 90);
        player = awayFiveMinutes(player);
        player.teleportTo(level, lantern.getX() + 0.5D, player.getY(), 8.5D, 0.0F, 0.0F);
        Launcher.tick(250);
        assertEquals(ruin, positionsOf(level, Blocks.SEA_LANTERN, lantern.getX() >> 4, lantern.getX() >> 4, lantern.getZ() >> 4, 60, 90));
        Launcher.stop();
    }
}
