/*
 * Collects the details of one vehicle that was sold, destroyed or stolen and submits it as a
 * credit vehicle. onCreateView binds the views, fills state and weight-category data from the
 * local SQLite helpers, sets defaults and listeners, and then requests the tax-year list from a
 * web service. When that list arrives, the year spinner is filled and, in edit mode, the form is
 * prefilled from editVehicleDetailsModel. Choosing a year rebuilds the month spinner and sets the
 * minMonth/maxMonth window that bounds the loss-date picker; choosing Sold with a date on or after
 * 2015/07/01 shows the sold-to block. Saving validates the form, builds a new CreditVehicleModel,
 * posts it, and swaps in SoldDestroyedCreditBaseFragment. The flags isEditChanges and
 * isSpinnerChanged decide whether navigating away first asks for confirmation.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper.OpenHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.CreditVehicleModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.core.SoldDestroyedTaxYearModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.core.WeightCategoryList;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyCheckBox;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetSoldDestroyedTaxYearList;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SaveSoldDestroyedCreditVehicle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Hosted in a container that also holds R.id.FUMDetails and R.id.soldDestroyCreditListContainer,
 * because navigation replaces those ids. The Back and Next buttons are looked up in the activity
 * rather than in this fragment's view.
 */
public class SoldDestroyedCredits extends Fragment {
    private View viewToLoad;
    private Spinner fumYearSpinner, fumMonthSpinner, weightCategorySpinner, lossEventTypeSpinner, countrySpinner;
    private Context mContext;
    private EditText etVinumber,unitNumber, etSoldTo, etEmailAddress, etPhone, etAddress1, etAddress2, etCity, etZipcode, etExplanationToIRS;
    private AnyCheckBox UsedForLoggingText;
    private LoginModel loginModel;
    private ArrayList<String> FUMYearList, FUMMonthList, weightCategoryLists;
    private Vector<WeightCategoryList> weightCategoryModels;
    /**
     * CreditVehicleId stays 0 unless the edit constructor copies it from the edited record, and it
     * is sent unchanged in every save. prev_pos holds the last year-spinner position, so the month
     * can be reset only when the year really changes.
     */
    private int CreditVehicleId=0, prev_pos;
    private LinearLayout soldDestroyCreditBack, soldDestroyCreditNext,soldToLayout,reasonLayout;
    /**
     * Both are dd/MM/yyyy strings that bound the loss-date picker. They are empty while no year is
     * chosen, and the date click then shows a toast instead of a picker.
     */
    private String maxMonth, minMonth;
    private AnyTextView lossEventDate, saveBtn, saveAndAnotherBtn, lblCountry, lblState, lblFum, lblGrossWeight, lblLossEvent, lblExplanationToIRS, lblVinText, lblSoldtoText, lbladdress1Text, lblCityText, lblzipCodeText, taxVehicleHeadTxt;
    private boolean isFromEdit = false;
    private Spinner StateSpinner;
    private SoldDestroyedTaxYearModel soldDestroyedTaxYearModel;
    private TextWatcher cancelValidationTextWatcher;
    private Vector<StateList> stateListVector = new Vector<StateList>();
    private Vector<CountryList> countryListVector = new Vector<CountryList>();

    private ExpressTruckTaxDBHelper dBhelper;
    private Cursor StateCursor, CountryCursor;
    private SQLiteDatabase db;
    private String StateID;
    /**
     * Updated from countryListVector whenever the country spinner changes.
     */
    private String CountryId = "1";
    private ExpressTruckTaxDBHelper expressTruckTaxDBHelper;
    /**
     * Country id used in the state query. 0 is read as 1, and the country listener sets it to
     * spinner position + 1.
     */
    private int cidValue = 0;
    /**
     * Read to pick Province/Postal wording in validation and to choose the phone mask.
     */
    boolean isOutSideUS = false;
    /**
     * The name and id lists are parallel, so index i in one matches index i in the other. The
     * state lists carry a placeholder at index 0 (id "0"), while the country lists have none.
     */
    ArrayList<String> stateNameList = new ArrayList<String>();
    ArrayList<String> stateIdList = new ArrayList<String>();
    ArrayList<String> countryNameList = new ArrayList<String>();
    ArrayList<String> countryIdList = new ArrayList<String>();
    /**
     * Set by the shared text watcher from the most recent text change on the watched fields. It is
     * reset 800 ms after an edit prefill.
     */
    private boolean isEditChanges = false;
    /**
     * Becomes true once a year or month is chosen. Together with isEditChanges it triggers the
     * discard prompt on Back/Next.
     */
    private boolean isSpinnerChanged = false;
    ScrollView mainLayout;
    RelativeLayout initialLayout;
    ImageView addFabVeh;
    private ImageView btnBack;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    private CreditVehicleModel editVehicleDetailsModel;
    private boolean isListEmpty;
    CreditVehicleModel creditVehicleModel;
    LinearLayout bottomLayout;

