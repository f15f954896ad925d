/*
 * Gives the mod's weapons and armour their passive and on-hit effects on the server. tickPlayer
 * reads the main hand and the four armour slots and, on fixed tick intervals, refreshes potion
 * effects, spawns particles, heals, or marks nearby mobs. onAttack applies a single strike effect
 * chosen by the main-hand item. Both paths share the player's item cooldowns, so an attack skill
 * that sets a cooldown also pauses that item's gated tick effects. The private helpers scan
 * blocks, place fire and set cooldowns.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.registry.ModBlocks;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class EquipmentSkillHelper {
    private EquipmentSkillHelper() {
    }

    public static void tickPlayer(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        ItemStack main = player.getMainHandItem();
        // Armour list indices run from feet at 0 to head at 3.
        ItemStack head = player.getInventory().armor.get(3);
        ItemStack chest = player.getInventory().armor.get(2);
        ItemStack legs = player.getInventory().armor.get(1);
        ItemStack boots = player.getInventory().armor.get(0);
        // Returns early when none of the skill items is equipped, so players without them skip
        // every check below.
        if (!(main.is(ModItems.ARCHIVE_STAVE.get())
                || main.is(ModItems.FORGED_HAMMER.get())
                || main.is(ModItems.VAULT_BREAKER.get())
                || main.is(ModItems.CRUCIBLE_BLADE.get())
                || head.is(ModItems.HIVE_HOOD.get())
                || head.is(ModItems.OBSERVATORY_CROWN.get())
                || chest.is(ModItems.GROVE_MANTLE.get())
                || legs.is(ModItems.RELIQUARY_GREAVES.get())
                || boots.is(ModItems.GREENHOUSE_BOOTS.get()))) {
            return;
        }

        // The stave shares its cooldown with its onAttack strike, so for 70 ticks after a hit
        // these visuals and night vision stop refreshing.
        if (main.is(ModItems.ARCHIVE_STAVE.get()) && player.tickCount % 12 == 0 && !player.getCooldowns().isOnCooldown(main.getItem())) {
            player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 90, 0, false, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.GLOWING, 40, 0, false, false, true));
            level.sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getY() + 1.0D, player.getZ(), 16, 0.45D, 0.5D, 0.45D, 0.02D);
        }

        // hasNearbyBloom scans 605 blocks, which is why it runs only on this 20-tick beat.
        if (chest.is(ModItems.GROVE_MANTLE.get()) && player.tickCount % 20 == 0) {
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 60, 0, false, false, true));
            if (hasNearbyBloom(level, player.blockPosition(), ModBlocks.LUMEN_BLOSSOM.get())) {
                player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 60, 0, false, false, true));
            }
            // The 120-tick check lands on the outer 20-tick beat, but the 140-tick cooldown
            // outlasts one interval. The heal therefore fires at most every other 120-tick
            // boundary, about every 240 ticks.
            if (!player.getCooldowns().isOnCooldown(chest.getItem()) && player.tickCount % 120 == 0) {
                level.sendParticles(ParticleTypes.HAPPY_VILLAGER, player.getX(), player.getY() + 0.8D, player.getZ(), 18, 0.6D, 0.4D, 0.6D, 0.02D);
                player.heal(4.0F);
                cooldown(player, chest.getItem(), 140);
            }
        }

        if (main.is(ModItems.FORGED_HAMMER.get()) && player.tickCount % 16 == 0 && !player.getCooldowns().isOnCooldown(main.getItem())) {
            level.sendParticles(ParticleTypes.CRIT, player.getX(), player.getY() + 1.0D, player.getZ(), 18, 0.7D, 0.1D, 0.7D, 0.03D);
        }

        // The breaker gets haste II and fire resistance, with no cooldown gate.
        if (main.is(ModItems.VAULT_BREAKER.get()) && player.tickCount % 20 == 0) {
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 50, 1, false, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 50, 0, false, false, true));
        }

        // The 120-tick cooldown skips the next 100-tick boundary, so the buff recurs about every
        // 200 ticks.
        if (head.is(ModItems.HIVE_HOOD.get()) && player.tickCount % 100 == 0 && !player.getCooldowns().isOnCooldown(head.getItem())) {
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 90, 1, false, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 60, 0, false, false, true));
            level.sendParticles(ParticleTypes.WAX_ON, player.getX(), player.getY() + 1.2D, player.getZ(), 16, 0.4D, 0.4D, 0.4D, 0.02D);
            cooldown(player, head.getItem(), 120);
        }

        if (main.is(ModItems.CRUCIBLE_BLADE.get()) && player.tickCount % 16 == 0 && !player.getCooldowns().isOnCooldown(main.getItem())) {
            level.sendParticles(ParticleTypes.FLAME, player.getX(), player.getY() + 1.0D, player.getZ(), 18, 0.4D, 0.3D, 0.4D, 0.02D);
        }

        // Snowflakes and jump boost come every 15 ticks.
        if (legs.is(ModItems.RELIQUARY_GREAVES.get()) && player.tickCount % 15 == 0) {
            player.addEffect(new MobEffectInstance(MobEffects.JUMP, 40, 0, false, false, true));
            level.sendParticles(ParticleTypes.SNOWFLAKE, player.getX(), player.getY() + 0.2D, player.getZ(), 8, 0.25D, 0.05D, 0.25D, 0.01D);
            // This runs only when tickCount is divisible by both 15 and 100, so only every 300
            // ticks. The 110-tick cooldown has expired by then.
            if (!player.getCooldowns().isOnCooldown(legs.getItem()) && player.tickCount % 100 == 0) {
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 50, 1, false, false, true));
                cooldown(player, legs.getItem(), 110);
            }
        }

        // The boots give speed II every 20 ticks.
        if (boots.is(ModItems.GREENHOUSE_BOOTS.get()) && player.tickCount % 20 == 0) {
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 50, 1, false, false, true));
            // Multiples of 80 also hit the 20-tick beat. The 100-tick cooldown makes dolphin's
            // grace recur about every 160 ticks.
            if (!player.getCooldowns().isOnCooldown(boots.getItem()) && player.tickCount % 80 == 0) {
                player.addEffect(new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 40, 0, false, false, true));
                level.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, player.getX(), player.getY() + 0.2D, player.getZ(), 10, 0.3D, 0.05D, 0.3D, 0.01D);
                cooldown(player, boots.getItem(), 100);
            }
        }

        if (head.is(ModItems.OBSERVATORY_CROWN.get()) && player.tickCount % 120 == 0 && !player.getCooldowns().isOnCooldown(head.getItem())) {
            // The box is the player's hitbox grown by 16 blocks on every side. It catches every
            // living entity except the wearer, including other players.
            for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(16.0D), e -> e != player)) {
                entity.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0, false, false, true));
                entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 0, false, false, true));
            }
            level.sendParticles(ParticleTypes.PORTAL, player.getX(), player.getY() + 1.6D, player.getZ(), 28, 0.55D, 0.35D, 0.55D, 0.01D);
            cooldown(player, head.getItem(), 140);
        }
    }

    /**
     * The checks form an else-if chain, so at most one strike effect applies per call. It does
     * nothing if the target is not a LivingEntity or the level is not a server level.
     */
    public static void onAttack(ServerPlayer player, Entity target) {
        if (!(target instanceof LivingEntity living) || !(player.level() instanceof ServerLevel level)) {
            return;
        }
        ItemStack main = player.getMainHandItem();
        // The stave marks the target glowing for 120 ticks and deals 3 magic damage on top of the
        // normal hit.
        if (main.is(ModItems.ARCHIVE_STAVE.get()) && !player.getCooldowns().isOnCooldown(main.getItem())) {
            living.addEffect(new MobEffectInstance(MobEffects.GLOWING, 120, 0));
            living.hurt(level.damageSources().magic(), 3.0F);
            level.sendParticles(ParticleTypes.ENCHANT, living.getX(), living.getY() + 1.0D, living.getZ(), 16, 0.4D, 0.5D, 0.4D, 0.02D);
            cooldown(player, main.getItem(), 70);
        } else if (main.is(ModItems.FORGED_HAMMER.get()) && !player.getCooldowns().isOnCooldown(main.getItem())) {
            // The 5-damage splash hits entities within 2.4 blocks of the target's hitbox,
            // excluding the attacker and the struck target itself.
            for (LivingEntity nearby : level.getEntitiesOfClass(LivingEntity.class, living.getBoundingBox().inflate(2.4D), e -> e != player && e != living)) {
                nearby.hurt(level.damageSources().mobAttack(player), 5.0F);
            }
            level.sendParticles(ParticleTypes.CRIT, living.getX(), living.getY() + 0.6D, living.getZ(), 22, 0.6D, 0.3D, 0.6D, 0.03D);
            cooldown(player, main.getItem(), 90);
        } else if (main.is(ModItems.VAULT_BREAKER.get()) && !player.getCooldowns().isOnCooldown(main.getItem())) {
            // Math.max keeps a longer existing burn instead of cutting it down to 80 ticks.
            living.setRemainingFireTicks(Math.max(living.getRemainingFireTicks(), 80));
            living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 1));
            cooldown(player, main.getItem(), 55);
        } else if (main.is(ModItems.CRUCIBLE_BLADE.get()) && !player.getCooldowns().isOnCooldown(main.getItem())) {
            // The bonus damage is 7 if the target is already burning (for example from a vault
            // breaker hit) and 3 otherwise.
            living.hurt(level.damageSources().mobAttack(player), living.isOnFire() ? 7.0F : 3.0F);
            BlockPos center = living.blockPosition();
            // Tries the 3x3 ring of positions at the target's block height, centre included.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos scan = center.offset(dx, 0, dz);
                    placeFireIfSafe(level, scan);
                }
            }
            cooldown(player, main.getItem(), 75);
        }
    }

    /**
     * Places fire only in an empty, non-block-entity position where the fire can stay.
     */
    private static void placeFireIfSafe(ServerLevel level, BlockPos pos) {
        if (!level.getBlockState(pos).isAir()) {
            return;
        }
        if (level.getBlockEntity(pos) != null) {
            return;
        }
        // BaseFireBlock.getState picks the fire variant that suits the block below.
        BlockState fireState = BaseFireBlock.getState(level, pos);
        if (!fireState.canSurvive(level, pos)) {
            return;
        }
        // Only UPDATE_CLIENTS and UPDATE_KNOWN_SHAPE are set. Neighbours get no block-update
        // notification, only clients are told of the change.
        level.setBlock(pos, fireState, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
    }

    /**
     * Checks an 11x5x11 box (±5 horizontally, ±2 vertically) around pos and returns on the first
     * match. It may read up to 605 block states.
     */
    private static boolean hasNearbyBloom(ServerLevel level, BlockPos pos, Block bloom) {
        for (int dx = -5; dx <= 5; dx++) {
            for (int dy = -2; dy <= 2; dy++) {
                for (int dz = -5; dz <= 5; dz++) {
                    if (level.getBlockState(pos.offset(dx, dy, dz)).is(bloom)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Every skill cooldown passes through here, keyed by item, so all stacks of that item share
     * one timer.
     */
    private static void cooldown(ServerPlayer player, Item item, int ticks) {
        player.getCooldowns().addCooldown(item, ticks);
    }
}
