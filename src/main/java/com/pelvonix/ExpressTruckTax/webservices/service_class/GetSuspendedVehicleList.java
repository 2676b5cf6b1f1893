/*
 * Posts a Vehicle to the suspended vehicle list endpoint and returns the TaxableVehicleDetail
 * reply to the listener registered through setOnResultListener. The request runs asynchronously.
 * When it completes, exactly one branch runs: a 200 reply calls onResultSuccess, any other HTTP
 * status calls onResultFail with that status and its reason phrase, and a transport failure calls
 * onResultFail(0, ""). Every branch skips the listener if none is set when the reply arrives.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSuspendedVehicleList {
    /**
     * Holds the one listener. It stays null until a non-null value is set.
     */
    private OnGetSuspendedVehicleList onGetSuspendedVehicleList;

    public void setOnResultListener(OnGetSuspendedVehicleList onGetSuspendedVehicleList) {
        // Null arguments are ignored, so the current listener, if any, is kept.
        if (onGetSuspendedVehicleList != null) {
            this.onGetSuspendedVehicleList = onGetSuspendedVehicleList;
        }
    }

    public interface OnGetSuspendedVehicleList {
        void onResultSuccess(TaxableVehicleDetail taxableVehicleDetail);

        void onResultFail(int statuscode, String message);
    }

    public void getSuspendedVehicleList(final Context mContext, Vehicle Suspension_agrigate_vehicles) {
        HeaderUtils utils = new HeaderUtils();
        // The header map is computed from this endpoint's URL and the POST method for each call.
        Map<String, String> header = utils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/Form2290/GetSuspendedVehicleList", ApplicationConfig.POST_METHOD);
        // The Vehicle argument is passed unchanged as the request payload to the Singleton call.
        Singleton.getInstance(mContext).GetSuspendedVehicleList(header, Suspension_agrigate_vehicles).enqueue(new Callback<TaxableVehicleDetail>() {
            @Override
            public void onResponse(@NonNull Call<TaxableVehicleDetail> call, @NonNull final Response<TaxableVehicleDetail> response) {

                try {
                    // Only status 200 is success. For example, a 400 reply with reason "Bad
                    // Request" becomes onResultFail(400, "Bad Request").
                    if (response.code() == 200) {
                        if (onGetSuspendedVehicleList != null) {
                            // The body may be null if nothing parseable came back. It is forwarded
                            // without inspection.
                            onGetSuspendedVehicleList.onResultSuccess(response.body());
                        }

                    } else {
                        Util util = new Util();
                        // invalidRequset receives the request description and reason phrase before
                        // the listener is notified.
                        util.invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetSuspendedVehicleList != null) {
                            onGetSuspendedVehicleList.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // A thrown exception, including one from the listener's callback, ends here
                    // and is handed to SendException instead of propagating to Retrofit.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(@NonNull Call<TaxableVehicleDetail> call, @NonNull Throwable t) {
                Util util = new Util();
                // The throwable's message goes to invalidRequset, while the listener sees only 0
                // and an empty string.
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetSuspendedVehicleList != null) {
                    onGetSuspendedVehicleList.onResultFail(0, "");
                }
            }
        });


    }
}
