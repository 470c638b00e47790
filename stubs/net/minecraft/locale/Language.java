// Stand-in for Minecraft's Language (the game is not served by any registry here).
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The translations in use: every assets/<namespace>/lang/en_us.json in the classpath folders.
 */
public class Language {
    private static Language instance;

    private final Map<String, String> translations = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            try {
                for (URL root : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                    // Roots inside jar files are skipped, so this stub reads translations only
                    // from plain folders, while the game reads its own translations from its jar.
                    if (!root.getProtocol().equals("file")) continue;
                    try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                        for (Path file : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                            JsonParser.parseString(Files.readString(file)).getAsJsonObject()
                                .entrySet().forEach(entry -> instance.translations.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Couldn't read the translations", e);
            }
        }
        return instance;
    }

    public String getOrDefault(String key, String defaultValue) {
        return this.translations.getOrDefault(key, defaultValue);
    }
}
