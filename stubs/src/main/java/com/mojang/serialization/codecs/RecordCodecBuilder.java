// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for a record of named fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private <T> DataResult<T> encodeInto(O input, DynamicOps<T> ops, DataResult<T> map) {
        return map.flatMap(m -> field.encode(getter.apply(input), ops, m));
    }

    public static final class Instance<O> {
        /**
         * Takes exactly three fields, where DataFixerUpper's Instance.group has forms for one up
         * to sixteen.
         */
        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new P3<>(f1, f2, f3);
        }
    }

    @FunctionalInterface
    public interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
        public Codec<O> apply(Instance<O> instance, Function3<F1, F2, F3, O> constructor) {
            return new Codec<>() {
                @Override
                public <T> DataResult<Pair<O, T>> decode(DynamicOps<T> ops, T input) {
                    return f1.field.decode(ops, input).flatMap(a -> f2.field.decode(ops, input)
                            .flatMap(b -> f3.field.decode(ops, input).map(c -> Pair.of(constructor.apply(a, b, c), input))));
                }

                @Override
                public <T> DataResult<T> encode(O input, DynamicOps<T> ops, T prefix) {
                    return f3.encodeInto(input, ops, f2.encodeInto(input, ops, f1.encodeInto(input, ops, DataResult.success(prefix))));
                }
            };
        }
    }
}
