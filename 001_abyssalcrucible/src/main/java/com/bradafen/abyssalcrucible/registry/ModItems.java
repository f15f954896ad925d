/*
 * Holds the deferred item register for the namespace and the items it declares. These are six
 * plain items, a lens item limited to one per stack, and block items for four blocks from
 * ModBlocks.
 */
package com.bradafen.abyssalcrucible.registry;

import com.bradafen.abyssalcrucible.item.AppraiserLensItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    private ModItems() {}

    /**
     * Entries are only queued here. They are created when this register is attached to the mod
     * bus, so the DeferredItem values resolve only after registration.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("abyssalcrucible");

    public static final DeferredItem<Item> STALKER_FANG = ITEMS.registerSimpleItem("stalker_fang");
    public static final DeferredItem<Item> RIFTSMITH_HEART = ITEMS.registerSimpleItem("riftsmith_heart");
    public static final DeferredItem<Item> SUNDERED_SOUL = ITEMS.registerSimpleItem("sundered_soul");
    public static final DeferredItem<Item> CRUCIBLE_CROWN = ITEMS.registerSimpleItem("crucible_crown");
    public static final DeferredItem<Item> ABYSS_KEY = ITEMS.registerSimpleItem("abyss_key");
    public static final DeferredItem<Item> OVERLORD_SIGIL = ITEMS.registerSimpleItem("overlord_sigil");
    /**
     * Using its own factory makes the entry an AppraiserLensItem; stacksTo(1) keeps each lens
     * alone in a slot.
     */
    public static final DeferredItem<AppraiserLensItem> APPRAISER_LENS = ITEMS.registerItem("appraiser_lens", AppraiserLensItem::new, new Item.Properties().stacksTo(1));

    /**
     * Each block item takes the registry name of its DeferredBlock. Reading these ModBlocks fields
     * initialises that class before the item is queued.
     */
    public static final DeferredItem<BlockItem> RIFT_GATE_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.RIFT_GATE);
    public static final DeferredItem<BlockItem> CRUCIBLE_TILES_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.CRUCIBLE_TILES);
    public static final DeferredItem<BlockItem> ABYSSAL_BRICKS_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.ABYSSAL_BRICKS);
    public static final DeferredItem<BlockItem> RESONANCE_PYLON_ITEM = ITEMS.registerSimpleBlockItem(ModBlocks.RESONANCE_PYLON);
}
