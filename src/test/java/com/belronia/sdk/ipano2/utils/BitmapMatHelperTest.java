package com.belronia.sdk.ipano2.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The six-face cut of a strip made here: each face a colour, with a dark mark in its top left corner, so a
 * turned face shows where the mark went.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapMatHelperTest {

    private static final int FACE = 64;
    private static final int MARK = 16;
    private static final int[] COLORS = {0xFFD03030, 0xFF30A040, 0xFF3050D0, 0xFFE0C020, 0xFFB040C0, 0xFF30B0C0};

    @Test
    public void cutsSixFacesAndTurnsTheTopAndTheBottom() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pano/strip");
        // mkdirs is false when the folder already exists, so this also checks that the test starts
        // with no strip folder.
        assertTrue(dir.mkdirs());
        // The strip is one face wide and six faces tall (64 x 384), band i filling rows i * 64 to
        // (i + 1) * 64.
        Bitmap strip = Bitmap.createBitmap(FACE, FACE * 6, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(strip);
        Paint paint = new Paint();
        for (int i = 0; i < 6; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawRect(0, i * FACE, FACE, (i + 1) * FACE, paint);
            paint.setColor(Color.BLACK);
            canvas.drawRect(0, i * FACE, MARK, i * FACE + MARK, paint);
        }
        // The helper is handed only the folder, and the strip it cuts is this out_pant.jpg inside
        // it.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "out_pant.jpg"))) {
            strip.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        new BitmapMatHelper().doBmapPano2Six(dir.getPath());

        // 8 and 56 are the middle of the 16-pixel mark and its mirror across the face. Sampling
        // there keeps clear of the JPEG blur at the mark's edge.
        int low = MARK / 2;
        int high = FACE - MARK / 2;
        assertFace(dir, "negx", 0, low, low);
        assertFace(dir, "out_front", 0, low, low);
        // A quarter turn clockwise moves the top left mark at (8, 8) to the top right, (56, 8).
        assertFace(dir, "negy", 1, high, low);          // turned a quarter clockwise
        assertFace(dir, "negy_upload", 1, high, low);
        assertFace(dir, "negz", 2, low, low);
        assertFace(dir, "posx", 3, low, low);
        // A quarter turn counter-clockwise moves it to the bottom left, (8, 56).
        assertFace(dir, "posy", 4, low, high);          // turned a quarter counter-clockwise
        assertFace(dir, "posy_upload", 4, low, high);
        assertFace(dir, "posz", 5, low, low);
    }

    /** The face has the colour of the strip's band, and its mark at (markX, markY). */
    private static void assertFace(File dir, String name, int band, int markX, int markY) {
        Bitmap face = BitmapFactory.decodeFile(new File(dir, name + ".jpg").getPath());
        assertEquals(name, FACE, face.getWidth());
        assertEquals(name, FACE, face.getHeight());
        // The centre is far from the mark, so it shows the band's own colour.
        assertClose(name, COLORS[band], face.getPixel(FACE / 2, FACE / 2));
        assertClose(name + " mark", Color.BLACK, face.getPixel(markX, markY));
    }

    private static void assertClose(String what, int expected, int actual) {
        // Up to 23 per channel is allowed for JPEG re-encoding.
        assertTrue(what, Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }

    /** A strip that isn't there fails the cut, which the shot then reports. */
    @Test(expected = Exception.class)
    public void aMissingStripFails() throws Exception {
        new BitmapMatHelper().doBmapPano2Six(new File(RuntimeEnvironment.getApplication().getFilesDir(), "pano/none").getPath());
    }

}
