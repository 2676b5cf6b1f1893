/*
 * Posts a Form2290 to the GetLeftMenuInfoByReturnId endpoint and delivers the reply, parsed as a
 * SendEmailModel, to one OnGetLeftMenuInfoByReturnId listener. The caller sets the listener first,
 * then calls getLeftMenuInfoByReturnId. Retrofit queues the call, and one of the two callbacks
 * runs later. Status 200 is success. Any other status is logged via Util.invalidRequset and
 * reported with its code and message. Transport failures are logged with the throwable's message
 * and reported as code 0 with an empty string.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetLeftMenuInfoByReturnId {

    /**
     * Shared by both callbacks; results are discarded while it is null.
     */
    private OnGetLeftMenuInfoByReturnId onGetLeftMenuInfoByReturnId;

    /**
     * Only a non-null listener replaces the stored one.
     */
    public void setOnResultListener(OnGetLeftMenuInfoByReturnId onGetLeftMenuInfoByReturnId){

        if (onGetLeftMenuInfoByReturnId != null) this.onGetLeftMenuInfoByReturnId = onGetLeftMenuInfoByReturnId;

    }

    /**
     * The success type is SendEmailModel, the same model the service method is declared to return
     * for this endpoint.
     */
    public interface OnGetLeftMenuInfoByReturnId {
        void onResultSuccess(SendEmailModel sendEmailModel);
        void onResultFail(int errorCode, String message);
    }

    public void getLeftMenuInfoByReturnId(final Context mContext, Form2290 form2290) {
        HeaderUtils headerUtils = new HeaderUtils();

        // The header builder gets the full URL and POST; the Form2290 is the request payload.
        Singleton.getInstance(mContext).GetLeftMenuInfoByReturnId(headerUtils.getHeaders(
                mContext,
                "https://api.service.example/partner/android/5.2.1/Form2290/GetLeftMenuInfoByReturnId",
                ApplicationConfig.POST_METHOD),form2290).enqueue(new Callback<SendEmailModel>() {
            @Override
            public void onResponse(Call<SendEmailModel> call, Response<SendEmailModel> response) {
                try {
                    // A 200 with an empty body still counts as success and passes null to the
                    // listener.
                    if (response.code() == 200) {
                        if (onGetLeftMenuInfoByReturnId != null)
                            onGetLeftMenuInfoByReturnId.onResultSuccess(response.body());
                    } else {
                        // The non-200 case is logged before the listener runs, so the log is
                        // written even when no listener is set.
                        new Util().invalidRequset(mContext,call.request().toString(),response.message());

                        if (onGetLeftMenuInfoByReturnId != null)
                            onGetLeftMenuInfoByReturnId.onResultFail(response.code(), response.message());
                    }
                } catch (Exception e) {
                    // An exception in the listener or in the code above is sent to SendException;
                    // the listener is not told of it.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<SendEmailModel> call, Throwable t) {
                // Uses t.getMessage() for the log only. The listener gets 0 and "", so callers
                // cannot see why the call failed.
                new Util().invalidRequset(mContext,call.request().toString(),t.getMessage());
                if (onGetLeftMenuInfoByReturnId != null)
                    onGetLeftMenuInfoByReturnId.onResultFail(0, "");
            }
        });
    }
}
