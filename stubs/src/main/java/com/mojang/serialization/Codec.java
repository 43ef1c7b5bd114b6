// Stand-in for com.mojang.serialization.Codec (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.mojang.serialization;

/** Reads a value from a data format (parse, as DataFixerUpper); nothing here encodes. */
public interface Codec<A> {
    Codec<Float> FLOAT = new Codec<>() {
        @Override public <T> DataResult<Float> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::floatValue); }
        @Override public String toString() { return "Float"; }
    };

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }
}
