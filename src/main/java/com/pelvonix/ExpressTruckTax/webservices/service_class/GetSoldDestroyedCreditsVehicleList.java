/*
 * Posts a LowMileageCreditVehiclesModel to the sold/destroyed credit vehicle list endpoint and
 * delivers the reply model to the registered listener. A reply counts as success only when the
 * HTTP status is 200 and getOS(), normalised by Util.validateString, matches "Success" in any
 * letter case. Any other reply is reported as onResultFail(0, null), whatever its real status. A
 * transport failure passes 0 and the throwable's message. The listener field is read at callback
 * time, not when the request is sent.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSoldDestroyedCreditsVehicleList {
    /**
     * Null until registered. Each callback checks it before notifying.
     */
    private OnGetSoldDestroyedCreditsVehicleList onResultListener;

    public void setOnResultListener(OnGetSoldDestroyedCreditsVehicleList onResultListener) {
        // Ignores null, so the previous listener, if any, is kept.
        if (onResultListener != null) {
            this.onResultListener = onResultListener;
        }
    }

    public interface OnGetSoldDestroyedCreditsVehicleList {
        void onResultSuccess(LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel);
        void onResultFail(int statuscode, String message);
    }

    public void getSoldDestroyedCreditsVehicleList(final Context mContext, LowMileageCreditVehiclesModel request){
        HeaderUtils utils=new HeaderUtils();
        // The header map is computed from this endpoint's URL and POST for each request.
        Map<String, String> header=utils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/Form2290/GetSoldDestroyedCreditsVehicleList",ApplicationConfig.POST_METHOD);
        Singleton.getInstance(mContext).GetSoldDestroyedCreditsVehicleList(header,request).enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(@NonNull Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {

                // For example, a 200 reply with OS "success" passes this check, while a 500 reply
                // or a 200 reply with a different OS value falls to else.
                if (response.code() == 200 && Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {

                    if (onResultListener != null) {
                        onResultListener.onResultSuccess(response.body());
                    }

                } else {

                    Util util = new Util();
                    util.invalidRequset(mContext, call.request().toString(), response.message());
                    if (onResultListener != null) {
                        // Code 0 and a null message are sent here regardless of the actual HTTP
                        // status, so the listener cannot distinguish an HTTP error from a
                        // non-success OS.
                        onResultListener.onResultFail(0, null);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LowMileageCreditVehiclesModel> call, @NonNull Throwable t) {
                Util util = new Util();
                // No HTTP status exists on this path. The throwable's message is both logged and
                // forwarded.
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onResultListener != null) {
                    // The forwarded message may be null, because Throwable.getMessage can return
                    // null.
                    onResultListener.onResultFail(0, t.getMessage());
                }
            }
        });
    }
}
