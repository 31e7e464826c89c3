package com.android.volley.error;

/**
 * Stand-in for VolleyPlus' com.android.volley.error.ServerError (not served by Maven).
 * The server answered with an HTTP error status.
 */
public class ServerError extends VolleyError {

    public ServerError(Throwable cause) {
        super(cause);
    }
}
