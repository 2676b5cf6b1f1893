/*
 * Posts a TaxReturn to the Form8453ExSendEmail endpoint and passes the returned
 * SignatureFormModel, or a failure code, to an OnForm8453ExSendEmail listener. The caller sets the
 * listener first with setOnResultListener and then calls form8453ExSendEmail, which gets headers
 * from HeaderUtils and enqueues the request on the Singleton service. The callback reads the
 * listener field when the reply arrives. HTTP 200 is the only success case; every other status and
 * every transport failure lead to onResultFail.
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

public class Form8453ExSendEmail {

    /**
     * Stays null until a non-null listener is set; while it is null, results are dropped without
     * notice.
     */
    private OnForm8453ExSendEmail onForm8453ExSendEmail;

    /**
     * onResultSuccess receives the converted body of a 200 response.
     */
    public interface OnForm8453ExSendEmail {
        void onResultSuccess(SignatureFormModel signatureFormModel);

        // use this method when services execution gone wrong
        void onResultFail(int statusCode, String responseMessage);
    }

    /**
     * Passing null keeps whatever listener was already set.
     */
    public void setOnResultListener(OnForm8453ExSendEmail onForm8453ExSendEmail) {
        if (onForm8453ExSendEmail != null) {
            this.onForm8453ExSendEmail = onForm8453ExSendEmail;
        }
    }

    /**
     * No try block guards request construction, so an exception from HeaderUtils or the Singleton
     * service reaches the caller; otherwise this returns before any response exists.
     */
    public void form8453ExSendEmail(final Context mContext, TaxReturn taxReturn) {

        HeaderUtils headerUtils = new HeaderUtils();
        Call<SignatureFormModel> Call1 = Singleton.getInstance(mContext).Form8453ExSendEmail(headerUtils.getHeaders(
                mContext,
                "https://api.filing-service.example/partner/android/5.2.1/Form2290/Form8453ExSendEmail",
                ApplicationConfig.POST_METHOD),
                taxReturn);

        Call1.enqueue(new Callback<SignatureFormModel>() {
            @Override
            public void onResponse(Call<SignatureFormModel> call, retrofit2.Response<SignatureFormModel> response) {
                try {
                    // Any status other than 200, for example 201, goes to onResultFail with that
                    // code and the reason phrase.
                    if (response.code() == 200) {
                        if (onForm8453ExSendEmail != null) {
                            onForm8453ExSendEmail.onResultSuccess(response.body());
                        }
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onForm8453ExSendEmail != null) {
                            onForm8453ExSendEmail.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions here, including ones thrown from the listener, are handed to
                    // SendException and no other listener call follows.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<SignatureFormModel> call, Throwable t) {
                // The listener sees code 0 and an empty message; the Throwable's text reaches only
                // invalidRequset.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onForm8453ExSendEmail != null) {
                    onForm8453ExSendEmail.onResultFail(0, "");
                }
            }
        });

    }
}
