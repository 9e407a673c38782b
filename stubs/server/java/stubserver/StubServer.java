// Part of the backend stand-in for the app's server, which cannot be had.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server answering the app's Retrofit paths from an in-memory JSON store.
 * Every reply is {"success": bool, "message": String, "entity": ...}.
 */
public class StubServer {

    /** A route answers one exact path. */
    public interface Route {
        JsonObject handle(Request req);
    }

    public static final Gson gson = new Gson();

    /** The whole store, loaded from the data file and changed by the routes. */
    public final JsonObject data;

    /** The socket.io peer's address, handed out by /webapp/socketAddress; "" while none runs. */
    public volatile String socketAddress = "";

    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private SocketPeer socketPeer;

    private StubServer(JsonObject data) {
        this.data = data;
        // One line per area of routes.
        BaseRoutes.register(this);
        TestTabRoutes.register(this);
        HomeRoutes.register(this);
        ExamRoutes.register(this);
        CourseRoutes.register(this);
        MeRoutes.register(this);
        CouponRoutes.register(this);
        PlayRoutes.register(this);
        BuyRoutes.register(this);
        AnswerRoutes.register(this);
        LoginRoutes.register(this);
    }

    // ---- start and stop ----

    public static StubServer start(String host, int port, File dataJson) throws IOException {
        String text = new String(Files.readAllBytes(dataJson.toPath()), StandardCharsets.UTF_8);
        return start(host, port, text);
    }

    public static StubServer start(String host, int port, String dataJsonText) throws IOException {
        JsonElement parsed = new JsonParser().parse(dataJsonText);
        JsonObject data = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        StubServer s = new StubServer(data);
        s.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        s.http.createContext("/", s::serve);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
        if (executor != null) {
            executor.shutdownNow();
        }
        synchronized (this) {
            if (socketPeer != null) {
                socketPeer.stop();
                socketPeer = null;
                socketAddress = "";
            }
        }
    }

    /** Starts the socket.io peer on loopback on first use and sets socketAddress. */
    public synchronized void startSocketPeer() {
        if (socketPeer == null) {
            socketPeer = new SocketPeer("127.0.0.1");
            socketAddress = "http://127.0.0.1:" + socketPeer.port;
        }
    }

    public void route(String path, Route r) {
        synchronized (this) {
            routes.put(path, r);
        }
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request req = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            synchronized (this) {
                Route r = routes.get(path);
                if (r == null) {
                    status = 404;
                    reply = fail("no such path");
                } else {
                    try {
                        reply = r.handle(req);
                        if (reply == null) {
                            reply = ok(null);
                        }
                    } catch (RuntimeException e) {
                        status = 500;
                        reply = fail(e.getMessage() != null ? e.getMessage() : e.toString());
                    }
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = fail(e.getMessage() != null ? e.getMessage() : e.toString());
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- replies ----

    public static JsonObject ok(Object entity) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "");
        o.add("entity", entity == null ? JsonNull.INSTANCE : gson.toJsonTree(entity));
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message == null ? "" : message);
        o.add("entity", JsonNull.INSTANCE);
        return o;
    }

    // ---- store helpers ----

    /** The array under key, created empty if absent. */
    public JsonArray list(String key) {
        JsonElement e = data.get(key);
        if (e == null || e.isJsonNull()) {
            JsonArray a = new JsonArray();
            data.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    /** The object under key, created empty if absent. */
    public JsonObject obj(String key) {
        JsonElement e = data.get(key);
        if (e == null || e.isJsonNull()) {
            JsonObject o = new JsonObject();
            data.add(key, o);
            return o;
        }
        return e.getAsJsonObject();
    }

    /** The first object in arr whose idKey, as a string, equals idValue; null if none. */
    public static JsonObject findById(JsonArray arr, String idKey, String idValue) {
        if (arr == null || idValue == null) {
            return null;
        }
        for (JsonElement e : arr) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonElement id = e.getAsJsonObject().get(idKey);
            if (id != null && !id.isJsonNull() && idValue.equals(id.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the largest numeric idKey in arr (1 for an empty array). */
    public static int nextId(JsonArray arr, String idKey) {
        int max = 0;
        for (JsonElement e : arr) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonElement id = e.getAsJsonObject().get(idKey);
            if (id == null || id.isJsonNull()) {
                continue;
            }
            try {
                max = Math.max(max, (int) Double.parseDouble(id.getAsString()));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not count
            }
        }
        return max + 1;
    }

    /** Paging data; currentPage counts from 1. */
    public static JsonObject page(int currentPage, int pageSize, int totalResultSize) {
        int size = Math.max(pageSize, 1);
        int totalPages = (totalResultSize + size - 1) / size;
        JsonObject p = new JsonObject();
        p.addProperty("currentPage", currentPage);
        p.addProperty("pageSize", pageSize);
        p.addProperty("totalResultSize", totalResultSize);
        p.addProperty("totalPageSize", totalPages);
        p.addProperty("first", currentPage <= 1);
        p.addProperty("last", currentPage >= totalPages);
        return p;
    }

    /** The elements of page currentPage (from 1) of all; empty past the end. */
    public static JsonArray slice(JsonArray all, int currentPage, int pageSize) {
        JsonArray out = new JsonArray();
        if (pageSize <= 0) {
            return out;
        }
        int from = (Math.max(currentPage, 1) - 1) * pageSize;
        int to = Math.min(all.size(), from + pageSize);
        for (int i = from; i < to; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The user whose id equals the request's "userId", or null. */
    public JsonObject user(Request req) {
        return findById(list("users"), "id", req.param("userId"));
    }

    // ---- command line ----

    public static void main(String[] args) throws Exception {
        String file = args.length > 0 ? args[0] : "stubs/server/data.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StubServer s = start("127.0.0.1", port, new File(file));
        System.out.println(s.baseUrl());
        System.out.flush();
        new CountDownLatch(1).await();
    }
}
