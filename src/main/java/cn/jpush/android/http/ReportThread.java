/*
 * Obtains a device token from a remote server and hands it to the dispatch layer, retrying across
 * candidate server addresses. schedule queues an instance on a shared single-thread executor, and
 * run picks a server index from the channel prefix, or tries up to three configured addresses in
 * turn. sendReport sends signed parameters through doRequest and takes the address from a JSON
 * reply. If the reply is not JSON, the response is saved to a file, zipped and uploaded back
 * through retrieveAddress. reportToken stores the token and posts an encrypted message. Cookies
 * live in one static CookieManager shared by every instance and installed as the process-wide
 * default handler.
 */
package cn.jpush.android.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.JPushConfig;
import cn.jpush.android.dispatch.ActionHandler;

/**
 * Although it extends Thread, schedule passes instances to the executor, so run executes on the
 * executor's worker thread rather than as a started thread.
 */
public final class ReportThread extends Thread {

    /**
     * Shared by all instances and reassigned by every constructor call, so cookies gathered by
     * earlier instances are dropped when a new one is built.
     */
    private static CookieManager cookieManager;
    /**
     * Decoded literal table indexed by position; every request path, header name, JSON key and log
     * prefix in this class is looked up here by index.
     */
    private static final String[] strings;
    /**
     * One worker thread, so queued reports run one after another and never overlap each other.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Static monitor held by sendReport while it resets retryCount, runs the upload chain and
     * deletes the temporary files.
     */
    private static Object lock = new Object();

    private String serverAddress;
    private String secret;
    private Context context;
    private String appKey;
    /**
     * Counts uploads of a saved response within one sendReport call; sendReport resets it to zero
     * under lock before starting the chain.
     */
    private int retryCount = 0;
    private String channel;
    /**
     * Number of run bodies in progress; incremented on entry and decremented in a finally block,
     * and read by schedule to refuse new work.
     */
    private static AtomicInteger runningCount = new AtomicInteger();

    static
    {
        // Encoded literals, decoded once when the class is loaded
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", ""
        };

        // The decoded array keeps the same indices as the encoded one, so strings[n] always
        // corresponds to encoded[n].
        strings = new String[encoded.length];

