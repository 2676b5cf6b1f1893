/*
 * Lets a signed-in user edit a tax preparer (CPA) profile and send the changes to a web service.
 * onCreate runs a fixed sequence of setup steps. Helpers are created first, then views are looked
 * up, then the form is filled from the BusinessDetail passed in the intent, and last the listeners
 * are attached. While filling the form, SetValues also loads the State spinner from local SQLite
 * tables and selects the saved state. As the user types, watchers format phone, fax, ZIP, PTIN and
 * EIN, and focus listeners clear values left in an incomplete shape. Save runs ValidationAlert,
 * which builds a TaxPreparer through updateCPAProfile; on success PostRunnable navigates away, or
 * logs off when the access token was rejected.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateCPAProfile;

import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Views, form strings and state lists are all instance fields so the listeners, the validation
 * pass and the upload callback can share them; onCreate's call order is what makes them non-null
 * before use.
 */
public class EditCpaProfileActivity extends Activity {
    DrawerLayout drawer;
    EditText AddressEditText, FaxNumberEditText, EmailAddressEditText, PhoneNumberEditText;
    EditText CityEditText;
    EditText FirmNameEditText, EINEditText, FirstNameEditText, LastNameEditText, PtinEditText, ZipCodeEditText;
    ImageView homeButton, allSide;
    /**
     * Snapshots of the form taken by ValidationAlert. updateCPAProfile sends these strings rather
     * than reading the views, so they hold the text as it was when Save was tapped.
     */
    String FirstNameEditTextString, LastNameEditTextString, PtinEditTextString, AddressEditTextString, CityString, stateString, ZipCodeEditTextString,
            PhoneNumberEditTextString;
    TextView addNewDashBoard;
    String CpaPostReponseString;
    /**
     * Belongs to this instance of the screen and is replaced each time DefaultDeclartion runs.
     */
    ProgressDialog progress;
    String EmailAddressEditTextString, FaxNumberEditTextString;
    TextView Support, LogOut, EmailAddressText, ContactName;
    /**
     * Raw values copied from the incoming BusinessDetail by SetValues. TPREID is sent back as the
     * update id, SIDvalues drives the state preselection, and CId is parsed into cidValue for the
     * state query.
     */
    String Add1, Add2, CTY, EA, EIN, FAX, FIRN, FN, LN, PTIN, ZIP, ST, PH, JsonResponse,
            cpaProfileString,  ISFADD, TPREID, SIDvalues, CId;

    TextView emailValidateText, EmailAddressBusinessText, selectCountryText;
    /**
     * StateIDString is the SID resolved from the spinner in ValidationAlert and sent as the
     * preparer's SID. checkRID is read from shared preferences once, in DefaultDeclartion, and
     * sent as RID.
     */
    String StateIDString, CountryString, checkRID, SID, ISSEM, BusinessId, StateName, ValidationString;
    String CountryId = "1";
    LoginModel loginModel;
    /**
     * Country id used in the state query. Both state loaders treat 0 as unset and switch to 1;
     * SetValues overwrites it with the profile's CID before loading.
     */
    int cidValue = 0;
    Context mContext = this;
    SharedPrefernceValues sharedPrefernceValues;
    Bundle extras;

    BusinessDetail businessdetail, cpaprofile;
    Util utilClass;
    ExpressTruckTaxDBHelper dBhelper;
    ServiceManager serviceManager;
    Cursor StateCursor, CountryCursor, BusinessCursor;
    protected SQLiteDatabase db;
    TextView FirmNameText, EINText, FirstNameText, LastNameText, PTINText, AddressText, CityText,
            StateText, ZipCodeText, PhoneNumberText,
            FirmValidateText, EinValidateText, FirstValidateText, LastNameValidateText, PTinValidateText,
            AddressValidateText,
            CityValidateText,  ZipCodeValidateText,
            PhoneValidateText, stateNameValidateText;
    /**
     * States of the current country in query order. Entry i here matches entry i+1 in StateList
     * and StateIDArraylist, because those lists hold a placeholder at index 0.
     */
    Vector<StateList> stateListVector = new Vector<StateList>();

    Vector<CountryList> countryListVector = new Vector<CountryList>();
    ArrayList<String> BusinessTypeList = new ArrayList<String>();
    /**
     * Display names bound to the State spinner, with "--Select the State--" first. ValidationAlert
     * matches the selected text against this list and against that placeholder.
     */
    ArrayList<String> StateList = new ArrayList<String>();
    ArrayList<String> CountryList = new ArrayList<String>();
    /**
     * Runs parallel to StateList: index 0 holds a placeholder id, and every later index holds the
     * SID of the state shown at the same spinner position.
     */
    ArrayList<String> StateIDArraylist = new ArrayList<String>();
    LinearLayout FirmDetails, DashboardList;
    PdfSaving pdfSaving;

