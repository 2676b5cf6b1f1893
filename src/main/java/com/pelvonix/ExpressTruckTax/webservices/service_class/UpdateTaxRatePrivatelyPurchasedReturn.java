/*
 * Posts a MobForm2290Model to the UpdateTaxRatePrivatelyPurchasedReturn endpoint through the
 * shared Singleton service and hands back a PrivateVehicleModel through a listener. A caller
 * builds the object, registers a listener, then calls updateTaxRatePrivatelyPurchasedReturn. That
 * method enqueues the request with Retrofit and returns before any reply. The two callbacks treat
 * status 200 as success and everything else as failure, and each failure is logged through
 * Util.invalidRequset first.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateTaxRatePrivatelyPurchasedReturn {

    private OnUpdateTaxRatePrivatelyPurchasedReturn onUpdateTaxRatePrivatelyPurchasedReturn;

    public UpdateTaxRatePrivatelyPurchasedReturn() {

    }

    /**
     * A null listener leaves the current one unchanged.
     */
    public void setOnResultListener(OnUpdateTaxRatePrivatelyPurchasedReturn onUpdateTaxRatePrivatelyPurchasedReturn) {
        if (onUpdateTaxRatePrivatelyPurchasedReturn != null) {
            this.onUpdateTaxRatePrivatelyPurchasedReturn = onUpdateTaxRatePrivatelyPurchasedReturn;
        }
    }

    public interface OnUpdateTaxRatePrivatelyPurchasedReturn {
        void onResultSuccess(PrivateVehicleModel model);

        void onResultFail(int responseCode, String message);
    }

    /**
     * Each call builds fresh headers and a new Call object, so repeated calls send separate
     * requests that may complete in any order.
     */
    public void updateTaxRatePrivatelyPurchasedReturn(final Context mContext, MobForm2290Model sendEmailModel) {
        HeaderUtils util = new HeaderUtils();
        Call<PrivateVehicleModel> call = Singleton.getInstance(mContext).
                UpdateTaxRatePrivatelyPurchasedReturn(util.getHeaders(mContext, "https://api.service.example/client/android/5.2.1/Form2290/UpdateTaxRatePrivatelyPurchasedReturn", ApplicationConfig.POST_METHOD), sendEmailModel);
        call.enqueue(new Callback<PrivateVehicleModel>() {
            @Override
            public void onResponse(Call<PrivateVehicleModel> call, Response<PrivateVehicleModel> response) {
                try {
                    // Any status other than exactly 200, for example 400 or 500, goes to the else
                    // branch below.
                    if (response.code() == 200) {
                        if (onUpdateTaxRatePrivatelyPurchasedReturn != null) {
                            onUpdateTaxRatePrivatelyPurchasedReturn.onResultSuccess(response.body());
                        }
                    } else {
                        // The request text and response message are reported before the listener
                        // is told, so they are logged even when no listener is set.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateTaxRatePrivatelyPurchasedReturn != null) {
                            onUpdateTaxRatePrivatelyPurchasedReturn.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<PrivateVehicleModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateTaxRatePrivatelyPurchasedReturn != null) {
                    // Code 0 with an empty message tells the listener the request failed without
                    // an HTTP status.
                    onUpdateTaxRatePrivatelyPurchasedReturn.onResultFail(0, "");
                }
            }
        });
    }
}
