package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Visitors of the park's companies (api/wuye/...). Each invitation is a visit (table "visitors"):
 * who was invited (name, phone, avatar), by which member, to which company, valid for end_time
 * hours. The hub, the member's list and the histories are read from those rows; a history shows
 * each visitor (by phone) once, with the latest visit. Pages count from 0. The invitation page that
 * addVistor's urlapi names is served here too (HTML).
 */
public class VisitorRoutes implements Route.Group {

    @Override
    public void register(StubServer server) {
        server.on("api/wuye/addVistor", this::add);
        server.on("api/wuye/addVistorTransfer", this::transfer);
        server.on("api/wuye/getVistorIndex", this::index);
        server.on("api/wuye/getVistorList", this::mine);
        server.on("api/wuye/getVisitHistoryList", c -> list(people(c, v -> mine(c, v)), c));
        server.on("api/wuye/getCoVisitHistoryList", c -> list(people(c, v -> ofCompany(c, v)), c));
        server.on("api/wuye/getCoVistorHistoryAllList", this::companyVisitors);
        server.on("api/wuye/getVistorAllList", c -> list(visits(c, v -> true), c));
        server.on("api/wuye/getVistorHistoryAllList", this::companiesOfMonth);
        server.on("api/wuye/getVisitInfo", c -> info(c, true));
        server.on("api/wuye/getVisitHistoryInfo", c -> info(c, false));
        server.on("visitor/invite", this::invitationPage);
    }

