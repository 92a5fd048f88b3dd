package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The OA codes (oa/v1.0/&lt;code&gt;) of announcements, comments, work logs, approvals, votes,
 * departments and staff, and the module messages. Rows belong to the member's company (or the
 * company_id sent); OA pages count from 1.
 */
public class OaRoutes implements Route.Group {

    /** Comment types of 1171: work logs and announcements. */
    static final String LOG_COMMENT = "1";
    static final String NOTICE_COMMENT = "2";

    /** Message list codes: announcements, votes, log comments, tasks, approvals, and the others. */
    static final String NOTICE_MESSAGES = "1057";
    static final String VOTE_MESSAGES = "1079";
    static final String LOG_MESSAGES = "10491";
    static final String TASK_MESSAGES = "10691";
    static final String APPROVAL_MESSAGES = "11491";
    private static final String[] MESSAGE_CODES = {NOTICE_MESSAGES, VOTE_MESSAGES, LOG_MESSAGES, TASK_MESSAGES,
            APPROVAL_MESSAGES, "1087", "1117", "1181", "1109"};

    @Override
    public void register(StubServer server) {
        oa(server, "1050", this::addNotice);
        oa(server, "1051", this::notices);
        oa(server, "1053", c -> c.has("id") ? Rows.get(c, "notices", "id") : signature(c));
        oa(server, "1052", this::deleteNotices);
        oa(server, "1058", this::removeNotice);
        oa(server, "1055", c -> comment(c, NOTICE_COMMENT, Rows.get(c, "notices", "notice_id"), null));
        oa(server, "1054", c -> comments(c, NOTICE_COMMENT, c.str("notice_id")));
        oa(server, "1171", c -> comments(c, c.str("type"), c.str("source_id")));

        oa(server, "1039", this::saveLog);
        oa(server, "1045", this::logs);
        oa(server, "1056", this::readLog);
        oa(server, "1041", this::logReaders);
        oa(server, "1049", c -> comment(c, LOG_COMMENT, Rows.get(c, "logs", "log_id"), LOG_MESSAGES));
        oa(server, "1038", this::editComment);
        oa(server, "1048", c -> comments(c, LOG_COMMENT, c.str("log_id")));
        oa(server, "1046", this::follow);
        oa(server, "1047", c -> choose(c, "log_members"));

        oa(server, "1140", c -> Rows.obj("id", Rows.text(Rows.add(c, "approve_controls", "data"), "id")));
        oa(server, "1131", c -> Rows.text(Rows.add(c, "approve_components", "name", "component_ids"), "id"));
        oa(server, "1133", this::submitApproval);
        oa(server, "1134", c -> approvals(c, "1", ""));
        oa(server, "1136", c -> approvals(c, "2", ""));
        oa(server, "1135", c -> approvals(c, "1".equals(c.str("check")) ? "2" : "1", c.str("status_type")));
        oa(server, "1146", this::approvalPage);
        oa(server, "11496", this::approvalPage);
        oa(server, "11500", this::approvalPage);

        oa(server, "1072", this::createVote);
        oa(server, "1073", this::vote);
        oa(server, "1074", this::castVote);
        oa(server, "1075", this::voteList);
        oa(server, "1076", c -> Rows.page(c, votes(c, v -> voted(c, v) == "1".equals(c.str("check"))), "page", "limit", 1));
        oa(server, "1077", c -> Rows.copy(c, Rows.get(c, "votes", "id"), "status"));
        oa(server, "1070", c -> choose(c, "vote_members"));
        oa(server, "1071", this::voteMembers);
        oa(server, "1009", this::owners);

        oa(server, "1010", this::addDepartment);
        oa(server, "1020", this::addStaff);
        oa(server, "1015", this::departments);
        server.on("Member/Member/memberLog", c -> Rows.page(c, Rows.of(c, "member_logs",
                r -> c.integer("model", 0) <= 0 || Rows.number(r, "model") == c.integer("model", 0)), "pagenum", "pagesize", 0));
        server.on("Api/Level/getMemberLevels", c -> {
            String member = c.str("member_id");
            JsonObject levels = Rows.of(c, "member_levels", l -> Rows.text(l, "member_id").equals(member)).stream()
                    .findFirst().orElse(null);
            return Rows.obj("department_leader", Rows.of(c, "departments", d -> Rows.text(d, "charger_id").equals(member)).isEmpty() ? 0 : 1,
                    "confidential_level", Rows.number(levels, "confidential_level"),
                    "originator", Rows.number(levels, "originator"), "super_manager", Rows.number(levels, "super_manager"),
                    "company_name", Rows.text(c.store.find("companies", "company_id", c.str("company_id")), "company_name"));
        });

        for (String code : MESSAGE_CODES) {
            oa(server, code, c -> {
                String member = c.memberId();
                return Rows.page(c, c.store.where("oa_messages", m -> Rows.text(m, "model").equals(code)
                        && Rows.text(m, "receiver_id").equals(member)), "page", "limit", 1);
            });
        }
    }

