// Stand-in for Minecraft 1.21.1's Minecraft client (host program, not rebuilt): exists on a client start; holds what the project's client code reads.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

public class Minecraft {
    private static Minecraft instance;

    private final EntityModelSet entityModels;
    private EntityRenderDispatcher entityRenderDispatcher;
    /** An 854 x 480 window at GUI scale 2, as the host opens by default. */
    private final Window window = new Window(854, 480, 2);
    public final Font font = new Font();
    public final Options options = new Options();
    public final ParticleEngine particleEngine = new ParticleEngine();
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public Screen screen;

    public Minecraft(EntityModelSet entityModels) {
        this.entityModels = entityModels;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** The host bakes the registered entity renderers once the client's resources load. */
    public void reloadEntityRenderers() {
        entityRenderDispatcher = new EntityRenderDispatcher(entityModels);
        entityRenderDispatcher.reload();
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public Window getWindow() {
        return window;
    }

    /** The old screen is told it was removed; the new one is laid out for the GUI-scaled window. */
    public void setScreen(Screen screen) {
        Screen old = this.screen;
        this.screen = screen;
        if (old != null && old != screen) {
            old.removed();
        }
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }
}
