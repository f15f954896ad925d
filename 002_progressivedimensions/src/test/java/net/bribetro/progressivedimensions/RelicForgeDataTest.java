/*
 * Runs the data generator for the progressive_dimensions namespace into a temporary folder and
 * checks that its output is exactly what the test classpath ships. It then starts a dedicated
 * server and checks that the recipe manager loads the nine Relic Forge recipes. Generated files
 * are keyed by their relative path, so each key doubles as a classpath resource name.
 */
package net.bribetro.progressivedimensions;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.bribetro.progressivedimensions.recipe.RelicForgeRecipe;
import net.bribetro.progressivedimensions.registry.ModItems;
import net.bribetro.progressivedimensions.registry.ModRecipeTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.DataRun;
import standin.Launcher;

class RelicForgeDataTest {
    @Test
    void dataRunWritesTheShippedRecipesAndAdvancementsAndTheServerLoadsNineRecipes(@TempDir Path out) throws Exception {
        DataRun.run(out, List.of("progressive_dimensions"));
        Map<String, String> written = new TreeMap<>();
        try (Stream<Path> files = Files.walk(out)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                // Relative paths are given forward slashes so that keys match resource names on
                // Windows too, and the TreeMap keeps them sorted.
                written.put(out.relativize(file).toString().replace('\\', '/'), Files.readString(file));
            }
        }
        // Twelve files are expected: nine recipes and three advancements, and nothing else.
        assertEquals(12, written.size(), written.keySet().toString());
        assertEquals(9, written.keySet().stream().filter(name -> name.startsWith("data/progressive_dimensions/recipe/relic_forge/")).count());
        // Names come out in TreeMap order, so the expected list is alphabetical.
        assertEquals(List.of("root.json", "stage1_archive_key.json", "stage1_core.json"), written.keySet().stream()
                .filter(name -> name.startsWith("data/progressive_dimensions/advancement/")).map(name -> name.substring(name.lastIndexOf('/') + 1)).toList());
        for (Map.Entry<String, String> file : written.entrySet()) {
            try (InputStream shipped = getClass().getClassLoader().getResourceAsStream(file.getKey())) {
                // Each generated file must equal its shipped resource when decoded as UTF-8, so
                // any change to the generated output must also reach the shipped JSON.
                assertEquals(file.getValue(), new String(shipped.readAllBytes(), "UTF-8"), file.getKey() + " is shipped as generated");
            }
        }

        MinecraftServer server = Launcher.start(Dist.DEDICATED_SERVER);
        // The started server reads the shipped JSON, so this confirms the recipes parse and not
        // only that they were written.
        List<RecipeHolder<RelicForgeRecipe>> recipes = server.getRecipeManager().getAllRecipesFor(ModRecipeTypes.RELIC_FORGE.get());
        assertEquals(9, recipes.size());
        RelicForgeRecipe crown = recipes.stream().filter(holder -> holder.id().getPath().equals("relic_forge/observatory_crown")).findFirst().orElseThrow().value();
        // The observatory crown's family, stage, instability, result and first shard ingredient
        // are compared as one list, so a failure shows every field at once.
        assertEquals(List.of("observatory", 3, 3, ModItems.OBSERVATORY_CROWN.get(), ModItems.FROST_SHARD.get()),
                List.of(crown.family(), crown.stage(), crown.instability(), crown.result().getItem(), crown.shard().getItems()[0].getItem()));
    }
}
