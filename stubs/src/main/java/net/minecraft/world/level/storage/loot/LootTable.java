// Stand-in for Minecraft 1.21.1's LootTable (host program, not rebuilt): pools of weighted item entries with set_count, read from data/<ns>/loot_table/<path>.json and rolled into containers.
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    private static final Logger LOGGER = LoggerFactory.getLogger(LootTable.class);
    public static final LootTable EMPTY = new LootTable(List.of());
    public static final Codec<LootTable> DIRECT_CODEC = Codec.of(LootTable::toJson, LootTable::fromJson);

    private final List<Pool> pools;

    public LootTable(List<Pool> pools) {
        this.pools = List.copyOf(pools);
    }

    /** Stand-in for the server's reloadable registry: the table's JSON on the class path, or EMPTY when there is none, as on the host. */
    public static LootTable byKey(ResourceKey<LootTable> key) {
        String resource = "data/" + key.location().getNamespace() + "/loot_table/" + key.location().getPath() + ".json";
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                LOGGER.warn("Missing loot table {}", key.location());
                return EMPTY;
            }
            return DIRECT_CODEC.decode(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Every pool rolls its count of times; each roll picks one entry by weight. */
    private List<ItemStack> getRandomItems(RandomSource random) {
        List<ItemStack> items = new ArrayList<>();
        for (Pool pool : pools) {
            int total = pool.entries().stream().mapToInt(Entry::weight).sum();
            int rolls = pool.rolls().roll(random);
            for (int i = 0; i < rolls && total > 0; i++) {
                int pick = random.nextInt(total);
                for (Entry entry : pool.entries()) {
                    pick -= entry.weight();
                    if (pick < 0) {
                        if (entry.item() != null) {
                            int count = entry.count().roll(random);
                            if (count > 0) {
                                items.add(new ItemStack(entry.item(), count));
                            }
                        }
                        break;
                    }
                }
            }
        }
        return items;
    }

    /** Rolls the table with a random seeded from seed and puts each stack (split to its max size) into a random empty slot. */
    public void fill(Container container, long seed) {
        RandomSource random = RandomSource.create(seed);
        List<Integer> empty = new ArrayList<>();
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            if (container.getItem(slot).isEmpty()) {
                empty.add(slot);
            }
        }
        // The slot shuffle matches vanilla, but vanilla also breaks rolled stacks into random
        // smaller parts to spread them over free slots; this stub splits a stack only at its
        // maximum stack size, so a roll of 10 of an item that stacks to 64 fills one slot.
        for (int i = empty.size() - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            empty.set(j, empty.set(i, empty.get(j)));
        }
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemStack rolled : getRandomItems(random)) {
            while (!rolled.isEmpty()) {
                stacks.add(rolled.split(rolled.getMaxStackSize()));
            }
        }
        for (ItemStack stack : stacks) {
            if (empty.isEmpty()) {
                LOGGER.warn("Tried to over-fill a container");
                return;
            }
            container.setItem(empty.remove(empty.size() - 1), stack);
        }
    }

    private static LootTable fromJson(JsonElement element) {
        JsonObject json = object(element, "loot table");
        onlyKeys(json, Set.of("type", "pools", "random_sequence"));
        List<Pool> pools = new ArrayList<>();
        if (json.has("pools")) {
            for (JsonElement poolElement : json.getAsJsonArray("pools")) {
                JsonObject pool = object(poolElement, "pool");
                onlyKeys(pool, Set.of("rolls", "bonus_rolls", "entries"));
                List<Entry> entries = new ArrayList<>();
                for (JsonElement entryElement : pool.getAsJsonArray("entries")) {
                    entries.add(Entry.fromJson(object(entryElement, "entry")));
                }
                // Only rolls reaches the pool. bonus_rolls passes the key check but is never read,
                // while vanilla adds it, scaled by luck, to the number of rolls.
                pools.add(new Pool(Range.fromJson(pool.get("rolls")), entries));
            }
        }
        return new LootTable(pools);
    }

    private static JsonElement toJson(LootTable table) {
        JsonObject json = new JsonObject();
        JsonArray pools = new JsonArray();
        for (Pool pool : table.pools) {
            JsonObject poolJson = new JsonObject();
            poolJson.add("rolls", pool.rolls().toJson());
            JsonArray entries = new JsonArray();
            pool.entries().forEach(entry -> entries.add(entry.toJson()));
            poolJson.add("entries", entries);
            pools.add(poolJson);
        }
        json.add("pools", pools);
        return json;
    }

    private static JsonObject object(JsonElement element, String what) {
        if (element == null || !element.isJsonObject()) {
            throw new JsonParseException("Not a " + what + ": " + element);
        }
        return element.getAsJsonObject();
    }

    /** The stand-in rolls only what it knows; anything else in a table is an error rather than silently ignored. */
    private static void onlyKeys(JsonObject json, Set<String> known) {
        for (String key : json.keySet()) {
            if (!known.contains(key)) {
                throw new JsonParseException("The stand-in does not roll '" + key + "' in " + json);
            }
        }
    }

    public record Pool(Range rolls, List<Entry> entries) {
    }

    /** A "minecraft:item" entry (item with a set_count range) or a "minecraft:empty" one (item null). */
    public record Entry(Item item, int weight, Range count) {
        private static Entry fromJson(JsonObject json) {
            onlyKeys(json, Set.of("type", "name", "weight", "functions"));
            String type = json.get("type").getAsString();
            int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
            if (type.equals("minecraft:empty") || type.equals("empty")) {
                return new Entry(null, weight, new Range(0, 0));
            }
            if (!type.equals("minecraft:item") && !type.equals("item")) {
                throw new JsonParseException("The stand-in does not roll entries of type " + type);
            }
            Item item = ItemStack.ITEM_NON_AIR_CODEC.decode(json.get("name"));
            Range count = new Range(1, 1);
            if (json.has("functions")) {
                for (JsonElement function : json.getAsJsonArray("functions")) {
                    JsonObject functionJson = object(function, "function");
                    // set_count's add flag and any conditions fail this key check, though vanilla
                    // accepts both.
                    onlyKeys(functionJson, Set.of("function", "count"));
                    String name = functionJson.get("function").getAsString();
                    if (!name.equals("minecraft:set_count") && !name.equals("set_count")) {
                        throw new JsonParseException("The stand-in does not apply loot function " + name);
                    }
                    count = Range.fromJson(functionJson.get("count"));
                }
            }
            return new Entry(item, weight, count);
        }

        private JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("type", item == null ? "minecraft:empty" : "minecraft:item");
            if (item != null) {
                json.add("name", ItemStack.ITEM_NON_AIR_CODEC.encode(item));
            }
            if (weight != 1) {
                json.addProperty("weight", weight);
            }
            if (item != null && (count.min() != 1 || count.max() != 1)) {
                JsonObject setCount = new JsonObject();
                setCount.addProperty("function", "minecraft:set_count");
                setCount.add("count", count.toJson());
                JsonArray functions = new JsonArray();
                functions.add(setCount);
                json.add("functions", functions);
            }
            return json;
        }
    }

    /** A number provider: a constant, or {"type": "minecraft:uniform", "min", "max"} rolled inclusive. */
    public record Range(int min, int max) {
        public int roll(RandomSource random) {
            return max <= min ? min : min + random.nextInt(max - min + 1);
        }

        private static Range fromJson(JsonElement json) {
            if (json == null) {
                throw new JsonParseException("Missing number provider");
            }
            if (json.isJsonPrimitive()) {
                int value = (int) Math.floor(json.getAsFloat());
                return new Range(value, value);
            }
            JsonObject object = object(json, "number provider");
            String type = object.has("type") ? object.get("type").getAsString() : "minecraft:uniform";
            if (type.equals("minecraft:constant") || type.equals("constant")) {
                int value = (int) Math.floor(object.get("value").getAsFloat());
                return new Range(value, value);
            }
            if (!type.equals("minecraft:uniform") && !type.equals("uniform")) {
                throw new JsonParseException("The stand-in does not roll number provider " + type);
            }
            return new Range((int) Math.floor(object.get("min").getAsFloat()), (int) Math.floor(object.get("max").getAsFloat()));
        }

        private JsonElement toJson() {
            if (min == max) {
                return new JsonPrimitive(min);
            }
            JsonObject json = new JsonObject();
            json.addProperty("type", "minecraft:uniform");
            json.addProperty("min", min);
            json.addProperty("max", max);
            return json;
        }
    }
}
