/*
 * Posts a Form2290 to the third-party designee endpoint and delivers the ThirdPartyModel reply to
 * a single listener. Callers register the listener first, then call getThirdPartyDesginee. The
 * listener is looked up only when Retrofit calls back. A 200 reply goes to onResultSuccess, other
 * statuses go to onResultFail with their code and reason phrase, and a transport failure gives
 * onResultFail(0, ""). Exceptions inside the response handling are caught and handed to
 * SendException.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetThirdPartyDesginee {

    /**
     * Null until a non-null listener is registered.
     */
    private OnGetThirdPartyDesginee onGetThirdPartyDesginee;

    public void setOnResultListener(OnGetThirdPartyDesginee onGetThirdPartyDesginee) {
        // Null is ignored, so a set listener cannot be removed by passing null.
        if (onGetThirdPartyDesginee != null) {
            this.onGetThirdPartyDesginee = onGetThirdPartyDesginee;
        }
    }

    public interface OnGetThirdPartyDesginee {
        void onResultSuccess(ThirdPartyModel thirdPartyModel);

        void onResultFail(int statuscode, String message);
    }

    public void getThirdPartyDesginee(final Context mContext, Form2290 form2290){
        HeaderUtils utils=new HeaderUtils();
        // Headers are built per request from this endpoint's URL and POST.
        Map<String, String> header=utils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/Form2290/GetThirdPartyDesginee",ApplicationConfig.POST_METHOD);
        Singleton.getInstance(mContext).GetThirdPartyDesginee(header,form2290).enqueue(new Callback<ThirdPartyModel>() {
            @Override
            public void onResponse(@NonNull Call<ThirdPartyModel> call, @NonNull final Response<ThirdPartyModel> response) {

                try {
                // For example, a 500 reply with reason "Internal Server Error" leads to
                // onResultFail(500, "Internal Server Error").
                if (response.code() == 200) {
                    if (onGetThirdPartyDesginee != null) {
                        // Forwards the parsed body, which may be null when the reply has no
                        // content.
                        onGetThirdPartyDesginee.onResultSuccess(response.body());
                    }

                } else {
                    Util util = new Util();
                    // The request description and reason phrase are passed to invalidRequset
                    // before the listener is notified.
                    util.invalidRequset(mContext, call.request().toString(), response.message());
                    if (onGetThirdPartyDesginee != null) {
                        onGetThirdPartyDesginee.onResultFail(response.code(), response.message());
                    }
                }
                } catch (Exception e) {
                    // Catches exceptions from this block, including those thrown by the listener,
                    // so none reach Retrofit's callback thread.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(@NonNull Call<ThirdPartyModel> call, @NonNull Throwable t) {
                Util util = new Util();
                // The throwable's message is logged only. The listener is given 0 and an empty
                // string.
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetThirdPartyDesginee != null) {
                    onGetThirdPartyDesginee.onResultFail(0, "");
                }
            }
        });
    }

}
