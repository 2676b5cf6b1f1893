/*
 * Shows a dialog that finishes sign-up for a user arriving from a Facebook or Google login,
 * collecting contact name, phone and, when the provider gave none, an email address. onCreateView
 * reads the launch arguments, binds and prefills the views, then wires the listeners. Submitting
 * checks the email with the server, and checkEmailAddressStatus either points the user at an
 * account made through the other provider, flags the address as taken, or builds a MobTaxUser and
 * registers it. A successful registration hands the SigninModel back to the caller and closes the
 * dialog, while cancelling signs out of both providers first.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crash.FirebaseCrash;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.core.CheckValidEmailModel;
import com.pelvonix.ExpressTruckTax.core.MobTaxUser;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.core.UserLogin;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.MaterialSpinner.MaterialSpinner;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.EmailAddressAvailable;
import com.pelvonix.ExpressTruckTax.webservices.service_class.RegisterMobUser;

import java.util.ArrayList;

/**
 * Expects a Bundle from setArguments holding fromWhere, faceBookId, googleId, emailAddress, IsFU,
 * IsGU and displayName; getArgumentsData reads it without a null check, so showing the dialog
 * without arguments throws.
 */
public class GoogleOrFaceBookSignUpFragment extends DialogFragment {

    View view;
    Context mContext;
    /**
     * Compared against LoginActivity.FACEBOOK and LoginActivity.GOOGLE; any other value is
     * labelled as Google by setTypeOfMedia but gets neither provider flag or id in register().
     */
    int fromWhere;
    /**
     * Stays null when the no-argument constructor is used, in which case a successful registration
     * is passed to LoginActivity.checkUserStatus instead.
     */
    LoginActivity.signInSuccess signInSuccess;
    AnyTextView signUpGmailId, submitBtn, lblSignin;
    MaterialEditText contactName, thirdPartyEmailAddress, phoneNumber;
    MaterialSpinner howYouFindUs;
    ImageView cancelBtn;
    /**
     * emailAddress may arrive as null or as the literal text "null"; setTypeOfMedia and
     * initialization treat both as no address.
     */
    String faceBookId, googleId, emailAddress, displayName, IsFU, IsGU;

    ArrayList<String> howYouFindUSList;
    MobTaxUser mobTaxUser;
    RegisterMobUser registerMobUser;
    SigninModel signinModel;
    ProgressDialog progressDialog;
    CheckValidEmailModel checkValidEmailModel;

    Util util = new Util();

    /**
     * The framework uses this constructor when it recreates the fragment, so signInSuccess is null
     * in that case.
     */
    public GoogleOrFaceBookSignUpFragment() {
        //empty constructor
    }

    /**
     * Lint flags fragments with non-default constructors because a recreated instance loses the
     * passed callback; the warning is suppressed here.
     */
    @SuppressLint("ValidFragment")
    public GoogleOrFaceBookSignUpFragment(LoginActivity.signInSuccess signInSuccess) {
        this.signInSuccess = signInSuccess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated before anything else because initialization looks up every field inside this
        // view.
        view = inflater.inflate(R.layout.face_book_or_google_signup, container, false);

        // Must run before initialization and the progress dialog, since those read emailAddress,
        // displayName and mContext set here.
        getArgumentsData();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initialization();

        // Created up front so showProgress normally reuses this instance rather than building one.
        progressDialog = new CustomProgressDialog(mContext);
        setTypeOfMedia();

        onClick();

        return view;
    }

    private void getArgumentsData() {
        fromWhere = getArguments().getInt("fromWhere");
        faceBookId = getArguments().getString("faceBookId");
        googleId = getArguments().getString("googleId");
        emailAddress = getArguments().getString("emailAddress");
        IsFU = getArguments().getString("IsFU");
        IsGU = getArguments().getString("IsGU");
        // the views are not inflated into fields yet at this point
        if (emailAddress != null && emailAddress.equalsIgnoreCase("null") && thirdPartyEmailAddress != null) {
            thirdPartyEmailAddress.setText(emailAddress);
        }
        displayName = getArguments().getString("displayName");
        mContext = getActivity();
    }

