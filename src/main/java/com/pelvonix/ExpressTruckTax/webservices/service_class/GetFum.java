/*
 * Posts a Form2290 to the GetFUM endpoint through the service from Singleton and passes the
 * outcome to one registered OnGetFum listener. Register with setOnResultListener before calling
 * getFum, because the callbacks read the listener field only when the response arrives. An HTTP
 * 200 hands the parsed body to onResultSuccess. Any other status is logged through
 * Util.invalidRequset and then passed to onResultFail with the status code and message. A
 * transport failure reports code 0 with an empty message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.FUMModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFum {

    /**
     * Read by the asynchronous callbacks; while it is null, results are dropped without notice.
     */
    private OnGetFum onGetFum;

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setOnResultListener(OnGetFum onGetFum){

        if (onGetFum != null) this.onGetFum = onGetFum;

    }

    public interface OnGetFum {
        void onResultSuccess(FUMModel FUMModel);
        void onResultFail(int errorCode, String message);
    }

    public void getFum(final Context mContext, Form2290 form2290) {
        HeaderUtils headerUtils = new HeaderUtils();

        // Headers are computed from the same endpoint URL and method the request targets; enqueue
        // returns at once, so getFum finishes before any callback runs.
        Singleton.getInstance(mContext).GetFUM(headerUtils.getHeaders(
                mContext,
                "https://api.service.example/partner/android/5.2.1/Form2290/GetFUM",
                ApplicationConfig.POST_METHOD),form2290).enqueue(new Callback<FUMModel>() {
            @Override
            public void onResponse(Call<FUMModel> call, Response<FUMModel> response) {
                try {
                    // Only exactly 200 counts as success; for example, a 204 or a 500 takes the
                    // else branch and reports that code.
                    if (response.code() == 200) {
                        if (onGetFum != null)
                            onGetFum.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext,call.request().toString(),response.message());

                        if (onGetFum != null)
                            onGetFum.onResultFail(response.code(), response.message());
                    }
                } catch (Exception e) {
                    // Any exception here, including one thrown inside the listener, goes to
                    // SendException and no further listener call is made.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<FUMModel> call, Throwable t) {
                // There is no HTTP status on this path, so the listener gets 0 and an empty
                // message, which sets it apart from server errors that carry their real code.
                new Util().invalidRequset(mContext,call.request().toString(),t.getMessage());
                if (onGetFum != null)
                    onGetFum.onResultFail(0, "");
            }
        });
    }
}
