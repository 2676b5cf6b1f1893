/*
 * Transmits a Payment to the File TransmitAlertNotifiedReturn endpoint as a POST and passes the
 * GetOrderSummaryModel reply to an optional listener. Callers register the listener, then call
 * transmitAlertNotifiedReturn, which enqueues the request and returns. Status 200 goes to
 * onResultSuccess. On any other status or a transport failure, a valid card number is masked, the
 * payment's text is logged through Util.invalidRequset, and onResultFail is called.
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

public class TransmitAlertNotifiedReturn {
    private OnTransmitAlertNotifiedReturn onTransmitAlertNotifiedReturn;

    public interface OnTransmitAlertNotifiedReturn {
        void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel);
        void onResultFail(int code, String message);
    }

    public void setOnResultListener(OnTransmitAlertNotifiedReturn result)    {
        if (result != null) {
            onTransmitAlertNotifiedReturn = result;
        }
    }

    /**
     * payment is final because both callbacks read it after this method returns, to mask and log
     * it.
     */
    public void transmitAlertNotifiedReturn(final Context mContext, final Payment payment) {
        HeaderUtils utils = new HeaderUtils();

        Singleton.getInstance(mContext).TransmitAlertNotifiedReturn(
                utils.getHeaders(
                        mContext,
                        "https://api.filing-service.example/partner/android/5.2.1/File/TransmitAlertNotifiedReturn",
                        ApplicationConfig.POST_METHOD
                ),
                payment
        ).enqueue(new Callback<GetOrderSummaryModel>() {
            @Override
            public void onResponse(Call<GetOrderSummaryModel> call, retrofit2.Response<GetOrderSummaryModel> response) {
                try {
                    if (response.code() == 200) {
                        if (onTransmitAlertNotifiedReturn != null)    {
                            onTransmitAlertNotifiedReturn.onResultSuccess(response.body());
                        }
                    } else {
                        // Mask the card number before the request is logged
                        if (payment != null && payment.getCCard() != null) {
                            // The masked form is six asterisks plus four characters of the
                            // original number. A number shorter than five characters makes
                            // substring throw, which the catch below reports instead of calling
                            // onResultFail.
                            if (Util.isValidString(Util.validateString(payment.getCCard().getCNUM()))) {
                                // setCNUM stores the masked value in the payment's card, so the
                                // masked number is what the payment holds when it is logged.
                                payment.getCCard().setCNUM("******" + Util.validateString(payment.getCCard().getCNUM()).substring(Util.validateString(payment.getCCard().getCNUM()).length() - 5, Util.validateString(payment.getCCard().getCNUM()).length() - 1));
                                new Util().invalidRequset(mContext, payment.toString(), response.message());
                            } else {
                                // A card with no valid number is logged as it is.
                                new Util().invalidRequset(mContext, payment.toString(), response.message());
                            }
                        } else if (payment != null) {
                            // With no card the payment is logged unchanged; with a null payment
                            // nothing is logged, but the listener is still notified below.
                            new Util().invalidRequset(mContext, payment.toString(), response.message());
                        }

                        if (onTransmitAlertNotifiedReturn != null)    {
                            onTransmitAlertNotifiedReturn.onResultFail(response.code(), response.message());
                        }
                    }
                }   catch (Exception e) {
                    // Also catches a throw from the masking or from the listener; onResultFail is
                    // then skipped.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<GetOrderSummaryModel> call, Throwable t) {
                // Same masking and logging as the non-200 branch, but the log message is the
                // Throwable's message instead of the HTTP reason phrase.
                if (payment != null && payment.getCCard() != null) {
                    if (Util.isValidString(Util.validateString(payment.getCCard().getCNUM()))) {
                        payment.getCCard().setCNUM("******" + Util.validateString(payment.getCCard().getCNUM()).substring(Util.validateString(payment.getCCard().getCNUM()).length() - 5, Util.validateString(payment.getCCard().getCNUM()).length() - 1));
                        new Util().invalidRequset(mContext, payment.toString(), t.getMessage());
                    } else {
                        new Util().invalidRequset(mContext, payment.toString(), t.getMessage());
                    }
                } else if (payment != null) {
                    new Util().invalidRequset(mContext, payment.toString(), t.getMessage());
                }

                if (onTransmitAlertNotifiedReturn != null)    {
                    // 0 and an empty string mark that no HTTP response was obtained.
                    onTransmitAlertNotifiedReturn.onResultFail(0, "");
                }
            }
        });
    }
}
