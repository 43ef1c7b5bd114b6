// Stand-in for software.bernie.geckolib3.renderers.geo.IGeoRenderer (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoCube;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public interface IGeoRenderer<T extends IAnimatable> {
    AnimatedGeoModel<T> getGeoModelProvider();

    ResourceLocation getTextureLocation(T animatable);

    default RenderType getRenderType(T animatable, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                                     VertexConsumer buffer, int packedLight, ResourceLocation texture) {
        return RenderType.m_110452_(texture);
    }

    /** Draws every visible bone's cubes into the buffer (the animatable may be null). */
    default void render(GeoModel model, T animatable, float partialTick, RenderType type, PoseStack poseStack, MultiBufferSource bufferSource,
                        VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        for (GeoBone bone : model.topLevelBones) renderRecursively(bone, poseStack, buffer);
    }

    default void renderRecursively(GeoBone bone, PoseStack poseStack, VertexConsumer buffer) {
        // Bone rotation, pivot and scale are not applied in this stub, unlike GeckoLib, which
        // transforms the pose for each bone before drawing its cubes.
        poseStack.m_85836_();
        if (!bone.isHidden()) for (GeoCube cube : bone.childCubes) renderCube(cube, poseStack, buffer);
        if (!bone.childrenAreHidden()) for (GeoBone child : bone.childBones) renderRecursively(child, poseStack, buffer);
        poseStack.m_85849_();
    }

    /** Six quads, four vertices each, at the cube's corners (pixels to blocks) through the pose. */
    default void renderCube(GeoCube cube, PoseStack poseStack, VertexConsumer buffer) {
        float[] o = cube.origin(), s = cube.size();
        int[][] faces = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
        for (int[] face : faces) for (int corner : face) {
            double[] p = poseStack.transform((o[0] + ((corner >> 2) & 1) * s[0]) / 16.0,
                    (o[1] + ((corner >> 1) & 1) * s[1]) / 16.0, (o[2] + (corner & 1) * s[2]) / 16.0);
            // Only positions are written here; GeckoLib also writes color, texture coordinates,
            // overlay, light and normal.
            buffer.vertex(p[0], p[1], p[2]);
        }
    }
}
