package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Tasks (OA codes 1060, 1062, 1063, 10698, 10699), the company's task hall and the task libraries
 * (Api/Task/...), and performance (Api/Achievements/...).
 * A task's status is 0 going, 1 waiting for the check, 2 completed; its task_level 1 (S) to 5 (D).
 * A member's score of a month is the base score of the company's settings (setAcroot) plus the
 * level score of each task the member was charged with and completed that month, at most the full
 * marks. Performance pages count from 0.
 */
public class TaskRoutes implements Route.Group {

    private static final String[] LEVELS = {"s", "a", "b", "c", "d"};

    @Override
    public void register(StubServer server) {
        OaRoutes.oa(server, "1060", this::addTask);
        OaRoutes.oa(server, "1062", this::updateTask);
        OaRoutes.oa(server, "10698", c -> Rows.copy(c, Rows.get(c, "tasks", "id"), "from_type"));
        OaRoutes.oa(server, "1063", this::tasks);
        OaRoutes.oa(server, "10699", c -> Rows.page(c, Rows.authors(Rows.of(c, "tasks", t -> true)), "page", "limit", 0));

        server.on("Api/Task/getTaskIndex", this::hall);
        server.on("Api/Task/getTaskLibraryList", this::library);
        server.on("Api/Task/editLoopStatus", c -> {
            Rows.copy(c, ownTask(c), "loop_status");
            return null;
        });
        server.on("Api/Task/deleteLibraryTask", c -> {
            JsonObject task = ownTask(c);
            c.store.remove("tasks", t -> t == task);
            return null;
        });

        server.on("Api/Achievements/getMemberHistory", this::memberHistory);
        server.on("Api/Achievements/getMemberHistoryInfo", this::memberHistoryInfo);
        server.on("Api/Achievements/setAcroot", this::setAcroot);
        server.on("Api/Achievements/acIndex", this::index);
        server.on("Api/Achievements/getMemberac", this::member);
        server.on("Api/Achievements/getMemberacinfo", this::detail);
        server.on("Api/Achievements/getAcmanage", c -> Store.array(ranking(c, month(c))));
        server.on("Api/Achievements/getHistorytop", c -> history(c, true));
        server.on("Api/Achievements/getHistoryaverage", c -> history(c, false));
        server.on("Api/Achievements/searchMember", c -> {
            JsonArray out = new JsonArray();
            Rows.members(c).stream().filter(m -> Rows.text(m, "name").contains(c.str("keyword"))).forEach(m ->
                    out.add(Rows.obj("member_id", Rows.text(m, "member_id"), "name", Rows.text(m, "name"), "avatar", Rows.text(m, "avatar"))));
            return out;
        });
    }

    // Tasks

    /** The new task's id; a message to its charger, checker and participants. */
    private Object addTask(Call c) throws ApiError {
        c.require("title");
        JsonObject task = Rows.add(c, "tasks", "title", "content", "charger_id", "checker_id", "partin_ids", "start_time",
                "end_time", "pic", "attach", "task_type", "task_level", "task_member_num", "department_id", "relevance",
                "from_type", "task_child_type", "is_loop", "is_mouth_effect", "is_infinite", "task_time", "parent_id");
        task.addProperty("status", "0");
        Rows.notify(c, OaRoutes.TASK_MESSAGES, Rows.ids(c.str("charger_id"), c.str("checker_id"), c.str("partin_ids")),
                "发布了任务：" + c.str("title"), task);
        return Rows.text(task, "id");
    }

    /** Status, completion and score; completing it (status 2) counts it in that month's score. */
    private Object updateTask(Call c) throws ApiError {
        JsonObject task = Rows.copy(c, Rows.get(c, "tasks", "id"), "status", "task_complete", "task_completion", "task_score");
        if ("2".equals(Rows.text(task, "status")) && !task.has("finish_month")) {
            task.addProperty("finish_month", Rows.format(Rows.now(), "yyyyMM"));
        }
        return null;
    }

