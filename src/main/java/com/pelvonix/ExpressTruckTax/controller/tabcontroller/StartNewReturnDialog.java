/*
 * A full-screen confirmation dialog that shows the selected business's name, address, EIN and
 * signatory, then starts a new return. The constructor stores the model, a progress interface and
 * credentials; onCreate sets up the window, fills the labels and wires the buttons. Start clears
 * the saved return id, sets return status "0", and opens the tablet or mobile return screen with
 * the "FUM" fragment, finishing the host activity. updateBusiness sends an update built from the
 * credentials and stored business id, and calls addNewReturn again on a "Success" reply.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.DialogFragment.CommonDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;

public class StartNewReturnDialog extends CommonDialog {

    private Context mContext;
    /**
     * UID, AT, DID and contactName are read only by updateBusiness.
     */
    private String UID;
    private String AT;
    private String DID;
    private String contactName;
    private AnyTextView btnCancel,btnStart;
    private AnyTextView lblBusinessName, lblBusinessAddress, lblBusinessEIN, lblSignatory;

    private BusinessDetailModel businessDetailModel;
    private MainActivityInterface mainActivityInterface;
    private ImageView closeIcon;

    /**
     * The context must be an Activity, because addNewReturn casts it to call
     * overridePendingTransition and finish.
     */
    public StartNewReturnDialog(@NonNull Context context,BusinessDetailModel businessDetailModel,MainActivityInterface mainActivityInterface,String UID,String AT,String DID,String contactName) {
        super(context);
        this.mContext = context;
        this.UID = UID;
        this.AT = AT;
        this.DID = DID;
        this.contactName = contactName;
        this.businessDetailModel = businessDetailModel;
        this.mainActivityInterface = mainActivityInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_start_new_return);
        // An outside touch does not close the dialog, so it closes only through the close icon,
        // Cancel or Start.
        setCanceledOnTouchOutside(false);
        // The window fills the screen with a transparent background, so the layout draws its own
        // backdrop and card.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        initialization();
        onClick();
    }

    private void initialization() {
        btnCancel = findViewById(R.id.btnCancel);
        closeIcon = findViewById(R.id.closeIcon);
        btnStart = findViewById(R.id.btnStart);
        lblBusinessName = findViewById(R.id.lblBusinessName);
        lblBusinessAddress = findViewById(R.id.lblBusinessAddress);
        lblBusinessEIN = findViewById(R.id.lblBusinessEIN);
        lblSignatory = findViewById(R.id.lblSignatory);

        // With a null model the labels keep their layout defaults.
        if (businessDetailModel != null) {
            lblBusinessName.setText(Util.validateString(businessDetailModel.getBN()));
            // The address is built only when ADD1 is valid, in the form "ADD1, CTY, <state text>
            // ZIP". The state text comes from the DB helper lookup on CID and SID; CTY and ZIP are
            // joined without validation.
            if(Util.isValidString(businessDetailModel.getADD1()))
                lblBusinessAddress.setText(businessDetailModel.getADD1()+", "+businessDetailModel.getCTY()+", "+ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(),businessDetailModel.getSID())+" "+ businessDetailModel.getZIP());
            lblBusinessEIN.setText(Util.validateString(businessDetailModel.getEIN()));
            // Joins signatory name, title and phone with ", ", each passed through
            // Util.validateString.
            lblSignatory.setText(Util.validateString(businessDetailModel.getSAN()) + ", " + Util.validateString(businessDetailModel.getSATI()) + ", " + Util.validateString(businessDetailModel.getPH()));
        }
    }

    private void onClick() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, because addNewReturn finishes the host activity that owns this
                // dialog.
                dismiss();
                startNewReturn();
            }
        });
    }

    private void startNewReturn() {
        SharedPrefernceValues.mSaveISTSRTExt(mContext,"false");
        addNewReturn();
    }

    private void addNewReturn() {
        // Clears the saved return id, so no previously selected return carries into the new one.
        SharedPrefernceValues.mClearRidValue(mContext);
        SharedPrefernceValues.mSaveReturnStatus(mContext, "0");
        Intent intent = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
        intent.putExtra("LoadFragment", "FUM");
        // CLEAR_TOP removes any activities above an existing return screen in the task instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        ((Activity) mContext).finish();
    }

    /**
     * Shows progress through the host interface; both callbacks hide it. The request is tagged
     * "ISDOTUPDATE" and carries the stored business id and device details.
     */
    private void updateBusiness() {
        mainActivityInterface.showProgress();
        BusinessDetail businessDetail = new BusinessDetail();
        businessDetail.setUId(UID);
        businessDetail.setAT(AT);
        businessDetail.setDId(DID);
        businessDetail.setCN(contactName);
        businessDetail.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        businessDetail.setLGT("ISDOTUPDATE");
        businessDetail.setAL(Util.getDeviceDetails());
        businessDetail.setAct(true);

        UpdateBusiness updateBusiness = new UpdateBusiness();
        updateBusiness.updateBusiness(mContext,businessDetail);
        updateBusiness.setOnResultListener(onUpdateBusiness);
    }

    UpdateBusiness.OnUpdateBusiness onUpdateBusiness = new UpdateBusiness.OnUpdateBusiness() {
        @Override
        public void onResultSuccess(AddBusinessModel addBusinessModel) {
            mainActivityInterface.hideProgress();
            // Only an OS value equal to "Success", ignoring case, goes on to addNewReturn; any
            // other status just hides progress.
            if(addBusinessModel.getOS().equalsIgnoreCase("Success")){
                addNewReturn();
            }
        }

        @Override
        public void onResultFail(int resultCode, String response) {
            mainActivityInterface.hideProgress();
        }
    };
}
