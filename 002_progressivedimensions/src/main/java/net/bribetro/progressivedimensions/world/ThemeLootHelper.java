/*
 * Adds one extra themed item stack to the drops of nine specific mob types when they die. The
 * handler reads the dying entity from a LivingDropsEvent and runs on server levels only. It picks
 * the item by testing the entity's class against each type in turn, rolls a count of 1 or 2, and
 * appends a new ItemEntity to the event's drop list. No state is kept between calls.
 */
package net.bribetro.progressivedimensions.world;

import net.bribetro.progressivedimensions.entity.EmberCrucibleSmithEntity;
import net.bribetro.progressivedimensions.entity.EmberHiveCrawlerEntity;
import net.bribetro.progressivedimensions.entity.EmberVaultKeeperEntity;
import net.bribetro.progressivedimensions.entity.FrostGreenkeeperEntity;
import net.bribetro.progressivedimensions.entity.FrostObserverEntity;
import net.bribetro.progressivedimensions.entity.FrostReliquaryShadeEntity;
import net.bribetro.progressivedimensions.entity.LumenArchivistEntity;
import net.bribetro.progressivedimensions.entity.LumenForgedEntity;
import net.bribetro.progressivedimensions.entity.LumenGardenerEntity;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

/**
 * Holds only a static handler; the private constructor blocks instantiation.
 */
public final class ThemeLootHelper {
    private ThemeLootHelper() { }

    public static void decorateThemeDrops(LivingDropsEvent event) {
        // Client-side levels stop here; the pattern binds the server level used below for
        // randomness and for constructing the ItemEntity.
        if (!(event.getEntity().level() instanceof ServerLevel level)) {
            return;
        }

        LivingEntity entity = event.getEntity();
        // EMPTY works as a "no match" marker, so entities outside the chain leave the drop list
        // untouched.
        ItemStack extra = ItemStack.EMPTY;
        // The first matching instanceof wins, so a subclass of a listed type gets its parent's
        // item if it comes later. nextInt(2) yields 0 or 1, giving a count of 1 or 2.
        if (entity instanceof LumenArchivistEntity) {
            extra = new ItemStack(ModItems.ARCHIVE_PAGE.get(), 1 + level.random.nextInt(2));
        } else if (entity instanceof LumenGardenerEntity) {
            extra = new ItemStack(ModItems.GROVE_TENDRIL.get(), 1 + level.random.nextInt(2));
        } else if (entity instanceof LumenForgedEntity) {
            extra = new ItemStack(ModItems.FORGED_PLATE.get(), 1 + level.random.nextInt(2));
        } else if (entity instanceof EmberVaultKeeperEntity) {
            extra = new ItemStack(ModItems.VAULT_NUGGET.get(), 1 + level.random.nextInt(2));
        } else if (entity instanceof EmberHiveCrawlerEntity) {
            extra = new ItemStack(ModItems.HIVE_WAX.get(), 1 + level.random.nextInt(2));
        } else if (entity instanceof EmberCrucibleSmithEntity) {
            extra = new ItemStack(ModItems.CRUCIBLE_CLINKER.get(), 1 + level.random.nextInt(2));
        } else if (entity instanceof FrostReliquaryShadeEntity) {
            extra = new ItemStack(ModItems.RELIQUARY_DUST.get(), 1 + level.random.nextInt(2));
        } else if (entity instanceof FrostGreenkeeperEntity) {
            extra = new ItemStack(ModItems.GREENHOUSE_POD.get(), 1 + level.random.nextInt(2));
        } else if (entity instanceof FrostObserverEntity) {
            extra = new ItemStack(ModItems.OBSERVATORY_LENS.get(), 1 + level.random.nextInt(2));
        }

        if (!extra.isEmpty()) {
            // The item is added to the event's list rather than spawned directly, and it sits 0.2
            // blocks above the entity's feet.
            event.getDrops().add(new ItemEntity(level, entity.getX(), entity.getY() + 0.2D, entity.getZ(), extra));
        }
    }
}