    /**
     * The tasks of the member (member_id, else the caller) in a role (1 charger, 2 checker,
     * 3 participant, 4 creator, else any), of status_type (5 or none: every status), matching the
     * title. With group_level, or status_type 5, {count, data}; else the list alone.
     */
    private Object tasks(Call c) throws ApiError {
        String member = c.has("member_id") ? c.str("member_id") : c.memberId();
        String role = c.str("role");
        String status = c.str("status_type");
        List<JsonObject> rows = Rows.of(c, "tasks", t -> {
            boolean[] roles = {Rows.text(t, "charger_id").equals(member), Rows.text(t, "checker_id").equals(member),
                    Rows.in(Rows.text(t, "partin_ids"), member), Rows.text(t, "member_id").equals(member)};
            int r = role.matches("[1-4]") ? Integer.parseInt(role) - 1 : -1;
            return (r >= 0 ? roles[r] : roles[0] || roles[1] || roles[2] || roles[3])
                    && (status.isEmpty() || "5".equals(status) || Rows.text(t, "status").equals(status))
                    && Rows.matches(c, "title", t, "title");
        });
        JsonArray page = Rows.page(c, rows, "page", "limit", 1);
        return c.has("group_level") || "5".equals(status) ? Rows.obj("count", rows.size(), "data", page) : page;
    }

    /**
     * The hall's kind of a released task (not kept in a library, from_type 1 or 2): 0 a reward task
     * (company or department task, task_type 1 or 2) not yet claimed, that is with no charger; 1 a
     * going task (status 0 or 1); 2 a completed one. -1 for a task kept in a library.
     */
    private static int hallKind(JsonObject task) {
        if (Rows.text(task, "from_type").matches("[12]")) {
            return -1;
        }
        if ("2".equals(Rows.text(task, "status"))) {
            return 2;
        }
        return Rows.text(task, "task_type").matches("[12]") && Rows.text(task, "charger_id").isEmpty() ? 0 : 1;
    }

