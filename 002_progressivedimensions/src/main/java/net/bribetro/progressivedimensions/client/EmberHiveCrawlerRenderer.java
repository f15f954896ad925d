/*
 * Draws the ember hive crawler with the stock zombie body and armor models and only its own
 * texture; animation and armor handling come from the parent zombie renderer.
 */
package net.bribetro.progressivedimensions.client;

import net.bribetro.progressivedimensions.entity.EmberHiveCrawlerEntity;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AbstractZombieRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public final class EmberHiveCrawlerRenderer extends AbstractZombieRenderer<EmberHiveCrawlerEntity, ZombieModel<EmberHiveCrawlerEntity>> {
    /**
     * Built once and shared by every render call, since the texture never varies per entity.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("progressive_dimensions", "textures/entity/ember_hive_crawler.png");

    public EmberHiveCrawlerRenderer(EntityRendererProvider.Context context) {
        // Bakes three separate zombie layers: the body model, then the inner and outer armor
        // models the parent uses for worn armor.
        super(context, new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE)),
                new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE_INNER_ARMOR)),
                new ZombieModel<>(context.bakeLayer(ModelLayers.ZOMBIE_OUTER_ARMOR)));
    }

    @Override
    public ResourceLocation getTextureLocation(Zombie entity) {
        return TEXTURE;
    }
}
