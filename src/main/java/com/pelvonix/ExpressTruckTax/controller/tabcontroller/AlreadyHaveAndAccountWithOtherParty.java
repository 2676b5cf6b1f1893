/*
 * Dialog shown when the email from a Facebook or Google sign-in is already registered: it explains
 * that the accounts will be linked and, on confirmation, registers the user with the social ID.
 * The arguments bundle supplies the sign-in origin, the IDs, the email and two flags.
 * initialization() picks the message from these values. A confirm tap passes a repeat-click check
 * and then goes to registerUser(). That method builds a MobTaxUser in register(), shows a progress
 * dialog and sends the request through RegisterMobUser. The listener then hides the progress
 * dialog and hands the resulting SigninModel on.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.core.MobTaxUser;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.RegisterMobUser;

public class AlreadyHaveAndAccountWithOtherParty extends DialogFragment {
    /**
     * Receives the registration result; it stays null when the fragment is built with the
     * no-argument constructor.
     */
    LoginActivity.signInSuccess signInSuccess;
    View view;
    AnyTextView confirmAndContinue;
    AnyTextView switchContent;
    Context mContext;
    ProgressDialog progressDialog;
    Util utils = new Util();
    MobTaxUser mobTaxUser;
    String faceBookId,emailAddress,googleId;
    /**
     * Compared with LoginActivity.FACEBOOK and LoginActivity.GOOGLE. Any other value adds no
     * social ID to the user and shows the generic message naming Facebook.
     */
    int fromWhere;
    /**
     * String flags from the arguments, compared with "true" ignoring case.
     */
    String IsFU,IsGU;

    public AlreadyHaveAndAccountWithOtherParty() {
    }

    public AlreadyHaveAndAccountWithOtherParty(LoginActivity.signInSuccess signInSuccess) {
        this.signInSuccess = signInSuccess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.third_party_account_switch, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must run before initialization(), which reads fromWhere, the flags and the email to
        // choose the message, and before any request, which needs mContext.
        getArgumentsData();
        initialization();
        onClick();
        return view;
    }

    private void getArgumentsData() {
        mContext=getActivity();
        // Needs an arguments bundle: a missing "fromWhere" key reads as 0, and missing string keys
        // read as null.
        fromWhere=getArguments().getInt("fromWhere");
        faceBookId=getArguments().getString("faceBookId");
        googleId=getArguments().getString("googleId");
        emailAddress=getArguments().getString("emailAddress");
        IsFU=getArguments().getString("IsFU");
        IsGU=getArguments().getString("IsGU");
    }

    private void onClick() {
        confirmAndContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are filtered by Util.continuousClickCheck() before a registration
                // request is sent.
                if (Util.continuousClickCheck()) {
                 registerUser();
                }
            }
        });

    }

    /**
     * Fills a fresh MobTaxUser from the arguments and device details. For FACEBOOK it sets IsFU
     * and FAID, for GOOGLE it sets IsGU and GID, and for any other origin it sets neither. It
     * always returns true, so registerUser() always proceeds.
     */
    private boolean register() {
        mobTaxUser =new MobTaxUser();
        mobTaxUser.setLP("en-US");
        mobTaxUser.setDN(Util.getDeviceTypeEnum(mContext));
        mobTaxUser.setAN("1");
        // getIpAddress() must return a non-null string, because trim() is called on it directly.
        mobTaxUser.setIP(AndroidDeviceInfo.getIpAddress().trim());
        mobTaxUser.setREFCODE("OOIDA");
        mobTaxUser.setUT("1");
        mobTaxUser.setEA(emailAddress);
        if(fromWhere== LoginActivity.FACEBOOK) {
            mobTaxUser.setIsFU("true");
            mobTaxUser.setFAID(faceBookId);
        }else  if(fromWhere== LoginActivity.GOOGLE) {
            mobTaxUser.setIsGU("true");
            mobTaxUser.setGID(googleId);
        }
        mobTaxUser.setAL(Util.getDeviceDetails());
        mobTaxUser.setVer(Util.getDeviceVersionName(mContext));

        return true;
    }

    RegisterMobUser.OnRegisterMobUser onRegisterMobUser = new RegisterMobUser.OnRegisterMobUser() {
        @Override
        public void onResultSuccess(SigninModel signUpModels) {
            // The progress dialog is hidden on both outcomes. On failure nothing else happens and
            // the dialog stays open. A dialog re-created without its callback hands the result to
            // the sign-in screen.
            hideProgress();
            if (signInSuccess != null) {
                signInSuccess.OnSuccessListener(signUpModels);
            } else if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).checkUserStatus(signUpModels);
            }
        }

        @Override
        public void onResultFail(int resultCode, String errorMessage) {
            hideProgress();
        }
    };

    private void registerUser() {
        if(register()) {
            // The progress dialog is shown before the request; both listener callbacks above hide
            // it.
            showProgress();
            RegisterMobUser registerMobUser=new RegisterMobUser();
            registerMobUser.registerMobUser(mContext, mobTaxUser);
            registerMobUser.setOnResultListener(onRegisterMobUser);
        }
    }

    private void initialization() {
        switchContent=view.findViewById(R.id.switchContent);
        confirmAndContinue=view.findViewById(R.id.confirmAndContinue);
        // The && short-circuits, so IsGU is read only when fromWhere is FACEBOOK, and IsFU only
        // when it is GOOGLE; the flag that is read must be non-null. Example: fromWhere GOOGLE
        // with IsFU "false" skips both branches and shows the generic text naming Google.
        if (fromWhere==LoginActivity.FACEBOOK&&IsGU.equalsIgnoreCase("true")){
            switchContent.setText("The email address associated with Google ("+emailAddress+") is already registered with us. We will automatically link this Facebook account with the other account.");
        }else if(fromWhere==LoginActivity.GOOGLE&&IsFU.equalsIgnoreCase("true")){
            switchContent.setText("The email address associated with Facebook ("+emailAddress+") is already registered with us. We will automatically link this Google account with the other account.");
        }else {
            String accountType="Facebook";
            if(fromWhere==LoginActivity.GOOGLE){
                accountType="Google";
            }
            switchContent.setText("The email address  ("+emailAddress+") is already registered with us." +
                    " We will automatically link this "+accountType+" account with the other account.");

        }
    }


    public void snackBar(String msg) {
        // Recreates the helper if it was cleared, so the snackbar call never runs on a null field.
        if (utils == null) {
            utils = new Util();
        }
        utils.SnackBar(mContext, msg);
    }

    public void showProgress() {
        // The dialog is created once and reused. It is shown only when hidden, so repeated calls
        // do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.pd(mContext);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Copies the user type, the flags, the sub-user ID and the permission ID from the sign-in
     * model into shared preferences, one stored value per getter.
     */
    private void setUserAccount(SigninModel mdlUser) {
        new SharedPrefernceValues();
        SharedPrefernceValues.mSaveUT(mContext,mdlUser.getUT());
        SharedPrefernceValues.mSaveTY(mContext,mdlUser.getTY());
        SharedPrefernceValues.mSaveISAF(mContext,mdlUser.getIsAF());
        SharedPrefernceValues.mSaveFirstTimeUser(mContext, mdlUser.getIsFTSI());
        SharedPrefernceValues.mSaveSubUserId (mContext,mdlUser.getSUId());
        SharedPrefernceValues.mSaveIsSubUser(mContext,mdlUser.getIsSU());
        SharedPrefernceValues.mSavePermissionId(mContext,mdlUser.getPId());
    }
}
