package com.raldenia.common.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.error.NoConnectionError;
import com.android.volley.error.ParseError;
import com.android.volley.error.ServerError;
import com.android.volley.error.TimeoutError;
import com.android.volley.error.VolleyError;
import com.raldenia.common.api.ApiV2;
import com.raldenia.common.widget.ProgressHUD;
import com.raldenia.doctor.R;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends ApiV2 requests off the main thread and delivers the answers on it: the bean to the
 * SuccessListener, a failure first to the registered ErrorInterceptor and, unless that handled it,
 * to the caller's error listener (the 2-argument forms use getErrorListener(), which toasts a
 * readable message). The interceptor sees every failure, also where a caller passes its own
 * listener, so that a lapsed login ("404") is handled on every screen.
 */
public class HttpClient {

    /**
     * Sees every failed request first; true means it handled the error, and the caller's error
     * listener is then not called.
     */
    public interface ErrorInterceptor {
        boolean onError(Context context, Exception error);
    }

    /** Called after each answer or failure of this client's requests. */
    public interface OnRequestFinishListener {
        void onFinish(BeanRequest request);
    }

    /** Toasts the readable message of a failure. */
    public static class DefaultErrorListener implements Response.ErrorListener {
        private final Context context;

        public DefaultErrorListener(Context context) {
            this.context = context;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            String message = humanError(context, error).getMessage();
            // A failure with no message shows no toast.
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unbounded: each request gets a thread when none is idle, so requests never wait in a queue.
     * Daemon threads never keep the VM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpClient");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * One for the process, read when each failure is delivered, so setting it late still covers
     * requests in flight.
     */
    private static ErrorInterceptor errorInterceptor;

    private final Context context;
    /**
     * Bound to the main looper, so listeners and the dialog are always touched on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRequestFinishListener onRequestFinishListener;
    private Response.ErrorListener errorListener;

    private HttpClient(Context context) {
        this.context = context;
    }

    /**
     * A new client each call; the context shows the loading dialog and is handed to the interceptor.
     */
    public static HttpClient newInstance(Context context) {
        return new HttpClient(context);
    }

    public static void setErrorInterceptor(ErrorInterceptor interceptor) {
        errorInterceptor = interceptor;
    }

    public Response.ErrorListener getErrorListener() {
        // Made once per client and reused by every 2-argument call.
        if (errorListener == null) {
            errorListener = new DefaultErrorListener(context);
        }
        return errorListener;
    }

    public void setOnRequestFinishListener(OnRequestFinishListener listener) {
        this.onRequestFinishListener = listener;
    }

    public <T> void request(ApiV2 api, BeanRequest.SuccessListener<T> listener) {
        request(api, listener, getErrorListener());
    }

    public <T> void request(ApiV2 api, BeanRequest.SuccessListener<T> listener, Response.ErrorListener errorListener) {
        send(api, listener.getType(), listener, errorListener, null);
    }

    /**
     * For generic callers whose listener can't name the bean type itself.
     */
    public <T> void request(ApiV2 api, Type type, BeanRequest.SuccessListener<T> listener,
                            Response.ErrorListener errorListener) {
        send(api, type, listener, errorListener, null);
    }

    /** Like request, with a loading dialog until the answer is in. */
    public <T> void loadingRequest(ApiV2 api, BeanRequest.SuccessListener<T> listener) {
        loadingRequest(api, listener, getErrorListener());
    }

    public <T> void loadingRequest(ApiV2 api, BeanRequest.SuccessListener<T> listener, Response.ErrorListener errorListener) {
        loadingRequest(api, listener, errorListener, context.getString(R.string.http_loading));
    }

    public <T> void loadingRequest(ApiV2 api, BeanRequest.SuccessListener<T> listener,
                                   Response.ErrorListener errorListener, String loadingText) {
        ProgressHUD hud = null;
        // No dialog for a non-Activity context or a closing screen; the request is still sent.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            hud = ProgressHUD.show(context, loadingText, true, false, null);
        }
        send(api, listener.getType(), listener, errorListener, hud);
    }

    /**
     * The failure in words a user can read; a UserLevelError keeps the server's message.
     */
    public static VolleyError humanError(Context context, VolleyError error) {
        if (error instanceof BeanRequest.UserLevelError) {
            // Returned as is, so the server's message is shown unchanged.
            return error;
        }
        int message = error instanceof TimeoutError ? R.string.http_error_timeout
                : error instanceof NoConnectionError ? R.string.http_error_no_connection
                : error instanceof ServerError ? R.string.http_error_server
                : error instanceof ParseError ? R.string.http_error_parse
                : R.string.http_error_unknown;
        // The original error stays as the cause.
        return new VolleyError(context.getString(message), error);
    }

    private <T> void send(ApiV2 api, Type type, final BeanRequest.SuccessListener<T> listener,
                          final Response.ErrorListener errorListener, final ProgressHUD hud) {
        // Built on the calling thread, so the parameters are read at call time.
        final BeanRequest<T> request = new BeanRequest<>(context, api, type);
        // Captured now: a listener set after this call isn't told about this request.
        final OnRequestFinishListener finishListener = onRequestFinishListener;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T bean = null;
                VolleyError failure = null;
                try {
                    bean = request.send();
                } catch (VolleyError e) {
                    failure = e;
                }
                final T answer = bean;
                final VolleyError error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog goes first, so a listener that opens a new screen or dialog
                        // finds it gone.
                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                        // A null answer can't arrive here, since send throws on an empty body.
                        if (error == null) {
                            listener.onResponse(answer);
                        } else if ((errorInterceptor == null || !errorInterceptor.onError(context, error))
                                && errorListener != null) {
                            // Skipped when the interceptor returns true or no error listener was
                            // given.
                            errorListener.onErrorResponse(error);
                        }
                        if (finishListener != null) {
                            // Called on both outcomes, after the listeners.
                            finishListener.onFinish(request);
                        }
                    }
                });
            }
        });
    }
}
