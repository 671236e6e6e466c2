/*
 * Gson deserializer for Double that parses the element's text, so a quoted "3.5" becomes 3.5 and
 * non-numeric text yields 0.0 rather than a parse error.
 */
package com.torrato.aomeijia.model.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BadDoubleDeserializer implements JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        Double value;
        try {
            value = Double.parseDouble(json.getAsString());
        } catch (NumberFormatException e) {
            // For example "abc" lands here and becomes 0.0.
            value = (double) 0;
        }
        return value;
    }
}
