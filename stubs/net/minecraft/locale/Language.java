// Stand-in for Minecraft's Language (the game is not served by any registry here).
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * The translations in use: every assets/<namespace>/lang/en_us.json found on the classpath.
 */
public abstract class Language {
    public static final String DEFAULT = "en_us";
    private static final Pattern UNSUPPORTED_FORMAT_PATTERN = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");
    private static volatile Language instance;

    public static Language getInstance() {
        Language language = instance;
        if (language == null) {
            synchronized (Language.class) {
                if (instance == null) instance = loadDefault();
                language = instance;
            }
        }
        return language;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public abstract String getOrDefault(String key, String defaultValue);

    public abstract boolean has(String key);

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    /**
     * Reads a flat JSON object of key to text; number formats such as %d or %.1f become %s, as
     * the game does.
     */
    public static void loadFromJson(InputStream stream, BiConsumer<String, String> output) {
        JsonObject json = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            String text = UNSUPPORTED_FORMAT_PATTERN.matcher(entry.getValue().getAsString()).replaceAll("%$1s");
            output.accept(entry.getKey(), text);
        }
    }

    private static Language loadDefault() {
        Map<String, String> storage = new LinkedHashMap<>();
        ClassLoader loader = Language.class.getClassLoader();
        for (String namespace : findNamespaces(loader)) {
            String path = "assets/" + namespace + "/lang/" + DEFAULT + ".json";
            try {
                for (URL url : Collections.list(loader.getResources(path))) {
                    try (InputStream stream = url.openStream()) {
                        loadFromJson(stream, storage::put);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Couldn't read strings from " + path, e);
            }
        }
        Map<String, String> translations = Map.copyOf(storage);
        return new Language() {
            @Override
            public String getOrDefault(String key, String defaultValue) {
                return translations.getOrDefault(key, defaultValue);
            }

            @Override
            public boolean has(String key) {
                return translations.containsKey(key);
            }
        };
    }

    /**
     * The folder names under assets/ in every classpath root, folders and jars alike.
     */
    private static TreeSet<String> findNamespaces(ClassLoader loader) {
        TreeSet<String> namespaces = new TreeSet<>();
        try {
            Enumeration<URL> roots = loader.getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    try (Stream<Path> children = Files.list(Paths.get(url.toURI()))) {
                        children.filter(Files::isDirectory).forEach(dir -> namespaces.add(dir.getFileName().toString()));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    URLConnection connection = url.openConnection();
                    if (connection instanceof JarURLConnection jarConnection) {
                        try (JarFile jar = new JarFile(jarConnection.getJarFileURL().getPath())) {
                            for (JarEntry entry : Collections.list(jar.entries())) {
                                String name = entry.getName();
                                if (name.startsWith("assets/") && name.endsWith("/lang/" + DEFAULT + ".json")) {
                                    namespaces.add(name.substring("assets/".length(), name.indexOf('/', "assets/".length())));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Couldn't list the asset namespaces", e);
        }
        return namespaces;
    }
}
