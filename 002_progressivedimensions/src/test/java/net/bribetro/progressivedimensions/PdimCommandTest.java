/*
 * Runs the pdim subcommands on a dedicated server and checks what they produce. Give commands are
 * checked against players' inventories, ruin spawns against block ids at fixed offsets and the
 * mobs nearby, and boss spawns against the mobs close to the player. Three helpers reduce
 * inventories, blocks and mobs to registry path strings, so the assertions compare plain names.
 * Each test starts its own server, and the ruin and give checks add a new player for each case.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class PdimCommandTest {
    /**
     * This is the expected spec for givematerials: space-separated item paths, with *n marking a
     * count other than one.
     */
    private static final String MATERIALS = "lumen_shard*32 ember_shard*32 frost_shard*32 radiant_core*2 ember_core*2 dimensional_codex cultivation_tuner relic_forge";

    /**
     * Maps each item path to its total count over the non-empty main inventory stacks. Stacks of
     * one item in several slots add up, so two stacks of 16 lumen_shard give 32.
     */
    private static Map<String, Integer> inventory(ServerPlayer player) {
        Map<String, Integer> counts = new TreeMap<>();
        player.getInventory().items.stream().filter(stack -> !stack.isEmpty())
                .forEach(stack -> counts.merge(BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath(), stack.getCount(), Integer::sum));
        return counts;
    }

    private static String at(ServerLevel level, BlockPos pos) {
        // Returns the path of the block id at pos, for example lumen_altar.
        return BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock()).getPath();
    }

    private static List<String> mobs(ServerLevel level, BlockPos pos, double radius) {
        // Returns the type path of every mob within radius of pos, in search order.
        return level.getEntitiesOfClass(Mob.class, new AABB(pos).inflate(radius), mob -> true).stream()
                .map(mob -> BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).getPath()).toList();
    }

    @Test
    void giveCommandsHandOutExactlyTheirItemsToOperatorsOnly() {
        Launcher.start(Dist.DEDICATED_SERVER);
        Map.of("givekey", "lumen_key", "giveemberkey", "ember_key", "givefrostkey", "frost_key", "givecodex", "dimensional_codex",
                "giveguidebooks", "written_book*6", "givetuner", "cultivation_tuner", "giverelicforge", "relic_forge",
                "giverelics", "lumen_prism ember_reactor frost_orb", "givematerials", MATERIALS,
                "giverecipekit", "lumen_prism archive_crest archive_page lumen_shard*16 ember_reactor crucible_heart crucible_clinker ember_shard*16"
                        + " frost_orb observatory_star observatory_lens frost_shard*16").forEach((command, spec) -> {
            Map<String, Integer> expected = new TreeMap<>();
            for (String entry : spec.split(" ")) {
                // An entry such as lumen_shard*32 becomes lumen_shard → 32, and an entry without *
                // counts as 1.
                expected.put(entry.split("\\*")[0], entry.contains("*") ? Integer.parseInt(entry.split("\\*")[1]) : 1);
            }
            // A player added with level 2 must receive exactly the spec, and one added with level
            // 1 must receive nothing.
            ServerPlayer op = Launcher.addPlayer("Op", 2);
            Launcher.runCommand(op, "pdim " + command);
            assertEquals(expected, inventory(op), command);
            ServerPlayer guest = Launcher.addPlayer("Guest", 1);
            Launcher.runCommand(guest, "pdim " + command);
            assertTrue(inventory(guest).isEmpty(), command);
        });
        ServerPlayer op = Launcher.addPlayer("Tester", 2);
        Launcher.runCommand(op, "pdim testplaykit");
        Map<String, Integer> kit = inventory(op);
        // The play kit must hold 33 distinct items totalling 290.
        assertEquals(List.of(33, 290), List.of(kit.size(), kit.values().stream().mapToInt(Integer::intValue).sum()));
        ServerPlayer reader = Launcher.addPlayer("Reader", 2);
        Launcher.runCommand(reader, "pdim giveguidebooks");
        // The six guidebook titles, read raw from the written-book component, must appear in this
        // order.
        assertEquals(List.of("PD 導入ガイド", "PD ステージガイド", "PD ボスガイド", "PD 装置ガイド", "PD 素材メモ", "PD 管理コマンド"), reader.getInventory().items.stream()
                .filter(stack -> !stack.isEmpty()).map(stack -> stack.get(DataComponents.WRITTEN_BOOK_CONTENT).title().raw()).toList());
    }

    @Test
    void spawnRuinsPlaceAltarSwitchesGatesWingRoomsAndMobs() {
        Launcher.start(Dist.DEDICATED_SERVER);
        String[] doors = {"lumen_archive_door", "ember_vault_door", "frost_reliquary_door"};
        for (int stage = 1; stage <= 3; stage++) {
            ServerPlayer player = Launcher.addPlayer("Builder", 2);
            ServerLevel level = player.serverLevel();
            // Mobs within 64 blocks are discarded first, so the final mob check sees only this
            // ruin's spawns.
            level.getEntitiesOfClass(Mob.class, new AABB(player.blockPosition()).inflate(64.0D), mob -> true).forEach(Mob::discard);
            // side is 0, 1 and -1 for stages 1 to 3. Stage 1 builds 18 blocks north (negative z),
            // stage 2 builds 18 east, and stage 3 builds 18 west, each one block above the player.
            int side = new int[] {0, 1, -1}[stage - 1];
            BlockPos base = player.blockPosition().offset(side * 18, 1, stage == 1 ? -18 : 0);
            Launcher.runCommand(player, "pdim spawnruin" + stage);
            assertTrue(level.isEmptyBlock(player.blockPosition()) && level.isEmptyBlock(player.blockPosition().above()), "built away from the player");
            String name = new String[] {"lumen", "ember", "frost"}[stage - 1];
            // The altar sits 4 above base for ember and 1 above for the others. The switches are
            // six blocks from it along each axis, and the gate is at (-1, +2, +4) from it.
            BlockPos altar = base.above(stage == 2 ? 4 : 1);
            assertEquals(name + "_altar", at(level, altar));
            for (BlockPos rune : List.of(altar.offset(0, 0, -6), altar.offset(6, 0, 0), altar.offset(0, 0, 6), altar.offset(-6, 0, 0))) {
                assertEquals(name + "_switch", at(level, rune));
            }
            assertEquals(name + "_gate", at(level, altar.offset(-1, 2, 4)));
            // The door is 10 blocks out from base in the build direction, and the room is 26
            // blocks out.
            assertEquals(doors[stage - 1], at(level, stage == 1 ? base.offset(0, 1, -10) : base.offset(side * 10, 1, 0)));
            BlockPos room = stage == 1 ? base.offset(0, 0, -26) : base.offset(side * 26, 0, 0);
            assertEquals(name + "_collector", at(level, room));
            assertEquals("relic_forge", at(level, room.offset(2, 0, -11)));
            // Chests are expected above the collector, 11 blocks north of it, and 5 blocks to each
            // side: along x for stage 1 and along z otherwise.
            for (BlockPos chest : List.of(room.above(), room.offset(0, 0, -11), room.offset(stage == 1 ? 5 : 0, 0, stage == 1 ? 0 : 5), room.offset(stage == 1 ? -5 : 0, 0, stage == 1 ? 0 : -5))) {
                assertInstanceOf(ChestBlockEntity.class, level.getBlockEntity(chest), name);
            }
            List<String> mobs = mobs(level, room, 8.0D);
            // The check requires at least two mobs within 8 blocks of the room, each with a type
            // path starting with the theme name.
            assertTrue(mobs.size() >= 2 && mobs.stream().allMatch(mob -> mob.startsWith(name)), name + mobs);
        }
        ServerPlayer player = Launcher.addPlayer("AllRuins", 2);
        ServerLevel level = player.serverLevel();
        // After moving to (0.5, 64, 200.5), the altars are expected at fixed spots: lumen 24 north
        // and 2 up, ember 24 east and 5 up, frost 24 west and 2 up.
        player.teleportTo(level, 0.5D, 64.0D, 200.5D, 0.0F, 0.0F);
        Launcher.runCommand(player, "pdim spawnalltestruins");
        assertTrue(level.isEmptyBlock(player.blockPosition()) && level.isEmptyBlock(player.blockPosition().above()));
        assertEquals("lumen_altar", at(level, new BlockPos(0, 66, 176)));
        assertEquals("ember_altar", at(level, new BlockPos(24, 69, 200)));
        assertEquals("frost_altar", at(level, new BlockPos(-24, 66, 200)));
    }

    @Test
    void bossCommandsSpawnPhaseTwoBossesAndOneRouteBossPerPlace() {
        Launcher.start(Dist.DEDICATED_SERVER);
        ServerPlayer player = Launcher.addPlayer("Hunter", 2);
        ServerLevel level = player.serverLevel();
        for (int stage = 1; stage <= 3; stage++) {
            // Each stage moves 40 blocks further east, which keeps earlier spawns out of the 3-
            // and 10-block searches.
            player.teleportTo(level, 0.5D + stage * 40, 64.0D, 0.5D, 0.0F, 0.0F);
            Launcher.runCommand(player, "pdim spawnphase2boss" + stage);
            Mob boss = level.getEntitiesOfClass(Mob.class, new AABB(player.blockPosition()).inflate(3.0D), mob -> true).get(0);
            assertEquals(new String[] {"lumen_guardian", "ember_tyrant", "frost_warden"}[stage - 1], mobs(level, player.blockPosition(), 3.0D).get(0));
            // The phase-two spawn leaves the boss at 40% of its max health.
            assertEquals(boss.getMaxHealth() * 0.40F, boss.getHealth(), 0.01F);
            // The boss is discarded so the route-boss check sees only minibosses.
            boss.discard();

            Launcher.runCommand(player, "pdim spawnrouteboss" + stage);
            // The next stage's route boss is requested as well (3 wraps to 1), yet only this
            // stage's miniboss may be found within 10 blocks.
            Launcher.runCommand(player, "pdim spawnrouteboss" + (stage % 3 + 1));
            String[] routeBosses = {"archive_sentinel_miniboss", "crucible_titan_miniboss", "observatory_eye_miniboss"};
            assertEquals(List.of(routeBosses[stage - 1]), mobs(level, player.blockPosition(), 10.0D));
        }
    }
}
