/*
 * Sends a CCard by POST to the Commerce ValidateCVV endpoint through the shared Singleton service
 * and hands the CCardList reply to a listener. onCheckValidCVV enqueues the request and returns.
 * The callback forwards the body on status 200 and otherwise calls onResultFail. Failures here go
 * straight to the listener without a Util.invalidRequset report.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.CCard;
import com.pelvonix.ExpressTruckTax.core.CCardList;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidateCVV {
    private OnCheckValidCVV onCheckValidCVV;

    public ValidateCVV() {

    }

    /**
     * Null is ignored, leaving any earlier listener in place.
     */
    public void setOnResultListener(OnCheckValidCVV onCheckValidCVV) {
        if (onCheckValidCVV != null) {
            this.onCheckValidCVV = onCheckValidCVV;
        }
    }

    public interface OnCheckValidCVV {
        void onResultSuccess(CCardList model);

        void onResultFail(int responseCode, String message);
    }

    public void onCheckValidCVV(final Context mContext, CCard sendEmailModel) {
        HeaderUtils util = new HeaderUtils();
        Call<CCardList> call = Singleton.getInstance(mContext).
                ValidateCVV(util.getHeaders(mContext, "https://api.service.example/client/android/5.2.1/Commerce/ValidateCVV", ApplicationConfig.POST_METHOD), sendEmailModel);
        call.enqueue(new Callback<CCardList>() {
            @Override
            public void onResponse(Call<CCardList> call, Response<CCardList> response) {
                try {
                    // Only status 200 is success; other codes, for example 402, reach the listener
                    // with the server's status message.
                    if (response.code() == 200) {
                        if (onCheckValidCVV != null) {
                            onCheckValidCVV.onResultSuccess(response.body());
                        }
                    } else {
                        if (onCheckValidCVV != null) {
                            onCheckValidCVV.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions in this block, including from the listener, are passed to
                    // SendException.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<CCardList> call, Throwable t) {
                if (onCheckValidCVV != null) {
                    // A transport error reports code 0 together with the throwable's own message,
                    // which may be null.
                    onCheckValidCVV.onResultFail(0, t.getMessage());
                }
            }
        });
    }
}
