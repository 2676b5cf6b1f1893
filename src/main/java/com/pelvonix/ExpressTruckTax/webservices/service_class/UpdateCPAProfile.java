/*
 * Updates the tax preparer profile and hands the reply to one listener. The call is kept in a
 * local variable and then enqueued. Its failure reports differ from the neighbouring classes: an
 * HTTP error gives code 0 and a null message, while a transport error gives code 0 and the
 * throwable's message. There is no try/catch, so an exception thrown in a callback is not caught
 * here.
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
import retrofit2.Response;

public class UpdateCPAProfile {

    /**
     * The single listener, read inside both callbacks.
     */
    private OnUpdateCPAProfile onUpdateCPAProfile;

    /**
     * A null listener is ignored rather than stored.
     */
    public void setOnResultListener(OnUpdateCPAProfile onUpdateCPAProfile) {
        if (onUpdateCPAProfile != null) {
            this.onUpdateCPAProfile = onUpdateCPAProfile;
        }
    }

    public void updateCPAProfile(final Context mContext, TaxPreparer taxPreparer) {
        HeaderUtils headerUtils = new HeaderUtils();
        Call<BusinessDetail> call = Singleton.getInstance(mContext).UpdateCPAProfile(headerUtils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/TaxPreparer/UpdateCPAProfile", ApplicationConfig.POST_METHOD), taxPreparer);
        call.enqueue(new Callback<BusinessDetail>() {
            @Override
            public void onResponse(Call<BusinessDetail> call, Response<BusinessDetail> response) {
                // Only 200 succeeds, and the body is passed without inspection.
                if (response.code() == 200) {
                    if (onUpdateCPAProfile != null)
                        onUpdateCPAProfile.onResultSuccess(response.body());
                } else {
                    // The failed request is logged before the listener is told.
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    // The real HTTP code and message are not passed on; listeners always receive 0
                    // and null here.
                    if (onUpdateCPAProfile != null)
                        onUpdateCPAProfile.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<BusinessDetail> call, Throwable t) {
                // Logged with the throwable's message, which is also forwarded to the listener.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateCPAProfile != null)
                    onUpdateCPAProfile.onResultFail(0, t.getMessage());
            }
        });
    }

    public interface OnUpdateCPAProfile {
        void onResultSuccess(BusinessDetail getCPAProfileModel);

        void onResultFail(int responseCode, String message);
    }

}
