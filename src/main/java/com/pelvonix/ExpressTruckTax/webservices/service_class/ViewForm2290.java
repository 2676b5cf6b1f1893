/*
 * Posts a Form2290 to the ViewForm2290 endpoint through the shared Singleton service and returns
 * the server's Form2290 through a listener. viewForm2290 enqueues the request and returns. Status
 * 200 delivers the body to onResultSuccess. Any other status, or a transport failure, is logged
 * through Util.invalidRequset and then passed to onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewForm2290 {

    private OnViewForm2290 onViewForm2290;

    public ViewForm2290() {

    }

    /**
     * Null arguments are ignored; a non-null one replaces the current listener.
     */
    public void setOnResultListener(OnViewForm2290 onViewForm2290) {
        if (onViewForm2290 != null) {
            this.onViewForm2290 = onViewForm2290;
        }
    }

    public interface OnViewForm2290 {
        void onResultSuccess(Form2290 model);

        void onResultFail(int responseCode, String message);
    }

    /**
     * Each call starts its own asynchronous request and uses whichever listener is set when that
     * request completes.
     */
    public void viewForm2290(final Context mContext, Form2290 sendEmailModel) {
        HeaderUtils util = new HeaderUtils();
        Call<Form2290> call = Singleton.getInstance(mContext).
                ViewForm2290(util.getHeaders(mContext, "https://api.service.example/client/android/5.2.1/Form2290/ViewForm2290", ApplicationConfig.POST_METHOD), sendEmailModel);
        call.enqueue(new Callback<Form2290>() {
            @Override
            public void onResponse(Call<Form2290> call, Response<Form2290> response) {
                try {
                    if (response.code() == 200) {
                        if (onViewForm2290 != null) {
                            onViewForm2290.onResultSuccess(response.body());
                        }
                    } else {
                        // Logging happens before the listener check, so failures are recorded even
                        // with no listener.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onViewForm2290 != null) {
                            onViewForm2290.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Catches exceptions from the listener's callbacks too and passes them to
                    // SendException.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<Form2290> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onViewForm2290 != null) {
                    // Code 0 and an empty string mark a failure with no HTTP response.
                    onViewForm2290.onResultFail(0, "");
                }
            }
        });
    }
}
