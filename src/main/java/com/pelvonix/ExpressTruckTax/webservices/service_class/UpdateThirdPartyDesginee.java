/*
 * Sends a Form2290 by POST through the shared Singleton service and reports the ThirdPartyModel
 * reply, or the failure, to a listener. updateThirdPartyDesginee enqueues the request and returns
 * immediately. The Retrofit callback checks for status 200 and forwards the body on success;
 * otherwise it logs the request through Util.invalidRequset and then calls onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateThirdPartyDesginee {
    private OnUpdateThirdPartyDesginee onUpdateThirdPartyDesginee;

    public UpdateThirdPartyDesginee() {

    }

    /**
     * Null is ignored, so once a listener is registered this method can only replace it, never
     * remove it.
     */
    public void setOnResultListener(OnUpdateThirdPartyDesginee onUpdateThirdPartyDesginee) {
        if (onUpdateThirdPartyDesginee != null) {
            this.onUpdateThirdPartyDesginee = onUpdateThirdPartyDesginee;
        }
    }

    public interface OnUpdateThirdPartyDesginee {
        void onResultSuccess(ThirdPartyModel model);

        void onResultFail(int responseCode, String message);
    }

    public void updateThirdPartyDesginee(final Context mContext, Form2290 sendEmailModel) {
        HeaderUtils util = new HeaderUtils();
        // The URL string and POST method are given to HeaderUtils.getHeaders, and the resulting
        // value travels with the Form2290 as the call's first argument.
        Call<ThirdPartyModel> call = Singleton.getInstance(mContext).
                UpdateThirdPartyDesginee(util.getHeaders(mContext, "https://api.service.example/client/android/5.2.1/Form2290/UpdateThirdPartyDesginee", ApplicationConfig.POST_METHOD), sendEmailModel);
        call.enqueue(new Callback<ThirdPartyModel>() {
            @Override
            public void onResponse(Call<ThirdPartyModel> call, Response<ThirdPartyModel> response) {
                try {
                    // The listener is null-checked when the response arrives. A result with no
                    // listener set is dropped on success and only logged on failure.
                    if (response.code() == 200) {
                        if (onUpdateThirdPartyDesginee != null) {
                            onUpdateThirdPartyDesginee.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateThirdPartyDesginee != null) {
                            onUpdateThirdPartyDesginee.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions raised while handling the response, including inside the
                    // listener, go to SendException.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<ThirdPartyModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateThirdPartyDesginee != null) {
                    onUpdateThirdPartyDesginee.onResultFail(0, "");
                }
            }
        });
    }
}