    String EINEditTextString,FirmNameEditTextString;
    /**
     * flag is a single switch shared by the fax and phone formatting watchers. It lets a watcher
     * reformat once and then ignore the re-entrant callback its own setText causes. isEdit chooses
     * whether updateCPAProfile sends the stored TPREID or "0".
     */
    boolean flag=true,isEdit=true;
    boolean first_checkCity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated before any setup step because every step looks up or uses views.
        // Listeners are attached only after the profile values are written, so the initial fill is
        // neither reformatted nor counted as a user edit.
        super.onCreate(savedInstanceState);
        // This resource-driven portrait lock is applied first, but setOrientation at the end of
        // setup replaces it with a sensor-based request.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_edit_cpa_profile);
        try {
            // Order matters: DefaultDeclartion creates the progress dialog that SetValues
            // dismisses, and initializtion must find the views before setInitialValues writes into
            // them.
            DefaultDeclartion();
            initializtion();
            setInitialValues();
            setOnclickListener();
            setOrientation();
        }
        catch (Exception e) {
            new SendException(mContext, e);
            e.printStackTrace();
        }

    }

    /**
     * Requests sensor landscape when AndroidDeviceInfo.getDeviceType() returns true and sensor
     * portrait otherwise. The screen can then flip within that orientation but not switch to the
     * other one.
     */
    private void setOrientation() {
        Activity activityClass = (Activity) mContext;
        if (AndroidDeviceInfo.getDeviceType()) {
            activityClass.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            activityClass.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }
    /**
     * Creates what later steps depend on: the progress dialog dismissed by SetValues and the
     * upload callbacks, the ServiceManager used to log off, and the RID sent with every update.
     */
    private void DefaultDeclartion() {
        try {
            pdfSaving = new PdfSaving();
            serviceManager = new ServiceManager(mContext);
            sharedPrefernceValues = new SharedPrefernceValues();
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            progress =CustomProgressDialog.pd(mContext);
            businessdetail=new BusinessDetail();
            utilClass = new Util();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }
    /**
     * The launching intent must carry a BusinessDetail under "cpaProfileEdit". If the extras are
     * missing, this line throws and the rest of the method is skipped. If only the key is missing,
     * businessdetail becomes null and SetValues reports the failure.
     */
    private void setInitialValues() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                businessdetail = (BusinessDetail) intent.getExtras().getSerializable("cpaProfileEdit");
            }
            SetValues();
            // Login details are loaded only after SetValues, so loginModel first exists here.
            getUserDetails();

            // The login account's email and phone replace whatever SetValues copied from the
            // profile into these two fields. The drawer header is filled from the same account.
            EmailAddressEditText.setText(loginModel.getEmailAddress());
            PhoneNumberEditText.setText(loginModel.getPhone());
            EmailAddressText.setText(loginModel.getEmailAddress());
            ContactName.setText(loginModel.getContactName());
        }
        catch (Exception e)
        {
            new SendException(mContext, e);
        }
    }

    /**
     * Wires every interactive view. The watchers format input as it is typed, and the focus
     * listeners empty a field left in an incomplete shape. As a result, Save reads each formatted
     * field either fully formatted or empty.
     */
    private void setOnclickListener() {
        try {

            // Marks the form as edited once any field has text
            cancelValidationTextWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The value follows whichever watched field changed last. Emptying any one of
                    // these fields resets it to false, even if other fields were edited before.
                    isEditChanges = s.length() > 0;
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
            };
            // One watcher instance serves these ten fields. ZIP gets its own watcher below because
            // it also inserts a hyphen.
            FirmNameEditText.addTextChangedListener(cancelValidationTextWatcher);
            EINEditText.addTextChangedListener(cancelValidationTextWatcher);
            FirstNameEditText.addTextChangedListener(cancelValidationTextWatcher);
            LastNameEditText.addTextChangedListener(cancelValidationTextWatcher);
            PtinEditText.addTextChangedListener(cancelValidationTextWatcher);
            AddressEditText.addTextChangedListener(cancelValidationTextWatcher);
            CityEditText.addTextChangedListener(cancelValidationTextWatcher);
            PhoneNumberEditText.addTextChangedListener(cancelValidationTextWatcher);
            FaxNumberEditText.addTextChangedListener(cancelValidationTextWatcher);
            EmailAddressEditText.addTextChangedListener(cancelValidationTextWatcher);

            ZipCodeEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    isEditChanges = s.length() > 0;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void afterTextChanged(Editable s) {
                    // Non-word characters, including the hyphen, are stripped before counting.
                    // When the ninth digit of "123456789" is typed, the text becomes "12345-6789".
                    // The re-entrant call then sees ten raw characters and does nothing.
                    String ZipCode = ZipCodeEditText.getText().toString().replaceAll("\\W", "");
                    if (ZipCode.length() == 9 && s.length() == 9) {
                        ZipCodeEditText.requestFocus();
                        ZipCodeEditText.setText(String.format("%s-%s", ZipCode.substring(0, 5),ZipCode.substring(5, 9)));
                        // setText leaves the cursor at the start, so it is moved to the end to let
                        // typing continue after the inserted hyphen.
                        ZipCodeEditText.setSelection(ZipCodeEditText.getText().length());
                    }
                }
            });



            BackButtonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When there are unsaved edits, the user must confirm before leaving. Yes runs
                    // the same navigation as the plain branch below; No leaves the form untouched.
                    if(isEditChanges){
                        Util.show_confirmationDialog(false,mContext,mContext.getResources().getString(R.string.strCancelValidationMessage)
                                ,"",true,new PopupClickListener() {
                            @Override
                            public void onYesClickListener() {
                                // Navigation happens only when Util.continuousClickCheck() returns
                                // true and AppConstantClass.isBE is set; otherwise the tap has no
                                // effect. FLAG_ACTIVITY_CLEAR_TOP brings back an existing
                                // MainActivity and closes activities above it, and this screen
                                // then finishes with a right-slide animation.
                                if(Util.continuousClickCheck() && AppConstantClass.isBE) {
                                    Intent i = new Intent(mContext, MainActivity.class);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    finish();
                                    overridePendingTransition(R.anim.trans_right_in,
                                            R.anim.trans_right_out);
                                }
                            }

                            @Override
                            public void onNoClickListener() { }
                        });

                    }else {
                        // Without edits, the same guarded navigation runs at once, with no dialog.
                        if(Util.continuousClickCheck() && AppConstantClass.isBE) {
                            Intent i = new Intent(mContext, MainActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                            overridePendingTransition(R.anim.trans_right_in,
                                    R.anim.trans_right_out);
                        }
                    }

                }
            });
            SaveButtonText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is reset before ValidationAlert, which resets it again and clears
                    // it at the first failing check.
                    isInputValid = true;
                    ValidationAlert();

                }
            });
            // The two radio buttons are kept exclusive by hand. selfEmployedRadioStr mirrors the
            // choice as the string sent in ISSEM. Showing FirmDetails in this mode matches the
            // extra firm-name and EIN checks ValidationAlert applies while OwnWorkRadio is
            // checked.
            OwnWorkRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirmDetails.setVisibility(View.VISIBLE);
                    selfEmployedRadio.setChecked(false);
                    selfEmployedRadioStr = "false";
                    OwnWorkRadio.setChecked(true);
                }
            });
            selfEmployedRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hiding the firm block pairs with ValidationAlert skipping the firm name and
                    // EIN checks, and with updateCPAProfile leaving FIRN and EIN unset.
                    FirmDetails.setVisibility(View.GONE);
                    selfEmployedRadio.setChecked(true);
                    selfEmployedRadioStr = "true";
                    OwnWorkRadio.setChecked(false);
                }
            });

            EINEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On leaving the field, any value that is not exactly ten characters is
                    // cleared. "12-3456789" survives: two digits, the hyphen added by the EIN
                    // watcher, then seven digits.
                    if (!hasFocus) {
                        String strCompare=EINEditText.getText().toString();
                        if(strCompare.length()!=10)
                            EINEditText.setText("");
                    }
                }
            });

            // Registering a listener makes the drawer panel clickable, so taps on it are consumed
            // by the panel and do not reach the form beneath.
            DashboardList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //nothing
                }
            });
            // This control, the home button and the two drawer entries below hand off to Util
            // helpers that receive this activity as context.
            addNewDashBoard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.HomePage(mContext);

                }
            });
            Support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.support(mContext);
                }
            });
            LogOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.LogOutMethod(mContext);

                }
            });
            PtinEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On leaving the field, the text survives only when it is nine characters long
                    // and contains a "P". For example, "P12345678" as produced by the PTIN watcher
                    // is kept; every other value is cleared.
                    if (!hasFocus) {
                        String strCompare=PtinEditText.getText().toString();
                        if(strCompare.length()!=9)
                            PtinEditText.setText("");
                        else{
                            if((strCompare.length()==9) && (strCompare.indexOf("P")== -1))
                            {
                                PtinEditText.setText("");
                            }
                        }
                    }
                }
            });

            // The shared flag starts true, so the first three-digit entry in either the fax or
            // phone field gets formatted.
            flag=true;

            FaxNumberEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    String str = FaxNumberEditText.getText().toString();
                    String finalStr = str.replaceAll("\\W", "");


                    // A raw length of 3, 6 or 10 reopens formatting. Those lengths come from
                    // typing onto digits that are not yet grouped. The re-entrant calls after each
                    // reformat see lengths 5, 9 and 14 and leave the flag false.
                    if (str.length() == 3 || str.length() == 6 || str.length() == 10) {
                        flag=true;
                    }

                    // Trace for typing 5551234567 one digit at a time. "555" becomes "(555)".
                    // "(555)123" becomes "(555) 123". At "(555) 1234567" the ten digits become
                    // "(555) 123-4567", fourteen characters, the exact length the focus listener
                    // requires. After each setText the watcher runs again with flag false, which
                    // stops the recursion.
                    if (finalStr.length() == 3 && flag==true) {
                        flag=false;
                        FaxNumberEditText.setText(String.format("(%s)", finalStr.substring(0, 3)));
                        // setText moves the cursor to the start, so it is put back at the end to
                        // keep digits going in order.
                        FaxNumberEditText.setSelection(FaxNumberEditText.getText().length());
                    } else if (finalStr.length() == 6 && flag==true) {
                        flag=false;
                        FaxNumberEditText.setText(String.format("(%s) %s", finalStr.substring(0, 3), finalStr.substring(3, 6)));
                        FaxNumberEditText.setSelection(FaxNumberEditText.getText().length());
                    } else if (finalStr.length() == 10 && flag==true) {
                        flag=false;
                        FaxNumberEditText.setText(String.format("(%s) %s-%s", finalStr.substring(0, 3), finalStr.substring(3, 6), finalStr.substring(6, 10)));
                        FaxNumberEditText.setSelection(FaxNumberEditText.getText().length());
                    }


                }
            });
            flag=true;

            PtinEditText.addTextChangedListener(new TextWatcher() {
                // len records the length before each change so that afterTextChanged can tell
                // typing apart from deleting.
                int len = 0;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    len = s.length();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = PtinEditText.getText().toString();

                    // Only growth from empty to one character triggers this, so typing "1" first
                    // gives "P1". Deleting back down to one character leaves the text alone. The
                    // re-entrant call sees a previous length of one and does nothing.
                    if ((s.length() == 1) && len < s.length()) {
                        PtinEditText.setText(String.format("P%s", str.substring(0, 1)));
                        PtinEditText.setSelection(PtinEditText.getText().length());
                    }
                }
            });

            // EIN
            flag=true;
            EINEditText.addTextChangedListener(new TextWatcher() {
                int len = 0;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    len = s.length();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    String str = EINEditText.getText().toString();
                    // When the second character is typed, a hyphen is appended, so "12" becomes
                    // "12-". Deleting back to two characters does not add it again, because len is
                    // then larger than the new length.
                    if ((s.length() == 2) && len < s.length()) {

                        EINEditText.setText(String.format("%s-", str.substring(0, 2)));
                        EINEditText.setSelection(EINEditText.getText().length());
                    }

                }
            });

            flag=true;
            // Applies the same digit grouping as the fax watcher and uses the same shared flag, so
            // "5551234567" ends as "(555) 123-4567".
            PhoneNumberEditText.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    String str = PhoneNumberEditText.getText().toString();
                    String finalStr = str.replaceAll("\\W", "");

                    if (str.length() == 3 || str.length() == 6 ||str.length() == 10) {
                        flag=true;
                    }

                    if (finalStr.length() == 3 && flag==true) {
                        flag=false;
                        PhoneNumberEditText.setText(String.format("(%s)", finalStr.substring(0, 3)));
                        PhoneNumberEditText.setSelection(PhoneNumberEditText.getText().length());
                    } else if (finalStr.length() == 6 && flag==true) {
                        flag=false;
                        PhoneNumberEditText.setText(String.format("(%s) %s", finalStr.substring(0, 3), finalStr.substring(3, 6)));
                        PhoneNumberEditText.setSelection(PhoneNumberEditText.getText().length());
                    } else if (finalStr.length() == 10 && flag==true) {
                        flag=false;
                        PhoneNumberEditText.setText(String.format("(%s) %s-%s", finalStr.substring(0, 3), finalStr.substring(3, 6), finalStr.substring(6, 10)));
                        PhoneNumberEditText.setSelection(PhoneNumberEditText.getText().length());
                    }

                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }
            });

            // A phone number must be exactly fourteen characters, the "(555) 123-4567" shape the
            // watcher produces; any other value is wiped when focus leaves.
            PhoneNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        String strCompare=PhoneNumberEditText.getText().toString();
                        if(strCompare.length()!=14)
                            PhoneNumberEditText.setText("");
                    }
                }
            });


            // Fax uses the same fourteen-character rule. Because ValidationAlert never checks fax,
            // a fax wiped here is simply sent empty.
            FaxNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        String strCompare=FaxNumberEditText.getText().toString();
                        if(strCompare.length()!=14)
                            FaxNumberEditText.setText("");
                    }
                }
            });

            // Tapping a field removes its error marker left from an earlier Save by hiding the
            // message and restoring the normal background. ValidationAlert sets the markers again
            // on the next attempt.
            FirmNameEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirmValidateText.setVisibility(View.GONE);
                    FirmNameEditText.setBackgroundResource(R.drawable.listbottom);
                }
            });
            EINEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EinValidateText.setVisibility(View.GONE);
                    EINEditText.setBackgroundResource(R.drawable.listbottom);
                }
            });
            FirstNameEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirstValidateText.setVisibility(View.GONE);
                    FirstNameEditText.setBackgroundResource(R.drawable.listbottom);
                }
            });
            LastNameEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LastNameValidateText.setVisibility(View.GONE);
                    LastNameEditText.setBackgroundResource(R.drawable.listbottom);
                }
            });
            PtinEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PTinValidateText.setVisibility(View.GONE);
                    PtinEditText.setBackgroundResource(R.drawable.listbottom);
                }
            });
            AddressEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddressValidateText.setVisibility(View.GONE);
                    AddressEditText.setBackgroundResource(R.drawable.listbottom);
                }
            });
            CityEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityValidateText.setVisibility(View.GONE);
                    CityEditText.setBackgroundResource(R.drawable.listbottom);
                }
            });
            ZipCodeEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZipCodeValidateText.setVisibility(View.GONE);
                    ZipCodeEditText.setBackgroundResource(R.drawable.listbottom);
                }
            });
            EmailAddressEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emailValidateText.setVisibility(View.GONE);
                    EmailAddressEditText.setBackgroundResource(R.drawable.listbottom);
                }
            });
            PhoneNumberEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneValidateText.setVisibility(View.GONE);
                    PhoneNumberEditText.setBackgroundResource(R.drawable.listbottom);
                }
            });
            homeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.HomePage(mContext);

                }
            });

            // Opens the side drawer holding DashboardList if it is closed and closes it if it is
            // open.
            allSide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawer.isDrawerOpen(DashboardList)) {
                        drawer.closeDrawer(DashboardList);
                    } else {
                        drawer.openDrawer(DashboardList);
                    }

                }
            });

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Initialization Part
     */
    public void initializtion() {
        // Must run before setInitialValues and setOnclickListener, which both use these views.
        // OwnWorkRadio starts checked as a default; SetValues replaces that choice from the
        // profile's ISSEM.
        try {

            FirmNameEditText = (EditText) findViewById(R.id.FirmNameEditText);
            EINEditText = (EditText) findViewById(R.id.EINEditText);
            FirstNameEditText = (EditText) findViewById(R.id.FirstNameEditText);
            LastNameEditText = (EditText) findViewById(R.id.LastNameEditText);
            PtinEditText = (EditText) findViewById(R.id.PtinEditText);
            AddressEditText = (EditText) findViewById(R.id.AddressEditText);
            ZipCodeEditText = (EditText) findViewById(R.id.ZipCodeEditText);
            FaxNumberEditText = (EditText) findViewById(R.id.FaxNumberEditText);
            EmailAddressEditText = (EditText) findViewById(R.id.EmailAddressEditText);
            CityEditText = (EditText) findViewById(R.id.CityEditText);
            PhoneNumberEditText = (EditText) findViewById(R.id.PhoneNumberEditText);

            FirmNameText = (TextView) findViewById(R.id.FirmNameText);
            FirmDetails = (LinearLayout) findViewById(R.id.FirmDetails);
            homeButton = (ImageView) findViewById(R.id.homeButton);
            // The home button is hidden, although setOnclickListener still gives it the home
            // action.
            homeButton.setVisibility(View.INVISIBLE);
            allSide = (ImageView) findViewById(R.id.allSide);
            LogOut = (TextView) findViewById(R.id.Logout);
            Support = (TextView) findViewById(R.id.Support);
            EmailAddressText = (TextView) findViewById(R.id.EmailAddressText);
            ContactName = (TextView) findViewById(R.id.ContactName);
            DashboardList = (LinearLayout) findViewById(R.id.DashboardList);
            drawer = (DrawerLayout) findViewById(R.id.drawerEditcpaPage);
            addNewDashBoard= (TextView) findViewById(R.id.addNewDashBoard);


            // Each required label is set as spannable so its first character, the asterisk, can be
            // coloured red. The span covers index 0 up to 1 only, leaving the rest of the label in
            // its normal colour.
            FirmNameText.setText("*Firm Name: ",
                    TextView.BufferType.SPANNABLE);
            Spannable FirmNameText_string = (Spannable) FirmNameText.getText();
            FirmNameText_string.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            FirmNameText.setText(FirmNameText_string);

            EINText = (TextView) findViewById(R.id.EINText);
            EINText.setText("*EIN: ",
                    TextView.BufferType.SPANNABLE);
            Spannable EINText_string = (Spannable) EINText.getText();
            EINText_string.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            EINText.setText(EINText_string);

            FirstNameText = (TextView) findViewById(R.id.FirstNameText);
            FirstNameText.setText("*First Name: ",
                    TextView.BufferType.SPANNABLE);
            Spannable FirstNameText_string = (Spannable) FirstNameText.getText();
            FirstNameText_string.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            FirstNameText.setText(FirstNameText_string);


            LastNameText = (TextView) findViewById(R.id.LastNameText);
            LastNameText.setText("*Last Name: ",
                    TextView.BufferType.SPANNABLE);
            Spannable LastNameText_string = (Spannable) LastNameText.getText();
            LastNameText_string.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            LastNameText.setText(LastNameText_string);

            PTINText = (TextView) findViewById(R.id.PTINText);
            PTINText.setText("*PTIN: ",
                    TextView.BufferType.SPANNABLE);
            Spannable PTINText_string = (Spannable) PTINText.getText();
            PTINText_string.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            PTINText.setText(PTINText_string);

            AddressText = (TextView) findViewById(R.id.AddressText);
            AddressText.setText("*Address:",
                    TextView.BufferType.SPANNABLE);
            Spannable AddressText_string = (Spannable) AddressText.getText();
            AddressText_string.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AddressText.setText(AddressText_string);

            CityText = (TextView) findViewById(R.id.CityText);
            CityText.setText("*City: ",
                    TextView.BufferType.SPANNABLE);
            Spannable CityText_string = (Spannable) CityText.getText();
            CityText_string.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CityText.setText(CityText_string);

            StateText = (TextView) findViewById(R.id.StateText);
            StateText.setText("*Select State: ",
                    TextView.BufferType.SPANNABLE);
            Spannable StateText_string = (Spannable) StateText.getText();
            StateText_string.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StateText.setText(StateText_string);


            ZipCodeText = (TextView) findViewById(R.id.ZipCodeText);
            ZipCodeText.setText("*Zip Code: ",
                    TextView.BufferType.SPANNABLE);
            Spannable ZipCodeText_string = (Spannable) ZipCodeText.getText();
            ZipCodeText_string.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ZipCodeText.setText(ZipCodeText_string);

            PhoneNumberText = (TextView) findViewById(R.id.PhoneNumberText);
            PhoneNumberText.setText("*Phone: ",
                    TextView.BufferType.SPANNABLE);
            Spannable PhoneNumberText_string = (Spannable) PhoneNumberText.getText();
            PhoneNumberText_string.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            PhoneNumberText.setText(PhoneNumberText_string);

            EmailAddressBusinessText = (TextView) findViewById(R.id.EmailAddressBusinessText);
            EmailAddressBusinessText.setText("*Email Address: ",
                    TextView.BufferType.SPANNABLE);
            Spannable EmailAddressBusinessText_string = (Spannable) EmailAddressBusinessText.getText();
            EmailAddressBusinessText_string.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            EmailAddressBusinessText.setText(EmailAddressBusinessText_string);

            FirmValidateText = (TextView) findViewById(R.id.FirmValidateText);
            EinValidateText = (TextView) findViewById(R.id.EinValidateText);
            FirstValidateText = (TextView) findViewById(R.id.FirstValidateText);
            LastNameValidateText = (TextView) findViewById(R.id.LastNameValidateText);
            PTinValidateText = (TextView) findViewById(R.id.PTinValidateText);
            AddressValidateText = (TextView) findViewById(R.id.AddressValidateText);
            CityValidateText = (TextView) findViewById(R.id.CityValidateText);

            stateNameValidateText = (TextView) findViewById(R.id.stateNameValidateText);
            ZipCodeValidateText = (TextView) findViewById(R.id.ZipCodeValidateText);

            PhoneValidateText = (TextView) findViewById(R.id.PhoneValidateText);
            emailValidateText = (TextView) findViewById(R.id.emailValidateText);
            State = (Spinner) findViewById(R.id.State);

            selfEmployedRadio = (RadioButton) findViewById(R.id.selfEmployedRadio);
            OwnWorkRadio = (RadioButton) findViewById(R.id.OwnWorkRadio);

            // Back and Save are plain text views made to act as buttons by the listeners attached
            // in setOnclickListener.
            BackButtonText = (TextView) findViewById(R.id.BackButtonText);
            SaveButtonText = (TextView) findViewById(R.id.SaveButtonText);
            OwnWorkRadio.setChecked(true);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void getUserDetails() {
        // Replaces loginModel with the row read from the local database and keeps dBhelper set.
        // Because SetValues runs before this, getValueFrom_Database still found dBhelper null and
        // opened its own writable database.
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);

    }
    protected void setSpinnerValue() {
        // Reloads the State spinner for cidValue, treating 0 as country 1. Unlike
        // getValueFrom_Database, it closes no cursor and selects no saved state.
        try {
            // db is opened only together with a new dBhelper. If dBhelper already exists, db is
            // expected to be open from an earlier call.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(
                        this);
                db = openHelper.getWritableDatabase();
            }
        
            stateListVector.clear();
            StateList.clear();
            stateListVector = new Vector<StateList>();

            if (cidValue == 0) {
                cidValue = 1;
            }

            // cidValue is an int, so concatenation yields a numeric literal such as "CID=1". Only
            // CID, SC, SID and SN are copied from each row; TZ is selected but not read.
            StateCursor = db.rawQuery(
                    "SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue, null);
            if (StateCursor != null) {
                if (StateCursor.moveToFirst()) {
                    do {
                        StateList stateListObjectClass = new StateList();
                        stateListObjectClass.setCID(StateCursor.getString(0));
                        stateListObjectClass.setSC(StateCursor.getString(1));
                        stateListObjectClass.setSID(StateCursor.getString(2));
                        stateListObjectClass.setSN(StateCursor.getString(3));
                        stateListVector.add(stateListObjectClass);

                    } while (StateCursor.moveToNext());

                }
            }
            StateIDArraylist.add("sds");
            StateList.add("--Select the State--");
            for (int k = 0; k < stateListVector.size(); k++) {
                StateList stateNameListObjectClass = new StateList();
                stateNameListObjectClass = stateListVector.get(k);
                StateIDArraylist.add(stateNameListObjectClass.getSID());
                StateList.add(stateNameListObjectClass.getSN());
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                    R.layout.spinner_inflated_dropdown, StateList);
            dataAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            State.setAdapter(dataAdapter);

            if(isEdit) {
                for (int k = 0; k < stateListVector.size(); k++) {
                    StateList stateNameListObjectClass = new StateList();
                    stateNameListObjectClass = stateListVector.get(k);
                    if (SID.equalsIgnoreCase(stateNameListObjectClass.getSID())) {

                    }
                }
            }


        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }
    private void getValueFrom_Database() {
        // Loads the states for the profile's country and the full country list from local tables,
        // rebinds the State spinner and selects the saved state. SetValues calls it last, after
        // setting cidValue and SIDvalues.
        try {
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(
                        this);
                db = openHelper.getWritableDatabase();
            }
            stateListVector.clear();
            stateListVector = new Vector<StateList>();

            if (cidValue == 0) {
                cidValue = 1;
            }

            StateCursor = db.rawQuery(
                    "SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue, null);
            if (StateCursor != null) {
                if (StateCursor.moveToFirst()) {
                    do {
                        StateList stateListObjectClass = new StateList();
                        stateListObjectClass.setCID(StateCursor.getString(0));
                        stateListObjectClass.setSC(StateCursor.getString(1));
                        stateListObjectClass.setSID(StateCursor.getString(2));
                        stateListObjectClass.setSN(StateCursor.getString(3));
                        stateListVector.add(stateListObjectClass);

                    } while (StateCursor.moveToNext());

                }
                // The cursor is closed once its rows are copied into StateList objects.
                StateCursor.close();
            }

            countryListVector.clear();
            countryListVector = new Vector<CountryList>();
            CountryCursor = db.rawQuery("SELECT CC, CID, CN FROM et_Business_Country", null);

            if (CountryCursor != null) {
                if (CountryCursor.moveToFirst()) {
                    do {
                        CountryList countryListObject = new CountryList();
                        countryListObject.setCC(CountryCursor.getString(0));
                        countryListObject.setCID(CountryCursor.getString(1));
                        countryListObject.setCN(CountryCursor.getString(2));
                        countryListVector.add(countryListObject);
                    } while (CountryCursor.moveToNext());
                }
                CountryCursor.close();
            }
            // The id list is rebuilt with its placeholder at index 0. StateList receives its own
            // placeholder and the names in the same order, so a spinner position indexes both
            // lists alike.
            StateIDArraylist = new ArrayList<String>();
            StateIDArraylist.add("sds");
            StateList.add("--Select the State--");
            for (int k = 0; k < stateListVector.size(); k++) {
                StateList stateNameListObjectClass = new StateList();
                stateNameListObjectClass = stateListVector.get(k);
                StateIDArraylist.add(stateNameListObjectClass.getSID());
                StateList.add(stateNameListObjectClass.getSN());
            }

            // Country names are collected into CountryList; no adapter in this method uses them.
            for (int k = 0; k < countryListVector.size(); k++) {
                CountryList countryNameListObjectClass = new CountryList();
                countryNameListObjectClass = countryListVector.get(k);
                CountryList.add(countryNameListObjectClass.getCN());
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                    R.layout.spinner_inflated_dropdown, StateList);
            dataAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            State.setAdapter(dataAdapter);

            // Preselect the saved state, falling back to the placeholder entry
            int k = 0;
            // Example: if SIDvalues equals the SID of the second loaded state, indexOf returns 2
            // (the placeholder is at 0) and that row is shown. A SID not found in the list selects
            // the placeholder.
            if(StateIDArraylist.contains(SIDvalues)){
                k = StateIDArraylist.indexOf(SIDvalues);
            }else{
                k = 0;
            }
            // The second argument asks the spinner to animate the jump to the chosen row.
            State.setSelection(k, true);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }
    /**
     * Shared by ten fields; its only effect is to keep isEditChanges current.
     */
    private TextWatcher cancelValidationTextWatcher;
    /**
     * Cleared by any failing check in ValidationAlert; updateCPAProfile runs only while it is
     * still true.
     */
    boolean isInputValid = true;
    public void ValidationAlert() {
        // Runs every check even after one fails so that all errors show at once; each check sets
        // both the message visibility and the field background. Fax has no check here, and firm
        // name and EIN are checked only while OwnWorkRadio is checked.
        try {
            isInputValid = true;
            FirmNameEditTextString = FirmNameEditText.getText().toString();
            EINEditTextString = EINEditText.getText().toString();
            FirstNameEditTextString = FirstNameEditText.getText().toString();
            LastNameEditTextString = LastNameEditText.getText().toString();
            PtinEditTextString = PtinEditText.getText().toString();
            AddressEditTextString = AddressEditText.getText().toString();
            ZipCodeEditTextString = ZipCodeEditText.getText().toString();
            FaxNumberEditTextString = FaxNumberEditText.getText().toString();
            PhoneNumberEditTextString = PhoneNumberEditText.getText().toString();
            EmailAddressEditTextString = EmailAddressEditText.getText().toString();
            CityString = CityEditText.getText().toString();
            // The spinner's display text is kept as stateString and later sent as ST.
            stateString = State.getSelectedItem().toString();

            // Maps the chosen name back to an id: a match at spinner index k reads stateListVector
            // at k-1. Selecting the third entry (index 2) therefore takes the second loaded
            // state's SID. Matching the placeholder at index 0 leaves StateIDString at its earlier
            // value.
            for (int k = 0; k < StateList.size(); k++) {

                if (stateString.equals(StateList.get(k))) {
                    if (k != 0) {
                        StateList stateNameListObjectClass = new StateList();
                        stateNameListObjectClass = stateListVector.get(k - 1);
                        StateIDString = stateNameListObjectClass.getSID();
                    }
                }
            }

            Pattern sPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"+"\\@"+"[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"+"(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
            boolean isEmailValid = sPattern.matcher(EmailAddressEditTextString).matches();

            if(OwnWorkRadio.isChecked()) {
                // equals("") alone decides this. A value made only of spaces is not empty, so it
                // passes.
                if (FirmNameEditTextString.equals("") && FirmNameEditTextString.length() <= 0) {
                    isInputValid = false;
                    FirmValidateText.setVisibility(View.VISIBLE);
                    FirmNameEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    FirmValidateText.setVisibility(View.GONE);
                    FirmNameEditText.setBackgroundResource(R.drawable.listbottom);
                }
                if (EINEditTextString.equals("") && EINEditTextString.length() <= 0) {
                    isInputValid = false;
                    EinValidateText.setVisibility(View.VISIBLE);
                    EINEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    EinValidateText.setVisibility(View.GONE);
                    EINEditText.setBackgroundResource(R.drawable.listbottom);
                }
                if (FirstNameEditTextString.equals("") && FirstNameEditTextString.length() <= 0) {
                    isInputValid = false;
                    FirstValidateText.setVisibility(View.VISIBLE);
                    FirstNameEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    FirstValidateText.setVisibility(View.GONE);
                    FirstNameEditText.setBackgroundResource(R.drawable.listbottom);
                }
                if (LastNameEditTextString.equals("") && LastNameEditTextString.length() <= 0) {
                    isInputValid = false;
                    LastNameValidateText.setVisibility(View.VISIBLE);
                    LastNameEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    LastNameValidateText.setVisibility(View.GONE);
                    LastNameEditText.setBackgroundResource(R.drawable.listbottom);
                }
                if (PtinEditTextString.equals("") && PtinEditTextString.length() <= 0) {
                    isInputValid = false;
                    PTinValidateText.setVisibility(View.VISIBLE);
                    PtinEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    PTinValidateText.setVisibility(View.GONE);
                    PtinEditText.setBackgroundResource(R.drawable.listbottom);
                }
                if (AddressEditTextString.equals("") && AddressEditTextString.length() <= 0) {
                    isInputValid = false;
                    AddressValidateText.setVisibility(View.VISIBLE);
                    AddressEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    AddressValidateText.setVisibility(View.GONE);
                    AddressEditText.setBackgroundResource(R.drawable.listbottom);
                }
                if (CityString.equals("") && CityString.length() <= 0) {
                    isInputValid = false;
                    CityValidateText.setVisibility(View.VISIBLE);
                    CityEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    CityValidateText.setVisibility(View.GONE);
                    CityEditText.setBackgroundResource(R.drawable.listbottom);
                }

                if (ZipCodeEditTextString.equals("") && ZipCodeEditTextString.length() <= 0) {
                    isInputValid = false;
                    ZipCodeValidateText.setVisibility(View.VISIBLE);
                    ZipCodeEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    ZipCodeValidateText.setVisibility(View.GONE);
                    ZipCodeEditText.setBackgroundResource(R.drawable.listbottom);
                }

                if (PhoneNumberEditTextString.equals("") && PhoneNumberEditTextString.length()<=0) {
                    isInputValid = false;
                    PhoneValidateText.setVisibility(View.VISIBLE);
                    PhoneNumberEditText.setBackgroundResource(R.drawable.errorboxbg);
                }else {
                    PhoneValidateText.setVisibility(View.GONE);
                    PhoneNumberEditText.setBackgroundResource(R.drawable.listbottom);
                }
                // An empty email fails both this check and the pattern below. The pattern branch
                // then replaces "Enter the Email Address" with "Email Address is invalid" and
                // shows a toast.
                if (EmailAddressEditTextString.equals("") && EmailAddressEditTextString.length()<=0) {
                    isInputValid = false;
                    emailValidateText.setVisibility(View.VISIBLE);
                    EmailAddressEditText.setBackgroundResource(R.drawable.errorboxbg);
                    emailValidateText.setText("Enter the Email Address");
                }else{
                    emailValidateText.setVisibility(View.GONE);
                    EmailAddressEditText.setBackgroundResource(R.drawable.listbottom);
                }

                // A non-empty address that fails the pattern also raises a short toast, since the
                // inline message may be off screen.
                if(!isEmailValid) {
                    isInputValid = false;
                    emailValidateText.setVisibility(View.VISIBLE);
                    EmailAddressEditText.setBackgroundResource(R.drawable.errorboxbg);
                    emailValidateText.setText("Email Address is invalid");
                    Toast.makeText(getApplicationContext(), "Email Address is invalid", Toast.LENGTH_SHORT).show();
                } else {
                    emailValidateText.setVisibility(View.GONE);
                    EmailAddressEditText.setBackgroundResource(R.drawable.listbottom);
                }
                // Comparing with the placeholder text catches an unchosen state. The spinner gets
                // only the message, not an error background.
                if (stateString.equals("--Select the State--")) {
                    isInputValid = false;
                    stateNameValidateText.setVisibility(View.VISIBLE);

                } else {
                    stateNameValidateText.setVisibility(View.GONE);
                }
            }

            else {       //SELFEMPLOYED
                // In self-employed mode the same checks run except firm name and EIN, which are
                // hidden and not sent.
                if (FirstNameEditTextString.equals("") && FirstNameEditTextString.length() <= 0) {
                    isInputValid = false;
                    FirstValidateText.setVisibility(View.VISIBLE);
                    FirstNameEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    FirstValidateText.setVisibility(View.GONE);
                    FirstNameEditText.setBackgroundResource(R.drawable.listbottom);
                }
                if (LastNameEditTextString.equals("") && LastNameEditTextString.length() <= 0) {
                    isInputValid = false;
                    LastNameValidateText.setVisibility(View.VISIBLE);
                    LastNameEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    LastNameValidateText.setVisibility(View.GONE);
                    LastNameEditText.setBackgroundResource(R.drawable.listbottom);
                }
                if (PtinEditTextString.equals("") && PtinEditTextString.length() <= 0) {
                    isInputValid = false;
                    PTinValidateText.setVisibility(View.VISIBLE);
                    PtinEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    PTinValidateText.setVisibility(View.GONE);
                    PtinEditText.setBackgroundResource(R.drawable.listbottom);
                }
                if (AddressEditTextString.equals("") && AddressEditTextString.length() <= 0) {
                    isInputValid = false;
                    AddressValidateText.setVisibility(View.VISIBLE);
                    AddressEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    AddressValidateText.setVisibility(View.GONE);
                    AddressEditText.setBackgroundResource(R.drawable.listbottom);
                }
                if (CityString.equals("") && CityString.length() <= 0) {
                    isInputValid = false;
                    CityValidateText.setVisibility(View.VISIBLE);
                    CityEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    CityValidateText.setVisibility(View.GONE);
                    CityEditText.setBackgroundResource(R.drawable.listbottom);
                }

                if (ZipCodeEditTextString.equals("") && ZipCodeEditTextString.length() <= 0) {
                    isInputValid = false;
                    ZipCodeValidateText.setVisibility(View.VISIBLE);
                    ZipCodeEditText.setBackgroundResource(R.drawable.errorboxbg);
                } else {
                    ZipCodeValidateText.setVisibility(View.GONE);
                    ZipCodeEditText.setBackgroundResource(R.drawable.listbottom);
                }

                if (PhoneNumberEditTextString.equals("") && PhoneNumberEditTextString.length()<=0) {
                    isInputValid = false;
                    PhoneValidateText.setVisibility(View.VISIBLE);
                    PhoneNumberEditText.setBackgroundResource(R.drawable.errorboxbg);
                }else {
                    PhoneValidateText.setVisibility(View.GONE);
                    PhoneNumberEditText.setBackgroundResource(R.drawable.listbottom);
                }
                if (EmailAddressEditTextString.equals("") && EmailAddressEditTextString.length()<=0) {
                    isInputValid = false;
                    emailValidateText.setVisibility(View.VISIBLE);
                    EmailAddressEditText.setBackgroundResource(R.drawable.errorboxbg);
                    emailValidateText.setText("Enter the Email Address");
                } else {
                    emailValidateText.setVisibility(View.GONE);
                    EmailAddressEditText.setBackgroundResource(R.drawable.listbottom);
                }

                if(!isEmailValid) {
                    isInputValid = false;
                    emailValidateText.setVisibility(View.VISIBLE);
                    EmailAddressEditText.setBackgroundResource(R.drawable.errorboxbg);
                    emailValidateText.setText("Email Address is invalid");
                    Toast.makeText(getApplicationContext(), "Email Address is invalid", Toast.LENGTH_SHORT).show();
                } else {
                    emailValidateText.setVisibility(View.GONE);
                    EmailAddressEditText.setBackgroundResource(R.drawable.listbottom);
                }

                if (stateString.equals("--Select the State--")) {
                    isInputValid = false;
                    stateNameValidateText.setVisibility(View.VISIBLE);

                } else {
                    stateNameValidateText.setVisibility(View.GONE);
                }

            }

            // Only a fully valid form reaches the upload. The firm and EIN texts are read once
            // more just before sending.
            if(isInputValid){
                FirmNameEditTextString = FirmNameEditText.getText().toString();
                EINEditTextString = EINEditText.getText().toString();
                    updateCPAProfile();

            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    void Showprogress(){
        // Reuses the dialog created by DefaultDeclartion and creates one only if it is missing. A
        // dialog that is already visible is not shown a second time.
        if( progress == null) {
            progress = CustomProgressDialog.pd(mContext);
        }
        if(!progress.isShowing()) {
            progress.show();
        }
    }

    public void SetValues() {
        // Fills the form from businessdetail, or logs off when the profile carries the
        // invalid-token failure. In both cases a visible progress dialog is dismissed first.
        try {
            // Log off needs both the status "Failure" and the exact message "Access Token is
            // invalid", each compared without regard to case. Any other failure falls through to
            // filling the form.
            if (Util.validateString(businessdetail.getOS()).equalsIgnoreCase("Failure") &&  Util.validateString(businessdetail.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                serviceManager = new ServiceManager(mContext);
                serviceManager.Logoff();
            } else {
                if(progress != null && progress.isShowing()){
                    progress.dismiss();
                }
                Add1 = businessdetail.getADD1();
                Add2 = businessdetail.getADD2();
                // Both address lines go into the single field joined by one space, so "12 Main St"
                // and "Suite 4" become "12 Main St Suite 4". When Add1 is null, nothing is
                // written, even if Add2 has a value.
                if (Add1 != null) {
                    if (Add2 != null) {

                        AddressEditText.setText(Add1 + " " + Add2);
                    } else {
                        AddressEditText.setText(Add1);
                    }
                }

                CTY = businessdetail.getCTY();
                if (CTY != null) {
                    CityEditText.setText(CTY);
                }
                EA = businessdetail.getEA();
                if (EA != null) {
                    EmailAddressEditText.setText(EA);
                }

                EIN = businessdetail.getEIN();
                if (EIN != null) {
                    EINEditText.setText(EIN);
                }
                FAX = businessdetail.getFAX();
                if (FAX != null) {
                    // The fax is skipped both when it is null and when it is the literal text
                    // "null".
                    if(!FAX.equals("null")) {
                        FaxNumberEditText.setText(FAX);
                    }
                }
                FIRN = businessdetail.getFIRN();
                if (FIRN != null) {
                    FirmNameEditText.setText(FIRN);
                }
                FN = businessdetail.getFN();
                if (FN != null) {
                    FirstNameEditText.setText(FN);
                }
                LN = businessdetail.getLN();
                if (LN != null) {
                    LastNameEditText.setText(LN);
                }
                PH = businessdetail.getPH();
                if (PH != null) {
                    PhoneNumberEditText.setText(PH);
                }
                PTIN = businessdetail.getPTIN();
                if (PTIN != null) {
                    PtinEditText.setText(PTIN);
                }
                ZIP = businessdetail.getZIP();
                if (ZIP != null) {
                    ZipCodeEditText.setText(ZIP);
                }

                ISSEM = businessdetail.getISSEM();
                // ISSEM must be present, because equals is called on it directly. A null value
                // throws, the catch below reports it, and the state list is never loaded.
                if (ISSEM.equals("true")) {
                    FirmDetails.setVisibility(View.GONE);
                    OwnWorkRadio.setChecked(false);
                    // The radio buttons, the firm block and selfEmployedRadioStr are set together
                    // here, as the click listeners do, so validation and upload see a consistent
                    // mode.
                    selfEmployedRadioStr = "true";
                    selfEmployedRadio.setChecked(true);
                } else {
                    FirmDetails.setVisibility(View.VISIBLE);
                    OwnWorkRadio.setChecked(true);
                    selfEmployedRadioStr = "false";
                    selfEmployedRadio.setChecked(false);
                }

                ISFADD = businessdetail.getISFADD();
                SIDvalues = businessdetail.getSID();
                CId = businessdetail.getCID();
                // CID must hold an integer string. A parse failure is reported by the catch and
                // also skips getValueFrom_Database.
                cidValue = Integer.parseInt(CId);
                ST = businessdetail.getST();
                TPREID = businessdetail.getTPREID();
                // Runs last because it depends on cidValue and SIDvalues set just above.
                getValueFrom_Database();
            }
        }catch (Exception e){
            new SendException(mContext, e);
            e.printStackTrace();
        }
    }
    /**
     * Mirrors the radio choice as "true" or "false". It is sent as ISSEM and decides whether firm
     * name and EIN are included.
     */
    String selfEmployedRadioStr = "false";
    RadioButton selfEmployedRadio, OwnWorkRadio;
    TextView BackButtonText, SaveButtonText;
    Spinner Country, State;
    /**
     * Created while the activity is constructed, on the main thread, so PostRunnable posted from
     * the service callback runs on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * Written by the field watchers and read by the back button to decide whether to ask for
     * confirmation.
     */
    private boolean isEditChanges = false;

    private void updateCPAProfile(){
        // Builds a TaxPreparer from the login credentials and the strings captured by
        // ValidationAlert, then hands it to UpdateCPAProfile. The progress dialog stays up until
        // one of the result callbacks dismisses it.
        Showprogress();
        final TaxPreparer taxPreparer= new TaxPreparer();
        taxPreparer.setRID(checkRID);
        // User id, access token and device id come from loginModel, so getUserDetails must have
        // run during setup.
        taxPreparer.setUId(loginModel.getUserId());
        taxPreparer.setAT(loginModel.getAccessToken());
        taxPreparer.setDId(loginModel.getDeviceId());
        taxPreparer.setFN(FirstNameEditTextString);
        taxPreparer.setLN(LastNameEditTextString);
        taxPreparer.setPTIN(PtinEditTextString);
        taxPreparer.setADD1(AddressEditTextString);
        taxPreparer.setCTY(CityString);
        // ST receives the spinner's display name, while SID below receives the id resolved in
        // ValidationAlert; both forms of the state are sent.
        taxPreparer.setST(stateString);
        taxPreparer.setZIP(ZipCodeEditTextString);
        taxPreparer.setPH(PhoneNumberEditTextString);
        taxPreparer.setISSEM(selfEmployedRadioStr);
        // CID is fixed to "1" in this request, whatever country the profile was loaded with.
        taxPreparer.setCID("1");
        // isEdit false sends TPREID "0"; otherwise the id taken from the incoming profile is sent
        // back.
        if(!isEdit){
            taxPreparer.setTPREID("0");
        }else{
            taxPreparer.setTPREID(TPREID);
        }


        // Firm name and EIN are set only in firm mode; in self-employed mode those TaxPreparer
        // fields are left unset.
        if (selfEmployedRadioStr.equalsIgnoreCase("false")) {
            taxPreparer.setFIRN(FirmNameEditTextString);
            taxPreparer.setEIN(EINEditTextString);
        }
        taxPreparer.setSID(StateIDString);
        taxPreparer.setEA(EmailAddressEditTextString);
        taxPreparer.setFAX(FaxNumberEditTextString);
        // ISFADD is sent as "false" here, and AL carries the details returned by
        // Util.getDeviceDetails().
        taxPreparer.setISFADD("false");
        taxPreparer.setAL(Util.getDeviceDetails());

        final UpdateCPAProfile updateCPAProfile = new UpdateCPAProfile();
        updateCPAProfile.updateCPAProfile(mContext, taxPreparer);
        updateCPAProfile.setOnResultListener(new UpdateCPAProfile.OnUpdateCPAProfile() {
            @Override
            public void onResultSuccess(BusinessDetail result) {
                if( progress != null && progress.isShowing()) progress.dismiss();
                try {
                    cpaprofile = new BusinessDetail();
                    cpaprofile = result;
                    // The result is stored in cpaprofile for PostRunnable, which the handler then
                    // runs on the main thread.
                    handler.post(PostRunnable);
                }catch (Exception e){
                    new SendException(mContext, e);
                }
            }
            @Override
            public void onResultFail(int errorCode, String errotString) {
                // A failure only removes the dialog. The form stays as entered, so the user can
                // tap Save again.
                if( progress != null && progress.isShowing()) progress.dismiss();
            }
        });
    }
    /**
     * Reads cpaprofile, so it must run only after onResultSuccess has stored a result.
     */
    public Runnable PostRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Uses the same invalid-token test as SetValues. A match logs off through the
                // ServiceManager created in DefaultDeclartion instead of leaving the screen.
                if( Util.validateString(cpaprofile.getOS()).equalsIgnoreCase("Failure") &&  Util.validateString(cpaprofile.getEM()).equalsIgnoreCase("Access Token is invalid")){
                    if( progress != null && progress.isShowing()) progress.dismiss();
                    serviceManager.Logoff();
                } else {
                    // With AppConstantClass.isBE set, it opens MainActivity without CLEAR_TOP and
                    // finishes this screen with a left-slide animation. Otherwise
                    // Util.addNewBusinessActivity receives this activity and no result.
                    if(AppConstantClass.isBE){
                        Intent callMyFName = new Intent(mContext, MainActivity.class);
                        startActivity(callMyFName);
                        ((Activity) mContext).finish();
                        overridePendingTransition(R.anim.trans_left_in,
                                R.anim.trans_left_out);
                    }else {
                        Util.addNewBusinessActivity(EditCpaProfileActivity.this, null);
                    }
                }

            }catch (Exception e){
                new SendException(mContext, e);
                e.printStackTrace();
            }
        }
    };
}