    static void oa(StubServer server, String code, Route route) {
        server.on("oa/v1.0/" + code, route);
    }

    private interface Test {
        boolean test(JsonObject row) throws ApiError;
    }

    // Announcements

    private Object addNotice(Call c) throws ApiError {
        c.require("title");
        JsonObject notice = Rows.add(c, "notices", "title", "content", "department_sign", "department_ids", "pic", "file");
        notice.addProperty("company_name", Rows.text(c.store.find("companies", "company_id", c.companyId()), "company_name"));
        Rows.notify(c, NOTICE_MESSAGES, Rows.members(c).stream().map(m -> Rows.text(m, "member_id")).collect(Collectors.toList()),
                "发布了公告：" + Rows.text(notice, "title"), notice);
        return Rows.text(notice, "id");
    }

    /** What a new announcement is signed with: the member's department, and the company's name. */
    private Object signature(Call c) throws ApiError {
        String member = c.memberId();
        String department = Rows.text(Rows.of(c, "staff", s -> Rows.text(s, "staff_id").equals(member)).stream()
                .findFirst().orElse(null), "department_id");
        return Rows.obj("department_sign", Rows.text(c.store.byId("departments", department), "title"),
                "company_name", Rows.text(c.store.find("companies", "company_id", c.companyId()), "company_name"));
    }

    /** {count, data}: the company's announcements the member has not removed, of the departments asked. */
    private Object notices(Call c) throws ApiError {
        String member = c.memberId();
        Collection<String> departments = Rows.ids(c.str("department_ids"));
        List<JsonObject> rows = Rows.of(c, "notices", n -> !Rows.in(Rows.text(n, "removed_by"), member)
                && (departments.isEmpty() || Rows.ids(Rows.text(n, "department_ids")).stream().anyMatch(departments::contains)));
        return Rows.obj("count", rows.size(), "data", Rows.page(c, rows, "page", "limit", 1));
    }

    /** notice_id, or several as notice_ids. */
    private Object deleteNotices(Call c) throws ApiError {
        Collection<String> ids = Rows.ids(c.str("notice_id"), c.str("notice_ids"));
        if (ids.isEmpty()) {
            throw ApiError.missing("notice_id");
        }
        String company = c.companyId();
        if (!c.store.remove("notices", n -> ids.contains(Rows.text(n, "id")) && Rows.text(n, "company_id").equals(company))) {
            throw new ApiError(Rows.NOT_FOUND, "该内容不存在");
        }
        return null;
    }

    /** is_creator 1: the author deletes it; else it leaves only the member's list. */
    private Object removeNotice(Call c) throws ApiError {
        JsonObject notice = Rows.get(c, "notices", "id");
        if ("1".equals(c.str("is_creator"))) {
            if (!Rows.text(notice, "member_id").equals(c.memberId())) {
                throw new ApiError(Rows.FORBIDDEN, "此单您无权操作");
            }
            c.store.remove("notices", n -> n == notice);
        } else {
            notice.addProperty("removed_by", Rows.text(notice, "removed_by") + "," + c.memberId());
        }
        return null;
    }

    // Comments and work logs

    /** A comment (table "comments") of the type on the source row; a message to the source's author. */
    private static Object comment(Call c, String type, JsonObject source, String messages) throws ApiError {
        c.require("content");
        JsonObject comment = Rows.add(c, "comments", "content", "log_id");
        comment.addProperty("type", type);
        comment.addProperty("source_id", Rows.text(source, "id"));
        comment.addProperty("introducer_id", c.str("id"));
        if (messages != null) {
            Rows.notify(c, messages, Rows.ids(Rows.text(source, "member_id")), "评论了：" + Rows.text(source, "title"), comment);
        }
        return Rows.text(comment, "id");
    }

