/*
 * Keeps device details in one private preferences file, opened through the AppController instance
 * rather than the given Context. An instance gathers string entries in a single editor through
 * addDeviceInfo and writes them only when saveAndroidDeviceInfo commits. The getters read fixed
 * keys, so entries are found only under those names, and return "" (false for the tablet flag)
 * when nothing is saved.
 */
package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's details (type, model, OS, IMEI, public IP), kept in preferences so that any screen
 * and every request header can read them.
 */
public class AndroidDeviceInfo {

    private static final String PREFS_DEVICE_INFO = "AndroidDeviceInfo";

    private final SharedPreferences.Editor editor;

    public AndroidDeviceInfo(Context mContext) {
        // One editor per instance, so every addDeviceInfo call joins the same pending batch.
        editor = prefs().edit();
    }

    private static SharedPreferences prefs() {
        // Needs AppController.onCreate to have run first; before that getInstance returns null and
        // this call throws.
        return AppController.getInstance().getSharedPreferences(PREFS_DEVICE_INFO, Context.MODE_PRIVATE);
    }

    /**
     * Collected until saveAndroidDeviceInfo writes them together.
     */
    public void addDeviceInfo(String key, String value) {
        editor.putString(key, value);
    }

    public void saveAndroidDeviceInfo() {
        editor.commit();
    }

    public void saveIpAddress(String ipAddress) {
        // A fresh editor, so entries still pending in this instance's editor are not written by
        // this commit.
        prefs().edit().putString("IpAddress", ipAddress).commit();
    }

    public static String getIpAddress() {
        return prefs().getString("IpAddress", "");
    }

    /**
     * True for a tablet, as Util.setDeviceType saved it.
     */
    public static void saveDeviceType(boolean isTablet) {
        prefs().edit().putBoolean("IsTablet", isTablet).commit();
    }

    public static boolean getDeviceType() {
        return prefs().getBoolean("IsTablet", false);
    }

    public static String getDeviceName() {
        return prefs().getString("AndroidDeviceName", "");
    }

    public static String getDeviceModel() {
        return prefs().getString("AndroidDeviceModel", "");
    }

    public static String getDeviceOsVersion() {
        return prefs().getString("AndroidDeviceOsVersion", "");
    }

    public static String getDeviceSdk() {
        return prefs().getString("AndroidDeviceSdkVersion", "");
    }

    public static String getDeviceManufacturer() {
        return prefs().getString("AndroidDeviceManufacturer", "");
    }

    public static String getDeviceImeiNo() {
        return prefs().getString("ImeiNo", "");
    }
}
