// Stand-in for Minecraft 1.21.1's CubeDeformation (host program, not rebuilt).
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);
}
