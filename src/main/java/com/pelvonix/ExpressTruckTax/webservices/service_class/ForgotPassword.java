/*
 * Sends a reset-password request for one email address to the SendResetPasswordEmail endpoint and
 * reports the outcome to a registered OnForgotPassword listener. The caller sets the listener with
 * setOnResultListener and then calls forgotPassword. That method builds a UserLogin body, gets
 * headers from HeaderUtils for the endpoint URL and POST, and enqueues the call on the Singleton
 * service. The outcome arrives later in the Retrofit callback, which reads the listener field at
 * that moment. Only HTTP 200 counts as success; any other status, or a transport failure, ends in
 * onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.google.firebase.crash.FirebaseCrash;
import com.pelvonix.ExpressTruckTax.core.SendResetPasswordEmailModel;
import com.pelvonix.ExpressTruckTax.core.UserLogin;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class ForgotPassword {

    /**
     * Read when the response arrives, not when the call is made, so a listener set after
     * forgotPassword still gets that call's result; null until a non-null listener is set.
     */
    OnForgotPassword onForgotPassword;

    /**
     * At most one of these two methods runs for each request.
     */
    public interface OnForgotPassword {
        void onResultSuccess(SendResetPasswordEmailModel sendResetPasswordEmailModel);
        // use this method when services execution gone wrong
        void onResultFail(int statusCode, String responseMessage);
    }

    /**
     * A null argument is ignored, so the listener cannot be cleared this way; a non-null one
     * replaces any earlier listener.
     */
    public void setOnResultListener(OnForgotPassword onForgotPassword)
    {
        if (onForgotPassword != null)
            this.onForgotPassword = onForgotPassword;
    }

    /**
     * Returns at once and delivers the result through the listener; if building the request
     * throws, the exception is printed and no listener method is ever called.
     */
    public void forgotPassword(final Context mContext, String emailAddress) {

        try {
            // The body gets the given address through setEA and the value of
            // Util.getDeviceTypeEnum for this context through setDN.
            final UserLogin userLoginModel = new UserLogin();
            userLoginModel.setEA(emailAddress);
            userLoginModel.setDN(Util.getDeviceTypeEnum(mContext));

            HeaderUtils headerUtils = new HeaderUtils();
            Call<SendResetPasswordEmailModel> Call1 = Singleton.getInstance(mContext).ForgotPassword(headerUtils.getHeaders(
                    mContext,
                    "https://api.filing-service.example/partner/android/5.2.1/User/SendResetPasswordEmail",
                    ApplicationConfig.POST_METHOD),
                    userLoginModel);

            Call1.enqueue(new Callback<SendResetPasswordEmailModel>() {
                @Override
                public void onResponse(Call<SendResetPasswordEmailModel> call, retrofit2.Response<SendResetPasswordEmailModel> response) {
                    try {
                        // Only 200 is success; a 204, for example, takes the else branch and ends
                        // in onResultFail(204, reason phrase).
                        if (response.code() == 200) {
                            if (onForgotPassword != null)
                                onForgotPassword.onResultSuccess(response.body());
                        } else {
                            // The request text and the HTTP reason phrase go to
                            // Util.invalidRequset before the listener hears of the failure.
                            new Util().invalidRequset(mContext, call.request().toString(), response.message());
                            if (onForgotPassword != null)
                                onForgotPassword.onResultFail(response.code(), response.message());
                        }
                    } catch (Exception ex) {
                        // Any exception in this handler, including one thrown by the listener's
                        // own callback, is reported to FirebaseCrash and no further listener call
                        // follows.
                        FirebaseCrash.report(ex);
                    }
                }

                @Override
                public void onFailure(Call<SendResetPasswordEmailModel> call, Throwable t) {
                    // A transport failure reaches the listener as status 0 with an empty message,
                    // which keeps it apart from real HTTP codes; the Throwable's text goes only to
                    // invalidRequset.
                    new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                    if (onForgotPassword != null)
                        onForgotPassword.onResultFail(0, "");
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
