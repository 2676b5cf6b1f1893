/*
 * The caller registers a listener and then calls viewForm8849Schedule6, which returns as soon as
 * Retrofit has queued the post. When the answer comes, onResponse or onFailure picks the outcome.
 * Status 200 delivers the body to the listener, and any other status or a transport error delivers
 * a code and message. Every failure is also reported to Util.invalidRequset with the request's
 * description, whether or not a listener exists.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form8849Schedule6;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a Form8849Schedule6 to the ViewForm8849Schedule6 endpoint and returns the server's
 * Form8849Schedule6, so request and reply share one type.
 */
public class ViewForm8849Schedule6 {

    /**
     * Read from inside the callbacks when the reply arrives, not when the request is made. If it
     * is still null at that point, the result goes only to invalidRequset or nowhere.
     */
    private OnViewForm8849Schedule6 onViewForm8849Schedule6;

    public ViewForm8849Schedule6() {

    }

    /**
     * A null listener changes nothing, so there is no way to remove one once it is set.
     */
    public void setOnResultListener(OnViewForm8849Schedule6 onViewForm8849Schedule6) {
        if (onViewForm8849Schedule6 != null) {
            this.onViewForm8849Schedule6 = onViewForm8849Schedule6;
        }
    }

    public interface OnViewForm8849Schedule6 {
        void onResultSuccess(Form8849Schedule6 model);

        void onResultFail(int responseCode, String message);
    }

    public void viewForm8849Schedule6(final Context mContext, Form8849Schedule6 form8849Schedule6) {
        HeaderUtils util = new HeaderUtils();
        // The same full address and POST name are given to getHeaders as to the request.
        Call<Form8849Schedule6> call = Singleton.getInstance(mContext).
                ViewForm8849Schedule6(util.getHeaders(mContext, "https://api.filingservice.example/partner/android/5.2.1/Form8849/ViewForm8849Schedule6", ApplicationConfig.POST_METHOD), form8849Schedule6);
        call.enqueue(new Callback<Form8849Schedule6>() {
            @Override
            public void onResponse(Call<Form8849Schedule6> call, Response<Form8849Schedule6> response) {
                try {
                    // The check is for exactly 200, so other success codes such as 201 or 204 are
                    // reported through onResultFail.
                    if (response.code() == 200) {
                        if (onViewForm8849Schedule6 != null) {
                            onViewForm8849Schedule6.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onViewForm8849Schedule6 != null) {
                            onViewForm8849Schedule6.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Listener or invalidRequset exceptions stop here and go to SendException. The
                    // rest of the branch is skipped.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<Form8849Schedule6> call, Throwable t) {
                // A network or conversion error lands here, and the listener receives 0 and an
                // empty string instead of an HTTP code and reason phrase.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onViewForm8849Schedule6 != null) {
                    onViewForm8849Schedule6.onResultFail(0, "");
                }
            }
        });
    }
}
