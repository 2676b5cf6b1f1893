/*
 * Posts a Form8453ExModel to the server's e-sign notification save endpoint and delivers the
 * result asynchronously. A caller first registers an OnUpdateForm8453ExSaveDetails with
 * setOnResultListener, then calls update_8453Ex_NotificationDetails. That method builds headers
 * for the endpoint and the POST method, takes the call from the shared Singleton client and
 * enqueues it. On reply, status 200 sends the response body to onResultSuccess. Anything else,
 * including a failed connection, is logged through Util and reported through onResultFail. The
 * listener is the only state the class keeps.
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

/**
 * Holds no per-request state, so one instance may issue several requests; each reports to the
 * listener present when its own reply arrives.
 */
public class UpdateForm8453ExSaveDetails {

    /**
     * Stays null until a non-null listener is registered, and every callback path checks it before
     * use.
     */
    private OnUpdateForm8453ExSaveDetails onUpdateForm8453ExSaveDetails;

    /**
     * result interface for UpdateForm8453ExSaveDetails class
     */
    public interface OnUpdateForm8453ExSaveDetails {
        void onResultSuccess(Form8453ExModel form8453ExModel);

        /**
         * Gets the HTTP status and reason phrase for a non-200 reply, or 0 with an empty string
         * when the request produced no HTTP response.
         */
        void onResultFail(int responseStatus, String failResponse);
    }

    /**
     * setter for interface
     *
     * @param OnUpdateForm8453ExSaveDetails -interface
     */
    public void setOnResultListener(OnUpdateForm8453ExSaveDetails OnUpdateForm8453ExSaveDetails) {
        // A null argument is skipped, which keeps any earlier listener rather than clearing it.
        if (OnUpdateForm8453ExSaveDetails != null) {
            this.onUpdateForm8453ExSaveDetails = OnUpdateForm8453ExSaveDetails;
        }
    }


    /**
     * save form8453Ex e-sign notification details in server
     *
     * @param mContext          -context
     * @param form8453ExNoModel in pojo class
     */
    public void update_8453Ex_NotificationDetails(final Context mContext, Form8453ExModel form8453ExNoModel) {
        // mContext is final because the enqueued callback reads it after this method has returned.
        HeaderUtils headerUtils = new HeaderUtils();
        Call<Form8453ExModel> call = Singleton.getInstance(mContext)
                .UpdateForm8453ExDetails(
                        headerUtils.getHeaders(
                                mContext,
                                "https://api.filing-app.example/ooida/android/5.2.1/File/Form8453ESignNotificationSave",
                                ApplicationConfig.POST_METHOD),
                        form8453ExNoModel);

        call.enqueue(new Callback<Form8453ExModel>() {
            @Override
            public void onResponse(Call<Form8453ExModel> call,
                                   Response<Form8453ExModel> response) {
                try {
                    // Only status 200 counts as success; any other code, even another 2xx, falls
                    // through to the else branch.
                    if (response.code() == 200) {
                        if (onUpdateForm8453ExSaveDetails != null) {
                            onUpdateForm8453ExSaveDetails.onResultSuccess(response
                                    .body());
                        }
                    } else {
                        // Logging happens before the listener check, so failed replies are
                        // recorded even when no listener is set.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateForm8453ExSaveDetails != null) {
                            onUpdateForm8453ExSaveDetails.onResultFail(response.code(),
                                    response.message());
                        }
                    }

                } catch (Exception e) {
                    // Catches exceptions raised while handling the reply, including those thrown
                    // inside the listener; they are reported through SendException and no fail
                    // callback follows.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<Form8453ExModel> call, Throwable t) {
                // No HTTP response exists here, so the Throwable's message is logged and the
                // listener receives the 0 and empty-string marker instead.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateForm8453ExSaveDetails != null) {
                    onUpdateForm8453ExSaveDetails.onResultFail(0, "");
                }
            }
        });
    }

}
