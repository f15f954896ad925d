/*
 * Builds and runs a four-switch ordering puzzle around a ruin altar for stage 1, stage 2, or any
 * other stage, which is treated as the frost variant. decorateRuin places a switch six blocks out
 * in each cardinal direction and a 3x3 gate wall four blocks north and south of the altar.
 * onSwitchUsed finds the nearest altar, turns the switch's side into an index and checks it
 * against the stage's order, using progress kept in per-level saved data keyed by altar position.
 * Each correct press powers the switch, spawns mobs and emits particles, and the fourth press
 * clears the gates. A wrong press resets progress and unpowers all four switches.
 */
package net.bribetro.progressivedimensions.world;

import java.util.Comparator;

import net.bribetro.progressivedimensions.block.RuneSwitchBlock;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModEntities;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;

public final class RuinGimmickHelper {
    private static final String DATA_NAME = "progressive_dimensions_ruin_puzzles";
    /**
     * Rows hold cardinal indices from cardinalIndex (0 north, 1 east, 2 south, 3 west), so stage 2
     * needs east, north, west, south.
     */
    private static final int[][] ORDERS = {{0, 1, 2, 3}, {1, 0, 3, 2}, {2, 1, 0, 3}};
    /**
     * Skips the write when the state already matches; the flags send the change to clients but
     * skip neighbour shape updates.
     */
    private static void setPlacedBlock(ServerLevel level, BlockPos pos, BlockState state) { if (level.getBlockState(pos).equals(state)) return; level.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE); }

    private RuinGimmickHelper() {}

    public static void decorateRuin(ServerLevel level, BlockPos altarPos, int stage) {
        Block switchBlock = getSwitchBlock(stage);
        Block gateBlock = getGateBlock(stage);

        // スイッチを四方に固定配置。
        for (Direction d : new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
            // A powered switch differs from the default state, so running decoration again turns
            // it back to unpowered.
            setPlacedBlock(level, altarPos.relative(d, 6), switchBlock.defaultBlockState());
        }

        // 封印扉。4回目の正しい操作で全ブロックが光と一緒に消える。
        for (int x = -1; x <= 1; x++) for (int y = 0; y <= 2; y++) {
            // Each gate wall spans x -1..1 and y 0..2; unlock clears a larger box, x -2..2 and y
            // 0..3, so the whole wall is covered.
            setPlacedBlock(level, altarPos.offset(x, y, -4), gateBlock.defaultBlockState());
            setPlacedBlock(level, altarPos.offset(x, y, 4), gateBlock.defaultBlockState());
        }
    }

    public static boolean isUnlocked(ServerLevel level, BlockPos altarPos) {
        return getData(level).isUnlocked(altarPos);
    }

    public static void onSwitchUsed(ServerLevel level, BlockPos switchPos, Player player, int stage) {
        BlockPos altarPos = findNearestAltar(level, switchPos, stage);
        if (altarPos == null) {
            if (player instanceof ServerPlayer sp) sp.sendSystemMessage(Component.literal("このスイッチは遺跡と接続されていません。").withStyle(ChatFormatting.GRAY));
            return;
        }
        RuinPuzzleData data = getData(level);
        if (data.isUnlocked(altarPos)) {
            if (player instanceof ServerPlayer sp) sp.sendSystemMessage(Component.literal("この遺跡の封印は既に解かれています。").withStyle(ChatFormatting.AQUA));
            return;
        }

        int cardinal = cardinalIndex(altarPos, switchPos);
        int progress = data.getProgress(altarPos);
        // Clamps the stage into the table: stage 0 or below uses row 0, and stage 3 or above uses
        // row 2.
        int[] order = ORDERS[Math.max(0, Math.min(ORDERS.length - 1, stage - 1))];
        // The length check keeps order[progress] in range. A press on an already-powered switch
        // counts as wrong, because the next expected index has moved on.
        if (progress < order.length && cardinal == order[progress]) {
            data.setProgress(altarPos, progress + 1);
            // This powered state is the only visual record of progress; resetSwitches clears it on
            // failure.
            level.setBlock(switchPos, level.getBlockState(switchPos).setValue(RuneSwitchBlock.POWERED, true), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
            // The wave number is the new progress, 1 to 4, so later presses spawn larger waves.
            spawnWave(level, altarPos, stage, progress + 1);
            pulse(level, altarPos, stage, progress + 1);
            if (player instanceof ServerPlayer sp) sp.sendSystemMessage(Component.literal("遺跡ギミック進行: " + (progress + 1) + "/4").withStyle(ChatFormatting.GOLD));
            // A caller that is not a ServerPlayer is passed as null, and unlock then skips the
            // message.
            if (progress + 1 >= 4) unlock(level, altarPos, stage, player instanceof ServerPlayer sp ? sp : null);
        } else {
            // Any mismatch restarts the whole sequence. For example, at stage 1 with progress 2
            // the code expects south; pressing north sets progress back to 0.
            data.setProgress(altarPos, 0);
            resetSwitches(level, altarPos, stage);
            level.playSound(null, altarPos, SoundEvents.RESPAWN_ANCHOR_DEPLETE.value(), SoundSource.BLOCKS, 1.0F, 0.7F);
            if (player instanceof ServerPlayer sp) sp.sendSystemMessage(Component.literal("封印の順序が違います。遺跡の文様を辿ってください。").withStyle(ChatFormatting.RED));
        }
    }

    private static void unlock(ServerLevel level, BlockPos altarPos, int stage, ServerPlayer player) {
        RuinPuzzleData data = getData(level);
        data.unlock(altarPos);
        Block gate = getGateBlock(stage);
        // dz takes only -4 and 4, one value for each wall, and only blocks matching the stage's
        // gate are replaced with air.
        for (int dx = -2; dx <= 2; dx++) for (int dy = 0; dy <= 3; dy++) for (int dz = -4; dz <= 4; dz += 8) {
            BlockPos pos = altarPos.offset(dx, dy, dz);
            if (level.getBlockState(pos).is(gate)) level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
        }
        // Strength 6 gives 90 particles, more than the 40 to 70 produced by the four steps.
        pulse(level, altarPos, stage, 6);
        level.playSound(null, altarPos, SoundEvents.END_PORTAL_SPAWN, SoundSource.BLOCKS, 1.0F, 1.0F);
        if (player != null) player.sendSystemMessage(Component.literal("封印が解除されました。祭壇へ進めます。").withStyle(ChatFormatting.AQUA));
    }

    private static void resetSwitches(ServerLevel level, BlockPos altarPos, int stage) {
        Block switchBlock = getSwitchBlock(stage);
        for (Direction d : new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST}) {
            BlockPos pos = altarPos.relative(d, 6);
            BlockState state = level.getBlockState(pos);
            // The property check prevents setValue from failing if another block now sits at a
            // switch position.
            if (state.is(switchBlock) && state.hasProperty(RuneSwitchBlock.POWERED)) level.setBlock(pos, state.setValue(RuneSwitchBlock.POWERED, false), Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
        }
    }

    private static void spawnWave(ServerLevel level, BlockPos altarPos, int stage, int wave) {
        EntityType<? extends Zombie> type = switch (stage) {
            case 1 -> ModEntities.LUMEN_SENTINEL.get();
            case 2 -> ModEntities.EMBER_REVENANT.get();
            default -> ModEntities.FROSTBOUND.get();
        };
        // Wave 1 spawns 2 mobs, wave 2 spawns 3, and waves 3 and 4 both spawn 4 because of the
        // cap.
        int count = Math.min(1 + wave, 4);
        for (int i = 0; i < count; i++) {
            Mob mob = type.create(level);
            if (mob == null) continue;
            // Each mob picks its own random side, eight blocks out and one block up, so a wave can
            // spread around the altar.
            Direction d = Direction.Plane.HORIZONTAL.getRandomDirection(level.random);
            BlockPos preferred = altarPos.relative(d, 8).above();
            BlockPos spawn = findSafeSpawn(level, preferred, altarPos);
            if (spawn == null) continue; // 安全な足場が見つからなければ湧かせない。
            mob.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, level.random.nextFloat() * 360.0F, 0.0F);
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(spawn), MobSpawnType.EVENT, null);
            level.addFreshEntity(mob);
        }
    }

    private static BlockPos findSafeSpawn(ServerLevel level, BlockPos preferred, BlockPos altarPos) {
        // まず設計上の湧き位置。少し高所も許容するが、2マスとも空気なら屋根の中ではない。
        for (int dy = 1; dy >= -2; dy--) {
            BlockPos pos = preferred.offset(0, dy, 0);
            // Offsets are tried from top to bottom (1, 0, -1, -2), so the highest spot with a full
            // solid floor and two empty blocks above it wins.
            if (level.getBlockState(pos.below()).isSolidRender(level, pos.below()) && level.isEmptyBlock(pos) && level.isEmptyBlock(pos.above())) return pos;
        }
        // だめなら祭壇の外周を四方に広げながら、足場があり2マス空いている位置を探索。
        for (int radius = 1; radius <= 5; radius++) {
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                BlockPos pos = altarPos.relative(direction, 6 + radius).above();
                for (int dy = 0; dy >= -2; dy--) {
                    BlockPos scan = pos.offset(0, dy, 0);
                    if (level.getBlockState(scan.below()).isSolidRender(level, scan.below()) && level.isEmptyBlock(scan) && level.isEmptyBlock(scan.above())) return scan;
                }
            }
        }
        // A null result makes spawnWave skip that mob.
        return null;
    }

    private static void pulse(ServerLevel level, BlockPos center, int stage, int strength) {
        SimpleParticleType particle = switch (stage) {
            case 1 -> ParticleTypes.END_ROD;
            case 2 -> ParticleTypes.FLAME;
            default -> ParticleTypes.SNOWFLAKE;
        };
        // The particle count is 30 plus 10 per strength unit, so step 1 gives 40, spread four
        // blocks horizontally and 0.6 vertically.
        level.sendParticles(particle, center.getX() + 0.5, center.getY() + 1.1, center.getZ() + 0.5, 30 + strength * 10, 4.0, 0.6, 4.0, 0.03);
    }

    private static int cardinalIndex(BlockPos altarPos, BlockPos switchPos) {
        int dx = switchPos.getX() - altarPos.getX();
        int dz = switchPos.getZ() - altarPos.getZ();
        // Ties where |dx| equals |dz| go to the z axis, and a switch at the altar itself maps to
        // 0. A switch at dx=6, dz=0 yields 1.
        if (Math.abs(dx) > Math.abs(dz)) return dx > 0 ? 1 : 3;
        return dz > 0 ? 2 : 0;
    }

    private static BlockPos findNearestAltar(ServerLevel level, BlockPos pos, int stage) {
        Block altar = switch (stage) { case 1 -> ModBlocks.LUMEN_ALTAR.get(); case 2 -> ModBlocks.EMBER_ALTAR.get(); default -> ModBlocks.FROST_ALTAR.get(); };
        // Scans a 25x9x25 box centred on the switch, 5625 positions per press, and returns the
        // altar closest by squared distance, or null if none is found.
        return BlockPos.betweenClosedStream(pos.offset(-12, -4, -12), pos.offset(12, 4, 12)).filter(p -> level.getBlockState(p).is(altar)).min(Comparator.comparingDouble(p -> p.distSqr(pos))).orElse(null);
    }

    /**
     * Loads the data from disk or creates it on first use. It lives in each level's own storage,
     * so every dimension has separate puzzle state.
     */
    private static RuinPuzzleData getData(ServerLevel level) { return level.getDataStorage().computeIfAbsent(new SavedData.Factory<>(RuinPuzzleData::create, RuinPuzzleData::load), DATA_NAME); }
    /**
     * Any stage other than 1 or 2 uses the frost blocks, matching ORDERS, spawnWave and pulse.
     */
    private static Block getSwitchBlock(int stage) { return switch (stage) { case 1 -> ModBlocks.LUMEN_SWITCH.get(); case 2 -> ModBlocks.EMBER_SWITCH.get(); default -> ModBlocks.FROST_SWITCH.get(); }; }
    private static Block getGateBlock(int stage) { return switch (stage) { case 1 -> ModBlocks.LUMEN_GATE.get(); case 2 -> ModBlocks.EMBER_GATE.get(); default -> ModBlocks.FROST_GATE.get(); }; }
}
