package com.android.volley.error;

/**
 * Stand-in for VolleyPlus' com.android.volley.error.VolleyError (not served by Maven): the base
 * of every request failure HttpClient reports.
 */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
