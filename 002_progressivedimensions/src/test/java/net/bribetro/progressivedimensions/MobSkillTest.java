/*
 * Exercises the mod's mob skills on a dedicated-server world. It covers the guardian's timed
 * strike, bolts, summons and phase-two switch, the phase-two tyrant and warden from the spawn
 * commands, and one routine per ruin theme. It also covers the route minibosses' projectiles,
 * floor and gates, the hits of three projectiles, and the loot of each mob type. Each test calls
 * start to set the shared player and level fields, then uses tickTo so that checks land at a mob's
 * own tick count. Mobs are found again by box searches around positions instead of through kept
 * references.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BiPredicate;

import net.bribetro.progressivedimensions.entity.*;
import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModEntities;
import net.bribetro.progressivedimensions.world.RuinEncounterHelper;
import net.bribetro.progressivedimensions.world.RuinTheme;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

@SuppressWarnings("unchecked")
class MobSkillTest {
    /**
     * The tests append a mob id and "]" to this prefix to form the full expected bar text, for
     * example PHASE_TWO + "lumen_guardian]".
     */
    private static final String PHASE_TWO = "bossbar.progressive_dimensions.phase_two[entity.progressive_dimensions.";
    private ServerPlayer player;
    private ServerLevel level;

    /**
     * With a command, the player is made invulnerable before the command runs, so the spawned boss
     * cannot end the test. With null, the player stays vulnerable so that damage can be measured
     * exactly.
     */
    private void start(String command) {
        Launcher.start(Dist.DEDICATED_SERVER);
        player = Launcher.addPlayer("Tester", 4);
        level = player.serverLevel();
        if (command != null) {
            player.getAbilities().invulnerable = true;
            Launcher.runCommand(player, command);
        }
    }

    /**
     * Spawns the mob dx blocks east of the player at the player's y and z, with both rotations set
     * to zero.
     */
    private <T extends Mob> T spawn(EntityType<T> type, double dx) {
        T mob = type.create(level);
        mob.moveTo(player.getX() + dx, player.getY(), player.getZ(), 0.0F, 0.0F);
        level.addFreshEntity(mob);
        return mob;
    }

    private Mob near(BlockPos pos) {
        // Returns the first mob found within six blocks of pos. The tests rely on the wanted mob
        // coming first, and an empty result makes get(0) throw.
        return level.getEntitiesOfClass(Mob.class, new AABB(pos).inflate(6.0D), e -> true).get(0);
    }

    private int count(Class<? extends Entity> type, Mob boss) {
        // Counts entities of the given type within 20 blocks of the boss's box. A projectile
        // counts only when the boss owns it, while non-projectiles such as sentinels count no
        // matter who spawned them.
        return level.getEntitiesOfClass(type, boss.getBoundingBox().inflate(20.0D), e -> !(e instanceof Projectile p) || p.getOwner() == boss).size();
    }

    private static void tickTo(Entity mob, int tickCount) {
        // Advances by the difference between the target and the mob's current count, so
        // tickTo(boss, 80) runs 80 minus the ticks the mob has already lived. Targets must
        // therefore be ahead of the mob's current count.
        Launcher.tick(tickCount - mob.tickCount);
    }

    private String bar() {
        // Returns the plain-text name of the first boss bar the player tracks.
        return player.bossBars.get(0).getName().getString();
    }

    @Test
    void guardianStrikesFiresSummonsUpToItsCapAndEntersPhaseTwoOnce() {
        start(null);
        LumenGuardianEntity boss = spawn(ModEntities.LUMEN_GUARDIAN.get(), 6.0D);
        // By tick 80 the guardian has struck the vulnerable player, leaving it at 14 of 20 health
        // and both glowing and blind.
        tickTo(boss, 80);
        assertEquals("entity.progressive_dimensions.lumen_guardian", bar());
        assertEquals(14.0F, player.getHealth(), 0.01F);
        assertTrue(player.hasEffect(MobEffects.GLOWING) && player.hasEffect(MobEffects.BLINDNESS));
        tickTo(boss, 110);
        // By tick 110 the guardian owns five bolts.
        assertEquals(5, count(LumenBoltEntity.class, boss));
        // From here on the player cannot lose health, so the longer waits below cannot kill it.
        player.getAbilities().invulnerable = true;
        tickTo(boss, 200);
        assertEquals(2, count(LumenSentinelEntity.class, boss));
        // Three sentinels placed by hand, at 3, 4 and 5 blocks west, bring the count to the cap of
        // five.
        for (int i = 3; i < 6; i++) {
            spawn(ModEntities.LUMEN_SENTINEL.get(), -i);
        }
        tickTo(boss, 400);
        assertEquals(5, count(LumenSentinelEntity.class, boss), "no summons at the cap of five");

        // Dropping the boss to 36 health triggers phase two. One tick later the saved PhaseTwo
        // flag is true, the bar shows the phase-two name, and health has been set to 48.
        boss.setHealth(36.0F);
        Launcher.tick(1);
        assertTrue(boss.saveWithoutId(new CompoundTag()).getBoolean("PhaseTwo"));
        assertEquals(PHASE_TWO + "lumen_guardian]", bar());
        assertEquals(48.0F, boss.getHealth(), 0.01F);
        // A second drop to 36 stays at 36, which shows the heal happens only on entry.
        boss.setHealth(36.0F);
        Launcher.tick(1);
        assertEquals(36.0F, boss.getHealth(), 0.01F, "phase two is entered once");
        // By tick 450 the boss has summoned three more sentinels, reaching the phase-two cap of
        // eight.
        tickTo(boss, 450);
        assertEquals(8, count(LumenSentinelEntity.class, boss), "phase two summons three, sooner, up to eight");
    }

    @Test
    void tyrantAndWardenInPhaseTwoBurnOrFreezeRainProjectilesAndSummon() {
        // Stage 2 is the tyrant and stage 3 the warden. Each pass calls start again and runs that
        // stage's phase-two spawn command next to an invulnerable player.
        for (int stage = 2; stage <= 3; stage++) {
            start("pdim spawnphase2boss" + stage);
            Mob boss = near(player.blockPosition());
            Launcher.tick(1);
            assertEquals(PHASE_TWO + (stage == 2 ? "ember_tyrant]" : "frost_warden]"), bar());
            tickTo(boss, 70);
            // By tick 70 the tyrant has set the player on fire, or the warden has frozen it. These
            // counters rise even though the player is invulnerable.
            assertTrue(stage == 2 ? player.getRemainingFireTicks() > 0 : player.getTicksFrozen() > 0);
            // The count expects 6 meteors for the tyrant or 9 shards for the warden, all owned by
            // the boss.
            assertEquals(stage == 2 ? 6 : 9, count(stage == 2 ? EmberMeteorEntity.class : FrostShardProjectileEntity.class, boss));
            tickTo(boss, 140);
            // By tick 140 there are three minions of the boss's family within 20 blocks.
            assertEquals(3, count(stage == 2 ? EmberRevenantEntity.class : FrostboundEntity.class, boss));
        }
    }

    @Test
    void themeMobsRunTheirSkillRoutinesOnTheirTarget() {
        start(null);
        // There is one check per RuinTheme, indexed by ordinal, so the list must follow the enum's
        // declaration order and have one entry per theme. The first check requires that theme's
        // mob to end exactly 4 blocks east of the player on the same z.
        List<BiPredicate<Mob, ServerPlayer>> routines = List.of(
                (mob, p) -> mob.getX() - p.getX() == 4.0D && mob.getZ() == p.getZ(),
                (mob, p) -> mob.hasEffect(MobEffects.REGENERATION),
                (mob, p) -> mob.hasEffect(MobEffects.DAMAGE_RESISTANCE) && mob.hasEffect(MobEffects.DAMAGE_BOOST),
                (mob, p) -> mob.hasEffect(MobEffects.FIRE_RESISTANCE),
                (mob, p) -> mob.hasEffect(MobEffects.MOVEMENT_SPEED) && p.hasEffect(MobEffects.POISON),
                (mob, p) -> mob.hasEffect(MobEffects.DAMAGE_BOOST) && mob.hasEffect(MobEffects.DAMAGE_RESISTANCE),
                (mob, p) -> mob.hasEffect(MobEffects.INVISIBILITY),
                (mob, p) -> level.getBlockState(p.blockPosition().offset(3, -1, 0)).is(Blocks.PACKED_ICE),
                (mob, p) -> p.hasEffect(MobEffects.GLOWING) && p.getTicksFrozen() > 0);
        for (RuinTheme theme : RuinTheme.values()) {
            ServerPlayer p = Launcher.addPlayer(theme.name(), 0);
            // Players stand 48 blocks apart on x, well beyond near()'s six-block reach, so each
            // check finds the mobs of its own theme.
            p.teleportTo(level, 48.0D * theme.ordinal() + 0.5D, p.getY(), 0.5D, 0.0F, 0.0F);
            p.getAbilities().invulnerable = true;
            RuinEncounterHelper.spawnThemeEnemies(level, p.blockPosition(), theme);
        }
        Launcher.tick(120);
        for (RuinTheme theme : RuinTheme.values()) {
            // Adding 1 to the ordinal skips the Tester player from start, relying on players()
            // keeping join order.
            ServerPlayer p = level.players().get(theme.ordinal() + 1);
            assertTrue(routines.get(theme.ordinal()).test(near(p.blockPosition()), p), theme.name());
        }
    }

    @Test
    void routeMinibossesFireLayTheirFloorAndOpenTheRoomGatesAtTwoThirdsAndOneThird() {
        for (int stage = 1; stage <= 3; stage++) {
            start("pdim spawnrouteboss" + stage);
            // The boss is looked up around a point 3 blocks east and 3 south of the player. The
            // two gates are placed 3 and 6 blocks east of that point, one block up.
            BlockPos anchor = player.blockPosition().offset(3, 0, 3);
            Mob boss = near(anchor);
            Block gate = (stage == 1 ? ModBlocks.LUMEN_GATE : stage == 2 ? ModBlocks.EMBER_GATE : ModBlocks.FROST_GATE).get();
            Block floor = (stage == 1 ? ModBlocks.LUMEN_GLASS : stage == 2 ? ModBlocks.EMBER_RESIN : ModBlocks.FROST_TILES).get();
            level.setBlockAndUpdate(anchor.offset(3, 1, 0), gate.defaultBlockState());
            level.setBlockAndUpdate(anchor.offset(6, 1, 0), gate.defaultBlockState());
            // Stage 3 checks its first shard at tick 36, and the other stages check at tick 40.
            tickTo(boss, stage == 3 ? 36 : 40);
            assertTrue(count(stage == 1 ? LumenBoltEntity.class : stage == 2 ? EmberMeteorEntity.class : FrostShardProjectileEntity.class, boss) > 0);
            tickTo(boss, 56);
            // By tick 56 at least one floor block lies in the 9 by 9 square one below the anchor,
            // and the near gate still stands.
            assertTrue(BlockPos.betweenClosedStream(anchor.offset(-4, -1, -4), anchor.offset(4, -1, 4)).anyMatch(pos -> level.getBlockState(pos).is(floor)));
            assertTrue(level.getBlockState(anchor.offset(3, 1, 0)).is(gate));

            // 60% of max health is below two thirds, so by tick 60 the nearer gate has opened
            // while the far one remains.
            boss.setHealth(boss.getMaxHealth() * 0.6F);
            tickTo(boss, 60);
            assertTrue(level.getBlockState(anchor.offset(3, 1, 0)).isAir() && level.getBlockState(anchor.offset(6, 1, 0)).is(gate));
            // 30% is below one third, so by tick 80 the far gate is open as well and there is
            // floor 5 blocks east of the anchor.
            boss.setHealth(boss.getMaxHealth() * 0.3F);
            tickTo(boss, 80);
            assertTrue(level.getBlockState(anchor.offset(6, 1, 0)).isAir() && level.getBlockState(anchor.offset(5, -1, 0)).is(floor));
        }
    }

    /**
     * Launches the projectile along aim at the given speed with zero inaccuracy, then runs ten
     * ticks. It fails unless the projectile has been removed within that time.
     */
    private void fly(Projectile projectile, Vec3 aim, float speed) {
        projectile.shoot(aim.x, aim.y, aim.z, speed, 0.0F);
        level.addFreshEntity(projectile);
        Launcher.tick(10);
        assertTrue(projectile.isRemoved());
    }

    @Test
    void boltShardAndMeteorFlyFromTheirOwnerAndHitTheTargetNeverTheOwner() {
        start(null);
        // The owner sentinel stands 4 blocks east, and aim runs from its eyes to the player's
        // eyes.
        LumenSentinelEntity owner = spawn(ModEntities.LUMEN_SENTINEL.get(), 4.0D);
        Vec3 aim = player.getEyePosition().subtract(owner.getEyePosition());
        fly(LumenBoltEntity.create(level, owner), aim, 1.2F);
        // The bolt takes the player from 20 to 14 health and applies glowing and blindness.
        assertEquals(14.0F, player.getHealth(), 0.01F);
        assertTrue(player.hasEffect(MobEffects.GLOWING) && player.hasEffect(MobEffects.BLINDNESS));
        Launcher.tick(20);
        fly(FrostShardProjectileEntity.create(level, owner), aim, 1.28F);
        // The shard, fired after a 20-tick pause, brings health from 14 down to 7.5 and adds
        // slowness and freezing.
        assertEquals(7.5F, player.getHealth(), 0.01F);
        assertTrue(player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) && player.getTicksFrozen() > 0);
        Launcher.tick(20);
        // Health is reset to 20 so that the meteor's effect reads as a loss of 8.
        player.setHealth(20.0F);
        // The meteor starts 8 blocks above a point 2.5 blocks east of the player and falls
        // straight down. Its burst still reaches the player, and it leaves ember resin 3 blocks
        // east and one block down.
        fly(EmberMeteorEntity.create(level, owner, player.position().add(2.5D, 8.0D, 0.0D)), new Vec3(0.0D, -1.0D, 0.0D), 1.15F);
        assertEquals(12.0F, player.getHealth(), 0.01F, "the burst reaches the player");
        assertTrue(player.getRemainingFireTicks() > 0 && player.hasEffect(MobEffects.WEAKNESS));
        // The owner, 4 blocks east, keeps full health through all three projectiles.
        assertEquals(owner.getMaxHealth(), owner.getHealth(), 0.01F, "the owner is never hit");
        assertTrue(level.getBlockState(player.blockPosition().offset(3, -1, 0)).is(ModBlocks.EMBER_RESIN.get()));
    }

    @Test
    void minionsThemeMobsMinibossesAndBossesDropTheirLoot() {
        start(null);
        // Each row is an entity id followed by item ids that must all drop. The last three rows
        // are the bosses, with three items each.
        for (String row : List.of("lumen_sentinel lumen_shard", "ember_revenant ember_shard", "frostbound frost_shard",
                "lumen_archivist archive_page", "lumen_gardener grove_tendril", "lumen_forged forged_plate", "ember_vault_keeper vault_nugget",
                "ember_hive_crawler hive_wax", "ember_crucible_smith crucible_clinker", "frost_reliquary_shade reliquary_dust",
                "frost_greenkeeper greenhouse_pod", "frost_observer observatory_lens", "archive_sentinel_miniboss archive_crest",
                "crucible_titan_miniboss crucible_heart", "observatory_eye_miniboss observatory_star", "lumen_guardian radiant_core lumen_sigil lumen_prism",
                "ember_tyrant ember_core ember_heart ember_reactor", "frost_warden frost_crown frost_shard frost_orb")) {
            String[] ids = row.split(" ");
            // Ids are resolved in the mod's namespace through id(), and each mob spawns 3 blocks
            // east of the player.
            Mob mob = spawn((EntityType<? extends Mob>) BuiltInRegistries.ENTITY_TYPE.get(id(ids[0])), 3.0D);
            // Applies 1000 damage from a player-attack source, then collects the item entities
            // within 3 blocks of the mob's box.
            mob.hurt(level.damageSources().playerAttack(player), 1000.0F);
            List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, mob.getBoundingBox().inflate(3.0D), e -> true);
            for (int i = 1; i < ids.length; i++) {
                Object item = BuiltInRegistries.ITEM.get(id(ids[i]));
                assertTrue(drops.stream().anyMatch(drop -> drop.getItem().getItem() == item), row);
            }
            // The drops are discarded so the next row, spawned at the same spot, finds only its
            // own items.
            drops.forEach(ItemEntity::discard);
        }
        // The fixed chat line must appear exactly three times, one for each of the three boss
        // rows.
        assertEquals(3, player.chat.stream().map(Component::getString).filter("ボス固有の戦利品が輝きながら出現しました。"::equals).count());
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("progressive_dimensions", path);
    }
}
