/*
 * Posts a VehicleDetailsModel to the UpdateVehicle endpoint through the shared Singleton service
 * and returns the DashboardModel reply through a listener. The request runs asynchronously once
 * updateVehicle enqueues it. Results come later through onResultSuccess on status 200, or through
 * onResultFail otherwise, with each failure first reported through Util.invalidRequset.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateVehicle {
    private OnUpdateVehicle onUpdateVehicle;

    public UpdateVehicle() {

    }

    /**
     * Keeps the last non-null listener; null arguments are skipped.
     */
    public void setOnResultListener(OnUpdateVehicle onUpdateVehicle) {
        if (onUpdateVehicle != null) {
            this.onUpdateVehicle = onUpdateVehicle;
        }
    }

    public interface OnUpdateVehicle {
        void onResultSuccess(DashboardModel model);

        void onResultFail(int responseCode, String message);
    }

    /**
     * mContext is final so the callback can use it later for logging and exception reporting.
     */
    public void updateVehicle(final Context mContext, VehicleDetailsModel sendEmailModel) {
        HeaderUtils util = new HeaderUtils();
        Call<DashboardModel> call = Singleton.getInstance(mContext).
                UpdateVehicle(util.getHeaders(mContext, "https://api.service.example/client/android/5.2.1/Form2290/UpdateVehicle", ApplicationConfig.POST_METHOD), sendEmailModel);
        call.enqueue(new Callback<DashboardModel>() {
            @Override
            public void onResponse(Call<DashboardModel> call, Response<DashboardModel> response) {
                try {
                    if (response.code() == 200) {
                        if (onUpdateVehicle != null) {
                            onUpdateVehicle.onResultSuccess(response.body());
                        }
                    } else {
                        // For a non-200 reply such as 404, the listener receives 404 and the
                        // response's status message.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateVehicle != null) {
                            onUpdateVehicle.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the listener's code stop here instead of propagating and are
                    // sent to SendException.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<DashboardModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateVehicle != null) {
                    // Transport errors give code 0 and an empty message, so callers must treat 0
                    // as no response.
                    onUpdateVehicle.onResultFail(0, "");
                }
            }
        });
    }
}
