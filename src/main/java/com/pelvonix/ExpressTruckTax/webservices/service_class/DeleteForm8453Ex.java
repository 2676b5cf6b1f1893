/*
 * Sends a TaxReturn to the server call that deletes the 8453Ex signature form, and reports the
 * SignatureFormModel it returns to one registered listener. A caller registers an
 * OnDeleteForm8453Ex and then calls deleteForm8453Ex. The Retrofit call is queued, so the listener
 * is called later. Status 200 passes the body on. Other statuses and transport failures are logged
 * with the request text through Util.invalidRequset and then reported as failures.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteForm8453Ex {
    /**
     * The registered listener, which is null until a non-null value is given.
     */
    private OnDeleteForm8453Ex onDeleteForm8453Ex;

    /**
     * A null argument is ignored and the earlier listener is kept.
     */
    public void setOnResultListener(OnDeleteForm8453Ex onDeleteForm8453Ex) {
        if (onDeleteForm8453Ex != null)
            this.onDeleteForm8453Ex = onDeleteForm8453Ex;
    }

    public void deleteForm8453Ex(final Context mContext, TaxReturn taxReturn) {

        HeaderUtils headerUtils = new HeaderUtils();
        // The POST headers are built for this endpoint, and the TaxReturn is sent as the body.
        Call<SignatureFormModel> call = Singleton.getInstance(mContext)
                .DeleteForm8453Ex(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/Form2290/DeleteForm8543Ex", ApplicationConfig.POST_METHOD), taxReturn);

        call.enqueue(new Callback<SignatureFormModel>() {
            @Override
            public void onResponse(Call<SignatureFormModel> call, Response<SignatureFormModel> response) {
                try {
                    // Only status 200 counts as success, and any other code, such as 404, is
                    // reported along with its status message.
                    if (response.code() == 200) {

                        if (onDeleteForm8453Ex != null)
                            onDeleteForm8453Ex.onResultSuccess(response.body());
                    } else {
                        new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onDeleteForm8453Ex != null)
                            onDeleteForm8453Ex.onResultFail(response.code(), response.message());
                    }
                } catch (Exception ex) {
                    // Any exception in this handling goes to SendException and is not rethrown.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<SignatureFormModel> call, Throwable t) {
                // A transport failure is logged with its message, while the listener receives code
                // 0 and an empty string.
                new com.pelvonix.ExpressTruckTax.utility.Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onDeleteForm8453Ex != null)
                    onDeleteForm8453Ex.onResultFail(0, "");
            }
        });
    }

    public interface OnDeleteForm8453Ex {
        void onResultSuccess(SignatureFormModel signatureFormModel);

        void onResultFail(int errorcode, String errorMessage);
    }
}
