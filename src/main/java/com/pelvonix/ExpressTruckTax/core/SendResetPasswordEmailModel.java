package com.pelvonix.ExpressTruckTax.core;

/**
 * Reply of the reset-password email request. Only OS is read: "Success" when the address is known.
 */
public class SendResetPasswordEmailModel {

    String OS;

    public String getOS() {
        return OS;
    }
}
