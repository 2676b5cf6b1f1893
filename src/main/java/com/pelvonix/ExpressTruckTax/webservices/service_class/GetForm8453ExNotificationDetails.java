/*
 * Issues a GET for e-signature notification details for a user and business, and hands the
 * Form8453ExModel reply to a listener. The listener must be set before
 * getForm_8453Ex_NotificationDetails is called, since the asynchronous Retrofit callback reads the
 * field later. Headers are built from a query-bearing endpoint string and the GET method constant.
 * userId and businessId also go to the Singleton call as separate arguments.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetForm8453ExNotificationDetails {

    private OnGetForm8453ExNotificationDetails onGetForm8453ExNotificationDetails;

    /**
     * A null argument is ignored rather than clearing the listener.
     */
    public void setOnResultListener(OnGetForm8453ExNotificationDetails onGetForm8453ExNotificationDetails) {
        if (onGetForm8453ExNotificationDetails != null)
            this.onGetForm8453ExNotificationDetails = onGetForm8453ExNotificationDetails;
    }


    public void getForm_8453Ex_NotificationDetails(final Context mContext, String userId, int businessId)
    {
        HeaderUtils headerUtils = new HeaderUtils();

        // The values are appended as given. For example, userId "abc" and businessId 12 give
        // ?userId=abc&businessId=12, and this string is seen only by getHeaders.
        final String URL = "https://api.taxfiling.example/partner/android/5.2.1/File/Form8453ESignNotification?userId="+userId+"&businessId="+businessId;

        final Call<Form8453ExModel> call = Singleton.getInstance(mContext)
                .getForm8453ExNotificationDetails(headerUtils.getHeaders(mContext,URL , ApplicationConfig.GET_METHOD),userId,businessId);

        // Runs asynchronously, so the caller learns the outcome only via the listener.
        call.enqueue(new Callback<Form8453ExModel>() {
            @Override
            public void onResponse(Call<Form8453ExModel> call, Response<Form8453ExModel> response) {
                try {
                    // Only status 200 reaches onResultSuccess; every other status is logged and
                    // forwarded with its code.
                    if (response.code() == 200) {
                        if (onGetForm8453ExNotificationDetails != null)
                            onGetForm8453ExNotificationDetails.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetForm8453ExNotificationDetails != null)
                            onGetForm8453ExNotificationDetails.onResultFail(response.code(), response.message());
                    }
                }
                catch (Exception ex)
                {
                    // If the listener or the handling code throws, SendException receives the
                    // exception and the listener is not notified of a failure.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<Form8453ExModel> call, Throwable t) {
                // No status exists here, so the listener gets 0 and "", while the throwable's
                // message goes only to invalidRequset.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetForm8453ExNotificationDetails != null)
                    onGetForm8453ExNotificationDetails.onResultFail(0, "");
            }
        });
    }


    /**
     * onResultFail's code is 0 for transport failures and the HTTP status otherwise.
     */
    public interface OnGetForm8453ExNotificationDetails {
        void onResultSuccess(Form8453ExModel data);

        void onResultFail(int code, String message);
    }
}
