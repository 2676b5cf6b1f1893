/*
 * Builds a return step: onCreateView finds the views, wires the listeners, reads the return id and
 * the signed-in user, and asks the server for the saved designee. A Success load sets the radio
 * buttons and fields, then fetches the side-menu summary, which is what reveals the navigation
 * bar. Next validates and posts the choice, and the reply goes through handlerObj to
 * ThirdPartyAdapter, which decides whether to advance. All three requests carry checkRID plus the
 * user id, access token and device id from loginModel, so getUserDetails must run before any of
 * them.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetThirdPartyDesginee;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateThirdPartyDesginee;

/**
 * Third-party designee step. It loads the saved choice, asks for the designee's name, phone and
 * 5-digit PIN only when Yes is selected, and posts the choice. On a "success" reply it moves to
 * SummaryFragment. Back goes to DiscolsureFragment.
 */
public class ThirdPartyFragment extends Fragment implements View.OnClickListener {

    Context mContext;
    View viewToLoad;
    LinearLayout TPNextButton;
    LinearLayout TPBackButton;
    LinearLayout bottomLayout;
    RadioButton TPYes;
    RadioButton TPNo;
    LinearLayout DesigneeLayout;
    EditText DesigneeName;
    EditText DesigneePhone;
    EditText DesigneePin;
    LoginModel loginModel;
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Return id read from shared preferences in onCreateView and sent as RID by each request
     * below.
     */
    String checkRID;
    /**
     * Holds the EM text of a failure reply until validationAlert shows it.
     */
    String ValidationString;
    /**
     * Read only by updateThirdPartyDesginee, to choose between sending the designee and sending
     * empty strings.
     */
    boolean flag = false;
    /**
     * Cleared by ValidationAlert at the first failing field.
     */
    boolean isInputValid = true;

    ReturnBaseActivityInterface returnBaseActivityInterface;
    SkuConfigModel skuConfigModel;

    /**
     * Latest replies are kept in fields so the posted Runnables MainText and ThirdPartyAdapter can
     * read them; each new reply overwrites the last.
     */
    SendEmailModel sendEmailModel;
    ThirdPartyModel thirdPartyModel;

    public ThirdPartyFragment() {
    }

