/*
 * Gson adapter for Double that tolerates blank numbers from the server and writes values back
 * unchanged.
 */
package com.fenmevan.httplibrary.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Reads an empty string or "null" as 0; any other text that is not a number is an error.
 */
public class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json.isJsonPrimitive()) {
            String text = json.getAsString();
            // Example: "" and "null" both give 0.0, while "2.5" falls through and parses to 2.5.
            if (text.isEmpty() || "null".equals(text)) {
                return 0d;
            }
        }
        // Objects and unparsable text such as "abc" throw here and are rethrown as
        // JsonSyntaxException.
        try {
            return json.getAsDouble();
        } catch (RuntimeException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        // Writes the number as it is, so a 0 read from a blank goes out as 0.
        return new JsonPrimitive(src);
    }
}
