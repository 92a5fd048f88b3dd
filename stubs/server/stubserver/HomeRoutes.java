package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The company home (banners, the newest policy, investment and rent posts, the enterprises settled
 * in at the building, hiring companies, job seekers), a company's job offers ("jobs") and a job seeker's
 * resume ("resumes"), searching posts with each member's search history and the most searched
 * keywords, the work cities, and the stores near a position.
 */
public class HomeRoutes implements Route.Group {

    private static final int INDEX_SIZE = 7;
    private static final int HOT_KEYWORDS_PAGE = 6;

    @Override
    public void register(StubServer server) {
        server.on("Home/Member/companyIndex_atx", c -> index(c, null));
        server.on("Company/MyStore/companyIndex_atx", c -> index(c, c.member()));
        server.on("City/Search/searchRcmoments", this::search);
        server.on("City/Search/my_keywordlist", this::history);
        server.on("City/Search/del_my_keywordlist", this::deleteHistory);
        server.on("City/Search/hot_keywordlist", this::hotKeywords);
        server.on("Api/Personnel/workCity", c -> Store.array(c.store.table("work_cities")));
        server.on("City/Nearby/company", c -> nearby(c, "company"));
        server.on("City/Nearby/orgnization", c -> nearby(c, "group"));
        server.on("City/Nearby/hot_joinwork", this::jobOffers);
        server.on("Api/Resume/getResumeInfo", this::resume);
    }

    /** Job offers (of one company when asked), with the company's name and its owner as the contact. */
    private Object jobOffers(Call call) {
        String companyId = call.str("company_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject job : call.store.where("jobs", r -> companyId.isEmpty() || companyId.equals(Store.text(r, "company_id")))) {
            JsonObject shop = call.store.where("stores", r -> Store.text(job, "company_id").equals(Store.text(r, "company_id"))).stream().findFirst().orElse(null);
            JsonObject owner = call.store.find("members", "member_id", Store.text(shop, "member_id"));
            JsonObject row = job.deepCopy();
            row.addProperty("company_name", Store.text(shop, "store_name"));
            row.addProperty("member_name", Store.text(owner, "name"));
            row.addProperty("member_phone", Store.text(owner, "mobile"));
            rows.add(row);
        }
        int page = call.integer("pagenum", 0), size = call.integer("pagesize", 10);
        return Store.array(rows.subList(Math.min(rows.size(), page * size), Math.min(rows.size(), (page + 1) * size)));
    }

    /** A member's resume with the jobs it asks for. */
    private Object resume(Call call) throws ApiError {
        call.member();
        String memberId = call.require("member_id");
        JsonObject resume = call.store.find("resumes", "member_id", memberId);
        if (resume == null) {
            throw new ApiError(11600, "简历不存在");
        }
        JsonObject out = resume.deepCopy();
        out.addProperty("name", Store.text(call.store.find("members", "member_id", memberId), "name"));
        return out;
    }

    private static JsonArray newest(Call call, String type) {
        return MomentRoutes.page(call.store, call.store.where("moments", r -> type.equals(Store.text(r, "content_type"))),
                MomentRoutes.NEWEST, 0, INDEX_SIZE);
    }

