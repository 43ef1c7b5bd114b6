// Stand-in for com.mojang.serialization.Codec (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.mojang.serialization;

/** Turns a value into a data format and back (parse / encodeStart, as DataFixerUpper). */
public interface Codec<A> {
    Codec<Float> FLOAT = new Codec<>() {
        @Override public <T> DataResult<Float> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::floatValue); }
        @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Float value) { return DataResult.success(ops.createNumeric(value)); }
        @Override public String toString() { return "Float"; }
    };

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }
}
