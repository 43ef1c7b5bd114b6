// Stand-in for com.mojang.serialization.codecs.RecordCodecBuilder (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.function.BiFunction;
import java.util.function.Function;

/** One field of a record type O: how it sits in the map. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;

    private RecordCodecBuilder(MapCodec<F> codec) { this.codec = codec; }

    public static <O, F> RecordCodecBuilder<O, F> of(MapCodec<F> codec) { return new RecordCodecBuilder<>(codec); }

    /** A codec for O from the builder's grouped fields and constructor. */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        MapCodec<O> map = builder.apply(new Instance<>()).codec;
        return new Codec<>() {
            @Override public <T> DataResult<O> parse(DynamicOps<T> ops, T input) { return map.decode(ops, input); }
            @Override public String toString() { return "RecordCodec[" + map + "]"; }
        };
    }

    private <T> DataResult<F> decode(DynamicOps<T> ops, T input) { return codec.decode(ops, input); }

    /** The whole record: decode every field, then build O. */
    private static <O> RecordCodecBuilder<O, O> build(Function<DecodeCtx, DataResult<O>> decoder) {
        return new RecordCodecBuilder<>(new MapCodec<>() {
            @Override public <T> DataResult<O> decode(DynamicOps<T> ops, T input) { return decoder.apply(new DecodeCtx(ops, input)); }
        });
    }

    private static final class DecodeCtx {
        private final DynamicOps<Object> ops;
        private final Object input;

        @SuppressWarnings("unchecked")
        <T> DecodeCtx(DynamicOps<T> ops, T input) { this.ops = (DynamicOps<Object>) ops; this.input = input; }

        <O, F> DataResult<F> field(RecordCodecBuilder<O, F> f) { return f.decode(ops, input); }
    }

    public static final class Instance<O> {
        /**
         * Only two-field groups exist here, while DataFixerUpper's Instance can group anywhere
         * from one to sixteen fields.
         */
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, BiFunction<A, B, O> ctor) {
            return build(c -> c.field(a).flatMap(va -> c.field(b).map(vb -> ctor.apply(va, vb))));
        }
    }
}
