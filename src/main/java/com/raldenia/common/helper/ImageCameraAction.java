package com.raldenia.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.raldenia.common.app.PermissionCallback;
import com.raldenia.common.utils.ImageUtils;
import com.raldenia.common.utils.L;
import com.raldenia.common.utils.SysUtils;
import com.raldenia.common.view.BottomActionSheet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the album for a screen, and hands back a copy of it in the app's
 * files, scaled down to 1600 x 1600. The screen passes its results to hasResult/onActivityResult;
 * the request codes are this class's own.
 */
public class ImageCameraAction {
    /**
     * Both codes are claimed by hasResult, so the screen's own request codes must differ from
     * them.
     */
    private static final int REQ_CAMERA = 0x3c01;
    private static final int REQ_ALBUM = 0x3c02;
    private static final int MAX_SIZE = 1600;

    private final Activity activity;
    /**
     * Kept from startCamera until the camera's result comes back; it names the file the camera app
     * writes into.
     */
    private File cameraFile;

    public ImageCameraAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * Offers camera or album, once camera permission is granted.
     */
    public void show() {
        // Camera and storage permission are asked before the sheet, even for the album; without
        // them nothing is shown.
        SysUtils.requestCameraPermission(activity, new PermissionCallback() {
            @Override
            public void hasPermission() {
                // The activity must be a FragmentActivity, or this cast throws.
                BottomActionSheet.createBuilder(activity, ((FragmentActivity) activity).getSupportFragmentManager())
                        .setOtherButtonTitles("拍照", "从相册选择")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new BottomActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(BottomActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(BottomActionSheet actionSheet, int index) {
                                // Button 0 is the camera; any other index opens the album.
                                if (index == 0) {
                                    startCamera();
                                } else {
                                    start(ImageUtils.getImagePickerIntent(), REQ_ALBUM);
                                }
                            }
                        }).show();
            }

            @Override
            public void noPermission() {
            }
        });
    }

    private void startCamera() {
        // The file isn't created here; the camera app writes it through the uri.
        cameraFile = newImageFile();
        if (cameraFile == null) {
            Toast.makeText(activity, "无法创建图片文件", Toast.LENGTH_SHORT).show();
            return;
        }
        start(ImageUtils.getImageCaptureIntent(ImageUtils.getUriFromFile(activity, cameraFile)), REQ_CAMERA);
    }

    private void start(Intent intent, int requestCode) {
        // With no app to handle the intent, startActivityForResult would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Toast.makeText(activity, "没有可用的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public boolean hasResult(int requestCode) {
        return requestCode == REQ_CAMERA || requestCode == REQ_ALBUM;
    }

    /**
     * The image, or null when there is none.
     */
    public File onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or picker gives no file.
        if (resultCode != Activity.RESULT_OK) return null;
        File file = null;
        if (requestCode == REQ_CAMERA) {
            file = cameraFile;
        } else if (requestCode == REQ_ALBUM) {
            String picked = ImageUtils.getImageFileFromPickerResult(activity, data);
            // The album's picture is copied first, so scaling never touches the original.
            file = picked == null ? null : copy(new File(picked));
        }
        // An empty or missing file means the camera wrote nothing.
        if (file == null || !file.exists() || file.length() == 0) return null;
        ImageUtils.compressImage(file.getPath(), MAX_SIZE, MAX_SIZE, Bitmap.CompressFormat.JPEG);
        return file;
    }

    /**
     * The album's picture stays as it is: the copy is what gets scaled.
     */
    private File copy(File source) {
        File target = newImageFile();
        if (target == null) return null;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            ImageUtils.copy(in, out);
            return target;
        } catch (Exception e) {
            L.e(e);
            return null;
        }
    }

    /**
     * A new file in the app's images folder, which outlives the screen (the picture may be kept,
     * e.g. as a VR cover).
     */
    private File newImageFile() {
        // Null while shared storage isn't available; app-internal storage is used then.
        File dir = activity.getExternalFilesDir("images");
        if (dir == null) dir = new File(activity.getFilesDir(), "images");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        // Named by the time in milliseconds.
        return new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
    }
}
