/*
 * Serves login by looking up the member by member_name in the store's members and comparing the
 * stored password as plain text. On a match it returns the member's row without the password, plus
 * a "key" and a "token" from two separate newSession calls for that member_id.
 */
package stubserver;

import com.google.gson.JsonObject;

/**
 * Logging in: members and their passwords come from the data file's "members".
 */
public class AccountRoutes implements Route.Group {

    @Override
    public void register(StubServer server) {
        server.on("index.php?act=login&op=index", this::login);
    }

    private Object login(Call call) throws ApiError {
        String name = call.require("member_name");
        String password = call.require("password");
        JsonObject member = call.store.find("members", "member_name", name);
        // An unknown name and a wrong password give the same 1024 refusal.
        if (member == null || !Store.text(member, "password").equals(password)) {
            throw new ApiError(1024, "用户名或密码错误");
        }
        // The reply is a deep copy, so removing "password" from it leaves the row that was found
        // untouched.
        JsonObject reply = member.deepCopy();
        reply.remove("password");
        reply.addProperty("key", call.store.newSession(Store.text(member, "member_id")));
        reply.addProperty("token", call.store.newSession(Store.text(member, "member_id")));
        return reply;
    }
}
