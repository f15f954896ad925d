/*
 * Starts with the client distribution and checks the mod's startup. The mod is loaded without
 * Apotheosis, and its block, item and dimension are registered. Its creative tab holds 11 items,
 * all from its own namespace. Each of the four mob types has health over 100, attack over 10, and
 * a renderer whose texture path matches the entity id and exists on the classpath.
 */
package com.bradafen.abyssalcrucible;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.bradafen.abyssalcrucible.registry.ModCreativeTabs;
import com.bradafen.abyssalcrucible.registry.ModEntities;
import com.bradafen.abyssalcrucible.util.ModDimensions;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class ModStartTest {
    @Test
    void clientStartFillsRegistriesAttributesTabAndRenderers() {
        MinecraftServer server = Launcher.start(Dist.CLIENT);
        assertTrue(ModList.get().isLoaded("abyssalcrucible"));
        // Apotheosis is expected to be absent here, the same client setup in which the lens test
        // reports its integration inactive.
        assertFalse(ModList.get().isLoaded("apotheosis"));
        assertTrue(BuiltInRegistries.BLOCK.containsKey(ResourceLocation.parse("abyssalcrucible:rift_gate")));
        assertTrue(BuiltInRegistries.ITEM.containsKey(ResourceLocation.parse("abyssalcrucible:appraiser_lens")));
        assertNotNull(server.getLevel(ModDimensions.ABYSSAL_CRUCIBLE));

        List<ItemStack> tab = ModCreativeTabs.TAB.get().getDisplayItems();
        // The count is exact, so adding an item to the tab changes it.
        assertEquals(11, tab.size());
        assertTrue(tab.stream().allMatch(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getNamespace().equals("abyssalcrucible")));

        for (EntityType<? extends Mob> type : List.of(ModEntities.DEEP_STALKER.get(), ModEntities.RIFTSMITH.get(), ModEntities.VOIDFORGED.get(), ModEntities.CRUCIBLE_OVERLORD.get())) {
            Mob mob = type.create(server.overworld());
            // The message names the type that fails.
            assertTrue(mob.getMaxHealth() > 100.0F, type + " has its own health");
            assertTrue(mob.getAttributeValue(Attributes.ATTACK_DAMAGE) > 10.0D, type + " has its own damage");
            ResourceLocation texture = Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(mob).getTextureLocation(mob);
            // Stripping textures/entity/ and .png means a type whose id path is x must use
            // textures/entity/x.png.
            assertEquals(BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath(), texture.getPath().replace("textures/entity/", "").replace(".png", ""));
            // The texture is looked up under assets/abyssalcrucible/ on the test classpath, so a
            // missing png fails here.
            assertNotNull(getClass().getClassLoader().getResource("assets/abyssalcrucible/" + texture.getPath()));
        }
    }
}
