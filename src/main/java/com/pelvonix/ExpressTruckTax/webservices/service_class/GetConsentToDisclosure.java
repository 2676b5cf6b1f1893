/*
 * Posts a Form2290 request to the consent-to-disclosure endpoint and hands the resulting
 * ThirdPartyModel to a caller-supplied listener. Call setOnResultListener before
 * getConsentToDisclosure, because the listener field is read only when the asynchronous Retrofit
 * callback runs, and the call itself returns at once. Headers come from HeaderUtils, built from
 * the endpoint string and the POST method constant. The call object comes from the shared
 * Singleton.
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

public class GetConsentToDisclosure {

    private OnGetConsentToDisclosure onGetConsentToDisclosure;

    /**
     * A null argument is ignored, so passing null keeps any earlier listener instead of clearing
     * it.
     */
    public void setOnResultListener(OnGetConsentToDisclosure onGetConsentToDisclosure) {
        if (onGetConsentToDisclosure != null)
            this.onGetConsentToDisclosure = onGetConsentToDisclosure;
    }


    public void getConsentToDisclosure(final Context mContext, Form2290 request)
    {
        HeaderUtils headerUtils = new HeaderUtils();

        // This string is passed only to getHeaders; the Singleton method receives just the headers
        // and the request body.
        final String URL = "https://api.taxfiling.example/partner/android/5.2.1/Form2290/GetConsentToDisclosure";

        final Call<ThirdPartyModel> call = Singleton.getInstance(mContext)
                .GetConsentToDisclosure(headerUtils.getHeaders(mContext,URL , ApplicationConfig.POST_METHOD),request);

        // enqueue sends the request off the calling thread, so results reach the caller only
        // through these callbacks.
        call.enqueue(new Callback<ThirdPartyModel>() {
            @Override
            public void onResponse(Call<ThirdPartyModel> call, Response<ThirdPartyModel> response) {
                try {
                    // Only exactly 200 counts as success; a 201 or 204 goes to the failure branch
                    // and is reported with that code.
                    if (response.code() == 200) {
                        if (onGetConsentToDisclosure != null)
                            onGetConsentToDisclosure.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetConsentToDisclosure != null)
                            onGetConsentToDisclosure.onResultFail(response.code(), response.message());
                    }
                }
                catch (Exception ex)
                {
                    // An exception raised while handling the response, including one thrown by the
                    // listener, ends up here, and the listener is then not told of any failure.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<ThirdPartyModel> call, Throwable t) {
                // No HTTP status exists on this path, so the listener gets code 0 and an empty
                // message; the throwable's text goes only to invalidRequset.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetConsentToDisclosure != null)
                    onGetConsentToDisclosure.onResultFail(0, "");
            }
        });
    }


    /**
     * Callers implement this. onResultFail receives 0 when no HTTP response arrived, and otherwise
     * the status code and reason phrase.
     */
    public interface OnGetConsentToDisclosure {
        void onResultSuccess(ThirdPartyModel data);

        void onResultFail(int code, String message);
    }
}
