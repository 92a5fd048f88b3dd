package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Settling in at the building (Company/MyStore station paths): a company's application, its
 * review by the building's management, editing and leaving. Rows of the table "stations", one per
 * company; status 1 settled in, 2 refused, 3 under review (no row: 0, not settled in).
 */
public class StationRoutes implements Route.Group {

    private static final String[] FIELDS = {"region", "floor", "unit", "unit_child", "link_name", "link_mobile",
            "alternate_contact", "alternate_mobile", "area"};

    @Override
    public void register(StubServer server) {
        server.on("Company/MyStore/my_control_list", this::controlList);
        server.on("Company/MyStore/station_check_status", this::checkStatus);
        server.on("Company/MyStore/station_replay", this::apply);
        server.on("Company/MyStore/station_info_edit", this::infoEdit);
        server.on("Company/MyStore/station_list", this::list);
        server.on("Company/MyStore/station_out", this::out);
        server.on("Company/MyStore/station_replay_status", this::review);
    }

    /** {store_list: [{store_name, company_id, station_status}]}: the companies the member manages. */
    private Object controlList(Call call) throws ApiError {
        JsonObject member = call.member();
        List<JsonObject> companies = call.store.where("companies", c -> "1".equals(Store.text(member, "is_power"))
                && Store.text(c, "company_id").equals(Store.text(member, "company_id")));
        JsonArray stores = new JsonArray();
        int from = call.integer("pagenum", 0) * call.integer("pagesize", 20);
        for (int i = from; i < companies.size() && i < from + call.integer("pagesize", 20); i++) {
            JsonObject company = companies.get(i);
            JsonObject station = call.store.find("stations", "company_id", Store.text(company, "company_id"));
            JsonObject store = new JsonObject();
            store.add("store_name", company.get("company_name"));
            store.add("company_id", company.get("company_id"));
            store.addProperty("station_status", station == null ? 0 : station.get("status").getAsInt());
            stores.add(store);
        }
        JsonObject out = new JsonObject();
        out.add("store_list", stores);
        return out;
    }

    /** {status, id} of the company's application. */
    private Object checkStatus(Call call) throws ApiError {
        call.member();
        JsonObject station = call.store.find("stations", "company_id", call.require("company_id"));
        JsonObject out = new JsonObject();
        out.addProperty("status", station == null ? 0 : station.get("status").getAsInt());
        out.addProperty("id", station == null ? "" : Store.text(station, "id"));
        return out;
    }

    /** A new application, or a refused one sent again: under review. */
    private Object apply(Call call) throws ApiError {
        JsonObject member = call.member();
        String companyId = call.require("company_id");
        JsonObject company = call.store.find("companies", "company_id", companyId);
        if (company == null) {
            throw new ApiError(1038, "无公司信息");
        }
        JsonObject found = call.store.find("stations", "company_id", companyId);
        JsonObject station = found != null ? found : new JsonObject();
        fill(call, station);
        station.addProperty("company_id", companyId);
        station.add("company_name", company.get("company_name"));
        station.add("logo", company.get("logo"));
        station.addProperty("status", 3);
        station.addProperty("member_id", Store.text(member, "member_id"));
        station.addProperty("app_name", Store.text(member, "name"));
        station.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        if (found == null) {
            call.store.insert("stations", station);
        }
        return null;
    }

    /** get_info 1 reads the application, 2 saves its changes; both answer with it. */
    private Object infoEdit(Call call) throws ApiError {
        call.member();
        JsonObject station = call.has("id") ? call.store.byId("stations", call.str("id"))
                : call.store.find("stations", "company_id", call.require("company_id"));
        if (station == null) {
            throw new ApiError(10672, "数据已被删除");
        }
        if (call.integer("get_info", 1) == 2) {
            fill(call, station);
        }
        return station;
    }

    /** {waitNum, overNum, dataList}: status 2 lists the applications under review, 1 the companies settled in. */
    private Object list(Call call) throws ApiError {
        call.member();
        String keyword = call.str("keyword");
        int wanted = call.integer("status", 2) == 1 ? 1 : 3;
        List<JsonObject> rows = call.store.where("stations", s -> s.get("status").getAsInt() == wanted
                && Store.text(s, "company_name").contains(keyword));
        JsonObject out = new JsonObject();
        out.addProperty("waitNum", call.store.where("stations", s -> s.get("status").getAsInt() == 3).size());
        out.addProperty("overNum", call.store.where("stations", s -> s.get("status").getAsInt() == 1).size());
        out.add("dataList", Store.page(rows, call.integer("pagenum", 0), call.integer("pagesize", 50), 0));
        return out;
    }

    /** The company leaves the building: its application is gone. */
    private Object out(Call call) throws ApiError {
        call.member();
        String id = call.require("id");
        if (!call.store.remove("stations", s -> Store.text(s, "id").equals(id))) {
            throw new ApiError(10672, "数据已被删除");
        }
        return null;
    }

    /** status 1 agrees (with the area the company takes), 2 refuses. */
    private Object review(Call call) throws ApiError {
        call.member();
        JsonObject station = call.store.byId("stations", call.require("id"));
        if (station == null) {
            throw new ApiError(10672, "数据已被删除");
        }
        int status = call.integer("status", 0);
        if (status != 1 && status != 2) {
            throw ApiError.missing("status");
        }
        if (status == 1) {
            station.addProperty("area", call.require("area"));
        }
        station.addProperty("status", status);
        return null;
    }

    /**
     * The application's form, from what was posted: the place and contacts (required ones
     * checked), the pictures, and the optional fields when sent.
     */
    private static void fill(Call call, JsonObject station) throws ApiError {
        for (String required : new String[]{"region", "floor", "unit", "link_name", "link_mobile"}) {
            call.require(required);
        }
        for (String field : FIELDS) {
            if (call.has(field)) {
                station.addProperty(field, call.str(field));
            }
        }
        if (!station.has("unit_child")) {
            station.addProperty("unit_child", "00");
        }
        station.add("image", call.json("image") != null && call.json("image").isJsonArray()
                ? call.json("image").getAsJsonArray() : new JsonArray());
    }
}
