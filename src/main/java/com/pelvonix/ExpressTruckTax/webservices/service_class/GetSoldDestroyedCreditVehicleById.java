/*
 * Posts a LowMileageCreditVehiclesModel to the sold/destroyed credit vehicle lookup by id and
 * returns the reply, of the same model type, to the listener. Success needs two things: HTTP 200,
 * and a body whose getOS(), passed through Util.validateString, equals "Success" ignoring case.
 * Every other reply is a failure reported as code 0 with a null message. A transport failure
 * reports 0 with the throwable's message. The listener must be set through setOnResultListener
 * before the reply arrives.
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

public class GetSoldDestroyedCreditVehicleById {
    /**
     * Holds the one listener. It stays null until a non-null one is set.
     */
    private OnGetSoldDestroyedCreditVehicleById onResultListener;

    public void setOnResultListener(OnGetSoldDestroyedCreditVehicleById onResultListener) {
        // Null is ignored, so an existing listener cannot be removed this way.
        if (onResultListener != null) {
            this.onResultListener = onResultListener;
        }
    }

    public interface OnGetSoldDestroyedCreditVehicleById {
        void onResultSuccess(LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel);

        void onResultFail(int statuscode, String message);
    }

    public void getSoldDestroyCreditVehicleById(final Context mContext, LowMileageCreditVehiclesModel request) {
        HeaderUtils utils = new HeaderUtils();
        // Headers are built per call from this endpoint's URL and the POST method.
        Map<String, String> header = utils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/Form2290/GetSoldDestroyedCreditVehicleById", ApplicationConfig.POST_METHOD);
        Singleton.getInstance(mContext).GetSoldDestroyedCreditVehicleById(header, request).enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(@NonNull Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {

                // For example, status 200 with OS "SUCCESS" succeeds. Status 200 with any other OS
                // text, or any non-200 status, goes to the else branch.
                if (response.code() == 200 && Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {

                    if (onResultListener != null) {
                        onResultListener.onResultSuccess(response.body());
                    }

                } else {

                    Util util = new Util();
                    util.invalidRequset(mContext, call.request().toString(), response.message());
                    if (onResultListener != null) {
                        // The real status code and reason phrase are not forwarded. The listener
                        // sees (0, null) both for an HTTP error and for a 200 whose OS is not
                        // "Success".
                        onResultListener.onResultFail(0, null);
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<LowMileageCreditVehiclesModel> call, @NonNull Throwable t) {
                Util util = new Util();
                // The throwable's message is logged through invalidRequset and also forwarded
                // below.
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onResultListener != null) {
                    // Here the message comes from Throwable.getMessage, which can itself be null.
                    onResultListener.onResultFail(0, t.getMessage());
                }
            }
        });
    }

}
