/*
 * Loads, edits and saves the consent-to-disclosure answer and its five-character PIN for the
 * return whose id is stored in shared preferences. onCreateView binds the views, then reads the
 * return id and login details, wires the listeners and starts getConsentToDisclosure. A successful
 * load sets the radio buttons and PIN, then requests the left menu info, which reveals the bottom
 * buttons and refreshes the side menu. Next validates the PIN and sends the choice, and a
 * "Success" reply moves on to ThirdPartyFragment. Back uses the left menu result to pick between
 * the IRS payment screen and the low mileage screen.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetConsentToDisclosure;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateConsentToDisclosure;

import org.apache.http.HttpResponse;

/**
 * Service callbacks store their results in thirdPartyModel and sendEmailModel, and later clicks
 * read them. All screen changes replace the R.id.FUMDetails container and add to the back stack.
 */
public class DiscolsureFragment extends Fragment implements View.OnClickListener {

    Context mContext;
    LinearLayout ContentLay;
    View viewToLoad;
    LinearLayout ConsNextButton;
    LinearLayout bottomLayout;
    LinearLayout ConsBackButton;
    RadioButton ConsYes;
    RadioButton ConNo;
    LoginModel loginModel;
    ExpressTruckTaxDBHelper dBhelper;
    protected SQLiteDatabase db = null;
    String checkRID;
    LinearLayout PinLayout;
    EditText ConsPinNumber;
    String ConsPinNumberString;
    String ValidationString;
    TextView ShowMore;
    TextView ButtonHideMore;
    boolean flag = false;
    /**
     * Reset to true on each Next press before validation runs; a failed check sets it to false and
     * stops the update.
     */
    boolean isInputValid= true;
    Cursor BusinessCursor;
    String TotalTaxValue;

    String leftSideObjectString;

    ReturnBaseActivityInterface returnBaseActivityInterface;

    String JsonResponse;
    SendEmailModel sendEmailModel;
    ThirdPartyModel thirdPartyModel;

    public DiscolsureFragment() {
    }

