/*
 * Sends a VehicleDetailsModel by POST to the UpdateSuspendedVehicle endpoint through the shared
 * Singleton service and returns the resulting DashboardModel through a listener. The call is
 * asynchronous, because updateSuspendedVehicle only enqueues it. The listener field is consulted
 * only when Retrofit calls back, so setOnResultListener must have run by then for the result to be
 * delivered.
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

public class UpdateSuspendedVehicle {
    private OnUpdateSuspendedVehicle onUpdateSuspendedVehicle;

    public UpdateSuspendedVehicle() {

    }

    /**
     * Ignores null; the most recent non-null listener is the one notified.
     */
    public void setOnResultListener(OnUpdateSuspendedVehicle onUpdateSuspendedVehicle) {
        if (onUpdateSuspendedVehicle != null) {
            this.onUpdateSuspendedVehicle = onUpdateSuspendedVehicle;
        }
    }

    public interface OnUpdateSuspendedVehicle {
        void onResultSuccess(DashboardModel model);

        void onResultFail(int responseCode, String message);
    }

    public void updateSuspendedVehicle(final Context mContext, VehicleDetailsModel sendEmailModel) {
        HeaderUtils util = new HeaderUtils();
        Call<DashboardModel> call = Singleton.getInstance(mContext).
                UpdateSuspendedVehicle(util.getHeaders(mContext, "https://api.service.example/client/android/5.2.1/Form2290/UpdateSuspendedVehicle", ApplicationConfig.POST_METHOD), sendEmailModel);
        call.enqueue(new Callback<DashboardModel>() {
            @Override
            public void onResponse(Call<DashboardModel> call, Response<DashboardModel> response) {
                try {
                    // On status 200 the parsed body is passed to the listener unchanged.
                    if (response.code() == 200) {
                        if (onUpdateSuspendedVehicle != null) {
                            onUpdateSuspendedVehicle.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateSuspendedVehicle != null) {
                            onUpdateSuspendedVehicle.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // An exception from the listener's callbacks in this block ends here, in
                    // SendException, so a throwing onResultSuccess does not also lead to
                    // onResultFail.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<DashboardModel> call, Throwable t) {
                // invalidRequset receives the request description and the throwable's message,
                // while the listener gets only code 0 and an empty string.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateSuspendedVehicle != null) {
                    onUpdateSuspendedVehicle.onResultFail(0, "");
                }
            }
        });
    }
}
