// Stand-in for Blaze3D's InputConstants (host program, not rebuilt): key codes and the keys a KeyMapping is bound to.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_K = 75;

    private InputConstants() {
    }

    public record Key(Type type, int value) {
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        /**
         * Builds a new Key each call, unlike Blaze3D, which reuses one per code.
         */
        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }
}
