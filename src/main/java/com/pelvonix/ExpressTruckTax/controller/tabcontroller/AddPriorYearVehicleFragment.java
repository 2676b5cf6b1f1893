/*
 * Shows a form for adding or editing one prior-year suspended vehicle in a return: VIN, unit
 * number, what happened to the vehicle and, when it was sold, the buyer and sale date.
 * onCreateView wires up views, listeners and any prefilled values passed as arguments, then
 * fetches the return's left-menu data. That data's FUM and FUY values set TaxYear, the period text
 * in the header and the date picker's range. Save and save-and-add both run checkValidation, which
 * sends the vehicle to the UpdatePriorYearSuspendedVehicle service; the reply is stored in
 * addvehicle and handled by the suspendedAdapter runnable posted on handlerObj. The back, next and
 * close controls replace the R.id.FUMDetails container with other fragments, asking for
 * confirmation first when isEditChanges, and for the suspended-vehicle back button also
 * isSpinnerChanged, shows that entered data would be lost.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdatePriorYearSuspendedVehicle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;

/**
 * Most state lives in package-private fields filled by DefaultDeclartion, initialization and the
 * network callbacks; methods read those fields instead of taking parameters, so the call order in
 * onCreateView matters.
 */
public class AddPriorYearVehicleFragment extends Fragment {
    ReturnBaseActivityInterface returnBaseActivityInterface;
    TypeFaceClass typeFaceClass;
    HttpResponse response;
    LinearLayout allLayout, bottomLayout, SuspendedReasonLayout, SusVehicleNext, SusVehicleBack;
    RelativeLayout initialLayout;
    ImageView addFabVeh, closebutton;
    LinearLayout TaxableNext, TaxableBack;
    ScrollView mainLayout;
    TextView SussaveAndAnother, priorHeaderTxt;

    TextView VinText, SoldToText, SoldDateText, UnitNumberText, SpinnerText, SusTaxSave;
    /**
     * Static, so it is shared by every instance of this class; each onCreateView rebinds it to the
     * newly inflated view.
     */
    static TextView SoldDateEditText;
    EditText SusVin, SusUnitNumber, SoldToEditText;

    private AnyTextView text1;
    SendEmailModel getleftmenureturn;
    boolean isValid = true;
    protected SQLiteDatabase db;
    ExpressTruckTaxDBHelper dBhelper;
    LoginModel loginModel;
    Cursor cursor;
    IRSPaymentFragment irsPaymentFragment;

    /**
     * checkRID goes into both service requests and BIDvalue into the update request, both read
     * from shared preferences in DefaultDeclartion; the three form strings and ValidationString
     * are rewritten on each checkValidation run.
     */
    String soldDateString, soldToString, vinNumber, ValidationString, checkRID, BIDvalue;
    public static ArrayList<String> weight = new ArrayList<String>();
    static Date date1;
    /**
     * Month and year parsed from the left-menu response; TaxYear is derived from them in that
     * callback and stays 0 until a successful response arrives.
     */
    int FUYString, FUMString;
    int TaxYear;
    PdfSaving pdfSaving;
    SharedPrefernceValues sharedPrefernceValues;
    Bundle args;
    /**
     * Set to true whenever any arguments were supplied, which makes the save request an UPDATE
     * carrying VID instead of an ADD.
     */
    boolean isEdit = false;
    /**
     * Set by the two save buttons and handed to PriorSuspendedVehicleBaseFragment after a
     * successful save or a close.
     */
    boolean addanother = false;
    /**
     * True while the spinner is on a real reason rather than the placeholder; only the
     * SusVehicleBack confirmation reads it.
     */
    private boolean isSpinnerChanged = false;
    /**
     * VID is replaced by the vidNumber argument in edit mode; SR holds the selected spinner
     * position as text, and the save request sends it minus one.
     */
    String VID = "0";
    String SR = "0";
    View viewToLoad;
    Context mContext;
    Spinner suspendedReason;
    ArrayList<String> suspendedArraylist;
    /**
     * Recomputed by the shared text watcher on every edit and cleared 800 ms after prefilled
     * values are applied.
     */
    private boolean isEditChanges = false;

    /**
     * Leaves mContext, the interface and the three host layouts null; the flows below dereference
     * them, so only the five-argument constructor supplies what they need.
     */
    public AddPriorYearVehicleFragment() {

    }

