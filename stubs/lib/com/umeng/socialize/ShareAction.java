/*
 * Setters store each part and return this for chaining. share() sends the text, a newline and the
 * link (only the link when the text is blank) to a chooser. It calls onResult as soon as the
 * chooser starts, and onError when nothing can handle it.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for Umeng social share's ShareAction (com.umeng.socialize, not served by Maven; the
 * share service is not reachable here): share() hands the title, text, link and picture to the
 * system's share sheet instead of the chosen platform's app, then reports the result.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        String words = text == null ? "" : text.trim();
        send.putExtra(Intent.EXTRA_TEXT, words.isEmpty() ? targetUrl : words + "\n" + targetUrl);
        if (media != null) {
            send.putExtra("image_url", media.getImageUrl());
        }
        try {
            activity.startActivity(Intent.createChooser(send, title));
            if (callback != null) {
                callback.onResult(platform);
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
        }
    }
}
