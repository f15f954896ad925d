/*
 * Declares every item of the mod as a static holder in one deferred item register under the
 * progressive_dimensions namespace. The items are stage keys and tools with their own item
 * classes, plain crafting materials, block items for blocks from ModBlocks, buckets for fluids
 * from ModFluids, and tools and armor built on ModTiers and ModArmorMaterials. Static field
 * initializers run top to bottom when the class loads, and each one only queues a name and a
 * supplier. The suppliers, including the get() calls on block and fluid holders inside them, run
 * later, when the item registry is filled. None of these items exist until register has been
 * called with the mod event bus during startup.
 */
package net.bribetro.progressivedimensions.registry;

import net.bribetro.progressivedimensions.item.CodexItem;
import net.bribetro.progressivedimensions.item.CultivationTunerItem;
import net.bribetro.progressivedimensions.item.StageKeyItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state, so loading the class is what queues every item. The fields are the
 * handles other code uses, and their get() returns the built Item only after the item registry has
 * been filled.
 */
public final class ModItems {

    /**
     * Must stay the first static field. Every other field initializer calls ITEMS.register or
     * blockItem, and Java runs static initializers in source order, so moving this below any of
     * them would leave it null while the class loads. Each name registered becomes an id in this
     * namespace, for example progressive_dimensions:lumen_key. A name may be used only once,
     * because DeferredRegister rejects a second registration under the same name.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "progressive_dimensions");

    // Stage keys.
    public static final DeferredHolder<Item, Item> LUMEN_KEY = ITEMS.register("lumen_key",
            () -> new StageKeyItem(1, new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));

    /**
     * Same shape as the lumen key, but with 2 as the integer argument, a higher rarity and
     * fireResistant, which keeps the dropped item from burning in fire or lava. stacksTo(1) keeps
     * each key in its own slot.
     */
    public static final DeferredHolder<Item, Item> EMBER_KEY = ITEMS.register("ember_key",
            () -> new StageKeyItem(2, new Item.Properties().stacksTo(1).rarity(Rarity.RARE).fireResistant()));