    /** Logged out (member null) the rent posts are left out. */
    private Object index(Call call, JsonObject member) {
        Store store = call.store;
        JsonObject out = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonObject row : store.table("banners")) {
            JsonObject banner = new JsonObject();
            banner.addProperty("id", Store.text(row, "news_id"));
            banner.addProperty("url", Store.text(row, "url"));
            banner.addProperty("img", Store.text(row, "img"));
            banners.add(banner);
        }
        out.add("banner", banners);
        int delContorl = MomentRoutes.delContorl(member);
        out.addProperty("del_contorl", delContorl);
        out.add("zhengce_list", newest(call, "4"));
        out.add("rongzi_list", newest(call, "5"));
        if (member != null) {
            JsonArray rents = newest(call, MomentRoutes.RENT);
            rents.forEach(r -> r.getAsJsonObject().addProperty("del_contorl", delContorl));
            out.add("zsdata", rents);
        }
        out.add("hot_company_list", Store.array(store.where("stores", r -> "company".equals(Store.text(r, "type"))
                && stationStatus(store, r) == 1 && !"0".equals(Store.text(r, "store_state")))));
        Map<String, JsonObject> hiring = new LinkedHashMap<>();
        for (JsonObject job : store.table("jobs")) {
            String companyId = Store.text(job, "company_id");
            JsonObject company = hiring.computeIfAbsent(companyId, id -> {
                JsonObject shop = store.where("stores", r -> id.equals(Store.text(r, "company_id"))).stream().findFirst().orElse(null);
                JsonObject c = new JsonObject();
                c.addProperty("company_id", id);
                c.addProperty("store_name", Store.text(shop, "store_name"));
                c.addProperty("logo", Store.text(shop, "logo"));
                c.add("job_list", new JsonArray());
                return c;
            });
            company.getAsJsonArray("job_list").add(job);
        }
        JsonArray companies = new JsonArray();
        hiring.values().forEach(companies::add);
        out.add("hot_company_job", companies);
        JsonArray seekers = new JsonArray();
        for (JsonObject row : store.table("job_seekers")) {
            JsonObject seeker = store.find("members", "member_id", Store.text(row, "member_id"));
            JsonObject item = new JsonObject();
            item.addProperty("member_id", Store.text(row, "member_id"));
            item.addProperty("name", Store.text(seeker, "name"));
            item.addProperty("avatar", Store.text(seeker, "avatar"));
            JsonObject job = new JsonObject();
            job.addProperty("job_name", Store.text(row, "job_name"));
            item.add("want_join_job", job);
            seekers.add(item);
        }
        out.add("hot_findwork_member", seekers);
        return out;
    }

    /** Posts of a kind, by city and keyword, newest first; the caller's keyword is remembered. */
    private Object search(Call call) {
        String type = call.str("content_type"), city = call.str("city_id"), keyword = call.str("keyword").trim();
        JsonObject member = MomentRoutes.viewer(call);
        if (!keyword.isEmpty()) {
            call.store.insert("searches", keyword(keyword));
            if (member != null) {
                String memberId = Store.text(member, "member_id");
                call.store.remove("search_history", r -> memberId.equals(Store.text(r, "member_id")) && keyword.equals(Store.text(r, "keyword")));
                JsonObject history = keyword(keyword);
                history.addProperty("member_id", memberId);
                call.store.insert("search_history", history);
            }
        }
        List<JsonObject> rows = call.store.where("moments", r -> type.equals(Store.text(r, "content_type"))
                && (city.isEmpty() || city.equals(Store.text(r, "city_id"))) && Store.text(r, "content").contains(keyword));
        return MomentRoutes.page(call.store, rows, MomentRoutes.NEWEST, call.integer("pagenum", 0), call.integer("pagesize", 10));
    }

    private static JsonObject keyword(String keyword) {
        JsonObject out = new JsonObject();
        out.addProperty("keyword", keyword);
        return out;
    }

    /** The caller's keywords, the latest first. */
    private Object history(Call call) throws ApiError {
        String memberId = call.memberId();
        List<JsonObject> rows = call.store.where("search_history", r -> memberId.equals(Store.text(r, "member_id")));
        rows.sort(MomentRoutes.NEWEST);
        JsonArray out = new JsonArray();
        rows.forEach(r -> out.add(keyword(Store.text(r, "keyword"))));
        return out;
    }

    private Object deleteHistory(Call call) throws ApiError {
        String memberId = call.memberId();
        call.store.remove("search_history", r -> memberId.equals(Store.text(r, "member_id")));
        return null;
    }

    /** The keywords searched most, a page at a time; past the last page it starts again. */
    private Object hotKeywords(Call call) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject row : call.store.table("searches")) {
            counts.merge(Store.text(row, "keyword"), 1, Integer::sum);
        }
        List<String> keywords = new ArrayList<>(counts.keySet());
        keywords.sort(Comparator.comparingInt((String k) -> -counts.get(k)));
        int pages = Math.max(1, (keywords.size() + HOT_KEYWORDS_PAGE - 1) / HOT_KEYWORDS_PAGE);
        int page = call.integer("page", 0) % pages;
        JsonArray out = new JsonArray();
        for (int i = page * HOT_KEYWORDS_PAGE; i < keywords.size() && i < (page + 1) * HOT_KEYWORDS_PAGE; i++) {
            out.add(keyword(keywords.get(i)));
        }
        return out;
    }

    /**
     * Open stores of a type, nearest first from latitude/longitude (within distance metres when
     * asked), else in their order; by keyword and settled-in status when asked.
     */
    private Object nearby(Call call, String type) {
        boolean located = call.has("latitude") && call.has("longitude");
        double lat = located ? Double.parseDouble(call.str("latitude")) : 0, lon = located ? Double.parseDouble(call.str("longitude")) : 0;
        String keyword = call.str("keyword"), status = call.str("station_status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject store : call.store.where("stores", r -> type.equals(Store.text(r, "type"))
                && !"0".equals(Store.text(r, "store_state")) && Store.text(r, "store_name").contains(keyword)
                && (status.isEmpty() || status.equals(String.valueOf(stationStatus(call.store, r)))))) {
            JsonObject row = store.deepCopy();
            row.addProperty("station_status", stationStatus(call.store, store));
            if (located) {
                row.addProperty("distance", Math.round(metres(lat, lon, row.get("latitude").getAsDouble(), row.get("longitude").getAsDouble())));
                if (call.has("distance") && row.get("distance").getAsLong() > call.integer("distance", 0)) {
                    continue;
                }
            }
            rows.add(row);
        }
        if (located) {
            rows.sort(Comparator.comparingLong(r -> r.get("distance").getAsLong()));
        }
        int page = call.integer("pagenum", 0), size = call.integer("pagesize", 10);
        return Store.array(rows.subList(Math.min(rows.size(), page * size), Math.min(rows.size(), (page + 1) * size)));
    }

    /** The settling-in status of the store's company (StationRoutes' "stations"; none: 0). */
    private static int stationStatus(Store store, JsonObject row) {
        JsonObject station = store.find("stations", "company_id", Store.text(row, "company_id"));
        return station == null ? 0 : station.get("status").getAsInt();
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
