/*
 * Fetches the sold/destroyed tax year list for one return id with a GET request and hands the
 * SoldDestroyedTaxYearModel reply to the listener. The id goes two places: it is appended as a
 * returnId query to the URL given to getHeaders, and it is passed to the Singleton call. Success
 * requires HTTP 200 plus an OS field equal to "Success" ignoring case. Any other reply yields
 * onResultFail(0, null), and a transport failure yields onResultFail(0, message).
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvonix.ExpressTruckTax.core.SoldDestroyedTaxYearModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSoldDestroyedTaxYearList {
    /**
     * One listener, null until setOnResultListener receives a non-null value.
     */
    private OnGetSoldDestroyedTaxYearList onGetSoldDestroyedTaxYearList;

    public void setOnResultListener(OnGetSoldDestroyedTaxYearList onResultListener) {
        // Null is ignored, so any earlier listener stays registered.
        if (onResultListener != null) {
            this.onGetSoldDestroyedTaxYearList = onResultListener;
        }
    }

    public interface OnGetSoldDestroyedTaxYearList {
        void onResultSuccess(SoldDestroyedTaxYearModel soldDestroyedTaxYearModel);

        void onResultFail(int statuscode, String message);
    }

    public void getSoldDestroyedTaxYearList(final Context mContext, int ReturnId) {
        HeaderUtils utils = new HeaderUtils();
        // For ReturnId 42, the URL handed to getHeaders ends in "?returnId=42", and the method
        // passed is GET rather than POST.
        Map<String, String> header = utils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/Form2290/GetSoldDestroyedTaxYearList?returnId="+ReturnId, ApplicationConfig.GET_METHOD);
        // The same ReturnId is passed to the Singleton call, so the header URL and the request
        // both carry that id.
        Singleton.getInstance(mContext).getSoldDestroyedTaxYearList(header, ReturnId).enqueue(new Callback<SoldDestroyedTaxYearModel>() {
            @Override
            public void onResponse(@NonNull Call<SoldDestroyedTaxYearModel> call, @NonNull Response<SoldDestroyedTaxYearModel> response) {

                // Both conditions must hold. For example, a 200 reply whose OS reads "SUCCESS"
                // succeeds, while a non-200 status never reaches the OS test.
                if (response.code() == 200 && Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {

                    if (onGetSoldDestroyedTaxYearList != null) {
                        onGetSoldDestroyedTaxYearList.onResultSuccess(response.body());
                    }

                } else {

                    Util util = new Util();
                    util.invalidRequset(mContext, call.request().toString(), response.message());
                    if (onGetSoldDestroyedTaxYearList != null) {
                        // The HTTP status and reason phrase are dropped. The listener always sees
                        // 0 and null on this branch.
                        onGetSoldDestroyedTaxYearList.onResultFail(0, null);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SoldDestroyedTaxYearModel> call, @NonNull Throwable t) {
                Util util = new Util();
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetSoldDestroyedTaxYearList != null) {
                    // Only this path forwards a message, taken from the throwable, and it may be
                    // null.
                    onGetSoldDestroyedTaxYearList.onResultFail(0, t.getMessage());
                }
            }
        });

    }
}
