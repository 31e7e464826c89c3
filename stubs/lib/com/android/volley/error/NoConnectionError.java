package com.android.volley.error;

/**
 * Stand-in for VolleyPlus' com.android.volley.error.NoConnectionError (not served by Maven).
 * The server could not be reached (no network, refused connection).
 */
public class NoConnectionError extends VolleyError {

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
