/*
 * Registers the contact and member routes. Every handler except the company-category list first
 * resolves the caller through call.member() or call.memberId(), so a missing or unknown key/token
 * is refused with 1051. Handlers read rows with the store's find, where and byId and answer with a
 * JsonObject, JsonArray or count, or with null for a bare success. The edits set fields on the row
 * they found and make no further store call. Refusals use the codes 10001 to 10005 and 11498,
 * besides 1102 from require.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Contacts and the member's own data: friends ("friends": member_id, friend_id) and waiting friend
 * requests ("friend_applies": member_id asks friend_id, status "0"), business cards ("memcards"),
 * the member's page, real head picture, nickname and gender, the member's stores ("stores"),
 * company categories ("company_classes") and creating a company, which makes the member its
 * creator.
 */
public class ContactsRoutes implements Route.Group {

    @Override
    public void register(StubServer server) {
        server.on("Communication/Friends/friendList", this::friendList);
        server.on("Communication/Friends/newFriendCount", this::newFriendCount);
        server.on("Member/Member/memcardInfo", this::cardInfo);
        server.on("Member/Member/createMemcard", this::createCard);
        server.on("Member/Member/editMemcard", this::editCard);
        server.on("index.php?act=my&op=index", this::myIndex);
        server.on("Member/Account/updateRealAvatar", this::realAvatar);
        server.on("Member/Account/updateNickname", call -> update(call, "nickname"));
        server.on("Member/Account/updateGender", call -> update(call, "gender"));
        // This route needs no login and returns the whole company_classes table as an array.
        server.on("Company/MyStore/companyClass", call -> Store.array(call.store.table("company_classes")));
        server.on("Company/MyStore/createCompany", this::createCompany);
        server.on("index.php?act=my&op=storeList", this::storeList);
    }

    /** The member's friends, each as the member's public data. */
    private Object friendList(Call call) throws ApiError {
        String me = call.memberId();
        // A link counts only from its member_id side, so a row (A, B) lists B among A's friends
        // but not A among B's.
        List<JsonObject> links = call.store.where("friends", f -> Store.text(f, "member_id").equals(me));
        JsonArray out = new JsonArray();
        for (JsonObject link : links) {
            JsonObject member = call.store.find("members", "member_id", Store.text(link, "friend_id"));
            // Links to a member_id with no row in members are skipped without a refusal.
            if (member != null) {
                JsonObject friend = new JsonObject();
                // Only these public fields are copied, so the password and any other member field
                // stay out of the list.
                for (String field : new String[]{"member_id", "member_name", "name", "nickname", "avatar", "auth"}) {
                    friend.addProperty(field, Store.text(member, field));
                }
                // These two flags belong to the friend link, not to the member.
                friend.addProperty("is_auth_look", Store.text(link, "is_auth_look"));
                friend.addProperty("friend_to_realname", Store.text(link, "friend_to_realname"));
                out.add(friend);
            }
        }
        return out;
    }

    private Object newFriendCount(Call call) throws ApiError {
        String me = call.memberId();
        // Counts requests sent to the caller that are still waiting. For example, two rows with
        // friend_id = me and status "0" and "1" give 1.
        return call.store.where("friend_applies",
                a -> Store.text(a, "friend_id").equals(me) && Store.text(a, "status").equals("0")).size();
    }

    /** A member's card: the saved card (flag 1) or none (flag 0), the member and the company. */
    private Object cardInfo(Call call) throws ApiError {
        // This call only checks that the caller is logged in. Any logged-in member may read any
        // member's card.
        call.member();
        String memberId = call.require("member_id");
        JsonObject member = call.store.find("members", "member_id", memberId);
        if (member == null) {
            throw new ApiError(10001, "用户不存在");
        }
        JsonObject card = call.store.find("memcards", "member_id", memberId);
        JsonObject company = call.store.find("companies", "company_id", Store.text(member, "company_id"));
        JsonObject out = new JsonObject();
        // With no saved card, both id and flag are 0, and the client tells the two cases apart by
        // flag.
        out.addProperty("id", card == null ? 0 : card.get("id").getAsLong());
        out.addProperty("flag", card == null ? 0 : 1);
        for (String field : new String[]{"name", "nickname", "avatar"}) {
            out.addProperty(field, Store.text(member, field));
        }
        for (String field : new String[]{"email", "description", "rc_description"}) {
            out.addProperty(field, Store.text(card, field));
        }
        // the QR codes hold these links; the stand-in draws no picture of them
        out.addProperty("qrcode", call.baseUrl + "card/" + memberId);
        // is_build_member is 1 only when the member's company_id matches a companies row. Only
        // then are the access link and company_info added; otherwise both keys are absent.
        out.addProperty("is_build_member", company == null ? 0 : 1);
        if (company != null) {
            out.addProperty("qr_building_access", call.baseUrl + "access/" + memberId);
            JsonObject info = new JsonObject();
            info.addProperty("name", Store.text(company, "company_name"));
            info.addProperty("job_name", Store.text(member, "job_name"));
            info.addProperty("address", Store.text(company, "address"));
            info.addProperty("logo", Store.text(company, "logo"));
            out.add("company_info", info);
        }
        return out;
    }

