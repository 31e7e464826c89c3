package com.android.volley.error;

/**
 * Stand-in for VolleyPlus' com.android.volley.error.ParseError (not served by Maven).
 * The answer could not be read as the expected bean.
 */
public class ParseError extends VolleyError {

    public ParseError(Throwable cause) {
        super(cause);
    }
}
