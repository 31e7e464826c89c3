/*
 * Turns an ApiV2 into one HTTP exchange and a bean. The constructor snapshots the url, method and
 * parameters, and picks multipart when any value is a file. send, run off the main thread, calls
 * exchange, which writes a form or multipart body (or a query string for GET). It then parses the
 * text into type and checks the status. Every failure leaves send as a VolleyError subtype:
 * timeout, no connection, server, parse or UserLevelError.
 */
package com.raldenia.common.helper;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.raldenia.common.api.ApiV2;
import com.raldenia.common.bean.BaseBean;
import com.raldenia.common.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/**
 * One request of an ApiV2 as HttpClient sends it: the url, method and parameters taken when it is
 * made, and the bean type its answer is read into.
 */
public class BeanRequest<T> {

    /**
     * Receives the answer on the main thread. Its type argument names the bean the answer is read
     * into (e.g. DoctorListBean&lt;AdBean&gt;), so it is always subclassed with a real type.
     */
    public static abstract class SuccessListener<T> implements Response.Listener<T> {

        public Type getType() {
            // The type is resolved from the listener's runtime class, so an anonymous new
            // SuccessListener<DataBean<X>>() {} yields DataBean<X>.
            return typeArgument(getClass(), SuccessListener.class);
        }
    }

    /** The type argument that type's subclass of base (direct or not) gives it. */
    static Type typeArgument(Class<?> type, Class<?> base) {
        Class<?> c = type;
        // Climbs to the class whose direct superclass is base. For C extends B extends
        // SuccessListener<Foo>, the loop stops at B and Foo is returned.
        while (c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * An answer whose status is not "200"; its message is the server's.
     */
    public static class UserLevelError extends VolleyError {
        private final BaseBean baseBean;

        public UserLevelError(BaseBean bean) {
            // Passing the server's message to super is what lets humanError show it unchanged.
            super(bean.getMessage());
            baseBean = bean;
        }

        public BaseBean getBaseBean() {
            return baseBean;
        }
    }

    private static final String SUCCESS = "200";

    private final String url;
    private final ApiV2.Method method;
    private final boolean multipart;
    private final Map<String, Object> params;
    private final Type type;

    BeanRequest(Context context, ApiV2 api, Type type) {
        this.url = api.getUrl();
        this.method = api.requestMethod();
        // Parameters are read once here, so changes to the api after this point, such as setPage,
        // don't reach this request.
        this.params = api.getParams(context);
        boolean hasFile = false;
        for (Object value : params.values()) {
            // Any non-String value is a File or a file list, which formBody would drop, so one
            // such value forces multipart.
            hasFile |= !(value instanceof String);
        }
        this.multipart = hasFile || api.requestEnctype() == ApiV2.Enctype.MULTIPART;
        this.type = type;
    }

    /**
     * Sends the request and reads the answer; runs off the main thread.
     */
    T send() throws VolleyError {
        String body;
        try {
            // SocketTimeoutException is caught before IOException because it is a subclass. A
            // ServerError from exchange is a VolleyError and passes straight out.
            body = exchange();
        } catch (SocketTimeoutException e) {
            throw new TimeoutError(e);
        } catch (IOException e) {
            throw new NoConnectionError(e);
        }
        T bean;
        try {
            // A malformed body makes fastjson throw a RuntimeException, reported as ParseError. A
            // null result is rejected below, so success never hands back null.
            bean = JSON.parseObject(body, type);
        } catch (RuntimeException e) {
            throw new ParseError(e);
        }
        if (bean == null) {
            throw new ParseError(new IOException("empty answer from " + url));
        }
        // Status is checked only for BaseBean types and compared as text. "200" passes, while
        // "500" or a missing status throws a UserLevelError carrying the parsed bean.
        if (bean instanceof BaseBean && !SUCCESS.equals(((BaseBean) bean).getStatus())) {
            throw new UserLevelError((BaseBean) bean);
        }
        return bean;
    }

    private String exchange() throws IOException, ServerError {
        boolean get = method == ApiV2.Method.GET;
        // GET carries the string parameters in the query, joined with & when the url already has
        // ?. For example, .../list?x=1 with page 2 becomes .../list?x=1&page=2&pageSize=10. Files
        // are not sent.
        String target = get && !params.isEmpty() ? url + (url.contains("?") ? "&" : "?") + formBody() : url;
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            // Hitting either limit raises SocketTimeoutException, which send turns into
            // TimeoutError.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(method.name());
            if (!get) {
                conn.setDoOutput(true);
                if (multipart) {
                    // A random boundary is unlikely to appear inside the file bytes, where it
                    // would cut a part short.
                    String boundary = "----" + UUID.randomUUID();
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    try (OutputStream out = conn.getOutputStream()) {
                        writeMultipart(out, boundary);
                    }
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(formBody().getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            int code = conn.getResponseCode();
            // Any status outside 2xx becomes a ServerError before the body is read.
            if (code < 200 || code >= 300) {
                throw new ServerError(new IOException("HTTP " + code + " from " + url));
            }
            return new String(read(conn.getInputStream()), StandardCharsets.UTF_8);
        } finally {
            // Releases the connection on every path, errors included.
            conn.disconnect();
        }
    }

    private String formBody() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Only String values go in and File entries are skipped. That is why the constructor
            // switches to multipart when any files are present.
            if (e.getValue() instanceof String) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private void writeMultipart(OutputStream out, String boundary) throws IOException {
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object value = e.getValue();
            if (value instanceof String) {
                writePart(out, boundary, "name=\"" + e.getKey() + "\"", null,
                        ((String) value).getBytes(StandardCharsets.UTF_8));
            } else {
                // A File becomes a one-element collection. A file list gives one part per file,
                // all under the field's name, so images=[a.jpg, b.jpg] sends two parts named
                // images.
                Collection<?> files = value instanceof File ? Collections.singleton(value) : (Collection<?>) value;
                for (Object f : files) {
                    File file = (File) f;
                    // The content type is guessed from the file extension, with
                    // application/octet-stream when none is known. Each file is read whole into
                    // memory first.
                    String contentType = URLConnection.guessContentTypeFromName(file.getName());
                    writePart(out, boundary, "name=\"" + e.getKey() + "\"; filename=\"" + file.getName() + "\"",
                            contentType == null ? "application/octet-stream" : contentType,
                            read(new FileInputStream(file)));
                }
            }
        }
        // The closing delimiter, the boundary with two trailing dashes, ends the body.
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    /** All of a stream's bytes; the stream is closed. */
    private static byte[] read(InputStream stream) throws IOException {
        // Closing here also closes the FileInputStream that writeMultipart opens for each file.
        try (InputStream in = stream) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageUtils.copy(in, bytes);
            return bytes.toByteArray();
        }
    }

    private static void writePart(OutputStream out, String boundary, String disposition, String contentType,
                                  byte[] content) throws IOException {
        StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; ").append(disposition).append("\r\n");
        if (contentType != null) {
            head.append("Content-Type: ").append(contentType).append("\r\n");
        }
        // The empty line ends the part's headers. The CRLF after the content separates the part
        // from the next boundary line.
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(content);
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }
}
