// Stand-in for com.mojang.serialization.JsonOps (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {}

    @Override public DataResult<Number> getNumberValue(JsonElement in) {
        if (in instanceof JsonPrimitive p) {
            if (p.isNumber()) return DataResult.success(p.getAsNumber());
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
        }
        return DataResult.error("Not a number: " + in);
    }

    @Override public DataResult<String> getStringValue(JsonElement in) {
        // Any non-boolean primitive, numbers included, reads as a string here, where
        // DataFixerUpper's uncompressed JsonOps gives an error for a number.
        return in instanceof JsonPrimitive p && !p.isBoolean() ? DataResult.success(p.getAsString()) : DataResult.error("Not a string: " + in);
    }

    @Override public DataResult<JsonElement> get(JsonElement in, String key) {
        if (!(in instanceof JsonObject o)) return DataResult.error("Not a json object: " + in);
        JsonElement v = o.get(key);
        return v == null ? DataResult.error("No key " + key + " in " + in) : DataResult.success(v);
    }

    @Override public DataResult<Stream<JsonElement>> getStream(JsonElement in) {
        return in instanceof JsonArray a ? DataResult.success(StreamSupport.stream(a.spliterator(), false)) : DataResult.error("Not a json array: " + in);
    }

    @Override public String toString() { return "JSON"; }
}
