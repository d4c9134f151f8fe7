/*
 * Application subclass that keeps itself in a static field when created and registers a
 * ConnectivityReceiver for connectivity-change broadcasts. getInstance and getGlobalContext read
 * that field, and setConnectivityListener writes the receiver's static listener.
 */
package torteto.friesland.com.util;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class InitApplication extends Application {

    private static InitApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized InitApplication getInstance() {
        return sInstance;
    }

    public static Context getGlobalContext() {
        // Throws NullPointerException if called before onCreate has set sInstance.
        return sInstance.getApplicationContext();
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.sConnectivityReceiverListener = listener;
    }
}
