/*
 * Exercises the first ruin's puzzles on a dedicated server. Each test builds the sanctum with
 * /pdim spawnruin1, then right-clicks blocks and reads the newest chat line as the outcome. One
 * test runs the four rune switches, the sentinel waves they raise and the altar summon. The other
 * cross-breeds plants for the archive key and opens the wing door with it. click sets the main
 * hand before every use, so the held stack is what the block sees, and count measures entities
 * around a point.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.bribetro.progressivedimensions.block.RuneSwitchBlock;
import net.bribetro.progressivedimensions.entity.LumenGuardianEntity;
import net.bribetro.progressivedimensions.entity.LumenSentinelEntity;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class RuinPuzzleTest {
    // /pdim spawnruin1 from the overworld spawn (0, 64, 0) builds the sanctum at (0, 65, -18): altar above it, wing door at z -28.
    private static final BlockPos ALTAR = new BlockPos(0, 66, -18);
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void buildSanctum() {
        Launcher.start(Dist.DEDICATED_SERVER);
        player = Launcher.addPlayer("Delver", 4);
        level = player.serverLevel();
        Launcher.runCommand(player, "pdim spawnruin1");
    }

    private String click(BlockPos pos, Item item, int count) {
        // A null item empties the hand; otherwise a fresh stack of count replaces whatever was
        // held.
        player.setItemInHand(InteractionHand.MAIN_HAND, item == null ? ItemStack.EMPTY : new ItemStack(item, count));
        Launcher.rightClickBlock(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        // An empty chat gives "" rather than throwing, so the result can always be compared.
        return player.chat.isEmpty() ? "" : player.chat.get(player.chat.size() - 1).getString();
    }

    private int count(Class<? extends Entity> type, BlockPos near) {
        // inflate(12) turns the one-block box into a 25-block cube centred on near.
        return level.getEntitiesOfClass(type, new AABB(near).inflate(12.0D), e -> true).size();
    }

    private void placePattern() {
        // Clusters go on the four sides, two blocks out, at the altar's own height.
        for (int[] d : new int[][]{{2, 0}, {-2, 0}, {0, 2}, {0, -2}}) level.setBlock(ALTAR.offset(d[0], 0, d[1]), ModBlocks.LUMEN_CLUSTER.get().defaultBlockState(), 3);
        // Glass goes on the four diagonal corners, two blocks out.
        for (int[] d : new int[][]{{2, 2}, {-2, 2}, {2, -2}, {-2, -2}}) level.setBlock(ALTAR.offset(d[0], 0, d[1]), ModBlocks.LUMEN_GLASS.get().defaultBlockState(), 3);
    }

    @Test
    void switchesInTheStagesOrderUnsealTheAltarAndAWrongPressResets() {
        // The switches stand six blocks from the altar on each side, and the required order is
        // north, east, south, west.
        BlockPos north = ALTAR.offset(0, 0, -6), east = ALTAR.offset(6, 0, 0), south = ALTAR.offset(0, 0, 6), west = ALTAR.offset(-6, 0, 0);
        // While sealed, the altar only answers with a reminder to use the switches in order.
        assertEquals("祭壇の封印を解くには、遺跡のスイッチを順番通り起動してください。", click(ALTAR, null, 0));
        assertEquals("遺跡ギミック進行: 1/4", click(north, null, 0));
        assertTrue(level.getBlockState(north).getValue(RuneSwitchBlock.POWERED));
        // Pressing south out of order is refused and undoes the north press.
        assertEquals("封印の順序が違います。遺跡の文様を辿ってください。", click(south, null, 0));
        assertFalse(level.getBlockState(north).getValue(RuneSwitchBlock.POWERED), "a wrong press resets the switches");
        // Counted after the reset, so only the waves of the next full sequence are measured.
        int before = count(LumenSentinelEntity.class, ALTAR);
        for (BlockPos pos : new BlockPos[]{north, east, south}) click(pos, null, 0);
        // The block at (0, 0, -4) from the altar is a gate block, and three correct presses leave
        // it in place.
        assertTrue(level.getBlockState(ALTAR.offset(0, 0, -4)).is(ModBlocks.LUMEN_GATE.get()), "gates stay until the fourth switch");
        assertEquals("封印が解除されました。祭壇へ進めます。", click(west, null, 0));
        // The four presses add 2 + 3 + 4 + 4 = 13 sentinels.
        assertEquals(before + 2 + 3 + 4 + 4, count(LumenSentinelEntity.class, ALTAR), "a growing wave per switch");
        // Once unsealed, the gate position and (1, 2, 4) are both air.
        assertTrue(level.isEmptyBlock(ALTAR.offset(0, 0, -4)) && level.isEmptyBlock(ALTAR.offset(1, 2, 4)));

        // the unsealed altar: eight shards and the pattern summon the guardian once
        assertEquals("祭壇の東西南北にルーメンクラスター、四隅にルーメングラスを配置してください。", click(ALTAR, ModItems.LUMEN_SHARD.get(), 8));
        placePattern();
        assertEquals("祭壇が反応し、ボスが召喚されました。", click(ALTAR, ModItems.LUMEN_SHARD.get(), 8));
        // All eight shards are taken from the hand.
        assertTrue(player.getMainHandItem().isEmpty(), "the shards are used up");
        assertEquals(1, count(LumenGuardianEntity.class, ALTAR));
        placePattern(); // the summon turned the Lumen cardinals into glass
        // A guardian already near the altar blocks a second summon, even with the pattern
        // restored.
        assertEquals("この祭壇の近くには既にボスが存在します。", click(ALTAR, ModItems.LUMEN_SHARD.get(), 8));
        // The refused summon leaves all eight shards in hand.
        assertEquals(8, player.getMainHandItem().getCount());
    }

    @Test
    void crossBreedingGivesHybridsAndTheGraftTheKeyThatOpensTheWingDoor() {
        // The door sits ten blocks north of the altar's column, and the blossom stands beyond it
        // at z -40.
        BlockPos door = new BlockPos(0, 65, -28), blossom = new BlockPos(4, 65, -40);
        // Without the key in hand, the door only asks for it.
        assertEquals("ルーメンアーカイブキーが必要です。", click(door, null, 0));
        // The door fills x -2 to 2 and y 65 to 68: twenty blocks.
        for (int x = -2; x <= 2; x++) for (int y = 0; y <= 3; y++) assertTrue(level.getBlockState(door.offset(x, y, 0)).is(ModBlocks.LUMEN_ARCHIVE_DOOR.get()), "the door closes the corridor");

        // Two ember spores on the blossom breed once and drop a dawnspore cluster beside it.
        assertEquals("植物同士が交配し、新しい素材が生まれました。", click(blossom, ModItems.EMBER_SPORE.get(), 2));
        // One spore is used and one stays in hand.
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(blossom).inflate(1.0D), e -> e.getItem().is(ModItems.DAWNSPORE_CLUSTER.get())).size());
        // The prismatic graft drops the archive key as an item entity beside the blossom.
        assertEquals("三相接ぎ木が完成し、遺跡鍵の設計図が具現化しました。", click(blossom, ModItems.PRISMATIC_GRAFT.get(), 1));
        ItemEntity key = level.getEntitiesOfClass(ItemEntity.class, new AABB(blossom).inflate(1.0D), e -> e.getItem().is(ModItems.LUMEN_ARCHIVE_KEY.get())).get(0);

        // A fresh stack of the dropped key's item, held in hand, opens the door.
        assertEquals("鍵が反応し、封印扉が開きました。", click(door, key.getItem().getItem(), 1));
        for (int x = -2; x <= 2; x++) for (int y = 0; y <= 3; y++) assertTrue(level.isEmptyBlock(door.offset(x, y, 0)));
    }
}