    private static Object comments(Call c, String type, String sourceId) throws ApiError {
        return Rows.page(c, Rows.of(c, "comments", r -> Rows.text(r, "type").equals(type)
                && Rows.text(r, "source_id").equals(sourceId)), "page", "limit", 1);
    }

    /** The author changes the content. */
    private Object editComment(Call c) throws ApiError {
        JsonObject comment = Rows.get(c, "comments", "id");
        if (!Rows.text(comment, "member_id").equals(c.memberId())) {
            throw new ApiError(Rows.FORBIDDEN, "此单您无权操作");
        }
        return Rows.copy(c, comment, "content");
    }

    /** A new log, or an edit of the log id; is_delete 1 deletes it. */
    private Object saveLog(Call c) throws ApiError {
        String[] fields = {"title", "description", "pics", "file"};
        if (!c.has("id") || "0".equals(c.str("id"))) {
            return Rows.text(Rows.add(c, "logs", fields), "id");
        }
        JsonObject log = Rows.get(c, "logs", "id");
        if (!Rows.text(log, "member_id").equals(c.memberId())) {
            throw new ApiError(Rows.FORBIDDEN, "此单您无权操作");
        }
        if ("1".equals(c.str("is_delete"))) {
            c.store.remove("logs", l -> l == log);
        } else {
            Rows.copy(c, log, fields);
        }
        return Rows.text(log, "id");
    }

    /**
     * {log_unread_count, data}: the company's logs (with level: of the members the member follows at
     * that level), each with is_read; the count is of the others' logs not read yet.
     */
    private Object logs(Call c) throws ApiError {
        String member = c.memberId();
        Collection<String> followed = c.store.where("log_follows", f -> Rows.text(f, "member_id").equals(member)
                && Rows.text(f, "level").equals(c.str("level"))).stream().map(f -> Rows.text(f, "follow_id")).collect(Collectors.toList());
        List<JsonObject> rows = new ArrayList<>();
        long unread = 0;
        for (JsonObject log : Rows.of(c, "logs", l -> !c.has("level") || followed.contains(Rows.text(l, "member_id")))) {
            boolean read = Rows.in(Rows.text(log, "readers"), member);
            unread += read || Rows.text(log, "member_id").equals(member) ? 0 : 1;
            JsonObject row = log.deepCopy();
            row.addProperty("is_read", read ? 1 : 0);
            rows.add(row);
        }
        return Rows.obj("log_unread_count", unread, "data", Rows.page(c, rows, "page", "limit", 1));
    }

    private Object readLog(Call c) throws ApiError {
        JsonObject log = Rows.get(c, "logs", "id");
        if (!Rows.in(Rows.text(log, "readers"), c.memberId())) {
            log.addProperty("readers", Rows.text(log, "readers") + "," + c.memberId());
        }
        return null;
    }

    /**
     * Who the log is for (member_ids, else the members its author chose with 1047, else the whole
     * company) and who of them read it; type 1 lists the readers, 2 the others.
     */
    private Object logReaders(Call c) throws ApiError {
        JsonObject log = Rows.get(c, "logs", "id");
        String author = Rows.text(log, "member_id");
        JsonObject chosen = c.store.find("log_members", "member_id", author);
        Collection<String> audience = Rows.ids(c.has("member_ids") ? c.str("member_ids") : Rows.text(chosen, "member_ids"));
        JsonArray data = new JsonArray();
        int read = 0;
        int unread = 0;
        for (JsonObject m : Rows.members(c)) {
            String id = Rows.text(m, "member_id");
            if (id.equals(author) || !(audience.isEmpty() || audience.contains(id))) {
                continue;
            }
            boolean hasRead = Rows.in(Rows.text(log, "readers"), id);
            read += hasRead ? 1 : 0;
            unread += hasRead ? 0 : 1;
            if (!c.has("type") || c.str("type").equals(hasRead ? "1" : "2")) {
                data.add(Rows.person(m));
            }
        }
        return Rows.obj("read_count", read, "unread_count", unread, "data", data);
    }

    /** The members (follow_ids) the member follows at the level, in place of the earlier ones. */
    private Object follow(Call c) throws ApiError {
        String member = c.memberId();
        String level = c.str("level");
        c.store.remove("log_follows", f -> Rows.text(f, "member_id").equals(member) && Rows.text(f, "level").equals(level));
        for (String id : Rows.ids(c.str("follow_ids"))) {
            c.store.insert("log_follows", Rows.obj("member_id", member, "follow_id", id, "level", level));
        }
        return null;
    }

