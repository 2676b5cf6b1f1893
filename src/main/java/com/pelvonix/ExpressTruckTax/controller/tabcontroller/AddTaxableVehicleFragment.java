/*
 * Runs the taxable-vehicle form of a multi-step filing flow: VIN, unit number, gross-weight
 * category, logging use and an optional private-purchase month. onCreateView opens the local
 * database, binds views, builds the purchase-month list from the stored first-used month and year,
 * loads the login record, attaches listeners, fills the weight spinner from et_weight_details and,
 * when arguments exist, prefills the form for editing. Save validates and sends an ADD or UPDATE
 * request, and Next asks the server about private-purchase returns. Each server reply is stored in
 * a field and handled by a Runnable posted on handlerObj, which shows an alert or replaces the
 * FUMDetails container with the next screen.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;
import com.pelvonix.ExpressTruckTax.utility.AppConfigManager;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.webservices.service_class.IsPrivatelyPurchasedReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateVehicle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * Form state lives in instance fields that are shared by the listeners, the service callbacks and
 * the two Runnables, so a value set in one place is read in another.
 */
public class AddTaxableVehicleFragment extends Fragment {
    View viewToLoad;
    EditText Vin, UnitNumber;
    Bundle args;
    boolean isUsedForLogging = false;
    String privateselectedMonth;
    /**
     * Labels shown by the weight spinner: "Select", then the last database row repeated, then
     * every row in query order, so one label appears twice.
     */
    public ArrayList<String> weight = new ArrayList<String>();
    /**
     * The same labels without the repeat: "Select", then each row in query order. Index i here
     * lines up with WCID index i, which is how a selected label is turned into its id.
     */
    public ArrayList<String> copyWeight = new ArrayList<String>();
    private TextWatcher cancelValidationTextWatcher;
    /**
     * Set by the shared watcher on each text change: true if the field just edited is non-empty,
     * false if it became empty. It reflects only the most recent edit, not all fields together.
     */
    private boolean isEditChanges = false;
    DashboardModel addatxablevechicle;
    /**
     * Wcid is the id of the chosen weight category. PM and PY are the two-digit purchase month and
     * the year text taken from the purchased-month spinner, and they are sent only for private
     * purchases.
     */
    String Wcid, vinNumber, unitNumber, FUMText, FUYYeartemp, PM, PY;
    Spinner GrossWeight;
    TextView TaxSaveButton, taxVehicleHeadTxt, saveAndAnother, TotalTaxVehicle;
    CheckBox privatecheckbox, UsedForLoggingText;
    /**
     * Holds "checkprivatelyvehicleyes" or "checkprivatelyvehicleno", set by checkValidation once
     * the VIN and weight checks pass. updateVehicle and the next screen's arguments read it.
     */
    String checkprivatelyvehicle;
    /**
     * Weight-category ids, starting with a placeholder so that positions match copyWeight.
     */
    ArrayList<String> WCID = new ArrayList<String>();
    boolean isValid = true;
    Cursor cursor;
    String ValidationString;
    protected SQLiteDatabase db;
    String isUsedForLoggingStr = "false";
    ExpressTruckTaxDBHelper dBhelper;
    ImageView addFabVeh, btnBack;
    Context mContext;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    TypeFaceClass typeFaceClass;
    LinearLayout allLayout, linearpurchase, amountLayout, linearprivatecheck, VehicleNext, VehicleBack;
    RelativeLayout initialLayout;
    ScrollView mainLayout;
    TextView VinText, SpinnerText, purchasecal;
    AppConfigManager appConfigManager;
    HttpResponse response;
    /**
     * Static, so the picker's last chosen year and month are shared by every instance of this
     * fragment.
     */
    static int mYear, mMonth, mDay;
    Calendar ObjectOfCalendar;
    LoginModel loginModel;
    PrivateVehicleModel privatevehiclemodel;
    JSONObject object;
    Spinner purchasedmonthyearSpinner;
    /**
     * Return id passed in by the caller and forwarded in the update request and to
     * TaxableVehicleBaseFragment.
     */
    String Rid = "";
    /**
     * isEdit is true whenever an arguments bundle exists, and it switches the request to UPDATE
     * with the bundle's VID. addanother records which save button was pressed and is handed to the
     * next screen.
     */
    boolean isEdit = false, addanother = false;
    /**
     * Purchased-month choices as "Mon YYYY" strings, with the placeholder first. setValues builds
     * it through loadSpinnerData.
     */
    ArrayList<String> advancemonthArray = new ArrayList<String>();

    public AddTaxableVehicleFragment() {
    }

