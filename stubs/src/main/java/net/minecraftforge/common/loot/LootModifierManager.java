// Stand-in for net.minecraftforge.common.loot.LootModifierManager (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import net.minecraft.resources.ResourceLocation;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * Loads global loot modifiers from the classpath data packs: every data/forge/loot_modifiers/global_loot_modifiers.json
 * lists "ns:name" entries ("replace": true drops those listed before it); each entry is read from
 * data/ns/loot_modifiers/name.json and decoded by the codec registered under its "type". Bad files are logged and skipped.
 */
public class LootModifierManager {
    private static Map<ResourceLocation, IGlobalLootModifier> modifiers;

    public static synchronized Map<ResourceLocation, IGlobalLootModifier> getAllLootMods() {
        // Loads on the first call, from classpath resources, whereas Forge's manager is a reload
        // listener fed from the data packs on each reload.
        if (modifiers == null) reload();
        return modifiers;
    }

    public static synchronized void reload() {
        Map<ResourceLocation, IGlobalLootModifier> loaded = new LinkedHashMap<>();
        List<ResourceLocation> entries = new ArrayList<>();
        try {
            // Lists are merged in class loader resource order, where Forge uses data pack order;
            // that order decides which entries a "replace" list drops.
            Enumeration<URL> lists = LootModifierManager.class.getClassLoader().getResources("data/forge/loot_modifiers/global_loot_modifiers.json");
            while (lists.hasMoreElements()) {
                JsonObject list = read(lists.nextElement()).getAsJsonObject();
                if (list.has("replace") && list.get("replace").getAsBoolean()) entries.clear();
                for (JsonElement e : list.getAsJsonArray("entries")) {
                    ResourceLocation id = new ResourceLocation(e.getAsString());
                    entries.remove(id);
                    entries.add(id);
                }
            }
        } catch (Exception e) {
            System.err.println("Couldn't read global loot modifier list: " + e);
        }
        for (ResourceLocation id : entries) {
            String path = "data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json";
            URL url = LootModifierManager.class.getClassLoader().getResource(path);
            if (url == null) {
                System.err.println("Couldn't find loot modifier " + id + " (" + path + ")");
                continue;
            }
            try {
                DataResult<IGlobalLootModifier> result = IGlobalLootModifier.DIRECT_CODEC.parse(JsonOps.INSTANCE, read(url));
                result.error().ifPresent(err -> System.err.println("Couldn't parse loot modifier " + id + ": " + err.message()));
                result.result().ifPresent(m -> loaded.put(id, m));
            } catch (Exception e) {
                System.err.println("Couldn't parse loot modifier " + id + ": " + e);
            }
        }
        modifiers = Collections.unmodifiableMap(loaded);
    }

    private static JsonElement read(URL url) throws Exception {
        try (InputStream in = url.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }
}
