// Stand-in for Minecraft 1.21.1's SpawnPlacementTypes (host program, not rebuilt): only the placements this project names.
package net.minecraft.world.entity;

public final class SpawnPlacementTypes {
    public static final SpawnPlacementType ON_GROUND = new SpawnPlacementType() {
    };

    private SpawnPlacementTypes() {
    }
}
