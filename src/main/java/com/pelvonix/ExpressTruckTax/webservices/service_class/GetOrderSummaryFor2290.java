/*
 * Posts a Form2290 through the shared Retrofit service and hands the GetOrderSummaryModel reply to
 * one stored listener. A caller registers the listener with setOnResultListener, then calls
 * getOrderSummaryFor2290, which enqueues the request and returns at once. When the call completes,
 * a status of exactly 200 goes to onResultSuccess. Any other status, or a transport failure, is
 * first passed to Util.invalidRequset and then goes to onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetOrderSummaryFor2290 {

    private GetOrderSummaryFor2290.OnGetOrderSummaryFor2290 onGetOrderSummaryFor2290;

    /**
     * A null argument is ignored, so an earlier listener stays in place and this method cannot
     * clear it.
     */
    public void setOnResultListener(GetOrderSummaryFor2290.OnGetOrderSummaryFor2290 getOrderSummaryFor2290) {
        if (getOrderSummaryFor2290!=null){
            this.onGetOrderSummaryFor2290 = getOrderSummaryFor2290;
        }
    }

    /**
     * Nothing is returned here. The listener field is read when the response arrives, not now, so
     * a listener set after this call still receives the result.
     */
    public void getOrderSummaryFor2290(final Context mContext, Form2290 getOrderSummaryFor2290) {
        HeaderUtils headerUtils = new HeaderUtils();
        String service_url = "https://api.filing-service.example/partner/android/5.2.1/Form2290/GetOrderSummaryFor2290";
        // The headers are computed from service_url rather than from the request Singleton builds,
        // so an endpoint change has to be made in both places.
        Map<String, String> headerMap = headerUtils.getHeaders(mContext, service_url, ApplicationConfig.POST_METHOD);
        Call<GetOrderSummaryModel> call = Singleton.getInstance(mContext).GetOrderSummaryFor2290(headerMap, getOrderSummaryFor2290);

        call.enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {
                    // Only exactly 200 counts as success. Other 2xx codes take the failure branch.
                    if (response.code() == 200) {
                        if (onGetOrderSummaryFor2290!=null){
                            onGetOrderSummaryFor2290.onResultSuccess(response.body());
                        }
                    } else {
                        Util util = new Util();
                        util.invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetOrderSummaryFor2290!=null){
                            onGetOrderSummaryFor2290.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Anything thrown above, including from the listener's own callbacks, is
                    // caught and handed to SendException instead of reaching Retrofit.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                Util util = new Util();
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetOrderSummaryFor2290!=null){
                    onGetOrderSummaryFor2290.onResultFail(0,"");
                }
            }
        });
    }

    public interface OnGetOrderSummaryFor2290 {
        void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel);

        void onResultFail(int statusCode, String error);
    }
}
