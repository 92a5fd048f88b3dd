package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One request: its parameters (query string, JSON body and form fields, merged), its uploaded
 * files, and the store it works on.
 */
public class Call {

    public final String path;
    public final JsonObject params;
    public final List<Upload> files = new ArrayList<>();
    public final Store store;
    public final String baseUrl;

    public static class Upload {
        public final String field;
        public final String name;
        public final byte[] bytes;

        Upload(String field, String name, byte[] bytes) {
            this.field = field;
            this.name = name;
            this.bytes = bytes;
        }
    }

    Call(String path, JsonObject params, Store store, String baseUrl) {
        this.path = path;
        this.params = params;
        this.store = store;
        this.baseUrl = baseUrl;
    }

    public boolean has(String name) {
        JsonElement e = params.get(name);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    /** The parameter as text; "" when absent. */
    public String str(String name) {
        JsonElement e = params.get(name);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String require(String name) throws ApiError {
        if (!has(name)) {
            throw ApiError.missing(name);
        }
        return str(name);
    }

    public int integer(String name, int fallback) {
        try {
            return has(name) ? (int) Double.parseDouble(str(name)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public JsonElement json(String name) {
        return params.get(name);
    }

    /**
     * The member the "key" (or "token") parameter belongs to; 1051 when there is none.
     */
    public JsonObject member() throws ApiError {
        JsonObject member = store.memberByKey(has("key") ? str("key") : str("token"));
        if (member == null) {
            throw new ApiError(1051, "无登录信息");
        }
        return member;
    }

    public String memberId() throws ApiError {
        return member().get("member_id").getAsString();
    }

    /**
     * The company the call is about: "company_id" if sent, else the member's own.
     */
    public String companyId() throws ApiError {
        return has("company_id") ? str("company_id") : Store.text(member(), "company_id");
    }
}
