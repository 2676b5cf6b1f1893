/*
 * Asks the server whether a Form 2290 return, sent as a MobForm2290Model, is a privately purchased
 * return, and hands back a PrivateVehicleModel. The caller stores an OnIsPrivatelyPurchasedReturn
 * through setOnResultListener and then calls isPrivatelyPurchasedReturn. That method gets POST
 * headers from HeaderUtils and queues the call on the Singleton instance. The callback later sends
 * a 200 response to onResultSuccess and anything else to onResultFail.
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

import retrofit2.Call;
import retrofit2.Response;

public class IsPrivatelyPurchasedReturn {

    /**
     * The single listener, read only when the callback runs; if it is null, the result is dropped.
     */
    private OnIsPrivatelyPurchasedReturn onIsPrivatelyPurchasedReturn;

    /**
     * Ignores null, so a registered listener cannot be cleared through this method.
     */
    public void setOnResultListener(OnIsPrivatelyPurchasedReturn onIsPrivatelyPurchasedReturn){
        if (onIsPrivatelyPurchasedReturn!=null) {
            this.onIsPrivatelyPurchasedReturn = onIsPrivatelyPurchasedReturn;
        }
    }

    public interface OnIsPrivatelyPurchasedReturn {

        public void onResultSuccess(PrivateVehicleModel responce);

        public void onResultFail(int code, String responce);

    }

    /**
     * The request is queued and the method returns immediately; no listener method runs before
     * that return.
     */
    public void isPrivatelyPurchasedReturn(final Context mContext, final MobForm2290Model sendEmailModel) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).IsPrivatelyPurchasedReturn(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/Form2290/IsPrivatelyPurchasedReturn",
                ApplicationConfig.POST_METHOD), sendEmailModel).enqueue(new retrofit2.Callback<PrivateVehicleModel>() {
            @Override
            public void onResponse(Call<PrivateVehicleModel> call, Response<PrivateVehicleModel> response) {
                try {
                    // Exactly 200 is the only success status; the PrivateVehicleModel body is
                    // forwarded as is, possibly null.
                    if (response.code() == 200) {
                        PrivateVehicleModel responsedata = response.body();
                        if (onIsPrivatelyPurchasedReturn != null) onIsPrivatelyPurchasedReturn.onResultSuccess(responsedata);

                    } else {
                        // A non-200 status has its reason phrase passed to invalidRequset with the
                        // request string, and then the same code and phrase go to onResultFail.
                        String toastmessage = response.message();
                        Util lUtil = new Util();
                        lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                        if (onIsPrivatelyPurchasedReturn != null) onIsPrivatelyPurchasedReturn.onResultFail(response.code(), response.message());
                    }
                } catch (Exception ex) {
                    // Exceptions thrown in the response handling, including from listener methods,
                    // go to SendException, and the listener receives no failure call for them.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<PrivateVehicleModel> call, Throwable t) {
                String toastmessage = t.getMessage();
                Util lUtil = new Util();
                lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                // A call that never got an HTTP response is reported as code 0 with an empty
                // message, so a listener can tell it apart from any real HTTP status.
                if (onIsPrivatelyPurchasedReturn != null) onIsPrivatelyPurchasedReturn.onResultFail(0, "");
            }
        });
    }

}
