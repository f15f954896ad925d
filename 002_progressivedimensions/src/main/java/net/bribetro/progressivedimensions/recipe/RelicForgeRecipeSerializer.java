/*
 * Converts RelicForgeRecipe to and from two formats: a map codec for recipe data files and a
 * stream codec for sending recipes over the network. Both rebuild recipes through the
 * eight-argument constructor, so every decoded recipe takes the shared fallback id rather than one
 * from its source.
 */
package net.bribetro.progressivedimensions.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class RelicForgeRecipeSerializer implements RecipeSerializer<RelicForgeRecipe> {
        /**
         * The data key for themeLoot is theme_loot. family, stage and instability may be left out
         * and default to generic, 1 and 1, so a file with only the five required keys decodes as a
         * stage 1 generic recipe. Field order here must match the constructor's parameter order
         * because apply passes the values positionally.
         */
        public static final MapCodec<RelicForgeRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                Ingredient.CODEC.fieldOf("relic").forGetter(RelicForgeRecipe::relic),
                Ingredient.CODEC.fieldOf("trophy").forGetter(RelicForgeRecipe::trophy),
                Ingredient.CODEC.fieldOf("theme_loot").forGetter(RelicForgeRecipe::themeLoot),
                Ingredient.CODEC.fieldOf("shard").forGetter(RelicForgeRecipe::shard),
                ItemStack.CODEC.fieldOf("result").forGetter(RelicForgeRecipe::result),
                Codec.STRING.optionalFieldOf("family", "generic").forGetter(RelicForgeRecipe::family),
                Codec.INT.optionalFieldOf("stage", 1).forGetter(RelicForgeRecipe::stage),
                Codec.INT.optionalFieldOf("instability", 1).forGetter(RelicForgeRecipe::instability)
        ).apply(inst, RelicForgeRecipe::new));

        /**
         * The encoder writes fields in a fixed order that the decoder reads back in the same
         * order, relying on Java evaluating constructor arguments left to right. Adding, removing
         * or reordering a field on one side only shifts every later read. Stage and instability go
         * out as variable-length ints, so a value such as 1 takes a single byte.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, RelicForgeRecipe> STREAM_CODEC = StreamCodec.of(
                (buf, recipe) -> {
                    Ingredient.CONTENTS_STREAM_CODEC.encode(buf, recipe.relic());
                    Ingredient.CONTENTS_STREAM_CODEC.encode(buf, recipe.trophy());
                    Ingredient.CONTENTS_STREAM_CODEC.encode(buf, recipe.themeLoot());
                    Ingredient.CONTENTS_STREAM_CODEC.encode(buf, recipe.shard());
                    ItemStack.STREAM_CODEC.encode(buf, recipe.result());
                    ByteBufCodecs.STRING_UTF8.encode(buf, recipe.family());
                    ByteBufCodecs.VAR_INT.encode(buf, recipe.stage());
                    ByteBufCodecs.VAR_INT.encode(buf, recipe.instability());
                },
                buf -> new RelicForgeRecipe(
                        Ingredient.CONTENTS_STREAM_CODEC.decode(buf),
                        Ingredient.CONTENTS_STREAM_CODEC.decode(buf),
                        Ingredient.CONTENTS_STREAM_CODEC.decode(buf),
                        Ingredient.CONTENTS_STREAM_CODEC.decode(buf),
                        ItemStack.STREAM_CODEC.decode(buf),
                        ByteBufCodecs.STRING_UTF8.decode(buf),
                        ByteBufCodecs.VAR_INT.decode(buf),
                        ByteBufCodecs.VAR_INT.decode(buf)
                )
        );

        @Override
        public MapCodec<RelicForgeRecipe> codec() {
            // Used by the game when reading recipe data files.
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, RelicForgeRecipe> streamCodec() {
            // Used when recipes are synced over the network.
            return STREAM_CODEC;
        }
}
