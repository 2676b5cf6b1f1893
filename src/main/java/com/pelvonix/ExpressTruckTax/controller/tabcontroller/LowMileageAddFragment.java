/*
 * Shows a form for adding or editing one low-mileage credit vehicle, fills its pickers from server
 * and local data, and saves the vehicle through a web service. After the view is inflated, the
 * tax-year list is requested, and its success callback fills the year, month and weight pickers,
 * loads the login record, and in edit mode prefills the form. Choosing a year rebuilds the month
 * list, and the first rebuild after a prefill also selects the saved month. Saving builds a fresh
 * model from the form, checks it and sends it, and a returned vehicle id above 0 leads back to the
 * vehicle list. The back image and the hosting screen's back and next buttons ask for confirmation
 * while isEditChanges is set.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.CreditVehicleModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageTaxYearModel;
import com.pelvonix.ExpressTruckTax.core.WeightCategoryList;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyCheckBox;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLowMileageTaxYearList;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SaveLowMileageCreditVehicle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Adds or edits a single low-mileage credit vehicle. The no-argument constructor leaves the
 * context and callbacks null until onAttach fills them, and the view code needs them.
 */
public class LowMileageAddFragment extends Fragment {
    private View viewToLoad;
    /**
     * Set by prefillEditDetails and cleared by the next year change that lands on a real year, so
     * the saved month is preselected only once. Later year changes leave the month at its
     * placeholder.
     */
    private boolean isFirstEdit = false;
    private boolean isEdit = false;
    /**
     * Stays 0 when adding. In edit mode the constructor copies it from the passed vehicle, and
     * isValidData writes it into each model it builds, so the server receives the same id for an
     * edit.
     */
    private int CreditVehicleId = 0;
    /**
     * In edit mode this first holds the vehicle passed in, which loadSpinner uses for the prefill.
     * Every save attempt replaces it with a new model built from the form, and proceedToSave sends
     * that model.
     */
    private CreditVehicleModel creditVehicleModel;
    private CreditVehicleModel editCreditVehicleModel = new CreditVehicleModel();
    private Context mContext;
    private AnyTextView lblLowMileageAddTitle;
    private EditText etVinNumber, etUnitNumber;
    private Spinner lastFumYearSpinner, lastFumMonthSpinner, weightCategorySpinner;
    private AnyCheckBox UsedForLoggingText;
    private AnyTextView btnSave, btnSaveAddAnother;
    ScrollView mainLayout;
    ImageView addFabVeh;
    RelativeLayout initialLayout;
    /**
     * Only a value equal to "Add", ignoring case, opens the form directly. Any other value,
     * including the empty default, shows the initial layout until the add image is tapped.
     */
    String fabAddButton = "";
    private ImageView imgBack;
    /**
     * Drives the leave-confirmation dialogs. The text watcher sets it, and a delayed task in
     * prefillEditDetails clears it.
     */
    private boolean isEditChanges = false;
    private TextWatcher cancelValidationTextWatcher;
    private boolean isValidInput = false;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    ExpressTruckTaxDBHelper expressTruckTaxDBHelper;
    LoginModel loginModel;
    /**
     * Remembers which save button was used last, and vehicleListFragment passes it on to
     * LowMileageBaseFragment. A back-image navigation passes whatever the last save left, or false
     * if nothing was saved.
     */
    private boolean isAddAnotherValue;
    ArrayList<String> FUMYearNameList, FUMMonthList, weightCategoryLists;
    TextView lblLastFUM;
    LowMileageTaxYearModel lowMileageTaxYearModel;
    int taxYearPos = 0;
    String vinNum;
    LinearLayout lowMileageBack, lowMileageNext;
    private LowMileageBaseFragment.GetBaseFragObject getBaseFragObject;
    /**
     * Its order matches the weight picker with the placeholder shifted out, so picker position p
     * maps to element p - 1.
     */
    Vector<WeightCategoryList> weightCategoryModels;