    /**
     * Keeps the host's context, return id, callback interface and the amount and navigation views
     * owned by the enclosing screen; initialization and the listeners use them. With the
     * no-argument constructor they stay null and Rid stays "".
     */
    public AddTaxableVehicleFragment(Context context, String rid, ReturnBaseActivityInterface returnBaseActivityInterface, TextView TotalTaxVehicle,
                                     LinearLayout amountLayout, LinearLayout VehicleNext, LinearLayout VehicleBack) {
        this.mContext = context;
        this.Rid = rid;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.VehicleNext = VehicleNext;
        this.VehicleBack = VehicleBack;
        this.TotalTaxVehicle = TotalTaxVehicle;
        this.amountLayout = amountLayout;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.add_taxabale, container, false);
        try {
            // Order matters. Views must be bound before setValues and the listeners use them, and
            // setInitialValues runs last because it indexes copyWeight and advancemonthArray,
            // which the earlier steps fill. Any exception stops the remaining steps and is
            // reported through SendException, and the partly set up view is still returned.
            DefaultDeclartion();
            initialization();
            setValues();
            getLoginDetailsFrom_Database();
            SetOnclickListener();
            getValues_FromDatabase();
            setInitialValues();

        } catch (Exception e) {
            new SendException(mContext, e);
        }

