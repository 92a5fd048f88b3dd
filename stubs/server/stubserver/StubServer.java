package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the real one can't be had): a small HTTP server on this machine
 * that answers the paths the app's request classes call, working on an in-memory store seeded from
 * stubs/server/data.json. Every reply is the envelope {"code": 200, "msg": "...", "data": ...};
 * a refusal carries another code and its message. Paths are matched without regard to case, the
 * "index.php?act=..&op=.." routes by their act and op. Uploaded files are served under uploads/.
 *
 * Start: mvn -B -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test
 * (another port: after test-compile, mvn -B -q exec:java ... -Dexec.args=PORT on its own)
 */
public class StubServer {

    /** The route groups, one per part of the app. */
    private static final Route.Group[] GROUPS = {
            new AccountRoutes(),
            new FileRoutes(),
            new RepairRoutes(),
            new ParkingRoutes(),
            new VisitorRoutes(),
            new OaRoutes(),
            new TaskRoutes(),
            new WorkRoutes(),
            new NewsRoutes(),
            new StationRoutes(),
            new ContactsRoutes(),
            new MomentRoutes(),
            new HomeRoutes(),
    };

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;
    private HttpServer http;
    private String baseUrl;

    public StubServer(Store store) {
        this.store = store;
        for (Route.Group group : GROUPS) {
            group.register(this);
        }
    }

    public void on(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    public Store store() {
        return store;
    }

    /**
     * Listens on 127.0.0.1 (port 0: any free port); returns the base URL, ending in "/".
     */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String url = new StubServer(new Store(Store.defaultDataFile())).start(port);
        System.out.println("Backend stand-in at " + url + " (start the app with -Dapp.base_url=" + url + ")");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("uploads/")) {
                byte[] bytes = store.file(path.substring("uploads/".length()));
                exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                if (bytes != null) {
                    exchange.getResponseBody().write(bytes);
                }
                return;
            }
            JsonObject params = new JsonObject();
            addQuery(params, exchange.getRequestURI().getRawQuery());
            Call call = new Call(path, params, store, baseUrl);
            readBody(exchange, call);
            String key = path.equalsIgnoreCase("index.php")
                    ? "index.php?act=" + call.str("act") + "&op=" + call.str("op") : path;
            Route route = routes.get(key.toLowerCase(Locale.ROOT));
            JsonObject envelope = new JsonObject();
            try {
                if (route == null) {
                    throw new ApiError(404, "接口不存在: " + key);
                }
                Object data = route.handle(call);
                if (data instanceof Route.Html) {
                    byte[] page = ((Route.Html) data).text.getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    exchange.sendResponseHeaders(200, page.length);
                    exchange.getResponseBody().write(page);
                    return;
                }
                envelope.addProperty("code", 200);
                envelope.addProperty("msg", "成功");
                envelope.add("data", toJson(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
                envelope.add("data", JsonNull.INSTANCE);
            }
            byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static JsonElement toJson(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof Number) {
            return new JsonPrimitive((Number) data);
        }
        if (data instanceof String) {
            return new JsonPrimitive((String) data);
        }
        return new Gson().toJsonTree(data);
    }

    private static void addQuery(JsonObject params, String rawQuery) {
        if (rawQuery == null) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private static void readBody(HttpExchange exchange, Call call) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(e -> call.params.add(e.getKey(), e.getValue()));
            }
        } else if (type.startsWith("multipart/form-data")) {
            readMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), call);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addQuery(call.params, new String(body, StandardCharsets.UTF_8));
        }
    }

    private static void readMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename != null) {
                call.files.add(new Call.Upload(name, new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (name != null) {
                call.params.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
