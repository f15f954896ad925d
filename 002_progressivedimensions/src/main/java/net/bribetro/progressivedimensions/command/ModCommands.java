/*
 * Registers a /pdim command tree when the server fires its command registration event. Four
 * subcommands (enter1 to enter3 and leave) have no permission check and hand the executing player
 * to teleport helpers, returning 1 when the helper returns true and 0 otherwise. Every other
 * subcommand needs permission level 2 and serves testing: it fills the player's inventory, builds
 * stage ruins near the player or spawns bosses. Each handler first resolves the executing player,
 * so a source without a player entity, such as the console, fails before anything happens.
 */
package net.bribetro.progressivedimensions.command;

import com.mojang.brigadier.CommandDispatcher;

import net.bribetro.progressivedimensions.registry.ModEntities;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.bribetro.progressivedimensions.util.StarterGuideBookHelper;
import net.bribetro.progressivedimensions.world.RouteBossHelper;
import net.bribetro.progressivedimensions.world.StageRuinBuilder;
import net.bribetro.progressivedimensions.world.TeleportHelper;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * onRegisterCommands is an instance method, so an instance of this class must be registered on the
 * NeoForge event bus for the commands to be added.
 */
public final class ModCommands {
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Runs each time the event fires and adds the tree to the dispatcher the event supplies.
        register(event.getDispatcher());
    }

    private void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // All subcommands hang off a single literal root and take no arguments, so each is typed
        // as /pdim followed by its name.
        dispatcher.register(
                Commands.literal("pdim")
                        .then(Commands.literal("enter1").executes(ctx -> {
                            // getPlayerOrException throws a CommandSyntaxException when the source
                            // is not a player. Brigadier reports this as a command error and the
                            // teleport is never attempted.
                            var player = ctx.getSource().getPlayerOrException();
                            // The helper's boolean becomes the command result: 1 on true and 0 on
                            // false.
                            return TeleportHelper.enterStageOne(player) ? 1 : 0;
                        }))
                        .then(Commands.literal("enter2").executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            return TeleportHelper.enterStageTwo(player) ? 1 : 0;
                        }))
                        .then(Commands.literal("enter3").executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            return TeleportHelper.enterStageThree(player) ? 1 : 0;
                        }))
                        .then(Commands.literal("leave").executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            return TeleportHelper.leaveToOverworld(player) ? 1 : 0;
                        }))
                        .then(Commands.literal("givekey").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            // The boolean from Inventory.add is not checked, so the command
                            // returns 1 whether or not the stack fit.
                            player.getInventory().add(new ItemStack(ModItems.LUMEN_KEY.get()));
                            return 1;
                        }))
                        .then(Commands.literal("giveemberkey").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            player.getInventory().add(new ItemStack(ModItems.EMBER_KEY.get()));
                            return 1;
                        }))
                        .then(Commands.literal("givefrostkey").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            player.getInventory().add(new ItemStack(ModItems.FROST_KEY.get()));
                            return 1;
                        }))
                        .then(Commands.literal("givecodex").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            player.getInventory().add(new ItemStack(ModItems.DIMENSIONAL_CODEX.get()));
                            return 1;
                        }))
                        .then(Commands.literal("giveguidebooks").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            // Each stack is copied before insertion, because Inventory.add can
                            // shrink the stack it is given. The copy keeps the helper's returned
                            // stacks unchanged.
                            for (ItemStack stack : StarterGuideBookHelper.createStarterGuideSet()) {
                                player.getInventory().add(stack.copy());
                            }
                            return 1;
                        }))
                        .then(Commands.literal("givetuner").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            player.getInventory().add(new ItemStack(ModItems.CULTIVATION_TUNER.get()));
                            return 1;
                        }))
                        .then(Commands.literal("giverelicforge").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            player.getInventory().add(new ItemStack(ModItems.RELIC_FORGE_ITEM.get()));
                            return 1;
                        }))
                        .then(Commands.literal("giverelics").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            // Gives one of each of the three stage relics in a single command.
                            var player = ctx.getSource().getPlayerOrException();
                            player.getInventory().add(new ItemStack(ModItems.LUMEN_PRISM.get()));
                            player.getInventory().add(new ItemStack(ModItems.EMBER_REACTOR.get()));
                            player.getInventory().add(new ItemStack(ModItems.FROST_ORB.get()));
                            return 1;
                        }))
                        .then(Commands.literal("giverecipekit").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            player.getInventory().add(new ItemStack(ModItems.LUMEN_PRISM.get()));
                            player.getInventory().add(new ItemStack(ModItems.ARCHIVE_CREST.get()));
                            player.getInventory().add(new ItemStack(ModItems.ARCHIVE_PAGE.get()));
                            // The second ItemStack argument is the count, so this gives 16 shards
                            // in one stack.
                            player.getInventory().add(new ItemStack(ModItems.LUMEN_SHARD.get(), 16));
                            player.getInventory().add(new ItemStack(ModItems.EMBER_REACTOR.get()));
                            player.getInventory().add(new ItemStack(ModItems.CRUCIBLE_HEART.get()));
                            player.getInventory().add(new ItemStack(ModItems.CRUCIBLE_CLINKER.get()));
                            player.getInventory().add(new ItemStack(ModItems.EMBER_SHARD.get(), 16));
                            player.getInventory().add(new ItemStack(ModItems.FROST_ORB.get()));
                            player.getInventory().add(new ItemStack(ModItems.OBSERVATORY_STAR.get()));
                            player.getInventory().add(new ItemStack(ModItems.OBSERVATORY_LENS.get()));
                            player.getInventory().add(new ItemStack(ModItems.FROST_SHARD.get(), 16));
                            return 1;
                        }))
                        .then(Commands.literal("givematerials").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            // Delegates so that givematerials and testplaykit share the same base
                            // list.
                            giveBaseMaterials(player);
                            return 1;
                        }))
                        .then(Commands.literal("testplaykit").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            giveTestPlayKit(player);
                            return 1;
                        }))
                        .then(Commands.literal("spawnruin1").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            // The offset is taken from the player's block position: 18 blocks
                            // toward negative Z and one block up. spawnruin2 and spawnruin3 use
                            // the same distance along positive and negative X.
                            StageRuinBuilder.buildLumenSanctum(player.serverLevel(), player.blockPosition().offset(0, 1, -18));
                            return 1;
                        }))
                        .then(Commands.literal("spawnruin2").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            StageRuinBuilder.buildEmberCitadel(player.serverLevel(), player.blockPosition().offset(18, 1, 0));
                            return 1;
                        }))
                        .then(Commands.literal("spawnruin3").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            StageRuinBuilder.buildFrostBastion(player.serverLevel(), player.blockPosition().offset(-18, 1, 0));
                            return 1;
                        }))
                        .then(Commands.literal("spawnalltestruins").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            // Builds all three ruins in one call, each 24 blocks from the player
                            // instead of 18, along negative Z, positive X and negative X.
                            var player = ctx.getSource().getPlayerOrException();
                            var level = player.serverLevel();
                            StageRuinBuilder.buildLumenSanctum(level, player.blockPosition().offset(0, 1, -24));
                            StageRuinBuilder.buildEmberCitadel(level, player.blockPosition().offset(24, 1, 0));
                            StageRuinBuilder.buildFrostBastion(level, player.blockPosition().offset(-24, 1, 0));
                            return 1;
                        }))
                        .then(Commands.literal("spawnphase2boss1").requires(source -> source.hasPermission(2)).executes(ctx -> spawnPhase2Boss(ctx.getSource().getPlayerOrException(), 1)))
                        .then(Commands.literal("spawnphase2boss2").requires(source -> source.hasPermission(2)).executes(ctx -> spawnPhase2Boss(ctx.getSource().getPlayerOrException(), 2)))
                        .then(Commands.literal("spawnphase2boss3").requires(source -> source.hasPermission(2)).executes(ctx -> spawnPhase2Boss(ctx.getSource().getPlayerOrException(), 3)))
                        .then(Commands.literal("spawnrouteboss1").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            // Route bosses are requested 3 blocks toward positive X and 3 toward
                            // positive Z at the player's height. The helper's boolean becomes 1 or
                            // 0.
                            return RouteBossHelper.spawnStageRouteBoss(player.serverLevel(), player.blockPosition().offset(3, 0, 3), 1) ? 1 : 0;
                        }))
                        .then(Commands.literal("spawnrouteboss2").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            return RouteBossHelper.spawnStageRouteBoss(player.serverLevel(), player.blockPosition().offset(3, 0, 3), 2) ? 1 : 0;
                        }))
                        .then(Commands.literal("spawnrouteboss3").requires(source -> source.hasPermission(2)).executes(ctx -> {
                            var player = ctx.getSource().getPlayerOrException();
                            return RouteBossHelper.spawnStageRouteBoss(player.serverLevel(), player.blockPosition().offset(3, 0, 3), 3) ? 1 : 0;
                        }))
        );
    }

    // Spawns the stage's boss next to the player at 40% health
    private static int spawnPhase2Boss(ServerPlayer player, int stage) {
        // Stages 1 and 2 map to their own entity types. Any other value, including 3, falls
        // through to the default branch. create may return null, which is checked below.
        var boss = switch (stage) {
            case 1 -> ModEntities.LUMEN_GUARDIAN.get().create(player.serverLevel());
            case 2 -> ModEntities.EMBER_TYRANT.get().create(player.serverLevel());
            default -> ModEntities.FROST_WARDEN.get().create(player.serverLevel());
        };
        if (boss != null) {
            // Places the boss 2 blocks from the player along both X and Z, with yaw and pitch set
            // to 0.
            boss.moveTo(player.getX() + 2.0D, player.getY(), player.getZ() + 2.0D, 0.0F, 0.0F);
            // Health is lowered before the entity is added to the level. For example, a boss with
            // 300 max health starts at 120.
            boss.setHealth(boss.getMaxHealth() * 0.40F);
            player.serverLevel().addFreshEntity(boss);
        }
        // Returns 1 even when create produced no entity and nothing was spawned.
        return 1;
    }

    /**
     * The base set is 32 of each stage shard, two of each of two cores, and one each of the codex,
     * tuner and relic forge item.
     */
    private static void giveBaseMaterials(ServerPlayer player) {
        player.getInventory().add(new ItemStack(ModItems.LUMEN_SHARD.get(), 32));
        player.getInventory().add(new ItemStack(ModItems.EMBER_SHARD.get(), 32));
        player.getInventory().add(new ItemStack(ModItems.FROST_SHARD.get(), 32));
        player.getInventory().add(new ItemStack(ModItems.RADIANT_CORE.get(), 2));
        player.getInventory().add(new ItemStack(ModItems.EMBER_CORE.get(), 2));
        player.getInventory().add(new ItemStack(ModItems.DIMENSIONAL_CODEX.get()));
        player.getInventory().add(new ItemStack(ModItems.CULTIVATION_TUNER.get()));
        player.getInventory().add(new ItemStack(ModItems.RELIC_FORGE_ITEM.get()));
    }

    private static void giveTestPlayKit(ServerPlayer player) {
        // Adds the base set first and then 25 more stacks. Each add places only what fits, so a
        // fuller inventory receives less of the kit.
        giveBaseMaterials(player);
        player.getInventory().add(new ItemStack(ModItems.LUMEN_PETAL.get(), 32));
        player.getInventory().add(new ItemStack(ModItems.EMBER_SPORE.get(), 32));
        player.getInventory().add(new ItemStack(ModItems.FROST_POLLEN.get(), 32));
        player.getInventory().add(new ItemStack(ModItems.DAWNSPORE_CLUSTER.get(), 8));
        player.getInventory().add(new ItemStack(ModItems.CINDERFROST_BULB.get(), 8));
        player.getInventory().add(new ItemStack(ModItems.AURORA_PETAL.get(), 8));
        player.getInventory().add(new ItemStack(ModItems.PRISMATIC_GRAFT.get(), 4));
        player.getInventory().add(new ItemStack(ModItems.LUMEN_ARCHIVE_FRAGMENT.get(), 8));
        player.getInventory().add(new ItemStack(ModItems.EMBER_VAULT_FRAGMENT.get(), 8));
        player.getInventory().add(new ItemStack(ModItems.FROST_RELIQUARY_FRAGMENT.get(), 8));
        player.getInventory().add(new ItemStack(ModItems.LUMEN_SPRING_BUCKET.get(), 2));
        player.getInventory().add(new ItemStack(ModItems.EMBER_RESIN_BUCKET.get(), 2));
        player.getInventory().add(new ItemStack(ModItems.FROST_BRINE_BUCKET.get(), 2));
        player.getInventory().add(new ItemStack(ModItems.LUMEN_ARCHIVE_KEY.get()));
        player.getInventory().add(new ItemStack(ModItems.EMBER_VAULT_KEY.get()));
        player.getInventory().add(new ItemStack(ModItems.FROST_RELIQUARY_KEY.get()));
        player.getInventory().add(new ItemStack(ModItems.LUMEN_PRISM.get()));
        player.getInventory().add(new ItemStack(ModItems.EMBER_REACTOR.get()));
        player.getInventory().add(new ItemStack(ModItems.FROST_ORB.get()));
        player.getInventory().add(new ItemStack(ModItems.ARCHIVE_PAGE.get(), 8));
        player.getInventory().add(new ItemStack(ModItems.HIVE_WAX.get(), 8));
        player.getInventory().add(new ItemStack(ModItems.OBSERVATORY_LENS.get(), 8));
        player.getInventory().add(new ItemStack(ModItems.ARCHIVE_CREST.get()));
        player.getInventory().add(new ItemStack(ModItems.CRUCIBLE_HEART.get()));
        player.getInventory().add(new ItemStack(ModItems.OBSERVATORY_STAR.get()));
    }
}
