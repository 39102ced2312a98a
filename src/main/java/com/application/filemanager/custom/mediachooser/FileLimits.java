package com.application.filemanager.custom.mediachooser;

import java.io.File;

/**
 * The limits of a media selection: the file size in MB and the number of files, and the count
 * selected so far.
 */
public class FileLimits {

    public static int maxFileSizeMb = 4096;
    public static int maxFileCount = 100;
    public static int selectedFileCount = 0;

    /** 0 when the file is within the size limit, else its size in MB. */
    public static long getExcessSize(File file, boolean isVideo) {
        long sizeMb = file.length() / (1024 * 1024);
        return sizeMb <= maxFileSizeMb ? 0 : sizeMb;
    }
}
