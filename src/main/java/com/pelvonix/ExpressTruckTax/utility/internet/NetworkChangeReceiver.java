package com.pelvonix.ExpressTruckTax.utility.internet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SignalError;

/**
 * Registered by the screens for connectivity changes: losing the network opens SignalError,
 * whose "try again" goes back to the start once the network is back.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!new NetworkUtil().getConnectivityStatusString(context)) {
            Intent signalError = new Intent(context, SignalError.class);
            signalError.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(signalError);
        }
    }
}
