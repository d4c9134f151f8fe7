/*
 * Reports whether the device has an active network. The result is either pushed to one static
 * listener when a connectivity broadcast arrives or polled through isConnected().
 */
package torteto.friesland.com.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {
    
    /**
     * Only one listener is held, and assigning it replaces the previous one. While it is null,
     * broadcasts are received but ignored.
     */
    public static ConnectivityReceiverListener sConnectivityReceiverListener;

    public ConnectivityReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; no active network gives false.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if(sConnectivityReceiverListener != null) sConnectivityReceiverListener.onNetworkConnectionChanged(isConnected);
    }

    public static boolean isConnected() {
        // Takes the application context from InitApplication.getInstance(), so no Context argument
        // is needed.
        ConnectivityManager cm = (ConnectivityManager) InitApplication.getInstance().getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