    public LowMileageAddFragment() {
    }

    /**
     * The context and callbacks given here take precedence, because onAttach fills mContext and
     * returnBaseActivityInterface only when they are still null.
     */
    public LowMileageAddFragment(Context mContext, ReturnBaseActivityInterface returnBaseActivityInterface, boolean isEdit, String addFab, CreditVehicleModel creditVehicleModel, LowMileageBaseFragment.GetBaseFragObject getBaseFragObject) {
        this.mContext = mContext;
        this.isEdit = isEdit;
        this.creditVehicleModel = creditVehicleModel;
        this.fabAddButton = addFab;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.getBaseFragObject = getBaseFragObject;
        if (isEdit && creditVehicleModel != null) {
            this.CreditVehicleId = creditVehicleModel.getCreditVehicleId();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Fills only the missing values. The GetBaseFragObject callback has no fallback here, so
        // next navigation depends on the constructor having supplied it.
        super.onAttach(context);
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    /**
     * Builds the weight picker with a "--Select--" placeholder at position 0 followed by each
     * category's getCC text. It also loads the login record that isValidData later reads for the
     * user id, which is why the failure path of the tax-year request still calls it.
     */
    private void getWeightCategoryList() {
        weightCategoryModels = new Vector<>();
        weightCategoryModels = ExpressTruckTaxDBHelper.getWeightCategoryList(mContext);
        weightCategoryLists = new ArrayList<>();
        weightCategoryLists.add("--Select--");
        if (weightCategoryModels != null) {
            for (int i = 0; i < weightCategoryModels.size(); i++) {
                weightCategoryLists.add(weightCategoryModels.get(i).getCC());
            }
            // The picker gets an adapter only when the database returns a list. With null, the
            // picker keeps whatever it had and the placeholder list is not shown.
            ArrayAdapter weightAdapter = new ArrayAdapter(mContext, R.layout.spinner_inflated_dropdown, weightCategoryLists);
            weightAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            weightCategorySpinner.setAdapter(weightAdapter);
        }
        loginModel = new LoginModel();
        expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = expressTruckTaxDBHelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * Shows progress and then asks the service for the years that can be picked, passing the
     * return id stored in shared preferences parsed as an int. The result arrives in
     * onGetLowMileageTaxYearList.
     */
    private void getLowMileageTaxYearList() {
        returnBaseActivityInterface.showProgress();
        GetLowMileageTaxYearList getLowMileageTaxYearList = new GetLowMileageTaxYearList();
        getLowMileageTaxYearList.GetLowMileageTaxYearList(mContext, Integer.parseInt(Util.validateString(SharedPrefernceValues.mGetRidValue(mContext))));
        getLowMileageTaxYearList.setOnResultListener(onGetLowMileageTaxYearList);
    }

    /**
     * A failed request hides the progress indicator and loads the weight categories and login
     * details. The year spinner then gets no data.
     */
    GetLowMileageTaxYearList.OnGetLowMileageTaxYearList onGetLowMileageTaxYearList = new GetLowMileageTaxYearList.OnGetLowMileageTaxYearList() {
        @Override
        public void onResultSuccess(LowMileageTaxYearModel lowMileageTaxYearModel) {
            // The freshly built model is overwritten right away by the server's model. Later reads
            // of this field (year positions, month labels, tax year on save) index into that
            // server list.
            LowMileageAddFragment.this.lowMileageTaxYearModel = new LowMileageTaxYearModel();
            LowMileageAddFragment.this.lowMileageTaxYearModel = lowMileageTaxYearModel;
            LowMileageAddFragment.this.returnBaseActivityInterface.hideProgress();
            loadSpinner(LowMileageAddFragment.this.lowMileageTaxYearModel);
        }

        @Override
        public void onResultFail(int resultCode, String errorResult) {
            LowMileageAddFragment.this.returnBaseActivityInterface.hideProgress();
            getWeightCategoryList();
        }
    };

    /**
     * Year labels come from the server list, one per year, shifted by the placeholder at position
     * 0. For example, year 2023 becomes "July 2023 - June 2024" at position 1. The month picker
     * starts with only its placeholder until a year is chosen. The prefill runs last because it
     * looks up labels in FUMYearNameList.
     */
    private void loadSpinner(LowMileageTaxYearModel lowMileageTaxYearModel) {
        // With a null or empty server list, the year picker keeps no adapter and FUMYearNameList
        // is not rebuilt, but the month and weight pickers are still set up.
        if (lowMileageTaxYearModel != null && lowMileageTaxYearModel.getLowMileageTaxYearList() != null && lowMileageTaxYearModel.getLowMileageTaxYearList().size() > 0) {
            FUMYearNameList = new ArrayList<>();
            FUMYearNameList.add("--Select Year--");
            for (int i = 0; i < lowMileageTaxYearModel.getLowMileageTaxYearList().size(); i++) {
                FUMYearNameList.add("July " + String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(i)) + " - June " + (lowMileageTaxYearModel.getLowMileageTaxYearList().get(i) + 1));
                taxYearPos = i;
            }
            ArrayAdapter adapter = new ArrayAdapter(mContext, R.layout.spinner_inflated_dropdown, FUMYearNameList);
            adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            lastFumYearSpinner.setAdapter(adapter);
        }

        // The month list holds only the placeholder until the year listener calls
        // updateFumMonthSpinnerList with a real year position.
        FUMMonthList = new ArrayList<>();
        FUMMonthList.add("--Select Month--");
        ArrayAdapter monthAdapter = new ArrayAdapter(mContext, R.layout.spinner_inflated_dropdown, FUMMonthList);
        monthAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        lastFumMonthSpinner.setAdapter(monthAdapter);
        getWeightCategoryList();

        if (isEdit) {
            lblLowMileageAddTitle.setText("Edit Credit Vehicle [Low Mileage]");
            prefillEditDetails(creditVehicleModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initialization finds the views the listeners attach to, and only then
        // does the tax-year request start, so the async callback fills views that already exist.
        viewToLoad = inflater.inflate(R.layout.fragment_low_mileage_add, container, false);
        initialization();
        setOnClickListener();
        getLowMileageTaxYearList();
        return viewToLoad;
    }

    private void initialization() {
        mainLayout = viewToLoad.findViewById(R.id.mainLayout);
        addFabVeh = viewToLoad.findViewById(R.id.addFabVeh);
        initialLayout = viewToLoad.findViewById(R.id.initialLayout);
        imgBack = viewToLoad.findViewById(R.id.imgBack);
        lblLowMileageAddTitle = viewToLoad.findViewById(R.id.lblLowMileageAddTitle);
        etVinNumber = viewToLoad.findViewById(R.id.et_vinNumber);
        etUnitNumber = viewToLoad.findViewById(R.id.et_unitNumber);
        lblLastFUM = viewToLoad.findViewById(R.id.lblLastFUM);
        lastFumYearSpinner = viewToLoad.findViewById(R.id.lastFumYearSpinner);
        lastFumMonthSpinner = viewToLoad.findViewById(R.id.lastFumMonthSpinner);
        weightCategorySpinner = viewToLoad.findViewById(R.id.weightCategorySpinner);
        UsedForLoggingText = viewToLoad.findViewById(R.id.UsedForLoggingText);
        btnSave = viewToLoad.findViewById(R.id.btnSave);
        btnSaveAddAnother = viewToLoad.findViewById(R.id.btnSaveAddAnother);
        // Edit mode, or an "Add" request, opens the form and the back image at once. Otherwise the
        // initial layout with the add image is shown, and tapping that image reveals the form.
        if (isEdit || fabAddButton.equalsIgnoreCase("Add")) {
            mainLayout.setVisibility(View.VISIBLE);
            initialLayout.setVisibility(View.GONE);
            imgBack.setVisibility(View.VISIBLE);
        } else {
            mainLayout.setVisibility(View.GONE);
            initialLayout.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.GONE);
        }

        // Required-field labels: the leading asterisk is shown in red
        final TextView vinLabel = viewToLoad.findViewById(R.id.vinText);
        final String vinText = "*" + "Vehicle Identification Number (VIN)";
        vinLabel.setText(vinText, TextView.BufferType.SPANNABLE);
        Spannable vinTextSpan = (Spannable) vinLabel.getText();
        vinTextSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vinLabel.setText(vinTextSpan);

        final String lastFumText = "*" + "First used month of the return when you paid the taxes for this vehicle";
        lblLastFUM.setText(lastFumText, TextView.BufferType.SPANNABLE);
        Spannable lastFumTextSpan = (Spannable) lblLastFUM.getText();
        lastFumTextSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lblLastFUM.setText(lastFumTextSpan);

        final TextView taxableGrossWeightLabel = viewToLoad.findViewById(R.id.lblTaxableGrossWeight);
        final String taxableGrossWeightText = "*" + "Taxable Gross Weight";
        taxableGrossWeightLabel.setText(taxableGrossWeightText, TextView.BufferType.SPANNABLE);
        Spannable taxableGrossWeightTextSpan = (Spannable) taxableGrossWeightLabel.getText();
        taxableGrossWeightTextSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        taxableGrossWeightLabel.setText(taxableGrossWeightTextSpan);

        // These two buttons are looked up in the hosting activity's view tree, not in this
        // fragment's layout, so they belong to the surrounding screen. This needs the fragment to
        // be attached when onCreateView runs.
        lowMileageNext = getActivity().findViewById(R.id.lowMileageNext);
        lowMileageBack = getActivity().findViewById(R.id.lowMileageBack);
    }

    /**
     * Fills the form from the vehicle being edited. The year picker label is chosen from the saved
     * first-used month and year. A month of 7 or more keeps the year as the start, so month 8 of
     * 2023 gives "July 2023 - June 2024". A lower month starts one year earlier, so month 3 of
     * 2024 gives the same label. Selecting a year fires the year listener, which builds the month
     * list and, because isFirstEdit is set, selects the saved month.
     */
    private void prefillEditDetails(CreditVehicleModel creditVehicleModel) {
        editCreditVehicleModel = creditVehicleModel;
        isFirstEdit = true;
        etVinNumber.setText(Util.validateString(creditVehicleModel.getVIN()));
        etUnitNumber.setText(Util.validateString(editCreditVehicleModel.getUnitNumber()));
        String FUYNearText;
        if (Integer.parseInt(editCreditVehicleModel.getOriginalFirstUsedMonth()) >= 7) {
            FUYNearText = "July " + editCreditVehicleModel.getOriginalFirstUsedYear() + " - June " + (Integer.parseInt(editCreditVehicleModel.getOriginalFirstUsedYear()) + 1);
            // Nothing is selected when the computed label is not among the server's years, so the
            // year picker stays on its placeholder.
            if (Util.isValidString(FUYNearText) && FUMYearNameList.indexOf(FUYNearText) >= 0) {
                lastFumYearSpinner.setSelection(FUMYearNameList.indexOf(FUYNearText));
            }
        } else {
            FUYNearText = "July " + (Integer.parseInt(editCreditVehicleModel.getOriginalFirstUsedYear()) - 1) + " - June " + editCreditVehicleModel.getOriginalFirstUsedYear();
            if (Util.isValidString(FUYNearText) && FUMYearNameList.indexOf(FUYNearText) >= 0) {
                lastFumYearSpinner.setSelection(FUMYearNameList.indexOf(FUYNearText));
            }
        }
        // The saved weight category id is used directly as the picker position.
        weightCategorySpinner.setSelection(Integer.parseInt(editCreditVehicleModel.getWeightCategoryId()));
        UsedForLoggingText.setChecked(editCreditVehicleModel.getIsLogging());

        // Clear the change flag after the prefilled text has gone through the watcher
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                isEditChanges = false;
            }
        }, 800);
    }

