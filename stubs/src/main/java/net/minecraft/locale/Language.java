// Stand-in for Minecraft's Language: the en_us texts of every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Unlike the game's per-locale instance, texts load once, on the first get, from every en_us lang
 * file on the class path; a later file's key overwrites an earlier one.
 */
public final class Language {
    private static Map<String, String> texts;

    /** The text for a key, or null when no lang file has it. */
    public static synchronized String get(String key) {
        if (texts == null) {
            texts = load();
        }
        return texts.get(key);
    }

    private static Map<String, String> load() {
        Map<String, String> loaded = new HashMap<>();
        try {
            for (URL root : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                try (Stream<Path> files = Files.walk(Path.of(root.toURI()))) {
                    for (Path file : files.filter(f -> f.endsWith(Path.of("lang", "en_us.json"))).toList()) {
                        try (Reader reader = Files.newBufferedReader(file)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                    .forEach(entry -> loaded.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return loaded;
    }

    private Language() {
    }
}