        return viewToLoad;
    }

    private void DefaultDeclartion() {
        try {
            appConfigManager = new AppConfigManager();
            typeFaceClass = new TypeFaceClass(mContext);
            args = getArguments();
            // The helper and the writable database are created only once per instance;
            // getValues_FromDatabase queries db directly.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                db = openHelper.getWritableDatabase();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void SetOnclickListener() {
        try {
            addFabVeh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initialLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                }
            });

            // One watcher is shared by four views, so whichever of them changed last decides
            // isEditChanges.
            cancelValidationTextWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        isEditChanges = true;
                    } else {
                        isEditChanges = false;
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };

            Vin.addTextChangedListener(cancelValidationTextWatcher);
            UnitNumber.addTextChangedListener(cancelValidationTextWatcher);
            // CheckBox is a TextView, so this watcher reacts to changes of the check boxes' label
            // text, not to checking or unchecking them.
            UsedForLoggingText.addTextChangedListener(cancelValidationTextWatcher);
            privatecheckbox.addTextChangedListener(cancelValidationTextWatcher);

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The unit number, logging flag and weight are reset before the
                    // unsaved-changes test, so they stay cleared even if the user then answers No.
                    UnitNumber.setText("");
                    UsedForLoggingText.setChecked(false);
                    isUsedForLogging = false;
                    isUsedForLoggingStr = "false";
                    GrossWeight.setSelection(0);
                    if (isEditChanges) {
                        Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true,
                                new PopupClickListener() {

                                    @Override
                                    public void onYesClickListener() {
                                        if (Util.continuousClickCheck()) {
                                            Bundle bundle = new Bundle();
                                            // The private-purchase flag travels to
                                            // TaxableVehicleBaseFragment as an argument; it is
                                            // null if checkValidation has not yet set it.
                                            bundle.putString("checkprivatelyvehicle", checkprivatelyvehicle);

                                            TaxableVehicleBaseFragment VehicleDetailsFragment = new TaxableVehicleBaseFragment(
                                                    mContext, Rid, addanother, returnBaseActivityInterface);
                                            FragmentTransaction fragTran = getFragmentManager().beginTransaction();
                                            VehicleDetailsFragment.setArguments(bundle);
                                            fragTran.replace(R.id.FUMDetails, VehicleDetailsFragment);
                                            fragTran.addToBackStack(null);
                                            // commitAllowingStateLoss lets the replace go through
                                            // even after the activity has saved its state, but the
                                            // transaction is then not part of that saved state.
                                            fragTran.commitAllowingStateLoss();
                                        }
                                    }

                                    @Override
                                    public void onNoClickListener() {

                                    }
                                });

                    } else {
                        if (Util.continuousClickCheck()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("checkprivatelyvehicle", checkprivatelyvehicle);

                            TaxableVehicleBaseFragment VehicleDetailsFragment = new TaxableVehicleBaseFragment(mContext, Rid, addanother,
                                    returnBaseActivityInterface);
                            FragmentTransaction fragTran = getFragmentManager().beginTransaction();
                            VehicleDetailsFragment.setArguments(bundle);
                            fragTran.replace(R.id.FUMDetails, VehicleDetailsFragment);
                            fragTran.addToBackStack(null);
                            fragTran.commitAllowingStateLoss();
                        }

                    }


                }
            });

            GrossWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Maps the label back to its id through copyWeight rather than by position,
                    // because weight has the repeated entry at index 1. Example: rows A, B, C with
                    // ids 1, 2, 3 give weight Select, C, A, B, C. Picking position 1 ("C") gives
                    // copyWeight index 3 and Wcid "3". Picking "Select" gives the placeholder "1st
                    // value".
                    int k = copyWeight.indexOf(GrossWeight.getSelectedItem());
                    Wcid = WCID.get(k);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            purchasedmonthyearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The placeholder row leaves PM and PY untouched, so they keep any earlier
                    // choice.
                    if (advancemonthArray.get(position).equalsIgnoreCase("--Select a month--")) {

                    } else {
                        // The chosen position is saved to shared preferences before the entry is
                        // parsed.
                        SharedPrefernceValues.mSavePurchasedDateSpinnerPositionValue(getActivity(), String.valueOf(position));
                        // Entries have the form "Mon YYYY". The year token becomes PY, and the
                        // English month abbreviation is mapped to a two-digit PM, so "Sep" gives
                        // PM "09". An abbreviation that matches none of the branches leaves PM
                        // unchanged.
                        String strarr[] = advancemonthArray.get(position).split(" ");
                        if (strarr != null && strarr.length > 0) {
                            PY = strarr[1].trim();
                            if (strarr[0].trim().equalsIgnoreCase("Jan")) {
                                PM = "01";
                            } else if (strarr[0].trim().equalsIgnoreCase("Feb")) {
                                PM = "02";
                            } else if (strarr[0].trim().equalsIgnoreCase("Mar")) {
                                PM = "03";
                            } else if (strarr[0].trim().equalsIgnoreCase("Apr")) {
                                PM = "04";
                            } else if (strarr[0].trim().equalsIgnoreCase("May")) {
                                PM = "05";
                            } else if (strarr[0].trim().equalsIgnoreCase("Jun")) {
                                PM = "06";
                            } else if (strarr[0].trim().equalsIgnoreCase("Jul")) {
                                PM = "07";
                            } else if (strarr[0].trim().equalsIgnoreCase("Aug")) {
                                PM = "08";
                            } else if (strarr[0].trim().equalsIgnoreCase("Sep")) {
                                PM = "09";
                            } else if (strarr[0].trim().equalsIgnoreCase("Oct")) {
                                PM = "10";
                            } else if (strarr[0].trim().equalsIgnoreCase("Nov")) {
                                PM = "11";
                            } else if (strarr[0].trim().equalsIgnoreCase("Dec")) {
                                PM = "12";
                            }

                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            TaxSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plain save: after a successful save, addanother false is passed to the next
                    // screen.
                    addanother = false;
                    checkValidation();
                }
            });

            privatecheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Shows the purchased-month picker only while the private-purchase box is
                    // checked. Unchecking hides it but keeps the spinner selection.
                    if (isChecked) {
                        linearpurchase.setVisibility(View.VISIBLE);
                    } else {
                        linearpurchase.setVisibility(View.GONE);
                    }
                }
            });

            saveAndAnother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addanother = true;
                    checkValidation();
                }
            });

            Vin.addTextChangedListener(new TextWatcher() {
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


            VehicleNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String vinText = Vin.getText().toString().trim();
                    // Local text of the selected weight label, which shadows the Wcid field;
                    // "select" means no category was chosen.
                    String Wcid = GrossWeight.getSelectedItem().toString();
                    String UnitText = UnitNumber.getText().toString().trim();
                    // Anything entered (VIN, unit number, either box, or a weight) opens the
                    // unsaved-data dialog, because going Next does not save the form. With an
                    // empty form the private-purchase check runs straight away.
                    if ((vinText != null && vinText.length() > 0) || (UnitText != null && UnitText.length() > 0)
                            || UsedForLoggingText.isChecked() || privatecheckbox.isChecked() || !Wcid.equalsIgnoreCase("select")) {
                        final Dialog dialogsucess = new Dialog(mContext);
                        dialogsucess.getWindow();
                        dialogsucess.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogsucess.setCanceledOnTouchOutside(false);
                        dialogsucess.setCancelable(false);
                        dialogsucess.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogsucess.setContentView(R.layout.layout_dialog_unsavedinstance);
                        dialogsucess.show();
                        ((AnyButton) dialogsucess.findViewById(R.id.unsavedinstance_btnyes)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialogsucess.dismiss();

                                // Yes leaves the entered data unsaved and continues; No only
                                // closes the dialog and stays on the form.
                                isPrivatelyPurchasedReturn();

                            }
                        });
                        ((AnyButton) dialogsucess.findViewById(R.id.unsavedinstance_btnno)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogsucess.dismiss();
                            }
                        });

                    } else {
                        isPrivatelyPurchasedReturn();
                    }
                }
            });

            UsedForLoggingText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Keeps the boolean and its "true"/"false" string form in step; the string is
                    // what the update request sends.
                    isUsedForLogging = isChecked;
                    if (isChecked) {
                        isUsedForLoggingStr = "true";

                    } else {
                        isUsedForLoggingStr = "false";
                    }
                }
            });

            VehicleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back to FirstUsedMonthFragment asks for confirmation only when the
                    // last edit left text in a watched field.
                    if (isEditChanges) {
                        Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true,
                                new PopupClickListener() {

                                    @Override
                                    public void onYesClickListener() {
                                        if (Util.continuousClickCheck()) {
                                            FirstUsedMonthFragment firstUsedMonthFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                                            FragmentTransaction fragTran = getFragmentManager().beginTransaction();
                                            fragTran.replace(R.id.FUMDetails,
                                                    firstUsedMonthFragment);
                                            fragTran.addToBackStack(null);
                                            fragTran.commitAllowingStateLoss();
                                        }
                                    }

                                    @Override
                                    public void onNoClickListener() {

                                    }
                                });

                    } else {
                        if (Util.continuousClickCheck()) {

                            FirstUsedMonthFragment firstUsedMonthFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                            FragmentTransaction fragTran = getFragmentManager().beginTransaction();
                            fragTran.replace(R.id.FUMDetails,
                                    firstUsedMonthFragment);
                            fragTran.addToBackStack(null);
                            fragTran.commitAllowingStateLoss();
                        }

                    }

                }
            });

        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void setValues() {
        try {


            // Both stored years are parsed as integers, so a missing or non-numeric value throws
            // here and skips the rest of this method, including the purchased-month list.
            int TYear2 = Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext));
            int TYear1 = Integer.parseInt(SharedPrefernceValues.mGetTY(mContext));

            // Every branch prints the constant year; the equal case prints TY, which has the same
            // numeric value.
            if (TYear2 > TYear1) {
                privatecheckbox.setText("Did you purchase this vehicle after July 1, " + Util.validateString(SharedPrefernceValues.mGetConstantYearValue(mContext)) + " from a private owner/seller?");
            } else if (TYear2 == TYear1) {
                privatecheckbox.setText("Did you purchase this vehicle after July 1, " + Util.validateString(SharedPrefernceValues.mGetTY(mContext)) + " from a private owner/seller?");
            } else {
                privatecheckbox.setText("Did you purchase this vehicle after July 1, " + Util.validateString(SharedPrefernceValues.mGetConstantYearValue(mContext)) + " from a private owner/seller?");
            }

            // The first-used month and year are copied only when they are stored; otherwise the
            // fields keep their earlier values.
            if (SharedPrefernceValues.mGetConstantMonthValue(getActivity()) == null) {

            } else {
                FUMText = SharedPrefernceValues.mGetConstantMonthValue(getActivity());

            }

            if (SharedPrefernceValues.mGetfirstusedYearValue(getActivity()) == null) {

            } else {
                FUYYeartemp = SharedPrefernceValues.mGetfirstusedYearValue(getActivity());

            }

            if (SharedPrefernceValues.mGetTY(getActivity()) != null) {
                int TYear = Integer.parseInt(SharedPrefernceValues.mGetTY(mContext));

                if (SharedPrefernceValues.mGetConstantYearValue(getActivity()) == null) {
                } else {
                    int CURYear = Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext));
                    // The private-purchase question is shown only when the constant year lies
                    // between the lower bound checked here and the tax year inclusive, and the
                    // first-used month is not "06". Otherwise it is hidden and the box is cleared,
                    // so no purchase month is sent.
                    if (CURYear <= TYear && CURYear >= 2015) {

                        if (FUMText.equalsIgnoreCase("06")) {
                            linearprivatecheck.setVisibility(View.GONE);
                            privatecheckbox.setChecked(false);
                        } else {
                            linearprivatecheck.setVisibility(View.VISIBLE);
                        }
                    } else {
                        privatecheckbox.setChecked(false);
                        linearprivatecheck.setVisibility(View.GONE);
                    }

                }


            }


            // The placeholder goes first so that position 0 means no month chosen; checkValidation
            // tests for it by its text.
            advancemonthArray.add("--Select a month--");

            int Spinneryear = Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(getActivity()));

            // Null first-used values make these parses throw, which leaves the purchased-month
            // spinner without an adapter.
            int FMY = Integer.parseInt(FUYYeartemp);
            int FMM = Integer.valueOf(FUMText);

            loadSpinnerData(Spinneryear, FMY, FMM);

            ArrayAdapter<String> monthYearSpin = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, advancemonthArray);
            monthYearSpin.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            // attaching data adapter to spinner
            purchasedmonthyearSpinner.setAdapter(monthYearSpin);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setInitialValues() {
        try {
            // Any arguments bundle marks the screen as an edit, even when it was opened with
            // "save" rather than "edit".
            if (args != null) {
                isEdit = true;
                String editstr = args.getString("edit");
                String savestr = args.getString("save");
                // With "edit" or "save" the form opens directly, skipping the initial layout that
                // holds the add button. Only "edit" changes the heading.
                if ((editstr != null && editstr.equalsIgnoreCase("edit")) || (savestr != null && savestr.equalsIgnoreCase("save"))) {
                    if (editstr != null && editstr.equalsIgnoreCase("edit")) {
                        taxVehicleHeadTxt.setText("Edit Taxable Vehicle");
                    } else {
                        taxVehicleHeadTxt.setText("Add Taxable Vehicle");
                    }
                    mainLayout.setVisibility(View.VISIBLE);
                    initialLayout.setVisibility(View.GONE);
                    btnBack.setVisibility(View.VISIBLE);
                } else {
                    taxVehicleHeadTxt.setText("Add Taxable Vehicle");
                }

                if (args.getString("VinNumber") != null) {
                    Vin.setText(args.getString("VinNumber"));
                    // Moves the cursor after the prefilled VIN.
                    Vin.setSelection(Vin.getText().length());
                }
                if (args.getString("UnitNumber") != null) {
                    UnitNumber.setText(args.getString("UnitNumber"));
                }
                // Any value other than "false" (case ignored) checks the logging box.
                if (args.getString("isLValue") != null) {
                    if (args.getString("isLValue").equalsIgnoreCase("false")) {
                        UsedForLoggingText.setChecked(false);
                        isUsedForLogging = false;
                        isUsedForLoggingStr = "false";
                    } else {
                        UsedForLoggingText.setChecked(true);
                        isUsedForLoggingStr = "true";
                        isUsedForLogging = true;
                    }
                }
                if (args.getString("WeightCategory") != null) {
                    // WeightCategory is an index into copyWeight (query order). It is turned into
                    // a label and then into that label's position in weight, and indexOf finds the
                    // repeated copy first for the last row. Example: index 3 gives "C", which sits
                    // at weight position 1. A non-numeric or out-of-range value throws and skips
                    // the rest of the prefill.
                    String oldWeight = copyWeight.get(Integer.parseInt(args.getString("WeightCategory")));
                    int newWeightposition = weight.indexOf(oldWeight);
                    GrossWeight.setSelection(newWeightposition);
                }
                // Anything except a missing value or "no" counts as a private purchase.
                if (args.getString("privatevehicle") != null && !(args.getString("privatevehicle")).equalsIgnoreCase("no")) {

                    privatecheckbox.setChecked(true);
                    if (args.getString("PM") != null && !(args.getString("PM")).equalsIgnoreCase("no")) {
                        if (args.getString("PY") != null && !(args.getString("PY")).equalsIgnoreCase("no")) {
                            // The key is built as "PM PY", so PM in the arguments must be the
                            // month abbreviation used in the spinner entries, not the two-digit
                            // number. With no match, the position stays 0, the placeholder.
                            String fUMPMY = args.getString("PM") + " " + args.getString("PY");
                            int positionMonth = 0;
                            for (int j = 0; j < advancemonthArray.size(); j++) {
                                if (fUMPMY.equals(advancemonthArray.get(j))) {
                                    positionMonth = j;
                                }
                            }

                            int post = Integer.valueOf(positionMonth);
                            purchasedmonthyearSpinner.setSelection(post);
                            privatecheckbox.setChecked(true);
                        }

                    }
                } else {
                    privatecheckbox.setChecked(false);
                }
            } else {
                isEdit = false;
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void initialization() {
        try {
            taxVehicleHeadTxt = (TextView) viewToLoad.findViewById(R.id.taxVehicleHeadTxt);
            Vin = (EditText) viewToLoad.findViewById(R.id.Vinumber);
            mainLayout = (ScrollView) viewToLoad.findViewById(R.id.mainLayout);
            initialLayout = (RelativeLayout) viewToLoad.findViewById(R.id.initialLayout);

            UnitNumber = (EditText) viewToLoad.findViewById(R.id.unitNumber);
            GrossWeight = (Spinner) viewToLoad.findViewById(R.id.weightCategory);
            TaxSaveButton = (TextView) viewToLoad.findViewById(R.id.TaxSave);
            addFabVeh = (ImageView) viewToLoad.findViewById(R.id.addFabVeh);
            saveAndAnother = (TextView) viewToLoad.findViewById(R.id.saveAndAnother);
            privatecheckbox = (CheckBox) viewToLoad.findViewById(R.id.privatecheckbox);
            Util.checkAlignment(mContext, privatecheckbox);

            allLayout = (LinearLayout) viewToLoad.findViewById(R.id.allLayout);
            linearpurchase = (LinearLayout) viewToLoad.findViewById(R.id.linearpurchase);
            linearprivatecheck = (LinearLayout) viewToLoad.findViewById(R.id.linearprivatecheck);
            btnBack = (ImageView) viewToLoad.findViewById(R.id.btnBack);

            VinText = (TextView) viewToLoad.findViewById(R.id.VinText);
            SpinnerText = (TextView) viewToLoad.findViewById(R.id.SpinnerText);
            purchasecal = (TextView) viewToLoad.findViewById(R.id.purchasecal);

            UsedForLoggingText = (CheckBox) viewToLoad.findViewById(R.id.UsedForLoggingText);
            Util.checkAlignment(mContext, UsedForLoggingText);
            purchasedmonthyearSpinner = (Spinner) viewToLoad.findViewById(R.id.purchasedmonthyearSpinner);
            // The host's title is set only when a callback was given.
            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("Taxable Vehicles");
            }


            // Each label starts with "*", and only that first character is coloured red to mark
            // the field as required.
            VinText.setText("*Vehicle Identification Number (VIN)", TextView.BufferType.SPANNABLE);
            Spannable itemsDesVin = (Spannable) VinText.getText();
            itemsDesVin.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            VinText.setText(itemsDesVin);

            SpinnerText.setText("*Select Taxable Gross Weight", TextView.BufferType.SPANNABLE);
            Spannable itemspinner = (Spannable) SpinnerText.getText();
            itemspinner.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpinnerText.setText(itemspinner);

            purchasecal.setText("*Purchased Month", TextView.BufferType.SPANNABLE);
            Spannable itemspurchasecal = (Spannable) purchasecal.getText();
            itemspurchasecal.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            purchasecal.setText(itemspurchasecal);

            // The amount strip of the enclosing screen is shown only when the running total text
            // is non-blank.
            if (TotalTaxVehicle.getText().toString() != null && TotalTaxVehicle.getText().toString().trim().length() > 0) {
                amountLayout.setVisibility(View.VISIBLE);
            } else {
                amountLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    // Advance Calendar Model
    private void loadSpinnerData(int Year, int FUYY, int FUMM) {
        // Appends purchase months running from July up to the first-used month. If FUMM is 7 or
        // later, only July to FUMM of FUYY are added; FUMM 9 gives Jul, Aug and Sep of FUYY.
        // Otherwise July to December of FUYY minus one come first, then January to FUMM of FUYY;
        // FUMM 3 gives nine entries ending with Mar of FUYY.
        final Calendar cal = Calendar.getInstance();
        // Locale.ENGLISH keeps the abbreviations as Jan to Dec, which the spinner listener matches
        // to build PM.
        final SimpleDateFormat months = new SimpleDateFormat("MMM", Locale.ENGLISH);
        String monthYear = null;

        if (FUMM >= 7) {
            for (int i = 7; i <= 12; i++) {
                cal.set(Calendar.MONTH, i - 1);
                if (i <= FUMM) {
                    monthYear = months.format(cal.getTime()) + " " + FUYY;
                    advancemonthArray.add(monthYear);
                }
            }
        } else {

            for (int i = 7; i <= 12; i++) {
                cal.set(Calendar.MONTH, i - 1);
                monthYear = months.format(cal.getTime()) + " " + (FUYY - 1);
                advancemonthArray.add(monthYear);
            }

            for (int i = 1; i <= 6; i++) {
                cal.set(Calendar.MONTH, i - 1);
                if (i <= FUMM) {
                    monthYear = months.format(cal.getTime()) + " " + FUYY;
                    advancemonthArray.add(monthYear);
                }
            }

        }
    }

    public static boolean checkNullValues(String param) {
        // True only for a non-null string with non-blank content; null and "   " both give false.
        return param != null ? !param.trim().equals("") : false;
    }

    private void checkValidation() {
        try {
            // Checks run in a fixed order and stop at the first failure, showing only that message
            // as a toast: empty VIN, no weight chosen, a VIN shorter than three characters, and
            // then a missing purchase month when the private box is checked.
            isValid = true;
            vinNumber = Vin.getText().toString().trim();
            unitNumber = UnitNumber.getText().toString();

            if (vinNumber.equals("")) {
                isValid = false;
                ValidationString = "Vehicle Identification Number is required ";
                ValidationErrorshowAlert();
            } else if (GrossWeight.getSelectedItem().toString().equalsIgnoreCase("select")) {
                isValid = false;
                ValidationString = "Select Weight Category";
                ValidationErrorshowAlert();
            } else if (vinNumber.length() <= 2) {
                isValid = false;
                ValidationString = "Minimum 3 characters is required";
                ValidationErrorshowAlert();
            } else if (privatecheckbox.isChecked()) {
                isValid = true;
                checkprivatelyvehicle = "checkprivatelyvehicleyes";
                System.out.println("checkprivatelyvehicleyes" + checkprivatelyvehicle);
                if (purchasedmonthyearSpinner.getSelectedItem().toString().equalsIgnoreCase("--Select a month--")) {
                    isValid = false;
                    ValidationString = "--Select a month--";
                    ValidationErrorshowAlert();
                } else {
                    isValid = true;
                }
            } else {
                checkprivatelyvehicle = "checkprivatelyvehicleno";
                System.out.println("checkprivatelyvehicleno" + checkprivatelyvehicle);
            }

            if (isValid) {
                // contains is case-sensitive, so only upper-case I, O and Q bring up the warning,
                // and confirming it still saves.
                if (vinNumber.contains("I") || vinNumber.contains("O") || vinNumber.contains("Q")) {

                    Util.show_IOK_Alert(mContext, getString(R.string.vin_IOQ_alert), getString(R.string.vin_IOQ_alert_title),
                            new PopupClickListener() {

                                @Override
                                public void onYesClickListener() {
                                    updateVehicle();
                                }

                                @Override
                                public void onNoClickListener() {
                                }
                            });
                } else {
                    updateVehicle();
                }
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void ValidationErrorshowAlert() {
        Toast.makeText(mContext, ValidationString, Toast.LENGTH_SHORT).show();
    }

    private void getValues_FromDatabase() {
        // weight and copyWeight are cleared and refilled, while WCID is only appended to.
        weight.clear();
        copyWeight.clear();
        weight.add("Select");
        copyWeight.add("Select");
        WCID.add("1st value");

        cursor = db.rawQuery(
                "SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details",
                null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    weight.add(cursor.getString(1));
                    copyWeight.add(cursor.getString(1));
                    WCID.add(cursor.getString(4));

                } while (cursor.moveToNext());

            }
        }
        if (cursor != null && !cursor.isClosed())
            cursor.close();
        // The last row's label is duplicated at index 1 so that it appears right after "Select".
        // An empty table duplicates "Select" itself.
        String weightr = weight.get(weight.size() - 1);
        weight.add(1, weightr);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                R.layout.spinner_inflated_dropdown, weight);

        dataAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        GrossWeight.setPrompt("Select the Weight");

        GrossWeight.setAdapter(dataAdapter);
    }

    void Showprogress() {
        returnBaseActivityInterface.showProgress();
    }

    /**
     * Shows ValidationString in an alert; confirming clears the VIN and resets the weight to
     * "Select".
     */
    protected void validationAlert() {
        Util.show_confirmationDialog(true, mContext, ValidationString, "Alert", false, new PopupClickListener() {

            @Override
            public void onYesClickListener() {
                Vin.setText("");
                GrossWeight.setSelection(0);
            }

            @Override
            public void onNoClickListener() {

            }
        });
    }

    /**
     * The empty LoginModel is replaced by the helper's result. updateVehicle and
     * isPrivatelyPurchasedReturn read the user id, token and device id from it.
     */
    private void getLoginDetailsFrom_Database() {
        loginModel = new LoginModel();
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
        }
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    public void calendarDialog(final String label) {
        // The picker opens on the current year and month, and mYear and mMonth then keep the
        // picked values.
        ObjectOfCalendar = Calendar.getInstance();
        mYear = ObjectOfCalendar.get(Calendar.YEAR);
        mMonth = ObjectOfCalendar.get(Calendar.MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                mYear = selectedYear;

                // selectedMonth is zero-based; store it as a two-digit month number
                if (selectedMonth + 1 < 10) {
                    privateselectedMonth = "0" + (selectedMonth + 1);
                } else {
                    privateselectedMonth = String.valueOf(selectedMonth + 1);
                }

                mMonth = selectedMonth;
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    private void updateVehicle() {
        // Progress is shown here and hidden in both callbacks. The result reaches the form through
        // handlerObj and TaxableAdpater.
        Showprogress();
        VehicleDetailsModel vehicleDetailsModel = new VehicleDetailsModel();
        vehicleDetailsModel.setUId(loginModel.getUserId());
        vehicleDetailsModel.setAT(loginModel.getAccessToken());
        vehicleDetailsModel.setDId(loginModel.getDeviceId());
        vehicleDetailsModel.setBId(AppConfigManager.getBusinessID(mContext));
        vehicleDetailsModel.setVIN(vinNumber);
        vehicleDetailsModel.setUN(unitNumber);
        vehicleDetailsModel.setISL(isUsedForLoggingStr);
        // The purchase month and year are sent only when checkValidation marked a private
        // purchase.
        if (checkprivatelyvehicle.equalsIgnoreCase("checkprivatelyvehicleyes")) {
            vehicleDetailsModel.setIPP("true");
            vehicleDetailsModel.setPM(PM);
            vehicleDetailsModel.setPY(PY);
        } else {
            vehicleDetailsModel.setIPP("false");
        }

        vehicleDetailsModel.setRID(Rid);
        vehicleDetailsModel.setWCID(Wcid);

        // Edits send UPDATE with the vehicle id from the arguments; new vehicles send ADD without
        // one.
        if (isEdit) {
            vehicleDetailsModel.setVID(args.getString("VID"));
            vehicleDetailsModel.setLGT("UPDATE");
        } else {
            vehicleDetailsModel.setLGT("ADD");
        }
        vehicleDetailsModel.setISS("false");
        vehicleDetailsModel.setAL(Util.getDeviceDetails());
        UpdateVehicle addVehicleDetails = new UpdateVehicle();
        addVehicleDetails.updateVehicle(mContext, vehicleDetailsModel);
        addVehicleDetails.setOnResultListener(new UpdateVehicle.OnUpdateVehicle() {

            @Override
            public void onResultSuccess(DashboardModel result) {
                returnBaseActivityInterface.hideProgress();
                try {
                    addatxablevechicle = new DashboardModel();
                    addatxablevechicle = result;
                    // The reply is kept in addatxablevechicle, where TaxableAdpater reads it when
                    // the posted Runnable runs.
                    handlerObj.post(TaxableAdpater);

                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String message) {
                // On failure only the progress indicator is hidden; the form keeps its values and
                // no message is shown.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    private void isPrivatelyPurchasedReturn() {
        Showprogress();
        MobForm2290Model mFormModel = new MobForm2290Model();
        mFormModel.setUId(loginModel.getUserId());
        mFormModel.setAT(loginModel.getAccessToken());
        mFormModel.setDId(loginModel.getDeviceId());
        // The business id comes from shared preferences here, while updateVehicle takes it from
        // AppConfigManager.
        mFormModel.setBId(SharedPrefernceValues.mGetBidValue(mContext));

        // Falls back to "0" when no return id is stored.
        String Ridvalue = SharedPrefernceValues.mGetRidValue(mContext);
        if (Ridvalue != null) {
            mFormModel.setRID(Ridvalue);
        } else {
            mFormModel.setRID("0");
        }

        IsPrivatelyPurchasedReturn mPrivateusedSingleReturnVehicleService = new IsPrivatelyPurchasedReturn();
        mPrivateusedSingleReturnVehicleService.isPrivatelyPurchasedReturn(mContext, mFormModel);
        mPrivateusedSingleReturnVehicleService
                .setOnResultListener(new IsPrivatelyPurchasedReturn.OnIsPrivatelyPurchasedReturn() {

                    @Override
                    public void onResultSuccess(PrivateVehicleModel result) {
                        returnBaseActivityInterface.hideProgress();
                        try {
                            privatevehiclemodel = new PrivateVehicleModel();
                            privatevehiclemodel = result;
                            // The reply is read later by PrivateVehicleUsedAdpater1 through the
                            // privatevehiclemodel field.
                            handlerObj.post(PrivateVehicleUsedAdpater1);

                        } catch (Exception e) {
                            new SendException(mContext, e);
                        }

                    }

                    @Override
                    public void onResultFail(int resultCode, String message) {
                        returnBaseActivityInterface.hideProgress();

                    }
                });
    }

    public Handler handlerObj1 = new Handler();
    /**
     * Picks the next screen from the server flags. ISTSR "true" goes to the suspended-vehicle
     * screen. Otherwise ISPPR "true" leads to the two-return screen when ISNT is "true", else to
     * the single-return screen when ISUT is "true", else nowhere. Any other ISPPR goes to the
     * suspended-vehicle screen. A status other than "success" shows a "Failure" alert.
     */
    public Runnable PrivateVehicleUsedAdpater1 = new Runnable() {

        public void run() {
            try {
                String ISPPR, ISNT, ISUT;
                if (Util.validateString(privatevehiclemodel.getOS()).equalsIgnoreCase("success")) {
                    ISPPR = privatevehiclemodel.getISPPR();
                    ISNT = privatevehiclemodel.getISNT();
                    ISUT = privatevehiclemodel.getISUT();
                    String tsr = privatevehiclemodel.getISTSR();
                    if (tsr != null && tsr.equalsIgnoreCase("true")) {
                        SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(
                                mContext, false, returnBaseActivityInterface);
                        FragmentTransaction ftc = getFragmentManager()
                                .beginTransaction();
                        ftc.replace(R.id.FUMDetails, fragment);
                        ftc.addToBackStack(null);
                        ftc.commitAllowingStateLoss();
                    } else if (ISPPR != null && ISPPR.equalsIgnoreCase("true")) {
                        if (ISNT != null && ISNT.equalsIgnoreCase("true")) {
                            PrivateUsedTwoReturnVehicleFragment fragment = new PrivateUsedTwoReturnVehicleFragment(
                                    mContext, returnBaseActivityInterface);
                            FragmentTransaction ftc = getFragmentManager()
                                    .beginTransaction();
                            ftc.replace(R.id.FUMDetails, fragment);
                            ftc.addToBackStack(null);
                            ftc.commitAllowingStateLoss();
                        } else if (ISUT != null
                                && ISUT.equalsIgnoreCase("true")) {
                            PrivateUsedSingleReturnVehicleFragment fragment = new PrivateUsedSingleReturnVehicleFragment(
                                    mContext, returnBaseActivityInterface);
                            FragmentTransaction ftc = getFragmentManager()
                                    .beginTransaction();
                            ftc.replace(R.id.FUMDetails, fragment);
                            ftc.addToBackStack(null);
                            ftc.commitAllowingStateLoss();
                        }
                    } else {
                        SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(
                                mContext, false, returnBaseActivityInterface);
                        FragmentTransaction ftc = getFragmentManager()
                                .beginTransaction();
                        ftc.replace(R.id.FUMDetails, fragment);
                        ftc.addToBackStack(null);
                        ftc.commitAllowingStateLoss();
                    }


                } else {
                    ValidationString = "Failure";
                    validationAlert();
                }

            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);

            }

        }
    };

    /**
     * Built with the no-argument Handler constructor, so posted Runnables run on the looper of the
     * thread that constructs this fragment.
     */
    public Handler handlerObj = new Handler();
    /**
     * On success, clears the form and moves to TaxableVehicleBaseFragment with the return id, the
     * addanother flag and the private-purchase flag. On "failure", shows the server's EM message.
     * Any other status only hides progress.
     */
    public Runnable TaxableAdpater = new Runnable() {

        public void run() {

            returnBaseActivityInterface.hideProgress();
            try {

                if (Util.validateString(addatxablevechicle.getOS()).equalsIgnoreCase("success")) {
                    // Clearing the fields also runs the shared watcher, so isEditChanges ends up
                    // false before the screen is replaced.
                    Vin.setText("");
                    UnitNumber.setText("");
                    UsedForLoggingText.setChecked(false);
                    isUsedForLogging = false;
                    isUsedForLoggingStr = "false";
                    GrossWeight.setSelection(0);
                    purchasedmonthyearSpinner.setSelection(0);
                    Bundle bundle = new Bundle();
                    bundle.putString("checkprivatelyvehicle", checkprivatelyvehicle);
                    TaxableVehicleBaseFragment VehicleDetailsFragment = new TaxableVehicleBaseFragment(
                            mContext, Rid, addanother, returnBaseActivityInterface);

                    FragmentTransaction fragTran = getFragmentManager().beginTransaction();
                    VehicleDetailsFragment.setArguments(bundle);
                    fragTran.replace(R.id.FUMDetails, VehicleDetailsFragment);
                    fragTran.addToBackStack(null);
                    fragTran.commitAllowingStateLoss();
                } else if (Util.validateString(addatxablevechicle.getOS()).equalsIgnoreCase("failure")) {
                    ValidationString = addatxablevechicle.getEM();
                    validationAlert();
                }

            } catch (Exception e) {
                new SendException(mContext, e);
            }

        }
    };
}
