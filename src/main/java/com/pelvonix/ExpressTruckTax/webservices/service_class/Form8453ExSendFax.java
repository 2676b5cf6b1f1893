/*
 * Posts a TaxReturn to the Form8453ExSendFax endpoint and reports the returned SignatureFormModel,
 * or a failure, to an OnForm8453ExSendFax listener. setOnResultListener must store the listener
 * before the reply comes back. form8453ExSendFax builds the headers with HeaderUtils, gets the
 * call from the Singleton service and enqueues it, so it returns before the result is known. Only
 * HTTP 200 reaches onResultSuccess. Other statuses report their code, and transport failures
 * report 0.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class Form8453ExSendFax {

    /**
     * Read inside the callback, so the listener in place when the reply arrives is the one
     * notified.
     */
    private OnForm8453ExSendFax onForm8453ExSendFax;

    public interface OnForm8453ExSendFax {
        void onResultSuccess(SignatureFormModel signatureFormModel);

        // use this method when services execution gone wrong
        void onResultFail(int statusCode, String responseMessage);
    }

    /**
     * A null argument leaves the stored listener unchanged.
     */
    public void setOnResultListener(OnForm8453ExSendFax onForm8453ExSendFax) {
        if (onForm8453ExSendFax != null) {
            this.onForm8453ExSendFax = onForm8453ExSendFax;
        }
    }

    /**
     * Any exception from building headers or the call is not caught here and propagates to the
     * caller.
     */
    public void form8453ExSendFax(final Context mContext, TaxReturn taxReturn) {

        HeaderUtils headerUtils = new HeaderUtils();
        Call<SignatureFormModel> Call1 = Singleton.getInstance(mContext).form8453ExSendFax(headerUtils.getHeaders(
                mContext,
                "https://api.filing-service.example/partner/android/5.2.1/Form2290/Form8453ExSendFax",
                ApplicationConfig.POST_METHOD),
                taxReturn);

        Call1.enqueue(new Callback<SignatureFormModel>() {
            @Override
            public void onResponse(Call<SignatureFormModel> call, retrofit2.Response<SignatureFormModel> response) {
                try {
                    // A 200 hands the body to the listener as is; for example a 500 instead
                    // reaches onResultFail(500, reason phrase) after invalidRequset.
                    if (response.code() == 200) {
                        if (onForm8453ExSendFax != null) {
                            onForm8453ExSendFax.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onForm8453ExSendFax != null) {
                            onForm8453ExSendFax.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // Catches exceptions from this handler and the listener alike and hands them
                    // to SendException; the listener gets no failure call in that case.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<SignatureFormModel> call, Throwable t) {

                // The failure reaches the listener as code 0 with an empty message, so the
                // Throwable's text is only seen by invalidRequset.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onForm8453ExSendFax != null) {
                    onForm8453ExSendFax.onResultFail(0, "");
                }
            }
        });

    }
}
