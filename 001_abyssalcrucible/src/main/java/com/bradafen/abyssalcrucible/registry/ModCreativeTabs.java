/*
 * Registers one creative tab for the mod, placed after the vanilla Combat tab, with the Abyss Key
 * as its icon. The tab holds a fixed list of eleven entries: seven items followed by four block
 * items.
 */
package com.bradafen.abyssalcrucible.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    private ModCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "abyssalcrucible");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB = CREATIVE_MODE_TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.abyssalcrucible.main"))
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> ModItems.ABYSS_KEY.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                output.accept(ModItems.STALKER_FANG.get());
                output.accept(ModItems.RIFTSMITH_HEART.get());
                output.accept(ModItems.SUNDERED_SOUL.get());
                output.accept(ModItems.CRUCIBLE_CROWN.get());
                output.accept(ModItems.ABYSS_KEY.get());
                output.accept(ModItems.OVERLORD_SIGIL.get());
                output.accept(ModItems.APPRAISER_LENS.get());
                output.accept(ModItems.RIFT_GATE_ITEM.get());
                output.accept(ModItems.CRUCIBLE_TILES_ITEM.get());
                output.accept(ModItems.ABYSSAL_BRICKS_ITEM.get());
                output.accept(ModItems.RESONANCE_PYLON_ITEM.get());
            })
            .build());
}
