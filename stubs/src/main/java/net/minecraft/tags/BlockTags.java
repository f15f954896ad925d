// Stand-in for Minecraft 1.21.1's BlockTags (host program, not rebuilt): the block tags this project names, their members filled in code from the stand-in's vanilla blocks (no tag files are read).
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    private static final Map<TagKey<Block>, Set<Block>> MEMBERS = new HashMap<>();

    /** The stand-in has no vanilla leaves or logs, so these two tags are empty. */
    public static final TagKey<Block> LEAVES = create("leaves");
    public static final TagKey<Block> LOGS = create("logs");
    public static final TagKey<Block> INCORRECT_FOR_IRON_TOOL = create("incorrect_for_iron_tool", Blocks.OBSIDIAN, Blocks.CRYING_OBSIDIAN);
    public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL = create("incorrect_for_diamond_tool");

    private BlockTags() {
    }

    private static TagKey<Block> create(String name, Block... members) {
        TagKey<Block> tag = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name));
        MEMBERS.put(tag, Set.of(members));
        return tag;
    }

    /** Stand-in plumbing behind BlockState.is(TagKey): whether the block is in the tag. */
    public static boolean contains(TagKey<Block> tag, Block block) {
        return MEMBERS.getOrDefault(tag, Set.of()).contains(block);
    }
}
