// Stand-in for Minecraft 1.21.1's Camera (host program, not rebuilt): only the type, which fog colour hooks take.
package net.minecraft.client;

public class Camera {
}
