// Stand-in for Minecraft's DamageType: data-driven, read from data/<namespace>/damage_type/<path>.json.
package net.minecraft.world.damagesource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceKey;

public record DamageType(String msgId) {
    /**
     * Rereads the JSON on each call and keeps only message_id, where the game registers every
     * field once.
     */
    public static DamageType load(ResourceKey<DamageType> key) {
        String path = "data/" + key.location().namespace() + "/damage_type/" + key.location().path() + ".json";
        try (InputStream in = DamageType.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing damage type " + path);
            }
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new DamageType(json.get("message_id").getAsString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
