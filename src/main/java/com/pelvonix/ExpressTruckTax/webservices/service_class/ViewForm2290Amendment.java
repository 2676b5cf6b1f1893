/*
 * A caller first sets a listener, then calls viewForm2290Amendment with a context and the form.
 * The request is queued with Retrofit and the method returns at once. The reply arrives later in
 * onResponse or onFailure, and each turns it into at most one listener call. Every failed reply is
 * also handed to Util.invalidRequset together with the request's text, even when no listener is
 * set.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290Amendment;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a Form2290Amendment to the ViewForm2290Amendment endpoint and returns the server's
 * Form2290Amendment, so request and reply share one type.
 */
public class ViewForm2290Amendment {

    /**
     * This stays null until setOnResultListener receives a non-null listener. While it is null,
     * replies are still handled and failures are still passed to invalidRequset, but no one is
     * told of the result.
     */
    private OnViewForm2290Amendment onViewForm2290Amendment;

    public ViewForm2290Amendment() {

    }

    /**
     * A null argument is ignored and the earlier listener is kept. The listener can therefore be
     * replaced but never cleared.
     */
    public void setOnResultListener(OnViewForm2290Amendment onViewForm2290Amendment) {
        if (onViewForm2290Amendment != null) {
            this.onViewForm2290Amendment = onViewForm2290Amendment;
        }
    }

    public interface OnViewForm2290Amendment {
        void onResultSuccess(Form2290Amendment model);

        void onResultFail(int responseCode, String message);
    }

    public void viewForm2290Amendment(final Context mContext, Form2290Amendment form2290Amendment) {
        HeaderUtils util = new HeaderUtils();
        // getHeaders receives this request's full address and the POST name. ApplicationConfig
        // describes its constants as the method names that requests are signed with.
        Call<Form2290Amendment> call = Singleton.getInstance(mContext).
                ViewForm2290Amendment(util.getHeaders(mContext, "https://api.filingservice.example/partner/android/5.2.1/Amendment/ViewForm2290Amendment", ApplicationConfig.POST_METHOD), form2290Amendment);
        call.enqueue(new Callback<Form2290Amendment>() {
            @Override
            public void onResponse(Call<Form2290Amendment> call, Response<Form2290Amendment> response) {
                try {
                    // Only status 200 counts as success. Any other status, such as 201 or 404,
                    // takes the failure path with that code and the reason phrase.
                    if (response.code() == 200) {
                        if (onViewForm2290Amendment != null) {
                            onViewForm2290Amendment.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onViewForm2290Amendment != null) {
                            onViewForm2290Amendment.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // An exception thrown by invalidRequset or by either listener method ends up
                    // here and goes to SendException, so it does not leave the Retrofit callback.
                    // The listener hears nothing further.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<Form2290Amendment> call, Throwable t) {
                // This runs when no HTTP response was produced, for example on a network error.
                // Code 0 and an empty message let the listener tell this apart from HTTP failures,
                // and only invalidRequset sees the throwable's message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onViewForm2290Amendment != null) {
                    onViewForm2290Amendment.onResultFail(0, "");
                }
            }
        });
    }
}
