// Stand-in host plumbing (not part of Minecraft or NeoForge): the client of a Dist.CLIENT run, playing the first player that logs in; its events, frames, keys, clicks, menus and particles.
package standin;

import java.util.List;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class ClientSide {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClientSide.class);
    private static final int BOSS_BAR_WIDTH = 182;
    private static final RandomSource PACKET_RANDOM = RandomSource.create(7L);
    private static GuiGraphics lastFrame = new GuiGraphics();
    private static int mouseX = -1;
    private static int mouseY = -1;

    private ClientSide() {
    }

    private static Minecraft minecraft() {
        return Minecraft.getInstance();
    }

    /** Client start, after the entity renderers: key mappings, menu screens and particle providers, each posted to every mod bus. */
    public static void boot(Consumer<Event> postToMods) {
        Minecraft minecraft = minecraft();
        postToMods.accept(new RegisterKeyMappingsEvent(minecraft.options));
        postToMods.accept(new RegisterMenuScreensEvent(MenuScreens.SCREENS));
        postToMods.accept(new RegisterParticleProvidersEvent(minecraft.particleEngine));
        postToMods.accept(new RegisterClientExtensionsEvent());
    }

    /** A fresh server: the client has not joined it yet. */
    public static void serverStarted() {
        Minecraft minecraft = minecraft();
        minecraft.screen = null;
        minecraft.player = null;
        minecraft.level = null;
        minecraft.gameMode = null;
        minecraft.particleEngine.setLevel(null);
        minecraft.particleEngine.created.clear();
        lastFrame = new GuiGraphics();
    }

    /** The first player to log in is the one this client plays. */
    public static void playerLoggedIn(ServerPlayer player) {
        Minecraft minecraft = minecraft();
        if (minecraft.player != null) {
            return;
        }
        minecraft.level = new ClientLevel(player.serverLevel());
        minecraft.particleEngine.setLevel(minecraft.level);
        minecraft.player = new LocalPlayer(minecraft.level, player);
        minecraft.gameMode = new MultiPlayerGameMode(minecraft);
    }

    /** Stand-in: the client's player, or null before one logged in. */
    public static LocalPlayer player() {
        return minecraft().player;
    }

    /** What the server tells the client: the level its player is in (a new client level after travel), where it is, and that its menu was closed. */
    public static void sync() {
        Minecraft minecraft = minecraft();
        if (minecraft.player == null) {
            return;
        }
        ServerPlayer served = minecraft.player.serverPlayer();
        if (minecraft.level == null || minecraft.level.source() != served.level()) {
            minecraft.level = new ClientLevel(served.serverLevel());
            minecraft.particleEngine.setLevel(minecraft.level);
        }
        minecraft.player.setLevel(minecraft.level);
        minecraft.player.syncFromServer();
        AbstractContainerMenu open = minecraft.player.containerMenu;
        if (open != null && (served.containerMenu == null || served.containerMenu.containerId != open.containerId)) {
            minecraft.player.clientSideCloseContainer();
        }
    }

    /** One client tick (after the server's): the tick events around the particles' tick, then a frame is drawn. */
    public static void tick() {
        Minecraft minecraft = minecraft();
        sync();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        minecraft.particleEngine.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        render();
    }

    /** Draws a frame: the boss bars and the HUD event (with a player), then the open screen; the frame is kept for {@link #frame()}. */
    public static GuiGraphics render() {
        Minecraft minecraft = minecraft();
        sync();
        GuiGraphics graphics = new GuiGraphics();
        if (minecraft.player != null) {
            if (!minecraft.options.hideGui) {
                renderBossBars(minecraft, graphics);
            }
            NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        }
        if (minecraft.screen != null) {
            minecraft.screen.render(graphics, mouseX, mouseY, 0.0F);
        }
        lastFrame = graphics;
        return graphics;
    }

    /** Each boss bar the player is shown, from the top, unless a mod cancels it: its name above its bar. */
    private static void renderBossBars(Minecraft minecraft, GuiGraphics graphics) {
        int width = minecraft.getWindow().getGuiScaledWidth();
        int x = width / 2 - BOSS_BAR_WIDTH / 2;
        int y = 12;
        for (BossEvent bar : List.copyOf(minecraft.player.serverPlayer().bossBars)) {
            CustomizeGuiOverlayEvent.BossEventProgress event = NeoForge.EVENT_BUS.post(
                    new CustomizeGuiOverlayEvent.BossEventProgress(graphics, bar, x, y, 10 + minecraft.font.lineHeight));
            if (!event.isCanceled()) {
                graphics.fill(x, y, x + BOSS_BAR_WIDTH, y + 5, 0xFF3A3A3A);
                graphics.fill(x, y, x + (int) (bar.getProgress() * BOSS_BAR_WIDTH), y + 5, 0xFFE03A3A);
                Component name = bar.getName();
                graphics.drawString(minecraft.font, name, width / 2 - minecraft.font.width(name) / 2, y - 9, 0xFFFFFF, true);
            }
            y += event.getIncrement();
            if (y >= minecraft.getWindow().getGuiScaledHeight() / 3) {
                break;
            }
        }
    }

    /** Stand-in: the last frame drawn. */
    public static GuiGraphics frame() {
        return lastFrame;
    }

    /** A key press: to the open screen, or else a click for the key mappings bound to it (read by consumeClick on the next tick). */
    public static boolean pressKey(int keyCode) {
        Minecraft minecraft = minecraft();
        sync();
        if (minecraft.screen != null) {
            return minecraft.screen.keyPressed(keyCode, 0, 0);
        }
        KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(keyCode));
        return true;
    }

    /** A left click at a GUI-scaled position on the open screen; false when nothing took it. */
    public static boolean click(double x, double y) {
        Minecraft minecraft = minecraft();
        sync();
        mouseX = (int) x;
        mouseY = (int) y;
        return minecraft.screen != null && minecraft.screen.mouseClicked(x, y, 0);
    }

    /** Stand-in: every particle the client made since it joined, in order. */
    public static List<Particle> particles() {
        return minecraft().particleEngine.created;
    }

    /**
     * A particle burst the server sent to a player: on this client's player, made through the client level as the host does
     * (no spread: one particle moving by the spread times the speed; otherwise count particles spread by a gaussian).
     */
    public static void receiveParticles(ServerPlayer to, ParticleOptions options, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        Minecraft minecraft = minecraft();
        if (minecraft == null || minecraft.player == null || minecraft.player.serverPlayer() != to) {
            return;
        }
        sync();
        if (count == 0) {
            minecraft.level.addParticle(options, x, y, z, xDist * speed, yDist * speed, zDist * speed);
            return;
        }
        for (int i = 0; i < count; i++) {
            minecraft.level.addParticle(options,
                    x + PACKET_RANDOM.nextGaussian() * xDist, y + PACKET_RANDOM.nextGaussian() * yDist, z + PACKET_RANDOM.nextGaussian() * zDist,
                    PACKET_RANDOM.nextGaussian() * speed, PACKET_RANDOM.nextGaussian() * speed, PACKET_RANDOM.nextGaussian() * speed);
        }
    }

    /**
     * The server opened a menu for a player: on this client's player, the client menu is built from the written buffer through the
     * menu type's factory and shown in the screen registered for the type.
     */
    public static void openMenu(ServerPlayer to, MenuType<?> type, int containerId, RegistryFriendlyByteBuf buf, Component title) {
        Minecraft minecraft = minecraft();
        if (minecraft == null || minecraft.player == null || minecraft.player.serverPlayer() != to) {
            return;
        }
        sync();
        AbstractContainerMenu menu = type.create(containerId, minecraft.player.getInventory(), buf);
        Screen screen = MenuScreens.create(type, menu, minecraft.player.getInventory(), title);
        if (screen == null) {
            LOGGER.warn("Failed to create screen for menu type: {}", type);
            return;
        }
        minecraft.player.containerMenu = menu;
        minecraft.setScreen(screen);
    }
}