        for(int index = 0; index < encoded.length; index++)
            strings[index] = decode(encoded[index]);
    }

    /**
     * XORs each character with a key chosen by its position modulo 5, cycling 110, 29, 64, 16, 39.
     * For example, the character at index 7 has 7 % 5 = 2 and uses key 64. The result is interned
     * so equal literals share one instance.
     */
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for(int index = 0; index < chars.length; index++)
        {
            int key;

            switch(index % 5)
            {
                case 0:
                    key = 110;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 39;
                    break;
            }

            chars[index] = (char) (chars[index] ^ key);
        }

        return new String(chars).intern();
    }

    private ReportThread()
    {
    }

    /**
     * The appKey, secret and channel fields are still null when passed as fallbacks, so the
     * PushUtils lookups get null defaults.
     */
    private ReportThread(Context context)
    {
        String key = PushUtils.getAppKey(context, appKey);
        String secretValue = PushUtils.getSecret(context, secret);
        String channelValue = PushUtils.getChannel(context, channel);

        // A new manager accepting every cookie replaces the static one and becomes the JVM-wide
        // default CookieHandler, affecting every HttpURLConnection in the process.
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        CookieHandler.setDefault(cookieManager);

        this.context = context;
        appKey = key;
        secret = secretValue;
        channel = channelValue;
    }

    /**
     * Maps one of three literals, compared case-insensitively, to 2, 0 or 1. Empty input or any
     * other value gives -1.
     */
    public static int parseType(String value)
    {
        int i = -1;

        if(StringUtils.isEmpty(value))
            return i;
        else if(value.equalsIgnoreCase(strings[91]))
            i = 2;
        else if(value.equalsIgnoreCase(strings[93]))
            i = 0;
        else if(value.equalsIgnoreCase(strings[92]))
            i = 1;

        return i;
    }

    /**
     * Performs one HTTP exchange with up to four attempts, optionally streaming a file as
     * multipart form data. A 302 reply recurses on the Location header with one fewer redirect
     * allowed and no file. A 200 reply returns code, headers and body. It returns null for 404,
     * for a failure while offline, or when the redirect budget is spent. After the last failed
     * attempt it returns a result with code -1.
     */
    private HttpResult doRequest(Context context, String url, int redirectsLeft, long retryInterval, boolean followRedirects, File file, String fieldName)
    {
        Logger.debug();
        new StringBuilder(strings[64]).append(url).append(strings[54]).append(file != null ? file.getAbsolutePath() : null).append(strings[65]).append(fieldName).append(strings[59]).append(file != null ? file.getName() : null).append(strings[72]).append(followRedirects);
        Logger.debug();

        // Out-of-range intervals fall back to two seconds. For example, 30000 is kept, while the 0
        // passed on a redirect becomes 2000.
        long retryDelay = (retryInterval >= 200L && retryInterval <= 60000L) ? retryInterval : 2000L;

        // One boundary per call, reused by every retry of the same upload.
        String boundary = UUID.randomUUID().toString();
        String twoHyphens = strings[42];
        String lineEnd = strings[50];
        String contentTypePrefix = strings[43];

        // Guards against a null shared manager when no constructor has run yet.
        if(cookieManager == null)
            cookieManager = new CookieManager();

        HttpURLConnection connection = null;
        InputStream stream = null;
        Map<String, List<String>> headers = null;
        int responseCode = -1;
        int attempts = 0;

        while(true)
        {
            try
            {
                // Each attempt opens a fresh connection, because the previous one is disconnected
                // in the finally block below.
                connection = HttpUtil.openConnection2(context, url);

                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod(strings[78]);
                connection.setRequestProperty(strings[73], strings[14]);
                connection.addRequestProperty(strings[58], strings[57]);

                if(Integer.parseInt(Build.VERSION.SDK) < 8)
                    System.setProperty(strings[66], strings[51]);

                // Sends every stored cookie, joined with an empty separator, in a single header,
                // whatever host it came from.
                if(cookieManager.getCookieStore().getCookies().size() > 0)
                    connection.setRequestProperty(strings[63], TextUtils.join("", cookieManager.getCookieStore().getCookies()));

                // sendReport and retrieveAddress pass false, so a 302 reaches the manual redirect
                // handling below instead of being followed by the connection.
                connection.setInstanceFollowRedirects(followRedirects);

                new StringBuilder(strings[46]).append(file);

                Logger.debug();

                // Writes the part header naming fieldName and the file name, then a second header
                // line and a blank line, then the file bytes, then the closing boundary. The part
                // header must precede the bytes, or the server cannot locate the file field.
                if(file != null)
                {
                    // Multipart upload of the file
                    connection.setRequestProperty(strings[74], contentTypePrefix + strings[53] + boundary);

                    OutputStream outputStream = connection.getOutputStream();
                    DataOutputStream output = new DataOutputStream(outputStream);
                    StringBuffer header = new StringBuffer().append(twoHyphens).append(boundary).append(lineEnd);
                    header.append(new StringBuilder(strings[69]).append(fieldName).append(strings[68]).append(file.getName()).append("").append(lineEnd).toString());

                    output.write(header.append(new StringBuilder(strings[62]).append(lineEnd).toString()).append(lineEnd).toString().getBytes());

                    InputStream fileInput = new FileInputStream(file);
                    // Copies the file in 1 KB chunks so large files are never held in memory at
                    // once.
                    byte[] buffer = new byte[1024];
                    int read;

                    while((read = fileInput.read(buffer)) != -1)
                        output.write(buffer, 0, read);

                    fileInput.close();

                    output.write(lineEnd.getBytes());
                    output.write((twoHyphens + boundary + twoHyphens + lineEnd).getBytes());
                    output.flush();
                    output.close();
                }

                responseCode = connection.getResponseCode();

                new StringBuilder(strings[76]).append(responseCode);

                Logger.debug();

                // Cookies are saved before the redirect check, so cookies set by a 302 reply are
                // sent on the next hop.
                storeCookies(connection.getHeaderFields());

                if(responseCode == 302)
                {
                    String location = connection.getHeaderField(strings[75]);
                    new StringBuilder(strings[67]).append(location);

                    Logger.debug();

                    // With redirectsLeft starting at 10, calls recurse with 9, 8 and so on down to
                    // -1. Eleven hops are followed, and the twelfth 302 yields null.
                    if(redirectsLeft >= 0)
                        return doRequest(context, location, redirectsLeft - 1, 0L, followRedirects, null, null);
                    else
                        return null;
                }

                // The body is decoded with the charset held in strings[14] before the result is
                // built.
                if(responseCode == 200)
                {
                    stream = connection.getInputStream();
                    headers = connection.getHeaderFields();

                    byte[] bytes = StreamUtil.readBytes(stream);

                    String body = new String(bytes, strings[14]);

                    if((responseCode < 200) || (responseCode >= 300))
                    {
                        String errorBody = null;

                        if((responseCode >= 400) && (responseCode < 500))
                        {
                            if(400 == responseCode)
                            {
                                new StringBuilder(strings[47]).append(url);
                                Logger.info();
                                errorBody = strings[61];
                            }
                            else if(401 == responseCode)
                            {
                                new StringBuilder(strings[49]).append(url);
                                Logger.info();
                                errorBody = strings[45];
                            }
                            else if(404 == responseCode)
                            {
                                new StringBuilder(strings[52]).append(url);
                                Logger.info();
                                errorBody = strings[45];
                            }
                            else if(406 == responseCode)
                            {
                                new StringBuilder(strings[44]).append(url);
                                Logger.info();
                                errorBody = strings[45];
                            }
                            else if(408 == responseCode)
                            {
                                new StringBuilder(strings[70]).append(url);
                                Logger.info();
                                errorBody = strings[45];
                            }
                            else if(409 == responseCode)
                            {
                                new StringBuilder(strings[56]).append(url);
                                Logger.info();
                                errorBody = strings[45];
                            }
                        }
                        else if((responseCode >= 500) && (responseCode < 600))
                        {
                            new StringBuilder(strings[55]).append(responseCode).append(strings[77]).append(url);
                            Logger.info();
                            errorBody = strings[45];
                        }
                        else
                        {
                            new StringBuilder(strings[60]).append(responseCode).append(strings[77]).append(url);
                            Logger.info();
                            errorBody = strings[45];
                        }

                        body = errorBody;
                    }

                    return new HttpResult(responseCode, headers, body);
                }
            }
            catch(SSLPeerUnverifiedException e)
            {
                // Each failure kind falls through, after the finally block, to the same retry
                // decision as a non-200 reply.
                Logger.error();
            }
            catch(Exception e)
            {
                Logger.exception();
            }
            catch(AssertionError e)
            {
                new StringBuilder(strings[48]).append(e.toString());

                Logger.error();
            }
            finally
            {
                // Runs on every path, including the returns above, so the stream and connection
                // are released before any retry or exit.
                if(stream != null)
                {
                    try
                    {
                        stream.close();
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
                }

                if(connection != null)
                    connection.disconnect();
            }

            // Precedence makes this 404 OR (non-200 AND offline). A 404 never retries, and other
            // failures retry only while the network is up.
            if((responseCode == 404) || (responseCode != 200) && (!PushUtils.isNetworkConnected(context)))
            {
                return null;
            }

            // attempts goes 0, 1, 2, 3 across failures. The fourth failed try sees 3 and returns
            // code -1 after three sleeps.
            if(attempts >= 3)
            {
                return new HttpResult(-1, headers, strings[71]);
            }

            attempts++;
            try
            {
                Thread.sleep(retryDelay);
            }
            catch(InterruptedException e)
            {
            }
        }
    }

    /**
     * Stores the address in serverAddress, which sendReport and retrieveAddress read when building
     * request URLs, so this must run before them.
     */
    private String loadAddress(int index)
    {
        serverAddress = JPushConfig.getServerAddress(context, index);

        new StringBuilder(strings[27]).append(serverAddress);

        Logger.debug();

        return serverAddress;
    }

    /**
     * Saves and zips the response first; the upload in retrieveAddress runs only if saving
     * succeeded.
     */
    private String fetchWithResponse(String query, HttpResult result)
    {
        String str = null;

        if(saveResponse(context, result))
            str = retrieveAddress(query);

        return str;
    }

    /**
     * Concatenates the values in ascending key order, since TreeMap iterates sorted, appends the
     * secret key, then hashes with MD5 over UTF-8 and upper-cases the digest. An empty map gives
     * null.
     */
    private String signParams(TreeMap<String, String> params)
    {
        if(params.size() == 0)
        {
            Logger.warn();

            return null;
        }

        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        StringBuilder builder = new StringBuilder();

        while(iterator.hasNext())
        {
            builder.append(iterator.next().getValue());
        }

        String secretKey = JPushConfig.getSecretKey(context);

        new StringBuilder(strings[39]).append(secretKey);

        Logger.debug();

        String sign = PushUtils.md5Utf8(builder.toString() + secretKey).toUpperCase();

        new StringBuilder(strings[40]).append(builder);

        Logger.debug();

        new StringBuilder(strings[41]).append(sign);

        Logger.debug();

        return sign;
    }

    /**
     * Refuses to queue when two or more runs are in progress. Queued but not yet running tasks are
     * not counted.
     */
    public static void schedule(Context context)
    {
        Logger.debug();

        if(runningCount.get() >= 2)
        {
            Logger.debug();

            return;
        }

        executor.execute(new ReportThread(context));
    }

    /**
     * Takes only the first cookie parsed from each header value and stores it with a null URI, so
     * it is not tied to a host.
     */
    private static void storeCookies(Map<String, List<String>> headers)
    {
        List<String> cookies = headers.get(strings[11]);

        if(cookies != null)
        {
            for(String cookie : cookies)
            {
                cookieManager.getCookieStore().add(null, (HttpCookie)HttpCookie.parse(cookie).get(0));
            }
        }
    }

    /**
     * Writes each header as the key, separator and joined values plus a newline, then a separator
     * and the body, into a private file. That file is zipped into a second file in the files
     * directory. Returns true only when both the write and the zip succeed.
     */
    private static boolean saveResponse(Context context, HttpResult result)
    {
        boolean saved = false;

        if(context == null)
        {
            Logger.warn();

            return false;
        }

        if(result != null)
        {
            try
            {
                new StringBuilder(strings[38]).append(result);

                Logger.debug();
            }
            catch(Exception e)
            {
                Logger.failure();
            }
        }

        FileOutputStream stream = null;
        String fileName = strings[13];
        StringBuilder builder = new StringBuilder("");

        if(result.headers != null && result.headers.size() > 0)
        {
            for(Map.Entry<String, List<String>> entry : result.headers.entrySet())
            {
                // Status-line entries from HttpURLConnection have a null key, so only their values
                // are written.
                if(entry.getKey() != null)
                {
                    builder.append(entry.getKey());
                    builder.append(strings[32]);
                }

                Iterator<String> values = entry.getValue().iterator();

                if(values.hasNext())
                {
                    while(true)
                    {
                        builder.append(values.next());

                        if(!values.hasNext())
                            break;

                        builder.append(strings[30]);
                    }
                }

                builder.append("\n");
            }
        }

        builder.append(strings[34]);

        if(!TextUtils.isEmpty(result.body))
        {
            builder.append(result.body);
        }

        try
        {
            // The file is deleted first and opened with mode 0, Context.MODE_PRIVATE, so each call
            // replaces the previous contents.
            context.deleteFile(fileName);

            stream = context.openFileOutput(fileName, 0);

            byte[] bytes = builder.toString().getBytes(strings[14]);

            stream.write(bytes);
        }
        catch(FileNotFoundException e)
        {
            new StringBuilder(strings[33]).append(fileName).append(strings[31]).append(e.getMessage());

            Logger.info();

            return false;
        }
        catch(UnsupportedEncodingException e)
        {
            new StringBuilder(strings[37]).append(fileName).append(strings[35]).append(e.getMessage());

            Logger.info();

            return false;
        }
        catch(IOException e)
        {
            new StringBuilder(strings[28]).append(fileName).append(strings[35]).append(e.getMessage());

            Logger.info();

            return false;
        }
        catch(NullPointerException e)
        {
            new StringBuilder(strings[29]).append(fileName).append(strings[36]).append(e.getMessage());

            Logger.info();

            return false;
        }
        finally
        {
            // Closes the stream on both the success path and the early-return paths.
            JsonFileCache.closeQuietly(stream);
        }

        // Zips only the file just written, so the uploaded archive always holds the latest
        // response.
        try
        {
            String zipName = strings[21];

            context.deleteFile(zipName);

            String directory = context.getFilesDir() + File.separator;

            List files = new ArrayList<File>();

            files.add(new File(directory + strings[13]));
            FileUtils.zipFiles(files, new File(directory + zipName));

            saved = true;
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

        return saved;
    }

    /**
     * Builds sorted, signed query parameters and requests the server. It returns true only after a
     * valid address is obtained, directly from a JSON reply or through the upload chain, and
     * passed to reportToken.
     */
    private boolean sendReport(String appKey, String secret, String channel)
    {
        new StringBuilder(strings[25]).append(appKey).append(strings[15]).append(secret).append(strings[19]).append(channel);

        Logger.debug();

        // Sorted keys make the signature order and the query order identical on every call.
        TreeMap<String, String> params = new TreeMap<String, String>();

        if(!StringUtils.isEmpty(appKey))
            params.put(strings[8], appKey);

        if(!StringUtils.isEmpty(secret))
            params.put(strings[0], secret);

        if(!StringUtils.isEmpty(channel))
            params.put(strings[3], channel);

        params.put(strings[20], JPushConfig.getClientId(context));

        params.put(strings[16], JPushConfig.getSdkVersion(context));

        params.put(strings[22], JPushConfig.getDeviceId());

        // The signature is computed before its own entry is added, so it covers only the other
        // parameters.
        params.put(strings[12], signParams(params));

        String query = "";

        // The query is rebuilt in key order with URL-encoded values. An encoding failure drops
        // that one parameter and keeps the rest.
        for(Map.Entry<String, String> entry : params.entrySet())
        {
            try
            {
                query = query + "" + entry.getKey() + "" + URLEncoder.encode(entry.getValue(), strings[14]);
            }
            catch(UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        }

        new StringBuilder(strings[26]).append(query);

        Logger.debug();

        HttpResult result;

        try
        {
            // Allows 10 redirects, asks for a 30-second retry delay that stays in range, and
            // disables automatic redirects; no file is sent.
            result = doRequest(context, serverAddress + strings[24] + query, 10, 30000L, false, null, null);
        }
        catch(Throwable e)
        {
            return false;
        }

        if(result == null)
            return false;

        new StringBuilder(strings[17]).append(result.code).append(strings[23]).append(result.body);

        Logger.debug();

        if(result.code != 200)
        {
            return false;
        }

        JSONObject json = parseJson(result.body);
        String address = null;

        // A JSON reply must carry status 200 in the field at strings[18]; otherwise the attempt
        // fails without trying the upload chain.
        if(json != null)
        {
            if(json.optInt(strings[18], -1) != 200)
                return false;

            address = parseAddress(json.optString(strings[10]));
        }
        else if((result.headers != null) || (!TextUtils.isEmpty(result.body)))
        {
            // Resets the upload counter and deletes both temporary files inside the same lock, so
            // the next chain starts from zero with no leftover files.
            synchronized(lock)
            {
                retryCount = 0;

                try
                {
                    address = fetchWithResponse(query, result);
                }
                catch(Throwable e)
                {
                }

                context.deleteFile(strings[13]);
                context.deleteFile(strings[21]);
            }
        }

        // Any non-empty address, from either branch, is treated as the token.
        if(!TextUtils.isEmpty(address))
        {
            reportToken(address);

            return true;
        }

        return false;
    }

    /**
     * Returns the MD5 of appKey, secret and channel concatenated, using empty strings for missing
     * values; a null context gives "".
     */
    public static String computeFingerprint(Context context)
    {
        if(context == null)
        {
            Logger.warn();

            return "";
        }

        String fingerprint = PushUtils.md5Utf8(PushUtils.getAppKey(context, "") + PushUtils.getSecret(context, "") + PushUtils.getChannel(context, ""));

        new StringBuilder(strings[97]).append(fingerprint);
        Logger.debug();

        return fingerprint;
    }

    /**
     * Decrypts the value and accepts it only if the whole string matches ADDRESS_PATTERN; an empty
     * result or a mismatch gives null.
     */
    private String parseAddress(String encrypted)
    {
        String address = decrypt(encrypted);

        new StringBuilder(strings[79]).append(address);

        Logger.debug();

        if(StringUtils.isEmpty(address))
        {
            Logger.warn();

            return null;
        }

        if(!PatternHolder.ADDRESS_PATTERN.matcher(address).matches())
        {
            Logger.warn();

            address = null;
        }

        return address;
    }

    /**
     * Any parse failure, including a null or non-JSON body, yields null, which callers treat as
     * the non-JSON branch.
     */
    private static JSONObject parseJson(String text)
    {
        try
        {
            return new JSONObject(text);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uploads the zipped response as multipart form data to the same URL and query, then reads a
     * JSON address. A further non-JSON reply re-enters fetchWithResponse, which saves that reply
     * and uploads again.
     */
    private String retrieveAddress(String query)
    {
        String address = null;

        new StringBuilder(strings[95]).append(query);

        Logger.info();

        if(TextUtils.isEmpty(query))
        {
            Logger.warn();

            return null;
        }

        HttpResult result;

        try
        {
            // The path must match the zip written by saveResponse in the files directory.
            File zipFile = new File(context.getFilesDir() + File.separator + strings[21]);

            result = doRequest(context, serverAddress + strings[24] + query, 10, 30000L, false, zipFile, strings[94]);
        }
        catch(Throwable e)
        {
            return address;
        }

        if(result == null)
            return null;

        new StringBuilder(strings[17]).append(result.code).append(strings[23]).append(result.body);

        Logger.debug();

        if(result.code != 200)
            return null;

        JSONObject json = parseJson(result.body);

        if(json != null)
        {
            if(json.optInt(strings[18], -1) != 200)
                return null;

            address = parseAddress(json.optString(strings[10]));
        }
        else if((result.headers != null) || (!TextUtils.isEmpty(result.body)))
        {
            // Limits how often the response is uploaded again
            if(retryCount > 4)
                return null;

            // Starting from 0, increments happen at 0 through 4, so one sendReport performs at
            // most six uploads before a non-JSON reply returns null.
            retryCount++;

            try
            {
                address = fetchWithResponse(query, result);
            }
            catch(Throwable e)
            {
            }
        }

        return address;
    }

    /**
     * Saves the token first, then builds a JSON payload with the token and any non-empty key,
     * channel and secret. The encrypted payload is wrapped with the protocol version and a fixed
     * literal and passed to ActionHandler.report. The pending flag is cleared only after that
     * call.
     */
    private void reportToken(String token)
    {
        new StringBuilder(strings[1]).append(token);

        Logger.debug();

        JPushConfig.setToken(context, token);

        try
        {
            JSONObject json = new JSONObject();
            json.put(strings[10], token);

            if(!StringUtils.isEmpty(appKey))
                json.put(strings[8], appKey);

            if(!StringUtils.isEmpty(channel))
                json.put(strings[3], channel);

            if(!StringUtils.isEmpty(secret))
                json.put(strings[0], secret);

            String content = json.toString();

            try
            {
                content = JPushConfig.encrypt(content);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            // An empty payload skips the report and leaves the pending flag unchanged.
            if(!StringUtils.isEmpty(content))
            {
                JSONObject message = new JSONObject();
                message.put(strings[6], content);
                message.put(strings[5], JPushConfig.getProtocolVersion());
                message.put(strings[2], strings[9]);

                new StringBuilder(strings[4]).append(content);

                Logger.debug();

                new StringBuilder(strings[7]).append(message.toString());

                Logger.debug();

                ActionHandler.report(context, message);

                JPushConfig.setReportPending(context, false);
            }
        }
        catch(JSONException e)
        {
            Logger.jsonError();
        }
    }

    /**
     * Uses the first 16 characters of the secret key as the AES key. Any exception, including a
     * key shorter than 16 characters, gives null.
     */
    private String decrypt(String encrypted)
    {
        try
        {
            return AesCipher.decrypt(encrypted, JPushConfig.getSecretKey(context).substring(0, 16));
        }
        catch(Exception e)
        {
            new StringBuilder(strings[96]).append(e.getMessage());

            Logger.warn();
        }

        return null;
    }

    /**
     * Returns early when appKey, secret and channel are all empty. A stored token is reported
     * again without contacting a server. Otherwise one server is chosen by channel prefix, or up
     * to three addresses are tried in order until one succeeds.
     */
    @Override
    public final void run()
    {
        runningCount.incrementAndGet();

        try
        {
            if((StringUtils.isEmpty(appKey)) && (StringUtils.isEmpty(secret)) && (StringUtils.isEmpty(channel)))
            {
                Logger.warn();

                return;
            }

            String token = JPushConfig.getToken(context);

            if(StringUtils.isEmpty(token))
            {
                // The reset runs only on the no-token path, before any address is loaded.
                JPushConfig.resetState();

                String channelValue = channel;
                int index = 0;
                int serverIndex;

                // Pick the server index from the channel's prefix
                if(!StringUtils.isEmpty(channelValue))
                {
                    // The three prefix groups map to indices 0, 1 and 2. An empty or unmatched
                    // channel gives -1, which triggers the sequential search.
                    if(channelValue.startsWith(strings[82]) || channelValue.startsWith(strings[84]) || channelValue.startsWith(strings[85]) || channelValue.startsWith(strings[80]))
                        serverIndex = 0;
                    else if(channelValue.startsWith(strings[83]) || channelValue.startsWith(strings[90]) || channelValue.startsWith(strings[81]))
                        serverIndex = 1;
                    else if(channelValue.startsWith(strings[87]) || channelValue.startsWith(strings[89]) || channelValue.startsWith(strings[86]))
                        serverIndex = 2;
                    else
                        serverIndex = -1;
                }
                else
                {
                    serverIndex = -1;
                }

                new StringBuilder(strings[88]).append(serverIndex);

                Logger.debug();

                if(serverIndex == -1)
                {
                    String lastAddress = "";

                    while(index < 3)
                    {
                        loadAddress(index);

                        new StringBuilder(strings[88]).append(index);

                        Logger.debug();

                        index++;

                        // Skips empty addresses and ones equal to the address just tried. If
                        // indices 0 and 1 resolve to the same address, only one request is made
                        // for them.
                        if(!StringUtils.isEmpty(serverAddress) && !lastAddress.equals(serverAddress))
                        {
                            lastAddress = serverAddress;

                            if(sendReport(appKey, secret, channel))
                                break;
                        }
                        else
                        {
                            Logger.debug();
                        }
                    }
                }
                else
                {
                    // A matched prefix tries only its own server, with no fallback to the others.
                    loadAddress(serverIndex);

                    if(!StringUtils.isEmpty(serverAddress))
                        sendReport(appKey, secret, channel);
                }
            }
            else
            {
                // reportToken stores the token again and re-posts it; no HTTP request is made on
                // this path.
                reportToken(token);
            }
        }
        catch(Exception e)
        {
        }
        finally
        {
            // Decrements even after an exception or an early return, so schedule's limit cannot
            // stay stuck.
            runningCount.decrementAndGet();
        }
    }

}
