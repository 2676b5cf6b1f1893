/*
 * Posts a GetAlertModel to the GetAlertNotificationByReturnId endpoint and reports the returned
 * GetAlertModel to an OnGetAlertNotificationByReturnId listener. The caller sets the listener,
 * then calls getAlertNotificationByReturnId, which builds POST headers with HeaderUtils and
 * enqueues the request on the Singleton service. Unlike a plain status check, a 200 reply is
 * inspected once more. If its body's getOS() and getEM() match two fixed strings, the listener
 * gets a failure and ServiceManager.Logoff runs. Other 200 replies succeed, while non-200 statuses
 * and transport failures go to onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetAlertModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class GetAlertNotificationByReturnId {

    /**
     * Read in the callback when the reply arrives; null until a non-null listener is set.
     */
    private OnGetAlertNotificationByReturnId onGetAlertNotificationByReturnId;

    public interface OnGetAlertNotificationByReturnId {
        void onResultSuccess(GetAlertModel getAlertModel);

        // use this method when services execution gone wrong
        void onResultFail(int statusCode, String responseMessage);
    }

    /**
     * Ignores null, so the listener cannot be cleared by passing null.
     */
    public void setOnResultListener(OnGetAlertNotificationByReturnId onGetAlertNotificationByReturnId) {
        if (onGetAlertNotificationByReturnId != null) {
            this.onGetAlertNotificationByReturnId = onGetAlertNotificationByReturnId;
        }
    }

    /**
     * Asynchronous: returns once the call is enqueued, and exceptions while building it are not
     * caught here.
     */
    public void getAlertNotificationByReturnId(final Context mContext, GetAlertModel getAlertModel) {

        HeaderUtils headerUtils = new HeaderUtils();

        Call<GetAlertModel> Call1 = Singleton.getInstance(mContext).
                GetAlertNotificationByReturnId(headerUtils.getHeaders(mContext,
                        "https://api.filing-service.example/partner/android/5.2.1/Form2290/GetAlertNotificationByReturnId",
                        ApplicationConfig.POST_METHOD),
                        getAlertModel);

        Call1.enqueue(new Callback<GetAlertModel>() {
            @Override
            public void onResponse(Call<GetAlertModel> call, retrofit2.Response<GetAlertModel> response) {
                try {
                    // A 200 status alone is not enough for success; the body is checked below.
                    if (response.code() == 200) {
                        // Both tests must match, ignoring case: a body whose getOS() is "Failure"
                        // but whose getEM() holds any other text still goes to onResultSuccess
                        // with that body. A null body or field throws here and lands in the catch
                        // below.
                        if (response.body().getOS().equalsIgnoreCase("Failure") &&
                                response.body().getEM().equalsIgnoreCase("Access Token is invalid")) {
                            // In this case the listener gets the 200 code and the HTTP reason
                            // phrase, not the body's text, and it is told before Logoff runs.
                            if (onGetAlertNotificationByReturnId != null) {
                                onGetAlertNotificationByReturnId.onResultFail(response.code(), response.message());
                            }
                            // A new ServiceManager is built from the same context just to call
                            // Logoff; invalidRequset is not called in this branch.
                            ServiceManager serviceManager = new ServiceManager(mContext);
                            serviceManager.Logoff();
                        } else {
                            // Every other 200 reply, including one whose getOS() is "Failure" with
                            // another message, is handed over as a success.
                            if (onGetAlertNotificationByReturnId != null) {
                                onGetAlertNotificationByReturnId.onResultSuccess(response.body());
                            }
                        }
                    } else {
                        // Non-200 statuses, for example 401, reach the listener as
                        // onResultFail(401, reason phrase) after invalidRequset.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetAlertNotificationByReturnId != null) {
                            onGetAlertNotificationByReturnId.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception ex) {
                    // Exceptions from the body checks, Logoff or the listener go to SendException,
                    // and no listener call follows.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<GetAlertModel> call, Throwable t) {
                // The listener sees 0 and an empty message; only invalidRequset gets the
                // Throwable's text.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onGetAlertNotificationByReturnId != null)
                    onGetAlertNotificationByReturnId.onResultFail(0, "");
            }
        });

    }

}
