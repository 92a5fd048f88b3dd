package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Members' posts ("moments", each with a content_type: 1 ordinary, 3 video, 4 policy, 5
 * investment, 6 merchant rent) and the hot lists made from them, a post's comments ("moment_replays")
 * and each member's likes of them ("replay_likes"), follows, the moment settings, messages, stopping a
 * store's service and the order of a member's devices. Lists page from 0.
 */
public class MomentRoutes implements Route.Group {

    static final String RENT = "6";

    @Override
    public void register(StubServer server) {
        server.on("Home/Member/all_hot_member_rm", c -> hotPosts(c, false));
        server.on("City/Nearby/all_hot_member_rm", c -> control(c, hotPosts(c, false)));
        server.on("City/Nearby/hot_member_rm", c -> control(c, hotPosts(c, true)));
        server.on("Home/Member/all_hot_member", c -> hotMembers(c, false));
        server.on("City/Nearby/all_hot_member", c -> hotMembers(c, false));
        server.on("City/Nearby/hot_member", c -> hotMembers(c, true));
        server.on("City/Nearby/get_rm_list", this::recommended);
        server.on("Communication/Moments/myFollowMoments", this::followMoments);
        server.on("Communication/Moments/member_momentsList", this::memberMoments);
        server.on("Home/Member/momentDetail_new", this::detail);
        server.on("Communication/Moments/addReplayLikes", c -> replayLike(c, true));
        server.on("Communication/Moments/removeReplayLikes", c -> replayLike(c, false));
        server.on("Communication/Index/member_momentSet", this::settings);
        server.on("Communication/Moments/removeMoments", c -> remove(c, false));
        server.on("City/Nearby/getNewsList", this::rentList);
        server.on("City/Nearby/delNews", c -> remove(c, true));
        server.on("index.php?act=message&op=messageList", this::messages);
        server.on("index.php?act=message&op=store_message", this::leaveMessage);
        server.on("index.php?act=my&op=lockService", this::lockService);
        server.on("YSY/MemberLapp/Device_set_sort", this::deviceSort);
    }

    /** The member the key names, or null when logged out. */
    static JsonObject viewer(Call call) {
        return call.store.memberByKey(call.has("key") ? call.str("key") : call.str("token"));
    }

    /** 1 when the member may delete anybody's post (a company admin). */
    static int delContorl(JsonObject viewer) {
        return viewer != null && "1".equals(Store.text(viewer, "is_power")) ? 1 : 0;
    }

    static long number(JsonObject row, String field) {
        try {
            return Long.parseLong(Store.text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A post as the lists give it: its author's name and picture, its time as a date. */
    static JsonObject post(Store store, JsonObject row) {
        JsonObject out = row.deepCopy();
        JsonObject author = store.find("members", "member_id", Store.text(row, "member_id"));
        out.addProperty("mid", Store.text(row, "id"));
        out.addProperty("nickname", Store.text(author, "nickname"));
        out.addProperty("avatar", Store.text(author, "avatar"));
        out.addProperty("add_time_format", new SimpleDateFormat("yyyy-MM-dd").format(new Date(number(row, "add_time") * 1000)));
        return out;
    }

    static JsonArray page(Store store, List<JsonObject> rows, Comparator<JsonObject> order, int page, int size) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(order);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, page * size); i < sorted.size() && i < (page + 1) * size; i++) {
            out.add(post(store, sorted.get(i)));
        }
        return out;
    }

    static final Comparator<JsonObject> NEWEST = Comparator.comparingLong((JsonObject r) -> number(r, "id")).reversed();
    static final Comparator<JsonObject> HOTTEST = Comparator.comparingLong((JsonObject r) -> number(r, "likes_count")).reversed().thenComparing(NEWEST);

    static List<JsonObject> posts(Store store, Predicate<JsonObject> filter) {
        return store.where("moments", r -> !RENT.equals(Store.text(r, "content_type")) && filter.test(r));
    }

    /** Members of the viewer's city only when local. */
    private static Predicate<JsonObject> byAuthor(Call call, boolean local) throws ApiError {
        if (!local) {
            return r -> true;
        }
        String city = Store.text(call.member(), "usercity");
        return r -> city.equals(Store.text(call.store.find("members", "member_id", Store.text(r, "member_id")), "usercity"));
    }

    private JsonArray hotPosts(Call call, boolean local) throws ApiError {
        return page(call.store, posts(call.store, byAuthor(call, local)), HOTTEST,
                call.integer("pagenum", 0), call.integer("pagesize", 10));
    }

    private static JsonObject control(Call call, JsonArray data) {
        JsonObject out = new JsonObject();
        out.addProperty("del_contorl", delContorl(viewer(call)));
        out.add("data", data);
        return out;
    }

