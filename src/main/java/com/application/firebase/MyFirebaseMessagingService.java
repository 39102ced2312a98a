/*
 * Turns each incoming Firebase message into a system notification whose tap target follows the
 * same routing as FireBase. The data keys type1, type2 and type3 map to the main activity, a URI
 * view intent, or InAppPrompt with the value as prompt data. onMessageReceived logs the message
 * and delegates to showNotification, which picks the intent, wraps it in a PendingIntent and posts
 * it under a fixed id. Title and body come from the message's notification part when one exists.
 */
package com.application.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.application.filemanager.folders.MainActivity;
import com.application.utils.FileUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.mtool.filemanager.R;

import java.util.Iterator;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        Log.d("MyFirebaseMsgService", "Notification Message Body: " + (notification == null ? null : notification.getBody()));
        System.out.println("152 get ding");
        System.out.println("152 get message " + remoteMessage.getFrom());
        System.out.println("152 get message " + (notification == null ? null : notification.getBody()));
        System.out.println("152 checking notification " + remoteMessage.getNotification());
        showNotification(remoteMessage);
    }

    private void showNotification(RemoteMessage remoteMessage) {
        System.out.println("152 get message");
        System.out.println("152 get message check data " + remoteMessage.getData());
        System.out.println("152 get message check mesasge tupe " + remoteMessage.getMessageType());
        // A data-only push has no notification part: its notification goes out without title and text
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        System.out.println("152 get message check mesasge tupe " + (notification == null ? null : notification.getTitle()));

        Intent intent = null;
        Map data = remoteMessage.getData();
        if (data != null) {
            // Keys are matched case-insensitively and each match overwrites intent, so if a
            // payload carries several type keys, the one met last in the map's iteration order
            // wins.
            Iterator keys = data.keySet().iterator();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                String value = (String) data.get(key);
                System.out.println("my value is here please " + value + " " + key);
                if (key.equalsIgnoreCase("type1")) {
                    System.out.println("inside type1");
                    intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
                } else if (key.equalsIgnoreCase("type2")) {
                    System.out.println("inside type2 " + value);
                    try {
                        intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(value));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        System.out.println("inside type2 inside");
                    } catch (Exception e) {
                        System.out.println("inside type2 inside exception");
                        // When building the view intent throws, the main activity is started
                        // straight from the service, and intent keeps whatever value it held
                        // before this key, possibly null.
                        openMainActivity();
                    }
                } else if (key.equalsIgnoreCase("type3")) {
                    intent = new Intent(MyFirebaseMessagingService.this, InAppPrompt.class);
                    intent.putExtra(FileUtils.EXTRA_PROMPT_DATA, value);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
        }
        // No known type in the payload: let the notification open the main screen
        if (intent == null) {
            intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
        }
        // NEW_TASK is needed because the intent is launched from outside any activity; CLEAR_TOP
        // brings an existing instance of the target forward by clearing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Intents that differ only in extras resolve to the same PendingIntent under request code
        // 0, so UPDATE_CURRENT rewrites the extras of an earlier one; ONE_SHOT lets it be sent
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.iconapp)
                .setContentTitle(notification == null ? null : notification.getTitle())
                .setContentText(notification == null ? null : notification.getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Reusing notification id 0 makes each new message replace the one already shown instead
        // of stacking.
        notificationManager.notify(0, notificationBuilder.build());
    }

    // open main activity
    private void openMainActivity() {
        // A launch from a service has no task of its own, so NEW_TASK is required here.
        Intent intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }
}
