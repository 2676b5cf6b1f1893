/*
 * Sends an IRSPayment to the GetIRSPayment endpoint and passes the IRSModel reply to a single
 * OnGetIRSPayment listener. The request is enqueued, so the result only reaches the listener set
 * earlier through setOnResultListener. A 200 goes to onResultSuccess with the body. A non-200
 * status is first logged with the request text and server message, then passed to onResultFail. A
 * network or conversion failure ends in onResultFail(0, "").
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.IRSModel;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetIRSPayment {

    /**
     * Null until a non-null listener is registered; the callbacks check it before every use.
     */
    private OnGetIRSPayment onGetIRSPayment;

    /**
     * Passing null leaves the previous listener in place, not cleared.
     */
    public void setOnResultListener(OnGetIRSPayment onGetIRSPayment){

        if (onGetIRSPayment != null) this.onGetIRSPayment = onGetIRSPayment;

    }

    public interface OnGetIRSPayment {
        void onResultSuccess(IRSModel irsmodel);
        void onResultFail(int errorCode, String message);
    }

    public void getIRSPayment(final Context mContext, IRSPayment irsPayment) {
        HeaderUtils headerUtils = new HeaderUtils();

        // The URL and POST method given to getHeaders describe this call, so a change to the
        // endpoint should change both together.
        Singleton.getInstance(mContext).GetIRSPayment(headerUtils.getHeaders(
                mContext,
                "https://api.service.example/partner/android/5.2.1/Form2290/GetIRSPayment",
                ApplicationConfig.POST_METHOD), irsPayment).enqueue(new Callback<IRSModel>() {
            @Override
            public void onResponse(Call<IRSModel> call, Response<IRSModel> response) {
                try {
                    // A 200 passes response.body() to the listener unchecked, so the listener must
                    // accept whatever Retrofit parsed, including null.
                    if (response.code() == 200) {
                        if (onGetIRSPayment != null)
                            onGetIRSPayment.onResultSuccess(response.body());
                    } else {
                        // The failing request's text and the server message are logged before the
                        // listener hears of the failure.
                        new Util().invalidRequset(mContext,call.request().toString(),response.message());
                        if (onGetIRSPayment != null)
                            onGetIRSPayment.onResultFail(response.code(), response.message());
                    }
                } catch (Exception e) {
                    // Exceptions raised while notifying the listener are sent to SendException and
                    // are not passed to onResultFail.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<IRSModel> call, Throwable t) {
                // Uses the throwable's message for logging but gives the listener code 0 and an
                // empty string.
                new Util().invalidRequset(mContext,call.request().toString(),t.getMessage());
                if (onGetIRSPayment != null)
                    onGetIRSPayment.onResultFail(0, "");
            }
        });
    }
}
