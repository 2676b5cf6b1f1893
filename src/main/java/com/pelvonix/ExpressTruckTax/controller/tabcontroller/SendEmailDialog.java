/*
 * Shows a form dialog with recipient, subject and message fields and hands the entered values to a
 * SendEmailParameters callback. onCreateView inflates the layout, initialization finds the views
 * and attaches text watchers, and onClickListener wires the close, send and cancel actions. Send
 * runs isInputValid, which marks every failing field in the same pass. Only when all three pass is
 * the message flattened by getValidEmailMessage and handed on, after which the dialog closes.
 * Inserting text into a field clears its error, and showProgress and hideProgress manage one
 * lazily created progress dialog.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;

import java.util.regex.Pattern;

/**
 * Dialog that collects a recipient, subject and message. On a valid send it passes the three
 * values to the SendEmailParameters callback and closes itself; the context and callback come in
 * through the constructor, and a dialog the system re-creates without its callback closes itself.
 */
public class SendEmailDialog extends DialogFragment {

    private TextInputLayout messageLayout, subjectLayout, emailToLayout;
    private TextInputEditText emailToEt, subjectEt, messageEt;
    private AnyButton sendBtn, cancelBtn;
    /**
     * Kept between view creations, so onCreateView detaches a previous instance from its parent
     * before inflating a new one.
     */
    private View mView;
    private ImageView closeImg;
    private Context mContext;
    private SendEmailParameters sendEmailParameters;
    /**
     * Created on the first showProgress call and reused afterwards.
     */
    private ProgressDialog progress;

    /**
     * Used by the system when it re-creates the dialog; mContext and sendEmailParameters stay null until onAttach fills mContext.
     */
    public SendEmailDialog() {
    }

    /**
     * The send path needs both arguments: mContext builds the window in onCreateDialog and
     * sendEmailParameters receives the entered values.
     */
    public SendEmailDialog(Context mContext, SendEmailParameters sendEmailParameters) {
        this.mContext = mContext;
        this.sendEmailParameters = sendEmailParameters;
    }

    @Override
    public void onAttach(Context context) {
        // A context given through the constructor is kept; the attached one is only a fallback.
        // Without a callback the dialog closes at once, because the send button would otherwise
        // call sendEmail on null.
        super.onAttach(context);
        if (mContext == null)
            mContext = context;
        if (sendEmailParameters == null)
            dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The keyboard starts hidden until a field is touched, and the window takes its enter and
        // exit animations from the PauseDialogAnimation style.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null)
                parent.removeView(mView);
        }
        // If inflation fails, the stack trace is printed and the views and listeners are not set
        // up. Whatever mView held before is returned, which is null on a first creation.
        try {
            mView = inflater.inflate(R.layout.send_email_dialog, container, false);
            initialization();
            onClickListener();
        } catch (InflateException e) {
            e.printStackTrace();
        }
        return mView;
    }

    private void onClickListener() {

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While any field is invalid, nothing is sent and the dialog stays open, showing
                // the errors that isInputValid set.
                if (isInputValid()) {
                    // The recipient and subject pass through as typed; only the message is
                    // flattened.
                    sendEmailParameters.sendEmail(emailToEt.getText().toString(),
                            subjectEt.getText().toString(),
                            getValidEmailMessage(messageEt.getText().toString()));
                    dismiss();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Splits the text at every run of line breaks, together with the spaces, tabs and carriage
     * returns around them, then joins the pieces with no separator. Example: "Hi \n\n there"
     * splits into "Hi" and "there" and becomes "Hithere". Text without a line break comes back
     * unchanged.
     */
    private String getValidEmailMessage(String message) {
        String s = message;
        StringBuilder sb = new StringBuilder();
        for (String part : s.split("([ \\t\\r]*\\n[ \\t\\r]*)+")) {
            sb.append(part);
        }
        return sb.toString();
    }

    protected boolean emailValidation(String number) {
        final String EMAIL_PATTERN =
                "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
                        + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
                        + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+";
        return Pattern.compile(EMAIL_PATTERN).matcher(number).matches();
    }

    private boolean isInputValid() {
        // Every check runs even after an earlier one fails, so all invalid fields show their
        // errors in the same pass.
        boolean valid = true;

        // Email Validation
        if (!Util.isValidString(emailToEt.getText().toString())
                || (!emailValidation(emailToEt.getText().toString()))) {
            // An address that is present but badly formed gets the same "Email is required" text
            // as an empty one.
            valid = false;
            emailToLayout.setError("Email is required");
            // Passing 0 removes the error icon so only the text is shown.
            emailToLayout.setErrorIconDrawable(0);
        }
        // Subject validation
        if (!Util.isValidString(subjectEt.getText().toString())) {
            valid = false;
            subjectLayout.setError("Subject is required");
            subjectLayout.setErrorIconDrawable(0);
        }
        // Message Validation
        if (!Util.isValidString(messageEt.getText().toString())) {
            valid = false;
            messageLayout.setError("Message is required");
            messageLayout.setErrorIconDrawable(0);
        }

        return valid;
    }

    /**
     * Must run after mView is inflated, and the text watchers it attaches need the layouts found
     * here.
     */
    private void initialization() {

        closeImg = mView.findViewById(R.id.closeImg);
        sendBtn = mView.findViewById(R.id.sendBtn);
        cancelBtn = mView.findViewById(R.id.cancelBtn);

        emailToEt = mView.findViewById(R.id.emailToEt);
        subjectEt = mView.findViewById(R.id.subjectEt);
        messageEt = mView.findViewById(R.id.messageEt);

        emailToLayout = mView.findViewById(R.id.emailToLayout);
        subjectLayout = mView.findViewById(R.id.subjectLayout);
        messageLayout = mView.findViewById(R.id.messageLayout);

        textWatcher();
    }

    /**
     * A field's error is cleared only when characters are inserted (count i2 greater than zero);
     * deleting text leaves the error shown. Disabling the error hides it, and a later setError
     * from isInputValid shows it again.
     */
    private void textWatcher() {
        emailToEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (i2 > 0) {
                    emailToLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        subjectEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (i2 > 0) {
                    subjectLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        messageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (i2 > 0) {
                    messageLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Only defers to the superclass. mView keeps its reference, which is why onCreateView
        // detaches an old view.
        super.onDestroyView();
    }

    /**
     * Builds a bare dialog on mContext with no title bar, a transparent background and a
     * wrap-content size, so only the inflated send_email_dialog layout is visible. DialogFragment
     * places the view from onCreateView into it. On re-creation mContext comes from onAttach,
     * which runs before this.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Checking isShowing keeps repeated calls from showing the same dialog twice.
     */
    void showProgress() {
        if (progress == null) {
            progress = CustomProgressDialog.pd(mContext);
        }
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    /**
     * Does nothing when showProgress was never called or the dialog is already hidden.
     */
    public void hideProgress() {
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }

}
