// Stand-in for NeoForge FML's FMLEnvironment (host program, not rebuilt): the Dist the launcher was started with.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    /**
     * Fixed at DEDICATED_SERVER and reassignable here; NeoForge makes it final, set at launch.
     */
    public static Dist dist = Dist.DEDICATED_SERVER;

    private FMLEnvironment() {
    }
}
