package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server (the /fdr, /tuike and /dff API, the PHP ad API, the VR scene
 * upload URL that the login hands out) and for Qiniu's upload host (form and resumable upload of the
 * VR images). One HTTP server on 127.0.0.1:8780 (R.string.api_url); state is kept in memory and seeded
 * from seed.json beside this file. Tests call {@link #start()}; {@link #main} runs it on its own.
 *
 * Wire format: form-urlencoded or multipart fields (query string too), answers HTTP 200 with
 * {"status":"200","message":..} or another status; "404" = missing or stale token.
 */
public final class BackendServer {

    public static final int PORT = 8780;
    public static final String BASE = "http://127.0.0.1:" + PORT;

    /** One endpoint: reads the request, returns the JSON reply or a {@link Raw} one. */
    interface Route {
        Object handle(Req r);
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;

    private BackendServer() {
    }

    /**
     * Starts the server once per JVM (later calls do nothing). Robolectric loads this class once per
     * sandbox: a sandbox's first call stops another sandbox's server, so the port serves its state.
     */
    public static synchronized void start() {
        if (server != null && System.getProperties().get(BASE) == server) {
            return;
        }
        if (System.getProperties().get(BASE) != null) {
            ((HttpServer) System.getProperties().get(BASE)).stop(0);
        }
        try {
            Backend.load();
            Backend.routes(ROUTES);
            Customers.routes(ROUTES);
            Vr.routes(ROUTES);
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/", BackendServer::exchange);
            s.start();
            server = s;
            System.getProperties().put(BASE, s);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on " + BASE, e);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("backend stand-in listening on " + BASE);
    }

    /** Drops everything stored since the start and reloads the seed. */
    public static synchronized void reset() {
        Backend.load();
    }

    /** The last SMS code issued to this phone and not used yet (the stand-in's SMS inbox). */
    public static synchronized String lastCode(String mobile) {
        return Backend.codes.get(mobile);
    }

    /** Back office: the audit of a VR submitted for review (passed: online; else back to "not posted"). */
    public static synchronized void auditVr(int groupId, boolean passed, String message) {
        Vr.audit(groupId, passed, message);
    }

    /** Back office: the review of a shop change asked by this broker. */
    public static synchronized void reviewShopChange(int brokerId, boolean passed, String reason) {
        Backend.reviewShopChange(brokerId, passed, reason);
    }

    /** Back office: a report (filing) moves on, e.g. 2 "已带看", 7 "已失效"; the deal log gets a line. */
    public static synchronized void setFilingStatus(int filingId, int statusCode, String status) {
        Customers.setStatus(filingId, statusCode, status);
    }

    /** An answer that is not the app's JSON envelope (files, pages, Qiniu). */
    static final class Raw {
        final int code;
        final String type;
        final byte[] body;

        Raw(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Raw json(int code, Object o) {
            return new Raw(code, "application/json", JSON.toJSONBytes(o, SerializerFeature.DisableCircularReferenceDetect));
        }

        static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A refused request: its status and message go back in the envelope. */
    static final class Fail extends RuntimeException {
        final String status;

        Fail(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The fields and files of one request. */
    static final class Req {
        final String method;
        final String path;
        final String auth;
        final byte[] body;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, List<byte[]>> files = new HashMap<>();

        Req(String method, String path, String auth, byte[] body) {
            this.method = method;
            this.path = path;
            this.auth = auth;
            this.body = body;
        }

        /** The field's text, null when absent. */
        String s(String name) {
            return fields.get(name);
        }

        /** The field's text, trimmed; refused when empty. */
        String need(String name, String message) {
            String v = fields.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail("400", message);
            }
            return v.trim();
        }

        int i(String name, int fallback) {
            String v = fields.get(name);
            return v == null || v.trim().isEmpty() ? fallback : (int) d(name);
        }

        double d(String name) {
            String v = fields.get(name);
            try {
                return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("400", "参数错误：" + name);
            }
        }

        /** The first file sent under this name, or null. */
        byte[] file(String name) {
            List<byte[]> l = files.get(name);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        List<byte[]> fileList(String name) {
            List<byte[]> l = files.get(name);
            return l == null ? new ArrayList<>() : l;
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        int pageSize() {
            int size = i("pageSize", 10);
            return size > 0 ? size : 10;
        }
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Raw raw;
        try {
            Req r = read(ex);
            synchronized (BackendServer.class) {
                raw = answer(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            raw = Raw.json(200, envelope("500", "服务器错误：" + e));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        ex.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static Raw answer(Req r) throws Exception {
        String p = r.path;
        Route route = ROUTES.get(p);
        if (route == null) {
            if ("POST".equals(r.method) && (p.equals("/") || p.startsWith("/mkblk/") || p.startsWith("/bput/")
                    || p.startsWith("/mkfile/"))) {
                return Vr.qiniu(r);
            }
            if ("GET".equals(r.method)) {
                return Vr.page(r);
            }
            return Raw.json(200, envelope("400", "未知接口：" + p));
        }
        try {
            Object o = route.handle(r);
            return o instanceof Raw ? (Raw) o : Raw.json(200, o);
        } catch (Fail f) {
            return Raw.json(200, envelope(f.status, f.getMessage()));
        }
    }

    static JSONObject envelope(String status, String message) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("message", message == null ? "" : message);
        return o;
    }

    private static Req read(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                ex.getRequestHeaders().getFirst("Authorization"), body);
        form(r, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) {
            return r;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(r, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
            multipart(r, body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
        }
        return r;
    }

    private static void form(Req r, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req r, byte[] body, byte[] boundary) {
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                return;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, headEnd);
            if (headEnd < 0 || next < 0) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headEnd + 4, Math.max(0, next - 2 - (headEnd + 4)));
            String name = attribute(head, "name");
            if (name != null) {
                if (attribute(head, "filename") != null) {
                    r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(data.toByteArray());
                } else {
                    r.fields.put(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    /** A quoted attribute of the part's Content-Disposition line, e.g. name="file". */
    private static String attribute(String head, String attr) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(attr + "=")) {
                    return piece.substring(attr.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
