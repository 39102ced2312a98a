package com.application.filemanager.custom.systembackup;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Knows the folder that app, contact and SMS backups go into.
 */
public class BackupHelper {

    public static BackupHelper get(Context context) {
        return new BackupHelper();
    }

    /** The backup folder on the current storage, made when it is missing. */
    public String getBackupPath() {
        File backupDir = new File(Environment.getExternalStorageDirectory(), "FileManagerBackup");
        backupDir.mkdirs();
        return backupDir.getAbsolutePath();
    }
}