    /**
     * Both mContext and returnBaseActivityInterface are used without null checks by most methods,
     * so this is the constructor that makes the screen work.
     */
    public DiscolsureFragment(Context mContext, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = mContext;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view must be inflated before initialization, because every findViewById runs against
        // viewToLoad.
        viewToLoad = inflater.inflate(R.layout.consent_to_disclosure, container,
                false);
        try {
            if (returnBaseActivityInterface != null) returnBaseActivityInterface.titleText("CONSENT TO DISCLOSURE");
            // Order matters here: views are bound before onClickListener uses them, and
            // DefaultDeclartion and getUserDetails supply checkRID and loginModel before
            // getConsentToDisclosure builds its request. An exception anywhere stops the remaining
            // steps, is reported through SendException, and the inflated view is still returned.
            initialization();
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._CONSENT_TO_DISCLOSURE);
            DefaultDeclartion();
            getUserDetails();
            onClickListener();
            getConsentToDisclosure();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    private void DefaultDeclartion() {
        try {
            // checkRID is the return id that every request in this class sends as RID.
            serviceManager = new ServiceManager(mContext);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            TotalTaxValue = SharedPrefernceValues.mGetTotTax(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * loginModel supplies the user id, access token and device id copied into each request, so it
     * must be loaded before any service call.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    private void onClickListener() {
        try {
            ShowMore.setOnClickListener(this);
            ButtonHideMore.setOnClickListener(this);
            ConsNextButton.setOnClickListener(this);
            ConsBackButton.setOnClickListener(this);

            // Each listener makes its own state the opposite of the other button's, shows or hides
            // the PIN row and copies the choice into flag. Calling setChecked on the other button
            // fires that button's listener as well. The chain ends because CompoundButton notifies
            // listeners only when the checked state actually changes.
            ConsYes
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                                     boolean isChecked) {
                            if (isChecked) {
                                ConsYes.setChecked(true);
                                ConNo.setChecked(false);
                                PinLayout.setVisibility(View.VISIBLE);
                                flag = true;

                            } else {
                                ConsYes.setChecked(false);
                                ConNo.setChecked(true);
                                PinLayout.setVisibility(View.GONE);
                                flag = false;
                            }

                        }
                    });

            // This listener decides from ConNo.isChecked() rather than the isChecked argument.
            // Selecting No also clears the PIN text, so an old PIN is not sent after the user
            // switches back to Yes.
            ConNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (ConNo.isChecked()) {
                        ConNo.setChecked(true);
                        ConsYes.setChecked(false);
                        PinLayout.setVisibility(View.GONE);
                        ConsPinNumber.setText("");
                        flag = false;
                    } else {
                        ConNo.setChecked(false);
                        ConsYes.setChecked(true);
                        PinLayout.setVisibility(View.VISIBLE);
                        flag = true;
                    }
                }
            });

        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void initialization() {
        try {
            ConsYes = (RadioButton) viewToLoad.findViewById(R.id.ConsYes);
            ConNo = (RadioButton) viewToLoad.findViewById(R.id.ConsNo);
            ConsNextButton = (LinearLayout) viewToLoad
                    .findViewById(R.id.ConsNext);

            ConsBackButton = (LinearLayout) viewToLoad
                    .findViewById(R.id.ConsBack);

            PinLayout = (LinearLayout) viewToLoad.findViewById(R.id.PinLayout);
            ConsPinNumber = (EditText) viewToLoad
                    .findViewById(R.id.ConsPinNumber);

            ShowMore = (TextView) viewToLoad.findViewById(R.id.ButtonShowMore);
            ButtonHideMore = (TextView) viewToLoad.findViewById(R.id.ButtonHideMore);
            ContentLay = (LinearLayout) viewToLoad.findViewById(R.id.ContentLay);
            bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);

        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Show More and Hide More only toggle the extra text in ContentLay, and the Show More link
        // is hidden while that text is open.
        switch (view.getId()) {
            case R.id.ButtonShowMore: {
                ContentLay.setVisibility(View.VISIBLE);
                ShowMore.setVisibility(View.GONE);
                break;
            }
            case R.id.ButtonHideMore: {
                ContentLay.setVisibility(View.GONE);
                ShowMore.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.ConsNext: {
                isInputValid=true;
                ValidationAlert();
                break;
            }
            case R.id.ConsBack: {
                if(sendEmailModel!=null) {
                    if(sendEmailModel.getTOTax()!=null){
                        // The string returned by Util.amountSubtarction for the tax and the total
                        // credits is parsed as a double. A result of 450.0, for example, opens
                        // IRSPaymentFragment, while 0 or less goes to LowMileageBaseFragment. A
                        // missing sendEmailModel, which means the left menu request has not
                        // succeeded yet, or a null tax also goes to the low mileage screen.
                        double balanceDue = Double.parseDouble(Util.amountSubtarction(sendEmailModel.getTOTax(), String.valueOf(sendEmailModel.getTotalCredits())));
                        if (balanceDue > 0) {
                            IRSPaymentFragment irsPayment = new IRSPaymentFragment(mContext, returnBaseActivityInterface);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.FUMDetails, irsPayment);
                            transaction.addToBackStack(null);
                            transaction.commitAllowingStateLoss();
                        } else {
                            LowMileageBaseFragment lowMileageBaseFragment = new LowMileageBaseFragment(mContext,false, returnBaseActivityInterface);
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.FUMDetails, lowMileageBaseFragment);
                            transaction.addToBackStack(null);
                            transaction.commitAllowingStateLoss();

                        }
                    } else {
                        LowMileageBaseFragment lowMileageBaseFragment = new LowMileageBaseFragment(mContext,false, returnBaseActivityInterface);
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, lowMileageBaseFragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                } else {
                    LowMileageBaseFragment lowMileageBaseFragment = new LowMileageBaseFragment(mContext,false, returnBaseActivityInterface);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, lowMileageBaseFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * A PIN is checked only when Yes is selected. "No" always passes and reaches
     * updateConsentToDisclosure.
     */
    private void ValidationAlert() {
        try {
            if (ConsYes.isChecked()) {
                ConsPinNumberString = ConsPinNumber.getText().toString();
                // The PIN must be exactly five characters and must not be the literal text "null".
                // For example, "1234" fails the length test, and the field gets the error
                // background.
                if (ConsPinNumberString.equalsIgnoreCase("null") || ConsPinNumberString.length() != 5) {
                    isInputValid = false;
                    Toast.makeText(mContext, "Consent PIN cannot be empty or less than five digits", Toast.LENGTH_SHORT).show();
                    ConsPinNumber.setBackgroundResource(R.drawable.errorboxbg);
                } else if (ConsPinNumberString.trim().equalsIgnoreCase("00000")) {
                    isInputValid = false;
                    Toast.makeText(mContext, "Consent PIN cannot be all zeroes", Toast.LENGTH_SHORT).show();
                } else {
                    // A valid PIN restores the normal background, which clears the error
                    // background left by an earlier failed attempt.
                    ConsPinNumber.setBackgroundResource(R.drawable.edittext_rounded);
                }
            }
            if (isInputValid) {
                updateConsentToDisclosure();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Shows the message that DisclosureAdapter put into ValidationString in an alert dialog.
     */
    protected void validationAlert() {
        Util.show_confirmationDialog(true, mContext, ValidationString, "Alert", false, null);
    }


    ServiceManager serviceManager;
    HttpResponse response;
    ///get left side menu info from server
    public Handler handlerObj = new Handler();


    /**
     * Runs only after a successful consent load. Both success and failure make bottomLayout
     * visible and hide the progress that getConsentToDisclosure showed, so the Next and Back
     * buttons appear once this chain ends.
     */
    private void getLeftMenuInfoByReturnId() {
        final Form2290 form8453 = new Form2290();
        form8453.setRID(checkRID);
        form8453.setUId(loginModel.getUserId());
        form8453.setAT(loginModel.getAccessToken());
        form8453.setDId(loginModel.getDeviceId());

        final GetLeftMenuInfoByReturnId getLeftMenuInfoByReturnId = new GetLeftMenuInfoByReturnId();
        getLeftMenuInfoByReturnId.getLeftMenuInfoByReturnId(mContext, form8453);
        getLeftMenuInfoByReturnId.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel result) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                try {
                    sendEmailModel = new SendEmailModel();
                    // The stored result is what the Back button reads to choose its destination
                    // screen.
                    sendEmailModel = result;

                    handlerObj.post(MainText);

                } catch (Exception e) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int status, String msg) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Passes the latest left menu result to the host activity so the side menu shows current
     * values.
     */
    public Runnable MainText = new Runnable() {
        public void run() {
            returnBaseActivityInterface.updateLeftSideValue(sendEmailModel);
        }
    };

    /**
     * Sends the current choice for the return. flag, which the radio listeners keep in step,
     * decides whether IsCD is sent as "true" with the typed PIN or as "false" with an empty PIN.
     * Device details are attached through setAL.
     */
    public void updateConsentToDisclosure() {
        returnBaseActivityInterface.showProgress();
        Form2290 updateForm8453sendEmailModel = new Form2290();
        updateForm8453sendEmailModel.setRID(checkRID);
        updateForm8453sendEmailModel.setUId(loginModel.getUserId());
        updateForm8453sendEmailModel.setAT(loginModel.getAccessToken());
        updateForm8453sendEmailModel.setDId(loginModel.getDeviceId());

        if (flag) {
            updateForm8453sendEmailModel.setIsCD("true");
            updateForm8453sendEmailModel.setCPIN(ConsPinNumber.getText().toString());
        } else {
            updateForm8453sendEmailModel.setIsCD("false");
            updateForm8453sendEmailModel.setCPIN("");
        }
        updateForm8453sendEmailModel.setAL(Util.getDeviceDetails());

        final UpdateConsentToDisclosure updateConsentToDisclosure = new UpdateConsentToDisclosure();
        updateConsentToDisclosure.updateConsentToDisclosure(mContext, updateForm8453sendEmailModel);
        updateConsentToDisclosure.setOnResultListener(new UpdateConsentToDisclosure.OnUpdateConsentToDisclosure() {
            @Override
            public void onResultSuccess(ThirdPartyModel result) {
                returnBaseActivityInterface.hideProgress();
                try {
                    thirdPartyModel = new ThirdPartyModel();
                    thirdPartyModel = result;
                    // Navigation is posted only when the status is "Success" (case-insensitive).
                    // On any other status, or on a failed call, the progress is hidden and the
                    // user stays on this screen.
                    if (Util.validateString(result.getOS()).equalsIgnoreCase("Success")) {
                        handlerObj.post(DisclosureAdapter);
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int status, String msg) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Reads the thirdPartyModel stored by the update callback. On "success" it replaces this
     * screen with ThirdPartyFragment, and on "failure" it shows the server's EM message.
     */
    public Runnable DisclosureAdapter = new Runnable() {
        public void run() {
            returnBaseActivityInterface.hideProgress();
            try {
                if (Util.validateString(thirdPartyModel.getOS()).equalsIgnoreCase("success")) {
                    ThirdPartyFragment thirdPartyFragment = new ThirdPartyFragment(mContext, returnBaseActivityInterface, null);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, thirdPartyFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                } else if (Util.validateString(thirdPartyModel.getOS()).equalsIgnoreCase("failure")) {
                    ValidationString = thirdPartyModel.getEM();
                    validationAlert();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Shows progress, which stays up until the callback hides it, and loads the saved answer for
     * the return.
     */
    public void getConsentToDisclosure() {
        returnBaseActivityInterface.showProgress();
        Form2290 form8453 = new Form2290();
        form8453.setRID(checkRID);
        form8453.setUId(loginModel.getUserId());
        form8453.setAT(loginModel.getAccessToken());
        form8453.setDId(loginModel.getDeviceId());

        final GetConsentToDisclosure getConsentToDisclosure = new GetConsentToDisclosure();
        getConsentToDisclosure.getConsentToDisclosure(mContext, form8453);
        getConsentToDisclosure.setOnResultListener(new GetConsentToDisclosure.OnGetConsentToDisclosure() {
            @Override
            public void onResultSuccess(ThirdPartyModel result) {
                returnBaseActivityInterface.hideProgress();
                try {
                    thirdPartyModel = new ThirdPartyModel();
                    thirdPartyModel = result;
                    // Only a "Success" status fills the form and goes on to the left menu request.
                    // Any other status hides the progress but leaves bottomLayout hidden, because
                    // only getLeftMenuInfoByReturnId makes it visible.
                    if (Util.validateString(thirdPartyModel.getOS()).equalsIgnoreCase("Success")) {
                        String response = thirdPartyModel.getIsCD();
                        // Setting a radio button here fires the listeners from onClickListener,
                        // and they set flag and the PIN row to match. "false" clears the PIN, and
                        // "true" fills in the saved CPIN. Any other value leaves the radios as
                        // they were.
                        if (response.equalsIgnoreCase("false")) {
                            ConsYes.setChecked(false);
                            ConNo.setChecked(true);
                            ConsPinNumber.setText("");
                            PinLayout.setVisibility(View.GONE);

                        } else if (response.equalsIgnoreCase("true")) {
                            ConsYes.setChecked(true);
                            ConNo.setChecked(false);
                            PinLayout.setVisibility(View.VISIBLE);
                            String PIN = thirdPartyModel.getCPIN();
                            ConsPinNumber.setText(PIN);
                        }
                        getLeftMenuInfoByReturnId();
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int status, String msg) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }
}
