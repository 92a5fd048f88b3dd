package cn.jpush.android.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.JPushConfig;

public class JsonFileCache {
    static final String[] strings;
    private static final String tag;
    private static String endpoint;
    private static String appKey;
    private static String pathSuffix;
    private static final String fileKey;
    private static ExecutorService executor;
    public static JSONObject cache;
    private static Object lock;

    public static String setEndpoint(final String endpoint) {
        if (StringUtils.isEmpty(endpoint)) {
            Logger.warn();
            return "";
        }
        final String prefixed;
        if (!endpoint.startsWith(JsonFileCache.strings[41])) {
            prefixed = JsonFileCache.strings[41] + endpoint;
        }
        else {
            prefixed = endpoint;
        }
        final String full;
        if (prefixed.endsWith(JsonFileCache.pathSuffix)) {
            full = prefixed;
        }
        else {
            full = prefixed + JsonFileCache.pathSuffix;
        }
        JsonFileCache.endpoint = full;
        final StringBuilder sb = new StringBuilder(JsonFileCache.strings[42]);
        sb.append(JsonFileCache.endpoint);
        Logger.verbose();
        return full;
    }

    private static String getEndpoint() {
        if (StringUtils.isEmpty(JsonFileCache.endpoint)) {
            setEndpoint(JPushConfig.getReportHost());
        }
        return JsonFileCache.endpoint;
    }

    public static String createToken() {
        final long uid = JPushConfig.getUid();
        if (uid == 0L) {
            Logger.debug();
            return null;
        }
        final String md5Utf8 = PushUtils.md5Utf8(uid + PushUtils.md5Utf8(JPushConfig.getPassword()));
        if (StringUtils.isEmpty(md5Utf8)) {
            return null;
        }
        return uid + "" + md5Utf8;
    }

    public static String resolveEndpoint(final int mode) {
        try {
            InetAddress.getByName(JsonFileCache.strings[29]);
        }
        catch (Exception ex) {
            Logger.logException();
            return getEndpoint();
        }
        final StringBuilder sb = new StringBuilder(JsonFileCache.strings[28]);
        sb.append(JsonFileCache.strings[29]);
        sb.append(JsonFileCache.pathSuffix);
        return sb.toString();
    }

    public static String createSignedToken(final String s, final int mode) {
        if (StringUtils.isEmpty(s)) {
            Logger.debug();
            return null;
        }
        final String gzipEncode = gzipEncode(s);
        final long uid = JPushConfig.getUid();
        if (uid == 0L) {
            Logger.debug();
            return null;
        }
        final String md5Utf8 = PushUtils.md5Utf8(uid + PushUtils.md5Utf8(JPushConfig.getPassword()) + gzipEncode);
        if (StringUtils.isEmpty(md5Utf8)) {
            return null;
        }
        return uid + "" + md5Utf8;
    }

