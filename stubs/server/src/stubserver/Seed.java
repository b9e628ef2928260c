package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue data in stubs/server/seed.json: one JSON object whose top-level keys belong to
 * the groups ("accounts", "products", "expos", ...). Read-only: a group that changes seeded
 * data copies it into the Store when it registers.
 */
public final class Seed {
    private static Map<String, Object> data = new LinkedHashMap<>();

    private Seed() {
    }

    @SuppressWarnings("unchecked")
    static void load(Path file) throws IOException {
        Object parsed = Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        if (!(parsed instanceof Map)) {
            throw new IOException(file + ": the seed must be one JSON object");
        }
        data = (Map<String, Object>) parsed;
    }

    /** The parsed value under this top-level key, or null. */
    public static Object get(String key) {
        return data.get(key);
    }

    /** The list under this key as maps (an absent key gives an empty list). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(String key) {
        Object v = data.get(key);
        List<Map<String, Object>> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object item : (List<Object>) v) {
                if (item instanceof Map) {
                    out.add((Map<String, Object>) item);
                }
            }
        }
        return out;
    }

    /** The object under this key (an absent key gives an empty map). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(String key) {
        Object v = data.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }
}
