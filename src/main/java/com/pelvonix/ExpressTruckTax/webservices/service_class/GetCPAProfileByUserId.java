/*
 * Posts a TaxPreparer to the GetCPAProfileByUserId endpoint and hands the reply, typed as
 * BusinessDetail, to an OnGetCPAProfileByUserId listener. The caller sets the listener and then
 * calls getCPAProfileByUserId, which gets POST headers from HeaderUtils and enqueues the call on
 * the Singleton service. Unlike a handler that reports the HTTP status, a failed reply always
 * reaches the listener with code 0. An HTTP error passes a null message, while a transport failure
 * passes the Throwable's message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class GetCPAProfileByUserId {

    /**
     * Null until a non-null listener is set; callbacks skip it while null.
     */
    private OnGetCPAProfileByUserId onGetCPAProfileByUserId;

    public interface OnGetCPAProfileByUserId {
        void onResultSuccess(BusinessDetail businessDetail);

        void onResultFail(int statusCode, String responseMessage);
    }

    /**
     * Passing null leaves the current listener in place.
     */
    public void setOnResultListener(OnGetCPAProfileByUserId onGetCPAProfileByUserId) {
        if (onGetCPAProfileByUserId != null) {
            this.onGetCPAProfileByUserId = onGetCPAProfileByUserId;
        }
    }

    /**
     * Returns before the reply arrives; exceptions while building the call are not caught here.
     */
    public void getCPAProfileByUserId(final Context mContext, TaxPreparer taxPreparer) {

        HeaderUtils headerUtils = new HeaderUtils();

        Call<BusinessDetail> Call1 = Singleton.getInstance(mContext).GetCPAProfileByUserId(
                headerUtils.getHeaders(mContext,
                        "https://api.filing-service.example/partner/android/5.2.1/TaxPreparer/GetCPAProfileByUserId",
                        ApplicationConfig.POST_METHOD),
                taxPreparer);

        Call1.enqueue(new Callback<BusinessDetail>() {
            @Override
            public void onResponse(Call<BusinessDetail> call, retrofit2.Response<BusinessDetail> response) {
                // No try block surrounds this handler, so an exception from invalidRequset or from
                // the listener leaves onResponse uncaught.
                if (response.code() == 200) {
                    if (onGetCPAProfileByUserId != null)
                        onGetCPAProfileByUserId.onResultSuccess(response.body());
                } else {
                    // The listener is told onResultFail(0, null), so a 500 and a 404 look the same
                    // to it; only invalidRequset sees the reason phrase.
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    if (onGetCPAProfileByUserId != null)
                        onGetCPAProfileByUserId.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<BusinessDetail> call, Throwable t) {
                // Here the listener gets code 0 with the Throwable's message, which may be null,
                // instead of an empty string.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onGetCPAProfileByUserId != null)
                    onGetCPAProfileByUserId.onResultFail(0, t.getMessage());
            }
        });


    }

}
