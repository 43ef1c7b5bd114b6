// Stand-in for com.mojang.serialization.codecs.RecordCodecBuilder (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/** One field of a record type O: how to get it from an O, and how it sits in the map. */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }

    /** A codec for O from the builder's grouped fields and constructor. */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        MapCodec<O> map = builder.apply(new Instance<>()).codec;
        return new Codec<>() {
            @Override public <T> DataResult<O> parse(DynamicOps<T> ops, T input) { return map.decode(ops, input); }
            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, O value) {
                Map<T, T> out = new LinkedHashMap<>();
                map.encode(value, ops, out);
                return DataResult.success(ops.createMap(out));
            }
            @Override public String toString() { return "RecordCodec[" + map + "]"; }
        };
    }

    private <T> DataResult<F> decode(DynamicOps<T> ops, T input) { return codec.decode(ops, input); }
    private <T> void encode(O o, DynamicOps<T> ops, Map<T, T> out) { codec.encode(getter.apply(o), ops, out); }

    /** The whole record: decode every field, then build O. */
    @SafeVarargs
    private static <O> RecordCodecBuilder<O, O> build(Function<DecodeCtx, DataResult<O>> decoder, RecordCodecBuilder<O, ?>... fields) {
        return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
            @Override public <T> DataResult<O> decode(DynamicOps<T> ops, T input) { return decoder.apply(new DecodeCtx(ops, input)); }
            @Override public <T> void encode(O value, DynamicOps<T> ops, Map<T, T> out) { for (RecordCodecBuilder<O, ?> f : fields) f.encode(value, ops, out); }
        });
    }

    private static final class DecodeCtx {
        private final DynamicOps<Object> ops;
        private final Object input;

        @SuppressWarnings("unchecked")
        <T> DecodeCtx(DynamicOps<T> ops, T input) { this.ops = (DynamicOps<Object>) ops; this.input = input; }

        <O, F> DataResult<F> field(RecordCodecBuilder<O, F> f) { return f.decode(ops, input); }
    }

    public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }
    public interface Function4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }

    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(a, b, c); }
        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) { return new P4<>(a, b, c, d); }
    }

    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        public <B> P2<O, A, B> and(RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function<A, O> ctor) {
            return build(c -> c.field(a).map(ctor), a);
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        public <C> P3<O, A, B, C> and(RecordCodecBuilder<O, C> c) { return new P3<>(a, b, c); }
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, BiFunction<A, B, O> ctor) {
            return build(c -> c.field(a).flatMap(va -> c.field(b).map(vb -> ctor.apply(va, vb))), a, b);
        }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public <D> P4<O, A, B, C, D> and(RecordCodecBuilder<O, D> d) { return new P4<>(a, b, c, d); }
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function3<A, B, C, O> ctor) {
            return build(x -> x.field(a).flatMap(va -> x.field(b).flatMap(vb -> x.field(c).map(vc -> ctor.apply(va, vb, vc)))), a, b, c);
        }
    }

    public record P4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
        public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function4<A, B, C, D, O> ctor) {
            return build(x -> x.field(a).flatMap(va -> x.field(b).flatMap(vb -> x.field(c).flatMap(vc -> x.field(d).map(vd -> ctor.apply(va, vb, vc, vd))))), a, b, c, d);
        }
    }
}
