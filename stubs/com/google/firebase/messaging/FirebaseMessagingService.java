/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Google's push server is not
 * here): a plain Service. Each intent that starts it (action com.google.firebase.MESSAGING_EVENT,
 * as a push arrives) reaches onMessageReceived as a RemoteMessage built from its extras.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
