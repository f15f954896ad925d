// Stand-in for DataFixerUpper's MapCodec (host library, not rebuilt): reads and writes a value as named fields of a JSON object.
package com.mojang.serialization;

import java.util.Objects;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    /** Reads the value from the object's fields; throws JsonParseException when a field is missing or does not fit. */
    public abstract A decode(JsonObject json);

    /** Writes the value's fields into the object. */
    public abstract void encode(A value, JsonObject json);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    /** The same value as a whole JSON object. */
    public Codec<A> codec() {
        return Codec.of(value -> {
            JsonObject json = new JsonObject();
            encode(value, json);
            return json;
        }, json -> {
            if (json == null || !json.isJsonObject()) {
                throw new JsonParseException("Not an object: " + json);
            }
            return decode(json.getAsJsonObject());
        });
    }

    static <A> MapCodec<A> field(String name, Codec<A> codec, A defaultValue, boolean optional) {
        return new MapCodec<>() {
            @Override
            public A decode(JsonObject json) {
                JsonElement element = json.get(name);
                if (element == null || element.isJsonNull()) {
                    if (optional) {
                        return defaultValue;
                    }
                    throw new JsonParseException("No key " + name + " in " + json);
                }
                try {
                    return codec.decode(element);
                } catch (JsonParseException | IllegalStateException | UnsupportedOperationException ex) {
                    throw new JsonParseException(name + ": " + ex.getMessage(), ex);
                }
            }

            @Override
            public void encode(A value, JsonObject json) {
                if (!optional || !Objects.equals(value, defaultValue)) {
                    json.add(name, codec.encode(value));
                }
            }
        };
    }
}
