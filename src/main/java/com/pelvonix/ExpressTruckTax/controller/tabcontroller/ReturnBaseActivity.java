/*
 * Runs the landscape Form 2290 return screen: a left-hand step list beside the container
 * R.id.FUMDetails, into which one step fragment at a time is swapped. onCreate reads the
 * LoadFragment and Rejected extras, binds views, loads login and business rows from
 * ExpressTruckTaxDBHelper, wires click handlers, may show a pre-filing tax-year dialog driven by
 * shared preferences, and then opens the fragment LoadFragment names. Fragments report back
 * through ReturnBaseActivityInterface (titleText, formName, updateVehicleCount,
 * updateLeftSideValue, leftSideAction) to restyle and fill the step list. Step rows open fragments
 * only after gate checks on return status, RID, sub-user permission and balanceDueAmt.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCPAProfileByUserId;

import java.util.Date;

/**
 * The activity is its own OnClickListener only through an empty onClick. It is passed as
 * ReturnBaseActivityInterface to every step fragment it creates, so those fragments can call back
 * into the heading, count, progress and step-list methods below.
 */
public class ReturnBaseActivity extends FragmentActivity implements OnClickListener,ReturnBaseActivityInterface {
    /**
     * Refers to the activity itself from construction onward. Every preference read, colour and
     * drawable lookup, dialog and SendException report in this class goes through it, so each
     * fragment handed mContext holds a reference to the activity.
     */
    Context mContext = ReturnBaseActivity.this;
    /**
     * Step-list labels come in two kinds. Titles such as TaxableVehicleText turn themeColor for
     * the selected and earlier steps. Value texts such as TVCNumber or IrsPaymentText turn
     * primaryColor and are filled by updateLeftSideValue or updateVehicleCount.
     */
    TextView BusinessName,EmailAddress_return,ContactName_retrun,DashBoardMenu,EinNumber,Support,lblManageBusiness,
            SVCNumber,PSVCNumber,fumMonthText,soldDestroyCreditVehicleNumber,TVCNumber,AuditTitleText,TransmitText,ConsentText,formName,LogOut,IrsPaymentText,
            TaxableVehicleText,SuspendedVehicleText,prioryearVehicleText,soldDestroyCreditVehicleText,ThirdPartyText,FirstMonthText,IRSPaymentTitleText,ConsentTitleText,ThirdPartyTitleText,SummaryText,myAccountTextView;
    /**
     * Shows the upper-cased first letter of the stored business name, set in setValues.
     */
    private AnyTextView business_icon;
    /**
     * The step rows of the left list. The selected row gets the rect_border_top_bottom drawable
     * and the rest rect_border. FumDetails and SecondLayout are both bound to R.id.FUMDetails, the
     * container that nearly every fragment transaction here replaces into.
     */
    LinearLayout FumDetails,FUM,TaxableVehicle,SuspendedVehicle,PrioryearVehicle,soldDestroyCreditVehicleLayout,IRSPayment,Audit,
            Closure,ThirdPartyLayout,SummaryLayout,SecondLayout,Transmit;
    /**
     * Drawer panel opened and closed by allSide; made clickable in initialization.
     */
    LinearLayout DashboardList;
    /**
     * Tick images beside each step, shown for steps the list treats as passed. allSide toggles the
     * drawer. ReturnBusinessEdit fetches the business record for editing and is hidden for
     * sub-users with permission ID "1".
     */
    ImageView HomeButton,FumTick,TaxableTick,suspendedTick,prioryearTick,soldDestroyCreditVehicleTick,IrsTick,ConsentTick,ThirdTick,SummaryTick,AuditTick,allSide,ReturnBusinessEdit;
    /**
     * Created on demand in setValues. getLoginDetailsFromDatabase builds its own local helper, so
     * this field is still null until setValues runs.
     */
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Filled from the database in onCreate and reloaded in setValues. Its user ID, access token
     * and device ID are copied into both web-service requests, so those calls depend on it being
     * non-null.
     */
    LoginModel loginModel;
    /**
     * Holds the record returned by GetBusinessDetailById before it is handed to
     * Util.addNewBusinessActivity.
     */
    BusinessDetailModel businessDetailModel;
    /**
     * Written by the CPA-profile success callback and read by BusinessCpaRunnable. The callback
     * assigns it before posting the runnable, so the runnable sees the fresh value.
     */
    BusinessDetail businessDetail;
    /**
     * Created on first use by showProgress and reused afterwards; hideProgress and onDestroy
     * dismiss it.
     */
    ProgressDialog progressDialog;
    DrawerLayout drawer;
    /**
     * onCreate declares a local Bundle with the same name, so the code shown never assigns this
     * field.
     */
    Bundle extras;
    /**
     * Tax minus credits, floored at zero, set only by updateLeftSideValue. It starts at 0, and
     * CallIrsMethod opens the IRS payment step only when it is above zero. Until
     * updateLeftSideValue has run with a positive balance, the IRS row therefore does nothing.
     */
    double balanceDueAmt;
    /**
     * Heading above the fragment container; set by setFragment and by fragments through titleText.
     */
    TextView TitleText;
    /**
     * Name of the first step to open, taken from the LoadFragment extra and matched ignoring case
     * in setFragment and in the pre-filing dialog buttons. If the extra is missing it stays null:
     * the first equalsIgnoreCase call in setFragment throws, and the catch reports it with no
     * fragment loaded.
     */
    String LoadFragment;
    /**
     * From the Rejected extra, and false when extras are absent; it is passed to every
     * AuditFragment created here.
     */
    boolean isRejectedReturn;
    /**
     * Built while the activity is constructed on the main thread, so runnables posted to it, such
     * as BusinessCpaRunnable, run on the main looper after the current callback returns.
     */
    public Handler handler = new Handler();
    /**
     * Setup order matters. initialization binds every view the later steps dereference, login
     * details are loaded before any click can start a web request, and setFragment runs last so
     * the step list exists before the first fragment is placed. Any exception in the chain is
     * reported through SendException, and the remaining setup steps are skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {

            // super.onCreate runs first so the window is ready for the orientation and
            // content-view calls that follow.
            super.onCreate(savedInstanceState);
            // Forces landscape. The layout returnstaement2290 holds the step list, the drawer and
            // the fragment container.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.returnstaement2290);

            // This local hides the extras field. With no extras, LoadFragment stays null and
            // isRejectedReturn stays false.
            Bundle extras = getIntent().getExtras();
            if(extras!=null){
                LoadFragment=extras.getString("LoadFragment");
                isRejectedReturn=extras.getBoolean("Rejected");
            }
            initialization();
            getLoginDetailsFromDatabase();
            setValues();
            setOnclickListeners();
            // Runs before setFragment, so the pre-filing dialog, when shown, is built first and
            // the start fragment is committed underneath it. The dialog buttons reload the
            // first-used-month fragment once the user picks a year.
            setAdvanceDialog();
            setFragment();

        } catch (Exception ex) {
            // Reports the exception; the activity stays open with whatever part of setup had
            // completed.
            new SendException(mContext,ex);
        }
    }
    /**
     * Opens the step named by LoadFragment: FUM, TAXVEHICLE, SUSPENDED, PRIORYEAR, SOLDDESTROYED,
     * IRSPAYMENT, AUDIT, SUMMARY or THIRDPARTY, compared ignoring case. Each branch sets the
     * heading, marks its row and replaces the container with a new fragment, adding the
     * transaction to the back stack. An unmatched name changes only the default heading.
     */
    private void setFragment()
    {
        Fragment fragmentFirstUsedMonth=null;
        Fragment fragmentTaxable=null;
        Fragment fragmentSuspended=null;
        Fragment fragmentPriorSuspended=null;
        Fragment fragmentSoldDestroyed=null;
        Fragment fragmentIRsPayment=null;
        Fragment fragmentMonitor=null;
        Fragment fragmentSummary=null;
        Fragment fragmentThirdParty=null;
        try{
            // Default heading, overwritten by every branch except FUM. An unknown LoadFragment
            // therefore shows "First Used Month" over the container as the layout left it.
            TitleText.setText("First Used Month");
            // The FUM, IRSPAYMENT, AUDIT and SUMMARY branches load without checking for a stored
            // RID, unlike the vehicle branches below.
            if (LoadFragment.equalsIgnoreCase("FUM"))
            {
                // backgroundSet only marks this one row. Other rows keep the backgrounds from the
                // layout, unlike TickVisibility, which restyles all of them.
                backgroundSet(FUM);
                fragmentFirstUsedMonth=new FirstUsedMonthFragment(mContext,this);
                // Each branch starts its own transaction on the support fragment manager that
                // FragmentActivity provides.
                FragmentManager manager = this.getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.FUMDetails, fragmentFirstUsedMonth);
                // The entry is pushed on the back stack, but onBackPressed below is empty, so the
                // system back key does not pop it.
                ft.addToBackStack(null);
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state. The cost is that the change may be missing if the activity is
                // later restored from that saved state.
                ft.commitAllowingStateLoss();
            }
            else if(LoadFragment.equalsIgnoreCase("TAXVEHICLE"))
            {
                TitleText.setText("Taxable Vehicles");
                backgroundSet(TaxableVehicle);
                // Without a stored RID, no fragment is loaded, although the heading and row mark
                // have already changed.
                if( SharedPrefernceValues.mGetRidValue(mContext)!=null)
                {
                    // The taxable-vehicle fragment receives the RID string directly; it is read
                    // from preferences a second time for this.
                    fragmentTaxable=new TaxableVehicleBaseFragment(mContext,SharedPrefernceValues.mGetRidValue(mContext),false,this);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, fragmentTaxable);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
            else if(LoadFragment.equalsIgnoreCase("SUSPENDED"))
            {
                TitleText.setText("Suspended Vehicle");
                backgroundSet(SuspendedVehicle);
                if( SharedPrefernceValues.mGetRidValue(mContext)!=null)
                {
                    // Every caller in this class passes false as the second argument to the
                    // suspended and prior-year fragments, and false twice to the credit-vehicle
                    // fragment.
                    fragmentSuspended=new SuspendedVehicleBaseFragment(mContext,false,this);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, fragmentSuspended);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
            else if(LoadFragment.equalsIgnoreCase("PRIORYEAR"))
            {
                TitleText.setText("Prior Year Suspended Vehicle");
                backgroundSet(PrioryearVehicle);
                if( SharedPrefernceValues.mGetRidValue(mContext)!=null)
                {
                    fragmentPriorSuspended=new PriorSuspendedVehicleBaseFragment(mContext,false,this);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, fragmentPriorSuspended);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
            else if(LoadFragment.equalsIgnoreCase("SOLDDESTROYED"))
            {
                TitleText.setText("Credits Vehicles");
                backgroundSet(soldDestroyCreditVehicleLayout);
                if( SharedPrefernceValues.mGetRidValue(mContext)!=null)
                {
                    fragmentSoldDestroyed=new SoldDestroyedCreditBaseFragment(mContext,false,this,false);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, fragmentSoldDestroyed);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
            else if (LoadFragment.equalsIgnoreCase("IRSPAYMENT"))
            {
                TitleText.setText("IRS Payment");
                backgroundSet(IRSPayment);
                fragmentIRsPayment=new IRSPaymentFragment(mContext,this);
                FragmentManager manager = this.getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.FUMDetails, fragmentIRsPayment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
            else if (LoadFragment.equalsIgnoreCase("AUDIT"))
            {
                TitleText.setText("Audit");
                backgroundSet(Audit);
                // isRejectedReturn comes from the Rejected extra. The last argument is null here
                // and in CallAuditMethod.
                fragmentMonitor=new AuditFragment(mContext,isRejectedReturn,this,null);
                FragmentManager manager = this.getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.FUMDetails, fragmentMonitor);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
            else if (LoadFragment.equalsIgnoreCase("SUMMARY"))
            {
                TitleText.setText("Summary");
                backgroundSet(SummaryLayout);
                // Opened with BUSINESS_DETAILS_FRAGMENT as its navigation value, whereas
                // CallSummaryMethod passes ALERT_NOTIFICATION.
                fragmentSummary = new SummaryFragment(mContext, PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT, this,null);
                FragmentManager manager = this.getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.FUMDetails, fragmentSummary);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
            else if (LoadFragment.equalsIgnoreCase("THIRDPARTY"))
            {
                TitleText.setText("ThirdParty");
                // This branch restyles the whole step list through TickVisibility instead of
                // calling backgroundSet on a single row.
                TickVisibility("Third");
                fragmentThirdParty=new ThirdPartyFragment(mContext,this,null);
                FragmentManager manager = this.getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.FUMDetails, fragmentThirdParty);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }

        }
        catch (Exception ex)
        {
            new SendException(mContext,ex);
        }
    }
    /**
     * Decides from preferences whether to offer pre-filing. When ISAF is null it only stores
     * advance filing "4". When ISAF is "true" and the stored advance-filing value is "3", it shows
     * a full-screen dialog with two year choices, which store "0" or "1". Any other combination
     * leaves preferences and the screen unchanged.
     */
    private void setAdvanceDialog() {

        try {
            // equalsIgnoreCase(null) returns false for any string, so the second test holds
            // whenever the first does. The else at the bottom therefore runs only when ISAF is
            // null.
            if (SharedPrefernceValues.mGetISAF(mContext) != null && !SharedPrefernceValues.mGetISAF(mContext).equalsIgnoreCase(null)) {

                // The dialog appears only for ISAF "true" (any case) together with advance filing
                // "3".
                if (SharedPrefernceValues.mGetISAF(mContext).equalsIgnoreCase("true") && SharedPrefernceValues.mGetadvancefiling(mContext) != null && !SharedPrefernceValues.mGetadvancefiling(mContext).equalsIgnoreCase(null) &&
                        SharedPrefernceValues.mGetadvancefiling(mContext).equalsIgnoreCase("3")) {
                    // Local and final so that the close and choice listeners below can dismiss it.
                    final Dialog dialogsucess = new Dialog(mContext);
                    dialogsucess.getWindow();
                    // requestWindowFeature must be called before content is set, which is why it
                    // comes ahead of show and setContentView.
                    dialogsucess.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Taps outside the window do not close it; it closes through its own controls
                    // or the back key.
                    dialogsucess.setCanceledOnTouchOutside(false);
                    dialogsucess.getWindow().setBackgroundDrawable(new ColorDrawable(
                            Color.TRANSPARENT));

                    // Stretches the dialog window to the full screen. With the transparent
                    // background set above, the layout's own drawing decides what is visible.
                    dialogsucess.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    // show comes before setContentView here. The findViewById calls below work
                    // because they run after the content view is set.
                    dialogsucess.show();
                    dialogsucess.setContentView(R.layout.selectactivity);
                    TextView textmesg1 = (TextView) dialogsucess.findViewById(R.id.newyeartex);
                    TextView textmesg2 = (TextView) dialogsucess.findViewById(R.id.newyeartexcurrent);
                    ImageView closebtn = (ImageView) dialogsucess.findViewById(R.id.textclosebtn);
                    // Stays empty when no tax year is stored, which selects the generic button
                    // labels further down.
                    String taxyear = "";

                    String IncreamentTaxyear = "";
                    String oneyearincrement = "";
                    // Preferences can hold the literal text "null", so that is rejected as well as
                    // a real null.
                    if (SharedPrefernceValues.mGetTY(mContext) != null && !SharedPrefernceValues.mGetTY(mContext).equalsIgnoreCase("null")) {
                        taxyear = SharedPrefernceValues.mGetTY(mContext);
                        // The years are derived by integer arithmetic: with a stored year of 1234,
                        // IncreamentTaxyear is "1235" and oneyearincrement is "1236". A
                        // non-numeric stored year makes parseInt throw, and the catch reports it
                        // with the dialog already on screen.
                        IncreamentTaxyear = String.valueOf(Integer.parseInt(taxyear) + 1);
                        oneyearincrement = String.valueOf(Integer.parseInt(IncreamentTaxyear) + 1);
                        textmesg1.setText("Great News! You can pre-file your 2290 now and avoid the e-filing traffic that is soon to come. When you prepare your return today, ExpressTruckTax will automatically transmit your Form 2290 to the IRS the instant they begin accepting returns on July 1, " + IncreamentTaxyear + ". Don’t wait until the last minute – pre-file today! ");

                        // With 1234 stored, this reads "...for the current 1234-1235 tax year."
                        textmesg2.setText("Selecting this option will allow you to add vehicles and payment information for the current " + taxyear + "-" + IncreamentTaxyear + " tax year.");

                    } else {
                        // Reached when no tax year is stored. taxyear is still empty, so the year
                        // slots in both messages are blank.
                        textmesg1.setText("Great News! You can pre-file your 2290 now and avoid the e-filing traffic that is soon to come. When you prepare your return today, ExpressTruckTax will automatically transmit your Form 2290 to the IRS the instant they begin accepting returns on July 1, " + taxyear + ". Don’t wait until the last minute – pre-file today! ");

                        textmesg2.setText("Selecting this option will allow you to add vehicles and payment information for the current " + taxyear + " tax year.");
                    }
                    TextView advancebtn = (TextView) dialogsucess.findViewById(R.id.Chooseadvancefiling_btn);
                    // Builds the pre-file button label from the digit array of the tax year plus
                    // two. split("") gives one entry per digit, so indexes 2 and 3 are the last two.
                    if (!taxyear.equalsIgnoreCase("")) {
                        // Worked example with taxyear "1234": 1234 + 2 = 1236, whose digits are 1,
                        // 2, 3 and 6. The label becomes "Pre-File 1235-36 Tax Year".
                        String[] TY = String.valueOf(Integer.parseInt(taxyear) + 2).split("");
                        advancebtn.setText("Pre-File " + (Integer.parseInt(taxyear) + 1) + "-" + TY[2] + TY[3] + " Tax Year");
                    } else {
                        advancebtn.setText("Pre-Filing Tax Year");
                    }
                    // Closing with the X leaves the stored advance-filing value at "3", so the
                    // dialog is offered again the next time this activity is created.
                    closebtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogsucess.dismiss();
                        }
                    });

                    // Pre-file choice: stores "0" as the advance-filing value. The dialog is
                    // dismissed and the first-used-month fragment reloaded only when LoadFragment
                    // is FUM. For any other start step, the dialog stays open after the value is
                    // saved.
                    advancebtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPrefernceValues.mSaveAdvanceFiling(mContext, "0");
                            if(LoadFragment.equalsIgnoreCase("FUM")) {
                                dialogsucess.dismiss();
                                backgroundSet(FUM);
                                Fragment fragmentFirstUsedMonth = new FirstUsedMonthFragment(mContext, ReturnBaseActivity.this);
                                FragmentManager manager = ReturnBaseActivity.this.getSupportFragmentManager();
                                FragmentTransaction ft = manager.beginTransaction();
                                ft.replace(R.id.FUMDetails, fragmentFirstUsedMonth);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            }
                        }
                    });
                    TextView currentyearbtn = (TextView) dialogsucess.findViewById(R.id.Choosecurrentyear_btn);
                    if (!taxyear.equalsIgnoreCase("")) {
                        // With taxyear "1234", the next year is 1235, and its digits at indexes 2
                        // and 3 give the label "1234-35 Tax Year".
                        String[] TY_CurrentYear = String.valueOf(Integer.parseInt(taxyear) + 1).split("");
                        currentyearbtn.setText(taxyear + "-" + TY_CurrentYear[2] + TY_CurrentYear[3] + " Tax Year");
                    } else {
                        currentyearbtn.setText("Current Tax Year");
                    }

                    // Current-year choice: stores "1", then follows the same FUM-only
                    // dismiss-and-reload path as the pre-file button.
                    currentyearbtn.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPrefernceValues.mSaveAdvanceFiling(mContext, "1");
                            if(LoadFragment.equalsIgnoreCase("FUM")) {
                                dialogsucess.dismiss();
                                backgroundSet(FUM);
                                Fragment fragmentFirstUsedMonth = new FirstUsedMonthFragment(mContext, ReturnBaseActivity.this);
                                FragmentManager manager = ReturnBaseActivity.this.getSupportFragmentManager();
                                FragmentTransaction ft = manager.beginTransaction();
                                ft.replace(R.id.FUMDetails, fragmentFirstUsedMonth);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            }
                        }
                    });

                }
            } else {
                // ISAF is absent, so advance filing is recorded as "4" and no dialog is shown.
                SharedPrefernceValues.mSaveAdvanceFiling(mContext, "4");
            }
        } catch (Exception e)
        {
            new SendException(mContext,e);
        }
    }

    /**
     * Marks a single row with the selected-row drawable without resetting the others. It is used
     * only by setFragment at start-up, when no other row has been marked yet.
     */
    private void backgroundSet(View v){
        try
        {
            v.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border_top_bottom));
        }
        catch (Exception ex)
        {
            new  SendException(mContext,ex);
        }
    }

    /**
     * Attaches the drawer-menu and step-row handlers. Each step row applies the same rule: a
     * sub-user whose permission ID is "1" gets no response, and anyone else goes to the matching
     * Call...Method gate. A view holds one click listener, so a second setOnClickListener on the
     * same view replaces the first.
     */
    private void setOnclickListeners() {
        try {

            // Opens MainActivity on its manage-business screen, passing a null BUNDLE entry
            // alongside the LOAD key.
            lblManageBusiness.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent iMain = new Intent(mContext, MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BUNDLE", null);
                    bundle.putString("LOAD", "MANAGE_BUSINESS");
                    iMain.putExtras(bundle);
                    startActivity(iMain);
                }
            });
            // Toggles the drawer panel: it closes it when open and opens it otherwise.
            allSide.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawer.isDrawerOpen(DashboardList)) {
                        drawer.closeDrawer(DashboardList);
                    } else {
                        drawer.openDrawer(DashboardList);
                    }
                }
            });
            // HomeButton is made INVISIBLE in initialization, and invisible views receive no taps,
            // so this handler fires only after the button is shown again.
            HomeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.HomePage(mContext);
                }
            });
            // When a BID is stored, fetches that business through getDashBoardBusinessDetails. In
            // either case it records the edit mode "edit" in preferences.
            ReturnBusinessEdit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(SharedPrefernceValues.mGetBidValue(mContext)!=null) {
                        getDashBoardBusinessDetails(SharedPrefernceValues.mGetBidValue(mContext));
                    }
                    // Saved on every tap, before the asynchronous fetch above has replied.
                    SharedPrefernceValues.mSaveEditBusinessValue(mContext,"edit");

                }
            });
            // Replaced by the identical listener registered further down, so only the later one is
            // active.
            DashBoardMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.HomePage(mContext);
                }
            });
            // Replaced by the LogOut listener below, which also clears the stored BID, RID and
            // total tax before logging out.
            LogOut.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.LogOutMethod(mContext);
                }
            });
            Support.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new SupportDialog is built on every tap.
                    Dialog SupportDialog=new SupportDialog(mContext);
                    SupportDialog.show();
                }
            });
            // Starts the CPA-profile request. The view is visible only for non-sub-users whose UT
            // is "2".
            myAccountTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCPAProfile();

                }
            });
            DashBoardMenu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.HomePage(mContext);
                }
            });
            // The active logout handler. It clears BID, RID and total tax before
            // Util.LogOutMethod, so those return values do not remain in preferences after logout.
            LogOut.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPrefernceValues.mClearBidValue(mContext);
                    SharedPrefernceValues.mClearRidValue(mContext);
                    SharedPrefernceValues.mClearTot_tax(mContext);
                    Util.LogOutMethod(mContext);
                }
            });
            // Replaces the listener set to the activity in initialization. Sub-users with
            // permission ID "1" are ignored, and a sub-user flag that is null or not "true" counts
            // as a normal user.
            FUM.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                            if(!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                                CallFumMethod();
                            }
                    }
                    else
                    {
                        CallFumMethod();
                    }


                }
            });
            // Same sub-user rule as the first-used-month row, then the taxable-vehicle gate.
            TaxableVehicle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                            if(!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                                CallTaxableVehicle();
                            }
                    }
                    else
                    {
                        CallTaxableVehicle();
                    }
                }
            });
            // Same sub-user rule, then the suspended-vehicle gate.
            SuspendedVehicle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                            if(!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                                CallSuspendedMethod();
                            }
                    }
                    else
                    {
                        CallSuspendedMethod();
                    }
                }
            });
            // Same sub-user rule, then the prior-year gate.
            PrioryearVehicle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                            if(!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                                CallPriorYearMethod();
                            }
                    }
                    else
                    {
                        CallPriorYearMethod();
                    }
                }
            });
            // Same sub-user rule, then the credit-vehicle gate.
            soldDestroyCreditVehicleLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if(!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                            CallSoldDestroyedMethod();
                        }
                    }
                    else
                    {
                        CallSoldDestroyedMethod();
                    }

                }
            });
            // Same sub-user rule. CallIrsMethod adds total-tax and balance checks on top of the
            // RID check.
            IRSPayment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                            if(!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                                CallIrsMethod();
                            }
                    }
                    else
                    {
                        CallIrsMethod();
                    }
                }
            });
            // The Closure row leads to the consent-to-disclosure fragment through
            // CallConsentMethod.
            Closure.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                            if(!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                                CallConsentMethod();
                            }
                    }
                    else
                    {
                        CallConsentMethod();
                    }
                }
            });
            // Same sub-user rule, then the third-party gate.
            ThirdPartyLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                           if(!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                               CallThirdPartyMethod();
                          }
                    }
                    else
                        {
                            CallThirdPartyMethod();
                        }

                }
            });
            // Same sub-user rule, then the summary gate.
            SummaryLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {

                            if(!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                                CallSummaryMethod();
                            }
                    }
                    else {

                        CallSummaryMethod();
                    }
                }
            });
            // Same sub-user rule, then the audit gate, which carries isRejectedReturn into
            // AuditFragment.
            Audit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if(!SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                            CallAuditMethod();
                        }
                    }
                    else
                    {
                        CallAuditMethod();
                    }

                }
            });
            Transmit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

        }
        catch (Exception ex){
            new SendException(mContext,ex);
        }
    }
    /**
     * Gate for the suspended-vehicle step, and the pattern every Call...Method gate follows. If
     * the stored return status is "2", "3", "5" or "6", or AppConstantClass.isTransmit is set, the
     * inner test also requires status "1", which only the isTransmit path can meet. For those four
     * statuses, nothing opens. Otherwise the fragment opens whenever an RID is stored.
     */
    private void CallSuspendedMethod() {

        try {

            // Each comparison reads the status again from preferences. A null status throws on the
            // first call and ends up in the catch below.
            if (SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("2")||
                    AppConstantClass.isTransmit ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("3")||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("5")
                    ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("6")){
                // Example: isTransmit true, status "1" and a stored RID open the fragment; status
                // "3" fails here, and the tap does nothing.
                if ((SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("1"))&&SharedPrefernceValues.mGetRidValue(mContext)!=null ) {

                    TickVisibility("Suspended");
                    Fragment fragmentSuspended=new SuspendedVehicleBaseFragment(mContext,false,this);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, fragmentSuspended);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();

                }
            }
            else
            {

                // Ordinary path: a status outside the list opens the step as long as an RID
                // exists.
                if( SharedPrefernceValues.mGetRidValue(mContext)!=null) {
                    TickVisibility("Suspended");
                    Fragment fragmentSuspended=new SuspendedVehicleBaseFragment(mContext,false,this);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, fragmentSuspended);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();

                }

            }
        }
        catch (Exception ex){

            new SendException(mContext,ex);

        }
    }
    /**
     * Prior-year suspended vehicles, with the same status and RID gate as CallSuspendedMethod.
     */
    private void CallPriorYearMethod() {
        Fragment fragmentPriorYear;
        try {
            if (SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("2")||
                    AppConstantClass.isTransmit ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("3")||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("5")
                    ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("6")) {
                if ((SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("1"))&&SharedPrefernceValues.mGetRidValue(mContext)!=null ) {

                    TickVisibility("PriorYear");
                    fragmentPriorYear=new PriorSuspendedVehicleBaseFragment(mContext,false,this);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, fragmentPriorYear);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
            else
            {

                if( SharedPrefernceValues.mGetRidValue(mContext)!=null) {
                    TickVisibility("PriorYear");
                    fragmentPriorYear=new PriorSuspendedVehicleBaseFragment(mContext,false,this);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, fragmentPriorYear);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
        }

        catch (Exception ex){

            new SendException(mContext,ex);

        }
    }
    /**
     * Credit-vehicle step, with the same status and RID gate as CallSuspendedMethod, constructing
     * the fragment exactly as setFragment does.
     */
    private void CallSoldDestroyedMethod() {
        Fragment fragmentSoldDestroyed;
        try {

            if (SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("2")||
                    AppConstantClass.isTransmit ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("3")||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("5")
                    ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("6")) {
                if ((SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("1"))&&SharedPrefernceValues.mGetRidValue(mContext)!=null ) {

                    TickVisibility("SoldDestroyed");
                    fragmentSoldDestroyed=new SoldDestroyedCreditBaseFragment(mContext,false,this,false);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, fragmentSoldDestroyed);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
            else
            {

                if( SharedPrefernceValues.mGetRidValue(mContext)!=null) {
                    TickVisibility("SoldDestroyed");
                    fragmentSoldDestroyed=new SoldDestroyedCreditBaseFragment(mContext,false,this,false);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, fragmentSoldDestroyed);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
        }

        catch (Exception ex){

            new SendException(mContext,ex);

        }

    }
    /**
     * IRS payment gate. Besides the status and RID rules of CallSuspendedMethod, it requires a
     * stored total tax and a balanceDueAmt above zero. Example: if updateLeftSideValue saw tax 550
     * and credits 550, the balance is 0 and the row does nothing.
     */
    private void CallIrsMethod() {
        IRSPaymentFragment irsPaymentFragment;
        try {

            if (SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("2")||
                    AppConstantClass.isTransmit ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("3")||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("5")
                    ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("6")) {
                // All four conditions must hold, and then only in the isTransmit case with status
                // "1".
                if ((SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("1"))&&SharedPrefernceValues.mGetRidValue(mContext)!=null  && SharedPrefernceValues.mGetTotTax(mContext) != null && balanceDueAmt > 0) {
                    TickVisibility("IRS");
                    irsPaymentFragment=new IRSPaymentFragment(mContext,this);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, irsPaymentFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
            else
            {

                if( SharedPrefernceValues.mGetRidValue(mContext)!=null && SharedPrefernceValues.mGetTotTax(mContext)!=null && balanceDueAmt>0) {
                    TickVisibility("IRS");
                    irsPaymentFragment=new IRSPaymentFragment(mContext,this);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, irsPaymentFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
        }

        catch (Exception ex){

            new SendException(mContext,ex);

        }

    }
    /**
     * Consent step, reached from the Closure row, with the same status and RID gate as
     * CallSuspendedMethod.
     */
    private void CallConsentMethod() {
        DiscolsureFragment disclosureFragment;
        try {

            if (SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("2")||
                    AppConstantClass.isTransmit ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("3")||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("5")
                    ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("6")) {
                if ((SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("1"))&&SharedPrefernceValues.mGetRidValue(mContext)!=null  ) {

                    TickVisibility("consent");
                    disclosureFragment=new DiscolsureFragment(mContext,this);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, disclosureFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
            else
            {

                if( SharedPrefernceValues.mGetRidValue(mContext)!=null ) {
                    TickVisibility("consent");
                    disclosureFragment=new DiscolsureFragment(mContext,this);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, disclosureFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
        }

        catch (Exception ex){

            new SendException(mContext,ex);

        }

    }
    /**
     * Third-party step, with the same status and RID gate; the fragment gets null as its third
     * argument, as in setFragment.
     */
    private void CallThirdPartyMethod() {
        ThirdPartyFragment thirdPartyFragment;
        try {

            if (SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("2")||
                    AppConstantClass.isTransmit ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("3")||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("5")
                    ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("6")) {
                if ((SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("1"))&&SharedPrefernceValues.mGetRidValue(mContext)!=null  ) {

                    TickVisibility("Third");
                    thirdPartyFragment=new ThirdPartyFragment(mContext,this,null);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, thirdPartyFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
            else
            {

                if( SharedPrefernceValues.mGetRidValue(mContext)!=null ) {
                    TickVisibility("Third");
                    thirdPartyFragment=new ThirdPartyFragment(mContext,this,null);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, thirdPartyFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
        }

        catch (Exception ex){

            new SendException(mContext,ex);

        }

    }
    /**
     * Audit step, with the same gate. Each new AuditFragment receives isRejectedReturn from the
     * start intent.
     */
    private void CallAuditMethod() {
        AuditFragment auditFragment;
        try {

            if (SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("2")||
                    AppConstantClass.isTransmit ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("3")||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("5")
                    ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("6")) {
                if ((SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("1"))&&SharedPrefernceValues.mGetRidValue(mContext)!=null  ) {

                    TickVisibility("Audit");
                    auditFragment=new AuditFragment(mContext,isRejectedReturn,this,null);

                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, auditFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
            else
            {

                if( SharedPrefernceValues.mGetRidValue(mContext)!=null ) {
                    TickVisibility("Audit");
                    auditFragment=new AuditFragment(mContext,isRejectedReturn,this,null);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, auditFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
        }

        catch (Exception ex){

            new SendException(mContext,ex);

        }

    }

    /**
     * Summary step, with the same gate. It opens SummaryFragment with ALERT_NOTIFICATION, while
     * the SUMMARY start path in setFragment uses BUSINESS_DETAILS_FRAGMENT.
     */
    private void CallSummaryMethod() {
        Fragment summaryFragment;
        try {

            if (SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("2")||
                    AppConstantClass.isTransmit ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("3")||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("5")
                    ||SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("6")) {
                if ((SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("1")) && SharedPrefernceValues.mGetRidValue(mContext) != null) {
                    TickVisibility("summary");
                    summaryFragment = new SummaryFragment(mContext, PageConfiq.PageNavigation.ALERT_NOTIFICATION, this, null);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, summaryFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            } else {

                if (SharedPrefernceValues.mGetRidValue(mContext) != null) {
                    TickVisibility("summary");
                    summaryFragment = new SummaryFragment(mContext, PageConfiq.PageNavigation.ALERT_NOTIFICATION, this, null);
                    FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.replace(R.id.FUMDetails, summaryFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }

            }
        }
        catch (Exception ex){

            new SendException(mContext,ex);

        }

    }
    /**
     * Taxable vehicles, with the same gate. The RID is read from preferences both for the check
     * and as the fragment's argument.
     */
    private void CallTaxableVehicle() {
        TaxableVehicleBaseFragment taxableVehicleFragment;
try {
    if (SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("2") ||
            AppConstantClass.isTransmit || SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("3") || SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("5")
            || SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("6")) {
        if ((SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("1")) && SharedPrefernceValues.mGetRidValue(mContext) != null) {
            TickVisibility("Taxable");
            taxableVehicleFragment = new TaxableVehicleBaseFragment(mContext, SharedPrefernceValues.mGetRidValue(mContext), false, this);
            FragmentManager manager = this.getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.FUMDetails, taxableVehicleFragment);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }
    } else {

        if (SharedPrefernceValues.mGetRidValue(mContext) != null) {
            TickVisibility("Taxable");
            taxableVehicleFragment = new TaxableVehicleBaseFragment(mContext, SharedPrefernceValues.mGetRidValue(mContext), false, this);
            FragmentManager manager = this.getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.FUMDetails, taxableVehicleFragment);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        }

    }

}catch (Exception ex){

    new SendException(mContext,ex);

}
    }
    /**
     * First-used-month step. Unlike the FUM start path in setFragment, this gate requires a stored
     * RID.
     */
    private void CallFumMethod() {
    try {
        FirstUsedMonthFragment fragmentFirstUsedMonth = null;

        if (SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("2") ||
                AppConstantClass.isTransmit || SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("3") || SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("5")
                || SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("6")) {
            if ((SharedPrefernceValues.mGetReturnStatus(mContext).equalsIgnoreCase("1")) && SharedPrefernceValues.mGetRidValue(mContext) != null) {
                TickVisibility("FUM");
                fragmentFirstUsedMonth = new FirstUsedMonthFragment(mContext, this);
                FragmentManager manager = this.getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.FUMDetails, fragmentFirstUsedMonth);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }

        } else {

            if (SharedPrefernceValues.mGetRidValue(mContext) != null) {
                TickVisibility("FUM");
                fragmentFirstUsedMonth = new FirstUsedMonthFragment(mContext, this);
                FragmentManager manager = this.getSupportFragmentManager();
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(R.id.FUMDetails, fragmentFirstUsedMonth);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }


        }
    }
    catch (Exception ex)
    {
        new SendException(mContext,ex);
    }
    }
    /**
     * Restyles the whole step list for the step name given, matched ignoring case, so callers
     * passing "consent" or "summary" hit the "Consent" and "Summary" branches. In each branch, the
     * rows before the selected step show a tick. Titles up to and including the selected step turn
     * themeColor, and their value texts turn primaryColor. The selected row gets
     * rect_border_top_bottom, while later rows go grey with rect_border. An unrecognised name
     * changes nothing.
     */
    public void TickVisibility(String Background)
    {
        try
        {
            // FUM is the first step, yet its tick stays VISIBLE here; every other tick is hidden.
            if(Background.equalsIgnoreCase("FUM"))
            {
                AuditTick.setVisibility(View.GONE);
                FumTick.setVisibility(View.VISIBLE);
                TaxableTick.setVisibility(View.GONE);
                suspendedTick.setVisibility(View.GONE);
                prioryearTick.setVisibility(View.GONE);
                soldDestroyCreditVehicleTick.setVisibility(View.GONE);
                IrsTick.setVisibility(View.GONE);
                ConsentTick.setVisibility(View.GONE);
                ThirdTick.setVisibility(View.GONE);
                SummaryTick.setVisibility(View.GONE);


                // themeColor marks titles up to the selected step, and lightGrayText marks the
                // rest.
                FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                TransmitText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                // fumMonthText is primaryColor in every branch; the counts and payment texts
                // change colour step by step.
                fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));


                // In every branch, exactly one row gets the top-and-bottom border drawable and all
                // the others are reset to rect_border.
                FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
                TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));


            }
            else if(Background.equalsIgnoreCase("Taxable"))
            {

                // Taxable selected: only the first-used-month tick shows, and TVCNumber joins the
                // primaryColor texts.
                AuditTick.setVisibility(View.GONE);
                FumTick.setVisibility(View.VISIBLE);
                TaxableTick.setVisibility(View.GONE);
                suspendedTick.setVisibility(View.GONE);
                prioryearTick.setVisibility(View.GONE);
                soldDestroyCreditVehicleTick.setVisibility(View.GONE);
                IrsTick.setVisibility(View.GONE);
                ConsentTick.setVisibility(View.GONE);
                ThirdTick.setVisibility(View.GONE);
                SummaryTick.setVisibility(View.GONE);


                FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                TransmitText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));


                FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
                SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));



            }
            else if(Background.equalsIgnoreCase("Suspended"))
            {
                // Suspended selected: the first-used-month and taxable ticks show, and SVCNumber
                // also turns primaryColor.
                AuditTick.setVisibility(View.GONE);
                FumTick.setVisibility(View.VISIBLE);
                TaxableTick.setVisibility(View.VISIBLE);
                suspendedTick.setVisibility(View.GONE);
                prioryearTick.setVisibility(View.GONE);
                soldDestroyCreditVehicleTick.setVisibility(View.GONE);
                IrsTick.setVisibility(View.GONE);
                ConsentTick.setVisibility(View.GONE);
                ThirdTick.setVisibility(View.GONE);
                SummaryTick.setVisibility(View.GONE);


                FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                TransmitText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));


                FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
                PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            }
            else if(Background.equalsIgnoreCase("PriorYear"))
            {
                // Prior year selected: ticks through the suspended step, and PSVCNumber turns
                // primaryColor.
                FumTick.setVisibility(View.VISIBLE);
                AuditTick.setVisibility(View.GONE);
                TaxableTick.setVisibility(View.VISIBLE);
                suspendedTick.setVisibility(View.VISIBLE);
                prioryearTick.setVisibility(View.GONE);
                soldDestroyCreditVehicleTick.setVisibility(View.GONE);
                IrsTick.setVisibility(View.GONE);
                ConsentTick.setVisibility(View.GONE);
                ThirdTick.setVisibility(View.GONE);
                SummaryTick.setVisibility(View.GONE);


                FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                TransmitText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));


                FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
                soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            }
            else if(Background.equalsIgnoreCase("SoldDestroyed"))
            {
                // Credit-vehicle step selected: ticks through prior year, and its count turns
                // primaryColor.
                FumTick.setVisibility(View.VISIBLE);
                AuditTick.setVisibility(View.GONE);
                TaxableTick.setVisibility(View.VISIBLE);
                suspendedTick.setVisibility(View.VISIBLE);
                prioryearTick.setVisibility(View.VISIBLE);
                soldDestroyCreditVehicleTick.setVisibility(View.GONE);
                IrsTick.setVisibility(View.GONE);
                ConsentTick.setVisibility(View.GONE);
                ThirdTick.setVisibility(View.GONE);
                SummaryTick.setVisibility(View.GONE);


                FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                TransmitText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));


                FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
                IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            }
            else if(Background.equalsIgnoreCase("IRS"))
            {
                // IRS payment selected: ticks through the credit-vehicle step, and IrsPaymentText
                // turns primaryColor.
                FumTick.setVisibility(View.VISIBLE);
                AuditTick.setVisibility(View.GONE);
                TaxableTick.setVisibility(View.VISIBLE);
                suspendedTick.setVisibility(View.VISIBLE);
                prioryearTick.setVisibility(View.VISIBLE);
                soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
                IrsTick.setVisibility(View.GONE);
                ConsentTick.setVisibility(View.GONE);
                ThirdTick.setVisibility(View.GONE);
                SummaryTick.setVisibility(View.GONE);


                FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                TransmitText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));



                FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
                Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));

            }
            else if(Background.equalsIgnoreCase("Consent"))
            {
                // Consent selected: ticks through IRS payment, and ConsentText turns primaryColor.
                FumTick.setVisibility(View.VISIBLE);
                TaxableTick.setVisibility(View.VISIBLE);
                suspendedTick.setVisibility(View.VISIBLE);
                prioryearTick.setVisibility(View.VISIBLE);
                soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
                IrsTick.setVisibility(View.VISIBLE);
                ConsentTick.setVisibility(View.GONE);
                ThirdTick.setVisibility(View.GONE);
                SummaryTick.setVisibility(View.GONE);
                AuditTick.setVisibility(View.GONE);

                FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                TransmitText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));



                FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
                ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            }
            else if(Background.equalsIgnoreCase("Third"))
            {
                // Third party selected: ticks through consent. This branch and the two after it do
                // not set TransmitText's colour, leaving it as it was.
                FumTick.setVisibility(View.VISIBLE);
                TaxableTick.setVisibility(View.VISIBLE);
                suspendedTick.setVisibility(View.VISIBLE);
                prioryearTick.setVisibility(View.VISIBLE);
                soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
                IrsTick.setVisibility(View.VISIBLE);
                ConsentTick.setVisibility(View.VISIBLE);
                ThirdTick.setVisibility(View.GONE);
                SummaryTick.setVisibility(View.GONE);
                AuditTick.setVisibility(View.GONE);
                FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));

                fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));



                FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
                SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            }
            else if(Background.equalsIgnoreCase("Summary"))
            {
                // Summary selected: ticks through third party, while AuditTick stays hidden.
                FumTick.setVisibility(View.VISIBLE);
                TaxableTick.setVisibility(View.VISIBLE);
                suspendedTick.setVisibility(View.VISIBLE);
                prioryearTick.setVisibility(View.VISIBLE);
                soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
                IrsTick.setVisibility(View.VISIBLE);
                ConsentTick.setVisibility(View.VISIBLE);
                ThirdTick.setVisibility(View.VISIBLE);
                SummaryTick.setVisibility(View.GONE);
                AuditTick.setVisibility(View.GONE);
                FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
                fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));



                FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
                Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            }
            else if(Background.equalsIgnoreCase("Audit"))
            {
                // Audit selected: ticks through summary, and every title is themeColor.
                FumTick.setVisibility(View.VISIBLE);
                TaxableTick.setVisibility(View.VISIBLE);
                suspendedTick.setVisibility(View.VISIBLE);
                prioryearTick.setVisibility(View.VISIBLE);
                soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
                IrsTick.setVisibility(View.VISIBLE);
                ConsentTick.setVisibility(View.VISIBLE);
                ThirdTick.setVisibility(View.VISIBLE);
                SummaryTick.setVisibility(View.VISIBLE);
                AuditTick.setVisibility(View.GONE);
                FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
                ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));



                FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
                Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            }

        }
        catch (Exception ex){
            new SendException(mContext,ex);

        }

    }

    /**
     * Starts the CPA-profile fetch. It shows the progress dialog, copies the user ID, access token
     * and device ID from loginModel into a TaxPreparer, sends it, and registers
     * onGetCPAProfileByUserId for the reply. Both reply paths hide the progress dialog.
     */
    private void getCPAProfile()
    {
        showProgress();
        // TaxPreparer carries only the credentials here; the reply arrives as a BusinessDetail.
        TaxPreparer taxPreparer=new TaxPreparer();
        taxPreparer.setUId(loginModel.getUserId());
        taxPreparer.setAT(loginModel.getAccessToken());
        taxPreparer.setDId(loginModel.getDeviceId());
        GetCPAProfileByUserId getCPAProfileByUserId=new GetCPAProfileByUserId();
        getCPAProfileByUserId.getCPAProfileByUserId(mContext,taxPreparer);
        getCPAProfileByUserId.setOnResultListener(onGetCPAProfileByUserId);
    }

    /**
     * On success, stores the returned BusinessDetail and posts BusinessCpaRunnable. On failure,
     * only the progress dialog is hidden, and no message is shown to the user.
     */
    GetCPAProfileByUserId.OnGetCPAProfileByUserId onGetCPAProfileByUserId=new GetCPAProfileByUserId.OnGetCPAProfileByUserId() {
        @Override
        public void onResultSuccess(BusinessDetail taxPreparer) {
            hideProgress();
            try {

                businessDetail=new BusinessDetail();
                businessDetail=taxPreparer;
                // Posting, rather than starting the activity inline, runs the launch on the main
                // looper after this callback returns.
                handler.post(BusinessCpaRunnable);
            }
            catch (Exception ex)
            {
                new SendException(mContext,ex);
            }

        }
        @Override
        public void onResultFail(int ResultCode, String error) {
            hideProgress();
        }
    };
    /**
     * Opens EditCpaProfileActivity with the fetched profile under the "cpaProfileEdit" key.
     * putSerializable accepts it, so BusinessDetail is Serializable.
     */
    public Runnable BusinessCpaRunnable = new Runnable() {
        @Override
        public void run() {
            Intent iBusiness=new Intent(mContext, EditCpaProfileActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("cpaProfileEdit",businessDetail);
            iBusiness.putExtras(bundle);
            startActivity(iBusiness);
            // Applies the left slide animations to this transition; the call has to follow
            // startActivity to affect it.
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        }
    };

    /**
     * Requests one business by its BID, with IsReturnList "true", authenticated with the
     * loginModel user, device and token. On success the record goes to
     * Util.addNewBusinessActivity; on failure only the progress dialog is hidden.
     */
    private void getDashBoardBusinessDetails(String BID) {
        showProgress();
        // This local shadows the businessDetailModel field; the field is set only in the success
        // callback.
        BusinessDetailModel businessDetailModel=new BusinessDetailModel();
        businessDetailModel.setUId(loginModel.getUserId());
        businessDetailModel.setDId(loginModel.getDeviceId());
        businessDetailModel.setAT(loginModel.getAccessToken());
        businessDetailModel.setBId(BID);
        // The flag is sent as the string "true".
        businessDetailModel.setIsReturnList("true");
        GetBusinessDetailById getBusinessDetailById=new GetBusinessDetailById();
        getBusinessDetailById.getBusinessDetailById(mContext,businessDetailModel);
        getBusinessDetailById.setOnResultListener( onGetBusinessDetailById);
    }
    /**
     * Copies the returned model into the activity field, then hands it to
     * Util.addNewBusinessActivity with this activity's context.
     */
    GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById=new GetBusinessDetailById.OnGetBusinessDetailById() {
        @Override
        public void onResultSuccess(BusinessDetailModel businessDetailModel) {
            hideProgress();
            try {
                ReturnBaseActivity.this.businessDetailModel=new BusinessDetailModel();
                ReturnBaseActivity.this.businessDetailModel=businessDetailModel;
                Util.addNewBusinessActivity(mContext,ReturnBaseActivity.this.businessDetailModel);
            }
            catch (Exception ex)
            {
                new SendException(mContext,ex);
            }

        }

        @Override
        public void onResultFail(int ResultCode, String error) {
            hideProgress();
        }
    };

    /**
     * Fills the drawer header and form label. It sets the business name, "EIN: " plus the EIN and
     * an initial-letter icon from the stored business row. From the login row it sets the email
     * and contact name, and the form label becomes "Form 2290 - " plus the RID. With no RID
     * stored, the label ends in "null", because string concatenation writes a null reference that
     * way.
     */
    private void setValues()
    {
        try
        {
            if( dBhelper ==null)
            {
                // Built at most once per activity here; later calls reuse it.
                dBhelper =new ExpressTruckTaxDBHelper(mContext);
            }
            // A null business row skips the name, EIN and icon, but the login fields below are
            // still set.
            BusinessDetailModel businessDetails= dBhelper.getBusinessdetails();
            if(businessDetails!=null)
            {
                BusinessName.setText(businessDetails.getBN());
                EinNumber.setText("EIN: "+ businessDetails.getEIN());
                if (businessDetails.getBN()!=null){
                    // Example: a BN of "blue line" gives the icon letter "B". An empty BN makes
                    // charAt(0) throw, and the catch then skips the login fields and form label.
                    char letter=businessDetails.getBN().toUpperCase().charAt(0);
                    business_icon.setText(String.valueOf(letter));
                }
            }
            loginModel=new LoginModel();
            // Reloads the login row already read in onCreate. A null result makes the next line
            // throw into the catch.
            loginModel= dBhelper.getLoginDetailsFromDatabase(mContext);
            EmailAddress_return.setText(loginModel.getEmailAddress());
            ContactName_retrun.setText(loginModel.getContactName());
            formName.setText("Form 2290 - "+SharedPrefernceValues.mGetRidValue(mContext));
        }
        catch (Exception ex)
        {
            new SendException(mContext,ex);
        }
    }
    /**
     * Loads the login row so the request builders have the user ID, device ID and access token. It
     * uses a local helper, not the dBhelper field.
     */
    private void getLoginDetailsFromDatabase()
    {
        ExpressTruckTaxDBHelper dBhelper=new ExpressTruckTaxDBHelper(mContext);
        loginModel=new LoginModel();
        loginModel=dBhelper.getLoginDetailsFromDatabase(mContext);
    }
    /**
     * Binds every view the rest of the class touches, so it must run before setValues,
     * setOnclickListeners and setFragment, which would otherwise hit null views. It also applies
     * visibility rules: myAccountTextView shows only for non-sub-users with UT "2", HomeButton is
     * invisible, and ReturnBusinessEdit is hidden for sub-users with permission "1".
     */
    private void initialization() {
        try{

            BusinessName = (TextView)findViewById(R.id.businessName);
            business_icon = (AnyTextView)findViewById(R.id.business_icon);
            ReturnBusinessEdit = (ImageView)findViewById(R.id.ReturnBusinessEdit);
            FumDetails = (LinearLayout)findViewById(R.id.FUMDetails);
            // Both fields refer to the same container view, R.id.FUMDetails.
            SecondLayout = (LinearLayout)findViewById(R.id.FUMDetails);
            EinNumber = (TextView)findViewById(R.id.EinNumber);
            FUM = (LinearLayout)findViewById(R.id.FUM);
            // Temporary: setOnclickListeners later replaces this with the gated first-used-month
            // handler.
            FUM.setOnClickListener(this);
            TaxableVehicle = (LinearLayout)findViewById(R.id.TaxableVehicle);
            SuspendedVehicle = (LinearLayout)findViewById(R.id.SuspendedVehicle);
            PrioryearVehicle = (LinearLayout)findViewById(R.id.PrioryearVehicle);
            soldDestroyCreditVehicleLayout= (LinearLayout)findViewById(R.id.soldDestroyCreditVehicleLayout);
            IRSPayment = (LinearLayout)findViewById(R.id.IRSPayment);
            Closure = (LinearLayout)findViewById(R.id.Closure);
            ThirdPartyLayout = (LinearLayout)findViewById(R.id.ThirdParty);
            SummaryLayout = (LinearLayout)findViewById(R.id.summary);
            Audit = (LinearLayout)findViewById(R.id.Audit);
            Transmit = (LinearLayout)findViewById(R.id.Transmit);
            DashboardList = (LinearLayout)findViewById(R.id.DashBoardLayout);
            // A clickable drawer panel consumes taps on its empty areas instead of letting them
            // reach the views behind it.
            DashboardList.setClickable(true);
            // The DrawerLayout whose drawer is DashboardList; allSide opens and closes it.
            drawer = (DrawerLayout) findViewById(R.id.drawerReturnPage);
            DashBoardMenu = (TextView)findViewById(R.id.DashBoardMenu);
            allSide = (ImageView)findViewById(R.id.allSide);
            LogOut = (TextView)findViewById(R.id.Logout);
            Support = (TextView)findViewById(R.id.Support);
            lblManageBusiness = (TextView)findViewById(R.id.lblManageBusiness);
            myAccountTextView=findViewById(R.id.myAccountTextView);
            // Hidden by default; only the non-sub-user branch below can reveal it.
            myAccountTextView.setVisibility(View.GONE);
            if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                myAccountTextView.setVisibility(View.GONE);
            } else {
                // A null UT here throws, and the catch then skips the remaining bindings, leaving
                // the later views null.
                if (SharedPrefernceValues.mGetUT(mContext).equals("2")){
                    myAccountTextView.setVisibility(View.VISIBLE);
                }
            }
            EmailAddress_return = (TextView)findViewById(R.id.EmailAddress_return);
            ContactName_retrun = (TextView)findViewById(R.id.ContactName_retrun);
            formName = (TextView)findViewById(R.id.formName);
            HomeButton = (ImageView)findViewById(R.id.HomeButton);
            // Invisible, so its home listener gets no taps; the drawer's DashBoardMenu runs the
            // same Util.HomePage action.
            HomeButton.setVisibility(View.INVISIBLE);
            fumMonthText=findViewById(R.id.fumMonthText);
            TVCNumber=findViewById(R.id.TVCNumber);
            SVCNumber=findViewById(R.id.SVCNumber);
            PSVCNumber=findViewById(R.id.PSVCNumber);
            soldDestroyCreditVehicleNumber=findViewById(R.id.soldDestroyCreditVehicleNumber);
            IrsPaymentText=findViewById(R.id.IrsPaymentText);
            ConsentText=findViewById(R.id.ConsentText);
            ThirdPartyText=findViewById(R.id.ThirdPartyText);
            FirstMonthText = findViewById(R.id.FirstMonthText);
            TaxableVehicleText=findViewById(R.id.TaxableVehicleText);
            SuspendedVehicleText=findViewById(R.id.SuspendedVehicleText);
            prioryearVehicleText=findViewById(R.id.prioryearVehicleText);
            soldDestroyCreditVehicleText=findViewById(R.id.soldDestroyCreditVehicleText);
            IRSPaymentTitleText=findViewById(R.id.IRSPaymentTitleText);
            ConsentTitleText=findViewById(R.id.ConsentTitleText);
            ThirdPartyTitleText=findViewById(R.id.ThirdPartyTitleText);
            SummaryText=findViewById(R.id.SummaryText);
            AuditTitleText=findViewById(R.id.AuditTitleText);
            TransmitText=findViewById(R.id.TransmitText);
            FumTick=findViewById(R.id.FumTick);
            TaxableTick=findViewById(R.id.TaxableTick);
            IrsTick=findViewById(R.id.IrsTick);
            ConsentTick=findViewById(R.id.ConsentTick);
            ThirdTick=findViewById(R.id.ThirdTick);
            SummaryTick=findViewById(R.id.SummaryTick);
            suspendedTick=findViewById(R.id.suspendedTick);
            prioryearTick=findViewById(R.id.prioryearTick);
            soldDestroyCreditVehicleTick=findViewById(R.id.soldDestroyCreditVehicleTick);
            AuditTick=findViewById(R.id.AuditTick);
            TitleText=findViewById(R.id.TitleText);
            // Same sub-user rule as the step rows: permission "1" hides the business edit icon.
            if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                if (SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                    ReturnBusinessEdit.setVisibility(View.GONE);
                } else {
                    ReturnBusinessEdit.setVisibility(View.VISIBLE);
                }
            } else {
                ReturnBusinessEdit.setVisibility(View.VISIBLE);
            }


        }catch (Exception ex)
        {
            new SendException(mContext,ex);
        }
    }

    /**
     * Empty. The FUM row is attached to this listener in initialization only until
     * setOnclickListeners replaces it.
     */
    @Override
    public void onClick(View v) {
    }
    /**
     * Left empty without calling super, so the back key neither closes the activity nor pops the
     * fragment back stack.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * Swaps a fragment into R.id.mainFrameContainer, not the FUMDetails container used elsewhere,
     * and does not add it to the back stack. Forward navigation slides the new fragment in from
     * the right and backward navigation slides it in from the left.
     */
    public void changeFragment(Fragment fragment, final boolean isForwardAnimation, ReturnBaseActivityInterface returnBaseActivityInterface) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (isForwardAnimation) {
            // The last two animations apply to a pop and mirror the first two.
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
        }
        transaction.replace(R.id.mainFrameContainer, fragment).commitAllowingStateLoss();
    }

    /**
     * Creates the dialog once through CustomProgressDialog.pd and shows it only when it is hidden,
     * so overlapping requests share one dialog.
     */
    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = CustomProgressDialog.pd(ReturnBaseActivity.this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing if no dialog was ever created. Because the dialog is shared, the first request
     * to finish hides it for any request still running.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A null heading keeps the current text, but the container is made visible in either case.
     */
    @Override
    public void titleText(String titleText) {
        if(titleText!=null)
        {
            TitleText.setText(titleText);
        }
             FumDetails.setVisibility(View.VISIBLE);
    }
    /**
     * Writes CountVal as given into the matching count for suspended, prior-year suspended or
     * taxable vehicles; other navigation values are ignored. updateLeftSideValue writes the same
     * views wrapped in parentheses, so the caller chooses the format.
     */
    @Override
    public void updateVehicleCount(String CountVal, EnumClass.NavigationEnum navigationEnum) {
        if (navigationEnum== EnumClass.NavigationEnum._SUSPENDED_VEHICLE)
        {
            SVCNumber.setText(CountVal);
        }
        else if (navigationEnum== EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE)
        {
            PSVCNumber.setText(CountVal);
        }
        else if (navigationEnum== EnumClass.NavigationEnum._TAX_VEHICLE)
        {
            TVCNumber.setText(CountVal);
        }
    }

    /**
     * Replaces the form label set in setValues; null keeps the current label.
     */
    @Override
    public void formName(String secondtilte) {
        if(secondtilte!=null)
        {
            formName.setText(secondtilte);
        }
    }

    /**
     * Maps the step a fragment reports to the private restyling method for it, without loading any
     * fragment. Most cases mirror TickVisibility. _SKU_PAYMENT_SELECTION, _PAID_ANNUAL,
     * _ALERT_NOTIFICATION and _RETURN_CREDIT tick every step with no row highlighted. Unlisted
     * values fall to the default and change nothing.
     */
    @Override
    public void leftSideAction(EnumClass.NavigationEnum navigationEnum) {
        switch (navigationEnum) {
            case _FUM:
                firstUsedMonth();
                break;
            case _AUDIT:
                audit();
                break;
            case _SKU_PAYMENT_SELECTION:
                skuPayment();
                break;
            case _PAID_ANNUAL:
                paidAnnual();
                break;
            case _IRS_PAYMENT:
                irsPayment();
                break;
            case _THIRD_PARTY_DESIGNEE:
                thirdParty();
                break;
            case _TAX_VEHICLE:
                taxableVehicle();
                break;
            case _SUSPENDED_VEHICLE:
                suspendedVehicle();
                break;
            case _PRIOR_YEAR_SUSPENDED_VEHICLE:
                priorYserSuspendedVehicle();
                break;
            case _CREDITS_VEHICLES:
                soldDestroyCreditVehicle();
                break;
            case _SUMMARY:
                summary();
                break;
            case _ALERT_NOTIFICATION:
                alertNotification();
                break;
            case _RETURN_CREDIT:
                retunCredit();
                break;
            case _CONSENT_TO_DISCLOSURE:
                contentToDisclosure();
                break;
            default:
                    break;
        }
    }

    /**
     * Fills the step values from a fetched return summary, but only when its OS field reads
     * "Success" ignoring case; any other OS leaves every value text and balanceDueAmt unchanged.
     * It writes the first-used month and year, the vehicle counts in parentheses, the payment
     * amount with its method, and the third-party and consent answers. It also sets balanceDueAmt,
     * which later gates the IRS payment step.
     */
    @Override
    public void updateLeftSideValue(SendEmailModel sendEmailModel) {
    try
    {
        if(Util.validateString(sendEmailModel.getOS()).equalsIgnoreCase("Success"))
        {
            // Stays null when the FUM code matches none of the cases below.
            String month=null;

            // Month codes are accepted both zero-padded ("07") and unpadded ("7"); "10" to "12"
            // need no padding.
            if (sendEmailModel.getFUM().equalsIgnoreCase("07")) {
                month="Jul";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("08")) {
                month="Aug";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("09")) {
                month="Sep";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("10")) {
                month="Oct";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("11")) {
                month="Nov";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("12")) {
                month="Dec";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("01")) {
                month="Jan";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("02")) {
                month="Feb";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("03")) {
                month="Mar";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("04")) {
                month="Apr";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("05")) {
                month="May";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("06")) {
                month="Jun";
            }
            else if (sendEmailModel.getFUM().equalsIgnoreCase("1")) {
                month="Jan";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("2")) {
                month="Feb";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("3")) {
                month="Mar";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("4")) {
                month="Apr";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("5")) {
                month="May";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("6")) {
                month="Jun";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("7")) {
                month="Jul";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("8")) {
                month="Aug";
            } else if (sendEmailModel.getFUM().equalsIgnoreCase("9")) {
                month="Sep";
            }

            // Example: FUM "7" and FUY "1234" give "Jul-1234". With an unmatched code, month is
            // null and concatenation writes "null-1234".
            fumMonthText.setText(month+"-"+sendEmailModel.getFUY());
            TVCNumber.setText("("+sendEmailModel.getTVC()+")");
            SVCNumber.setText("("+sendEmailModel.getSVC()+")");
            PSVCNumber.setText("("+sendEmailModel.getPSVC()+")");
            // Only the credit-vehicle count passes through Util.validateString.
            soldDestroyCreditVehicleNumber.setText("("+Util.validateString(sendEmailModel.getCVC())+")");
            // Both start at 0, so an invalid tax string or non-positive credits count as nothing.
            double totaltax = 0.0;
            double totalcredit = 0.0;
            PdfSaving pdfSaving = new PdfSaving();
            if (Util.isValidString(sendEmailModel.getTOTax())) {
                // parseDouble of a non-numeric tax string throws. The catch reports it after the
                // month and counts have already been written.
                totaltax = Double.parseDouble(sendEmailModel.getTOTax());

            }
            // getTotalCredits is numeric here; it is turned into text and parsed back into a
            // double.
            if (sendEmailModel.getTotalCredits() > 0) {
                totalcredit = Double.parseDouble(String.valueOf(sendEmailModel.getTotalCredits()));

            }

            // The balance is tax minus credits, floored at zero. Example: tax 550.00 and credits
            // 100.00 give 450.00; tax 100.00 and credits 150.00 give -50.00, which is stored as 0.
            balanceDueAmt = totaltax - totalcredit;
            if (balanceDueAmt <= 0) {
                balanceDueAmt = 0;
            }

            String amount="";
            // The net balance is shown only when the credit-vehicle and taxable-vehicle counts are
            // both valid strings and tax and credits are both positive; otherwise the gross tax is
            // shown. Example: tax 550 with credits 100 shows "$" plus 450 as formatted by
            // PdfSaving.convertDouble2LocaleValue, and tax 550 with no credits shows 550.
            if (Util.isValidString(sendEmailModel.getCVC()) && Util.isValidString(sendEmailModel.getTVC())) {
                if (totaltax>0 && totalcredit > 0) {
                    amount= "$" + pdfSaving.convertDouble2LocaleValue(balanceDueAmt,mContext);
                } else {
                    amount= "$" + pdfSaving.convertDouble2LocaleValue(totaltax,mContext);
                }
            } else {
                amount="$" + pdfSaving.convertDouble2LocaleValue(totaltax,mContext);
            }

            // The payment option code picks the suffix: "1" is EFS, "2" is EFTPS, "3" is Check/MO,
            // "5" is a card on a new line, and "0" shows "None". Any other code leaves the text as
            // it was, and a null code throws into the catch.
            if (sendEmailModel.getIRSPO().equals("1")) {
                IrsPaymentText.setText(amount +" (EFS)");
            } else if (sendEmailModel.getIRSPO().equals("2")) {
                IrsPaymentText.setText(amount +" (EFTPS)");
            } else if (sendEmailModel.getIRSPO().equals("3")) {
                IrsPaymentText.setText(amount +" (Check/MO)");
            }else if (sendEmailModel.getIRSPO().equals("5")) {
                IrsPaymentText.setText(amount +"\n(Credit or Debit Card)");
            }else if (sendEmailModel.getIRSPO().equals("0")) {
                IrsPaymentText.setText("None");
            }
            // A missing or invalid TPAvailable shows "-", as does "none". Other unrecognised
            // values leave the text unchanged.
            if(Util.isValidString(sendEmailModel.getTPAvailable())){
                if (sendEmailModel.getTPAvailable().equalsIgnoreCase("yes")){
                    ThirdPartyText.setText("(Yes)");
                }else if (sendEmailModel.getTPAvailable().equalsIgnoreCase("no")){
                    ThirdPartyText.setText("(No)");
                }else if (sendEmailModel.getTPAvailable().equalsIgnoreCase("none")){
                    ThirdPartyText.setText("-");
                }
            }else{
                ThirdPartyText.setText("-");
            }

            // Only the exact text "false" shows "(No)". Anything else, including "False", shows
            // "(Yes)", because equals is case-sensitive.
            if (sendEmailModel.getIsCD().equals("false")) {
                ConsentText.setText("(No)");
            } else {
                ConsentText.setText("(Yes)");
            }
        }
    }
    catch (Exception ex)
    {
        new SendException(mContext,ex);
    }
    }


    /**
     * Same styling as TickVisibility("Third"), but without a try block, so an exception propagates
     * to the caller of leftSideAction.
     */
    private void thirdParty() {
        FumTick.setVisibility(View.VISIBLE);
        TaxableTick.setVisibility(View.VISIBLE);
        suspendedTick.setVisibility(View.VISIBLE);
        prioryearTick.setVisibility(View.VISIBLE);
        soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
        IrsTick.setVisibility(View.VISIBLE);
        ConsentTick.setVisibility(View.VISIBLE);
        ThirdTick.setVisibility(View.GONE);
        SummaryTick.setVisibility(View.GONE);
        AuditTick.setVisibility(View.GONE);

        FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));

        fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));



        FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
        SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
    }

    /**
     * Same styling as TickVisibility("Suspended"): the first-used-month and taxable ticks show and
     * the suspended row is highlighted. There is no try block.
     */
    private void suspendedVehicle() {
        AuditTick.setVisibility(View.GONE);
        FumTick.setVisibility(View.VISIBLE);
        TaxableTick.setVisibility(View.VISIBLE);
        suspendedTick.setVisibility(View.GONE);
        prioryearTick.setVisibility(View.GONE);
        soldDestroyCreditVehicleTick.setVisibility(View.GONE);
        IrsTick.setVisibility(View.GONE);
        ConsentTick.setVisibility(View.GONE);
        ThirdTick.setVisibility(View.GONE);
        SummaryTick.setVisibility(View.GONE);


        FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        TransmitText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));

        FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
        PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
    }

    /**
     * Same styling as TickVisibility("Taxable"), without a try block.
     */
    private void taxableVehicle() {

        AuditTick.setVisibility(View.GONE);
        FumTick.setVisibility(View.VISIBLE);
        TaxableTick.setVisibility(View.GONE);
        suspendedTick.setVisibility(View.GONE);
        prioryearTick.setVisibility(View.GONE);
        soldDestroyCreditVehicleTick.setVisibility(View.GONE);
        IrsTick.setVisibility(View.GONE);
        ConsentTick.setVisibility(View.GONE);
        ThirdTick.setVisibility(View.GONE);
        SummaryTick.setVisibility(View.GONE);


        FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        TransmitText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));


        FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
        SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
    }

    /**
     * Same styling as TickVisibility("FUM"), including the visible first-used-month tick, without
     * a try block.
     */
    private void firstUsedMonth() {
        AuditTick.setVisibility(View.GONE);
        FumTick.setVisibility(View.VISIBLE);
        TaxableTick.setVisibility(View.GONE);
        suspendedTick.setVisibility(View.GONE);
        prioryearTick.setVisibility(View.GONE);
        soldDestroyCreditVehicleTick.setVisibility(View.GONE);
        IrsTick.setVisibility(View.GONE);
        ConsentTick.setVisibility(View.GONE);
        ThirdTick.setVisibility(View.GONE);
        SummaryTick.setVisibility(View.GONE);


        FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
        TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        TransmitText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        fumMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.primaryColor));
        TVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        SVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        PSVCNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        soldDestroyCreditVehicleNumber.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        IrsPaymentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        ConsentText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
        ThirdPartyText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));

        FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
        TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
    }

    /**
     * Summary styling: ticks through third party and the summary row highlighted. Unlike
     * TickVisibility("Summary"), it leaves AuditTick and the value-text colours unchanged.
     */
    private void summary() {
        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.GONE);


            FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));

            FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
            Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        }
        catch (Exception ex)
        {
            new SendException(mContext,ex);
        }
    }
    /**
     * Shows every tick, including AuditTick, turns every title themeColor and highlights no row.
     * Value-text colours are left as they were. paidAnnual, alertNotification and retunCredit
     * apply the same styling.
     */
    private void skuPayment() {

        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);


            AuditTick.setVisibility(View.VISIBLE);
            FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));


            FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        }
        catch (Exception ex)
        {
            new SendException(mContext,ex);
        }

    }
    /**
     * Prior-year styling: ticks through the suspended step and the prior-year row highlighted.
     * AuditTick and the value texts are not touched.
     */
    private void priorYserSuspendedVehicle() {
        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.GONE);
            soldDestroyCreditVehicleTick.setVisibility(View.GONE);
            IrsTick.setVisibility(View.GONE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);


            FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));


            FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
            soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        }
        catch (Exception ex)
        {
            new SendException(mContext,ex);
        }

    }
    /**
     * Credit-vehicle styling: ticks through prior year and that row highlighted. AuditTick and the
     * value texts are not touched.
     */
    private void soldDestroyCreditVehicle() {

        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldDestroyCreditVehicleTick.setVisibility(View.GONE);
            IrsTick.setVisibility(View.GONE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);


            FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));


            FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        }
        catch (Exception ex)
        {
            new SendException(mContext,ex);
        }
    }
    /**
     * Identical styling to skuPayment.
     */
    private void paidAnnual() {

        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);


            AuditTick.setVisibility(View.VISIBLE);
            FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));


            FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        }
        catch (Exception ex)
        {
            new SendException(mContext,ex);
        }
    }
    /**
     * IRS payment styling: ticks through the credit-vehicle step and the IRS row highlighted. It
     * leaves AuditTick and the value texts alone but greys TransmitText.
     */
    private void irsPayment() {

        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.GONE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);

            FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            TransmitText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));


            FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
            Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));

        }
        catch (Exception ex)
        {
            new SendException(mContext,ex);
        }

    }
    /**
     * Consent styling: ticks through IRS payment and the Closure row highlighted, with
     * TransmitText greyed. AuditTick and the value texts are left alone.
     */
    private void contentToDisclosure() {

        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.GONE);
            ThirdTick.setVisibility(View.GONE);
            SummaryTick.setVisibility(View.GONE);

            FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            TransmitText.setTextColor(ContextCompat.getColor(mContext,R.color.lightGrayText));
            FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        }
        catch (Exception ex)
        {
            new SendException(mContext,ex);
        }

    }
    /**
     * Audit styling: ticks through summary and the audit row highlighted. Unlike
     * TickVisibility("Audit"), it does not touch AuditTick or the value texts.
     */
    private void audit() {

        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);
            FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border_top_bottom));
            Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        }
        catch (Exception ex)
        {
            new SendException(mContext,ex);
        }
    }
    /**
     * Identical styling to skuPayment.
     */
    private void alertNotification() {

        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);
            AuditTick.setVisibility(View.VISIBLE);
            FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        }
        catch (Exception ex)
        {
            new SendException(mContext,ex);
        }
    }
    /**
     * Identical styling to skuPayment.
     */
    private void retunCredit() {
        try {
            FumTick.setVisibility(View.VISIBLE);
            TaxableTick.setVisibility(View.VISIBLE);
            suspendedTick.setVisibility(View.VISIBLE);
            prioryearTick.setVisibility(View.VISIBLE);
            soldDestroyCreditVehicleTick.setVisibility(View.VISIBLE);
            IrsTick.setVisibility(View.VISIBLE);
            ConsentTick.setVisibility(View.VISIBLE);
            ThirdTick.setVisibility(View.VISIBLE);
            SummaryTick.setVisibility(View.VISIBLE);
            AuditTick.setVisibility(View.VISIBLE);
            FirstMonthText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            TaxableVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SuspendedVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            prioryearVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            soldDestroyCreditVehicleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            IRSPaymentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ConsentTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            ThirdPartyTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            SummaryText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            AuditTitleText.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
            FUM.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            TaxableVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SuspendedVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            PrioryearVehicle.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            soldDestroyCreditVehicleLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            IRSPayment.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Closure.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            ThirdPartyLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            SummaryLayout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Audit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            Transmit.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
        }
        catch (Exception ex)
        {
            new SendException(mContext,ex);
        }
    }

    /**
     * Time of the most recent touch in milliseconds since the epoch; it stays 0 until the first
     * touch.
     */
    private long lastActivity;

    /**
     * Dismisses the progress dialog before the window goes away, because a dialog still showing
     * when its activity is destroyed leaks its window.
     */
    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    /**
     * Every touch in the activity, including touches that fragments handle, passes through here
     * first. Recording the time before normal dispatch continues lets onResume measure idleness
     * from any interaction.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Wall-clock milliseconds, the same scale onResume uses.
        lastActivity = new Date().getTime();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Idle check each time the activity returns to the foreground. lastActivity is 0 until the
     * first touch, so a newly created activity is not redirected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Date timeAppLaunch = new Date();
        long now = timeAppLaunch.getTime();

        // 5*60*1000 is 300000 ms. Example: a last touch at time t and a resume at t + 300001 ms
        // redirects; a resume at exactly t + 300000 does not, because the test is strictly
        // greater.
        if ( lastActivity > 0 && (now - lastActivity) > 5*60*1000 ) {
            // More than five minutes without a touch: send the user back to the login screen
            Intent intent = new Intent(mContext, LoginActivity.class);
            // CLEAR_TOP removes the activities above an existing LoginActivity in the task. If
            // none exists, a new LoginActivity starts on top and this activity remains below it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Starts the login screen without finishing this activity.
            startActivity(intent);
        }

    }

}
