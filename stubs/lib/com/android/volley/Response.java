package com.android.volley;

import com.android.volley.error.VolleyError;

/**
 * Stand-in for VolleyPlus' com.android.volley.Response (dev.dworks.libs:volleyplus, not served by
 * Maven): only the two callback types the app's screens and HttpClient use.
 */
public class Response<T> {

    /** Receives a parsed answer. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Receives a failed request. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
