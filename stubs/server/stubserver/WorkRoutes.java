package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

/**
 * The company's finance (/Api/Financial/...: records of a type, 1 income or 2 expense, with
 * record_time "yyyy-MM-dd"; sums by month, quarter or year), depots (Api/Material/...), archives
 * (Api/Archive/...), CRM customers, business records (table "businesses": status 1 following, 2 won,
 * 3 lost; a won one's amount counts towards the turnover of its deal_time "yyyy-MM-dd"), the property and company news (table "news"), nearby
 * companies, bought packages, the member's message boxes (Communication/Message/...) and the
 * records of members who left. Finance pages count from 1, the others from 0.
 */
public class WorkRoutes implements Route.Group {

    private static final String[] RECORD = {"type", "record_time", "amount", "title", "content", "category_id", "pics", "file"};
    private static final String[] ARCHIVE = {"title", "content", "pics", "files", "level", "department_id", "is_encrypt", "password"};

    @Override
    public void register(StubServer server) {
        server.on("Api/Financial/addFinancialRecord", c -> {
            c.require("type");
            new BigDecimal(c.require("amount"));
            if (!c.require("record_time").matches("\\d{4}-\\d{2}.*")) {
                throw new ApiError(1102, "日期格式错误");
            }
            return Rows.text(Rows.add(c, "finance", RECORD), "id");
        });
        server.on("Api/Financial/editFinancialRecord", c -> Rows.text(Rows.copy(c, Rows.get(c, "finance", "id"), RECORD), "id"));
        server.on("Api/Financial/deleteFinancialRecord", c -> {
            JsonObject record = Rows.get(c, "finance", "id");
            c.store.remove("finance", r -> r == record);
            return null;
        });
        server.on("Api/Financial/getFinancialRecordList", this::records);
        server.on("Api/Financial/getTotalByMouth", c -> totals(c, "month", t -> t.substring(5, 7)));
        server.on("Api/Financial/getTotalByQuarter", c -> totals(c, "quarter", "1".equals(c.str("is_year")) ? t -> ""
                : t -> String.valueOf((Integer.parseInt(t.substring(5, 7)) + 2) / 3)));

        server.on("Api/Material/addDepot", c -> {
            c.require("depot_name");
            return Rows.number(Rows.add(c, "depots", "depot_name", "latitude", "longitude", "address"), "id");
        });
        server.on("Api/Material/getDepotInfo", c -> Rows.get(c, "depots", "id"));
        server.on("Api/Material/editPermission", c -> Rows.copy(c, Rows.get(c, "depots", "id"), "permission_members"));
        server.on("Api/Material/editViewPermission", c -> Rows.copy(c, Rows.get(c, "depots", "id"), "view_permission_members"));

        server.on("Api/Archive/addArchive", c -> addArchive(c, "is_save"));
        server.on("Api/Archive/addPersonalArchive", c -> addArchive(c, "personal"));
        server.on("Api/Archive/editArchive", c -> {
            JsonObject archive = Rows.get(c, "archives", "id");
            if (!Rows.text(archive, "member_id").equals(c.memberId())) {
                throw new ApiError(Rows.FORBIDDEN, "此单您无权操作");
            }
            return Rows.text(Rows.copy(c, archive, ARCHIVE), "id");
        });
        server.on("Api/Archive/getUploaderList", c -> Rows.page(c, Rows.authors(Rows.of(c, "archives", a -> true)), "page", "limit", 0));

        server.on("Api/Customer/deleteUnableCustomer", c -> {
            JsonObject customer = Rows.byId(c, "customers");
            c.store.remove("customers", r -> r == customer);
            return null;
        });

        server.on("Api/Customer/getBusinessListByMember", this::businesses);
        server.on("Api/Customer/getYearTurnover", c -> turnover(c, 4));
        server.on("Api/Customer/getMonthTurnover", c -> turnover(c, 7));

        server.on("City/Nearby/getNewsInfo", this::news);
        server.on("api/wuye/handDue", c -> {
            Rows.byId(c, "news").addProperty("is_due", 1);
            return null;
        });
        server.on("City/Nearby/nearbyPublicAll", this::nearby);
        server.on("Api/Combo/getNewBuyComboList", c -> box(c, "combo_orders", "member_id"));
        server.on("Communication/Message/get_workmessage", c -> box(c, "oa_messages", "receiver_id"));
        server.on("Communication/Message/get_rcmomentmessage", c -> box(c, "moment_messages", "receiver_id"));
        server.on("Communication/Message/get_ordermessage", c -> box(c, "order_messages", "receiver_id"));
        server.on("Company/MyStore/getOutMemberRecordInfo", c -> Rows.get(c, "out_member_records", "id"));
    }

    /** The company's records of a year (year_id), month (mouth_id), type and category: {count, total_amount, data}. */
    private Object records(Call c) throws ApiError {
        String month = c.has("mouth_id") ? String.format("%02d", c.integer("mouth_id", 0)) : "";
        List<JsonObject> rows = Rows.of(c, "finance", r -> {
            String time = Rows.text(r, "record_time");
            return time.startsWith(c.str("year_id")) && (month.isEmpty() || time.startsWith(month, 5))
                    && (!c.has("type") || Rows.text(r, "type").equals(c.str("type")))
                    && (!c.has("category_id") || Rows.text(r, "category_id").equals(c.str("category_id")));
        });
        return Rows.obj("count", rows.size(), "total_amount", sum(rows).toPlainString(), "data", Rows.page(c, rows, "page", "limit", 1));
    }