    /**
     * Third key in the sequence, given 3 as its integer argument. Unlike the ember key, it is not
     * fire resistant.
     */
    public static final DeferredHolder<Item, Item> FROST_KEY = ITEMS.register("frost_key",
            () -> new StageKeyItem(3, new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)));

    /**
     * Built by CodexItem rather than plain Item, so its behaviour on use comes from that class.
     * These properties only set a stack size of one and the name color from Rarity.RARE.
     */
    public static final DeferredHolder<Item, Item> DIMENSIONAL_CODEX = ITEMS.register("dimensional_codex",
            () -> new CodexItem(new Item.Properties().stacksTo(1).rarity(Rarity.RARE)));

    /**
     * Another item with its own class, and like the codex it cannot stack. Any state it keeps
     * would live in CodexItem-style item logic or on the stack, not in this holder.
     */
    public static final DeferredHolder<Item, Item> CULTIVATION_TUNER = ITEMS.register("cultivation_tuner",
            () -> new CultivationTunerItem(new Item.Properties().stacksTo(1).rarity(Rarity.RARE)));

    // Shards.
    public static final DeferredHolder<Item, Item> LUMEN_SHARD = ITEMS.register("lumen_shard",
            () -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    /**
     * The plain Item entries from here down have no behaviour beyond their properties. They stack
     * to the default of 64 because no stacksTo is set.
     */
    public static final DeferredHolder<Item, Item> EMBER_SHARD = ITEMS.register("ember_shard",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    /**
     * Frost shard shares the ember shard's rarity but not its fire resistance, so a dropped frost
     * shard still burns in lava.
     */
    public static final DeferredHolder<Item, Item> FROST_SHARD = ITEMS.register("frost_shard",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE)));

    // Cores.
    public static final DeferredHolder<Item, Item> RADIANT_CORE = ITEMS.register("radiant_core",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    /**
     * Rarity only changes the color of the item name in tooltips. Here the ember core sits one
     * step above the radiant core, EPIC against RARE, and is also fire resistant.
     */
    public static final DeferredHolder<Item, Item> EMBER_CORE = ITEMS.register("ember_core",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC).fireResistant()));

    /**
     * In this group and the prism, reactor and orb group below, entries appear in lumen, ember,
     * frost order, and only the ember entry in each carries fireResistant.
     */
    public static final DeferredHolder<Item, Item> LUMEN_SIGIL = ITEMS.register("lumen_sigil",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    /**
     * EPIC rarity and fire resistance, the same properties as the ember core and ember reactor.
     */
    public static final DeferredHolder<Item, Item> EMBER_HEART = ITEMS.register("ember_heart",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC).fireResistant()));
    public static final DeferredHolder<Item, Item> FROST_CROWN = ITEMS.register("frost_crown",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));

    /**
     * The second trio is EPIC for all three themes, one step above the lumen sigil.
     */
    public static final DeferredHolder<Item, Item> LUMEN_PRISM = ITEMS.register("lumen_prism",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final DeferredHolder<Item, Item> EMBER_REACTOR = ITEMS.register("ember_reactor",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC).fireResistant()));
    public static final DeferredHolder<Item, Item> FROST_ORB = ITEMS.register("frost_orb",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));

    // -- Stage materials -----------------------------------------------------
    public static final DeferredHolder<Item, Item> ARCHIVE_PAGE = ITEMS.register("archive_page",
            () -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    /**
     * Stage materials are not grouped by theme. Which ones resist fire and which rarity each gets
     * is set one by one below.
     */
    public static final DeferredHolder<Item, Item> GROVE_TENDRIL = ITEMS.register("grove_tendril",
            () -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, Item> FORGED_PLATE = ITEMS.register("forged_plate",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    /**
     * Vault nugget, hive wax and crucible clinker are the only stage materials marked
     * fireResistant.
     */
    public static final DeferredHolder<Item, Item> VAULT_NUGGET = ITEMS.register("vault_nugget",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    public static final DeferredHolder<Item, Item> HIVE_WAX = ITEMS.register("hive_wax",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    public static final DeferredHolder<Item, Item> CRUCIBLE_CLINKER = ITEMS.register("crucible_clinker",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    /**
     * Reliquary dust and greenhouse pod are RARE with default burning behaviour.
     */
    public static final DeferredHolder<Item, Item> RELIQUARY_DUST = ITEMS.register("reliquary_dust",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredHolder<Item, Item> GREENHOUSE_POD = ITEMS.register("greenhouse_pod",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    /**
     * The only stage material with EPIC rarity.
     */
    public static final DeferredHolder<Item, Item> OBSERVATORY_LENS = ITEMS.register("observatory_lens",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));

    // -- Cultivation materials ----------------------------------------------
    public static final DeferredHolder<Item, Item> LUMEN_PETAL = ITEMS.register("lumen_petal",
            () -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    /**
     * Among cultivation materials, only the ember spore and the cinderfrost bulb are fire
     * resistant.
     */
    public static final DeferredHolder<Item, Item> EMBER_SPORE = ITEMS.register("ember_spore",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    public static final DeferredHolder<Item, Item> FROST_POLLEN = ITEMS.register("frost_pollen",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredHolder<Item, Item> DAWNSPORE_CLUSTER = ITEMS.register("dawnspore_cluster",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE)));
    /**
     * EPIC and fire resistant, the highest combination in this group.
     */
    public static final DeferredHolder<Item, Item> CINDERFROST_BULB = ITEMS.register("cinderfrost_bulb",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC).fireResistant()));
    public static final DeferredHolder<Item, Item> AURORA_PETAL = ITEMS.register("aurora_petal",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));
    /**
     * Aurora petal and prismatic graft close the group as EPIC items that can still burn.
     */
    public static final DeferredHolder<Item, Item> PRISMATIC_GRAFT = ITEMS.register("prismatic_graft",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));

    // -- Dimension keys -------------------------------------------------------
    public static final DeferredHolder<Item, Item> LUMEN_ARCHIVE_KEY   = ITEMS.register("lumen_archive_key",
            () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.RARE)));
    /**
     * Dimension keys are plain Items, unlike the stage keys above, so they carry nothing beyond a
     * stack size of one and a rarity. The ember one is also fire resistant.
     */
    public static final DeferredHolder<Item, Item> EMBER_VAULT_KEY     = ITEMS.register("ember_vault_key",
            () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC).fireResistant()));
    /**
     * EPIC like the ember vault key, but without fire resistance.
     */
    public static final DeferredHolder<Item, Item> FROST_RELIQUARY_KEY = ITEMS.register("frost_reliquary_key",
            () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)));

    // Key fragments.
    public static final DeferredHolder<Item, Item> LUMEN_ARCHIVE_FRAGMENT   = ITEMS.register("lumen_archive_fragment",
            () -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));
    /**
     * Fragments, unlike the finished keys, stack to 64, and they sit one rarity step below the key
     * of the same theme.
     */
    public static final DeferredHolder<Item, Item> EMBER_VAULT_FRAGMENT     = ITEMS.register("ember_vault_fragment",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    public static final DeferredHolder<Item, Item> FROST_RELIQUARY_FRAGMENT = ITEMS.register("frost_reliquary_fragment",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE)));

    /**
     * Private constructor, so the class is never instantiated and serves only as a holder for its
     * static fields.
     */
    private ModItems() {}

    // -- Block items (place the matching block) -------------------------------
    private static DeferredHolder<Item, Item> blockItem(
            String name, DeferredHolder<Block, ? extends Block> block) {
        // block.get() is called inside the supplier because the block holder has no value yet
        // while this class loads. It is read only when the item registry is filled, which NeoForge
        // does after blocks are registered. A block holder that was never registered makes get()
        // fail at that moment, not at class load. The item gets default properties, so blocks that
        // need a rarity or fire resistance are registered directly with ITEMS.register instead.
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * The name given here is the item's own id, for example progressive_dimensions:lumen_stone.
     * blockItem does not derive it from the block, so renaming either the item or the block does
     * not update the other.
     */
    public static final DeferredHolder<Item, Item> LUMEN_STONE_ITEM          = blockItem("lumen_stone",          ModBlocks.LUMEN_STONE);
    public static final DeferredHolder<Item, Item> LUMEN_CLUSTER_ITEM        = blockItem("lumen_cluster",        ModBlocks.LUMEN_CLUSTER);
    public static final DeferredHolder<Item, Item> EMBER_SLATE_ITEM          = blockItem("ember_slate",          ModBlocks.EMBER_SLATE);
    /**
     * Ore items go through blockItem with default properties, so they have common rarity and can
     * burn, even the ember one.
     */
    public static final DeferredHolder<Item, Item> EMBER_CRYSTAL_ORE_ITEM    = blockItem("ember_crystal_ore",    ModBlocks.EMBER_CRYSTAL_ORE);
    public static final DeferredHolder<Item, Item> RIME_BRICKS_ITEM          = blockItem("rime_bricks",          ModBlocks.RIME_BRICKS);
    public static final DeferredHolder<Item, Item> FROST_VEIN_ORE_ITEM       = blockItem("frost_vein_ore",       ModBlocks.FROST_VEIN_ORE);
    public static final DeferredHolder<Item, Item> LUMEN_TILES_ITEM          = blockItem("lumen_tiles",          ModBlocks.LUMEN_TILES);
    /**
     * Registered directly rather than through blockItem because it needs rarity UNCOMMON, which
     * blockItem's default properties cannot supply. The supplier still defers LUMEN_GLASS.get()
     * until item registration.
     */
    public static final DeferredHolder<Item, Item> LUMEN_GLASS_ITEM          = ITEMS.register("lumen_glass",
            () -> new BlockItem(ModBlocks.LUMEN_GLASS.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, Item> EMBER_TILES_ITEM          = blockItem("ember_tiles",          ModBlocks.EMBER_TILES);
    /**
     * Adds fireResistant on top of the rarity, the same treatment many ember entries get, so a
     * dropped brazier survives lava.
     */
    public static final DeferredHolder<Item, Item> EMBER_BRAZIER_ITEM        = ITEMS.register("ember_brazier",
            () -> new BlockItem(ModBlocks.EMBER_BRAZIER.get(),
                    new Item.Properties().rarity(Rarity.UNCOMMON).fireResistant()));
    public static final DeferredHolder<Item, Item> FROST_TILES_ITEM          = blockItem("frost_tiles",          ModBlocks.FROST_TILES);
    /**
     * Same pattern as the lumen glass. The frost lantern gets UNCOMMON rarity and no fire
     * resistance.
     */
    public static final DeferredHolder<Item, Item> FROST_LANTERN_ITEM        = ITEMS.register("frost_lantern",
            () -> new BlockItem(ModBlocks.FROST_LANTERN.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));
    /**
     * Altars are registered directly so they can carry rarity. The lumen altar is one step below
     * the ember and frost altars, and none of the three is fire resistant.
     */
    public static final DeferredHolder<Item, Item> LUMEN_ALTAR_ITEM          = ITEMS.register("lumen_altar",
            () -> new BlockItem(ModBlocks.LUMEN_ALTAR.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, Item> EMBER_ALTAR_ITEM          = ITEMS.register("ember_altar",
            () -> new BlockItem(ModBlocks.EMBER_ALTAR.get(), new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredHolder<Item, Item> FROST_ALTAR_ITEM          = ITEMS.register("frost_altar",
            () -> new BlockItem(ModBlocks.FROST_ALTAR.get(), new Item.Properties().rarity(Rarity.RARE)));

    // -- Tree block items -----------------------------------------------------
    public static final DeferredHolder<Item, Item> LUMEN_LOG_ITEM         = blockItem("lumen_log",         ModBlocks.LUMEN_LOG);
    /**
     * Tree blocks need no special properties, so all of them go through blockItem. Each theme has
     * six: log, wood, planks, leaves, a plant and a sapling.
     */
    public static final DeferredHolder<Item, Item> LUMEN_WOOD_ITEM        = blockItem("lumen_wood",        ModBlocks.LUMEN_WOOD);
    public static final DeferredHolder<Item, Item> LUMEN_PLANKS_ITEM      = blockItem("lumen_planks",      ModBlocks.LUMEN_PLANKS);
    public static final DeferredHolder<Item, Item> LUMEN_LEAVES_ITEM      = blockItem("lumen_leaves",      ModBlocks.LUMEN_LEAVES);
    public static final DeferredHolder<Item, Item> LUMEN_BLOSSOM_ITEM     = blockItem("lumen_blossom",     ModBlocks.LUMEN_BLOSSOM);
    public static final DeferredHolder<Item, Item> LUMEN_SAPLING_ITEM     = blockItem("lumen_sapling",     ModBlocks.LUMEN_SAPLING);
    /**
     * Unlike most ember items, the ember tree items get default properties, so they are not fire
     * resistant and show common rarity.
     */
    public static final DeferredHolder<Item, Item> EMBER_LOG_ITEM         = blockItem("ember_log",         ModBlocks.EMBER_LOG);
    public static final DeferredHolder<Item, Item> EMBER_WOOD_ITEM        = blockItem("ember_wood",        ModBlocks.EMBER_WOOD);
    public static final DeferredHolder<Item, Item> EMBER_PLANKS_ITEM      = blockItem("ember_planks",      ModBlocks.EMBER_PLANKS);
    public static final DeferredHolder<Item, Item> EMBER_LEAVES_ITEM      = blockItem("ember_leaves",      ModBlocks.EMBER_LEAVES);
    public static final DeferredHolder<Item, Item> EMBER_FUNGUS_ITEM      = blockItem("ember_fungus",      ModBlocks.EMBER_FUNGUS);
    public static final DeferredHolder<Item, Item> EMBER_SAPLING_ITEM     = blockItem("ember_sapling",     ModBlocks.EMBER_SAPLING);
    public static final DeferredHolder<Item, Item> FROST_LOG_ITEM         = blockItem("frost_log",         ModBlocks.FROST_LOG);
    public static final DeferredHolder<Item, Item> FROST_WOOD_ITEM        = blockItem("frost_wood",        ModBlocks.FROST_WOOD);
    public static final DeferredHolder<Item, Item> FROST_PLANKS_ITEM      = blockItem("frost_planks",      ModBlocks.FROST_PLANKS);
    public static final DeferredHolder<Item, Item> FROST_LEAVES_ITEM      = blockItem("frost_leaves",      ModBlocks.FROST_LEAVES);
    /**
     * The frost theme's plant slot, in the place the lumen blossom and ember fungus hold in their
     * sets.
     */
    public static final DeferredHolder<Item, Item> FROSTBLOOM_ITEM        = blockItem("frostbloom",        ModBlocks.FROSTBLOOM);
    public static final DeferredHolder<Item, Item> FROST_SAPLING_ITEM     = blockItem("frost_sapling",     ModBlocks.FROST_SAPLING);

    // -- Mechanism block items ------------------------------------------------
    public static final DeferredHolder<Item, Item> LUMEN_SWITCH_ITEM = ITEMS.register("lumen_switch",
            () -> new BlockItem(ModBlocks.LUMEN_SWITCH.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));
    /**
     * Mechanism items follow the theme rule: lumen is UNCOMMON, ember is RARE and fire resistant,
     * and frost is RARE.
     */
    public static final DeferredHolder<Item, Item> EMBER_SWITCH_ITEM = ITEMS.register("ember_switch",
            () -> new BlockItem(ModBlocks.EMBER_SWITCH.get(),
                    new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    public static final DeferredHolder<Item, Item> FROST_SWITCH_ITEM = ITEMS.register("frost_switch",
            () -> new BlockItem(ModBlocks.FROST_SWITCH.get(), new Item.Properties().rarity(Rarity.RARE)));
    /**
     * Gates repeat the switches' rarity and fire-resistance pattern exactly.
     */
    public static final DeferredHolder<Item, Item> LUMEN_GATE_ITEM = ITEMS.register("lumen_gate",
            () -> new BlockItem(ModBlocks.LUMEN_GATE.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, Item> EMBER_GATE_ITEM = ITEMS.register("ember_gate",
            () -> new BlockItem(ModBlocks.EMBER_GATE.get(),
                    new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    public static final DeferredHolder<Item, Item> FROST_GATE_ITEM = ITEMS.register("frost_gate",
            () -> new BlockItem(ModBlocks.FROST_GATE.get(), new Item.Properties().rarity(Rarity.RARE)));

    // -- Door block items -----------------------------------------------------
    public static final DeferredHolder<Item, Item> LUMEN_ARCHIVE_DOOR_ITEM =
            ITEMS.register("lumen_archive_door",
                    () -> new BlockItem(ModBlocks.LUMEN_ARCHIVE_DOOR.get(),
                            new Item.Properties().rarity(Rarity.RARE)));
    /**
     * The ember vault door is EPIC and fire resistant, matching the ember vault key.
     */
    public static final DeferredHolder<Item, Item> EMBER_VAULT_DOOR_ITEM =
            ITEMS.register("ember_vault_door",
                    () -> new BlockItem(ModBlocks.EMBER_VAULT_DOOR.get(),
                            new Item.Properties().rarity(Rarity.EPIC).fireResistant()));
    /**
     * EPIC without fire resistance, matching the frost reliquary key.
     */
    public static final DeferredHolder<Item, Item> FROST_RELIQUARY_DOOR_ITEM =
            ITEMS.register("frost_reliquary_door",
                    () -> new BlockItem(ModBlocks.FROST_RELIQUARY_DOOR.get(),
                            new Item.Properties().rarity(Rarity.EPIC)));

    // -- Machine block items --------------------------------------------------
    public static final DeferredHolder<Item, Item> LUMEN_GROWBED_ITEM = ITEMS.register("lumen_growbed",
            () -> new BlockItem(ModBlocks.LUMEN_GROWBED.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));
    /**
     * Growbeds, relays and collectors below all repeat the lumen UNCOMMON, ember RARE with
     * fireResistant, frost RARE pattern.
     */
    public static final DeferredHolder<Item, Item> EMBER_GROWBED_ITEM = ITEMS.register("ember_growbed",
            () -> new BlockItem(ModBlocks.EMBER_GROWBED.get(),
                    new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    public static final DeferredHolder<Item, Item> FROST_GROWBED_ITEM = ITEMS.register("frost_growbed",
            () -> new BlockItem(ModBlocks.FROST_GROWBED.get(), new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredHolder<Item, Item> LUMEN_RELAY_ITEM = ITEMS.register("lumen_relay",
            () -> new BlockItem(ModBlocks.LUMEN_RELAY.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));
    /**
     * The ember relay is registered with the same properties as the ember growbed and ember
     * collector.
     */
    public static final DeferredHolder<Item, Item> EMBER_RELAY_ITEM = ITEMS.register("ember_relay",
            () -> new BlockItem(ModBlocks.EMBER_RELAY.get(),
                    new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    public static final DeferredHolder<Item, Item> FROST_RELAY_ITEM = ITEMS.register("frost_relay",
            () -> new BlockItem(ModBlocks.FROST_RELAY.get(), new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredHolder<Item, Item> LUMEN_COLLECTOR_ITEM = ITEMS.register("lumen_collector",
            () -> new BlockItem(ModBlocks.LUMEN_COLLECTOR.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, Item> EMBER_COLLECTOR_ITEM = ITEMS.register("ember_collector",
            () -> new BlockItem(ModBlocks.EMBER_COLLECTOR.get(),
                    new Item.Properties().rarity(Rarity.RARE).fireResistant()));
    public static final DeferredHolder<Item, Item> FROST_COLLECTOR_ITEM = ITEMS.register("frost_collector",
            () -> new BlockItem(ModBlocks.FROST_COLLECTOR.get(), new Item.Properties().rarity(Rarity.RARE)));
    /**
     * A single EPIC machine item, not tied to one theme.
     */
    public static final DeferredHolder<Item, Item> RELIC_FORGE_ITEM = ITEMS.register("relic_forge",
            () -> new BlockItem(ModBlocks.RELIC_FORGE.get(), new Item.Properties().rarity(Rarity.EPIC)));

    // -- Fluid buckets -------------------------------------------------------
    public static final DeferredHolder<Item, Item> LUMEN_SPRING_BUCKET = ITEMS.register("lumen_spring_bucket",
            () -> new BucketItem(ModFluids.LUMEN_SPRING.get(),
                    new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET).rarity(Rarity.UNCOMMON)));
    /**
     * Buckets stack to one. craftRemainder(Items.BUCKET) makes a recipe that uses this bucket
     * leave an empty bucket behind in its grid slot. ModFluids.EMBER_RESIN.get() is read only when
     * the supplier runs, not at class load.
     */
    public static final DeferredHolder<Item, Item> EMBER_RESIN_BUCKET = ITEMS.register("ember_resin_bucket",
            () -> new BucketItem(ModFluids.EMBER_RESIN.get(),
                    new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET).rarity(Rarity.RARE).fireResistant()));
    /**
     * Same shape as the ember bucket, but without fire resistance.
     */
    public static final DeferredHolder<Item, Item> FROST_BRINE_BUCKET = ITEMS.register("frost_brine_bucket",
            () -> new BucketItem(ModFluids.FROST_BRINE.get(),
                    new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET).rarity(Rarity.RARE)));

    // -- Tier tools -----------------------------------------------------------
    public static final DeferredHolder<Item, Item> LUMEN_SWORD = ITEMS.register("lumen_sword",
            () -> new SwordItem(ModTiers.LUMEN_TIER,
                    new Item.Properties().attributes(SwordItem.createAttributes(ModTiers.LUMEN_TIER, 3, -2.4f))));
    /**
     * The createAttributes arguments are a damage bonus, added to the tier's own attack damage
     * bonus, and an attack speed modifier, added to the player's base speed of 4.0. For the lumen
     * sword above, -2.4 gives 1.6 attacks per second. For this pickaxe, -2.8 gives 1.2.
     */
    public static final DeferredHolder<Item, Item> LUMEN_PICKAXE = ITEMS.register("lumen_pickaxe",
            () -> new PickaxeItem(ModTiers.LUMEN_TIER,
                    new Item.Properties().attributes(PickaxeItem.createAttributes(ModTiers.LUMEN_TIER, 1.0f, -2.8f))));
    /**
     * The axe trades speed for damage: 5.0 bonus damage at a -3.0 modifier, which is 1.0 attack
     * per second.
     */
    public static final DeferredHolder<Item, Item> LUMEN_AXE = ITEMS.register("lumen_axe",
            () -> new AxeItem(ModTiers.LUMEN_TIER,
                    new Item.Properties().attributes(AxeItem.createAttributes(ModTiers.LUMEN_TIER, 5.0f, -3.0f))));
    /**
     * Shovels in all three tiers use 1.5 and -3.0, so only the tier changes between them.
     */
    public static final DeferredHolder<Item, Item> LUMEN_SHOVEL = ITEMS.register("lumen_shovel",
            () -> new ShovelItem(ModTiers.LUMEN_TIER,
                    new Item.Properties().attributes(ShovelItem.createAttributes(ModTiers.LUMEN_TIER, 1.5f, -3.0f))));
    /**
     * A negative damage bonus is subtracted from the tier's bonus. A speed modifier of -1.0 leaves
     * 3.0 attacks per second. The hoe damage offset is -2.0, -3.0 and -4.0 for the lumen, ember
     * and frost tiers.
     */
    public static final DeferredHolder<Item, Item> LUMEN_HOE = ITEMS.register("lumen_hoe",
            () -> new HoeItem(ModTiers.LUMEN_TIER,
                    new Item.Properties().attributes(HoeItem.createAttributes(ModTiers.LUMEN_TIER, -2.0f, -1.0f))));

    /**
     * The ember sword is faster than the lumen sword, because -2.3 gives 1.7 attacks per second.
     * fireResistant is chained after attributes on the same Properties, and every ember tool gets
     * it.
     */
    public static final DeferredHolder<Item, Item> EMBER_SWORD = ITEMS.register("ember_sword",
            () -> new SwordItem(ModTiers.EMBER_TIER,
                    new Item.Properties().attributes(SwordItem.createAttributes(ModTiers.EMBER_TIER, 3, -2.3f)).fireResistant()));
    /**
     * -2.7 gives 1.3 attacks per second, against 1.2 for the lumen pickaxe.
     */
    public static final DeferredHolder<Item, Item> EMBER_PICKAXE = ITEMS.register("ember_pickaxe",
            () -> new PickaxeItem(ModTiers.EMBER_TIER,
                    new Item.Properties().attributes(PickaxeItem.createAttributes(ModTiers.EMBER_TIER, 1.0f, -2.7f)).fireResistant()));
    /**
     * The damage bonus rises from 5.0 on the lumen axe to 6.0 here, with the same speed.
     */
    public static final DeferredHolder<Item, Item> EMBER_AXE = ITEMS.register("ember_axe",
            () -> new AxeItem(ModTiers.EMBER_TIER,
                    new Item.Properties().attributes(AxeItem.createAttributes(ModTiers.EMBER_TIER, 6.0f, -3.0f)).fireResistant()));
    public static final DeferredHolder<Item, Item> EMBER_SHOVEL = ITEMS.register("ember_shovel",
            () -> new ShovelItem(ModTiers.EMBER_TIER,
                    new Item.Properties().attributes(ShovelItem.createAttributes(ModTiers.EMBER_TIER, 1.5f, -3.0f)).fireResistant()));
    public static final DeferredHolder<Item, Item> EMBER_HOE = ITEMS.register("ember_hoe",
            () -> new HoeItem(ModTiers.EMBER_TIER,
                    new Item.Properties().attributes(HoeItem.createAttributes(ModTiers.EMBER_TIER, -3.0f, -1.0f)).fireResistant()));

    /**
     * The frost sword raises the damage bonus to 4 and keeps the ember sword's speed of 1.7. The
     * frost tools are not fire resistant.
     */
    public static final DeferredHolder<Item, Item> FROST_SWORD = ITEMS.register("frost_sword",
            () -> new SwordItem(ModTiers.FROST_TIER,
                    new Item.Properties().attributes(SwordItem.createAttributes(ModTiers.FROST_TIER, 4, -2.3f))));
    /**
     * -2.6 gives 1.4 attacks per second, the fastest of the three tier pickaxes.
     */
    public static final DeferredHolder<Item, Item> FROST_PICKAXE = ITEMS.register("frost_pickaxe",
            () -> new PickaxeItem(ModTiers.FROST_TIER,
                    new Item.Properties().attributes(PickaxeItem.createAttributes(ModTiers.FROST_TIER, 1.0f, -2.6f))));
    /**
     * A 6.5 damage bonus, the highest of the tier axes.
     */
    public static final DeferredHolder<Item, Item> FROST_AXE = ITEMS.register("frost_axe",
            () -> new AxeItem(ModTiers.FROST_TIER,
                    new Item.Properties().attributes(AxeItem.createAttributes(ModTiers.FROST_TIER, 6.5f, -3.0f))));
    public static final DeferredHolder<Item, Item> FROST_SHOVEL = ITEMS.register("frost_shovel",
            () -> new ShovelItem(ModTiers.FROST_TIER,
                    new Item.Properties().attributes(ShovelItem.createAttributes(ModTiers.FROST_TIER, 1.5f, -3.0f))));
    public static final DeferredHolder<Item, Item> FROST_HOE = ITEMS.register("frost_hoe",
            () -> new HoeItem(ModTiers.FROST_TIER,
                    new Item.Properties().attributes(HoeItem.createAttributes(ModTiers.FROST_TIER, -4.0f, -1.0f))));

    // -- Tier armor ----------------------------------------------------------
    public static final DeferredHolder<Item, Item> LUMEN_HELMET = ITEMS.register("lumen_helmet",
            () -> new ArmorItem(ModArmorMaterials.LUMEN, ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(15))));
    /**
     * Durability is set on the Properties from the slot type, not taken from the armor material.
     * getDurability multiplies a per-slot base of 11 for helmets, 16 for chestplates, 15 for
     * leggings and 13 for boots by the given factor. With 15, the lumen set is helmet 165,
     * chestplate 240, leggings 225 and boots 195.
     */
    public static final DeferredHolder<Item, Item> LUMEN_CHESTPLATE = ITEMS.register("lumen_chestplate",
            () -> new ArmorItem(ModArmorMaterials.LUMEN, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(15))));
    public static final DeferredHolder<Item, Item> LUMEN_LEGGINGS = ITEMS.register("lumen_leggings",
            () -> new ArmorItem(ModArmorMaterials.LUMEN, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(15))));
    public static final DeferredHolder<Item, Item> LUMEN_BOOTS = ITEMS.register("lumen_boots",
            () -> new ArmorItem(ModArmorMaterials.LUMEN, ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(15))));

    /**
     * Factor 18 gives helmet 198, chestplate 288, leggings 270 and boots 234. Every ember armor
     * piece is also fire resistant.
     */
    public static final DeferredHolder<Item, Item> EMBER_HELMET = ITEMS.register("ember_helmet",
            () -> new ArmorItem(ModArmorMaterials.EMBER, ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(18)).fireResistant()));
    public static final DeferredHolder<Item, Item> EMBER_CHESTPLATE = ITEMS.register("ember_chestplate",
            () -> new ArmorItem(ModArmorMaterials.EMBER, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(18)).fireResistant()));
    public static final DeferredHolder<Item, Item> EMBER_LEGGINGS = ITEMS.register("ember_leggings",
            () -> new ArmorItem(ModArmorMaterials.EMBER, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(18)).fireResistant()));
    public static final DeferredHolder<Item, Item> EMBER_BOOTS = ITEMS.register("ember_boots",
            () -> new ArmorItem(ModArmorMaterials.EMBER, ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(18)).fireResistant()));

    /**
     * Factor 20 gives helmet 220, chestplate 320, leggings 300 and boots 260.
     */
    public static final DeferredHolder<Item, Item> FROST_HELMET = ITEMS.register("frost_helmet",
            () -> new ArmorItem(ModArmorMaterials.FROST, ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(20))));
    public static final DeferredHolder<Item, Item> FROST_CHESTPLATE = ITEMS.register("frost_chestplate",
            () -> new ArmorItem(ModArmorMaterials.FROST, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(20))));
    public static final DeferredHolder<Item, Item> FROST_LEGGINGS = ITEMS.register("frost_leggings",
            () -> new ArmorItem(ModArmorMaterials.FROST, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(20))));
    public static final DeferredHolder<Item, Item> FROST_BOOTS = ITEMS.register("frost_boots",
            () -> new ArmorItem(ModArmorMaterials.FROST, ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(20))));

    // -- Signature gear ------------------------------------------------------
    public static final DeferredHolder<Item, Item> ARCHIVE_STAVE = ITEMS.register("archive_stave",
            () -> new SwordItem(ModTiers.LUMEN_TIER,
                    new Item.Properties().attributes(SwordItem.createAttributes(ModTiers.LUMEN_TIER, 5, -2.1f)).rarity(Rarity.RARE)));
    /**
     * A second chestplate on the lumen material. Factor 20 gives it 320 durability against 240 for
     * the regular lumen chestplate, and RARE rarity. The archive stave above is a lumen-tier sword
     * with a 5 damage bonus and -2.1 speed, which gives 1.9 attacks per second.
     */
    public static final DeferredHolder<Item, Item> GROVE_MANTLE = ITEMS.register("grove_mantle",
            () -> new ArmorItem(ModArmorMaterials.LUMEN, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties().durability(ArmorItem.Type.CHESTPLATE.getDurability(20)).rarity(Rarity.RARE)));
    /**
     * Registered as an AxeItem, so it behaves as an axe. A 7.0 damage bonus and -2.9 speed give
     * 1.1 attacks per second.
     */
    public static final DeferredHolder<Item, Item> FORGED_HAMMER = ITEMS.register("forged_hammer",
            () -> new AxeItem(ModTiers.LUMEN_TIER,
                    new Item.Properties().attributes(AxeItem.createAttributes(ModTiers.LUMEN_TIER, 7.0f, -2.9f)).rarity(Rarity.RARE)));
    /**
     * An ember-tier pickaxe with a 2.0 damage bonus and -2.6 speed, or 1.4 attacks per second. It
     * is EPIC and fire resistant.
     */
    public static final DeferredHolder<Item, Item> VAULT_BREAKER = ITEMS.register("vault_breaker",
            () -> new PickaxeItem(ModTiers.EMBER_TIER,
                    new Item.Properties().attributes(PickaxeItem.createAttributes(ModTiers.EMBER_TIER, 2.0f, -2.6f)).rarity(Rarity.EPIC).fireResistant()));
    /**
     * An ember-material helmet. Factor 22 gives 242 durability, above the 198 of the ember helmet.
     */
    public static final DeferredHolder<Item, Item> HIVE_HOOD = ITEMS.register("hive_hood",
            () -> new ArmorItem(ModArmorMaterials.EMBER, ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(22)).rarity(Rarity.RARE).fireResistant()));
    /**
     * A 6 damage bonus and -2.2 speed give 1.8 attacks per second, the fastest sword registered
     * here.
     */
    public static final DeferredHolder<Item, Item> CRUCIBLE_BLADE = ITEMS.register("crucible_blade",
            () -> new SwordItem(ModTiers.EMBER_TIER,
                    new Item.Properties().attributes(SwordItem.createAttributes(ModTiers.EMBER_TIER, 6, -2.2f)).rarity(Rarity.EPIC).fireResistant()));
    /**
     * Frost-material leggings. Factor 24 gives 360 durability, against 300 for the frost leggings.
     */
    public static final DeferredHolder<Item, Item> RELIQUARY_GREAVES = ITEMS.register("reliquary_greaves",
            () -> new ArmorItem(ModArmorMaterials.FROST, ArmorItem.Type.LEGGINGS,
                    new Item.Properties().durability(ArmorItem.Type.LEGGINGS.getDurability(24)).rarity(Rarity.EPIC)));
    /**
     * Factor 24 on boots gives 312 durability. Their rarity is RARE, below the EPIC greaves and
     * crown around them.
     */
    public static final DeferredHolder<Item, Item> GREENHOUSE_BOOTS = ITEMS.register("greenhouse_boots",
            () -> new ArmorItem(ModArmorMaterials.FROST, ArmorItem.Type.BOOTS,
                    new Item.Properties().durability(ArmorItem.Type.BOOTS.getDurability(24)).rarity(Rarity.RARE)));
    /**
     * Factor 24 on a helmet gives 264 durability.
     */
    public static final DeferredHolder<Item, Item> OBSERVATORY_CROWN = ITEMS.register("observatory_crown",
            () -> new ArmorItem(ModArmorMaterials.FROST, ArmorItem.Type.HELMET,
                    new Item.Properties().durability(ArmorItem.Type.HELMET.getDurability(24)).rarity(Rarity.EPIC)));
    /**
     * The last three signature entries are plain Items with no tool or armor behaviour, only
     * rarity and, for the crucible heart, fire resistance.
     */
    public static final DeferredHolder<Item, Item> ARCHIVE_CREST = ITEMS.register("archive_crest",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final DeferredHolder<Item, Item> CRUCIBLE_HEART = ITEMS.register("crucible_heart",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC).fireResistant()));
    public static final DeferredHolder<Item, Item> OBSERVATORY_STAR = ITEMS.register("observatory_star",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));

    /**
     * Attaches ITEMS to the mod event bus so its suppliers run when the item registry event fires.
     * Until then every holder in this class is unbound. Call it once during mod construction,
     * because a DeferredRegister can be attached to only one bus and a second call throws.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
