/*
 * Keeps small pieces of app and session state in Android SharedPreferences, giving each value its
 * own named preference file and reaching it through static save, get and clear helpers. A value's
 * file name comes from one constant and its entry key from another, so a getter sees what a setter
 * wrote only when both use the same pair. Most helpers take the caller's Context, but the
 * Christmas, IRS shutdown and GCM helpers fetch it from AppController.getInstance(). Every write
 * goes through commit(), which blocks until the data is stored, except mSaveGCMValue, which uses
 * apply(). Getters return null, an empty string or false when nothing has been stored.
 */
package com.pelvonix.ExpressTruckTax.utility;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharedPrefernceValues {

    /**
     * File name for the FCM token. The field is public and not final, so each call opens whatever
     * file this field names at that moment; the other public name fields work the same way.
     */
    public static String CONFIG_KEY = "CONFIG_KEY";

    private static final String SUBUSER_ID = "0";
    public static String SUBUSERID = "SUBUSERID";
    /**
     * Entry key inside the SUBUSERID file, shared by mSaveSubUserId and mGetSubUserID.
     */
    private static final String SU_ID = "0";
    public static String ISSUBUSER = "ISSUBUS";
    public static String PERMISSION_ID = "PID";
    /**
     * Entry key for the token inside the CONFIG_KEY file, used by mSaveFCMValue and mGetFCMValue.
     */
    private static final String FCM_TOKEN = "FCM_TOKEN";
    /**
     * File that holds the rid value. mSaveRidValue writes it, mGetRidValue reads it and
     * mClearRidValue empties it.
     */
    public static String PREFS_NAME = "ridvalue";
    public static String PREFS_BID = "BidValue";
    public static String PREFS_EDITBUSINESS = "EditBusiness";
    public static String PREFS_PARENT_RETURN_ID_Text = "PARENT_RETURN_ID";
    public static String PREFS_ISTSRText = "ISTSR";
    public static String PREFS_UT = "UTTYPE";
    public static String PREFS_AF = "ISAF";
    public static String PREFS_TOTTAX = "totaltax";
    public static String PREFS_RSTATUS = "Rstatus";
    public static String PREFS_TY = "TY";
    public static String PREFS_ISFU = "FU";
    public static String PREFS_IS_APP_RATED = "IsAppRated";
    public static String PREFS_IS_APP_RATED_REMAIND_ME = "IsAppRatedRemaindMe";
    public static String PREFS_APP_RATED_DATE = "AppRatedDate";
    public static String PREFS_PREFILE = "prefile";


    public static String PREFS_CONSTANTYEAR = "constantyear";
    public static String PREFS_CONSTANTYEARMonth = "constantmonth";
    public static String PREFS_FIRSTUSEDYEAR="firstused";
    public static String PREFS_ADVANCEFILING = "Advancefiling";
    public static String PREF_IRS_SHUTDOWN_DATE = "IRS_SHUTDOWN_DATE";

    /**
     * File name for the GCM value. Unlike the other name fields it is private, so only
     * mSaveGCMValue and mGetGCMValue reach it.
     */
    private static String PREFS_GCM_VALUE = "gcmvalue";
    public static String PREF_IS_CHRISTMAS_SHUTDOWN = "PREF_IS_CHRISTMAS_SHUTDOWN";
    public static String PREF_CHRISTMAS_DAY_TEXT = "PREF_CHRISTMAS_DAY_TEXT";


    /**
     * These private constants are entry keys inside their files, not default values. A getter's
     * result for a missing entry is the literal it passes to getString or getBoolean; for example,
     * mGetIsChristmasShutDown falls back to false whatever IS_CHRISTMAS_SHUTDOWN holds.
     */
    private static final String CHRISTMAS_DAY_TEXT = "";
    private static final String IRS_SHUTDOWN_DATE = "";
    private static final String IS_CHRISTMAS_SHUTDOWN = "false";
    private static final String USER_GCM_VALUE = "0";
    private static final String IS_APP_RATED_REMAIND_ME = "true";
    private static final String APP_RATED_DATE = "";
    private static final String IS_APP_RATED = "false";

    /**
     * Serves as the entry key in both the PERMISSION_ID and ISSUBUSER files, and as the file name
     * in mSavePurchasedDateSpinnerPositionValue. Because those files are opened under different
     * names, their entries stay apart even though the key is the same.
     */
    private static final String PER_ID = "0";
    private static final String PREF_PREFILE = "0";
    private static final String PREF_UT = "0";
    private static final String PREF_AF = "0";
    private static final String PREF_STATUS = "0";
    private static final String PREF_Tax = "0";
    private static final String PREF_PARENT_RETURN_ID = "0";
    private static final String PREF_ISFU = "0";
    private static final String PREF_FIRSTUSEDID="0";
    private static final String PREF_TY = "0";
    private static final String PREF_RID = "0";
    private static final String PREF_BID = "0";
    private static final String PREF_EDITBUSINESS = "0";
    private static final String PREF_OSSTATUSID = "0";
    private static final String PREF_ADVANCEYEARID = "0";
    private static final String PREF_ISTRTEXT = "0";
    /**
     * One preference file shared by three entries: the remember-me boolean, the email address and
     * the password. Clearing it would remove all three together.
     */
    public static String REMEMBER_ME_CHECKED = "REMEMBER_ME_CHECKED";
    public static String PREFS_OSSTATUS = "OsStatus";
    private static final String PREF_CONSTANTID = "0";
    private static final String PREF_CONSTANTIDMonth = "0";
    private static final String PREF_PURCHASDATE = "0";
    public static String PREFS_IS_SIGNIN_COMPLETE = "IsSignInComplete";


    private static final String REMEMBER_ME = "REMEMBER_ME";
    private static final String PREF_IS_SIGNIN_COMPLETE = "false";

    private static final String EMAIL_ADDRESS = "EMAIL_ADDRESS";

    private static final String PASSWORD = "PASSWORD";


    /**
     * The flag is stored as a real boolean. commit() writes synchronously, so
     * mGetIsChristmasShutDown sees the new value as soon as this returns; the boolean that commit
     * returns is ignored.
     */
    public static void mSaveIsChristmasShutDown(boolean IsChristmasShutDown) {
        Context mContext = AppController.getInstance();
        SharedPreferences IsChristmasShutDownPrefs = mContext.getSharedPreferences(PREF_IS_CHRISTMAS_SHUTDOWN, MODE_PRIVATE);
        Editor IsChristmasShutDownEd = IsChristmasShutDownPrefs.edit();
        IsChristmasShutDownEd.putBoolean(IS_CHRISTMAS_SHUTDOWN, IsChristmasShutDown);
        IsChristmasShutDownEd.commit();

    }

    /**
     * Returns false when the flag has never been saved, so "no data" and "not shut down" look the
     * same to callers.
     */
    public static boolean mGetIsChristmasShutDown() {
        Context mContext = AppController.getInstance();
        SharedPreferences IsChristmasShutDownPrefs = mContext.getSharedPreferences(PREF_IS_CHRISTMAS_SHUTDOWN, MODE_PRIVATE);
        return IsChristmasShutDownPrefs.getBoolean(IS_CHRISTMAS_SHUTDOWN, false);
    }

    /**
     * Stores the text as given. Under SharedPreferences rules a null argument removes the entry,
     * after which mGetChristmasDayText falls back to an empty string.
     */
    public static void mSaveChristmasDayText(String ChristmasDayText) {
        Context mContext = AppController.getInstance();
        SharedPreferences ChristmasDayTextPrefs = mContext.getSharedPreferences(PREF_CHRISTMAS_DAY_TEXT, MODE_PRIVATE);
        Editor ChristmasDayTextEd = ChristmasDayTextPrefs.edit();
        ChristmasDayTextEd.putString(CHRISTMAS_DAY_TEXT, ChristmasDayText);
        ChristmasDayTextEd.commit();
    }

    /**
     * Returns an empty string rather than null when nothing is stored, so callers can use the
     * result without a null check.
     */
    public static String mGetChristmasDayText() {
        Context mContext = AppController.getInstance();
        SharedPreferences ChristmasDayTextPrefs = mContext.getSharedPreferences(PREF_CHRISTMAS_DAY_TEXT, MODE_PRIVATE);
        return ChristmasDayTextPrefs.getString(CHRISTMAS_DAY_TEXT, "");
    }

    /**
     * Stores the date string exactly as passed. Nothing here parses or checks its format, so
     * readers must expect whatever format the caller used.
     */
    public static void mSaveIrsShutDownDate(String IrsNextActiveDate) {
        Context mContext = AppController.getInstance();
        SharedPreferences IrsNextActiveDatePrefs = mContext.getSharedPreferences(PREF_IRS_SHUTDOWN_DATE, MODE_PRIVATE);
        Editor IrsNextActiveDateEd = IrsNextActiveDatePrefs.edit();
        IrsNextActiveDateEd.putString(IRS_SHUTDOWN_DATE, IrsNextActiveDate);
        IrsNextActiveDateEd.commit();
    }

    /**
     * Returns an empty string when no date was saved, so callers have to treat empty as "no
     * shutdown date".
     */
    public static String mGetIrsShutDownDate() {
        Context mContext = AppController.getInstance();
        SharedPreferences IrsNextActiveDatePrefs = mContext.getSharedPreferences(PREF_IRS_SHUTDOWN_DATE, MODE_PRIVATE);
        return IrsNextActiveDatePrefs.getString(IRS_SHUTDOWN_DATE, "");
    }


    /**
     * Unlike the AppController-based helpers, this needs the caller's Context. It stores the token
     * under FCM_TOKEN in the CONFIG_KEY file.
     */
    public static void mSaveFCMValue(Context mContext, String token) {

        SharedPreferences FCMTokenPrefs = mContext.getSharedPreferences(CONFIG_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor FCMTokenEd = FCMTokenPrefs.edit();
        FCMTokenEd.putString(FCM_TOKEN, token);
        FCMTokenEd.commit();
    }

    /**
     * Returns an empty string when no token has been saved yet.
     */
    public static String mGetFCMValue(Context mContext) {
        SharedPreferences FCMTokenPrefs = mContext.getSharedPreferences(CONFIG_KEY, Context.MODE_PRIVATE);
        return FCMTokenPrefs.getString(FCM_TOKEN, "");
    }

    /**
     * The flag is kept as a String, not a boolean, so it has to be read back with getString, as
     * mGetIsAppRated does. Reading it with getBoolean would throw a ClassCastException.
     */
    public static void mSaveIsAppRated(Context mContext, String IsAppRated) {

        SharedPreferences IsAppRatedPrefs = mContext.getSharedPreferences(PREFS_IS_APP_RATED, Context.MODE_PRIVATE);
        Editor IsAppRatedEd = IsAppRatedPrefs.edit();
        IsAppRatedEd.putString(IS_APP_RATED, IsAppRated);
        IsAppRatedEd.commit();
    }

    /**
     * clear() empties the whole IsAppRated file. Since that file holds only this one entry,
     * mGetIsAppRated returns null afterwards.
     */
    public static void mClearIsAppRated(Context mContext) {

        SharedPreferences IsAppRatedPrefs = mContext.getSharedPreferences(PREFS_IS_APP_RATED, Context.MODE_PRIVATE);
        Editor IsAppRatedEd = IsAppRatedPrefs.edit();
        IsAppRatedEd.clear();
        IsAppRatedEd.commit();
    }

    /**
     * Returns null when the flag is absent or cleared, so callers must check for null before
     * comparing strings.
     */
    public static String mGetIsAppRated(Context mContext) {

        SharedPreferences IsAppRatedPrefs = mContext.getSharedPreferences(PREFS_IS_APP_RATED, Context.MODE_PRIVATE);
        return IsAppRatedPrefs.getString(IS_APP_RATED, null);
    }

    /**
     * Stored as a String in its own file, separate from the rated flag, so each can be cleared on
     * its own.
     */
    public static void mSaveIsAppRatedRemaindMe(Context mContext, String IsAppRatedRemaindMe) {

        SharedPreferences IsAppRatedRemaindMePrefs = mContext.getSharedPreferences(PREFS_IS_APP_RATED_REMAIND_ME, Context.MODE_PRIVATE);
        Editor IsAppRatedRemaindMeEd = IsAppRatedRemaindMePrefs.edit();
        IsAppRatedRemaindMeEd.putString(IS_APP_RATED_REMAIND_ME, IsAppRatedRemaindMe);
        IsAppRatedRemaindMeEd.commit();
    }

    /**
     * Empties only the remind-me file. The rated flag and the rated date are left as they were.
     */
    public static void mClearIsAppRatedRemaindMe(Context mContext) {

        SharedPreferences IsAppRatedRemaindMePrefs = mContext.getSharedPreferences(PREFS_IS_APP_RATED_REMAIND_ME, Context.MODE_PRIVATE);
        Editor IsAppRatedRemaindMeEd = IsAppRatedRemaindMePrefs.edit();
        IsAppRatedRemaindMeEd.clear();
        IsAppRatedRemaindMeEd.commit();
    }

    /**
     * Returns null when nothing is stored, not the value held in IS_APP_RATED_REMAIND_ME, which is
     * only the entry key.
     */
    public static String mGetIsAppRatedRemaindMe(Context mContext) {

        SharedPreferences IsAppRatedRemaindMePrefs = mContext.getSharedPreferences(PREFS_IS_APP_RATED_REMAIND_ME, Context.MODE_PRIVATE);
        return IsAppRatedRemaindMePrefs.getString(IS_APP_RATED_REMAIND_ME, null);
    }

    /**
     * Whatever string is passed in is stored verbatim under APP_RATED_DATE. No date format is
     * enforced here.
     */
    public static void mSaveAppRatedDate(Context mContext, String IsAppRated) {

        SharedPreferences AppRatedDatePrefs = mContext.getSharedPreferences(PREFS_APP_RATED_DATE, Context.MODE_PRIVATE);
        Editor AppRatedDateEd = AppRatedDatePrefs.edit();
        AppRatedDateEd.putString(APP_RATED_DATE, IsAppRated);
        AppRatedDateEd.commit();
    }

    /**
     * Wipes the rated-date file, so mGetAppRatedDate returns null until the next save.
     */
    public static void mClearAppRatedDate(Context mContext) {

        SharedPreferences AppRatedDatePrefs = mContext.getSharedPreferences(PREFS_APP_RATED_DATE, Context.MODE_PRIVATE);
        Editor AppRatedDateEd = AppRatedDatePrefs.edit();
        AppRatedDateEd.clear();
        AppRatedDateEd.commit();
    }

    /**
     * Returns null when no date has been saved or after mClearAppRatedDate.
     */
    public static String mGetAppRatedDate(Context mContext) {

        SharedPreferences AppRatedDatePrefs = mContext.getSharedPreferences(PREFS_APP_RATED_DATE, Context.MODE_PRIVATE);
        return AppRatedDatePrefs.getString(APP_RATED_DATE, null);
    }

    /**
     * Writes the spinner position into the file named by PER_ID, under the PREF_PURCHASDATE key.
     */
    public static void mSavePurchasedDateSpinnerPositionValue(Context mContext, String getspinnerposition) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PER_ID, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PREF_PURCHASDATE, getspinnerposition);
        purchasedDateEd.commit();
    }

    /**
     * Commits the rid value synchronously so that a read by mGetRidValue straight afterwards sees
     * it.
     */
    public static void mSaveRidValue(Context mContext, String getRidValue) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PREF_RID, getRidValue);
        purchasedDateEd.commit();
    }

    /**
     * The year is stored as a String. mGetConstantYearValue returns it unparsed, or null if it was
     * never saved.
     */
    public static void mSaveConstantyearvalue(Context mContext, String getRidValue) {
        SharedPreferences CONSTANTYEARPref = mContext.getSharedPreferences(PREFS_CONSTANTYEAR, MODE_PRIVATE);
        Editor CONSTANTYEARREd = CONSTANTYEARPref.edit();
        CONSTANTYEARREd.putString(PREF_CONSTANTID, getRidValue);
        CONSTANTYEARREd.commit();
    }

    /**
     * Paired with mGetfirstusedYearValue through the PREFS_FIRSTUSEDYEAR file and the
     * PREF_FIRSTUSEDID key.
     */
    public static void mSavefirstusedyearvalue(Context mContext, String getRidValue) {
        SharedPreferences firstusedyearPref = mContext.getSharedPreferences(PREFS_FIRSTUSEDYEAR, MODE_PRIVATE);
        Editor firstusedYearEd = firstusedyearPref.edit();
        firstusedYearEd.putString(PREF_FIRSTUSEDID, getRidValue);
        firstusedYearEd.commit();
    }

    /**
     * Stored as a boolean, unlike most values in this class, so it must be read with getBoolean,
     * as mGetTagPreFile does.
     */
    public static void mSaveTagPreFile(Context mContext, boolean isPreFile) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_PREFILE, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putBoolean(PREF_PREFILE, isPreFile);
        purchasedDateEd.commit();
    }

    /**
     * Returns false when the tag has never been saved.
     */
    public static boolean mGetTagPreFile(Context mContext) {
        SharedPreferences preFilePrefs = mContext.getSharedPreferences(PREFS_PREFILE, MODE_PRIVATE);
        return preFilePrefs.getBoolean(PREF_PREFILE, false);
    }

    /**
     * The month goes into its own file, apart from the constant year. Each of the two can be
     * missing while the other is present.
     */
    public static void mSaveConstantMonthvalue(Context mContext, String getRidValue) {
        SharedPreferences CONSTANTMONTHPref = mContext.getSharedPreferences(PREFS_CONSTANTYEARMonth, MODE_PRIVATE);
        Editor CONSTANTMONTHREd = CONSTANTMONTHPref.edit();
        CONSTANTMONTHREd.putString(PREF_CONSTANTIDMonth, getRidValue);
        CONSTANTMONTHREd.commit();
    }

    /**
     * Read back by mGetISTSRValue. Both use PREFS_ISTSRText as the file name and PREF_ISTRTEXT as
     * the key.
     */
    public static void mSaveISTSRTExt(Context mContext, String getRidValue) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_ISTSRText, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PREF_ISTRTEXT, getRidValue);
        purchasedDateEd.commit();
    }

    /**
     * Stores the parent return id string, which mGetParentReturnId returns, or null if it was
     * never saved.
     */
    public static void mSaveParentReturnId(Context mContext,String parentreturnid) {
        SharedPreferences parentreturnidPref = mContext.getSharedPreferences(PREFS_PARENT_RETURN_ID_Text, MODE_PRIVATE);
        Editor parentreturnidRidEd = parentreturnidPref.edit();
        parentreturnidRidEd.putString(PREF_PARENT_RETURN_ID, parentreturnid);
        parentreturnidRidEd.commit();
    }

    /**
     * Paired with mGetBidValue and mClearBidValue through the PREFS_BID file.
     */
    public static void mSaveBIdValue(Context mContext, String getBidValue) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_BID, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PREF_BID, getBidValue);
        purchasedDateEd.commit();
    }

    /**
     * Stores the edit-business value as a String, which mGetEditBusiness returns unchanged.
     */
    public static void mSaveEditBusinessValue(Context mContext, String getBidValue) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_EDITBUSINESS, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PREF_EDITBUSINESS, getBidValue);
        purchasedDateEd.commit();
    }

    /**
     * Paired with mGetadvancefiling through the PREFS_ADVANCEFILING file and the
     * PREF_ADVANCEYEARID key.
     */
    public static void mSaveAdvanceFiling(Context mContext, String getBidValue) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_ADVANCEFILING, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PREF_ADVANCEYEARID, getBidValue);
        purchasedDateEd.commit();
    }

    /**
     * Passes the value to Logs.e before storing it. The same logging step appears in the ISAF,
     * permission, sub-user, TY and first-time-user setters.
     */
    public static void mSaveUT(Context mContext, String getUTValue) {
        Logs.e("getUT String ", getUTValue);
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_UT, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PREF_UT, getUTValue);
        purchasedDateEd.commit();
    }

    public static void mSaveISAF(Context mContext, String getUTValue) {
        Logs.e("getUT String ", getUTValue);
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_AF, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PREF_AF, getUTValue);
        purchasedDateEd.commit();
    }

    /**
     * Uses PER_ID as the key inside the PERMISSION_ID file. mGetPermissionID reads this same pair.
     */
    public static void mSavePermissionId(Context mContext, String getUTValue) {
        Logs.e("getUT String ", getUTValue);
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PERMISSION_ID, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PER_ID, getUTValue);
        purchasedDateEd.commit();
    }

    /**
     * Writes under the same PER_ID key as mSavePermissionId but in the ISSUBUSER file, so the two
     * values do not overwrite each other.
     */
    public static void mSaveIsSubUser(Context mContext, String getUTValue) {
        Logs.e("getUT String ", getUTValue);
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(ISSUBUSER, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PER_ID, getUTValue);
        purchasedDateEd.commit();
    }

    /**
     * Stores under SU_ID in the SUBUSERID file, which mGetSubUserID reads back.
     */
    public static void mSaveSubUserId(Context mContext, String getUTValue) {
        Logs.e("getUT String ", getUTValue);
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(SUBUSERID, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(SU_ID, getUTValue);
        purchasedDateEd.commit();
    }

    /**
     * Logs with a label ending in TY, then stores the value in the PREFS_TY file.
     */
    public static void mSaveTY(Context mContext, String getUTValue) {
        Logs.e("getUT String TY", getUTValue);
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_TY, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PREF_TY, getUTValue);
        purchasedDateEd.commit();
    }

    public static void mSaveFirstTimeUser(Context mContext, String getUTValue) {
        Logs.e("getUT String ", getUTValue);
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_ISFU, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PREF_ISFU, getUTValue);
        purchasedDateEd.commit();
    }

    /**
     * The sign-in state is stored as a String, not a boolean. mGetIsSignInComplete returns null
     * until this has been called once.
     */
    public static void mSaveIsSignInComplete(Context mContext, String isSignInComplete) {
        Logs.e("getIsSignInComplete String ", isSignInComplete);
        SharedPreferences isSignInComplete1 = mContext.getSharedPreferences(PREFS_IS_SIGNIN_COMPLETE, MODE_PRIVATE);
        Editor isSignInCompleteEd = isSignInComplete1.edit();
        isSignInCompleteEd.putString(PREF_IS_SIGNIN_COMPLETE, isSignInComplete);
        isSignInCompleteEd.commit();
    }

    /**
     * The tax total is kept as text and never parsed here, so its number format is whatever the
     * caller passed.
     */
    public static void mSaveTot_tax(Context mContext, String totalTax) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_TOTTAX, MODE_PRIVATE);
        Editor totalAmountEd = totalAmountPref.edit();
        totalAmountEd.putString(PREF_Tax, totalTax);
        totalAmountEd.commit();
    }

    /**
     * Paired with mGetReturnStatus and mClearReturnStatus through the PREFS_RSTATUS file.
     */
    public static void mSaveReturnStatus(Context mContext, String returnStatus) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_RSTATUS, MODE_PRIVATE);
        Editor totalAmountEd = totalAmountPref.edit();
        totalAmountEd.putString(PREF_STATUS, returnStatus);
        totalAmountEd.commit();
    }

    /**
     * clear() removes every entry in the PREFS_BID file, which holds only the bid, so mGetBidValue
     * returns null afterwards.
     */
    public static void mClearBidValue(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_BID, MODE_PRIVATE);
        Editor totalAmountEd = totalAmountPref.edit();
        totalAmountEd.clear();
        totalAmountEd.commit();
    }

    /**
     * Empties the rid file; mGetRidValue then returns null until mSaveRidValue is called again.
     */
    public static void mClearRidValue(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Editor totalAmountEd = totalAmountPref.edit();
        totalAmountEd.clear();
        totalAmountEd.commit();
    }

    /**
     * After this, mGetTotTax returns null rather than a zero amount.
     */
    public static void mClearTot_tax(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_TOTTAX, MODE_PRIVATE);
        Editor totalAmountEd = totalAmountPref.edit();
        totalAmountEd.clear();
        totalAmountEd.commit();
    }

    public static void mClearReturnStatus(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_RSTATUS, MODE_PRIVATE);
        Editor totalAmountEd = totalAmountPref.edit();
        totalAmountEd.clear();
        totalAmountEd.commit();
    }

    /**
     * Returns null when no rid has been saved or after mClearRidValue.
     */
    public static String mGetRidValue(Context mContext) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        return purchasedDatePrefs.getString(PREF_RID, null);
    }

    /**
     * Returns the year string as stored, or null; callers must parse it and handle null
     * themselves.
     */
    public static String mGetConstantYearValue(Context mContext) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_CONSTANTYEAR, MODE_PRIVATE);
        return purchasedDatePrefs.getString(PREF_CONSTANTID, null);
    }

    public static String mGetfirstusedYearValue(Context mContext) {

        SharedPreferences firstusedyearPref = mContext.getSharedPreferences(PREFS_FIRSTUSEDYEAR,MODE_PRIVATE);
        return firstusedyearPref.getString(PREF_FIRSTUSEDID,null);
    }

    public static String mGetConstantMonthValue(Context mContext) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_CONSTANTYEARMonth, MODE_PRIVATE);
        return purchasedDatePrefs.getString(PREF_CONSTANTIDMonth, null);
    }

    public static String mGetISTSRValue(Context mContext) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_ISTSRText, MODE_PRIVATE);
        return purchasedDatePrefs.getString(PREF_ISTRTEXT, null);
    }

    public static String mGetParentReturnId(Context mContext) {

        SharedPreferences parentRetunPrefs = mContext.getSharedPreferences(PREFS_PARENT_RETURN_ID_Text,MODE_PRIVATE);
        return parentRetunPrefs.getString(PREF_PARENT_RETURN_ID,null);
    }

    public static String mGetBidValue(Context mContext) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_BID, MODE_PRIVATE);
        return purchasedDatePrefs.getString(PREF_BID, null);
    }

    public static String mGetEditBusiness(Context mContext) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_EDITBUSINESS, MODE_PRIVATE);
        return purchasedDatePrefs.getString(PREF_EDITBUSINESS, null);
    }

    /**
     * Returns null when no advance-filing value exists.
     */
    public static String mGetadvancefiling(Context mContext) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(PREFS_ADVANCEFILING, MODE_PRIVATE);
        return purchasedDatePrefs.getString(PREF_ADVANCEYEARID, null);
    }

    public static String mGetReturnStatus(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_RSTATUS, MODE_PRIVATE);
        return totalAmountPref.getString(PREF_STATUS, null);
    }

    /**
     * The total comes back as the exact string that was saved, or null.
     */
    public static String mGetTotTax(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_TOTTAX, MODE_PRIVATE);
        return totalAmountPref.getString(PREF_Tax, null);
    }

    public static String mGetUT(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_UT, MODE_PRIVATE);
        return totalAmountPref.getString(PREF_UT, null);
    }

    public static String mGetISAF(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_AF, MODE_PRIVATE);
        return totalAmountPref.getString(PREF_AF, null);
    }

    /**
     * Reads the PER_ID key from the ISSUBUSER file, so its result is independent of
     * mGetPermissionID even though the key is the same.
     */
    public static String mGetSubUser(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(ISSUBUSER, MODE_PRIVATE);
        return totalAmountPref.getString(PER_ID, null);
    }

    public static String mGetSubUserID(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(SUBUSERID, MODE_PRIVATE);
        return totalAmountPref.getString(SU_ID, null);
    }

    /**
     * Returns null when no permission id has been saved.
     */
    public static String mGetPermissionID(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PERMISSION_ID, MODE_PRIVATE);
        return totalAmountPref.getString(PER_ID, null);
    }

    public static String mGetTY(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_TY, MODE_PRIVATE);
        return totalAmountPref.getString(PREF_TY, null);
    }

    /**
     * Returns the stored String or null; it never falls back to a default flag.
     */
    public static String mGetFirstTimeUser(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_ISFU, MODE_PRIVATE);
        return totalAmountPref.getString(PREF_ISFU, null);
    }

    public static String mGetIsSignInComplete(Context mContext) {
        SharedPreferences totalAmountPref = mContext.getSharedPreferences(PREFS_IS_SIGNIN_COMPLETE, MODE_PRIVATE);
        return totalAmountPref.getString(PREF_IS_SIGNIN_COMPLETE, null);
    }

    /**
     * The remember-me flag shares the REMEMBER_ME_CHECKED file with the email and password
     * entries. Each commit updates only its own key and leaves the other two alone.
     */
    public static void mSaveRememberMeChecked(Context mContext, boolean isChecked) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(REMEMBER_ME_CHECKED, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putBoolean(REMEMBER_ME, isChecked);
        purchasedDateEd.commit();
    }

    /**
     * Stores the email under EMAIL_ADDRESS in the shared remember-me file.
     */
    public static void mSaveSignedEmailAddress(Context mContext, String emailAdress) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(REMEMBER_ME_CHECKED, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(EMAIL_ADDRESS, emailAdress);
        purchasedDateEd.commit();
    }

    /**
     * Stores the password string as given, under PASSWORD in the same file.
     */
    public static void mSaveSignedPassword(Context mContext, String passWord) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(REMEMBER_ME_CHECKED, MODE_PRIVATE);
        Editor purchasedDateEd = purchasedDatePrefs.edit();
        purchasedDateEd.putString(PASSWORD, passWord);
        purchasedDateEd.commit();
    }

    /**
     * Returns false when the box was never saved as checked.
     */
    public static boolean mGetRememberMeChecked(Context mContext) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(REMEMBER_ME_CHECKED, MODE_PRIVATE);
        return purchasedDatePrefs.getBoolean(REMEMBER_ME, false);
    }

    /**
     * Returns null when no email has been saved.
     */
    public static String mGetSignedEmailAddress(Context mContext) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(REMEMBER_ME_CHECKED, MODE_PRIVATE);
        return purchasedDatePrefs.getString(EMAIL_ADDRESS, null);
    }

    public static String mGetSignedPassword(Context mContext) {
        SharedPreferences purchasedDatePrefs = mContext.getSharedPreferences(REMEMBER_ME_CHECKED, MODE_PRIVATE);
        return purchasedDatePrefs.getString(PASSWORD, null);
    }

    /**
     * Uses apply() instead of commit(). The change is visible to mGetGCMValue in this process at
     * once, but the write to disk happens asynchronously and no success result is reported.
     */
    public static void mSaveGCMValue(String getGracePeriodAvailableOrNot) {
        Context mContext = AppController.getInstance();
        SharedPreferences gcmPrefs = mContext.getSharedPreferences(PREFS_GCM_VALUE, MODE_PRIVATE);
        Editor gcmEd = gcmPrefs.edit();
        gcmEd.putString(USER_GCM_VALUE, getGracePeriodAvailableOrNot);
        gcmEd.apply();
    }

    /**
     * Returns an empty string when no GCM value has been stored.
     */
    public static String mGetGCMValue() {
        Context mContext = AppController.getInstance();
        SharedPreferences gcmPrefs = mContext.getSharedPreferences(PREFS_GCM_VALUE, MODE_PRIVATE);
        return gcmPrefs.getString(USER_GCM_VALUE, "");
    }
}
