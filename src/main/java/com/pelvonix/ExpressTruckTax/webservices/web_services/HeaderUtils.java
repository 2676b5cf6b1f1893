/*
 * Builds the HTTP header maps sent with web service requests. The static GetHeaders returns a
 * small JSON header set. The instance getHeaders loads the stored user from SQLite and gets a
 * timestamp-based authentication value from AuthenticationUtils. It then adds user authorization,
 * email, device and content headers. Each getHeaders call replaces the headerMap field and returns
 * that same map.
 */
package com.pelvonix.ExpressTruckTax.webservices.web_services;

import android.content.Context;
import android.util.Log;

import com.pelvonix.ExpressTruckTax.business_logic.adapter.SQLiteDbHelper;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.HashMap;

public class HeaderUtils {

    /**
     * Holds the map from the most recent getHeaders call; each call assigns a new map rather than
     * clearing the old one.
     */
    HashMap<String, String> headerMap;

    public HeaderUtils() {
    }

    public static HashMap<String, String> GetHeaders(Context mContext, String methodName) {
      HashMap<String, String> map = new HashMap<String, String>();
        map.put("Accept", "application/json");
        map.put("ActionName","User");
        // Content-type is added only for GET, compared case-insensitively; a null methodName
        // throws NullPointerException here.
        if (methodName.equalsIgnoreCase("GET")) {
            map.put("Content-type", "application/json");
        }
        return map;
    }

    public HashMap<String, String> getHeaders(Context mContext,
                                              String methodName, String method) {
        headerMap = new HashMap<String, String>();
        LoginModel lLoginModel = null;
        // If the lookup throws, lLoginModel keeps the empty LoginModel made just before it, and
        // headers are still built; a null result is handled by the later null checks.
        try {
            lLoginModel = new LoginModel();
            SQLiteDbHelper sqliteHelper = new SQLiteDbHelper();
            lLoginModel =  sqliteHelper.getUserDetails(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AuthenticationUtils authentication=new AuthenticationUtils();

        // The same timestamp is passed to getAuth and sent as the Timestamp header.
        String timeStamp= authentication.getDateUTCForamat();
        String auth=authentication.getAuth(method,methodName,timeStamp);
        headerMap.put("Timestamp", timeStamp);
        // The sent value is the fixed key, a colon, then the computed auth string, with outer
        // whitespace trimmed.
        auth="YOUR_API_KEY" +":"+auth;
        auth=auth.trim();
        headerMap.put("Authentication", auth);

        boolean result = Util.isChecked(SharedPrefernceValues.mGetIsSignInComplete(mContext));


        // The access token is appended only when sign-in is complete and the stored model has one;
        // otherwise the key is sent alone.
        if (result == true) {
            if (lLoginModel != null && lLoginModel.getAccessToken()!= null) {
                headerMap.put("UserAuthorization", "YOUR_USER_AUTH_KEY"+":"+lLoginModel.getAccessToken());
            } else {
                headerMap.put("UserAuthorization", "YOUR_USER_AUTH_KEY");
            }
        } else {
            headerMap.put("UserAuthorization", "YOUR_USER_AUTH_KEY");
        }

        // Email and MobileDeviceId are left out, not sent empty, when the model lacks them.
        if (lLoginModel != null && lLoginModel.getEmailAddress() != null) {
            headerMap.put("Email", lLoginModel.getEmailAddress());
        }
        headerMap.put("UniqueId", AndroidDeviceInfo.getDeviceImeiNo());
        headerMap.put("IpAddress", AndroidDeviceInfo.getIpAddress().trim());
        Log.i("IP_Address_Sending",AndroidDeviceInfo.getIpAddress());
        headerMap.put("Accept", "application/json");
        headerMap.put("Accept-Encoding", " gzip, deflate");
        if (lLoginModel != null && lLoginModel.getDeviceId() != null) {
            headerMap.put("MobileDeviceId", lLoginModel.getDeviceId());
        }

        // Always set here with a charset, unlike the static version, which sets Content-type only
        // for GET.
        headerMap.put("Content-type", "application/json;charset=utf-8");

        return headerMap;


    }


}
