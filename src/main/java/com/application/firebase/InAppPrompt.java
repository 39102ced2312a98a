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
        String pa = in.getStringExtra(FileUtils.EXTRA_PROMPT_DATA);
        final String[] custom = pa.split(",");
        if (custom[0] != null) {
            new ImageLoadTask(this).execute(new String[]{custom[0]});
        }
        final String targetName = custom.length > 1 ? custom[1] : "";
        imageView = (ImageView) findViewById(R.id.iv);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!targetName.contains("http")) {
                    Class c = null;
                    try {
                        c = Class.forName(targetName);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (c != null) {
                        finish();
                        Intent intent = new Intent(InAppPrompt.this, c);
                        startActivity(intent);
                    } else {
                        openMainActivity();
                    }
                } else {
                    try {
                        finish();
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(targetName));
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
