// Stand-in for Minecraft 1.21.1's Minecraft client (host program, not rebuilt): exists on a client start; holds what the project's client code reads.
package net.minecraft.client;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;

public class Minecraft {
    private static Minecraft instance;

    private final EntityModelSet entityModels;
    private EntityRenderDispatcher entityRenderDispatcher;

    public Minecraft(EntityModelSet entityModels) {
        this.entityModels = entityModels;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    /** The host bakes the registered entity renderers once the client's resources load. */
    public void reloadEntityRenderers() {
        entityRenderDispatcher = new EntityRenderDispatcher(EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(entityModels)));
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }
}
