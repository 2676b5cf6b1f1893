/*
 * Sends a TaxReturn to the server's UpdateForm8453EX endpoint in the background and reports the
 * result to a single registered listener. A caller registers an OnUpdateForm8453Ex with
 * setOnResultListener and then calls updateForm8453Ex. That method builds the request headers,
 * gets the call from the shared Singleton client, enqueues it and returns at once. The listener
 * field is read only when a reply or failure arrives, so a listener set after the request starts
 * but before it finishes still gets the result. A status of exactly 200 passes the parsed
 * SignatureFormModel to onResultSuccess; every other outcome is logged through Util and reported
 * through onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Task for updating form8453Ex data in server
 */
public class UpdateForm8453Ex {
    /**
     * Stays null until a non-null listener is registered; every callback path checks it first, so
     * results are silently dropped when no listener is set.
     */
    private OnUpdateForm8453Ex onUpdateForm8453Ex;

    /**
     * result interface for UpdateForm8453Ex class
     */
    public interface OnUpdateForm8453Ex {
        void onResultSuccess(SignatureFormModel signatureFormModel);

        /**
         * For a non-200 reply, responseStatus is the HTTP status and failResponse its reason
         * phrase; for a transport failure they are 0 and an empty string, so 0 means no HTTP
         * response came back at all.
         */
        void onResultFail(int responseStatus, String failResponse);
    }

    /**
     * setter for interface
     *
     * @param onUpdateForm8453Ex -interface
     */
    public void setOnResultListener(OnUpdateForm8453Ex onUpdateForm8453Ex) {
        // A null argument is ignored rather than clearing the field, so once a listener is set it
        // can be replaced but never removed.
        if (onUpdateForm8453Ex != null) {
            this.onUpdateForm8453Ex = onUpdateForm8453Ex;
        }
    }

    /**
     * update form8453Ex data in server
     *
     * @param mContext  -context
     * @param taxReturn in pojo class
     */
    public void updateForm8453Ex(final Context mContext, TaxReturn taxReturn) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<SignatureFormModel> call = Singleton
                .getInstance(mContext)
                .UpdateForm8453EX(
                        headerUtils.getHeaders(
                                mContext,
                                "https://api.filing-app.example/ooida/android/5.2.1/Form2290/UpdateForm8453EX",
                                ApplicationConfig.POST_METHOD),
                        taxReturn);

        call.enqueue(new Callback<SignatureFormModel>() {
            @Override
            public void onResponse(Call<SignatureFormModel> call,
                                   Response<SignatureFormModel> response) {
                try {
                    // Success means exactly 200; a 201 or 204 reply takes the failure branch even
                    // though HTTP treats it as successful.
                    if (response.code() == 200) {
                        if (onUpdateForm8453Ex != null) {
                            onUpdateForm8453Ex.onResultSuccess(response
                                    .body());
                        }
                    } else {
                        // The request and reason phrase are logged before the listener check, so
                        // the failure is recorded even when no listener is registered.
                        new Util().invalidRequset(mContext, call.request().toString(),
                                response.message());
                        if (onUpdateForm8453Ex != null) {
                            onUpdateForm8453Ex.onResultFail(response.code(),
                                    response.message());
                        }
                    }

                } catch (Exception e) {
                    // Any exception raised while handling the reply, including one thrown by the
                    // listener's own callback, goes to SendException and stops here; no
                    // onResultFail call follows.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<SignatureFormModel> call, Throwable t) {
                // Reached when no HTTP response was obtained; the Throwable's message is logged,
                // but the listener only receives the 0 and empty-string marker.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateForm8453Ex != null) {
                    onUpdateForm8453Ex.onResultFail(0, "");
                }
            }
        });

    }

}
