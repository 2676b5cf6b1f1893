/*
 * Reports whether the device's active network is connected, asked of ConnectivityManager on each
 * call.
 */
package com.pelvonix.ExpressTruckTax.utility.internet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection.
 */
public class NetworkUtil {

    public boolean getConnectivityStatusString(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network (null) gives false, as does a network that is not yet connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
