// Stand-in for Minecraft 1.21.1's ItemAttributeModifiers (host program, not rebuilt): the attribute amounts an item adds while held, in order.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;

public record ItemAttributeModifiers(List<Entry> modifiers) {
    public static Builder builder() {
        return new Builder();
    }

    public record Entry(Holder<Attribute> attribute, double amount) {
    }

    public static final class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder add(Holder<Attribute> attribute, double amount) {
            entries.add(new Entry(attribute, amount));
            return this;
        }

        public ItemAttributeModifiers build() {
            return new ItemAttributeModifiers(List.copyOf(entries));
        }
    }
}
