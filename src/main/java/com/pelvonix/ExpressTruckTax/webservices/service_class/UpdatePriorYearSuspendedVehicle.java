/*
 * Posts a VehicleDetailsModel to the server's UpdatePriorYearSuspendedVehicle endpoint and reports
 * the DashboardModel reply through a callback. A caller registers an
 * OnUpdatePriorYearSuspendedVehicle with setOnResultListener and then calls
 * updatePriorYearSuspendedVehicle. That method builds headers for the endpoint and the POST
 * method, takes the call from the shared Singleton client and enqueues it without blocking. Status
 * 200 sends the parsed DashboardModel to onResultSuccess. Any other status, and any failure to get
 * a response, is logged through Util and reported through onResultFail.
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

/**
 * The listener is the only state kept, so each update call issues its own request, and every reply
 * goes to the listener set at the moment that reply arrives.
 */
public class UpdatePriorYearSuspendedVehicle {
    /**
     * Null until a non-null listener is registered; notifications are skipped while it is null.
     */
    private OnUpdatePriorYearSuspendedVehicle onUpdatePriorYearSuspendedVehicle;

    /**
     * result interface for UpdatePriorYearSuspendedVehicle class
     */
    public interface OnUpdatePriorYearSuspendedVehicle {
        void onResultSuccess(DashboardModel dashboardModel);

        /**
         * Gets the status code and reason phrase when the server answers with anything but 200, or
         * 0 and an empty string when no HTTP response was received.
         */
        void onResultFail(int responseStatus, String failResponse);
    }

    /**
     * setter for interface
     *
     * @param onUpdatePriorYearSuspendedVehicle -interface
     */
    public void setOnResultListener(OnUpdatePriorYearSuspendedVehicle onUpdatePriorYearSuspendedVehicle) {
        // Null is skipped, so the previously registered listener stays in place.
        if (onUpdatePriorYearSuspendedVehicle != null) {
            this.onUpdatePriorYearSuspendedVehicle = onUpdatePriorYearSuspendedVehicle;
        }
    }

    /**
     * Returns as soon as the call is enqueued; mContext is final because the callback uses it for
     * logging and exception reporting later.
     */
    public void updatePriorYearSuspendedVehicle(final Context mContext, VehicleDetailsModel vehicleDetails) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<DashboardModel> call = Singleton
                .getInstance(mContext)
                .updatePriorYearSuspendedVehicle(
                        headerUtils.getHeaders(
                                mContext,
                                "https://api.filing-app.example/ooida/android/5.2.1/Form2290/UpdatePriorYearSuspendedVehicle",
                                ApplicationConfig.POST_METHOD),
                        vehicleDetails);

        call.enqueue(new Callback<DashboardModel>() {
            @Override
            public void onResponse(Call<DashboardModel> call,
                                   Response<DashboardModel> response) {
                try {
                    // A strict check against 200, so other success codes such as 201 are reported
                    // to onResultFail.
                    if (response.code() == 200) {
                        if (onUpdatePriorYearSuspendedVehicle != null) {
                            onUpdatePriorYearSuspendedVehicle.onResultSuccess(response
                                    .body());
                        }
                    } else {
                        // Logging comes before the listener check, so the failed request is
                        // recorded even when no listener is registered.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdatePriorYearSuspendedVehicle != null) {
                            onUpdatePriorYearSuspendedVehicle.onResultFail(response.code(),
                                    response.message());
                        }
                    }

                } catch (Exception e) {
                    // Any exception from handling the reply, including one from the listener, is
                    // reported through SendException, and the listener is not called again.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<DashboardModel> call, Throwable t) {
                // Reached when the request got no HTTP response; the Throwable's message is only
                // logged, and the listener receives status 0 with an empty message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdatePriorYearSuspendedVehicle != null) {
                    onUpdatePriorYearSuspendedVehicle.onResultFail(0, "");
                }
            }
        });

    }
}
