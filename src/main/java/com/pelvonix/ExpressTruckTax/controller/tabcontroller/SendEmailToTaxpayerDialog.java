/*
 * Shows a taxpayer email form prefilled with the address and mail body from the given
 * Form8453ExModel. Send runs checkValidation, which marks empty or malformed fields. When both
 * fields pass, it builds a fresh model with the entered text plus the BId, return id, UId and
 * device type, then posts it through UpdateForm8453ExSaveDetails. The host's progress indicator
 * covers the request. On success a snackbar appears, the dialog closes through onDismissListener
 * and the caller's status is refreshed, and Cancel also closes only through that listener.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateForm8453ExSaveDetails;

public class SendEmailToTaxpayerDialog extends EsignSendEmailCommonDialog {
    private LinearLayout infoLayout;
    private LinearLayout taxPayerEmailLayout;
    private LinearLayout taxPayerEmailMessageLayout;
    private LinearLayout emailbtnlayout;
    private LinearLayout contentLayout;
    private AnyTextView taxPayerEmailTitleText;
    private AnyTextView taxPayerEmailHelpText;
    private AnyTextView taxPayerEmailMsgTitleText;
    private AnyTextView btnEmailCancel1;
    private AnyTextView btnEmailSend1;
    private EditText etTaxPayerEmailAddress;
    private EditText etTaxPayerEmailContent;
    private FragmentManager fragmentManager;
    private View view;
    /**
     * Cancel and a successful send both close the dialog through this listener, and this class's
     * own code never calls dismiss.
     */
    EsignSendEmailCommonDialog.OnDismissListener onDismissListener;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    Context mContext;
    Form8453ExModel form8453ExModel;
    /**
     * Built anew on each valid send and handed to the update request.
     */
    Form8453ExModel saveForm8453ExModel;
    String returnId;
    SignatureForm8453ExFragment.OnRefreshLayout onRefreshLayout;
    Fragment fragment = null;

    /**
     * Used by the system when it re-creates the dialog; the caller's data stays null, so the inherited onAttach closes it.
     */
    public SendEmailToTaxpayerDialog() {
    }

    /**
     * Passes every argument except onDismissListener to the superclass and also keeps its own
     * copies, which are the ones the methods below read.
     */
    public SendEmailToTaxpayerDialog(Context mContext, Form8453ExModel form8453ExModel, EsignSendEmailCommonDialog.OnDismissListener onDismissListener,
                                     ReturnBaseActivityInterface returnBaseActivityInterface, String returnId,
                                     SignatureForm8453ExFragment.OnRefreshLayout onRefreshLayout) {
        super(mContext, form8453ExModel, returnBaseActivityInterface, returnId, onRefreshLayout);
        this.mContext = mContext;
        this.onDismissListener = onDismissListener;
        this.form8453ExModel = form8453ExModel;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.returnId = returnId;
        this.onRefreshLayout = onRefreshLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext must be an Activity, because the next line casts it to set the host window's
        // keyboard mode to always hidden; any other context throws ClassCastException.
        view = inflater.inflate(R.layout.esign_send_email_content, container, false);
        ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initialization();
        OnClickListeners();
        return view;
    }

    private void initialization() {
        infoLayout = (LinearLayout) view.findViewById(R.id.infoLayout);
        taxPayerEmailLayout = (LinearLayout) view.findViewById(R.id.taxPayerEmailLayout);
        taxPayerEmailMessageLayout = (LinearLayout) view.findViewById(R.id.taxPayerEmailMessageLayout);
        emailbtnlayout = (LinearLayout) view.findViewById(R.id.emailbtnlayout);
        contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
        taxPayerEmailTitleText = (AnyTextView) view.findViewById(R.id.taxPayerEmailTitleText);
        taxPayerEmailHelpText = (AnyTextView) view.findViewById(R.id.taxPayerEmailHelpText);
        taxPayerEmailMsgTitleText = (AnyTextView) view.findViewById(R.id.taxPayerEmailMsgTitleText);
        btnEmailCancel1 = (AnyTextView) view.findViewById(R.id.btnEmailCancel1);
        btnEmailSend1 = (AnyTextView) view.findViewById(R.id.btnEmailSend1);
        etTaxPayerEmailAddress = (EditText) view.findViewById(R.id.etTaxPayerEmailAddress);
        etTaxPayerEmailContent = (EditText) view.findViewById(R.id.etTaxPayerEmailContent);

        ((AnyTextView) view.findViewById(R.id.taxPayerEmailTitleText)).setText(Util.setSpannableTv("*Taxpayer Email:"));
        ((AnyTextView) view.findViewById(R.id.taxPayerEmailMsgTitleText)).setText(Util.setSpannableTv("*Message:"));
        // Runs after the views are found, and it needs a non-null form8453ExModel to read the
        // prefilled values from.
        setEmailValues();
    }

    private void setEmailValues() {
        etTaxPayerEmailAddress.setText(form8453ExModel.getEmailAddress());
        etTaxPayerEmailContent.setText(form8453ExModel.getMailBody());
    }

    private void OnClickListeners() {

        btnEmailSend1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean result is not used, because checkValidation itself starts the save
                // when the input is valid.
                checkValidation();
            }
        });

        btnEmailCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismissListener.dismissDialog();
            }
        });
    }

    private boolean checkValidation() {
        boolean valid = true;
        try {
            // An empty or whitespace-only address gets "required"; otherwise Util.isValidEmail
            // decides whether it gets "invalid". The content is checked separately, so both fields
            // can show errors together. An exception is reported through SendException instead of
            // propagating.
            if (etTaxPayerEmailAddress.getText().toString() == null || etTaxPayerEmailAddress.getText().toString().trim().length() == 0) {
                valid = false;
                etTaxPayerEmailAddress.setError("Email Address is required");
            } else if (etTaxPayerEmailAddress.getText().toString() == null || !Util.isValidEmail(etTaxPayerEmailAddress.getText().toString())) {
                valid = false;
                etTaxPayerEmailAddress.setError("Email Address is invalid");
            }

            if (etTaxPayerEmailContent.getText().toString() == null || etTaxPayerEmailContent.getText().toString().trim().length() == 0) {
                valid = false;
                etTaxPayerEmailContent.setError("Email content is required");
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
        if (valid) {
            // The model passed in is left untouched; the new one carries only the edited text, the
            // ids and the device type.
            saveForm8453ExModel = new Form8453ExModel();
            saveForm8453ExModel.setEmailAddress(String.valueOf(Util.validateString(etTaxPayerEmailAddress.getText().toString())));
            saveForm8453ExModel.setMailBody(String.valueOf(Util.validateString(etTaxPayerEmailContent.getText().toString())));
            saveForm8453ExModel.setBId(Integer.parseInt(String.valueOf(form8453ExModel.getBId())));
            // returnId must be a decimal integer string: "1024" becomes 1024, while a non-numeric
            // value throws NumberFormatException outside the try block above.
            saveForm8453ExModel.setRID(Integer.parseInt(String.valueOf(returnId)));
            saveForm8453ExModel.setUId(String.valueOf(form8453ExModel.getUId()));
            saveForm8453ExModel.setDN(Util.getDeviceTypeEnum(mContext));
            saveDetails();
        }

        return valid;
    }

    private void saveDetails() {
        // The progress indicator is shown before the request starts and hidden in both result
        // callbacks.
        returnBaseActivityInterface.showProgress();
        UpdateForm8453ExSaveDetails updateForm8453ExSaveDetails = new UpdateForm8453ExSaveDetails();
        updateForm8453ExSaveDetails.update_8453Ex_NotificationDetails(mContext, saveForm8453ExModel);
        updateForm8453ExSaveDetails.setOnResultListener(onUpdateForm8453ExSaveDetails);
    }

    UpdateForm8453ExSaveDetails.OnUpdateForm8453ExSaveDetails onUpdateForm8453ExSaveDetails = new UpdateForm8453ExSaveDetails.OnUpdateForm8453ExSaveDetails() {
        @Override
        public void onResultSuccess(Form8453ExModel form8453ExModel) {
            // On success the progress is hidden, a confirmation snackbar appears, the dialog
            // closes and onRefreshLayout refreshes the caller's status.
            returnBaseActivityInterface.hideProgress();
            new Util().SnackBar(mContext, "Email has been sent successfully");
            onDismissListener.dismissDialog();
            onRefreshLayout.refreshStatus();
        }

        @Override
        public void onResultFail(int resultCode, String errorMessage) {
            // A failure only hides the progress, so the dialog stays open with the entered text
            // and the user can send again.
            returnBaseActivityInterface.hideProgress();
        }
    };
}
