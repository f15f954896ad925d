/*
 * Runs stage-tiered farming lines on the server. Every 20 game ticks, each collector near a player
 * scans a box around itself for lit growbeds, relays, fluid and containers. It gains progress from
 * a score of those counts, and at 100 progress delivers products into the nearest container with
 * room. Mode, focus, infusion, progress and cycles live in per-level CultivationProgressData saved
 * data, while LAST_RUN only holds run times in memory. The tuner and growbed methods are
 * right-click handlers that return false when the item or block is not theirs.
 */
package net.bribetro.progressivedimensions.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bribetro.progressivedimensions.block.StageGrowbedBlock;
import net.bribetro.progressivedimensions.block.StagePlantBlock;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;

public final class CultivationAutomationHelper {
    /**
     * This is the saved-data file name; renaming it leaves existing progress unread.
     */
    private static final String DATA_NAME = "progressive_dimensions_cultivation";
    /**
     * Indexed by each collector's stored mode: 0 Balanced, 1 Bloom, 2 Fragment, 3 Keysmith,
     * matching the switch in deliver.
     */
    private static final String[] MODES = {"Balanced", "Bloom", "Fragment", "Keysmith"};
    /**
     * Indexed by stored focus: 0 Harvest, 1 Synthesis, 2 Keys. deliver's bonus gives a catalyst
     * for 1, a fragment for 2 and plant material otherwise.
     */
    private static final String[] FOCUSES = {"Harvest", "Synthesis", "Keys"};
    /**
     * Collectors run only on game times divisible by 20, once a second at 20 ticks per second.
     */
    private static final int RUN_INTERVAL = 20;
    /**
     * The progress needed for each delivered cycle, also shown as the denominator in the tuner
     * report.
     */
    private static final int CYCLE_COST = 100;
    /**
     * The fewest relays a line needs before lineProblem lets it run.
     */
    private static final int MIN_RELAYS = 2;
    /**
     * The corners of the 12, 6, 12 box lie √324 = 18 blocks out, so the 16-block distance check in
     * findCollectors trims them.
     */
    private static final int SEARCH_RADIUS = 12;
    private static final int SEARCH_HEIGHT = 6;
    /**
     * scanLine's box spans 13 × 5 × 13 = 845 blocks, the collector's own position included.
     */
    private static final int LINE_RADIUS = 6;
    private static final int LINE_HEIGHT = 2;
    // Per dimension: collector position -> game time of its last run, so a collector near several players runs once.
    private static final Map<ResourceKey<Level>, Map<Long, Long>> LAST_RUN = new HashMap<>();

    private CultivationAutomationHelper() {}

    /**
     * The block counts from scanLine plus the collector's stored settings and progress, used for
     * reports, scoring and lineProblem.
     */
    public record CollectorSnapshot(BlockPos pos, int stage, int mode, int focus, int infusion, int progress, int cycles, int growbeds, int relays, int plants, int chests, boolean fluid, boolean routeOpen) {
    }

    /**
     * Returns at once unless game time is a multiple of RUN_INTERVAL, so the scan below runs one
     * tick in 20.
     */
    public static void tickAroundPlayer(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        long time = level.getGameTime();
        if (time % RUN_INTERVAL != 0) return;
        Map<Long, Long> lastRun = LAST_RUN.computeIfAbsent(level.dimension(), key -> new HashMap<>());
        for (BlockPos pos : findCollectors(level, player.blockPosition())) {
            Long previous = lastRun.get(pos.asLong());
            // Example: two players near the same collector at time 400. The first marks 400 and
            // runs it, the second sees 400 and skips it.
            if (previous != null && previous == time) continue;
            lastRun.put(pos.asLong(), time);
            runCollector(level, pos);
        }
    }

    /**
     * Only in-memory run times are dropped; saved settings and progress stay.
     */
    public static void clearRuntimeStateForLevel(ResourceKey<Level> dimension) {
        LAST_RUN.remove(dimension);
    }

