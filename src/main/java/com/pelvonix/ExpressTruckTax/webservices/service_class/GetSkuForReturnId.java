/*
 * Posts a PaymentSKU to the commerce SKU lookup and passes the resulting GetOrderSummaryModel to
 * the registered listener. The listener is stored by setOnResultListener and read only when
 * Retrofit delivers the reply, so it must be in place by then to be notified. HTTP 200 leads to
 * onResultSuccess. Other codes pass their status and reason phrase to onResultFail, and a
 * transport failure passes 0 and an empty string.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.PaymentSKU;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSkuForReturnId {

    /**
     * Null until a non-null listener is registered. Callbacks skip notification while it is null.
     */
    private OnGetSkuForReturnId onGetSkuForReturnId;

    public void setOnResultListener(OnGetSkuForReturnId onGetSkuForReturnId) {
        // Null is ignored, leaving any earlier listener in place.
        if (onGetSkuForReturnId != null) {
            this.onGetSkuForReturnId = onGetSkuForReturnId;
        }
    }

    public interface OnGetSkuForReturnId {
        void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel);

        void onResultFail(int statuscode, String message);
    }

    public void getSkuForReturnId(final Context mContext, PaymentSKU request) {
        HeaderUtils utils = new HeaderUtils();
        // The header map is built from this endpoint's URL and POST for this single request.
        Map<String, String> header = utils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/Commerce/GetSKUForReturnId", ApplicationConfig.POST_METHOD);
        Singleton.getInstance(mContext).GetSKUForReturnId(header, request).enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(@NonNull Call<GetOrderSummaryModel> call, @NonNull final Response<GetOrderSummaryModel> response) {

                try {
                    // For example, a 404 reply with reason "Not Found" ends in onResultFail(404,
                    // "Not Found").
                    if (response.code() == 200) {
                        if (onGetSkuForReturnId != null) {
                            // The body may be null if the server sent none. The listener receives
                            // whatever Retrofit parsed.
                            onGetSkuForReturnId.onResultSuccess(response.body());
                        }

                    } else {
                        Util util = new Util();
                        // invalidRequset receives the request description and the reason phrase
                        // before the listener is called.
                        util.invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetSkuForReturnId != null) {
                            onGetSkuForReturnId.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // An exception from this block or from the listener is caught and handed to
                    // SendException. After that, the listener gets no further call for this
                    // request.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetOrderSummaryModel> call, @NonNull Throwable t) {
                Util util = new Util();
                // The throwable's message goes to invalidRequset, but the listener only sees code
                // 0 and an empty string.
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetSkuForReturnId != null) {
                    onGetSkuForReturnId.onResultFail(0, "");
                }
            }
        });

    }
}
