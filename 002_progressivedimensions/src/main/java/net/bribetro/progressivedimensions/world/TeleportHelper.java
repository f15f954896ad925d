/*
 * Moves a server player into one of three custom dimensions, or back to the overworld's shared
 * spawn. Each stage entry resolves its level, plays a departure effect, builds a landing structure
 * at a fixed point if sampled marker blocks show it is missing, teleports the player, grants short
 * potion effects, then plays an arrival effect and sends a chat message. Stages two and three
 * first pass through DimensionProgression.canEnterStage, while stage one does not. The structures
 * are written through setQuiet and clearQuiet, which skip positions already holding the wanted
 * state, so a rebuild only touches blocks that differ.
 */
package net.bribetro.progressivedimensions.world;

import java.util.Set;

import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class TeleportHelper {
    /**
     * The .5 on X and Z centers the player on block column 0. Each builder uses Y minus 1 as its
     * floor layer, so a STAGE1_Y of 121 puts the floor at 120 and the player on top of it.
     */
    private static final double STAGE1_X = 0.5;
    private static final double STAGE1_Y = 121.0;
    private static final double STAGE1_Z = 0.5;

    private static final double STAGE2_X = 0.5;
    private static final double STAGE2_Y = 96.0;
    private static final double STAGE2_Z = 0.5;

    private static final double STAGE3_X = 0.5;
    private static final double STAGE3_Y = 110.0;
    private static final double STAGE3_Z = 0.5;

    private TeleportHelper() {
    }

    /**
     * Has no progression gate. Returns false only when the server or the Lumen Hollow level cannot
     * be resolved.
     */
    public static boolean enterStageOne(ServerPlayer player) {
        // A player with no server yields a null level, which takes the same "not available" path
        // as an unregistered dimension.
        ServerLevel level = player.getServer() == null ? null : player.getServer().getLevel(DimensionKeys.LUMEN_HOLLOW);
        if (level == null) {
            player.sendSystemMessage(Component.literal("[ProgressiveDimensions] Stage 1 dimension is not available."));
            return false;
        }

        DimensionProgression.playDepartureEffect(player, 1);
        // Built before the teleport so that the floor already exists under the landing point when
        // the player arrives.
        ensureStageOneSanctuary(level);
        player.teleportTo(level, STAGE1_X, STAGE1_Y, STAGE1_Z, Set.of(), player.getYRot(), player.getXRot());
        // Durations are in ticks at 20 per second: regeneration lasts 6 s and slow falling 8 s.
        // Amplifier 0 is level I, and the flags make the effect non-ambient with visible
        // particles.
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 0, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 160, 0, false, true));
        DimensionProgression.playArrivalEffect(player, 1);
        player.sendSystemMessage(Component.literal("[ProgressiveDimensions] Entered Stage 1: Lumen Hollow."));
        return true;
    }

    public static boolean enterStageTwo(ServerPlayer player) {
        // Returns false here without sending any message from this method.
        if (!DimensionProgression.canEnterStage(player, 2)) {
            return false;
        }

        ServerLevel level = player.getServer() == null ? null : player.getServer().getLevel(DimensionKeys.EMBER_FAULT);
        if (level == null) {
            player.sendSystemMessage(Component.literal("[ProgressiveDimensions] Stage 2 dimension is not available."));
            return false;
        }

        DimensionProgression.playDepartureEffect(player, 2);
        ensureStageTwoBastion(level);
        // The +2.0 lands the player at x 2.5, beside the center column, where the lodestone and
        // ember ore stand at y 96 and 97.
        player.teleportTo(level, STAGE2_X + 2.0D, STAGE2_Y, STAGE2_Z, Set.of(), player.getYRot(), player.getXRot());
        // Fire resistance lasts 360 ticks (18 s), absorption 140 ticks (7 s).
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 360, 0, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 140, 0, false, true));
        DimensionProgression.playArrivalEffect(player, 2);
        player.sendSystemMessage(Component.literal("[ProgressiveDimensions] Entered Stage 2: Ember Fault."));
        return true;
    }

    public static boolean enterStageThree(ServerPlayer player) {
        if (!DimensionProgression.canEnterStage(player, 3)) {
            return false;
        }

        ServerLevel level = player.getServer() == null ? null : player.getServer().getLevel(DimensionKeys.FROST_RUIN);
        if (level == null) {
            player.sendSystemMessage(Component.literal("[ProgressiveDimensions] Stage 3 dimension is not available."));
            return false;
        }

        DimensionProgression.playDepartureEffect(player, 3);
        ensureStageThreeSanctuary(level);
        // The same +2.0 offset keeps the player clear of the beacon and blue ice stacked on the
        // center column.
        player.teleportTo(level, STAGE3_X + 2.0D, STAGE3_Y, STAGE3_Z, Set.of(), player.getYRot(), player.getXRot());
        // Resistance and speed each last 160 ticks, or 8 s.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 160, 0, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 160, 0, false, true));
        DimensionProgression.playArrivalEffect(player, 3);
        player.sendSystemMessage(Component.literal("[ProgressiveDimensions] Entered Stage 3: Frost Ruin."));
        return true;
    }

    /**
     * Returns early when the readiness markers match. Otherwise it wipes the area and rebuilds the
     * whole layout on the floor layer at y 120.
     */
    private static void ensureStageOneSanctuary(ServerLevel level) {
        BlockPos center = BlockPos.containing(STAGE1_X, STAGE1_Y - 1, STAGE1_Z);
        if (isStageOneSanctuaryReady(level, center)) {
            return;
        }

        // Clears offsets -1 through 6 over a 17×17 square, which is 8 layers and 2312 positions.
        // The layer under the floor is also cleared, so the floor ends up one block thick.
        clearVolume(level, center, -1, 6, 8, 8);

        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                BlockPos pos = center.offset(x, 0, z);
                // Marks the outer ring of the 11×11 floor, 40 blocks, as quartz brick. The 81
                // inner blocks get lumen stone.
                boolean edge = Math.abs(x) == 5 || Math.abs(z) == 5;
                setQuiet(level, pos, edge ? Blocks.QUARTZ_BRICKS.defaultBlockState() : ModBlocks.LUMEN_STONE.get().defaultBlockState());
            }
        }

        // Overwrites the 3×3 middle with moss and forces air above it. The readiness check depends
        // on both the moss and the air at the center.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                setQuiet(level, center.offset(x, 0, z), Blocks.MOSS_BLOCK.defaultBlockState());
                clearQuiet(level, center.offset(x, 1, z));
            }
        }

        // The lantern corners replace floor blocks at (±4, ±4), inside the quartz edge at 5.
        BlockPos[] lanterns = new BlockPos[] {
            center.offset(-4, 0, -4),
            center.offset(4, 0, -4),
            center.offset(-4, 0, 4),
            center.offset(4, 0, 4)
        };
        for (BlockPos pos : lanterns) {
            setQuiet(level, pos, Blocks.SEA_LANTERN.defaultBlockState());
        }

        BlockPos[] flowers = new BlockPos[] {
            center.offset(-2, 1, -2),
            center.offset(2, 1, -2),
            center.offset(-2, 1, 2),
            center.offset(2, 1, 2),
            center.offset(0, 1, -3),
            center.offset(0, 1, 3)
        };
        // Even indices get allium and odd indices azure bluet, so (-2,-2) is allium, (2,-2) is
        // bluet, and so on.
        for (int i = 0; i < flowers.length; i++) {
            setQuiet(level, flowers[i], (i % 2 == 0 ? Blocks.ALLIUM : Blocks.AZURE_BLUET).defaultBlockState());
        }

        // Stepping by 12 gives only -6 and 6, so four pillars stand one block past the floor edge.
        // Each has quartz at y+1 to y+3 and glowstone at y+4.
        for (int sx = -6; sx <= 6; sx += 12) {
            for (int sz = -6; sz <= 6; sz += 12) {
                BlockPos pillarBase = center.offset(sx, 0, sz);
                for (int y = 1; y <= 3; y++) {
                    setQuiet(level, pillarBase.above(y), Blocks.QUARTZ_PILLAR.defaultBlockState());
                }
                setQuiet(level, pillarBase.above(4), Blocks.GLOWSTONE.defaultBlockState());
            }
        }

        // The cluster at (0, 1, -6) is one of the readiness markers.
        BlockPos[] clusters = new BlockPos[] {
            center.offset(-6, 1, 0),
            center.offset(6, 1, 0),
            center.offset(0, 1, -6),
            center.offset(0, 1, 6),
            center.offset(-4, 1, 3),
            center.offset(4, 1, -3)
        };
        for (BlockPos pos : clusters) {
            setQuiet(level, pos, ModBlocks.LUMEN_CLUSTER.get().defaultBlockState());
        }
    }

    /**
     * The floor is at y 95. The clear covers offsets -2 through 8 over a 25×25 square.
     */
    private static void ensureStageTwoBastion(ServerLevel level) {
        BlockPos center = BlockPos.containing(STAGE2_X, STAGE2_Y - 1, STAGE2_Z);
        if (isStageTwoBastionReady(level, center)) {
            return;
        }

        clearVolume(level, center, -2, 8, 12, 12);

        // A 13×13 floor with a blackstone border. A three-wide cross, where |x| or |z| is at most
        // 1, is crying obsidian, and the rest is ember slate. For example (1, 4) falls in the
        // cross, while (3, 4) becomes slate.
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                BlockPos pos = center.offset(x, 0, z);
                boolean border = Math.abs(x) == 6 || Math.abs(z) == 6;
                boolean innerCross = Math.abs(x) <= 1 || Math.abs(z) <= 1;
                if (border) {
                    setQuiet(level, pos, Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState());
                } else if (innerCross) {
                    setQuiet(level, pos, Blocks.CRYING_OBSIDIAN.defaultBlockState());
                } else {
                    setQuiet(level, pos, ModBlocks.EMBER_SLATE.get().defaultBlockState());
                }
            }
        }

        // Fills the band where |x| or |z| is 8 or 9 one layer below the floor, 19² − 15² = 136
        // lava blocks. A one-block gap is left at 7 beyond the floor edge at 6.
        for (int x = -9; x <= 9; x++) {
            for (int z = -9; z <= 9; z++) {
                if (Math.abs(x) >= 8 || Math.abs(z) >= 8) {
                    setQuiet(level, center.offset(x, -1, z), Blocks.LAVA.defaultBlockState());
                }
            }
        }

        // Corner pillars at (±5, ±5) are basalt from y+1 to y+4 with magma at y+5. Two ore blocks
        // sit at y+2, each stepping one block toward the center along one axis; for sx = 5 that is
        // x 4.
        for (int sx = -5; sx <= 5; sx += 10) {
            for (int sz = -5; sz <= 5; sz += 10) {
                BlockPos pillarBase = center.offset(sx, 1, sz);
                for (int y = 0; y <= 3; y++) {
                    setQuiet(level, pillarBase.above(y), Blocks.POLISHED_BASALT.defaultBlockState());
                }
                setQuiet(level, pillarBase.above(4), Blocks.MAGMA_BLOCK.defaultBlockState());
                setQuiet(level, pillarBase.offset(sx > 0 ? -1 : 1, 1, 0), ModBlocks.EMBER_CRYSTAL_ORE.get().defaultBlockState());
                setQuiet(level, pillarBase.offset(0, 1, sz > 0 ? -1 : 1), ModBlocks.EMBER_CRYSTAL_ORE.get().defaultBlockState());
            }
        }

        // Each brazier is netherrack at y+1 with fire placed on top at y+2.
        BlockPos[] braziers = new BlockPos[] {
            center.offset(-3, 1, 0),
            center.offset(3, 1, 0),
            center.offset(0, 1, -3),
            center.offset(0, 1, 3)
        };
        for (BlockPos pos : braziers) {
            setQuiet(level, pos, Blocks.NETHERRACK.defaultBlockState());
            setQuiet(level, pos.above(), Blocks.FIRE.defaultBlockState());
        }

        // The lodestone doubles as a readiness marker, and ember ore is placed above it.
        setQuiet(level, center.above(), Blocks.LODESTONE.defaultBlockState());
        setQuiet(level, center.above(2), ModBlocks.EMBER_CRYSTAL_ORE.get().defaultBlockState());
    }

    /**
     * The floor is at y 109. The clear covers offsets -2 through 8 over a 21×21 square.
     */
    private static void ensureStageThreeSanctuary(ServerLevel level) {
        BlockPos center = BlockPos.containing(STAGE3_X, STAGE3_Y - 1, STAGE3_Z);
        if (isStageThreeSanctuaryReady(level, center)) {
            return;
        }

        clearVolume(level, center, -2, 8, 10, 10);

        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                BlockPos pos = center.offset(x, 0, z);
                boolean edge = Math.abs(x) == 6 || Math.abs(z) == 6;
                // Any position with |x| or |z| equal to 3 counts, so this draws four full lines
                // across the interior in a grid, not a square. For example (3, 5) gets rime
                // bricks, while (4, 4) gets snow.
                boolean ring = Math.abs(x) == 3 || Math.abs(z) == 3;
                if (edge) {
                    setQuiet(level, pos, Blocks.PACKED_ICE.defaultBlockState());
                } else if (ring) {
                    setQuiet(level, pos, ModBlocks.RIME_BRICKS.get().defaultBlockState());
                } else {
                    setQuiet(level, pos, Blocks.SNOW_BLOCK.defaultBlockState());
                }
            }
        }

        // Corner pillars at (±5, ±5) are rime bricks from y+1 to y+4, capped with blue ice at y+5.
        for (int sx = -5; sx <= 5; sx += 10) {
            for (int sz = -5; sz <= 5; sz += 10) {
                BlockPos pillarBase = center.offset(sx, 1, sz);
                for (int y = 0; y <= 3; y++) {
                    setQuiet(level, pillarBase.above(y), ModBlocks.RIME_BRICKS.get().defaultBlockState());
                }
                setQuiet(level, pillarBase.above(4), Blocks.BLUE_ICE.defaultBlockState());
            }
        }

        // Frost vein ore is placed one block above the floor. The one at (0, 1, -4) is a readiness
        // marker.
        BlockPos[] ornaments = new BlockPos[] {
            center.offset(-4, 1, 0),
            center.offset(4, 1, 0),
            center.offset(0, 1, -4),
            center.offset(0, 1, 4),
            center.offset(-2, 1, -2),
            center.offset(2, 1, 2)
        };
        for (BlockPos pos : ornaments) {
            setQuiet(level, pos, ModBlocks.FROST_VEIN_ORE.get().defaultBlockState());
        }

        // The beacon is also the first readiness marker, with blue ice placed directly above it.
        setQuiet(level, center.above(), Blocks.BEACON.defaultBlockState());
        setQuiet(level, center.above(2), Blocks.BLUE_ICE.defaultBlockState());
    }

    /**
     * Only four sampled blocks are checked. If all match, the structure counts as present even
     * when other parts differ, and any mismatch triggers a full clear and rebuild.
     */
    private static boolean isStageOneSanctuaryReady(ServerLevel level, BlockPos center) {
        return level.getBlockState(center).is(Blocks.MOSS_BLOCK)
            && level.getBlockState(center.above()).isAir()
            && level.getBlockState(center.offset(-4, 0, -4)).is(Blocks.SEA_LANTERN)
            && level.getBlockState(center.offset(0, 1, -6)).is(ModBlocks.LUMEN_CLUSTER.get());
    }

    private static boolean isStageTwoBastionReady(ServerLevel level, BlockPos center) {
        return level.getBlockState(center.above()).is(Blocks.LODESTONE)
            && level.getBlockState(center.offset(-6, 0, 0)).is(Blocks.POLISHED_BLACKSTONE_BRICKS)
            && level.getBlockState(center.offset(0, -1, 8)).is(Blocks.LAVA)
            && level.getBlockState(center.offset(0, 1, -3)).is(Blocks.NETHERRACK);
    }

    private static boolean isStageThreeSanctuaryReady(ServerLevel level, BlockPos center) {
        return level.getBlockState(center.above()).is(Blocks.BEACON)
            && level.getBlockState(center.offset(-6, 0, 0)).is(Blocks.PACKED_ICE)
            && level.getBlockState(center.offset(0, 0, 3)).is(ModBlocks.RIME_BRICKS.get())
            && level.getBlockState(center.offset(0, 1, -4)).is(ModBlocks.FROST_VEIN_ORE.get());
    }

    /**
     * Bounds are inclusive, so the loop visits (maxY − minY + 1) × (2·radiusX + 1) × (2·radiusZ +
     * 1) positions.
     */
    private static void clearVolume(ServerLevel level, BlockPos center, int minY, int maxY, int radiusX, int radiusZ) {
        for (int y = minY; y <= maxY; y++) {
            for (int x = -radiusX; x <= radiusX; x++) {
                for (int z = -radiusZ; z <= radiusZ; z++) {
                    clearQuiet(level, center.offset(x, y, z));
                }
            }
        }
    }

    /**
     * Positions that are already air are skipped, so removeBlock runs only where something exists.
     * The false argument is the isMoving flag.
     */
    private static void clearQuiet(ServerLevel level, BlockPos pos) {
        if (level.getBlockState(pos).isAir()) {
            return;
        }
        level.removeBlock(pos, false);
    }

    /**
     * Compares the full block state, so a block of the same type with different properties is
     * still rewritten. The flags send the change to clients but leave out neighbor updates, so
     * adjacent blocks are not notified.
     */
    private static void setQuiet(ServerLevel level, BlockPos pos, BlockState state) {
        if (level.getBlockState(pos).equals(state)) {
            return;
        }
        level.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_INVISIBLE);
    }

    /**
     * Does not build anything or apply effects. The player lands one block above the overworld's
     * shared spawn position, centered on the block.
     */
    public static boolean leaveToOverworld(ServerPlayer player) {
        ServerLevel overworld = player.getServer() == null ? null : player.getServer().getLevel(Level.OVERWORLD);
        if (overworld == null) {
            player.sendSystemMessage(Component.literal("[ProgressiveDimensions] Overworld is not available."));
            return false;
        }

        BlockPos spawn = overworld.getSharedSpawnPos();
        player.teleportTo(
            overworld,
            spawn.getX() + 0.5,
            spawn.getY() + 1.0,
            spawn.getZ() + 0.5,
            Set.of(),
            player.getYRot(),
            player.getXRot()
        );
        player.sendSystemMessage(Component.literal("[ProgressiveDimensions] Returned to the Overworld."));
        return true;
    }
}
