/*
 * Builds the same hand-placed Lumen line before each test on a dedicated server, then drives it by
 * right-clicking items onto its blocks and ticking the game. State is read three ways: from the
 * snapshot that CultivationAutomationHelper.buildSnapshotAt builds at the collector, from the
 * player's chat, and from the chest's contents. The tests cover when the line runs, tuner mode and
 * focus cycling with key crafting, and opening the relic route and clearing it again.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.bribetro.progressivedimensions.block.StageGrowbedBlock;
import net.bribetro.progressivedimensions.entity.ArchiveSentinelMiniBossEntity;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.bribetro.progressivedimensions.world.CultivationAutomationHelper;
import net.bribetro.progressivedimensions.world.CultivationAutomationHelper.CollectorSnapshot;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/**
 * A Lumen line set by hand high above Stage 1, inside the chunk the player stands in (which the stage's terrain pass leaves alone):
 * collector, growbed, two relays, spring one block lower, chest on top.
 */
class CultivationLineTest {
    /**
     * Every other part is placed relative to this block: the growbed 2 blocks along +x, the spring
     * 2 along -x and one lower, relays 2 along ±z, and the chest directly above.
     */
    private final BlockPos collector = new BlockPos(8, 220, 8);
    private final BlockPos bed = collector.offset(2, 0, 0);
    private final BlockPos spring = collector.offset(-2, -1, 0);
    private ServerPlayer player;
    private ServerLevel level;
    private ChestBlockEntity chest;

