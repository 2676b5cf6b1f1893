/*
 * Asks the server to delete one low-mileage credit vehicle and tells a listener only whether this
 * worked, with no data. Success needs both HTTP 200 and a body whose OS value, passed through
 * Util.validateString, equals "Success" ignoring case. So a 200 whose OS is "SUCCESS" succeeds,
 * and a 200 whose OS is "Failed" fails. Every non-success answer is logged through
 * Util.invalidRequset before the listener hears of it.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteLowMileageCreditVehicle {
    /**
     * Null until setOnResultListener receives a non-null listener.
     */
    private OnDeleteLowMileageCreditVehicle onResultListener;

    /**
     * A null value is ignored, so any listener already set stays.
     */
    public void setOnResultListener(OnDeleteLowMileageCreditVehicle onResultListener) {
        if (onResultListener != null)
            this.onResultListener = onResultListener;
    }

    public void deleteLowMileageCreditVehicle(final Context mContext, final LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The same model type is used both as the request body and as the response type.
        Call<LowMileageCreditVehiclesModel> call = Singleton.getInstance(mContext)
                .DeleteLowMileageCreditVehicle(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/Form2290/DeleteLowMileageCreditVehicle", ApplicationConfig.POST_METHOD), lowMileageCreditVehiclesModel);

        call.enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {
                // An HTTP 200 on its own is not enough, because the OS field of the body decides.
                // There is no try/catch here, so exceptions thrown in this callback propagate.
                if (response.code() == 200 && com.pelvonix.ExpressTruckTax.utility.Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                    if (onResultListener != null)
                        onResultListener.onResultSuccess();
                } else {
                    new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), response.message());
                    // Both an HTTP error and a 200 without "Success" are reported as code 0 with a
                    // null message, so the listener cannot tell the two apart.
                    if (onResultListener != null)
                        onResultListener.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                // A transport failure passes the throwable's message to both the log and the
                // listener, with code 0.
                new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onResultListener != null)
                    onResultListener.onResultFail(0, t.getMessage());
            }
        });
    }

    public interface OnDeleteLowMileageCreditVehicle {
        void onResultSuccess();

        void onResultFail(int errorcode, String errorMessage);
    }
}