    /**
     * The two navigation layouts and bottomLayout belong to the hosting screen; this fragment
     * attaches click listeners to the first two and reveals bottomLayout once the left-menu call
     * returns, whether it succeeds or fails.
     */
    public AddPriorYearVehicleFragment(Context context, ReturnBaseActivityInterface returnBaseActivityInterface, LinearLayout SusVehicleNext, LinearLayout SusVehicleBack, LinearLayout bottomLayout) {
        this.mContext = context;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.SusVehicleNext = SusVehicleNext;
        this.SusVehicleBack = SusVehicleBack;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.addprioryearvehicle, container, false);

        // Order matters: DefaultDeclartion creates typeFaceClass, loginModel and args used later;
        // initialization binds the views the listeners and prefill touch; setInitialValues runs
        // after the listeners so prefilled text triggers the watcher; the network call goes last
        // because it needs loginModel and checkRID. An exception skips the remaining steps, is
        // reported through SendException, and the view is still returned.
        try {
            DefaultDeclartion();
            initialization();
            setOnclickListeners();
            setInitialValues();
            getLeftMenuInfoByReturnId();

        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    @Override
    public void onDestroy() {
        // Closes the writable database opened in DefaultDeclartion; db stays null when that
        // opening was skipped or threw.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    //Script to initialize the values
    private void DefaultDeclartion() {
        try {
            //init methods
            pdfSaving = new PdfSaving();
            typeFaceClass = new TypeFaceClass(mContext);
            sharedPrefernceValues = new SharedPrefernceValues();
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            BIDvalue = SharedPrefernceValues.mGetBidValue(mContext);
            date1 = new Date();
            args = getArguments();

            // The writable database is opened only when no helper exists yet; the helper is then
            // recreated below regardless, for the login lookup.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);

                ExpressTruckTaxDBHelper.OpenHelper helper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                db = helper.getWritableDatabase();
            }

            // The insertion order fixes the spinner positions: 0 is the placeholder, 1 Exceeded
            // Mileage, 2 Sold. The selection listener, setInitialValues and the SR value sent on
            // save all depend on these positions.
            suspendedArraylist = new ArrayList<>();
            suspendedArraylist.add("--Select--");
            suspendedArraylist.add("Exceeded Mileage");
            suspendedArraylist.add("Sold");

            // get data from local db
            loginModel = new LoginModel();
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
            loginModel = (dBhelper.getLoginDetailsFromDatabase(mContext));

        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    //Listeners which handle the onclick events
    private void setOnclickListeners() {
        try {
            // Reveals the form in place of the empty-state layout.
            addFabVeh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initialLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                }
            });

            // tracks text changes so unsaved edits can be confirmed before leaving
            cancelValidationTextWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The flag is true while any watched field still holds entered text.
                    isEditChanges = hasEnteredText();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };

            // The same watcher is attached to all four fields, so each edit recomputes
            // isEditChanges across all of them rather than judging only the field that changed.
            SusVin.addTextChangedListener(cancelValidationTextWatcher);
            SusUnitNumber.addTextChangedListener(cancelValidationTextWatcher);
            SoldToEditText.addTextChangedListener(cancelValidationTextWatcher);
            SoldDateEditText.addTextChangedListener(cancelValidationTextWatcher);

            // Host-screen back button: it leaves directly when isEditChanges is false and
            // otherwise asks first. Unlike SusVehicleBack it ignores a changed spinner.
            TaxableBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCancelValidation()) {
                        backNavigationOnClicked();
                    } else {
                        Util.show_confirmationDialog(false, mContext,
                                mContext.getResources().getString(R.string.strCancelValidationMessage),
                                "", true, new PopupClickListener() {
                                    @Override
                                    public void onYesClickListener() {
                                        // Navigation happens only when Util.continuousClickCheck
                                        // returns true.
                                        if (Util.continuousClickCheck()) {
                                            backNavigationOnClicked();
                                        }
                                    }

                                    @Override
                                    public void onNoClickListener() {

                                    }
                                });
                    }
                }
            });

            // Host-screen next button, following the same rule as TaxableBack but moving forward
            // to the sold/destroyed credit screen.
            TaxableNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCancelValidation()) {
                        nextNavigationOnClicked();
                    } else {
                        Util.show_confirmationDialog(false, mContext,
                                mContext.getResources().getString(R.string.strCancelValidationMessage),
                                "", true, new PopupClickListener() {
                                    @Override
                                    public void onYesClickListener() {
                                        if (Util.continuousClickCheck()) {
                                            nextNavigationOnClicked();
                                        }
                                    }

                                    @Override
                                    public void onNoClickListener() {

                                    }
                                });
                    }
                }
            });

            SoldDateEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens at July 1 of TaxYear - 1, because month 6 is July in
                    // DatePickerDialog's zero-based months. onDateSet writes month + 1, so
                    // choosing that day shows "7/1/" followed by the year.
                    CustomDatePickerDialog customDatePickerDialog = new CustomDatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            SoldDateEditText.setText((monthOfYear + 1 + "/" + dayOfMonth + "/" + year));
                        }
                    }, (TaxYear - 1), 6, 1);
                    // Months passed here are one-based and converted inside setMin_MaxDate, so the
                    // allowed range runs from July 1 of TaxYear - 1 through June 30 of TaxYear.
                    // With TaxYear Y the picker accepts 7/1/(Y-1) up to 6/30/Y.
                    customDatePickerDialog.setMin_MaxDate(TaxYear - 1, 7, 1, TaxYear, 6, 30);
                    customDatePickerDialog.show();
                }
            });


            // Closing returns to the prior-year vehicle list, confirming first when text was
            // entered. Both branches clear VIN and unit number before the replace; the sold-to and
            // sold-date fields are left as they are.
            closebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditChanges) {
                        Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true, new PopupClickListener() {
                            @Override
                            public void onYesClickListener() {
                                if (Util.continuousClickCheck()) {
                                    SusVin.setText("");
                                    SusUnitNumber.setText("");
                                    PriorSuspendedVehicleBaseFragment priorSuspendedVehicleBaseFragment = new PriorSuspendedVehicleBaseFragment(mContext, addanother, returnBaseActivityInterface);
                                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                                    ft.replace(R.id.FUMDetails, priorSuspendedVehicleBaseFragment);
                                    ft.addToBackStack(null);
                                    ft.commitAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onNoClickListener() {

                            }
                        });
                    } else {
                        if (Util.continuousClickCheck()) {
                            SusVin.setText("");
                            SusUnitNumber.setText("");
                            PriorSuspendedVehicleBaseFragment priorSuspendedVehicleBaseFragment = new PriorSuspendedVehicleBaseFragment(mContext, addanother, returnBaseActivityInterface);
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.replace(R.id.FUMDetails, priorSuspendedVehicleBaseFragment);
                            ft.addToBackStack(null);
                            ft.commitAllowingStateLoss();
                        }
                    }
                }
            });

            // Leaving for the credit screen shows the unsaved-instance dialog when VIN or unit
            // number holds text or a reason other than the placeholder is chosen; with none of
            // these it replaces the screen directly. The sold-to and sold-date fields are not part
            // of this check.
            SusVehicleNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String svin = SusVin.getText().toString().trim();
                    String spselected = suspendedReason.getSelectedItem().toString();
                    String sus_unit_number = SusUnitNumber.getText().toString().trim();
                    if ((svin != null) && (svin.length() > 0) || ((sus_unit_number != null) && (sus_unit_number.length() > 0)
                            || (!spselected.equalsIgnoreCase("--Select--")))) {


                        final Dialog dialogsucess = new Dialog(mContext);
                        dialogsucess.getWindow();
                        dialogsucess.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // With both outside touches and back-press cancellation disabled, the
                        // dialog closes only through its yes or no button.
                        dialogsucess.setCanceledOnTouchOutside(false);
                        dialogsucess.setCancelable(false);
                        dialogsucess.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialogsucess.setContentView(R.layout.layout_dialog_unsavedinstance);
                        dialogsucess.show();
                        AnyButton yesBtn = (AnyButton) dialogsucess.findViewById(R.id.unsavedinstance_btnyes);
                        yesBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogsucess.dismiss();

                                SoldDestroyedCreditBaseFragment fragmentForSold = new SoldDestroyedCreditBaseFragment(mContext,
                                        false, returnBaseActivityInterface, false);
                                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.FUMDetails, fragmentForSold);
                                fragmentTransaction.addToBackStack(null);
                                fragmentTransaction.commitAllowingStateLoss();

                            }
                        });
                        AnyButton noBtn = (AnyButton) dialogsucess.findViewById(R.id.unsavedinstance_btnno);
                        noBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogsucess.dismiss();
                            }
                        });
                    } else {
                        SoldDestroyedCreditBaseFragment soldDestroyedCreditBaseFragment = new SoldDestroyedCreditBaseFragment(mContext,
                                false, returnBaseActivityInterface, false);
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.FUMDetails, soldDestroyedCreditBaseFragment);
                        ft.addToBackStack(null);
                        ft.commitAllowingStateLoss();
                    }

                }
            });

            SusVehicleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This back button also counts a non-placeholder spinner choice as an unsaved
                    // change, so picking a reason alone is enough to trigger the confirmation.
                    if (isEditChanges || isSpinnerChanged) {
                        Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true, new PopupClickListener() {
                            @Override
                            public void onYesClickListener() {
                                if (Util.continuousClickCheck()) {
                                    SuspendedVehicleBaseFragment priorSuspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                                    ft.replace(R.id.FUMDetails, priorSuspendedVehicleBaseFragment);
                                    ft.addToBackStack(null);
                                    ft.commitAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onNoClickListener() {

                            }
                        });

                    } else {
                        if (Util.continuousClickCheck()) {
                            SuspendedVehicleBaseFragment priorSuspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.replace(R.id.FUMDetails, priorSuspendedVehicleBaseFragment);
                            ft.addToBackStack(null);
                            ft.commitAllowingStateLoss();
                        }
                    }
                }
            });

            // Both save buttons run the same validation and differ only in addanother, which the
            // list screen receives after a successful save.
            SusTaxSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addanother = false;
                    checkValidation();
                }
            });
            SussaveAndAnother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addanother = true;
                    checkValidation();
                }
            });

            SusVin.addTextChangedListener(new TextWatcher() {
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

            // SR mirrors the position as text: choosing Sold sets SR to "2" and shows the sold-to
            // and sold-date fields, while positions 0 and 1 hide them. checkValidation checks
            // those fields only while that layout is visible.
            suspendedReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    SR = String.valueOf(position);
                    isSpinnerChanged = position != 0;
                    if (position == 2) {
                        SuspendedReasonLayout.setVisibility(View.VISIBLE);
                    } else if (position == 1) {
                        SuspendedReasonLayout.setVisibility(View.GONE);
                    } else if (position == 0) {
                        SuspendedReasonLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Items come from suspendedArraylist, so the positions handled by the listener above
            // match that list's order.
            ArrayAdapter<String> dataAdapter_2 = new ArrayAdapter<String>(mContext,
                    R.layout.spinner_inflated_dropdown, suspendedArraylist);
            dataAdapter_2.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            suspendedReason.setAdapter(dataAdapter_2);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Forward navigation shared by both TaxableNext paths; it adds to the back stack and commits
     * allowing state loss, so the replace still goes through after the host has saved its state.
     */
    private void nextNavigationOnClicked() {
        SoldDestroyedCreditBaseFragment fragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Backward navigation to the current-year suspended vehicle screen, committed the same way as
     * nextNavigationOnClicked.
     */
    private void backNavigationOnClicked() {
        SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * method used to check the changes for discarding the changes
     *
     * @return false if any text field has unsaved changes, otherwise true
     */
    private boolean isCancelValidation() {
        return !(isEditChanges);
    }

    /**
     * Returns true when any of the three edit fields holds a character, counted before trimming,
     * or the sold date holds something other than the "--Select Date--" placeholder. A single
     * space in the unit number counts as entered text, while a sold date of "--select date--" does
     * not, because that comparison ignores case.
     */
    private boolean hasEnteredText() {
        String soldDate = SoldDateEditText.getText().toString().trim();
        return SusVin.length() > 0 || SusUnitNumber.length() > 0 || SoldToEditText.length() > 0
                || (soldDate.length() > 0 && !soldDate.equalsIgnoreCase("--Select Date--"));
    }

    //TextWatcher which records unsaved text changes
    private TextWatcher cancelValidationTextWatcher;

    //Set the initial values for the controls
    private void setInitialValues() {
        try {
            // Any arguments at all switch the screen to edit mode, even when neither the edit nor
            // the save flag is present.
            if (args != null) {
                isEdit = true;

                String editflag = args.getString("edit");
                String saveflag = args.getString("save");

                // The form and close button are shown only for an edit or save flag; without
                // either flag the visibility of these layouts stays as inflated.
                if ((editflag != null && editflag.equalsIgnoreCase("edit")) ||
                        (saveflag != null && saveflag.equalsIgnoreCase("save"))) {

                    if (editflag != null && editflag.equalsIgnoreCase("edit")) {
                        priorHeaderTxt.setText("Edit Prior Year Suspended Vehicle");
                    } else {
                        priorHeaderTxt.setText("Add Prior Year Suspended Vehicle");
                    }
                    mainLayout.setVisibility(View.VISIBLE);
                    initialLayout.setVisibility(View.GONE);
                    closebutton.setVisibility(View.VISIBLE);
                }

                if (args.getString("Vinnumber") != null) {
                    SusVin.setText(args.getString("Vinnumber"));
                    // Places the cursor after the prefilled VIN.
                    SusVin.setSelection(SusVin.getText().length());
                }
                if (args.getString("Unitnumber") != null) {

                    // A unit number stored as the literal text "null" is shown as an empty field.
                    if (args.getString("Unitnumber").equalsIgnoreCase("null")) {
                        SusUnitNumber.setText("");
                    } else {
                        SusUnitNumber.setText(args.getString("Unitnumber"));
                    }
                }
                if (args.getString("vidNumber") != null) {
                    VID = args.getString("vidNumber");
                }

                // The incoming SR is the stored code, one less than the spinner position: "0"
                // selects Exceeded Mileage at position 1 and clears the sold fields, and "1"
                // selects Sold at position 2 and fills them. Any other value leaves the spinner on
                // the placeholder.
                if (args.getString("SR") != null) {
                    if (args.getString("SR").equals("0")) {
                        suspendedReason.setSelection(1);
                        SuspendedReasonLayout.setVisibility(View.GONE);
                        SoldToEditText.setText("");
                        SoldDateEditText.setText("");
                    } else if (args.getString("SR").equals("1")) {
                        suspendedReason.setSelection(2);
                        SuspendedReasonLayout.setVisibility(View.VISIBLE);
                        SoldToEditText.setText(args.getString("ST"));

                        // The stored sold date is shortened by its last 11 characters before
                        // display, so a 21-character value keeps its first 10. An SD shorter than
                        // 11 characters makes setLength throw, and the catch below reports it.
                        StringBuilder soldate = new StringBuilder(args.getString("SD"));
                        soldate.setLength(args.getString("SD").length() - 11);
                        SoldDateEditText.setText(String.valueOf(soldate.toString()));
                    }
                }
                // Prefilled values trigger the text watcher, so reset the change flag after they are applied
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isEditChanges = false;
                        isSpinnerChanged = false;
                    }
                }, 800);

            } else {
                isEdit = false;
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /*
      Class to show the custom datepicker
    */
    public class CustomDatePickerDialog extends DatePickerDialog {
        /**
         * Used only below API 11, where the picker has no built-in maximum; onDateChanged clamps
         * against these values.
         */
        int maxYear, maxMonth, maxDay;

        public CustomDatePickerDialog(Context context, OnDateSetListener callBack, int year,
                                      int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);

        }

        /**
         * iMonth is one-based and reduced by one for Calendar, so (Y, 6, 30) sets June 30 of Y.
         * Below API 11 the values are stored as given for onDateChanged.
         */
        public void setMaxDate(int iYear, int iMonth, int iDay) {

            if (Build.VERSION.SDK_INT >= 11) {
                Calendar c = Calendar.getInstance();
                c.set(iYear, iMonth - 1, iDay);
                getDatePicker().setMaxDate(c.getTimeInMillis());
            } else {
                maxYear = iYear;
                maxMonth = iMonth;
                maxDay = iDay;
            }
        }


        /**
         * Applies the same month conversion to both ends of the range; below API 11 only the
         * maximum is kept, so no lower bound applies there.
         */
        public void setMin_MaxDate(int min_iYear, int min_iMonth, int min_iDay, int iYear, int iMonth, int iDay) {

            if (Build.VERSION.SDK_INT >= 11) {
                Calendar c = Calendar.getInstance();
                c.set(iYear, iMonth - 1, iDay);
                getDatePicker().setMaxDate(c.getTimeInMillis());

                Calendar c1 = Calendar.getInstance();
                c1.set(min_iYear, min_iMonth - 1, min_iDay);
                getDatePicker().setMinDate(c1.getTimeInMillis());
            } else {
                maxYear = iYear;
                maxMonth = iMonth;
                maxDay = iDay;
            }
        }

        /**
         * On API 11 and later the picker enforces the bounds itself. Below that, a date later than
         * the stored maximum by year, by month within that year, or by day within that month is
         * reset to the maximum.
         */
        @Override
        public void onDateChanged(DatePicker view, int year, int month,
                                  int day) {

            if (Build.VERSION.SDK_INT >= 11) {

                super.onDateChanged(view, year, month, day);
            } else {

                if (year > maxYear)
                    view.updateDate(maxYear, maxMonth, maxDay);


                if (month > maxMonth && year == maxYear)
                    view.updateDate(maxYear, maxMonth, maxDay);

                if (day > maxDay && year == maxYear && month == maxMonth)
                    view.updateDate(maxYear, maxMonth, maxDay);
            }
        }
    }

    //Initializing the controls
    public void initialization() {
        try {
            allLayout = (LinearLayout) viewToLoad.findViewById(R.id.allLayout);
            priorHeaderTxt = (TextView) viewToLoad.findViewById(R.id.priorHeaderTxt);

            VinText = (TextView) viewToLoad.findViewById(R.id.VinText);
            VinText.setTypeface(typeFaceClass.NotoSans_Regular());

            addFabVeh = (ImageView) viewToLoad.findViewById(R.id.addFabVeh);
            closebutton = (ImageView) viewToLoad.findViewById(R.id.closebutton);
            mainLayout = (ScrollView) viewToLoad.findViewById(R.id.mainLayout);
            initialLayout = (RelativeLayout) viewToLoad.findViewById(R.id.initialLayout);

            UnitNumberText = (TextView) viewToLoad.findViewById(R.id.UnitNumberText);
            UnitNumberText.setTypeface(typeFaceClass.NotoSans_Regular());
            SusVin = (EditText) viewToLoad.findViewById(R.id.SusVinumber);
            SpinnerText = (TextView) viewToLoad.findViewById(R.id.SpinnerText);
            SpinnerText.setTypeface(typeFaceClass.NotoSans_Regular());
            SusUnitNumber = (EditText) viewToLoad.findViewById(R.id.SusunitNumber);

            text1 = (AnyTextView)viewToLoad.findViewById(R.id.text1);
            SusTaxSave = (TextView) viewToLoad.findViewById(R.id.SusTaxSave);
            SussaveAndAnother = (TextView) viewToLoad.findViewById(R.id.SussaveAndAnother);
            suspendedReason = (Spinner) viewToLoad.findViewById(R.id.suspendedReason);
            SuspendedReasonLayout = (LinearLayout) viewToLoad.findViewById(R.id.SuspendedReasonLayout);
            SoldDateEditText = (TextView) viewToLoad.findViewById(R.id.SoldDateEditText);
            SoldToEditText = (EditText) viewToLoad.findViewById(R.id.SoldToEditText);
            // Each required label is set as a spannable so its leading asterisk, the character
            // from index 0 to 1, can be colored red; the sold-to, sold-date and spinner labels
            // repeat this pattern.
            VinText.setText("*Vehicle Identification Number (VIN)", TextView.BufferType.SPANNABLE);
            Spannable spannable1 = (Spannable) VinText.getText();
            spannable1.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            VinText.setText(spannable1);
            SoldToText = (TextView) viewToLoad.findViewById(R.id.SoldToText);
            SoldToText.setTypeface(typeFaceClass.NotoSans_Regular());
            SoldToText.setText("*Sold To: ", TextView.BufferType.SPANNABLE);
            Spannable spannable2 = (Spannable) SoldToText.getText();
            spannable2.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SoldToText.setText(spannable2);

            SoldDateText = (TextView) viewToLoad.findViewById(R.id.SoldDateText);
            SoldDateText.setText("*Sold Date: ", TextView.BufferType.SPANNABLE);
            Spannable spannable3 = (Spannable) SoldDateText.getText();
            spannable3.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SoldDateText.setText(spannable3);

            SoldDateText.setTypeface(typeFaceClass.NotoSans_Regular());

            SpinnerText.setText("*What happened to suspended vehicle? ", TextView.BufferType.SPANNABLE);
            Spannable spannable4 = (Spannable) SpinnerText.getText();
            spannable4.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The host-screen navigation buttons are looked up in the activity rather than in this
            // fragment's view, so getActivity() must be non-null when this runs.
            TaxableNext = (LinearLayout) getActivity().findViewById(R.id.TaxableNext);
            TaxableBack = (LinearLayout) getActivity().findViewById(R.id.TaxableBack);

            SpinnerText.setText(spannable4);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    //Validation for the controls entered
    @SuppressWarnings("unused")
    private void checkValidation() {
        try {
            // Checks run in order and only the first failure is shown: empty VIN, VIN of 2 or
            // fewer characters, the placeholder reason, then sold-to and sold date when the Sold
            // fields are visible. For example, VIN "AB" fails with the minimum-length message and
            // the later checks are not reached.
            isValid = true;
            vinNumber = SusVin.getText().toString().trim();
            soldToString = SoldToEditText.getText().toString().trim();
            soldDateString = SoldDateEditText.getText().toString().trim();
            String spinnertxt = suspendedReason.getSelectedItem().toString();

            if (vinNumber.equals("")) {
                isValid = false;
                ValidationString = "Vehicle Identification Number is required ";
                ValidationErrorshowAlert();
            } else if (vinNumber.length() <= 2) {
                isValid = false;
                ValidationString = "Minimum 3 characters is required";
                ValidationErrorshowAlert();
            } else if (spinnertxt.equals("--Select--")) {
                isValid = false;
                ValidationString = "Select an option on What happened to your suspended vehicle";
                ValidationErrorshowAlert();
            } else if (SuspendedReasonLayout.getVisibility() == View.VISIBLE) {

                if (soldToString.equals("")) {
                    isValid = false;
                    ValidationString = "Please enter the Sold To name";
                    ValidationErrorshowAlert();
                } else if (soldDateString.equals("") || soldDateString.equalsIgnoreCase("--Select Date--")) {
                    isValid = false;
                    ValidationString = "Please enter the Sold Date";
                    ValidationErrorshowAlert();
                }
            }

            // The I/O/Q check is case-sensitive and only warns: confirming the alert still saves,
            // declining does nothing. A VIN with a lower-case "o" goes straight to the save.
            if (isValid) {
                if (vinNumber.contains("I") || vinNumber.contains("O") || vinNumber.contains("Q")) {

                    Util.show_IOK_Alert(mContext, getString(R.string.vin_IOQ_alert), getString(R.string.vin_IOQ_alert_title), new PopupClickListener() {

                        @Override
                        public void onYesClickListener() {
                            updatePriorYearSuspendedVehicle();
                        }

                        @Override
                        public void onNoClickListener() {

                        }
                    });
                } else {
                    updatePriorYearSuspendedVehicle();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    //Dialog interface shows alert for the validation called
    private void ValidationErrorshowAlert() {
        @SuppressWarnings({"unused", "MismatchedReadAndWriteOfArray"}) DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // Shows whatever ValidationString currently holds, so callers set it first; no listener is
        // passed to the dialog.
        Util.show_confirmationDialog(true, mContext, ValidationString, "Alert", true, null);

    }

    /**
     * The save result and the left-menu update are both posted through this handler; it is created
     * together with the fragment, so posted work runs on that thread's looper.
     */
    public Handler handlerObj = new Handler();
    /**
     * Reads addvehicle, so it must be posted only after the update callback has stored the
     * response. On "success" it clears VIN and unit number and returns to the prior-year list with
     * addanother; on "failure" it shows the response's EM text and clears VIN; any other status
     * leaves the form unchanged.
     */
    public Runnable suspendedAdapter = new Runnable() {

        @Override
        public void run() {
            try {
                String status = Util.validateString(addvehicle.getOS());

                if (status.equalsIgnoreCase("success")) {
                    SusVin.setText("");
                    SusUnitNumber.setText("");
                    PriorSuspendedVehicleBaseFragment priorSuspendedVehicleBaseFragment = new PriorSuspendedVehicleBaseFragment(mContext, addanother, returnBaseActivityInterface);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.FUMDetails, priorSuspendedVehicleBaseFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                } else if (status.equalsIgnoreCase("failure")) {
                    ValidationString = addvehicle.getEM();
                    SusVin.setText("");
                    ValidationErrorshowAlert();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    //Static function to check the string
    public static boolean checkNullValues(String string) {
        boolean result = true;

        if (string != null) {
            if (string.trim().equals("")) {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    //Get Left Menu info by returnID
    private void getLeftMenuInfoByReturnId() {
        // Progress is shown here and hidden by both result callbacks; the request carries the
        // return id and the login credentials from loginModel.
        returnBaseActivityInterface.showProgress();
        final Form2290 objForm2290 = new Form2290();
        objForm2290.setRID(checkRID);
        objForm2290.setUId(loginModel.getUserId());
        objForm2290.setAT(loginModel.getAccessToken());
        objForm2290.setDId(loginModel.getDeviceId());

        final GetLeftMenuInfoByReturnId objGetLeftMenuInfoByReturnId = new GetLeftMenuInfoByReturnId();
        objGetLeftMenuInfoByReturnId.getLeftMenuInfoByReturnId(mContext, objForm2290);
        objGetLeftMenuInfoByReturnId.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {


            @Override
            public void onResultSuccess(SendEmailModel objSendEmailModel) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                try {
                    getleftmenureturn = new SendEmailModel();
                    getleftmenureturn = objSendEmailModel;
                    // FUM and FUY arrive as text; a non-numeric value throws here and skips the
                    // TaxYear, left-menu and header updates.
                    FUMString = Integer.parseInt(getleftmenureturn.getFUM());
                    FUYString = Integer.parseInt(getleftmenureturn.getFUY());

                    // A month below 7 belongs to the tax year that began the previous July. With
                    // FUY = Y, FUM 3 gives TaxYear Y - 1 and FUM 9 gives Y; the else-if covers
                    // every remaining month.
                    if (FUMString < 7) {
                        TaxYear = (FUYString - 1);
                    } else if (FUMString >= 7) {
                        TaxYear = FUYString;
                    }

                    // Pushes the fetched left-menu data to the activity through MainText, which
                    // reads getleftmenureturn set just above.
                    handlerObj.post(MainText);
                    // The period label is built from TaxYear, matching the date picker range. With
                    // TaxYear = Y it reads "July Y-1 - July Y".
                    String TaxPeriod = "July " + (TaxYear - 1) + " - July " + TaxYear;

                    text1.setText(Html.fromHtml("For Previously Filed Suspended/Low Mileage Vehicles, the IRS requires you to report if any of the following events occurred during the previous tax period of <b>" + TaxPeriod + "</b>:"));

                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }

            }

            // On failure TaxYear keeps its earlier value, so the date picker range and the header
            // text are not updated.
            @Override
            public void onResultFail(int resultCode, String failReason) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }

        });
    }

    private void updatePriorYearSuspendedVehicle() {
        returnBaseActivityInterface.showProgress();
        VehicleDetailsModel objVehicleDetailsModel = new VehicleDetailsModel();
        objVehicleDetailsModel.setUId(loginModel.getUserId());
        objVehicleDetailsModel.setAT(loginModel.getAccessToken());
        objVehicleDetailsModel.setDId(loginModel.getDeviceId());
        objVehicleDetailsModel.setBId(BIDvalue);
        objVehicleDetailsModel.setVIN(SusVin.getText().toString());
        // SR is the spinner position, so position 2 (Sold) is sent as "1"; validation blocks the
        // placeholder, whose position 0 would give "-1".
        objVehicleDetailsModel.setSR(String.valueOf((Integer.parseInt(SR) - 1)));// 0 - Exceed, 1 -  Sold
        // Sold-to and sold date are sent as the fields hold them, whichever reason is selected.
        objVehicleDetailsModel.setST(SoldToEditText.getText().toString());
        objVehicleDetailsModel.setSD(SoldDateEditText.getText().toString());
        objVehicleDetailsModel.setUN(SusUnitNumber.getText().toString());
        objVehicleDetailsModel.setRID(checkRID);

        // Edit mode sends UPDATE with VID as the vehicle id, which is still "0" when no vidNumber
        // argument came; otherwise the request is an ADD.
        if (isEdit) {
            objVehicleDetailsModel.setPSVID(VID);
            objVehicleDetailsModel.setLGT("UPDATE");
        } else {
            objVehicleDetailsModel.setLGT("ADD");
        }

        objVehicleDetailsModel.setAL(Util.getDeviceDetails());
        UpdatePriorYearSuspendedVehicle objUpdatePriorYearSuspendedVehicle = new UpdatePriorYearSuspendedVehicle();

        objUpdatePriorYearSuspendedVehicle.updatePriorYearSuspendedVehicle(mContext, objVehicleDetailsModel);
        objUpdatePriorYearSuspendedVehicle.setOnResultListener(new UpdatePriorYearSuspendedVehicle.OnUpdatePriorYearSuspendedVehicle() {

            // Only stores the response and posts suspendedAdapter; the navigation or error alert
            // happens there.
            @Override
            public void onResultSuccess(DashboardModel objDashboardModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    addvehicle = new DashboardModel();
                    addvehicle = objDashboardModel;
                    handlerObj.post(suspendedAdapter);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            // A failed call only hides progress; no message is shown and the form keeps its
            // values.
            @Override
            public void onResultFail(int resultCode, String failReason) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Latest update response, written by the update callback before suspendedAdapter is posted.
     */
    DashboardModel addvehicle;

    /**
     * Hands the stored left-menu response to the activity so it can refresh its side values;
     * posted only after getleftmenureturn has been set.
     */
    public Runnable MainText = new Runnable() {

        @Override
        public void run() {
            returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);
        }
    };

}
