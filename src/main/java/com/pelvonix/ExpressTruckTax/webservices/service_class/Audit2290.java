/*
 * Sends a TaxReturn to the server's audit call and hands the order summary it returns to one
 * registered listener. A caller first registers an OnAudit2290 with setOnResultListener and then
 * calls audit2290. Retrofit queues the request, so the result arrives later through one of the
 * listener's two methods. An HTTP 200 passes the response body on. Any other status, or a
 * transport failure, is first passed to Util.invalidRequset and then reported as a failure.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This Class is used to call web service to get the summary of the Return for audit
 */
public class Audit2290 {
    /**
     * Keeps the last non-null listener given. While it is still null, results are logged on
     * failure and otherwise dropped.
     */
    private OnAudit2290 onAudit2290;

    /**
     * A null argument is ignored, so this method cannot clear a listener once one is set.
     */
    public void setOnResultListener(OnAudit2290 onAudit2290) {
        if (onAudit2290 != null)
            this.onAudit2290 = onAudit2290;
    }

    public void audit2290(final Context mContext, final TaxReturn request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The headers are built for this endpoint with the POST method, and the same service
        // object carries the TaxReturn as the body.
        Call<GetOrderSummaryModel> call = Singleton.getInstance(mContext)
                .Audit2290(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/Form2290/Audit2290", ApplicationConfig.POST_METHOD), request);

        call.enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {
                    // Only status 200 counts as success, so a 201 or 204 takes the failure branch.
                    // The body is passed as is.
                    if (response.code() == 200) {

                        if (onAudit2290 != null)
                            onAudit2290.onResultSuccess(response.body());
                    } else {
                        new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onAudit2290 != null)
                            onAudit2290.onResultFail(response.code(), response.message());
                    }
                } catch (Exception ex) {
                    // Exceptions thrown by the listener or by the logging call are handed to
                    // SendException so they do not escape the callback.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                // A transport failure reaches the listener as code 0 with an empty message, which
                // sets it apart from an HTTP error that carries a real status code.
                new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onAudit2290 != null)
                    onAudit2290.onResultFail(0, "");
            }
        });
    }

    public interface OnAudit2290 {
        void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel);

        void onResultFail(int errorcode, String errorMessage);
    }
}