    public SoldDestroyedCredits(){}
    /**
     * When the system recreates the fragment it uses the no-argument constructor, so the edit model
     * is not set on that path, and mContext and the callbacks stay null until onAttach fills them.
     */
    @SuppressLint("ValidFragment")
    public SoldDestroyedCredits(Context mContext, boolean isFromEdit, boolean isListEmpty, ReturnBaseActivityInterface returnBaseActivityInterface, CreditVehicleModel editVehicleDetailsModel, LinearLayout bottomLayout) {
        this.mContext = mContext;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.editVehicleDetailsModel = editVehicleDetailsModel;
        this.isFromEdit = isFromEdit;
        this.isListEmpty = isListEmpty;
        creditVehicleModel = new CreditVehicleModel();
        this.bottomLayout= bottomLayout;

        // Only the edit path with a model keeps the existing id; every other construction saves
        // with id 0.
        if (isFromEdit == true && editVehicleDetailsModel!=null){
            CreditVehicleId = editVehicleDetailsModel.getCreditVehicleId();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context already passed to the constructor, and only fills it on the no-argument
        // path.
        if (mContext == null)
            mContext = context;
        // Falls back to the host activity as the progress/callback target when none was given, but
        // only if the activity implements the interface.
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The steps below must run in this order. Every later step reads views found by
        // initialization, and the year request goes last because its reply fills spinners and may
        // prefill the form.
        viewToLoad = inflater.inflate(R.layout.fragment_sold_destroyed_credits, container, false);

        initialization();
        getDefaultValuesFromDb();
        getvehicleCategoryList();
        // Runs after getDefaultValuesFromDb and replaces the country adapter built there with a
        // fixed three-name list.
        setDefaultValues();
        setOnClickListeners();
        // Asynchronous; the year spinner has no adapter until the reply arrives in loadSpinner.
        getSoldDestroyedList();
        return viewToLoad;
    }

    /**
     * Called only from loadSpinner in edit mode, after FUMYearList exists. Setting the year
     * selection fires the year listener, which rebuilds the months and selects the saved month.
     */
    private void prefillValues() {
        etVinumber.setText(Util.validateString(editVehicleDetailsModel.getVIN()));
        unitNumber.setText(Util.validateString(editVehicleDetailsModel.getUnitNumber()));
        UsedForLoggingText.setChecked(editVehicleDetailsModel.getIsLogging());

        // A first-used month of July or later starts the July-to-June period in that same year;
        // earlier months belong to the period that began the year before. For example, month 9
        // with year Y gives "July Y - June Y+1", and month 3 with year Y gives "July Y-1 - June
        // Y".
        if (Integer.parseInt(editVehicleDetailsModel.getOriginalFirstUsedMonth()) >= 7){
            String weightIndex = "July "+editVehicleDetailsModel.getOriginalFirstUsedYear()+" - June "+(Integer.parseInt(editVehicleDetailsModel.getOriginalFirstUsedYear())+1);
            if (Util.isValidString(weightIndex) && FUMYearList.indexOf(weightIndex) >= 0){
                fumYearSpinner.setSelection(FUMYearList.indexOf(weightIndex));
            }
        }else {
            String weightIndex = "July "+(Integer.parseInt(editVehicleDetailsModel.getOriginalFirstUsedYear())-1)+" - June "+editVehicleDetailsModel.getOriginalFirstUsedYear();
            if (Util.isValidString(weightIndex) && FUMYearList.indexOf(weightIndex) >= 0){
                fumYearSpinner.setSelection(FUMYearList.indexOf(weightIndex));
            }

        }

        // Turns the stored id into its text with getWeightCategory, then finds that text in
        // weightCategoryLists. An index of -1 (not found) or 0 both select the placeholder.
        String category = getWeightCategory(editVehicleDetailsModel.getWeightCategoryId());
        int weightIndex = weightCategoryLists.indexOf(Util.validateString(category));
        weightCategorySpinner.setSelection(weightIndex <= 0 ? 0:weightIndex);

        // The stored type is parsed as an integer, and +1 skips "--Select Type--", so "0" selects
        // Sold, "1" Destroyed and "2" Stolen.
        int lossEventTypeIndex = Integer.parseInt(editVehicleDetailsModel.getLossEventType())+1;
        lossEventTypeSpinner.setSelection(lossEventTypeIndex);

        lossEventDate.setTextColor(getResources().getColor(R.color.textColor));
        lossEventDate.setText(Util.getLocFromWebFormat(getActivity(),editVehicleDetailsModel.getLossEventDate()));

        // Shows the sold-to block only for Sold with a real date on or after 2015/07/01. The web
        // date, for example "Y-03-05T00:00:00", is cut at "T" and has "-" turned into "/", giving
        // "Y/03/05" for the yyyy/MM/dd check.
        if (lossEventTypeIndex == 1 && !lossEventDate.getText().toString().equalsIgnoreCase("Pick a date") && isAfter2015_07_01(Util.validateString(editVehicleDetailsModel.getLossEventDate()).split("T")[0].replace("-", "/"))){
            soldToLayout.setVisibility(View.VISIBLE);
            etSoldTo.setText(Util.validateString(editVehicleDetailsModel.getSoldTo()));
            etEmailAddress.setText(Util.validateString(editVehicleDetailsModel.getEmailAddress()));
            etPhone.setText(Util.validateString(editVehicleDetailsModel.getPhoneNo()));
            etAddress1.setText(Util.validateString(editVehicleDetailsModel.getAddress1()));
            etAddress2.setText(Util.validateString(editVehicleDetailsModel.getAddress2()));
            etCity.setText(Util.validateString(editVehicleDetailsModel.getCity()));
            etZipcode.setText(Util.validateString(editVehicleDetailsModel.getZipCode()));

            // Selecting the country fires its listener, which reloads the states for that country
            // and, in edit mode, selects the saved state.
            countrySpinner.setSelection(countryIdList.indexOf(editVehicleDetailsModel.getCountryId()));
        }else {
            soldToLayout.setVisibility(View.GONE);
        }

        etExplanationToIRS.setText(Util.validateString(editVehicleDetailsModel.getReasonDescription()));

        // The setText calls above fire the shared watcher and set isEditChanges. Clearing it after
        // a delay keeps the prefilled values from counting as unsaved edits when the user leaves.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isEditChanges = false;
            }
        }, 800);

    }

    /**
     * Builds "Select" at index 0 followed by the GWR column of each et_weight_details row in query
     * order, then returns the entry at the numeric id. For example, id "2" returns the second
     * row's GWR. A non-numeric id throws NumberFormatException, and an id past the last row throws
     * IndexOutOfBoundsException. It opens and closes its own helper and does not touch the shared
     * db field.
     */
    private String getWeightCategory(String weightcatId){
        ArrayList<String> catList =  new ArrayList<>();
        OpenHelper openHelper = new OpenHelper(mContext);
        SQLiteDatabase sqliteDatabase = openHelper.getWritableDatabase();
        catList.add("Select");
        String WeightGross = "SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details";
        Cursor  weightGrossRating = sqliteDatabase.rawQuery(WeightGross, null);
        if (weightGrossRating != null && weightGrossRating.moveToFirst()) {
            do {
                catList.add(weightGrossRating.getString(1));

            } while (weightGrossRating.moveToNext());
        }
        if (weightGrossRating != null && !weightGrossRating.isClosed())
        {
            weightGrossRating.close();
        }
        openHelper.close();
        return  catList.get(Integer.parseInt(weightcatId));
    }

    /**
     * Opens the shared db once; setSpinnerValue checks the same dBhelper guard and reuses it.
     */
    private void getDefaultValuesFromDb() {

        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
            OpenHelper openHelper = new OpenHelper(mContext);
            db = openHelper.getWritableDatabase();
        }
        stateListVector.clear();
        stateListVector = new Vector<StateList>();
        // Defaults to country 1 when no country has been picked yet.
        if (cidValue == 0) {
            cidValue = 1;
        }
        // The id is an int field, so it is concatenated into the SQL rather than passed as a bind
        // argument.
        String selectQuery = "SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue;
        StateCursor = db.rawQuery(selectQuery, null);
        if (StateCursor != null && StateCursor.moveToFirst()) {
            do {
                final StateList stateList = new StateList();
                stateList.setCID(StateCursor.getString(0));
                stateList.setSC(StateCursor.getString(1));
                stateList.setSID(StateCursor.getString(2));
                stateList.setSN(StateCursor.getString(3));
                stateListVector.add(stateList);

            } while (StateCursor.moveToNext());
        }
        if (StateCursor != null) StateCursor.close();


        stateIdList = new ArrayList<>();
        stateNameList = new ArrayList<>();
        // The placeholder makes spinner position p match stateListVector index p-1, which the
        // state listener relies on.
        stateIdList.add("0");
        stateNameList.add("--Select the State--");
        for (int i1 = 0; i1 < this.stateListVector.size(); i1++) {
            final StateList stateList2 = this.stateListVector.get(i1);
            stateIdList.add(stateList2.getSID());
            stateNameList.add(stateList2.getSN());

        }

        countryListVector.clear();
        countryListVector = new Vector<CountryList>();

        String selectQuerycont = "SELECT CC, CID, CN FROM et_Business_Country";
        CountryCursor = db.rawQuery(selectQuerycont, null);
        if (CountryCursor != null && CountryCursor.moveToFirst()) {
            do {
                final CountryList countryList = new CountryList();
                countryList.setCC(CountryCursor.getString(0));
                countryList.setCID(CountryCursor.getString(1));
                countryList.setCN(CountryCursor.getString(2));
                countryListVector.add(countryList);

            } while (CountryCursor.moveToNext());
        }
        if (CountryCursor != null) CountryCursor.close();

        countryNameList = new ArrayList<>();
        countryIdList = new ArrayList<>();
        // No placeholder here, so country spinner position p maps straight to countryListVector
        // and countryIdList index p.
        for (int i = 0; i < countryListVector.size(); i++) {
            final CountryList countryList1 = countryListVector.get(i);
            countryNameList.add(countryList1.getCN());
            countryIdList.add(countryList1.getCID());
        }


        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, stateNameList);
        stateAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        StateSpinner.setAdapter(stateAdapter);

        ArrayAdapter<String> countryadapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, countryNameList);
        countryadapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        countrySpinner.setAdapter(countryadapter);

    }

    /**
     * Runs every check without stopping at the first failure, so all problems are flagged in one
     * pass. Field errors appear inline, while spinner problems appear as toasts.
     */
    private boolean isValid() {
        boolean ret = true;
        // A trimmed VIN of 3 or more characters passes, an empty one gets "required", and 1 or 2
        // characters get the minimum-length error. Whitespace-only input counts as empty.
        if (etVinumber.getText().toString() != null && etVinumber.getText().toString().trim().length() > 2) {
            creditVehicleModel.setVIN(etVinumber.getText().toString().trim());
        } else if (etVinumber.getText().toString() != null && etVinumber.getText().toString().trim().length() == 0) {
            etVinumber.setError("Vehicle Identification Number is required");
            ret = false;
        } else if (etVinumber.getText().toString() != null && etVinumber.getText().toString().trim().length() < 3) {
            etVinumber.setError("Minimum 3 characters is required");
            ret = false;
        }

        // The explanation is required only while reasonLayout is shown, which initialization ties
        // to the stored constant year being 2017 or later.
        if (!Util.isValidString(etExplanationToIRS.getText().toString()) && reasonLayout.getVisibility() == View.VISIBLE) {
            etExplanationToIRS.setError("Explanation is required");
            ret = false;
        }
        // The month is checked only once a year is chosen, because the month list holds nothing
        // but its placeholder until then.
        if (fumYearSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(mContext, "Select First Used Year", Toast.LENGTH_SHORT).show();
            ret = false;
        } else if (fumMonthSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(mContext, "Select First Used Month", Toast.LENGTH_SHORT).show();
            ret = false;
        }

        if (weightCategorySpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(mContext, "Select Weight Category", Toast.LENGTH_SHORT).show();
            ret = false;
        }

        if (lossEventTypeSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(mContext, "Select Loss Event Type", Toast.LENGTH_SHORT).show();
            ret = false;
        } if (!Util.isValidString(lossEventDate.getText().toString()) || lossEventDate.getText().toString().equalsIgnoreCase("Pick a date")) {
            Toast.makeText(mContext, "Select Loss Event Date", Toast.LENGTH_SHORT).show();
            ret = false;
        }
        // Sold-to fields are checked only while the block is visible. Email is optional but must
        // pass Util.isValidEmail when present, and Address 2 and phone are not checked.
        if(soldToLayout.getVisibility() == View.VISIBLE) {
            if (!Util.isValidString(etSoldTo.getText().toString())) {
                Toast.makeText(mContext, "Sold To is required", Toast.LENGTH_SHORT).show();
                ret = false;
            }
            if (!Util.isValidString(etAddress1.getText().toString())) {
                Toast.makeText(mContext, "Address Line 1 is required", Toast.LENGTH_SHORT).show();
                ret = false;
            }
            if (Util.isValidString(etEmailAddress.getText().toString())) {
                if (!Util.isValidEmail(etEmailAddress.getText().toString())) {
                    etEmailAddress.setError("Invalid Email Address");
                    ret = false;
                }
            }
            if (!Util.isValidString(etCity.getText().toString())) {
                etCity.setError("City is required");
                ret = false;
            }
            if (StateSpinner.getSelectedItemPosition() == 0) {
                if (isOutSideUS) {
                    Toast.makeText(mContext, "Province is required", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "State is required", Toast.LENGTH_SHORT).show();
                }
                ret = false;
            }
            if (!Util.isValidString(etZipcode.getText().toString())) {
                if (isOutSideUS) {
                    etZipcode.setError("Postal Code is required");
                } else {
                    etZipcode.setError("Zip Code is required");
                }
                ret = false;
            }
        }
        return ret;
    }

    private void setOnClickListeners() {
        addFabVeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initialLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
            }
        });

        // One watcher is shared by every text field. Non-empty text sets isEditChanges, while
        // empty text or the "Pick a Date" placeholder clears it, so the flag follows whichever
        // field changed last.
        cancelValidationTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equalsIgnoreCase("Pick a Date")) {
                    isEditChanges = false;
                } else {
                    isEditChanges = s.length() > 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        etVinumber.addTextChangedListener(cancelValidationTextWatcher);
        unitNumber.addTextChangedListener(cancelValidationTextWatcher);
        lossEventDate.addTextChangedListener(cancelValidationTextWatcher);
        etZipcode.addTextChangedListener(cancelValidationTextWatcher);
        etCity.addTextChangedListener(cancelValidationTextWatcher);
        etAddress1.addTextChangedListener(cancelValidationTextWatcher);
        etAddress2.addTextChangedListener(cancelValidationTextWatcher);
        etPhone.addTextChangedListener(cancelValidationTextWatcher);
        etEmailAddress.addTextChangedListener(cancelValidationTextWatcher);
        etSoldTo.addTextChangedListener(cancelValidationTextWatcher);
        etExplanationToIRS.addTextChangedListener(cancelValidationTextWatcher);

        soldDestroyCreditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before leaving when text was edited or a year/month was chosen. The
                // navigation itself runs only when Util.continuousClickCheck() returns true.
                if ((isCancelValidation() || isSpinnerChanged)) {
                    Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true, new PopupClickListener() {
                        @Override
                        public void onYesClickListener() {
                            if (Util.continuousClickCheck())
                                backNavigationOnClicked();
                        }

                        @Override
                        public void onNoClickListener() {

                        }
                    });
                } else {
                    if (Util.continuousClickCheck())
                        backNavigationOnClicked();
                }
            }
        });

        soldDestroyCreditNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirmation rule as Back, but it leads to the low-mileage screen.
                if ((isCancelValidation() || isSpinnerChanged)) {
                    Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true, new PopupClickListener() {
                        @Override
                        public void onYesClickListener() {
                            if (Util.continuousClickCheck())
                                nextNavigationOnClicked();
                        }

                        @Override
                        public void onNoClickListener() {

                        }
                    });
                } else {
                    if (Util.continuousClickCheck())
                        nextNavigationOnClicked();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike Back/Next, this only looks at text edits; a year or month choice alone
                // does not trigger the prompt.
                if (isEditChanges){
                    Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true, new PopupClickListener() {
                        @Override
                        public void onYesClickListener() {
                            if (Util.continuousClickCheck())
                                vehicleListFragment();
                        }

                        @Override
                        public void onNoClickListener() {

                        }
                    });
                }else {
                    if (Util.continuousClickCheck())
                        vehicleListFragment();
                }
            }
        });

        saveAndAnotherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValues(true);
            }
        });

        etVinumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reformats the phone field after every change, and isOutSideUS selects the mask.
                Util.maskingPhone(etPhone, isOutSideUS);
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValues(false);

            }
        });

        fumYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A different year resets the month to its placeholder and clears
                // isSpinnerChanged. updateFumMonthSpinnerList then sets the flag again for any
                // real year and records prev_pos.
                if (prev_pos != position) {
                    fumMonthSpinner.setSelection(0);
                    isSpinnerChanged = false;
                }
                updateFumMonthSpinnerList(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        fumMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For a new entry, changing the month clears the chosen loss date because its
                // allowed window moves. Edit mode keeps the loaded date.
                if (!isFromEdit){
                    lossEventDate.setTextColor(getResources().getColor(R.color.lightGrayText));
                    lossEventDate.setText("Pick a Date");
                }

                if (!(fumYearSpinner.getSelectedItemPosition()==0)) {
                    isSpinnerChanged = true;
                    // The year list has no placeholder, so year-spinner position p maps to index
                    // p-1.
                    int usedOfYear = soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(fumYearSpinner.getSelectedItemPosition() - 1);
                    String Month = getMonth(position);

                    // Months January to May (positions 7 to 11) fall in the calendar year after
                    // the period start. For example, with year Y, position 8 gives "02" and
                    // minMonth "01/02/Y+1", while position 3 gives "09" and "01/09/Y". The first
                    // day of the first-used month becomes the earliest loss date.
                    if (Integer.parseInt(Month) < 6) {
                        minMonth = "01/" + Month + "/" + (usedOfYear + 1);
                    } else {
                        minMonth = "01/" + Month + "/" + usedOfYear;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        lossEventTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Here Sold shows the block whenever a date is present, without the 2015/07/01
                // test that the date picker and prefill apply.
                if (position == 1){
                    if (lossEventDate.getText().toString().equalsIgnoreCase("Pick a date") || !Util.isValidString(lossEventDate.getText().toString())){
                        soldToLayout.setVisibility(View.GONE);
                    }else {
                        soldToLayout.setVisibility(View.VISIBLE);
                    }

                }else {
                    soldToLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        lossEventDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting values for the dialog, used only when the field still holds no date.
                int year = 1, month = 2, day = 5;
                if (Util.isValidString(lossEventDate.getText().toString()) && !lossEventDate.getText().toString().equalsIgnoreCase("Pick a date")){
                    // The field holds M/d/yyyy, so for "3/15/Y" this gives year Y, day 15 and
                    // month index 2, since DatePickerDialog months are zero-based.
                    String[] Pattern = lossEventDate.getText().toString().split("/");
                    year  = Integer.parseInt(Pattern[2]);
                    day   = Integer.parseInt(Pattern[1]);
                    month = Integer.parseInt(Pattern[0])-1;
                }
                final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        lossEventDate.setTextColor(getResources().getColor(R.color.textColor));
                        // Stores the date unpadded as M/d/yyyy, and the 2015 check receives it
                        // rearranged as yyyy/M/d. SimpleDateFormat parsing accepts the
                        // single-digit month and day.
                        lossEventDate.setText((monthOfYear+1)+"/"+dayOfMonth+"/"+year);
                        if (isAfter2015_07_01(year+"/"+(monthOfYear+1)+"/"+dayOfMonth) && lossEventTypeSpinner.getSelectedItemPosition() == 1){
                            soldToLayout.setVisibility(View.VISIBLE);
                        }else {
                            soldToLayout.setVisibility(View.GONE);
                        }
                    }
                }, year, month, day);
                if (Util.isValidString(minMonth) && Util.isValidString(maxMonth)) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        Calendar calendar = Calendar.getInstance();
                        Date MinDate = sdf.parse(minMonth);
                        Date MaxDate = sdf.parse(maxMonth);
                        Date CurrentDate = sdf.parse(currentDate);
                        Log.i("DatePicker","MinDate "+MinDate);
                        Log.i("DatePicker","MaxDate "+MaxDate);
                        Log.i("DatePicker","CurrentDate "+CurrentDate);

                        // The picker runs from minMonth to the earlier of maxMonth and today. If
                        // the period's 31 May is already past, the whole window is allowed. If it
                        // is in the future, the upper limit becomes today, and a first-used month
                        // that starts after today shows a toast instead of a picker.
                        if(MaxDate.before(CurrentDate)){
                            calendar.setTime(MinDate);
                            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                            calendar.setTime(MaxDate);
                            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                            datePickerDialog.show();
                        }  else if(MaxDate.after(CurrentDate)){
                            if(!MinDate.after(CurrentDate)){
                                calendar.setTime(MinDate);
                                datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                                calendar.setTime(CurrentDate);
                                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                                datePickerDialog.show();
                            }else{
                                Toast.makeText(mContext, "Please select a valid date", Toast.LENGTH_SHORT).show();
                            }
                        }else if(MaxDate.equals(CurrentDate)){
                            calendar.setTime(MinDate);
                            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                            calendar.setTime(MaxDate);
                            datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                            datePickerDialog.show();
                        }else{
                            Toast.makeText(mContext, "Please select a valid date", Toast.LENGTH_SHORT).show();
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mContext, "Please select your credit vehicle tax year", Toast.LENGTH_LONG).show();
                }
            }


        });

        StateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                // Position 0 is the placeholder and leaves StateID unchanged.
                if (position == 0) {
                    return;
                }
                if (stateListVector == null || stateListVector.get(position - 1) == null) {
                    return;
                }

                StateID = stateListVector.get(position - 1).getSID();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }
        });

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                if (countryListVector.get(position) == null) {
                    return;
                }
                else {
                    // Relies on country ids 1, 2 and 3 following the spinner order USA, Canada,
                    // Mexico. setSpinnerValue then reloads the states and their labels for that
                    // id.
                    cidValue = position + 1;

                    setSpinnerValue();
                    CountryId = countryListVector.get(position).getCID();
                    // On the device type reported by AndroidDeviceInfo, these labels replace the
                    // ones setSpinnerValue just wrote, chosen by the selected country name.
                    if (AndroidDeviceInfo.getDeviceType()){
                        if (countrySpinner.getSelectedItem().equals("Canada")) {
                            lblState.setText(Util.setSpannableTv("*State or Province"));
                            lblzipCodeText.setText(Util.setSpannableTv("*Postal Code"));

                        } else if (countrySpinner.getSelectedItem().equals("Mexico")) {
                            lblState.setText(Util.setSpannableTv("*State"));
                            lblzipCodeText.setText(Util.setSpannableTv("*Zip code"));
                        } else {
                            lblState.setText(Util.setSpannableTv("*State"));
                            lblzipCodeText.setText(Util.setSpannableTv("*Zip code"));
                        }
                    }
                    // Runs after the state list has been rebuilt for the new country, so the saved
                    // state id can be found in it; -1 or 0 falls back to the placeholder.
                    if (isFromEdit){
                        int stateIndex = stateIdList.indexOf(editVehicleDetailsModel.getStateId());
                        StateSpinner.setSelection(stateIndex <=0 ? 0 : stateIndex);
                    }
                }

            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Returns true only for non-null text that is not blank after trimming, so null, "" and "   "
     * all give false.
     */
    public static boolean checkNullValues(String valueToCheck) {
        boolean res = false;
        if (valueToCheck != null && !valueToCheck.trim().equals("")) {
            res = true;
        }
        return res;
    }

    private void nextNavigationOnClicked() {
        // Both navigations replace the R.id.FUMDetails container and add the step to the back
        // stack. commitAllowingStateLoss lets the commit go through even after the activity has
        // saved its state.
        LowMileageBaseFragment fragment = new LowMileageBaseFragment(mContext, false, returnBaseActivityInterface);

        final FragmentManager fragmentManager = getFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void backNavigationOnClicked() {
        PriorSuspendedVehicleBaseFragment fragment = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
        final FragmentManager fragmentManager = getFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private boolean isCancelValidation() {
        return isEditChanges;
    }

    /**
     * Nothing is built or sent unless isValid passes. A fresh model is created each time, so
     * sold-to fields stay unset whenever the block is hidden.
     */
    private void setValues(final boolean isAddAnother) {
        if (isValid()) {

            creditVehicleModel = new CreditVehicleModel();

            creditVehicleModel.setVIN(Util.validateString(etVinumber.getText().toString()));
            creditVehicleModel.setUnitNumber(Util.validateString(unitNumber.getText().toString()));
            creditVehicleModel.setUserId(loginModel.getUserId());
            creditVehicleModel.setReturnId(SharedPrefernceValues.mGetRidValue(mContext));
            creditVehicleModel.setReasonDescription(etExplanationToIRS.getText().toString());
            // isValid has already rejected position 0 for year and weight, so subtracting 1 gives
            // a valid list index in both lists.
            creditVehicleModel.setTaxYear(String.valueOf(soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(fumYearSpinner.getSelectedItemPosition()-1)));
            creditVehicleModel.setWeightCategoryId(weightCategoryModels.get(weightCategorySpinner.getSelectedItemPosition() - 1).getWCID());
            // Converts the shown M/d/yyyy into yyyy-MM-dd'T'HH:mm:ss; for example, "3/5/Y" becomes
            // "Y-03-05T00:00:00".
            creditVehicleModel.setLossEventDate(getSaveFormatDate(lossEventDate.getText().toString()));

            // Sends month-year text, for example "Feb Y+1" in the period starting in Y becomes
            // "02-(Y+1)".
            creditVehicleModel.setOriginalFirstUsedMonth(getOriginalMonth(fumMonthSpinner.getSelectedItem().toString(),soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(fumYearSpinner.getSelectedItemPosition()-1)));

            creditVehicleModel.setIsLogging(UsedForLoggingText.isChecked());
            // The loss type is sent as its label, such as "Sold", not as a number.
            creditVehicleModel.setLossEventType(lossEventTypeSpinner.getSelectedItem().toString());

            creditVehicleModel.setCreditVehicleId(CreditVehicleId);

            if (soldToLayout.getVisibility() == View.VISIBLE){
                creditVehicleModel.setSoldTo(Util.validateString(etSoldTo.getText().toString()));
                creditVehicleModel.setEmailAddress(Util.validateString(etEmailAddress.getText().toString()));
                creditVehicleModel.setPhoneNo(Util.validateString(etPhone.getText().toString()));
                creditVehicleModel.setAddress1(Util.validateString(etAddress1.getText().toString()));
                creditVehicleModel.setAddress2(Util.validateString(etAddress2.getText().toString()));
                creditVehicleModel.setCity(Util.validateString(etCity.getText().toString()));
                creditVehicleModel.setCountryName(Util.validateString(countrySpinner.getSelectedItem().toString()));
                creditVehicleModel.setStateName(Util.validateString(StateSpinner.getSelectedItem().toString()));
                // State and country ids are taken from the parallel id lists at the selected
                // positions.
                creditVehicleModel.setStateId(Util.validateString(stateIdList.get(StateSpinner.getSelectedItemPosition())));
                creditVehicleModel.setCountryId(Util.validateString(countryIdList.get(countrySpinner.getSelectedItemPosition())));
                creditVehicleModel.setZipCode(Util.validateString(etZipcode.getText().toString()));
            }

            // A VIN containing I, O or Q triggers an alert, and the save goes ahead only if the
            // user confirms. Anything else saves right away.
            if (creditVehicleModel.getVIN().contains("I") || creditVehicleModel.getVIN().contains("O") || creditVehicleModel.getVIN().contains("Q")) {
                Util.show_IOK_Alert(mContext, getString(R.string.vin_IOQ_alert),getString(R.string.vin_IOQ_alert_title),
                        new PopupClickListener() {
                            @Override
                            public void onYesClickListener() {
                                proceedToSave(isAddAnother);
                            }

                            @Override
                            public void onNoClickListener() {

                            }
                        }
                );
            } else {
                proceedToSave(isAddAnother);
            }
        }

    }

    /**
     * Progress stays visible until one of the result callbacks hides it. On failure the form stays
     * as it is, and on success the base fragment is shown with isAddAnother and the current
     * isEditChanges.
     */
    private void proceedToSave(final boolean isAddAnother) {
        returnBaseActivityInterface.showProgress();
        SaveSoldDestroyedCreditVehicle saveSoldDestroyedCreditVehicle = new SaveSoldDestroyedCreditVehicle();
        saveSoldDestroyedCreditVehicle.saveSoldDestroyedCreditVehicle(mContext,  creditVehicleModel);
        saveSoldDestroyedCreditVehicle.setOnResultListener(new SaveSoldDestroyedCreditVehicle.OnSaveSoldDestroyedCreditVehicle() {
            @Override
            public void onResultSuccess(LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel) {
                returnBaseActivityInterface.hideProgress();
                SoldDestroyedCreditBaseFragment soldDestroyedCreditBaseFragment = new SoldDestroyedCreditBaseFragment(mContext,isAddAnother,returnBaseActivityInterface, isEditChanges);
                final FragmentManager fragmentManager = getFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.FUMDetails, soldDestroyedCreditBaseFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }

            @Override
            public void onResultFail(int resultCode, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Unlike Back/Next, this replaces the list container R.id.soldDestroyCreditListContainer
     * rather than FUMDetails.
     */
    private void vehicleListFragment() {
        SoldDestroyedListFragment soldDestroyedListFragment = new SoldDestroyedListFragment(mContext, false, returnBaseActivityInterface, bottomLayout);
        final FragmentManager fragmentManager = getFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.soldDestroyCreditListContainer, soldDestroyedListFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Rebuilds only the state data for cidValue, using fresh lists so the id list lines up with
     * the new adapter. Any exception is passed to SendException instead of being thrown.
     */
    private void setSpinnerValue() {
        try {

            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                OpenHelper openHelper = new OpenHelper(mContext);
                db = openHelper.getWritableDatabase();
            }
            stateListVector = new Vector<StateList>();
            stateNameList = new ArrayList<String>();
            stateIdList = new ArrayList<String>();
            if (cidValue == 0) {
                cidValue = 1;
            }

            String selectQuery = "SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue;

            StateCursor = db.rawQuery(selectQuery, null);

            if (StateCursor != null && StateCursor.moveToFirst()) {
                do {
                    final StateList stateList = new StateList();
                    stateList.setCID(StateCursor.getString(0));
                    stateList.setSC(StateCursor.getString(1));
                    stateList.setSID(StateCursor.getString(2));
                    stateList.setSN(StateCursor.getString(3));
                    stateListVector.add(stateList);
                } while (StateCursor.moveToNext());
            }
            if (StateCursor != null) StateCursor.close();
            stateIdList.add("0");

            // Country id 2 uses Province and Postal Code wording; every other id uses State and
            // Zip Code.
            if (cidValue == 2) {
                lblState.setText("*Province");
                stateNameList.add("--Select the Province--");
                lblzipCodeText.setText("*Postal Code");
            } else {
                lblState.setText("*State");
                lblzipCodeText.setText("*Zip Code");
                stateNameList.add("--Select the State--");
            }
            // Re-applies the spannable styling to whichever label text was just set.
            lblState.setText(Util.setSpannableTv(lblState.getText().toString()));
            lblzipCodeText.setText(Util.setSpannableTv(lblzipCodeText.getText().toString()));

            for (int i1 = 0; i1 < this.stateListVector.size(); i1++) {
                stateIdList.add(stateListVector.get(i1).getSID());
                stateNameList.add(stateListVector.get(i1).getSN());
            }

            ArrayAdapter<String> Stateadapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, stateNameList);
            Stateadapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            StateSpinner.setAdapter(Stateadapter);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Position 0 clears the date window and leaves only the placeholder month. A year Y sets the
     * window from 01/07/Y to 31/05/Y+1 and lists Jul Y through May Y+1: eleven months, with
     * position i matching getMonth case i.
     */
    private void updateFumMonthSpinnerList(int position) {
        int mYear = 0;
        if (position == 0) {
            minMonth = "";
            maxMonth = "";
        } else {
            isSpinnerChanged = true;
            mYear = soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(position - 1);
            minMonth = "01/07/" + mYear;
            maxMonth = "31/05/" + (mYear + 1);
        }
        prev_pos = position;
        if (position == 0) {
            FUMMonthList = new ArrayList<>();
            FUMMonthList.add("--Select a Month--");
            ArrayAdapter<String> adapterFumMonth = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, FUMMonthList);
            adapterFumMonth.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            fumMonthSpinner.setAdapter(adapterFumMonth);
        } else {
            FUMMonthList = new ArrayList<>();
            FUMMonthList.add("--Select a Month--");
            FUMMonthList.add("Jul " + mYear);
            FUMMonthList.add("Aug " + mYear);
            FUMMonthList.add("Sep " + mYear);
            FUMMonthList.add("Oct " + mYear);
            FUMMonthList.add("Nov " + mYear);
            FUMMonthList.add("Dec " + mYear);
            FUMMonthList.add("Jan " + (mYear + 1));
            FUMMonthList.add("Feb " + (mYear + 1));
            FUMMonthList.add("Mar " + (mYear + 1));
            FUMMonthList.add("Apr " + (mYear + 1));
            FUMMonthList.add("May " + (mYear + 1));
            ArrayAdapter<String> adapterFumMonth = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, FUMMonthList);
            adapterFumMonth.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            fumMonthSpinner.setAdapter(adapterFumMonth);
            int taxYear = soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(position - 1 <= 0 ? 0 : position - 1);
            // In edit mode, selects the month whose label contains the saved month's short name,
            // then restores the saved loss date that the month listener would otherwise treat as
            // new.
            if (isFromEdit){
                for (int i = 0; i < FUMMonthList.size(); i++){
                    if (Util.isValidString(editVehicleDetailsModel.getOriginalFirstUsedMonth()) && FUMMonthList.get(i).contains(getMonthName(editVehicleDetailsModel.getOriginalFirstUsedMonth()))){
                        fumMonthSpinner.setSelection(i);
                    }
                }
                lossEventDate.setTextColor(getResources().getColor(R.color.textColor));
                lossEventDate.setText(Util.getLocFromWebFormat(getActivity(),editVehicleDetailsModel.getLossEventDate()));
            }
        }
    }


    /**
     * Expects a two-digit month string from "01" to "12" and returns its short name with a
     * trailing space. Anything else, such as "7", returns "".
     */
    private String getMonthName(String month){

        String textMonth = "";
        if (month.equalsIgnoreCase("01"))
            textMonth = "Jan ";
        else if (month.equalsIgnoreCase("02"))
            textMonth = "Feb ";
        else if (month.equalsIgnoreCase("03"))
            textMonth = "Mar ";
        else if (month.equalsIgnoreCase("04"))
            textMonth = "Apr ";
        else if (month.equalsIgnoreCase("05"))
            textMonth = "May ";
        else if (month.equalsIgnoreCase("06"))
            textMonth = "Jun ";
        else if (month.equalsIgnoreCase("07"))
            textMonth = "Jul ";
        else if (month.equalsIgnoreCase("08"))
            textMonth = "Aug ";
        else if (month.equalsIgnoreCase("09"))
            textMonth = "Sep ";
        else if (month.equalsIgnoreCase("10"))
            textMonth = "Oct ";
        else if (month.equalsIgnoreCase("11"))
            textMonth = "Nov ";
        else if (month.equalsIgnoreCase("12"))
            textMonth = "Dec ";

        return textMonth;
    }

    private void getSoldDestroyedList() {
        returnBaseActivityInterface.showProgress();
        GetSoldDestroyedTaxYearList soldDestroyedTaxYearList = new GetSoldDestroyedTaxYearList();
        // The return id comes from shared preferences and must parse as an integer. The reply
        // arrives later through the listener below.
        soldDestroyedTaxYearList.getSoldDestroyedTaxYearList(mContext, Integer.parseInt(Util.validateString(SharedPrefernceValues.mGetRidValue(mContext))));
        soldDestroyedTaxYearList.setOnResultListener(new GetSoldDestroyedTaxYearList.OnGetSoldDestroyedTaxYearList() {
            @Override
            public void onResultSuccess(SoldDestroyedTaxYearModel response) {
                returnBaseActivityInterface.hideProgress();
                soldDestroyedTaxYearModel = new SoldDestroyedTaxYearModel();
                // On success the reply is used to fill the year spinner. A failure only hides
                // progress, so the year spinner stays without an adapter.
                soldDestroyedTaxYearModel = response;
                loadSpinner(soldDestroyedTaxYearModel);
            }

            @Override
            public void onResultFail(int resultCode, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    private void loadSpinner(SoldDestroyedTaxYearModel soldDestroyedTaxYearModel) {
        int i;
        // Years are listed as "July Y - June Y+1" after a placeholder. A null or empty reply
        // leaves the year adapter untouched.
        if (soldDestroyedTaxYearModel != null && soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList() != null && soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().size() > 0) {
            FUMYearList = new ArrayList<>();
            FUMYearList.add("--Select Year--");
            for (i = 0; i < soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().size(); i++) {
                FUMYearList.add("July " + String.valueOf(soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(i)) + " - June " + (soldDestroyedTaxYearModel.getSoldDestroyedTaxYearList().get(i) + 1));
            }
            ArrayAdapter<String> adapterYear = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, FUMYearList);
            adapterYear.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            fumYearSpinner.setAdapter(adapterYear);
        }

        // The month spinner starts with only its placeholder, until a year selection calls
        // updateFumMonthSpinnerList.
        FUMMonthList = new ArrayList<>();
        FUMMonthList.add("--Select a Month--");
        ArrayAdapter<String> adapterMonth = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, FUMMonthList);
        adapterMonth.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        fumMonthSpinner.setAdapter(adapterMonth);

        if (isFromEdit){
            taxVehicleHeadTxt.setText("Edit Credit Vehicle [Sold/Destroyed Credits]");
            prefillValues();
        }
    }

    private void getvehicleCategoryList() {

        weightCategoryModels = new Vector<WeightCategoryList>();
        weightCategoryModels = ExpressTruckTaxDBHelper.getWeightCategoryList(mContext);

        weightCategoryLists = new ArrayList<>();
        // The placeholder makes spinner position p match weightCategoryModels index p-1 when
        // saving. The adapter is set only when the helper returns a list.
        weightCategoryLists.add("--Select--");
        if (weightCategoryModels != null) {
            for (int i = 0; i < weightCategoryModels.size(); i++) {
                weightCategoryLists.add(weightCategoryModels.get(i).getCC());
            }
            ArrayAdapter<String> weightCategoryAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, weightCategoryLists);
            weightCategoryAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            weightCategorySpinner.setAdapter(weightCategoryAdapter);
        }

        loginModel = new LoginModel();
        expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
        // The login record supplies the user id that setValues puts into the save model.
        loginModel = expressTruckTaxDBHelper.getLoginDetailsFromDatabase(mContext);
    }

    private void setDefaultValues() {

        ArrayList<String> lossEventTypeList = new ArrayList<>();
        lossEventTypeList.add("--Select Type--");
        lossEventTypeList.add("Sold");
        lossEventTypeList.add("Destroyed");
        lossEventTypeList.add("Stolen");

        ArrayAdapter<String> adapterLossEventType = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, lossEventTypeList);
        adapterLossEventType.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        lossEventTypeSpinner.setAdapter(adapterLossEventType);
        // Sold is preselected, so the sold-to block starts out visible.
        lossEventTypeSpinner.setSelection(1);

        // These three names replace the database-driven country adapter, and the country listener
        // maps their positions to ids 1 to 3.
        ArrayList<String> countryList = new ArrayList<>();
        countryList.add("USA");
        countryList.add("Canada");
        countryList.add("Mexico");

        ArrayAdapter<String> adapterCountry = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, countryList);
        adapterCountry.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        countrySpinner.setAdapter(adapterCountry);

        etVinumber.setAllCaps(true);

        lblCountry.setText(Util.setSpannableTv(lblCountry.getText().toString()));
        lblFum.setText(Util.setSpannableTv(lblFum.getText().toString()));
        lblGrossWeight.setText(Util.setSpannableTv(lblGrossWeight.getText().toString()));
        lblLossEvent.setText(Util.setSpannableTv(lblLossEvent.getText().toString()));
        lblExplanationToIRS.setText(Util.setSpannableTv(lblExplanationToIRS.getText().toString()));
        lblVinText.setText(Util.setSpannableTv(lblVinText.getText().toString()));
        lblSoldtoText.setText(Util.setSpannableTv(lblSoldtoText.getText().toString()));
        lbladdress1Text.setText(Util.setSpannableTv(lbladdress1Text.getText().toString()));
        lblCityText.setText(Util.setSpannableTv(lblCityText.getText().toString()));

        // With an empty list, only the initial layout with its add button shows until that button
        // reveals the form, and the back-to-list button is hidden.
        if (!isListEmpty){
            mainLayout.setVisibility(View.VISIBLE);
            initialLayout.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
        } else {
            mainLayout.setVisibility(View.GONE);
            initialLayout.setVisibility(View.VISIBLE);
            btnBack.setVisibility(View.GONE);
        }

        if (lossEventTypeSpinner.getSelectedItemPosition() == 1){
            soldToLayout.setVisibility(View.VISIBLE);
        }else {
            soldToLayout.setVisibility(View.GONE);
        }
    }

    private void initialization() {

        mainLayout = viewToLoad.findViewById(R.id.mainLayout);
        initialLayout  = viewToLoad.findViewById(R.id.initialLayout);
        addFabVeh  = viewToLoad.findViewById(R.id.addFabVeh);
        taxVehicleHeadTxt = viewToLoad.findViewById(R.id.taxVehicleHeadTxt);
        saveAndAnotherBtn = viewToLoad.findViewById(R.id.saveAndAnotherBtn);
        lblExplanationToIRS = viewToLoad.findViewById(R.id.lblExplanationToIRS);
        etExplanationToIRS = viewToLoad.findViewById(R.id.et_ExplanationToIRS);

        btnBack = viewToLoad.findViewById(R.id.btnBack);
        reasonLayout = viewToLoad.findViewById(R.id.reasonLayout);
        //2017 year validation
        if (SharedPrefernceValues.mGetConstantYearValue(mContext) != null && Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext))>= 2017){
            reasonLayout.setVisibility(View.VISIBLE);
        }else {
            reasonLayout.setVisibility(View.GONE);
        }
        etVinumber = viewToLoad.findViewById(R.id.et_Vinumber);
        unitNumber = viewToLoad.findViewById(R.id.unitNumber);
        fumYearSpinner = viewToLoad.findViewById(R.id.fumYearSpinner);
        lossEventTypeSpinner = viewToLoad.findViewById(R.id.lossEventTypeSpinner);
        fumMonthSpinner = viewToLoad.findViewById(R.id.fumMonthSpinner);
        weightCategorySpinner = viewToLoad.findViewById(R.id.weightCategory);
        UsedForLoggingText = viewToLoad.findViewById(R.id.UsedForLoggingText);
        lossEventDate = viewToLoad.findViewById(R.id.lossEventDate);
        saveBtn = viewToLoad.findViewById(R.id.TaxSaveBtn);
        soldToLayout = viewToLoad.findViewById(R.id.soldToLayout);
        etSoldTo = viewToLoad.findViewById(R.id.etSoldTo);
        etEmailAddress = viewToLoad.findViewById(R.id.etEmailAddress);
        etPhone = viewToLoad.findViewById(R.id.etPhone);
        etAddress1 = viewToLoad.findViewById(R.id.etAddress1);
        etAddress2 = viewToLoad.findViewById(R.id.etAddress2);
        etExplanationToIRS = viewToLoad.findViewById(R.id.et_ExplanationToIRS);
        etCity = viewToLoad.findViewById(R.id.etCity);
        countrySpinner = viewToLoad.findViewById(R.id.countrySpinner);
        StateSpinner = viewToLoad.findViewById(R.id.StateSpinner);
        etZipcode = viewToLoad.findViewById(R.id.etZipcode);
        lblState = viewToLoad.findViewById(R.id.lblState);
        lblFum = viewToLoad.findViewById(R.id.lblFum);
        lblGrossWeight = viewToLoad.findViewById(R.id.lblGrossWeight);
        lblLossEvent = viewToLoad.findViewById(R.id.lblLossEvent);
        lblCountry = viewToLoad.findViewById(R.id.lblCountry);
        lblVinText = viewToLoad.findViewById(R.id.lblVinText);
        lblSoldtoText = viewToLoad.findViewById(R.id.lblSoldtoText);
        lbladdress1Text = viewToLoad.findViewById(R.id.lbladdress1Text);
        lblCityText = viewToLoad.findViewById(R.id.lblCityText);
        lblzipCodeText = viewToLoad.findViewById(R.id.lblzipCodeText);



        // These buttons come from the activity layout, not this fragment's view.
        soldDestroyCreditBack = (LinearLayout) getActivity().findViewById(R.id.soldDestroyCreditBack);
        soldDestroyCreditNext = (LinearLayout) getActivity().findViewById(R.id.soldDestroyCreditNext);

        // Today's date in dd/MM/yyyy, the same pattern the picker window parses it with.
        currentDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
    }

    /**
     * Set once per view creation in initialization, so the picker's upper limit stays at the day
     * the form was opened.
     */
    String currentDate;

    /**
     * Returns true for a yyyy/MM/dd date on or after 2015/07/01. It returns false for earlier
     * dates, blank text, the placeholder, or text that fails to parse. For example, "2015/06/30"
     * gives false and "2015/07/01" gives true.
     */
    public static boolean isAfter2015_07_01(String yyyy_mm_dd){
        boolean isMatchOrBefore = false;
        try {
            if (Util.isValidString(yyyy_mm_dd) && !yyyy_mm_dd.equalsIgnoreCase("Pick a Date")) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                Date currentDate = dateFormat.parse("2015/07/01");
                Date beforeDate = dateFormat.parse(yyyy_mm_dd);
                if (currentDate.after(beforeDate) && !currentDate.equals(beforeDate)) {
                    isMatchOrBefore = false;
                } else {
                    isMatchOrBefore = true;
                }
            }

        }catch (ParseException e){
            e.printStackTrace();
        }
        return isMatchOrBefore;

    }

    /**
     * Reads M/d/yyyy and writes yyyy-MM-dd'T'HH:mm:ss at midnight. Unparseable text yields "".
     */
    private String getSaveFormatDate(String date){
        String finalDate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            Date formatedDate = dateFormat.parse(date);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            finalDate = dateFormat.format(formatedDate);
        }catch (ParseException e){
            e.printStackTrace();
        }
        return finalDate;
    }

    /**
     * July to December keep the tax year, and January to May move to the next year; for example,
     * ("Mar Y+1", Y) gives "03-(Y+1)". The placeholder or any other text returns "".
     */
    private String getOriginalMonth(String month,int taxyear){
        if (month.contains("Jul ")){
            return "07"+"-"+taxyear;
        }else if (month.contains("Aug ")){
            return "08"+"-"+taxyear;
        }else if (month.contains("Sep ")){
            return "09"+"-"+taxyear;
        }else if (month.contains("Oct ")){
            return "10"+"-"+taxyear;
        }else if (month.contains("Nov ")){
            return "11"+"-"+taxyear;
        }else if (month.contains("Dec ")){
            return "12"+"-"+taxyear;
        }else if (month.contains("Jan ")){
            return "01"+"-"+(taxyear+1);
        }else if (month.contains("Feb ")){
            return "02"+"-"+(taxyear+1);
        }else if (month.contains("Mar ")){
            return "03"+"-"+(taxyear+1);
        }else if (month.contains("Apr ")){
            return "04"+"-"+(taxyear+1);
        }else if (month.contains("May ")){
            return "05"+"-"+(taxyear+1);
        }
        return "";
    }

    /**
     * Maps a month-spinner position to a two-digit month, mirroring the list order that starts at
     * July. Position 0 and out-of-range positions give "0".
     */
    private String getMonth(int position) {
        String finalMonth = "0";
        switch (position) {
            case 0:
                finalMonth = "0";

                break;
            case 1:
                finalMonth = "07";

                break;
            case 2:
                finalMonth = "08";

                break;
            case 3:
                finalMonth = "09";

                break;
            case 4:
                finalMonth = "10";

                break;
            case 5:
                finalMonth = "11";

                break;
            case 6:
                finalMonth = "12";

                break;
            case 7:
                finalMonth = "01";

                break;
            case 8:
                finalMonth = "02";

                break;
            case 9:
                finalMonth = "03";

                break;
            case 10:
                finalMonth = "04";

                break;
            case 11:
                finalMonth = "05";

                break;
            case 12:
                finalMonth = "06";

                break;
            default:
                break;
        }
        return finalMonth;
    }

}
