/*
 * Posts a BusinessDetailModel to the GetBusinessDetailById endpoint and passes the returned
 * BusinessDetailModel to an OnGetBusinessDetailById listener. The caller sets the listener with
 * setOnResultListener and then calls getBusinessDetailById. That call gets POST headers from
 * HeaderUtils and enqueues the request on the Singleton service. The callback runs later, treats
 * only HTTP 200 as success and reads the listener field at that time. Error statuses and transport
 * failures both end in onResultFail, with the HTTP code or 0.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class GetBusinessDetailById {

    /**
     * Null until a non-null listener is set; a null listener means results are silently discarded.
     */
    private OnGetBusinessDetailById onGetBusinessDetailById;

    public interface OnGetBusinessDetailById {
        void onResultSuccess(BusinessDetailModel businessDetailModel);

        // use this method when services execution gone wrong
        void onResultFail(int statusCode, String responseMessage);
    }

    /**
     * A null argument keeps the current listener.
     */
    public void setOnResultListener(OnGetBusinessDetailById onGetBusinessDetailById) {
        if (onGetBusinessDetailById != null) {
            this.onGetBusinessDetailById = onGetBusinessDetailById;
        }
    }

    /**
     * The request model is sent as the POST body; the method returns before the reply, and
     * exceptions while building the call are not caught here.
     */
    public void getBusinessDetailById(final Context mContext, BusinessDetailModel businessDetailModel) {

        HeaderUtils headerUtils = new HeaderUtils();

        Call<BusinessDetailModel> Call1 = Singleton.getInstance(mContext).GetBusinessDetailById(
                headerUtils.getHeaders(mContext,
                        "https://api.filing-service.example/partner/android/5.2.1/Business/GetBusinessDetailById",
                        ApplicationConfig.POST_METHOD),
                businessDetailModel);

        Call1.enqueue(new Callback<BusinessDetailModel>() {
            @Override
            public void onResponse(Call<BusinessDetailModel> call, retrofit2.Response<BusinessDetailModel> response) {
                try {
                    // Only exactly 200 reaches onResultSuccess; a 404, for example, becomes
                    // onResultFail(404, reason phrase).
                    if (response.code() == 200) {
                        if (onGetBusinessDetailById != null)
                            onGetBusinessDetailById.onResultSuccess(response.body());
                    } else {
                        // The request text and reason phrase go to invalidRequset first, then the
                        // listener is told.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetBusinessDetailById != null)
                            onGetBusinessDetailById.onResultFail(response.code(), response.message());
                    }
                } catch (Exception ex) {
                    // Any exception here, including one from the listener, is passed to
                    // SendException instead of a listener failure call.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<BusinessDetailModel> call, Throwable t) {
                // A failure with no HTTP response reaches the listener as code 0 and an empty
                // message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onGetBusinessDetailById != null) {
                    onGetBusinessDetailById.onResultFail(0, "");
                }
            }
        });


    }
}
