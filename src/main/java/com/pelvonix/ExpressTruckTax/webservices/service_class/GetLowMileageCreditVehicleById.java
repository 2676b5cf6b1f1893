/*
 * Fetches one low-mileage credit vehicle by posting a LowMileageCreditVehiclesModel to the
 * GetLowMileageCreditVehicleById endpoint. Success needs two checks to pass: HTTP 200, and an OS
 * field in the body that equals "Success" ignoring case after Util.validateString. A failed check
 * or a transport error is logged through Util.invalidRequset before the listener is told. The
 * listener set by setOnResultListener gets the body on success. On HTTP or OS failures it gets
 * code 0 with a null message, and on transport failures code 0 with the throwable's message.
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

public class GetLowMileageCreditVehicleById {

    /**
     * Null until setOnResultListener gets a non-null value; each callback tests it before calling.
     */
    private OnGetLowMileageCreditVehicleById onResultListener;

    public void setOnResultListener(OnGetLowMileageCreditVehicleById onResultListener) {
        if (onResultListener != null) {
            this.onResultListener = onResultListener;
        }
    }

    /**
     * The same model type is sent as the request and returned as the response. The call is only
     * enqueued here.
     */
    public void getLowMileageCreditVehicleById(final Context mContext, LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel1) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).GetLowMileageCreditVehicleById(headerUtils.getHeaders(
                mContext,
                "https://api.service.example/partner/android/5.2.1/Form2290/GetLowMileageCreditVehicleById",
                ApplicationConfig.POST_METHOD), lowMileageCreditVehiclesModel1).enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {
                // There is no try block, so an exception in this callback is not caught in this
                // class.
                if (response.code() == 200) {
                    // The body's OS status decides the outcome. For example, a 200 whose OS is
                    // "SUCCESS" succeeds, while one whose OS is "Failed" goes to the else branch.
                    if (Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                        if (onResultListener != null)
                            onResultListener.onResultSuccess(response.body());
                    } else {
                        // An OS failure on a 200 is logged with the HTTP message, not the OS
                        // value, and the listener gets 0 and null.
                        new Util().invalidRequset(mContext,call.request().toString(),response.message());
                        if (onResultListener != null)
                            onResultListener.onResultFail(0, null);
                    }
                } else {
                    // A non-200 status is also reported as 0 with null, so the listener cannot
                    // tell it from an OS failure.
                    new Util().invalidRequset(mContext,call.request().toString(),response.message());
                    if (onResultListener != null)
                        onResultListener.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                // Only this path gives the listener a message, the throwable's text, still with
                // code 0.
                new Util().invalidRequset(mContext,call.request().toString(),t.getMessage());
                if (onResultListener != null)
                    onResultListener.onResultFail(0, t.getMessage());
            }
        });
    }


    /**
     * Declared at the end of the class; registered through setOnResultListener.
     */
    public interface OnGetLowMileageCreditVehicleById {
        void onResultSuccess(LowMileageCreditVehiclesModel lowMileageCreditVehiclesModelResponse);

        void onResultFail(int errorCode, String message);
    }

}
