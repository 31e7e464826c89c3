package com.raldenia.common.helper;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Loads images into image views: http(s) urls, file:// and content:// uris and plain file paths.
 * The work is Picasso's; a null or empty url shows the error (or default) image.
 */
public class ImageHelper {

    public interface Callback {
        void onSuccess();

        void onError();
    }

    public static void load(Context context, String url, ImageView imageView) {
        // Resource id 0 means no placeholder and no error image.
        load(context, url, imageView, null, false, 0, 0);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholderResId) {
        // The same image shows while loading and on failure.
        load(context, url, imageView, null, false, placeholderResId, placeholderResId);
    }

    /**
     * An image cut to a square of sizePx, with defaultResId while loading and when there is none.
     */
    public static void load(Context context, String url, ImageView imageView, int defaultResId, int sizePx) {
        RequestCreator request = request(context, url, imageView, defaultResId, defaultResId, null);
        if (request != null) {
            // The result is exactly sizePx square; the image is cropped to fill it.
            request.resize(sizePx, sizePx).centerCrop().into(imageView);
        }
    }

    public static void load(Context context, String url, ImageView imageView, Callback callback) {
        load(context, url, imageView, callback, false, 0, 0);
    }

    /**
     * @param fit scale the image down to the view's size (the view must get a size of its own)
     */
    public static void load(Context context, String url, ImageView imageView, final Callback callback, boolean fit,
                            int loadingResId, int errorResId) {
        RequestCreator request = request(context, url, imageView, loadingResId, errorResId, callback);
        if (request == null) return;
        if (fit) {
            // fit() waits for the view's measured size, and centerInside keeps the whole image
            // within it.
            request.fit().centerInside();
        }
        // Picasso's callback is wrapped only when there is one to call.
        request.into(imageView, callback == null ? null : new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Drops a pending load of the view.
     */
    public static void cancelRequest(ImageView imageView) {
        Picasso.with(imageView.getContext()).cancelRequest(imageView);
    }

    /**
     * The request for url, or null when there is nothing to load: then the view already shows the
     * error image and the callback heard of it.
     */
    private static RequestCreator request(Context context, String url, ImageView imageView, int loadingResId, int errorResId,
                                          Callback callback) {
        Picasso picasso = Picasso.with(context);
        // A blank url counts as empty.
        if (url == null || url.trim().isEmpty()) {
            // Without this, an earlier load still pending for a reused view would later replace
            // the error image.
            picasso.cancelRequest(imageView);
            if (errorResId != 0) {
                imageView.setImageResource(errorResId);
            } else {
                imageView.setImageDrawable(null);
            }
            if (callback != null) callback.onError();
            return null;
        }
        // A leading "/" marks a plain file path; anything else is loaded as a uri.
        RequestCreator request = url.startsWith("/") ? picasso.load(new File(url)) : picasso.load(url);
        if (loadingResId != 0) request.placeholder(loadingResId);
        if (errorResId != 0) request.error(errorResId);
        return request;
    }
}
