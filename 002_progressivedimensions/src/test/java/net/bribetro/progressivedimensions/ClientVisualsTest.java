/*
 * Starts a client-side game for each test and checks what the client shows for the mod's content:
 * fluid textures and tint, entity textures, altar particles during stage travel, the boss health
 * bar and the relic cooldown overlay. Launcher drives the game through commands, ticks, attacks
 * and block edits. ClientSide returns the recorded particles or a rendered GuiGraphics, whose
 * texts() and fills the assertions inspect. JUnit 5 makes a new instance for each test method by
 * default, so the constructor gives every test a fresh game and player.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import net.bribetro.progressivedimensions.client.StageSigilParticle;
import net.bribetro.progressivedimensions.registry.ModEntities;
import net.bribetro.progressivedimensions.registry.ModFluidTypes;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import org.junit.jupiter.api.Test;
import standin.ClientSide;
import standin.Launcher;

class ClientVisualsTest {
    /**
     * Used both to pick the mod's own registry entries and to build the resource locations that
     * the assertions compare against.
     */
    private static final String NS = "progressive_dimensions";
    private final ServerPlayer player;

    ClientVisualsTest() {
        Launcher.start(Dist.CLIENT);
        player = Launcher.addPlayer("Viewer", 4);
        // Makes the viewer take no damage while bosses and sentinels are spawned next to it.
        player.getAbilities().invulnerable = true;
    }

    /**
     * Maps a location to the classpath path assets/<namespace>/<path> and returns true only if
     * that file is packaged. For example, progressive_dimensions:textures/particle/altar_lumen.png
     * becomes assets/progressive_dimensions/textures/particle/altar_lumen.png.
     */
    private boolean resource(ResourceLocation texture) {
        return getClass().getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
    }

    @Test
    void stageFluidsGiveTheClientTheirTexturesAndTint() {
        IClientFluidTypeExtensions lumen = IClientFluidTypeExtensions.of(ModFluidTypes.LUMEN_SPRING_TYPE.get());
        assertEquals(ResourceLocation.fromNamespaceAndPath(NS, "block/lumen_spring_still"), lumen.getStillTexture());
        // The tint is compared as a raw packed int, so the alpha byte must match as well as the
        // colour.
        assertEquals(0xCCBFF7FF, lumen.getTintColor());
    }

    @Test
    void everyEntityTypeRendersWithItsOwnExistingTexture() {
        Set<ResourceLocation> textures = new HashSet<>();
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            // Only the mod's entity types are checked, and each is created in the player's server
            // level so the renderer can ask that instance for its texture.
            if (BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals(NS)) {
                Entity entity = type.create(player.serverLevel());
                ResourceLocation texture = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity).getTextureLocation(entity);
                assertTrue(resource(texture), type + " -> " + texture);
                textures.add(texture);
            }
        }
        // Collecting the locations in a set means any texture shared by two types lowers the count
        // below 21.
        assertEquals(21, textures.size());
    }

    @Test
    void stageTravelShowsEachAltarParticleFromItsSpriteSet() {
        // Materials are given first, then stages 1 to 3 are entered in turn, and the particles
        // from all three trips accumulate on the client.
        Launcher.runCommand(player, "pdim givematerials");
        for (int stage = 1; stage <= 3; stage++) {
            Launcher.runCommand(player, "pdim enter" + stage);
        }
        Set<String> sprites = new HashSet<>();
        for (var particle : ClientSide.particles()) {
            // The cast assumes every recorded particle is a StageSigilParticle; any other kind
            // fails the test with a ClassCastException.
            ResourceLocation name = ((StageSigilParticle) particle).getSprite().name();
            assertTrue(resource(ResourceLocation.fromNamespaceAndPath(NS, "textures/particle/" + name.getPath() + ".png")), name.toString());
            sprites.add(name.toString());
        }
        // 168 particles in all, which is 56 for each stage entered.
        assertEquals(3 * (24 + 32), ClientSide.particles().size());
        // One plain sprite and one glint sprite per stage, turned into namespace:path strings to
        // match the names collected above.
        assertEquals(Set.of("altar_lumen", "altar_lumen_glint", "altar_ember", "altar_ember_glint", "altar_frost", "altar_frost_glint")
                .stream().map(path -> NS + ":" + path).collect(Collectors.toSet()), sprites);
    }

    /**
     * Returns the first living entity other than the player within 5 blocks of the player's box,
     * ten ticks after the spawn command. This relies on the new boss being the only such entity;
     * an empty result throws IndexOutOfBoundsException.
     */
    private LivingEntity spawnBoss(int stage) {
        Launcher.runCommand(player, "pdim spawnphase2boss" + stage);
        Launcher.tick(10);
        return player.serverLevel().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(5.0D), e -> e != player).get(0);
    }

    /**
     * Fills a panel 9 blocks wide (x -4 to 4) and 6 high, one block along +z from the player, then
     * ticks so the change reaches the view.
     */
    private void wall(BlockState state) {
        for (int x = -4; x <= 4; x++) {
            for (int y = 0; y < 6; y++) {
                player.serverLevel().setBlockAndUpdate(player.blockPosition().offset(x, y, 1), state);
            }
        }
        Launcher.tick(10);
    }

    @Test
    void bossInSightGetsTheCustomBarInsteadOfTheVanillaOneButNotBehindAWall() {
        Launcher.runCommand(player, "pdim enter1"); // a new dimension: the overlay searches afresh
        wall(Blocks.STONE.defaultBlockState());
        LivingEntity boss = spawnBoss(1);
        GuiGraphics hidden = ClientSide.render();
        // With stone in the way, the custom phase label is absent while a fill in the vanilla
        // bar's colour is still drawn.
        assertFalse(hidden.texts().contains("hud.progressive_dimensions.boss_phase_two"), hidden.texts().toString());
        assertTrue(hidden.fills.stream().anyMatch(fill -> fill.colorFrom() == 0xFFE03A3A), "vanilla bar behind the wall");
        wall(Blocks.AIR.defaultBlockState());
        for (int stage = 1; stage <= 3; stage++) {
            // Stage 1 reuses the boss already spawned. Each boss is discarded at the end of its
            // pass, so the next spawnBoss finds only the new one.
            LivingEntity shown = stage == 1 ? boss : spawnBoss(stage);
            GuiGraphics frame = ClientSide.render();
            List<String> texts = frame.texts();
            String name = shown.getDisplayName().getString();
            // Exactly one text holds the boss name, so the name is not drawn by both the custom
            // bar and the vanilla bar.
            assertEquals(1, texts.stream().filter(text -> text.contains(name)).count(), texts.toString());
            assertFalse(frame.fills.stream().anyMatch(fill -> fill.colorFrom() == 0xFFE03A3A), "vanilla bar of " + shown);
            assertTrue(texts.contains("hud.progressive_dimensions.boss_phase_two"), texts.toString());
            // Health is printed with no decimals in Locale.ROOT; 150.0 of 300.0 becomes "150 / 300
            // HP".
            assertTrue(texts.contains(String.format(Locale.ROOT, "%.0f / %.0f HP", shown.getHealth(), shown.getMaxHealth())), texts.toString());
            // The bar is 180 px at full health, scaled by the health fraction and floored; 120 of
            // 300 gives 72, so a 72 × 10 fill must exist.
            int fill = (int) Math.floor(180.0F * shown.getHealth() / shown.getMaxHealth());
            assertTrue(frame.fills.stream().anyMatch(f -> f.x2() - f.x1() == fill && f.y2() - f.y1() == 10), "health fill " + fill);
            shown.discard();
        }
    }

    @Test
    void relicOnCooldownInHandShowsItsBar() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FORGED_HAMMER.get()));
        Mob target = ModEntities.LUMEN_SENTINEL.get().create(player.serverLevel());
        // The sentinel stands 1.5 blocks along +x, within reach of the attack, and the hit should
        // put the hammer on cooldown.
        target.moveTo(player.getX() + 1.5D, player.getY(), player.getZ(), 0.0F, 0.0F);
        player.serverLevel().addFreshEntity(target);
        Launcher.attack(player, target);
        Launcher.tick(5);
        assertTrue(player.getCooldowns().isOnCooldown(ModItems.FORGED_HAMMER.get()));
        GuiGraphics frame = ClientSide.frame();
        assertTrue(frame.texts().contains("Relic Skill Cooldowns"), frame.texts().toString());
        assertTrue(frame.texts().contains(new ItemStack(ModItems.FORGED_HAMMER.get()).getHoverName().getString()));
        // A fill in the cooldown colour wider than 40 px must be drawn for the hammer.
        assertTrue(frame.fills.stream().anyMatch(fill -> fill.colorFrom() == 0xCC7EE8FF && fill.x2() - fill.x1() > 40));
        // With an item in hand that is not on cooldown, the overlay title disappears from the next
        // frame.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LUMEN_SHARD.get()));
        assertFalse(ClientSide.render().texts().contains("Relic Skill Cooldowns"));
    }
}
