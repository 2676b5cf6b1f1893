/*
 * Issues a GET for the Form 8453-EX signature status of one return and passes the Form8453ExModel
 * reply to a listener. Register the listener before getForm8453ExStatusByReturnId, since it is
 * read only when the queued Retrofit call completes. Headers are built from an endpoint string
 * carrying the return id and the GET method constant. The call itself takes returnId as a separate
 * argument.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetForm8453ExStatusByReturnId {

    private OnGetForm8453ExStatusByReturnId onGetForm8453ExStatusByReturnId;

    /**
     * null leaves the current listener untouched.
     */
    public void setOnResultListener(OnGetForm8453ExStatusByReturnId onGetForm8453ExStatusByReturnId) {
        if (onGetForm8453ExStatusByReturnId != null)
            this.onGetForm8453ExStatusByReturnId = onGetForm8453ExStatusByReturnId;
    }


    public void getForm8453ExStatusByReturnId(final Context mContext, int returnId)
    {
        HeaderUtils headerUtils = new HeaderUtils();

        // For returnId 42 the query is ?returnId=42; the string is used only for getHeaders.
        final String URL = "https://api.taxfiling.example/partner/android/5.2.1/File/SignatureForm8453Ex?returnId="+returnId;

        final Call<Form8453ExModel> call = Singleton.getInstance(mContext)
                .getStatusSignatureForm8453Ex(headerUtils.getHeaders(mContext,URL , ApplicationConfig.GET_METHOD),returnId);

        // The request is queued, and this method returns before any reply arrives.
        call.enqueue(new Callback<Form8453ExModel>() {
            @Override
            public void onResponse(Call<Form8453ExModel> call, Response<Form8453ExModel> response) {
                try {
                    // A reply counts as success only with status 200; for example, a 404 is logged
                    // and passed on as onResultFail(404, reason phrase).
                    if (response.code() == 200) {
                        if (onGetForm8453ExStatusByReturnId != null)
                            onGetForm8453ExStatusByReturnId.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetForm8453ExStatusByReturnId != null)
                            onGetForm8453ExStatusByReturnId.onResultFail(response.code(), response.message());
                    }
                }
                catch (Exception ex)
                {
                    // Exceptions during handling, including from the listener, stop here; the
                    // listener hears nothing more for this call.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<Form8453ExModel> call, Throwable t) {
                // A request that never got a response is reported as code 0 with an empty message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetForm8453ExStatusByReturnId != null)
                    onGetForm8453ExStatusByReturnId.onResultFail(0, "");
            }
        });
    }


    /**
     * Code 0 in onResultFail means no HTTP response; any other value is the returned status.
     */
    public interface OnGetForm8453ExStatusByReturnId {
        void onResultSuccess(Form8453ExModel data);

        void onResultFail(int code, String message);
    }
}
