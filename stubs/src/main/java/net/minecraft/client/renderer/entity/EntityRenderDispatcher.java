// Stand-in for Minecraft 1.21.1's EntityRenderDispatcher (host program, not rebuilt): the client's renderer for each entity type and the camera's orientation.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import org.joml.Quaternionf;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final EntityModelSet models;
    private final Quaternionf cameraOrientation = new Quaternionf();
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();

    public EntityRenderDispatcher(EntityModelSet models) {
        this.models = models;
    }

    /** Bakes every registered provider, as the host does when the client's resources load. */
    public void reload() {
        renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(this, models));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }

    public Quaternionf cameraOrientation() {
        return cameraOrientation;
    }
}
