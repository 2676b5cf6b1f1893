/*
 * Shares the TaxReturn type for both request and reply, and follows the same sequence: set a
 * listener, then call viewForm2290V, which queues the request and returns at once. The later
 * Retrofit callback reports success for status 200 and failure for anything else. A transport
 * failure is reported with code 0. Both kinds of failure are also given to Util.invalidRequset.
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
import retrofit2.Response;

/**
 * Posts a TaxReturn to the ViewForm2290V endpoint and returns the server's TaxReturn, whose PATH
 * names the payment voucher.
 */
public class ViewForm2290V {

    /**
     * Null until a non-null listener is set. The callbacks check it each time, so a listener set
     * after the request was queued still receives the reply.
     */
    private OnViewForm2290V onViewForm2290V;

    public ViewForm2290V() {

    }

    /**
     * Passing null keeps whatever listener was set before.
     */
    public void setOnResultListener(OnViewForm2290V onViewForm2290V) {
        if (onViewForm2290V != null) {
            this.onViewForm2290V = onViewForm2290V;
        }
    }

    public interface OnViewForm2290V {
        void onResultSuccess(TaxReturn model);

        void onResultFail(int responseCode, String message);
    }

    public void viewForm2290V(final Context mContext, TaxReturn taxReturn) {
        HeaderUtils util = new HeaderUtils();
        Call<TaxReturn> call = Singleton.getInstance(mContext).
                ViewForm2290V(util.getHeaders(mContext, "https://api.filingservice.example/partner/android/5.2.1/Form2290/ViewForm2290V", ApplicationConfig.POST_METHOD), taxReturn);
        call.enqueue(new Callback<TaxReturn>() {
            @Override
            public void onResponse(Call<TaxReturn> call, Response<TaxReturn> response) {
                try {
                    // A 200 response hands its body to onResultSuccess unchecked. Other codes go
                    // to invalidRequset first and then to onResultFail.
                    if (response.code() == 200) {
                        if (onViewForm2290V != null) {
                            onViewForm2290V.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onViewForm2290V != null) {
                            onViewForm2290V.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // This catches exceptions from the listener or from invalidRequset, keeping
                    // them inside the callback.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<TaxReturn> call, Throwable t) {
                // This path has no try block, so an exception thrown here, including one from the
                // listener, is not sent to SendException. Code 0 marks the absence of an HTTP
                // status.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onViewForm2290V != null) {
                    onViewForm2290V.onResultFail(0, "");
                }
            }
        });
    }
}
