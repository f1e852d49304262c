// Stand-in for DataFixerUpper's MapCodec: a codec for one named field of a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /**
     * Takes the whole map value here; DataFixerUpper's MapCodec decodes from a MapLike view.
     */
    public <T> DataResult<A> decode(DynamicOps<T> ops, T map) {
        return ops.get(map, name).flatMap(value -> codec.parse(ops, value));
    }

    public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T map) {
        return codec.encodeStart(ops, input).flatMap(value -> ops.mergeToMap(map, name, value));
    }
}
