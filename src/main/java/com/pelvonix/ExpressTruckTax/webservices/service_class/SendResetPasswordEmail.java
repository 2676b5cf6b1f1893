/*
 * Defines the result listener and its setter for sending a reset-password email, following the
 * pattern of the other service classes. sendResetPasswordEmail as shown does no work and calls
 * neither listener method.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SendResetPasswordEmailRequestModel;

public class SendResetPasswordEmail {
    private OnSendResetPasswordEmail onSendResetPasswordEmail;

    public interface OnSendResetPasswordEmail {
        void onResultSuccess(SendResetPasswordEmailRequestModel sendResetPasswordEmailRequestModel);
        void onResultFail(int code, String message);
    }

    public void setOnResultListener(OnSendResetPasswordEmail result)    {
        if (result != null) {
            onSendResetPasswordEmail = result;
        }
    }

    public void sendResetPasswordEmail(final Context mContext, SendResetPasswordEmailRequestModel sendResetPasswordEmailRequestModel) {
    }
}
