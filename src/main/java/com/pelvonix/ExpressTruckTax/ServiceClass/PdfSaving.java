/*
 * Downloads a PDF into a fixed file on external storage and formats numbers with two decimals in
 * the US locale. getPdfInvoice strips backslashes and quotes from the URL, overwrites pdf/Read.pdf
 * with the response body, and returns the cleaned URL.
 */
package com.pelvonix.ExpressTruckTax.ServiceClass;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

public class PdfSaving {


    public static String getPdfInvoice(String url) {

        String urlTo = url.replaceAll("\\\\", "");
        String final_url_str = urlTo.replaceAll("\"", "");


        String PATH = Environment.getExternalStorageDirectory() + "/pdf/";
        File dir = new File(PATH);
        // mkdir returns false if the folder already exists; the result is ignored, and a real
        // failure shows up when the file is opened.
        dir.mkdir();
        File file = new File(dir, "Read.pdf");
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        FileOutputStream fOut = null;
        HttpURLConnection c = null;
        InputStream in = null;
        try {

            // Opening the stream truncates Read.pdf, so each call replaces the previous download.
            fOut = new FileOutputStream(file);
            URL url1 = new URL(final_url_str);

            c = (HttpURLConnection) url1.openConnection();
            c.setRequestMethod("GET");
            in = c.getInputStream();
            final int BUFFER = 1024;


            byte[] buffer = new byte[BUFFER];
            int len = 0;
            // read returns -1 at end of stream, so the loop copies chunks of up to 1024 bytes
            // until the body is exhausted.
            while ((len = in.read(buffer)) > 0) {
                fOut.write(buffer, 0, len);
            }
            fOut.close();
        } catch (Exception e) {
            // a failed download returns null, so no caller takes the URL for a saved PDF
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
            try {
                if (fOut != null) fOut.close();
            } catch (IOException ignored) {
            }
            if (c != null) c.disconnect();
        }

        return final_url_str;
    }


    /**
     * Always returns Locale.US, so the decimal separator is a dot regardless of device settings.
     */
    public static Locale getLocale(Context context) {
        Locale curLocale;
        curLocale = Locale.US;
        return curLocale;
    }

    public static String convertDouble2LocaleValue(double value, Context context) {
        // NaN is printed as 0.00; other values round to two places, so 3.456 becomes 3.46.
        if (Double.isNaN(value)) {
            return String.format(getLocale(context), "%1$.2f", new Double(0));
        }
        return String.format(getLocale(context), "%1$.2f", value);
    }
}
