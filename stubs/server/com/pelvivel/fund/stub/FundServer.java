// Stand-in of the fund's server, for the tests and the start command only (not part of the app).
// It serves HTTPS on 127.0.0.1, keeps the records of stubs/server/fund-data.json in memory and
// answers the app's {"head":{...},"message":{...}} envelopes with one handler per action.
package com.pelvivel.fund.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FundServer {

    /** One action: returns the answer's message (a JsonElement or anything Gson writes), or throws Fail. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Ends a request with an error head carrying this code and text. */
    public static class Fail extends RuntimeException {
        final String code;
        String flag = "0";

        public Fail(String code, String text) {
            super(text);
            this.code = code;
        }

        /** A submit the server took but refused: flag "1" with code 0010, as the app's upload pages read it. */
        public static Fail refused(String text) {
            Fail f = new Fail("0010", text);
            f.flag = "1";
            return f;
        }
    }

    /** One uploaded file part. */
    public static class Upload {
        public String field, fileName;
        public byte[] body;
    }

    /** A parsed request: the envelope's head and message, the raw form fields and the uploads. */
    public static class Req {
        public final String action, path;
        public JsonObject head = new JsonObject(), msg = new JsonObject();
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final List<Upload> uploads = new ArrayList<>();
        /** The session sent back in the answer's head; login sets it, logout clears it. */
        public String accessId;

        Req(String action, String path) {
            this.action = action;
            this.path = path;
        }

        /** A message value as text, "" when absent. */
        public String s(String key) {
            return str(msg, key);
        }

        /** A message value that must be there, or an error head. */
        public String need(String key) {
            String v = s(key);
            if (v.isEmpty()) {
                throw new Fail("0002", "缺少参数" + key);
            }
            return v;
        }

        /** The user record of this request's session; an unknown session gets the app's re-login code. */
        public JsonObject user() {
            String id = accessId == null ? null : SESSIONS.get(accessId);
            JsonObject u = id == null ? null : one("users", "user_id", id);
            if (u == null) {
                throw new Fail("9999", "登录已失效，请重新登录");
            }
            return u;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, Handler> HANDLERS = new HashMap<>();
    /** Files served by GET, keyed by the end of their path (check-code pictures, uploads). */
    static final Map<String, byte[]> FILES = new HashMap<>();
    /** access_id to user_id. */
    static final Map<String, String> SESSIONS = new HashMap<>();
    static JsonObject data;
    private static boolean started;
    private static int counter;

    /** One handler per action: a second one for the same action is a mistake in the stand-in. */
    public static void on(String action, Handler handler) {
        if (HANDLERS.put(action, handler) != null) {
            throw new IllegalStateException("two handlers for " + action);
        }
    }

    /** Starts the server once per JVM and returns host:port, also set as System property fund.server. */
    public static synchronized String start() {
        if (started && System.getProperty("fund.server") != null) {
            return System.getProperty("fund.server");
        }
        try {
            System.setProperty("java.awt.headless", "true");
            Path file = Paths.get(System.getProperty("fund.data", "stubs/server/fund-data.json"));
            data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
            // Every class of this package whose name ends in Handlers registers its actions.
            java.io.File dir = Paths.get(FundServer.class.getResource("FundServer.class").toURI()).getParent().toFile();
            for (String name : dir.list()) {
                if (name.endsWith("Handlers.class")) {
                    java.lang.reflect.Method register = Class.forName(FundServer.class.getPackage().getName() + "."
                            + name.substring(0, name.length() - 6)).getDeclaredMethod("register");
                    register.setAccessible(true);
                    register.invoke(null);
                }
            }

            // The build's key store is also the tests' trust store.
            String keys = System.getProperty("fund.keystore",
                    System.getProperty("javax.net.ssl.trustStore", "target/stub-server.p12"));
            char[] password = "changeit".toCharArray();
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keys)) {
                store.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);

            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", FundServer::exchange);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "fund-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits the daemon state of the thread that starts the server.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            started = true;
            System.setProperty("fund.server", "localhost:" + server.getAddress().getPort());
            // One request now sets up the JDK's TLS on both ends before Robolectric adds its own
            // security provider, whose elliptic curves the JDK's TLS set-up cannot read.
            java.net.HttpURLConnection probe = (java.net.HttpURLConnection)
                    new java.net.URL("https://" + System.getProperty("fund.server") + "/").openConnection();
            probe.getResponseCode();
            probe.disconnect();
            return System.getProperty("fund.server");
        } catch (Exception e) {
            throw new IllegalStateException("fund server stand-in did not start", e);
        }
    }

    static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] out;
        String type;
        int status = 200;
        synchronized (HANDLERS) {
            if (path.endsWith(".do")) {
                String action = path.substring(path.lastIndexOf('/') + 1, path.length() - 3);
                out = GSON.toJson(answer(ex, action, path)).getBytes(StandardCharsets.UTF_8);
                type = "application/json;charset=UTF-8";
            } else {
                out = null;
                for (Map.Entry<String, byte[]> f : FILES.entrySet()) {
                    if (path.endsWith(f.getKey())) {
                        out = f.getValue();
                    }
                }
                type = URLConnection.guessContentTypeFromName(path);
                if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            }
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static JsonObject answer(HttpExchange ex, String action, String path) {
        Req r = new Req(action, path);
        JsonObject head = new JsonObject();
        JsonElement message;
        try {
            try {
                parse(ex, r);
            } catch (RuntimeException | IOException e) {
                throw new Fail("0002", "请求格式错误");
            }
            r.accessId = SESSIONS.containsKey(str(r.head, "access_id")) ? str(r.head, "access_id") : null;
            // A request sent with an empty head (getCommonParameter2) keeps the session of the user it names.
            if (r.accessId == null && r.msg != null) {
                for (Map.Entry<String, String> s : SESSIONS.entrySet()) {
                    if (s.getValue().equals(str(r.msg, "user_id"))) {
                        r.accessId = s.getKey();
                    }
                }
            }
            // An action registered as "folder/action" answers only under that folder (bill/x.do, applyaudit/x.do).
            String folder = path.substring(0, path.lastIndexOf('/'));
            Handler h = HANDLERS.getOrDefault(folder.substring(folder.lastIndexOf('/') + 1) + "/" + action, HANDLERS.get(action));
            if (h == null) {
                throw new Fail("0001", "未知的请求：" + action);
            }
            Object result = h.handle(r);
            message = result == null ? new JsonObject() : GSON.toJsonTree(result);
            head.addProperty("flag", "1");
            head.addProperty("err_code", "0000");
            head.addProperty("err_message", "");
        } catch (Exception e) {
            Fail f = e instanceof Fail ? (Fail) e : new Fail("0003", "服务器内部错误");
            if (f != e) {
                e.printStackTrace();
            }
            message = new JsonPrimitive(f.getMessage());
            head.addProperty("flag", f.flag);
            head.addProperty("err_code", f.code);
            head.addProperty("err_message", f.getMessage());
        }
        head.addProperty("access_id", r.accessId == null ? "" : r.accessId);
        JsonObject env = new JsonObject();
        env.add("head", head);
        env.add("message", message);
        return env;
    }

    // ---- request parsing: urlencoded form or query, multipart (with files), raw JSON ----

    static void parse(HttpExchange ex, Req r) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String charset = param(ct, "charset");
        form(ex.getRequestURI().getRawQuery(), null, r);
        String boundary = param(ct, "boundary");
        if (boundary != null) {
            // httpmime declares US-ASCII for its part headers; the text of the parts is then read as undeclared.
            String declared = charset != null && !"US-ASCII".equalsIgnoreCase(charset) ? charset
                    : ex.getRequestHeaders().getFirst("Charset");
            multipart(body, boundary, declared, r);
        } else {
            String text = text(body, charset).trim();
            if (text.startsWith("{")) {
                r.fields.put("requ_package", text);
            } else {
                form(text, charset, r);
            }
        }
        String pkg = r.fields.remove("requ_package");
        if (pkg != null) {
            JsonObject env = JsonParser.parseString(pkg).getAsJsonObject();
            r.head = object(env.get("head"));
            r.msg = env.has("message") ? object(env.get("message")) : env;
        } else {
            r.fields.forEach(r.msg::addProperty);
        }
    }

    static void form(String text, String charset, Req r) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            r.fields.put(text(URLDecoder.decode(k, "ISO-8859-1").getBytes(StandardCharsets.ISO_8859_1), charset),
                    text(URLDecoder.decode(v, "ISO-8859-1").getBytes(StandardCharsets.ISO_8859_1), charset));
        }
    }

    static void multipart(byte[] body, String boundary, String charset, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1), delimiter = "--" + boundary;
        for (String part : all.split(Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = header(headers, "name"), fileName = header(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                Upload u = new Upload();
                u.field = name;
                u.fileName = text(fileName.getBytes(StandardCharsets.ISO_8859_1), charset);
                u.body = bytes;
                r.uploads.add(u);
            } else {
                String own = param(headers, "charset");
                r.fields.put(name, text(bytes, own != null ? own : charset));
            }
        }
    }

    static String header(String headers, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static String param(String value, String key) {
        Matcher m = Pattern.compile("(?i)" + key + "=\"?([^\";\\s]+)").matcher(value);
        return m.find() ? m.group(1) : null;
    }

    /** Bytes as text in the declared charset; undeclared, UTF-8 when valid and GBK otherwise. */
    static String text(byte[] bytes, String charset) {
        if (charset != null) {
            return new String(bytes, Charset.forName(charset));
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return new String(bytes, Charset.forName("GBK"));
        }
    }

    static JsonObject object(JsonElement e) {
        if (e != null && e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        if (e != null && e.isJsonPrimitive() && e.getAsString().trim().startsWith("{")) {
            return JsonParser.parseString(e.getAsString()).getAsJsonObject();
        }
        return new JsonObject();
    }

    // ---- helpers for the handlers: records, lists, pages, submits, sessions ----

    /** A field of a record as text, "" when absent. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The live records of a table (an empty table is created when missing). */
    public static List<JsonObject> rows(String table) {
        if (!data.has(table)) {
            data.add(table, new JsonArray());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(table)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The first record whose key equals value, or null. */
    public static JsonObject one(String table, String key, String value) {
        for (JsonObject o : rows(table)) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /**
     * Records filtered by the request: each key that the message holds non-empty must equal the
     * record's value; a key written "~name" must be contained in it instead.
     */
    public static List<JsonObject> find(String table, Req r, String... keys) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(table)) {
            boolean match = true;
            for (String k : keys) {
                boolean contains = k.startsWith("~");
                String key = contains ? k.substring(1) : k, want = r.s(key);
                if (!want.isEmpty() && !(contains ? str(o, key).contains(want) : str(o, key).equals(want))) {
                    match = false;
                }
            }
            if (match) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * A message with one page of rows under listName (copies numbered in rownum_) and "page":
     * sum (all matching rows) and totalSize (the number of pages), as CommonPage reads them.
     */
    public static JsonObject page(List<JsonObject> rows, Req r, String listName) {
        int pager = Math.max(1, number(r.s("courtpager"), 1)), size = Math.max(1, number(r.s("pagecount"), 15));
        JsonArray list = new JsonArray();
        for (int i = (pager - 1) * size; i < rows.size() && i < pager * size; i++) {
            JsonObject row = rows.get(i).deepCopy();
            row.addProperty("rownum_", i + 1);
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("sum", rows.size());
        page.addProperty("totalSize", (rows.size() + size - 1) / size);
        JsonObject message = new JsonObject();
        message.add(listName, list);
        message.add("page", page);
        return message;
    }

    static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * Stores what a submit sent: the record of table whose idKey equals the message's idKey (a new
     * record with a new id when there is none) takes every message field, and each uploaded file
     * is saved under target/stub-uploads/, served by GET and listed in the record's "files".
     */
    public static JsonObject store(String table, String idKey, Req r) throws IOException {
        JsonObject record = r.s(idKey).isEmpty() ? null : one(table, idKey, r.s(idKey));
        if (record == null) {
            record = new JsonObject();
            record.addProperty(idKey, r.s(idKey).isEmpty() ? table + "-" + (++counter) : r.s(idKey));
            rows(table);
            data.getAsJsonArray(table).add(record);
        }
        for (Map.Entry<String, JsonElement> e : r.msg.entrySet()) {
            record.add(e.getKey(), e.getValue().deepCopy());
        }
        for (Upload u : r.uploads) {
            String name = (++counter) + "_" + Paths.get(u.fileName).getFileName();
            Path dir = Files.createDirectories(Paths.get("target", "stub-uploads"));
            Files.write(dir.resolve(name), u.body);
            FILES.put("/upload/" + name, u.body);
            JsonObject f = new JsonObject();
            f.addProperty("field", u.field);
            f.addProperty("file_name", u.fileName);
            f.addProperty("url", "/upload/" + name);
            if (!record.has("files")) {
                record.add("files", new JsonArray());
            }
            record.getAsJsonArray("files").add(f);
        }
        return record;
    }

    /** Sets field to value on the record of table whose idKey equals id; no such record is an error head. */
    public static JsonObject setState(String table, String idKey, String id, String field, String value) {
        JsonObject record = one(table, idKey, id);
        if (record == null) {
            throw new Fail("0004", "记录不存在：" + id);
        }
        record.addProperty(field, value);
        return record;
    }

    /** Opens a session for the user and returns its access_id. */
    static String newSession(String userId) {
        String id = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(id, userId);
        return id;
    }
}
