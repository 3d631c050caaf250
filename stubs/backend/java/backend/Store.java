/*
 * Part of the backend stand-in (see Backend): the in-memory store, named collections of JSON objects
 * loaded from the seed files seed-<area>.json beside it (collections of the same name are joined). Each object has a numeric "id"; new ids follow the largest one in use.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    /** the seed files, one per area of endpoints */
    private static final String[] AREAS = {"user", "commerce", "discover", "pulse", "chat"};

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private JsonObject settings;
    private long lastId;

    Store() {
        load();
    }

    /** (Re)loads the seed. Ids in the seed stay below 1000; new objects get ids above the largest in use. */
    synchronized void load() {
        collections.clear();
        lastId = 0;
        settings = new JsonObject();
        for (String area : AREAS) {
            JsonObject seed = Backend.readSeed("/backend/seed-" + area + ".json");
            if (seed == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getKey().equals("settings")) {
                    for (Map.Entry<String, JsonElement> s : e.getValue().getAsJsonObject().entrySet()) {
                        settings.add(s.getKey(), s.getValue());
                    }
                    continue;
                }
                List<JsonObject> list = list(e.getKey());
                for (JsonElement o : e.getValue().getAsJsonArray()) {
                    JsonObject obj = o.getAsJsonObject();
                    if (obj.has("id")) {
                        lastId = Math.max(lastId, obj.get("id").getAsLong());
                    }
                    list.add(obj);
                }
            }
        }
    }

    /** The "settings" object of the seed (version, upgrade flags ...). */
    public JsonObject settings() {
        return settings;
    }

    /** The live list of a collection (created empty when missing). */
    public synchronized List<JsonObject> list(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String name, Predicate<JsonObject> test) {
        for (JsonObject o : list(name)) {
            if (test.test(o)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject byId(String name, long id) {
        return first(name, o -> o.has("id") && o.get("id").getAsLong() == id);
    }

    /** Adds an object with a fresh id and returns it. */
    public synchronized JsonObject add(String name, JsonObject obj) {
        obj.addProperty("id", ++lastId);
        list(name).add(obj);
        return obj;
    }

    public synchronized boolean remove(String name, Predicate<JsonObject> test) {
        return list(name).removeIf(test);
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    /** A string field, "" when absent or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static long num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (long) e.getAsDouble();
    }
}
