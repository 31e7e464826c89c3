/*
 * Checks ImageHelper.load by counting its callback's onSuccess and onError calls in outcome. await
 * runs the main looper until one of them fires. One test writes a 7×5 red PNG and loads it both by
 * plain path and by file URI. The other covers a null URL, which reports its error at once, and a
 * missing file, which reports it after the looper runs. Both error cases leave the error drawable
 * in the view.
 */
package com.raldenia.common.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageHelperTest {
    /**
     * Index 0 counts successes and index 1 counts errors. An array lets the anonymous callback
     * change the counts.
     */
    private final int[] outcome = new int[2];
    private final ImageHelper.Callback callback = new ImageHelper.Callback() {
        @Override
        public void onSuccess() {
            outcome[0]++;
        }

        @Override
        public void onError() {
            outcome[1]++;
        }
    };

    private void await() throws InterruptedException {
        // At most 100 rounds of 50 ms looper time plus 20 ms real sleep, about 2 s of real time.
        // On timeout it returns quietly, and the following assertion then fails.
        for (int i = 0; i < 100 && outcome[0] + outcome[1] == 0; i++) {
            // Picasso hands results over in batches a little later: let the clock run.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void loadsAPlainPathAndAFileUriIntoTheView() throws Exception {
        File file = File.createTempFile("picked", ".png");
        Bitmap picture = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (String url : new String[]{file.getPath(), Uri.fromFile(file).toString()}) {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            // The counters are reset each round, so the second load's result is not masked by the
            // first.
            outcome[0] = outcome[1] = 0;
            ImageHelper.load(view.getContext(), url, view, callback);
            await();
            assertEquals(1, outcome[0]);
            Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
            assertEquals(7, shown.getWidth());
            // Width 7 shows the picture was not resized. Pixel (3, 2) lies inside the 7×5 bitmap.
            assertEquals(Color.RED, shown.getPixel(3, 2));
        }
    }

    @Test
    public void noUrlOrAMissingFileShowsTheErrorImage() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        ImageHelper.load(view.getContext(), null, view, callback, false, 0, android.R.drawable.ic_delete);
        // No await here: for a null URL, onError has already run before load returns.
        assertEquals(1, outcome[1]);
        assertNotNull(view.getDrawable());

        outcome[1] = 0;
        // Clearing the view first proves that the second load set the error image again.
        view.setImageDrawable(null);
        ImageHelper.load(view.getContext(), "/nowhere/missing.jpg", view, callback, false, 0, android.R.drawable.ic_delete);
        await();
        assertEquals(1, outcome[1]);
        assertTrue(view.getDrawable() != null);
    }
}
