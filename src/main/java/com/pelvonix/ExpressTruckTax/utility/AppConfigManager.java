package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;

/**
 * Holds the business the user picked on the dashboard. The id is kept in the same preference that
 * SharedPrefernceValues.mGetBidValue reads, so every screen that asks for the current business
 * gets the one chosen here.
 */
public class AppConfigManager {

    public static void setBusinessID(Context mContext, String businessId) {
        SharedPrefernceValues.mSaveBIdValue(mContext, businessId);
    }

    /**
     * Returns null when no business has been picked since the last clear.
     */
    public static String getBusinessID(Context mContext) {
        return SharedPrefernceValues.mGetBidValue(mContext);
    }

    public void clearBusinessID(Context mContext) {
        SharedPrefernceValues.mClearBidValue(mContext);
    }
}
