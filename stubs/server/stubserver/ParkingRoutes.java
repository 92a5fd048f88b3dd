package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Parking (Company/MyStore/...): the park's total places ("park"), its tenant companies
 * ("park_companies"), each company's places ("car_places", expire_time in epoch seconds, none for no
 * expiry) and their plates ("car_plates"), the companies' applications for places ("car_applies",
 * status 0 waiting, 1 approved, 2 refused), the Excel files to import (the "member_files" that the
 * attachment upload keeps, filed with a company), and the page where a tenant enters a plate.
 * An Excel file here is this stand-in's own format: UTF-8 text, a header line, then one place a line
 * with tab-separated company name, place code, phone, expiry (yyyyMMdd or empty) and nature (1 many
 * plates, 2 one plate).
 */
public class ParkingRoutes implements Route.Group {

    /** A refusal by one of the park's rules; an import's refused rows come with it as a JSON array. */
    static final int REFUSED = 1001;

    @Override
    public void register(StubServer server) {
        server.on("Company/MyStore/companycarList", this::companyCars);
        server.on("Company/MyStore/companycarSearch", this::search);
        server.on("Company/MyStore/choice_company", this::companies);
        server.on("Company/MyStore/addMemberCarplaces", this::memberPlaces);
        server.on("Company/MyStore/addCompanyCarplaces", this::total);
        server.on("Company/MyStore/carplace_replay", this::apply);
        server.on("Company/MyStore/carplace_replay_list", this::applies);
        server.on("Company/MyStore/carplace_replay_status", this::applyStatus);
        server.on("Company/MyStore/carExecllist", this::excels);
        server.on("Company/MyStore/toCarExecllist", this::fileExcel);
        server.on("Company/MyStore/importExecl", this::importExcel);
        server.on("Company/MyStore/mycarList", this::deletePlate);
        server.on("Company/MyStore/carinfo", this::carInfo);
        server.on("Member/MyFile/fileList", this::myFiles);
    }

    private static JsonObject park(Store store) {
        return store.table("park").get(0);
    }

    private static int free(Store store) {
        return park(store).get("total_car_places").getAsInt() - store.table("car_places").size();
    }

    private static List<JsonObject> places(Store store, String companyId) {
        return store.where("car_places", p -> Store.text(p, "company_id").equals(companyId));
    }

    private static List<JsonObject> plates(Store store, JsonObject place) {
        return store.where("car_plates", c -> Store.text(c, "place_id").equals(Store.text(place, "id")));
    }

    private static void removePlaces(Store store, List<JsonObject> places) {
        for (JsonObject place : places) {
            store.remove("car_plates", c -> Store.text(c, "place_id").equals(Store.text(place, "id")));
            store.remove("car_places", p -> p == place);
        }
    }

    /** A company with places, as the overview and the search show it. */
    private static JsonObject company(Store store, String companyId) {
        JsonObject info = new JsonObject();
        info.addProperty("company_id", companyId);
        JsonObject tenant = store.find("park_companies", "company_id", companyId);
        info.addProperty("company_name", Store.text(tenant, "store_name"));
        JsonArray placeList = new JsonArray();
        JsonArray carList = new JsonArray();
        List<JsonObject> places = places(store, companyId);
        info.addProperty("car_places", places.size());
        for (JsonObject place : places) {
            placeList.add(place);
            plates(store, place).forEach(carList::add);
        }
        JsonObject item = new JsonObject();
        item.add("company_info", info);
        item.add("place_list", placeList);
        item.add("car_list", carList);
        return item;
    }

