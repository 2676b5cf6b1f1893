package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.content.Intent;

import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PdfWebViewActivity;

/**
 * Opens a PDF from its URL: PdfWebViewActivity downloads it to external storage and hands it to a
 * PDF viewer app.
 */
public class PdfViewer {

    private Context mContext;

    public PdfViewer(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * PdfWebViewActivity puts "https://" in front of the URL after dropping any it already has, so
     * a leading "http://" is dropped here for the same reason.
     */
    public void viewPdf(String url) {
        if (url.startsWith("http://")) {
            url = url.substring("http://".length());
        }
        Intent pdfViewIntent = new Intent(mContext, PdfWebViewActivity.class);
        pdfViewIntent.putExtra("URL", url);
        mContext.startActivity(pdfViewIntent);
    }
}
