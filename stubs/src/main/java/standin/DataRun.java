// Stand-in data run (stand-in plumbing, not part of Minecraft or NeoForge): starts the mods, posts GatherDataEvent on each mod's bus and runs the providers they add, writing their JSON under the output folder.
package standin;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class DataRun {
    private DataRun() {
    }

    /** args[0]: the output folder (e.g. a mod's src/generated/resources); further args: the mod ids to run (all mods if none). */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            throw new IllegalArgumentException("Usage: DataRun <output folder> [mod id ...]");
        }
        run(Paths.get(args[0]), List.of(args).subList(1, args.length));
    }

    public static void run(Path output, List<String> modIds) throws IOException {
        Launcher.start(Dist.DEDICATED_SERVER);
        HolderLookup.Provider lookup = new HolderLookup.Provider() {
        };
        ExistingFileHelper existingFileHelper = new ExistingFileHelper();
        for (ModContainer container : Launcher.mods()) {
            if (!modIds.isEmpty() && !modIds.contains(container.getModId())) {
                continue;
            }
            DataGenerator generator = new DataGenerator(output);
            container.getEventBus().post(new GatherDataEvent(container, generator, existingFileHelper, CompletableFuture.completedFuture(lookup), true, true));
            generator.run();
        }
    }
}
