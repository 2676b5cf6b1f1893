/*
 * Drives the first-used-month step of a Form 2290 return: the user picks a current, advance or
 * prior year box, a month in it, and two checkboxes. onCreateView sets up in a fixed order: open
 * the database, bind views and clicks, load the login row whose TY value builds every label and
 * month list, fill adapters, attach listeners, then choose the starting box from preferences or,
 * for a saved return, from the getFUM reply applied by GetFumValue. Month picks fetch a due date,
 * and Next validates the shown box and reaches createForm2290. Fields such as FUM, FUY, checkRID
 * and the check flags carry state between steps.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ChristmasShutdownDialog;
import com.pelvonix.ExpressTruckTax.core.FUMModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.core.LoginPojo;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.CreateForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetDueDateForForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetFum;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetPreviousYearAcceptedReturn;

import java.util.ArrayList;
import java.util.Vector;

import org.apache.http.HttpResponse;

/**
 * The visibility of the three spinner layouts is the real selection state: Next and createForm2290
 * decide the tax year by which layout isShown(), not by which radio is checked. Radios and the
 * thick or thin border drawables are kept roughly in step with that visibility by every handler
 * below.
 */
public class FirstUsedMonthFragment extends Fragment {

    /**
     * Set only by the two-argument constructor. It feeds adapters, preferences, database helpers,
     * web service calls and the Back intent, which casts it to Activity, so the host must pass an
     * Activity here.
     */
    Context mContext;
    /**
     * Created at most once, in DefaultDeclartion, and only when still null. The separate dbHelper
     * field is created fresh each time getDatabase_Writable runs.
     */
    ExpressTruckTaxDBHelper dBhelper;
    ExpressTruckTaxDBHelper dbHelper;
    LoginPojo loginPojo;
    /**
     * Filled by getReadbleDatabase with one entry per row of et_login_details. Only the entry at
     * index 0 is read, by setTheValues and setTheAdvanceValues, which copy it into loginPojo.
     */
    Vector<LoginPojo> LoginVectotr;
    /**
     * Holds the login query result only while getReadbleDatabase runs; it is closed before that
     * method returns.
     */
    Cursor cursor;
    LinearLayout Back;
    LinearLayout Next;
    private Spinner Month;
    private Spinner AdvanceMonthSpinner;
    /**
     * Static, so the value survives across instances of this fragment. Holds a two-digit month
     * code ("07" for July through "06" for June) written by whichever month dropdown fired last,
     * or by Next in the prior-year box. DueDatePost, getDueDateForForm2290 and createForm2290 send
     * it as is.
     */
    public static String FUM;
    /**
     * The last four characters of the chosen month label, which is the calendar year of that
     * month: with TY = N, "Jan N+1" gives N+1 and "Oct N" gives N. getFUM also overwrites it with
     * the server's stored value.
     */
    public static String FUY;
    private CheckBox isFinal;
    private CheckBox AddressChangedCheckBox;
    private TextView DueDate;
    private TextView AdvanceDueDate;
    /**
     * Written on the service callback thread by DueDatePost and read by DueDAteRun after it is
     * posted to handlerObj, which is how the value crosses to the view update.
     */
    private String DueDateString;
    private String AdvanceDueDateString;
    /**
     * After setTheValues it holds 13 entries: a placeholder at index 0, then July to December of
     * TY and January to June of TY+1. GetFumValue relies on this layout, selecting index 1 for
     * "07" and index 12 for "06".
     */
    private ArrayList<String> monthArray = new ArrayList<String>();
    /**
     * Built like monthArray but shifted one year: July to December of TY+1 and January to June of
     * TY+2, again after a placeholder at index 0.
     */
    private ArrayList<String> advancemonthArray = new ArrayList<String>();

    /**
     * Opened writable in DefaultDeclartion and used for the login query. getDatabase_Writable
     * replaces and closes it, and onDestroy closes it only if still open.
     */
    protected SQLiteDatabase db;
    /**
     * A year string that is not stable. setTheAdvanceValues, getDueDateForForm2290 and
     * createForm2290 set it to TY+1, while the current and prior box handlers and GetFumValue set
     * it back to TY. Read it only right after one of those assignments.
     */
    private String getadvanceyear;
    /**
     * Exactly one of these three layouts is meant to be visible at a time. The click handlers
     * toggle them, and Next uses isShown() on each, in the order current, advance, prior, to pick
     * the validation path.
     */
    private LinearLayout CurrentYearSpinnerLayout;
    private LinearLayout PriorYearSpinnerLayout;
    private LinearLayout AdvanceYearSpinnerLayout;
    HttpResponse response;
    private RadioButton currentTaxRadio;
    private RadioButton AdvanceTaxRadio;
    /**
     * A click on any of the three radios is forwarded to its row layout through performClick, so
     * each box has a single click handler.
     */
    private RadioButton PriorYearTaxRadio; // For Prior Year.
    /**
     * Shown by DueDAteRun and GetFumValue once a due date is known, and hidden again when the
     * current month spinner returns to its placeholder.
     */
    private LinearLayout DueDateLayout;
    private LinearLayout AdvanceDueDateLayout;
    /**
     * These are the clickable rows holding each radio. Their listeners do the switching; the
     * radios only forward to them.
     */
    private LinearLayout CurrentYearLayout;
    private LinearLayout AdvanceYearLayout;
    private LinearLayout PriorYearLayout;
    /**
     * Rebuilt in both setTheValues and setTheAdvanceValues with three entries: a placeholder,
     * "July TY-1 - June TY" and "July TY-2 - June TY-1". Spinner positions 1 and 2 therefore mean
     * one and two years before TY.
     */
    private ArrayList<String> priorYearArray = new ArrayList<String>();//for Prior year tax selection.
    /**
     * Replaced, not edited, every time the prior tax year changes. It then holds only the
     * placeholder, or the placeholder plus twelve months from July to June.
     */
    private ArrayList<String> PriorYearMonthList = new ArrayList<String>(); // Spinner Month
    private Spinner PriorYearSpinnerValue; // Spinner.
    private Spinner PriorYearMonthSpinner; // Spinner.

    /**
     * Leaves mContext and returnBaseActivityInterface null. onCreateView guards the title call,
     * but most other methods dereference both without a check.
     */
    public FirstUsedMonthFragment() {
    }

