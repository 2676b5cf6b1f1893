/*
 * Issues a GET that carries only headers and no parameters, and passes the HowYouFindUsModel
 * result to a listener. A 200 status goes to onResultSuccess. Any other status goes to
 * onResultFail with the code and reason message, and a transport failure gives 0 and "". No
 * request is logged through Util on any failure path. Exceptions thrown while handling a response
 * are reported straight to FirebaseCrash.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.google.firebase.crash.FirebaseCrash;
import com.pelvonix.ExpressTruckTax.core.HowYouFindUsModel;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetRegisterMobUser {
    /**
     * Package-private rather than private, so classes in this package can assign it directly and
     * bypass the null check in setOnResultListener.
     */
    GetRegisterMobUser.OnGetRegisterMobUser onGetRegisterMobUser;

    public void setOnResultListener(GetRegisterMobUser.OnGetRegisterMobUser onGetRegisterMobUser) {
        if (onGetRegisterMobUser!=null){
            this.onGetRegisterMobUser = onGetRegisterMobUser;
        }
    }

    public void getRegisterMobUser(final Context mContext) {
        HeaderUtils headerUtils = new HeaderUtils();
        String service_url = "https://api.filing-service.example/partner/android/5.2.1/User/GetRegisterMobUser";
        Map<String, String> headerMap = headerUtils.getHeaders(mContext, service_url, ApplicationConfig.GET_METHOD);
        // The only argument is the header map, so nothing caller-specific travels with the request
        // apart from what getHeaders put there.
        Call<HowYouFindUsModel> call = Singleton.getInstance(mContext).getRegisterMobUser(headerMap);
        call.enqueue(new Callback<HowYouFindUsModel>() {
            @Override
            public void onResponse(Call<HowYouFindUsModel> call, Response<HowYouFindUsModel> response) {
                try {
                    if (response.code() == 200) {
                        if (onGetRegisterMobUser!=null){
                            onGetRegisterMobUser.onResultSuccess(response.body());
                        }
                    } else {
                        if (onGetRegisterMobUser!=null){
                            onGetRegisterMobUser.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                   // The exception is reported and swallowed. If it was thrown before a listener
                   // method ran, the caller never hears about this request.
                   FirebaseCrash.report(e);
                }
            }

            @Override
            public void onFailure(Call<HowYouFindUsModel> call, Throwable t) {
                // t is ignored entirely. The listener gets 0 and "", and the cause is not recorded
                // anywhere in this class.
                if (onGetRegisterMobUser!=null){
                    onGetRegisterMobUser.onResultFail(0,"");
                }
            }
        });
    }

    public interface OnGetRegisterMobUser {
        void onResultSuccess(HowYouFindUsModel getReferralCode);

        void onResultFail(int statusCode, String error);
    }
}
