/*
 * Sends edited business details and reports the parsed reply to one listener. A 200 status passes
 * the body to onResultSuccess. Any other status is logged with the HTTP message and reported with
 * its code. A transport failure is logged and reported as code 0 with an empty message. The
 * listener must be set before the reply arrives, because it is read only inside the callbacks.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateBusiness {
    /**
     * Holds the one listener, or null if none was ever given.
     */
    private OnUpdateBusiness onUpdateBusiness;

    /**
     * Null arguments are dropped, keeping any earlier listener.
     */
    public void setOnResultListener(OnUpdateBusiness onUpdateBusiness) {
        if (onUpdateBusiness != null) {
            this.onUpdateBusiness = onUpdateBusiness;
        }
    }

    public void updateBusiness(final Context mContext, BusinessDetail request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Asynchronous; the reply type here differs from the BusinessDetail sent.
        Singleton.getInstance(mContext).UpdateBusiness(headerUtils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/Business/UpdateBusiness", ApplicationConfig.POST_METHOD), request).enqueue(new Callback<AddBusinessModel>() {
            @Override
            public void onResponse(Call<AddBusinessModel> call, Response<AddBusinessModel> response) {
                try {
                    // Success depends only on the HTTP code; the body's content is not inspected.
                    if (response.code() == 200) {
                        if (onUpdateBusiness != null)
                            onUpdateBusiness.onResultSuccess(response.body());
                    } else {
                        // Only failures are logged, and the log comes before the listener call.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateBusiness != null)
                            onUpdateBusiness.onResultFail(response.code(), response.message());

                    }
                } catch (Exception e) {
                    // Any exception, including one from the listener, is reported and swallowed.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<AddBusinessModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // Code 0 and an empty string distinguish a network-level failure from an HTTP
                // error.
                if (onUpdateBusiness != null)
                    onUpdateBusiness.onResultFail(0, "");
            }
        });
    }

    public interface OnUpdateBusiness {
        void onResultSuccess(AddBusinessModel addBusinessModel);

        void onResultFail(int responseCode, String message);
    }
}
