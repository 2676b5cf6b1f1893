/*
 * Loads the list of low-mileage credit vehicles by posting a LowMileageCreditVehiclesModel to the
 * GetLowMileageCreditsVehicleList endpoint. The reply counts as success only when the HTTP status
 * is 200 and the body's OS value, passed through Util.validateString, matches "Success" ignoring
 * case. Each other outcome is logged with Util.invalidRequset, then reported to the listener. HTTP
 * and OS failures both report code 0 with a null message. A transport failure reports 0 with the
 * throwable's message. Register a listener before calling getLowMileageCreditVehicleList, because
 * the callbacks read it asynchronously.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetLowMileageCreditVehicleList {

    /**
     * Kept across calls; each later call reports to the same listener.
     */
    private OnGetLowMileageCreditVehicleList onResultListener;

    /**
     * A null argument does nothing, so the previous listener stays.
     */
    public void setOnResultListener(OnGetLowMileageCreditVehicleList onResultListener) {
        if (onResultListener != null) {
            this.onResultListener = onResultListener;
        }
    }

    public void getLowMileageCreditVehicleList(final Context mContext, LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel1) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The URL given for the headers is the list endpoint. The body sent is the caller's model,
        // unchanged by this class.
        Singleton.getInstance(mContext).GetLowMileageCreditVehicleList(headerUtils.getHeaders(
                mContext,
                "https://api.service.example/partner/android/5.2.1/Form2290/GetLowMileageCreditsVehicleList",
                ApplicationConfig.POST_METHOD), lowMileageCreditVehiclesModel1).enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {
                // The callback has no exception handling of its own.
                if (response.code() == 200) {
                    // A status of 200 alone is not success; for example, OS "Error" with HTTP 200
                    // is reported as a failure.
                    if (Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                        if (onResultListener != null)
                            onResultListener.onResultSuccess(response.body());
                    } else {
                        // Logs the HTTP message even though the rejection came from the OS field.
                        new Util().invalidRequset(mContext,call.request().toString(),response.message());
                        if (onResultListener != null)
                            onResultListener.onResultFail(0, null);
                    }
                } else {
                    // The real HTTP status is dropped; the listener gets 0 here as on the OS
                    // branch.
                    new Util().invalidRequset(mContext,call.request().toString(),response.message());
                    if (onResultListener != null)
                        onResultListener.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                // The listener gets the throwable's message with code 0, unlike the null message
                // on the other failure paths.
                new Util().invalidRequset(mContext,call.request().toString(),t.getMessage());
                if (onResultListener != null)
                    onResultListener.onResultFail(0, t.getMessage());
            }
        });
    }


    /**
     * Success and failure carry the same response model type as GetLowMileageCreditVehicleById.
     */
    public interface OnGetLowMileageCreditVehicleList {
        void onResultSuccess(LowMileageCreditVehiclesModel lowMileageCreditVehiclesModelResponse);

        void onResultFail(int errorCode, String message);
    }

}
