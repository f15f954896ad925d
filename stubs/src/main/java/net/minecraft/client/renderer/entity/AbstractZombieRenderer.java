// Stand-in for Minecraft 1.21.1's AbstractZombieRenderer (host program, not rebuilt): a zombie model with its two armor models and the zombie texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public abstract class AbstractZombieRenderer<T extends Zombie, M extends ZombieModel<T>> extends HumanoidMobRenderer<T, M> {
    private static final ResourceLocation ZOMBIE_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/zombie/zombie.png");
    protected final M innerArmorModel;
    protected final M outerArmorModel;

    protected AbstractZombieRenderer(EntityRendererProvider.Context context, M model, M innerArmorModel, M outerArmorModel) {
        super(context, model, 0.5F);
        this.innerArmorModel = innerArmorModel;
        this.outerArmorModel = outerArmorModel;
    }

    @Override
    public ResourceLocation getTextureLocation(Zombie entity) {
        return ZOMBIE_LOCATION;
    }
}
