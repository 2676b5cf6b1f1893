/*
 * Submits a TaxReturn to the Form8849 SendForm8849Schedule6 endpoint as a POST and reports the
 * SendEmailModel reply to an optional listener. The listener is set through setOnResultListener
 * before sendForm8849Schedule6 enqueues the request, and results arrive later in the Retrofit
 * callback. A 200 status leads to onResultSuccess. Every other outcome is logged through
 * Util.invalidRequset and passed to onResultFail, with code 0 and an empty message when the
 * request never got a response.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SendForm8849Schedule6 {
    /**
     * Stays null until a non-null listener is registered; in that state failures are still logged
     * but nobody is notified.
     */
    private OnSendForm8849Schedule6 onSendForm8849Schedule6;

    public interface OnSendForm8849Schedule6 {
        void onResultSuccess(SendEmailModel sendEmailModel);
        void onResultFail(int code, String message);
    }

    public void setOnResultListener(OnSendForm8849Schedule6 result)    {
        if (result != null) {
            onSendForm8849Schedule6 = result;
        }
    }

    /**
     * Returns before the server answers; the listener is the only way to learn the result.
     */
    public void sendForm8849Schedule6(final Context mContext, TaxReturn taxReturn) {
        final HeaderUtils utils = new HeaderUtils();

        Singleton.getInstance(mContext).SendForm8849Schedule6(
                utils.getHeaders(
                        mContext,
                        "https://api.filing-service.example/partner/android/5.2.1/Form8849/SendForm8849Schedule6",
                        ApplicationConfig.POST_METHOD
                ),
                taxReturn
        ).enqueue(new Callback<SendEmailModel>() {
            @Override
            public void onResponse(Call<SendEmailModel> call, retrofit2.Response<SendEmailModel> response) {
                try {
                    // Any status besides 200, including other 2xx codes, is handled as a failure.
                    if (response.code() == 200) {
                        if (onSendForm8849Schedule6 != null)    {
                            onSendForm8849Schedule6.onResultSuccess(response.body());
                        }
                    } else {
                        // call.request().toString() describes the outgoing request, including its
                        // method and URL, and that text is logged with the reason phrase.
                        new Util().invalidRequset(
                                mContext,
                                call.request().toString(),
                                response.message()
                        );
                        if (onSendForm8849Schedule6 != null)    {
                            onSendForm8849Schedule6.onResultFail(response.code(), response.message());
                        }
                    }
                }   catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<SendEmailModel> call, Throwable t) {
                new Util().invalidRequset(
                        mContext,
                        call.request().toString(),
                        t.getMessage()
                );
                if (onSendForm8849Schedule6 != null)    {
                    onSendForm8849Schedule6.onResultFail(0, "");
                }
            }
        });
    }
}
