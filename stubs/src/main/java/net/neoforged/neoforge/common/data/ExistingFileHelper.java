// Stand-in for NeoForge 21.1's ExistingFileHelper (host program, not rebuilt): answers whether a data file exists, on the class path or generated earlier in this run.
package net.neoforged.neoforge.common.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
    private final Set<String> generated = new HashSet<>();

    /** Whether data/<ns>/<kind>/<path>.json exists. */
    public boolean exists(ResourceLocation id, String kind) {
        String resource = path(id, kind);
        return generated.contains(resource) || Thread.currentThread().getContextClassLoader().getResource(resource) != null;
    }

    public void trackGenerated(ResourceLocation id, String kind) {
        generated.add(path(id, kind));
    }

    private static String path(ResourceLocation id, String kind) {
        return "data/" + id.getNamespace() + "/" + kind + "/" + id.getPath() + ".json";
    }
}