    /** The member's choice of members (member_ids) kept in the table, in place of the earlier one. */
    private static Object choose(Call c, String table) throws ApiError {
        String member = c.memberId();
        c.store.remove(table, r -> Rows.text(r, "member_id").equals(member));
        c.store.insert(table, Rows.obj("member_id", member, "member_ids", c.str("member_ids")));
        return null;
    }

    // Approvals

    /** An approval of the form approve_id (a component of 1131), waiting for checker_ids. */
    private Object submitApproval(Call c) throws ApiError {
        c.require("checker_ids");
        JsonObject form = c.store.byId("approve_components", c.str("approve_id"));
        JsonObject approval = Rows.add(c, "approvals", "approve_id", "data", "checker_ids", "level", "show_record");
        approval.addProperty("title", form == null ? "审批" : Rows.text(form, "name"));
        approval.addProperty("status", "0");
        Rows.notify(c, APPROVAL_MESSAGES, Rows.ids(c.str("checker_ids")), "提交了审批：" + Rows.text(approval, "title"), approval);
        return Rows.text(approval, "id");
    }

    /**
     * The company's approvals: role 1 submitted by the member (or by member_id when sent), 2 waiting
     * for the member's check, else both; of a status and matching a keyword when asked.
     */
    private static List<JsonObject> approvalRows(Call c, String role, String status) throws ApiError {
        String member = c.memberId();
        String submitter = c.has("member_id") ? c.str("member_id") : member;
        return Rows.of(c, "approvals", a -> {
            boolean mine = Rows.text(a, "member_id").equals(submitter);
            boolean toCheck = !c.has("member_id") && Rows.in(Rows.text(a, "checker_ids"), member);
            return ("1".equals(role) ? mine : "2".equals(role) ? toCheck : mine || toCheck)
                    && (status.isEmpty() || Rows.text(a, "status").equals(status))
                    && Rows.matches(c, "keyword", a, "title", "member_name");
        });
    }

    private static Object approvals(Call c, String role, String status) throws ApiError {
        return Rows.page(c, approvalRows(c, role, status), "page", "limit", 1);
    }

    /** {approve_unread_count, count, data}: the count of approvals waiting for the member's check. */
    private Object approvalPage(Call c) throws ApiError {
        List<JsonObject> rows = approvalRows(c, c.str("type"), c.str("checkstatus"));
        String member = c.memberId();
        long unread = Rows.of(c, "approvals", a -> Rows.in(Rows.text(a, "checker_ids"), member)
                && "0".equals(Rows.text(a, "status"))).size();
        return Rows.obj("approve_unread_count", unread, "count", rows.size(), "data", Rows.page(c, rows, "page", "limit", 1));
    }

    // Votes

    /** A vote among member_in (everyone when empty); its options get ids and counts. */
    private Object createVote(Call c) throws ApiError {
        c.require("subject");
        JsonArray options = new JsonArray();
        JsonElement sent = c.json("options");
        for (JsonElement e : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            JsonObject option = e.getAsJsonObject().deepCopy();
            option.addProperty("id", String.valueOf(options.size() + 1));
            option.addProperty("num", 0);
            options.add(option);
        }
        if (options.size() < 2) {
            throw new ApiError(1102, "至少需要两个选项");
        }
        JsonObject vote = Rows.add(c, "votes", "subject", "member_in", "time_start", "time_end", "multi", "anonymous");
        vote.add("options", options);
        vote.addProperty("status", "1");
        Rows.notify(c, VOTE_MESSAGES, Rows.ids(c.str("member_in")), "发起了投票：" + c.str("subject"), vote);
        return Rows.text(vote, "id");
    }

    private static boolean voted(Call c, JsonObject vote) throws ApiError {
        return Rows.in(Rows.text(vote, "voters"), c.memberId());
    }

