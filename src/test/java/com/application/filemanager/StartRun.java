/*
 * Finds the launcher activity and seeds storage and providers before building it. It then pumps
 * the main looper for a while and prints the texts on screen. Last, it draws the decor view into a
 * PNG. save and dumpTexts are the two helpers start calls once the screen has settled.
 */
package com.application.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.android.providers.contacts.ContactsProvider;
import com.android.providers.telephony.SmsProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (mvn -B test -Pstart): puts a few files of each category on the emulated
 * storage (SampleFiles), launches the launcher activity as a fresh install, prints the texts on the screen and saves target/screenshots/main.png (-Dscreenshot=path moves it).
 * Its name matches no Surefire include pattern, so the normal suite skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    @Test
    public void start() throws Exception {
        // The launch intent comes from the merged manifest, so the component is whatever activity
        // is declared as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = launch.getComponent().getClassName();
        Class<? extends Activity> launcher;
        try {
            // asSubclass ties the class name to Activity, so buildActivity receives a typed class.
            launcher = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("=== the launcher " + name + " is not in the build yet: nothing to start ===");
            // Returning ends the run as passed, with only the printed note, rather than failing
            // the build.
            return;
        }
        // Storage, files and providers go in before the activity is built, so its first queries
        // already see them.
        SampleFiles.setUpStorage();
        SampleFiles.putAll();
        // the device's contacts and SMS providers (stand-ins in stubs/)
        Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(SmsProvider.class, "sms");
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The counts arrive from the background tasks, the arcs and bars from timed steps.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== visible texts on " + launcher.getSimpleName() + " ===");
        dumpTexts(root, 0);
        // The "screenshot" system property, when given, replaces the default output path.
        save(root, new File(System.getProperty("screenshot", "target/screenshots/main.png")));
    }

    static void save(View root, File out) throws Exception {
        int w = root.getWidth();
        int h = root.getHeight();
        // A decor view that was never laid out reports 0x0. It is then measured exactly to the
        // display and laid out at the origin; with w360dp-h640dp at xhdpi (density 2) that gives
        // 720x1280.
        if (w == 0 || h == 0) {
            w = root.getResources().getDisplayMetrics().widthPixels;
            h = root.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a relative path such as the default one a parent directory to
        // create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("=== screenshot " + w + "x" + h + " -> " + out.getAbsolutePath() + " ===");
    }

    static void dumpTexts(View view, int depth) {
        // A hidden view, or one clipped entirely off screen, is skipped together with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Indentation is two spaces per level below the root, which starts at depth 0.
                System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dumpTexts(group.getChildAt(i), depth + 1);
            }
        }
    }
}
