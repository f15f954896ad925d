// Stand-in for Minecraft 1.21.1's DataComponentType (host program, not rebuilt): a named key for a value kept on an ItemStack.
package net.minecraft.core.component;

public final class DataComponentType<T> {
    private final String name;

    DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
