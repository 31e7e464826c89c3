package com.android.volley.error;

/**
 * Stand-in for VolleyPlus' com.android.volley.error.TimeoutError (not served by Maven).
 * The server did not answer in time.
 */
public class TimeoutError extends VolleyError {

    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
