package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The property's news and announcements (api/wuye): publish, list and search, read one, delete.
 * Rows of the table "news"; type 1 is 物业公告, 2 物业新闻.
 */
public class NewsRoutes implements Route.Group {

    @Override
    public void register(StubServer server) {
        server.on("api/wuye/publish", this::publish);
        server.on("api/wuye/getNewsList", this::list);
        server.on("api/wuye/getNewsInfo", this::info);
        server.on("api/wuye/delNews", this::delete);
    }

    private Object publish(Call call) throws ApiError {
        JsonObject member = call.member();
        int type = call.integer("type", 0);
        if (type != 1 && type != 2) {
            throw ApiError.missing("type");
        }
        JsonObject row = new JsonObject();
        row.addProperty("company_id", call.companyId());
        row.addProperty("member_id", Store.text(member, "member_id"));
        row.addProperty("type", type);
        row.addProperty("title", call.require("title"));
        row.addProperty("content", call.require("content"));
        row.addProperty("nickname", call.str("nickname"));
        row.add("pics", array(call.json("pics")));
        row.add("files", array(call.json("files")));
        row.addProperty("add_time", System.currentTimeMillis() / 1000);
        call.store.insert("news", row);
        return null;
    }

    /**
     * {data: [...]}, newest first, pages from 0; "keywords" searches titles and contents. The list's
     * "type" 1 is the property's list, which holds both kinds.
     */
    private Object list(Call call) {
        String keywords = call.str("keywords");
        List<JsonObject> rows = call.store.where("news", r -> keywords.isEmpty()
                || Store.text(r, "title").contains(keywords) || Store.text(r, "content").contains(keywords));
        JsonArray data = new JsonArray();
        for (JsonElement e : Store.page(rows, call.integer("page", 0), call.integer("pagesize", 20), 0)) {
            JsonObject row = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", row.get("id"));
            item.add("title", row.get("title"));
            item.add("content", row.get("content"));
            item.add("pics", array(row.get("pics")));
            item.addProperty("add_time_format", time(row));
            item.addProperty("typeText", typeText(row));
            data.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        return out;
    }

    private Object info(Call call) throws ApiError {
        JsonObject row = call.store.byId("news", call.require("id"));
        if (row == null) {
            throw new ApiError(10672, "数据已被删除");
        }
        JsonObject out = new JsonObject();
        for (String field : new String[]{"id", "title", "content", "nickname"}) {
            out.add(field, row.get(field));
        }
        out.add("pics", array(row.get("pics")));
        out.add("files", array(row.get("files")));
        out.addProperty("typeText", typeText(row));
        out.addProperty("timeFormat", time(row));
        return out;
    }

    /** Its author or a company admin may delete a row. */
    private Object delete(Call call) throws ApiError {
        JsonObject member = call.member();
        JsonObject row = call.store.byId("news", call.require("id"));
        if (row == null) {
            throw new ApiError(10672, "数据已被删除");
        }
        if (!Store.text(row, "member_id").equals(Store.text(member, "member_id")) && MomentRoutes.delContorl(member) == 0) {
            throw new ApiError(Rows.FORBIDDEN, "无权删除");
        }
        call.store.remove("news", r -> r == row);
        return null;
    }

    private static JsonArray array(JsonElement value) {
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    private static String typeText(JsonObject row) {
        String type = Store.text(row, "type");
        return type.equals("1") ? "物业公告" : type.equals("2") ? "物业新闻" : "";
    }

    private static String time(JsonObject row) {
        return row.has("add_time")
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(row.get("add_time").getAsLong() * 1000)) : "";
    }
}
