/*
 * Carries one package-private String, EA, read and written only through its getter and setter.
 */
package com.pelvonix.ExpressTruckTax.core;

public class SendResetPasswordEmailRequestModel
{
    String EA;

    public String getEA()
    {
        return this.EA;
    }

    public void setEA(String EA)
    {
        this.EA = EA;
    }
}
