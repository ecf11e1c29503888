/*
 * Stand-in for the project server, written for this project's tests and start: a small HTTP
 * server on the loopback interface that answers the endpoint paths of ApiInterface (under
 * /SVC/AtomSVC.svc/: the app takes the site root as what comes before "SVC") and
 * NucleusApiInterface (under /Nucleus/API/) that the app's jobs call, with JSON
 * in the shapes the app's model classes read. It keeps users, projects and every object the app
 * creates or changes in memory, seeded from stubs/server/seed.json. It is not the real server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    public static final String API = "/SVC/AtomSVC.svc/";
    public static final String NUCLEUS = "/Nucleus/API/";
    /** Must equal the app's R.string.Str_API__Your_Session_Has_Been_Timed_Out (compared ignoring case). */
    public static final String SESSION_TIMEOUT = "Your Session Has Been Timed Out";

    /** One endpoint: takes the call, returns the JSON (or a String for plain text) to answer. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A request as the handlers see it. */
    public static class Call {
        public String method;
        public String path;
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        /** The request body as sent (file uploads). */
        public byte[] raw = new byte[0];
        public JsonObject user;

        public String str(String key) {
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) return e.getAsString();
            return query.get(key);
        }

        public int integer(String key, int fallback) {
            String s = str(key);
            try { return s == null ? fallback : Integer.parseInt(s); } catch (NumberFormatException e) { return fallback; }
        }
    }

    public final Gson gson = new Gson();
    /** The in-memory store: the seed's collections, changed by what the app submits. */
    public final JsonObject store;
    final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        store = JsonParser.parseString(new String(Files.readAllBytes(seedPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        AuthHandlers.register(this);
        NcrHandlers.register(this);
        IssueHandlers.register(this);
        CorrespondenceHandlers.register(this);
        DocumentHandlers.register(this);
        DashboardHandlers.register(this);
        WorkflowHandlers.register(this);
        TaskHandlers.register(this);
        SnagHandlers.register(this);
        NumberingHandlers.register(this);
        ChecklistHandlers.register(this);
    }

    static Path seedPath() {
        Path p = Paths.get("stubs/server/seed.json");
        return Files.exists(p) ? p : Paths.get(System.getProperty("stub.seed", "seed.json"));
    }

    public StubServer start() { http.start(); return this; }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    /** The service URL a user types on the select-server screen. */
    public String serviceUrl() { return "http://127.0.0.1:" + port() + API.substring(0, API.length() - 1); }

    public String nucleusUrl() { return "http://127.0.0.1:" + port() + "/Nucleus"; }

    /** The web site's root (server details' ServerUrl), where pages such as the privacy policy live. */
    public String webUrl() { return "http://127.0.0.1:" + port(); }

    /** Registers a handler for an ApiInterface path ("Access/Login"). */
    public void api(String path, Handler h) { add((API + path).toLowerCase(), h); }

    /** Registers a handler for a NucleusApiInterface path ("AccessControl/Login"). */
    public void nucleus(String path, Handler h) { add((NUCLEUS + path).toLowerCase(), h); }

    /** Registers a handler for a web page under webUrl() ("AccessControl/DisplayUserPrivacyPolicy"). */
    public void web(String path, Handler h) { add("/" + path.toLowerCase(), h); }

    /** Each path has one handler: a second registration is a mistake between two handler files. */
    private void add(String key, Handler h) {
        if (routes.put(key, h) != null) throw new IllegalStateException("route registered twice: " + key);
    }

    /** Calls that need no token: GETs, numbering templates and file uploads (the app sends none on them) and those made before a login. */
    boolean open(Call call) {
        String p = call.path.toLowerCase();
        return call.method.equals("GET") || p.endsWith("/login") || p.endsWith("/logout") || p.contains("getserverdetails")
                || p.contains("acceptprivacypolicy") || p.contains("/resetpassword") || p.contains("passwordpolicies")
                || p.contains("generateotp") || p.contains("getloggedinuserdetails") || p.contains("loadnumberingtemplates")
                || p.endsWith("/upload.aspx");
    }

    public JsonArray list(String name) {
        if (!store.has(name)) store.add(name, new JsonArray());
        return store.getAsJsonArray(name);
    }

    /** The next free integer id of a collection's objects under the given key. */
    public int nextId(String collection, String key) {
        int max = 0;
        for (JsonElement e : list(collection)) max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        return max + 1;
    }

    public JsonObject find(String collection, String key, String value) {
        for (JsonElement e : list(collection)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equalsIgnoreCase(value)) return e.getAsJsonObject();
        }
        return null;
    }

    public String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("LoginName").getAsString());
        return token;
    }

    /** A response envelope as the app's BaseResponse reads it: the caller's token and no error. */
    public JsonObject reply(Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("Token", call.str("Token"));
        o.add("ErrorMsg", new JsonArray());
        return o;
    }

    /** A Nucleus process detail's ErrorDetails: empty, or the one error given. */
    public static JsonArray errorDetails(String error) {
        JsonArray errors = new JsonArray();
        if (error != null) {
            JsonObject e = new JsonObject();
            e.addProperty("ErrorCode", 1);
            e.addProperty("ErrorType", 1);
            e.addProperty("ErrorMsg", error);
            errors.add(e);
        }
        return errors;
    }

    /** An error envelope: ErrorMsg holds the message, the token stays. */
    public JsonObject error(Call call, String message) {
        JsonObject o = reply(call);
        o.getAsJsonArray("ErrorMsg").add(message);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Call call = new Call();
            call.method = ex.getRequestMethod();
            call.path = ex.getRequestURI().getPath().replace("/https/", "/");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) call.query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
            byte[] raw = readAll(ex.getRequestBody());
            call.raw = raw;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) call.body = JsonParser.parseString(text).getAsJsonObject();
            Handler h = routes.get(call.path.toLowerCase());
            // A route ending "/*" answers every path under it (served files: "TEMP/*").
            if (h == null) h = routes.get(call.path.toLowerCase().replaceAll("/[^/]*$", "/*"));
            if (h == null) {
                send(ex, 404, "text/plain", "File Not Found");
                return;
            }
            String token = call.str("Token");
            if (token != null && tokens.containsKey(token)) call.user = find("users", "LoginName", tokens.get(token));
            else if (call.method.equals("GET") && call.query.containsKey("LoginName")) call.user = find("users", "LoginName", call.query.get("LoginName"));
            Object out;
            if (call.user == null && !open(call)) {
                // The app renews the session on this message with no token (service API) or on an empty token (Nucleus).
                JsonObject o = error(call, SESSION_TIMEOUT);
                if (call.path.toLowerCase().startsWith(NUCLEUS.toLowerCase())) o.addProperty("Token", "");
                else o.remove("Token");
                out = o;
            } else {
                synchronized (this) { out = h.handle(call); }
            }
            if (out instanceof byte[]) send(ex, 200, "application/octet-stream", (byte[]) out);
            else if (out instanceof String) send(ex, 200, (((String) out).startsWith("<") ? "text/html" : "text/plain") + "; charset=utf-8", (String) out);
            else send(ex, 200, "application/json; charset=utf-8", gson.toJson(out));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("stand-in server: " + s.serviceUrl());
    }
}
