// Stand-in for com.mojang.serialization.JsonOps (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {}

    @Override public JsonElement empty() { return JsonNull.INSTANCE; }
    @Override public JsonElement createNumeric(Number n) { return new JsonPrimitive(n); }
    @Override public JsonElement createString(String s) { return new JsonPrimitive(s); }
    @Override public JsonElement createBoolean(boolean b) { return new JsonPrimitive(b); }

    @Override public JsonElement createMap(Map<JsonElement, JsonElement> map) {
        JsonObject o = new JsonObject();
        map.forEach((k, v) -> o.add(k.getAsString(), v));
        return o;
    }

    @Override public JsonElement createList(Stream<JsonElement> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    @Override public DataResult<Number> getNumberValue(JsonElement in) {
        if (in instanceof JsonPrimitive p) {
            if (p.isNumber()) return DataResult.success(p.getAsNumber());
            if (p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
        }
        return DataResult.error("Not a number: " + in);
    }

    @Override public DataResult<String> getStringValue(JsonElement in) {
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

    @Override public <U> U convertTo(DynamicOps<U> out, JsonElement in) {
        if (out == this) return (U) in;
        if (in instanceof JsonObject o) {
            Map<U, U> m = new LinkedHashMap<>();
            o.entrySet().forEach(e -> m.put(out.createString(e.getKey()), convertTo(out, e.getValue())));
            return out.createMap(m);
        }
        if (in instanceof JsonArray a) return out.createList(StreamSupport.stream(a.spliterator(), false).map(e -> convertTo(out, e)).collect(Collectors.toList()).stream());
        if (in instanceof JsonPrimitive p) return p.isBoolean() ? out.createBoolean(p.getAsBoolean()) : p.isNumber() ? out.createNumeric(p.getAsNumber()) : out.createString(p.getAsString());
        return out.empty();
    }

    @Override public String toString() { return "JSON"; }
}
