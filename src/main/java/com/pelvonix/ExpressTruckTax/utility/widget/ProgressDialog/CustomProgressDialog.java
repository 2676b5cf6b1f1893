package com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's "please wait" dialog: not cancelable, so a request runs to its answer.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setMessage("Please wait...");
        setCancelable(false);
    }

    public static ProgressDialog pd(Context context) {
        return new CustomProgressDialog(context);
    }
}
