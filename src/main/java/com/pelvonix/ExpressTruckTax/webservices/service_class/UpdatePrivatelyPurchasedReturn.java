/*
 * Sends a MobForm2290Model by POST through the shared Singleton service and passes the
 * PrivateVehicleModel reply to a registered listener. Callers set the listener with
 * setOnResultListener and then call updatePrivatelyPurchasedReturn. That call returns at once,
 * because Retrofit's enqueue runs the request asynchronously. Status 200 goes to onResultSuccess;
 * any other status, or a transport failure, is reported through Util.invalidRequset and then goes
 * to onResultFail.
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

public class UpdatePrivatelyPurchasedReturn {

    private OnUpdatePrivatelyPurchasedReturn onUpdatePrivatelyPurchasedReturn;

    public UpdatePrivatelyPurchasedReturn() {

    }

    /**
     * A null argument is ignored, so this method cannot clear the listener; a later non-null one
     * replaces it. The field is read only when the response arrives.
     */
    public void setOnResultListener(OnUpdatePrivatelyPurchasedReturn onUpdatePrivatelyPurchasedReturn) {
        if (onUpdatePrivatelyPurchasedReturn != null) {
            this.onUpdatePrivatelyPurchasedReturn = onUpdatePrivatelyPurchasedReturn;
        }
    }

    public interface OnUpdatePrivatelyPurchasedReturn {
        void onResultSuccess(PrivateVehicleModel model);

        void onResultFail(int responseCode, String message);
    }

    public void updatePrivatelyPurchasedReturn(final Context mContext, MobForm2290Model sendEmailModel) {
        HeaderUtils util = new HeaderUtils();
        Call<PrivateVehicleModel> call = Singleton.getInstance(mContext).
                UpdatePrivatelyPurchasedReturn(util.getHeaders(mContext, "https://api.service.example/client/android/5.2.1/Form2290/UpdatePrivatelyPurchasedReturn", ApplicationConfig.POST_METHOD), sendEmailModel);
        call.enqueue(new Callback<PrivateVehicleModel>() {
            @Override
            public void onResponse(Call<PrivateVehicleModel> call, Response<PrivateVehicleModel> response) {
                try {
                    // Only exactly 200 counts as success, so a 201 or 204 takes the failure branch
                    // with that code.
                    if (response.code() == 200) {
                        if (onUpdatePrivatelyPurchasedReturn != null) {
                            onUpdatePrivatelyPurchasedReturn.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdatePrivatelyPurchasedReturn != null) {
                            onUpdatePrivatelyPurchasedReturn.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Anything thrown above, including from the listener's own callbacks, is
                    // caught and handed to SendException instead of propagating.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<PrivateVehicleModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdatePrivatelyPurchasedReturn != null) {
                    // Code 0 with an empty message marks a failure that produced no HTTP status;
                    // the throwable's text reaches only invalidRequset.
                    onUpdatePrivatelyPurchasedReturn.onResultFail(0, "");
                }
            }
        });
    }
}
