package com.raldenia.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Intents of the photo picker, camera and crop screens, and the temp files and compression around
 * them.
 */
public class ImageUtils {
    private static final String TEMP_PREFIX = "tk_image_temp";

    public static Intent getImagePickerIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static Intent getImageCaptureIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // These flags let the camera app write to a FileProvider uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * A square crop of source, written to output.
     */
    public static Intent getImageCropIntent(Uri source, File output) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * A uri other apps may open: through the app's FileProvider from Android 7 on, where file uris
     * are refused.
     */
    public static Uri getUriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider declared in the manifest: package name plus
            // ".fileprovider".
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The path of the picked image; a picture the provider only streams is copied to a temp file.
     * Null when there is none.
     */
    public static String getImageFileFromPickerResult(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) return null;
        // A file uri already holds the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        // The media store's DATA column gives a path for its own items; the path is used only if
        // the file exists.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).exists()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            L.e(e);
        }
        // Otherwise the picture is streamed into a temp file, which stays until cleanTempFiles.
        File file = getTempFile(context);
        if (file == null) return null;
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
            return file.getPath();
        } catch (Exception e) {
            L.e(e);
            return null;
        }
    }

    /**
     * Scales the image at path down to fit maxWidth x maxHeight and writes it back in place.
     * False when it can't be read or written.
     */
    public static boolean compressImage(String path, int maxWidth, int maxHeight, Bitmap.CompressFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only the size is read here; on an unreadable file, outWidth and outHeight stay at or
        // below 0.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return false;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Halving stops before either side would drop below its bound; the exact scale below does
        // the rest. E.g. 8000 x 6000 at 1600 x 1600: sample 2 gives 4000 x 3000, and sample 4
        // would give a 1500 height.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return false;
        // Never above 1, so small images keep their size. For 4000 x 3000 the scale is min(0.4,
        // 0.533) = 0.4, which gives 1600 x 1200.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        // Opening the stream truncates the file, so the full decode must come first.
        try (OutputStream out = new FileOutputStream(path)) {
            // The quality of 85 applies to JPEG; PNG ignores it.
            return bitmap.compress(format, 85, out);
        } catch (Exception e) {
            L.e(e);
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /** Copies what is left of in to out; neither is closed. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * A new empty jpg in the app's cache (external when there is one); null when none can be made.
     */
    public static File getTempFile(Context context) {
        // External cache first, then internal.
        for (File dir : new File[]{context.getExternalCacheDir(), context.getCacheDir()}) {
            if (dir == null) continue;
            try {
                dir.mkdirs();
                // createTempFile puts a unique part between prefix and suffix, so names never
                // collide.
                return File.createTempFile(TEMP_PREFIX, ".jpg", dir);
            } catch (Exception e) {
                L.e(e);
            }
        }
        return null;
    }

    /**
     * Deletes every file with the prefix in both caches, so call it only when no temp file is
     * still in use.
     */
    public static void cleanTempFiles(Context context) {
        for (File dir : new File[]{context.getExternalCacheDir(), context.getCacheDir()}) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files == null) continue;
            for (File file : files) {
                if (file.getName().startsWith(TEMP_PREFIX)) {
                    file.delete();
                }
            }
        }
    }
}
