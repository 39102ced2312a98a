package com.application.filemanager.custom.systembackup;

import android.app.Activity;

// SKELETON: placeholder so the build compiles; the backup issue replaces it.
public class AllBackupActivity extends Activity {
}
