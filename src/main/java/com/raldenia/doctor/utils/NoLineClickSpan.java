package com.raldenia.doctor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link without an underline that opens its url (a "tel:" url opens the dialer).
 */
public class NoLineClickSpan extends ClickableSpan {
    private final String url;
    private final Context context;

    public NoLineClickSpan(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link color and an underline. Turning the underline off afterwards
        // keeps the color.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
