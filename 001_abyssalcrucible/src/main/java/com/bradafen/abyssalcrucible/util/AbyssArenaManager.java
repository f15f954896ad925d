/*
 * Generates this dimension's landmarks near players, rolls ambient mob encounters, and runs the
 * arena's pylon mechanics. The world is cut into 640-block square regions. For each of the 3x3
 * regions around a player, a random generator seeded from the world seed, the region and a
 * per-kind salt picks fixed centers for one arena, two reliquaries, one spire and one forge. Each
 * structure is built when the player is close, its chunks are loaded and no crucible anchor stands
 * in its center column. classifyNearbyLandmark recomputes the same seeded centers to theme
 * encounters by the nearest landmark, and gate checks, pylon counting, relighting and pulses all
 * take the arena's pylon slots from getPylonPositions.
 */
package com.bradafen.abyssalcrucible.util;

import com.bradafen.abyssalcrucible.AbyssalCrucibleMod;
import com.bradafen.abyssalcrucible.block.ResonancePylonBlock;
import com.bradafen.abyssalcrucible.block.RiftGateBlock;
import com.bradafen.abyssalcrucible.entity.CrucibleOverlordEntity;
import com.bradafen.abyssalcrucible.entity.DeepStalkerEntity;
import com.bradafen.abyssalcrucible.entity.RiftsmithEntity;
import com.bradafen.abyssalcrucible.entity.VoidforgedEntity;
import com.bradafen.abyssalcrucible.registry.ModBlocks;
import com.bradafen.abyssalcrucible.registry.ModEntities;
import com.bradafen.abyssalcrucible.registry.ModItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class AbyssArenaManager {
    /**
     * Side length in blocks of the square regions the dimension is cut into; each region can hold
     * one structure of each kind, except reliquaries, of which it can hold two.
     */
    private static final int REGION_SIZE = 640;
    /**
     * Sets the arena's rings: the floor reaches 18 blocks out, tiles stop at 15.8, and the wall
     * ring sits between 16.25 and 17.25.
     */
    private static final int ARENA_RADIUS = 17;
    /**
     * Distance on both X and Z within which a player triggers the arena build; spires use 176 and
     * forges 180 inline.
     */
    private static final int APPROACH_RANGE = 196;
    /**
     * Approach distance for reliquaries, checked the same square way as the arena's.
     */
    private static final int STRUCTURE_SEARCH_RANGE = 160;
    /**
     * The salts give each structure kind its own seeded sequence within a region;
     * classifyNearbyLandmark repeats them, so changing one moves both the built structure and the
     * place encounters treat as that structure.
     */
    private static final long ARENA_SALT = 104804226907213L;
    private static final long RELIQUARY_SALT = 119240392043409L;
    private static final long SPIRE_SALT = 34680207776947L;
    private static final long FORGE_SALT = 47987970137287L;

    private AbyssArenaManager() {
    }

    /**
     * Checks the player's region and its eight neighbours, so structures just across a region
     * border are still found. floorDiv rounds toward negative infinity: x = -1 gives region -1,
     * where plain division would give 0 and merge two regions into one. Repeated calls are cheap
     * to allow because centers are deterministic and built structures are recognised by their
     * anchor.
     */
    public static void maybePopulateNearby(ServerLevel level, BlockPos playerPos) {
        if (!level.dimension().equals(ModDimensions.ABYSSAL_CRUCIBLE)) {
            return;
        }
        int regionX = Math.floorDiv(playerPos.getX(), REGION_SIZE);
        int regionZ = Math.floorDiv(playerPos.getZ(), REGION_SIZE);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                int currentRegionX = regionX + dx;
                int currentRegionZ = regionZ + dz;
                maybeGenerateArena(level, currentRegionX, currentRegionZ, playerPos);
                // Two reliquary slots per region, told apart by index, which shifts both the salt
                // and the padding.
                maybeGenerateReliquary(level, currentRegionX, currentRegionZ, 0, playerPos);
                maybeGenerateReliquary(level, currentRegionX, currentRegionZ, 1, playerPos);
                maybeGenerateSpire(level, currentRegionX, currentRegionZ, playerPos);
                maybeGenerateForge(level, currentRegionX, currentRegionZ, playerPos);
            }
        }
    }

    public static void maybeSpawnExplorationEncounter(ServerLevel level, ServerPlayer player) {
        if (!level.dimension().equals(ModDimensions.ABYSSAL_CRUCIBLE)) {
            return;
        }
        // Runs only on ticks where the player's tick count is a multiple of 200, and then with an
        // 18% chance, so on average one attempt in about 1111 ticks goes ahead.
        if (player.tickCount % 200 != 0 || level.random.nextFloat() > 0.18F) {
            return;
        }

        // The counting box reaches 28 blocks sideways and 12 vertically; the overlord check widens
        // it by 40 more on every axis, to 68 and 52.
        AABB nearby = player.getBoundingBox().inflate(28.0D, 12.0D, 28.0D);
        if (!level.getEntitiesOfClass(CrucibleOverlordEntity.class, nearby.inflate(40.0D)).isEmpty()) {
            return;
        }
        int customMobCount = level.getEntitiesOfClass(DeepStalkerEntity.class, nearby).size()
            + level.getEntitiesOfClass(RiftsmithEntity.class, nearby).size()
            + level.getEntitiesOfClass(VoidforgedEntity.class, nearby).size();
        // The cap is checked before spawning, so an encounter can push the total past it: five
        // nearby mobs plus a three-mob spire encounter gives eight.
        if (customMobCount >= 6) {
            return;
        }

        // Classification uses planned centers, so a landmark counts whether or not it has been
        // built yet.
        LandmarkType type = classifyNearbyLandmark(level, player.blockPosition());
        // Each case passes a mob count and a ring radius; the extra spire and forge groups and the
        // wastes choice come from the level's shared random, not the seeded one.
        switch (type) {
            case ARENA -> spawnVoidforgedPack(level, player.blockPosition(), 2, 8.0D);
            case RELIQUARY -> spawnDeepStalkerPack(level, player.blockPosition(), 2, 7.0D);
            case SPIRE -> {
                spawnDeepStalkerPack(level, player.blockPosition(), 2, 8.0D);
                if (level.random.nextFloat() < 0.45F) {
                    spawnVoidforgedPack(level, player.blockPosition(), 1, 6.0D);
                }
            }
            case FORGE -> {
                spawnSingleRiftsmith(level, player.blockPosition(), 10.0D);
                if (level.random.nextFloat() < 0.35F) {
                    spawnDeepStalkerPack(level, player.blockPosition(), 1, 7.0D);
                }
            }
            case WASTES -> {
                if (level.random.nextFloat() < 0.55F) {
                    spawnDeepStalkerPack(level, player.blockPosition(), 2, 9.0D);
                } else {
                    spawnVoidforgedPack(level, player.blockPosition(), 1, 8.0D);
                }
            }
        }
    }

    /**
     * True only when the gate sits directly on a crucible anchor and at least two of the four
     * pylon supports (the block under each pylon slot, two above the anchor) are abyssal bricks.
     * The other builders here also place anchors but never put bricks at those 12-block offsets,
     * so the footing count sets the arena apart from them, and the check still passes with up to
     * two supports gone.
     */
    public static boolean isArenaGate(Level level, BlockPos gatePos) {
        return level.getBlockState(gatePos.below()).is(ModBlocks.CRUCIBLE_ANCHOR.get())
            && countArenaPylonFootings(level, gatePos.below()) >= 2;
    }

    /**
     * Rebuilds all four pylons lit, on fresh brick supports, then lights the gate above the
     * anchor. The gate is only switched when it is still a rift gate, so a missing gate is not
     * recreated.
     */
    public static void prepareArena(ServerLevel level, BlockPos anchorPos) {
        rebuildPylons(level, anchorPos, true);
        BlockPos gatePos = anchorPos.above();
        if (level.getBlockState(gatePos).is(ModBlocks.RIFT_GATE.get())) {
            level.setBlock(gatePos, ModBlocks.RIFT_GATE.get().defaultBlockState().setValue(RiftGateBlock.ACTIVE, true), Block.UPDATE_ALL);
        }
    }

    /**
     * Returns 0 to 4: the number of pylon slots holding a resonance pylon whose ACTIVE property is
     * true; any other block in a slot counts as inactive.
     */
    public static int countActivePylons(ServerLevel level, BlockPos anchorPos) {
        int active = 0;
        for (BlockPos pos : getPylonPositions(anchorPos)) {
            BlockState state = level.getBlockState(pos);
            if (state.is(ModBlocks.RESONANCE_PYLON.get()) && state.getValue(ResonancePylonBlock.ACTIVE)) {
                active++;
            }
        }
        return active;
    }

    /**
     * Fires a pulse from each lit pylon around the anchor. A null anchor does nothing at all,
     * while an anchor with no lit pylons still plays the sound.
     */
    public static void pulsePylons(ServerLevel level, BlockPos anchorPos, CrucibleOverlordEntity boss, int phase, float damage) {
        if (anchorPos == null) {
            return;
        }
        for (BlockPos pylonPos : getPylonPositions(anchorPos)) {
            BlockState state = level.getBlockState(pylonPos);
            if (!state.is(ModBlocks.RESONANCE_PYLON.get()) || !state.getValue(ResonancePylonBlock.ACTIVE)) {
                continue;
            }
            Vec3 particlePos = Vec3.atCenterOf(pylonPos);
            level.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                particlePos.x,
                particlePos.y + 0.2D,
                particlePos.z,
                18,
                0.25D,
                0.35D,
                0.25D,
                0.02D);
            level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME,
                particlePos.x,
                particlePos.y + 0.2D,
                particlePos.z,
                10,
                0.15D,
                0.2D,
                0.15D,
                0.01D);

            // The pylon's one-block box grown to 10 by 6 by 10. With pylons 12 blocks out on the
            // axes, the +X box spans x 7.5 to 17.5 and z -4.5 to 5.5 while the +Z box spans x -4.5
            // to 5.5, so boxes never overlap and one call hits a player at most once.
            AABB pulseBox = new AABB(pylonPos).inflate(4.5D, 2.5D, 4.5D);
            for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, pulseBox, LivingEntity::isAlive)) {
                // Damage is credited to the given boss as a mob attack.
                player.hurt(player.damageSources().mobAttack(boss), damage);
                // Slowness for 40 ticks at amplifier 1, raised to 2 from phase 4 on.
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, phase >= 4 ? 2 : 1));

                // Knock the player away from the arena center
                Vec3 push = player.position().subtract(Vec3.atCenterOf(anchorPos));
                // The offset includes height, so the push tilts upward when the player is above
                // the anchor's center. A near-zero offset, a player standing right on that center,
                // has no direction and is skipped rather than normalized.
                if (push.lengthSqr() > 0.0001D) {
                    // Example: a player on the floor 6 blocks east of the anchor is offset (6,
                    // 0.5, 0) from its center, which becomes roughly (0.448, 0.217, 0) after
                    // scaling to 0.45 and adding 0.18 of lift.
                    Vec3 motion = push.normalize().scale(0.45D).add(0.0D, 0.18D, 0.0D);
                    player.push(motion.x, motion.y, motion.z);
                    // Flags the entity so the server sends the changed velocity to its client.
                    player.hurtMarked = true;
                }
            }
        }
        // Pitch rises 0.03 per phase, so phase 4 plays at 0.87; a null player argument lets every
        // nearby player hear it.
        level.playSound(null, anchorPos, SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.HOSTILE, 0.9F, 0.75F + phase * 0.03F);
    }

    /**
     * Pylon tops sit 12 blocks from the anchor along +X, -X, +Z and -Z, three blocks above it.
     * Building, relighting, counting, pulsing and the gate's footing check all read positions from
     * here, so changing these offsets moves them all together.
     */
    public static List<BlockPos> getPylonPositions(BlockPos anchorPos) {
        int y = anchorPos.getY() + 3;
        return List.of(
            new BlockPos(anchorPos.getX() + 12, y, anchorPos.getZ()),
            new BlockPos(anchorPos.getX() - 12, y, anchorPos.getZ()),
            new BlockPos(anchorPos.getX(), y, anchorPos.getZ() + 12),
            new BlockPos(anchorPos.getX(), y, anchorPos.getZ() - 12)
        );
    }

    /**
     * The seeded random has already drawn the center's X and Z when it reaches buildArena, so the
     * arena's chest loot continues the same fixed sequence.
     */
    private static void maybeGenerateArena(ServerLevel level, int regionX, int regionZ, BlockPos playerPos) {
        RandomSource random = createRandom(level, regionX, regionZ, ARENA_SALT);
        BlockPos center = pickStructureCenter(level, regionX, regionZ, random, 96, 96);
        if (center == null || !isNear(playerPos, center, APPROACH_RANGE)) {
            return;
        }
        // Builds only when every chunk across 48 blocks each way is already loaded; otherwise it
        // returns and a later call retries the same center.
        if (!level.hasChunksAt(center.offset(-48, 0, -48), center.offset(48, 0, 48))) {
            return;
        }
        // An anchor in the center column means this center was built before.
        if (hasStructureMarker(level, center)) {
            return;
        }
        buildArena(level, center, random);
        AbyssalCrucibleMod.LOGGER.debug("Generated Crucible arena at {}", center);
    }

    private static void maybeGenerateReliquary(ServerLevel level, int regionX, int regionZ, int index, BlockPos playerPos) {
        // Index 0 uses the plain salt and padding 72; index 1 adds 31 to the salt and uses padding
        // 112. classifyNearbyLandmark spells out both pairs, so they must change together.
        RandomSource random = createRandom(level, regionX, regionZ, RELIQUARY_SALT + (index * 31L));
        BlockPos center = pickStructureCenter(level, regionX, regionZ, random, 72 + (index * 40), 72 + (index * 40));
        if (center == null || !isNear(playerPos, center, STRUCTURE_SEARCH_RANGE)) {
            return;
        }
        if (!level.hasChunksAt(center.offset(-24, 0, -24), center.offset(24, 0, 24))) {
            return;
        }
        if (hasStructureMarker(level, center)) {
            return;
        }
        buildReliquary(level, center, random);
    }

    private static void maybeGenerateSpire(ServerLevel level, int regionX, int regionZ, BlockPos playerPos) {
        RandomSource random = createRandom(level, regionX, regionZ, SPIRE_SALT);
        // Padding 176 on X and 144 on Z keeps spires within the middle 288 by 352 blocks of the
        // region.
        BlockPos center = pickStructureCenter(level, regionX, regionZ, random, 176, 144);
        if (center == null || !isNear(playerPos, center, 176)) {
            return;
        }
        if (!level.hasChunksAt(center.offset(-20, 0, -20), center.offset(20, 32, 20))) {
            return;
        }
        if (hasStructureMarker(level, center)) {
            return;
        }
        buildSpire(level, center, random);
    }

    private static void maybeGenerateForge(ServerLevel level, int regionX, int regionZ, BlockPos playerPos) {
        RandomSource random = createRandom(level, regionX, regionZ, FORGE_SALT);
        // With padding 280 and 208, X falls in a band only 80 blocks wide (280 to 359 into the
        // region) and Z in one 224 wide (208 to 431).
        BlockPos center = pickStructureCenter(level, regionX, regionZ, random, 280, 208);
        if (center == null || !isNear(playerPos, center, 180)) {
            return;
        }
        if (!level.hasChunksAt(center.offset(-32, 0, -32), center.offset(32, 16, 32))) {
            return;
        }
        if (hasStructureMarker(level, center)) {
            return;
        }
        buildForge(level, center, random);
    }

    /**
     * Returns a fixed surface position for a structure, or null when the spot is too near the
     * bottom or top of the world. It consumes exactly two draws, X then Z, in that order, before
     * the caller uses the random further.
     */
    private static BlockPos pickStructureCenter(ServerLevel level, int regionX, int regionZ, RandomSource random, int paddingX, int paddingZ) {
        int originX = regionX * REGION_SIZE;
        int originZ = regionZ * REGION_SIZE;
        // Example with padding 96: the bound is 640 - 192 = 448, so x lies from origin + 96 to
        // origin + 543. The floor of 32 keeps the bound positive should padding ever exceed 304.
        int x = originX + paddingX + random.nextInt(Math.max(32, REGION_SIZE - (paddingX * 2)));
        int z = originZ + paddingZ + random.nextInt(Math.max(32, REGION_SIZE - (paddingZ * 2)));
        // WORLD_SURFACE height is the first free block above the topmost non-air block, so minus
        // one is that top block. Building changes the surface, so a later call can return a
        // different Y for the same X and Z.
        int y = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z) - 1;
        // Tops within 8 blocks of the world floor or 24 of the ceiling give null; generators then
        // skip the slot and classification treats it as infinitely far.
        if (y <= level.getMinBuildHeight() + 8 || y >= level.getMaxBuildHeight() - 24) {
            return null;
        }
        return new BlockPos(x, y, z);
    }

    /**
     * A square test on X and Z only; height is ignored.
     */
    private static boolean isNear(BlockPos playerPos, BlockPos center, int range) {
        return Math.abs(playerPos.getX() - center.getX()) <= range
            && Math.abs(playerPos.getZ() - center.getZ()) <= range;
    }

    // Seeded per world, region and structure kind so placement is the same on every call
    private static RandomSource createRandom(ServerLevel level, int regionX, int regionZ, long salt) {
        // The int region indices are widened to long before multiplying, so large indices cannot
        // overflow int arithmetic. The same world, region and salt always give the same generator,
        // which is what keeps generation and classification in agreement.
        long mixed = level.getSeed() ^ salt ^ (regionX * 341873128712L) ^ (regionZ * 132897987541L);
        return RandomSource.create(mixed);
    }

    // A crucible anchor in the center column means the structure was already built
    private static boolean hasStructureMarker(ServerLevel level, BlockPos center) {
        // The search spans 24 blocks above and below the center, clamped to the build range, whose
        // maximum is exclusive, hence minus one. A span is needed because the center's Y is
        // recomputed from the heightmap after building: a spire's top block becomes its pylon
        // eleven blocks up, leaving the anchor twelve below the new center.
        int minY = Math.max(level.getMinBuildHeight(), center.getY() - 24);
        int maxY = Math.min(level.getMaxBuildHeight() - 1, center.getY() + 24);
        for (int y = minY; y <= maxY; y++) {
            if (level.getBlockState(new BlockPos(center.getX(), y, center.getZ())).is(ModBlocks.CRUCIBLE_ANCHOR.get())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lays the arena disc, wall ring, inner kerb, anchor with lit gate, four unlit pylons, four
     * chests and entrance arches. Within each column the air is cleared before the wall and kerb
     * blocks go in, so the clearing never erases them.
     */
    private static void buildArena(ServerLevel level, BlockPos center, RandomSource random) {
        BlockState floor = ModBlocks.CRUCIBLE_TILES.get().defaultBlockState();
        BlockState wall = ModBlocks.ABYSSAL_BRICKS.get().defaultBlockState();

        for (int dx = -22; dx <= 22; dx++) {
            for (int dz = -22; dz <= 22; dz++) {
                // The loop scans 22 blocks each way but every placement needs a distance of at
                // most 18, so the outer columns are left as they were.
                double dist = Math.sqrt(dx * dx + dz * dz);
                BlockPos columnBase = center.offset(dx, 0, dz);
                // Three-layer floor out to 18 blocks: tiles within 15.8, bricks in the band
                // beyond, which also forms the base under the wall ring.
                if (dist <= ARENA_RADIUS + 1.0D) {
                    for (int dy = -2; dy <= 0; dy++) {
                        set(level, columnBase.offset(0, dy, 0), dist <= ARENA_RADIUS - 1.2D ? floor : wall);
                    }
                    clearColumn(level, columnBase.above(), 8);
                }

                if (dist >= ARENA_RADIUS - 0.75D && dist <= ARENA_RADIUS + 0.25D) {
                    // Gaps are five blocks wide (offset up to 2) where the ring crosses an axis;
                    // ring cells there lie 16 or 17 out, which the test against 15 selects.
                    boolean entrance = (Math.abs(dx) <= 2 && Math.abs(dz) > ARENA_RADIUS - 2)
                        || (Math.abs(dz) <= 2 && Math.abs(dx) > ARENA_RADIUS - 2);
                    if (!entrance) {
                        for (int dy = 1; dy <= 4; dy++) {
                            set(level, columnBase.offset(0, dy, 0), wall);
                        }
                    }
                }

                // A one-block kerb on the floor between 13 and 13.75 from the center.
                if (dist >= ARENA_RADIUS - 4.0D && dist <= ARENA_RADIUS - 3.25D) {
                    set(level, columnBase.above(), wall);
                }
            }
        }

        set(level, center, ModBlocks.CRUCIBLE_ANCHOR.get().defaultBlockState());
        set(level, center.above(), ModBlocks.RIFT_GATE.get().defaultBlockState().setValue(RiftGateBlock.ACTIVE, true));

        // Each pylon stands on three bricks from floor level up, replacing the floor tile at that
        // spot; pylons start unlit until prepareArena relights them.
        for (BlockPos pylonTop : getPylonPositions(center)) {
            for (int dy = 0; dy < 3; dy++) {
                set(level, pylonTop.below(dy + 1), wall);
            }
            set(level, pylonTop, ModBlocks.RESONANCE_PYLON.get().defaultBlockState().setValue(ResonancePylonBlock.ACTIVE, false));
            clearColumn(level, pylonTop.above(), 4);
        }

        // Chests sit about 11.3 blocks out on the diagonals, each facing the center along Z.
        placeArenaChest(level, center.offset(8, 1, 8), Direction.NORTH, random);
        placeArenaChest(level, center.offset(-8, 1, 8), Direction.NORTH, random);
        placeArenaChest(level, center.offset(8, 1, -8), Direction.SOUTH, random);
        placeArenaChest(level, center.offset(-8, 1, -8), Direction.SOUTH, random);
        // Arches stand 16 blocks out on each axis, over the gaps in the wall ring.
        buildRuinedArch(level, center.offset(0, 1, 16), Direction.SOUTH, wall);
        buildRuinedArch(level, center.offset(0, 1, -16), Direction.NORTH, wall);
        buildRuinedArch(level, center.offset(16, 1, 0), Direction.EAST, wall);
        buildRuinedArch(level, center.offset(-16, 1, 0), Direction.WEST, wall);
    }

    /**
     * Builds a two-layer disc of radius 5.25 with a tile inset, four corner pillars, a chest on
     * the center, and a 3 by 3 by 2 hollow under the floor holding a second chest.
     */
    private static void buildReliquary(ServerLevel level, BlockPos center, RandomSource random) {
        BlockState floor = ModBlocks.ABYSSAL_BRICKS.get().defaultBlockState();
        BlockState inset = ModBlocks.CRUCIBLE_TILES.get().defaultBlockState();
        for (int dx = -5; dx <= 5; dx++) {
            for (int dz = -5; dz <= 5; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                BlockPos pos = center.offset(dx, 0, dz);
                if (dist <= 5.25D) {
                    set(level, pos.below(), floor);
                    set(level, pos, dist <= 3.5D ? inset : floor);
                    clearColumn(level, pos.above(), 5);
                }
            }
        }

        BlockPos marker = center.below();
        set(level, marker, ModBlocks.CRUCIBLE_ANCHOR.get().defaultBlockState());
        // Pillars at the four corners 3 blocks out on both axes, 4.24 from the center, so they
        // stand on the brick ring outside the tile inset.
        for (int x : new int[] {-3, 3}) {
            for (int z : new int[] {-3, 3}) {
                for (int dy = 1; dy <= 3; dy++) {
                    set(level, center.offset(x, dy, z), floor);
                }
            }
        }

        BlockPos chestPos = center.above();
        set(level, chestPos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, random.nextBoolean() ? Direction.NORTH : Direction.SOUTH));
        fillReliquaryChest(level, chestPos, random);

        // The cache floor is at center Y - 3 with air at Y - 2 and Y - 1; that upper air layer
        // overwrites the disc's lower layer, leaving only the top layer over the hollow.
        BlockPos cachePos = center.below(2);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                set(level, cachePos.offset(dx, -1, dz), floor);
                clearColumn(level, cachePos.offset(dx, 0, dz), 2);
            }
        }
        // Carving the cache removes the marker above, so keep one under the cache chest
        set(level, cachePos.below(), ModBlocks.CRUCIBLE_ANCHOR.get().defaultBlockState());
        set(level, cachePos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.NORTH));
        fillReliquaryCache(level, cachePos, random);
    }

    /**
     * Builds a disc of radius 6.25 under a ten-block brick column with a cross-shaped collar at
     * heights 7 to 9, a lit pylon on top, four crying obsidian posts and a chest beside the
     * column.
     */
    private static void buildSpire(ServerLevel level, BlockPos center, RandomSource random) {
        BlockState floor = ModBlocks.CRUCIBLE_TILES.get().defaultBlockState();
        BlockState wall = ModBlocks.ABYSSAL_BRICKS.get().defaultBlockState();

        for (int dx = -6; dx <= 6; dx++) {
            for (int dz = -6; dz <= 6; dz++) {
                double dist = Math.sqrt(dx * dx + dz * dz);
                BlockPos pos = center.offset(dx, 0, dz);
                if (dist <= 6.25D) {
                    set(level, pos.below(), wall);
                    set(level, pos, dist <= 4.0D ? floor : wall);
                    // Fourteen blocks of air above the disc, enough for the eleven-block column
                    // and pylon.
                    clearColumn(level, pos.above(), 14);
                }
            }
        }
        set(level, center.below(), ModBlocks.CRUCIBLE_ANCHOR.get().defaultBlockState());

        for (int dy = 1; dy <= 10; dy++) {
            set(level, center.above(dy), wall);
            if (dy >= 7 && dy <= 9) {
                set(level, center.offset(1, dy, 0), wall);
                set(level, center.offset(-1, dy, 0), wall);
                set(level, center.offset(0, dy, 1), wall);
                set(level, center.offset(0, dy, -1), wall);
            }
        }

        set(level, center.above(11), ModBlocks.RESONANCE_PYLON.get().defaultBlockState().setValue(ResonancePylonBlock.ACTIVE, true));
        clearColumn(level, center.above(12), 3);

        // Posts stand four blocks out on each horizontal axis; the brick foot replaces the floor
        // tile there, since distance 4 is inside the tile radius.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos foot = center.relative(direction, 4);
            set(level, foot, wall);
            set(level, foot.above(), Blocks.CRYING_OBSIDIAN.defaultBlockState());
        }

        // Chest two blocks east beside the column, one block above the floor.
        BlockPos chestPos = center.offset(2, 1, 0);
        set(level, chestPos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.NORTH));
        fillSpireChest(level, chestPos, random);
    }

    /**
     * Builds a 13 by 9 walled yard (X within 6, Z within 4) with a tile inset, a magma hearth
     * under a campfire, workstation blocks, two chests and a first group of mobs.
     */
    private static void buildForge(ServerLevel level, BlockPos center, RandomSource random) {
        BlockState floor = ModBlocks.ABYSSAL_BRICKS.get().defaultBlockState();
        BlockState inset = ModBlocks.CRUCIBLE_TILES.get().defaultBlockState();

        for (int dx = -6; dx <= 6; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                BlockPos pos = center.offset(dx, 0, dz);
                set(level, pos.below(), floor);
                set(level, pos, Math.abs(dx) <= 3 && Math.abs(dz) <= 2 ? inset : floor);
                clearColumn(level, pos.above(), 6);
                boolean outerEdge = Math.abs(dx) == 6 || Math.abs(dz) == 4;
                // Walls run along every outer edge except a three-block doorway at Z = -4, X from
                // -1 to 1.
                if (outerEdge && (dz != -4 || Math.abs(dx) > 1)) {
                    for (int dy = 1; dy <= 3; dy++) {
                        // The middle course gets gaps at a 45% chance, except on the Z = 4 and Z =
                        // -4 edges where X is 5 or more either way, which always stay solid.
                        // Short-circuiting draws the random only for eligible cells, so changing
                        // this condition shifts every later seeded roll, chest loot included.
                        if (dy == 2 && (Math.abs(dx) < 5 || Math.abs(dz) < 4) && random.nextFloat() < 0.45F) {
                            continue;
                        }
                        set(level, pos.offset(0, dy, 0), floor);
                    }
                }
            }
        }
        set(level, center.below(), ModBlocks.CRUCIBLE_ANCHOR.get().defaultBlockState());

        // Five magma blocks along X one above the floor, with the campfire on the middle one.
        for (int dx = -2; dx <= 2; dx++) {
            set(level, center.offset(dx, 1, 0), Blocks.MAGMA_BLOCK.defaultBlockState());
        }
        set(level, center.offset(0, 2, 0), Blocks.CAMPFIRE.defaultBlockState());

        set(level, center.offset(-3, 1, 0), Blocks.BLAST_FURNACE.defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, Direction.EAST));
        set(level, center.offset(3, 1, 0), Blocks.ANVIL.defaultBlockState());
        set(level, center.offset(0, 1, 2), Blocks.CRYING_OBSIDIAN.defaultBlockState());
        set(level, center.offset(0, 2, 2), Blocks.END_ROD.defaultBlockState());

        // Both chests face south; the left one gets the standard roll and the right one the
        // premium roll.
        BlockPos leftChest = center.offset(-4, 1, -2);
        BlockPos rightChest = center.offset(4, 1, -2);
        set(level, leftChest, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH));
        set(level, rightChest, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH));
        fillForgeChest(level, leftChest, random, false);
        fillForgeChest(level, rightChest, random, true);

        // These mobs are placed with the level's shared random, so their spots do not follow the
        // seeded sequence.
        spawnSingleRiftsmith(level, center, 5.0D);
        spawnDeepStalkerPack(level, center, 2, 6.0D);
    }

    /**
     * Draws a five-wide arch across the facing direction: legs at lateral 2 either way rise three
     * blocks from origin, the lateral-1 shoulders sit two up and the keystone three up. With
     * origin one above the arena floor, legs reach floor + 3, shoulders sit at floor + 3 and the
     * keystone at floor + 4; nothing is cleared.
     */
    private static void buildRuinedArch(ServerLevel level, BlockPos origin, Direction facing, BlockState wall) {
        Direction right = facing.getClockWise();
        for (int lateral = -2; lateral <= 2; lateral++) {
            BlockPos foot = origin.relative(right, lateral);
            if (Math.abs(lateral) == 2) {
                set(level, foot, wall);
                set(level, foot.above(), wall);
                set(level, foot.above(2), wall);
            } else if (Math.abs(lateral) == 1) {
                set(level, foot.above(2), wall);
            } else {
                set(level, foot.above(3), wall);
            }
        }
    }

    /**
     * Same layout as the arena builder but with the chosen ACTIVE value and three blocks cleared
     * above each pylon instead of four; whatever stands in those spots is overwritten.
     */
    private static void rebuildPylons(ServerLevel level, BlockPos anchorPos, boolean active) {
        BlockState wall = ModBlocks.ABYSSAL_BRICKS.get().defaultBlockState();
        BlockState pylon = ModBlocks.RESONANCE_PYLON.get().defaultBlockState().setValue(ResonancePylonBlock.ACTIVE, active);
        for (BlockPos pylonTop : getPylonPositions(anchorPos)) {
            for (int dy = 0; dy < 3; dy++) {
                set(level, pylonTop.below(dy + 1), wall);
            }
            set(level, pylonTop, pylon);
            clearColumn(level, pylonTop.above(), 3);
        }
    }

    private static void placeArenaChest(ServerLevel level, BlockPos pos, Direction facing, RandomSource random) {
        set(level, pos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, facing));
        fillArenaChest(level, pos, random);
    }

    /**
     * Reads the chest block entity that setBlock just created; if it is not a chest entity nothing
     * is added. Rolls draw from the seeded random in a fixed order, so a given arena gets the same
     * loot as long as the same optional items are registered.
     */
    private static void fillArenaChest(ServerLevel level, BlockPos pos, RandomSource random) {
        if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity chest)) {
            return;
        }
        // Emptied first because addFixedLoot only fills empty slots.
        clearContainer(chest);
        addFixedLoot(chest, random, new ItemStack(ModItems.STALKER_FANG.get(), 1 + random.nextInt(2)));
        addFixedLoot(chest, random, new ItemStack(ModItems.RIFTSMITH_HEART.get(), 1 + random.nextInt(2)));
        if (random.nextFloat() < 0.45F) {
            addFixedLoot(chest, random, new ItemStack(ModItems.SUNDERED_SOUL.get()));
        }
        if (random.nextFloat() < 0.16F) {
            addFixedLoot(chest, random, new ItemStack(ModItems.OVERLORD_SIGIL.get()));
        }
        if (random.nextFloat() < 0.20F) {
            addOptionalLoot(chest, random, "apotheosis:gem_dust", 6, 14);
        }
        if (random.nextFloat() < 0.14F) {
            addOptionalLoot(chest, random, "apotheosis:rare_material", 1, 2);
        }
        if (random.nextFloat() < 0.09F) {
            addOptionalLoot(chest, random, "apotheosis:epic_material", 1, 1);
        }
        if (random.nextFloat() < 0.08F) {
            addOptionalLoot(chest, random, "allthemodium:allthemodium_ingot", 1, 2);
        }
        // Stack sizes are a base plus nextInt(n): 8 + nextInt(8) gives 8 to 15 obsidian.
        addFixedLoot(chest, random, new ItemStack(Blocks.OBSIDIAN, 8 + random.nextInt(8)));
        addFixedLoot(chest, random, new ItemStack(Blocks.CRYING_OBSIDIAN, 2 + random.nextInt(4)));
        addFixedLoot(chest, random, new ItemStack(Blocks.AMETHYST_BLOCK, 2 + random.nextInt(3)));
        addFixedLoot(chest, random, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:ender_pearl")), 2 + random.nextInt(4)));
        addFixedLoot(chest, random, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:experience_bottle")), 6 + random.nextInt(6)));
    }

    /**
     * Always a fang, echo shards, amethyst shards and a golden apple; the heart, lens and optional
     * items depend on chance rolls.
     */
    private static void fillReliquaryChest(ServerLevel level, BlockPos pos, RandomSource random) {
        if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity chest)) {
            return;
        }
        clearContainer(chest);
        addFixedLoot(chest, random, new ItemStack(ModItems.STALKER_FANG.get(), 1));
        if (random.nextFloat() < 0.55F) {
            addFixedLoot(chest, random, new ItemStack(ModItems.RIFTSMITH_HEART.get(), 1));
        }
        if (random.nextFloat() < 0.25F) {
            addFixedLoot(chest, random, new ItemStack(ModItems.APPRAISER_LENS.get()));
        }
        if (random.nextFloat() < 0.30F) {
            addOptionalLoot(chest, random, "apotheosis:gem_dust", 3, 8);
        }
        if (random.nextFloat() < 0.08F) {
            addOptionalLoot(chest, random, "apotheosis:sigil_of_socketing", 1, 1);
        }
        addFixedLoot(chest, random, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:echo_shard")), 1 + random.nextInt(2)));
        addFixedLoot(chest, random, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:amethyst_shard")), 8 + random.nextInt(8)));
        addFixedLoot(chest, random, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:golden_apple")), 1));
    }

    /**
     * Always a sundered soul and one or two ender eyes, plus chance rolls for optional items.
     */
    private static void fillReliquaryCache(ServerLevel level, BlockPos pos, RandomSource random) {
        if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity chest)) {
            return;
        }
        clearContainer(chest);
        addFixedLoot(chest, random, new ItemStack(ModItems.SUNDERED_SOUL.get()));
        if (random.nextFloat() < 0.35F) {
            addOptionalLoot(chest, random, "apotheosis:gem_fused_slate", 1, 1);
        }
        if (random.nextFloat() < 0.20F) {
            addOptionalLoot(chest, random, "apotheosis:rare_material", 1, 2);
        }
        if (random.nextFloat() < 0.10F) {
            addOptionalLoot(chest, random, "allthemodium:vibranium_ingot", 1, 1);
        }
        addFixedLoot(chest, random, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:ender_eye")), 1 + random.nextInt(2)));
    }

    /**
     * Always an appraiser lens, amethyst clusters and crying obsidian; the rest depends on chance
     * rolls.
     */
    private static void fillSpireChest(ServerLevel level, BlockPos pos, RandomSource random) {
        if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity chest)) {
            return;
        }
        clearContainer(chest);
        addFixedLoot(chest, random, new ItemStack(ModItems.APPRAISER_LENS.get()));
        addFixedLoot(chest, random, new ItemStack(Blocks.AMETHYST_CLUSTER, 1 + random.nextInt(2)));
        if (random.nextFloat() < 0.35F) {
            addOptionalLoot(chest, random, "apotheosis:gem_dust", 4, 10);
        }
        if (random.nextFloat() < 0.16F) {
            addOptionalLoot(chest, random, "apotheosis:sigil_of_socketing", 1, 1);
        }
        if (random.nextFloat() < 0.12F) {
            addOptionalLoot(chest, random, "minecraft:ender_pearl", 2, 5);
        }
        if (random.nextFloat() < 0.10F) {
            addOptionalLoot(chest, random, "allthemodium:allthemodium_nugget", 2, 4);
        }
        addFixedLoot(chest, random, new ItemStack(Blocks.CRYING_OBSIDIAN, 2 + random.nextInt(3)));
    }

    /**
     * The premium flag adds a second heart and gates two extra rolls; because premium is tested
     * first, the standard chest draws no random numbers for those rolls.
     */
    private static void fillForgeChest(ServerLevel level, BlockPos pos, RandomSource random, boolean premium) {
        if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity chest)) {
            return;
        }
        clearContainer(chest);
        addFixedLoot(chest, random, new ItemStack(ModItems.RIFTSMITH_HEART.get(), 1 + (premium ? 1 : 0)));
        addFixedLoot(chest, random, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:netherite_scrap")), 1 + random.nextInt(2)));
        addFixedLoot(chest, random, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:blaze_rod")), 3 + random.nextInt(3)));
        if (premium && random.nextFloat() < 0.24F) {
            addOptionalLoot(chest, random, "apotheosis:epic_material", 1, 1);
        }
        if (premium && random.nextFloat() < 0.12F) {
            addOptionalLoot(chest, random, "apotheosis:sigil_of_enhancement", 1, 1);
        }
        if (random.nextFloat() < 0.08F) {
            addOptionalLoot(chest, random, "mekanism:alloy_reinforced", 2, 4);
        }
        if (random.nextFloat() < 0.08F) {
            addOptionalLoot(chest, random, "powah:crystal_blazing", 1, 2);
        }
    }

    // Adds the item only when another mod has registered it
    private static void addOptionalLoot(Container container, RandomSource random, String itemId, int min, int max) {
        Optional<Item> item = BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(itemId));
        // Count is min + nextInt(max - min + 1): 6 and 14 give 6 to 14, and equal bounds give
        // exactly min. An absent item draws no random numbers, so later rolls from the same random
        // come out differently depending on which items are registered.
        item.ifPresent(value -> addFixedLoot(container, random, new ItemStack(value, min + random.nextInt(Math.max(1, max - min + 1)))));
    }

    // Tries a few random slots; the stack is dropped if none of them is free
    private static void addFixedLoot(Container container, RandomSource random, ItemStack stack) {
        if (stack.isEmpty()) {
            return;
        }
        // Each try draws a slot from the random, so the number of collisions also shifts later
        // rolls. The container needs at least one slot, since nextInt requires a positive bound;
        // an empty stack returns before any draw.
        for (int tries = 0; tries < 12; tries++) {
            int slot = random.nextInt(container.getContainerSize());
            if (container.getItem(slot).isEmpty()) {
                container.setItem(slot, stack);
                return;
            }
        }
    }

    private static void clearContainer(Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            container.setItem(i, ItemStack.EMPTY);
        }
    }

    /**
     * Sets height blocks to air from start upward; a height of 0 clears nothing.
     */
    private static void clearColumn(ServerLevel level, BlockPos start, int height) {
        for (int dy = 0; dy < height; dy++) {
            set(level, start.offset(0, dy, 0), Blocks.AIR.defaultBlockState());
        }
    }

    private static void set(ServerLevel level, BlockPos pos, BlockState state) {
        // UPDATE_ALL notifies neighbouring blocks and sends the change to clients for every block
        // placed.
        level.setBlock(pos, state, Block.UPDATE_ALL);
    }

    /**
     * Counts pylon slots whose block directly below is abyssal bricks; the pylon block itself is
     * not checked.
     */
    private static int countArenaPylonFootings(Level level, BlockPos anchorPos) {
        int count = 0;
        for (BlockPos pylonPos : getPylonPositions(anchorPos)) {
            if (level.getBlockState(pylonPos.below()).is(ModBlocks.ABYSSAL_BRICKS.get())) {
                count++;
            }
        }
        return count;
    }

    private static LandmarkType classifyNearbyLandmark(ServerLevel level, BlockPos playerPos) {
        int regionX = Math.floorDiv(playerPos.getX(), REGION_SIZE);
        int regionZ = Math.floorDiv(playerPos.getZ(), REGION_SIZE);
        double bestDistance = Double.MAX_VALUE;
        LandmarkType closest = LandmarkType.WASTES;

        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                int currentRegionX = regionX + dx;
                int currentRegionZ = regionZ + dz;
                LandmarkCandidate arena = candidate(playerPos, pickStructureCenter(level, currentRegionX, currentRegionZ,
                    createRandom(level, currentRegionX, currentRegionZ, ARENA_SALT), 96, 96), LandmarkType.ARENA);
                LandmarkCandidate reliquaryA = candidate(playerPos, pickStructureCenter(level, currentRegionX, currentRegionZ,
                    createRandom(level, currentRegionX, currentRegionZ, RELIQUARY_SALT), 72, 72), LandmarkType.RELIQUARY);
                LandmarkCandidate reliquaryB = candidate(playerPos, pickStructureCenter(level, currentRegionX, currentRegionZ,
                    createRandom(level, currentRegionX, currentRegionZ, RELIQUARY_SALT + 31L), 112, 112), LandmarkType.RELIQUARY);
                LandmarkCandidate spire = candidate(playerPos, pickStructureCenter(level, currentRegionX, currentRegionZ,
                    createRandom(level, currentRegionX, currentRegionZ, SPIRE_SALT), 176, 144), LandmarkType.SPIRE);
                LandmarkCandidate forge = candidate(playerPos, pickStructureCenter(level, currentRegionX, currentRegionZ,
                    createRandom(level, currentRegionX, currentRegionZ, FORGE_SALT), 280, 208), LandmarkType.FORGE);

                for (LandmarkCandidate candidate : List.of(arena, reliquaryA, reliquaryB, spire, forge)) {
                    if (candidate.distanceSq < bestDistance) {
                        bestDistance = candidate.distanceSq;
                        closest = candidate.type;
                    }
                }
            }
        }

        // Anything farther than 160 blocks, or no valid candidate at all, counts as wastes.
        // Example: a spire 150 blocks away beats a forge 170 away; with only the forge, the result
        // is WASTES.
        return bestDistance <= 160.0D * 160.0D ? closest : LandmarkType.WASTES;
    }

    private static LandmarkCandidate candidate(BlockPos playerPos, BlockPos structurePos, LandmarkType type) {
        return new LandmarkCandidate(type, distanceSq(playerPos, structurePos));
    }

    private static double distanceSq(BlockPos a, BlockPos b) {
        // A null structure position from pickStructureCenter becomes infinitely far, so it can
        // never be chosen.
        return a == null || b == null ? Double.MAX_VALUE : a.distSqr(b);
    }

    /**
     * Places count mobs evenly around a ring; a mob that fails to create is skipped, leaving its
     * ring slot empty.
     */
    private static void spawnVoidforgedPack(ServerLevel level, BlockPos around, int count, double radius) {
        for (int i = 0; i < count; i++) {
            VoidforgedEntity mob = ModEntities.VOIDFORGED.get().create(level);
            if (mob == null) {
                continue;
            }
            BlockPos spawn = ringSpawn(level, around, radius, i, count, level.random);
            // ringSpawn gives the first free block above the surface; the mob goes one block above
            // that, centered on the block, with a random yaw.
            mob.moveTo(spawn.getX() + 0.5D, spawn.getY() + 1.0D, spawn.getZ() + 0.5D, level.random.nextFloat() * 360.0F, 0.0F);
            level.addFreshEntity(mob);
        }
    }

    private static void spawnDeepStalkerPack(ServerLevel level, BlockPos around, int count, double radius) {
        for (int i = 0; i < count; i++) {
            DeepStalkerEntity mob = ModEntities.DEEP_STALKER.get().create(level);
            if (mob == null) {
                continue;
            }
            BlockPos spawn = ringSpawn(level, around, radius, i, count, level.random);
            mob.moveTo(spawn.getX() + 0.5D, spawn.getY() + 1.0D, spawn.getZ() + 0.5D, level.random.nextFloat() * 360.0F, 0.0F);
            level.addFreshEntity(mob);
        }
    }

    private static void spawnSingleRiftsmith(ServerLevel level, BlockPos around, double radius) {
        RiftsmithEntity mob = ModEntities.RIFTSMITH.get().create(level);
        if (mob == null) {
            return;
        }
        BlockPos spawn = ringSpawn(level, around, radius, 0, 1, level.random);
        mob.moveTo(spawn.getX() + 0.5D, spawn.getY() + 1.0D, spawn.getZ() + 0.5D, level.random.nextFloat() * 360.0F, 0.0F);
        level.addFreshEntity(mob);
    }

    // Spreads spawns evenly around a circle with a little angular jitter
    private static BlockPos ringSpawn(ServerLevel level, BlockPos origin, double radius, int index, int total, RandomSource random) {
        // The angle step is 2π / total plus up to 0.4 radians of jitter, and max(1, total) guards
        // a total of 0. Example: total 2, radius 8, index 1 gives an angle from π to π + 0.4, so
        // the x offset rounds to -8 or -7 and the z offset to 0 through -3.
        double angle = ((Math.PI * 2.0D) / Math.max(1, total)) * index + random.nextDouble() * 0.4D;
        int x = origin.getX() + (int) Math.round(Math.cos(angle) * radius);
        int z = origin.getZ() + (int) Math.round(Math.sin(angle) * radius);
        // Height is read at the target column, so on uneven ground each mob gets its own Y.
        int y = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
        return new BlockPos(x, y, z);
    }

    /**
     * Kinds a player's surroundings can be classed as; WASTES means no planned landmark within 160
     * blocks.
     */
    private enum LandmarkType {
        ARENA,
        RELIQUARY,
        SPIRE,
        FORGE,
        WASTES
    }

    /**
     * One planned landmark with its squared distance from the player; Double.MAX_VALUE marks a
     * rejected position.
     */
    private record LandmarkCandidate(LandmarkType type, double distanceSq) {
    }
}
