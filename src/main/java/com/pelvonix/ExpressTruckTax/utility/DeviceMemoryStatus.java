package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's identity for the server's UniqueId header.
 */
public class DeviceMemoryStatus {

    /**
     * Apps may no longer read the IMEI (Android 10 and later), so the Android id stands for it.
     */
    public static String getDeviceImENumber(Context mContext) {
        String id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