    /** The invitation page (HTML, the urlapi of addVistor): who is invited, where, until when. */
    private Object invitationPage(Call c) throws ApiError {
        JsonObject visit = Rows.byId(c, "visitors");
        boolean valid = Rows.now() < Rows.number(visit, "end_time");
        return new Route.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>访客邀请</title></head><body>"
                + "<h1>" + html(visit, "companyName") + "</h1><img src=\"" + html(visit, "avatar") + "\" width=\"120\">"
                + "<p>访客：" + html(visit, "name") + "</p><p>电话：" + html(visit, "phone") + "</p>"
                + "<p>邀请人：" + html(visit, "member_name") + "</p>"
                + "<p>" + (valid ? "有效期至：" + html(visit, "endTimeFormat") : "邀请已过期") + "</p></body></html>");
    }

    private static String html(JsonObject row, String field) {
        return Rows.text(row, field).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** {urlapi}: the invitation page of the new visitor. */
    private Object add(Call c) throws ApiError {
        c.require("name");
        c.require("phone");
        JsonObject visit = Rows.add(c, "visitors", "name", "phone", "avatar");
        return invitation(c, visit, "visitor/invite?id=");
    }

    /** {urlapi}: a link where visitors register themselves for the company. */
    private Object transfer(Call c) throws ApiError {
        return invitation(c, Rows.add(c, "visitor_links"), "visitor/register?id=");
    }

    private static Object invitation(Call c, JsonObject row, String page) {
        long start = Rows.number(row, "add_time");
        JsonObject company = c.store.find("companies", "company_id", Rows.text(row, "company_id"));
        row.addProperty("end_time", start + c.integer("end_time", 0) * 3600L);
        row.addProperty("endTimeFormat", Rows.format(Rows.number(row, "end_time"), "yyyy-MM-dd HH:mm"));
        row.addProperty("timeFormat", Rows.format(start, "yyyy-MM-dd HH:mm"));
        row.addProperty("companyName", Rows.text(company, "company_name"));
        row.addProperty("logo", Rows.text(company, "logo"));
        row.addProperty("urlapi", page + Rows.text(row, "id"));
        return Rows.obj("urlapi", Rows.text(row, "urlapi"));
    }

    private static boolean mine(Call c, JsonObject visit) throws ApiError {
        return Rows.text(visit, "member_id").equals(c.memberId());
    }

    private static boolean ofCompany(Call c, JsonObject visit) throws ApiError {
        return Rows.text(visit, "company_id").equals(c.companyId());
    }

    private interface Filter {
        boolean test(JsonObject visit) throws ApiError;
    }

    /** The visits that pass the filter and match the keywords (name or phone). */
    private static List<JsonObject> visits(Call c, Filter filter) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : c.store.table("visitors")) {
            if (filter.test(v) && Rows.matches(c, "keywords", v, "name", "phone")) {
                out.add(v);
            }
        }
        return out;
    }

    /** Each visitor (by phone) once, as the latest of the visits. */
    private static List<JsonObject> people(Call c, Filter filter) throws ApiError {
        Map<String, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject v : visits(c, filter)) {
            latest.put(Rows.text(v, "phone"), v);
        }
        return new ArrayList<>(latest.values());
    }

    private static Object list(List<JsonObject> rows, Call c) {
        return Rows.obj("data", Rows.page(c, rows, "page", "pagesize", 0));
    }

    /** {totalCount, data}: the member's invitations. */
    private Object mine(Call c) throws ApiError {
        List<JsonObject> rows = visits(c, v -> mine(c, v));
        return Rows.obj("totalCount", rows.size(), "data", Rows.page(c, rows, "page", "pagesize", 0));
    }

    /** The hub: the member's invitations, past visitors, and the company's past visitors. */
    private Object index(Call c) throws ApiError {
        return Rows.obj("visitors", card(visits(c, v -> mine(c, v)), 2),
                "visitLog", card(people(c, v -> mine(c, v)), 3),
                "companyVisitLog", card(people(c, v -> ofCompany(c, v)), 3));
    }

    private static JsonObject card(List<JsonObject> rows, int shown) {
        return Rows.obj("totalCount", rows.size(), "data", Store.page(rows, 0, shown, 0));
    }

    /** The company's visitors, each with the number of visits this month (visitNums). */
    private Object companyVisitors(Call c) throws ApiError {
        String month = Rows.format(Rows.now(), "yyyyMM");
        List<JsonObject> visits = visits(c, v -> ofCompany(c, v));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject person : people(c, v -> ofCompany(c, v))) {
            JsonObject row = person.deepCopy();
            row.addProperty("visitNums", visits.stream().filter(v -> Rows.text(v, "phone").equals(Rows.text(person, "phone"))
                    && Rows.format(Rows.number(v, "add_time"), "yyyyMM").equals(month)).count());
            rows.add(row);
        }
        return list(rows, c);
    }

    /**
     * The companies visited in the month asked (year, month) whose names match the keywords, each
     * with its number of visitors.
     */
    private Object companiesOfMonth(Call c) throws ApiError {
        String month = String.format("%04d%02d", c.integer("year", 0), c.integer("month", 0));
        Predicate<JsonObject> inMonth = v -> Rows.format(Rows.number(v, "add_time"), "yyyyMM").equals(month)
                && Rows.matches(c, "keywords", v, "companyName");
        List<JsonObject> rows = new ArrayList<>();
        Rows.group(c.store.where("visitors", inMonth), v -> Rows.text(v, "company_id")).forEach((id, visits) ->
                rows.add(Rows.obj("companyId", id, "companyName", Rows.text(visits.get(0), "companyName"),
                        "logo", Rows.text(visits.get(0), "logo"),
                        "visitorNums", visits.stream().map(v -> Rows.text(v, "phone")).distinct().count())));
        return list(rows, c);
    }

    /**
     * A visitor (the visit id) and one page of the visits of the same phone: those the member
     * invited (mine), or those to the visit's company.
     */
    private Object info(Call c, boolean mine) throws ApiError {
        JsonObject visit = Rows.byId(c, "visitors");
        List<JsonObject> visits = visits(c, v -> Rows.text(v, "phone").equals(Rows.text(visit, "phone"))
                && (mine ? mine(c, v) : Rows.text(v, "company_id").equals(Rows.text(visit, "company_id"))));
        JsonArray history = new JsonArray();
        Rows.page(c, visits, "page", "pagesize", 0).forEach(e -> history.add(Rows.obj(
                "memberId", Rows.text(e.getAsJsonObject(), "member_id"),
                "time", Rows.text(e.getAsJsonObject(), "add_time"),
                "name", Rows.text(e.getAsJsonObject(), "member_name"))));
        return Rows.obj("dataInfo", Rows.obj("name", Rows.text(visit, "name"), "phone", Rows.text(visit, "phone"),
                "avatar", Rows.text(visit, "avatar")), "visitHistoryData", history);
    }
}
