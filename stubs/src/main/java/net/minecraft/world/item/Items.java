// Stand-in for Minecraft 1.21.1's Items (host program, not rebuilt): air, the items of the vanilla block stand-ins (not of fire, lava, lava cauldron and powder snow, which have none), and the vanilla items this project names.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", new AirItem());

    static {
        Set<Block> withoutItem = Set.of(Blocks.AIR, Blocks.FIRE, Blocks.LAVA, Blocks.LAVA_CAULDRON, Blocks.POWDER_SNOW);
        for (Block block : new ArrayList<>(BuiltInRegistries.BLOCK.stream().toList())) {
            if (!withoutItem.contains(block)) {
                register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
            }
        }
    }

    /**
     * Ender pearl, experience bottle, ender eye, bucket and written book are plain items here, so
     * using them passes; Minecraft gives each its own item class.
     */
    public static final Item ENDER_PEARL = register("ender_pearl", new Item(new Item.Properties().stacksTo(16)));
    public static final Item EXPERIENCE_BOTTLE = register("experience_bottle", new Item(new Item.Properties()));
    public static final Item ECHO_SHARD = register("echo_shard", new Item(new Item.Properties()));
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item(new Item.Properties()));
    /**
     * Has no food here, so it cannot be eaten, unlike Minecraft's.
     */
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item(new Item.Properties()));
    public static final Item ENDER_EYE = register("ender_eye", new Item(new Item.Properties()));
    public static final Item NETHERITE_SCRAP = register("netherite_scrap", new Item(new Item.Properties()));
    public static final Item BLAZE_ROD = register("blaze_rod", new Item(new Item.Properties()));
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item WRITTEN_BOOK = register("written_book", new Item(new Item.Properties().stacksTo(16)));
    public static final Item BONE_MEAL = register("bone_meal", new BoneMealItem(new Item.Properties()));

    private Items() {
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }

    private static final class AirItem extends Item {
        private AirItem() {
            super(new Item.Properties());
        }
    }
}
