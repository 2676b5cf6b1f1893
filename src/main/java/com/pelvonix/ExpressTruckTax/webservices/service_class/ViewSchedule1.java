/*
 * The caller sets a listener, then calls viewSchedule1 with a context and a TaxReturn. The call is
 * queued and answered later by onResponse or onFailure. Status 200 alone passes the reply body on.
 * All other outcomes reach onResultFail and are also recorded through Util.invalidRequset.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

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
 * Posts a TaxReturn to the ViewSchedule1 endpoint and returns the server's TaxReturn, whose PATH
 * names the Schedule 1.
 */
public class ViewSchedule1 {

    /**
     * Starts as null. Results are only forwarded once a non-null listener has been set.
     */
    private OnViewSchedule1 onViewSchedule1;

    public ViewSchedule1() {

    }

    /**
     * Ignores null, so a second call can swap the listener but cannot unset it.
     */
    public void setOnResultListener(OnViewSchedule1 onViewSchedule1) {
        if (onViewSchedule1 != null) {
            this.onViewSchedule1 = onViewSchedule1;
        }
    }

    public interface OnViewSchedule1 {
        void onResultSuccess(TaxReturn model);

        void onResultFail(int responseCode, String message);
    }

    public void viewSchedule1(final Context mContext, TaxReturn taxReturn) {
        HeaderUtils util = new HeaderUtils();
        Call<TaxReturn> call = Singleton.getInstance(mContext).
                ViewSchedule1(util.getHeaders(mContext, "https://api.filingservice.example/partner/android/5.2.1/Form2290/ViewSchedule1", ApplicationConfig.POST_METHOD), taxReturn);
        call.enqueue(new Callback<TaxReturn>() {
            @Override
            public void onResponse(Call<TaxReturn> call, Response<TaxReturn> response) {
                try {
                    // Any status other than 200 counts as a failure and is reported with its own
                    // code and reason phrase.
                    if (response.code() == 200) {
                        if (onViewSchedule1 != null) {
                            onViewSchedule1.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onViewSchedule1 != null) {
                            onViewSchedule1.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from invalidRequset or the listener are caught here and passed to
                    // SendException instead of escaping the callback.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<TaxReturn> call, Throwable t) {
                // No HTTP response exists on this path, so the listener gets code 0 and an empty
                // message. This failure path is not wrapped in a try block.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onViewSchedule1 != null) {
                    onViewSchedule1.onResultFail(0, "");
                }
            }
        });
    }
}
