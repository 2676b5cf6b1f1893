/*
 * Shows a confirm dialog whose body is HTML text read from shared preferences, in one of two modes
 * chosen by isFromAfterTransmit. In the default mode the dialog is modal and shows yes and no
 * buttons; yes dismisses it and then notifies the PopupClickListener, while no only dismisses it.
 * In the after-transmit mode both buttons are hidden, the dialog stays cancelable, and a close
 * icon in the toolbar dismisses it. onCreate prepares the window first, then init binds the views
 * and text, and setOnClickListener wires the buttons, so the views exist before listeners are
 * attached.
 */
package com.pelvonix.ExpressTruckTax.controller.mobilecontroller;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

public class ChristmasShutdownDialog extends Dialog {

    /**
     * Selects the mode for the whole dialog; false means a modal yes/no prompt.
     */
    private boolean isFromAfterTransmit = false;
    private Context mContext;
    private PopupClickListener popupClickListener;
    private Toolbar toolbar;
    private AnyTextView christmasShutdownLbl;
    private AnyTextView noBtn, yesBtn;

    public ChristmasShutdownDialog(Context context, PopupClickListener popupClickListener, boolean isFromAfterTransmit) {
        super(context);
        mContext = context;
        this.popupClickListener = popupClickListener;
        this.isFromAfterTransmit = isFromAfterTransmit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, or Android throws when
        // content has already been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_christmas_shutdown);
        // When getDeviceType returns false, the window is stretched to fill the screen; otherwise
        // it keeps the size the dialog theme gives it.
        if (!AndroidDeviceInfo.getDeviceType()) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Only the yes/no prompt blocks back presses and outside taps, so the user must pick a
        // button.
        if (!isFromAfterTransmit) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        init();
        setOnClickListener();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        christmasShutdownLbl = findViewById(R.id.christmasShutdownLbl);
        noBtn = findViewById(R.id.noBtn);
        yesBtn = findViewById(R.id.yesBtn);

        // The stored text is passed through Util.validateString and parsed as HTML; the next line
        // makes any links inside it respond to taps.
        christmasShutdownLbl.setText(Html.fromHtml(Util.validateString(SharedPrefernceValues.mGetChristmasDayText())));
        christmasShutdownLbl.setMovementMethod(LinkMovementMethod.getInstance());
        toolbar.setTitle("Confirm");
        // The two lines give the same result, so both buttons show in the prompt mode and both
        // hide after transmit.
        yesBtn.setVisibility(isFromAfterTransmit ? View.GONE : View.VISIBLE);
        noBtn.setVisibility(!isFromAfterTransmit ? View.VISIBLE : View.GONE);
        if (isFromAfterTransmit) {
            toolbar.setNavigationIcon(R.drawable.close_icon_white);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    private void setOnClickListener() {
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first closes the dialog before the callback runs; the null check lets
                // the dialog be used without a listener.
                dismiss();
                if (popupClickListener != null) {
                    popupClickListener.onYesClickListener();
                }
            }
        });
    }
}
