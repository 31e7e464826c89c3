package com.android.volley.misc;

/**
 * Stand-in for VolleyPlus' com.android.volley.misc.AsyncTask (not served by Maven), a copy of the
 * platform's AsyncTask: this one hands the work to the platform's own (doInBackground on a worker
 * thread, onPostExecute on the main thread, started by execute).
 */
@SuppressWarnings("deprecation")
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
