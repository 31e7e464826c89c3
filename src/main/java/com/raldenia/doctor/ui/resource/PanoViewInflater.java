package com.raldenia.doctor.ui.resource;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatViewInflater;

/**
 * The panorama viewers' view inflater (their theme's viewInflaterClass). Cordova's activity is an androidx
 * AppCompatActivity, while the app's resources are the support library's: AppCompat's own layouts (the window's
 * frame) name android.support.v7 classes, where androidx expects its twins. This hands androidx those twins for
 * the activity's own window; the support library's dialogs shown there keep the support classes.
 */
public class PanoViewInflater extends AppCompatViewInflater {

    private static final String SUPPORT_PREFIX = "android.support.v7.";

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        // Returning null lets AppCompat create the view its usual way. Only support-library names
        // inside an androidx activity are swapped.
        if (!name.startsWith(SUPPORT_PREFIX) || !(context instanceof AppCompatActivity)) {
            return null;
        }
        try {
            // The class path after the prefix stays the same: "android.support.v7.widget.Toolbar"
            // becomes "androidx.appcompat.widget.Toolbar".
            return (View) Class.forName("androidx.appcompat." + name.substring(SUPPORT_PREFIX.length()))
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
