/*
 * Routes a launch to a screen chosen by which string extra the starting intent carries. The extras
 * are tested in the order type1, type2, type3, so the first one present wins. type1, or no known
 * extra, opens the main activity; type2 is parsed as a URI and opened with a view intent; type3
 * passes its value to InAppPrompt under FileUtils.EXTRA_PROMPT_DATA.
 */
package com.application.firebase;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.application.filemanager.folders.MainActivity;
import com.application.utils.FileUtils;

public class FireBase extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("<<<checking FireBase.onCreate MainActivity start ");

        Intent intent = getIntent();

        if (getIntent() != null) {
            if (intent.getStringExtra("type1") != null) {
                openMainActivity();
            } else if (intent.getStringExtra("type2") != null) {
                // If no installed app can handle the URI, startActivity throws and the catch sends
                // the user to the main activity instead.
                try {
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(intent.getStringExtra("type2")));
                    startActivity(viewIntent);
                    finish();
                } catch (Exception e) {
                    openMainActivity();
                }
            } else if (intent.getStringExtra("type3") != null) {
                Intent promptIntent = new Intent(this, InAppPrompt.class);
                promptIntent.putExtra(FileUtils.EXTRA_PROMPT_DATA, intent.getStringExtra("type3"));
                startActivity(promptIntent);
            } else
                openMainActivity();

        } else {
            System.out.println("<<<checking FireBase.onCreate MainActivity ");

            openMainActivity();
        }
    }

    // open main activity
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
