/*
 * Posts a MobForm2290Model to the privately-purchased-return endpoint and reports the
 * PrivateVehicleModel reply to a registered listener. Each call to getPrivatelyPurchasedReturn
 * creates and enqueues a fresh Retrofit call. The shared listener field is consulted only inside
 * the callbacks. Status 200 means success. Every other outcome is logged through
 * Util.invalidRequset and sent to onResultFail, with code 0 and an empty message for transport
 * errors.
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

public class GetPrivatelyPurchasedReturn {

    /**
     * Holds at most one listener. Setting a new non-null one also redirects results of calls
     * already in flight.
     */
    private GetPrivatelyPurchasedReturn.OnGetPrivatelyPurchasedReturn onGetPrivatelyPurchasedReturn;

    public void setOnResultListener(GetPrivatelyPurchasedReturn.OnGetPrivatelyPurchasedReturn getForm1099Dot) {
        if (getForm1099Dot!=null){
            this.onGetPrivatelyPurchasedReturn = getForm1099Dot;
        }
    }

    /**
     * mContext is final because the anonymous Callback captures it. It stays referenced until the
     * call completes and is used for headers, error logging and exception reporting.
     */
    public void getPrivatelyPurchasedReturn(final Context mContext, MobForm2290Model getPrivateObj) {
        HeaderUtils headerUtils = new HeaderUtils();
        String service_url = "https://api.filing-service.example/partner/android/5.2.1/Form2290/GetPrivatelyPurchasedReturn";
        Map<String, String> headerMap = headerUtils.getHeaders(mContext, service_url, ApplicationConfig.POST_METHOD);
        // A new Call is built on every invocation, so calling this method twice sends two
        // independent requests.
        Call<PrivateVehicleModel> call = Singleton.getInstance(mContext).GetPrivatelyPurchasedReturn(headerMap, getPrivateObj);
        call.enqueue(new Callback<PrivateVehicleModel>() {
            @Override
            public void onResponse(Call<PrivateVehicleModel> call, Response<PrivateVehicleModel> response) {
                try {
                    if (response.code() == 200) {
                        if (onGetPrivatelyPurchasedReturn!=null){
                            onGetPrivatelyPurchasedReturn.onResultSuccess(response.body());
                        }
                    } else {
                        Util util = new Util();
                        util.invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetPrivatelyPurchasedReturn!=null){
                            onGetPrivatelyPurchasedReturn.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Only onResponse is wrapped this way.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<PrivateVehicleModel> call, Throwable t) {
                Util util = new Util();
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetPrivatelyPurchasedReturn!=null){
                    // onFailure has no try/catch, so an exception from invalidRequset or from the
                    // listener here is not passed to SendException.
                    onGetPrivatelyPurchasedReturn.onResultFail(0,"");
                }
            }
        });
    }

    public interface OnGetPrivatelyPurchasedReturn {
        /**
         * Called only for status 200, with the parsed PrivateVehicleModel.
         */
        void onResultSuccess(PrivateVehicleModel getReferralCode);

        void onResultFail(int statusCode, String error);
    }
}
