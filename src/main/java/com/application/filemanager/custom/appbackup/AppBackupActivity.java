package com.application.filemanager.custom.appbackup;

import android.app.Activity;

// SKELETON: placeholder so the build compiles; the backup issue replaces it.
public class AppBackupActivity extends Activity {
}
