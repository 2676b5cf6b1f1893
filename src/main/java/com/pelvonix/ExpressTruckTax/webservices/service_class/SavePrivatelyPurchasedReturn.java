/*
 * Saves a privately purchased Form 2290 return by posting a MobForm2290Model and returns a
 * PrivateVehicleModel to one listener. The caller registers an OnSavePrivatelyPurchasedReturn,
 * then calls savePrivatelyPurchasedReturn. That method builds POST headers with HeaderUtils and
 * queues the request on the Singleton instance. The callback routes a 200 response to
 * onResultSuccess and any other status or failed call to onResultFail.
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

public class SavePrivatelyPurchasedReturn {
    /**
     * The single listener, read at callback time; if it is still null when the response arrives,
     * the result is discarded.
     */
    private OnSavePrivatelyPurchasedReturn onSavePrivatelyPurchasedReturn;

    /**
     * A null argument is skipped, so the stored listener can be replaced but not removed.
     */
    public void setOnResultListener(OnSavePrivatelyPurchasedReturn onSavePrivatelyPurchasedReturn){
        if (onSavePrivatelyPurchasedReturn!=null) {
            this.onSavePrivatelyPurchasedReturn = onSavePrivatelyPurchasedReturn;
        }
    }

    public interface OnSavePrivatelyPurchasedReturn {

        public void onResultSuccess(PrivateVehicleModel responce);

        public void onResultFail(int code, String responce);

    }

    /**
     * Asynchronous: the call is queued and this method returns at once, before either callback
     * runs.
     */
    public void savePrivatelyPurchasedReturn(final Context mContext, final MobForm2290Model sendEmailModel) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).SavePrivatelyPurchasedReturn(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/Form2290/SavePrivatelyPurchasedReturn",
                ApplicationConfig.POST_METHOD), sendEmailModel).enqueue(new retrofit2.Callback<PrivateVehicleModel>() {

            @Override
            public void onResponse(Call<PrivateVehicleModel> call, Response<PrivateVehicleModel> response) {
                try {

                        // Exactly 200 is the success status; the PrivateVehicleModel body is
                        // forwarded without any null check.
                        if (response.code() == 200) {
                            PrivateVehicleModel responsedata = response.body();
                            if (onSavePrivatelyPurchasedReturn != null) onSavePrivatelyPurchasedReturn.onResultSuccess(responsedata);

                        } else {
                            // For a non-200 status, the reason phrase and the request's string
                            // form go to invalidRequset first, and then the listener gets the same
                            // code and phrase.
                            String toastmessage = response.message();
                            Util lUtil = new Util();
                            lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                            if (onSavePrivatelyPurchasedReturn != null) onSavePrivatelyPurchasedReturn.onResultFail(response.code(), response.message());
                        }
                } catch (Exception ex) {
                    // Exceptions from either branch, including from listener code, are passed to
                    // SendException, and the listener is not notified of them.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<PrivateVehicleModel> call, Throwable t) {
                String toastmessage = t.getMessage();
                Util lUtil = new Util();
                lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                // A failure without any HTTP response is reported as code 0 with an empty string,
                // which no real HTTP status uses.
                if (onSavePrivatelyPurchasedReturn != null) onSavePrivatelyPurchasedReturn.onResultFail(0, "");
            }
        });
    }

}
