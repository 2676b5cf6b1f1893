/*
 * Sends an IRSPayment to the server's UpdateIRSPayment endpoint and reports the IRSModel reply to
 * a registered listener. The caller sets an OnUpdateIRSPayment through setOnResultListener, then
 * calls updateIRSPayment, which enqueues the request on the shared Singleton client and returns at
 * once. A reply with status 200 goes to onResultSuccess. Any other status, or a failure to reach
 * the server, is logged through Util and then reported through onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.IRSModel;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps only the listener between calls, so repeated updateIRSPayment calls each send a separate
 * request that reports to the same listener.
 */
public class UpdateIRSPayment {

    /**
     * Null until registered; it is checked on every callback path and read only when the reply
     * arrives.
     */
    private OnUpdateIRSPayment onUpdateIRSPayment;

    /**
     * result interface for UpdateIRSPayment class
     */
    public interface OnUpdateIRSPayment {
        void onResultSuccess(IRSModel irsModel);

        /**
         * Receives the HTTP status and reason phrase for a non-200 reply, or 0 and an empty string
         * when there was no HTTP response.
         */
        void onResultFail(int responseStatus, String failResponse);
    }

    /**
     * setter for interface
     *
     * @param onUpdateIRSPayment -interface
     */
    public void setOnResultListener(OnUpdateIRSPayment onUpdateIRSPayment) {
        // Null is ignored, so an existing listener can be swapped but not removed.
        if (onUpdateIRSPayment != null) {
            this.onUpdateIRSPayment = onUpdateIRSPayment;
        }
    }

    /**
     * Returns immediately after enqueueing; the outcome arrives later through the listener.
     * mContext is final because the callback uses it for logging.
     */
    public void updateIRSPayment(final Context mContext, IRSPayment irsPayment) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<IRSModel> call = Singleton
                .getInstance(mContext)
                .UpdateIRSPayment(
                        headerUtils.getHeaders(
                                mContext,
                                "https://api.filing-app.example/ooida/android/5.2.1/Form2290/UpdateIRSPayment",
                                ApplicationConfig.POST_METHOD),
                        irsPayment);

        call.enqueue(new Callback<IRSModel>() {
            @Override
            public void onResponse(Call<IRSModel> call,
                                   Response<IRSModel> response) {
                try {
                    // Exactly 200 is required; for example, a 204 reply is reported as a failure
                    // with code 204.
                    if (response.code() == 200) {
                        if (onUpdateIRSPayment != null) {
                            onUpdateIRSPayment.onResultSuccess(response
                                    .body());
                        }
                    } else {
                        // The request is logged first, so the error is recorded whether or not a
                        // listener exists.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateIRSPayment != null) {
                            onUpdateIRSPayment.onResultFail(response.code(),
                                    response.message());
                        }
                    }

                } catch (Exception e) {
                    // Any exception here, including one raised by the listener, is reported
                    // through SendException and ends the handling; no failure callback is sent.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<IRSModel> call, Throwable t) {
                // Called when no HTTP response was received; only the log sees the Throwable's
                // message, and the listener gets status 0 with an empty string.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateIRSPayment != null) {
                    onUpdateIRSPayment.onResultFail(0, "");
                }
            }
        });

    }
}
