package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Complaints and repairs (Api/Wuye): a member files one in their company; the company's managers
 * and its customer-service staff ("repair_managers") list them by status, follow one up, push it
 * to the filer once handled, and the filer rates it. repairs_complete is its step: 1 filed,
 * 2 followed up, 3 a task is on it, 4 handled (waiting for the rating), 5 rated (status 2).
 */
public class RepairRoutes implements Route.Group {

    @Override
    public void register(StubServer server) {
        server.on("Api/Wuye/repairsList", this::list);
        server.on("Api/Wuye/addRepairs", this::add);
        server.on("Api/Wuye/getRepairs_Info", this::detail);
        server.on("Api/Wuye/addRepairs_moment", this::moment);
        server.on("Api/Wuye/addRepairs_evaluation", this::evaluate);
        server.on("Api/Wuye/addRepairs_follow", this::follow);
        server.on("Api/Wuye/addRepairs_task", this::task);
        server.on("Api/Wuye/pushRepairs_info", this::push);
        server.on("Api/Wuye/managerList", this::managers);
        server.on("Api/Wuye/addManager", this::addManagers);
        server.on("Api/Wuye/delManager", this::deleteManager);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String nameOf(JsonObject member) {
        String name = Store.text(member, "name");
        return name.isEmpty() ? Store.text(member, "nickname") : name;
    }

    private static JsonObject repair(Call call) throws ApiError {
        JsonObject repair = call.store.byId("repairs", call.require("id"));
        if (repair == null) {
            throw new ApiError(11495, "记录不存在");
        }
        return repair;
    }

    private static JsonObject member(Call call, String memberId) throws ApiError {
        JsonObject member = call.store.find("members", "member_id", memberId);
        if (member == null) {
            throw new ApiError(1103, "相应员工不存在");
        }
        return member;
    }

    private static long count(List<JsonObject> rows, String field, String value) {
        return rows.stream().filter(r -> Store.text(r, field).equals(value)).count();
    }

    /**
     * is_manage 1: the company's complaints, of one status when status is 1 or 2; else the member's
     * own. The counts are over all of them.
     */
    private Object list(Call call) throws ApiError {
        String memberId = call.memberId();
        String companyId = call.companyId();
        boolean manage = call.integer("is_manage", 2) == 1;
        String status = call.str("status");
        List<JsonObject> all = call.store.where("repairs", r -> Store.text(r, "company_id").equals(companyId)
                && (manage || Store.text(r, "member_id").equals(memberId)));
        List<JsonObject> listed = all.stream().filter(r -> !manage || !(status.equals("1") || status.equals("2"))
                || Store.text(r, "status").equals(status)).collect(Collectors.toList());
        JsonObject out = new JsonObject();
        out.add("list", Store.page(listed, call.integer("page", 0), call.integer("pagesize", 20), 0));
        out.addProperty("list_num", listed.size());
        out.addProperty("good", count(all, "evaluation", "1"));
        out.addProperty("bad", count(all, "evaluation", "2"));
        out.addProperty("pending", count(all, "status", "1"));
        out.addProperty("complete", count(all, "status", "2"));
        return out;
    }

    private Object add(Call call) throws ApiError {
        JsonObject member = call.member();
        JsonObject repair = new JsonObject();
        repair.addProperty("company_id", call.companyId());
        JsonObject company = call.store.find("companies", "company_id", call.companyId());
        repair.addProperty("company_name", Store.text(company != null ? company : member, "company_name"));
        repair.addProperty("member_id", Store.text(member, "member_id"));
        repair.addProperty("type", call.integer("type", 1));
        repair.addProperty("content", call.require("content"));
        repair.add("pics", call.json("pics") != null && call.json("pics").isJsonArray() ? call.json("pics") : new JsonArray());
        repair.addProperty("add_time", now());
        repair.addProperty("update_time", now());
        repair.addProperty("status", 1);
        repair.addProperty("repairs_complete", 1);
        repair.addProperty("evaluation", 0);
        repair.addProperty("is_new", 1);
        repair.addProperty("follow_member", "");
        repair.addProperty("follow_membername", "");
        repair.addProperty("task_id", "");
        repair.addProperty("partin_members", "");
        repair.add("moments", new JsonArray());
        call.store.insert("repairs", repair);
        return null;
    }

    /** The complaint with its follower's nickname, avatar and phone; opening it clears is_new. */
    private Object detail(Call call) throws ApiError {
        call.member();
        JsonObject repair = repair(call);
        repair.addProperty("is_new", 0);
        JsonObject out = repair.deepCopy();
        JsonObject follower = call.store.find("members", "member_id", Store.text(repair, "follow_member"));
        if (follower != null) {
            out.addProperty("follow_membernickname", Store.text(follower, "nickname"));
            out.addProperty("follow_memberavatar", Store.text(follower, "avatar"));
            out.addProperty("follow_member_phone", Store.text(follower, "mobile"));
        }
        return out;
    }

    private Object moment(Call call) throws ApiError {
        JsonObject member = call.member();
        JsonObject repair = repair(call);
        JsonObject moment = new JsonObject();
        moment.addProperty("name", nameOf(member));
        moment.addProperty("content", call.require("content"));
        moment.addProperty("time", now());
        repair.getAsJsonArray("moments").add(moment);
        repair.addProperty("update_time", now());
        return null;
    }

    private Object evaluate(Call call) throws ApiError {
        call.member();
        JsonObject repair = repair(call);
        int evaluation = call.integer("evaluation", 0);
        if (evaluation != 1 && evaluation != 2) {
            throw ApiError.missing("evaluation");
        }
        repair.addProperty("evaluation", evaluation);
        repair.addProperty("status", 2);
        repair.addProperty("repairs_complete", 5);
        return null;
    }

    private Object follow(Call call) throws ApiError {
        call.member();
        JsonObject repair = repair(call);
        JsonObject follower = member(call, call.require("follow_member"));
        repair.addProperty("follow_member", Store.text(follower, "member_id"));
        repair.addProperty("follow_membername", nameOf(follower));
        repair.addProperty("repairs_complete", Math.max(2, repair.get("repairs_complete").getAsInt()));
        return null;
    }

    /** The task goes on the complaint: its charger and participants are the ones handling it. */
    private Object task(Call call) throws ApiError {
        call.member();
        JsonObject repair = repair(call);
        JsonObject task = call.store.byId("tasks", call.require("task_id"));
        List<String> names = new ArrayList<>();
        for (String id : Rows.ids(Store.text(task, "charger_id"), Store.text(task, "partin_ids"))) {
            names.add(nameOf(call.store.find("members", "member_id", id)));
        }
        repair.addProperty("task_id", call.require("task_id"));
        repair.addProperty("partin_members", String.join(",", names));
        repair.addProperty("repairs_complete", 3);
        return null;
    }

    /** The company tells the filer it is handled: the rating is asked for. */
    private Object push(Call call) throws ApiError {
        call.member();
        repair(call).addProperty("repairs_complete", 4);
        return null;
    }

    /** is_busy 2 while the staff member follows a pending complaint, else 1. */
    private Object managers(Call call) throws ApiError {
        call.member();
        String companyId = call.companyId();
        List<JsonObject> rows = call.store.where("repair_managers", r -> Store.text(r, "company_id").equals(companyId));
        for (JsonObject row : rows) {
            boolean busy = !call.store.where("repairs", r -> Store.text(r, "follow_member").equals(Store.text(row, "member_id"))
                    && Store.text(r, "status").equals("1")).isEmpty();
            row.addProperty("is_busy", busy ? 2 : 1);
        }
        JsonObject out = new JsonObject();
        out.add("list", Store.page(rows, call.integer("page", 0), call.integer("pagesize", 20), 0));
        out.addProperty("list_num", rows.size());
        return out;
    }

    /** member_id: ids separated by commas; those already staff are left as they are. */
    private Object addManagers(Call call) throws ApiError {
        call.member();
        String companyId = call.companyId();
        for (String memberId : call.require("member_id").split(",")) {
            JsonObject member = member(call, memberId.trim());
            if (call.store.where("repair_managers", r -> Store.text(r, "company_id").equals(companyId)
                    && Store.text(r, "member_id").equals(memberId.trim())).isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("company_id", companyId);
                for (String field : new String[]{"member_id", "name", "nickname", "avatar"}) {
                    row.add(field, member.get(field));
                }
                call.store.insert("repair_managers", row);
            }
        }
        return null;
    }

    private Object deleteManager(Call call) throws ApiError {
        call.member();
        String id = call.require("id");
        if (!call.store.remove("repair_managers", r -> Store.text(r, "id").equals(id))) {
            throw new ApiError(11495, "记录不存在");
        }
        return null;
    }
}
