// Stand-in for Minecraft 1.21.1's ConstantInt (host program, not rebuilt): an IntProvider of one value, which nothing here samples.
package net.minecraft.util.valueproviders;

public class ConstantInt extends IntProvider {
    private ConstantInt(int value) {
    }

    public static ConstantInt of(int value) {
        return new ConstantInt(value);
    }
}
