/*
 * Gson deserializer for Integer that parses the element's text, so a quoted "42" becomes 42 and
 * unparsable text yields 0 rather than a parse error.
 */
package com.torrato.aomeijia.model.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class BadIntegerDeserializer implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT,
                               JsonDeserializationContext context) throws JsonParseException {
        Integer value;
        try {
            value = Integer.parseInt(json.getAsString());
        } catch (NumberFormatException e) {
            // Both "12.5" and "3000000000", which is beyond int range, throw in parseInt and
            // become 0.
            value = 0;
        }
        return value;
    }

}
