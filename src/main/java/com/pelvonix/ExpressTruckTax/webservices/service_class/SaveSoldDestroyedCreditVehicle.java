/*
 * Posts a CreditVehicleModel to the Form2290 SaveSoldDestroyedCreditVehicle endpoint and reports
 * the outcome to one optional listener. Callers register the listener with setOnResultListener and
 * then call saveSoldDestroyedCreditVehicle, which enqueues the request and returns at once. Status
 * 200 hands the parsed LowMileageCreditVehiclesModel to onResultSuccess. Every other status and
 * every transport failure is first logged through Util.invalidRequset and then sent to
 * onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.CreditVehicleModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class SaveSoldDestroyedCreditVehicle {
    /**
     * Read inside the callbacks when the result arrives, so a listener set after the request was
     * enqueued still receives it.
     */
    private OnSaveSoldDestroyedCreditVehicle onSaveSoldDestroyedCreditVehicle;

    public interface OnSaveSoldDestroyedCreditVehicle {
        void onResultSuccess(LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel);
        void onResultFail(int code, String message);
    }

    /**
     * A null argument is ignored, so a registered listener cannot be cleared here; a non-null one
     * replaces it.
     */
    public void setOnResultListener(OnSaveSoldDestroyedCreditVehicle result)    {
        if (result != null) {
            onSaveSoldDestroyedCreditVehicle = result;
        }
    }

    public void saveSoldDestroyedCreditVehicle(final Context mContext, CreditVehicleModel creditVehicleModel) {
        HeaderUtils utils = new HeaderUtils();

        Singleton.getInstance(mContext).saveSoldDestroyedCreditVehicle(
                utils.getHeaders(
                        mContext,
                        "https://api.filing-service.example/partner/android/5.2.1/Form2290/SaveSoldDestroyedCreditVehicle",
                        ApplicationConfig.POST_METHOD
                ),
                creditVehicleModel
        ).enqueue(new Callback<LowMileageCreditVehiclesModel>() {
            @Override
            public void onResponse(Call<LowMileageCreditVehiclesModel> call, retrofit2.Response<LowMileageCreditVehiclesModel> response) {
                try {
                    // Only exactly 200 counts as success; 201, 204 or any other status goes to the
                    // failure branch.
                    if (response.code() == 200) {
                        if (onSaveSoldDestroyedCreditVehicle != null)    {
                            onSaveSoldDestroyedCreditVehicle.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(
                                mContext,
                                call.request().toString(),
                                response.message()
                        );
                        if (onSaveSoldDestroyedCreditVehicle != null)    {
                            onSaveSoldDestroyedCreditVehicle.onResultFail(response.code(), response.message());
                        }
                    }
                }   catch (Exception e) {
                    // Exceptions thrown in this handler, including those from the listener's own
                    // code, end here, and no further callback is made.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<LowMileageCreditVehiclesModel> call, Throwable t) {
                new Util().invalidRequset(
                        mContext,
                        call.request().toString(),
                        t.getMessage()
                );
                if (onSaveSoldDestroyedCreditVehicle != null)    {
                    // Code 0 with an empty message marks a transport failure, as opposed to the
                    // HTTP status passed for server errors; the Throwable's message is only
                    // logged.
                    onSaveSoldDestroyedCreditVehicle.onResultFail(0, "");
                }
            }
        });
    }
}
