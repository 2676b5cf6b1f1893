/*
 * Sends a UserLogin to the server call that checks whether an email address is available, and
 * passes the CheckValidEmailModel it returns to one listener. A caller registers an
 * OnEmailAddressAvailable and then calls getUserDetailsByEmailAddress. Despite its name, that
 * method only queues this availability request. Status 200 delivers the body. Any other status is
 * logged through Util.invalidRequset and reported with its code and message. Unlike the sibling
 * calls, exceptions raised while handling the response go to FirebaseCrash.report instead of
 * SendException.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.google.firebase.crash.FirebaseCrash;
import com.pelvonix.ExpressTruckTax.core.CheckValidEmailModel;
import com.pelvonix.ExpressTruckTax.core.UserLogin;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailAddressAvailable {
    /**
     * Package-private listener field, which stays null until a non-null value is set.
     */
    OnEmailAddressAvailable onEmailAddressAvailable;

    /**
     * A null argument is ignored, so the earlier listener remains.
     */
    public void setOnResultListener(OnEmailAddressAvailable onEmailAddressAvailable) {
        if (onEmailAddressAvailable != null)
            this.onEmailAddressAvailable = onEmailAddressAvailable;
    }

    public void getUserDetailsByEmailAddress(final Context mContext, UserLogin userLogin) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The POST headers are built for this endpoint, and the UserLogin is sent as the body.
        Call<CheckValidEmailModel> call = Singleton.getInstance(mContext)
                .IsEmailAddressAvailable(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/User/IsEmailAddressAvailable", ApplicationConfig.POST_METHOD), userLogin);
        call.enqueue(new Callback<CheckValidEmailModel>() {
            @Override
            public void onResponse(Call<CheckValidEmailModel> call, Response<CheckValidEmailModel> response) {
                try {
                    CheckValidEmailModel emailIdInformationModel = new CheckValidEmailModel();
                    // On status 200 the response body replaces the fresh model created above, and
                    // that body is what the listener receives, even if it is empty.
                    if (response.code() == 200) {
                        emailIdInformationModel = response.body();
                        if (onEmailAddressAvailable != null)
                            onEmailAddressAvailable.onResultSuccess(emailIdInformationModel);
                    } else {
                        // For a non-200 status, the request text and status message are logged
                        // before the listener is told the code, for example 409 with its message.
                        new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onEmailAddressAvailable != null)
                            onEmailAddressAvailable.onResultFail(response.code(), response.message());
                    }
                } catch (Exception e) {
                    // Any exception from the listener or the logging is reported to FirebaseCrash
                    // and not rethrown.
                    FirebaseCrash.report(e);
                }
            }

            @Override
            public void onFailure(Call<CheckValidEmailModel> call, Throwable t) {
                // A transport failure logs the throwable's message, and the listener receives code
                // 0 with an empty string.
                new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onEmailAddressAvailable != null)
                    onEmailAddressAvailable.onResultFail(0, "");
            }
        });
    }

    public interface OnEmailAddressAvailable {
        void onResultSuccess(CheckValidEmailModel emailIdInformationModel);

        void onResultFail(int errorcode, String errorMessage);
    }

}
