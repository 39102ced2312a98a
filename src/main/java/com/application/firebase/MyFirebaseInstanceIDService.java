/*
 * Receives notice that the Firebase messaging registration token has changed and prints the new
 * token to standard output.
 */
package com.application.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String recentToken = FirebaseInstanceId.getInstance().getToken();
        System.out.println("my token refreshed " + recentToken);
    }
}