    /**
     * Forgets both the saved entry for pos and its last-run time. The map is missing if no
     * collector has run in that dimension yet.
     */
    public static void clearCollectorState(ServerLevel level, BlockPos pos) {
        getData(level).clearEntry(pos);
        Map<Long, Long> lastRun = LAST_RUN.get(level.dimension());
        if (lastRun != null) lastRun.remove(pos.asLong());
    }

    /**
     * Picks the nearest collector that findCollectors sees, with the first one found winning ties,
     * or returns null when there is none.
     */
    public static CollectorSnapshot buildSnapshot(ServerLevel level, BlockPos near) {
        BlockPos nearest = null;
        for (BlockPos pos : findCollectors(level, near)) {
            if (nearest == null || pos.distSqr(near) < nearest.distSqr(near)) nearest = pos;
        }
        return nearest == null ? null : buildSnapshotAt(level, nearest);
    }

    /**
     * Returns null when the block at pos is not a collector.
     */
    public static CollectorSnapshot buildSnapshotAt(ServerLevel level, BlockPos pos) {
        int stage = collectorStage(level.getBlockState(pos).getBlock());
        if (stage == 0) return null;
        return scanLine(level, pos, stage, null);
    }

    /**
     * Sneaking cycles the focus, otherwise the mode. The line is then rescanned for the report,
     * and lineProblem picks the green or red status line.
     */
    public static boolean tryTuneCollector(ServerLevel level, BlockPos pos, Block block, ItemStack held, ServerPlayer player) {
        if (!held.is(ModItems.CULTIVATION_TUNER.get())) return false;
        int stage = collectorStage(block);
        if (stage == 0) return false;
        CultivationProgressData data = getData(level);
        if (player.isShiftKeyDown()) {
            int focus = data.cycleFocus(pos);
            player.sendSystemMessage(Component.literal("収集機フォーカスを " + FOCUSES[focus] + " に切り替えました。").withStyle(ChatFormatting.AQUA));
        } else {
            int mode = data.cycleMode(pos);
            player.sendSystemMessage(Component.literal("収集機モードを " + MODES[mode] + " に切り替えました。").withStyle(ChatFormatting.AQUA));
        }
        // Scanned after cycling, so line.mode() and line.focus() already hold the new index.
        CollectorSnapshot line = scanLine(level, pos, stage, null);
        player.sendSystemMessage(Component.literal("モード " + MODES[line.mode()] + " / フォーカス " + FOCUSES[line.focus()]
                + " / 成長床 " + line.growbeds() + " / 中継器 " + line.relays() + " / 流体 " + (line.fluid() ? "あり" : "なし")
                + " / 出力箱 " + line.chests() + " / 進捗 " + line.progress() + "/" + CYCLE_COST + " / 完了 " + line.cycles() + " 回").withStyle(ChatFormatting.GRAY));
        String problem = lineProblem(line);
        player.sendSystemMessage(problem == null
                ? Component.literal("ラインは稼働中です。").withStyle(ChatFormatting.GREEN)
                : Component.literal("ライン停止中: " + problem).withStyle(ChatFormatting.RED));
        level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 0.7F, 1.2F);
        return true;
    }

    /**
     * Lights an unlit growbed when the player holds its stage's plant material or plant item,
     * using one unless in creative. Lit beds, other blocks and other items return false and change
     * nothing.
     */
    public static boolean tryUseGrowbed(ServerLevel level, BlockPos pos, Block block, ItemStack held, ServerPlayer player) {
        if (!(block instanceof StageGrowbedBlock growbed)) return false;
        int stage = growbed.getStage();
        BlockState state = level.getBlockState(pos);
        // && binds tighter than ||, so the use is refused when the bed is lit or the item is
        // neither the material nor the plant.
        if (state.getValue(StageGrowbedBlock.ACTIVE) || !held.is(plantMaterial(stage)) && !held.is(plantItem(stage))) return false;
        // Flags: update neighbours and notify clients
        level.setBlock(pos, state.setValue(StageGrowbedBlock.ACTIVE, true), Block.UPDATE_ALL);
        // instabuild is the creative flag, so only other players use up the item.
        if (!player.getAbilities().instabuild) held.shrink(1);
        level.sendParticles(ParticleTypes.HAPPY_VILLAGER, pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D, 12, 0.4D, 0.2D, 0.4D, 0.01D);
        level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.BLOCKS, 0.9F, 1.0F);
        player.sendSystemMessage(Component.literal("成長床が点灯しました。近くの収集機ラインに組み込まれます。").withStyle(ChatFormatting.GREEN));
        return true;
    }

    // One run of a collector: progress by the Tuner's score, and a finished cycle put into the nearest container with room.
    private static void runCollector(ServerLevel level, BlockPos pos) {
        // The block is read again, so a position that no longer holds a collector is skipped.
        int stage = collectorStage(level.getBlockState(pos).getBlock());
        if (stage == 0) return;
        List<BlockPos> containers = new ArrayList<>();
        CollectorSnapshot line = scanLine(level, pos, stage, containers);
        if (lineProblem(line) != null) return;
        CultivationProgressData data = getData(level);
        // The gain is a tenth of the score, at least 1. Example: 2 growbeds, 2 relays, fluid,
        // infusion 0 and 1 chest give 20 + 16 + 18 + 0 + 6 = 60, so 6 per run and 17 runs to reach
        // 100.
        int progress = data.addProgress(pos, Math.max(1, score(line) / 10));
        // At or above 100, progress stays until a delivery succeeds.
        if (progress < CYCLE_COST) return;
        containers.sort((a, b) -> Double.compare(a.distSqr(pos), b.distSqr(pos)));
        for (BlockPos containerPos : containers) {
            // A container that cannot take every product is skipped for the next nearest. If none
            // accepts, progress stays and the next run tries again.
            if (level.getBlockEntity(containerPos) instanceof Container container && deliver(container, stage, line.mode(), line.focus(), line.cycles())) {
                data.consumeProgress(pos, CYCLE_COST);
                // The particle depends on the stage: end rod for 1, flame for 2, snowflake
                // otherwise, shown above the receiving container.
                level.sendParticles(stage == 1 ? ParticleTypes.END_ROD : stage == 2 ? ParticleTypes.FLAME : ParticleTypes.SNOWFLAKE,
                        containerPos.getX() + 0.5D, containerPos.getY() + 1.0D, containerPos.getZ() + 0.5D, 8, 0.3D, 0.2D, 0.3D, 0.01D);
                return;
            }
        }
    }

    // Mode: Balanced rotates plant material / fragment / catalyst, Bloom gives 2 plant materials, Fragment a fragment,
    // Keysmith turns a fragment + catalyst from the container into a ruin key (a fragment when they are missing).
    // Focus: every third cycle adds one plant material (Harvest), catalyst (Synthesis) or fragment (Keys).
    private static boolean deliver(Container container, int stage, int mode, int focus, int cycles) {
        // Works on copies, so a failed insert leaves the real container untouched; only full
        // success writes back.
        ItemStack[] slots = new ItemStack[container.getContainerSize()];
        for (int i = 0; i < slots.length; i++) slots[i] = container.getItem(i).copy();
        List<ItemStack> products = new ArrayList<>();
        switch (mode) {
            case 1 -> products.add(new ItemStack(plantMaterial(stage), 2));
            case 2 -> products.add(new ItemStack(fragment(stage)));
            case 3 -> {
                int fragmentSlot = find(slots, fragment(stage));
                int catalystSlot = find(slots, catalyst(stage));
                // Keysmith takes its inputs from the copies, so they are only spent when every
                // product fits.
                if (fragmentSlot >= 0 && catalystSlot >= 0) {
                    slots[fragmentSlot].shrink(1);
                    slots[catalystSlot].shrink(1);
                    products.add(new ItemStack(key(stage)));
                } else {
                    products.add(new ItemStack(fragment(stage)));
                }
            }
            // Balanced picks by cycles mod 3: 0 gives plant material, 1 a fragment, 2 a catalyst.
            default -> products.add(new ItemStack(cycles % 3 == 0 ? plantMaterial(stage) : cycles % 3 == 1 ? fragment(stage) : catalyst(stage)));
        }
        // Example: Balanced with focus Keys at cycle 5 gives a catalyst and a bonus fragment.
        if (cycles % 3 == 2) {
            products.add(new ItemStack(focus == 1 ? catalyst(stage) : focus == 2 ? fragment(stage) : plantMaterial(stage)));
        }
        for (ItemStack product : products) {
            if (!insert(slots, product)) return false;
        }
        // Every slot is written back, including the Keysmith inputs it used up.
        for (int i = 0; i < slots.length; i++) container.setItem(i, slots[i]);
        return true;
    }

    private static int find(ItemStack[] slots, Item item) {
        for (int i = 0; i < slots.length; i++) if (slots[i].is(item)) return i;
        return -1;
    }

    /**
     * Tops up matching stacks first, then puts the whole remainder into the first empty slot. It
     * returns false if anything is left; the copies may already be changed, and deliver then
     * discards them.
     */
    private static boolean insert(ItemStack[] slots, ItemStack stack) {
        ItemStack rest = stack.copy();
        for (int i = 0; i < slots.length && !rest.isEmpty(); i++) {
            // Stacks merge only when their item and data components both match.
            if (slots[i].isEmpty() || !ItemStack.isSameItemSameComponents(slots[i], rest)) continue;
            int moved = Math.min(rest.getCount(), slots[i].getMaxStackSize() - slots[i].getCount());
            if (moved > 0) {
                slots[i].grow(moved);
                rest.shrink(moved);
            }
        }
        for (int i = 0; i < slots.length && !rest.isEmpty(); i++) {
            if (slots[i].isEmpty()) {
                slots[i] = rest;
                rest = ItemStack.EMPTY;
            }
        }
        return rest.isEmpty();
    }

    // Counts the line around a collector: active growbeds, relays and plants of its stage, its fluid and the containers.
    private static CollectorSnapshot scanLine(ServerLevel level, BlockPos pos, int stage, List<BlockPos> containersOut) {
        // containersOut is null when only counts are needed.
        int growbeds = 0, relays = 0, plants = 0, chests = 0;
        boolean fluid = false;
        Block relay = relayBlock(stage);
        Block fluidBlock = fluidBlock(stage);
        for (int dx = -LINE_RADIUS; dx <= LINE_RADIUS; dx++) for (int dy = -LINE_HEIGHT; dy <= LINE_HEIGHT; dy++) for (int dz = -LINE_RADIUS; dz <= LINE_RADIUS; dz++) {
            BlockPos scan = pos.offset(dx, dy, dz);
            BlockState state = level.getBlockState(scan);
            Block block = state.getBlock();
            if (block instanceof StageGrowbedBlock growbed) {
                if (growbed.getStage() == stage && state.getValue(StageGrowbedBlock.ACTIVE)) growbeds++;
            } else if (block instanceof StagePlantBlock plant) {
                // ordinal() + 1 maps the first plant-stage constant to stage 1.
                if (plant.getPlantStage().ordinal() + 1 == stage) plants++;
            } else if (block == relay) {
                relays++;
            } else if (block == fluidBlock) {
                // Only the presence of fluid matters, not how much.
                fluid = true;
            } else if (level.getBlockEntity(scan) instanceof Container) {
                chests++;
                if (containersOut != null) containersOut.add(scan);
            }
        }
        CultivationProgressData data = getData(level);
        return new CollectorSnapshot(pos, stage, data.getMode(pos), data.getFocus(pos), data.getInfusion(pos), data.getProgress(pos), data.getCycles(pos),
                growbeds, relays, plants, chests, fluid, data.isRouteOpened(pos));
    }

    // Same factors and weights as the Tuner's automation score.
    private static int score(CollectorSnapshot line) {
        // Capped at 100. Example: 5 growbeds, 4 relays, fluid, infusion 1 and 2 chests give 50 +
        // 32 + 18 + 8 + 12 = 120, capped to 100, the largest gain of 10 per run.
        return Math.min(100, line.growbeds() * 10 + line.relays() * 8 + (line.fluid() ? 18 : 0) + line.infusion() * 8 + line.chests() * 6);
    }

    /**
     * Checks in a fixed order and reports only the first failure. null means the line may run.
     */
    private static String lineProblem(CollectorSnapshot line) {
        if (line.growbeds() == 0) return "同じ段階の点灯した成長床がありません。";
        if (line.relays() < MIN_RELAYS) return "中継器が足りません (" + MIN_RELAYS + " 個以上)。";
        if (!line.fluid()) return "対応する流体が近くにありません。";
        if (line.chests() == 0) return "出力用の箱が近くにありません。";
        return null;
    }

    /**
     * Collects every collector in the 25 × 13 × 25 box around center that lies within 16 blocks.
     */
    private static List<BlockPos> findCollectors(ServerLevel level, BlockPos center) {
        List<BlockPos> found = new ArrayList<>();
        for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) for (int dy = -SEARCH_HEIGHT; dy <= SEARCH_HEIGHT; dy++) for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
            BlockPos scan = center.offset(dx, dy, dz);
            if (collectorStage(level.getBlockState(scan).getBlock()) != 0 && scan.distSqr(center) <= 16.0D * 16.0D) found.add(scan);
        }
        return found;
    }

    /**
     * 0 means the block is not a collector. The helpers below treat any stage other than 1 or 2 as
     * stage 3.
     */
    private static int collectorStage(Block block) {
        if (block == ModBlocks.LUMEN_COLLECTOR.get()) return 1;
        if (block == ModBlocks.EMBER_COLLECTOR.get()) return 2;
        if (block == ModBlocks.FROST_COLLECTOR.get()) return 3;
        return 0;
    }

    private static Block relayBlock(int stage) {
        return stage == 1 ? ModBlocks.LUMEN_RELAY.get() : stage == 2 ? ModBlocks.EMBER_RELAY.get() : ModBlocks.FROST_RELAY.get();
    }

    private static Block fluidBlock(int stage) {
        return stage == 1 ? ModBlocks.LUMEN_SPRING.get() : stage == 2 ? ModBlocks.EMBER_RESIN.get() : ModBlocks.FROST_BRINE.get();
    }

    private static Item plantItem(int stage) {
        return stage == 1 ? ModItems.LUMEN_BLOSSOM_ITEM.get() : stage == 2 ? ModItems.EMBER_FUNGUS_ITEM.get() : ModItems.FROSTBLOOM_ITEM.get();
    }

    private static Item plantMaterial(int stage) {
        return stage == 1 ? ModItems.LUMEN_PETAL.get() : stage == 2 ? ModItems.EMBER_SPORE.get() : ModItems.FROST_POLLEN.get();
    }

    private static Item fragment(int stage) {
        return stage == 1 ? ModItems.LUMEN_ARCHIVE_FRAGMENT.get() : stage == 2 ? ModItems.EMBER_VAULT_FRAGMENT.get() : ModItems.FROST_RELIQUARY_FRAGMENT.get();
    }

    // The stage's cross-bred material serves as its key catalyst.
    private static Item catalyst(int stage) {
        return stage == 1 ? ModItems.DAWNSPORE_CLUSTER.get() : stage == 2 ? ModItems.CINDERFROST_BULB.get() : ModItems.AURORA_PETAL.get();
    }

    private static Item key(int stage) {
        return stage == 1 ? ModItems.LUMEN_ARCHIVE_KEY.get() : stage == 2 ? ModItems.EMBER_VAULT_KEY.get() : ModItems.FROST_RELIQUARY_KEY.get();
    }

    /**
     * Loads or creates the level's data under DATA_NAME, so each dimension keeps its own settings
     * and progress.
     */
    private static CultivationProgressData getData(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(new SavedData.Factory<>(CultivationProgressData::create, CultivationProgressData::load), DATA_NAME);
    }
}