    @BeforeEach
    void buildLine() {
        Launcher.start(Dist.DEDICATED_SERVER);
        player = Launcher.addPlayer("Farmer", 4);
        Launcher.runCommand(player, "pdim enter1");
        level = player.serverLevel();
        // The player stands on a single stone block at y 219, three blocks from the collector in
        // both x and z.
        player.teleportTo(level, 11.5D, 220.0D, 11.5D, 0.0F, 0.0F);
        level.setBlockAndUpdate(new BlockPos(11, 219, 11), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(collector, ModBlocks.LUMEN_COLLECTOR.get().defaultBlockState());
        level.setBlockAndUpdate(bed, ModBlocks.LUMEN_GROWBED.get().defaultBlockState());
        level.setBlockAndUpdate(collector.offset(0, 0, -2), ModBlocks.LUMEN_RELAY.get().defaultBlockState());
        level.setBlockAndUpdate(collector.offset(0, 0, 2), ModBlocks.LUMEN_RELAY.get().defaultBlockState());
        level.setBlockAndUpdate(spring, ModBlocks.LUMEN_SPRING.get().defaultBlockState());
        level.setBlockAndUpdate(collector.above(), Blocks.CHEST.defaultBlockState());
        // The cast assumes the chest's block entity exists as soon as the block is set.
        chest = (ChestBlockEntity) level.getBlockEntity(collector.above());
    }

    /**
     * Each use puts a new single-item stack in the main hand and right-clicks the block's top
     * face, so a consumed item leaves the hand empty.
     */
    private void use(Item item, BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        Launcher.rightClickBlock(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
    }

    private CollectorSnapshot line() {
        return CultivationAutomationHelper.buildSnapshotAt(level, collector);
    }

    /**
     * Counts back from the newest chat line: 1 is the latest and 3 is the third latest.
     */
    private String said(int back) {
        return player.chat.get(player.chat.size() - back).getString();
    }

    private int inChest(Item item) {
        int count = 0;
        // Adds up the counts of every slot holding the item, so split stacks are counted too.
        for (int i = 0; i < chest.getContainerSize(); i++) count += chest.getItem(i).is(item) ? chest.getItem(i).getCount() : 0;
        return count;
    }

    @Test
    void lineRunsOnlyWithLitGrowbedAndFluidAndPutsItsProductInTheChest() {
        Launcher.tick(60);
        // With an unlit growbed, sixty ticks leave the line without any progress.
        assertEquals(0, line().progress());

        // An Ember spore does not light the Lumen growbed; a Lumen petal does and is consumed.
        use(ModItems.EMBER_SPORE.get(), bed);
        assertFalse(level.getBlockState(bed).getValue(StageGrowbedBlock.ACTIVE));
        use(ModItems.LUMEN_PETAL.get(), bed);
        assertTrue(level.getBlockState(bed).getValue(StageGrowbedBlock.ACTIVE));
        assertTrue(player.getMainHandItem().isEmpty());

        // With the spring removed, the lit line still makes no progress.
        level.setBlockAndUpdate(spring, Blocks.AIR.defaultBlockState());
        Launcher.tick(60);
        assertEquals(0, line().progress());

        level.setBlockAndUpdate(spring, ModBlocks.LUMEN_SPRING.get().defaultBlockState());
        // With the spring back, 440 ticks finish exactly one cycle, and its petal lands in the
        // chest.
        Launcher.tick(440);
        assertEquals(1, line().cycles());
        assertEquals(1, inChest(ModItems.LUMEN_PETAL.get()));
    }

    @Test
    void tunerCyclesModeAndFocusAndKeysmithTurnsFragmentAndCatalystIntoAKey() {
        use(ModItems.CULTIVATION_TUNER.get(), collector);
        assertEquals("収集機モードを Bloom に切り替えました。", said(3));
        // The status line reports 0 growbeds while the only bed is still unlit, along with both
        // relays, the spring and the chest.
        assertTrue(said(2).contains("成長床 0 / 中継器 2 / 流体 あり / 出力箱 1"), said(2));
        assertTrue(said(1).startsWith("ライン停止中"));
        // Sneaking makes the tuner switch the focus instead of the mode.
        player.setShiftKeyDown(true);
        use(ModItems.CULTIVATION_TUNER.get(), collector);
        assertEquals("収集機フォーカスを Synthesis に切り替えました。", said(3));
        player.setShiftKeyDown(false);
        use(ModItems.CULTIVATION_TUNER.get(), collector);
        use(ModItems.CULTIVATION_TUNER.get(), collector);
        // Three plain uses leave mode 3, and the one sneaking use leaves focus 1.
        assertEquals(3, line().mode());
        assertEquals(1, line().focus());

        use(ModItems.LUMEN_PETAL.get(), bed);
        // With focus on Synthesis, one cycle must turn the fragment and the cluster into a single
        // key and use up both.
        chest.setItem(0, new ItemStack(ModItems.LUMEN_ARCHIVE_FRAGMENT.get()));
        chest.setItem(1, new ItemStack(ModItems.DAWNSPORE_CLUSTER.get()));
        Launcher.tick(440);
        assertEquals(1, inChest(ModItems.LUMEN_ARCHIVE_KEY.get()));
        assertEquals(0, inChest(ModItems.LUMEN_ARCHIVE_FRAGMENT.get()) + inChest(ModItems.DAWNSPORE_CLUSTER.get()));
    }

    @Test
    void relicNearTheCollectorOpensItsRouteOnceAndBreakingTheCollectorClearsIt() {
        // The prism is used on the -z relay, not on the collector, and the route still opens: the
        // prism is consumed, a chest appears 11 blocks along -z, and one mini boss spawns within 8
        // blocks of it.
        use(ModItems.LUMEN_PRISM.get(), collector.offset(0, 0, -2));
        CollectorSnapshot opened = line();
        assertTrue(opened.routeOpen());
        assertEquals(2, opened.infusion());
        assertEquals(1, opened.mode());
        assertEquals(0, opened.focus());
        assertTrue(player.getMainHandItem().isEmpty());
        assertTrue(level.getBlockState(collector.offset(0, 0, -11)).is(Blocks.CHEST));
        assertEquals(1, level.getEntitiesOfClass(ArchiveSentinelMiniBossEntity.class, new AABB(collector.offset(0, 0, -11)).inflate(8.0D), e -> true).size());

        use(ModItems.LUMEN_PRISM.get(), collector);
        assertEquals("この収集機の隠しルートはすでに開放済みです。", said(1));
        // The refused second use leaves the prism in hand.
        assertEquals(1, player.getMainHandItem().getCount());

        Launcher.breakBlock(player, collector);
        level.setBlockAndUpdate(collector, ModBlocks.LUMEN_COLLECTOR.get().defaultBlockState());
        // Comparing the whole record checks every field of the collector placed again after the
        // break at once.
        assertEquals(new CollectorSnapshot(collector, 1, 0, 0, 0, 0, 0, 0, 2, 0, 1, true, false), line());
    }
}
