/*
 * Posts a MobForm2290Model to the after-transmit return-details endpoint and hands the
 * PrivateVehicleModel reply to a stored listener. It uses the same request and response types as
 * GetPrivatelyPurchasedReturn. Only the endpoint string and the Singleton method differ. The flow
 * is a fixed order: build headers from the URL and POST verb, create the call, and enqueue it.
 * Then one callback chooses success on status 200 or failure with logging through
 * Util.invalidRequset.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReturnDetailsForAfterTransmit {

    private GetReturnDetailsForAfterTransmit.OnGetReturnDetailsForAfterTransmit onGetReturnDetailsForAfterTransmit;

    /**
     * A null listener is ignored, keeping whichever one was set earlier.
     */
    public void setOnResultListener(GetReturnDetailsForAfterTransmit.OnGetReturnDetailsForAfterTransmit Dot) {
        if (Dot!=null){
            this.onGetReturnDetailsForAfterTransmit = Dot;
        }
    }

    /**
     * Returns before any network work finishes. Callers must already have set a listener, or must
     * set one before the response arrives, to see the result.
     */
    public void getReturnDetailsForAfterTransmit(final Context mContext, MobForm2290Model getPrivateObj) {
        HeaderUtils headerUtils = new HeaderUtils();
        String service_url = "https://api.filing-service.example/partner/android/5.2.1/Form2290/GetReturnDetailsForAfterTransmit";
        // The headers are derived from this URL string and verb, not from the Singleton request,
        // so both must change together if the endpoint moves.
        Map<String, String> headerMap = headerUtils.getHeaders(mContext, service_url, ApplicationConfig.POST_METHOD);
        Call<PrivateVehicleModel> call = Singleton.getInstance(mContext).GetReturnDetailsForAfterTransmit(headerMap, getPrivateObj);
        call.enqueue(new Callback<PrivateVehicleModel>() {
            @Override
            public void onResponse(Call<PrivateVehicleModel> call, Response<PrivateVehicleModel> response) {
                try {
                    if (response.code() == 200) {
                        if (onGetReturnDetailsForAfterTransmit!=null){
                            onGetReturnDetailsForAfterTransmit.onResultSuccess(response.body());
                        }
                    } else {
                        Util util = new Util();
                        // response.message() is the HTTP reason phrase and can be empty, for
                        // example on HTTP/2 responses that carry none. The same text then goes to
                        // onResultFail.
                        util.invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetReturnDetailsForAfterTransmit!=null){
                            onGetReturnDetailsForAfterTransmit.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Covers exceptions from the logger and from either listener method, so none
                    // of them reaches Retrofit.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<PrivateVehicleModel> call, Throwable t) {
                Util util = new Util();
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetReturnDetailsForAfterTransmit!=null){
                    // 0 never occurs as a real HTTP status, so listeners can treat it as a
                    // network-level failure.
                    onGetReturnDetailsForAfterTransmit.onResultFail(0,"");
                }
            }
        });
    }

    /**
     * Each request ends in at most one of these methods. None runs when no listener was set.
     */
    public interface OnGetReturnDetailsForAfterTransmit {
        void onResultSuccess(PrivateVehicleModel getReferralCode);

        void onResultFail(int statusCode, String error);
    }
}
