// Stand-in for net.minecraft.client.renderer.entity.EntityRenderers (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

/** Renderer registry and dispatch: one renderer per entity type, built from its provider on first use. */
public class EntityRenderers {
    public static final int FULL_BRIGHT = 0xF000F0;
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
        RENDERERS.remove(type);
    }

    /** The renderer for the entity's type, built on first use; null when none was registered. */
    @SuppressWarnings("unchecked")
    public static EntityRenderer<Entity> rendererFor(Entity entity) {
        EntityType<?> type = entity.getType();
        EntityRenderer<?> renderer = RENDERERS.get(type);
        if (renderer == null) {
            EntityRendererProvider<?> provider = PROVIDERS.get(type);
            if (provider == null) return null;
            renderer = provider.create(new EntityRendererProvider.Context());
            RENDERERS.put(type, renderer);
        }
        return (EntityRenderer<Entity>) renderer;
    }

    /** Renders one frame of the entity into a fresh buffer collector (empty when no renderer is registered). */
    public static MultiBufferSource.Collector render(Entity entity, float partialTick) {
        MultiBufferSource.Collector buffers = new MultiBufferSource.Collector();
        EntityRenderer<Entity> renderer = rendererFor(entity);
        if (renderer != null) renderer.m_7392_(entity, entity.getYRot(), partialTick, new PoseStack(), buffers, FULL_BRIGHT);
        return buffers;
    }
}