    /**
     * The counts of the company's released tasks (all, to claim, going, done) and one page of the
     * tasks of a type: 0 the reward tasks not done (isCanGet 1 still to claim, 2 claimed), 1 going,
     * 2 done.
     */
    private Object hall(Call c) throws ApiError {
        int type = c.integer("type", 0);
        int[] counts = new int[3];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : Rows.of(c, "tasks", t -> hallKind(t) >= 0)) {
            int kind = hallKind(t);
            counts[kind]++;
            boolean reward = Rows.text(t, "task_type").matches("[12]") && kind != 2;
            if (type == 0 ? reward : kind == type) {
                rows.add(Rows.obj("id", Rows.text(t, "id"), "title", Rows.text(t, "title"), "taskLevel", Rows.number(t, "task_level"),
                        "isCanGet", type == 0 ? (kind == 0 ? 1 : 2) : 0, "isNew", Rows.now() - Rows.number(t, "add_time") < 86400 ? 1 : 0));
            }
        }
        return Rows.obj("allTaskNum", counts[0] + counts[1] + counts[2], "canGetNum", counts[0], "goingTask", counts[1],
                "isDone", counts[2], "data", Rows.page(c, rows, "page", "limit", 0));
    }

    /**
     * A library's tasks: kept as templates (target_id 1), destroyed (2) or looping (is_loop 1); of
     * the member (member_id, the publisher) and of the task_type when they are sent.
     */
    private Object library(Call c) throws ApiError {
        boolean loop = "1".equals(c.str("is_loop"));
        JsonArray out = new JsonArray();
        for (JsonObject t : Rows.of(c, "tasks", t -> (loop ? "1".equals(Rows.text(t, "is_loop"))
                : Rows.text(t, "from_type").equals(c.str("target_id")))
                && (!c.has("member_id") || Rows.text(t, "member_id").equals(c.str("member_id")))
                && (!c.has("task_type") || Rows.text(t, "task_type").equals(c.str("task_type"))))) {
            out.add(Rows.obj("id", Rows.text(t, "id"), "title", Rows.text(t, "title"), "taskLevel", Rows.number(t, "task_level"),
                    "taskType", Rows.number(t, "task_type"), "taskChildType", Rows.number(t, "task_child_type"),
                    "memberId", Rows.text(t, "member_id"), "memberName", Rows.text(t, "member_name"),
                    "loopStatus", t.has("loop_status") ? Rows.number(t, "loop_status") : 1,
                    "taskMemberGetNames", names(c, Rows.text(t, "charger_id")), "partinMembers", names(c, Rows.text(t, "partin_ids")),
                    "checker", names(c, Rows.text(t, "checker_id")),
                    "departmentTitle", Rows.text(c.store.byId("departments", Rows.text(t, "department_id")), "title")));
        }
        return out;
    }

    /** The names of the members of the comma-separated ids, comma-separated. */
    private static String names(Call c, String ids) {
        List<String> names = new ArrayList<>();
        Rows.ids(ids).forEach(id -> names.add(Rows.text(c.store.find("members", "member_id", id), "name")));
        return String.join(",", names);
    }

    /** The task of the id, which the member published (11493 otherwise). */
    private static JsonObject ownTask(Call c) throws ApiError {
        JsonObject task = Rows.get(c, "tasks", "id");
        if (!Rows.text(task, "member_id").equals(c.memberId())) {
            throw new ApiError(Rows.FORBIDDEN, "此单您无权操作");
        }
        return task;
    }

    // Performance

    /** The score settings, or (set_id) an earlier one made current again; its id. */
    private Object setAcroot(Call c) throws ApiError {
        JsonObject set = c.has("set_id") ? Rows.get(c, "ac_settings", "set_id").deepCopy() : Rows.add(c, "ac_settings",
                "full_marks", "base_score", "s_score", "a_score", "b_score", "c_score", "d_score", "type", "exempt_member");
        if (c.has("set_id")) {
            set.remove("id");
            c.store.insert("ac_settings", set);
        }
        return Rows.text(set, "id");
    }

    private static JsonObject settings(Call c) throws ApiError {
        List<JsonObject> sets = Rows.of(c, "ac_settings", s -> true);
        return sets.isEmpty() ? null : sets.get(sets.size() - 1);
    }

    /** "yyyyMM" of the year and mouth sent, this month by default. */
    private static String month(Call c) {
        String now = Rows.format(Rows.now(), "yyyyMM");
        return String.format("%04d%02d", c.integer("year", Integer.parseInt(now.substring(0, 4))),
                c.integer("mouth", Integer.parseInt(now.substring(4))));
    }

    /** The tasks the member was charged with and completed in the month, as {id, title, task_level}. */
    private static List<JsonObject> completed(Call c, String member, String month) throws ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : Rows.of(c, "tasks", t -> Rows.text(t, "charger_id").equals(member)
                && Rows.text(t, "finish_month").equals(month))) {
            out.add(Rows.obj("id", Rows.text(t, "id"), "title", Rows.text(t, "title"), "task_level", Rows.number(t, "task_level"),
                    "task_score", Rows.number(t, "task_score")));
        }
        return out;
    }

    private static long score(JsonObject set, List<JsonObject> done) {
        if (set == null) {
            return 0;
        }
        long total = Rows.number(set, "base_score");
        for (JsonObject t : done) {
            long level = Rows.number(t, "task_level");
            total += level >= 1 && level <= 5 ? Rows.number(set, LEVELS[(int) level - 1] + "_score") : 0;
        }
        return Math.min(total, Rows.number(set, "full_marks"));
    }

    /**
     * Every member of the company with the month's score, best first; ranking counts among the
     * members not exempted by the settings.
     */
    private static List<JsonObject> ranking(Call c, String month) throws ApiError {
        JsonObject set = settings(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : Rows.members(c)) {
            String id = Rows.text(m, "member_id");
            rows.add(Rows.obj("member_id", id, "name", Rows.text(m, "name"), "avatar", Rows.text(m, "avatar"),
                    "mouth_total", String.valueOf(score(set, completed(c, id, month))),
                    "is_exempt", set != null && Rows.in(Rows.text(set, "exempt_member"), id) ? 1 : 0));
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> Rows.number(r, "is_exempt"))
                .thenComparing(Comparator.comparingLong((JsonObject r) -> Rows.number(r, "mouth_total")).reversed()));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("ranking", Rows.number(rows.get(i), "is_exempt") == 1 ? 0 : i + 1);
        }
        return rows;
    }

    private static List<JsonObject> ranked(List<JsonObject> ranking) {
        List<JsonObject> out = new ArrayList<>(ranking);
        out.removeIf(r -> Rows.number(r, "is_exempt") == 1);
        return out;
    }

    private static String average(List<JsonObject> ranked) {
        return String.format("%.1f", ranked.stream().mapToLong(r -> Rows.number(r, "mouth_total")).average().orElse(0));
    }

    /** {mouth_set, average, data}: the month's ranking. */
    private Object index(Call c) throws ApiError {
        List<JsonObject> ranked = ranked(ranking(c, month(c)));
        return Rows.obj("mouth_set", settings(c), "average", average(ranked), "data", Rows.page(c, ranked, "pagenum", "pagesize", 0));
    }

    /** {member_id, name, mouth_total, data}: the member's completed tasks of the month. */
    private Object member(Call c) throws ApiError {
        String member = c.require("member_id");
        List<JsonObject> done = completed(c, member, month(c));
        return Rows.obj("member_id", member, "name", Rows.text(c.store.find("members", "member_id", member), "name"),
                "mouth_total", String.valueOf(score(settings(c), done)), "data", Rows.page(c, done, "pagenum", "pagesize", 0));
    }

    /** The month's detail of the member: settings, completed tasks, counts per level, score and ranks. */
    private Object detail(Call c) throws ApiError {
        String member = c.require("member_id");
        String month = month(c);
        List<JsonObject> done = completed(c, member, month);
        List<JsonObject> ranked = ranked(ranking(c, month));
        JsonObject out = Rows.obj("job_achieve_status", "0", "mouth_set", settings(c),
                "mouth_total", String.valueOf(score(settings(c), done)), "complete_list", Store.array(done),
                "company_ranking", String.valueOf(rank(ranked, member)), "department_ranking", "0");
        for (int i = 0; i < LEVELS.length; i++) {
            final long level = i + 1;
            out.addProperty(LEVELS[i] + "_count", done.stream().filter(t -> Rows.number(t, "task_level") == level).count());
        }
        JsonObject staff = Rows.of(c, "staff", s -> Rows.text(s, "staff_id").equals(member)).stream().findFirst().orElse(null);
        if (staff != null) {
            List<String> colleagues = new ArrayList<>();
            Rows.of(c, "staff", s -> Rows.text(s, "department_id").equals(Rows.text(staff, "department_id")))
                    .forEach(s -> colleagues.add(Rows.text(s, "staff_id")));
            List<JsonObject> department = new ArrayList<>(ranked);
            department.removeIf(r -> !colleagues.contains(Rows.text(r, "member_id")));
            out.addProperty("department_ranking", String.valueOf(rank(department, member)));
        }
        return out;
    }

    private static int rank(List<JsonObject> ranked, String member) {
        for (int i = 0; i < ranked.size(); i++) {
            if (Rows.text(ranked.get(i), "member_id").equals(member)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The months in which the member completed tasks, newest first, each with its score. */
    private Object memberHistory(Call c) throws ApiError {
        String member = c.memberId();
        JsonObject set = settings(c);
        List<JsonObject> rows = new ArrayList<>();
        for (String month : Rows.group(Rows.of(c, "tasks", t -> t.has("finish_month") && Rows.text(t, "charger_id").equals(member)),
                t -> Rows.text(t, "finish_month")).keySet()) {
            rows.add(Rows.obj("year", month.substring(0, 4), "mouth", month.substring(4),
                    "mouthTotal", String.valueOf(score(set, completed(c, member, month)))));
        }
        return Rows.page(c, rows, "pagenum", "pagesize", 0);
    }

    /** The member's month: score, the points of its completed tasks, their count per level and the tasks. */
    private Object memberHistoryInfo(Call c) throws ApiError {
        List<JsonObject> done = completed(c, c.memberId(), month(c));
        JsonArray list = new JsonArray();
        long points = 0;
        long[] counts = new long[LEVELS.length];
        for (JsonObject t : done) {
            long level = Rows.number(t, "task_level");
            points += Rows.number(t, "task_score");
            if (level >= 1 && level <= LEVELS.length) {
                counts[(int) level - 1]++;
            }
            list.add(Rows.obj("id", Rows.text(t, "id"), "title", Rows.text(t, "title"), "taskLevel", Rows.number(t, "task_level")));
        }
        JsonObject out = Rows.obj("mouthTotal", String.valueOf(score(settings(c), done)), "taskIntegral", String.valueOf(points),
                "completeList", list);
        for (int i = 0; i < LEVELS.length; i++) {
            out.addProperty(LEVELS[i] + "Num", counts[i]);
        }
        return out;
    }

    /** For each month with completed tasks, newest first: its best member (top) or its average. */
    private Object history(Call c, boolean top) throws ApiError {
        List<JsonObject> rows = new ArrayList<>();
        Map<String, List<JsonObject>> months = Rows.group(Rows.of(c, "tasks", t -> t.has("finish_month")), t -> Rows.text(t, "finish_month"));
        for (String month : months.keySet()) {
            List<JsonObject> ranked = ranked(ranking(c, month));
            JsonObject row = top && !ranked.isEmpty() ? ranked.get(0).deepCopy() : Rows.obj("average", average(ranked));
            row.addProperty("year", month.substring(0, 4));
            row.addProperty("mouth", month.substring(4));
            rows.add(row);
        }
        return Rows.page(c, rows, "pagenum", "pagesize", 0);
    }
}
