/*
 * Asks the server for the latest app version with a GET call that has no body, and passes the
 * LatestVersion it returns to a registered listener. The listener must be set before
 * checkLatestVersion is called, because the queued Retrofit callback reads the field when the
 * answer arrives. Unlike the other calls, failures here are not logged through invalidRequset.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.LatestVersion;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckLatestVersion {
    /**
     * This field is package-private, and it stays null until a non-null listener is given.
     */
    OnCheckLatestVersion onCheckLatestVersion;

    public void setOnResultListener(OnCheckLatestVersion onCheckLatestVersion) {
        if (onCheckLatestVersion != null)
            this.onCheckLatestVersion = onCheckLatestVersion;
    }

    public void checkLatestVersion(final Context mContext) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The headers are built with the GET method, and the call sends nothing but those headers.
        Call<LatestVersion> call = Singleton.getInstance(mContext)
                .GetLatestVersion(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/User/CheckLatestVersion", ApplicationConfig.GET_METHOD));

        call.enqueue(new Callback<LatestVersion>() {
            @Override
            public void onResponse(Call<LatestVersion> call, Response<LatestVersion> response) {
                // There is no try/catch around this handling, so an exception thrown by the
                // listener propagates out of the callback.
                if (response.code() == 200) {
                    if (onCheckLatestVersion != null)
                        onCheckLatestVersion.onResultSuccess(response.body());
                } else {
                    new com.pelvonix.ExpressTruckTax.utility.Util();
                    // A non-200 status reaches the listener as code 0 with a null message, so the
                    // real status code is not passed on.
                    if (onCheckLatestVersion != null)
                        onCheckLatestVersion.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<LatestVersion> call, Throwable t) {
                // Appending "" turns a null message into the text "null" before it is shown. The
                // listener still gets the raw message, which may be null.
                new com.pelvonix.ExpressTruckTax.utility.Util().SnackBar(mContext, t.getMessage() + "");
                if (onCheckLatestVersion != null)
                    onCheckLatestVersion.onResultFail(0, t.getMessage());
            }
        });
    }

    public interface OnCheckLatestVersion {
        void onResultSuccess(LatestVersion latestVersion);

        void onResultFail(int errorcode, String errorMessage);
    }
}
