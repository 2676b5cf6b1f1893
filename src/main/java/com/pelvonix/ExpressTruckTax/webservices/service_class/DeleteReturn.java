/*
 * Sends a TaxReturn to the server's delete call and passes the TaxReturn it returns to one
 * registered listener. setOnResultListener stores an OnDeleteReturn, and deleteReturn queues the
 * Retrofit request. Status 200 delivers the body. Any other status delivers the code and status
 * message after logging through Util.invalidRequset. A transport failure is reported as code 0.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteReturn {
    /**
     * Null until a listener is set, and while it is null the outcome is only logged.
     */
    private OnDeleteReturn onDeleteReturn;

    /**
     * Null is ignored, so a listener once set cannot be removed through this method.
     */
    public void setOnResultListener(OnDeleteReturn onDeleteReturn) {
        if (onDeleteReturn != null)
            this.onDeleteReturn = onDeleteReturn;
    }

    public void deleteReturn(final Context mContext, TaxReturn taxReturn) {

        HeaderUtils headerUtils = new HeaderUtils();
        // The headers are built for this POST endpoint, and the TaxReturn to delete is sent as the
        // body.
        Call<TaxReturn> call = Singleton.getInstance(mContext)
                .DeleteReturn(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/Form2290/DeleteReturn", ApplicationConfig.POST_METHOD), taxReturn);

        call.enqueue(new Callback<TaxReturn>() {
            @Override
            public void onResponse(Call<TaxReturn> call, Response<TaxReturn> response) {

                try {
                    // Only an exact 200 counts as success, so other 2xx codes are handled as
                    // failures.
                    if (response.code() == 200) {

                        if (onDeleteReturn != null)
                            onDeleteReturn.onResultSuccess(response.body());
                    } else {
                        new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onDeleteReturn != null)
                            onDeleteReturn.onResultFail(response.code(), response.message());
                    }
                } catch (Exception ex) {
                    // An exception thrown by the listener or by the logging call goes to
                    // SendException.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<TaxReturn> call, Throwable t) {
                // The listener receives code 0 and an empty message. The throwable's text goes
                // only to invalidRequset.
                new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onDeleteReturn != null)
                    onDeleteReturn.onResultFail(0, "");
            }
        });
    }

    public interface OnDeleteReturn {
        void onResultSuccess(TaxReturn taxReturn);

        void onResultFail(int errorcode, String errorMessage);
    }
}
