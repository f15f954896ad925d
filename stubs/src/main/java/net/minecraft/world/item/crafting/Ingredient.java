// Stand-in for Minecraft 1.21.1's Ingredient (host program, not rebuilt): a set of items a slot accepts; JSON {"item": id} or a list of them.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::toJson, Ingredient::fromJson);
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((buf, ingredient) -> {
        ByteBufCodecs.VAR_INT.encode(buf, ingredient.items.size());
        // Writes each item's id as a string; Minecraft's sends the ingredient's item stacks in
        // full.
        ingredient.items.forEach(item -> ByteBufCodecs.STRING_UTF8.encode(buf, BuiltInRegistries.ITEM.getKey(item).toString()));
    }, buf -> {
        int size = ByteBufCodecs.VAR_INT.decode(buf);
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            items.add(BuiltInRegistries.ITEM.get(ResourceLocation.parse(ByteBufCodecs.STRING_UTF8.decode(buf))));
        }
        return new Ingredient(items);
    });

    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = List.copyOf(items);
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).filter(item -> item != Items.AIR).toList());
    }

    /** An empty ingredient takes only an empty slot; otherwise any stack of one of its items. */
    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        return items.isEmpty() ? stack.isEmpty() : items.contains(stack.getItem());
    }

    public ItemStack[] getItems() {
        return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    private static JsonElement toJson(Ingredient ingredient) {
        if (ingredient.items.size() == 1) {
            return itemJson(ingredient.items.get(0));
        }
        JsonArray array = new JsonArray();
        ingredient.items.forEach(item -> array.add(itemJson(item)));
        return array;
    }

    private static JsonObject itemJson(Item item) {
        JsonObject json = new JsonObject();
        json.add("item", ItemStack.ITEM_NON_AIR_CODEC.encode(item));
        return json;
    }

    private static Ingredient fromJson(JsonElement json) {
        List<Item> items = new ArrayList<>();
        for (JsonElement entry : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            // Only item entries are read; Minecraft's codec also reads {"tag": id} entries, which
            // this rejects.
            if (!entry.isJsonObject() || !entry.getAsJsonObject().has("item")) {
                throw new JsonParseException("Not an ingredient entry: " + entry);
            }
            items.add(ItemStack.ITEM_NON_AIR_CODEC.decode(entry.getAsJsonObject().get("item")));
        }
        if (items.isEmpty()) {
            throw new JsonParseException("Item array cannot be empty, at least one item must be defined");
        }
        return new Ingredient(items);
    }
}
