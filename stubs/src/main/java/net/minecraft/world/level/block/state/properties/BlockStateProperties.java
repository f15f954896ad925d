// Stand-in for Minecraft 1.21.1's BlockStateProperties (host program, not rebuilt): only the properties this project's blocks and vanilla's stand-ins use.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction.values());
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", Direction.Plane.HORIZONTAL);

    private BlockStateProperties() {
    }
}
