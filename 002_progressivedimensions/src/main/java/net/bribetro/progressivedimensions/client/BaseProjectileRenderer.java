/*
 * Draws an entity as a flat textured square that always faces the camera and is sized by a scale
 * set per renderer. Afterwards it hands over to the base renderer for that class's own extras,
 * such as the name tag.
 */
package net.bribetro.progressivedimensions.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import org.joml.Matrix4f;

public class BaseProjectileRenderer<T extends Entity> extends EntityRenderer<T> {
    private final ResourceLocation texture;
    private final float scale;

    public BaseProjectileRenderer(EntityRendererProvider.Context context, ResourceLocation texture, float scale) {
        super(context);
        this.texture = texture;
        this.scale = scale;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // The quad spans -0.5 to 0.5, so a scale of 0.5 gives a square half a block wide.
        poseStack.scale(scale, scale, scale);
        // Rotating by the camera orientation turns the quad to face the viewer from any angle.
        poseStack.mulPose(entityRenderDispatcher.cameraOrientation());
        Matrix4f pose = poseStack.last().pose();
        // Cutout discards transparent pixels, and no culling lets the quad show from both sides.
        VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutoutNoCull(texture));
        // Corners go counter-clockwise from bottom-left, and V is 1 at the bottom so the texture
        // stands upright.
        vertex(consumer, pose, packedLight, -0.5F, -0.5F, 0.0F, 1.0F);
        vertex(consumer, pose, packedLight, 0.5F, -0.5F, 1.0F, 1.0F);
        vertex(consumer, pose, packedLight, 0.5F, 0.5F, 1.0F, 0.0F);
        vertex(consumer, pose, packedLight, -0.5F, 0.5F, 0.0F, 0.0F);
        // Popping before super gives the base rendering the unscaled, unrotated pose.
        poseStack.popPose();
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    private static void vertex(VertexConsumer consumer, Matrix4f pose, int light, float x, float y, float u, float v) {
        // White at full alpha leaves the texture untinted, and every vertex uses the same fixed
        // normal.
        consumer.addVertex(pose, x, y, 0.0F).setColor(255, 255, 255, 255).setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY).setLight(light).setNormal(0.0F, 1.0F, 0.0F);
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return texture;
    }
}
