/*
 * Asks the server to delete a sold or destroyed credit vehicle, and tells a listener whether this
 * worked without passing any data. The request and response both use
 * LowMileageCreditVehiclesModel. Success needs HTTP 200 together with an OS value in the body
 * that, after Util.validateString, equals "Success" in any letter case. For example, 200 with
 * "success" succeeds, while 200 with "Error" or a 500 status fails with code 0.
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

public class DeleteSoldDestroyedCreditVehicle {
    /**
     * The listener is null until a non-null one is registered.
     */
    private OnDeleteSoldDestroyedCreditVehicle onResultListener;

    /**
     * A null argument leaves any current listener unchanged.
     */
    public void setOnResultListener(OnDeleteSoldDestroyedCreditVehicle onResultListener) {
        if (onResultListener != null)
            this.onResultListener = onResultListener;
    }

    public void deleteSoldDestroyedCreditVehicle(final Context mContext, final LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel) {
        HeaderUtils headerUtils = new HeaderUtils();
        // This call shares its model type with the low-mileage delete and differs only in the
        // endpoint and the service method.
        Call<LowMileageCreditVehiclesModel> call = Singleton.getInstance(mContext)
                .DeleteSoldDestroyedCreditVehicle(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/Form2290/DeleteSoldDestroyedCreditVehicle", ApplicationConfig.POST_METHOD), lowMileageCreditVehiclesModel);

        call.enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, Response<LowMileageCreditVehiclesModel> response) {
                // Both conditions must hold for success. This callback has no try/catch, so a
                // listener exception escapes it.
                if (response.code() == 200 && com.pelvonix.ExpressTruckTax.utility.Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                    if (onResultListener != null)
                        onResultListener.onResultSuccess();
                } else {
                    new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), response.message());
                    // HTTP errors and a 200 without "Success" both reach the listener as code 0
                    // with a null message.
                    if (onResultListener != null)
                        onResultListener.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                // A transport failure forwards the throwable's message, which may be null, to both
                // the log and the listener with code 0.
                new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onResultListener != null)
                    onResultListener.onResultFail(0, t.getMessage());
            }
        });
    }

    public interface OnDeleteSoldDestroyedCreditVehicle {
        void onResultSuccess();

        void onResultFail(int errorcode, String errorMessage);
    }
}
