/*
 * Posts a TaxReturn to the Form2290 SendForm2290V endpoint and hands the TaxReturn the server
 * returns to an optional listener. Callers set the listener, then call sendForm2290V, which queues
 * the request and returns immediately. A 200 reply calls onResultSuccess. Any other status or a
 * network failure is logged with the request description and then sent to onResultFail.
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

public class SendForm2290V {
    /**
     * Shared between the setter and both callbacks, and checked for null before each notification.
     */
    private OnSendForm2290V onSendForm2290V;

    public interface OnSendForm2290V {
        void onResultSuccess(TaxReturn taxReturn);
        void onResultFail(int code, String message);
    }

    public void setOnResultListener(OnSendForm2290V result)    {
        if (result != null) {
            onSendForm2290V = result;
        }
    }

    /**
     * mContext is captured by the callback and used for logging and exception reporting after the
     * response arrives.
     */
    public void sendForm2290V(final Context mContext, TaxReturn taxReturn) {
        final HeaderUtils utils = new HeaderUtils();

        Singleton.getInstance(mContext).sendForm2290V(
                utils.getHeaders(
                        mContext,
                        "https://api.filing-service.example/partner/android/5.2.1/Form2290/SendForm2290V",
                        ApplicationConfig.POST_METHOD
                ),
                taxReturn
        ).enqueue(new Callback<TaxReturn>() {
            @Override
            public void onResponse(Call<TaxReturn> call, retrofit2.Response<TaxReturn> response) {
                try {
                    if (response.code() == 200) {
                        if (onSendForm2290V != null)    {
                            onSendForm2290V.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(
                                mContext,
                                call.request().toString(),
                                response.message()
                        );
                        if (onSendForm2290V != null)    {
                            // response.message() is the HTTP reason phrase, not the body, so error
                            // detail carried in the body is not passed on.
                            onSendForm2290V.onResultFail(response.code(), response.message());
                        }
                    }
                }   catch (Exception e) {
                    // Exceptions raised by the listener itself are also reported here.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<TaxReturn> call, Throwable t) {
                // Only the Throwable's message is logged; the listener gets none of it.
                new Util().invalidRequset(
                        mContext,
                        call.request().toString(),
                        t.getMessage()
                );
                if (onSendForm2290V != null)    {
                    onSendForm2290V.onResultFail(0, "");
                }
            }
        });
    }
}