    /**
     * The two values passed here are the only way mContext and the activity callback are set.
     * Every progress, title and form-name update goes through that callback.
     */
    public FirstUsedMonthFragment(Context mContext, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = mContext;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    /**
     * Holds the last reply of the accepted-returns lookup; its task list is copied into
     * previouslyAcceptedTaxYearList.
     */
    Form8453ExModel acceptedReturnListModel;

    /**
     * Outer box of each year option. The selected box gets rect_border_thickness and the other two
     * get rect_border, and each handler sets all three drawables so only the intended box looks
     * highlighted.
     */
    private LinearLayout currentyearlinearlayout;
    private LinearLayout advancelinearlayoutt;
    private LinearLayout prioryearlinearlayout;
    /**
     * GetFUM through istr are copied from the getFUM reply and consumed by GetFumValue. GetTyear
     * is also compared with TY, and with TY+1, by the box handlers and createForm2290 to tell
     * whether a saved return is current, advance or prior.
     */
    private String GetFUM;
    private String GetTyear;
    private String GetDUEDate;
    private String ISFR;
    private String ISADDC;
    private String istr;
    /**
     * Assigned only in the createForm2290 success callback and then written to preferences by
     * BusinessListRunnable or the copy branch.
     */
    private String Rid;
    /**
     * Read from preferences at setup. Non-null means an existing return is being edited, which
     * locks the year choice behind confirmation dialogs; null means a new return, which lets the
     * user switch boxes freely.
     */
    private String checkRID;
    /**
     * Set by the prior-year listener: TY for spinner position 1 and TY-1 for position 2. Next
     * passes TaxYearValue - 1 to the accepted-returns lookup, which is the July year of the chosen
     * span.
     */
    private int TaxYearValue;
    /**
     * Chosen in the copy dialog. When true, the createForm2290 success callback opens
     * CopyAcceptedReturnFragment instead of posting BusinessListRunnable.
     */
    private boolean IsCopyReturn = false;
    /**
     * One flag shared by the current and advance month listeners, so the first callback from
     * either spinner consumes it. setInitialValues sets it to true beforehand for a new return, so
     * no callback is skipped in that case.
     */
    boolean check = false;
    /**
     * Consumed by the first prior tax year callback. While false, a selection does not rebuild the
     * month list.
     */
    boolean checkPrior = false;

    LinearLayout bottomLayout;

    /**
     * Holds the left menu model from getLeftMenuInfoByReturnId until MainText hands it to the
     * activity.
     */
    SendEmailModel getleftmenureturn;

    ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * Every findViewById in this class searches this inflated root, so it must be set before
     * initialization runs.
     */
    public View viewToLoad;

    /**
     * Previously accepted returns sent back by the server, used when copying a return.
     */
    private Vector<TaxReturn> previouslyAcceptedTaxYearList = new Vector<TaxReturn>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root is inflated before the try block, so it is returned even when a later setup
        // step throws.
        viewToLoad = inflater.inflate(R.layout.firstused_fragment, container, false);
        try {
            // The title call is the only place onCreateView checks the callback for null.
            // setInitialValues calls formName without a check.
            if (returnBaseActivityInterface != null)
                returnBaseActivityInterface.titleText("FIRST USED MONTH");
            // Order matters: DefaultDeclartion opens db before getReadbleDatabase queries it;
            // initialization binds views before setOnClick and the adapters use them; the login
            // row must load before setTheValues parses TY; the listeners attach after adapters
            // exist; setInitialValues comes last because it reads the radios, the spinners and
            // loginPojo.
            DefaultDeclartion();
            initialization();
            setOnClick();
            getReadbleDatabase();
            // setTheAdvanceValues runs after setTheValues and replaces both the AdvanceTaxRadio
            // text and the prior tax year adapter that setTheValues set.
            setTheValues();
            setTheAdvanceValues();
            // These three methods post their listener registration to the spinner's message queue,
            // so the listeners attach after the current setup finishes, and the spinner's initial
            // selection callback reaches them then.
            dropdownSelect();
            prioryearSelect();
            AdvancedropdownSelect();
            setInitialValues();
            // Rid is assigned only in the createForm2290 success callback, so this call runs only
            // when that value is a positive integer. A non-numeric Rid makes parseInt throw, and
            // the catch below handles it.
            if (Util.isValidString(Rid)) {
                if (Integer.parseInt(Rid) > 0)
                    getLeftMenuInfoByReturnId();
            }
        } catch (Exception e) {
            // Any setup failure is handed to SendException and the partly bound view is still
            // returned, so later handlers may find null views.
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    /**
     * Runs in three stages. First it routes by checkRID: a saved return asks the server through
     * getFUM, while a new return gets its title and an empty prior month list. Next it sets box
     * visibility from the ISAF preference, then it sets the selected box from the advancefiling
     * preference. The getFUM reply arrives later, and GetFumValue then overrides these
     * preference-based choices.
     */
    private void setInitialValues() {
        try {
            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
            // The getFUM call returns at once; its result is applied only when GetFumValue is
            // posted, after the rest of this method has run.
            if (checkRID != null) {
                getFUM();
            } else {
                returnBaseActivityInterface.formName("Form 2290");
                // Setting check before the listeners attach means the Month listener's first
                // callback is not skipped for a new return. It sees the placeholder and hides the
                // due date row.
                check = true;
                // Until a prior tax year is picked, the prior month spinner offers only the
                // placeholder, so Next stops with the month prompt.
                PriorYearMonthList = new ArrayList<>();
                PriorYearMonthList.add("--Select a month--");
                ArrayAdapter<String> PriorYearAdapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.spinner_inflated_dropdown, PriorYearMonthList);
                PriorYearAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
                PriorYearMonthSpinner.setAdapter(PriorYearAdapter);
            }
            // The ISAF preference counts as absent when it is null, the text "null" or empty. Only
            // "true", in any case, shows the advance box. Otherwise the advance box is gone and
            // the prior box is highlighted.
            if(SharedPrefernceValues.mGetISAF(getActivity()) != null && !SharedPrefernceValues.mGetISAF(getActivity()).equalsIgnoreCase("null") && !SharedPrefernceValues.mGetISAF(getActivity()).equalsIgnoreCase("")) {
                if (SharedPrefernceValues.mGetISAF(getActivity()).equalsIgnoreCase("true")) {
                    advancelinearlayoutt.setVisibility(View.VISIBLE);
                    currentyearlinearlayout.setVisibility(View.VISIBLE);
                    prioryearlinearlayout.setVisibility(View.VISIBLE);
                } else {
                    advancelinearlayoutt.setVisibility(View.GONE);
                    currentyearlinearlayout.setVisibility(View.VISIBLE);
                    prioryearlinearlayout.setVisibility(View.VISIBLE);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                }
            }else {
                advancelinearlayoutt.setVisibility(View.GONE);
                currentyearlinearlayout.setVisibility(View.VISIBLE);
                prioryearlinearlayout.setVisibility(View.VISIBLE);
                prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
            }
            // The advancefiling preference is read with the same absent test. "0" selects the
            // advance box, and "1", "3" and "4" select the current box. Any other value, or none,
            // shows the prior spinner layout with the prior box highlighted while currentTaxRadio
            // is checked, so Next follows the prior path because it goes by layout visibility.
            if (SharedPrefernceValues.mGetadvancefiling(getActivity()) != null && !SharedPrefernceValues.mGetadvancefiling(getActivity()).equalsIgnoreCase("null") && !SharedPrefernceValues.mGetadvancefiling(getActivity()).equalsIgnoreCase("")) {
                if (SharedPrefernceValues.mGetadvancefiling(getActivity()).equalsIgnoreCase("0")) {
                    AdvanceTaxRadio.setChecked(true);
                    AdvanceYearSpinnerLayout.setVisibility(View.VISIBLE);
                    currentTaxRadio.setChecked(false);
                    PriorYearTaxRadio.setChecked(false);
                    CurrentYearSpinnerLayout.setVisibility(View.GONE);
                    PriorYearSpinnerLayout.setVisibility(View.GONE);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                } else if (SharedPrefernceValues.mGetadvancefiling(getActivity()).equalsIgnoreCase("1")) {
                    AdvanceTaxRadio.setChecked(false);
                    AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                    currentTaxRadio.setChecked(true);
                    PriorYearTaxRadio.setChecked(false);
                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    PriorYearSpinnerLayout.setVisibility(View.GONE);
                    CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                } else if (SharedPrefernceValues.mGetadvancefiling(getActivity()).equalsIgnoreCase("3")) {
                    AdvanceTaxRadio.setChecked(false);
                    AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                    currentTaxRadio.setChecked(true);
                    PriorYearTaxRadio.setChecked(false);
                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    PriorYearSpinnerLayout.setVisibility(View.GONE);
                    CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                } else if (SharedPrefernceValues.mGetadvancefiling(getActivity()).equalsIgnoreCase("4")) {
                    AdvanceTaxRadio.setChecked(false);
                    AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                    currentTaxRadio.setChecked(true);
                    PriorYearTaxRadio.setChecked(false);
                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    PriorYearSpinnerLayout.setVisibility(View.GONE);
                    CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                } else {
                    PriorYearTaxRadio.setChecked(false);
                    AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                    currentTaxRadio.setChecked(true);
                    AdvanceTaxRadio.setChecked(false);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    CurrentYearSpinnerLayout.setVisibility(View.GONE);
                    PriorYearSpinnerLayout.setVisibility(View.VISIBLE);
                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                }
            } else {
                PriorYearTaxRadio.setChecked(false);
                AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                currentTaxRadio.setChecked(true);
                AdvanceTaxRadio.setChecked(false);
                prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                CurrentYearSpinnerLayout.setVisibility(View.GONE);
                PriorYearSpinnerLayout.setVisibility(View.VISIBLE);
                currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Builds an empty login list, opens the database once, and loads checkRID from the saved
     * return id preference. It must run before getReadbleDatabase, which queries db.
     */
    private void DefaultDeclartion() {
        try {
            LoginVectotr = new Vector<LoginPojo>();
            // The null check keeps an existing helper and database handle if this method runs
            // again on the same instance.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper helper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                db = helper.getWritableDatabase();
            }
            // A null preference value is what marks a new return throughout this class.
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Attaches the prior tax year listener after a post, so it is registered once the view is laid
     * out. Position 0 empties the month list, and positions 1 and 2 build the twelve months of
     * that July to June span.
     */
    public void prioryearSelect() {
        try {
            PriorYearSpinnerValue.post(new Runnable() {

                @SuppressWarnings("unused")
                public void run() {
                    PriorYearSpinnerValue
                            .setOnItemSelectedListener(new OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent,
                                                           View view, int pos, long id) {
                                    if (!checkPrior) {
                                        // Skip the first call made when the listener is attached.
                                        checkPrior = true;
                                    } else if (PriorYearSpinnerValue.isEnabled()) {
                                        // Rebuild the month list for the selected prior tax year.
                                        // GetFumValue disables the spinner of a restored return, so
                                        // its own selection keeps the restored month list.
                                        if (pos == 0) {
                                            // Back to the placeholder: the month list shrinks to
                                            // the placeholder alone, so a previously chosen prior
                                            // month cannot stay selected.
                                            PriorYearMonthList = new ArrayList<>();
                                            PriorYearMonthList.add("--Select a month--");
                                            ArrayAdapter<String> PriorYearAdapter =
                                                    new ArrayAdapter<String>(mContext,
                                                    R.layout.spinner_inflated_dropdown, PriorYearMonthList);
                                            PriorYearAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
                                            PriorYearMonthSpinner.setAdapter(PriorYearAdapter);
                                        } else if (pos == 1) {
                                            // Position 1 is "July TY-1 - June TY". With TY = N,
                                            // TaxYearValue becomes N and PriorYearMonthArray(N)
                                            // lists Jul N-1 through Jun N.
                                            if (loginPojo.getTY() != null) {
                                                TaxYearValue = Integer.parseInt(loginPojo.getTY());
                                                PriorYearMonthArray(TaxYearValue);
                                            }
                                        } else if (pos == 2) {
                                            // Position 2 is "July TY-2 - June TY-1". With TY = N,
                                            // TaxYearValue becomes N-1 and the months run Jul N-2
                                            // through Jun N-1.
                                            TaxYearValue = Integer.parseInt(loginPojo.getTY()) - 1;
                                            PriorYearMonthArray(TaxYearValue);
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Registers the current-year month listener after a post. Each selection turns the label into
     * the two-digit FUM code. After the first callback, a real month requests the due date and
     * sets FUY, while the placeholder hides the due date row.
     */
    private void dropdownSelect() {
        try {
            Month.post(new Runnable() {
                @SuppressWarnings("unused")
                public void run() {
                    Month.setOnItemSelectedListener(new OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int pos, long id) {
                            // Labels look like "Mar N+1": three letters, a space and a four-digit
                            // year. The code depends on that shape for both substring calls.
                            String FUY1 = Month.getSelectedItem().toString();
                            FUM = FUY1;
                            // For the placeholder the three-letter prefix is "--S", which matches
                            // no month, so FUM keeps "--S". Next blocks the placeholder, so that
                            // value is not sent from this box.
                            FUM = FUM.substring(0, 3);
                            // Example: "Oct N" maps to "10" and "Feb N+1" to "02". Each month maps
                            // to its calendar number, zero-padded to two digits.
                            if (FUM.equalsIgnoreCase("Jul")) {
                                FUM = "07";
                            } else if (FUM.equalsIgnoreCase("Aug")) {
                                FUM = "08";
                            } else if (FUM.equalsIgnoreCase("Sep")) {
                                FUM = "09";
                            } else if (FUM.equalsIgnoreCase("Oct")) {
                                FUM = "10";
                            } else if (FUM.equalsIgnoreCase("Nov")) {
                                FUM = "11";
                            } else if (FUM.equalsIgnoreCase("Dec")) {
                                FUM = "12";
                            } else if (FUM.equalsIgnoreCase("Jan")) {
                                FUM = "01";
                            } else if (FUM.equalsIgnoreCase("Feb")) {
                                FUM = "02";
                            } else if (FUM.equalsIgnoreCase("Mar")) {
                                FUM = "03";
                            } else if (FUM.equalsIgnoreCase("Apr")) {
                                FUM = "04";
                            } else if (FUM.equalsIgnoreCase("May")) {
                                FUM = "05";
                            } else if (FUM.equalsIgnoreCase("Jun")) {
                                FUM = "06";
                            }

                            if (!check) {
                                // Skip the first call made when the listener is attached.
                                check = true;
                            } else {
                                // DueDatePost does not read FUY, so assigning FUY after the
                                // request is started does not change what is sent.
                                if (!FUY1.equalsIgnoreCase("--Select a month--")) {
                                    DueDatePost();
                                    FUY = FUY1.substring(FUY1.length() - 4);
                                } else {
                                    DueDateLayout.setVisibility(View.GONE);
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Same mapping and first-call rule as dropdownSelect, but for the advance spinner, whose
     * labels sit one year later. Due dates here come from getDueDateForForm2290, which sends TY+1,
     * and show in the advance due date row. Because the check flag is shared, whichever month
     * listener fires first consumes it.
     */
    private void AdvancedropdownSelect() {
        try {
            AdvanceMonthSpinner.post(new Runnable() {
                @SuppressWarnings("unused")
                public void run() {
                    AdvanceMonthSpinner
                            .setOnItemSelectedListener(new OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent,
                                                           View view, int pos, long id) {
                                    String FUY1 = AdvanceMonthSpinner.getSelectedItem()
                                            .toString();
                                    FUM = FUY1;
                                    FUM = FUM.substring(0, 3);
                                    if (FUM.equalsIgnoreCase("Jul")) {
                                        FUM = "07";
                                    } else if (FUM.equalsIgnoreCase("Aug")) {
                                        FUM = "08";
                                    } else if (FUM.equalsIgnoreCase("Sep")) {
                                        FUM = "09";
                                    } else if (FUM.equalsIgnoreCase("Oct")) {
                                        FUM = "10";
                                    } else if (FUM.equalsIgnoreCase("Nov")) {
                                        FUM = "11";
                                    } else if (FUM.equalsIgnoreCase("Dec")) {
                                        FUM = "12";
                                    } else if (FUM.equalsIgnoreCase("Jan")) {
                                        FUM = "01";
                                    } else if (FUM.equalsIgnoreCase("Feb")) {
                                        FUM = "02";
                                    } else if (FUM.equalsIgnoreCase("Mar")) {
                                        FUM = "03";
                                    } else if (FUM.equalsIgnoreCase("Apr")) {
                                        FUM = "04";
                                    } else if (FUM.equalsIgnoreCase("May")) {
                                        FUM = "05";
                                    } else if (FUM.equalsIgnoreCase("Jun")) {
                                        FUM = "06";
                                    }

                                    if (!check) {
                                        // Skip the first call made when the listener is attached.
                                        check = true;
                                    } else {
                                        if (!FUY1.equalsIgnoreCase("--Select a month--")) {
                                            // The request is started before FUY is updated;
                                            // getDueDateForForm2290 sends only FUM and the TY+1
                                            // year.
                                            getDueDateForForm2290();
                                            FUY = FUY1.substring(FUY1.length() - 4);
                                        } else {
                                            AdvanceDueDateLayout.setVisibility(View.GONE);
                                        }
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {
                                }
                            });
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Wires Next, Back and the three year boxes. Next validates whichever spinner layout is
     * visible. The box handlers switch layouts freely for a new return, but for a saved return
     * they allow only the box matching its server year, showing a dialog otherwise.
     */
    private void setOnClick() {
        try {
            // Next tests the layouts in the order current, advance, prior, and only the first
            // visible one is handled. If none is visible the click does nothing.
            Next.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CurrentYearSpinnerLayout.isShown()) {
                        // The tag pre-file preference is saved as false for the current and prior
                        // paths and true for the advance path, before any validation, so it is
                        // stored even when validation then fails.
                        SharedPrefernceValues.mSaveTagPreFile(mContext,false);
                        if (Month.getSelectedItem().toString().equalsIgnoreCase("--Select a month--")) {
                            Toast toast = Toast.makeText(getActivity(), "Please Select the Month", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else if (DueDate.getText().toString().length() != 0) {
                            // When the shutdown flag is set, the dialog is shown first. Only its
                            // Yes button continues the flow; No leaves the user on this screen.
                            if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                                christmasShutdownDialog = new ChristmasShutdownDialog(mContext, new PopupClickListener() {
                                    @Override
                                    public void onYesClickListener() {
                                        // This reads the saved return id preference again instead
                                        // of checkRID. A new return first looks up accepted
                                        // returns for year TY, the July year of the current box;
                                        // an existing return goes straight to createForm2290.
                                        if (SharedPrefernceValues.mGetRidValue(mContext) == null) {
                                            int CurrentYear = Integer
                                                    .parseInt(SharedPrefernceValues
                                                            .mGetTY(mContext));
                                            previousYearAcceptedReturn(CurrentYear);
                                        } else {
                                            createForm2290();
                                        }
                                    }

                                    @Override
                                    public void onNoClickListener() {

                                    }
                                }, false);
                                christmasShutdownDialog.show();
                            } else {
                                if (SharedPrefernceValues.mGetRidValue(mContext) == null) {
                                    int CurrentYear = Integer
                                            .parseInt(SharedPrefernceValues
                                                    .mGetTY(mContext));
                                    previousYearAcceptedReturn(CurrentYear);
                                } else {
                                    createForm2290();
                                }
                            }
                        } else {
                            Toast toast_id = Toast
                                    .makeText(getActivity(),
                                            "Please Select the Month", Toast.LENGTH_SHORT);
                            toast_id.setGravity(Gravity.CENTER, 0, 0);
                            toast_id.show();
                        }
                    } else if (AdvanceYearSpinnerLayout.isShown()) {
                        SharedPrefernceValues.mSaveTagPreFile(mContext,true);
                        if (AdvanceMonthSpinner.getSelectedItem().toString()
                                .equalsIgnoreCase("--Select a month--")) {
                            Toast toast = Toast.makeText(getActivity(), "Please Select the Month", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else if (AdvanceDueDate.getText().toString().length() != 0) {
                            if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                                christmasShutdownDialog = new ChristmasShutdownDialog(mContext, new PopupClickListener() {
                                    @Override
                                    public void onYesClickListener() {
                                        if (SharedPrefernceValues.mGetRidValue(mContext) == null) {
                                            // For the advance box the lookup year is TY+1, the
                                            // July year of the advance span.
                                            int AdvanceYear = Integer
                                                    .parseInt(SharedPrefernceValues
                                                            .mGetTY(mContext)) + 1;
                                            previousYearAcceptedReturn(AdvanceYear);
                                        } else {
                                            createForm2290();
                                        }
                                    }

                                    @Override
                                    public void onNoClickListener() {

                                    }
                                }, false);
                                christmasShutdownDialog.show();
                            } else {
                                if (SharedPrefernceValues.mGetRidValue(mContext) == null) {
                                    int AdvanceYear = Integer
                                            .parseInt(SharedPrefernceValues
                                                    .mGetTY(mContext)) + 1;
                                    previousYearAcceptedReturn(AdvanceYear);
                                } else {
                                    createForm2290();
                                }
                            }

                        } else {
                            Toast toast_id = Toast
                                    .makeText(getActivity(),
                                            "Please Select the Month",
                                            Toast.LENGTH_SHORT);
                            toast_id.setGravity(Gravity.CENTER, 0, 0);
                            toast_id.show();
                        }
                    } else if (PriorYearSpinnerLayout.isShown()) {
                        SharedPrefernceValues.mSaveTagPreFile(mContext,false);
                        // Both prior spinners are checked: the tax year placeholder first, then
                        // the month placeholder, each with its own prompt.
                        if (PriorYearSpinnerValue.getSelectedItem().toString()
                                .equalsIgnoreCase("--Select tax year--")) {
                            Toast toast = Toast.makeText(getActivity(), "Please Select the Tax year", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else if (PriorYearMonthSpinner.getSelectedItem().toString()
                                .equalsIgnoreCase("--Select a month--")) {
                            Toast toast = Toast.makeText(getActivity(), "Please Select the Month", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            // Unlike the other two boxes, the prior box has no month listener, so
                            // FUM and FUY are derived here at click time with the same
                            // three-letter mapping.
                            String FUY1 = PriorYearMonthSpinner.getSelectedItem()
                                    .toString();
                            FUM = FUY1;
                            FUM = FUM.substring(0, 3);
                            if (FUM.equalsIgnoreCase("Jul")) {
                                FUM = "07";
                            } else if (FUM.equalsIgnoreCase("Aug")) {
                                FUM = "08";
                            } else if (FUM.equalsIgnoreCase("Sep")) {
                                FUM = "09";
                            } else if (FUM.equalsIgnoreCase("Oct")) {
                                FUM = "10";
                            } else if (FUM.equalsIgnoreCase("Nov")) {
                                FUM = "11";
                            } else if (FUM.equalsIgnoreCase("Dec")) {
                                FUM = "12";
                            } else if (FUM.equalsIgnoreCase("Jan")) {
                                FUM = "01";
                            } else if (FUM.equalsIgnoreCase("Feb")) {
                                FUM = "02";
                            } else if (FUM.equalsIgnoreCase("Mar")) {
                                FUM = "03";
                            } else if (FUM.equalsIgnoreCase("Apr")) {
                                FUM = "04";
                            } else if (FUM.equalsIgnoreCase("May")) {
                                FUM = "05";
                            } else if (FUM.equalsIgnoreCase("Jun")) {
                                FUM = "06";
                            }
                            FUY = FUY1.substring(FUY1.length() - 4);
                            if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                                christmasShutdownDialog = new ChristmasShutdownDialog(mContext, new PopupClickListener() {
                                    @Override
                                    public void onYesClickListener() {

                                        if (SharedPrefernceValues.mGetRidValue(mContext) == null) {
                                            // TaxYearValue - 1 is the July year of the chosen
                                            // span. For position 1, TaxYearValue is TY, giving
                                            // TY-1 and matching "July TY-1"; for position 2,
                                            // TaxYearValue is TY-1, giving TY-2.
                                            previousYearAcceptedReturn(TaxYearValue - 1);
                                        } else {
                                            createForm2290();
                                        }
                                    }

                                    @Override
                                    public void onNoClickListener() {

                                    }
                                }, false);
                                christmasShutdownDialog.show();
                            } else {
                                if (SharedPrefernceValues.mGetRidValue(mContext) == null) {
                                    previousYearAcceptedReturn(TaxYearValue - 1);
                                } else {
                                    createForm2290();
                                }
                            }
                        }
                    }

                }
            });
            // Returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the host. The cast
            // requires mContext to be an Activity.
            Back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                }
            });
            // PriorYearSpinnerLayout
            PriorYearSpinnerLayout = (LinearLayout) viewToLoad
                    .findViewById(R.id.PriorYearSpinnerLayout);
            // CurrentYearSpinnerLayout
            CurrentYearSpinnerLayout = (LinearLayout) viewToLoad
                    .findViewById(R.id.CurrentYearSpinnerLayout);
            // AdvanceYearSpinnerLayout
            AdvanceYearSpinnerLayout = (LinearLayout) viewToLoad
                    .findViewById(R.id.AdvanceYearSpinnerLayout);

            // Routing the radio click through performClick makes the radio and its row behave the
            // same.
            AdvanceTaxRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdvanceYearLayout.performClick();
                }
            });
            // For a saved return the advance box cannot be chosen here: the handler puts the check
            // back on the prior or current radio, whichever is still checked, and shows the
            // new-return dialog. When the click came through AdvanceTaxRadio, that radio has
            // already checked itself, which is why the handler unchecks it.
            AdvanceYearLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (checkRID != null) {
                        if (PriorYearTaxRadio.isChecked()) {
                            AdvanceTaxRadio.setChecked(false);
                            PriorYearTaxRadio.setChecked(true);
                        } else if (currentTaxRadio.isChecked()) {
                            AdvanceTaxRadio.setChecked(false);
                            currentTaxRadio.setChecked(true);
                        }
                        Util.show_confirmationDialog(true, mContext,
                                "If you want to change the tax year, Please create a new Return.", "",
                                false, null);
                    } else {
                        // For a new return the advance box is highlighted before the confirmation
                        // dialog opens. Tapping outside does not dismiss the dialog, so the user
                        // answers with its Yes or No button.
                        advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                        currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        final Dialog dialogsucess = new Dialog(mContext);
                        dialogsucess.getWindow();
                        dialogsucess.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogsucess.setCanceledOnTouchOutside(false);
                        dialogsucess.getWindow().setBackgroundDrawable(
                                new ColorDrawable(Color.TRANSPARENT));
                        dialogsucess.setContentView(R.layout.layout_dialog_advance);
                        dialogsucess.show();
                        TextView dialog_message = (TextView) dialogsucess
                                .findViewById(R.id.newyeartex);
                        dialog_message.setText(R.string.pre_filing_alert_message);

                        AnyTextView mYes = (AnyTextView) dialogsucess
                                .findViewById(R.id.Chooseadvancefiling_btnyes);
                        mYes.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Yes does nothing when the advance layout is already shown.
                                // checkRID is read again at this moment, so a return created while
                                // the dialog was open goes through the saved-return checks.
                                dialogsucess.dismiss();
                                if (!AdvanceYearSpinnerLayout.isShown()) {
                                    if (checkRID != null) {
                                        // A saved return whose server year equals TY may switch to
                                        // advance; any other year gets the new-return dialog and
                                        // the advance highlight.
                                        if (loginPojo.getTY().equalsIgnoreCase(GetTyear)) {
                                            AdvanceYearSpinnerLayout.setVisibility(View.VISIBLE);
                                            CurrentYearSpinnerLayout.setVisibility(View.GONE);
                                            PriorYearSpinnerLayout.setVisibility(View.GONE);
                                            AdvanceTaxRadio.setChecked(true);
                                            currentTaxRadio.setChecked(false);
                                            PriorYearTaxRadio.setChecked(false);
                                            // Resetting the other spinners to position 0 fires
                                            // their listeners when the position changes. The Month
                                            // listener then hides the due date row, and the prior
                                            // tax year listener empties the prior month list once
                                            // it is past its first call.
                                            Month.setSelection(0);
                                            PriorYearSpinnerValue.setSelection(0);
                                            PriorYearMonthSpinner.setSelection(0);
                                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                        } else {
                                            Util.show_confirmationDialog(true, mContext,
                                                    "If you want to change the tax year, Please create a new Return.", "",
                                                    false, null);
                                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                        }

                                    } else {
                                        AdvanceYearSpinnerLayout.setVisibility(View.VISIBLE);
                                        CurrentYearSpinnerLayout.setVisibility(View.GONE);
                                        PriorYearSpinnerLayout.setVisibility(View.GONE);
                                        currentTaxRadio.setChecked(false);
                                        AdvanceTaxRadio.setChecked(true);
                                        PriorYearTaxRadio.setChecked(false);
                                        Month.setSelection(0);
                                        PriorYearSpinnerValue.setSelection(0);
                                        PriorYearMonthSpinner.setSelection(0);
                                        advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                                        currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                        prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                    }
                                }
                            }
                        });

                        AnyTextView mNo =
                                (AnyTextView) dialogsucess.findViewById(R.id.Chooseadvancefiling_btnno);
                        mNo.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // No unchecks the advance radio and moves the highlight back to
                                // the current box. It does not change which spinner layout is
                                // visible.
                                dialogsucess.dismiss();
                                AdvanceTaxRadio.setChecked(false);
                                currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                                advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                                prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            }
                        });
                    }
                }
            });
            currentTaxRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    CurrentYearLayout.performClick();

                }
            });
            // Runs only when the current layout is hidden. For a new return it switches to the
            // current box and resets the other spinners. For a saved return it compares GetTyear
            // with TY and with TY+1 to decide.
            CurrentYearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    if (!CurrentYearSpinnerLayout.isShown()) {
                        if (checkRID != null) {
                            // This overwrites getadvanceyear with TY. createForm2290 and
                            // getDueDateForForm2290 recompute TY + 1 before using it.
                            getadvanceyear = loginPojo.getTY();
                            String getadvanceyear2 = String.valueOf(Integer.valueOf(Integer.parseInt(getadvanceyear) + 1));
                            System.out.println("getadvanceyear" + getadvanceyear);
                            System.out.println("getadvanceyear--->>" + getadvanceyear2);
                            // GetTyear is neither TY nor TY+1, so the return is a prior-year one.
                            // The previously checked radio is restored and the dialog shown.
                            // Before getFUM has answered, GetTyear is null, both comparisons are
                            // false, and this branch runs.
                            if (!loginPojo.getTY().equalsIgnoreCase(GetTyear) && !getadvanceyear2.equalsIgnoreCase(GetTyear)) {
                                if (PriorYearTaxRadio.isChecked()) {
                                    currentTaxRadio.setChecked(false);
                                    PriorYearTaxRadio.setChecked(true);
                                } else if (AdvanceTaxRadio.isChecked()) {
                                    currentTaxRadio.setChecked(false);
                                    AdvanceTaxRadio.setChecked(true);
                                }
                                Util.show_confirmationDialog(true, mContext,
                                        "If you want to change the tax year, Please create a new Return.", "",
                                        false, null);
                                currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                            } else if (GetTyear.equalsIgnoreCase(getadvanceyear2)) {
                                Util.show_confirmationDialog(true, mContext,
                                        "If you want to change the tax year, Please create a new Return.", "",
                                        false, null);
                                advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                                currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            } else {
                                CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                                AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                                PriorYearSpinnerLayout.setVisibility(View.GONE);
                                currentTaxRadio.setChecked(true);
                                PriorYearTaxRadio.setChecked(false);
                                AdvanceTaxRadio.setChecked(false);
                                AdvanceMonthSpinner.setSelection(0);
                                PriorYearSpinnerValue.setSelection(0);
                                PriorYearMonthSpinner.setSelection(0);
                                currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                                prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                            }
                        } else {
                            CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                            PriorYearSpinnerLayout.setVisibility(View.GONE);
                            AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                            currentTaxRadio.setChecked(true);
                            PriorYearTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(false);
                            AdvanceMonthSpinner.setSelection(0);
                            PriorYearSpinnerValue.setSelection(0);
                            PriorYearMonthSpinner.setSelection(0);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                        }
                    }
                }
            });
            PriorYearTaxRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PriorYearLayout.performClick();
                }
            });
            // Mirror of the current box handler for the prior box. A saved return may switch only
            // when GetTyear is neither TY nor TY+1; a new return always may. Switching resets the
            // advance and current month spinners but leaves the prior spinners as they were.
            PriorYearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                    advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                    currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                    if (!PriorYearSpinnerLayout.isShown()) {
                        if (checkRID != null) {
                            getadvanceyear = loginPojo.getTY();
                            String getadvanceyear2 = String.valueOf(Integer.valueOf(Integer.parseInt(getadvanceyear) + 1));
                            System.out.println("getadvanceyear" + getadvanceyear);
                            System.out.println("getadvanceyear--->>" + getadvanceyear2);
                            // A saved current-year return keeps its current radio, or the advance
                            // one if that was checked, and the current box stays highlighted
                            // behind the dialog.
                            if (loginPojo.getTY().equalsIgnoreCase(GetTyear)) {
                                if (currentTaxRadio.isChecked()) {
                                    PriorYearTaxRadio.setChecked(false);
                                    currentTaxRadio.setChecked(true);
                                } else if (AdvanceTaxRadio.isChecked()) {
                                    PriorYearTaxRadio.setChecked(false);
                                    AdvanceTaxRadio.setChecked(true);
                                }
                                Util.show_confirmationDialog(true, mContext,
                                        "If you want to change the tax year, Please create a new Return.", "",
                                        false, null);
                                currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                                advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                                prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            } else if (getadvanceyear2.equalsIgnoreCase(GetTyear)) {
                                if (currentTaxRadio.isChecked()) {
                                    PriorYearTaxRadio.setChecked(false);
                                    currentTaxRadio.setChecked(true);
                                } else if (AdvanceTaxRadio.isChecked()) {
                                    PriorYearTaxRadio.setChecked(false);
                                    AdvanceTaxRadio.setChecked(true);
                                }
                                Util.show_confirmationDialog(true, mContext,
                                        "If you want to change the tax year, Please create a new Return.", "",
                                        false, null);
                                advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                                currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            } else {
                                PriorYearSpinnerLayout.setVisibility(View.VISIBLE);
                                CurrentYearSpinnerLayout.setVisibility(View.GONE);
                                AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                                PriorYearTaxRadio.setChecked(true);
                                currentTaxRadio.setChecked(false);
                                AdvanceTaxRadio.setChecked(false);
                                AdvanceMonthSpinner.setSelection(0);
                                Month.setSelection(0);
                                prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                                currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                                advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                            }
                        } else {
                            PriorYearSpinnerLayout.setVisibility(View.VISIBLE);
                            CurrentYearSpinnerLayout.setVisibility(View.GONE);
                            AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                            PriorYearTaxRadio.setChecked(true);
                            currentTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(false);
                            AdvanceMonthSpinner.setSelection(0);
                            Month.setSelection(0);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                        }
                    }
                }
            });

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Fetches the accepted returns of the current business for the given tax year.
     */
    private void previousYearAcceptedReturn(int year) {
        // Progress is shown here and hidden by either callback of onGetPreviousYearAcceptedReturn.
        returnBaseActivityInterface.showProgress();
        GetPreviousYearAcceptedReturn getPreviousYearAcceptedReturn = new GetPreviousYearAcceptedReturn();
        // The business id preference is parsed with Integer.parseInt, and the year is sent as
        // text.
        getPreviousYearAcceptedReturn.getPrevYearAcceptedReturnCallback(mContext, Integer.parseInt(SharedPrefernceValues.mGetBidValue(mContext)),
                String.valueOf(year));
        // The listener is attached after the request is started, the same order used by every
        // service call in this class.
        getPreviousYearAcceptedReturn.setOnResultListener(onGetPreviousYearAcceptedReturn);
    }


    /**
     * Offers to copy a previously accepted return, or creates a new return when there is none.
     */

    GetPreviousYearAcceptedReturn.OnGetPreviousYearAcceptedReturn onGetPreviousYearAcceptedReturn =
            new GetPreviousYearAcceptedReturn.OnGetPreviousYearAcceptedReturn() {
                // A non-empty task list opens a copy dialog whose two buttons set IsCopyReturn and
                // call createForm2290. An empty or null list creates the return directly.
                @Override
                public void onResultSuccess(Form8453ExModel response) {
                    returnBaseActivityInterface.hideProgress();
                    acceptedReturnListModel = new Form8453ExModel();
                    acceptedReturnListModel = response;
                    previouslyAcceptedTaxYearList = new Vector<>();
                    // The reply's list replaces the empty vector made just above.
                    // CopyAcceptedReturnFragment later receives this same reference.
                    previouslyAcceptedTaxYearList = acceptedReturnListModel.getTaxReturnList();
                    if (previouslyAcceptedTaxYearList != null && previouslyAcceptedTaxYearList.size() > 0) {
                        final Dialog copyreturndialog = new Dialog(mContext);
                        copyreturndialog.getWindow();
                        copyreturndialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // When AndroidDeviceInfo.getDeviceType() is true, the dialog gets a fixed
                        // width of 1000 pixels and wraps its height. Otherwise it fills the
                        // window.
                        if (AndroidDeviceInfo.getDeviceType()) {
                            copyreturndialog.getWindow().setLayout(1000,
                                    WindowManager.LayoutParams.WRAP_CONTENT);
                        } else {
                            copyreturndialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.MATCH_PARENT);
                        }
                        // Neither a touch outside nor the back key closes this dialog, so the user
                        // must choose a button or the close icon.
                        copyreturndialog.setCanceledOnTouchOutside(false);
                        copyreturndialog.setCancelable(false);
                        copyreturndialog.setContentView(R.layout.copy_return_popup);
                        copyreturndialog.show();
                        AnyTextView lblCreateCopyReturn = (AnyTextView) copyreturndialog.findViewById(R.id.lblCreateCopyReturn);
                        AnyTextView previouslyAcceptedReturnBtn = (AnyTextView) copyreturndialog.findViewById(R.id.previouslyAcceptedReturnBtn);
                        AnyTextView completelyNewReturnBtn = (AnyTextView) copyreturndialog.findViewById(R.id.completelyNewReturnBtn);
                        ImageView imgCloseView = (ImageView) copyreturndialog.findViewById(R.id.imgCloseView);
                        // The close icon dismisses the dialog without creating a return, so the
                        // user stays on this step.
                        imgCloseView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                copyreturndialog.dismiss();
                            }
                        });
                        completelyNewReturnBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IsCopyReturn = false;
                                createForm2290();
                                copyreturndialog.dismiss();
                            }
                        });
                        previouslyAcceptedReturnBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IsCopyReturn = true;
                                createForm2290();
                                copyreturndialog.dismiss();
                            }
                        });
                    } else {
                        // With nothing to copy, IsCopyReturn keeps whatever value it already has,
                        // which is false unless set by an earlier copy dialog.
                        createForm2290();
                    }
                }

                @Override
                public void onResultFail(int responceCode, String responseMessage) {
                    // The snackbar text is generic; the response code and message are not shown.
                    returnBaseActivityInterface.hideProgress();
                    new Util().SnackBar(mContext, "Something went wrong!!");
                }
            };

    /**
     * Opens a new writable handle, hands the list to insertAcceptedTaxReturnList, and closes the
     * handle. The handle is stored in the shared db field, so onDestroy's isOpen check then skips
     * it.
     */
    private void getDatabase_Writable(Vector<TaxReturn> previouslyAcceptedTaxYearList) {
        try {
            dbHelper = new ExpressTruckTaxDBHelper(mContext);
            ExpressTruckTaxDBHelper.OpenHelper helper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
            db = helper.getWritableDatabase();
            dbHelper.insertAcceptedTaxReturnList(previouslyAcceptedTaxYearList);
            if (db != null) {
                if (db.isOpen()) {
                    db.close();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Binds every view from viewToLoad. All later methods assume these fields are set, so this
     * must run right after inflation and before setOnClick or any adapter code.
     */
    private void initialization() {
        try {

            // Spinner
            Month = (Spinner) viewToLoad.findViewById(R.id.MonthSpinner);
            // Spinner.
            AdvanceMonthSpinner = (Spinner) viewToLoad.findViewById(R.id.AdvanceMonthSpinner);
            // DueDate
            DueDate = (TextView) viewToLoad.findViewById(R.id.DueDate);
            // AdvanceDueDate
            AdvanceDueDate = (TextView) viewToLoad.findViewById(R.id.AdvanceDueDate);
            // Back
            Back = (LinearLayout) viewToLoad.findViewById(R.id.FUMBack);
            // Next
            Next = (LinearLayout) viewToLoad.findViewById(R.id.NextButton);

            // PriorYearSpinnerLayout
             PriorYearSpinnerLayout = (LinearLayout) viewToLoad.findViewById(R.id.PriorYearSpinnerLayout);

            // CurrentYearSpinnerLayout
            CurrentYearSpinnerLayout = (LinearLayout) viewToLoad.findViewById(R.id.CurrentYearSpinnerLayout);

            // CurrentYearLayout
            CurrentYearLayout = (LinearLayout) viewToLoad.findViewById(R.id.CurrentYearLayout);

            // AdvanceYearLayout
            AdvanceYearLayout = (LinearLayout) viewToLoad.findViewById(R.id.AdvanceYearLayout);

            // PriorYearLayout
            PriorYearLayout = (LinearLayout) viewToLoad.findViewById(R.id.PriorYearLayout);

            // isFinal
            isFinal = ((CheckBox) viewToLoad.findViewById(R.id.FinalReturnCheckBox));
            //AddressChangedCheckBox
            AddressChangedCheckBox = ((CheckBox) viewToLoad.findViewById(R.id.AddressChangedCheckBox));

            // currentTaxRadio
            currentTaxRadio = (RadioButton) viewToLoad
                    .findViewById(R.id.currentTaxRadio);


            // initialization does not look up AdvanceYearSpinnerLayout; setOnClick binds it, so
            // setOnClick must run before setTheValues, which hides that layout.
            AdvanceTaxRadio = (RadioButton) viewToLoad
                    .findViewById(R.id.AdvanceTaxRadio);

            // DueDateLayout
            DueDateLayout = (LinearLayout) viewToLoad
                    .findViewById(R.id.DueDateLayout);
            // AdvanceDueDateLayout
            AdvanceDueDateLayout = (LinearLayout) viewToLoad
                    .findViewById(R.id.AdvanceDueDateLayout);

            // bottomLayout
            bottomLayout = (LinearLayout) viewToLoad
                    .findViewById(R.id.bottomLayout);

            // The four required-field labels, each starting with "*", are passed through
            // Util.setSpannableTv before display.
            final TextView ChooseMonthText = (TextView) viewToLoad.findViewById(R.id.ChooseMonth);
            ChooseMonthText.setText(Util.setSpannableTv("*Choose First Used Month:"));

            final TextView AdvanceChooseMonthText = (TextView) viewToLoad.findViewById(R.id.AdvanceChooseMonth);
            AdvanceChooseMonthText.setText(Util.setSpannableTv("*Choose First Used Month:"));

            final TextView PriorYearChooseYearText = (TextView) viewToLoad.findViewById(R.id.PriorYearChooseYearText);
            PriorYearChooseYearText.setText(Util.setSpannableTv("*Choose Tax Year: "));

            final TextView PriorYearChooseMonthText = (TextView) viewToLoad.findViewById(R.id.PriorYearChooseMonthText);
            PriorYearChooseMonthText.setText(Util.setSpannableTv("*Choose First Used Month: "));

            // currentyearlinearlayout
            currentyearlinearlayout = (LinearLayout) viewToLoad
                    .findViewById(R.id.currentyearlinearlayout);
            // advancelinearlayoutt
            advancelinearlayoutt = (LinearLayout) viewToLoad
                    .findViewById(R.id.advancelinearlayoutt);
            // prioryearlinearlayout
            prioryearlinearlayout = (LinearLayout) viewToLoad
                    .findViewById(R.id.prioryearlinearlayout);

            // PriorYearTaxRadio
            PriorYearTaxRadio = (RadioButton) viewToLoad
                    .findViewById(R.id.PriorYearTaxRadio);

            // PriorYearSpinnerValue.
            PriorYearSpinnerValue = (Spinner) viewToLoad
                    .findViewById(R.id.PriorYearSpinnerValue);
            // PriorYearMonthSpinner
            PriorYearMonthSpinner = (Spinner) viewToLoad
                    .findViewById(R.id.PriorYearMonthSpinner);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Fills the current box label, the prior box label, the current month list and the prior tax
     * year list from TY. If the login table is empty, loginPojo stays null, the getTY() call after
     * the block throws, and the catch reports it before the prior tax year adapter is set.
     */
    private void setTheValues() {
        try {
            if (LoginVectotr.size() > 0) {
                loginPojo = new LoginPojo();
                loginPojo = LoginVectotr.get(0);
                // With TY = N the label reads "Tax Year N - July N to June N+1". Each getTY() null
                // check guards only its own statement.
                if (loginPojo.getTY() != null)
                    currentTaxRadio.setText("  Tax Year " + loginPojo.getTY()
                            + " - July " + loginPojo.getTY() + " to June "
                            + (Integer.parseInt(loginPojo.getTY()) + 1));
                if (loginPojo.getTY() != null)
                    PriorYearTaxRadio.setText("  Tax Year "
                            + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 1)
                            + " and "
                            + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 2));
                if (loginPojo.getTY() != null) {
                    // This text is temporary; setTheAdvanceValues, called next, replaces it with
                    // the advance-year label.
                    AdvanceTaxRadio.setText("  Tax Year "
                            + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 1)
                            + " and "
                            + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 2));
                    AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                }

                // A placeholder, then Jul through Dec of TY and Jan through Jun of TY+1. Changing
                // this order would break the index table in GetFumValue and the label parsing in
                // dropdownSelect.
                monthArray.add("--Select a month--");
                monthArray.add("Jul " + loginPojo.getTY());
                monthArray.add("Aug " + loginPojo.getTY());
                monthArray.add("Sep " + loginPojo.getTY());
                monthArray.add("Oct " + loginPojo.getTY());
                monthArray.add("Nov " + loginPojo.getTY());
                monthArray.add("Dec " + loginPojo.getTY());
                monthArray.add("Jan "
                        + String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
                monthArray.add("Feb "
                        + String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
                monthArray.add("Mar "
                        + String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
                monthArray.add("Apr "
                        + String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
                monthArray.add("May "
                        + String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
                monthArray.add("Jun "
                        + String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1));
                ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(
                        mContext, R.layout.spinner_inflated_dropdown, monthArray);
                monthAdapter
                        .setDropDownViewResource(R.layout.spinner_inflated_dropdown);
                Month.setAdapter(monthAdapter);
            }
            // Position 1 covers July TY-1 to June TY and position 2 covers July TY-2 to June TY-1.
            // createForm2290 reads characters 5 to 8 of these labels as the July year.
            priorYearArray = new ArrayList<String>();
            priorYearArray.add("--Select tax year--");
            priorYearArray.add("July " + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 1) +
                    " - June " + loginPojo.getTY());
            priorYearArray.add("July " + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 2) +
                    " - June " + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 1));

            ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(
                    mContext, R.layout.spinner_inflated_dropdown, priorYearArray);
            yearAdapter
                    .setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            PriorYearSpinnerValue.setAdapter(yearAdapter);


        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Computes getadvanceyear as TY+1 and builds the advance label and month list from it. It also
     * rebuilds the prior label and prior tax year adapter, replacing the ones from setTheValues.
     */
    private void setTheAdvanceValues() {
        try {
            if (LoginVectotr.size() > 0) {
                loginPojo = new LoginPojo();
                loginPojo = LoginVectotr.get(0);
                // getadvanceyear is parsed before the null checks below, so a null TY throws here
                // and the catch skips the rest of this method.
                getadvanceyear = String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1);
                System.out.println("" + getadvanceyear);
                // With TY = N the label reads "Tax Year N+1 - July N+1 to June N+2".
                if (loginPojo.getTY() != null)
                    AdvanceTaxRadio.setText(" Tax Year " + getadvanceyear + " - July " + getadvanceyear + " to June "
                            + (Integer.parseInt(getadvanceyear) + 1));
                if (loginPojo.getTY() != null)
                    PriorYearTaxRadio.setText("  Tax Year "
                            + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 1)
                            + " and "
                            + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 2));
                // The advance months are Jul through Dec of TY+1 and Jan through Jun of TY+2, in
                // the same slots as the current list, so GetFumValue uses the same index table.
                advancemonthArray.add("--Select a month--");
                advancemonthArray.add("Jul " + getadvanceyear);
                advancemonthArray.add("Aug " + getadvanceyear);
                advancemonthArray.add("Sep " + getadvanceyear);
                advancemonthArray.add("Oct " + getadvanceyear);
                advancemonthArray.add("Nov " + getadvanceyear);
                advancemonthArray.add("Dec " + getadvanceyear);
                advancemonthArray.add("Jan "
                        + String.valueOf(Integer.parseInt(getadvanceyear) + 1));
                advancemonthArray.add("Feb "
                        + String.valueOf(Integer.parseInt(getadvanceyear) + 1));
                advancemonthArray.add("Mar "
                        + String.valueOf(Integer.parseInt(getadvanceyear) + 1));
                advancemonthArray.add("Apr "
                        + String.valueOf(Integer.parseInt(getadvanceyear) + 1));
                advancemonthArray.add("May "
                        + String.valueOf(Integer.parseInt(getadvanceyear) + 1));
                advancemonthArray.add("Jun "
                        + String.valueOf(Integer.parseInt(getadvanceyear) + 1));
                ArrayAdapter<String> advancemonthAdapter = new ArrayAdapter<String>(
                        mContext, R.layout.spinner_inflated_dropdown, advancemonthArray);
                advancemonthAdapter
                        .setDropDownViewResource(R.layout.spinner_inflated_dropdown);
                AdvanceMonthSpinner.setAdapter(advancemonthAdapter);
            }
            // Rebuilds the same three prior tax year entries as setTheValues and sets a new
            // adapter, which takes the place of the earlier one on the spinner.
            priorYearArray = new ArrayList<String>();
            priorYearArray.add("--Select tax year--");
            priorYearArray.add("July " + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 1) +
                    " - June " + loginPojo.getTY());
            priorYearArray.add("July " + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 2) +
                    " - June " + String.valueOf(Integer.parseInt(loginPojo.getTY()) - 1));

            ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(
                    mContext, R.layout.spinner_inflated_dropdown, priorYearArray);
            yearAdapter
                    .setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            PriorYearSpinnerValue.setAdapter(yearAdapter);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Reads every login row in column order OS, UId, DId, AT, ISBE, TY, so cursor indexes 0 to 5
     * map to the setters below. A cursor with no rows leaves the list empty, and a null cursor
     * clears it.
     */
    private void getReadbleDatabase() {
        try {
            String selectQryLogin = "SELECT OS, UId, DId, AT, ISBE, TY FROM et_login_details";
            this.cursor = db.rawQuery(selectQryLogin, null);

            if (cursor != null) {
                if (this.cursor.moveToFirst()) {
                    do {
                        LoginPojo pojo = new LoginPojo();
                        pojo.setOS(cursor.getString(0));
                        pojo.setUid(cursor.getString(1));
                        pojo.setDid(cursor.getString(2));
                        pojo.setAT(cursor.getString(3));
                        pojo.setIsbe(cursor.getString(4));
                        pojo.setTY(cursor.getString(5));
                        LoginVectotr.add(pojo);
                    } while (cursor.moveToNext());
                }
            } else
                LoginVectotr.clear();
            // The cursor is closed inside the try, so it stays open if a read above throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    /**
     * Shared by the service calls below; the matching hideProgress is in each callback.
     */
    void Showprogress() {
        returnBaseActivityInterface.showProgress();

    }

    /**
     * Takes the June year Y and builds Jul to Dec of Y-1 and Jan to Jun of Y. The parameter
     * shadows the TaxYearValue field. Example: PriorYearMonthArray(N) gives Jul N-1 through Jun N,
     * the months of "July N-1 - June N".
     */
    public void PriorYearMonthArray(int TaxYearValue) {
        PriorYearMonthList = new ArrayList<String>();
        PriorYearMonthList.add("--Select a month--");
        PriorYearMonthList.add("Jul " + String.valueOf(TaxYearValue - 1));
        PriorYearMonthList.add("Aug " + String.valueOf(TaxYearValue - 1));
        PriorYearMonthList.add("Sep " + String.valueOf(TaxYearValue - 1));
        PriorYearMonthList.add("Oct " + String.valueOf(TaxYearValue - 1));
        PriorYearMonthList.add("Nov " + String.valueOf(TaxYearValue - 1));
        PriorYearMonthList.add("Dec " + String.valueOf(TaxYearValue - 1));
        PriorYearMonthList.add("Jan " + String.valueOf(TaxYearValue));
        PriorYearMonthList.add("Feb " + String.valueOf(TaxYearValue));
        PriorYearMonthList.add("Mar " + String.valueOf(TaxYearValue));
        PriorYearMonthList.add("Apr " + String.valueOf(TaxYearValue));
        PriorYearMonthList.add("May " + String.valueOf(TaxYearValue));
        PriorYearMonthList.add("Jun " + String.valueOf(TaxYearValue));
        ArrayAdapter<String> PriorYearAdapter = new ArrayAdapter<String>(
                mContext, R.layout.spinner_inflated_dropdown, PriorYearMonthList);
        PriorYearAdapter
                .setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        PriorYearMonthSpinner.setAdapter(PriorYearAdapter);
    }

    /**
     * Takes the July year G as text, the opposite convention from PriorYearMonthArray: Jul to Dec
     * of G and Jan to Jun of G+1. Example: priorArrayMonthValue with N-1 gives the same list as
     * PriorYearMonthArray(N). GetFumValue uses it with the server's year.
     */
    public void priorArrayMonthValue(String getTyear) {
        try {
            PriorYearMonthList = new ArrayList<String>();
            PriorYearMonthList.add("--Select a month--");
            PriorYearMonthList.add("Jul " + getTyear);
            PriorYearMonthList.add("Aug " + getTyear);
            PriorYearMonthList.add("Sep " + getTyear);
            PriorYearMonthList.add("Oct " + getTyear);
            PriorYearMonthList.add("Nov " + getTyear);
            PriorYearMonthList.add("Dec " + getTyear);
            PriorYearMonthList.add("Jan " + String.valueOf(Integer.parseInt(getTyear) + 1));
            PriorYearMonthList.add("Feb " + String.valueOf(Integer.parseInt(getTyear) + 1));
            PriorYearMonthList.add("Mar " + String.valueOf(Integer.parseInt(getTyear) + 1));
            PriorYearMonthList.add("Apr " + String.valueOf(Integer.parseInt(getTyear) + 1));
            PriorYearMonthList.add("May " + String.valueOf(Integer.parseInt(getTyear) + 1));
            PriorYearMonthList.add("Jun " + String.valueOf(Integer.parseInt(getTyear) + 1));
            ArrayAdapter<String> PriorYearAdapter = new ArrayAdapter<String>(
                    mContext, R.layout.spinner_inflated_dropdown, PriorYearMonthList);
            PriorYearAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            PriorYearMonthSpinner.setAdapter(PriorYearAdapter);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Shows the due date of an advance filing.
     */
    public Handler handlerObj1 = new Handler();
    /**
     * Posted through handlerObj1 by getDueDateForForm2290 after AdvanceDueDateString is set, so
     * the field is written before this reads it.
     */
    public Runnable AdvanceDueDAteRun = new Runnable() {

        @Override
        public void run() {
            AdvanceDueDateLayout.setVisibility(View.VISIBLE);
            AdvanceDueDate.setText(AdvanceDueDateString);
        }
    };

    public Handler handlerObj = new Handler();
    /**
     * Posted through handlerObj by DueDatePost after DueDateString is stripped of backslashes.
     */
    public Runnable DueDAteRun = new Runnable() {

        @Override
        public void run() {
            DueDateLayout.setVisibility(View.VISIBLE);
            DueDate.setText(DueDateString);

        }
    };

    /**
     * Applies a saved return from the getFUM fields. GetTyear equal to TY selects the current box,
     * TY+1 the advance box, anything else the prior box. Each case selects the stored month and
     * restores the checkboxes. When istr is "true" the controls are disabled, otherwise they stay
     * enabled.
     */
    public Runnable GetFumValue = new Runnable() {

        @Override
        public void run() {
            try {

                getadvanceyear = loginPojo.getTY();
                String getadvanceyear2 = String.valueOf(Integer.valueOf(Integer.parseInt(getadvanceyear) + 1));
                System.out.println("getadvanceyear" + getadvanceyear);
                System.out.println("getadvanceyear--->>" + getadvanceyear2);
                // Nothing is applied when istr is null or the text "null"; otherwise it is saved
                // with mSaveISTSRTExt first.
                if (istr != null && !istr.equalsIgnoreCase("null")) {
                    SharedPrefernceValues.mSaveISTSRTExt(mContext, istr);
                    if (istr.equalsIgnoreCase("true")) {
                        if (GetTyear.equalsIgnoreCase(loginPojo.getTY())) {
                            PriorYearTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(false);
                            currentTaxRadio.setChecked(true);
                            CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                            PriorYearSpinnerLayout.setVisibility(View.GONE);
                            AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                            // Maps the stored month to a list index: "07" is 1 through "06" is 12.
                            // One-digit codes "1" to "9" map the same way here and in the other
                            // current-box branch, but the advance and prior branches accept only
                            // two-digit codes.
                            if (GetFUM
                                    .equalsIgnoreCase("07")) {
                                Month.setSelection(1);
                            } else if (GetFUM
                                    .equalsIgnoreCase("08")) {
                                Month.setSelection(2);
                            } else if (GetFUM
                                    .equalsIgnoreCase("09")) {
                                Month.setSelection(3);
                            } else if (GetFUM
                                    .equalsIgnoreCase("10")) {
                                Month.setSelection(4);
                            } else if (GetFUM
                                    .equalsIgnoreCase("11")) {
                                Month.setSelection(5);
                            } else if (GetFUM
                                    .equalsIgnoreCase("12")) {
                                Month.setSelection(6);
                            } else if (GetFUM
                                    .equalsIgnoreCase("01")) {
                                Month.setSelection(7);
                            } else if (GetFUM
                                    .equalsIgnoreCase("02")) {
                                Month.setSelection(8);
                            } else if (GetFUM
                                    .equalsIgnoreCase("03")) {
                                Month.setSelection(9);
                            } else if (GetFUM
                                    .equalsIgnoreCase("04")) {
                                Month.setSelection(10);
                            } else if (GetFUM
                                    .equalsIgnoreCase("05")) {
                                Month.setSelection(11);
                            } else if (GetFUM
                                    .equalsIgnoreCase("06")) {
                                Month.setSelection(12);
                            } else if (GetFUM
                                    .equalsIgnoreCase("1")) {
                                Month.setSelection(7);
                            } else if (GetFUM
                                    .equalsIgnoreCase("2")) {
                                Month.setSelection(8);
                            } else if (GetFUM
                                    .equalsIgnoreCase("3")) {
                                Month.setSelection(9);
                            } else if (GetFUM
                                    .equalsIgnoreCase("4")) {
                                Month.setSelection(10);
                            } else if (GetFUM
                                    .equalsIgnoreCase("5")) {
                                Month.setSelection(11);
                            } else if (GetFUM
                                    .equalsIgnoreCase("6")) {
                                Month.setSelection(12);
                            } else if (GetFUM
                                    .equalsIgnoreCase("7")) {
                                Month.setSelection(1);
                            } else if (GetFUM
                                    .equalsIgnoreCase("8")) {
                                Month.setSelection(2);
                            } else if (GetFUM
                                    .equalsIgnoreCase("9")) {
                                Month.setSelection(3);
                            }
                            // The replaceAll pattern matches a single backslash, so every
                            // backslash is removed from the due date text before display.
                            GetDUEDate = GetDUEDate.replaceAll("\\\\", "");
                            DueDateLayout.setVisibility(View.VISIBLE);
                            DueDate.setText(GetDUEDate);
                            // Disabling the spinner, its layouts and both checkboxes stops the
                            // user from editing this return's month or flags.
                            currentyearlinearlayout.setEnabled(false);
                            CurrentYearSpinnerLayout.setEnabled(false);
                            Month.setEnabled(false);
                            isFinal.setEnabled(false);
                            AddressChangedCheckBox.setEnabled(false);
                            // Boolean.parseBoolean returns true only for "true", in any case, so a
                            // null or other ISFR or ISADDC leaves its box unchecked.
                            isFinal.setChecked(Boolean.parseBoolean(ISFR));
                            AddressChangedCheckBox.setChecked(Boolean.parseBoolean(ISADDC));
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);


                        } else if (GetTyear.equalsIgnoreCase(getadvanceyear2)) {
                            PriorYearTaxRadio.setChecked(false);
                            currentTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(true);
                            AdvanceYearSpinnerLayout.setVisibility(View.VISIBLE);
                            PriorYearSpinnerLayout.setVisibility(View.GONE);
                            CurrentYearSpinnerLayout.setVisibility(View.GONE);
                            if (GetFUM
                                    .equalsIgnoreCase("07")) {
                                AdvanceMonthSpinner.setSelection(1);
                            } else if (GetFUM
                                    .equalsIgnoreCase("08")) {
                                AdvanceMonthSpinner.setSelection(2);
                            } else if (GetFUM
                                    .equalsIgnoreCase("09")) {
                                AdvanceMonthSpinner.setSelection(3);
                            } else if (GetFUM
                                    .equalsIgnoreCase("10")) {
                                AdvanceMonthSpinner.setSelection(4);
                            } else if (GetFUM
                                    .equalsIgnoreCase("11")) {
                                AdvanceMonthSpinner.setSelection(5);
                            } else if (GetFUM
                                    .equalsIgnoreCase("12")) {
                                AdvanceMonthSpinner.setSelection(6);
                            } else if (GetFUM
                                    .equalsIgnoreCase("01")) {
                                AdvanceMonthSpinner.setSelection(7);
                            } else if (GetFUM
                                    .equalsIgnoreCase("02")) {
                                AdvanceMonthSpinner.setSelection(8);
                            } else if (GetFUM
                                    .equalsIgnoreCase("03")) {
                                AdvanceMonthSpinner.setSelection(9);
                            } else if (GetFUM
                                    .equalsIgnoreCase("04")) {
                                AdvanceMonthSpinner.setSelection(10);
                            } else if (GetFUM
                                    .equalsIgnoreCase("05")) {
                                AdvanceMonthSpinner.setSelection(11);
                            } else if (GetFUM
                                    .equalsIgnoreCase("06")) {
                                AdvanceMonthSpinner.setSelection(12);
                            }
                            advancelinearlayoutt.setEnabled(false);
                            AdvanceYearSpinnerLayout.setEnabled(false);
                            AdvanceMonthSpinner.setEnabled(false);
                            isFinal.setEnabled(false);
                            AddressChangedCheckBox.setEnabled(false);
                            // The advance due date comes from the stored reply, so no
                            // getDueDateForForm2290 call is needed to show it.
                            AdvanceDueDateString = GetDUEDate.replaceAll("\\\\", "");
                            AdvanceDueDateLayout.setVisibility(View.VISIBLE);
                            AdvanceDueDate.setText(AdvanceDueDateString);
                            isFinal.setChecked(Boolean.parseBoolean(ISFR));
                            AddressChangedCheckBox.setChecked(Boolean.parseBoolean(ISADDC));
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        } else {

                            PriorYearTaxRadio.setChecked(true);
                            currentTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(false);
                            AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                            CurrentYearSpinnerLayout.setVisibility(View.GONE);
                            PriorYearSpinnerLayout.setVisibility(View.VISIBLE);
                            // FinalYEAR is TY minus the return's year. Example: TY = N and
                            // GetTyear = N-1 gives 1, selecting "July N-1 - June N". Any
                            // difference other than 1 or 2 leaves the tax year spinner where it
                            // is, and the month list is not rebuilt.
                            int TaxY = Integer.parseInt(GetTyear);
                            int Dropdownvalue = Integer.parseInt(loginPojo.getTY());
                            int FinalYEAR = Dropdownvalue - TaxY;
                            if (FinalYEAR == 2) {
                                PriorYearSpinnerValue.setSelection(2);
                            } else if (FinalYEAR == 1) {
                                PriorYearSpinnerValue.setSelection(1);
                            }
                            // Positions 1 and 2 both rebuild the months from GetTyear, the July
                            // year, through priorArrayMonthValue.
                            if (PriorYearSpinnerValue.getSelectedItemPosition() == 1) {
                                priorArrayMonthValue(GetTyear);
                            } else if (PriorYearSpinnerValue.getSelectedItemPosition() == 2) {
                                priorArrayMonthValue(GetTyear);
                            }
                            if (GetFUM
                                    .equalsIgnoreCase("07")) {
                                PriorYearMonthSpinner.setSelection(1);
                            } else if (GetFUM
                                    .equalsIgnoreCase("08")) {
                                PriorYearMonthSpinner.setSelection(2);
                            } else if (GetFUM
                                    .equalsIgnoreCase("09")) {
                                PriorYearMonthSpinner.setSelection(3);
                            } else if (GetFUM
                                    .equalsIgnoreCase("10")) {
                                PriorYearMonthSpinner.setSelection(4);
                            } else if (GetFUM
                                    .equalsIgnoreCase("11")) {
                                PriorYearMonthSpinner.setSelection(5);
                            } else if (GetFUM
                                    .equalsIgnoreCase("12")) {
                                PriorYearMonthSpinner.setSelection(6);
                            } else if (GetFUM
                                    .equalsIgnoreCase("01")) {
                                PriorYearMonthSpinner.setSelection(7);
                            } else if (GetFUM
                                    .equalsIgnoreCase("02")) {
                                PriorYearMonthSpinner.setSelection(8);
                            } else if (GetFUM
                                    .equalsIgnoreCase("03")) {
                                PriorYearMonthSpinner.setSelection(9);
                            } else if (GetFUM
                                    .equalsIgnoreCase("04")) {
                                PriorYearMonthSpinner.setSelection(10);
                            } else if (GetFUM
                                    .equalsIgnoreCase("05")) {
                                PriorYearMonthSpinner.setSelection(11);
                            } else if (GetFUM
                                    .equalsIgnoreCase("06")) {
                                PriorYearMonthSpinner.setSelection(12);
                            }
                            isFinal.setChecked(Boolean.parseBoolean(ISFR));
                            AddressChangedCheckBox.setChecked(Boolean.parseBoolean(ISADDC));
                            // With the tax year spinner disabled, the prior-year listener does not
                            // rebuild the month list for this selection.
                            PriorYearSpinnerValue.setEnabled(false);
                            prioryearlinearlayout.setEnabled(false);
                            PriorYearSpinnerLayout.setEnabled(false);
                            PriorYearMonthSpinner.setEnabled(false);
                            isFinal.setEnabled(false);
                            AddressChangedCheckBox.setEnabled(false);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);

                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        }
                    } else {
                        // For istr other than "true" the same three cases apply, but the current
                        // and advance controls and both checkboxes stay enabled, so the user can
                        // still change the month and flags.
                        if (GetTyear.equalsIgnoreCase(loginPojo.getTY())) {
                            PriorYearTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(false);
                            currentTaxRadio.setChecked(true);
                            CurrentYearSpinnerLayout.setVisibility(View.VISIBLE);
                            PriorYearSpinnerLayout.setVisibility(View.GONE);
                            AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                            if (GetFUM
                                    .equalsIgnoreCase("07")) {
                                Month.setSelection(1);
                            } else if (GetFUM
                                    .equalsIgnoreCase("08")) {
                                Month.setSelection(2);
                            } else if (GetFUM
                                    .equalsIgnoreCase("09")) {
                                Month.setSelection(3);
                            } else if (GetFUM
                                    .equalsIgnoreCase("10")) {
                                Month.setSelection(4);
                            } else if (GetFUM
                                    .equalsIgnoreCase("11")) {
                                Month.setSelection(5);
                            } else if (GetFUM
                                    .equalsIgnoreCase("12")) {
                                Month.setSelection(6);
                            } else if (GetFUM
                                    .equalsIgnoreCase("01")) {
                                Month.setSelection(7);
                            } else if (GetFUM
                                    .equalsIgnoreCase("02")) {
                                Month.setSelection(8);
                            } else if (GetFUM
                                    .equalsIgnoreCase("03")) {
                                Month.setSelection(9);
                            } else if (GetFUM
                                    .equalsIgnoreCase("04")) {
                                Month.setSelection(10);
                            } else if (GetFUM
                                    .equalsIgnoreCase("05")) {
                                Month.setSelection(11);
                            } else if (GetFUM
                                    .equalsIgnoreCase("06")) {
                                Month.setSelection(12);
                            } else if (GetFUM
                                    .equalsIgnoreCase("1")) {
                                Month.setSelection(7);
                            } else if (GetFUM
                                    .equalsIgnoreCase("2")) {
                                Month.setSelection(8);
                            } else if (GetFUM
                                    .equalsIgnoreCase("3")) {
                                Month.setSelection(9);
                            } else if (GetFUM
                                    .equalsIgnoreCase("4")) {
                                Month.setSelection(10);
                            } else if (GetFUM
                                    .equalsIgnoreCase("5")) {
                                Month.setSelection(11);
                            } else if (GetFUM
                                    .equalsIgnoreCase("6")) {
                                Month.setSelection(12);
                            } else if (GetFUM
                                    .equalsIgnoreCase("7")) {
                                Month.setSelection(1);
                            } else if (GetFUM
                                    .equalsIgnoreCase("8")) {
                                Month.setSelection(2);
                            } else if (GetFUM
                                    .equalsIgnoreCase("9")) {
                                Month.setSelection(3);
                            }
                            GetDUEDate = GetDUEDate.replaceAll("\\\\", "");
                            DueDateLayout.setVisibility(View.VISIBLE);
                            DueDate.setText(GetDUEDate);
                            currentyearlinearlayout.setEnabled(true);
                            CurrentYearSpinnerLayout.setEnabled(true);
                            Month.setEnabled(true);
                            isFinal.setEnabled(true);
                            AddressChangedCheckBox.setEnabled(true);
                            isFinal.setChecked(Boolean.parseBoolean(ISFR));
                            AddressChangedCheckBox.setChecked(Boolean.parseBoolean(ISADDC));
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);


                        } else if (GetTyear.equalsIgnoreCase(getadvanceyear2)) {
                            PriorYearTaxRadio.setChecked(false);
                            currentTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(true);
                            AdvanceYearSpinnerLayout.setVisibility(View.VISIBLE);
                            PriorYearSpinnerLayout.setVisibility(View.GONE);
                            CurrentYearSpinnerLayout.setVisibility(View.GONE);
                            if (GetFUM
                                    .equalsIgnoreCase("07")) {
                                AdvanceMonthSpinner.setSelection(1);
                            } else if (GetFUM
                                    .equalsIgnoreCase("08")) {
                                AdvanceMonthSpinner.setSelection(2);
                            } else if (GetFUM
                                    .equalsIgnoreCase("09")) {
                                AdvanceMonthSpinner.setSelection(3);
                            } else if (GetFUM
                                    .equalsIgnoreCase("10")) {
                                AdvanceMonthSpinner.setSelection(4);
                            } else if (GetFUM
                                    .equalsIgnoreCase("11")) {
                                AdvanceMonthSpinner.setSelection(5);
                            } else if (GetFUM
                                    .equalsIgnoreCase("12")) {
                                AdvanceMonthSpinner.setSelection(6);
                            } else if (GetFUM
                                    .equalsIgnoreCase("01")) {
                                AdvanceMonthSpinner.setSelection(7);
                            } else if (GetFUM
                                    .equalsIgnoreCase("02")) {
                                AdvanceMonthSpinner.setSelection(8);
                            } else if (GetFUM
                                    .equalsIgnoreCase("03")) {
                                AdvanceMonthSpinner.setSelection(9);
                            } else if (GetFUM
                                    .equalsIgnoreCase("04")) {
                                AdvanceMonthSpinner.setSelection(10);
                            } else if (GetFUM
                                    .equalsIgnoreCase("05")) {
                                AdvanceMonthSpinner.setSelection(11);
                            } else if (GetFUM
                                    .equalsIgnoreCase("06")) {
                                AdvanceMonthSpinner.setSelection(12);
                            }
                            AdvanceDueDateString = GetDUEDate.replaceAll("\\\\", "");
                            AdvanceDueDateLayout.setVisibility(View.VISIBLE);
                            AdvanceDueDate.setText(AdvanceDueDateString);
                            isFinal.setChecked(Boolean.parseBoolean(ISFR));
                            advancelinearlayoutt.setEnabled(true);
                            AdvanceYearSpinnerLayout.setEnabled(true);
                            AdvanceMonthSpinner.setEnabled(true);
                            isFinal.setEnabled(true);
                            AddressChangedCheckBox.setEnabled(true);
                            AddressChangedCheckBox.setChecked(Boolean.parseBoolean(ISADDC));
                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border_thickness);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        } else {
                            PriorYearTaxRadio.setChecked(true);
                            currentTaxRadio.setChecked(false);
                            AdvanceTaxRadio.setChecked(false);
                            AdvanceYearSpinnerLayout.setVisibility(View.GONE);
                            CurrentYearSpinnerLayout.setVisibility(View.GONE);
                            PriorYearSpinnerLayout.setVisibility(View.VISIBLE);
                            int TaxY = Integer.parseInt(GetTyear);
                            int Dropdownvalue = Integer.parseInt(loginPojo.getTY());
                            int FinalYEAR = Dropdownvalue - TaxY;
                            if (FinalYEAR == 2) {
                                PriorYearSpinnerValue.setSelection(2);
                            } else if (FinalYEAR == 1) {
                                PriorYearSpinnerValue.setSelection(1);
                            }
                            if (PriorYearSpinnerValue.getSelectedItemPosition() == 1) {
                                priorArrayMonthValue(GetTyear);
                            } else if (PriorYearSpinnerValue.getSelectedItemPosition() == 2) {
                                priorArrayMonthValue(GetTyear);
                            }
                            if (GetFUM
                                    .equalsIgnoreCase("07")) {
                                PriorYearMonthSpinner.setSelection(1);
                            } else if (GetFUM
                                    .equalsIgnoreCase("08")) {
                                PriorYearMonthSpinner.setSelection(2);
                            } else if (GetFUM
                                    .equalsIgnoreCase("09")) {
                                PriorYearMonthSpinner.setSelection(3);
                            } else if (GetFUM
                                    .equalsIgnoreCase("10")) {
                                PriorYearMonthSpinner.setSelection(4);
                            } else if (GetFUM
                                    .equalsIgnoreCase("11")) {
                                PriorYearMonthSpinner.setSelection(5);
                            } else if (GetFUM
                                    .equalsIgnoreCase("12")) {
                                PriorYearMonthSpinner.setSelection(6);
                            } else if (GetFUM
                                    .equalsIgnoreCase("01")) {
                                PriorYearMonthSpinner.setSelection(7);
                            } else if (GetFUM
                                    .equalsIgnoreCase("02")) {
                                PriorYearMonthSpinner.setSelection(8);
                            } else if (GetFUM
                                    .equalsIgnoreCase("03")) {
                                PriorYearMonthSpinner.setSelection(9);
                            } else if (GetFUM
                                    .equalsIgnoreCase("04")) {
                                PriorYearMonthSpinner.setSelection(10);
                            } else if (GetFUM
                                    .equalsIgnoreCase("05")) {
                                PriorYearMonthSpinner.setSelection(11);
                            } else if (GetFUM
                                    .equalsIgnoreCase("06")) {
                                PriorYearMonthSpinner.setSelection(12);
                            }
                            isFinal.setChecked(Boolean.parseBoolean(ISFR));
                            AddressChangedCheckBox.setChecked(Boolean.parseBoolean(ISADDC));
                            // Even in this editable case the prior tax year spinner is disabled
                            // while its month spinner stays enabled, so only the month can change.
                            PriorYearSpinnerValue.setEnabled(false);
                            prioryearlinearlayout.setEnabled(true);
                            PriorYearSpinnerLayout.setEnabled(true);
                            PriorYearMonthSpinner.setEnabled(true);
                            isFinal.setEnabled(true);
                            AddressChangedCheckBox.setEnabled(true);
                            prioryearlinearlayout.setBackgroundResource(R.drawable.rect_border_thickness);

                            advancelinearlayoutt.setBackgroundResource(R.drawable.rect_border);
                            currentyearlinearlayout.setBackgroundResource(R.drawable.rect_border);
                        }
                    }
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Runs after a non-copy create succeeds. It saves Rid as the return id preference, refreshes
     * checkRID and the title, and replaces the FUMDetails container with
     * TaxableVehicleBaseFragment on the back stack.
     */
    public Runnable BusinessListRunnable = new Runnable() {

        @Override
        public void run() {
            returnBaseActivityInterface.hideProgress();
            SharedPrefernceValues.mSaveRidValue(mContext, Rid);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            returnBaseActivityInterface.formName("Form 2290 - " + checkRID);
            TaxableVehicleBaseFragment taxableVehicleBaseFragment = new TaxableVehicleBaseFragment(mContext, Rid, false, returnBaseActivityInterface);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.FUMDetails, taxableVehicleBaseFragment);
            transaction.addToBackStack(null);
            // commitAllowingStateLoss does not throw if the activity state is already saved,
            // though the transaction may then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    };


    /**
     * Posted by getLeftMenuInfoByReturnId once getleftmenureturn is set, so the activity receives
     * the new model.
     */
    public Runnable MainText = new Runnable() {

        @Override
        public void run() {

            returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);

        }
    };

    /**
     * Requests left menu data for Rid using the login fields, then stores the reply and posts
     * MainText. A failure only hides the progress indicator.
     */
    private void getLeftMenuInfoByReturnId() {
        Form2290 form2290 = new Form2290();
        form2290.setRID(Rid);
        form2290.setUId(loginPojo.getUid());
        form2290.setAT(loginPojo.getAT());
        form2290.setDId(loginPojo.getDid());
        GetLeftMenuInfoByReturnId getLeftMenuInfoByReturnId = new GetLeftMenuInfoByReturnId();
        getLeftMenuInfoByReturnId.getLeftMenuInfoByReturnId(mContext, form2290);
        getLeftMenuInfoByReturnId.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel getLeftMenuList) {
                returnBaseActivityInterface.hideProgress();
                try {

                    getleftmenureturn = new SendEmailModel();
                    getleftmenureturn = getLeftMenuList;
                    handlerObj.post(MainText);

                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int responceCode, String responseMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Requests the stored details of the saved return checkRID for year TY. When OS reads Success,
     * it copies the month, year, due date, flags and istr into fields, saves GetTyear as the
     * constant year preference, and posts GetFumValue. Any other OS value leaves the screen as
     * setInitialValues set it.
     */
    private void getFUM() {
        Showprogress();
        Form2290 model = new Form2290();
        model.setRID(checkRID);
        model.setTY(loginPojo.getTY());
        model.setUId(loginPojo.getUid());
        model.setAT(loginPojo.getAT());
        model.setDId(loginPojo.getDid());
        GetFum getFum = new GetFum();
        getFum.getFum(mContext, model);
        getFum.setOnResultListener(new GetFum.OnGetFum() {
            @Override
            public void onResultSuccess(FUMModel getFUM) {
                returnBaseActivityInterface.hideProgress();
                try {
                    if (Util.validateString(getFUM.getOS()).equalsIgnoreCase("Success")) {
                        GetFUM = getFUM.getFUM();
                        FUY = getFUM.getFUY();
                        GetDUEDate = getFUM.getDUED();
                        ISFR = getFUM.getISFR();
                        ISADDC = getFUM.getISADDC();
                        GetTyear = getFUM.getTY();
                        istr = getFUM.getISTSR();
                        SharedPrefernceValues.mSaveConstantyearvalue(mContext, GetTyear);
                        handlerObj.post(GetFumValue);
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int responceCode, String responseMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Requests the current-box due date for TY and FUM. A Success reply is stripped of backslashes
     * and shown by DueDAteRun; otherwise the due date row stays as it was.
     */
    private void DueDatePost() {
        Showprogress();
        Form2290 form2290 = new Form2290();
        form2290.setUId(loginPojo.getUid());
        form2290.setAT(loginPojo.getAT());
        form2290.setDId(loginPojo.getDid());
        form2290.setTY(loginPojo.getTY());
        form2290.setFUM(FUM);
        form2290.setDN(Util.getDeviceTypeEnum(mContext));
        GetDueDateForForm2290 getDueDateForForm2290 = new GetDueDateForForm2290();
        getDueDateForForm2290.getDueDateForForm2290(mContext, form2290);
        getDueDateForForm2290.setOnResultListener(new GetDueDateForForm2290.OnGetDueDateForForm2290() {
            @Override
            public void onResultSuccess(FUMModel getFirstmodel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    if (Util.validateString(getFirstmodel.getOS()).equalsIgnoreCase("Success")) {
                        DueDateString = getFirstmodel.getDUED();
                        DueDateString = DueDateString.replaceAll("\\\\", "");
                        handlerObj.post(DueDAteRun);
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int responceCode, String responseMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Asks for the due date of an advance filing. The tax year is getadvanceyear, recomputed here
     * as TY + 1 because the year box handlers and GetFumValue reset it to TY.
     */
    public void getDueDateForForm2290() {
        Showprogress();
        Form2290 form2290 = new Form2290();
        // FUM must already hold the advance month code; AdvancedropdownSelect sets it just before
        // calling here.
        form2290.setFUM(FUM);
        getadvanceyear = String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1);
        form2290.setTY(getadvanceyear);
        form2290.setUId(loginPojo.getUid());
        form2290.setAT(loginPojo.getAT());
        form2290.setDId(loginPojo.getDid());
        GetDueDateForForm2290 getDueDateForForm2290 = new GetDueDateForForm2290();
        getDueDateForForm2290.getDueDateForForm2290(mContext, form2290);
        getDueDateForForm2290.setOnResultListener(new GetDueDateForForm2290.OnGetDueDateForForm2290() {
            @Override
            public void onResultSuccess(FUMModel getFirstmodel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    if (Util.validateString(getFirstmodel.getOS()).equalsIgnoreCase("Success")) {
                        AdvanceDueDateString = getFirstmodel.getDUED();
                        AdvanceDueDateString = AdvanceDueDateString.replaceAll("\\\\", "");
                        handlerObj1.post(AdvanceDueDAteRun);
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int responceCode, String responseMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Builds the create request from the login fields, FUM, FUY, both checkboxes and the business
     * id. The return id is checkRID, or "0" for a new return. The tax year follows the rules
     * below, and the chosen year, FUM and FUY are saved as preferences. A Success reply stores Rid
     * and opens either the copy fragment or the vehicle fragment.
     */
    private void createForm2290() {
        Showprogress();
        Form2290 form2290 = new Form2290();
        form2290.setUId(loginPojo.getUid());
        form2290.setAT(loginPojo.getAT());
        form2290.setDId(loginPojo.getDid());
        form2290.setFID("1");
        form2290.setFUM(FUM);
        form2290.setDN(Util.getDeviceTypeEnum(mContext));
        form2290.setVer(Util.getDeviceVersionName(mContext));
        form2290.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        // The checkbox states are sent as the text "true" or "false", not as booleans.
        if (isFinal.isChecked())
        {
            form2290.setISFR("true");
        } else {
            form2290.setISFR("false");
        }
        if (AddressChangedCheckBox.isChecked())
        {
            form2290.setISADDC("true");
        } else {
            form2290.setISADDC("false");
        }
        form2290.setFUY(FUY);
        if(checkRID !=null){
            form2290.setRID(checkRID);
        }else {
            form2290.setRID("0");

        }
        if (checkRID != null) {
            // For a saved return whose server year equals TY, TY is used, whichever box is shown.
            // Otherwise the visible layout decides: prior or advance. If neither is shown, setTY
            // is not called and no year preferences are saved.
            if (Util.isValidString(GetTyear) && GetTyear.equalsIgnoreCase(loginPojo.getTY())) {
                form2290.setTY(loginPojo.getTY());
                String getConstantYearvalue = loginPojo.getTY();
                SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), FUY);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), getConstantYearvalue);
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), FUM);
            } else if (PriorYearSpinnerLayout.isShown()) {
                // substring(5, 9) takes the four characters after "July " in "July YYYY - June
                // ...", the July year of the chosen span. The tax year placeholder would yield
                // letters, which Next prevents for the prior path of a new return.
                String getCurrrentYear = PriorYearSpinnerValue.getSelectedItem().toString().substring(5, 9);
                form2290.setTY(getCurrrentYear);
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), FUM);
                SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), FUY);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), getCurrrentYear);
            } else if (AdvanceYearSpinnerLayout.isShown()) {
                // The advance year is recomputed from TY here because getadvanceyear may have been
                // reset to TY by a box handler or GetFumValue.
                getadvanceyear = String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1);
                SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), FUY);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), getadvanceyear);
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), FUM);
                form2290.setTY(getadvanceyear);
            }
        } else {
            if (PriorYearSpinnerLayout.isShown()) {
                String getCurrrentYear = PriorYearSpinnerValue.getSelectedItem().toString().substring(5, 9);
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), FUM);
                SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), FUY);
                form2290.setTY(getCurrrentYear);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), getCurrrentYear);
            } else if (AdvanceYearSpinnerLayout.isShown()) {
                getadvanceyear = String.valueOf(Integer.parseInt(loginPojo.getTY()) + 1);
                SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), FUY);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), getadvanceyear);
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), FUM);
                form2290.setTY(getadvanceyear);
            } else {
                form2290.setTY(loginPojo.getTY());
                String getConstantYearvalue = loginPojo.getTY();
                SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), FUY);
                SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), getConstantYearvalue);
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), FUM);
            }

        }
        form2290.setAL(Util.getDeviceDetails());
        CreateForm2290 createForm2290 = new CreateForm2290();
        createForm2290.createForm2290(mContext, form2290);
        createForm2290.setOnResultListener(new CreateForm2290.OnCreateForm2290() {
            @Override
            public void onResultSuccess(FUMModel cofBaseModel) {
                returnBaseActivityInterface.hideProgress();
                // A null reply only hides progress. The OS value must be non-empty and read
                // Success before Rid is taken.
                if (cofBaseModel != null) {
                    try {
                        if (Util.isValidString(cofBaseModel.getOS()))
                            if (Util.validateString(cofBaseModel.getOS()).equalsIgnoreCase("Success")) {
                                Rid = cofBaseModel.getRID();
                                // In the copy branch the id is saved here, because
                                // BusinessListRunnable, which saves it otherwise, is not posted.
                                if (IsCopyReturn) {
                                    SharedPrefernceValues.mSaveRidValue(mContext, Rid);
                                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                                    returnBaseActivityInterface.formName("Form 2290 - " + checkRID);

                                    CopyAcceptedReturnFragment copyAcceptedReturnFragment = new CopyAcceptedReturnFragment(mContext, previouslyAcceptedTaxYearList, returnBaseActivityInterface);
                                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, copyAcceptedReturnFragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                } else {
                                    // Posting through handlerObj moves the fragment transaction
                                    // out of the service callback.
                                    handlerObj.post(BusinessListRunnable);
                                }
                            }
                    } catch (Exception e) {
                        new SendException(getActivity(), e);
                    }
                }

            }

            @Override
            public void onResultFail(int responceCode, String responseMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Dismissing the shutdown dialog on pause keeps it from showing over a paused fragment. Its
     * Yes callback can then no longer fire.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (christmasShutdownDialog != null && christmasShutdownDialog.isShowing()) {
            christmasShutdownDialog.dismiss();
        }
    }

    /**
     * Closes the database opened in DefaultDeclartion.
     */
    @Override
    public void onDestroy() {
        // Closing before super.onDestroy releases the handle opened in DefaultDeclartion. The
        // isOpen check skips it when getDatabase_Writable has already closed db.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Holds the most recent shutdown dialog created by Next; each Next click that needs one
     * replaces it, and onPause dismisses it.
     */
    private ChristmasShutdownDialog christmasShutdownDialog;
}
