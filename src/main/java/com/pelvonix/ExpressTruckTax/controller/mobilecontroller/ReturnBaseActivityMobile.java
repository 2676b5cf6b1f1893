/*
 * Runs the phone screen for working on one Form 2290 return. The screen has a container where step
 * fragments replace each other, a side panel of steps with ticks and running totals, and a
 * dashboard drawer. onCreate reads which step to open from the launching Intent, prepares the
 * database, device record and logged-in user, binds the views, may show a pre-file choice dialog,
 * and then loads that step. Each fragment gets this activity as its callback and reports back
 * through titleText, formName, updateVehicleCount, leftSideAction and updateLeftSideValue.
 * updateLeftSideValue also sets the balance that decides whether the IRS payment step can open.
 * Which steps a tap may open depends on values kept in SharedPrefernceValues (the return id, the
 * return status, sub-user permission) and on the static AppConstantClass.isTransmit flag.
 */
package com.pelvonix.ExpressTruckTax.controller.mobilecontroller;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.ActivityResultBus;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.ActivityResultEvent;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.AuditFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.DiscolsureFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.EditCpaProfileActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.FirstUsedMonthFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.IRSPaymentFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.LoginActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.MainActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PriorSuspendedVehicleBaseFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SoldDestroyedCreditBaseFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SummaryFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SuspendedVehicleBaseFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.TaxableVehicleBaseFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ThirdPartyFragment;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.DeviceMemoryStatus;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCPAProfileByUserId;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity passes itself as the ReturnBaseActivityInterface argument to every step fragment it
 * creates. Those fragments drive the side panel and the progress dialog through this one instance.
 * It also implements View.OnClickListener, but every view here gets its own anonymous listener
 * instead.
 */
