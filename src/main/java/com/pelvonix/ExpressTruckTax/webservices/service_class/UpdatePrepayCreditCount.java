/*
 * Posts a PaymentSKU to the server's UpdatePrepayCreditCount endpoint and returns the resulting
 * GetOrderSummaryModel through a callback. A caller registers an OnUpdatePrepayCreditCount with
 * setOnResultListener and then calls updatePrepayCreditCount. That method builds headers for the
 * endpoint and the POST method and enqueues the call from the shared Singleton client. Status 200
 * delivers the response body to onResultSuccess. Every other status, and every transport failure,
 * is logged through Util and delivered to onResultFail.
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
 * Each updatePrepayCreditCount call sends an independent request; every reply is routed to
 * whatever listener is set when that reply arrives.
 */
public class UpdatePrepayCreditCount {
    /**
     * Null until a non-null listener is registered; the callbacks skip notification while it is
     * null.
     */
    private OnUpdatePrepayCreditCount onUpdatePrepayCreditCount;

    /**
     * result interface for UpdatePrepayCreditCount class
     */
    public interface OnUpdatePrepayCreditCount {
        void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel);

        /**
         * Gets the status code and reason phrase for an HTTP error, or 0 and an empty string when
         * the server was never reached.
         */
        void onResultFail(int responseStatus, String failResponse);
    }

    /**
     * setter for interface
     *
     * @param onUpdatePrepayCreditCount -interface
     */
    public void setOnResultListener(OnUpdatePrepayCreditCount onUpdatePrepayCreditCount) {
        // Passing null keeps the previous listener rather than clearing it.
        if (onUpdatePrepayCreditCount != null) {
            this.onUpdatePrepayCreditCount = onUpdatePrepayCreditCount;
        }
    }

    /**
     * Enqueues the request and returns without waiting; mContext is final so the callback can
     * still use it for logging after this method ends.
     */
    public void updatePrepayCreditCount(final Context mContext, PaymentSKU paymentSKU) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<GetOrderSummaryModel> call = Singleton
                .getInstance(mContext)
                .UpdatePrepayCreditCount(
                        headerUtils.getHeaders(
                                mContext,
                                "https://api.filing-app.example/ooida/android/5.2.1/Commerce/UpdatePrepayCreditCount",
                                ApplicationConfig.POST_METHOD),
                        paymentSKU);

        call.enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call,
                                   Response<GetOrderSummaryModel> response) {
                try {
                    // Only exactly 200 is success; other 2xx codes are sent to onResultFail with
                    // their own code.
                    if (response.code() == 200) {
                        if (onUpdatePrepayCreditCount != null) {
                            onUpdatePrepayCreditCount.onResultSuccess(response
                                    .body());
                        }
                    } else {
                        // The request and reason phrase are logged before the listener is checked,
                        // so a failure is recorded even with no listener.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdatePrepayCreditCount != null) {
                            onUpdatePrepayCreditCount.onResultFail(response.code(),
                                    response.message());
                        }
                    }

                } catch (Exception e) {
                    // Exceptions thrown while handling the reply, including from the listener, are
                    // reported through SendException; the listener receives no further call.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                // No HTTP response exists on this path; the Throwable's message is logged, and the
                // listener sees only status 0 and an empty message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdatePrepayCreditCount != null) {
                    onUpdatePrepayCreditCount.onResultFail(0, "");
                }
            }
        });


    }
}
