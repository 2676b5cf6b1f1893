/*
 * Fetches one past return by its id with a GET request and reports the CopyReturnModel result, or
 * a failure code, to a single stored listener. getPastReturnSummaryCallback builds the headers,
 * enqueues the call and returns immediately. The callback later chooses success for status 200 and
 * failure for anything else. A listener must be set before the response lands, or the result is
 * silently dropped.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.CopyReturnModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPastReturnSummary {

    private GetPastReturnSummary.OnGetPastReturnSummary onGetPastReturnSummary;

    /**
     * Null is skipped, so passing null never removes a listener set earlier.
     */
    public void setOnResultListener(GetPastReturnSummary.OnGetPastReturnSummary getForm1099Dot) {
        if (getForm1099Dot!=null){
            this.onGetPastReturnSummary = getForm1099Dot;
        }
    }

    public void getPastReturnSummaryCallback(final Context mContext, int returnId) {
        HeaderUtils headerUtils = new HeaderUtils();
        // returnId is concatenated into the query. For returnId 42 the string ends in
        // "PastReturnSummary?returnId=42". The same id is also passed separately to the Singleton
        // call, which builds the actual request.
        String service_url = "https://api.filing-service.example/partner/android/5.2.1/Form2290/PastReturnSummary?returnId="+returnId;
        Map<String, String> headerMap = headerUtils.getHeaders(mContext, service_url, ApplicationConfig.GET_METHOD);
        Call<CopyReturnModel> call = Singleton.getInstance(mContext).getPastReturnSummary(headerMap, returnId);
        call.enqueue(new Callback<CopyReturnModel>() {
            @Override
            public void onResponse(Call<CopyReturnModel> call, Response<CopyReturnModel> response) {
                try {
                    if (response.code() == 200) {
                        if (onGetPastReturnSummary!=null){
                            onGetPastReturnSummary.onResultSuccess(response.body());
                        }
                    } else {
                        Util util = new Util();
                        util.invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetPastReturnSummary!=null){
                            // statusCode is the HTTP code and error is the response's reason
                            // message, which lets the listener tell these apart from the transport
                            // failure below.
                            onGetPastReturnSummary.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<CopyReturnModel> call, Throwable t) {
                Util util = new Util();
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetPastReturnSummary!=null){
                    // Code 0 with an empty message marks a failure with no HTTP response. The
                    // Throwable's message goes only to invalidRequset, never to the listener.
                    onGetPastReturnSummary.onResultFail(0,"");
                }
            }
        });
    }

    public interface OnGetPastReturnSummary {
        void onResultSuccess(CopyReturnModel getReferralCode);

        void onResultFail(int statusCode, String error);
    }
}
