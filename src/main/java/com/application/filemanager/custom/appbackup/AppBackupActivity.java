/*
 * Collects, in onCreate, the installed apps without FLAG_SYSTEM into two lists that share
 * positions and shows their labels in a multi-choice list with each app's icon. The button copies
 * the APK file of every checked position into the folder from BackupHelper. A toast then reports
 * the count, asks for a selection when none was checked, or shows the I/O error.
 */
package com.application.filemanager.custom.appbackup;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.application.filemanager.custom.systembackup.BackupHelper;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the apps the user installed (name and icon); the checked ones have their APK copied into
 * the backup folder as "&lt;app name&gt;.apk".
 */
public class AppBackupActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index i here and index i in names are the same app and the same list position.
     */
    private final List<ApplicationInfo> apps = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ListView appList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_backup);
        setTitle(R.string.app_backup);
        final PackageManager pm = getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // A zero FLAG_SYSTEM bit keeps only apps outside the system image.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(info);
                names.add(pm.getApplicationLabel(info).toString());
            }
        }
        final int iconSize = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        appList = (ListView) findViewById(R.id.list_apps);
        appList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        appList.setAdapter(new ArrayAdapter<String>(this, R.layout.row_app, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                Drawable icon = pm.getApplicationIcon(apps.get(position));
                // setCompoundDrawables draws the drawable at its own bounds, so they are set to
                // the icon size first.
                icon.setBounds(0, 0, iconSize, iconSize);
                row.setCompoundDrawables(icon, null, null, null);
                return row;
            }
        });
        findViewById(R.id.btn_backup).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        File folder = new File(BackupHelper.get(this).getBackupPath());
        // Positions never checked are absent and read as false.
        SparseBooleanArray checked = appList.getCheckedItemPositions();
        int count = 0;
        try {
            for (int i = 0; i < apps.size(); i++) {
                if (checked.get(i)) {
                    // sourceDir is the installed APK's path; both streams are closed even when the
                    // copy throws.
                    try (InputStream in = new FileInputStream(apps.get(i).sourceDir);
                         OutputStream out = new FileOutputStream(new File(folder, names.get(i) + ".apk"))) {
                        FileUtils.copy(in, out);
                    }
                    count++;
                }
            }
        } catch (IOException e) {
            // A failure stops the loop; APKs copied before it stay in the folder, and their count
            // is not shown.
            StorageInfo.showToast(this, getString(R.string.backup_failed, e.getMessage()));
            return;
        }
        StorageInfo.showToast(this, count == 0 ? getString(R.string.select_apps)
                : getString(R.string.apps_backed_up, count, folder.getAbsolutePath()));
    }
}
