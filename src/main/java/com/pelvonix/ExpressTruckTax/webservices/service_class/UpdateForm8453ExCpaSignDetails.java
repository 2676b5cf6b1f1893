/*
 * Posts a Form8453ExModel holding CPA-signed form details to the server and passes the reply back
 * through a callback. setOnResultListener stores the single OnUpdateForm8453ExCpaSignDetails
 * receiver. update_cpasign_Details builds headers from the endpoint address and the POST method,
 * gets the call from the shared Singleton client and enqueues it without waiting. When the reply
 * arrives, status 200 passes the response body to onResultSuccess. Any other status, and any
 * transport failure, is logged through Util and passed to onResultFail. The listener is the only
 * state the class keeps between calls.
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
 * One instance can be reused: each update_cpasign_Details call enqueues its own request, and every
 * reply goes to whichever listener is set when that reply arrives.
 */
public class UpdateForm8453ExCpaSignDetails {

    /**
     * Null until a listener is registered; it is read at callback time, not when the request is
     * enqueued.
     */
    private OnUpdateForm8453ExCpaSignDetails onUpdateForm8453ExCpaSignDetails;

    /**
     * result interface for UpdateForm8453ExCpaSignDetails class
     */
    public interface OnUpdateForm8453ExCpaSignDetails {
        void onResultSuccess(Form8453ExModel form8453ExModel);

        /**
         * Receives the status code and reason phrase for an HTTP error, or 0 and an empty string
         * when the request never got an HTTP response.
         */
        void onResultFail(int responseStatus, String failResponse);
    }

    /**
     * setter for interface
     *
     * @param onUpdateForm8453ExCpaSignDetails -interface
     */
    public void setOnResultListener(OnUpdateForm8453ExCpaSignDetails onUpdateForm8453ExCpaSignDetails) {
        // Passing null leaves the current listener in place instead of unregistering it.
        if (onUpdateForm8453ExCpaSignDetails != null) {
            this.onUpdateForm8453ExCpaSignDetails = onUpdateForm8453ExCpaSignDetails;
        }
    }


    /**
     * update CPA signed form8453Ex details in server
     *
     * @param mContext    -context
     * @param form8453ExModel in pojo class
     */
    public void update_cpasign_Details(final Context mContext, Form8453ExModel form8453ExModel) {
        // mContext is final because the anonymous callback below keeps using it for logging and
        // exception reporting after this method returns.
        HeaderUtils headerUtils = new HeaderUtils();
        Call<Form8453ExModel> call = Singleton.getInstance(mContext)
                .UpdateCpaSignDetails(
                        headerUtils.getHeaders(
                                mContext,
                                "https://api.filing-app.example/ooida/android/5.2.1/File/CPASignedForm8453EX",
                                ApplicationConfig.POST_METHOD),
                        form8453ExModel);

        call.enqueue(new Callback<Form8453ExModel>() {
            @Override
            public void onResponse(Call<Form8453ExModel> call,
                                   Response<Form8453ExModel> response) {
                try {
                    // This is a strict equality check, so other 2xx codes are treated as failures
                    // here.
                    if (response.code() == 200) {
                        if (onUpdateForm8453ExCpaSignDetails != null) {
                            onUpdateForm8453ExCpaSignDetails.onResultSuccess(response
                                    .body());
                        }
                    } else {
                        // The request's description and the reason phrase are logged before the
                        // listener is told, so the entry exists even without a listener.
                        new Util().invalidRequset(mContext, call.request().toString(),
                                response.message());
                        if (onUpdateForm8453ExCpaSignDetails != null) {
                            onUpdateForm8453ExCpaSignDetails.onResultFail(response.code(),
                                    response.message());
                        }
                    }

                } catch (Exception e) {
                    // Exceptions from handling the reply, including any thrown inside the
                    // listener, are passed to SendException and stop here; the listener gets no
                    // fail callback.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<Form8453ExModel> call, Throwable t) {
                // This is a transport-level failure: the Throwable's message goes to the log,
                // while the listener sees only status 0 and an empty message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateForm8453ExCpaSignDetails != null) {
                    onUpdateForm8453ExCpaSignDetails.onResultFail(0, "");
                }
            }
        });
    }

}
