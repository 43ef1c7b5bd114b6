// Stand-in for software.bernie.geckolib3.resource.GeckoLibCache (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package software.bernie.geckolib3.resource;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoCube;
import software.bernie.geckolib3.geo.render.built.GeoModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/** Loads geo and animation JSON from the classpath (assets/<namespace>/<path>) once each; a missing file fails. */
public class GeckoLibCache {
    private static final Map<ResourceLocation, GeoModel> GEO_MODELS = new HashMap<>();
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATIONS = new HashMap<>();

    /**
     * This stub loads on first request from the classpath; GeckoLib fills its caches from the
     * resource manager when resources reload.
     */
    public static GeoModel getGeoModel(ResourceLocation location) {
        return GEO_MODELS.computeIfAbsent(location, GeckoLibCache::loadGeoModel);
    }

    public static Map<String, Animation> getAnimations(ResourceLocation location) {
        return ANIMATIONS.computeIfAbsent(location, GeckoLibCache::loadAnimations);
    }

    public static JsonObject readJson(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = GeckoLibCache.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException(location + ": no file " + path + " on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(location + ": reading " + path + " failed", e);
        }
    }

    private static float[] vec(JsonObject o, String key) {
        float[] v = new float[3];
        if (o.has(key)) for (int i = 0; i < 3; i++) v[i] = o.getAsJsonArray(key).get(i).getAsFloat();
        return v;
    }

    /**
     * Only bone names, parents and cube origin and size of the first geometry are read here;
     * GeckoLib also builds pivots, rotations and texture coordinates.
     */
    private static GeoModel loadGeoModel(ResourceLocation location) {
        JsonArray geometries = readJson(location).getAsJsonArray("minecraft:geometry");
        GeoModel model = new GeoModel();
        Map<String, GeoBone> byName = new LinkedHashMap<>();
        Map<GeoBone, String> parents = new HashMap<>();
        JsonArray bones = geometries.get(0).getAsJsonObject().getAsJsonArray("bones");
        if (bones != null) for (JsonElement e : bones) {
            JsonObject b = e.getAsJsonObject();
            GeoBone bone = new GeoBone(b.get("name").getAsString());
            if (b.has("cubes")) for (JsonElement c : b.getAsJsonArray("cubes"))
                bone.childCubes.add(new GeoCube(vec(c.getAsJsonObject(), "origin"), vec(c.getAsJsonObject(), "size")));
            if (b.has("parent")) parents.put(bone, b.get("parent").getAsString());
            byName.put(bone.name, bone);
        }
        for (GeoBone bone : byName.values()) {
            String parentName = parents.get(bone);
            if (parentName == null) {
                model.topLevelBones.add(bone);
            } else {
                byName.get(parentName).childBones.add(bone);
            }
            model.allBones.add(bone);
        }
        return model;
    }

    /**
     * This stub keeps only each animation's name and animated bone names; GeckoLib also parses
     * keyframes, length and loop settings.
     */
    private static Map<String, Animation> loadAnimations(ResourceLocation location) {
        JsonObject animations = readJson(location).getAsJsonObject("animations");
        Map<String, Animation> result = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : animations.entrySet()) {
            JsonObject a = e.getValue().getAsJsonObject();
            result.put(e.getKey(), new Animation(e.getKey(),
                    a.has("bones") ? new LinkedHashSet<>(a.getAsJsonObject("bones").keySet()) : new LinkedHashSet<>()));
        }
        return result;
    }
}
