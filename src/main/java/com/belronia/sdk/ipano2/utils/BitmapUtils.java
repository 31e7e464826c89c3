package com.belronia.sdk.ipano2.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Writes the bitmap to path as a JPEG; the bitmap is left as it is, so it can be saved again.
     */
    public static void saveMyBitmap(Bitmap bitmap, String path) throws IOException {
        // The file is closed even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100 gives the largest file and the least loss.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        }
    }
}