    /** The company's votes the member takes part in, each with is_voted. */
    private static List<JsonObject> votes(Call c, Test filter) throws ApiError {
        String member = c.memberId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : Rows.of(c, "votes", v -> Rows.text(v, "member_in").isEmpty()
                || Rows.in(Rows.text(v, "member_in"), member) || Rows.text(v, "member_id").equals(member))) {
            if (filter.test(v)) {
                JsonObject row = v.deepCopy();
                row.addProperty("is_voted", voted(c, v) ? 1 : 0);
                out.add(row);
            }
        }
        return out;
    }

    private Object vote(Call c) throws ApiError {
        JsonObject vote = Rows.get(c, "votes", "id").deepCopy();
        vote.addProperty("is_voted", voted(c, vote) ? 1 : 0);
        vote.addProperty("total", Rows.ids(Rows.text(vote, "voters")).size());
        return vote;
    }

    /** option_ids of the vote subject_id: once a member, one option unless multi is 1. */
    private Object castVote(Call c) throws ApiError {
        JsonObject vote = Rows.get(c, "votes", "subject_id");
        Collection<String> chosen = Rows.ids(c.require("option_ids"));
        if (voted(c, vote)) {
            throw new ApiError(Rows.FORBIDDEN, "您已投过票");
        }
        if (!"1".equals(Rows.text(vote, "status")) || chosen.size() > 1 && !"1".equals(Rows.text(vote, "multi"))) {
            throw new ApiError(Rows.FORBIDDEN, "此单您无权操作");
        }
        for (JsonElement e : vote.getAsJsonArray("options")) {
            JsonObject option = e.getAsJsonObject();
            if (chosen.contains(Rows.text(option, "id"))) {
                option.addProperty("num", Rows.number(option, "num") + 1);
            }
        }
        vote.addProperty("voters", Rows.text(vote, "voters") + "," + c.memberId());
        return null;
    }

    /** {vote_unread_count, data}: by the creator member_id and a subject keyword when sent. */
    private Object voteList(Call c) throws ApiError {
        List<JsonObject> rows = votes(c, v -> (!c.has("member_id") || Rows.text(v, "member_id").equals(c.str("member_id")))
                && Rows.matches(c, "subject", v, "subject"));
        long unread = votes(c, v -> !voted(c, v) && "1".equals(Rows.text(v, "status"))).size();
        return Rows.obj("vote_unread_count", unread, "data", Rows.page(c, rows, "page", "limit", 1));
    }

    /** The members the member chose with 1070, else the whole company. */
    private Object voteMembers(Call c) throws ApiError {
        Collection<String> chosen = Rows.ids(Rows.text(c.store.find("vote_members", "member_id", c.memberId()), "member_ids"));
        JsonArray out = new JsonArray();
        Rows.members(c).stream().filter(m -> chosen.isEmpty() || chosen.contains(Rows.text(m, "member_id")))
                .forEach(m -> out.add(Rows.person(m)));
        return out;
    }

    /** The names of the park's companies (the owners). */
    private Object owners(Call c) {
        JsonArray out = new JsonArray();
        c.store.table("companies").forEach(co -> out.add(Rows.text(co, "company_name")));
        return out;
    }

    // Departments and staff

    private Object addDepartment(Call c) throws ApiError {
        String title = c.require("title");
        JsonObject department = Rows.add(c, "departments", "title", "parent_id", "charger_id");
        memberLog(c, 2, "添加部门" + title);
        return Rows.text(department, "id");
    }

    /** A member of the staff, the registered member of that phone when there is one. */
    private Object addStaff(Call c) throws ApiError {
        String phone = c.require("phone");
        JsonObject staff = Rows.add(c, "staff", "phone", "name", "department_id", "join_type");
        staff.addProperty("staff_id", Rows.text(c.store.find("members", "mobile", phone), "member_id"));
        memberLog(c, 1, "添加员工" + c.str("name"));
        return Rows.text(staff, "id");
    }

    private static void memberLog(Call c, int model, String content) throws ApiError {
        JsonObject log = Rows.add(c, "member_logs");
        log.addProperty("content", content);
        log.addProperty("model", model);
    }

    /** The company's departments, each with its staff as members {id (the member's), name, nickname}. */
    private Object departments(Call c) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonObject d : Rows.of(c, "departments", d -> true)) {
            JsonArray members = new JsonArray();
            Rows.of(c, "staff", s -> Rows.text(s, "department_id").equals(Rows.text(d, "id"))).forEach(s ->
                    members.add(Rows.obj("id", Rows.text(s, "staff_id"), "name", Rows.text(s, "name"), "nickname", Rows.text(s, "phone"))));
            JsonObject row = d.deepCopy();
            row.add("members", members);
            out.add(row);
        }
        return out;
    }
}
