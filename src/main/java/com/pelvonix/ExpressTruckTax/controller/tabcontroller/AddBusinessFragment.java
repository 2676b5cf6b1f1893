/*
 * Runs a form for adding a new business or editing an existing one. onCreateView loads the
 * signed-in user, looks up the views, fills the business type, state and country spinners from
 * local SQLite tables, attaches the listeners and, in edit mode, copies a BusinessDetailModel into
 * the fields. Save runs checkSaveValidation, which stops at the first failed check with an alert;
 * otherwise it builds a BusinessDetail and sends it through UpdateBusiness, and onUpdateBusiness
 * opens a dashboard on success. cidValue picks which country's states are listed and is shared by
 * the loading, country-change and prefill code. The placeholder at position 0 means spinner
 * position p maps to list index p - 1 for business types and states.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.SQLiteDbHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.mDashboardFragment;
import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessTypeList;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * Must be built with the five-argument constructor. Without a MainActivityInterface, onCreateView
 * restarts the hosting activity instead of building the form.
 */
public class AddBusinessFragment extends Fragment {
    private View view;
    private CheckBox dBANameDifferentCb;
    private AnyTextView lblBusinessName;
    private LinearLayout dbaLayout, dateLayout;
    private RadioButton noAttorneyRadioBtn, yesAttorneyRadioBtn, leasedDriverYesRadioBtn, leasedDriverNoRadioBtn;
    private Spinner businessTypeSpinner, countrySpinner, stateSpinner, yesAuthoritySpinner;
    private AnyTextView btnCancel, btnSave, dbaNameHint, lblDbaName;
    private EditText etBusinessName, etTitle, etAddr1, etCity, etDaytime, etFaxNumber, etEmailAddress, etDbaName,
            etEin, etConfirmEin, etPhoneNumber, etZipCode, etAuthorityNumber, etDatePicker;
    LoginModel loginModel;
    private LinearLayout signingAuthorLayout, powerOfAttorneyLayout, leasedDriverLayout;
    private CheckBox powerOfAttorneyCheckbox;
    private TextWatcher cancelValidationTextWatcher;
    /**
     * Country id used to filter et_Business_State. Zero means unset and is turned into 1 before
     * each state query. A country change sets it to the spinner position plus one, and edit mode
     * sets it from the saved CID.
     */
    private int cidValue = 0;
    /**
     * SID of the chosen state. Choosing the placeholder row leaves it unchanged, so it holds the
     * last real state picked or the saved one in edit mode.
     */
    private String StateID;
    private SQLiteDatabase db;
    private Cursor BusinessCursor, StateCursor, CountryCursor;
    private ExpressTruckTaxDBHelper dBhelper;
    /**
     * CountryId starts at "1" and is replaced by the chosen country row's CID. BidValuesend is set
     * only by preFillBusinessDetails and is sent as the record id when updating.
     */
    private String UID, AT, DID, BusinessId, CountryId = "1", BidValuesend;
    /**
     * Gate shared by the daytime-phone and fax watchers. It lets each group of digits be
     * reformatted once, so the setText inside a watcher does not format the same text again.
     */
    private boolean flag = true;
    /**
     * Kept index-aligned with businessTypeList. Index 0 holds the "0" placeholder id, so a BTYID's
     * index here is also its spinner position.
     */
    private ArrayList<String> businessIDList = new ArrayList<String>();
    private ArrayList<String> businessTypeList = new ArrayList<String>();
    /**
     * stateNameList feeds the state spinner and stateIdList holds the matching SIDs at the same
     * indexes, both starting with a placeholder. Both are rebuilt whenever the country changes.
     */
    ArrayList<String> stateNameList = new ArrayList<String>();
    ArrayList<String> stateIdList = new ArrayList<String>();
    /**
     * Country names have no placeholder row, so country spinner position p is countryListVector
     * index p.
     */
    ArrayList<String> countryList = new ArrayList<String>();
    private Vector<StateList> stateListVector = new Vector<StateList>();
    private Vector<CountryList> countryListVector = new Vector<CountryList>();
    private Vector<BusinessTypeList> businessTypeListVector = new Vector<BusinessTypeList>();

    private Context mContext;
    private MainActivityInterface mainActivityInterface;
    /**
     * Saved record used for prefilling fields in edit mode, and for the Act flag sent on save.
     */
    private BusinessDetailModel editBusinessDetailModel;
    private boolean isEditBusiness = false;
    /**
     * isEditChanges is set by text watchers and isSpinnerChanged is read by the Cancel handler;
     * either being true makes Cancel ask for confirmation before leaving.
     */
    private boolean isEditChanges = false;
    private boolean isSpinnerChanged = false;
    private ImageView imgToolbarLogo;
    ReturnBaseActivityInterface returnBaseActivityInterface;


    /**
     * Leaves every collaborator null. onCreateView then takes the branch that restarts the
     * activity.
     */
    public AddBusinessFragment() {
    }

    /**
     * mContext is used for every dialog, toast, resource lookup and database open, and the
     * interface drives navigation and the progress indicator. isEditBusiness switches the button
     * label, EIN editing, prefill and the ADD/UPDATE mode sent to the server.
     */
    public AddBusinessFragment(Context mContext, MainActivityInterface mainActivityInterface, boolean isEditBusiness,
                               BusinessDetailModel businessDetailModel, ReturnBaseActivityInterface activityInterface) {
        this.mContext = mContext;
        this.isEditBusiness = isEditBusiness;
        this.mainActivityInterface = mainActivityInterface;
        this.returnBaseActivityInterface = activityInterface;
        this.editBusinessDetailModel = businessDetailModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_fragment_add_business, container, false);

