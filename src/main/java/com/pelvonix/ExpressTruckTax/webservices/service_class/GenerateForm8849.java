/*
 * Posts a Form8849Model to the GenerateForm8849 endpoint and returns the server's Form8849Model
 * through an OnGenerateForm8849 listener. The caller registers the listener with
 * setOnResultListener and then calls generateForm8849. That call builds POST headers through
 * HeaderUtils and enqueues the request on the Singleton service. When Retrofit answers, the
 * callback checks for status 200 and notifies whatever listener is set at that time.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form8849Model;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class GenerateForm8849 {

    /**
     * Null until set; each callback checks it before use, so results are dropped if no listener
     * was given.
     */
    private OnGenerateForm8849 onGenerateForm8849;

    public interface OnGenerateForm8849 {
        void onResultSuccess(Form8849Model form8849Model);

        /**
         * statusCode is the HTTP status of an error response, or 0 when the request failed without
         * one.
         */
        void onResultFail(int statusCode, String responseMessage);
    }

    /**
     * Null is ignored, so a listener once set can only be replaced, never removed.
     */
    public void setOnResultListener(OnGenerateForm8849 onGenerateForm8849) {
        if (onGenerateForm8849 != null) {
            this.onGenerateForm8849 = onGenerateForm8849;
        }
    }

    /**
     * The same model type is sent and received; the call is asynchronous and exceptions while
     * building it are not caught here.
     */
    public void generateForm8849(final Context mContext, Form8849Model form8849Model) {

        HeaderUtils headerUtils = new HeaderUtils();

        Call<Form8849Model> Call1 = Singleton.getInstance(mContext).generateForm8849(
                headerUtils.getHeaders(mContext,
                        "https://api.filing-service.example/partner/android/5.2.1/Form2290/GenerateForm8849",
                        ApplicationConfig.POST_METHOD),
                form8849Model);

        Call1.enqueue(new Callback<Form8849Model>() {
            @Override
            public void onResponse(Call<Form8849Model> call, retrofit2.Response<Form8849Model> response) {
                try {
                    // Only exactly 200 counts; a 202, for example, is reported through
                    // onResultFail(202, reason phrase).
                    if (response.code() == 200) {
                        if (onGenerateForm8849 != null)
                            onGenerateForm8849.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGenerateForm8849 != null)
                            onGenerateForm8849.onResultFail(response.code(), response.message());
                    }
                } catch (Exception ex) {
                    // An exception from this handler or from the listener goes to SendException,
                    // and the listener is not told of it.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<Form8849Model> call, Throwable t) {
                // Transport failure: invalidRequset gets the Throwable's message, the listener
                // gets 0 and an empty string.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onGenerateForm8849 != null)
                    onGenerateForm8849.onResultFail(0, "");
            }
        });


    }
}
