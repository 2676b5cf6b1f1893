/*
 * Sends a MobTaxUser to the user registration endpoint and returns the resulting SigninModel to
 * one listener. The caller sets an OnRegisterMobUser and then calls registerMobUser. That method
 * builds POST headers through HeaderUtils and queues the request on the Singleton instance. In the
 * callback, a 200 response goes to onResultSuccess, while other statuses and failed calls go to
 * onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.google.firebase.crash.FirebaseCrash;
import com.pelvonix.ExpressTruckTax.core.MobTaxUser;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterMobUser {
    /**
     * Package-private and read only when a callback fires; if it is null, results are dropped
     * after the error reporting.
     */
    OnRegisterMobUser onRegisterMobUser;

    /**
     * A null listener is ignored rather than clearing the stored one.
     */
    public void setOnResultListener(OnRegisterMobUser onRegisterMobUser){
        if (onRegisterMobUser!=null) {
            this.onRegisterMobUser = onRegisterMobUser;
        }
    }

    public interface OnRegisterMobUser {

        public void onResultSuccess(SigninModel responce);

        public void onResultFail(int code, String responce);

    }
    public void registerMobUser(final Context mContext, final MobTaxUser mDataManger) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Asynchronous: this method returns before the server answers, and the result arrives only
        // through the listener.
        Singleton.getInstance(mContext).RegisterMobUser(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/User/RegisterMobUser",
                ApplicationConfig.POST_METHOD), mDataManger).enqueue(new retrofit2.Callback<SigninModel>() {
            @Override
            public void onResponse(Call<SigninModel> call, Response<SigninModel> response) {
                try {
                    SigninModel responsedata=new SigninModel();
                    // Only 200 exactly is success; the registration result is forwarded without a
                    // null check on the body.
                    if (response.code() == 200)
                    {
                        responsedata=response.body();
                        if (onRegisterMobUser != null) onRegisterMobUser.onResultSuccess(responsedata);

                    }
                    else
                    {
                        // For any other status, invalidRequset receives the request's string form
                        // and the status text, and the listener then receives the same code and
                        // text.
                        String toastmessage=response.message();
                        Util lUtil = new Util();
                        lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                        if (onRegisterMobUser != null) onRegisterMobUser.onResultFail(response.code(), response.message());
                    }

                }catch (Exception ex){
                    // Exceptions in either branch, listener calls included, are sent to
                    // FirebaseCrash, and no failure callback follows.
                    FirebaseCrash.report(ex);
                }

            }

            @Override
            public void onFailure(Call<SigninModel> call, Throwable t) {
                String toastmessage=t.getMessage();
                Util lUtil = new Util();
                lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                // A call that fails with no HTTP response is reported as code 0 and an empty
                // message.
                if (onRegisterMobUser != null) onRegisterMobUser.onResultFail(0,"");
            }
        });
    }
}
