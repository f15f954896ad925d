// Stand-in for NeoForge FML's ModList (host program, not rebuilt): answers from the mods the launcher found on the class path.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    /** Stand-in plumbing: the launcher adds each mod it found. */
    public void add(ModContainer container) {
        mods.put(container.getModId(), container);
    }
}
