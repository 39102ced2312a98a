package com.application.filemanager.custom.systembackup;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Knows the folder that app, contact and SMS backups go into.
 */
public class BackupHelper {

    private static BackupHelper instance;

    private final File backupDir;

    private BackupHelper(Context context) {
        backupDir = new File(Environment.getExternalStorageDirectory(), "FileManagerBackup");
    }

    public static synchronized BackupHelper get(Context context) {
        if (instance == null) {
            instance = new BackupHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** The backup folder, made when it is missing. */
    public String getBackupPath() {
        backupDir.mkdirs();
        return backupDir.getAbsolutePath();
    }
}
