package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The backend's data, in memory: named tables of JSON rows (each row gets a numeric "id"), seeded
 * from the data file's top-level arrays; the login sessions; the uploaded files.
 */
public class Store {

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1;

    public Store(Path dataFile) throws IOException {
        if (dataFile != null && Files.exists(dataFile)) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    insert(table.getKey(), row.getAsJsonObject());
                }
            }
        }
    }

    public static Path defaultDataFile() {
        return Paths.get(System.getProperty("stub.data", "stubs/server/data.json"));
    }

    public static String text(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /**
     * Adds the row; it gets an "id" when it has none.
     */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId++);
        } else if (row.get("id").getAsJsonPrimitive().isNumber()) {
            nextId = Math.max(nextId, row.get("id").getAsLong() + 1);
        }
        table(table).add(row);
        return row;
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> filter) {
        return table(table).stream().filter(filter).collect(Collectors.toList());
    }

    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (text(row, field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    public JsonObject byId(String table, String id) {
        return find(table, "id", id);
    }

    public synchronized boolean remove(String table, Predicate<JsonObject> filter) {
        return table(table).removeIf(filter);
    }

    /**
     * One page of the rows, newest (highest id) first; pages count from 0 unless firstPage says 1.
     */
    public static JsonArray page(List<JsonObject> rows, int page, int size, int firstPage) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JsonObject r) -> r.has("id") ? r.get("id").getAsLong() : 0).reversed());
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - firstPage) * size);
        for (int i = from; i < sorted.size() && i < from + size; i++) {
            out.add(sorted.get(i));
        }
        return out;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    /**
     * A new session key for the member.
     */
    public synchronized String newSession(String memberId) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, memberId);
        return key;
    }

    public synchronized JsonObject memberByKey(String key) {
        String memberId = key == null ? null : sessions.get(key);
        return memberId == null ? null : find("members", "member_id", memberId);
    }

    /**
     * Keeps an uploaded file; returns its name under uploads/.
     */
    public synchronized String saveFile(String name, byte[] bytes) {
        String stored = (nextId++) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(stored, bytes);
        return stored;
    }

    public synchronized byte[] file(String stored) {
        return files.get(stored);
    }
}
