/*
 * Posts a TaxReturn request and returns the Form 8453-EX data as a SignatureFormModel through a
 * listener. setOnResultListener must come before getForm8453ExByReturnId, because the listener is
 * read only inside the asynchronous Retrofit callback. Headers come from HeaderUtils, built from
 * the endpoint string and the POST method constant. The call object comes from the shared
 * Singleton.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetForm8453ExByReturnId {

    private OnGetForm8453ExByReturnId onGetForm8453ExByReturnId;

    /**
     * null is ignored, so the previously registered listener stays active.
     */
    public void setOnResultListener(OnGetForm8453ExByReturnId onGetForm8453ExByReturnId) {
        if (onGetForm8453ExByReturnId != null)
            this.onGetForm8453ExByReturnId = onGetForm8453ExByReturnId;
    }


    public void getForm8453ExByReturnId(final Context mContext, TaxReturn request)
    {
        HeaderUtils headerUtils = new HeaderUtils();

        // This string feeds only getHeaders; the request body is the TaxReturn passed to the
        // Singleton method.
        final String URL = "https://api.taxfiling.example/partner/android/5.2.1/Form2290/GetForm8453EXByReturnId";

        final Call<SignatureFormModel> call = Singleton.getInstance(mContext)
                .GetForm8453EXByReturnId(headerUtils.getHeaders(mContext,URL , ApplicationConfig.POST_METHOD),request);

        // The call is queued and completes later, and this method returns nothing.
        call.enqueue(new Callback<SignatureFormModel>() {
            @Override
            public void onResponse(Call<SignatureFormModel> call, Response<SignatureFormModel> response) {
                try {
                    // Exactly 200 is success; any other status goes through invalidRequset and
                    // then to onResultFail with the real code and message.
                    if (response.code() == 200) {
                        if (onGetForm8453ExByReturnId != null)
                            onGetForm8453ExByReturnId.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetForm8453ExByReturnId != null)
                            onGetForm8453ExByReturnId.onResultFail(response.code(), response.message());
                    }
                }
                catch (Exception ex)
                {
                    // Catches exceptions thrown while handling the response, including from
                    // listener code. The listener then receives no further callback for this
                    // request.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<SignatureFormModel> call, Throwable t) {
                // A failure without a response, such as a lost connection, is reported as code 0
                // with an empty message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetForm8453ExByReturnId != null)
                    onGetForm8453ExByReturnId.onResultFail(0, "");
            }
        });
    }


    /**
     * In onResultFail, 0 means no HTTP response was received, and any other value is the HTTP
     * status.
     */
    public interface OnGetForm8453ExByReturnId {
        void onResultSuccess(SignatureFormModel data);

        void onResultFail(int code, String message);
    }
}
