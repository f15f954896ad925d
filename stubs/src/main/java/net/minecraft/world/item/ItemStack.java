// Stand-in for Minecraft 1.21.1's ItemStack (host program, not rebuilt): an item, a count and its components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    /** Stand-in: a registered item other than air by its id (the host's is a holder codec). */
    public static final Codec<Item> ITEM_NON_AIR_CODEC = Codec.of(item -> new JsonPrimitive(BuiltInRegistries.ITEM.getKey(item).toString()), json -> {
        String id = Codec.STRING.decode(json);
        Item item = BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(id)).orElseThrow(() -> new JsonParseException("Unknown item " + id));
        if (item == Items.AIR) {
            throw new JsonParseException("Item must not be minecraft:air");
        }
        return item;
    });
    /** JSON {"id": item, "count": n}; a missing count reads as 1. The stand-in's components have no JSON form, so a stack with one is refused. */
    public static final Codec<ItemStack> CODEC = Codec.of(stack -> {
        if (!stack.components.isEmpty()) {
            throw new IllegalStateException("The stand-in cannot write the components " + stack.components.keySet() + " of " + stack);
        }
        JsonObject json = new JsonObject();
        json.add("id", ITEM_NON_AIR_CODEC.encode(stack.getItem()));
        json.addProperty("count", stack.getCount());
        return json;
    }, json -> {
        if (!json.isJsonObject()) {
            throw new JsonParseException("Not an item stack: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        int count = object.has("count") ? Codec.INT.decode(object.get("count")) : 1;
        if (count < 1 || count > 99) {
            throw new JsonParseException("Count out of range [1; 99]: " + count);
        }
        return new ItemStack(ITEM_NON_AIR_CODEC.decode(object.get("id")), count);
    });
    /** The count as a var-int (0: empty), then the item's registry id; the stand-in's components have no stream form, so a stack with one is refused. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of((buffer, stack) -> {
        ByteBufCodecs.VAR_INT.encode(buffer, stack.getCount());
        if (!stack.isEmpty()) {
            if (!stack.components.isEmpty()) {
                throw new IllegalStateException("The stand-in cannot stream the components " + stack.components.keySet() + " of " + stack);
            }
            ByteBufCodecs.STRING_UTF8.encode(buffer, BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
        }
    }, buffer -> {
        int count = ByteBufCodecs.VAR_INT.decode(buffer);
        // A count of zero or less decodes to the empty stack here; Minecraft's STREAM_CODEC
        // refuses empty stacks both ways, and only its OPTIONAL_STREAM_CODEC accepts them.
        if (count <= 0) {
            return EMPTY;
        }
        String id = ByteBufCodecs.STRING_UTF8.decode(buffer);
        Item item = BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(id)).orElseThrow(() -> new IllegalStateException("Unknown item " + id));
        return new ItemStack(item, count);
    });

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        // Always the item's default here; Minecraft's reads the stack's max stack size component,
        // so setting that component changes it there but not here.
        return getItem().getDefaultMaxStackSize();
    }

    public Component getHoverName() {
        return getItem().getName(this);
    }

    /** The stack's name, then the lines its item adds. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        // Minecraft's also adds lines from the stack's components and attributes and, with
        // advanced tooltips, the item's id.
        getItem().appendHoverText(this, context, lines, flag);
        return lines;
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** Returns the previous value of that component, or null. */
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        // Only components set on this stack are found here; Minecraft's also returns the item's
        // default components, such as its max stack size.
        return (T) components.get(type);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        // Two empty stacks with different component maps differ here; Minecraft's counts any two
        // empty stacks as the same.
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
