/*
 * Reads an IP address as the raw text body of a response, trying the GetIpAddress service first
 * and GetIpAddress1 second. A lookup that succeeds logs the text, stores it with
 * AndroidDeviceInfo.saveIpAddress, and passes it to onResultSuccess. Every failure of the first
 * lookup, whether a non-200 status, an exception or a transport error, starts the second lookup
 * instead of telling the listener. Only the second lookup reports failure. It shows a snackbar
 * asking the user to check the connection and calls onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetIpAddress {

    /**
     * Package-private and null until set; both lookups notify this same listener.
     */
    OnGetIpAddress onGetIpAddress;

    public interface OnGetIpAddress {
        void onResultSuccess(String ipaddress);

        void onResultFail(int mErrorCode, String mMessage);
    }

    /**
     * Null is ignored, so a listener already in place stays registered.
     */
    public void setOnResultListener(OnGetIpAddress onGetIpAddress) {
        if (onGetIpAddress != null) this.onGetIpAddress = onGetIpAddress;

    }

    /**
     * First attempt; no failure reaches the listener from here, because every error path calls
     * getIpAddress1.
     */
    public void getIpAddress(final Context mContext) {
        Singleton.getInstance(mContext).GetIpAddress().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        // string() reads the whole body. A missing body or a read error throws
                        // here, which sends control to the catch and so to the fallback.
                        String ipaddress = response.body().string();
                        Logs.i("onResponse", "onResponse" + ipaddress);
                        // The address is saved before the listener runs, so code the listener
                        // starts can already read the stored value.
                        new AndroidDeviceInfo(mContext).saveIpAddress(ipaddress);
                        if (onGetIpAddress != null)
                            onGetIpAddress.onResultSuccess(ipaddress);
                    } else {
                        getIpAddress1(mContext);
                    }
                } catch (Exception e) {
                    // An exception thrown by the listener's onResultSuccess is also caught here
                    // and starts the fallback lookup.
                    getIpAddress1(mContext);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getIpAddress1(mContext);
            }
        });
    }

    // Fallback lookup used when the primary IP address service fails
    public void getIpAddress1(final Context mContext) {
        // Second and last attempt. Its results go to the same listener, and no further retry
        // follows.
        Singleton.getInstance(mContext).GetIpAddress1().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String ipaddress = response.body().string();
                        Logs.i("onResponse", "onResponse" + ipaddress);
                        new AndroidDeviceInfo(mContext).saveIpAddress(ipaddress);
                        if (onGetIpAddress != null)
                            onGetIpAddress.onResultSuccess(ipaddress);
                    } else {
                        // A non-200 status shows the snackbar and then reports the real status
                        // code and message.
                        new Util().SnackBar(mContext, "Please check your internet connection!.");
                        if (onGetIpAddress != null)
                            onGetIpAddress.onResultFail(response.code(), response.message());
                    }
                } catch (Exception e) {
                    // No snackbar on this path. The code passed on comes from the response, so a
                    // body that fails to read on a 200 is reported as code 200.
                    if (onGetIpAddress != null)
                        onGetIpAddress.onResultFail(response.code(), response.message());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure shows the snackbar and reports code 0 with an empty message.
                new Util().SnackBar(mContext, "Please check your internet connection!.");
                if (onGetIpAddress != null)
                    onGetIpAddress.onResultFail(0, "");
            }
        });
    }
}
