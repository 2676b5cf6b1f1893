/*
 * Posts a Return to the dashboard return-details endpoint through the shared Singleton client and
 * relays the parsed BusinessMobForm2290 to one registered listener. Callers register with
 * setOnResultListener, then call getReturnDetailsForDashboard. The listener field is read only
 * when the reply arrives, so a listener set after the call but before the response is still
 * notified. A 200 reply goes to onResultSuccess, any other HTTP code to onResultFail with that
 * code, and a transport failure to onResultFail with code 0 and an empty message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvonix.ExpressTruckTax.core.BusinessMobForm2290;
import com.pelvonix.ExpressTruckTax.core.Return;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetReturnDetailsForDashboard {

    /**
     * Single listener slot. It stays null until a non-null listener is set, and every callback
     * below checks it before use.
     */
    private OnGetReturnDetailsForDashboard onGetReturnDetailsForDashboard;

    public void setOnResultListener(OnGetReturnDetailsForDashboard onGetReturnDetailsForDashboard) {
        // A null argument is ignored, so passing null cannot clear a listener once one is set. A
        // new non-null listener replaces the old one.
        if (onGetReturnDetailsForDashboard != null) {
            this.onGetReturnDetailsForDashboard = onGetReturnDetailsForDashboard;
        }
    }

    /**
     * For each request, at most one of these two methods fires, and only if a listener is
     * registered when Retrofit delivers the result.
     */
    public interface OnGetReturnDetailsForDashboard {
        void onResultSuccess(BusinessMobForm2290 businessMobForm2290);

        void onResultFail(int statuscode, String message);
    }

    public void getReturnDetailsForDashboard(final Context mContext, Return aReturn) {
        HeaderUtils utils = new HeaderUtils();
        // Headers are computed on every call from this endpoint's URL and the POST method, so each
        // request gets its own map.
        Map<String, String> header = utils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/Home/GetReturnDetailsForDashboard", ApplicationConfig.POST_METHOD);
        // enqueue returns at once. The outcome arrives later in onResponse or onFailure, not as a
        // return value of this method.
        Singleton.getInstance(mContext).GetReturnDetailsForDashboard(header, aReturn).enqueue(new Callback<BusinessMobForm2290>() {
            @Override
            public void onResponse(@NonNull Call<BusinessMobForm2290> call, @NonNull final Response<BusinessMobForm2290> response) {

                try {
                    // Only exactly 200 counts as success. Other 2xx codes such as 201 or 204 take
                    // the failure branch with their own code.
                    if (response.code() == 200) {

                        if (onGetReturnDetailsForDashboard != null) {
                            // The body is passed on as Retrofit parsed it. It can be null if the
                            // reply carried no body.
                            onGetReturnDetailsForDashboard.onResultSuccess(response.body());
                        }

                    } else {
                        Util util = new Util();
                        // The request description and the HTTP reason phrase go to invalidRequset
                        // before the listener hears of the failure.
                        util.invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetReturnDetailsForDashboard != null) {
                            onGetReturnDetailsForDashboard.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // An exception thrown in this block, including one from the listener's own
                    // callback, is caught here and handed to SendException, so it does not reach
                    // Retrofit.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(@NonNull Call<BusinessMobForm2290> call, @NonNull Throwable t) {
                Util util = new Util();
                // This path has no HTTP code. The throwable's message goes only to invalidRequset,
                // and the listener gets code 0 with an empty string, which separates this case
                // from any real HTTP status.
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetReturnDetailsForDashboard != null) {
                    onGetReturnDetailsForDashboard.onResultFail(0, "");
                }
            }
        });

    }


}
