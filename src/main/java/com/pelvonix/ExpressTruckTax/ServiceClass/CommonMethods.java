/*
 * Fetches the device's public IP address from a public check-IP service and stores it in the
 * ipAddress field, returning null if any step fails.
 */
package com.pelvonix.ExpressTruckTax.ServiceClass;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class CommonMethods {
  String ipAddress=null;

    /**
     * Performs blocking network I/O, so on Android it has to run off the main thread.
     */
    public String getIpAddress(Context mContext) {
        try {
            URL whatismyip = new URL("http://checkip.amazonaws.com");
            URLConnection con=whatismyip.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            try {
                // Only the first line of the response is read, which holds the address.
                ipAddress=in.readLine();
            } finally {
                in.close();
            }
            System.out.println(ipAddress);
            }
        catch (Exception e)
             {
            e.printStackTrace();
            return null;
             }
        return ipAddress;
        }

}
