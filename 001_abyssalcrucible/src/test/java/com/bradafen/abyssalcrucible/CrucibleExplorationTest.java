/*
 * Checks what exploring the Crucible builds and what spawns there, using
 * CrucibleWorld.exploreForArena, which walks the player over region 0, 0 and returns the arena's
 * rift gate. One test checks the gate, the pylons and the chest, that a return visit leaves an
 * emptied chest empty, and that the gate sends the player to the overworld. Another finds the
 * spire and the forge by fixed heights and checks each chest column holds one chest. A third
 * watches Voidforged packs near the arena, and the last queries the spawn-placement rules
 * directly.
 */
package com.bradafen.abyssalcrucible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.bradafen.abyssalcrucible.block.ResonancePylonBlock;
import com.bradafen.abyssalcrucible.block.RiftGateBlock;
import com.bradafen.abyssalcrucible.entity.CrucibleOverlordEntity;
import com.bradafen.abyssalcrucible.entity.DeepStalkerEntity;
import com.bradafen.abyssalcrucible.entity.RiftsmithEntity;
import com.bradafen.abyssalcrucible.entity.VoidforgedEntity;
import com.bradafen.abyssalcrucible.registry.ModBlocks;
import com.bradafen.abyssalcrucible.registry.ModEntities;
import com.bradafen.abyssalcrucible.registry.ModItems;
import com.bradafen.abyssalcrucible.util.AbyssArenaManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class CrucibleExplorationTest {
    private final CrucibleWorld world = new CrucibleWorld();

    /**
     * Adds up the counts of every slot holding the wanted item. Only the item is compared, not its
     * components.
     */
    private static int count(ChestBlockEntity chest, ItemStack wanted) {
        int count = 0;
        for (int i = 0; i < chest.getContainerSize(); i++) {
            count += chest.getItem(i).is(wanted.getItem()) ? chest.getItem(i).getCount() : 0;
        }
        return count;
    }

    @Test
    void exploringBuildsTheArenaOnceWithItsPylonsAndFilledChests() {
        BlockPos gate = world.exploreForArena();
        BlockPos anchor = gate.below();
        // The arena's gate is built active, while its pylons start inactive until a summon.
        assertTrue(world.crucible.getBlockState(gate).getValue(RiftGateBlock.ACTIVE));
        assertTrue(AbyssArenaManager.isArenaGate(world.crucible, gate));
        for (BlockPos pylon : AbyssArenaManager.getPylonPositions(anchor)) {
            assertFalse(world.crucible.getBlockState(pylon).getValue(ResonancePylonBlock.ACTIVE));
        }
        // The arena's chest sits 8, 1, 8 from the anchor block under the gate.
        ChestBlockEntity chest = (ChestBlockEntity) world.crucible.getBlockEntity(anchor.offset(8, 1, 8));
        ItemStack fang = new ItemStack(ModItems.STALKER_FANG.get());
        assertTrue(count(chest, fang) >= 1);

        // The anchor marks the arena as built: coming back does not build or fill it again
        for (int i = 0; i < chest.getContainerSize(); i++) {
            // Emptying the chest in place lets the next check tell a refill apart from the first
            // fill.
            chest.setItem(i, ItemStack.EMPTY);
        }
        world.player.teleportTo(world.crucible, gate.getX() + 0.5D, 97.0D, gate.getZ() + 3.5D, 0.0F, 0.0F);
        // During 320 ticks beside the gate the arena code has many chances to rebuild, so the
        // still-empty chest shows it did not.
        Launcher.tick(320);
        assertTrue(chest.isEmpty());

        // The way back lands on the overworld's surface, though no chunk is loaded there
        Launcher.rightClickBlock(world.player, InteractionHand.MAIN_HAND, gate, Direction.UP);
        assertEquals(Level.OVERWORLD, world.player.level().dimension());
        // Exact equality means any other landing height fails.
        assertEquals(64.0D, world.player.getY());
    }

    /**
     * Scans the 640 × 640 square from 0, 0 at one height and returns the first match in x-then-z
     * order. It fails the test when nothing is found.
     */
    private BlockPos findAt(int y, Block block) {
        for (int x = 0; x < 640; x++) {
            for (int z = 0; z < 640; z++) {
                if (world.crucible.getBlockState(new BlockPos(x, y, z)).is(block)) {
                    return new BlockPos(x, y, z);
                }
            }
        }
        throw new AssertionError("nothing at y " + y);
    }

    /**
     * Counts chests in the column from pos up to the build limit, so a count of 1 shows nothing
     * was placed twice there.
     */
    private int chestsAbove(BlockPos pos) {
        int chests = 0;
        for (int y = pos.getY(); y < world.crucible.getMaxBuildHeight(); y++) {
            chests += world.crucible.getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).is(Blocks.CHEST) ? 1 : 0;
        }
        return chests;
    }

    @Test
    void spireAndForgeAreBuiltOnceWhileThePlayerStaysNear() {
        world.exploreForArena();
        // On the ground at y 95: the spire's pylon tops its column at y 106, the forge's campfire stands at y 97
        BlockPos spire = findAt(106, ModBlocks.RESONANCE_PYLON.get()).below(10);
        // The campfire stands two blocks above ground, so below() gives the forge's reference
        // block at y 96, one above the ground.
        BlockPos forge = findAt(97, Blocks.CAMPFIRE).below();
        for (BlockPos center : new BlockPos[] {spire, forge}) {
            // The player stands 2.5 blocks diagonally off each centre for 640 ticks, repeating any
            // build pass that runs near a player.
            world.player.teleportTo(world.crucible, center.getX() + 2.5D, 97.0D, center.getZ() + 2.5D, 0.0F, 0.0F);
            Launcher.tick(640);
        }
        // Chest columns sit at 2, 0 from the spire's base and at −4, −2 and 4, −2 from the block
        // under the forge's campfire.
        assertEquals(1, chestsAbove(spire.offset(2, 0, 0)));
        assertEquals(1, chestsAbove(forge.offset(-4, 0, -2)));
        assertEquals(1, chestsAbove(forge.offset(4, 0, -2)));
    }

    @Test
    void encountersAtTheArenaAreVoidforgedButNeverBesideAnOverlord() {
        BlockPos gate = world.exploreForArena();
        world.player.getAbilities().instabuild = true;
        world.player.teleportTo(world.crucible, gate.getX() + 0.5D, 97.0D, gate.getZ() + 3.5D, 0.0F, 0.0F);
        CrucibleOverlordEntity boss = ModEntities.CRUCIBLE_OVERLORD.get().create(world.crucible);
        // The overlord stands 50 blocks east of the gate, outside the box below, yet its presence
        // is expected to keep packs away.
        boss.moveTo(gate.getX() + 50.5D, 97.0D, gate.getZ() + 0.5D, 0.0F, 0.0F);
        world.crucible.addFreshEntity(boss);
        // The box reaches 28 blocks sideways and 12 up and down from the player standing by the
        // gate.
        AABB near = world.player.getBoundingBox().inflate(28.0D, 12.0D, 28.0D);
        // 4000 ticks with the boss alive must produce no Voidforged in the box.
        Launcher.tick(4000);
        assertEquals(List.of(), world.crucible.getEntitiesOfClass(VoidforgedEntity.class, near));

        boss.discard();
        // Waits in 200-tick steps, at most 40 of them (8000 ticks), and stops as soon as any
        // Voidforged appear.
        for (int i = 0; i < 40 && world.crucible.getEntitiesOfClass(VoidforgedEntity.class, near).isEmpty(); i++) {
            Launcher.tick(200);
        }
        // A pack is expected to be exactly two Voidforged, with no Deep Stalker in the box.
        assertEquals(2, world.crucible.getEntitiesOfClass(VoidforgedEntity.class, near).size());
        assertEquals(List.of(), world.crucible.getEntitiesOfClass(DeepStalkerEntity.class, near));

        // Past six custom mobs nearby no pack comes
        for (int i = 0; i < 4; i++) {
            // Four Riftsmiths plus the two Voidforged make six of the mod's mobs near the player,
            // and the Voidforged count must then stay at two.
            RiftsmithEntity smith = ModEntities.RIFTSMITH.get().create(world.crucible);
            smith.moveTo(gate.getX() + 2.5D + i, 97.0D, gate.getZ() + 10.5D, 0.0F, 0.0F);
            world.crucible.addFreshEntity(smith);
        }
        Launcher.tick(4000);
        assertEquals(2, world.crucible.getEntitiesOfClass(VoidforgedEntity.class, near).size());
    }

    @Test
    void deepMobsSpawnOnlyDeepAndVoidforgedByTheMonsterRules() {
        var overworld = world.player.server.overworld();
        BlockPos surface = new BlockPos(5, 64, 5);
        BlockPos deep = new BlockPos(5, -10, 5);
        // Clears the deep block to air, so the check there has room. The surface position is used
        // as the world left it.
        overworld.setBlockAndUpdate(deep, Blocks.AIR.defaultBlockState());
        assertTrue(SpawnPlacements.checkSpawnRules(ModEntities.DEEP_STALKER.get(), overworld, MobSpawnType.NATURAL, deep, overworld.random));
        assertFalse(SpawnPlacements.checkSpawnRules(ModEntities.DEEP_STALKER.get(), overworld, MobSpawnType.NATURAL, surface, overworld.random));
        assertFalse(SpawnPlacements.checkSpawnRules(ModEntities.RIFTSMITH.get(), overworld, MobSpawnType.NATURAL, surface, overworld.random));
        assertTrue(SpawnPlacements.checkSpawnRules(ModEntities.VOIDFORGED.get(), overworld, MobSpawnType.NATURAL, surface, overworld.random));
        // The same check five blocks higher, at y 69, is expected to fail for the Voidforged.
        assertFalse(SpawnPlacements.checkSpawnRules(ModEntities.VOIDFORGED.get(), overworld, MobSpawnType.NATURAL, surface.above(5), overworld.random));
    }
}
