/*
 * Sends a Form 2290's consent-to-disclosure update and returns the service's third-party reply to
 * one listener. HTTP 200 hands the body to onResultSuccess. Other statuses are logged and reported
 * with their code and message. Transport failures are logged and reported as code 0 with an empty
 * message. Register the listener before calling updateConsentToDisclosure, since it is read only
 * when the reply arrives.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateConsentToDisclosure {
    /**
     * Null until a non-null listener is registered. Each callback checks it first.
     */
    private OnUpdateConsentToDisclosure onUpdateConsentToDisclosure;

    /**
     * Passing null leaves the previous listener in place.
     */
    public void setOnResultListener(OnUpdateConsentToDisclosure onUpdateConsentToDisclosure) {
        if (onUpdateConsentToDisclosure != null) {
            this.onUpdateConsentToDisclosure = onUpdateConsentToDisclosure;
        }
    }

    public void updateConsentToDisclosure(final Context mContext, Form2290 form2290) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The whole Form2290 object is posted. The reply type is ThirdPartyModel, not the form.
        Singleton.getInstance(mContext).UpdateConsentToDisclosure(headerUtils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/Form2290/UpdateConsentToDisclosure", ApplicationConfig.POST_METHOD), form2290).enqueue(new Callback<ThirdPartyModel>() {
            @Override
            public void onResponse(Call<ThirdPartyModel> call, Response<ThirdPartyModel> response) {
                try {
                    // Success depends solely on status 200, and the body may still be null when
                    // passed on.
                    if (response.code() == 200) {
                        if (onUpdateConsentToDisclosure != null)
                            onUpdateConsentToDisclosure.onResultSuccess(response.body());
                    } else {
                        // Only failures are logged, using the HTTP request text and status
                        // message.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateConsentToDisclosure != null)
                            onUpdateConsentToDisclosure.onResultFail(response.code(), response.message());
                    }
                } catch (Exception e) {
                    // Exceptions here are reported, and the listener gets no callback for them.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<ThirdPartyModel> call, Throwable t) {
                // A transport error is logged with the throwable's message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // Code 0 with an empty message tells listeners no HTTP response was received.
                if (onUpdateConsentToDisclosure != null)
                    onUpdateConsentToDisclosure.onResultFail(0, "");

            }
        });
    }

    public interface OnUpdateConsentToDisclosure {
        void onResultSuccess(ThirdPartyModel thirdPartyModel);

        void onResultFail(int responseCode, String message);
    }
}
