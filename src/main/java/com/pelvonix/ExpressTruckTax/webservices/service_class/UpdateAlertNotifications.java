/*
 * Posts alert notification settings and reads the service's own status out of the reply body, not
 * just the HTTP code. A 200 reply is further split by its OS and EM fields into success, an
 * invalid token that also logs the user off, or a plain failure. Non-200 replies and transport
 * errors are logged and sent to onResultFail. Register the listener before calling
 * updateAlertNotifications.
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
import retrofit2.Response;

public class UpdateAlertNotifications {
    /**
     * Single listener, null until set; each callback branch checks it.
     */
    private OnUpdateAlertNotifications onUpdateAlertNotifications;

    /**
     * Ignores null, so the current listener stays in place.
     */
    public void setOnResultListener(OnUpdateAlertNotifications onUpdateAlertNotifications) {
        if (onUpdateAlertNotifications != null) {
            this.onUpdateAlertNotifications = onUpdateAlertNotifications;
        }
    }

    public void updateAlertNotifications(final Context mContext, GetAlertModel request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The request is sent unchanged, and the reply is parsed as the same model type that was
        // sent.
        Singleton.getInstance(mContext).UpdateAlertNotifications(headerUtils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/Form2290/UpdateAlertNotifications", ApplicationConfig.POST_METHOD), request).enqueue(new Callback<GetAlertModel>() {
            @Override
            public void onResponse(Call<GetAlertModel> call, Response<GetAlertModel> response) {
                try {
                    if (response.code() == 200) {
                        // Both checks are case-insensitive. A reply with OS "failure" and EM
                        // "access token is invalid" still matches. A null body or a null OS or EM
                        // field throws, and the catch below handles it.
                        if (response.body().getOS().equalsIgnoreCase("Failure") && response.body().getEM().equalsIgnoreCase("Access Token is invalid")) {
                            if (onUpdateAlertNotifications != null)
                                onUpdateAlertNotifications.onResultFail(response.code(), response.message());
                            // Logoff runs after the listener has been told of the failure, so the
                            // listener sees the failure before the session ends.
                            new ServiceManager(mContext).Logoff();
                        } else if (response.body().getOS().equalsIgnoreCase("Success")) {
                            if (onUpdateAlertNotifications != null)
                                onUpdateAlertNotifications.onResultSuccess(response.body());
                        } else {
                            // A 200 reply whose OS is neither Success nor the invalid-token case
                            // is reported with code 200 and the HTTP message.
                            if (onUpdateAlertNotifications != null)
                                onUpdateAlertNotifications.onResultFail(response.code(), response.message());
                        }
                    } else {
                        // Non-200 replies are logged; failures inside a 200 reply are not.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateAlertNotifications != null)
                            onUpdateAlertNotifications.onResultFail(response.code(), response.message());
                    }
                } catch (Exception e) {
                    // Exceptions are reported without notifying the listener, so the caller gets
                    // no callback in that case.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<GetAlertModel> call, Throwable t) {
                // Transport errors are logged with the throwable's message and reported to the
                // listener as code 0.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateAlertNotifications != null)
                    onUpdateAlertNotifications.onResultFail(0, "");

            }
        });
    }

    public interface OnUpdateAlertNotifications {
        void onResultSuccess(GetAlertModel getAlertModel);

        void onResultFail(int responseCode, String message);
    }
}
