/*
 * Posts a Form2290 request to the due-date endpoint and passes the FUMModel reply to a listener.
 * The listener must be registered with setOnResultListener before getDueDateForForm2290, because
 * the Retrofit callback reads the field after the method has returned. Headers are built from the
 * endpoint string and the POST method constant, and the call comes from the shared Singleton.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.FUMModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDueDateForForm2290 {

    private OnGetDueDateForForm2290 onGetDueDateForForm2290;

    /**
     * A null argument does nothing, keeping any listener already set.
     */
    public void setOnResultListener(OnGetDueDateForForm2290 onGetDueDateForForm2290) {
        if (onGetDueDateForForm2290 != null)
            this.onGetDueDateForForm2290 = onGetDueDateForForm2290;
    }


    public void getDueDateForForm2290(final Context mContext, Form2290 request)
    {
        HeaderUtils headerUtils = new HeaderUtils();

        // Passed only to getHeaders along with the method constant.
        final String URL = "https://api.taxfiling.example/partner/android/5.2.1/Form2290/GetDueDateForForm2290";

        final Call<FUMModel> call = Singleton.getInstance(mContext)
                .GetDueDateForForm2290(headerUtils.getHeaders(mContext,URL , ApplicationConfig.POST_METHOD),request);

        // enqueue sends the request in the background, and the outcome reaches the caller only
        // through the listener.
        call.enqueue(new Callback<FUMModel>() {
            @Override
            public void onResponse(Call<FUMModel> call, Response<FUMModel> response) {
                try {
                    // Only status 200 is treated as success; any other code, such as 400, is
                    // logged and forwarded with that code and reason phrase.
                    if (response.code() == 200) {
                        if (onGetDueDateForForm2290 != null)
                            onGetDueDateForForm2290.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetDueDateForForm2290 != null)
                            onGetDueDateForForm2290.onResultFail(response.code(), response.message());
                    }
                }
                catch (Exception ex)
                {
                    // A throw from the listener or from the handling above is sent to
                    // SendException, and the listener gets no fail callback afterwards.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<FUMModel> call, Throwable t) {
                // With no HTTP response there is no status, so the listener sees 0 and "", and the
                // error text is only logged.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetDueDateForForm2290 != null)
                    onGetDueDateForForm2290.onResultFail(0, "");
            }
        });
    }


    /**
     * A code of 0 in onResultFail means the request failed before any HTTP status arrived.
     */
    public interface OnGetDueDateForForm2290 {
        void onResultSuccess(FUMModel data);

        void onResultFail(int code, String message);
    }
}
