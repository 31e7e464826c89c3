package com.raldenia.doctor.helper;

import java.io.File;

/**
 * Files of the app's own folders.
 */
public class FileHelper {

    /**
     * Deletes a file, or a folder with all it holds. A path that does not exist is left alone.
     */
    public static void deleteDir(File dir) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }
}
