/*
 * Supplies the two values a caller signs a request with: getDateUTCForamat gives the current UTC
 * time to the second, and getAuth builds a Base64 HMAC-SHA256 over method, versioned path and that
 * same timestamp.
 */
package com.pelvonix.ExpressTruckTax.webservices.web_services;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs each request: an HMAC-SHA256 of the method, the part of the URL after the API version
 * (query included) and the timestamp sent beside it.
 */
public class AuthenticationUtils {

    private static final String API_SECRET = "YOUR_API_SECRET";

    public AuthenticationUtils() {
    }

    /**
     * The caller must send exactly this string beside the signature, because getAuth signs the
     * timestamp it is given.
     */
    public String getDateUTCForamat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public String getAuth(String method, String url, String timeStamp) {
        // Keeps what follows the 7-character "/5.2.1/", so ".../5.2.1/Form2290/ViewSchedule1"
        // signs "Form2290/ViewSchedule1".
        String path = url.contains("/5.2.1/") ? url.substring(url.indexOf("/5.2.1/") + 7) : url;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(API_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // Newline-separated, so the server must rebuild these bytes exactly.
            byte[] signature = mac.doFinal((method + "\n" + path + "\n" + timeStamp).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure yields an empty signature.
            return "";
        }
    }
}
