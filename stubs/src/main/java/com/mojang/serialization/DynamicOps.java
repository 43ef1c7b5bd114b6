// Stand-in for com.mojang.serialization.DynamicOps (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.mojang.serialization;

import java.util.stream.Stream;

/** A data format (JSON here) read as plain values, maps and lists. */
public interface DynamicOps<T> {
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    /** The value under key in a map, or an error. */
    DataResult<T> get(T input, String key);
    DataResult<Stream<T>> getStream(T input);
}
