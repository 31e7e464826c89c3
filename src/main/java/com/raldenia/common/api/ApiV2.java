package com.raldenia.common.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the backend. Its parameters are the instance fields of the subclasses (static,
 * transient and synthetic fields left out), keyed by field name: null values are left out,
 * primitives always sent, arrays and collections sent as JSON text, a File or a List of Files as
 * multipart parts named after the field. The hooks add token, userId and apiVersion when set.
 */
public abstract class ApiV2 {

    public enum Method { GET, POST }

    public enum Enctype { FORM, MULTIPART }

    private static String baseUrl = "";

    /**
     * 0 means unpaged: page and pageSize are sent only once setPage sets a positive page.
     */
    private int page;
    private int pageSize = 10;

    /**
     * The backend's address that getUrl puts before each path; set once at app start.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    protected abstract String getPath();

    public Method requestMethod() {
        return Method.POST;
    }

    public Enctype requestEnctype() {
        return Enctype.FORM;
    }

    protected String getApiVersion() {
        return null;
    }

    protected String getToken(Context context) {
        return null;
    }

    protected String getUserId(Context context) {
        return null;
    }

    public String getUrl() {
        return baseUrl + getPath();
    }

    /**
     * Sends page and pageSize from now on.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The parameters as they go on the wire: each value is a String, a File or a List of Files.
     */
    public Map<String, Object> getParams(Context context) {
        Map<String, Object> params = new LinkedHashMap<>();
        // Starts at the concrete class and stops before ApiV2, so page and pageSize are never read
        // as fields.
        for (Class<?> c = getClass(); c != ApiV2.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || params.containsKey(field.getName())) {
                    continue;
                }
                // Needed to read private fields.
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value == null) {
                    continue;
                }
                // A File list is known by its declared type, e.g. List<File>. A field declared
                // List<Object> goes as JSON even when it holds Files.
                if (value instanceof File || isFileList(field)) {
                    params.put(field.getName(), value);
                } else if (value.getClass().isArray() || value instanceof Collection) {
                    params.put(field.getName(), JSON.toJSONString(value));
                } else {
                    // Numbers, booleans and enums go as their toString text.
                    params.put(field.getName(), String.valueOf(value));
                }
            }
        }
        String token = getToken(context);
        if (token != null && !token.isEmpty()) {
            // With putIfAbsent, a field named token, userId or apiVersion wins over the hook. An
            // empty token is dropped; an empty userId is still sent.
            params.putIfAbsent("token", token);
        }
        String userId = getUserId(context);
        if (userId != null) {
            params.putIfAbsent("userId", userId);
        }
        String apiVersion = getApiVersion();
        if (apiVersion != null) {
            params.putIfAbsent("apiVersion", apiVersion);
        }
        if (page > 0) {
            // put, not putIfAbsent, so these override fields of the same name. E.g. setPage(2)
            // adds page=2 and pageSize=10.
            params.put("page", String.valueOf(page));
            params.put("pageSize", String.valueOf(pageSize));
        }
        return params;
    }

    private static boolean isFileList(Field field) {
        Type type = field.getGenericType();
        return type instanceof ParameterizedType
                && Collection.class.isAssignableFrom(field.getType())
                && ((ParameterizedType) type).getActualTypeArguments()[0] == File.class;
    }
}
