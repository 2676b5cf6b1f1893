/*
 * Saves a low-mileage credit vehicle by posting a CreditVehicleModel and returning the server's
 * LowMileageCreditVehiclesModel to a single listener. The caller registers an
 * OnSaveLowMileageCreditVehicle first, then calls saveLowMileageCreditVehicle. That method gets
 * POST headers from HeaderUtils and queues the call on the Singleton instance. The queued callback
 * sends a 200 response to onResultSuccess and any other outcome to onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.CreditVehicleModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Response;

public class SaveLowMileageCreditVehicle {

    /**
     * The only listener; it is read when the callback runs, so it can be set any time before the
     * response arrives.
     */
    private OnSaveLowMileageCreditVehicle onSaveLowMileageCreditVehicle;

    /**
     * Ignores null, so it cannot be used to detach a listener.
     */
    public void setOnResultListener(OnSaveLowMileageCreditVehicle onSaveLowMileageCreditVehicle){
        if (onSaveLowMileageCreditVehicle!=null) {
            this.onSaveLowMileageCreditVehicle = onSaveLowMileageCreditVehicle;
        }
    }

    public interface OnSaveLowMileageCreditVehicle {

        public void onResultSuccess(LowMileageCreditVehiclesModel responce);

        public void onResultFail(int code, String responce);

    }

    /**
     * Queues the request and returns immediately; the outcome arrives later through one of the two
     * callbacks below.
     */
    public void saveLowMileageCreditVehicle(final Context mContext, final CreditVehicleModel creditVehicleModel) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).saveLowMileageCreditVehicle(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/Form2290/SaveLowMileageCreditVehicle",
                ApplicationConfig.POST_METHOD), creditVehicleModel).enqueue(new retrofit2.Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {
                try {
                    // Only status 200 counts as saved; for example, a 204 goes to the failure
                    // branch. The LowMileageCreditVehiclesModel body is passed as received.
                    if (response.code() == 200) {
                        LowMileageCreditVehiclesModel responsedata = response.body();
                        if (onSaveLowMileageCreditVehicle != null) onSaveLowMileageCreditVehicle.onResultSuccess(responsedata);

                    } else {
                        // The HTTP status text goes to invalidRequset with the request's string
                        // form, and the listener then receives that same code and text.
                        String toastmessage = response.message();
                        Util lUtil = new Util();
                        lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                        if (onSaveLowMileageCreditVehicle != null) onSaveLowMileageCreditVehicle.onResultFail(response.code(), response.message());
                    }
                } catch (Exception ex) {
                    // An exception from either branch, including one thrown by the listener, is
                    // passed to SendException, and the listener gets no failure call.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                String toastmessage = t.getMessage();
                Util lUtil = new Util();
                lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                // When no HTTP response exists, the listener is always given code 0 and an empty
                // message rather than the throwable's text.
                if (onSaveLowMileageCreditVehicle != null) onSaveLowMileageCreditVehicle.onResultFail(0, "");
            }
        });
    }

}
