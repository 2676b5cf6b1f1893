/*
 * Posts a Form2290 to the Form2290 SendForm2290 endpoint and passes the Form2290 the server
 * returns back through an optional listener. After setOnResultListener, sendForm2290 builds POST
 * headers for the endpoint URL, enqueues the call and returns without waiting. A 200 response goes
 * to onResultSuccess. Other statuses and network failures are logged with the request text and
 * then reported to onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SendForm2290 {
    /**
     * Null until a listener is registered; while it is null, failures are still logged but no
     * callback fires.
     */
    private OnSendForm2290 onSendForm2290;

    public interface OnSendForm2290 {
        void onResultSuccess(Form2290 form2290);
        void onResultFail(int code, String message);
    }

    /**
     * Ignores null, so passing null leaves the current listener in place.
     */
    public void setOnResultListener(OnSendForm2290 result)    {
        if (result != null) {
            onSendForm2290 = result;
        }
    }

    public void sendForm2290(final Context mContext, Form2290 form2290) {
        final HeaderUtils utils = new HeaderUtils();

        Singleton.getInstance(mContext).sendForm2290(
                utils.getHeaders(
                        mContext,
                        "https://api.filing-service.example/partner/android/5.2.1/Form2290/SendForm2290",
                        ApplicationConfig.POST_METHOD
                ),
                form2290
        ).enqueue(new Callback<Form2290>() {
            @Override
            public void onResponse(Call<Form2290> call, retrofit2.Response<Form2290> response) {
                try {
                    if (response.code() == 200) {
                        if (onSendForm2290 != null)    {
                            // The body is handed over without a null check.
                            onSendForm2290.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(
                                mContext,
                                call.request().toString(),
                                response.message()
                        );
                        if (onSendForm2290 != null)    {
                            onSendForm2290.onResultFail(response.code(), response.message());
                        }
                    }
                }   catch (Exception e) {
                    // A throw from the listener's onResultSuccess or onResultFail also lands here,
                    // so it is reported instead of escaping the callback.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<Form2290> call, Throwable t) {
                new Util().invalidRequset(
                        mContext,
                        call.request().toString(),
                        t.getMessage()
                );
                if (onSendForm2290 != null)    {
                    // 0 and an empty string signal that no HTTP response was received at all.
                    onSendForm2290.onResultFail(0, "");
                }
            }
        });
    }
}
