/*
 * Single callback that takes a recipient address, a subject and a message body.
 */
package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

public interface SendEmailParameters {
    public void sendEmail(String toEmail, String subject, String msg);
}
