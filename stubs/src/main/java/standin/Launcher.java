// Stand-in host launcher (stand-in plumbing, not part of Minecraft or NeoForge): finds the mods on the class path, starts them in the host's order, runs the server and the player's actions.
package standin;

import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\[\\[mods]]\\s*$[^\\[]*?^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    /** Settings: the world seed, and the view distance in chunks (standin.viewDistance; the host's default is 12 on a client, 10 on a dedicated server). */
    private static final long SEED = Long.getLong("standin.seed", 20261210L);

    private static final List<ModContainer> MODS = new ArrayList<>();
    private static final Map<String, Path> ROOTS = new LinkedHashMap<>();
    private static Dist bootedDist;
    private static MinecraftServer server;
    private static ServerPlayer clientPlayer;

    private Launcher() {
    }

    /** Starts the mods once per JVM with the given Dist, then a fresh server with its levels. */
    public static synchronized MinecraftServer start(Dist dist) {
        if (bootedDist == null) {
            boot(dist);
        } else if (bootedDist != dist) {
            throw new IllegalStateException("The host was already started as " + bootedDist);
        }
        server = createServer();
        clientPlayer = null;
        if (dist.isClient()) {
            ClientSide.serverStarted();
        }
        return server;
    }

    private static void boot(Dist dist) {
        bootedDist = dist;
        FMLEnvironment.dist = dist;
        Objects.requireNonNull(Blocks.AIR);
        Objects.requireNonNull(Items.AIR);
        Objects.requireNonNull(EntityType.ITEM);
        Map<ModContainer, List<Class<?>>> classes = discoverMods();
        classes.forEach((container, types) -> registerSubscribers(container, types, dist));
        classes.forEach(Launcher::construct);
        // Each mod config takes its default values here; NeoForge instead reads the values from
        // files in the config folder and writes the defaults only when a file is absent.
        MODS.forEach(container -> container.getConfigs().forEach(ModConfigSpec::loadDefaults));
        fireRegistries();
        MODS.forEach(container -> Network.registerPayloads(container.getEventBus()));
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
        postToMods(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        postToMods(new RegisterSpawnPlacementsEvent());
        if (dist.isClient()) {
            EntityModelSet models = new EntityModelSet();
            Minecraft minecraft = new Minecraft(models);
            postToMods(new EntityRenderersEvent.RegisterLayerDefinitions(models));
            postToMods(new EntityRenderersEvent.RegisterRenderers());
            minecraft.reloadEntityRenderers();
            ClientSide.boot(Launcher::postToMods);
            for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
                tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true));
            }
        }
    }

    private static void postToMods(Event event) {
        MODS.forEach(container -> container.getEventBus().post(event));
    }

    private static void fireRegistries() {
        List<Registry<?>> order = new ArrayList<>();
        order.add(BuiltInRegistries.FLUID);
        order.add(BuiltInRegistries.BLOCK);
        order.add(BuiltInRegistries.ITEM);
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            if (!order.contains(registry)) {
                order.add(registry);
            }
        }
        order.forEach(registry -> postToMods(new RegisterEvent(registry.key(), registry)));
    }

    /** Every mods.toml on the class path names a mod; its classes are the ones beside the toml. */
    private static Map<ModContainer, List<Class<?>>> discoverMods() {
        Map<ModContainer, List<Class<?>>> found = new LinkedHashMap<>();
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL url : Collections.list(loader.getResources(MODS_TOML))) {
                Path root = rootOf(url);
                List<Class<?>> types = scanClasses(root, loader);
                String toml = new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
                Matcher matcher = MOD_ID.matcher(toml);
                while (matcher.find()) {
                    ModContainer container = new ModContainer(matcher.group(1), BusBuilder.builder().build());
                    MODS.add(container);
                    ModList.get().add(container);
                    ROOTS.put(container.getModId(), root);
                    found.put(container, types);
                }
            }
        } catch (IOException | URISyntaxException ex) {
            throw new IllegalStateException("Could not read the mods on the class path", ex);
        }
        return found;
    }

    private static Path rootOf(URL url) throws URISyntaxException, IOException {
        String text = url.toString();
        if (text.startsWith("jar:")) {
            return Paths.get(new URL(text.substring(4, text.indexOf("!/"))).toURI());
        }
        return Paths.get(url.toURI()).getParent().getParent();
    }

    private static List<String> entries(Path root) throws IOException {
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                return files.filter(Files::isRegularFile).map(path -> root.relativize(path).toString().replace('\\', '/')).toList();
            }
        }
        try (JarFile jar = new JarFile(root.toFile())) {
            return jar.stream().map(entry -> entry.getName()).toList();
        }
    }

    private static List<Class<?>> scanClasses(Path root, ClassLoader loader) throws IOException {
        List<Class<?>> types = new ArrayList<>();
        for (String entry : entries(root)) {
            if (entry.endsWith(".class") && !entry.endsWith("module-info.class") && !entry.endsWith("package-info.class")) {
                try {
                    types.add(Class.forName(entry.substring(0, entry.length() - 6).replace('/', '.'), false, loader));
                } catch (ClassNotFoundException | LinkageError ignored) {
                    // a class the host could not load is skipped, as FML's scanner would not see it either
                }
            }
        }
        return types;
    }

    private static void registerSubscribers(ModContainer container, List<Class<?>> types, Dist dist) {
        for (Class<?> type : types) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !(subscriber.modid().isEmpty() || subscriber.modid().equals(container.getModId()))
                    || !List.of(subscriber.value()).contains(dist)) {
                continue;
            }
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(type);
        }
    }

    private static void construct(ModContainer container, List<Class<?>> types) {
        for (Class<?> type : types) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(container.getModId())) {
                continue;
            }
            try {
                Constructor<?> constructor = type.getConstructors()[0];
                Object[] args = new Object[constructor.getParameterCount()];
                Class<?>[] params = constructor.getParameterTypes();
                for (int i = 0; i < params.length; i++) {
                    // Any parameter that is neither IEventBus nor ModContainer gets the Dist,
                    // whatever its declared type, and only the first public constructor is used;
                    // FML accepts a fixed set of parameter types and fails on any other type.
                    args[i] = params[i] == IEventBus.class ? container.getEventBus() : params[i] == ModContainer.class ? container : bootedDist;
                }
                constructor.newInstance(args);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException("Could not construct mod " + container.getModId(), ex);
            }
        }
    }

    private static MinecraftServer createServer() {
        MinecraftServer created = new MinecraftServer(Integer.getInteger("standin.viewDistance", bootedDist.isClient() ? 12 : 10));
        // The overworld here is one fixed stack of states: index 0 bedrock, 1 to 123 stone, 124 to
        // 126 dirt, 127 grass, the rest null. The host builds its overworld from the seed and its
        // world-generation data instead.
        BlockState[] overworld = new BlockState[384];
        for (int y = 0; y <= 127; y++) {
            overworld[y] = (y == 0 ? Blocks.BEDROCK : y < 124 ? Blocks.STONE : y < 127 ? Blocks.DIRT : Blocks.GRASS_BLOCK).defaultBlockState();
        }
        created.addLevel(new ServerLevel(created, Level.OVERWORLD, -64, 384, overworld, SEED));
        loadDimensions(created);
        // Recipes come only from the JSON in the mods' own roots, so no vanilla recipe exists on
        // this server, unlike the host, which loads the built-in data pack as well.
        created.getRecipeManager().load(dataFiles("recipe"));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(created.getCommands().getDispatcher()));
        return created;
    }

    /** Each data/<ns>/dimension/<name>.json becomes a level with its type's heights and its flat layers. */
    private static void loadDimensions(MinecraftServer target) {
        for (Map.Entry<ResourceLocation, JsonElement> dimension : dataFiles("dimension").entrySet()) {
            JsonObject json = dimension.getValue().getAsJsonObject();
            ResourceLocation typeId = ResourceLocation.parse(json.get("type").getAsString());
            JsonObject type;
            try {
                type = readJson("data/" + typeId.getNamespace() + "/dimension_type/" + typeId.getPath() + ".json");
            } catch (IOException ex) {
                throw new IllegalStateException("Could not read the dimension type " + typeId, ex);
            }
            int minY = type.get("min_y").getAsInt();
            int height = type.get("height").getAsInt();
            BlockState[] layers = new BlockState[height];
            int y = 0;
            // Only the flat layer list of the generator settings is read, filling the column from
            // index 0 upward, and any other generator in the JSON is ignored. The host builds a
            // level with whatever generator its JSON names.
            for (JsonElement layer : json.getAsJsonObject("generator").getAsJsonObject("settings").getAsJsonArray("layers")) {
                Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(layer.getAsJsonObject().get("block").getAsString()));
                for (int i = 0; i < layer.getAsJsonObject().get("height").getAsInt(); i++) {
                    layers[y++] = block.defaultBlockState();
                }
            }
            target.addLevel(new ServerLevel(target, ResourceKey.create(Registries.DIMENSION, dimension.getKey()), minY, height, layers, SEED));
        }
    }

    /** Every data/<ns>/<kind>/<path>.json in the mods' roots, by id ns:path. */
    private static Map<ResourceLocation, JsonElement> dataFiles(String kind) {
        Pattern file = Pattern.compile("data/([^/]+)/" + Pattern.quote(kind) + "/(.+)\\.json");
        Map<ResourceLocation, JsonElement> found = new LinkedHashMap<>();
        ROOTS.values().stream().distinct().forEach(root -> {
            try {
                for (String entry : entries(root)) {
                    Matcher matcher = file.matcher(entry);
                    if (matcher.matches()) {
                        found.put(ResourceLocation.fromNamespaceAndPath(matcher.group(1), matcher.group(2)), readJson(entry));
                    }
                }
            } catch (IOException ex) {
                throw new IllegalStateException("Could not read the " + kind + " files in " + root, ex);
            }
        });
        return found;
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (InputStream in = Objects.requireNonNull(Thread.currentThread().getContextClassLoader().getResourceAsStream(resource), resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Logs a player into the overworld at its spawn, standing on the ground at 0, 0. */
    public static ServerPlayer addPlayer(String name, int permissionLevel) {
        ServerLevel overworld = server.overworld();
        ServerPlayer player = new ServerPlayer(server, overworld, name, permissionLevel);
        player.moveTo(0.5D, overworld.getSharedSpawnPos().getY(), 0.5D, 0.0F, 0.0F);
        overworld.addFreshEntity(player);
        if (bootedDist.isClient() && clientPlayer == null) {
            clientPlayer = player;
            ClientSide.playerLoggedIn(player);
        }
        return player;
    }

    /** The mods found by the start, for runs (such as the data run) that post an event on each mod's bus. */
    public static List<ModContainer> mods() {
        return List.copyOf(MODS);
    }

    /** The ServerPlayer that this process's client plays (the first one logged in on a client start), or null. */
    public static ServerPlayer clientPlayer() {
        return clientPlayer;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            if (bootedDist.isClient()) {
                ClientSide.tick();
            }
        }
    }

    public static void runCommand(ServerPlayer player, String command) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    /** Right-click on a block in the host's order: the event, the block with the item, the block alone, then the item on the block. */
    public static InteractionResult rightClickBlock(ServerPlayer player, InteractionHand hand, BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit));
        if (event.isCanceled()) {
            return event.getCancellationResult();
        }
        ItemStack stack = player.getItemInHand(hand);
        BlockState state = player.level().getBlockState(pos);
        // Block use here runs even when the player sneaks with something in hand. The results the
        // event can set for block and item use are not read. In both cases the host skips the
        // block steps and goes on to the item.
        ItemInteractionResult withItem = state.useItemOn(stack, player.level(), player, hand, hit);
        if (withItem.consumesAction()) {
            return withItem.result();
        }
        if (withItem == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
            InteractionResult withoutItem = state.useWithoutItem(player.level(), player, hit);
            if (withoutItem.consumesAction()) {
                return withoutItem;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, hand, hit));
    }

    /** Use of the held item in the air: the event, then the item's use; the stack it returns is put back in the hand. */
    public static InteractionResult useItem(ServerPlayer player, InteractionHand hand) {
        if (player == clientPlayer) { // the client's player uses it on the client first (its inventory is the server player's)
            ClientSide.sync();
            player.getItemInHand(hand).use(ClientSide.player().level(), ClientSide.player(), hand);
        }
        PlayerInteractEvent.RightClickItem event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
        if (event.isCanceled()) {
            return event.getCancellationResult();
        }
        // No item cooldown is checked before the use, while the host's server passes on an item
        // whose cooldown is running.
        InteractionResultHolder<ItemStack> result = player.getItemInHand(hand).use(player.level(), player, hand);
        player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    /** A melee hit: the event, then the player's attack. */
    public static void attack(ServerPlayer player, Entity target) {
        if (!NeoForge.EVENT_BUS.post(new AttackEntityEvent(player, target)).isCanceled()) {
            player.attack(target);
        }
    }

    /** A player breaking a block: the event, then the block is removed. It drops what its loot table gives on the host; the mods ship none, so nothing. */
    public static boolean breakBlock(ServerPlayer player, BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) {
            return false;
        }
        // Only the block is removed: the block's own breaking hooks, the wear on the held tool and
        // any experience are not run, unlike a host break.
        level.removeBlock(pos, false);
        return true;
    }

    /** A dead player comes back as a new player at the overworld spawn; the Clone event lets mods carry data over. */
    public static ServerPlayer respawn(ServerPlayer dead, int permissionLevel) {
        dead.serverLevel().removePlayerImmediately(dead);
        ServerPlayer player = addPlayer(dead.getName().getString(), permissionLevel);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead));
        return player;
    }

    /** Stops the server: each level is unloaded with its event. */
    public static void stop() {
        // Only LevelEvent.Unload is posted. The host also posts its server-stopping events and
        // saves the levels, and neither happens here.
        server.getAllLevels().forEach(level -> NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level)));
    }
}
