package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.util.Log;

import com.google.firebase.crash.FirebaseCrash;

/**
 * Reports a caught exception: logged and sent to the crash reports.
 */
public class SendException {

    public SendException(Context mContext, Throwable e) {
        Log.e("SendException", String.valueOf(mContext), e);
        FirebaseCrash.report(e);
    }
}
