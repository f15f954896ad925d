/*
 * Opens client-only screens from common code by looking up a class by name at runtime and calling
 * its public no-argument static method. Nothing here refers to those screen classes directly.
 */
package net.bribetro.progressivedimensions.util;

import net.bribetro.progressivedimensions.ProgressiveDimensionsMod;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

public final class ClientScreenBridge {
    private ClientScreenBridge() {
    }

    public static void openDimensionalCodex() {
        invokeClientStatic("net.bribetro.progressivedimensions.client.DimensionalCodexScreen", "open");
    }

    public static void openCultivationTuner() {
        invokeClientStatic("net.bribetro.progressivedimensions.client.CultivationTunerScreen", "open");
    }

    private static void invokeClientStatic(String className, String methodName) {
        // Outside the client distribution these methods return without doing anything, so the
        // screen classes are never looked up there.
        if (FMLEnvironment.dist != Dist.CLIENT) {
            return;
        }
        try {
            Class<?> clazz = Class.forName(className);
            // The receiver is null because the target is a static method.
            clazz.getMethod(methodName).invoke(null);
        } catch (ReflectiveOperationException exception) {
            // A missing class or method, or an exception thrown inside the call, is logged rather
            // than rethrown, so the caller carries on.
            ProgressiveDimensionsMod.LOGGER.error("Failed to invoke client screen {}#{}", className, methodName, exception);
        }
    }
}