    private static BigDecimal sum(List<JsonObject> rows) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : rows) {
            sum = sum.add(new BigDecimal(Rows.text(r, "amount")));
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** {data: [{year, &lt;period&gt;, amount}]}: the sums of the type's records by year and period, newest first. */
    private Object totals(Call c, String period, Function<String, String> periodOf) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        Rows.group(Rows.of(c, "finance", r -> Rows.text(r, "type").equals(c.str("type"))), r -> {
            String time = Rows.text(r, "record_time");
            return time.substring(0, 4) + "-" + periodOf.apply(time);
        }).forEach((key, records) -> rows.add(Rows.obj("year", key.substring(0, 4), period, key.substring(5),
                "amount", sum(records).toPlainString())));
        return Rows.obj("data", Rows.page(c, rows, "page", "limit", 1));
    }

    /**
     * The business records of the member (member_id): their own (list_type 1) or those they take
     * part in (2, partner_ids), of a status (filter_type, 0 for all), matching the keyword; ordered
     * by add_time (time_type 1) or update_time (2), newest first unless order is "asc".
     */
    private Object businesses(Call c) throws ApiError {
        String member = c.has("member_id") ? c.str("member_id") : c.memberId();
        String status = c.str("filter_type");
        String time = "2".equals(c.str("time_type")) ? "update_time" : "add_time";
        boolean partner = "2".equals(c.str("list_type"));
        List<JsonObject> rows = Rows.of(c, "businesses", b -> (partner ? Rows.in(Rows.text(b, "partner_ids"), member)
                : Rows.text(b, "member_id").equals(member))
                && (status.isEmpty() || "0".equals(status) || Rows.text(b, "status").equals(status))
                && Rows.matches(c, "keyword", b, "title", "customer_name"));
        rows.sort(Comparator.comparingLong((JsonObject b) -> Rows.number(b, time)));
        if (!"asc".equals(c.str("order"))) {
            Collections.reverse(rows);
        }
        int size = c.integer("limit", 20);
        int from = Math.min(rows.size(), c.integer("page", 0) * size);
        return Store.array(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /**
     * The company's turnover, the amounts of its won business records summed by the first chars
     * of their deal_time (4: by year, 7: by month), of the year sent (every year without one),
     * newest first: [{year_id, month_id, turnover}].
     */
    private Object turnover(Call c, int chars) throws ApiError {
        JsonArray out = new JsonArray();
        Rows.group(Rows.of(c, "businesses", b -> "2".equals(Rows.text(b, "status")) && Rows.text(b, "deal_time").startsWith(c.str("year"))),
                b -> Rows.text(b, "deal_time").substring(0, chars)).forEach((key, won) -> out.add(Rows.obj("year_id", key.substring(0, 4),
                "month_id", chars > 4 ? String.valueOf(Integer.parseInt(key.substring(5))) : null, "turnover", sum(won).toPlainString())));
        return out;
    }

    /** A company archive (is_save as sent) or the member's own (personal 1); the password is kept, never shown. */
    private Object addArchive(Call c, String kind) throws ApiError {
        c.require("title");
        JsonObject archive = Rows.add(c, "archives", ARCHIVE);
        archive.addProperty(kind, "personal".equals(kind) ? "1" : c.str("is_save"));
        return Rows.text(archive, "id");
    }

    private Object news(Call c) throws ApiError {
        JsonObject news = Rows.byId(c, "news").deepCopy();
        news.addProperty("timeFormat", Rows.format(Rows.number(news, "add_time"), "yyyy-MM-dd HH:mm"));
        return news;
    }

    /** The companies within distance metres of latitude/longitude (all of them without a position), nearest first. */
    private Object nearby(Call c) {
        double lat = c.has("latitude") ? Double.parseDouble(c.str("latitude")) : Double.NaN;
        double lon = c.has("longitude") ? Double.parseDouble(c.str("longitude")) : Double.NaN;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject co : c.store.table("companies")) {
            double metres = Double.isNaN(lat) || Double.isNaN(lon) ? 0 : distance(lat, lon, co);
            if (metres <= c.integer("distance", 10000)) {
                rows.add(Rows.obj("company_id", Rows.text(co, "company_id"), "store_name", Rows.text(co, "company_name"),
                        "logo", Rows.text(co, "logo"), "address", Rows.text(co, "address"), "distance", Math.round(metres)));
            }
        }
        rows.sort((a, b) -> Long.compare(Rows.number(a, "distance"), Rows.number(b, "distance")));
        return Rows.obj("data", Rows.page(c, rows, "pagenum", "pagesize", 0));
    }

    /** Metres between the point and the company's latitude/longitude; infinite when it has none. */
    private static double distance(double lat, double lon, JsonObject co) {
        if (!co.has("latitude") || !co.has("longitude")) {
            return Double.POSITIVE_INFINITY;
        }
        double lat2 = Math.toRadians(co.get("latitude").getAsDouble());
        double lat1 = Math.toRadians(lat);
        double dLon = Math.toRadians(co.get("longitude").getAsDouble() - lon);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    /** {data}: one page of the table's rows for the member (the owner field). */
    private static Object box(Call c, String table, String owner) throws ApiError {
        String member = c.memberId();
        JsonArray page = Rows.page(c, c.store.where(table, r -> Rows.text(r, owner).equals(member)), "pagenum", "pagesize", 0);
        return Rows.obj("data", page);
    }
}