    private void setOnClickListener() {
        addFabVeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initialLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
            }
        });

        // Any text change marks the form as changed while either field holds text. Clearing
        // both fields to empty clears the flag.
        cancelValidationTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // onTextChanged runs after each edit, so the flag reflects both fields' lengths at
                // that moment rather than whether the text differs from the prefilled values.
                isEditChanges = (etVinNumber.length() > 0 || etUnitNumber.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        etVinNumber.addTextChangedListener(cancelValidationTextWatcher);
        etUnitNumber.addTextChangedListener(cancelValidationTextWatcher);
        // Goes back to the vehicle list, asking first when isEditChanges is set. In both paths the
        // navigation runs only when Util.continuousClickCheck returns true.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditChanges) {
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
                } else {
                    if (Util.continuousClickCheck())
                        vehicleListFragment();
                }
            }
        });

        // isCancelValidation is the inverse of isEditChanges. An unchanged form moves back at
        // once, and a changed one asks first. A yes also goes through Util.continuousClickCheck.
        lowMileageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelValidation()) {
                    backNavigationOnClicked();
                } else {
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
                }
            }
        });

        // Same confirmation rule as the back button, but leads to one of the next screens that
        // nextNavigationOnClicked picks from the return's totals.
        lowMileageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelValidation()) {
                    nextNavigationOnClicked();
                } else {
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
                }
            }
        });

        // Validates and saves, then returns to the list with isAddAnotherValue false. The
        // save-and-add-another button below passes true instead.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValues(false);
            }
        });

        btnSaveAddAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setValues(true);
            }
        });

        lastFumYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only position 1, the first year in the server list, can show this alert. It
                // appears when the stored ISAF flag is "true" and the stored tax year equals that
                // selected year. The date in the message is the stored tax year plus 1, so a
                // stored "2023" reads "July 1, 2024".
                if (position == 1) {
                    boolean isFormSubmitted = (SharedPrefernceValues.mGetISAF(mContext).equalsIgnoreCase("true") && SharedPrefernceValues.mGetTY(mContext).equalsIgnoreCase(String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1))));
                    int year = Integer.parseInt(SharedPrefernceValues.mGetTY(mContext)) + 1;
                    if (isFormSubmitted) {
                        Util.show_confirmationDialog(true, mContext, "We assume that because you entered vehicle information on the Low Mileage Credit page, your truck did not or will not go over 5,000 miles (7,500 miles for agriculture vehicles) before July 1, " + year + ".\n\nIf you have any questions please contact the dedicated, US-based RoadLedger support team.", "Alert", false, null);
                    }
                }
                // Runs for every selection, including position 0, and always replaces the month
                // adapter, which resets the month choice to its placeholder unless the edit
                // preselect applies.
                updateFumMonthSpinnerList(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Expects a picker position of 1 or more, since it reads the server year at position - 1. It
     * alerts when that year is later than the tax year stored in shared preferences.
     */
    private void lowMileageCreditAlert(int position) {
        if (lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1) > Integer.parseInt(SharedPrefernceValues.mGetTY(mContext))) {
            Util.show_confirmationDialog(true, mContext, mContext.getResources().getString(R.string.low_mileage_alert), "Alert", false, null);
        }
    }

    private void backNavigationOnClicked() {
        // Replaces the FUMDetails container with the sold/destroyed credit screen and keeps this
        // screen on the back stack. commitAllowingStateLoss lets the commit go through even after
        // the activity has saved its state.
        SoldDestroyedCreditBaseFragment soldDestroyedCreditBaseFragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, soldDestroyedCreditBaseFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Picks the next screen from the return's totals. With no Form 8849 return id, credits above
     * the tax and above the minimum IRS credit amount, it goes to the credit-exceeds screen, for
     * example tax "550.00" with credits 600 and a lower minimum. Otherwise, if the tax minus
     * credits is positive, such as 550 - 100 = 450, it goes to IRS payment. Anything else,
     * including a missing base object or tax, goes to the disclosure screen.
     */
    private void nextNavigationOnClicked() {
        if (getBaseFragObject.getBaseObject() != null && getBaseFragObject.getBaseObject().getTOTax() != null && getBaseFragObject.getBaseObject().getForm8849ReturnId() == 0 && (getBaseFragObject.getBaseObject().getTotalCredits() > Double.parseDouble(getBaseFragObject.getBaseObject().getTOTax())) && getBaseFragObject.getBaseObject().getTotalCredits() > getBaseFragObject.getBaseObject().getMinIRSCreditAmount()) {
            CreditExceedsYourTaxDuesFragment crediExceedsTaxFragment = new CreditExceedsYourTaxDuesFragment(mContext, returnBaseActivityInterface, getBaseFragObject.getBaseObject());
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.FUMDetails, crediExceedsTaxFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } else if (getBaseFragObject.getBaseObject() != null && getBaseFragObject.getBaseObject().getTOTax() != null && (Double.parseDouble(Util.amountSubtarction(getBaseFragObject.getBaseObject().getTOTax(), String.valueOf(getBaseFragObject.getBaseObject().getTotalCredits()))) > 0)) {
            IRSPaymentFragment irsPaymentFragment = new IRSPaymentFragment(mContext, returnBaseActivityInterface);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.FUMDetails, irsPaymentFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            DiscolsureFragment discolsureFragment = new DiscolsureFragment(mContext, returnBaseActivityInterface);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.FUMDetails, discolsureFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    private boolean isCancelValidation() {
        return !isEditChanges;
    }

    /**
     * isAddAnotherValue is stored before validation, so the button that was last pressed decides
     * the list screen's mode even if an earlier attempt failed.
     */
    private void setValues(boolean isAddAnother) {
        isAddAnotherValue = isAddAnother;
        if (isValidData()) {
            // The check is case-sensitive and runs on the trimmed VIN that isValidData just
            // stored, so only uppercase I, O or Q trigger the prompt. The save then goes ahead
            // only from the dialog's yes callback.
            if (creditVehicleModel.getVIN().contains("I") || creditVehicleModel.getVIN().contains("O") || creditVehicleModel.getVIN().contains("Q")) {
                Util.show_IOK_Alert(mContext, getString(R.string.vin_IOQ_alert), getString(R.string.vin_IOQ_alert_title), new PopupClickListener() {
                    @Override
                    public void onYesClickListener() {
                        proceedToSave();
                    }

                    @Override
                    public void onNoClickListener() {
                    }
                });
            } else {
                proceedToSave();
            }
        }
    }

    /**
     * Returns true only for a non-null string with at least one non-whitespace character. For
     * example, "  " and null both give false, and " a " gives true.
     */
    public static boolean checkNullValues(String nullString) {
        if (nullString != null) {
            return !nullString.trim().equals("");
        } else {
            return false;
        }
    }

    private void proceedToSave() {
        // Progress is shown before the request, and each result path of
        // onSaveLowMileageCreditVehicle hides it again.
        returnBaseActivityInterface.showProgress();
        SaveLowMileageCreditVehicle saveLowMileageCreditVehicle = new SaveLowMileageCreditVehicle();
        saveLowMileageCreditVehicle.saveLowMileageCreditVehicle(mContext, creditVehicleModel);
        saveLowMileageCreditVehicle.setOnResultListener(onSaveLowMileageCreditVehicle);
    }

    /**
     * Leaves the form only when the server returns a vehicle id above 0. Any other success result,
     * or a failure, just hides the progress indicator. A result that arrives after the user has
     * left the screen is dropped.
     */
    SaveLowMileageCreditVehicle.OnSaveLowMileageCreditVehicle onSaveLowMileageCreditVehicle = new SaveLowMileageCreditVehicle.OnSaveLowMileageCreditVehicle() {
        @Override
        public void onResultSuccess(LowMileageCreditVehiclesModel vehiclesModel) {
            if (!isAdded()) return;
            returnBaseActivityInterface.hideProgress();
            if (vehiclesModel != null && vehiclesModel.getCreditVehicle() != null && vehiclesModel.getCreditVehicle().getCreditVehicleId() > 0) {
                vehicleListFragment();
            }
        }

        @Override
        public void onResultFail(int error, String errorResponse) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    private void vehicleListFragment() {
        // Each navigation creates a new list fragment in the FUMDetails container and puts this
        // one on the back stack. The add-another flag tells the list screen how to open.
        LowMileageBaseFragment lowMileageBaseFragment = new LowMileageBaseFragment(mContext, isAddAnotherValue, returnBaseActivityInterface);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, lowMileageBaseFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Builds a new CreditVehicleModel from the form on every call. It checks every field before
     * returning instead of stopping at the first problem, so all field errors and toasts appear in
     * one pass. Fields the form leaves empty, such as a blank unit number, keep the new model's
     * defaults.
     */
    private boolean isValidData() {
        isValidInput = true;
        creditVehicleModel = new CreditVehicleModel();
        // loginModel is loaded by getWeightCategoryList, which runs from either tax-year callback,
        // so saving expects that callback to have run.
        creditVehicleModel.setUserId(loginModel.getUserId());
        creditVehicleModel.setReturnId(SharedPrefernceValues.mGetRidValue(mContext));
        creditVehicleModel.setCreditVehicleId(CreditVehicleId);

        vinNum = etVinNumber.getText().toString();
        // The VIN needs at least 3 characters after trimming and is stored trimmed. For example, "
        // ab " fails with the minimum-length error, and " abc " is stored as "abc".
        if (vinNum != null && vinNum.trim().length() > 2) {
            creditVehicleModel.setVIN(etVinNumber.getText().toString().trim());
        } else {
            if (vinNum != null && vinNum.trim().length() < 3) {
                etVinNumber.setError("Minimum 3 characters is required");
                isValidInput = false;
            } else {
                etVinNumber.setError("Vehicle Identification Number is required");
                isValidInput = false;
            }
        }

        // Any non-blank unit number is stored as typed, without trimming.
        if (etUnitNumber.getText().toString() != null && etUnitNumber.getText().toString().trim().length() > 0)
            creditVehicleModel.setUnitNumber(etUnitNumber.getText().toString());

        // Position 0 is the placeholder. A real position p maps to server year p - 1, so position
        // 2 stores the second year in the list as the tax year.
        if (lastFumYearSpinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(mContext, "Select First Used Year", Toast.LENGTH_SHORT).show();
            isValidInput = false;
        } else {
            creditVehicleModel.setTaxYear(String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(lastFumYearSpinner.getSelectedItemPosition() - 1)));
        }

        if (lastFumMonthSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(mContext, "Select First Used Month", Toast.LENGTH_SHORT).show();
            isValidInput = false;
        } else {
            // The label is reparsed and reformatted, so "Aug 2023" is stored as "08-2023". A label
            // that does not parse only prints the stack trace, leaving the month unset and the
            // valid flag unchanged.
            try {
                Date date = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).parse(lastFumMonthSpinner.getSelectedItem().toString());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                SimpleDateFormat format2 = new SimpleDateFormat("MM-yyyy", Locale.ENGLISH);
                creditVehicleModel.setOriginalFirstUsedMonth(format2.format(calendar.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Position p maps to weightCategoryModels element p - 1, so position 3 stores the third
        // category's WCID.
        if (weightCategorySpinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(mContext, "Select Weight Category", Toast.LENGTH_SHORT).show();
            isValidInput = false;
        } else
            creditVehicleModel.setWeightCategoryId(weightCategoryModels.get(weightCategorySpinner.getSelectedItemPosition() - 1).getWCID());

        if (UsedForLoggingText.isChecked())
            creditVehicleModel.setIsLogging(true);
        else
            creditVehicleModel.setIsLogging(false);

        return isValidInput;
    }

    /**
     * Position 0 leaves only the placeholder. A real year Y gives "Jul Y" through "Dec Y" and then
     * "Jan Y+1" through "May Y+1" after the placeholder. For 2023 that is "Jul 2023" through "May
     * 2024", 12 entries in total.
     */
    private void updateFumMonthSpinnerList(int position) {
        if (position == 0) {
            FUMMonthList = new ArrayList<>();
            FUMMonthList.add("--Select Month--");
            ArrayAdapter monthAdapter = new ArrayAdapter(mContext, R.layout.spinner_inflated_dropdown, FUMMonthList);
            monthAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            lastFumMonthSpinner.setAdapter(monthAdapter);
        } else {
            FUMMonthList = new ArrayList<>();
            FUMMonthList.add("--Select Month--");
            FUMMonthList.add("Jul " + lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1));
            FUMMonthList.add("Aug " + String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1)));
            FUMMonthList.add("Sep " + String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1)));
            FUMMonthList.add("Oct " + String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1)));
            FUMMonthList.add("Nov " + String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1)));
            FUMMonthList.add("Dec " + String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1)));
            FUMMonthList.add("Jan " + String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1) + 1));
            FUMMonthList.add("Feb " + String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1) + 1));
            FUMMonthList.add("Mar " + String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1) + 1));
            FUMMonthList.add("Apr " + String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1) + 1));
            FUMMonthList.add("May " + String.valueOf(lowMileageTaxYearModel.getLowMileageTaxYearList().get(position - 1) + 1));
            ArrayAdapter monthAdapter = new ArrayAdapter(mContext, R.layout.spinner_inflated_dropdown, FUMMonthList);
            monthAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            lastFumMonthSpinner.setAdapter(monthAdapter);
            // The loop does not stop at a match, so the last entry containing the month name is
            // selected. If getMonthName returns an empty string, every entry contains it and the
            // last entry wins.
            if (isEdit && isFirstEdit) {
                isFirstEdit = false;
                for (int i = 0; i < FUMMonthList.size(); i++) {
                    if (Util.isValidString(editCreditVehicleModel.getOriginalFirstUsedMonth()) && FUMMonthList.get(i).contains(getMonthName(editCreditVehicleModel.getOriginalFirstUsedMonth()))) {
                        lastFumMonthSpinner.setSelection(i);
                    }
                }
            }
        }

    }

    /**
     * Maps the two-digit strings "01" to "12" to a three-letter month name with a trailing space,
     * so "07" gives "Jul ". The space keeps the name matching only at a word boundary in labels
     * like "Jul 2023". Any other input, including "7", gives an empty string.
     */
    private String getMonthName(String FUM) {
        String month = "";
        if (FUM.equalsIgnoreCase("01")) {
            month = "Jan ";
        } else if (FUM.equalsIgnoreCase("02")) {
            month = "Feb ";
        } else if (FUM.equalsIgnoreCase("03")) {
            month = "Mar ";
        } else if (FUM.equalsIgnoreCase("04")) {
            month = "Apr ";
        } else if (FUM.equalsIgnoreCase("05")) {
            month = "May ";
        } else if (FUM.equalsIgnoreCase("06")) {
            month = "Jun ";
        } else if (FUM.equalsIgnoreCase("07")) {
            month = "Jul ";
        } else if (FUM.equalsIgnoreCase("08")) {
            month = "Aug ";
        } else if (FUM.equalsIgnoreCase("09")) {
            month = "Sep ";
        } else if (FUM.equalsIgnoreCase("10")) {
            month = "Oct ";
        } else if (FUM.equalsIgnoreCase("11")) {
            month = "Nov ";
        } else if (FUM.equalsIgnoreCase("12")) {
            month = "Dec ";
        }
        return month;
    }

}
