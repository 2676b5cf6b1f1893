/*
 * Submits a paid return asynchronously and routes the reply to a single listener, following the
 * same flow as the Form 2290 transmit. HTTP 200 passes the body to onResultSuccess. Any other
 * status or a network failure first masks the card number on the payment's card, then logs, then
 * calls onResultFail. Unlike the Form 2290 version, the failure path here skips logging when the
 * request is null instead of dereferencing it.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.Payment;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransmitPaidReturn {
    /**
     * Read at callback time, not at call time. Stays null until a non-null listener is registered.
     */
    private OnTransmitPaidReturn onTransmitPaidReturn;

    /**
     * Null is ignored, so a registered listener cannot be removed through this setter.
     */
    public void setOnResultListener(OnTransmitPaidReturn onTransmitPaidReturn) {
        if (onTransmitPaidReturn != null) {
            this.onTransmitPaidReturn = onTransmitPaidReturn;
        }
    }

    public void transmitPaidReturn(final Context mContext, final Payment request) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Enqueued asynchronously; the caller gets no return value and must rely on the listener.
        Singleton.getInstance(mContext).TransmitPaidReturn(headerUtils.getHeaders(mContext, "https://api.filing-service.example/partner/android/5.2.1/File/TransmitPaidReturn", ApplicationConfig.POST_METHOD), request).enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, Response<GetOrderSummaryModel> response) {
                try {
                    // Success means exactly 200, and the body goes to the listener even if it is
                    // null.
                    if (response.code() == 200) {
                        if (onTransmitPaidReturn != null)
                            onTransmitPaidReturn.onResultSuccess(response.body());
                    } else {
                        // Masking happens only when the card number passes validation, so an empty
                        // number is left as is and still logged.
                        if (request != null && request.getCCard() != null) {
                            // mask the card number; the payment fields are kept out of the log
                            if (Util.isValidString(Util.validateString(request.getCCard().getCNUM())))
                                request.getCCard().setCNUM(maskCardNumber(Util.validateString(request.getCCard().getCNUM())));
                            // The logged text comes from the outgoing HTTP request, called after
                            // the card number was replaced.
                            new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        } else {
                            if (request != null)
                                new Util().invalidRequset(mContext, request.toString(), response.message());
                        }
                        if (onTransmitPaidReturn != null)
                            onTransmitPaidReturn.onResultFail(response.code(), response.message());
                    }
                } catch (Exception e) {
                    // Exceptions from masking, logging or the listener end here and are reported,
                    // with no listener call.
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                if (request != null && request.getCCard() != null) {
                    // mask the card number; the payment fields are kept out of the log
                    if (Util.isValidString(Util.validateString(request.getCCard().getCNUM())))
                        request.getCCard().setCNUM(maskCardNumber(Util.validateString(request.getCCard().getCNUM())));
                    // Logged after masking, in the same order as the HTTP error branch.
                    new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                } else {
                    if (request != null)
                        new Util().invalidRequset(mContext, request.toString(), t.getMessage());
                }
                // Code 0 with an empty message marks a failure that never produced an HTTP
                // response.
                if (onTransmitPaidReturn != null)
                    onTransmitPaidReturn.onResultFail(0, "");
            }
        });
    }

    /**
     * Shows only the last four characters when more than four exist. "5500000000000004" becomes
     * "******0004", and a four-character value becomes just "******".
     */
    private static String maskCardNumber(String number) {
        int visible = number.length() > 4 ? 4 : 0;
        return "******" + number.substring(number.length() - visible);
    }

    public interface OnTransmitPaidReturn {
        void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel);

        void onResultFail(int responseCode, String message);

    }
}
