// Stand-in for DataFixerUpper's Codec (host library, not rebuilt): turns a value into JSON and back; JSON (gson) is the only format.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

public interface Codec<A> {
    /**
     * A number or boolean decodes as its text here; the real codec rejects anything not a string.
     */
    Codec<String> STRING = of(JsonPrimitive::new, json -> primitive(json, "a string").getAsString());
    Codec<Integer> INT = of(JsonPrimitive::new, json -> {
        JsonPrimitive primitive = primitive(json, "an int");
        if (!primitive.isNumber()) {
            throw new JsonParseException("Not a number: " + json);
        }
        return primitive.getAsInt();
    });

    /** Reads a value; throws JsonParseException when the JSON does not fit. */
    A decode(JsonElement json);

    JsonElement encode(A value);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override
            public A decode(JsonElement json) {
                return decoder.apply(json);
            }

            @Override
            public JsonElement encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(name, this, null, false);
    }

    /** A field that may be left out: decoding gives the default, encoding leaves out a value equal to it. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(name, this, defaultValue, true);
    }

    private static JsonPrimitive primitive(JsonElement json, String what) {
        if (json == null || !json.isJsonPrimitive()) {
            throw new JsonParseException("Not " + what + ": " + json);
        }
        return json.getAsJsonPrimitive();
    }
}
