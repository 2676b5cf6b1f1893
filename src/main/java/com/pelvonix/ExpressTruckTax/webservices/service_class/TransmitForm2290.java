/*
 * Sends a Form 2290 transmit request asynchronously and reports the outcome to one registered
 * listener. Call setOnResultListener before transmitForm2290. The listener field is only read when
 * Retrofit calls back, so a listener set after the call but before the reply is still used. HTTP
 * 200 hands the body to onResultSuccess. Any other code, or a transport failure, masks the card
 * number if a card is present, logs the request and calls onResultFail.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.TransmitSummay;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransmitForm2290 {
    /**
     * The only listener. It stays null until a non-null one is set, and every callback checks it
     * before use.
     */
    private OnTransmitForm2290 onTransmitForm2290;

    /**
     * A null argument is ignored, so passing null cannot clear an earlier listener.
     */
    public void setOnResultListener(OnTransmitForm2290 onTransmitForm2290) {
        if (onTransmitForm2290 != null) {
            this.onTransmitForm2290 = onTransmitForm2290;
        }
    }

    public void transmitForm2290(final Context mContext, final TransmitSummay request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Headers are built for this endpoint and the POST method, then the call is queued, so the
        // method returns before any reply arrives.
        Singleton.getInstance(mContext).TransmitForm2290(headerUtils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/File/TransmitForm2290", ApplicationConfig.POST_METHOD), request).enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {
                    // Only exactly 200 counts as success; other 2xx codes take the failure branch.
                    // The body is passed on unchecked.
                    if (response.code() == 200) {
                        if (onTransmitForm2290 != null)
                            onTransmitForm2290.onResultSuccess(response.body());
                    } else {
                        // With no request at all nothing is logged, but the listener still
                        // receives the failure below.
                        if (request != null && request.getCCard() != null) {
                            // mask the card number; the payment fields are kept out of the log
                            if (Util.isValidString(Util.validateString(request.getCCard().getCNUM())))
                                request.getCCard().setCNUM(maskCardNumber(Util.validateString(request.getCCard().getCNUM())));
                            // Runs after masking, so a card object with a valid number already
                            // holds the masked form when the log is written.
                            new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        } else if (request != null)
                            new Util().invalidRequset(mContext, request.toString(), response.message());
                        if (onTransmitForm2290 != null)
                            onTransmitForm2290.onResultFail(response.code(), response.message());
                    }
                } catch (Exception e) {
                    // An exception here, including one thrown by the listener, is only reported;
                    // the listener gets no further call.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                if (request != null && request.getCCard() != null) {
                    // mask the card number; the payment fields are kept out of the log
                    if (Util.isValidString(Util.validateString(request.getCCard().getCNUM())))
                        request.getCCard().setCNUM(maskCardNumber(Util.validateString(request.getCCard().getCNUM())));
                    new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                } else
                    new Util().invalidRequset(mContext, request.toString(), t.getMessage());
                // Transport failures report code 0 and an empty message, which sets them apart
                // from HTTP error codes.
                if (onTransmitForm2290 != null)
                    onTransmitForm2290.onResultFail(0, "");
            }
        });
    }

    /**
     * Keeps the last four characters only when the number is longer than four. For example,
     * "4111111111111111" gives "******1111", while "1234" gives "******" because substring(4) is
     * empty.
     */
    private static String maskCardNumber(String number) {
        int visible = number.length() > 4 ? 4 : 0;
        return "******" + number.substring(number.length() - visible);
    }

    public interface OnTransmitForm2290 {
        void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel);

        void onResultFail(int responseCode, String message);
    }
}
