// Stand-in for Minecraft 1.21.1's RelativeMovement (host program, not rebuilt): which teleport coordinates are offsets from the current ones.
package net.minecraft.world.entity;

public enum RelativeMovement {
    X, Y, Z, Y_ROT, X_ROT
}