public class ReturnBaseActivityMobile extends FragmentActivity implements ReturnBaseActivityInterface, View.OnClickListener {
    /**
     * DefaultDeclartion opens this as a writable database through the helper's OpenHelper.
     * onDestroy closes it if it is still open.
     */
    protected SQLiteDatabase db;
    private ExpressTruckTaxDBHelper dBhelper;
    AndroidDeviceInfo androidDeviceInfo;
    ProgressDialog progressDialog;
    Bundle extras;
    /**
     * The step key read from the launching Intent's "LoadFragment" extra, such as "FUM",
     * "TAXVEHICLE" or "AUDIT". setFragment and both pre-file dialog buttons compare it
     * case-insensitively. If the extra is missing it stays null, and the first comparison throws
     * inside the caller's try block.
     */
    String LoadFragment;
    /**
     * Read from the "Rejected" extra, and false when there are no extras. Every AuditFragment this
     * activity creates receives it.
     */
    boolean isRejectedReturn = false;
    /**
     * A snapshot of the stored return id. The step openers refresh it before they check it for
     * null. The Summary opener is the exception: in its usual branch it relies on the copy that
     * the Summary row's click listener stores just before calling it.
     */
    String checkRID;
    /**
     * A snapshot of the stored return status string. Each row's click listener reloads it from
     * preferences first, so the gate in the Call methods always sees the current value.
     */
    String RStatus;
    /**
     * Holds the tax year read from preferences while the pre-file dialog is built. It stays ""
     * when that value is missing or the literal "null", and both dialog buttons then show fixed
     * text instead of a year range.
     */
    String getcurrentyear = "";
    LinearLayout Transmit;
    LinearLayout Audit;
    LinearLayout SummaryLayout;
    LinearLayout ThirdPartyLayout;
    LinearLayout Closure;
    LinearLayout IRSPayment;
    LinearLayout SoldDestroyedCreditVehicle;
    LinearLayout PrioryearVehicle;
    LinearLayout SuspendedVehicle;
    LinearLayout TaxableVehicle;
    TextView formName;
    TextView ContactName_retrun;
    TextView EmailAddress_return;
    TextView myAccountdrawmob;
    TextView lblManageBusiness;
    TextView Support;
    TextView LogOut;
    AnyTextView DashBoardMenu;
    LinearLayout slidinglayoutReturn;
    LinearLayout DashboardList;
    /**
     * Field initialisers run after the superclass constructor, so this already refers to the
     * finished Activity object. It is the Context handed to every helper, dialog and fragment
     * here.
     */
    Context mContext = this;
    AnyTextView business_icon;
    TextView BusinessName;
    TextView EinNumber;
    ImageView HomeButton;
    ImageView HomeButtonlogo;
    ImageView ReturnBusinessEdit;
    ImageView allSide;
    ImageView refreshButtonreturn;
    DrawerLayout drawer;
    LinearLayout FUM;
    LinearLayout FumDetails;
    TextView fumMonthText;
    TextView TVCNumber;
    TextView SVCNumber;
    TextView PSVCNumber;
    TextView SoldDestroyedCreditVehicleNumber;
    TextView IrsPaymentText;
    TextView ConsentText;
    TextView ThirdPartyText;
    ImageView FumTick;
    ImageView TaxableTick;
    ImageView IrsTick;
    ImageView ConsentTick;
    ImageView ThirdTick;
    ImageView SummaryTick;
    ImageView suspendedTick;
    ImageView prioryearTick;
    ImageView soldeDestroyedTick;
    ImageView AuditTick;
    TextView TitleText;
    String BusinessDetails;
    String cpaResponseString;
    BusinessDetail businessDetail;
    LoginModel loginModel;
    BusinessDetailModel businessDetailModel;
    List<String> userDetails = new ArrayList<>();
    /**
     * The amount still owed after credits. updateLeftSideValue sets it and never lets it go below
     * 0.0. It starts at 0.0, so CallIrsMethod opens the IRS payment fragment only after a
     * successful side-panel update has produced a positive balance.
     */
    double balanceDueAmt;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Runnables posted to it therefore run later on the UI thread.
     */
    public Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Locks the screen to portrait before the layout is inflated, so this layout only ever
            // has to handle one orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.setContentView(R.layout.activity_returnstatement2290_mobile);
            // This local shadows the extras field, which is never assigned here. When the Intent
            // carries no extras, LoadFragment stays null and isRejectedReturn keeps its false
            // default.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                LoadFragment = extras.getString("LoadFragment");
                isRejectedReturn = extras.getBoolean("Rejected");
            }
            // The order matters. DefaultDeclartion creates the database helper and the device-info
            // object that SaveDeviceInfo and getUserDetails use. getUserDetails must fill
            // loginModel before setValues reads it, and initialization must bind the views before
            // the values, listeners, dialog and first fragment touch them.
            DefaultDeclartion();
            SaveDeviceInfo();
            getUserDetails();
            initialization();
            setValues();
            setOnclickListeners();
            setAdvanceDialog();
            // The first step fragment is attached last, after every view it or its callbacks may
            // update has been bound.
            setFragment();
        } catch (Exception e) {
            // Any exception thrown during setup ends up here and is passed to SendException. Setup
            // steps after the one that failed do not run, so the screen can be left partly set up.
            new SendException(mContext, e);
        }
    }

    /**
     * Loads the stored login record into loginModel. Its user id, device id and access token sign
     * the business-detail and profile requests, and its email and contact name fill the drawer
     * header. Because DefaultDeclartion runs first, the helper already exists and the null check
     * does nothing.
     */
    private void getUserDetails() {
        if (dBhelper == null) dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = new LoginModel();
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * Opens the step named by LoadFragment in the R.id.FUMDetails container and sets the title and
     * tick state to match. Each branch replaces the container's content, adds the change to the
     * back stack and commits with commitAllowingStateLoss, which does not throw even if the
     * activity state has already been saved. A key that matches no branch leaves the title text as
     * the only change.
     */
    private void setFragment() {
        try {
            // This title is set before the key is checked and stays when the key is "FUM" or
            // matches nothing. Every other branch overwrites it.
            TitleText.setText("First Used Month");
            // If LoadFragment is null this call throws, and the catch below reports it. The
            // container then stays empty.
            if (LoadFragment.equalsIgnoreCase("FUM")) {
                TickVisibility("FUM");
                FirstUsedMonthFragment fragment = new FirstUsedMonthFragment(mContext, this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if (LoadFragment.equalsIgnoreCase("TAXVEHICLE")) {
                TitleText.setText("Taxable Vehicles");
                backgroundSet(TaxableVehicle);
                TickVisibility("Taxable");
                // Each vehicle-list step opens only when a return id is stored. Without one the
                // title and ticks still change, but the container gets no fragment.
                if (SharedPrefernceValues.mGetRidValue(mContext) != null) {
                    TaxableVehicleBaseFragment fragment = new TaxableVehicleBaseFragment(mContext, SharedPrefernceValues.mGetRidValue(mContext), false, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else if (LoadFragment.equalsIgnoreCase("SUSPENDED")) {
                TitleText.setText("Suspended Vehicles");
                backgroundSet(SuspendedVehicle);
                TickVisibility("Suspended");
                if (SharedPrefernceValues.mGetRidValue(mContext) != null) {
                    SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(mContext, false, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else if (LoadFragment.equalsIgnoreCase("PRIORYEAR")) {
                TitleText.setText("Prior Year Suspended Vehicles");
                TickVisibility("PriorYear");
                if (SharedPrefernceValues.mGetRidValue(mContext) != null) {
                    PriorSuspendedVehicleBaseFragment fragment = new PriorSuspendedVehicleBaseFragment(mContext, false, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else if (LoadFragment.equalsIgnoreCase("SOLDDESTROYED")) {
                TitleText.setText("Credits Vehicles");
                TickVisibility("SoldDestroyed");
                if (SharedPrefernceValues.mGetRidValue(mContext) != null) {
                    SoldDestroyedCreditBaseFragment fragment = new SoldDestroyedCreditBaseFragment(mContext, false, this, false);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            } else if (LoadFragment.equalsIgnoreCase("IRSPAYMENT")) {
                TitleText.setText("IRS Payment");
                TickVisibility("IRS");
                IRSPaymentFragment fragment = new IRSPaymentFragment(mContext, this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if (LoadFragment.equalsIgnoreCase("AUDIT")) {
                TitleText.setText("Audit");
                TickVisibility("Audit");

                // The audit fragment receives the rejected-return flag from the launching Intent,
                // so a rejected return can open audit in a different mode from a new one.
                AuditFragment fragment = new AuditFragment(mContext, isRejectedReturn, this, null);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if (LoadFragment.equalsIgnoreCase("SUMMARY")) {
                TitleText.setText("Summary");
                TickVisibility("Summary");
                // When the summary is opened at launch it is told it came from
                // BUSINESS_DETAILS_FRAGMENT. A summary opened later from the side panel is told
                // ALERT_NOTIFICATION instead.
                SummaryFragment fragment = new SummaryFragment(mContext, PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT, this, null);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            } else if (LoadFragment.equalsIgnoreCase("THIRDPARTY")) {
                TitleText.setText("ThirdParty");
                TickVisibility("Third");
                ThirdPartyFragment fragment = new ThirdPartyFragment(mContext, this, null);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Decides whether to offer the choice between pre-filing for next year and filing for the
     * current year. A missing or empty ISAF value stores advance-filing code "4" and shows
     * nothing. ISAF "true" together with stored advance-filing code "3" shows a full-screen dialog
     * with two year buttons. Each button saves its own code and, on the FUM step, reloads the
     * first-used-month fragment.
     */
    private void setAdvanceDialog() {
        try {
            // The branch is entered only when ISAF holds a non-empty value. Every other case takes
            // the else branch at the end, which stores "4".
            if (SharedPrefernceValues.mGetISAF(mContext) != null && !SharedPrefernceValues.mGetISAF(mContext).equalsIgnoreCase(null) && !SharedPrefernceValues.mGetISAF(mContext).equalsIgnoreCase(
                    ""
            )
            ) {
                if (SharedPrefernceValues.mGetISAF(mContext).equalsIgnoreCase("true")) {
                    // The dialog appears only while the stored advance-filing code is "3". Once a
                    // button saves "0" or "1", the dialog will not appear on later launches.
                    if (SharedPrefernceValues.mGetadvancefiling(mContext) != null && !SharedPrefernceValues.mGetadvancefiling(mContext).equalsIgnoreCase(null) && SharedPrefernceValues.mGetadvancefiling(
                            mContext
                    ).equalsIgnoreCase("3")
                    ) {
                        //DialogBox
                        dialogsucess = new Dialog(mContext);
                        Window window = dialogsucess.getWindow();
                        // requestWindowFeature has to be called before the dialog's content is
                        // first created, which is why it comes ahead of show() and setContentView.
                        dialogsucess.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogsucess.setCanceledOnTouchOutside(false);
                        dialogsucess.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The dialog window is set to fill the screen and has a transparent
                        // background, so the selectactivity layout draws its own backdrop.
                        // Touching outside is disabled above, so only the close button or a year
                        // button can end the choice.
                        window.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        // The dialog is shown first and its content set afterwards. The
                        // findViewById calls below must follow setContentView, because before that
                        // the dialog has no views to find.
                        dialogsucess.show();
                        dialogsucess.setContentView(R.layout.selectactivity);

                        //Title
                        TextView newyear_text = (TextView) dialogsucess.findViewById(R.id.newyeartex);
                        TextView newyearcur_text = (TextView) dialogsucess.findViewById(
                                R.id.newyeartexcurrent
                        );
                        ImageView textclosebtn = (ImageView) dialogsucess.findViewById(R.id.textclosebtn);
                        // TY is checked against both null and the literal string "null". A stored
                        // "null" therefore gives the yearless fallback wording below instead of
                        // failing in parseInt.
                        if (SharedPrefernceValues.mGetTY(mContext) != null
                                && !SharedPrefernceValues.mGetTY(mContext).equalsIgnoreCase("null")
                        ) {
                            String getcurrentyear = SharedPrefernceValues
                                    .mGetTY(mContext);
                            // The year is stored in the field so the button labels further down
                            // can use it. It stays "" when this branch does not run.
                            this.getcurrentyear = getcurrentyear;
                            // A TY that is not a plain integer throws NumberFormatException here.
                            // The outer catch reports it, and the dialog already on screen keeps
                            // its default texts. For example, TY "2040" gives "2041" as the next
                            // year.
                            String incrementofyear = String.valueOf(Integer.parseInt(getcurrentyear) + 1);
                            newyear_text.setText("Great News! You can pre-file your 2290 now "
                                    + "and avoid the e-filing traffic that is soon to come. When you prepare "
                                    + "your return today, ExpressTruckTax will automatically transmit your Form "
                                    + "2290 to the IRS the instant they begin accepting returns on July 1, "
                                    + incrementofyear + ". Don\u2019t wait until the last minute \u2013 pre-file today! ");
                            newyearcur_text.setText("Selecting this option will allow you to add vehicles "
                                    + "and payment information for the current " + getcurrentyear + "-" + incrementofyear + " tax year.");
                        } else {
                            // Without a usable tax year the same message is shown with the year
                            // left out, so a blank appears where the year would be.
                            newyear_text.setText("Great News! You can pre-file your 2290 now "
                                    + "and avoid the e-filing traffic that is soon to come. When you prepare "
                                    + "your return today, ExpressTruckTax will automatically transmit your Form "
                                    + "2290 to the IRS the instant they begin accepting returns on July 1, "
                                    + ". Don\u2019t wait until the last minute \u2013 pre-file today! ");
                            newyearcur_text.setText("Selecting this option will allow you to add vehicles "
                                    + "and payment information for the current  tax year.");
                        }
                        //PREFILING AT
                        AnyTextView pretax_btn =
                                (AnyTextView) dialogsucess.findViewById(R.id.Chooseadvancefiling_btn);
                        // Closing the dialog saves no advance-filing code. ISAF and code "3" stay
                        // stored, so the dialog shows again the next time this activity is
                        // created.
                        textclosebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogsucess.dismiss();
                            }
                        });


                        //SET PRE FILING AT
                        if (!this.getcurrentyear.equalsIgnoreCase("")) {
                            String textyear = String.valueOf(Integer.parseInt(this.getcurrentyear) + 2);
                            String[] ch = textyear.split(""); // split string into characters
                            pretax_btn.setText("Pre-File " +
                                    (Integer.parseInt(this.getcurrentyear) + 1) +
                                    "-" + ch[2] + ch[3] + " Tax Year");
                        } else {
                            pretax_btn.setText("Pre-Filing Tax Year");
                        }
                        // Chooses pre-filing. The code "0" is always saved, but the dialog is
                        // dismissed and the first-used-month fragment reloaded only when the
                        // screen was opened on the FUM step. On any other step the dialog stays
                        // open after the tap.
                        pretax_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SharedPrefernceValues.mSaveAdvanceFiling(mContext, "0");
                                if (LoadFragment.equalsIgnoreCase("FUM")) {
                                    dialogsucess.dismiss();
                                    TickVisibility("FUM");
                                    FirstUsedMonthFragment fragment = new FirstUsedMonthFragment(mContext, ReturnBaseActivityMobile.this);
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, fragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                }
                            }
                        });

                        // SET CURRENT FILNIG AT
                        AnyTextView cur_tax_btn = (AnyTextView) dialogsucess.findViewById(
                                R.id.Choosecurrentyear_btn
                        );
                        // This local copies the field that the TY branch filled. When TY was
                        // unusable it is "", and the button falls back to the fixed label.
                        String getcurrentyear = this.getcurrentyear;
                        // Builds the current-year label the same way with an offset of 1. TY
                        // "2040" gives "2041", then split gives "2","0","4","1", and the label is
                        // "2040-41 Tax Year".
                        if (getcurrentyear != null && !getcurrentyear.equalsIgnoreCase("null") && !getcurrentyear.equalsIgnoreCase("")) {
                            String textyearcurrent = String.valueOf(Integer.parseInt(getcurrentyear) + 1);
                            String[] ch1 = textyearcurrent.split(""); // split string into characters
                            cur_tax_btn.setText(getcurrentyear + "-" + ch1[2] + ch1[3] + " Tax Year");
                        } else {
                            cur_tax_btn.setText("Current TAX YEAR");
                        }
                        cur_tax_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Chooses the current year by saving "1". As with the pre-file
                                // button, the dialog closes and the fragment reloads only when
                                // LoadFragment is "FUM".
                                SharedPrefernceValues.mSaveAdvanceFiling(mContext, "1");
                                if (LoadFragment.equalsIgnoreCase("FUM")) {
                                    dialogsucess.dismiss();
                                    TickVisibility("FUM");
                                    FirstUsedMonthFragment fragment = new FirstUsedMonthFragment(mContext, ReturnBaseActivityMobile.this);
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.replace(R.id.FUMDetails, fragment);
                                    transaction.addToBackStack(null);
                                    transaction.commitAllowingStateLoss();
                                }
                            }
                        });

                        //END DIALOG BOX
                    }
                }
            } else {
                // Reached when ISAF is missing or empty. It records code "4", which is not the "3"
                // that triggers the dialog.
                SharedPrefernceValues.mSaveAdvanceFiling(mContext, "4");
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Wires the drawer toggles, the navigation links and the ten step rows. setOnClickListener
     * replaces any earlier listener, so a view that is wired twice in this method keeps only the
     * last listener. The wrapping try only covers registration: exceptions thrown later inside a
     * listener are not caught by it.
     */
    private void setOnclickListeners() {
        try {

            // This listener is replaced by the one set on allSide further down, so on a tap the
            // return panel is no longer closed before the dashboard opens.
            allSide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawer.isDrawerOpen(DashboardList)) {
                        drawer.closeDrawer(DashboardList);
                    } else {
                        drawer.closeDrawer(slidinglayoutReturn);
                        drawer.openDrawer(DashboardList);
                    }
                }
            });
            HomeButtonlogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.HomePage(mContext);
                }
            });

            // Toggles the return-steps panel. It closes the dashboard list before opening, so at
            // most one of the two drawers is open after a tap.
            HomeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawer.isDrawerOpen(slidinglayoutReturn)) {
                        drawer.closeDrawer(slidinglayoutReturn);
                    } else {
                        drawer.closeDrawer(DashboardList);
                        drawer.openDrawer(slidinglayoutReturn);
                    }
                }
            });
            // Starts loading the stored business by id, then sets the "edit" flag at once, without
            // waiting for the reply. The business-detail callback then opens the business screen.
            // With no stored business id, only the flag is set.
            ReturnBusinessEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetBidValue(mContext) != null) {
                        getDashBoardBusinessDetails(SharedPrefernceValues.mGetBidValue(mContext));
                    }
                    SharedPrefernceValues.mSaveEditBusinessValue(mContext, "edit");
                }
            });
            DashBoardMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.HomePage(mContext);
                }
            });
            LogOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.LogOutMethodMobile(mContext);
                }
            });
            Support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.support(mContext);
                }
            });
            // Opens MainActivity directly on the manage-business screen. The "BUNDLE" extra is
            // deliberately put as null, together with LOAD "MANAGE_BUSINESS".
            lblManageBusiness.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE", null);
                    bundle.putString("LOAD", "MANAGE_BUSINESS");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            // This row is only visible when initialization found a main user whose UT is "2". A
            // tap fetches the tax-preparer profile, and the reply opens the profile editor.
            myAccountdrawmob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCPAProfile();
                }
            });
            // This later listener is the one that takes effect for allSide. It only toggles the
            // dashboard list and leaves the return panel as it is.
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
            DashBoardMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.HomePage(mContext);
                }
            });
            // The same permission rule guards every step row: a sub-user whose permission id is
            // "1" gets no response to the tap, while any other permission, or a main user, reaches
            // the step opener.
            FUM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads the status first, because another screen may have changed it since
                    // this activity read it, and the opener's gate depends on it.
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(
                            mContext
                    ).equalsIgnoreCase("true")
                    ) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext)
                                .equalsIgnoreCase("1")
                        ) {
                            CallFUMMethod();
                        }
                    } else {
                        CallFUMMethod();
                    }
                }
            });
            TaxableVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(
                            mContext
                    ).equalsIgnoreCase("true")
                    ) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext)
                                .equalsIgnoreCase("1")
                        ) {
                            CallTaxableMethod();
                        }
                    } else {
                        CallTaxableMethod();
                    }
                }
            });
            SuspendedVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(
                            mContext
                    ).equalsIgnoreCase("true")
                    ) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext)
                                .equalsIgnoreCase("1")
                        ) {
                            CallSuspendedMethod();
                        }
                    } else {
                        CallSuspendedMethod();
                    }
                }
            });
            PrioryearVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(
                            mContext
                    ).equalsIgnoreCase("true")
                    ) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext)
                                .equalsIgnoreCase("1")
                        ) {
                            CallPriorYearMethod();
                        }
                    } else {
                        CallPriorYearMethod();
                    }
                }
            });
            SoldDestroyedCreditVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(
                            mContext
                    ).equalsIgnoreCase("true")
                    ) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext)
                                .equalsIgnoreCase("1")
                        ) {
                            CallSoldDestroyMethod();
                        }
                    } else {
                        CallSoldDestroyMethod();
                    }
                }
            });
            IRSPayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(
                            mContext
                    ).equalsIgnoreCase("true")
                    ) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext)
                                .equalsIgnoreCase("1")
                        ) {
                            CallIrsMethod();
                        }
                    } else {
                        CallIrsMethod();
                    }
                }
            });
            Closure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(
                            mContext
                    ).equalsIgnoreCase("true")
                    ) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext)
                                .equalsIgnoreCase("1")
                        ) {
                            CallConsentMethod();
                        }
                    } else {
                        CallConsentMethod();
                    }
                }
            });
            ThirdPartyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(
                            mContext
                    ).equalsIgnoreCase("true")
                    ) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext)
                                .equalsIgnoreCase("1")
                        ) {
                            CallThirdPartyMethod();
                        }
                    } else {
                        CallThirdPartyMethod();
                    }
                }
            });
            // Unlike the other rows, this one also refreshes checkRID. CallSummaryMethod's usual
            // branch checks that field without reading the id again itself.
            SummaryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(
                            mContext
                    ).equalsIgnoreCase("true")
                    ) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext)
                                .equalsIgnoreCase("1")
                        ) {
                            CallSummaryMethod();
                        }
                    } else {
                        CallSummaryMethod();
                    }
                }
            });
            Audit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(
                            mContext
                    ).equalsIgnoreCase("true")
                    ) {
                        if (!SharedPrefernceValues.mGetPermissionID(mContext)
                                .equalsIgnoreCase("1")
                        ) {
                            CallAuditMethod();
                        }
                    } else {
                        CallAuditMethod();
                    }
                }
            });
            Transmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Fills the header and drawer: the business name, "EIN: " with the number, a one-letter
     * avatar, the user's email and contact name, and the form title with the return id appended.
     * Everything runs in one try, so a failure at any line leaves the lines after it unset.
     */
    private void setValues() {
        try {
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
            }
            new BusinessDetailModel();
            // Reads the locally stored business record. If there is none, the business name, EIN
            // and avatar keep their layout defaults, but the user and form lines below are still
            // filled.
            BusinessDetailModel businessdetails = dBhelper.getBusinessdetails();
            if (businessdetails != null) {
                BusinessName.setText(businessdetails.getBN());
                EinNumber.setText("EIN: " + businessdetails.getEIN());
                if (businessdetails.getBN() != null) {
                    // Takes the first character of the upper-cased name, so "acme" shows "A". An
                    // empty name throws StringIndexOutOfBoundsException here, which also skips the
                    // email, contact and form-title lines.
                    char firstLetterFirstWord =
                            businessdetails.getBN().toUpperCase().charAt(0);
                    business_icon.setText(String.valueOf(firstLetterFirstWord));
                }
            }
            EmailAddress_return.setText(loginModel.getEmailAddress());
            ContactName_retrun.setText(loginModel.getContactName());
            // The title shows the return id after the form name. formName() can later replace it
            // when a fragment reports a different title.
            formName.setText("Form 2290 - " + SharedPrefernceValues.mGetRidValue(mContext));
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * The pre-file choice dialog, shared by setAdvanceDialog and its button listeners. onPause and
     * onDestroy dismiss it when it is showing.
     */
    Dialog dialogsucess;

    /**
     * Binds every view from activity_returnstatement2290_mobile and applies the visibility rules
     * for sub-users and user type. It must run before setValues, the listeners, the dialog and
     * setFragment, because all of them use these fields.
     */
    private void initialization() {
        try {
            business_icon = (AnyTextView) findViewById(R.id.business_icon);
            BusinessName = (TextView) findViewById(R.id.businessName);
            ReturnBusinessEdit = (ImageView) findViewById(R.id.ReturnBusinessEdit);
            FumDetails = (LinearLayout) findViewById(R.id.FUMDetails);
            EinNumber = (TextView) findViewById(R.id.EinNumber);
            FUM = (LinearLayout) findViewById(R.id.FUM);
            TaxableVehicle = (LinearLayout) findViewById(R.id.TaxableVehicle);
            SuspendedVehicle = (LinearLayout) findViewById(R.id.SuspendedVehicle);
            PrioryearVehicle = (LinearLayout) findViewById(R.id.PrioryearVehicle);
            SoldDestroyedCreditVehicle =
                    (LinearLayout) findViewById(R.id.SoldDestroyedCreditVehicle);
            IRSPayment = (LinearLayout) findViewById(R.id.IRSPayment);
            Closure = (LinearLayout) findViewById(R.id.Closure);
            ThirdPartyLayout = (LinearLayout) findViewById(R.id.ThirdParty);
            SummaryLayout = (LinearLayout) findViewById(R.id.summary);
            Audit = (LinearLayout) findViewById(R.id.Audit);
            Transmit = (LinearLayout) findViewById(R.id.Transmit);
            DashboardList = (LinearLayout) findViewById(R.id.DashboardListmob);
            // Making the two drawer panels clickable lets them take the touches that land on them.
            // Taps on empty parts of a panel then do not reach the content underneath.
            DashboardList.setClickable(true);
            slidinglayoutReturn = (LinearLayout) findViewById(R.id.slidingdrawerReturnLayout);
            slidinglayoutReturn.setClickable(true);
            DashBoardMenu = (AnyTextView) findViewById(R.id.dashboarddrawob);
            allSide = (ImageView) findViewById(R.id.allSide);
            LogOut = (TextView) findViewById(R.id.Logoutdrawmob);
            Support = (TextView) findViewById(R.id.Supportdrawmob);
            lblManageBusiness = (TextView) findViewById(R.id.lblManageBusiness);
            myAccountdrawmob = (TextView) findViewById(R.id.myAccountdrawmob);
            // Hidden first and shown only when the user is not a sub-user and UT equals "2". Any
            // other case leaves it hidden.
            myAccountdrawmob.setVisibility(View.GONE);
            if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(
                    mContext
            ).equalsIgnoreCase("true")
            ) {
                myAccountdrawmob.setVisibility(View.GONE);
            } else {
                if (SharedPrefernceValues.mGetUT(mContext).equals("2")) myAccountdrawmob.setVisibility(
                        View.VISIBLE
                );
            }
            EmailAddress_return = (TextView) findViewById(R.id.EmailAddressTextdrawmob);
            ContactName_retrun = (TextView) findViewById(R.id.ContactNamedrawmob);
            formName = (TextView) findViewById(R.id.formName);
            HomeButton = (ImageView) findViewById(R.id.HomeButton);
            HomeButtonlogo = (ImageView) findViewById(R.id.HomeButtonlogo);
            // INVISIBLE rather than GONE, so the logo still takes up its space in the toolbar and
            // the layout around it does not shift.
            HomeButtonlogo.setVisibility(View.INVISIBLE);
            drawer = (DrawerLayout) findViewById(R.id.drawer);
            fumMonthText = (TextView) findViewById(R.id.fumMonthText);
            TVCNumber = (TextView) findViewById(R.id.TVCNumber);
            SVCNumber = (TextView) findViewById(R.id.SVCNumber);
            PSVCNumber = (TextView) findViewById(R.id.PSVCNumber);
            SoldDestroyedCreditVehicleNumber =
                    (TextView) findViewById(R.id.SoldDestroyedCreditVehicleNumber);
            IrsPaymentText = (TextView) findViewById(R.id.IrsPaymentText);
            ConsentText = (TextView) findViewById(R.id.ConsentText);
            ThirdPartyText = (TextView) findViewById(R.id.ThirdPartyText);
            FumTick = (ImageView) findViewById(R.id.FumTick);
            TaxableTick = (ImageView) findViewById(R.id.TaxableTick);
            IrsTick = (ImageView) findViewById(R.id.IrsTick);
            ConsentTick = (ImageView) findViewById(R.id.ConsentTick);
            ThirdTick = (ImageView) findViewById(R.id.ThirdTick);
            SummaryTick = (ImageView) findViewById(R.id.SummaryTick);
            suspendedTick = (ImageView) findViewById(R.id.suspendedTick);
            prioryearTick = (ImageView) findViewById(R.id.prioryearTick);
            soldeDestroyedTick = (ImageView) findViewById(R.id.soldeDestroyedTick);
            AuditTick = (ImageView) findViewById(R.id.AuditTick);
            TitleText = (TextView) findViewById(R.id.TitleText);
            refreshButtonreturn = (ImageView) findViewById(R.id.refreshButtonreturn);
            // A sub-user with permission id "1" cannot edit the business. This matches the click
            // listeners, which ignore step taps for that permission.
            if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(
                    mContext
            ).equalsIgnoreCase("true")
            ) {
                if (SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                    ReturnBusinessEdit.setVisibility(View.GONE);
                } else {
                    ReturnBusinessEdit.setVisibility(View.VISIBLE);
                }
            } else {
                ReturnBusinessEdit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Prepares shared state before anything else runs. It clears the static transmit flag, takes
     * first snapshots of the return id and status, creates the device-info holder, and opens the
     * writable database that onDestroy later closes.
     */
    private void DefaultDeclartion() {
        // isTransmit is a static flag that every step opener reads. Clearing it here means a flag
        // left over from an earlier screen cannot lock the steps of this return.
        AppConstantClass.isTransmit = false;
        ActivityManager mngr = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

        mngr.getRunningTasks(1);
        checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
        androidDeviceInfo = new AndroidDeviceInfo(mContext);
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
            // The database is opened only when no helper exists yet. On the first call none does,
            // so db is always set after onCreate.
            ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(this);
            db = openHelper.getWritableDatabase();
        }
    }

    /**
     * Marks the progress of the side panel for one step key, matched case-insensitively. The order
     * of steps is FUM, Taxable, Suspended, PriorYear, SoldDestroyed, IRS, Consent, Third, Summary,
     * Audit. Earlier steps show tick_new, the chosen step shows the arrow and later steps are
     * hidden. Rows up to the chosen one turn White and later rows GreySlidingbg. A key that
     * matches no branch changes nothing.
     */
    protected void TickVisibility(String Background) {
        // For the first step only FumTick is visible, with the arrow. No other tick image needs
        // resetting because all the others are GONE.
        if (Background.equalsIgnoreCase("FUM")) {
            AuditTick.setVisibility(View.GONE);
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.GONE);
            suspendedTick.setVisibility(View.GONE);
            prioryearTick.setVisibility(View.GONE);
            soldeDestroyedTick.setVisibility(View.GONE);
            IrsTick.setVisibility(View.GONE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);
            FumTick.setImageResource(R.drawable.arrow);
            FUM.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            TaxableVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            SuspendedVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            PrioryearVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            SoldDestroyedCreditVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            IRSPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Closure.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            ThirdPartyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            SummaryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Audit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Transmit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        } else if (Background.equalsIgnoreCase("Taxable")) {
            AuditTick.setVisibility(View.GONE);
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.GONE);
            prioryearTick.setVisibility(View.GONE);
            soldeDestroyedTick.setVisibility(View.GONE);
            IrsTick.setVisibility(View.GONE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.arrow);
            FUM.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            TaxableVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SuspendedVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            PrioryearVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            SoldDestroyedCreditVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            IRSPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Closure.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            ThirdPartyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            SummaryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Audit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Transmit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        } else if (Background.equalsIgnoreCase("Suspended")) {
            AuditTick.setVisibility(View.GONE);
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.GONE);
            soldeDestroyedTick.setVisibility(View.GONE);
            IrsTick.setVisibility(View.GONE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.arrow);
            FUM.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            TaxableVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SuspendedVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            PrioryearVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            SoldDestroyedCreditVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            IRSPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Closure.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            ThirdPartyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            SummaryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Audit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Transmit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        } else if (Background.equalsIgnoreCase("PriorYear")) {
            FumTick.setVisibility(View.VISIBLE);
            AuditTick.setVisibility(View.GONE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.GONE);
            IrsTick.setVisibility(View.GONE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.arrow);
            FUM.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            TaxableVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SuspendedVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            PrioryearVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SoldDestroyedCreditVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            IRSPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Closure.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            ThirdPartyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            SummaryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Audit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Transmit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        } else if (Background.equalsIgnoreCase("SoldDestroyed")) {
            FumTick.setVisibility(View.VISIBLE);
            AuditTick.setVisibility(View.GONE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.GONE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.tick_new);
            soldeDestroyedTick.setImageResource(R.drawable.arrow);
            FUM.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            TaxableVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SuspendedVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            PrioryearVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SoldDestroyedCreditVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            IRSPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Closure.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            ThirdPartyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            SummaryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Audit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Transmit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        } else if (Background.equalsIgnoreCase("IRS")) {
            FumTick.setVisibility(View.VISIBLE);
            AuditTick.setVisibility(View.GONE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.tick_new);
            soldeDestroyedTick.setImageResource(R.drawable.tick_new);
            IrsTick.setImageResource(R.drawable.arrow);
            FUM.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            TaxableVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SuspendedVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            PrioryearVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SoldDestroyedCreditVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            IRSPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            Closure.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            ThirdPartyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            SummaryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Audit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Transmit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        } else if (Background.equalsIgnoreCase("Consent")) {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);
            AuditTick.setVisibility(View.GONE);
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.tick_new);
            soldeDestroyedTick.setImageResource(R.drawable.tick_new);
            IrsTick.setImageResource(R.drawable.tick_new);
            ConsentTick.setImageResource(R.drawable.arrow);
            FUM.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            TaxableVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            PrioryearVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SoldDestroyedCreditVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SuspendedVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            IRSPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            Closure.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            ThirdPartyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            SummaryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Audit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Transmit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        } else if (Background.equalsIgnoreCase("Third")) {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.GONE);
            AuditTick.setVisibility(View.GONE);
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.tick_new);
            soldeDestroyedTick.setImageResource(R.drawable.tick_new);
            IrsTick.setImageResource(R.drawable.tick_new);
            ConsentTick.setImageResource(R.drawable.tick_new);
            ThirdTick.setImageResource(R.drawable.arrow);
            FUM.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            TaxableVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SuspendedVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            PrioryearVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SoldDestroyedCreditVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            IRSPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            Closure.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            ThirdPartyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SummaryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Audit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Transmit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        } else if (Background.equalsIgnoreCase("Summary")) {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);
            AuditTick.setVisibility(View.GONE);
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.tick_new);
            soldeDestroyedTick.setImageResource(R.drawable.tick_new);
            IrsTick.setImageResource(R.drawable.tick_new);
            ConsentTick.setImageResource(R.drawable.tick_new);
            ThirdTick.setImageResource(R.drawable.tick_new);
            SummaryTick.setImageResource(R.drawable.arrow);
            FUM.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            TaxableVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SuspendedVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            PrioryearVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SoldDestroyedCreditVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            IRSPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            Closure.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            ThirdPartyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SummaryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            Audit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
            Transmit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        } else if (Background.equalsIgnoreCase("Audit")) {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);
            AuditTick.setVisibility(View.VISIBLE);
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.tick_new);
            soldeDestroyedTick.setImageResource(R.drawable.tick_new);
            IrsTick.setImageResource(R.drawable.tick_new);
            ConsentTick.setImageResource(R.drawable.tick_new);
            ThirdTick.setImageResource(R.drawable.tick_new);
            SummaryTick.setImageResource(R.drawable.tick_new);
            AuditTick.setImageResource(R.drawable.arrow);
            FUM.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            TaxableVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SuspendedVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            PrioryearVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SoldDestroyedCreditVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            IRSPayment.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            Closure.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            ThirdPartyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            SummaryLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            Audit.setBackgroundColor(ContextCompat.getColor(this, R.color.White));
            // No branch ever paints Transmit White or gives it a tick, so that row always stays
            // grey here.
            Transmit.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        }
    }

    /**
     * super.onBackPressed() is not called, so the back button only dismisses the progress dialog.
     * It neither pops the fragment back stack nor finishes the activity.
     */
    @Override
    public void onBackPressed() {
        hideProgress();
    }

    /**
     * Turns only FUM and TaxableVehicle grey and then paints the given row light blue.
     * TickVisibility, called after it in setFragment, sets colours for every row again, so
     * whichever of the two runs last decides each row's colour.
     */
    private void backgroundSet(View v) {
        FUM.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        TaxableVehicle.setBackgroundColor(ContextCompat.getColor(this, R.color.GreySlidingbg));
        v.setBackgroundColor(Color.parseColor("#a3cffe"));
    }

    /**
     * Opens the first-used-month step from the side panel when a return id is stored. It closes
     * the return panel, updates the ticks and replaces the container content. Exceptions,
     * including a null RStatus failing the first comparison, are passed to SendException.
     */
    private void CallFUMMethod() {
        try {
            // Statuses "2", "3", "5" and "6", or a set transmit flag, send control to the
            // restricted branch. Any other status, "1" included, goes to the else branch, which
            // opens the step once a return id exists.
            if (RStatus.equalsIgnoreCase("2") || AppConstantClass.isTransmit || RStatus.equalsIgnoreCase(
                    "3"
            ) || RStatus.equalsIgnoreCase("5") || RStatus.equalsIgnoreCase("6")
            ) {
                // Because the outer test required status 2, 3, 5 or 6 unless isTransmit was set,
                // this inner test holds only when the transmit flag is set and the status is "1".
                // In every other restricted case the tap does nothing.
                if (RStatus.equalsIgnoreCase("1")) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    if (checkRID != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("FUM");
                        FirstUsedMonthFragment fragment = new FirstUsedMonthFragment(mContext, this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                // The id is read again here rather than taken from the field, so a return created
                // after onCreate is seen.
                checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                if (checkRID != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("FUM");
                    FirstUsedMonthFragment fragment = new FirstUsedMonthFragment(mContext, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the taxable-vehicle list. It uses the same status gate as CallFUMMethod and also
     * requires a stored return id.
     */
    private void CallTaxableMethod() {
        try {
            if (RStatus.equalsIgnoreCase("2") || AppConstantClass.isTransmit || RStatus.equalsIgnoreCase(
                    "3"
            ) || RStatus.equalsIgnoreCase("5") || RStatus.equalsIgnoreCase("6")
            ) {
                if (RStatus.equalsIgnoreCase("1")) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    if (checkRID != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("Taxable");
                        // The fragment receives the return id read from preferences at that
                        // moment, not the checkRID snapshot, though both come from the same stored
                        // value.
                        TaxableVehicleBaseFragment fragment = new TaxableVehicleBaseFragment(mContext, SharedPrefernceValues.mGetRidValue(mContext), false, this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                if (checkRID != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("Taxable");
                    TaxableVehicleBaseFragment fragment = new TaxableVehicleBaseFragment(mContext, SharedPrefernceValues.mGetRidValue(mContext), false, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the suspended-vehicle list. It uses the same status gate and return-id check as the
     * other step openers.
     */
    private void CallSuspendedMethod() {
        try {
            if (RStatus.equalsIgnoreCase("2") || AppConstantClass.isTransmit || RStatus.equalsIgnoreCase(
                    "3"
            ) || RStatus.equalsIgnoreCase("5") || RStatus.equalsIgnoreCase("6")
            ) {
                if (RStatus.equalsIgnoreCase("1")) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    if (checkRID != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("Suspended");
                        SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(mContext, false, this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                if (checkRID != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("Suspended");
                    SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(mContext, false, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the prior-year suspended list. Unlike the FUM, taxable and suspended openers, its
     * restricted branch does not reload RStatus, which the click listener has already refreshed.
     */
    private void CallPriorYearMethod() {
        try {
            if (RStatus.equalsIgnoreCase("2") || AppConstantClass.isTransmit || RStatus.equalsIgnoreCase(
                    "3"
            ) || RStatus.equalsIgnoreCase("5") || RStatus.equalsIgnoreCase("6")
            ) {
                if (RStatus.equalsIgnoreCase("1")) {
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    if (checkRID != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("PriorYear");
                        PriorSuspendedVehicleBaseFragment fragment = new PriorSuspendedVehicleBaseFragment(mContext, false, this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                if (checkRID != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("PriorYear");
                    PriorSuspendedVehicleBaseFragment fragment = new PriorSuspendedVehicleBaseFragment(mContext, false, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the sold, destroyed or credit vehicle list. It uses the same status gate and return-id
     * check as the other step openers.
     */
    private void CallSoldDestroyMethod() {
        try {
            if (RStatus.equalsIgnoreCase("2") || AppConstantClass.isTransmit || RStatus.equalsIgnoreCase(
                    "3"
            ) || RStatus.equalsIgnoreCase("5") || RStatus.equalsIgnoreCase("6")
            ) {
                if (RStatus.equalsIgnoreCase("1")) {
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    if (checkRID != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("SoldDestroyed");
                        // The credit fragment receives two false flags here, exactly as it does
                        // when setFragment opens it at launch, so both routes create it the same
                        // way.
                        SoldDestroyedCreditBaseFragment fragment = new SoldDestroyedCreditBaseFragment(mContext, false, this, false);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                if (checkRID != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("SoldDestroyed");
                    SoldDestroyedCreditBaseFragment fragment = new SoldDestroyedCreditBaseFragment(mContext, false, this, false);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the IRS payment step only when a return id exists and balanceDueAmt is above zero. For
     * example, a tax of 550.0 with credits of 600.0 leaves the balance at 0.0, and the tap does
     * nothing.
     */
    private void CallIrsMethod() {
        try {
            if (RStatus.equalsIgnoreCase("2") || AppConstantClass.isTransmit || RStatus.equalsIgnoreCase(
                    "3"
            ) || RStatus.equalsIgnoreCase("5") || RStatus.equalsIgnoreCase("6")
            ) {
                if (RStatus.equalsIgnoreCase("1")) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    SharedPrefernceValues.mGetTotTax(mContext);
                    // balanceDueAmt comes from the latest successful updateLeftSideValue. Before
                    // any such update it is 0.0, so this step stays closed until a fragment has
                    // reported the totals.
                    if (checkRID != null && balanceDueAmt > 0.0) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("IRS");
                        IRSPaymentFragment fragment = new IRSPaymentFragment(mContext, this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                SharedPrefernceValues.mGetTotTax(mContext);
                if (checkRID != null && balanceDueAmt > 0.0) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("IRS");
                    IRSPaymentFragment fragment = new IRSPaymentFragment(mContext, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the third-party designee step. The fragment gets this activity as its callback and
     * null as its last argument, the same as in setFragment.
     */
    private void CallThirdPartyMethod() {
        try {
            if (RStatus.equalsIgnoreCase("2") || AppConstantClass.isTransmit || RStatus.equalsIgnoreCase(
                    "3"
            ) || RStatus.equalsIgnoreCase("5") || RStatus.equalsIgnoreCase("6")
            ) {
                if (RStatus.equalsIgnoreCase("1")) {
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    if (checkRID != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("Third");
                        ThirdPartyFragment fragment = new ThirdPartyFragment(mContext, this, null);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                if (checkRID != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("Third");
                    ThirdPartyFragment fragment = new ThirdPartyFragment(mContext, this, null);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the consent-to-disclosure step, behind the same status gate and return-id check.
     */
    private void CallConsentMethod() {
        try {
            if (RStatus.equalsIgnoreCase("2") || AppConstantClass.isTransmit || RStatus.equalsIgnoreCase(
                    "3"
            ) || RStatus.equalsIgnoreCase("5") || RStatus.equalsIgnoreCase("6")
            ) {
                if (RStatus.equalsIgnoreCase("1")) {
                    RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    if (checkRID != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        // The lowercase key still selects the "Consent" branch of TickVisibility,
                        // which compares case-insensitively.
                        TickVisibility("consent");
                        DiscolsureFragment fragment = new DiscolsureFragment(mContext, this);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                if (checkRID != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("consent");
                    DiscolsureFragment fragment = new DiscolsureFragment(mContext, this);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the audit step and passes it the rejected-return flag from the launching Intent.
     */
    private void CallAuditMethod() {
        try {
            if (RStatus.equalsIgnoreCase("2") || AppConstantClass.isTransmit || RStatus.equalsIgnoreCase(
                    "3"
            ) || RStatus.equalsIgnoreCase("5") || RStatus.equalsIgnoreCase("6")
            ) {
                if (RStatus.equalsIgnoreCase("1")) {
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    if (checkRID != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("Audit");
                        AuditFragment fragment = new AuditFragment(mContext, isRejectedReturn, this, null);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                if (checkRID != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("Audit");
                    AuditFragment fragment = new AuditFragment(mContext, isRejectedReturn, this, null);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the summary step. In the restricted branch it reads the return id again. In the usual
     * branch it relies on the checkRID value that the Summary row listener stores just before
     * calling it.
     */
    private void CallSummaryMethod() {
        try {
            if (RStatus.equalsIgnoreCase("2") || AppConstantClass.isTransmit || RStatus.equalsIgnoreCase(
                    "3"
            ) || RStatus.equalsIgnoreCase("5") || RStatus.equalsIgnoreCase("6")
            ) {
                if (RStatus.equalsIgnoreCase("1")) {
                    checkRID = SharedPrefernceValues.mGetRidValue(mContext);
                    if (checkRID != null) {
                        drawer.closeDrawer(slidinglayoutReturn);
                        TickVisibility("summary");
                        // Summaries opened from the side panel are tagged ALERT_NOTIFICATION,
                        // unlike the launch route in setFragment.
                        SummaryFragment fragment = new SummaryFragment(mContext, PageConfiq.PageNavigation.ALERT_NOTIFICATION, this, null);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.FUMDetails, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                }
            } else {
                if (checkRID != null) {
                    drawer.closeDrawer(slidinglayoutReturn);
                    TickVisibility("summary");
                    SummaryFragment fragment = new SummaryFragment(mContext, PageConfiq.PageNavigation.ALERT_NOTIFICATION, this, null);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Activity results reach the activity, not the fragment that started the request. Posting each
     * result to the shared ActivityResultBus lets the step fragments pick up their own results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultBus.getInstance().postQueue(new ActivityResultEvent(requestCode, resultCode, data));
    }

    /**
     * Records the device name, model, OS release, SDK level, manufacturer and device identifier
     * under fixed keys, then saves the set. It needs the androidDeviceInfo object that
     * DefaultDeclartion creates.
     */
    private void SaveDeviceInfo() {
        if (AndroidDeviceInfo.getDeviceType()) {
            androidDeviceInfo.addDeviceInfo("AndroidDeviceName", "ANDROID");
        } else {
            androidDeviceInfo.addDeviceInfo("AndroidDeviceName", "ANDROID");
        }
        androidDeviceInfo.addDeviceInfo("AndroidDeviceModel", Build.MODEL);
        androidDeviceInfo.addDeviceInfo("AndroidDeviceOsVersion", Build.VERSION.RELEASE);
        androidDeviceInfo.addDeviceInfo("AndroidDeviceSdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        androidDeviceInfo.addDeviceInfo("AndroidDeviceManufacturer", Build.MANUFACTURER);
        androidDeviceInfo.addDeviceInfo("ImeiNo", DeviceMemoryStatus.getDeviceImENumber(mContext));
        // The values are written only after all six keys have been added, so they are saved
        // together in one call.
        androidDeviceInfo.saveAndroidDeviceInfo();
    }

    /**
     * Requests one business by id, signed with the logged-in user's id, device id and access
     * token, and asks for it in return-list form. The progress dialog stays up until
     * onGetBusinessDetailById hides it on success or failure.
     */
    private void getDashBoardBusinessDetails(String BID) {
        showProgress();
        BusinessDetailModel businessDetailModel = new BusinessDetailModel();
        businessDetailModel.setUId(loginModel.getUserId());
        businessDetailModel.setDId(loginModel.getDeviceId());
        businessDetailModel.setAT(loginModel.getAccessToken());
        businessDetailModel.setBId(BID);
        businessDetailModel.setIsReturnList("true");
        GetBusinessDetailById getBusinessDetailsByBID = new GetBusinessDetailById();
        getBusinessDetailsByBID.getBusinessDetailById(mContext, businessDetailModel);
        getBusinessDetailsByBID.setOnResultListener(onGetBusinessDetailById);
    }

    /**
     * Requests the tax-preparer profile for the logged-in user. The progress dialog stays open
     * until onGetCPAProfileByUserId receives a success or a failure.
     */
    private void getCPAProfile() {
        showProgress();
        TaxPreparer taxPreparer = new TaxPreparer();
        taxPreparer.setUId(loginModel.getUserId());
        taxPreparer.setAT(loginModel.getAccessToken());
        taxPreparer.setDId(loginModel.getDeviceId());
        GetCPAProfileByUserId getCPAProfileById = new GetCPAProfileByUserId();
        getCPAProfileById.getCPAProfileByUserId(mContext, taxPreparer);
        getCPAProfileById.setOnResultListener(onGetCPAProfileByUserId);
    }

    /**
     * Handles the business-detail reply. Both outcomes hide the progress dialog. Only success
     * continues, by storing the model and opening the business screen. A failure shows no message
     * here.
     */
    GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById = new GetBusinessDetailById.OnGetBusinessDetailById() {
        @Override
        public void onResultSuccess(BusinessDetailModel businessDetailModels) {
            hideProgress();
            try {
                businessDetailModel = new BusinessDetailModel();
                businessDetailModel = businessDetailModels;
                // The reply is passed straight on to the business screen. The activity's own
                // header is not refreshed from it.
                Util.addNewBusinessActivity(mContext, businessDetailModel); //NEW SCREEN
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int resultCode, String errorMessage) {
            hideProgress();
        }
    };

    /**
     * Handles the profile reply. It stores the returned BusinessDetail and hands navigation to
     * BusinessCpaRunnable. A failure only hides the progress dialog.
     */
    GetCPAProfileByUserId.OnGetCPAProfileByUserId onGetCPAProfileByUserId = new GetCPAProfileByUserId.OnGetCPAProfileByUserId() {
        @Override
        public void onResultSuccess(BusinessDetail response) {
            hideProgress();
            try {
                businessDetail = new BusinessDetail();
                businessDetail = response;
                // Posting to the main-thread handler moves the start of the next activity to a
                // later pass of the UI loop. The profile is stored in businessDetail before the
                // post, so the runnable reads the new value.
                handler.post(BusinessCpaRunnable);
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int resultCode, String errorMessage) {
            hideProgress();
        }
    };

    /**
     * Opens the profile editor with the fetched profile under the "cpaProfileEdit" key. It reads
     * businessDetail when it runs, so the value stored by the profile callback is the one sent.
     */
    public Runnable BusinessCpaRunnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(mContext, EditCpaProfileActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cpaProfileEdit", businessDetail);
            intent.putExtras(bundle);
            startActivity(intent);
            // Adds a slide-in transition. overridePendingTransition must follow startActivity to
            // apply to that launch.
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
    };

    /**
     * Creates the shared progress dialog on first use and shows it only when it is not already
     * showing. Repeated calls from overlapping requests therefore never stack several dialogs.
     */
    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.pd(mContext);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing until showProgress has created the dialog. After that it dismisses the dialog
     * whether or not it is showing, so back presses and the lifecycle methods can call it at any
     * time.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Fragments call this when they take over the container. A null title keeps the current one,
     * but the container is made visible in either case.
     */
    @Override
    public void titleText(String titleTxt) {
        if (titleTxt != null) {
            if (TitleText != null) {
                TitleText.setText(titleTxt);
            }
        }
        FumDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the count label of the step row that matches the screen. The text is used exactly as
     * given, with no parentheses added as in updateLeftSideValue. Any other screen value is
     * ignored.
     */
    @Override
    public void updateVehicleCount(
            String VehicleCount,
            EnumClass.NavigationEnum NavigationScreen
    ) {
        if (NavigationScreen == EnumClass.NavigationEnum._SUSPENDED_VEHICLE) {
            SVCNumber.setText(VehicleCount);
        } else if (NavigationScreen == EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE) {
            PSVCNumber.setText(VehicleCount);
        } else if (NavigationScreen == EnumClass.NavigationEnum._TAX_VEHICLE) {
            TVCNumber.setText(VehicleCount);
        } else if (NavigationScreen == EnumClass.NavigationEnum._CREDITS_VEHICLES) {
            SoldDestroyedCreditVehicleNumber.setText(VehicleCount);
        }
    }

    /**
     * Replaces the form title that setValues set, unless the given title is null.
     */
    @Override
    public void formName(String titleTxt) {
        if (titleTxt != null) {
            formName.setText(titleTxt);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Restyles the side panel for the step a fragment reports. It changes only ticks, text colours
     * and row borders, never the container content. Values with no case fall through to default
     * and change nothing.
     */
    @Override
    public void leftSideAction(EnumClass.NavigationEnum navigationEnum) {
        switch (navigationEnum) {
            case _FUM:
                firstUsedMonth();
                break;
            case _RETURN_CREDIT:
                retunCredit();
                break;
            case _ALERT_NOTIFICATION:
                alertNotification();
                break;
            case _AUDIT:
                audit();
                break;
            case _CONSENT_TO_DISCLOSURE:
                contentToDisclosure();
                break;
            case _IRS_PAYMENT:
                irsPayment();
                break;
            case _PAID_ANNUAL:
                paidAnnual();
                break;
            case _PRIOR_YEAR_SUSPENDED_VEHICLE:
                priorYserSuspendedVehicle();
                break;
            case _CREDITS_VEHICLES:
                soldDestroyedCreditVehicle();
                break;
            case _SKU_PAYMENT_SELECTION:
                skuPayment();
                break;
            case _SUMMARY:
                summary();
                break;
            case _TAX_VEHICLE:
                taxableVehicle();
                break;
            case _SUSPENDED_VEHICLE:
                suspendedVehicle();
                break;
            case _THIRD_PARTY_DESIGNEE:
                thirdParty();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the side panel from a fragment's return summary: the first-used month and year, the
     * four vehicle counts, the amount due with its payment method, and the third-party answer. It
     * also sets balanceDueAmt, which gates the IRS payment step. Nothing changes unless OS is
     * "Success", and any exception leaves whatever was set up to that point.
     */
    @Override
    public void updateLeftSideValue(SendEmailModel sendEmailModel) {
        try {
            // validateString runs before the comparison. Any status other than "Success" leaves
            // the panel and balanceDueAmt as they were.
            if (Util.validateString(sendEmailModel.getOS()).equalsIgnoreCase(
                    "Success"
            )
            ) {
                String fumMonth = null;
                // Month numbers are accepted both zero-padded ("07") and bare ("7"). For example,
                // "07" and "7" both give "Jul".
                if (sendEmailModel.getFUM().equalsIgnoreCase("07")) { // July
                    fumMonth = "Jul";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("08")) { // aug
                    fumMonth = "Aug";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("09")) { // sep
                    fumMonth = "Sep";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("10")) { // oct
                    fumMonth = "Oct";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("11")) { // nov
                    fumMonth = "Nov";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("12")) { // dec
                    fumMonth = "Dec";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("01")) { // jan
                    fumMonth = "Jan";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("02")) { // feb
                    fumMonth = "Feb";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("03")) { // mar
                    fumMonth = "Mar";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("04")) { // apr
                    fumMonth = "Apr";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("05")) { // may
                    fumMonth = "May";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("06")) { // jun
                    // The bare forms cover only 1 to 9. October to December are written with two
                    // digits either way, so they are matched above.
                    fumMonth = "Jun";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("1")) {
                    fumMonth = "Jan";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("2")) {
                    fumMonth = "Feb";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("3")) {
                    fumMonth = "Mar";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("4")) {
                    fumMonth = "Apr";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("5")) {
                    fumMonth = "May";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("6")) {
                    fumMonth = "Jun";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("7")) {
                    fumMonth = "Jul";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("8")) {
                    fumMonth = "Aug";
                } else if (sendEmailModel.getFUM().equalsIgnoreCase("9")) {
                    fumMonth = "Sep";
                }
                // A FUM value outside the mapped set leaves fumMonth null, so the label reads
                // "null-" followed by the year.
                fumMonthText.setText(fumMonth + "-" + sendEmailModel.getFUY());
                // Each count is wrapped in parentheses, so a TVC of "3" shows "(3)".
                TVCNumber.setText("(" + sendEmailModel.getTVC() + ")");
                SVCNumber.setText("(" + sendEmailModel.getSVC() + ")");
                PSVCNumber.setText("(" + sendEmailModel.getPSVC() + ")");
                SoldDestroyedCreditVehicleNumber.setText("(" + sendEmailModel.getCVC() + ")");
                new PdfSaving();
                // A missing or invalid TOTax counts as 0.0 instead of failing in parseDouble.
                double TOT = (Util.isValidString(sendEmailModel.getTOTax())) ? Double.parseDouble(sendEmailModel.getTOTax()) : 0.0;
                // The float credit goes through its String form before becoming a double. 0.1f
                // widened directly would give 0.10000000149011612, while parsing "0.1" gives
                // exactly 0.1. Zero or negative credits count as 0.0.
                double credits = (sendEmailModel.getTotalCredits() > 0.0f) ? Double.parseDouble(String.valueOf(sendEmailModel.getTotalCredits())) : 0.0;
                double balance = (TOT - credits);
                balanceDueAmt = balance;
                // The balance never goes below zero. For example, a TOT of 550.0 with credits of
                // 100.0 gives 450.0, while credits of 600.0 give -50.0, which is stored as 0.0.
                balanceDueAmt = (balance <= 0.0) ? 0.0 : balance;
                String amountBelanceTotal;
                // The net balance is shown only when both the credit and taxable counts are valid
                // strings and both credits and tax are positive. Otherwise the gross TOT is shown.
                // For example, 550.0 tax with 100.0 credits shows 450, and with no credits shows
                // 550.
                if ((Util.isValidString(sendEmailModel.getCVC()) && Util.isValidString(sendEmailModel.getTVC()))) {
                    if (credits > 0.0 && TOT > 0.0) {
                        amountBelanceTotal = "$" + PdfSaving.convertDouble2LocaleValue(balanceDueAmt, mContext);
                    } else {
                        amountBelanceTotal = "$" + PdfSaving.convertDouble2LocaleValue(TOT, mContext);
                    }
                } else {
                    amountBelanceTotal = "$" + PdfSaving.convertDouble2LocaleValue(TOT, mContext);
                }
                // Codes 1, 2, 3 and 5 append the payment method to the amount, and "0" shows
                // "None". Any other code leaves the label as it was.
                if (sendEmailModel.getIRSPO().equals("1")) {
                    IrsPaymentText.setText(amountBelanceTotal + " (EFS)");
                } else if (sendEmailModel.getIRSPO().equals("2")) {
                    IrsPaymentText.setText(amountBelanceTotal + " (EFTPS)");
                } else if (sendEmailModel.getIRSPO().equals("3")) {
                    IrsPaymentText.setText(amountBelanceTotal + " (Check/MO)");
                } else if (sendEmailModel.getIRSPO().equals("5")) {
                    IrsPaymentText.setText(amountBelanceTotal + "\n(Credit or Debit Card)");
                } else if (sendEmailModel.getIRSPO().equals("0")) {
                    IrsPaymentText.setText("None");
                }
                //Check TPDAvailable
                if ((Util.isValidString(sendEmailModel.getTPAvailable()))) {
                    if ((sendEmailModel.getTPAvailable().equalsIgnoreCase("yes"))) {
                        ThirdPartyText.setText("(Yes)");
                    } else if ((sendEmailModel.getTPAvailable()
                            .equalsIgnoreCase("no"))
                    ) {
                        ThirdPartyText.setText("(No)");
                    } else if ((sendEmailModel.getTPAvailable()
                            .equalsIgnoreCase("none"))
                    ) {
                        ThirdPartyText.setText("-");
                    }
                } else {
                    ThirdPartyText.setText("-");
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Side-panel styling for the third-party step: ticks for every earlier step, the arrow on
     * ThirdTick, summary and audit hidden. All values up to this step are drawn in primaryColor.
     */
    private void thirdParty() {
        FumTick.setImageResource(R.drawable.tick_new);
        TaxableTick.setImageResource(R.drawable.tick_new);
        suspendedTick.setImageResource(R.drawable.tick_new);
        IrsTick.setImageResource(R.drawable.tick_new);
        prioryearTick.setImageResource(R.drawable.tick_new);
        soldeDestroyedTick.setImageResource(R.drawable.tick_new);
        ConsentTick.setImageResource(R.drawable.tick_new);
        ThirdTick.setImageResource(R.drawable.arrow);
        FumTick.setVisibility(View.VISIBLE);
        TaxableTick.setVisibility(View.VISIBLE);
        suspendedTick.setVisibility(View.VISIBLE);
        prioryearTick.setVisibility(View.VISIBLE);
        soldeDestroyedTick.setVisibility(View.VISIBLE);
        IrsTick.setVisibility(View.VISIBLE);
        ConsentTick.setVisibility(View.VISIBLE);
        ThirdTick.setVisibility(View.VISIBLE);
        SummaryTick.setVisibility(View.GONE);
        AuditTick.setVisibility(View.GONE);
        fumMonthText.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        TVCNumber.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        SVCNumber.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        PSVCNumber.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        SoldDestroyedCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        IrsPaymentText.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        ConsentText.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        ThirdPartyText.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        // The current row gets rect_border_top_bottom and every other row rect_border. That is how
        // the leftSideAction styles mark the step in view. These drawable backgrounds replace the
        // plain colours that TickVisibility sets, whichever was applied last.
        ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border_top_bottom));
        SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
    }

    /**
     * Suspended-step styling: the first two steps ticked, the arrow on suspendedTick and later
     * ticks hidden. Values up to the suspended count are drawn in primaryColor and later ones in
     * lightGrayText. AuditTick is hidden here too.
     */
    private void suspendedVehicle() {
        FumTick.setImageResource(R.drawable.tick_new);
        TaxableTick.setImageResource(R.drawable.tick_new);
        suspendedTick.setImageResource(R.drawable.arrow);
        AuditTick.setVisibility(View.GONE);
        FumTick.setVisibility(View.VISIBLE);
        TaxableTick.setVisibility(View.VISIBLE);
        suspendedTick.setVisibility(View.VISIBLE);
        prioryearTick.setVisibility(View.GONE);
        soldeDestroyedTick.setVisibility(View.GONE);
        IrsTick.setVisibility(View.GONE);
        ConsentTick.setVisibility(View.GONE);
        ThirdTick.setVisibility(View.GONE);
        SummaryTick.setVisibility(View.GONE);
        fumMonthText.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        TVCNumber.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        SVCNumber.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        PSVCNumber.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        SoldDestroyedCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        IrsPaymentText.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        ConsentText.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        ThirdPartyText.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border_top_bottom));
        PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
    }

    /**
     * Taxable-step styling: FUM ticked and the arrow on TaxableTick. Only the FUM month and
     * taxable count are drawn in primaryColor, and every later value in lightGrayText.
     */
    private void taxableVehicle() {
        FumTick.setImageResource(R.drawable.tick_new);
        TaxableTick.setImageResource(R.drawable.arrow);
        AuditTick.setVisibility(View.GONE);
        FumTick.setVisibility(View.VISIBLE);
        TaxableTick.setVisibility(View.VISIBLE);
        suspendedTick.setVisibility(View.GONE);
        prioryearTick.setVisibility(View.GONE);
        soldeDestroyedTick.setVisibility(View.GONE);
        IrsTick.setVisibility(View.GONE);
        ConsentTick.setVisibility(View.GONE);
        ThirdTick.setVisibility(View.GONE);
        SummaryTick.setVisibility(View.GONE);
        fumMonthText.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        TVCNumber.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        SVCNumber.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        PSVCNumber.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        SoldDestroyedCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        IrsPaymentText.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        ConsentText.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        ThirdPartyText.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border_top_bottom));
        SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
    }

    /**
     * First-step styling: only FumTick is visible and only the month text is in primaryColor.
     * FumTick's image is not set, so it keeps whatever image an earlier call gave it.
     */
    private void firstUsedMonth() {
        AuditTick.setVisibility(View.GONE);
        FumTick.setVisibility(View.VISIBLE);
        TaxableTick.setVisibility(View.GONE);
        suspendedTick.setVisibility(View.GONE);
        prioryearTick.setVisibility(View.GONE);
        soldeDestroyedTick.setVisibility(View.GONE);
        IrsTick.setVisibility(View.GONE);
        ConsentTick.setVisibility(View.GONE);
        ThirdTick.setVisibility(View.GONE);
        SummaryTick.setVisibility(View.GONE);
        fumMonthText.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
        TVCNumber.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        SVCNumber.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        PSVCNumber.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        SoldDestroyedCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        IrsPaymentText.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        ConsentText.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        ThirdPartyText.setTextColor(ContextCompat.getColor(mContext, R.color.lightGrayText));
        FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border_top_bottom));
        TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
    }

    /**
     * Summary-step styling: ticks on every earlier step and the arrow on SummaryTick. AuditTick
     * visibility and the text colours are not touched, so they keep their last state.
     */
    private void summary() {
        try {
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.tick_new);
            soldeDestroyedTick.setImageResource(R.drawable.tick_new);
            ConsentTick.setImageResource(R.drawable.tick_new);
            IrsTick.setImageResource(R.drawable.tick_new);
            ThirdTick.setImageResource(R.drawable.tick_new);
            SummaryTick.setImageResource(R.drawable.arrow);
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);
            FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border_top_bottom));
            Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Payment-selection styling: every tick is made visible with its current image, and every row
     * gets the plain border, so no row is marked as current.
     */
    private void skuPayment() {
        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);
            AuditTick.setVisibility(View.VISIBLE);
            FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Prior-year styling: the first three steps ticked and the arrow on prioryearTick. AuditTick
     * and the text colours are left as they were.
     */
    private void priorYserSuspendedVehicle() {
        try {
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.arrow);
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.GONE);
            IrsTick.setVisibility(View.GONE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);
            FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border_top_bottom));
            SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Credit-vehicle styling: the first four steps ticked and the arrow on soldeDestroyedTick.
     * Later ticks are hidden apart from AuditTick, which is not touched.
     */
    private void soldDestroyedCreditVehicle() {
        try {
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.tick_new);
            soldeDestroyedTick.setImageResource(R.drawable.arrow);
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.GONE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);
            FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border_top_bottom));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Paid-annual styling matches the payment-selection styling: all ticks visible with unchanged
     * images and no row marked as current.
     */
    private void paidAnnual() {
        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);
            AuditTick.setVisibility(View.VISIBLE);
            FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * IRS-step styling: the five vehicle and FUM steps ticked and the arrow on IrsTick. Consent,
     * third-party and summary ticks are hidden, and AuditTick is not touched.
     */
    private void irsPayment() {
        try {
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.tick_new);
            soldeDestroyedTick.setImageResource(R.drawable.tick_new);
            IrsTick.setImageResource(R.drawable.arrow);
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);
            FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border_top_bottom));
            Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Consent-step styling: ticks through IRS payment and the arrow on ConsentTick. The
     * third-party and summary ticks are hidden.
     */
    private void contentToDisclosure() {
        try {
            FumTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.tick_new);
            soldeDestroyedTick.setImageResource(R.drawable.tick_new);
            IrsTick.setImageResource(R.drawable.tick_new);
            ConsentTick.setImageResource(R.drawable.arrow);
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);
            FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border_top_bottom));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Audit-step styling: every earlier tick is tick_new and AuditTick shows the arrow, so all ten
     * ticks are visible. The Audit row gets the top-and-bottom border.
     */
    private void audit() {
        try {
            FumTick.setImageResource(R.drawable.tick_new);
            IrsTick.setImageResource(R.drawable.tick_new);
            TaxableTick.setImageResource(R.drawable.tick_new);
            suspendedTick.setImageResource(R.drawable.tick_new);
            prioryearTick.setImageResource(R.drawable.tick_new);
            soldeDestroyedTick.setImageResource(R.drawable.tick_new);
            ConsentTick.setImageResource(R.drawable.tick_new);
            ThirdTick.setImageResource(R.drawable.tick_new);
            SummaryTick.setImageResource(R.drawable.tick_new);
            AuditTick.setImageResource(R.drawable.arrow);
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);
            AuditTick.setVisibility(View.VISIBLE);
            FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border_top_bottom));
            Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Alert-notification styling: all ten ticks visible with unchanged images and every row
     * plain-bordered, the same result as the payment and credit-return styles.
     */
    private void alertNotification() {
        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);
            AuditTick.setVisibility(View.VISIBLE);
            FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Return-credit styling: the same result as the alert-notification style, with all ticks
     * visible and no row marked as current.
     */
    private void retunCredit() {
        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldeDestroyedTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);
            AuditTick.setVisibility(View.VISIBLE);
            FUM.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SoldDestroyedCreditVehicle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Dismisses both dialogs so they are not left attached to a window that is going away. It
     * closes the database that DefaultDeclartion opened before the superclass tears the activity
     * down.
     */
    @Override
    protected void onDestroy() {
        hideProgress();
        if (dialogsucess != null && dialogsucess.isShowing()) dialogsucess.dismiss();
        // The isOpen check keeps close from being called on a database that is already closed or
        // was never opened.
        if (db != null && db.isOpen()) db.close();
        super.onDestroy();
    }

    /**
     * The pre-file dialog is dismissed whenever the screen loses the foreground. The stored code
     * stays "3", so the dialog is offered again the next time this activity is created.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (dialogsucess != null && dialogsucess.isShowing()) dialogsucess.dismiss();
    }

    /**
     * Time of the last touch in milliseconds since the epoch. It stays 0 until the first touch,
     * and onResume treats 0 as meaning there is nothing to time out.
     */
    private long lastActivity;

    /**
     * Every touch passes through here before it is dispatched, so the idle timer is reset by taps
     * anywhere on the screen, dialogs aside. The normal dispatch result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastActivity = new Date().getTime();
        return super.dispatchTouchEvent(ev);
    }

    // Back to the login screen after five minutes without touch input
    @Override
    protected void onResume() {
        // 60000 * 5 is 300000 ms. A last touch at time T and a resume at T plus 301000 ms starts
        // the login screen, while a resume at T plus 299000 ms does not. A fresh activity with no
        // touches yet never redirects.
        super.onResume();
        long currentTime = new Date().getTime();
        if (lastActivity > 0 && currentTime - lastActivity > 60000 * 5) {
            Intent intent = new Intent(
                    mContext,
                    LoginActivity.class
            );
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing LoginActivity in
            // the task and brings it forward. If there is no LoginActivity, a new one starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
