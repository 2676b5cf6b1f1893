/*
 * Submits a Form2290Amendment to the Amendment SendForm2290Amendment endpoint as a POST and
 * reports back through an optional listener. The reply is parsed as a SendEmailModel, not as the
 * request type. Callers register with setOnResultListener and then call sendForm2290Amendment,
 * which enqueues the request asynchronously. Status 200 reaches onResultSuccess, while non-200
 * replies and transport failures are logged through Util.invalidRequset before onResultFail is
 * called.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290Amendment;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SendForm2290Amendment {
    private OnSendForm2290Amendment onSendForm2290Amendment;

    /**
     * onResultFail receives either the HTTP status and its reason phrase or, when no response
     * arrived, 0 and an empty string.
     */
    public interface OnSendForm2290Amendment {
        void onResultSuccess(SendEmailModel sendEmailModel);
        void onResultFail(int code, String message);
    }

    /**
     * Null is skipped, keeping any listener set earlier.
     */
    public void setOnResultListener(OnSendForm2290Amendment result)    {
        if (result != null) {
            onSendForm2290Amendment = result;
        }
    }

    public void sendForm2290Amendment(final Context mContext, Form2290Amendment form2290Amendment) {
        final HeaderUtils utils = new HeaderUtils();

        Singleton.getInstance(mContext).SendForm2290Amendment(
                utils.getHeaders(
                        mContext,
                        "https://api.filing-service.example/partner/android/5.2.1/Amendment/SendForm2290Amendment",
                        ApplicationConfig.POST_METHOD
                ),
                form2290Amendment
        ).enqueue(new Callback<SendEmailModel>() {
            @Override
            public void onResponse(Call<SendEmailModel> call, retrofit2.Response<SendEmailModel> response) {
                try {
                    // Success means exactly 200; a 201 or 204 is treated as a failure here.
                    if (response.code() == 200) {
                        if (onSendForm2290Amendment != null)    {
                            onSendForm2290Amendment.onResultSuccess(response.body());
                        }
                    } else {
                        // Logging happens before the listener is told, so the log entry exists
                        // even if the listener then throws.
                        new Util().invalidRequset(
                                mContext,
                                call.request().toString(),
                                response.message()
                        );
                        if (onSendForm2290Amendment != null)    {
                            onSendForm2290Amendment.onResultFail(response.code(), response.message());
                        }
                    }
                }   catch (Exception e) {
                    // Catches throws from the status handling and from the listener; nothing is
                    // sent to onResultFail afterwards.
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
                if (onSendForm2290Amendment != null)    {
                    onSendForm2290Amendment.onResultFail(0, "");
                }
            }
        });
    }
}