    /**
     * The no-argument constructor leaves mContext and returnBaseActivityInterface null, and every
     * later step uses them. skuConfigModel may be null; it is only handed on to SummaryFragment.
     */
    public ThirdPartyFragment(Context mContext, ReturnBaseActivityInterface returnBaseActivityInterface,
                              SkuConfigModel skuConfigModel) {
        this.mContext = mContext;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.skuConfigModel = skuConfigModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.fragment_third_party, container,
                false);
        // As in DiscolsureFragment: views first, then listeners, then the saved choice from the
        // server. Any exception is reported and the inflated view is still returned.
        try {
            if (returnBaseActivityInterface != null) returnBaseActivityInterface.titleText("THIRD PARTY DESIGNEE");
            initialization();
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._THIRD_PARTY_DESIGNEE);
            // getUserDetails must come before getThirdPartyDesginee, which reads loginModel.
            // onClickListener must come before it too, so that a loaded Yes or No passes through
            // the listeners that show or hide DesigneeLayout.
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            getUserDetails();
            onClickListener();
            getThirdPartyDesginee();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    private void getUserDetails() {
        // The empty LoginModel is replaced on the next line; loginModel ends as whatever
        // getLoginDetailsFromDatabase returns.
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    private void initialization() {
        // A failed cast is reported by the catch and skips the lookups after it, leaving those
        // fields null.
        try {
            TPYes = (RadioButton) viewToLoad.findViewById(R.id.TPYes);
            TPNo = (RadioButton) viewToLoad.findViewById(R.id.TPNo);
            TPNextButton = (LinearLayout) viewToLoad.findViewById(R.id.TPNext);
            TPBackButton = (LinearLayout) viewToLoad.findViewById(R.id.TPBack);
            DesigneeLayout = (LinearLayout) viewToLoad.findViewById(R.id.DesigneeLayout);
            DesigneeName = (EditText) viewToLoad.findViewById(R.id.DesigneeName);
            DesigneePhone = (EditText) viewToLoad.findViewById(R.id.DesigneePhone);
            DesigneePin = (EditText) viewToLoad.findViewById(R.id.DesigneePin);
            bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void onClickListener() {
        try {
            // Both buttons go to this fragment's onClick, which tells them apart by view id.
            TPNextButton.setOnClickListener(this);
            TPBackButton.setOnClickListener(this);

            // Yes and No are kept mutually exclusive and flag equal to "Yes is checked". The
            // designee fields are shown only for Yes; choosing No empties them.
            TPYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setChecked fires a listener only when the state changes, so the two
                    // listeners call each other at most once. Checking No unchecks Yes; the Yes
                    // listener then sets flag to false and tries to check No, which is already
                    // checked.
                    TPNo.setChecked(!isChecked);
                    DesigneeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    flag = isChecked;
                }
            });
            TPNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    TPYes.setChecked(!isChecked);
                    DesigneeLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                    if (isChecked) {
                        // Emptying the boxes means a later Yes starts blank.
                        DesigneeName.setText("");
                        DesigneePhone.setText("");
                        DesigneePin.setText("");
                    }
                }
            });

            // Also fires when getThirdPartyDesginee fills the phone, so loaded numbers are masked
            // too; the other two callbacks do nothing.
            DesigneePhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (Util.isValidString(DesigneePhone.getText().toString())) {
                        Util.maskingPhone(DesigneePhone, false);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.TPNext: {
                // Reset before each attempt so that a failed earlier validation does not block
                // this one.
                isInputValid = true;
                ValidationAlert();
                break;
            }
            case R.id.TPBack: {
                // A new DiscolsureFragment is built with the same context and interface. The
                // back-stack entry lets system back return to this step.
                DiscolsureFragment discolsureFragment = new DiscolsureFragment(mContext, returnBaseActivityInterface);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, discolsureFragment);
                transaction.addToBackStack(null);
                // commitAllowingStateLoss commits even after the activity has saved its state;
                // such a transaction can be absent after a restore.
                transaction.commitAllowingStateLoss();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The designee is checked only when Yes is checked: a name, a 10-digit phone number and a
     * 5-digit PIN. With No selected the update is sent straight away.
     */
    private void ValidationAlert() {
        try {
            // Validation tests TPYes, while updateThirdPartyDesginee reads flag; the Yes listener
            // keeps the two equal.
            if (TPYes.isChecked()) {
                String name = DesigneeName.getText().toString().trim();
                // Only digits count: "555-123-4567" becomes "5551234567", ten digits, and passes.
                // The phone is still sent as typed.
                String phoneDigits = DesigneePhone.getText().toString().replaceAll("\\D", "");
                String pin = DesigneePin.getText().toString().trim();
                // Fields are checked in order and only the first failure is shown. For example, an
                // empty or all-space name hides a bad PIN.
                if (name.length() == 0) {
                    isInputValid = false;
                    Toast.makeText(mContext, "Designee name cannot be empty", Toast.LENGTH_SHORT).show();
                } else if (phoneDigits.length() != 10) {
                    isInputValid = false;
                    Toast.makeText(mContext, "Designee phone number must have 10 digits", Toast.LENGTH_SHORT).show();
                } else if (!pin.matches("\\d{5}")) {
                    isInputValid = false;
                    Toast.makeText(mContext, "Designee PIN must be five digits", Toast.LENGTH_SHORT).show();
                }
            }
            // With No selected, isInputValid is still true from onClick, so the update goes out
            // with no checks.
            if (isInputValid) {
                updateThirdPartyDesginee();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Shows the server's error text held in ValidationString as an alert dialog.
     */
    protected void validationAlert() {
        // Separate from ValidationAlert, whose name differs only in letter case.
        Util.show_confirmationDialog(true, mContext, ValidationString, "Alert", false, null);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Runnables posted to it run there after the network callback has returned.
     */
    public Handler handlerObj = new Handler();

    /**
     * Fetches the return's summary for the side menu. bottomLayout, which holds the navigation
     * buttons, is made visible on both success and failure.
     */
    private void getLeftMenuInfoByReturnId() {
        // Carries only the return id and the caller's identity; AL is set only on the update
        // request.
        final Form2290 form2290 = new Form2290();
        form2290.setRID(checkRID);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());

        final GetLeftMenuInfoByReturnId getLeftMenuInfoByReturnId = new GetLeftMenuInfoByReturnId();
        getLeftMenuInfoByReturnId.getLeftMenuInfoByReturnId(mContext, form2290);
        getLeftMenuInfoByReturnId.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel result) {
                // bottomLayout is made visible only in these two callbacks, so the navigation
                // buttons appear only after a Success load has started this fetch.
                bottomLayout.setVisibility(View.VISIBLE);
                // This request calls no showProgress of its own; getThirdPartyDesginee has already
                // hidden its progress before starting it.
                returnBaseActivityInterface.hideProgress();
                try {
                    sendEmailModel = result;
                    // The reply is stored before posting, because MainText reads sendEmailModel
                    // when it runs.
                    handlerObj.post(MainText);
                } catch (Exception e) {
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

    public Runnable MainText = new Runnable() {
        public void run() {
            returnBaseActivityInterface.updateLeftSideValue(sendEmailModel);
        }
    };

    /**
     * Sends the current choice. IsTD travels as the string "true" or "false". The designee's
     * name, phone and PIN are sent only when flag is set and are otherwise empty strings.
     */
    public void updateThirdPartyDesginee() {
        // The progress shown here is hidden by either callback below.
        returnBaseActivityInterface.showProgress();
        Form2290 form2290 = new Form2290();
        form2290.setRID(checkRID);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());

        if (flag) {
            form2290.setIsTD("true");
            form2290.setDEN(DesigneeName.getText().toString().trim());
            // The phone goes out with any masking characters it holds, while name and PIN are
            // trimmed.
            form2290.setDEPH(DesigneePhone.getText().toString());
            form2290.setDEPIN(DesigneePin.getText().toString().trim());
        } else {
            form2290.setIsTD("false");
            // Empty strings are sent whatever the boxes hold.
            form2290.setDEN("");
            form2290.setDEPH("");
            form2290.setDEPIN("");
        }
        form2290.setAL(Util.getDeviceDetails());

        final UpdateThirdPartyDesginee updateThirdPartyDesginee = new UpdateThirdPartyDesginee();
        updateThirdPartyDesginee.updateThirdPartyDesginee(mContext, form2290);
        updateThirdPartyDesginee.setOnResultListener(new UpdateThirdPartyDesginee.OnUpdateThirdPartyDesginee() {
            @Override
            public void onResultSuccess(ThirdPartyModel result) {
                returnBaseActivityInterface.hideProgress();
                try {
                    thirdPartyModel = result;
                    // Navigation is handed to ThirdPartyAdapter through handlerObj, so it runs
                    // after this callback returns.
                    handlerObj.post(ThirdPartyAdapter);
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int status, String msg) {
                // A failed update only hides the progress; the entered values stay and Next can be
                // pressed again.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * On an OS of "success" this moves to SummaryFragment with a back-stack entry. On "failure" it
     * shows the server message EM. Both comparisons ignore case.
     */
    public Runnable ThirdPartyAdapter = new Runnable() {
        public void run() {
            try {
                // Any OS other than success or failure, after Util.validateString, changes nothing
                // on screen.
                if (Util.validateString(thirdPartyModel.getOS()).equalsIgnoreCase("success")) {
                    // Passes PageConfiq.PageNavigation.THIRD_PARTY_FRAGMENT and the skuConfigModel
                    // this fragment was given.
                    SummaryFragment summaryFragment = new SummaryFragment(mContext,
                            PageConfiq.PageNavigation.THIRD_PARTY_FRAGMENT, returnBaseActivityInterface, skuConfigModel);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, summaryFragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else if (Util.validateString(thirdPartyModel.getOS()).equalsIgnoreCase("failure")) {
                    // Kept in a field because validationAlert reads ValidationString instead of
                    // taking a parameter.
                    ValidationString = thirdPartyModel.getEM();
                    validationAlert();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Loads the designee already saved for checkRID and sets the radio buttons and fields from
     * it. The left-menu fetch is chained here, so it runs only after a "Success" reply.
     */
    public void getThirdPartyDesginee() {
        returnBaseActivityInterface.showProgress();
        Form2290 form2290 = new Form2290();
        form2290.setRID(checkRID);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());

        final GetThirdPartyDesginee getThirdPartyDesginee = new GetThirdPartyDesginee();
        getThirdPartyDesginee.getThirdPartyDesginee(mContext, form2290);
        getThirdPartyDesginee.setOnResultListener(new GetThirdPartyDesginee.OnGetThirdPartyDesginee() {
            @Override
            public void onResultSuccess(ThirdPartyModel result) {
                returnBaseActivityInterface.hideProgress();
                try {
                    thirdPartyModel = result;
                    // The check is against "Success" here and "success" in ThirdPartyAdapter;
                    // equalsIgnoreCase makes both accept any case.
                    if (Util.validateString(thirdPartyModel.getOS()).equalsIgnoreCase("Success")) {
                        // Any IsTD other than "true" counts as No.
                        if (Util.validateString(thirdPartyModel.getIsTD()).equalsIgnoreCase("true")) {
                            // Checking Yes runs its listener before the fields are filled: No is
                            // unchecked, DesigneeLayout is shown and flag becomes true.
                            TPYes.setChecked(true);
                            DesigneeName.setText(thirdPartyModel.getDEN());
                            DesigneePhone.setText(thirdPartyModel.getDEPH());
                            DesigneePin.setText(thirdPartyModel.getDEPIN());
                        } else {
                            // Checking No runs its listener, which hides DesigneeLayout and
                            // empties the fields; flag stays or becomes false.
                            TPNo.setChecked(true);
                        }
                        getLeftMenuInfoByReturnId();
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int status, String msg) {
                // A failed load only hides the progress. The radio buttons keep their layout
                // state, and the side-menu fetch that reveals bottomLayout never runs.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }
}