    /** The companies with places, the one with the newest place first. */
    private static List<JsonObject> companiesWithPlaces(Store store) {
        List<JsonObject> all = new ArrayList<>(store.table("car_places"));
        Set<String> ids = new LinkedHashSet<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            ids.add(Store.text(all.get(i), "company_id"));
        }
        List<JsonObject> out = new ArrayList<>();
        ids.forEach(id -> out.add(company(store, id)));
        return out;
    }

    /** get_type 1 and 3: totals and companies (only company_id's when sent); 2: deletes a company's places. */
    private Object companyCars(Call call) throws ApiError {
        call.member();
        if (call.integer("get_type", 1) == 2) {
            removePlaces(call.store, places(call.store, call.require("company_id")));
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("replay_num", call.store.where("car_applies", a -> Store.text(a, "status").equals("0")).size());
        out.addProperty("total_car_places", park(call.store).get("total_car_places").getAsInt());
        out.addProperty("free_car_places", free(call.store));
        JsonArray list = new JsonArray();
        for (JsonObject item : companiesWithPlaces(call.store)) {
            if (!call.has("company_id") || call.str("company_id").equals(Store.text(item.getAsJsonObject("company_info"), "company_id"))) {
                list.add(item);
            }
        }
        out.add("list", list);
        return out;
    }

    /** Companies whose name, or a place's code or phone, or a plate or its phone holds the keyword. */
    private Object search(Call call) throws ApiError {
        call.member();
        String keyword = call.str("keyword").trim();
        JsonArray out = new JsonArray();
        for (JsonObject item : companiesWithPlaces(call.store)) {
            StringBuilder text = new StringBuilder(Store.text(item.getAsJsonObject("company_info"), "company_name"));
            for (JsonElement place : item.getAsJsonArray("place_list")) {
                text.append('\n').append(Store.text(place.getAsJsonObject(), "place_code")).append('\n').append(Store.text(place.getAsJsonObject(), "mobile"));
            }
            for (JsonElement car : item.getAsJsonArray("car_list")) {
                text.append('\n').append(Store.text(car.getAsJsonObject(), "carno")).append('\n').append(Store.text(car.getAsJsonObject(), "phone"));
            }
            if (text.toString().contains(keyword)) {
                out.add(item);
            }
        }
        return out;
    }

    private Object companies(Call call) throws ApiError {
        call.member();
        String keyword = call.str("keyword");
        return Store.array(call.store.where("park_companies", c -> Store.text(c, "store_name").contains(keyword)));
    }

    /** get_info 1: the company's places with plates; 2: deletes place id; 3: saves place_info. */
    private Object memberPlaces(Call call) throws ApiError {
        call.member();
        String companyId = call.require("company_id");
        int mode = call.integer("get_info", 1);
        if (mode == 2) {
            String id = call.require("id");
            removePlaces(call.store, call.store.where("car_places", p -> Store.text(p, "id").equals(id)));
            return null;
        }
        if (mode == 3) {
            savePlaces(call, companyId, JsonParser.parseString(call.require("place_info")).getAsJsonArray());
            return null;
        }
        JsonArray list = new JsonArray();
        int empty = 0;
        for (JsonObject place : places(call.store, companyId)) {
            JsonObject row = place.deepCopy();
            JsonArray cars = new JsonArray();
            plates(call.store, place).forEach(cars::add);
            row.add("car_list", cars);
            list.add(row);
            empty += cars.size() == 0 ? 1 : 0;
        }
        JsonObject info = new JsonObject();
        info.addProperty("car_places", list.size());
        info.addProperty("free_places", empty);
        JsonObject out = new JsonObject();
        out.add("company_info", info);
        out.add("list", list);
        return out;
    }

    /** Rows with an id change that place, the others are new places; all take the phone and nature. */
    private static void savePlaces(Call call, String companyId, JsonArray rows) throws ApiError {
        int added = 0;
        for (JsonElement row : rows) {
            if (Store.text(row.getAsJsonObject(), "place_code").isEmpty()) {
                throw ApiError.missing("place_code");
            }
            added += row.getAsJsonObject().has("id") ? 0 : 1;
        }
        if (added > free(call.store)) {
            throw new ApiError(REFUSED, "当前空闲车位数不足");
        }
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonObject place = row.has("id") ? call.store.byId("car_places", Store.text(row, "id")) : null;
            if (place == null) {
                place = new JsonObject();
                place.addProperty("company_id", companyId);
                call.store.insert("car_places", place);
            }
            place.addProperty("place_code", Store.text(row, "place_code"));
            place.remove("expire_time");
            if (!Store.text(row, "expire_time").isEmpty()) {
                place.addProperty("expire_time", Store.text(row, "expire_time"));
            }
            place.addProperty("mobile", call.str("mobile"));
            place.addProperty("many_bits_status", call.has("many_bits_status") ? call.str("many_bits_status") : "2");
        }
    }

    /** The park's total places; never at or below the places given out. */
    private Object total(Call call) throws ApiError {
        call.member();
        int total = Integer.parseInt(call.require("car_places").trim());
        if (total <= call.store.table("car_places").size()) {
            throw new ApiError(REFUSED, "车位数量需超过当前已停车数");
        }
        park(call.store).addProperty("total_car_places", total);
        return null;
    }

    private Object apply(Call call) throws ApiError {
        call.member();
        JsonObject apply = new JsonObject();
        String companyId = call.companyId();
        apply.addProperty("company_id", companyId);
        apply.addProperty("company_name", Store.text(call.store.find("park_companies", "company_id", companyId), "store_name"));
        apply.addProperty("place_num", call.require("place_num"));
        apply.addProperty("mobile", call.str("mobile"));
        apply.addProperty("many_bits_status", call.str("many_bits_status"));
        apply.addProperty("time", System.currentTimeMillis() / 1000);
        apply.addProperty("status", "0");
        call.store.insert("car_applies", apply);
        return null;
    }

    /** The waiting applications, newest first, with the company's places and the park's free ones. */
    private Object applies(Call call) throws ApiError {
        call.member();
        List<JsonObject> waiting = call.store.where("car_applies", a -> Store.text(a, "status").equals("0"));
        JsonArray out = new JsonArray();
        for (JsonElement element : Store.page(waiting, 0, waiting.size(), 0)) {
            JsonObject apply = element.getAsJsonObject().deepCopy();
            apply.addProperty("car_places", places(call.store, Store.text(apply, "company_id")).size());
            apply.addProperty("free_car_places", free(call.store));
            out.add(apply);
        }
        return out;
    }

    private Object applyStatus(Call call) throws ApiError {
        call.member();
        JsonObject apply = call.store.byId("car_applies", call.require("id"));
        if (apply == null) {
            throw new ApiError(REFUSED, "申请不存在");
        }
        apply.addProperty("status", call.require("status"));
        return null;
    }

    /** The member's files, newest first; pages count from 1. */
    private Object myFiles(Call call) throws ApiError {
        String memberId = call.memberId();
        return Store.page(call.store.where("member_files", f -> Store.text(f, "member_id").equals(memberId)),
                call.integer("page", 1), call.integer("pagesize", 20), 1);
    }

    /** The Excel files filed with the member's company, newest first. */
    private Object excels(Call call) throws ApiError {
        String companyId = call.companyId();
        List<JsonObject> files = call.store.where("member_files", f -> Store.text(f, "company_id").equals(companyId));
        JsonArray out = new JsonArray();
        for (JsonElement element : Store.page(files, 0, files.size(), 0)) {
            JsonObject excel = new JsonObject();
            excel.add("id", element.getAsJsonObject().get("id"));
            excel.add("name", element.getAsJsonObject().get("name"));
            excel.add("add_time", element.getAsJsonObject().get("time"));
            out.add(excel);
        }
        return out;
    }

    /** Files one of the member's files with the company. */
    private Object fileExcel(Call call) throws ApiError {
        String memberId = call.memberId();
        JsonObject file = call.store.byId("member_files", call.require("id"));
        if (file == null || !Store.text(file, "member_id").equals(memberId)) {
            throw new ApiError(11498, "文件不存在");
        }
        file.addProperty("company_id", call.companyId());
        return null;
    }

    /**
     * Adds a place for each good row; the refused rows (unknown company, phone not 11 digits, bad
     * date, no code, no free place left) come back as the refusal's message, a JSON array.
     */
    private Object importExcel(Call call) throws ApiError {
        String companyId = call.companyId();
        JsonObject file = call.store.byId("member_files", call.require("id"));
        if (file == null || !Store.text(file, "company_id").equals(companyId)) {
            throw new ApiError(11498, "文件不存在");
        }
        String url = Store.text(file, "url");
        String[] lines = new String(call.store.file(url.substring(url.lastIndexOf('/') + 1)), StandardCharsets.UTF_8).split("\r?\n");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        day.setLenient(false);
        int free = free(call.store);
        JsonArray refused = new JsonArray();
        for (int i = 1; i < lines.length; i++) {
            if (lines[i].trim().isEmpty()) {
                continue;
            }
            String[] cols = (lines[i] + "\t\t\t\t").split("\t", -1);
            JsonObject tenant = call.store.find("park_companies", "store_name", cols[0].trim());
            String mobile = cols[2].trim();
            String expire = cols[3].trim();
            long seconds = 0;
            boolean badDate = false;
            if (!expire.isEmpty()) {
                try {
                    seconds = day.parse(expire).getTime() / 1000;
                    badDate = !expire.matches("\\d{8}");
                } catch (ParseException e) {
                    badDate = true;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("company_name", cols[0].trim());
            row.addProperty("company_id", Store.text(tenant, "company_id"));
            row.addProperty("place_code", cols[1].trim());
            row.addProperty("mobile", mobile);
            row.addProperty("expire_time", expire);
            row.addProperty("many_bits_status", cols[4].trim().equals("1") ? 1 : 2);
            if (tenant == null || !(mobile.isEmpty() || mobile.matches("\\d{11}")) || badDate
                    || cols[1].trim().isEmpty() || free == 0) {
                refused.add(row);
                continue;
            }
            JsonObject place = new JsonObject();
            place.add("company_id", row.get("company_id"));
            place.add("place_code", row.get("place_code"));
            if (!expire.isEmpty()) {
                place.addProperty("expire_time", String.valueOf(seconds));
            }
            place.add("mobile", row.get("mobile"));
            place.addProperty("many_bits_status", String.valueOf(row.get("many_bits_status").getAsInt()));
            call.store.insert("car_places", place);
            free--;
        }
        if (refused.size() > 0) {
            throw new ApiError(REFUSED, refused.toString());
        }
        return null;
    }

    /** get_type 3, the one the app sends: deletes plate id. */
    private Object deletePlate(Call call) throws ApiError {
        call.member();
        String id = call.require("id");
        call.store.remove("car_plates", c -> Store.text(c, "id").equals(id));
        return null;
    }

    /**
     * The plate page of one place: without carno, the page (a form whose script posts back here and
     * then calls window.webAndroid.carmunber(100 on success, else the refusal's code, plate));
     * with carno, adds the plate.
     */
    private Object carInfo(Call call) throws ApiError {
        call.member();
        String companyId = call.require("company_id");
        String code = call.require("place_code");
        JsonObject place = places(call.store, companyId).stream()
                .filter(p -> Store.text(p, "place_code").equals(code)).findFirst().orElse(null);
        if (place == null) {
            throw new ApiError(REFUSED, "车位不存在");
        }
        if (!call.has("carno")) {
            return new Route.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>输入车牌号</title></head><body>"
                    + "<form onsubmit=\"return send()\"><p>车位编号：" + code + "</p>"
                    + "<input id=\"carno\" placeholder=\"车牌号\"><input id=\"phone\" placeholder=\"联系电话\">"
                    + "<button>提交</button></form><script>function send(){"
                    + "var c=document.getElementById('carno').value,p=document.getElementById('phone').value,x=new XMLHttpRequest();"
                    + "x.open('POST',location.href);x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                    + "x.onload=function(){var r=JSON.parse(x.responseText);window.webAndroid.carmunber(r.code==200?100:r.code,c);};"
                    + "x.send('carno='+encodeURIComponent(c)+'&phone='+encodeURIComponent(p));return false;}</script></body></html>");
        }
        JsonObject plate = new JsonObject();
        plate.addProperty("place_id", Store.text(place, "id"));
        plate.addProperty("company_id", companyId);
        plate.addProperty("carno", call.str("carno"));
        plate.addProperty("phone", call.str("phone"));
        call.store.insert("car_plates", plate);
        return null;
    }
}
