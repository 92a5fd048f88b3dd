/*
 * Sends requests to the backend and hands the replies to subclasses. Each do... method builds a
 * path and body. Then send or upload takes the next queued request code on the calling thread, and
 * exchange runs on a shared thread pool: it opens the connection, reads the reply, unwraps the
 * envelope and posts onResponse or onFailure to the main looper. The request-code queue is the
 * only state shared across calls of one instance, so a code must be queued with addRequestCode
 * before the call it belongs to. The static parse and parseList turn the delivered data text into
 * beans.
 */
package com.app.zsha.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.zsha.app.App;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.config.AppUrls;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of every request class. A request goes to the backend off the main thread; the reply comes
 * back on the main thread. Every reply is the envelope {"code": 200, "msg": "...", "data": ...}:
 * code 200 hands the data (as JSON text, or the plain value of a string or number, "" when there
 * is none) to onResponse; any other code hands msg and code to onFailure.
 */
public abstract class HttpBiz {

    /**
     * The envelope code that counts as success; any other code goes to onFailure, including the -1
     * given when "code" is missing.
     */
    public static final int SUCCESS = 200;

    /**
     * Opens every multipart part in upload; the body ends with "--" + this + "--".
     */
    private static final String BOUNDARY = "----HttpBizBoundary";

    /**
     * One cached pool serves all instances: threads are made as needed and reused, so several
     * requests run at once and their replies can come back in any order, which is why each reply
     * carries its request code.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * FIFO of codes waiting for this instance's next requests; guarded by its own monitor so calls
     * from different threads see one order.
     */
    private final LinkedList<Integer> requestCodes = new LinkedList<>();

    /**
     * Runs on the main thread with the envelope's data as text.
     */
    public abstract void onResponse(String response, int requestCode);

    /**
     * Runs on the main thread; responseCode is the envelope code, the HTTP status for an empty
     * non-200 reply, -1 for an I/O or upload failure, or 1090 when the reply is not JSON.
     */
    public abstract void onFailure(String msg, int responseCode, int requestCode);

    /**
     * The next request carries this code back to onResponse / onFailure.
     */
    protected void addRequestCode(int requestCode) {
        synchronized (requestCodes) {
            requestCodes.add(requestCode);
        }
    }

    private int nextRequestCode() {
        synchronized (requestCodes) {
            // An empty queue gives 0, so a request made without addRequestCode reports code 0.
            // Codes leave in the order they were added: adding 3 then 5 and making two requests
            // tags them 3 and 5.
            return requestCodes.isEmpty() ? 0 : requestCodes.removeFirst();
        }
    }

    /**
     * An "index.php?act=..&op=.." route or a slash path, relative to the base URL.
     */
    protected void doPost(String path, JSONObject body) {
        post(path, body);
    }

    /**
     * Takes the same route as doPost.
     */
    protected void doOInPost(String path, JSONObject body) {
        post(path, body);
    }

    /**
     * An OA call by its numeric code: oa/v1.0/&lt;code&gt;.
     */
    protected void doOAPost(String code, JSONObject body) {
        // E.g. code "1001" posts to oa/v1.0/1001 under the base URL.
        post("oa/v1.0/" + code, body);
    }

    /**
     * Fills the {placeholders} of the template with the arguments, in order.
     */
    protected void doGet(String template, Object... args) {
        // Each argument replaces the first remaining {...} pair: "task/{id}/page/{n}" with 7 and 2
        // gives "task/7/page/2". Extra arguments are ignored once no pair is left, and
        // placeholders without an argument stay in the path.
        String path = template;
        for (Object arg : args) {
            int start = path.indexOf('{');
            int end = path.indexOf('}', start);
            if (start < 0 || end < 0) {
                break;
            }
            path = path.substring(0, start) + arg + path.substring(end + 1);
        }
        // A GET sends no body, so exchange sets no content type.
        send(path, "GET", null, null);
    }

    /**
     * Uploads local files as "&lt;type&gt;[]" parts (type "pic" or "file").
     */
    protected void doOinUpload(String path, List<String> localPaths, String type) {
        doOinUpload(path, localPaths, type, null, null);
    }

    /**
     * company_id and member_id are added only when given; the key field comes from the stored
     * login.
     */
    protected void doOinUpload(String path, List<String> localPaths, String type, String companyId, String userId) {
        JSONObject fields = new JSONObject();
        try {
            fields.put("key", DaoSharedPreferences.getInstance().getKey());
            fields.put("type", type);
            if (companyId != null) {
                fields.put("company_id", companyId);
            }
            if (userId != null) {
                fields.put("member_id", userId);
            }
        } catch (JSONException e) {
            // not reached: the names are plain strings
        }
        // Every file goes out under the same part name, e.g. "pic[]" for type "pic".
        upload(path, fields, type + "[]", localPaths);
    }

    /**
     * Uploads the member's head picture as the part "field".
     */
    protected void doHeadUpload(String path, List<String> images, String field) {
        JSONObject fields = new JSONObject();
        try {
            fields.put("key", DaoSharedPreferences.getInstance().getKey());
        } catch (JSONException e) {
            // not reached
        }
        // Unlike doOinUpload, this sends only the key field and uses the part name as given.
        upload(path, fields, field, images);
    }

