/*
 * Posts a Form2290 to the Form2290 summary endpoint and relays the ThirdPartyModel reply to the
 * registered listener. It uses the same request and reply types as GetThirdPartyDesginee but
 * targets a different endpoint. HTTP 200 means success. Other statuses forward their code and
 * reason phrase to onResultFail, and a transport failure forwards 0 with an empty string. The
 * listener is read only when Retrofit calls back, so it must be set by then.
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

public class GetSummaryFor2290 {

    /**
     * Null until a listener is registered. Callbacks skip notification while it is null.
     */
    private OnGetSummaryFor2290 onGetSummaryFor2290;

    public void setOnResultListener(OnGetSummaryFor2290 onGetSummaryFor2290) {
        // A null listener is ignored rather than clearing the slot.
        if (onGetSummaryFor2290 != null) {
            this.onGetSummaryFor2290 = onGetSummaryFor2290;
        }
    }

    public interface OnGetSummaryFor2290 {
        void onResultSuccess(ThirdPartyModel thirdPartyModel);

        void onResultFail(int statuscode, String message);
    }

    public void getSummaryFor2290(final Context mContext, Form2290 request){
        HeaderUtils utils=new HeaderUtils();
        // Headers are derived per request from this endpoint's URL and POST.
        Map<String, String> header=utils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/Form2290/GetSummaryFor2290",ApplicationConfig.POST_METHOD);
        Singleton.getInstance(mContext).GetSummaryFor2290(header,request).enqueue(new Callback<ThirdPartyModel>() {
            @Override
            public void onResponse(@NonNull Call<ThirdPartyModel> call, @NonNull final Response<ThirdPartyModel> response) {

                try {
                    // Exactly 200 is required. Any other code, even another 2xx, goes to
                    // onResultFail with that code.
                    if (response.code() == 200) {
                        if (onGetSummaryFor2290 != null) {
                            // The parsed body is forwarded as is and may be null when the reply
                            // has no content.
                            onGetSummaryFor2290.onResultSuccess(response.body());
                        }

                    } else {
                        Util util = new Util();
                        // The request text and reason phrase are passed to invalidRequset before
                        // the listener is told.
                        util.invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetSummaryFor2290 != null) {
                            onGetSummaryFor2290.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions raised here, including ones thrown inside the listener, are
                    // caught and given to SendException, and the listener gets no other call.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(@NonNull Call<ThirdPartyModel> call, @NonNull Throwable t) {
                Util util = new Util();
                // The failure text goes to invalidRequset only. The listener receives code 0 and
                // an empty string.
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetSummaryFor2290 != null) {
                    onGetSummaryFor2290.onResultFail(0, "");
                }
            }
        });
    }
}
