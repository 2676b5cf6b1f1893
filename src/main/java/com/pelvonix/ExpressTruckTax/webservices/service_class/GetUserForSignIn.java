/*
 * Sends a sign-in lookup to the server and passes the result to one registered listener. A caller
 * registers an OnGetUserForSignIn through setOnResultListener and then calls getUserForSignIn.
 * That method builds POST headers with HeaderUtils and queues the request through the Singleton
 * instance. When the Retrofit callback fires, a 200 response goes to onResultSuccess and any other
 * outcome goes to onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.google.firebase.crash.FirebaseCrash;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Response;

public class GetUserForSignIn {

    OnGetUserForSignIn onGetUserForSignIn;

    /**
     * A null argument is ignored, so an existing listener can be replaced but never cleared.
     */
    public void setOnResultListener(OnGetUserForSignIn onGetUserForSignIn){
        if (onGetUserForSignIn!=null) {
            this.onGetUserForSignIn = onGetUserForSignIn;
        }
    }

    public interface OnGetUserForSignIn {

        public void onResultSuccess(SigninModel responce);

        public void onResultFail(int code, String responce);

    }

    public void getUserForSignIn(final Context mContext, final Object mDataManger) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The request is queued rather than run inline, so this method returns before any listener
        // method runs, and the listener field is read only when the callback fires.
        Singleton.getInstance(mContext).GetUserForSignIn(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/User/GetUserForSignIn",
                ApplicationConfig.POST_METHOD), mDataManger).enqueue(new retrofit2.Callback<SigninModel>() {
            @Override
            public void onResponse(Call<SigninModel> call, Response<SigninModel> response) {
                try {
                    SigninModel responsedata=new SigninModel();
                    // Only a status of exactly 200 counts as success; for example, a 201 or 204
                    // takes the failure branch. The body is passed on as received, with no null
                    // check.
                    if (response.code() == 200) {
                        responsedata=response.body();
                        if (onGetUserForSignIn != null) onGetUserForSignIn.onResultSuccess(responsedata);
                    } else {
                        String toastmessage=response.message();
                        Util lUtil = new Util();
                        lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                        if (onGetUserForSignIn != null) onGetUserForSignIn.onResultFail(response.code(), response.message());
                    }

                }catch (Exception ex){
                    // An exception thrown in either branch, including one from a listener method,
                    // is reported to FirebaseCrash, and the listener gets no further call.
                    FirebaseCrash.report(ex);
                }

            }

            @Override
            public void onFailure(Call<SigninModel> call, Throwable t) {
                String toastmessage=t.getMessage();
                Util lUtil = new Util();
                lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                // When no HTTP response is obtained, the listener sees code 0 and an empty
                // message, and the throwable's text goes only to invalidRequset.
                if (onGetUserForSignIn != null) onGetUserForSignIn.onResultFail(0, "");
            }
        });
    }
}