        // A missing interface means there is no way to navigate or show progress. The else branch
        // relaunches the activity with its own intent and no transition animation.
        if (mainActivityInterface != null) {
            // Tells the host activity which screen is showing, so it can match its navigation
            // state to add or edit mode.
            mainActivityInterface.updateMainActivity(isEditBusiness ? EnumClass.NavigationEnum._EDIT_BUSINESS : EnumClass.NavigationEnum._ADD_BUSINESS);

            loginModel = new LoginModel();
            loginModel = new SQLiteDbHelper().getUserDetails(mContext);
            // Order matters. Views must be found before getDefaultValuesFromDB sets adapters and
            // writes the stored email and phone. Those defaults are written before onClick adds
            // the watchers, so they do not set isEditChanges. preFillBusinessDetails runs after
            // the watchers exist, so its setText calls do pass through them.
            initialization();
            getDefaultValuesFromDB();
            onClick();
            // The flag is cleared before the popup is shown, so the congratulation dialog appears
            // only once per sign-up.
            if (AppConstantClass.isSignUp) {
                AppConstantClass.isSignUp = false;
                showCongratulationPopup();
            }
            preFillBusinessDetails();
            // Hides the progress indicator that the caller is expected to have shown while this
            // screen loads.
            mainActivityInterface.hideProgress();
        } else {
            // Ends the current activity and starts it again with the same intent. The
            // overridePendingTransition(0, 0) calls on both sides suppress the closing and opening
            // animations.
            Intent intent = getActivity().getIntent();
            getActivity().overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
            startActivity(intent);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // db is opened lazily by getDefaultValuesFromDB or setSpinnerValue and held for the
        // fragment's lifetime, so it is released here.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    private void initialization() {
        // The toolbar logo belongs to the activity layout, not this fragment's view, so it is
        // looked up through getActivity().
        imgToolbarLogo = (ImageView) getActivity().findViewById(R.id.imgToolbarLogo);
        businessTypeSpinner = (Spinner) view.findViewById(R.id.businessTypeSpinner);
        leasedDriverLayout = (LinearLayout) view.findViewById(R.id.leasedDriverLayout);
        leasedDriverNoRadioBtn = (RadioButton) view.findViewById(R.id.leasedDriverNoRadioBtn);
        leasedDriverYesRadioBtn = (RadioButton) view.findViewById(R.id.leasedDriverYesRadioBtn);
        etBusinessName = (EditText) view.findViewById(R.id.etBusinessName);
        // lblBusinessName is looked up only on the device type where getDeviceType() is true. On
        // the other type it stays null, and the business-name hint on the EditText is used
        // instead.
        if (AndroidDeviceInfo.getDeviceType()) {
            lblBusinessName = (AnyTextView) view.findViewById(R.id.lblBusinessName);
        }
        yesAuthoritySpinner = (Spinner) view.findViewById(R.id.yesAuthoritySpinner);
        etEin = (EditText) view.findViewById(R.id.etEin);
        etConfirmEin = (EditText) view.findViewById(R.id.etConfirmEin);
        countrySpinner = (Spinner) view.findViewById(R.id.countrySpinner);
        etAddr1 = (EditText) view.findViewById(R.id.etAddr1);
        etCity = (EditText) view.findViewById(R.id.etCity);
        stateSpinner = (Spinner) view.findViewById(R.id.stateSpinner);
        etZipCode = (EditText) view.findViewById(R.id.etZipCode);
        etPhoneNumber = (EditText) view.findViewById(R.id.etPhoneNumber);
        etFaxNumber = (EditText) view.findViewById(R.id.etFaxNumber);
        etEmailAddress = (EditText) view.findViewById(R.id.etEmailAddress);
        powerOfAttorneyLayout = (LinearLayout) view.findViewById(R.id.powerOfAttorneyLayout);
        noAttorneyRadioBtn = (RadioButton) view.findViewById(R.id.noAttorneyRadioBtn);
        yesAttorneyRadioBtn = (RadioButton) view.findViewById(R.id.yesAttorneyRadioBtn);

        dateLayout = (LinearLayout) view.findViewById(R.id.dateLayout);
        etDatePicker = (EditText) view.findViewById(R.id.etDatePicker);
        powerOfAttorneyCheckbox = (CheckBox) view.findViewById(R.id.powerOfAttorneyCheckbox);


        signingAuthorLayout = (LinearLayout) view.findViewById(R.id.signingAuthorLayout);
        etAuthorityNumber = (EditText) view.findViewById(R.id.etAuthorityNumber);
        etTitle = (EditText) view.findViewById(R.id.etTitle);
        etDaytime = (EditText) view.findViewById(R.id.etDaytime);
        btnCancel = (AnyTextView) view.findViewById(R.id.btnCancel);
        btnSave = (AnyTextView) view.findViewById(R.id.btnSave);
        dBANameDifferentCb = (CheckBox) view.findViewById(R.id.dBANameDifferentCb);
        dbaLayout = (LinearLayout) view.findViewById(R.id.dbaLayout);
        lblDbaName = (AnyTextView) view.findViewById(R.id.lblDbaName);
        dbaNameHint = (AnyTextView) view.findViewById(R.id.dbaNameHint);
        etDbaName = (EditText) view.findViewById(R.id.etDbaName);

        // On that device type the labels are run through Util.setSpannableTv for display. The
        // other type relies on EditText hints.
        if (AndroidDeviceInfo.getDeviceType()) {
            lblDbaName.setText(Util.setSpannableTv(lblDbaName.getText().toString()));
        }
        // Defaults the power-of-attorney choice to "No". That keeps the date field hidden and
        // skips the date and terms checks on save.
        noAttorneyRadioBtn.setChecked(true);

        btnSave.setText(isEditBusiness ? "UPDATE" : "SAVE");

        // In edit mode both EIN fields are read-only, so the EIN sent on update is the prefilled
        // one.
        etEin.setEnabled(!isEditBusiness);
        etConfirmEin.setEnabled(!isEditBusiness);


        // Power-of-attorney options appear only when the stored user type is "2".
        // checkSaveValidation and the request builder test the same value, so the date and ISPA
        // are validated and sent only for that type.
        if (SharedPrefernceValues.mGetUT(mContext).equalsIgnoreCase("2")) {
            powerOfAttorneyLayout.setVisibility(View.VISIBLE);
        } else {
            powerOfAttorneyLayout.setVisibility(View.GONE);
        }

        if (AndroidDeviceInfo.getDeviceType()) {
            ((AnyTextView) view.findViewById(R.id.lblLeasedDriver)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.leaseddriver_txt)));
            ((AnyTextView) view.findViewById(R.id.lblBusinessName)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.business_name)));
            ((AnyTextView) view.findViewById(R.id.lblEin)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.EIN)));
            ((AnyTextView) view.findViewById(R.id.lblConfirmEin)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.confirm_EIN)));
            ((AnyTextView) view.findViewById(R.id.lblCountrySpinner)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.select_country)));
            ((AnyTextView) view.findViewById(R.id.lblAddr1)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.address_line)));
            ((AnyTextView) view.findViewById(R.id.lblCity)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.city)));
            ((AnyTextView) view.findViewById(R.id.lblStateSpinner)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.state)));
            ((AnyTextView) view.findViewById(R.id.lblZipCode)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.zipCode)));
            ((AnyTextView) view.findViewById(R.id.lblPhoneNumber)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.phoneNumber)));
            ((AnyTextView) view.findViewById(R.id.lblEmailAddress)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.emailAddress)));
            ((AnyTextView) view.findViewById(R.id.lblDatePicker)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.form_valid_text)));
            ((AnyTextView) view.findViewById(R.id.lblAuthorityName)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.signing_authority_name)));
            ((AnyTextView) view.findViewById(R.id.lblTitle)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.title)));
            ((AnyTextView) view.findViewById(R.id.lblDaytime)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.day_time_phone)));
            ((AnyTextView) view.findViewById(R.id.lblBusinessTypeSpinner)).setText(Util.setSpannableTv(mContext.getResources().getString(R.string.business_type)));
        }
    }

    /**
     * Fills three spinners from local tables and reads the logged-in user's ids. The business type
     * and state lists get a placeholder at index 0, while the country list does not. Each query
     * reads its cursor to the end and then closes it.
     */
    private void getDefaultValuesFromDB() {
        // The helper and database are created once and reused. setSpinnerValue applies the same
        // guard, so whichever runs first opens the database.
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
            ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
            db = openHelper.getWritableDatabase();
        }

        //Spinner business list
        businessTypeListVector.clear();
        businessTypeListVector = new Vector<BusinessTypeList>();
        BusinessCursor = db.rawQuery("SELECT BT, BTCD, BTYID, SBT FROM et_business_type", null);
        if (BusinessCursor != null) {
            if (BusinessCursor.moveToFirst()) {
                do {

                    BusinessTypeList _bTSM = new BusinessTypeList();

                    _bTSM.setBT(BusinessCursor.getString(0));
                    _bTSM.setBTCD(BusinessCursor.getString(1));
                    _bTSM.setBTYID(BusinessCursor.getString(2));
                    _bTSM.setSBT(BusinessCursor.getString(3));
                    businessTypeListVector.add(_bTSM);

                } while (BusinessCursor.moveToNext());
            }
        }
        if (BusinessCursor != null && !BusinessCursor.isClosed()) {
            BusinessCursor.close();
        }
        // The "0" / "--Select an Option--" pair takes position 0. checkSaveValidation rejects that
        // text, and the selection listener skips it by mapping position p to vector index p - 1.
        businessIDList = new ArrayList<String>();
        businessTypeList = new ArrayList<String>();
        businessIDList.add("0");
        businessTypeList.add("--Select an Option--");
        for (int i = 0; i < businessTypeListVector.size(); i++) {
            //To Get the Business Vector list
            BusinessTypeList _bTL = new BusinessTypeList();
            _bTL = businessTypeListVector.get(i);
            businessIDList.add(_bTL.getBTYID());
            businessTypeList.add(_bTL.getBT());

        }

        //Spinner State list
        stateListVector.clear();
        stateListVector = new Vector<StateList>();
        // At first load no country has been chosen, so states for CID 1 are listed.
        if (cidValue == 0) {
            cidValue = 1;
        }
        StateCursor = db.rawQuery("SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue, null);
        if (StateCursor != null) {
            if (StateCursor.moveToFirst()) {
                do {

                    StateList _sM = new StateList();

                    _sM.setCID(StateCursor.getString(0));
                    _sM.setSC(StateCursor.getString(1));
                    _sM.setSID(StateCursor.getString(2));
                    _sM.setSN(StateCursor.getString(3));
                    stateListVector.add(_sM);

                } while (StateCursor.moveToNext());
            }
        }
        if (StateCursor != null && !StateCursor.isClosed()) {
            StateCursor.close();
        }
        // Placeholder at index 0 of both lists. The state listener skips it, and save validation
        // rejects its text.
        stateIdList = new ArrayList<String>();
        stateNameList = new ArrayList<String>();
        stateIdList.add("0");
        stateNameList.add("--Select the State--");
        for (int i = 0; i < stateListVector.size(); i++) {
            //To Get the State Vector list
            StateList _sL = new StateList();
            _sL = stateListVector.get(i);
            stateIdList.add(_sL.getSID());
            stateNameList.add(_sL.getSN());

        }


        //Spinner Country list
        countryListVector.clear();
        countryListVector = new Vector<CountryList>();
        CountryCursor = db.rawQuery("SELECT CC, CID, CN FROM et_Business_Country", null);
        if (CountryCursor != null) {
            if (CountryCursor.moveToFirst()) {
                do {

                    CountryList _cL = new CountryList();

                    _cL.setCC(CountryCursor.getString(0));
                    _cL.setCID(CountryCursor.getString(1));
                    _cL.setCN(CountryCursor.getString(2));
                    countryListVector.add(_cL);

                } while (CountryCursor.moveToNext());
            }
        }
        if (CountryCursor != null && !CountryCursor.isClosed()) {
            CountryCursor.close();
        }
        // No placeholder is added, so the first country row is selected by default and its states
        // match the CID 1 list loaded above.
        countryList = new ArrayList<String>();
        for (int i = 0; i < countryListVector.size(); i++) {
            //To Get the Country Vector list
            CountryList _cList = new CountryList();
            _cList = countryListVector.get(i);
            countryList.add(_cList.getCN());

        }


        // All three spinners share the same item and dropdown layout. Setting a new adapter resets
        // a spinner's selection to position 0.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                R.layout.spinner_inflated_dropdown,
                businessTypeList);
        adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        businessTypeSpinner.setAdapter(adapter);

        ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(mContext,
                R.layout.spinner_inflated_dropdown,
                stateNameList);
        adapter_state.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        stateSpinner.setAdapter(adapter_state);

        ArrayAdapter<String> adapter_country = new ArrayAdapter<String>(mContext,
                R.layout.spinner_inflated_dropdown,
                countryList);
        adapter_country.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        countrySpinner.setAdapter(adapter_country);

        // Reads the session values sent with every save request. If the table has several rows,
        // the loop leaves the last row's values in UID, AT, DID and the two fields.
        BusinessCursor = db.rawQuery("SELECT UId, AT, DId, EmailAddress, Phone FROM et_login_details", null);
        if (BusinessCursor != null) {
            if (BusinessCursor.moveToFirst()) {
                do {

                    UID = BusinessCursor.getString(0);
                    AT = BusinessCursor.getString(1);
                    DID = BusinessCursor.getString(2);

                    // Pre-fills contact email and phone from the login record. Util.validateString
                    // is applied to each value before it is set. Edit mode later overwrites both
                    // with the saved business values.
                    etEmailAddress.setText(Util.validateString(BusinessCursor.getString(3)));
                    etPhoneNumber.setText(Util.validateString(BusinessCursor.getString(4)));

                } while (BusinessCursor.moveToNext());
            }
        }
        if (BusinessCursor != null && !BusinessCursor.isClosed()) {
            BusinessCursor.close();
        }
    }

    /**
     * Registers every listener on the form: visibility toggles, input formatters, focus-loss
     * length checks, navigation buttons, spinner selection handlers and the IME "next" focus
     * chain.
     */
    private void onClick() {
        // Shows the DBA name input only while the box is checked. Unchecking hides it but keeps
        // its text; the DBA value is sent only when the box is checked.
        dBANameDifferentCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    dbaLayout.setVisibility(View.VISIBLE);

                } else {
                    dbaLayout.setVisibility(View.GONE);

                }
            }
        });
        // One watcher shared by eleven fields. isEditChanges reflects only the length of the last
        // field edited. For example, typing a city makes it true, and then clearing the fax field
        // makes it false again, even though the city still has text.
        cancelValidationTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEditChanges = s.length() > 0;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etBusinessName.addTextChangedListener(cancelValidationTextWatcher);
        etEin.addTextChangedListener(cancelValidationTextWatcher);
        etConfirmEin.addTextChangedListener(cancelValidationTextWatcher);
        etAddr1.addTextChangedListener(cancelValidationTextWatcher);
        etCity.addTextChangedListener(cancelValidationTextWatcher);
        etPhoneNumber.addTextChangedListener(cancelValidationTextWatcher);
        etFaxNumber.addTextChangedListener(cancelValidationTextWatcher);
        etEmailAddress.addTextChangedListener(cancelValidationTextWatcher);
        etAuthorityNumber.addTextChangedListener(cancelValidationTextWatcher);
        etTitle.addTextChangedListener(cancelValidationTextWatcher);
        etDaytime.addTextChangedListener(cancelValidationTextWatcher);


        // The zip field has its own watcher. It sets isEditChanges the same way as the shared one
        // and also reformats nine-digit codes.
        etZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                isEditChanges = s.length() > 0;

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Postal codes are reformatted for every country position except 1. "\W" strips
                // everything that is not a letter, digit or underscore. Nine characters typed
                // without a hyphen are written as 5-4: typing 123456789 gives "12345-6789". The
                // result is 10 characters long, so the re-entry from setText changes nothing.
                if (countrySpinner.getSelectedItemPosition() != 1) {
                    String digits = etZipCode.getText().toString().replaceAll("\\W", "");
                    // Both lengths must be nine. "123456789" is reformatted, but "12345 6789" has
                    // nine digits and ten characters, so it is left as typed.
                    if (digits.length() == 9 && s.length() == 9) {
                        // Requests focus on the zip field before its text is replaced, then moves
                        // the cursor to the end of the formatted code.
                        etZipCode.requestFocus();
                        String formatted = String.format("%s-%s", digits.substring(0, 5), digits.substring(5, 9));
                        etZipCode.setText(formatted);
                        etZipCode.setSelection(etZipCode.getText().length());
                    }
                }
            }
        });

        // The logo leads to the dashboard only once a business exists (AppConstantClass.isBE).
        // Before that it shows a toast. The false argument distinguishes this plain navigation
        // from the one made after a successful save.
        imgToolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConstantClass.isBE) {
                    if (AndroidDeviceInfo.getDeviceType()) {
                        mainActivityInterface.changeFragment(new DashboardFragment(mContext, mainActivityInterface, returnBaseActivityInterface, false), true);
                    } else {
                        mainActivityInterface.changeFragment(new mDashboardFragment(mContext, mainActivityInterface, returnBaseActivityInterface, false), true);
                    }
                } else {
                    Toast.makeText(mContext, "Please fill your business detail to go to dashboard", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The Yes and No attorney buttons are kept exclusive by setting both in code. Yes reveals
        // the date row so a validity date can be picked.
        yesAttorneyRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noAttorneyRadioBtn.setChecked(false);
                yesAttorneyRadioBtn.setChecked(true);
                dateLayout.setVisibility(View.VISIBLE);

            }
        });
        // Choosing No also unchecks the terms box and clears the date. A later switch back to Yes
        // needs both again before save passes.
        noAttorneyRadioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noAttorneyRadioBtn.setChecked(true);
                yesAttorneyRadioBtn.setChecked(false);
                powerOfAttorneyCheckbox.setChecked(false);

                dateLayout.setVisibility(View.GONE);
                etDatePicker.setText("");
            }
        });
        // Opens a date picker starting on today. The month is written one higher because Calendar
        // months start at 0: picking day 5 of the third month arrives as month index 2 and is
        // written "3-5-" followed by the year and a trailing space.
        etDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Calendar now = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(
                            mContext,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    etDatePicker.setText((monthOfYear + 1)
                                            + "-" + dayOfMonth + "-" + year + " ");
                                }
                            },
                            now.get(Calendar.YEAR), // Initial year selection
                            now.get(Calendar.MONTH), // Initial month selection
                            now.get(Calendar.DAY_OF_MONTH) // Inital day selection
                    );

                    // The minimum is the current time less ten seconds. That keeps today
                    // selectable while blocking every earlier day.
                    datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 10000);
                    datePickerDialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // With pending edits, a confirmation dialog is shown, and Yes leads to the dashboard.
        // Without edits it navigates straight away. In both paths navigation needs
        // Util.continuousClickCheck() to pass and a business to exist; otherwise nothing happens.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditChanges || isSpinnerChanged) {
                    Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage),
                            "", true, new PopupClickListener() {
                                @Override
                                public void onYesClickListener() {
                                    if (Util.continuousClickCheck() && AppConstantClass.isBE) {
                                        if (AndroidDeviceInfo.getDeviceType()) {
                                            mainActivityInterface.changeFragment(new DashboardFragment(mContext, mainActivityInterface, returnBaseActivityInterface, false), true);
                                        } else {
                                            mainActivityInterface.changeFragment(new mDashboardFragment(mContext, mainActivityInterface, returnBaseActivityInterface, false), true);
                                        }
                                    }
                                }

                                @Override
                                public void onNoClickListener() {

                                }
                            });
                } else {
                    if (Util.continuousClickCheck() && AppConstantClass.isBE) {
                        if (AndroidDeviceInfo.getDeviceType()) {
                            mainActivityInterface.changeFragment(new DashboardFragment(mContext, mainActivityInterface, returnBaseActivityInterface, false), true);

                        } else {
                            mainActivityInterface.changeFragment(new mDashboardFragment(mContext, mainActivityInterface, returnBaseActivityInterface, false), true);
                        }
                    }
                }
            }
        });

        // Save does all its work in checkSaveValidation, which sends the request only when every
        // check passes.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSaveValidation();
            }
        });
        // The two leased-driver buttons mirror each other. The setChecked calls here fire the
        // other button's listener, but CompoundButton notifies only when the state actually
        // changes, so the exchange stops after one round. The authority spinner is visible only
        // while Yes is checked.
        leasedDriverYesRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    yesAuthoritySpinner.setVisibility(View.VISIBLE);
                    leasedDriverYesRadioBtn.setChecked(true);
                    leasedDriverNoRadioBtn.setChecked(false);
                } else {
                    yesAuthoritySpinner.setVisibility(View.GONE);
                    leasedDriverYesRadioBtn.setChecked(false);
                    leasedDriverNoRadioBtn.setChecked(true);
                }
            }
        });
        leasedDriverNoRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    yesAuthoritySpinner.setVisibility(View.GONE);
                    leasedDriverYesRadioBtn.setChecked(false);
                    leasedDriverNoRadioBtn.setChecked(true);
                } else {
                    yesAuthoritySpinner.setVisibility(View.VISIBLE);
                    leasedDriverYesRadioBtn.setChecked(true);
                    leasedDriverNoRadioBtn.setChecked(false);
                }
            }
        });
        // Position 0 is the placeholder and is ignored. Position p reads stateListVector index p -
        // 1, so the third entry (position 3) stores the SID of the third row from the query.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    if (stateListVector != null) {
                        if (stateListVector.get(position - 1) != null) {
                            StateList _stList = new StateList();
                            _stList = stateListVector.get(position - 1);
                            StateID = _stList.getSID();
                        }
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // Delegated to countrySpinnerOnClicked. That method also fires when preFillBusinessDetails
        // sets the country selection.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                countrySpinnerOnClicked(parent, position);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // Position p maps to business-type row p - 1 and stores its BTYID for the request.
        // Position 1, the first row of et_business_type, switches the labels to owner wording and
        // forces the leased-driver answer to No. Any other type restores the business wording but
        // leaves the leased-driver choice as it was.
        businessTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View v, int position, long id) {
                if (position != 0) {
                    if (businessTypeListVector.get(position - 1) != null) {
                        BusinessTypeList bt = new BusinessTypeList();
                        bt = businessTypeListVector.get(position - 1);
                        BusinessId = bt.getBTYID();
                        if (position == 1) {
                            yesAuthoritySpinner.setVisibility(View.GONE);
                            leasedDriverYesRadioBtn.setChecked(false);
                            leasedDriverNoRadioBtn.setChecked(true);
                            dBANameDifferentCb.setText(getResources().getString(R.string.is_dba_name_diff_sole));
                            dbaNameHint.setText(getResources().getString(R.string.dba_hint_sole));
                            if (!AndroidDeviceInfo.getDeviceType()) {
                                etBusinessName.setHint("Owner Name");
                            } else {
                                ((AnyTextView) view.findViewById(R.id.lblBusinessName))
                                        .setText(Util.setSpannableTv("*Owner Name"));

                            }

                        } else {
                            dBANameDifferentCb.setText(getResources().getString(R.string.is_dba_name_diff));
                            dbaNameHint.setText(getResources().getString(R.string.dba_hint));
                            if (!AndroidDeviceInfo.getDeviceType()) {
                                etBusinessName.setHint("Business Name");
                            } else {
                                ((AnyTextView) view.findViewById(R.id.lblBusinessName))
                                        .setText(Util.setSpannableTv("*Business Name"));
                            }
                        }

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Builds "(xxx) xxx-xxxx" in steps. flag is re-armed whenever the raw text length is 3, 6
        // or 10. Typing 555 gives "(555)". After three more digits the text "(555)123" (8 long)
        // has six digits and becomes "(555) 123". The tenth digit turns "(555) 1234567" into
        // "(555) 123-4567", whose 14 characters pass the focus-loss check.
        etDaytime.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String number = etDaytime.getText().toString();
                String digits = number.replaceAll("\\W", "");
                // Re-arms the shared flag at raw lengths 3, 6 and 10, the points where the next
                // group of digits is expected.
                if (number.length() == 3 || number.length() == 6 || number.length() == 10) {
                    flag = true;
                }
                if (digits.length() == 3 && flag) {
                    flag = false;
                    String formatted = String.format("(%s)", digits.substring(0, 3));
                    etDaytime.setText(formatted);
                    etDaytime.setSelection(etDaytime.getText().length());
                } else if (digits.length() == 6 && flag) {
                    flag = false;
                    String formatted = String.format("(%s) %s", digits.substring(0, 3), digits.substring(3, 6));
                    etDaytime.setText(formatted);
                    etDaytime.setSelection(etDaytime.getText().length());
                } else if (digits.length() == 10 && flag) {
                    flag = false;
                    String formatted = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6), digits.substring(6, 10));
                    etDaytime.setText(formatted);
                    etDaytime.setSelection(etDaytime.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Re-applies Util.maskingPhone on every change while the field holds text. Masking is
        // skipped once the field is empty.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strPhone = etPhoneNumber.getText().toString();
                if (Util.isValidString(strPhone)) {
                    Util.maskingPhone(etPhoneNumber, false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Leaving the phone, daytime or fax field clears it unless it holds exactly 14 characters,
        // the length of a fully masked number such as "(555) 123-4567". Partial numbers therefore
        // never reach validation.
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String strPhone = etPhoneNumber.getText().toString();
                    if (!(strPhone.length() == 14)) {
                        etPhoneNumber.setText("");
                    }
                }
            }
        });
        etDaytime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String strPhone = etDaytime.getText().toString();
                    if (!(strPhone.length() == 14)) {
                        etDaytime.setText("");
                    }
                }
            }
        });
        etFaxNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String strPhone = etFaxNumber.getText().toString();
                    if (!(strPhone.length() == 14)) {
                        etFaxNumber.setText("");
                    }
                }
            }
        });
        // Leaving either EIN field clears it unless it holds exactly 10 characters, the length of
        // a complete "12-3456789".
        etEin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String strPhone = etEin.getText().toString();
                    if (!(strPhone.length() == 10)) {
                        etEin.setText("");
                    }
                }
            }
        });
        etConfirmEin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String strPhone = etConfirmEin.getText().toString();
                    if (!(strPhone.length() == 10)) {
                        etConfirmEin.setText("");
                    }
                }
            }
        });
        // Re-arms the flag shared with the daytime watcher before the fax watcher is attached, so
        // the first group typed into either field can be formatted.
        flag = true;
        etFaxNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = etFaxNumber.getText().toString();
                String digits = number.replaceAll("\\W", "");
                if (number.length() == 3 || number.length() == 6 || number.length() == 10) {
                    flag = true;
                }
                if (digits.length() == 3 && flag) {
                    flag = false;
                    String formatted = String.format("(%s)", digits.substring(0, 3));
                    etFaxNumber.setText(formatted);
                    etFaxNumber.setSelection(etFaxNumber.getText().length());
                } else if (digits.length() == 6 && flag) {
                    flag = false;
                    String formatted = String.format("(%s) %s", digits.substring(0, 3), digits.substring(3, 6));
                    etFaxNumber.setText(formatted);
                    etFaxNumber.setSelection(etFaxNumber.getText().length());
                } else if (digits.length() == 10 && flag) {
                    flag = false;
                    String formatted = String.format("(%s) %s-%s", digits.substring(0, 3), digits.substring(3, 6), digits.substring(6, 10));
                    etFaxNumber.setText(formatted);
                    etFaxNumber.setSelection(etFaxNumber.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        flag = true;
        // Inserts the hyphen after the second character, but only when the text grew. len is
        // captured before each edit, so backspacing from "12-" to "12" (len 3, now 2) does not put
        // the hyphen back. The setText re-entry sees three characters and does nothing.
        etEin.addTextChangedListener(new TextWatcher() {
            int len = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                len = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = etEin.getText().toString();
                String digits = number;

                if (s.length() == 2 && len < s.length()) {
                    String formatted = String.format("%s-", digits.substring(0, 2));
                    etEin.setText(formatted);
                    etEin.setSelection(etEin.getText().length());
                }
            }
        });

        // Applies the same hyphen insertion to the confirmation field, so equal digits give equal
        // strings in the equality check.
        etConfirmEin.addTextChangedListener(new TextWatcher() {
            int len = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                len = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = etConfirmEin.getText().toString();
                String digits = number;

                if (s.length() == 2 && len < s.length()) {
                    String formatted = String.format("%s-", digits.substring(0, 2));
                    etConfirmEin.setText(formatted);
                    etConfirmEin.setSelection(etConfirmEin.getText().length());
                }
            }
        });

        // The IME "next" action moves focus in a fixed chain: business name, EIN, confirm EIN,
        // address, city, zip, phone, fax, email, signing authority name, title and daytime phone.
        // Returning true stops the default focus search.
        etBusinessName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etEin.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etEin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etConfirmEin.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etConfirmEin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etAddr1.requestFocus();
                    return true;
                }
                return false;
            }
        });
        etAddr1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etCity.requestFocus();
                    return true;
                }
                return false;
            }
        });
        etCity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etZipCode.requestFocus();
                    return true;
                }
                return false;
            }
        });
        etZipCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etPhoneNumber.requestFocus();
                    return true;
                }
                return false;
            }
        });

        etPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etFaxNumber.requestFocus();
                    return true;
                }
                return false;
            }
        });
        etFaxNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etEmailAddress.requestFocus();
                    return true;
                }
                return false;
            }
        });
        etEmailAddress.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etAuthorityNumber.requestFocus();
                    return true;
                }
                return false;
            }
        });
        etAuthorityNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etTitle.requestFocus();
                    return true;
                }
                return false;
            }
        });
        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etDaytime.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Maps a country position to its states and zip rules. cidValue becomes position + 1, so
     * position 0 lists states with CID 1, and setSpinnerValue rebuilds the state spinner.
     * CountryId takes the row's own CID for the request.
     */
    private void countrySpinnerOnClicked(AdapterView<?> parent, int position) {
        if (countryListVector.get(position) != null) {

            cidValue = position + 1;
            setSpinnerValue();

            CountryList cList = new CountryList();
            cList = countryListVector.get(position);
            CountryId = cList.getCID();
            // Position 1 accepts free text of up to 15 characters for postal codes. Other
            // positions accept numbers up to 10 characters, which fits the reformatted
            // "12345-6789".
            if (position == 1) {
                etZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                etZipCode.setInputType(InputType.TYPE_CLASS_TEXT);

            } else {
                etZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                etZipCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // Label wording is chosen by the displayed country name. Any name other than the two
            // listed gets the State / Zip code labels.
            if (AndroidDeviceInfo.getDeviceType()) {
                switch (parent.getItemAtPosition(position).toString()) {
                    default:
                        ((AnyTextView) view.findViewById(R.id.lblStateSpinner))
                                .setText(Util.setSpannableTv("*State"));
                        ((AnyTextView) view.findViewById(R.id.lblZipCode))
                                .setText(Util.setSpannableTv("*Zip code"));
                        break;
                    case "Canada":
                        ((AnyTextView) view.findViewById(R.id.lblStateSpinner))
                                .setText(Util.setSpannableTv("*State or Province"));
                        ((AnyTextView) view.findViewById(R.id.lblZipCode))
                                .setText(Util.setSpannableTv("*Postal Code"));
                        break;
                    case "Mexico":
                        ((AnyTextView) view.findViewById(R.id.lblStateSpinner))
                                .setText(Util.setSpannableTv("*State"));
                        ((AnyTextView) view.findViewById(R.id.lblZipCode))
                                .setText(Util.setSpannableTv("*Zip code"));
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the state lists for the current cidValue and sets a new adapter, which moves the
     * selection back to the placeholder. StateID keeps its previous value until a state is chosen
     * again. Any exception is passed to SendException rather than thrown.
     */
    private void setSpinnerValue() {
        try {
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                db = openHelper.getWritableDatabase();
            }

            //Spinner State list
            stateListVector = new Vector<StateList>();
            stateNameList = new ArrayList<String>();
            stateIdList = new ArrayList<String>();
            if (cidValue == 0) {
                cidValue = 1;
            }
            StateCursor = db.rawQuery("SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue, null);
            if (StateCursor != null) {
                if (StateCursor.moveToFirst()) {
                    do {

                        StateList _sM = new StateList();

                        _sM.setCID(StateCursor.getString(0));
                        _sM.setSC(StateCursor.getString(1));
                        _sM.setSID(StateCursor.getString(2));
                        _sM.setSN(StateCursor.getString(3));
                        stateListVector.add(_sM);

                    } while (StateCursor.moveToNext());
                }
            }
            if (StateCursor != null && !StateCursor.isClosed()) {
                StateCursor.close();
            }
            stateIdList.add("0");

            // For cidValue 2 the placeholder reads "--Select Province--". checkSaveValidation
            // rejects both placeholder texts.
            if (cidValue == 2) {
                stateNameList.add("--Select Province--");
            } else {
                stateNameList.add("--Select the State--");
            }
            for (int i = 0; i < stateListVector.size(); i++) {
                //To Get the State Vector list
                stateIdList.add((stateListVector.get(i)).getSID());
                stateNameList.add(stateListVector.get(i).getSN());

            }

            ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(mContext,
                    R.layout.spinner_inflated_dropdown,
                    stateNameList);
            adapter_state.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            stateSpinner.setAdapter(adapter_state);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * A single else-if chain, so only the first failing rule is reported as an alert, and popup
     * becomes true only when the chain reaches a passing end. Only then is progress shown and the
     * request sent, with the result handled by onUpdateBusiness.
     */
    private void checkSaveValidation() {
        try {
            boolean popup = false;
            String BidValue = "0";
            String contact_Name = "";
            boolean validateZip = false;
            if (Util.isValidString(etZipCode.getText().toString())) {
                validateZip = true;
            }

            if (!Util.isValidString(etBusinessName.getText().toString())) {
                // The missing-name message follows the displayed business type text, matching the
                // owner wording used for that type.
                if (businessTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("sole proprietorship")) {
                    Util.show_confirmationDialog(true, mContext, "Owner Name is required", "Alert", false, null);
                } else {
                    Util.show_confirmationDialog(true, mContext, "Business Name is required", "Alert", false, null);
                }
            } else if (businessTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("--Select an Option--")) {
                Util.show_confirmationDialog(true, mContext, "Business type is required", "Alert", false, null);
            } else if (!Util.isValidString(etEin.getText().toString())) {
                Util.show_confirmationDialog(true, mContext, "EIN is required", "Alert", false, null);
            } else if (!(Util.validateString(etEin.getText().toString()).length() >= 10)) {
                Util.show_confirmationDialog(true, mContext, "EIN must be 9 characters", "Alert", false, null);
            } else if (!Util.isValidString(etConfirmEin.getText().toString())) {
                Util.show_confirmationDialog(true, mContext, "Confirm EIN is required", "Alert", false, null);
            } else if (!(Util.validateString(etConfirmEin.getText().toString()).length() >= 10)) {
                Util.show_confirmationDialog(true, mContext, "Confirm EIN must be 9 characters", "Alert", false, null);
            } else if (!(Util.validateString(etEin.getText().toString()).equals(Util.validateString(etConfirmEin.getText().toString())))) {
                Util.show_confirmationDialog(true, mContext, "Confirm EIN must be same as EIN", "Alert", false, null);
            } else if (!Util.isValidString(etCity.getText().toString())) {
                Util.show_confirmationDialog(true, mContext, "City is required", "Alert", false, null);
            } else if (Util.validateString(stateSpinner.getSelectedItem().toString()).equalsIgnoreCase("--Select the State--")
                    || Util.validateString(stateSpinner.getSelectedItem().toString()).equalsIgnoreCase("--Select Province--")) {
                if (!countrySpinner.getSelectedItem().toString().equalsIgnoreCase("USA")) {
                    Util.show_confirmationDialog(true, mContext, "Select the State or Province", "Alert", false, null);
                } else {
                    Util.show_confirmationDialog(true, mContext, "Select the State", "Alert", false, null);
                }
            } else if (!Util.isValidString(etZipCode.getText().toString())) {
                if (!countrySpinner.getSelectedItem().toString().equalsIgnoreCase("USA")) {
                    Util.show_confirmationDialog(true, mContext, "Postal code is required", "Alert", false, null);
                } else {
                    Util.show_confirmationDialog(true, mContext, "Zip code is required", "Alert", false, null);
                }
            } else if (!validateZip) {

                Util.show_confirmationDialog(true, mContext, "Invalid Zip code", "Alert", false, null);

            } else if (!Util.isValidString(etPhoneNumber.getText().toString())) {
                Util.show_confirmationDialog(true, mContext, "Phone number is required", "Alert", false, null);
            } else if (!Util.isValidString(etEmailAddress.getText().toString())) {
                Util.show_confirmationDialog(true, mContext, "Email address is required", "Alert", false, null);
            } else if (!Util.isValidEmail(etEmailAddress.getText().toString())) {
                Util.show_confirmationDialog(true, mContext, "Email Address is invalid", "Alert", false, null);
            } else if (!Util.isValidString(etAuthorityNumber.getText().toString())) {
                Util.show_confirmationDialog(true, mContext, "Signing authority name is required", "Alert", false, null);
            } else if (!Util.isValidString(etTitle.getText().toString())) {
                Util.show_confirmationDialog(true, mContext, "Signing authority title is required", "Alert", false, null);
            } else if (!Util.isValidString(etDaytime.getText().toString())) {
                Util.show_confirmationDialog(true, mContext, "Day Time Phone number is required", "Alert", false, null);

            } else if (dBANameDifferentCb.isChecked() && !Util.isValidString(etDbaName.getText().toString())) {
                Util.show_confirmationDialog(true, mContext, "DBA name is required", "Alert", false, null);
            } else if (SharedPrefernceValues.mGetUT(mContext).equalsIgnoreCase("2")) {
                if (yesAttorneyRadioBtn.isChecked()) {
                    if (!Util.isValidString(etDatePicker.getText().toString())) {
                        Util.show_confirmationDialog(true, mContext, "Please select the date", "Alert", false, null);
                    } else if (!powerOfAttorneyCheckbox.isChecked()) {
                        Util.show_confirmationDialog(true, mContext, "Please agree Terms & Conditions", "Alert", false, null);
                    } else {
                        popup = true;
                    }
                } else {
                    popup = true;
                }

            } else if (dBANameDifferentCb.isChecked()) {
                if (!Util.isValidString(etDbaName.getText().toString())) {
                    Util.show_confirmationDialog(true, mContext, "DBA name is required", "Alert", false, null);
                } else {
                    popup = true;
                }
            } else {
                popup = true;
            }

            // The contact name comes from the login model read in onCreateView and stays empty if
            // that model is null.
            if (loginModel != null) {
                contact_Name = loginModel.getContactName();
            }

            if (popup) {
                mainActivityInterface.showProgress();
                BusinessDetail bsm = new BusinessDetail();
                bsm.setUId(UID);
                bsm.setAT(AT);
                bsm.setDId(DID);
                bsm.setCN(contact_Name);
                // The power-of-attorney answer is sent as "true" or "false" text, along with the
                // date text, only for user type "2".
                if (SharedPrefernceValues.mGetUT(mContext).equals("2")) {
                    bsm.setISPA(String.valueOf(yesAttorneyRadioBtn.isChecked()));
                    bsm.setF2848VD(Util.validateString(etDatePicker.getText().toString()));
                }
                bsm.setBN(Util.validateString(etBusinessName.getText().toString()));
                bsm.setBTId(BusinessId);
                bsm.setEA(Util.validateString(etEmailAddress.getText().toString()));
                bsm.setEIN(Util.validateString(etEin.getText().toString()));
                bsm.setADD1(Util.validateString(etAddr1.getText().toString()));
                bsm.setCTY(Util.validateString(etCity.getText().toString()));
                bsm.setAL(Util.getDeviceDetails());
                // A CountryId of "0" is treated as "1". For "1" the state name is not sent and
                // ISFORADD is "false". Any other country sends the selected state's display name
                // with ISFORADD "true", alongside the SID.
                if (CountryId.equals("0")) {
                    CountryId = "1";
                }
                if (CountryId.equals("1")) {
                    bsm.setISFORADD("false");
                } else {
                    bsm.setSN(stateSpinner.getSelectedItem().toString());
                    bsm.setISFORADD("true");
                }
                bsm.setCID(CountryId);
                bsm.setSID(StateID);
                bsm.setZIP(Util.validateString(etZipCode.getText().toString()));
                bsm.setPH(Util.validateString(etPhoneNumber.getText().toString()));
                bsm.setFX(Util.validateString(etFaxNumber.getText().toString()));
                bsm.setSAN(Util.validateString(etAuthorityNumber.getText().toString()));
                bsm.setSATI(Util.validateString(etTitle.getText().toString()));
                bsm.setSAPH(Util.validateString(etDaytime.getText().toString()));
                // New businesses are sent with id "0" and LGT "ADD". Edits send the saved BId and
                // "UPDATE".
                bsm.setBId(isEditBusiness ? BidValuesend : BidValue);
                bsm.setLGT(isEditBusiness ? "UPDATE" : "ADD");
                bsm.setTaxPreparer(null);
                // The DBA name is sent only while the box is checked, so text left in a hidden DBA
                // field is not submitted.
                if (dBANameDifferentCb.isChecked()) {
                    dBANameDifferentCb.setChecked(true);
                    bsm.setDBA(Util.validateString(etDbaName.getText().toString()));
                }
                // Edits keep the record's existing active flag, and new businesses are sent as
                // active.
                if (editBusinessDetailModel != null) {
                    bsm.setAct(editBusinessDetailModel.isAct());
                } else {
                    bsm.setAct(true);
                }
                UpdateBusiness update = new UpdateBusiness();
                update.updateBusiness(mContext, bsm);
                update.setOnResultListener(onUpdateBusiness);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Shown only while no business exists yet. The dialog fills the screen over a transparent
     * background and cannot be dismissed by back or an outside touch; only the Begin button closes
     * it.
     */
    private void showCongratulationPopup() {
        if (!AppConstantClass.isBE) {
            final Dialog dialog = new Dialog(mContext);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.new_dialog_congratulation);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.findViewById(R.id.btnBegin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Receives the save result. Success sets AppConstantClass.isBE, which unlocks logo and Cancel
     * navigation, and opens the dashboard with true. Other outcomes only hide progress and show a
     * message.
     */
    UpdateBusiness.OnUpdateBusiness onUpdateBusiness = new UpdateBusiness.OnUpdateBusiness() {
        @Override
        public void onResultSuccess(AddBusinessModel businessModel) {
            mainActivityInterface.hideProgress();
            if (Util.validateString(businessModel.getOS()).equalsIgnoreCase("Success")) {
                AppConstantClass.isBE = true;
                if (AndroidDeviceInfo.getDeviceType()) {
                    mainActivityInterface.changeFragment(new DashboardFragment(mContext, mainActivityInterface, returnBaseActivityInterface, true), true);
                } else {
                    mainActivityInterface.changeFragment(new mDashboardFragment(mContext, mainActivityInterface, returnBaseActivityInterface, true), true);
                }
            } else {
                // The server message is shown unless it is empty or the literal text "null".
                if (!businessModel.getEM().equalsIgnoreCase("null") && !businessModel.getEM().equalsIgnoreCase("")) {
                    Toast.makeText(mContext, businessModel.getEM(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onResultFail(int resultCode, String s) {
            mainActivityInterface.hideProgress();
            Toast.makeText(mContext, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Runs only in edit mode with a model. cidValue is parsed from the saved CID and
     * setSpinnerValue runs first, so stateIdList already holds that country's SIDs when the saved
     * state is looked up. A non-numeric CID throws NumberFormatException, which is sent to
     * SendException, leaving later fields unfilled.
     */
    private void preFillBusinessDetails() {
        try {
            if (editBusinessDetailModel != null && isEditBusiness) {
                cidValue = Integer.parseInt(editBusinessDetailModel.getCID());
                setSpinnerValue();
                etBusinessName.setText(Util.validateString(editBusinessDetailModel.getBN()));
                etDaytime.setText(Util.validateString(editBusinessDetailModel.getSAPH()));
                etEin.setText(Util.validateString(editBusinessDetailModel.getEIN()));
                etConfirmEin.setText(Util.validateString(editBusinessDetailModel.getEIN()));

                etTitle.setText(Util.validateString(editBusinessDetailModel.getSATI()));
                etFaxNumber.setText(Util.validateString(editBusinessDetailModel.getFX()));
                etAuthorityNumber.setText(Util.validateString(editBusinessDetailModel.getSAN()));
                etAddr1.setText(Util.validateString(editBusinessDetailModel.getADD1()));


                if (!AndroidDeviceInfo.getDeviceType()) {
                    // The saved BTId's index in businessIDList is also its spinner position
                    // because both lists share the placeholder at 0. Index 1, the first type row,
                    // gets the owner label.
                    if (businessIDList.contains(Util.validateString(editBusinessDetailModel.getBTId()))) {
                        int bindex = businessIDList.indexOf(Util.validateString(editBusinessDetailModel.getBTId()));
                        businessTypeSpinner.setSelection(bindex > 0 ? bindex : 0);
                        if (bindex == 1) {
                            etBusinessName.setHint("Owner Name");
                        }
                    }
                } else {
                    if (businessIDList.contains(Util.validateString(editBusinessDetailModel.getBTId()))) {
                        int bindex = businessIDList.indexOf(Util.validateString(editBusinessDetailModel.getBTId()));
                        businessTypeSpinner.setSelection(bindex > 0 ? bindex : 0);
                        if (bindex == 1) {
                            lblBusinessName.setText("Owner Name");
                        }
                    }
                }


                // Checking the box here fires its listener and reveals the DBA layout before the
                // saved name is filled in.
                if (Util.isValidString(editBusinessDetailModel.getDBA())) {
                    dBANameDifferentCb.setChecked(true);
                    etDbaName.setText(editBusinessDetailModel.getDBA());
                }
                // These setText calls pass through the watchers attached in onClick, so zip
                // reformatting and phone masking apply to the saved values too.
                etZipCode.setText(Util.validateString(editBusinessDetailModel.getZIP()));
                etEmailAddress.setText(Util.validateString(editBusinessDetailModel.getEA()));
                etPhoneNumber.setText(Util.validateString(editBusinessDetailModel.getPH()));
                etCity.setText(Util.validateString(editBusinessDetailModel.getCTY()));

                CountryId = Util.validateString(editBusinessDetailModel.getCID());
                StateID = Util.validateString(editBusinessDetailModel.getSID());
                BidValuesend = Util.validateString(editBusinessDetailModel.getBId());
                // Reverses cidValue = position + 1. A saved CID of 2 selects country position 1.
                // CIDs of 0 or below leave the country selection as it is.
                if (Util.isValidString(CountryId)) {
                    int countryId = Integer.parseInt(CountryId);
                    if (countryId > 0) {
                        countrySpinner.setSelection(countryId - 1);
                    }
                }
                // The Handler is created without a Looper argument, so it binds to the thread
                // running onCreateView and posts back to it.
                Handler handlerState = new Handler();
                // Select the saved state after the country change has reloaded the state list
                Runnable runnableState = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The index is looked up when the runnable runs, in whatever
                            // stateIdList the country change has rebuilt by then. Index 0 is the
                            // placeholder and is skipped.
                            int indexState = stateIdList.indexOf(editBusinessDetailModel.getSID());
                            if (indexState > 0) {
                                stateSpinner.setSelection(indexState);
                            }
                        } catch (Exception e) {
                            new SendException(mContext, e);
                        }
                    }
                };
                // The delayed selection is scheduled only if the saved SID is present in the list
                // loaded for the saved CID. It waits 1000 ms so the spinner's country callback can
                // reload the list first.
                if (stateIdList.contains(Util.validateString(editBusinessDetailModel.getSID()))) {
                    handlerState.postDelayed(runnableState, 1000);
                }

                // Restores the attorney section for user type "2". Yes with a date re-checks the
                // terms box so an unchanged record passes validation. No hides and clears the
                // date.
                if (SharedPrefernceValues.mGetUT(mContext).equalsIgnoreCase("2")) {
                    powerOfAttorneyLayout.setVisibility(View.VISIBLE);
                    if (Util.isChecked(editBusinessDetailModel.getISPA())) {
                        dateLayout.setVisibility(View.VISIBLE);
                        yesAttorneyRadioBtn.setChecked(true);
                        noAttorneyRadioBtn.setChecked(false);
                        powerOfAttorneyCheckbox.setChecked(true);
                        etDatePicker.setText(Util.validateString(editBusinessDetailModel.getF2848VD()));
                    } else {
                        dateLayout.setVisibility(View.GONE);
                        yesAttorneyRadioBtn.setChecked(false);
                        powerOfAttorneyCheckbox.setChecked(false);
                        noAttorneyRadioBtn.setChecked(true);
                        etDatePicker.setText("");
                    }
                } else {
                    powerOfAttorneyLayout.setVisibility(View.GONE);
                }

            }
        } catch (NumberFormatException e) {
            new SendException(mContext, e);
        }
    }
}