    private Object createCard(Call call) throws ApiError {
        String me = call.memberId();
        // Each member gets at most one card, and a second create is refused with 10002.
        if (call.store.find("memcards", "member_id", me) != null) {
            throw new ApiError(10002, "名片已存在");
        }
        JsonObject card = new JsonObject();
        card.addProperty("member_id", me);
        fillCard(call, card);
        call.store.insert("memcards", card);
        return null;
    }

    private Object editCard(Call call) throws ApiError {
        JsonObject card = call.store.byId("memcards", call.require("id"));
        // A card owned by another member gets the same 10003 as a missing id.
        if (card == null || !Store.text(card, "member_id").equals(call.memberId())) {
            throw new ApiError(10003, "名片不存在");
        }
        fillCard(call, card);
        return null;
    }

    /**
     * All three fields are overwritten, and one not sent becomes "" through str. An edit must
     * therefore resend every field it wants to keep.
     */
    private static void fillCard(Call call, JsonObject card) {
        for (String field : new String[]{"email", "description", "rc_description"}) {
            card.addProperty(field, call.str(field));
        }
    }

    /** The member's page; gender "0" (secret) until set. */
    private Object myIndex(Call call) throws ApiError {
        JsonObject member = call.member();
        JsonObject out = new JsonObject();
        out.addProperty("avatar", Store.text(member, "avatar"));
        out.addProperty("face_img", Store.text(member, "real_avatar"));
        // A stored gender is echoed as it is; a member without one reads as "0".
        out.addProperty("gender", member.has("gender") ? Store.text(member, "gender") : "0");
        out.addProperty("nickname", Store.text(member, "nickname"));
        out.addProperty("auth", Store.text(member, "auth"));
        return out;
    }

    /** Sets the member's field (nickname, gender "1" 男 / "2" 女) to the value sent. */
    private static Object update(Call call, String field) throws ApiError {
        JsonObject member = call.member();
        // require refuses a missing or empty value with 1102, so these fields cannot be cleared.
        // The value is not checked against "1" or "2".
        member.addProperty(field, call.require(field));
        return null;
    }

    private Object realAvatar(Call call) throws ApiError {
        JsonObject member = call.member();
        // Only the first uploaded file is used, whatever form field it came in.
        if (call.files.isEmpty()) {
            throw new ApiError(11498, "文件不存在");
        }
        String url = FileRoutes.save(call, call.files.get(0));
        member.addProperty("real_avatar", url);
        JsonObject out = new JsonObject();
        out.addProperty("real_avatar", url);
        return out;
    }

    private Object createCompany(Call call) throws ApiError {
        String me = call.memberId();
        String name = call.require("name");
        String classId = call.require("class_id");
        String address = call.require("address");
        // The checks run in order, so a duplicate name is refused with 10004 before the class is
        // looked at.
        if (call.store.find("companies", "company_name", name) != null) {
            throw new ApiError(10004, "公司名称已存在");
        }
        if (call.store.byId("company_classes", classId) == null) {
            throw new ApiError(10005, "类别不存在");
        }
        JsonObject company = new JsonObject();
        company.addProperty("company_name", name);
        company.addProperty("class_id", classId);
        company.addProperty("address", address);
        // The optional fields are stored as "" when they are not sent.
        company.addProperty("lat", call.str("lat"));
        company.addProperty("lng", call.str("lng"));
        company.addProperty("num", call.str("num"));
        company.addProperty("is_fee", call.str("is_fee"));
        company.addProperty("logo", "");
        // Only the company row records the creator. Nothing here changes the member's own
        // company_id.
        company.addProperty("member_id", me);
        call.store.insert("companies", company);
        // company_id is read back from the "id" the row carries after insert, so both keys hold
        // the same value.
        company.addProperty("company_id", Store.text(company, "id"));
        JsonObject out = new JsonObject();
        out.addProperty("company_id", Store.text(company, "id"));
        return out;
    }

    /** The member's stores ("stores" rows of the member), a page of 10 (pages from 0). */
    private Object storeList(Call call) throws ApiError {
        String me = call.memberId();
        JsonArray out = new JsonArray();
        for (JsonElement row : Store.page(call.store.where("stores", s -> Store.text(s, "member_id").equals(me)),
                call.integer("page", 0), 10, 0)) {
            JsonObject store = row.getAsJsonObject();
            // The reply renames the row's fields to the client's keys, for example store_name to
            // name and store_id to storeId.
            JsonObject shop = new JsonObject();
            shop.addProperty("name", Store.text(store, "store_name"));
            shop.addProperty("storeId", Store.text(store, "store_id"));
            shop.addProperty("logo", Store.text(store, "logo"));
            shop.addProperty("companyId", Store.text(store, "company_id"));
            shop.addProperty("address", Store.text(store, "address"));
            out.add(shop);
        }
        return out;
    }
}