    /*
    Check whether the loginFrom is Face book or Google
    and display the Face book or Google Id
    * */
    private void setTypeOfMedia() {
        if (fromWhere == LoginActivity.FACEBOOK) {
            if (emailAddress != null && !emailAddress.equalsIgnoreCase("null")) {
                signUpGmailId.setText("Facebook (" + emailAddress + ")");
            } else {
                signUpGmailId.setVisibility(View.GONE);
            }
        } else {
            if (emailAddress != null && !emailAddress.equalsIgnoreCase("null")) {
                signUpGmailId.setText("Google (" + emailAddress + ")");
            } else {
                signUpGmailId.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lookup used by the focus listener; it differs from getUserDetailsByEmailAddress1 only in the
     * listener that handles the answer.
     */
    private void getUserDetailsByEmailAddress(String emailAddress) {
        UserLogin userLogin = new UserLogin();
        userLogin.setEA(emailAddress);
        EmailAddressAvailable getUserDetailsByEmailAddress = new EmailAddressAvailable();
        getUserDetailsByEmailAddress.getUserDetailsByEmailAddress(mContext, userLogin);
        getUserDetailsByEmailAddress.setOnResultListener(onGetUserDetailsByEmailAddress);
    }

    /**
     * Lookup used by the submit button, whose listener ends the progress spinner and goes on to
     * checkEmailAddressStatus.
     */
    private void getUserDetailsByEmailAddress1(String emailAddress) {
        UserLogin userLogin = new UserLogin();
        userLogin.setEA(emailAddress);
        EmailAddressAvailable getUserDetailsByEmailAddress = new EmailAddressAvailable();
        getUserDetailsByEmailAddress.getUserDetailsByEmailAddress(mContext, userLogin);
        getUserDetailsByEmailAddress.setOnResultListener(onGetUserDetailsByEmailAddress1);
    }

    EmailAddressAvailable.OnEmailAddressAvailable onGetUserDetailsByEmailAddress1 = new EmailAddressAvailable.OnEmailAddressAvailable() {
        @Override
        public void onResultSuccess(CheckValidEmailModel checkValidEmailModel) {
            // Hides the spinner that the submit click showed, before deciding between the
            // other-provider dialog, an error, or registration.
            hideProgress();
            checkEmailAddressStatus(checkValidEmailModel);
        }

        @Override
        public void onResultFail(int status, String message) {
            hideProgress();
        }
    };

    /**
     * Focus-path result: nothing is shown while this lookup runs, so it only reacts when the
     * address is taken and ignores failures.
     */
    EmailAddressAvailable.OnEmailAddressAvailable onGetUserDetailsByEmailAddress = new EmailAddressAvailable.OnEmailAddressAvailable() {
        @Override
        public void onResultSuccess(CheckValidEmailModel checkValidEmailModel) {

            if (checkValidEmailModel != null) {

                // The comparison ignores case, so "TRUE" or "True" also counts as an existing
                // account.
                if (checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true")) {
                    thirdPartyEmailAddress.setError("This Email Address already exists");
                    // Rebuilds mobTaxUser with the provider flag and id for the typed address,
                    // without phone or contact name.
                    updateRegister();
                }

            }
        }

        @Override
        public void onResultFail(int status, String message) {

        }
    };

    /**
     * Example: a Google sign-up where the server answers IsAlreadyExist "true", IsFU "true", IsGU
     * "false" opens the other-party dialog with fromWhere GOOGLE and googleId; if both IsFU and
     * IsGU are "true" it falls through to the plain "already exists" error; IsAlreadyExist "false"
     * registers.
     */
    private void checkEmailAddressStatus(CheckValidEmailModel checkValidEmailModel) {
        // mContext comes from getActivity(), so the cast holds while the fragment is attached.
        FragmentManager fm = ((Activity) mContext).getFragmentManager();
        if (checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true")
                && fromWhere == LoginActivity.GOOGLE
                && checkValidEmailModel.getIsFU().equalsIgnoreCase("true")
                && checkValidEmailModel.getIsGU().equalsIgnoreCase("false")) {
            AlreadyHaveAndAccountWithOtherParty dialog = new AlreadyHaveAndAccountWithOtherParty();
            Bundle bundle = new Bundle();
            bundle.putInt("fromWhere", LoginActivity.GOOGLE);
            bundle.putString("faceBookId", null);
            bundle.putString("googleId", googleId);
            dialog.setArguments(bundle);
            dialog.show(fm, "OtherParty");
        } else if (checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true")
                && fromWhere == LoginActivity.FACEBOOK
                && checkValidEmailModel.getIsGU().equalsIgnoreCase("true")
                && checkValidEmailModel.getIsFU().equalsIgnoreCase("false")) {
            AlreadyHaveAndAccountWithOtherParty dialog = new AlreadyHaveAndAccountWithOtherParty();
            Bundle bundle = new Bundle();
            bundle.putInt("fromWhere", LoginActivity.FACEBOOK);
            bundle.putString("faceBookId", faceBookId);
            bundle.putString("googleId", null);
            dialog.setArguments(bundle);
            dialog.show(fm, "OtherParty");
        } else if (checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true")) {
            thirdPartyEmailAddress.setError("This Email Address already exists");
        } else {
            registerUser();
        }//end of if else
    }

    private void onClick() {
        //Sign in link
        lblSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                // CLEAR_TOP brings an existing LoginActivity in the task to the front and finishes
                // the activities above it rather than stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        //OnFocusChangeListener of the email field
        //checks whether the entered Email Address already exists
        thirdPartyEmailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // hasFocus is not checked, so the lookup runs both when the field gains and loses
                // focus; a hidden, provider-supplied address is never checked here.
                if (thirdPartyEmailAddress.getVisibility() == View.VISIBLE
                        && thirdPartyEmailAddress.getText().toString() != null
                        && thirdPartyEmailAddress.getText().toString().length() != 0
                        && Util.isValidEmail(thirdPartyEmailAddress.getText().toString())) {
                    getUserDetailsByEmailAddress(thirdPartyEmailAddress.getText().toString());
                }//end of if validDetailsForEmail
            }
        });

        //auto format the phone number
        phoneNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-blank text is passed to Util.maskingPhone, so clearing the field leaves
                // it empty.
                if (phoneNumber.getText().toString() != null && phoneNumber.getText().toString().trim().length() != 0) {
                    Util.maskingPhone(phoneNumber, false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //Submit Button
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thirdPartyEmailAddress.getText().toString() != null
                        && thirdPartyEmailAddress.getText().toString().length() != 0
                        && Util.isValidEmail(thirdPartyEmailAddress.getText().toString())) {
                    // Only when Util.continuousClickCheck() returns true does the click show
                    // progress and start the lookup; a false result drops the tap silently.
                    if (Util.continuousClickCheck()) {
                        showProgress();
                        getUserDetailsByEmailAddress1(thirdPartyEmailAddress.getText().toString());
                    }//end of if
                } else {
                    thirdPartyEmailAddress.setError("Valid Email Address is required");
                }
            }
        });

        //Cancel Button
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                faceBookAndGoogleSignOut();

            }
        });
    }

    private void faceBookAndGoogleSignOut() {

        // A failure in either sign-out is reported to FirebaseCrash and the dialog is still
        // dismissed afterwards; if the Firebase call throws, the Facebook logout is skipped.
        try {
            FirebaseAuth mAuth;
            mAuth = FirebaseAuth.getInstance();
            mAuth.signOut();
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            FirebaseCrash.report(e);
        }

        //Close the Dialog Fragment
        getDialog().dismiss();
    }

    //Method for doing Sign up And Initiate a register for new User
    private void registerUser() {
        // register() always returns true, so the request always goes out; one RegisterMobUser
        // instance is reused across repeated submits.
        if (register()) {
            if (registerMobUser == null) {
                registerMobUser = new RegisterMobUser();
            }
            registerMobUser.registerMobUser(mContext, mobTaxUser);
            registerMobUser.setOnResultListener(onRegisterMobUser);
        }//end of if
    }

    private void updateHowYouFindUsList() {
        // Hands howYouFindUSList to the spinner as its items.
        howYouFindUs.setAdapter(howYouFindUSList);
    }


    RegisterMobUser.OnRegisterMobUser onRegisterMobUser = new RegisterMobUser.OnRegisterMobUser() {
        @Override
        public void onResultSuccess(SigninModel signinModel) {
            // Uses signInSuccess from the one-argument constructor, else hands the result to the
            // sign-in screen.
            if (signInSuccess != null) {
                signInSuccess.OnSuccessListener(signinModel);
            } else if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).checkUserStatus(signinModel);
            }
            // Dismissed only after the result has been handed over, so the caller receives the
            // SigninModel first.
            getDialog().dismiss();
        }

        @Override
        public void onResultFail(int status, String message) {
            // On failure the dialog stays open with the entered data, so the user can submit
            // again.
            hideProgress();
        }

    };

    private boolean register() {

        // A fresh MobTaxUser is built on each call, so values from an earlier attempt never carry
        // over.
        mobTaxUser = new MobTaxUser();
        mobTaxUser.setLP("en-US");
        mobTaxUser.setDN(Util.getDeviceTypeEnum(mContext));
        mobTaxUser.setAN("1");
        mobTaxUser.setIP(AndroidDeviceInfo.getIpAddress());
        mobTaxUser.setREFCODE("OOIDA");
        // The phone is sent as shown in the field, that is, after Util.maskingPhone has formatted
        // it.
        mobTaxUser.setPH(phoneNumber.getText().toString());
        mobTaxUser.setCN(contactName.getText().toString());
        mobTaxUser.setUT("1");

        // The Facebook branch adds IsFU "true" with faceBookId, the Google branch IsGU "true" with
        // googleId; any other fromWhere sends neither flag nor id.
        if (fromWhere == LoginActivity.FACEBOOK) {
            mobTaxUser.setEA(thirdPartyEmailAddress.getText().toString());
            mobTaxUser.setIsFU("true");
            mobTaxUser.setFAID(faceBookId);
            mobTaxUser.setCN(contactName.getText().toString());
        } else if (fromWhere == LoginActivity.GOOGLE) {
            mobTaxUser.setEA(thirdPartyEmailAddress.getText().toString());
            mobTaxUser.setIsGU("true");
            mobTaxUser.setGID(googleId);
            mobTaxUser.setCN(contactName.getText().toString());
        } else {
            mobTaxUser.setEA(thirdPartyEmailAddress.getText().toString());
            mobTaxUser.setCN(contactName.getText().toString());
        }
        mobTaxUser.setAL(Util.getDeviceDetails());
        mobTaxUser.setVer(Util.getDeviceVersionName(mContext));

        return true;
    }

    /**
     * Fills the same fixed values as register() but leaves out PH and CN and trims the IP value;
     * it also always returns true.
     */
    private boolean updateRegister() {

        mobTaxUser = new MobTaxUser();
        mobTaxUser.setLP("en-US");
        mobTaxUser.setDN(Util.getDeviceTypeEnum(mContext));
        mobTaxUser.setAN("1");
        mobTaxUser.setIP(AndroidDeviceInfo.getIpAddress().trim());
        mobTaxUser.setREFCODE("OOIDA");

        mobTaxUser.setUT("1");
        mobTaxUser.setEA(thirdPartyEmailAddress.getText().toString());
        if (fromWhere == LoginActivity.FACEBOOK) {
            mobTaxUser.setIsFU("true");
            mobTaxUser.setFAID(faceBookId);
        } else if (fromWhere == LoginActivity.GOOGLE) {
            mobTaxUser.setIsGU("true");
            mobTaxUser.setGID(googleId);
        }
        mobTaxUser.setAL(Util.getDeviceDetails());
        mobTaxUser.setVer(Util.getDeviceVersionName(mContext));

        return true;
    }

    /**
     * Runs after getArgumentsData because the email prefill and contact name depend on the values
     * read there.
     */
    private void initialization() {

        signUpGmailId = (AnyTextView) view.findViewById(R.id.signUpGmailId);
        contactName = (MaterialEditText) view.findViewById(R.id.contactName);
        thirdPartyEmailAddress = (MaterialEditText) view.findViewById(R.id.thirdPartyEmailAddress);
        // A provider-supplied address is prefilled and hidden so it can't be edited; blank,
        // whitespace-only or the text "null" counts as absent and the user must type one.
        if (emailAddress != null && emailAddress.trim().length() != 0
                && !emailAddress.equalsIgnoreCase("null")) {
            thirdPartyEmailAddress.setText(emailAddress);
            thirdPartyEmailAddress.setVisibility(View.GONE);
        } else {
            thirdPartyEmailAddress.setVisibility(View.VISIBLE);
        }
        phoneNumber = (MaterialEditText) view.findViewById(R.id.phoneNumber);
        howYouFindUs = (MaterialSpinner) view.findViewById(R.id.howYouFindUs);
        submitBtn = (AnyTextView) view.findViewById(R.id.submitBtn);
        cancelBtn = (ImageView) view.findViewById(R.id.cancelBtn);

        // displayName only prefills the contact name; the user may still edit it before
        // submitting.
        if (displayName != null) {
            if (displayName != null) {
                contactName.setText(displayName);
            }
        }

        lblSignin = (AnyTextView) view.findViewById(R.id.lblSignin);
        // OR-ing the underline flag keeps whatever paint flags the label already had.
        lblSignin.setPaintFlags(lblSignin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    //SnackBar tool
    public void snackBar(String message) {
        // Recreates util if it was cleared, so the snackbar can always be shown.
        if (util == null) {
            util = new Util();
        }
        util.SnackBar(mContext, message);
    }

    //Create and Display the Progress dialog
    public void showProgress() {
        // Falls back to CustomProgressDialog.pd only when no dialog exists; the isShowing check
        // stops a second show on repeated calls.
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.pd(mContext);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    //hide the Progress dialog
    public void hideProgress() {
        // Does nothing when no dialog exists or it is already hidden, so both the success and
        // failure listeners can call it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
