/*
 * Registers three armor materials, lumen, ember and frost, under the progressive_dimensions
 * namespace through a deferred register that takes effect once register is called with the mod
 * event bus. Each material is built inside its supplier, so its values and its repair item lookup
 * are only evaluated when the registry calls it. No value falls from lumen to ember to frost
 * across defense, enchantability, toughness and knockback resistance.
 */
package net.bribetro.progressivedimensions.registry;

import java.util.EnumMap;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModArmorMaterials {
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS =
            DeferredRegister.create(Registries.ARMOR_MATERIAL, "progressive_dimensions");

    /**
     * Arguments follow ArmorMaterial's order: defense per piece, enchantability 18, equip sound,
     * repair ingredient, texture layers, toughness 0.5 and knockback resistance 0.0. The repair
     * ingredient is a supplier, so ModItems.LUMEN_SHARD is resolved only when it is called, not
     * while this class loads. A full set of boots, leggings, chestplate and helmet gives 2 + 5 + 6
     * + 2 = 15 armor points.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> LUMEN = ARMOR_MATERIALS.register("lumen", () -> new ArmorMaterial(
            Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                map.put(ArmorItem.Type.BOOTS, 2);
                map.put(ArmorItem.Type.LEGGINGS, 5);
                map.put(ArmorItem.Type.CHESTPLATE, 6);
                map.put(ArmorItem.Type.HELMET, 2);
                // BODY is the slot used by animal body armor rather than a player piece; it is 4
                // for all three materials.
                map.put(ArmorItem.Type.BODY, 4);
            }),
            18,
            SoundEvents.ARMOR_EQUIP_IRON,
            () -> Ingredient.of(ModItems.LUMEN_SHARD.get()),
            List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "lumen"))),
            0.5F,
            0.0F
    ));

    /**
     * An ember set totals 3 + 6 + 7 + 3 = 19 armor points, with toughness 1.0 per piece. Knockback
     * resistance of 0.05 per piece sums to 0.2 for four pieces.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> EMBER = ARMOR_MATERIALS.register("ember", () -> new ArmorMaterial(
            Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                map.put(ArmorItem.Type.BOOTS, 3);
                map.put(ArmorItem.Type.LEGGINGS, 6);
                map.put(ArmorItem.Type.CHESTPLATE, 7);
                map.put(ArmorItem.Type.HELMET, 3);
                map.put(ArmorItem.Type.BODY, 4);
            }),
            20,
            SoundEvents.ARMOR_EQUIP_NETHERITE,
            () -> Ingredient.of(ModItems.EMBER_SHARD.get()),
            List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "ember"))),
            1.0F,
            0.05F
    ));

    /**
     * A frost set totals 3 + 6 + 8 + 3 = 20 armor points. Knockback resistance of 0.08 per piece
     * sums to 0.32 for four pieces.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> FROST = ARMOR_MATERIALS.register("frost", () -> new ArmorMaterial(
            Util.make(new EnumMap<>(ArmorItem.Type.class), map -> {
                map.put(ArmorItem.Type.BOOTS, 3);
                map.put(ArmorItem.Type.LEGGINGS, 6);
                map.put(ArmorItem.Type.CHESTPLATE, 8);
                map.put(ArmorItem.Type.HELMET, 3);
                map.put(ArmorItem.Type.BODY, 4);
            }),
            24,
            SoundEvents.ARMOR_EQUIP_DIAMOND,
            () -> Ingredient.of(ModItems.FROST_SHARD.get()),
            List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "frost"))),
            2.0F,
            0.08F
    ));

    /**
     * Not instantiable; the class holds only static registrations.
     */
    private ModArmorMaterials() {
    }

    /**
     * Must be called with the mod event bus during mod construction; until the register fires, the
     * holders above cannot be resolved.
     */
    public static void register(IEventBus modEventBus) {
        ARMOR_MATERIALS.register(modEventBus);
    }
}
