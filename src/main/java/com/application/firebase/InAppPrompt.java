/*
 * Shows a tappable image described by a comma-separated prompt string. The first field is the
 * image URL, handed to ImageLoadTask, which fills imageView; the optional second field is the tap
 * target. A target containing "http" is opened as a link, any other is loaded as a fully qualified
 * activity class name, and either kind falls back to the main activity on failure.
 */
package com.application.firebase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.application.filemanager.folders.MainActivity;
import com.application.utils.FileUtils;
import com.mtool.filemanager.R;

public class InAppPrompt extends Activity {

    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapp);

        Intent in = getIntent();
        String promptData = in.getStringExtra(FileUtils.EXTRA_PROMPT_DATA);
        // With no comma, the whole string becomes the image URL and the target below becomes
        // empty.
        final String[] parts = promptData.split(",");
        if (parts[0] != null) {
            new ImageLoadTask(this).execute(new String[]{parts[0]});
        }
        final String targetName = parts.length > 1 ? parts[1] : "";
        // Assigning imageView after starting the task still works, because onPostExecute runs on
        // this UI thread only after onCreate has returned.
        imageView = (ImageView) findViewById(R.id.iv);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty target fails Class.forName, so the tap opens the main activity.
                if (!targetName.contains("http")) {
                    Class target = null;
                    try {
                        target = Class.forName(targetName);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (target != null) {
                        finish();
                        Intent intent = new Intent(InAppPrompt.this, target);
                        startActivity(intent);
                    } else {
                        openMainActivity();
                    }
                } else {
                    try {
                        finish();
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetName));
                        startActivity(viewIntent);
                    } catch (Exception e) {
                        openMainActivity();
                    }
                }
            }
        });
    }

    final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
