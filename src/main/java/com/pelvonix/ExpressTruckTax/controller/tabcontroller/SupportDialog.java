/*
 * Shows a full-screen, untitled support dialog over a transparent background. Its dashboard button
 * dismisses the dialog, opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the activity
 * that opened the dialog.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.DialogFragment.CommonDialog;

public class SupportDialog extends CommonDialog {
    /**
     * Used to start MainActivity and then cast to Activity to finish it, so the constructor must
     * receive an Activity.
     */
    private  Context mContext;

    private ImageView imgMoreMenu;
    private  AnyTextView btnGoToDashboard;

    public SupportDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Feature requests are only accepted before content is added to the window, so this call
        // has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_support);
        setCanceledOnTouchOutside(false);
        // Filling the window in both directions over a transparent background lets the layout
        // itself draw the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        // The views must be looked up before listeners are attached to them.
        initialize();
        onClick();
    }

    private void initialize() {
        imgMoreMenu = findViewById(R.id.imgMoreMenu);
        btnGoToDashboard = findViewById(R.id.btnGoToDashboard);

    }

    private void onClick() {
        imgMoreMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btnGoToDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // With CLEAR_TOP, any activities above an existing MainActivity in the task are
                // cleared. Finishing the calling activity right after also removes it when it sits
                // below MainActivity.
                mContext.startActivity(
                    intent
                );
                ((Activity)mContext).finish();

            }
        });
    }
}
