/*
 * Shows a full-screen signature pad in a dialog and uploads the drawn signature for Form 8453 as a
 * Base64 PNG. The InkView listener records whether anything is drawn, and OK uses that flag to
 * decide between building the upload model and asking for a signature. saveESign sends the model,
 * and the shared listener handles the reply. A reply whose status is not "Failure" dismisses the
 * dialog, hands the bitmap to EsignBitmapInterface and calls refreshStatus on the caller.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.EsignBitmapInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateForm8453ExCpaSignDetails;
import com.simplify.ink.InkView;

import java.io.ByteArrayOutputStream;

public class EsignDialog extends DialogFragment {

    Context mContext;
    EsignBitmapInterface esignBitmapInterface;
    ImageView imgCloseView;
    View view;
    Bitmap esignBitmap;
    private Form8453ExModel form8453ExModel;
    String checkRID;
    String userId;
    SignatureForm8453ExFragment.OnRefreshLayout onRefreshLayout;
    ReturnBaseActivityInterface returnBaseActivityInterface;


    /**
     * Used by the system when it re-creates the dialog; mContext and returnBaseActivityInterface stay null until onAttach fills them.
     */
    public EsignDialog() {
    }

    /**
     * The no-argument constructor leaves the caller's data null, so onAttach closes a re-created
     * dialog. Initialization and saveESign need the ones set here.
     */
    public EsignDialog(Context mContext, EsignBitmapInterface esignBitmapInterface, Form8453ExModel form8453ExModel, String checkRID, ReturnBaseActivityInterface returnBaseActivityInterface,String userId, SignatureForm8453ExFragment.OnRefreshLayout onRefreshLayout) {
        this.mContext = mContext;
        this.esignBitmapInterface = esignBitmapInterface;
        this.form8453ExModel = form8453ExModel;
        this.checkRID = checkRID;
        this.userId= userId;
        this.onRefreshLayout = onRefreshLayout;
        this.returnBaseActivityInterface= returnBaseActivityInterface;
    }

    /**
     * Set by the ink listener when a stroke is drawn and reset when the pad is cleared. OK refuses
     * to save while it is false.
     */
    boolean isDrawed = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only missing values are filled from the host, so values passed to the constructor win. A
        // re-created dialog has no form model to sign for, so it closes itself.
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
        if (form8453ExModel == null)
            dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.esign_dialog, container, false);
        ((Activity)mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Window features have to be requested before the dialog's content is set, which is why
        // the no-title request is made here. The window then fills the screen with a transparent
        // background.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        Initialization();

        return view;
    }

    private void Initialization() {
        imgCloseView = (ImageView) view.findViewById(R.id.imgCloseView);

        imgCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EsignDialog.this.dismiss();
            }
        });

        final InkView Esign = (InkView) view.findViewById(R.id.Esign);
        Esign.addInkListener(new InkView.InkListener() {
            @Override
            public void onInkDraw() {
                isDrawed = true;
            }

            @Override
            public void onInkClear() {
                isDrawed = false;
            }
        });
        AnyTextView btnEsignCancel = (AnyTextView) view.findViewById(R.id.btnEsignCancel);
        AnyTextView btnEsignOK = (AnyTextView) view.findViewById(R.id.btnEsignApply);
        AnyTextView clearBtn = (AnyTextView) view.findViewById(R.id.clearBtn);
        btnEsignOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isDrawed) {
                    // The bitmap is read twice: esignBitmap keeps one copy to hand back after a
                    // successful save, and the second copy is encoded for the upload.
                    esignBitmap = Esign.getBitmap();
                    eSignSaveModel = new Form8453ExModel();
                    eSignSaveModel.setESignatureStatusId(form8453ExModel.getESignatureStatusId());
                    eSignSaveModel.setF8453F(getBytesFromBitmap(Esign.getBitmap()));
                    eSignSaveModel.setUId(String.valueOf(userId));
                    // checkRID must hold a whole number, or Integer.parseInt throws before any
                    // request is sent.
                    eSignSaveModel.setRID(Integer.parseInt(checkRID));
                    saveESign(eSignSaveModel);
                } else
                    Util.show_confirmationDialog(true, mContext, "Please provide signature first.", "Alert", false, null);
            }
        });

        btnEsignCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EsignDialog.this.dismiss();
            }
        });

        clearBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Esign.clear();
            }
        });
    }

    private Form8453ExModel eSignSaveModel;
    /**
     * Progress stays up until a result arrives. Success dismisses the dialog, hands the bitmap on and
     * refreshes the caller. A failure shows its message, and the dialog stays open so OK can be
     * pressed again.
     */
    private void saveESign(final Form8453ExModel eSignSaveModel                             ) {
        returnBaseActivityInterface.showProgress();
        final UpdateForm8453ExCpaSignDetails cpaSignDetails = new UpdateForm8453ExCpaSignDetails();
        cpaSignDetails.update_cpasign_Details(mContext, eSignSaveModel);
        cpaSignDetails.setOnResultListener(onUpdateForm8453ExCpaSignDetails);

    }

    /**
     * Shared by every save attempt. Only an OS of "Failure" (case-insensitive) counts as a
     * rejection. Any other status is treated as success: the dialog is dismissed first, then the
     * caller gets the bitmap and refreshes.
     */
    UpdateForm8453ExCpaSignDetails.OnUpdateForm8453ExCpaSignDetails onUpdateForm8453ExCpaSignDetails = new UpdateForm8453ExCpaSignDetails.OnUpdateForm8453ExCpaSignDetails() {
        @Override
        public void onResultSuccess(Form8453ExModel result) {
            returnBaseActivityInterface.hideProgress();
            if (Util.validateString(result.getOS()).equalsIgnoreCase("Failure")) {
                Util.show_confirmationDialog(true, mContext, result.getEM(), "Alert", false, null);
                return;
            }
            Toast.makeText(mContext, "Your Sign has been saved successfully", Toast.LENGTH_SHORT).show();
            EsignDialog.this.dismiss();
            esignBitmapInterface.EsignBitmap(esignBitmap);
            onRefreshLayout.refreshStatus();
        }

        @Override
        public void onResultFail(int status, String msg) {
            // A transport failure shows the generic error text and leaves the dialog open.
            returnBaseActivityInterface.hideProgress();
            Util.show_confirmationDialog(true, mContext, mContext.getString(R.string.somethingwentwrong), "Alert", false, null);
        }
    };

    /**
     * Returns Base64 text, not raw bytes. PNG is lossless, so the quality value 100 has no effect,
     * and NO_WRAP keeps the encoded string free of line breaks.
     */
    private String getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
       return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }



}
