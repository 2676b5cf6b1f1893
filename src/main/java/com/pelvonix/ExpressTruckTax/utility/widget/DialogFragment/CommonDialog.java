package com.pelvonix.ExpressTruckTax.utility.widget.DialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pelvonix.ExpressTruckTax.R;

/**
 * Base of the app's own dialogs; each subclass sets its layout in onCreate.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * Hides the layout's progress indicator (id progressBar) once its content has loaded.
     */
    protected void hideProgress() {
        View progressBar = findViewById(R.id.progressBar);
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }
}
