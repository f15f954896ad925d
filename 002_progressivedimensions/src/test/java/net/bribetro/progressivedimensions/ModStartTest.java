/*
 * Starts the server on the client side and checks that the mod's content is in place. This
 * includes the counts of its entries in each registry and its three dimensions. It also checks
 * that every one of its entity types can be created with mobs carrying health attributes, and it
 * tests the enter1 command, a payload sent to the server, and the client menu screen, key mapping
 * and particle providers.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.bribetro.progressivedimensions.network.RequestCollectorSnapshotPayload;
import net.bribetro.progressivedimensions.registry.ModMenus;
import net.bribetro.progressivedimensions.registry.ModParticles;
import net.bribetro.progressivedimensions.world.DimensionKeys;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class ModStartTest {
    /**
     * Counts registry entries whose key has the namespace progressive_dimensions, skipping null
     * values before the key lookup.
     */
    private static long count(Registry<?> registry) {
        return registry.stream().filter(value -> value != null && "progressive_dimensions".equals(key(registry, value).getNamespace())).count();
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceLocation key(Registry<T> registry, Object value) {
        return registry.getKey((T) value);
    }

    @Test
    void clientStartFillsRegistriesMobsPayloadsCommandAndClientParts() {
        // The client side is chosen because the screen, key mapping and particle provider checks
        // at the end need it.
        MinecraftServer server = Launcher.start(Dist.CLIENT);
        ServerPlayer player = Launcher.addPlayer("Tester", 4);

        // Blocks and items are checked only as lower bounds. Every other count is exact, so adding
        // or removing a registration of those kinds breaks this test.
        assertTrue(count(BuiltInRegistries.BLOCK) > 50);
        assertTrue(count(BuiltInRegistries.ITEM) > 100);
        // There are 21 entity types in total, and the loop below requires 18 of them to be mobs.
        assertEquals(21, count(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(1, count(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(1, count(BuiltInRegistries.MENU));
        assertEquals(1, count(BuiltInRegistries.RECIPE_TYPE));
        assertEquals(1, count(BuiltInRegistries.RECIPE_SERIALIZER));
        assertEquals(6, count(BuiltInRegistries.PARTICLE_TYPE));
        // Six fluids are registered across three fluid types.
        assertEquals(6, count(BuiltInRegistries.FLUID));
        assertEquals(3, count(NeoForgeRegistries.FLUID_TYPES));
        assertEquals(3, count(BuiltInRegistries.ARMOR_MATERIAL));
        for (ResourceKey<Level> key : List.of(DimensionKeys.LUMEN_HOLLOW, DimensionKeys.EMBER_FAULT, DimensionKeys.FROST_RUIN)) {
            assertNotNull(server.getLevel(key));
        }

        // Creates each of the mod's entity types in the player's level. Every type must yield an
        // entity, and every Mob among them must report max health above 20.
        int mobs = 0;
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            if (!BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals("progressive_dimensions")) {
                continue;
            }
            Entity entity = type.create(player.serverLevel());
            assertNotNull(entity, type.toString());
            if (entity instanceof Mob mob) {
                mobs++;
                assertTrue(mob.getAttributeValue(Attributes.MAX_HEALTH) > 20.0D, type + " has its attributes");
            }
        }
        assertEquals(18, mobs);

        // enter1 must move the player into the LUMEN_HOLLOW dimension.
        Launcher.runCommand(player, "pdim enter1");
        assertEquals(DimensionKeys.LUMEN_HOLLOW, player.level().dimension());

        // The newest chat line is read straight after sending, so the reply about there being no
        // collector nearby must arrive before sendToServer returns.
        PacketDistributor.sendToServer(new RequestCollectorSnapshotPayload());
        assertEquals("近くに収集機が見つかりません。", player.chat.get(player.chat.size() - 1).getString());

        // The relic forge menu must have a screen registered for it.
        assertTrue(MenuScreens.SCREENS.containsKey(ModMenus.RELIC_FORGE.get()));
        assertTrue(Minecraft.getInstance().options.keyMappings.stream().anyMatch(mapping -> mapping.getName().equals("key.progressive_dimensions.open_codex")));
        // Each of the six altar particle types must have a client provider.
        for (ParticleType<?> particle : List.of(ModParticles.ALTAR_LUMEN.get(), ModParticles.ALTAR_LUMEN_GLINT.get(), ModParticles.ALTAR_EMBER.get(),
                ModParticles.ALTAR_EMBER_GLINT.get(), ModParticles.ALTAR_FROST.get(), ModParticles.ALTAR_FROST_GLINT.get())) {
            assertTrue(Minecraft.getInstance().particleEngine.hasProvider(particle), particle.toString());
        }
    }
}
