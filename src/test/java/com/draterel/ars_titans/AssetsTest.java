/*
 * Checks that the mod's rendering and language resources match what its code asks for. exists maps
 * a resource location to a classpath path under assets/. modelsInUse pairs one animatable per mod
 * entity type, plus the three wands and the crystal, with the geo model its renderer uses. The
 * first test walks those pairs to check the model, texture and animation files, and every
 * animation name held in instance AnimationBuilder fields. The second reads item model and lang
 * JSON through json, checking parents, textures and English keys. Both build a Game before reading
 * registries or renderers.
 */
package com.draterel.ars_titans;

import static org.junit.jupiter.api.Assertions.*;

import com.draterel.ars_titans.entity.client.cosmetics.TitanEnergyCrystalRenderer;
import com.draterel.ars_titans.glyphs.effects.TerrainDestructionEffect;
import com.draterel.ars_titans.registry.ModRegistry;
import com.draterel.ars_titans.util.KeyBinding;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.IGeoRenderer;
import software.bernie.geckolib3.resource.GeckoLibCache;
import standin.Game;

/** The rendering and registry assets: geo, animation and texture files, item models and the English names. */
class AssetsTest {

    private static boolean exists(ResourceLocation at) {
        // For example, namespace ars_titans with path geo/x.geo.json becomes
        // assets/ars_titans/geo/x.geo.json. A null resource means the file is absent.
        return AssetsTest.class.getClassLoader().getResource("assets/" + at.getNamespace() + "/" + at.getPath()) != null;
    }

    /** Each animatable of the mod (one of each entity type, the wands, the crystal) with the model its renderer draws it with. */
    @SuppressWarnings("unchecked")
    private static Map<IAnimatable, AnimatedGeoModel<IAnimatable>> modelsInUse(Game game) {
        // LinkedHashMap keeps insertion order: entities first, then the wands, then the crystal.
        Map<IAnimatable, AnimatedGeoModel<IAnimatable>> models = new LinkedHashMap<>();
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues())
            if (ForgeRegistries.ENTITY_TYPES.getKey(type).getNamespace().equals(ArsTitans.MOD_ID)) {
                var entity = type.m_20615_(game.clientLevel());
                models.put((IAnimatable) entity, ((IGeoRenderer<IAnimatable>) (Object) EntityRenderers.rendererFor(entity)).getGeoModelProvider());
            }
        for (var wand : List.of(ModRegistry.AIR_TITAN_WAND, ModRegistry.EARTH_TITAN_WAND, ModRegistry.ICE_TITAN_WAND))
            models.put((IAnimatable) wand.get(), ((IGeoRenderer<IAnimatable>) IClientItemExtensions.of(new ItemStack(wand.get())).getCustomRenderer()).getGeoModelProvider());
        // The crystal's renderer is constructed directly instead of looked up.
        models.put((IAnimatable) ModRegistry.TITAN_ENERGY_CRYSTAL.get(), (AnimatedGeoModel<IAnimatable>) (Object) new TitanEnergyCrystalRenderer().getGeoModelProvider());
        return models;
    }

    @Test
    void eachModelsFilesExistAndHoldTheBonesAndAnimationsTheCodeAsksFor() throws IllegalAccessException {
        Map<IAnimatable, AnimatedGeoModel<IAnimatable>> models = modelsInUse(new Game());
        // 15 = the 11 mod entity types listed in LoadTest + 3 wands + 1 crystal. Adding or
        // removing any of them changes this count.
        assertEquals(15, models.size());
        for (Map.Entry<IAnimatable, AnimatedGeoModel<IAnimatable>> e : models.entrySet()) {
            IAnimatable animatable = e.getKey();
            AnimatedGeoModel<IAnimatable> model = e.getValue();
            for (ResourceLocation at : List.of(model.getModelResource(animatable), model.getTextureResource(animatable), model.getAnimationResource(animatable)))
                assertTrue(exists(at), at.toString());
            // Walks the class chain up to Object and reads every non-static AnimationBuilder field
            // reflectively. Each raw animation name in it must resolve in the model's animation
            // file, and the failure message names the class and field.
            for (Class<?> c = animatable.getClass(); c != Object.class; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields())
                    if (f.getType() == AnimationBuilder.class && !Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        for (AnimationBuilder.RawAnimation raw : ((AnimationBuilder) f.get(animatable)).getRawAnimationList())
                            assertNotNull(model.getAnimation(raw.animationName(), animatable), c.getSimpleName() + "." + f.getName());
                    }
        }
        // Keys are paths under geo/ without the .geo.json suffix. Values are the bone names the
        // code looks up in that file.
        Map<String, List<String>> bonesLookedUp = Map.of("air_titan/air-titan-v3", List.of("eye", "aura"),
                "earth_titan/earth-titan-v1", List.of("eye"), "ice_titan/ice-titan", List.of("eye", "shields", "weights"));
        bonesLookedUp.forEach((geo, bones) -> {
            List<String> names = GeckoLibCache.getGeoModel(ArsTitans.prefix("geo/" + geo + ".geo.json")).allBones.stream().map(b -> b.name).toList();
            // On failure the message lists every bone the file does have.
            assertTrue(names.containsAll(bones), geo + " has " + names);
        });
    }

    @Test
    void itemModelsReachTheCustomRenderersAndEveryNameHasAnEnglishEntry() throws IllegalAccessException {
        new Game();
        for (var wand : List.of(ModRegistry.AIR_TITAN_WAND, ModRegistry.EARTH_TITAN_WAND, ModRegistry.ICE_TITAN_WAND))
            assertEquals("builtin/entity", json("models/item/" + ForgeRegistries.ITEMS.getKey(wand.get()).getPath() + ".json").get("parent").getAsString());
        String layer = json("models/item/titan_energy_crystal.json").getAsJsonObject("textures").get("layer0").getAsString();
        // layer0 holds a namespaced texture id, which is turned into textures/<path>.png before
        // the existence check.
        ResourceLocation texture = new ResourceLocation(layer);
        assertTrue(exists(new ResourceLocation(texture.getNamespace(), "textures/" + texture.getPath() + ".png")), layer);

        JsonObject lang = json("lang/en_us.json");
        // Every item in the mod's namespace needs an item.ars_titans.<path> key.
        for (Item item : ForgeRegistries.ITEMS.getValues())
            if (ForgeRegistries.ITEMS.getKey(item).getNamespace().equals(ArsTitans.MOD_ID))
                assertTrue(lang.has("item.ars_titans." + ForgeRegistries.ITEMS.getKey(item).getPath()), item.toString());
        // The glyph's registry name has its colon replaced by a dot, so a:b is looked up as
        // item.a.b.
        assertTrue(lang.has("item." + TerrainDestructionEffect.INSTANCE.getRegistryName().toString().replace(':', '.')), "glyph");
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues())
            if (ForgeRegistries.ENTITY_TYPES.getKey(type).getNamespace().equals(ArsTitans.MOD_ID))
                assertTrue(lang.has("entity.ars_titans." + ForgeRegistries.ENTITY_TYPES.getKey(type).getPath()), type.toString());
        // Every public String field of KeyBinding is read with get(null) as a static value and
        // must be a key in the English file.
        for (Field f : KeyBinding.class.getFields())
            if (f.getType() == String.class) assertTrue(lang.has((String) f.get(null)), f.getName());
    }

    private static JsonObject json(String path) {
        // The path is resolved with ArsTitans.prefix and read through GeckoLib's cache reader.
        return GeckoLibCache.readJson(ArsTitans.prefix(path));
    }
}
