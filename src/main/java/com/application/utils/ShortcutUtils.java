/*
 * Builds and broadcasts a home-screen shortcut for a file or folder. A folder's shortcut targets
 * MainActivity with the folder's absolute path in the "directory" extra. A file's shortcut gets an
 * ACTION_VIEW intent with its file Uri and the MIME type from FileUtils. The launcher broadcast
 * carries that target, the file's name and an icon chosen per file.
 */
package com.application.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.application.filemanager.folders.MainActivity;
import com.mtool.filemanager.R;

import java.io.File;

/**
 * Puts a launcher shortcut on the home screen: a folder opens in the app, a file in its viewer.
 */
public final class ShortcutUtils {

    private ShortcutUtils() {
    }

    public static void addShortcut(Context context, File file) {
        Intent target;
        if (file.isDirectory()) {
            target = new Intent(context, MainActivity.class);
            // The absolute path is stored, so the shortcut reaches the same folder no matter where
            // MainActivity starts.
            target.putExtra("directory", file.getAbsolutePath());
        } else {
            target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(Uri.fromFile(file), FileUtils.getMimeType(file));
        }
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, file.getName());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, FileUtils.getFileIconResource(file)));
        // The shortcut is only requested here; whether it appears depends on a launcher that
        // handles INSTALL_SHORTCUT.
        context.sendBroadcast(shortcut);
    }
}
