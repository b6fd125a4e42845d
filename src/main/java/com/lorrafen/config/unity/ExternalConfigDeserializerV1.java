/*
 * Gson deserializer that turns a JSON object into one string: the value under paramKey inside its
 * extended_params object.
 */
package com.lorrafen.config.unity;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ExternalConfigDeserializerV1 implements JsonDeserializer<String> {

    public final String paramKey;

    public ExternalConfigDeserializerV1(@NonNull String paramKey) {
        this.paramKey = paramKey;
    }

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A missing extended_params object or a missing key both yield an empty string rather than
        // null; a non-object input makes getAsJsonObject throw.
        if (!json.getAsJsonObject().has("extended_params")) {
            return "";
        }

        JsonObject params = json.getAsJsonObject().getAsJsonObject("extended_params");
        if (!params.has(paramKey)) {
            return "";
        }

        return params.get(paramKey).getAsString();
    }
}
