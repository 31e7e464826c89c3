/*
 * Serves HTTP on a free loopback port and points ApiV2's base URL at it. Each request's
 * Content-Type, raw body and decoded form are appended to three lists at the same index, and the
 * reply is the answer function's JSON with status 200. The lists are CopyOnWriteArrayList because
 * handler threads write to them while the test thread reads.
 */
package com.raldenia.common.helper;

import com.raldenia.common.api.ApiV2;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * A loopback HTTP server for the tests: keeps what each request brought and answers with the JSON
 * its function makes from the form fields. ApiV2's base URL points at it.
 */
class TinyServer {
    final List<String> contentTypes = new CopyOnWriteArrayList<>();
    final List<String> bodies = new CopyOnWriteArrayList<>();
    final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    TinyServer(final Function<Map<String, String>, String> answer) throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the base URL is set. A
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(bytes);
            }
            String body = bytes.toString(StandardCharsets.UTF_8);
            Map<String, String> form = new LinkedHashMap<>();
            // Bodies that are not URL-encoded, such as multipart, get an empty form. It is still
            // recorded, so the three lists keep the same indices.
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : body.split("&")) {
                    // The limit of 2 keeps any further '=' inside the value.
                    String[] kv = pair.split("=", 2);
                    // URLDecoder turns '+' into a space and %XX sequences into UTF-8 characters,
                    // so non-ASCII field values come back intact.
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            contentTypes.add(type);
            bodies.add(body);
            forms.add(form);
            byte[] json = answer.apply(form).getBytes(StandardCharsets.UTF_8);
            // A positive length sends a Content-Length header. With this API a length of 0 would
            // mean a chunked body.
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        });
        // one thread a request, so that one answer can wait for another
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // The base URL is static, so the most recently created server receives every request.
        ApiV2.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    void stop() {
        server.stop(0);
    }
}
