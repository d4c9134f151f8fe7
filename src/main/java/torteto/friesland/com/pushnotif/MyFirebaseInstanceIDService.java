/*
 * Whenever Firebase reports a refreshed instance ID token, logs the event and hands the current
 * token to Config.sendFirebaseTokenToServer.
 */
package torteto.friesland.com.pushnotif;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import torteto.friesland.com.util.Config;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        // Send the updated InstanceID token to the server.
        Log.d("###", "onTokenRefresh: token refreshed");
        Config.sendFirebaseTokenToServer(FirebaseInstanceId.getInstance().getToken());

    }
}