    /** Members with posts, by the likes their posts got, then by how many they wrote. */
    private Object hotMembers(Call call, boolean local) throws ApiError {
        Map<String, long[]> scores = new HashMap<>();
        for (JsonObject post : posts(call.store, byAuthor(call, local))) {
            long[] score = scores.computeIfAbsent(Store.text(post, "member_id"), k -> new long[2]);
            score[0] += number(post, "likes_count");
            score[1]++;
        }
        List<String> ids = scores.keySet().stream().sorted(Comparator.comparingLong((String id) -> -scores.get(id)[0])
                .thenComparingLong(id -> -scores.get(id)[1])).collect(Collectors.toList());
        int page = call.integer("pagenum", 0), size = call.integer("pagesize", 10);
        JsonArray out = new JsonArray();
        for (int i = page * size; i < ids.size() && i < (page + 1) * size; i++) {
            JsonObject member = call.store.find("members", "member_id", ids.get(i));
            JsonObject hot = new JsonObject();
            hot.addProperty("member_id", ids.get(i));
            hot.addProperty("nickname", Store.text(member, "nickname"));
            hot.addProperty("avatar", Store.text(member, "avatar"));
            out.add(hot);
        }
        return out;
    }

    /** The newest posts of one kind. */
    private Object recommended(Call call) throws ApiError {
        String type = call.require("content_type");
        return control(call, page(call.store, call.store.where("moments", r -> type.equals(Store.text(r, "content_type"))),
                NEWEST, call.integer("pagenum", 0), call.integer("pagesize", 10)));
    }

    private static Set<String> followed(Store store, String memberId) {
        return store.where("follows", r -> memberId.equals(Store.text(r, "member_id"))).stream()
                .map(r -> Store.text(r, "follow_id")).collect(Collectors.toCollection(HashSet::new));
    }