    // Walks the items from the newest one backwards and groups them into chunks of at most 20480 bytes,
    // stopping once the total passes 204800 bytes.
    private static ArrayList<JSONArray> splitIntoChunks(final JSONArray jsonArray, final int limit) {
        final ArrayList<JSONArray> list = new ArrayList<JSONArray>();
        JSONArray chunk = new JSONArray();
        if (jsonArray != null && jsonArray.length() > 0) {
            int total = 0;
            int chunkSize = 0;
            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                final JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    try {
                        final int length = item.toString().getBytes(JsonFileCache.strings[22]).length;
                        total += length;
                        if (total > 204800 && i > 1) {
                            if (i > 1) {
                                return list;
                            }
                            if (i == 1) {
                                chunk.put(item);
                                list.add(chunk);
                                return list;
                            }
                        }
                        chunkSize += length;
                        if (chunkSize <= 20480) {
                            chunk.put(item);
                        } else {
                            list.add(chunk);
                            chunk = new JSONArray();
                            chunk.put(item);
                            chunkSize = length;
                        }
                    } catch (UnsupportedEncodingException ex) {
                        ex.getMessage();
                        Logger.error();
                    }
                }
            }
            if (chunk.length() > 0) {
                list.add(chunk);
            }
        }
        return list;
    }

    public static JSONObject readCache(final Context context, final String s) {
        if (s == null || s.length() <= 0) {
            Logger.debug();
            return null;
        }
        final String fileName = getFileName(s);
        if (context == null) {
            final StringBuilder sb = new StringBuilder(JsonFileCache.strings[40]);
            sb.append(fileName);
            Logger.debug();
            return null;
        }
        FileInputStream fileInputStream = null;
        byte[] bytes;
        try {
            fileInputStream = context.openFileInput(s);
            bytes = new byte[fileInputStream.available()];
            fileInputStream.read(bytes);
        } catch (FileNotFoundException ex) {
            final StringBuilder sb = new StringBuilder(JsonFileCache.strings[16]);
            sb.append(fileName);
            sb.append(JsonFileCache.strings[38]);
            sb.append(ex.getMessage());
            Logger.debug();
            return null;
        } catch (IOException ex) {
            final StringBuilder sb = new StringBuilder(JsonFileCache.strings[39]);
            sb.append(fileName);
            sb.append(JsonFileCache.strings[34]);
            sb.append(ex.getMessage());
            Logger.debug();
            return null;
        } finally {
            closeQuietly(fileInputStream);
        }
        StringBuilder sb;
        String message;
        try {
            final String text = new String(bytes, JsonFileCache.strings[22]);
            if (StringUtils.isEmpty(text)) {
                new StringBuilder().append(fileName).append(JsonFileCache.strings[36]);
                Logger.debug();
                return null;
            }
            return new JSONObject(text);
        } catch (UnsupportedEncodingException ex) {
            sb = new StringBuilder(JsonFileCache.strings[20]);
            sb.append(fileName);
            sb.append(JsonFileCache.strings[34]);
            message = ex.getMessage();
        } catch (JSONException ex) {
            sb = new StringBuilder(JsonFileCache.strings[35]);
            sb.append(fileName);
            sb.append(JsonFileCache.strings[37]);
            message = ex.getMessage();
        }
        sb.append(message);
        Logger.debug();
        return null;
    }

    public static void resetCache(final Context context) {
        Logger.debug();
        writeCache(context, JsonFileCache.strings[0], null);
        deleteCache(context);
    }

    public static void trimCache(final Context context, final int size) {
        if (JsonFileCache.cache == null) {
            return;
        }
        JSONObject cache = JsonFileCache.cache;
        if (size >= 204800) {
            deleteCache(context);
            return;
        }
        int cacheSize = 0;
        try {
            cacheSize = cache.toString().getBytes(JsonFileCache.strings[8]).length;
        }
        catch (UnsupportedEncodingException ex) {}
        final int excess = size + cacheSize - 204800;
        if (excess <= 0) {
            return;
        }
        final JSONArray jsonArray = cache.optJSONArray(JsonFileCache.strings[7]);
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                final JSONArray kept = new JSONArray();
                int skipped = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject item = jsonArray.getJSONObject(i);
                    if (item != null) {
                        if (skipped >= excess) {
                            kept.put(item);
                        }
                        skipped += item.toString().getBytes(JsonFileCache.strings[8]).length;
                    }
                }
                if (kept.length() > 0) {
                    cache.put(JsonFileCache.strings[7], kept);
                }
                else {
                    cache = null;
                }
                JsonFileCache.cache = cache;
                writeCache(context, JsonFileCache.strings[12], cache);
            }
            catch (JSONException | UnsupportedEncodingException ex) {}
        }
    }

    public static void uploadArray(final Context context, final JSONArray jsonArray) {
        if (context == null) {
            Logger.debug();
            return;
        }
        if (jsonArray != null && jsonArray.length() > 0) {
            JsonFileCache.executor.execute(new UploadTask(context, jsonArray));
            return;
        }
        Logger.debug();
    }

    public static void upload(final Context context, final JSONArray jsonArray, final UploadCallback uploadCallback) {
        Logger.verbose();
        final JSONObject jsonObject = new JSONObject();
        final int failure = -1;
        if (context != null && jsonArray != null && jsonArray.length() > 0) {
            try {
                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[13]);
                sb.append(jsonArray.toString().getBytes(JsonFileCache.strings[8]).length);
                Logger.debug();
            }
            catch (UnsupportedEncodingException ex) {}
            try {
                jsonObject.put(JsonFileCache.strings[7], jsonArray);
            }
            catch (JSONException ex) {
                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[10]);
                sb.append(ex);
                Logger.debug();
                if (uploadCallback != null) {
                    uploadCallback.onResult(-1);
                }
                return;
            }
            try {
                if (!fillPayload(jsonObject, context)) {
                    if (uploadCallback != null) {
                        uploadCallback.onResult(-1);
                    }
                    return;
                }
            }
            catch (Exception ex) {
                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[9]);
                sb.append(ex);
                Logger.debug();
                if (uploadCallback != null) {
                    uploadCallback.onResult(-1);
                }
                return;
            }
            try {
                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[15]);
                sb.append(jsonObject.toString(1));
                Logger.info();
            }
            catch (JSONException ex) {
                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[15]);
                sb.append(jsonObject.toString());
                Logger.info();
            }
            final int status = HttpUtil.postData(context, jsonObject, true);
            if (uploadCallback != null) {
                uploadCallback.onResult(status == 200 ? 0 : failure);
            }
            return;
        }
        final StringBuilder sb = new StringBuilder(JsonFileCache.strings[30]);
        sb.append(context);
        sb.append(JsonFileCache.strings[31]);
        sb.append(jsonArray);
        Logger.warn();
        if (uploadCallback != null) {
            uploadCallback.onResult(-1);
        }
    }

    public static void uploadObject(final Context context, final JSONObject jsonObject) {
        uploadArray(context, new JSONArray().put(jsonObject));
    }

    private static void saveChunks(final Context context, final JSONObject cache, final ArrayList<JSONArray> list) {
        if (list.size() <= 0) {
            deleteCache(context);
        }
        final JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); ++i) {
            final JSONArray chunk = list.get(i);
            for (int j = 0; j < chunk.length(); ++j) {
                if (chunk.optJSONObject(j) != null) {
                    jsonArray.put(chunk.optJSONObject(j));
                }
            }
        }
        try {
            cache.put(JsonFileCache.strings[7], jsonArray);
        }
        catch (JSONException ex) {}
        JsonFileCache.cache = cache;
        writeCache(context, JsonFileCache.strings[12], cache);
    }

    static void removeChunk(final Context context, final JSONObject cache, final JSONArray sent, final ArrayList<JSONArray> list) {
        if (list.size() == 1) {
            deleteCache(context);
            return;
        }
        if (sent == null) {
            return;
        }
        if (list.size() > 1) {
            list.remove(sent);
            final JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); ++i) {
                final JSONArray chunk = list.get(i);
                for (int j = 0; j < chunk.length(); ++j) {
                    if (chunk.optJSONObject(j) != null) {
                        jsonArray.put(chunk.optJSONObject(j));
                    }
                }
            }
            try {
                cache.put(JsonFileCache.strings[7], jsonArray);
            }
            catch (JSONException ex) {}
            JsonFileCache.cache = cache;
            writeCache(context, JsonFileCache.strings[12], cache);
        }
    }

    public static void closeQuietly(final Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        }
        catch (IOException ex) {}
    }

    public static boolean writeCache(final Context context, final String s, final JSONObject jsonObject) {
        if (StringUtils.isEmpty(s)) {
            Logger.debug();
            return false;
        }
        final String fileName = getFileName(s);
        if (context == null) {
            final StringBuilder sb = new StringBuilder(JsonFileCache.strings[18]);
            sb.append(fileName);
            Logger.debug();
            return false;
        }
        synchronized (JsonFileCache.lock) {
            String content = "";
            if (jsonObject != null) {
                content = jsonObject.toString();
                if (s.equals(JsonFileCache.strings[12])) {
                    try {
                        final StringBuilder sb = new StringBuilder(JsonFileCache.strings[21]);
                        sb.append(jsonObject.toString(1));
                        Logger.verbose();
                    }
                    catch (Exception ex) {
                        Logger.logException();
                    }
                }
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = context.openFileOutput(s, 0);
                fileOutputStream.write(content.getBytes(JsonFileCache.strings[22]));
                return true;
            }
            catch (UnsupportedEncodingException ex) {
                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[20]);
                sb.append(fileName);
                sb.append(JsonFileCache.strings[23]);
                sb.append(ex.getMessage());
                Logger.debug();
                return false;
            }
            catch (FileNotFoundException ex) {
                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[16]);
                sb.append(fileName);
                sb.append(JsonFileCache.strings[24]);
                sb.append(ex.getMessage());
                Logger.debug();
                return false;
            }
            catch (IOException ex) {
                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[17]);
                sb.append(fileName);
                sb.append(JsonFileCache.strings[23]);
                sb.append(ex.getMessage());
                Logger.debug();
                return false;
            }
            catch (NullPointerException ex) {
                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[19]);
                sb.append(fileName);
                sb.append(JsonFileCache.strings[25]);
                sb.append(ex.getMessage());
                Logger.debug();
                return false;
            }
            finally {
                closeQuietly(fileOutputStream);
            }
        }
    }

    private static boolean fillPayload(final JSONObject jsonObject, final Context context) throws JSONException {
        jsonObject.put(JsonFileCache.strings[1], "");
        final long uid = JPushConfig.getUid();
        boolean filled;
        if (uid == 0L) {
            Logger.error();
            filled = false;
        }
        else {
            jsonObject.put(JsonFileCache.strings[3], uid);
            final String appKey = PushUtils.getAppKey(context);
            if (StringUtils.isEmpty(appKey)) {
                Logger.error();
                return false;
            }
            jsonObject.put(JsonFileCache.strings[2], appKey);
            jsonObject.put(JsonFileCache.strings[4], JsonFileCache.strings[5]);
            filled = true;
        }
        return filled;
    }

    private static void deleteCache(final Context context) {
        JsonFileCache.cache = null;
        if (writeCache(context, JsonFileCache.strings[12], null)) {
            return;
        }
        try {
            if (context.deleteFile(getFileName(JsonFileCache.strings[12]))) {
                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[33]);
                sb.append(getFileName(JsonFileCache.strings[12]));
                Logger.error();
            }
        }
        catch (IllegalArgumentException ex) {
            final StringBuilder sb = new StringBuilder(JsonFileCache.strings[32]);
            sb.append(ex.getMessage());
            Logger.error();
        }
        catch (Exception ex) {
            final StringBuilder sb = new StringBuilder(JsonFileCache.strings[32]);
            sb.append(ex.getMessage());
            Logger.error();
        }
    }

    // Appends the items to the stored cache; when online, uploads the cache chunk by chunk.
    static void uploadPending(final Context context, final JSONArray jsonArray) {
        final String cacheFile = JsonFileCache.strings[12];
        if (JsonFileCache.cache == null) {
            JsonFileCache.cache = readCache(context, cacheFile);
        }
        JSONObject cache = JsonFileCache.cache;
        if (cache == null) {
            cache = new JSONObject();
        }
        JSONArray pending = cache.optJSONArray(JsonFileCache.strings[7]);
        if (pending == null) {
            pending = new JSONArray();
        }
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    pending.put(jsonArray.get(i));
                }
            }
            if (!PushUtils.isNetworkConnected(context)) {
                cache.put(JsonFileCache.strings[7], pending);
                writeCache(context, JsonFileCache.strings[12], cache);
                return;
            }
        }
        catch (JSONException ex) {}
        if (pending.length() > 0) {
            final ArrayList<JSONArray> chunks = splitIntoChunks(pending, 20480);
            final ArrayList<JSONArray> remaining = new ArrayList<JSONArray>();
            remaining.addAll(chunks);
            try {
                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[13]);
                sb.append(pending.toString().getBytes(JsonFileCache.strings[8]).length);
                Logger.debug();
            }
            catch (UnsupportedEncodingException ex) {}
            final StringBuilder sizeLog = new StringBuilder(JsonFileCache.strings[14]);
            sizeLog.append(chunks.size());
            sizeLog.append(JsonFileCache.strings[11]);
            Logger.debug();
            boolean stopped = false;
            for (int i = 0; i < chunks.size(); i++) {
                final JSONArray chunk = chunks.get(i);
                if (stopped) {
                    return;
                }
                if (chunk.length() <= 0) {
                    remaining.remove(chunk);
                }
                else {
                    sending: {
                        try {
                            cache.put(JsonFileCache.strings[7], chunk);
                        }
                        catch (JSONException ex) {
                            final StringBuilder sb = new StringBuilder(JsonFileCache.strings[10]);
                            sb.append(ex);
                            Logger.debug();
                            break sending;
                        }
                        try {
                            if (!fillPayload(cache, context)) {
                                saveCache(context, cache);
                                return;
                            }
                        }
                        catch (Exception ex) {
                            final StringBuilder sb = new StringBuilder(JsonFileCache.strings[9]);
                            sb.append(ex);
                            Logger.debug();
                            saveCache(context, cache);
                            return;
                        }
                        if (cache != null) {
                            try {
                                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[15]);
                                sb.append(cache.toString(1));
                                Logger.info();
                            }
                            catch (JSONException ex) {
                                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[15]);
                                sb.append(cache.toString());
                                Logger.info();
                            }
                        }
                        final int status = HttpUtil.postData(context, cache, true);
                        if (status != 200) {
                            if (status == 401) {
                                deleteCache(context);
                                stopped = true;
                                continue;
                            }
                            if (status == 404 || status == 429 || status == 500) {
                                saveChunks(context, cache, remaining);
                                continue;
                            }
                            switch (status) {
                                case -5:
                                case -4:
                                case -3:
                                case -2:
                                    break;
                                case -1:
                                    saveChunks(context, cache, remaining);
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                    removeChunk(context, cache, chunk, remaining);
                }
            }
        }
    }

    public static void sendObject(final Context context, final JSONObject jsonObject) {
        try {
            final JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);
            final JSONObject payload = new JSONObject();
            payload.put(JsonFileCache.strings[7], jsonArray);
            if (fillPayload(payload, context)) {
                final StringBuilder sb = new StringBuilder(JsonFileCache.strings[6]);
                sb.append(jsonObject.toString());
                Logger.debug();
                if (HttpUtil.postData(context, payload, true) == 200) {
                    Logger.debug();
                }
            }
        }
        catch (Exception ex) {}
    }

    public static boolean isEndpoint(final String s) {
        JsonFileCache.endpoint = getEndpoint();
        return !StringUtils.isEmpty(s) && !StringUtils.isEmpty(JsonFileCache.endpoint) && s.equals(JsonFileCache.endpoint);
    }

    public static String encode(final String s) {
        String encode = null;
        try {
            encode = Base64.encode(s.getBytes(), 10);
        }
        catch (Exception ex) {
            Logger.error();
        }
        return encode;
    }

    static void saveCache(final Context context, final JSONObject cache) {
        JsonFileCache.cache = cache;
        writeCache(context, JsonFileCache.strings[12], cache);
    }

    private static String gzipEncode(final String s) {
        try {
            final byte[] bytes = s.getBytes(JsonFileCache.strings[22]);
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(bytes);
            gzipOutputStream.close();
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return PushUtils.md5(byteArray);
        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return null;
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String getFileName(final String s) {
        if (StringUtils.isEmpty(s)) {
            Logger.debug();
            return null;
        }
        String name;
        if (s.equals(JsonFileCache.strings[12])) {
            name = JsonFileCache.strings[26];
        }
        else {
            name = JsonFileCache.strings[27];
        }
        return name;
    }

    // Decodes the XOR-obfuscated string table and the remaining constants.
    static {
        String[] table = new String[43];
        String encoded = "";
        int tailPending = -1;
        int state = -1;
        int slot = 0;
        decoding: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int decodeNow;
            if (length <= 1) {
                pos = 0;
                decodeNow = 1;
            } else {
                pos = 0;
                decodeNow = 0;
            }
            while (true) {
                if (decodeNow != 0) {
                    int next = pos;
                    while (true) {
                        char ch = chars[pos];
                        char key;
                        switch (next % 5) {
                            case 0:
                                key = '#';
                                break;
                            case 1:
                                key = '$';
                                break;
                            case 2:
                                key = '5';
                                break;
                            case 3:
                                key = '\u0006';
                                break;
                            default:
                                key = '8';
                                break;
                        }
                        chars[pos] = (char) (ch ^ key);
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    decodeNow = 0;
                    continue;
                }
                if (length <= pos) {
                    String plain = new String(chars).intern();
                    switch (state) {
                        case 0:
                            table[slot] = plain;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            break;
                        case 1:
                            table[slot] = plain;
                            encoded = "";
                            state = 2;
                            slot = 3;
                            break;
                        case 2:
                            table[slot] = plain;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            break;
                        case 3:
                            table[slot] = plain;
                            encoded = "";
                            state = 4;
                            slot = 5;
                            break;
                        case 4:
                            table[slot] = plain;
                            encoded = "";
                            state = 5;
                            slot = 6;
                            break;
                        case 5:
                            table[slot] = plain;
                            encoded = "";
                            state = 6;
                            slot = 7;
                            break;
                        case 6:
                            table[slot] = plain;
                            encoded = "";
                            state = 7;
                            slot = 8;
                            break;
                        case 7:
                            table[slot] = plain;
                            slot = 9;
                            encoded = "";
                            state = 8;
                            break;
                        case 8:
                            table[slot] = plain;
                            slot = 10;
                            encoded = "";
                            state = 9;
                            break;
                        case 9:
                            table[slot] = plain;
                            slot = 11;
                            encoded = "";
                            state = 10;
                            break;
                        case 10:
                            table[slot] = plain;
                            slot = 12;
                            encoded = "";
                            state = 11;
                            break;
                        case 11:
                            table[slot] = plain;
                            slot = 13;
                            encoded = "";
                            state = 12;
                            break;
                        case 12:
                            table[slot] = plain;
                            slot = 14;
                            encoded = "";
                            state = 13;
                            break;
                        case 13:
                            table[slot] = plain;
                            slot = 15;
                            encoded = "";
                            state = 14;
                            break;
                        case 14:
                            table[slot] = plain;
                            slot = 16;
                            encoded = "";
                            state = 15;
                            break;
                        case 15:
                            table[slot] = plain;
                            slot = 17;
                            encoded = "";
                            state = 16;
                            break;
                        case 16:
                            table[slot] = plain;
                            slot = 18;
                            encoded = "";
                            state = 17;
                            break;
                        case 17:
                            table[slot] = plain;
                            slot = 19;
                            encoded = "";
                            state = 18;
                            break;
                        case 18:
                            table[slot] = plain;
                            slot = 20;
                            encoded = "";
                            state = 19;
                            break;
                        case 19:
                            table[slot] = plain;
                            slot = 21;
                            encoded = "";
                            state = 20;
                            break;
                        case 20:
                            table[slot] = plain;
                            slot = 22;
                            encoded = "";
                            state = 21;
                            break;
                        case 21:
                            table[slot] = plain;
                            slot = 23;
                            encoded = "";
                            state = 22;
                            break;
                        case 22:
                            table[slot] = plain;
                            slot = 24;
                            encoded = "";
                            state = 23;
                            break;
                        case 23:
                            table[slot] = plain;
                            slot = 25;
                            encoded = "";
                            state = 24;
                            break;
                        case 24:
                            table[slot] = plain;
                            slot = 26;
                            encoded = "";
                            state = 25;
                            break;
                        case 25:
                            table[slot] = plain;
                            slot = 27;
                            encoded = "";
                            state = 26;
                            break;
                        case 26:
                            table[slot] = plain;
                            slot = 28;
                            encoded = "";
                            state = 27;
                            break;
                        case 27:
                            table[slot] = plain;
                            encoded = "";
                            state = 28;
                            slot = 29;
                            break;
                        case 28:
                            table[slot] = plain;
                            slot = 30;
                            encoded = "";
                            state = 29;
                            break;
                        case 29:
                            table[slot] = plain;
                            slot = 31;
                            encoded = "";
                            state = 30;
                            break;
                        case 30:
                            table[slot] = plain;
                            slot = 32;
                            encoded = "";
                            state = 31;
                            break;
                        case 31:
                            table[slot] = plain;
                            slot = 33;
                            encoded = "";
                            state = 32;
                            break;
                        case 32:
                            table[slot] = plain;
                            slot = 34;
                            encoded = "";
                            state = 33;
                            break;
                        case 33:
                            table[slot] = plain;
                            encoded = "";
                            state = 34;
                            slot = 35;
                            break;
                        case 34:
                            table[slot] = plain;
                            encoded = "";
                            state = 35;
                            slot = 36;
                            break;
                        case 35:
                            table[slot] = plain;
                            slot = 37;
                            encoded = "";
                            state = 36;
                            break;
                        case 36:
                            table[slot] = plain;
                            slot = 38;
                            encoded = "";
                            state = 37;
                            break;
                        case 37:
                            table[slot] = plain;
                            slot = 39;
                            encoded = "";
                            state = 38;
                            break;
                        case 38:
                            table[slot] = plain;
                            slot = 40;
                            encoded = "";
                            state = 39;
                            break;
                        case 39:
                            table[slot] = plain;
                            slot = 41;
                            encoded = "";
                            state = 40;
                            break;
                        case 40:
                            table[slot] = plain;
                            slot = 42;
                            encoded = "";
                            state = 41;
                            break;
                        case 41:
                            {
                                table[slot] = plain;
                                strings = table;
                                tag = JsonFileCache.class.getSimpleName();
                                JsonFileCache.endpoint = "";
                                String tailEncoded = "";
                                while (true) {
                                    char[] tailChars = tailEncoded.toCharArray();
                                    int tailLength = tailChars.length;
                                    int tailPos;
                                    int tailDecodeNow;
                                    if (tailLength <= 1) {
                                        tailPos = 0;
                                        tailDecodeNow = 1;
                                    } else {
                                        tailPos = 0;
                                        tailDecodeNow = 0;
                                    }
                                    while (true) {
                                        if (tailDecodeNow != 0) {
                                            int tailNext = tailPos;
                                            while (true) {
                                                char ch = tailChars[tailPos];
                                                char key;
                                                switch (tailNext % 5) {
                                                    case 0:
                                                        key = '#';
                                                        break;
                                                    case 1:
                                                        key = '$';
                                                        break;
                                                    case 2:
                                                        key = '5';
                                                        break;
                                                    case 3:
                                                        key = '\u0006';
                                                        break;
                                                    default:
                                                        key = '8';
                                                        break;
                                                }
                                                tailChars[tailPos] = (char) (ch ^ key);
                                                tailNext++;
                                                if (tailLength != 0) {
                                                    break;
                                                }
                                                tailPos = tailLength;
                                            }
                                            tailPos = tailNext;
                                            tailDecodeNow = 0;
                                            continue;
                                        }
                                        if (tailLength <= tailPos) {
                                            String tailPlain = new String(tailChars).intern();
                                            if (tailPending != 0) {
                                                appKey = tailPlain;
                                                tailEncoded = "";
                                                tailPending = 0;
                                                break;
                                            }
                                            pathSuffix = tailPlain;
                                            fileKey = new StringBuilder(JsonFileCache.strings[29]).append(JsonFileCache.appKey).toString();
                                            executor = Executors.newSingleThreadExecutor();
                                            JsonFileCache.cache = null;
                                            lock = new Object();
                                            break decoding;
                                        }
                                        tailDecodeNow = 1;
                                    }
                                }
                            }
                        default:
                            table[slot] = plain;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            break;
                    }
                    break;
                }
                decodeNow = 1;
            }
        }
    }
}
