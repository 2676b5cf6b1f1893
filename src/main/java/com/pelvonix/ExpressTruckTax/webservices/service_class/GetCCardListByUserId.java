/*
 * Posts a CCard to the GetCCARDListByUserId endpoint and delivers the reply, converted to an
 * AddCreditCardModel, to an OnGetCCardListByUserId listener. The caller sets the listener before
 * calling getCCardListByUserId, or at least before the reply arrives. That method gets POST
 * headers from HeaderUtils and enqueues the call on the Singleton service. HTTP 200 hands the body
 * to onResultSuccess. Other statuses report their code, and transport failures report 0.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.CCard;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;

public class GetCCardListByUserId {

    /**
     * Read when the callback runs; null until a non-null listener is set, and then no result is
     * reported.
     */
    private OnGetCCardListByUserId onGetCCardListByUserId;

    public interface OnGetCCardListByUserId {
        /**
         * Called with the body of a 200 reply, which is typed as AddCreditCardModel even though a
         * CCard was sent.
         */
        void onResultSuccess(AddCreditCardModel addCreditCardModel);

        void onResultFail(int statusCode, String responseMessage);
    }

    /**
     * Null is ignored, so the listener can be replaced but not removed.
     */
    public void setOnResultListener(OnGetCCardListByUserId onGetCCardListByUserId) {
        if (onGetCCardListByUserId != null) {
            this.onGetCCardListByUserId = onGetCCardListByUserId;
        }
    }

    /**
     * Returns once the call is enqueued; exceptions while building headers or the call propagate
     * to the caller.
     */
    public void getCCardListByUserId(final Context mContext, CCard cCard) {

        HeaderUtils headerUtils = new HeaderUtils();

        Call<AddCreditCardModel> Call1 = Singleton.getInstance(mContext).GetCCARDListByUserId(
                headerUtils.getHeaders(mContext,
                        "https://api.filing-service.example/partner/android/5.2.1/Commerce/GetCCARDListByUserId",
                        ApplicationConfig.POST_METHOD),
                cCard);

        Call1.enqueue(new Callback<AddCreditCardModel>() {
            @Override
            public void onResponse(Call<AddCreditCardModel> call, retrofit2.Response<AddCreditCardModel> response) {
                try {
                    // A 200 passes the body on unchanged; any other code, such as 400, goes to
                    // onResultFail(400, reason phrase).
                    if (response.code() == 200) {
                        if (onGetCCardListByUserId != null)
                            onGetCCardListByUserId.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetCCardListByUserId != null)
                            onGetCCardListByUserId.onResultFail(response.code(), response.message());
                    }
                } catch (Exception ex) {
                    // Exceptions from this handler or from the listener go to SendException, and
                    // the listener gets no failure call.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<AddCreditCardModel> call, Throwable t) {
                // The listener receives 0 and an empty message; the Throwable's message goes only
                // to invalidRequset.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());

                if (onGetCCardListByUserId != null)
                    onGetCCardListByUserId.onResultFail(0, "");
            }
        });
    }
}
