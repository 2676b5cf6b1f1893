/*
 * Shows a dialog with a title line and a payment line that each carry one tappable link to a
 * payment web page, plus an OK button and a close icon that both dismiss it. onCreate first sizes
 * the window. It then calls initialization() to look up the views and build the spans, and
 * onClickListener() to attach the dismiss handlers. That order is required because the handlers
 * use views that initialization() assigns.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.DialogFragment.CommonDialog;

public class AfterTransmitPopUpDialog extends CommonDialog {
    private ImageView close_dialog;
    private AnyTextView titleTv;
    private AnyTextView payOnlineTv;
    private AnyButton okBtn;
    private SpannableString titleString,payOnlineString;
    private ClickableSpan clickableSpan;
    /**
     * Context from the constructor, used for resources and for starting the link's activity from
     * inside the span.
     */
    private Context mContext;



    public AfterTransmitPopUpDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.after_transmit_pop_up_dialog);
        // Taps outside the dialog do not close it, so the user must use the OK button or the close
        // icon.
        setCanceledOnTouchOutside(false);

        // When getDeviceType() returns false the dialog fills the whole screen; when it returns
        // true it spans the width and takes only the height its content needs.
        if (!AndroidDeviceInfo.getDeviceType()) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        initialization();
        onClickListener();
    }



    private void onClickListener() {
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initialization() {

        close_dialog = (ImageView) findViewById(R.id.close_dialog);
        titleTv =findViewById(R.id.titleTv);
        payOnlineTv = findViewById(R.id.payOnlineTv);
        okBtn = findViewById(R.id.okBtn);



        // A single span instance is set on both strings, so a tap on either link runs the same
        // handler and both links are drawn in the same color.
        clickableSpan=new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The view intent is first pinned to one browser package; if no activity in that
                // package can take it, the catch clears the package and starts it again so any app
                // that handles the link can open it.
                Intent intent = new Intent(Intent.ACTION_VIEW,

                        Uri.parse("https://officialpayments.com/index.jsp/"));
                intent.setPackage("com.android.chrome");

                try {
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome browser presumably not installed so allow user to choose instead
                    intent.setPackage(null);
                    // This second attempt has no catch, so if no app at all handles the link the
                    // ActivityNotFoundException leaves onClick.
                    mContext.startActivity(intent);
                }
            }
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                // super keeps the default link drawing, such as the underline, and only the text
                // color is replaced with the app's blue.
                ds.setColor(mContext.getResources().getColor(R.color.blue));
            }
        };


        payOnlineString = new SpannableString(mContext.getResources().getString(R.string.to_pay_online));
        // Offsets are character indices into the string resource with the end exclusive. The span
        // covers characters 15 to 24, and setSpan throws if the resource text is shorter than 25
        // characters, so these numbers must follow any change to the wording.
        payOnlineString.setSpan(clickableSpan, 15,25, 33);
        payOnlineTv.setText(payOnlineString);
        // LinkMovementMethod routes touches on the text to the ClickableSpan; without it the link
        // is drawn but taps do nothing.
        payOnlineTv.setMovementMethod(LinkMovementMethod.getInstance());

        titleString = new SpannableString(mContext.getResources().getString(R.string.you_choose_to_pay_your));
        // The same index rule holds here: the title resource must be at least 92 characters long,
        // and the span covers characters 72 to 91.
        titleString.setSpan(clickableSpan, 72,92, 33);
        titleTv.setText(titleString);
        titleTv.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
