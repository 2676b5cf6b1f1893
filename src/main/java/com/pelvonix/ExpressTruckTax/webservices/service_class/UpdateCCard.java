/*
 * Updates a stored card asynchronously and passes the order summary in the reply to one listener.
 * HTTP 200 gives onResultSuccess the body. Other codes are logged and reported with their code and
 * message. Transport errors are logged and reported as code 0 with an empty message. Unlike the
 * transmit classes, this class does not mask the card number before logging the failed request.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.CCard;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateCCard {
    /**
     * Only one listener is kept. Callbacks skip notification while it is null.
     */
    private OnUpdateCCard onUpdateCCard;

    /**
     * Null is not stored, so an existing listener survives a null call.
     */
    public void setOnResultListener(OnUpdateCCard onUpdateCCard) {
        if (onUpdateCCard != null) {
            this.onUpdateCCard = onUpdateCCard;
        }
    }

    public void updateCCard(final Context mContext, CCard request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The call is queued, and the result arrives later through the listener.
        Singleton.getInstance(mContext).UpdateCCard(headerUtils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/Commerce/UpdateCCard", ApplicationConfig.POST_METHOD), request).enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {
                    // Any code other than 200, including other 2xx codes, goes to the failure
                    // branch.
                    if (response.code() == 200) {
                        if (onUpdateCCard != null)
                            onUpdateCCard.onResultSuccess(response.body());
                    } else {
                        // Logs the HTTP request text along with the server's status message.
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onUpdateCCard != null)
                            onUpdateCCard.onResultFail(response.code(), response.message());
                    }
                } catch (Exception e) {
                    // An exception is reported through SendException, and the listener receives
                    // nothing.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                // A failure with no HTTP response is signalled as 0 and an empty message.
                if (onUpdateCCard != null)
                    onUpdateCCard.onResultFail(0, "");

            }
        });
    }

    public interface OnUpdateCCard {
        void onResultSuccess(GetOrderSummaryModel updateCCardModel);

        void onResultFail(int responseCode, String message);
    }
}
