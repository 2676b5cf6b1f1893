/*
 * Posts a PaymentSKU through the shared Singleton service and delivers the GetOrderSummaryModel
 * reply to whichever listener is set. updateSkuForReturnId enqueues the request and returns at
 * once. The result arrives later in one of the two callbacks: on status 200 the body is forwarded,
 * otherwise the failure is reported through Util.invalidRequset before onResultFail is called.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.PaymentSKU;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateSkuForReturnId {
    private OnUpdateSkuForReturnId onUpdateSkuForReturnId;

    public UpdateSkuForReturnId() {

    }

    /**
     * Null is skipped, so the previous listener stays in place.
     */
    public void setOnResultListener(OnUpdateSkuForReturnId onUpdateSkuForReturnId) {
        if (onUpdateSkuForReturnId != null) {
            this.onUpdateSkuForReturnId = onUpdateSkuForReturnId;
        }
    }

    public interface OnUpdateSkuForReturnId {
        void onResultSuccess(GetOrderSummaryModel model);

        void onResultFail(int responseCode, String message);
    }

    /**
     * mContext is final because the anonymous callback below uses it for reporting.
     */
    public void updateSkuForReturnId(final Context mContext, PaymentSKU sendEmailModel) {
        HeaderUtils util = new HeaderUtils();
        // The full endpoint URL and the POST method go to HeaderUtils.getHeaders, and its result
        // is passed as the first argument of the Singleton call, ahead of the body.
        Call<GetOrderSummaryModel> call = Singleton.getInstance(mContext).
                UpdateSkuForReturnId(util.getHeaders(mContext, "https://api.service.example/client/android/5.2.1/Commerce/UpdateSkuForReturnId", ApplicationConfig.POST_METHOD), sendEmailModel);
        call.enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {
                    if (response.code() == 200) {
                        if (onUpdateSkuForReturnId != null) {
                            onUpdateSkuForReturnId.onResultSuccess(response.body());
                        }
                    } else {
                        // A non-200 status, such as 401, is logged with the request text and the
                        // response message before the listener sees that same code and message.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateSkuForReturnId != null) {
                            onUpdateSkuForReturnId.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onUpdateSkuForReturnId != null) {
                    // Transport failures give the listener code 0 and an empty message, which
                    // cannot clash with a real HTTP status.
                    onUpdateSkuForReturnId.onResultFail(0, "");
                }
            }
        });
    }
}
