/*
 * Posts a Payment request to the discount-by-code endpoint and delivers the GetOrderSummaryModel
 * reply to a listener. The listener set through setOnResultListener is read only when the enqueued
 * Retrofit call completes, so it must be registered before getDiscountBycode runs. Headers come
 * from HeaderUtils, built from the endpoint string and the POST method constant.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.Payment;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDiscountBycode {

    private OnGetDiscountBycode onGetDiscountBycode;

    /**
     * null is skipped, so an earlier listener cannot be cleared through this setter.
     */
    public void setOnResultListener(OnGetDiscountBycode onGetDiscountBycode) {
        if (onGetDiscountBycode != null)
            this.onGetDiscountBycode = onGetDiscountBycode;
    }


    public void getDiscountBycode(final Context mContext, Payment request)
    {
        HeaderUtils headerUtils = new HeaderUtils();

        // Used only as input to getHeaders here; the Singleton method takes the headers and the
        // Payment body.
        final String URL = "https://api.taxfiling.example/partner/android/5.2.1/Commerce/GetDiscountByCode";

        final Call<GetOrderSummaryModel> call = Singleton.getInstance(mContext)
                .GetDiscountByCode(headerUtils.getHeaders(mContext,URL , ApplicationConfig.POST_METHOD),request);

        // The call runs asynchronously; getDiscountBycode returns before any result exists.
        call.enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {
                    // Success means status exactly 200; for example, a 204 is logged and reported
                    // through onResultFail with code 204.
                    if (response.code() == 200) {
                        if (onGetDiscountBycode != null)
                            onGetDiscountBycode.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetDiscountBycode != null)
                            onGetDiscountBycode.onResultFail(response.code(), response.message());
                    }
                }
                catch (Exception ex)
                {
                    // Exceptions from the success or failure handling, including those from the
                    // listener, are reported here and end the callback silently for the listener.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                // Network or conversion failures give the listener code 0 and an empty string, and
                // the throwable's message is only logged.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetDiscountBycode != null)
                    onGetDiscountBycode.onResultFail(0, "");
            }
        });
    }


    /**
     * onResultFail receives 0 when no HTTP response arrived, and otherwise the status and reason
     * phrase.
     */
    public interface OnGetDiscountBycode {
        void onResultSuccess(GetOrderSummaryModel data);

        void onResultFail(int code, String message);
    }
}
