package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Uploads: each file is kept and served back under uploads/; the reply names where.
 */
public class FileRoutes implements Route.Group {

    @Override
    public void register(StubServer server) {
        server.on("Oa/OaPhoto/uploadPhotos", this::photos);
        server.on("Oa/OaAttach/uploadAttachs", this::attachments);
        server.on("Member/Account/updateAvatar", this::avatar);
    }

    static String save(Call call, Call.Upload file) {
        return call.baseUrl + "uploads/" + call.store.saveFile(file.name, file.bytes);
    }

    private static void requireFiles(Call call) throws ApiError {
        if (call.files.isEmpty()) {
            throw new ApiError(11498, "文件不存在");
        }
    }

    /** [{id, img}] */
    private Object photos(Call call) throws ApiError {
        call.member();
        requireFiles(call);
        JsonArray out = new JsonArray();
        for (Call.Upload file : call.files) {
            JsonObject photo = new JsonObject();
            photo.addProperty("img", save(call, file));
            out.add(call.store.insert("photos", photo));
        }
        return out;
    }

    /**
     * [{name, url, size}]; each file is also kept as one of the member's files ("member_files"),
     * filed with the company the upload names, if any.
     */
    private Object attachments(Call call) throws ApiError {
        call.member();
        requireFiles(call);
        JsonArray out = new JsonArray();
        for (Call.Upload file : call.files) {
            JsonObject annex = new JsonObject();
            annex.addProperty("name", file.name);
            annex.addProperty("url", save(call, file));
            annex.addProperty("size", String.valueOf(file.bytes.length));
            out.add(annex);
            JsonObject kept = annex.deepCopy();
            kept.addProperty("member_id", call.memberId());
            kept.addProperty("company_id", call.str("company_id"));
            kept.addProperty("time", System.currentTimeMillis() / 1000);
            call.store.insert("member_files", kept);
        }
        return out;
    }

    /** {avatar}: the member's new head picture. */
    private Object avatar(Call call) throws ApiError {
        JsonObject member = call.member();
        requireFiles(call);
        String url = save(call, call.files.get(0));
        member.addProperty("avatar", url);
        JsonObject out = new JsonObject();
        out.addProperty("avatar", url);
        return out;
    }
}
