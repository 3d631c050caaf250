/*
 * Stand-in for the app's REST backend, which cannot be had here: a small HTTP server on this machine
 * (127.0.0.1) that answers the app's endpoints from an in-memory store seeded by the seed-*.json files beside it.
 * Every answer is computed from the request and the store. It is compiled for the tests and the start only.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** The port of the "local stand-in" environment that the app's environment list names. */
    public static final int PORT = 18080;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static Backend instance;

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    /** The store: named collections of JSON objects, seeded from seed.json. */
    final Store store;
    /** token -> user id of the sessions that login handed out */
    final Map<String, Long> sessions = new HashMap<>();
    /** uploaded files by name */
    final Map<String, byte[]> files = new HashMap<>();
    /** SMS codes sent to each phone number (a test reads them as a person reads a text message) */
    public final Map<String, String> smsCodes = new HashMap<>();
    private volatile boolean answering = true;

    /** The system property that holds the HttpServer listening on the port (one per JVM). */
    private static final String LIVE_SERVER = "backend.liveServer";

    /**
     * Starts the stand-in once per JVM (a fresh store each call to {@link #reset()}). Each Robolectric
     * sandbox (another SDK or graphics mode) loads its own copy of this class; the one that starts last
     * takes the port over from the copy that held it.
     */
    public static synchronized Backend start() {
        Object live = System.getProperties().get(LIVE_SERVER);
        if (instance != null && live != instance.server) {
            instance = null;
        }
        if (instance == null) {
            if (live instanceof HttpServer) {
                ((HttpServer) live).stop(0);
            }
            try {
                instance = new Backend(PORT);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.getProperties().put(LIVE_SERVER, instance.server);
        }
        return instance;
    }

    private Backend(int port) throws IOException {
        store = new Store();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        Api.registerAll(this);
        server.start();
    }

    /** Puts the store back to its seed, drops sessions, files and codes, and answers again. */
    public synchronized void reset() {
        store.load();
        sessions.clear();
        files.clear();
        smsCodes.clear();
        answering = true;
    }

    /** While false the server drops every connection without an answer (the network is down). */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    public Store store() {
        return store;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + PORT + "/";
    }

    // ---------------------------------------------------------------------------------------- routing

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /**
     * Registers a handler. {@code path} has no leading or trailing slash; "{name}" matches one path segment.
     * A handler returns the whole answer (usually from {@link #ok(Object)} or {@link #fail(String, String)}).
     */
    public void route(String method, String path, Handler handler) {
        String regex = path.replaceAll("\\{(\\w+)\\}", "(?<$1>[^/]+)");
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("message", "成功");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", null);
        return m;
    }

    /** A page of {@code all}: {"items": [...], "total": n}, by offset (0-based row) and limit. */
    public static Map<String, Object> page(List<?> all, int offset, int limit) {
        Map<String, Object> m = new LinkedHashMap<>();
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        m.put("items", new ArrayList<>(all.subList(from, to)));
        m.put("total", all.size());
        return m;
    }

    /** Thrown by {@link Req#user()} when the request carries no live session. */
    static class Unauthorized extends Exception {
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            if (!answering) {
                ex.close();
                return;
            }
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            String method = ex.getRequestMethod();
            Object answer = null;
            boolean found = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (r.method.equals(method) && m.matches()) {
                    found = true;
                    Req req = new Req(this, ex, m, path);
                    synchronized (this) {
                        try {
                            answer = r.handler.handle(req);
                        } catch (Unauthorized u) {
                            answer = fail("401", "请先登录");
                        }
                    }
                    if (req.rawAnswer != null) {
                        send(ex, 200, req.rawType, req.rawAnswer);
                        return;
                    }
                    for (String c : req.setCookies) {
                        ex.getResponseHeaders().add("Set-Cookie", c);
                    }
                    break;
                }
            }
            if (!found) {
                send(ex, 404, "application/json; charset=utf-8",
                        GSON.toJson(fail("404", "没有这个接口: " + method + " " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(fail("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---------------------------------------------------------------------------------------- request

    /** One request: its path variables, query, body and session. */
    public static class Req {
        final Backend backend;
        final HttpExchange ex;
        final Matcher match;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final List<String> setCookies = new ArrayList<>();
        byte[] rawAnswer;
        String rawType;

        Req(Backend backend, HttpExchange ex, Matcher match, String path) throws IOException {
            this.backend = backend;
            this.ex = ex;
            this.match = match;
            this.path = path;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                    String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8");
                    query.put(k, v);
                }
            }
            body = readAll(ex.getRequestBody());
        }

        /** A path variable, e.g. "id" of "app/notify/{id}". */
        public String var(String name) {
            return decode(match.group(name));
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        public long varLong(String name) {
            return Long.parseLong(var(name));
        }

        public String param(String name) {
            return query.get(name);
        }

        public String param(String name, String def) {
            String v = query.get(name);
            return v == null ? def : v;
        }

        public int intParam(String name, int def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        public long longParam(String name, long def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
        }

        /** offset/limit paging; a "page" parameter (1-based) is turned into its offset. */
        public Map<String, Object> page(List<?> all) {
            int limit = intParam("limit", 10);
            int offset = query.containsKey("page") ? (intParam("page", 1) - 1) * limit : intParam("offset", 0);
            return Backend.page(all, offset, limit);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as JSON (an empty JSON object when there is none). */
        public JsonElement json() {
            String t = text().trim();
            return t.isEmpty() ? new JsonObject() : new JsonParser().parse(t);
        }

        public JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public JsonArray array() {
            JsonElement e = json();
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The token that the request carries: the "token" header or the SESSION cookie. */
        public String token() {
            String t = header("token");
            if (t != null && !t.isEmpty()) {
                return t;
            }
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            if (cookies != null) {
                for (String line : cookies) {
                    for (String c : line.split(";")) {
                        String[] kv = c.trim().split("=", 2);
                        if (kv.length == 2 && kv[0].equals("SESSION")) {
                            return kv[1];
                        }
                    }
                }
            }
            return null;
        }

        /** The logged-in user's id, or Unauthorized. */
        public long userId() throws Unauthorized {
            String t = token();
            Long id = t == null ? null : backend.sessions.get(t);
            if (id == null) {
                throw new Unauthorized();
            }
            return id;
        }

        /** The logged-in user's record in the "users" collection. */
        public JsonObject user() throws Unauthorized {
            JsonObject u = backend.store.byId("users", userId());
            if (u == null) {
                throw new Unauthorized();
            }
            return u;
        }

        /** Opens a session for the user: the token is returned and set as the SESSION cookie. */
        public String login(long userId) {
            String token = UUID.randomUUID().toString().replace("-", "");
            backend.sessions.put(token, userId);
            setCookies.add("SESSION=" + token + "; Path=/");
            return token;
        }

        public void logout() {
            String t = token();
            if (t != null) {
                backend.sessions.remove(t);
            }
        }

        /** The parts of a multipart/form-data body: name, file name and bytes, in order. */
        public List<Part> parts() {
            List<Part> parts = new ArrayList<>();
            String type = header("Content-Type");
            if (type == null || !type.contains("boundary=")) {
                return parts;
            }
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            byte[] b = boundary.getBytes(StandardCharsets.ISO_8859_1);
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String[] chunks = all.split(Pattern.quote(new String(b, StandardCharsets.ISO_8859_1)));
            for (String chunk : chunks) {
                int headEnd = chunk.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = chunk.substring(0, headEnd);
                String data = chunk.substring(headEnd + 4);
                if (data.endsWith("\r\n")) {
                    data = data.substring(0, data.length() - 2);
                }
                Part p = new Part();
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                p.name = n.find() ? n.group(1) : null;
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                p.fileName = f.find() ? new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
                p.bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                parts.add(p);
            }
            return parts;
        }

        /** Answers with raw bytes instead of the JSON envelope (a served file). */
        public Object raw(String contentType, byte[] bytes) {
            rawType = contentType;
            rawAnswer = bytes;
            return null;
        }

        public Backend backend() {
            return backend;
        }
    }

    public static class Part {
        public String name;
        public String fileName;
        public byte[] bytes;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A seed file of the class path, or null when there is none; "{base}" in it stands for the stand-in's base URL. */
    static JsonObject readSeed(String resource) {
        try (InputStream in = Backend.class.getResourceAsStream(resource)) {
            if (in == null) {
                return null;
            }
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", "http://127.0.0.1:" + PORT + "/");
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