    /** The posts of the members the caller follows; the older reply form is an object. */
    private Object followMoments(Call call) throws ApiError {
        Set<String> followed = followed(call.store, call.memberId());
        List<JsonObject> rows = posts(call.store, r -> followed.contains(Store.text(r, "member_id")));
        JsonArray page = page(call.store, rows, NEWEST, call.integer("pagenum", 0), call.integer("pagesize", 10));
        if ("1".equals(call.str("new"))) {
            return page;
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", rows.size());
        out.add("list", page);
        return out;
    }

    /**
     * One member's posts (content_type 0: all kinds). Others see them when the member keeps them
     * open, or, as the owner's friends, when the owner opens them to friends.
     */
    private Object memberMoments(Call call) throws ApiError {
        String viewerId = call.memberId();
        String ownerId = call.require("member_id");
        JsonObject owner = call.store.find("members", "member_id", ownerId);
        if (owner == null) {
            throw new ApiError(11600, "会员不存在");
        }
        boolean visible = viewerId.equals(ownerId) || !"0".equals(Store.text(owner, "moment_my_open"))
                || (!"0".equals(Store.text(owner, "moment_friend_open")) && !call.store.where("friends",
                r -> ownerId.equals(Store.text(r, "member_id")) && viewerId.equals(Store.text(r, "friend_id"))).isEmpty());
        if (!visible) {
            throw new ApiError(11601, "对方未公开动态");
        }
        int type = call.integer("content_type", 0);
        List<JsonObject> rows = call.store.where("moments", r -> ownerId.equals(Store.text(r, "member_id"))
                && (type == 0 || String.valueOf(type).equals(Store.text(r, "content_type"))));
        boolean paged = call.integer("is_page", 0) == 1;
        JsonObject out = new JsonObject();
        out.addProperty("count", rows.size());
        out.add("data", page(call.store, rows, NEWEST, paged ? call.integer("pagenum", 0) : 0,
                paged ? call.integer("pagesize", 10) : Math.max(1, rows.size())));
        return out;
    }

    private static JsonObject moment(Call call, String id) throws ApiError {
        JsonObject row = call.store.byId("moments", id);
        if (row == null) {
            throw new ApiError(11600, "内容不存在");
        }
        return row;
    }

    /** A post with its pictures and its comments, oldest first; replay_liked 1 where the caller liked one. */
    private Object detail(Call call) throws ApiError {
        JsonObject out = post(call.store, moment(call, call.require("mid")));
        if (!out.has("images")) {
            out.add("images", new JsonArray());
        }
        String viewerId = Store.text(viewer(call), "member_id");
        JsonArray replays = new JsonArray();
        for (JsonObject row : call.store.where("moment_replays", r -> Store.text(r, "mid").equals(Store.text(out, "mid")))) {
            JsonObject replay = row.deepCopy();
            JsonObject author = call.store.find("members", "member_id", Store.text(row, "member_id"));
            replay.addProperty("nickname", Store.text(author, "nickname"));
            replay.addProperty("avatar", Store.text(author, "avatar"));
            replay.addProperty("to_nickname", Store.text(call.store.find("members", "member_id", Store.text(row, "to_member_id")), "nickname"));
            List<JsonObject> likes = call.store.where("replay_likes", r -> Store.text(r, "replay_id").equals(Store.text(row, "id")));
            replay.addProperty("replay_like_count", likes.size());
            replay.addProperty("replay_liked", likes.stream().anyMatch(r -> Store.text(r, "member_id").equals(viewerId)) ? 1 : 0);
            replays.add(replay);
        }
        out.add("replay_list", replays);
        return out;
    }

    /** The caller likes a comment (once) or takes the like back. */
    private Object replayLike(Call call, boolean like) throws ApiError {
        String memberId = call.memberId();
        String replayId = call.require("replay_id");
        if (call.store.byId("moment_replays", replayId) == null) {
            throw new ApiError(11600, "评论不存在");
        }
        Predicate<JsonObject> mine = r -> replayId.equals(Store.text(r, "replay_id")) && memberId.equals(Store.text(r, "member_id"));
        call.store.remove("replay_likes", mine);
        if (like) {
            JsonObject row = new JsonObject();
            row.addProperty("replay_id", replayId);
            row.addProperty("member_id", memberId);
            call.store.insert("replay_likes", row);
        }
        return null;
    }

    /** Who sees the caller's posts: everybody (moment_my_open) and friends (moment_friend_open). */
    private Object settings(Call call) throws ApiError {
        JsonObject member = call.member();
        if (!Store.text(member, "member_id").equals(call.require("member_id"))) {
            throw new ApiError(11601, "只能设置自己的动态");
        }
        JsonObject out = new JsonObject();
        for (String field : new String[]{"moment_my_open", "moment_friend_open"}) {
            if (call.has(field)) {
                member.addProperty(field, call.str(field));
            }
            out.addProperty(field, Store.text(member, field).isEmpty() ? "1" : Store.text(member, field));
        }
        return out;
    }

    /** Deletes a post (rent: a rent post); its author or a company admin may. */
    private Object remove(Call call, boolean rent) throws ApiError {
        JsonObject member = call.member();
        JsonObject row = moment(call, call.require(rent ? "id" : "mid"));
        if (rent != RENT.equals(Store.text(row, "content_type"))) {
            throw new ApiError(11600, "内容不存在");
        }
        if (!Store.text(row, "member_id").equals(Store.text(member, "member_id")) && delContorl(member) == 0) {
            throw new ApiError(11601, "无权删除");
        }
        call.store.remove("moments", r -> r == row);
        return null;
    }

    /** Rent posts, newest first, by keywords in the text and by city. */
    private Object rentList(Call call) {
        String keywords = call.str("keywords"), city = call.str("city_id");
        List<JsonObject> rows = call.store.where("moments", r -> RENT.equals(Store.text(r, "content_type"))
                && Store.text(r, "content").contains(keywords) && (city.isEmpty() || city.equals(Store.text(r, "city_id"))));
        return control(call, page(call.store, rows, NEWEST, call.integer("page", 0), call.integer("pagesize", 10)));
    }

    /** Messages, newest first: to one member (id) and before a time when asked. */
    private Object messages(Call call) {
        String to = call.str("id");
        long before = call.has("time") ? Long.parseLong(call.str("time")) : Long.MAX_VALUE;
        List<JsonObject> rows = call.store.where("messages", r -> (to.isEmpty() || to.equals(Store.text(r, "member_id")))
                && number(r, "add_time") < before);
        rows.sort(NEWEST);
        return Store.array(rows.subList(0, Math.min(rows.size(), call.integer("pageSize", 20))));
    }

    /** Leaves the caller's message for a member, or for a store's owner. */
    private Object leaveMessage(Call call) throws ApiError {
        JsonObject member = call.member();
        String to = call.str("member_id");
        if (to.isEmpty()) {
            to = Store.text(store(call), "member_id");
        }
        JsonObject message = new JsonObject();
        message.addProperty("from_member_id", Store.text(member, "member_id"));
        message.addProperty("from_member_name", Store.text(member, "nickname"));
        message.addProperty("member_id", to);
        message.addProperty("store_id", call.str("store_id"));
        message.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        call.store.insert("messages", message);
        return null;
    }

    private static JsonObject store(Call call) throws ApiError {
        JsonObject store = call.store.find("stores", "store_id", call.require("store_id"));
        if (store == null) {
            throw new ApiError(11600, "店铺不存在");
        }
        return store;
    }

    /** Stops the caller's own store: it leaves the nearby lists. */
    private Object lockService(Call call) throws ApiError {
        JsonObject store = store(call);
        if (!Store.text(store, "member_id").equals(call.memberId())) {
            throw new ApiError(11601, "无权操作该店铺");
        }
        store.addProperty("store_state", "0");
        return null;
    }

    private Object deviceSort(Call call) throws ApiError {
        String memberId = call.memberId();
        String serial = call.require("deviceserial");
        int sort = Integer.parseInt(call.require("sort"));
        List<JsonObject> devices = call.store.where("devices", r -> serial.equals(Store.text(r, "deviceserial"))
                && memberId.equals(Store.text(r, "member_id")));
        if (devices.isEmpty()) {
            throw new ApiError(11600, "设备不存在");
        }
        devices.get(0).addProperty("sort", sort);
        return null;
    }
}
