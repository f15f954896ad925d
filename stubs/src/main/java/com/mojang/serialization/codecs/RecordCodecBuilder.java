// Stand-in for DataFixerUpper's RecordCodecBuilder (host library, not rebuilt): a record's fields, each a MapCodec with its getter, grouped and applied to the record's constructor.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(O value, JsonObject json) {
        field.encode(getter.apply(value), json);
    }

    /** The builder's workspace: group the fields, then apply them to the constructor. */
    public static final class Instance<O> {
        private Instance() {
        }

        /**
         * Only an eight-field group exists here; the real Instance offers group for any count from
         * one to sixteen fields.
         */
        public <F1, F2, F3, F4, F5, F6, F7, F8> P8<O, F1, F2, F3, F4, F5, F6, F7, F8> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6,
                RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8) {
            return new P8<>(f1, f2, f3, f4, f5, f6, f7, f8);
        }
    }

    /** Eight grouped fields (DataFixerUpper's Products.P8). */
    public record P8<O, F1, F2, F3, F4, F5, F6, F7, F8>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
            RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6, RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8) {
        public MapCodec<O> apply(Instance<O> instance, Function8<F1, F2, F3, F4, F5, F6, F7, F8, O> constructor) {
            List<RecordCodecBuilder<O, ?>> fields = List.of(f1, f2, f3, f4, f5, f6, f7, f8);
            return new MapCodec<>() {
                @Override
                public O decode(JsonObject json) {
                    // Decoding throws on the first field that fails, while the real codec collects
                    // the failure into a DataResult.
                    return constructor.apply(f1.field.decode(json), f2.field.decode(json), f3.field.decode(json), f4.field.decode(json),
                            f5.field.decode(json), f6.field.decode(json), f7.field.decode(json), f8.field.decode(json));
                }

                @Override
                public void encode(O value, JsonObject json) {
                    fields.forEach(field -> field.write(value, json));
                }
            };
        }
    }

    /** A constructor of eight arguments (DataFixerUpper's Function8). */
    @FunctionalInterface
    public interface Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8);
    }
}