    protected String getCurrentTokenCode() {
        return DaoSharedPreferences.getInstance().getTokenCode();
    }

    protected String getCurrentTokenInfo() {
        return DaoSharedPreferences.getInstance().getToken();
    }

    /**
     * Asks the open screens to show or hide their loading state (the 0x9000 broadcast).
     */
    protected void isShowLoading(boolean show) {
        App app = App.getInstance();
        Intent intent = new Intent(app.getPackageName() + ".broadcast");
        intent.putExtra("intent", 0x9000);
        intent.putExtra("state", show);
        app.sendBroadcast(intent);
    }

    public static <T> T parse(String json, Class<T> cls) {
        // Null, empty or blank text gives null before Gson is asked.
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(json.trim())) {
            return null;
        }
        return new Gson().fromJson(json, cls);
    }

    /**
     * A list from a JSON array; an empty list for anything that is not one ("", "{}").
     */
    public static <T> List<T> parseList(String json, Type type) {
        // The check is made after trimming, so " [1]" parses, while "{}" or "" gives a new empty
        // list.
        if (json == null || !json.trim().startsWith("[")) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, type);
    }

    private void post(String path, JSONObject body) {
        // A null body is sent as "{}", so every POST carries a JSON body.
        send(path, "POST", "application/json; charset=utf-8", (body == null ? new JSONObject() : body).toString().getBytes());
    }

    private void upload(String path, JSONObject fields, String partName, List<String> files) {
        // The code is taken now, on the caller's thread, so it follows the order of addRequestCode
        // even though the work runs later on the pool.
        final int requestCode = nextRequestCode();
        EXECUTOR.execute(() -> {
            try {
                // The whole multipart body is built in memory before anything is sent: form fields
                // first, then one part per file, then the closing boundary.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                JSONArray names = fields.names();
                for (int i = 0; names != null && i < names.length(); i++) {
                    String name = names.getString(i);
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                            + fields.getString(name) + "\r\n").getBytes("UTF-8"));
                }
                for (String file : files) {
                    File f = new File(file);
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + partName
                            + "\"; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    try (InputStream in = new FileInputStream(f)) {
                        copy(in, out);
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
                exchange(path, "POST", "multipart/form-data; boundary=" + BOUNDARY, out.toByteArray(), requestCode);
            } catch (IOException | JSONException e) {
                // If a file can't be read or a field can't be written, the whole upload fails with
                // code -1 and nothing is sent.
                deliverFailure("上传失败", -1, requestCode);
            }
        });
    }

    private void send(final String path, final String method, final String contentType, final byte[] body) {
        // As in upload, the code is bound before the pool runs exchange.
        final int requestCode = nextRequestCode();
        EXECUTOR.execute(() -> exchange(path, method, contentType, body, requestCode));
    }

    private void exchange(String path, String method, String contentType, byte[] body, int requestCode) {
        String text;
        try {
            // Joins base and path with exactly one slash: a base ending ".../api" and a path
            // "/user" or "user" both give ".../api/user".
            String base = AppUrls.BASE_URL.endsWith("/") ? AppUrls.BASE_URL : AppUrls.BASE_URL + "/";
            HttpURLConnection connection = (HttpURLConnection) new URL(base + (path.startsWith("/") ? path.substring(1) : path)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // A status of 400 or more reads the error stream, which may be null; the body then
            // stays empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    copy(stream, out);
                }
            }
            text = out.toString("UTF-8");
            // A non-200 status with an empty body fails with the HTTP status as code. A non-200
            // reply that has a body is still read as an envelope, so its own code and msg decide
            // the outcome.
            if (status != HttpURLConnection.HTTP_OK && text.isEmpty()) {
                deliverFailure("网络请求失败(" + status + ")", status, requestCode);
                return;
            }
        } catch (IOException e) {
            deliverFailure("网络请求失败", -1, requestCode);
            return;
        }
        try {
            JSONObject envelope = new JSONObject(text);
            // A missing code becomes -1 and fails with the envelope's msg, or "" when msg is
            // absent.
            int code = envelope.optInt("code", -1);
            if (code != SUCCESS) {
                deliverFailure(envelope.optString("msg"), code, requestCode);
                return;
            }
            Object data = envelope.opt("data");
            // An object or array arrives as JSON text, a string as its plain value and a number as
            // its decimal text; JSON null or a missing data gives "".
            final String response = data == null || data == JSONObject.NULL ? "" : data.toString();
            new Handler(Looper.getMainLooper()).post(() -> onResponse(response, requestCode));
        } catch (JSONException e) {
            // A reply that is not a JSON object fails with code 1090.
            deliverFailure("数据解析失败", 1090, requestCode);
        }
    }

    private void deliverFailure(final String msg, final int code, final int requestCode) {
        // Failures are posted to the main looper like onResponse, so subclasses may touch views in
        // either callback.
        new Handler(Looper.getMainLooper()).post(() -> onFailure(msg, code, requestCode));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Copies until read returns no bytes; the callers close the streams.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
