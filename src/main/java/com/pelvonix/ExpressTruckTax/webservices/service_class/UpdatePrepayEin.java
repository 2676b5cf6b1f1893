/*
 * Sends a PaymentSKU to the server's UpdatePrepayEIN endpoint and hands back the
 * GetOrderSummaryModel reply through a listener. setOnResultListener stores an OnUpdatePrepayEin,
 * and updatePrepayEin builds the headers, enqueues the call on the shared Singleton client and
 * returns at once. A 200 reply goes to onResultSuccess with the response body. Any other status,
 * and any transport failure, is logged through Util before onResultFail is called.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.PaymentSKU;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only the listener, so one instance can send several updatePrepayEin requests, each
 * reporting to the listener current when its reply arrives.
 */
public class UpdatePrepayEin {

    /**
     * Null until a listener is registered; each callback path checks it before use.
     */
    private OnUpdatePrepayEin onUpdatePrepayEin;

    /**
     * result interface for UpdatePrepayEin class
     */
    public interface OnUpdatePrepayEin {
        void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel);

        /**
         * Receives the HTTP status and reason phrase for a non-200 reply, or 0 and an empty string
         * when no HTTP response came back.
         */
        void onResultFail(int responseStatus, String failResponse);
    }

    /**
     * setter for interface
     *
     * @param onUpdatePrepayEin -interface
     */
    public void setOnResultListener(OnUpdatePrepayEin onUpdatePrepayEin) {
        // A null argument is ignored, so a registered listener is never cleared through this
        // setter.
        if (onUpdatePrepayEin != null) {
            this.onUpdatePrepayEin = onUpdatePrepayEin;
        }
    }


    /**
     * Enqueues the request and returns at once; mContext is final because the callback keeps using
     * it afterwards.
     */
    public void updatePrepayEin(final Context mContext, PaymentSKU paymentSKU) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<GetOrderSummaryModel> call = Singleton
                .getInstance(mContext)
                .UpdatePrepayEIN(
                        headerUtils.getHeaders(
                                mContext,
                                "https://api.filing-app.example/ooida/android/5.2.1/Commerce/UpdatePrepayEIN",
                                ApplicationConfig.POST_METHOD),
                        paymentSKU);

        call.enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call,
                                   Response<GetOrderSummaryModel> response) {
                try {
                    // Requires exactly 200; for example, a 202 reply reaches onResultFail with
                    // code 202.
                    if (response.code() == 200) {
                        if (onUpdatePrepayEin != null) {
                            onUpdatePrepayEin.onResultSuccess(response
                                    .body());
                        }
                    } else {
                        // Logged before the listener check, so the failed request is recorded even
                        // when nobody is listening.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdatePrepayEin != null) {
                            onUpdatePrepayEin.onResultFail(response.code(),
                                    response.message());
                        }
                    }

                } catch (Exception e) {
                    // Exceptions raised while handling the reply, including those thrown by the
                    // listener, end here in SendException, and no fail callback is made.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                // Transport failure: the Throwable's message is logged, while the listener is
                // given only status 0 and an empty string.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdatePrepayEin != null) {
                    onUpdatePrepayEin.onResultFail(0, "");
                }
            }
        });


    }
}
