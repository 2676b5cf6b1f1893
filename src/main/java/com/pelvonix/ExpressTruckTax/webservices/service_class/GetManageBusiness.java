/*
 * Posts a BusinessDetail to the Business/ManageBusiness endpoint and passes the
 * ManageBusinessModel reply to one OnGetManageBusiness listener. The call is enqueued, so the
 * listener must be set beforehand through setOnResultListener. A 200 delivers the body to
 * onResultSuccess. Any other status is logged through Util.invalidRequset and reported with its
 * real code and message. A network or parse failure is logged with the throwable's message and
 * reported as 0 with an empty string. Exceptions inside the response callback go to SendException.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.ManageBusinessModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetManageBusiness {

    /**
     * The single receiver of results; calls are skipped while it is null.
     */
    private OnGetManageBusiness onGetManageBusiness;

    /**
     * Setting null keeps the current listener.
     */
    public void setOnResultListener(OnGetManageBusiness onGetManageBusiness){

        if (onGetManageBusiness != null) this.onGetManageBusiness = onGetManageBusiness;

    }

    public interface OnGetManageBusiness {
        void onResultSuccess(ManageBusinessModel manageBusinessModel);
        void onResultFail(int errorCode, String message);
    }

    /**
     * Unlike the other endpoints here, the path is under Business. The BusinessDetail is sent as
     * the POST body.
     */
    public void getManageBusiness(final Context mContext, BusinessDetail businessDetail) {
        HeaderUtils headerUtils = new HeaderUtils();

        // Headers come from the context, this endpoint URL and POST; the service method is
        // ManageBusiness.
        Singleton.getInstance(mContext).ManageBusiness(headerUtils.getHeaders(
                mContext,
                "https://api.service.example/partner/android/5.2.1/Business/ManageBusiness",
                ApplicationConfig.POST_METHOD),businessDetail).enqueue(new Callback<ManageBusinessModel>() {
            @Override
            public void onResponse(Call<ManageBusinessModel> call, Response<ManageBusinessModel> response) {
                try {
                    // Only status 200 is success; the body is passed on as parsed, possibly null.
                    if (response.code() == 200) {
                        if (onGetManageBusiness != null)
                            onGetManageBusiness.onResultSuccess(response.body());
                    } else {
                        // Logging runs before the listener is notified, whether or not a listener
                        // is set.
                        new Util().invalidRequset(mContext,call.request().toString(),response.message());

                        if (onGetManageBusiness != null)
                            onGetManageBusiness.onResultFail(response.code(), response.message());
                    }
                } catch (Exception e) {
                    // A caught exception ends the handling. The listener gets neither success nor
                    // failure for that response.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<ManageBusinessModel> call, Throwable t) {
                // A transport failure is logged with the throwable's message, then reported as
                // code 0 and "".
                new Util().invalidRequset(mContext,call.request().toString(),t.getMessage());

                if (onGetManageBusiness != null)
                    onGetManageBusiness.onResultFail(0, "");
            }
        });
    }
}
