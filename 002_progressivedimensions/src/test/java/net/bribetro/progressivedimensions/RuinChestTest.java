/*
 * Spawns ruins through the pdim commands on a dedicated server and checks the built layout and its
 * chests. open right-clicks a chest as the player and sums the item counts over every slot, so a
 * positive result means that opening filled the chest with loot. The first test reads blocks at
 * fixed offsets from the first ruin's wing room and from the third ruin's walls. The second test
 * places one chest per ruin loot table and opens each.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.world.RuinTheme;
import net.bribetro.progressivedimensions.world.StageLootTables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class RuinChestTest {
    private static int open(ServerPlayer player, BlockPos pos) {
        Launcher.rightClickBlock(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        ChestBlockEntity chest = (ChestBlockEntity) player.level().getBlockEntity(pos);
        int items = 0;
        for (int i = 0; i < chest.getContainerSize(); i++) items += chest.getItem(i).getCount();
        return items;
    }

    @Test
    void wingRoomKeepsItsLineAndDoorAndItsChestsRevealOnceWithLoot() {
        Launcher.start(Dist.DEDICATED_SERVER);
        ServerPlayer player = Launcher.addPlayer("Looter", 4);
        ServerLevel level = player.serverLevel();
        Launcher.runCommand(player, "pdim spawnruin1"); // sanctum at (0, 65, -18), its wing room around (0, 65, -44)
        BlockPos room = new BlockPos(0, 65, -44);
        assertTrue(level.getBlockState(room).is(ModBlocks.LUMEN_COLLECTOR.get()), "the theme decoration keeps the collector");
        assertTrue(level.getBlockState(room.offset(0, 0, 2)).is(ModBlocks.LUMEN_RELAY.get()) && level.getBlockState(room.offset(0, 0, -2)).is(ModBlocks.LUMEN_RELAY.get()));
        // Steps of 2 in x and 6 in z cover x -2, 0, 2 and z -3, 3: six growbeds in two rows.
        for (int x = -2; x <= 2; x += 2) for (int z = -3; z <= 3; z += 6) assertTrue(level.getBlockState(room.offset(x, 0, z)).is(ModBlocks.LUMEN_GROWBED.get()), "growbed " + x + "," + z);

        // The chat size is taken before the first opening, so the index read next holds the
        // message that opening sent.
        int chat = player.chat.size();
        assertTrue(open(player, room.offset(-5, 0, 0)) > 0, "treasure");
        assertEquals("遺跡の宝箱が反応し、レア報酬演出が発生しました。", player.chat.get(chat).getString());
        open(player, room.offset(-5, 0, 0));
        // Opening the same chest a second time adds no message.
        assertEquals(chat + 1, player.chat.size(), "the reveal plays on the first opening only");
        // The east chest, the one above the room centre and the one 11 blocks north must also hold
        // loot.
        assertTrue(open(player, room.offset(5, 0, 0)) > 0 && open(player, room.above()) > 0 && open(player, room.offset(0, 0, -11)) > 0, "cache, cultivation, route");

        // far east of the origin the Frost wing's room still opens towards its corridor (x 64..71 from the base at x 82)
        player.teleportTo(level, 100.5D, 64.0D, 0.5D, Set.of(), 0.0F, 0.0F);
        Launcher.runCommand(player, "pdim spawnruin3");
        for (int y = 65; y <= 68; y++) assertTrue(level.isEmptyBlock(new BlockPos(63, y, 0)), "opening at y " + y);
        assertTrue(level.getBlockState(new BlockPos(49, 65, 0)).is(ModBlocks.RIME_BRICKS.get()), "the far wall stays shut");
    }

    @Test
    void everyRuinLootTableFillsItsChest() {
        Launcher.start(Dist.DEDICATED_SERVER);
        ServerPlayer player = Launcher.addPlayer("Counter", 4);
        List<ResourceKey<LootTable>> tables = new ArrayList<>(List.of(StageLootTables.chest("overworld_lumen_ruin")));
        // Four tables per theme are added after the single overworld ruin chest.
        for (RuinTheme theme : RuinTheme.values()) tables.addAll(List.of(StageLootTables.treasure(theme), StageLootTables.cache(theme), StageLootTables.cultivation(theme), StageLootTables.rare(theme)));
        // 37 = 1 + 4 × 9, so this count also pins the number of themes at nine.
        assertEquals(37, tables.size());
        for (int i = 0; i < tables.size(); i++) {
            // Each table gets its own position along x, at y 70.
            BlockPos pos = new BlockPos(i, 70, 40);
            player.level().setBlock(pos, Blocks.CHEST.defaultBlockState(), 3);
            ((ChestBlockEntity) player.level().getBlockEntity(pos)).setLootTable(tables.get(i), i);
            // The table's id is the failure message, naming the table that left its chest empty.
            assertTrue(open(player, pos) > 0, tables.get(i).location().toString());
        }
    }
}
