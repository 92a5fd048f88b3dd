package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * What the OA route groups share: rows of the member's company with who wrote them and when,
 * looking rows up, paging, and the messages the OA modules leave for members (table
 * "oa_messages", read by the message list codes).
 */
final class Rows {

    /** 1163: no such row. */
    static final int NOT_FOUND = 1163;
    /** 11493: the member may not do this. */
    static final int FORBIDDEN = 11493;

    private Rows() {
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The time (unix seconds) in the pattern, e.g. "yyyy-MM-dd HH:mm" or "yyyyMM". */
    static String format(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    static String text(JsonObject row, String field) {
        return Store.text(row, field);
    }

    static long number(JsonObject row, String field) {
        try {
            return (long) Double.parseDouble(text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A JSON object of the keys and values given in turn. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) keysAndValues[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) keysAndValues[i], (Number) v);
            } else if (v != null) {
                o.addProperty((String) keysAndValues[i], String.valueOf(v));
            }
        }
        return o;
    }

    /** Copies the named parameters that were sent into the row. */
    static JsonObject copy(Call c, JsonObject row, String... fields) {
        for (String f : fields) {
            if (c.params.has(f)) {
                row.add(f, c.params.get(f));
            }
        }
        return row;
    }

    /**
     * Stores a new row of the call's company: the named parameters as sent, the member who sent
     * them (member_id, member_name, and avatar unless the row has its own) and add_time.
     */
    static JsonObject add(Call c, String table, String... fields) throws ApiError {
        JsonObject member = c.member();
        JsonObject row = copy(c, new JsonObject(), fields);
        row.addProperty("member_id", text(member, "member_id"));
        row.addProperty("member_name", text(member, "name"));
        if (!row.has("avatar")) {
            row.addProperty("avatar", text(member, "avatar"));
        }
        row.addProperty("company_id", c.companyId());
        row.addProperty("add_time", now());
        return c.store.insert(table, row);
    }

    /** The rows of the call's company that pass the filter. */
    static List<JsonObject> of(Call c, String table, Predicate<JsonObject> filter) throws ApiError {
        String company = c.companyId();
        return c.store.where(table, r -> text(r, "company_id").equals(company) && filter.test(r));
    }

    /** The row of the call's company whose id is the parameter idKey; 1163 when there is none. */
    static JsonObject get(Call c, String table, String idKey) throws ApiError {
        String id = c.require(idKey);
        List<JsonObject> rows = of(c, table, r -> text(r, "id").equals(id));
        if (rows.isEmpty()) {
            throw new ApiError(NOT_FOUND, "该内容不存在");
        }
        return rows.get(0);
    }

    /** Any row of the table by the id parameter; 1163 when there is none. */
    static JsonObject byId(Call c, String table) throws ApiError {
        JsonObject row = c.store.byId(table, c.require("id"));
        if (row == null) {
            throw new ApiError(NOT_FOUND, "该内容不存在");
        }
        return row;
    }

    /** One page of the rows, newest first; the page number and size are the named parameters. */
    static JsonArray page(Call c, List<JsonObject> rows, String pageKey, String sizeKey, int firstPage) {
        return Store.page(rows, c.integer(pageKey, firstPage), c.integer(sizeKey, 20), firstPage);
    }

    /** Whether the comma-separated list holds the id. */
    static boolean in(String csv, String id) {
        return Arrays.asList(csv.split(",")).contains(id);
    }

    /** The ids of the comma-separated lists, each once. */
    static Collection<String> ids(String... csvs) {
        Collection<String> ids = new LinkedHashSet<>();
        for (String csv : csvs) {
            for (String id : csv.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    static boolean matches(Call c, String keyParam, JsonObject row, String... fields) {
        String key = c.str(keyParam);
        for (String f : fields) {
            if (text(row, f).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /** The members of the call's company. */
    static List<JsonObject> members(Call c) throws ApiError {
        String company = c.companyId();
        return c.store.where("members", m -> text(m, "company_id").equals(company));
    }

    /** A member as the member lists show one: {id, name, nickname, avatar}. */
    static JsonObject person(JsonObject member) {
        return obj("id", text(member, "member_id"), "name", text(member, "name"),
                "nickname", text(member, "nickname"), "avatar", text(member, "avatar"));
    }

    /** The rows grouped by a key, in key order, newest key first. */
    static Map<String, List<JsonObject>> group(List<JsonObject> rows, Function<JsonObject, String> key) {
        Map<String, List<JsonObject>> groups = new TreeMap<>((a, b) -> b.compareTo(a));
        for (JsonObject row : rows) {
            groups.computeIfAbsent(key.apply(row), k -> new ArrayList<>()).add(row);
        }
        return groups;
    }

    /** Who added the rows, with how many each: [{member_id, name, avatar, num}]. */
    static List<JsonObject> authors(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        group(rows, r -> text(r, "member_id")).forEach((id, own) -> out.add(obj("member_id", id,
                "name", text(own.get(0), "member_name"), "avatar", text(own.get(0), "avatar"), "num", own.size())));
        return out;
    }

    /**
     * Leaves a message of an OA module for each member (not the sender). code is the module's
     * message list code; the source row names the item and who acted.
     */
    static void notify(Call c, String code, Collection<String> memberIds, String content, JsonObject source) throws ApiError {
        String sender = c.memberId();
        for (String id : memberIds) {
            if (!id.equals(sender)) {
                c.store.insert("oa_messages", obj("model", code, "receiver_id", id, "source_id", text(source, "id"),
                        "content", content, "member_name", text(source, "member_name"), "add_time", now()));
            }
        }
    }
}
