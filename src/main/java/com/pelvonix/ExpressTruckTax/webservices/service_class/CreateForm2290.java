/*
 * Sends a Form2290 to the server's create call and passes the FUMModel it returns to one listener.
 * setOnResultListener stores an OnCreateForm2290, and createForm2290 queues the request through
 * Retrofit. On a non-200 status or a transport failure, the error text is written into the same
 * Form2290 object. That object is then passed to Util.invalidRequset, so the caller's request
 * carries the error afterwards.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.FUMModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateForm2290 {
    /**
     * This holds the listener, which stays null until a non-null one is set.
     */
    private OnCreateForm2290 onCreateForm2290;

    /**
     * Passing null leaves the current listener unchanged.
     */
    public void setOnResultListener(OnCreateForm2290 onCreateForm2290) {
        if (onCreateForm2290 != null)
            this.onCreateForm2290 = onCreateForm2290;
    }

    /**
     * The request is final because the callback writes its error message back into it.
     */
    public void createForm2290(final Context mContext, final Form2290 request) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<FUMModel> call = Singleton.getInstance(mContext)
                .CreateForm2290(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/Form2290/CreateForm2290", ApplicationConfig.POST_METHOD), request);

        call.enqueue(new Callback<FUMModel>() {
            @Override
            public void onResponse(Call<FUMModel> call, Response<FUMModel> response) {

                try {
                    // Only status 200 is treated as success, and the body is delivered even if it
                    // is empty.
                    if (response.code() == 200) {

                        if (onCreateForm2290 != null)
                            onCreateForm2290.onResultSuccess(response.body());
                    } else {

                        // The status message is stored on the request before logging, because this
                        // overload of invalidRequset takes the request object instead of the
                        // request text.
                        request.setErrorCodeORErrorMessage(response.message());
                        new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, request);
                        if (onCreateForm2290 != null)
                            onCreateForm2290.onResultFail(response.code(), response.message());

                    }
                } catch (Exception ex) {

                    // Exceptions from the listener or from logging are sent to SendException.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<FUMModel> call, Throwable t) {

                // Here it is the throwable's message that is stored on the request, not a status
                // message. The listener then gets code 0 and an empty string.
                request.setErrorCodeORErrorMessage(t.getMessage());
                new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, request);
                if (onCreateForm2290 != null)
                    onCreateForm2290.onResultFail(0, "");
            }
        });
    }

    public interface OnCreateForm2290 {
        void onResultSuccess(FUMModel fumModel);

        void onResultFail(int errorcode, String errorMessage);
    }
}
