package com.raldenia.doctor.helper;

import java.io.File;

/**
 * File chores of the shooting screens.
 */
public class FileHelper {

    /**
     * Deletes a folder with everything in it (or a single file).
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }
}
