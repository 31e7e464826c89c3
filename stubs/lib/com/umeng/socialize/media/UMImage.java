package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng social share's UMImage (com.umeng.socialize, not served by Maven): the
 * picture of a share, by its URL.
 */
public class UMImage {
    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
