/*
 * Submits a TaxReturn to the commerce endpoint that pays from an order package and returns a
 * GetOrderSummaryModel to one listener. A listener is registered through setOnResultListener.
 * payFromOrderPackage then builds POST headers with HeaderUtils and queues the request on the
 * Singleton instance. The asynchronous callback delivers a 200 body to onResultSuccess, and any
 * other status or a failed call to onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Response;

public class PayFromOrderPackage {

    /**
     * Checked for null at callback time rather than at call time, so it only has to be set before
     * the response arrives.
     */
    private OnPayFromOrderPackage onPayFromOrderPackage;

    /**
     * Null is ignored, so a listener, once set, remains until another non-null one replaces it.
     */
    public void setOnResultListener(OnPayFromOrderPackage onPayFromOrderPackage){
            if (onPayFromOrderPackage!=null) {
                this.onPayFromOrderPackage = onPayFromOrderPackage;
            }
    }

    public interface OnPayFromOrderPackage {

        public void onResultSuccess(GetOrderSummaryModel responce);

        public void onResultFail(int code, String responce);

    }

    public void payFromOrderPackage(final Context mContext, final TaxReturn request) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).PayFromOrderPackage(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/Commerce/PayFromOrderPackage",
                ApplicationConfig.POST_METHOD), request).enqueue(new retrofit2.Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {
                    // Success means exactly status 200, and the GetOrderSummaryModel body is
                    // passed on unchecked, even if it is null.
                    if (response.code() == 200) {
                        GetOrderSummaryModel responsedata = response.body();
                        if (onPayFromOrderPackage != null) onPayFromOrderPackage.onResultSuccess(responsedata);

                    } else {
                        // Before the listener hears the failure, invalidRequset receives the
                        // context, the request's string form and the HTTP status text.
                        String toastmessage = response.message();
                        Util lUtil = new Util();
                        lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                        if (onPayFromOrderPackage != null) onPayFromOrderPackage.onResultFail(response.code(), response.message());
                    }
                } catch (Exception ex) {
                    // An exception from any step above, including the listener's own code, goes to
                    // SendException, and the listener is not told.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                String toastmessage = t.getMessage();
                Util lUtil = new Util();
                lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                // Without an HTTP response, the listener gets code 0 and an empty string; the
                // throwable's message is used only for invalidRequset.
                if (onPayFromOrderPackage != null) onPayFromOrderPackage.onResultFail(0, "");
            }
        });
    }

}
