/*
 * Sends a ChangePasswordModel to the server's change-password call and reports the model it
 * returns to a single listener. The flow is register, then call. setOnResultListener stores an
 * OnChangePassword, and changePassword queues the request through Retrofit. Status 200 delivers
 * the body. Any other status delivers the code and status message, after the request has been
 * logged through Util.invalidRequset.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.ChangePasswordModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword {
    /**
     * Null until a listener is set. Until then, responses are logged but no one is told.
     */
    private OnChangePassword onChangePassword;

    /**
     * A null listener is skipped, so an earlier listener stays in place.
     */
    public void setOnResultListener(OnChangePassword onChangePassword) {
        if (onChangePassword != null)
            this.onChangePassword = onChangePassword;
    }

    public void changePassword(final Context mContext, ChangePasswordModel changePasswordModel) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The headers are built for this POST endpoint before the call object is created. The
        // model is sent as the body.
        Call<ChangePasswordModel> call = Singleton.getInstance(mContext)
                .ChangePassword(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/User/ChangePassword", ApplicationConfig.POST_METHOD), changePasswordModel);

        call.enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> response) {
                try {
                    // A status of exactly 200 is required, and any other value, for example 400,
                    // goes to the failure branch.
                    if (response.code() == 200) {

                        if (onChangePassword != null)
                            onChangePassword.onResultSuccess(response.body());
                    } else {
                        new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onChangePassword != null)
                            onChangePassword.onResultFail(response.code(), response.message());
                    }
                } catch (Exception ex) {
                    // An exception thrown inside the handling, including one from the listener, is
                    // passed to SendException instead of being rethrown.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable t) {
                // On a transport failure the throwable's message goes only to the log. The
                // listener receives code 0 and an empty string.
                new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onChangePassword != null)
                    onChangePassword.onResultFail(0, "");
            }
        });
    }

    public interface OnChangePassword {
        void onResultSuccess(ChangePasswordModel changePasswordModel);

        void onResultFail(int errorcode, String errorMessage);
    }
}
