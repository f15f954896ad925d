// Stand-in for Minecraft 1.21.1's InventoryChangeTrigger (host program, not rebuilt): the "minecraft:inventory_changed" criterion's conditions, for data generation.
package net.minecraft.advancements.critereon;

import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    private static final ResourceLocation ID = ResourceLocation.withDefaultNamespace("inventory_changed");

    /** Has each of the items (one item predicate per item). */
    public record TriggerInstance(List<Item> items) implements CriterionTriggerInstance {
        /**
         * The host's TriggerInstance also holds player and slot conditions, which hasItems leaves
         * open, while this stub keeps only the item list.
         */
        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            return new Criterion<>(ID, new TriggerInstance(Arrays.stream(items).map(ItemLike::asItem).toList()));
        }

        @Override
        public JsonObject serializeToJson() {
            JsonArray predicates = new JsonArray();
            for (Item item : items) {
                JsonObject predicate = new JsonObject();
                predicate.add("items", ItemStack.ITEM_NON_AIR_CODEC.encode(item));
                predicates.add(predicate);
            }
            JsonObject json = new JsonObject();
            json.add("items", predicates);
            return json;
        }
    }
}
