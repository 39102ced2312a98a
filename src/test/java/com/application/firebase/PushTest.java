/*
 * Drives the app's push handling under Robolectric. push and deliver shape a bundle like a
 * Firebase messaging event, start MyFirebaseMessagingService with it and read back the
 * notification posted under id 0 from the shadow NotificationManager. opened then unwraps that
 * notification's content PendingIntent into the intent it would fire. The type tests check which
 * screen that intent names for the type1, type2 and type3 data keys, and that the service launches
 * nothing itself. route drives the FireBase activity with one extra, tapPrompt feeds InAppPrompt
 * an image file and a target, and the token test captures System.out around the token service.
 */
package com.application.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.application.filemanager.custom.appbackup.AppBackupActivity;
import com.application.filemanager.folders.MainActivity;
import com.application.utils.FileUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mtool.filemanager.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a push (notification title/body plus one data pair, or none) to the service; returns the posted notification. */
    private Notification push(String key, String value) {
        Bundle extras = new Bundle();
        // The "from" and "message_type" entries make the bundle look like a downstream message,
        // and the notification.* keys carry the title and body that the asserts below expect on
        // the posted notification.
        extras.putString("from", "/topics/news");
        extras.putString("message_type", "gcm");
        extras.putString("notification.title", "Hello");
        extras.putString("notification.body", "New files");
        if (key != null) {
            extras.putString(key, value);
        }
        Notification n = deliver(extras);
        assertEquals("Hello", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New files", n.extras.getString(Notification.EXTRA_TEXT));
        // Every push, whatever its data, is expected to use the app icon as its small icon.
        assertEquals(R.drawable.iconapp, n.getSmallIcon().getResId());
        return n;
    }

    /** Hands the extras to the service as a delivered push; returns the posted notification. */
    private Notification deliver(Bundle extras) {
        Intent delivery = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras);
        // Flags 0 and start id 1; onStartCommand is where the service receives the delivery
        // intent.
        Robolectric.buildService(MyFirebaseMessagingService.class, delivery).create().startCommand(0, 1);
        // Every test reads id 0, so each push is expected to be posted under that same id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    private static Intent opened(Notification n) {
        // getSavedIntent returns the intent the PendingIntent was built from without firing it, so
        // no activity is started by reading it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static void assertOpens(Class<?> target, Intent intent) {
        assertEquals(target.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void type1NotificationOpensHome() {
        assertOpens(MainActivity.class, opened(push("type1", "home")));
        // Nothing is launched at delivery time; the screen opens only when the notification is
        // tapped.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void type2NotificationOpensTheLink() {
        Intent intent = opened(push("type2", "https://localhost/offer"));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://localhost/offer", intent.getDataString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void type3NotificationOpensThePrompt() {
        Intent intent = opened(push("type3", "file:///x.png,com.x.Target"));
        assertOpens(InAppPrompt.class, intent);
        assertEquals("file:///x.png,com.x.Target", intent.getStringExtra(FileUtils.EXTRA_PROMPT_DATA));
        // a second prompt, pushed before the first is tapped, opens its own data
        intent = opened(push("type3", "file:///y.png,com.x.Other"));
        // The saved intent carries the second value, so the first prompt's data does not carry
        // over into the newer notification's intent.
        assertEquals("file:///y.png,com.x.Other", intent.getStringExtra(FileUtils.EXTRA_PROMPT_DATA));
    }

    @Test
    public void noKnownTypeNotificationOpensHome() {
        assertOpens(MainActivity.class, opened(push(null, null)));
        // A data key the service does not know behaves like no data key at all.
        assertOpens(MainActivity.class, opened(push("campaign", "spring")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void dataOnlyPushIsStillNotified() {
        // No notification.* keys here, only a data pair, yet a notification is still expected and
        // its tap target still follows type3.
        Bundle extras = new Bundle();
        extras.putString("from", "/topics/news");
        extras.putString("type3", "file:///x.png,com.x.Target");
        assertOpens(InAppPrompt.class, opened(deliver(extras)));
    }

    @Test
    public void tokenRefreshPrintsTheToken() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Stdout is swapped for a buffer and restored in finally, so a failing start cannot leave
        // later tests printing into it.
        System.setOut(new PrintStream(printed, true));
        try {
            Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
            // A second start with start id 2: the expected output below is the same line twice,
            // one per start.
            Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 2);
        } finally {
            System.setOut(out);
        }
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        String line = "my token refreshed " + token + System.lineSeparator();
        // Example: with token T the buffer must equal "my token refreshed T" plus a line
        // separator, written twice.
        assertEquals(line + line, printed.toString());
    }

    /** Starts FireBase with one extra and returns the activity it opened. */
    private Intent route(String key, String value) {
        Intent intent = new Intent(app, FireBase.class);
        if (key != null) {
            intent.putExtra(key, value);
        }
        // Only create() runs, so whatever FireBase starts must be started from onCreate.
        return shadowOf(Robolectric.buildActivity(FireBase.class, intent).create().get()).getNextStartedActivity();
    }

    @Test
    public void fireBaseRoutesItsExtras() {
        // With checkActivities on, starting an intent that no registered activity resolves throws,
        // so the https filter added below is what lets the type2 link resolve.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("org.browser", "org.browser.Browse");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);

        assertOpens(MainActivity.class, route("type1", "x"));
        assertEquals("https://localhost/offer", route("type2", "https://localhost/offer").getDataString());
        // Only an https filter is registered, so this value resolves to nothing and the expected
        // fallback is MainActivity.
        assertOpens(MainActivity.class, route("type2", "no-app-opens-this"));
        Intent prompt = route("type3", "file:///x.png,com.x.Target");
        assertOpens(InAppPrompt.class, prompt);
        assertEquals("file:///x.png,com.x.Target", prompt.getStringExtra(FileUtils.EXTRA_PROMPT_DATA));
        assertOpens(MainActivity.class, route(null, null));
    }

    /** Opens the prompt with an image written to a file and the given target (null: none), taps the image and returns what it opened. */
    private Intent tapPrompt(String target) throws Exception {
        File png = new File(app.getCacheDir(), "promo.png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            // A 30×20 image; the width check later proves the prompt decoded this file rather than
            // showing a default.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // Runs AsyncTask work inline on the calling thread, and idling the main looper then
        // delivers the posted result to the view before the asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(app, InAppPrompt.class)
                .putExtra(FileUtils.EXTRA_PROMPT_DATA, png.toURI() + (target == null ? "" : "," + target));
        Activity prompt = Robolectric.buildActivity(InAppPrompt.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ImageView iv = prompt.findViewById(R.id.iv);
        assertEquals(30, ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth());
        iv.performClick();
        // A tap is expected to finish the prompt as well as open the target.
        assertTrue(prompt.isFinishing());
        return shadowOf(prompt).getNextStartedActivity();
    }

    @Test
    public void promptShowsItsImageAndOpensItsTarget() throws Exception {
        // A class name opens that activity and a URL opens a view intent; an unknown class name or
        // no target both fall back to MainActivity.
        assertOpens(AppBackupActivity.class, tapPrompt(AppBackupActivity.class.getName()));
        assertEquals("https://localhost/offer", tapPrompt("https://localhost/offer").getDataString());
        assertOpens(MainActivity.class, tapPrompt("com.x.NoSuchScreen"));
        assertOpens(MainActivity.class, tapPrompt(null));
    }
}
