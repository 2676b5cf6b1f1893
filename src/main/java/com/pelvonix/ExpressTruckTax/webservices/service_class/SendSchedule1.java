/*
 * Posts a TaxReturn to the Form2290 SendSchedule1 endpoint and returns the TaxReturn the server
 * sends back through an optional listener. The listener is registered with setOnResultListener,
 * then sendSchedule1 enqueues the call, and the result is delivered asynchronously. A 200 status
 * goes to onResultSuccess. Other statuses and transport failures are logged through
 * Util.invalidRequset before onResultFail is called.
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

public class SendSchedule1 {
    private OnSendSchedule1 onSendSchedule1;

    public interface OnSendSchedule1 {
        void onResultSuccess(TaxReturn taxReturn);
        void onResultFail(int code, String message);
    }

    /**
     * Passing null does nothing, so the earlier listener stays active.
     */
    public void setOnResultListener(OnSendSchedule1 result)    {
        if (result != null) {
            onSendSchedule1 = result;
        }
    }

    public void sendSchedule1(final Context mContext, TaxReturn taxReturn) {
        // A fresh HeaderUtils is made per call, and here it only supplies the headers for this
        // request's URL and method.
        HeaderUtils utils = new HeaderUtils();

        Singleton.getInstance(mContext).SendSchedule1(
                utils.getHeaders(
                        mContext,
                        "https://api.filing-service.example/partner/android/5.2.1/Form2290/SendSchedule1",
                        ApplicationConfig.POST_METHOD
                ),
                taxReturn
        ).enqueue(new Callback<TaxReturn>() {
            @Override
            public void onResponse(Call<TaxReturn> call, retrofit2.Response<TaxReturn> response) {
                try {
                    // Exactly 200 is required for success.
                    if (response.code() == 200) {
                        if (onSendSchedule1 != null)    {
                            onSendSchedule1.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(
                                mContext,
                                call.request().toString(),
                                response.message()
                        );
                        if (onSendSchedule1 != null)    {
                            // The HTTP status code and reason phrase are forwarded, so the
                            // listener can tell, say, 401 from 500.
                            onSendSchedule1.onResultFail(response.code(), response.message());
                        }
                    }
                }   catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<TaxReturn> call, Throwable t) {
                new Util().invalidRequset(
                        mContext,
                        call.request().toString(),
                        t.getMessage()
                );
                if (onSendSchedule1 != null)    {
                    // Code 0 is never an HTTP status, so it marks that no usable response was
                    // obtained, such as after a network error or a body that could not be
                    // converted.
                    onSendSchedule1.onResultFail(0, "");
                }
            }
        });
    }
}
