/*
 * Stand-in for Firebase Cloud Messaging's service, which no registry here serves: a Service whose
 * onMessageReceived the app overrides; a run hands it each push as a RemoteMessage.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
