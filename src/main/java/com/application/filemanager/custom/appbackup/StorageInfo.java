package com.application.filemanager.custom.appbackup;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import java.io.File;
import java.util.Locale;

/**
 * Storage figures of the primary storage and the removable card, and their display forms.
 */
public final class StorageInfo {

    /** getStorageSize: used bytes. */
    public static final int USED = 1;
    /** getStorageSize: total bytes. */
    public static final int TOTAL = 3;

    private StorageInfo() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A human-readable size: powers of 1000 (kB, MB, GB) when si is set, else of 1024 (KiB, MiB). */
    public static String formatBytes(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }

    /** USED or TOTAL bytes of the primary storage. */
    public static long getStorageSize(int which) {
        return getSize(Environment.getExternalStorageDirectory(), which);
    }

    private static long getSize(File root, int which) {
        StatFs stat = new StatFs(root.getPath());
        long total = stat.getTotalBytes();
        long free = stat.getAvailableBytes();
        return which == TOTAL ? total : total - free;
    }

    private static int percentUsed(File root) {
        long total = getSize(root, TOTAL);
        return total <= 0 ? 0 : (int) (getSize(root, USED) * 100 / total);
    }

    /** Percent used of the primary storage. */
    public static int getInternalProgress() {
        return percentUsed(Environment.getExternalStorageDirectory());
    }

    /** Percent used of the removable card, or 0 when there is none. */
    public static int getExternalProgress(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
                return percentUsed(dirs[i]);
            }
        }
        return 0;
    }
}
