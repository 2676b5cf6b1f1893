/*
 * Shows the summary of one tax return (business, first-used month, vehicle counts, third-party
 * designee, payment method and amount due) and lets the user open the screen behind each row.
 * onCreateView reads the return id, business id and return status from shared preferences, binds
 * the views and loads the stored login. It then starts a chain of two server calls: the left-menu
 * call, whose success passes its result to the host activity and then requests the summary, whose
 * success fills every field through updateSummarDetails. pageNavigation picks the mode:
 * BUSINESS_DETAILS_FRAGMENT gives plain rows that open no other fragment and a dashboard button in
 * place of back/next, while any other value underlines the rows, shows "Add" for zero counts and
 * turns row clicks into fragment navigation. The payment voucher can be viewed, emailed through a
 * dialog, or downloaded from a card-payment dialog once storage permission is granted.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.SQLiteDbHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.PdfViewer;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetSummaryFor2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * Screen state lives in package-level fields. The response callbacks fill them and
 * updateSummarDetails reads them, so values from an earlier load stay in place when a later
 * response leaves a part out.
 */
public class SummaryFragment extends Fragment {

    /**
     * Used for preferences, the database, dialogs and toasts, and cast to Activity and
     * FragmentActivity in the dashboard and email handlers, so it has to be the hosting activity.
     */
    Context mContext;
    View viewToLoad;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    ThirdPartyModel thirdPartyModel;
    /**
     * Compared with BUSINESS_DETAILS_FRAGMENT throughout to choose between the plain read-only
     * layout and the editable layout with underlined, clickable rows.
     */
    PageConfiq.PageNavigation pageNavigation;
    BusinessDetail businessDetail;
    BusinessDetailModel businessDetailModel;
    SkuConfigModel skuConfigModel;
    JSONObject object;
    HttpResponse response;
    /**
     * Holds the status string from the last email-voucher response; it is compared with "Success",
     * ignoring case, to choose which toast to show.
     */
    String isSuccess;
    protected SQLiteDatabase db;
    LoginModel loginModel;
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Display strings taken from the summary response. The count strings are compared with "0" to
     * decide between a number and an "Add" label, so they are expected to be set before those
     * comparisons run.
     */
    String CheckRStatus, SummaryBusinessNameString, SummaryEinString, SummaryCREDITAmtString, SummaryCREDITString, SummarySuspendedString, SummaryPriorYearString, SummaryTotTaxString;
    /**
     * Return id and business id read once from shared preferences in DefaultDeclartion and sent
     * with every request this screen makes.
     */
    String checkRID, checkBid;
    /**
     * Address and signatory parts start as empty strings so the address and signatory lines can be
     * built even if the business detail has not been loaded.
     */
    String RPD, add1 = "", CID = "", CTY = "", FUM = "", Email = "", FX = "", PH = "", SAPH = "", SAN = "", FUY = "", SATI = "", ZIP = "", SID = "";
    boolean flag = true;
    public Handler handler = new Handler();
    /**
     * Payment option code from the summary response. updateSummarDetails handles "1", "2", "3" and
     * "5"; a click on the payment row in read-only mode opens the card dialog only for "5".
     */
    private String IRSOP;
    String BAN, TPDP, RTN, ACT;
    /**
     * Left-menu data from the first server call, handed to the host activity by updateLeftMenu.
     */
    SendEmailModel getleftmenureturn;
    /**
     * Taken from the summary response and shown in the taxable-vehicles row. The value "0" turns
     * that row into "Add" and stops the payment row from opening the payment screen.
     */
    String TVC;
    /**
     * Positional email data: index 0 is the recipient, 1 the subject, 2 the message and 3 the
     * return id. sendEmailVocher reads the entries back by these same positions.
     */
    ArrayList<String> emailArrayList = new ArrayList<>();
    /**
     * Kept as a field so onPause can dismiss the dialog if it is still open.
     */
    Dialog irsPaymentDialog;
    SharedPrefernceValues sharedPrefernceValues;

    /**
     * The framework re-creates fragments through this public no-argument constructor; on that path
     * the context, navigation mode and callback interface are not set.
     */
    public SummaryFragment() {
    }

    /**
     * Takes the host context, the navigation mode that selects read-only or editable display, the
     * activity callback used for titles, progress and the left menu, and the configuration model
     * passed on to the next and previous screens.
     */
    public SummaryFragment(Context mContext, PageConfiq.PageNavigation pageNavigation,
                           ReturnBaseActivityInterface returnBaseActivityInterface,
                           SkuConfigModel skuConfigModel) {
        this.mContext = mContext;
        this.pageNavigation = pageNavigation;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.skuConfigModel = new SkuConfigModel();
        this.skuConfigModel = skuConfigModel;
    }

    /**
     * Rows of the summary layout, bound in initilaztion. Several of them also act as navigation
     * links in editable mode.
     */
    private TextView SummaryBusinessName, SummaryFUM, lblCreditVehiclesAmount, SummaryAddress, SummaryEin, Summarysignatory, SummarytaxableVehichlesAmount, SummarytaxableVehichles, SummarythirdParty, SummaryTotTax, SummarySuspendedVehicle, PriorYearSuspendedVehicle, lblCreditVehicles, SummaryIRS, lblSummaryTotTax;
    /**
     * BusinessDetailsEdit starts a business-detail fetch for editing; setInitialValues hides it
     * for some sub-users.
     */
    ImageView IrsPaymentVoucherDownload, IrsPaymentVoucherEmail, BusinessDetailsEdit;
    String ValidationString;


    /**
     * Inflates the layout and runs the setup steps in a fixed order: preferences and database,
     * view binding, login load and the first server call, title and menu highlight, click
     * handlers, then edit-icon visibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            viewToLoad = inflater.inflate(R.layout.summary_fragment, container, false);
            try {
                // Must run first, because the return id it reads is sent by the request that
                // getUserDetails starts.
                DefaultDeclartion();
                // Views are bound before getUserDetails so the failure callbacks of the server
                // calls can show or hide layouts.
                initilaztion();
                // Loads the login and starts the left-menu request. The screen fields are filled
                // only later, when the summary response arrives.
                getUserDetails();
                // The callback interface is null when the fragment was made through the
                // no-argument constructor, so the title and menu highlight are skipped in that
                // case.
                if (returnBaseActivityInterface != null) {
                    returnBaseActivityInterface.titleText("SUMMARY");
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._SUMMARY);
                }
                onClickListeners();
                setInitialValues();
            } catch (Exception e) {
                new SendException(mContext, e);
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }

        return viewToLoad;
    }

    /**
     * Reads the return id, business id and return status from shared preferences and opens a
     * writable database handle the first time it runs.
     */
    private void DefaultDeclartion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            checkBid = SharedPrefernceValues.mGetBidValue(mContext);
            CheckRStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
            // The helper and database handle are created only when no helper exists yet.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                db = (new ExpressTruckTaxDBHelper.OpenHelper(mContext)).getWritableDatabase();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    /**
     * Loads the saved login (user id, device id, access token, email) from the local database.
     * Every request below reads loginModel, so this has to finish before the left-menu call is
     * built.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
        getLeftMenuInfoByReturnId();
    }


    /**
     * Controls the edit icon on the business row: a sub-user whose stored permission id is "1"
     * does not see it, while every other user and every non-sub-user does.
     */
    private void setInitialValues() {
        try {
            // The sub-user flag is read as a string and matches only "true", ignoring case.
            if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                if (SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("1")) {
                    BusinessDetailsEdit.setVisibility(View.GONE);
                } else {
                    BusinessDetailsEdit.setVisibility(View.VISIBLE);
                }
            } else {
                BusinessDetailsEdit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    /**
     * Layouts switched between modes: back/next and the help text for editable mode, the dashboard
     * bar for read-only mode, plus the EFW details, the voucher actions and the card-link row.
     */
    LinearLayout EFWLayout, bottomDashBoard, paymentVoucherLayout, backAndFrontLayout, irsCreditcardLinkLayout, SummaryBack, SummaryNext;
    TextView ActType, PaymentDate, Phone, RoutingNumber, ActNumber;
    AnyTextView DashBoardButton, irsCreditcardLinkLbl;
    private AnyTextView summaryHelpText;


    /**
     * Attaches every click handler. The row handlers first check that the screen is not in
     * read-only mode, highlight the matching left-menu entry, then replace the shared FUMDetails
     * container with the editing fragment.
     */
    private void onClickListeners() {
        try {
            IrsPaymentVoucherDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewForm2290V();
                }
            });
            IrsPaymentVoucherEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    email();
                }
            });
            // Back opens the third-party screen in the same container. It is added to the back
            // stack so the system Back key returns to this summary.
            SummaryBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ThirdPartyFragment thirdPartyFragment = new ThirdPartyFragment(mContext, returnBaseActivityInterface, skuConfigModel);

                    // getFragmentManager is this fragment's own manager; the replaced container
                    // sits in the host activity's layout.
                    FragmentTransaction manager = getFragmentManager().beginTransaction();
                    manager.replace(R.id.FUMDetails, thirdPartyFragment);
                    manager.addToBackStack(null);

                    // commitAllowingStateLoss lets the switch go through even after the activity
                    // has saved its state, at the cost of that transaction not being restored.
                    manager.commitAllowingStateLoss();
                }
            });
            // Starts an asynchronous fetch of the business detail; its success callback opens the
            // business editor.
            BusinessDetailsEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String mBIDValue = SharedPrefernceValues.mGetBidValue(mContext);
                    if (mBIDValue != null) {
                        getDashBoardBusinessDetails(mBIDValue);
                    }
                    // The "edit" marker is stored right away, before the fetch returns, and even
                    // when no business id is stored.
                    SharedPrefernceValues.mSaveEditBusinessValue(mContext, "edit");
                }
            });

            // Next opens the audit screen. The boolean passed in is true only when the stored
            // return status is "4", ignoring case.
            SummaryNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CheckRStatus.equalsIgnoreCase("4")) {
                        auditFragment = new AuditFragment(mContext, true, returnBaseActivityInterface, skuConfigModel);
                    } else {
                        auditFragment = new AuditFragment(mContext, false, returnBaseActivityInterface, skuConfigModel);
                    }
                    FragmentTransaction manager = getFragmentManager().beginTransaction();
                    manager.replace(R.id.FUMDetails, auditFragment);
                    manager.addToBackStack(null);

                    manager.commitAllowingStateLoss();
                }
            });
            // The dashboard button leaves the return flow: it starts MainActivity and finishes the
            // current activity.
            DashBoardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, if a MainActivity is already in the task, the
                    // activities above it are closed instead of a new copy being stacked on top.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ((Activity) mContext).finish();
                }
            });
            // Opens the first-used-month editor, but only in editable mode; in read-only mode the
            // click does nothing.
            SummaryFUM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageNavigation != PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._FUM);
                        FirstUsedMonthFragment monthFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                        FragmentTransaction manager = getFragmentManager().beginTransaction();
                        manager.replace(R.id.FUMDetails, monthFragment);
                        manager.addToBackStack(null);
                        manager.commitAllowingStateLoss();
                    }
                }
            });
            // The amount label passes its click to the count label, so both parts of the row lead
            // to the same screen.
            SummarytaxableVehichlesAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SummarytaxableVehichles.performClick();
                }
            });
            // Opens the taxable-vehicle list for the current return id in editable mode.
            SummarytaxableVehichles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageNavigation != PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._TAX_VEHICLE);
                        TaxableVehicleBaseFragment monthFragment = new TaxableVehicleBaseFragment(mContext, checkRID, false, returnBaseActivityInterface);
                        FragmentTransaction manager = getFragmentManager().beginTransaction();
                        manager.replace(R.id.FUMDetails, monthFragment);
                        manager.addToBackStack(null);
                        manager.commitAllowingStateLoss();
                    }
                }
            });
            // Opens the suspended-vehicle screen in editable mode.
            SummarySuspendedVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageNavigation != PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._SUSPENDED_VEHICLE);
                        SuspendedVehicleBaseFragment monthFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                        FragmentTransaction manager = getFragmentManager().beginTransaction();
                        manager.replace(R.id.FUMDetails, monthFragment);
                        manager.addToBackStack(null);
                        manager.commitAllowingStateLoss();
                    }
                }
            });
            // Opens the prior-year suspended-vehicle screen in editable mode.
            PriorYearSuspendedVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageNavigation != PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE);
                        PriorSuspendedVehicleBaseFragment monthFragment = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                        FragmentTransaction manager = getFragmentManager().beginTransaction();
                        manager.replace(R.id.FUMDetails, monthFragment);
                        manager.addToBackStack(null);
                        manager.commitAllowingStateLoss();
                    }
                }
            });
            // Passes the click on the credit amount to the credit count label, as the taxable row
            // does.
            lblCreditVehiclesAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lblCreditVehicles.performClick();
                }
            });
            // Opens the sold/destroyed credit screen in editable mode.
            lblCreditVehicles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageNavigation != PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._CREDITS_VEHICLES);
                        SoldDestroyedCreditBaseFragment monthFragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
                        FragmentTransaction manager = getFragmentManager().beginTransaction();
                        manager.replace(R.id.FUMDetails, monthFragment);
                        manager.addToBackStack(null);
                        manager.commitAllowingStateLoss();
                    }
                }
            });
            // Opens the third-party designee screen in editable mode and highlights its left-menu
            // entry.
            SummarythirdParty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageNavigation != PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._THIRD_PARTY_DESIGNEE);
                        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._THIRD_PARTY_DESIGNEE);
                        ThirdPartyFragment thirdPartyFragment = new ThirdPartyFragment(mContext, returnBaseActivityInterface, skuConfigModel);
                        FragmentTransaction manager = getFragmentManager().beginTransaction();
                        manager.replace(R.id.FUMDetails, thirdPartyFragment);
                        manager.addToBackStack(null);
                        manager.commitAllowingStateLoss();
                    }
                }
            });
            // In editable mode the payment row opens the payment screen only when TVC is set and
            // not "0". In read-only mode it opens the card-payment dialog only when the payment
            // option is "5".
            SummaryIRS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pageNavigation != PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                        if (TVC != null && !TVC.equals("0")) {
                            IRSPaymentFragment thirdPartyFragment = new IRSPaymentFragment(mContext, returnBaseActivityInterface);
                            FragmentTransaction manager = getFragmentManager().beginTransaction();
                            manager.replace(R.id.FUMDetails, thirdPartyFragment);
                            manager.addToBackStack(null);
                            manager.commitAllowingStateLoss();
                        }
                    } else if ("5".equalsIgnoreCase(IRSOP)) {
                        // Reached only in read-only mode. updateSummarDetails disables this row
                        // when the balance is zero or less, so the dialog cannot open in that
                        // case.
                        showIRSOfficialPaymentPageDialog();
                    }
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }


    /**
     * Runs after the left-menu response: it hands the data to the host activity, then requests the
     * summary. The summary call is chained here so it starts only after the left-menu data has
     * arrived.
     */
    private void updateLeftMenu() {
        returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);
        getSummaryFor2290();
    }


    /**
     * Binds every view used by the screen. Navigation and card-link layouts start hidden, and
     * updateSummarDetails or a failure callback later shows the ones the mode needs.
     */
    private void initilaztion() {
        try {
            SummaryBusinessName = (TextView) viewToLoad.findViewById(R.id.SummaryBusinessName);
            SummaryAddress = (TextView) viewToLoad.findViewById(R.id.SummaryAddress);
            SummaryEin = (TextView) viewToLoad.findViewById(R.id.SummaryEin);
            Summarysignatory = (TextView) viewToLoad.findViewById(R.id.Summarysignatory);
            SummaryFUM = (TextView) viewToLoad.findViewById(R.id.SummaryFUM);
            SummarytaxableVehichles = (TextView) viewToLoad.findViewById(R.id.SummarytaxableVehichles);
            SummarytaxableVehichlesAmount = (TextView) viewToLoad.findViewById(R.id.SummarytaxableVehichlesAmount);

            SummarythirdParty = (TextView) viewToLoad.findViewById(R.id.SummarythirdParty);
            SummaryTotTax = (TextView) viewToLoad.findViewById(R.id.SummaryTotTax);
            lblSummaryTotTax = (TextView) viewToLoad.findViewById(R.id.lblSummaryTotTax);
            SummarySuspendedVehicle = (TextView) viewToLoad.findViewById(R.id.SummarySuspendedVehicle);
            PriorYearSuspendedVehicle = (TextView) viewToLoad.findViewById(R.id.PriorYearSuspendedVehicle);
            lblCreditVehicles = (TextView) viewToLoad.findViewById(R.id.lblCreditVehicles);
            lblCreditVehiclesAmount = (TextView) viewToLoad.findViewById(R.id.lblCreditVehiclesAmount);
            SummaryIRS = (TextView) viewToLoad.findViewById(R.id.SummaryIRS);

            SummaryBack = (LinearLayout) viewToLoad.findViewById(R.id.SummaryBack);
            SummaryNext = (LinearLayout) viewToLoad.findViewById(R.id.SummaryNext);
            summaryHelpText = (AnyTextView) viewToLoad.findViewById(R.id.summaryHelpText);
            EFWLayout = (LinearLayout) viewToLoad.findViewById(R.id.EFWLayout);
            ActType = (TextView) viewToLoad.findViewById(R.id.ActType);
            DashBoardButton = (AnyTextView) viewToLoad.findViewById(R.id.DashBoardButton);
            irsCreditcardLinkLbl = (AnyTextView) viewToLoad.findViewById(R.id.irsCreditcardLinkLbl);
            ActNumber = (TextView) viewToLoad.findViewById(R.id.ActNumber);
            RoutingNumber = (TextView) viewToLoad.findViewById(R.id.RoutingNumber);
            Phone = (TextView) viewToLoad.findViewById(R.id.Phone);
            PaymentDate = (TextView) viewToLoad.findViewById(R.id.PaymentDate);

            backAndFrontLayout = (LinearLayout) viewToLoad.findViewById(R.id.backAndFrontLayout);
            irsCreditcardLinkLayout = (LinearLayout) viewToLoad.findViewById(R.id.irsCreditcardLinkLayout);
            // Hidden until a response or failure decides the mode, so back/next and the dashboard
            // bar do not flash before the data is known.
            backAndFrontLayout.setVisibility(View.GONE);
            irsCreditcardLinkLayout.setVisibility(View.GONE);
            bottomDashBoard = (LinearLayout) viewToLoad.findViewById(R.id.bottomDashBoard);
            paymentVoucherLayout = (LinearLayout) viewToLoad.findViewById(R.id.paymentVoucherLayout);
            IrsPaymentVoucherDownload = (ImageView) viewToLoad.findViewById(R.id.IrsPaymentVoucherDownload);
            IrsPaymentVoucherEmail = (ImageView) viewToLoad.findViewById(R.id.IrsPaymentVoucherEmail);
            BusinessDetailsEdit = (ImageView) viewToLoad.findViewById(R.id.BusinessDetailsEdit);

            irsCreditcardLinkLbl.setText("");

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Builds the card-payment hint on irsCreditcardLinkLbl: a lead-in sentence, a blue underlined
     * span, then a trailing sentence about fees. Each call rebuilds the label, because setText
     * replaces the old content before the appends.
     */
    private void setClickableText() {
        irsCreditcardLinkLbl.setText("You must make your IRS tax payment by going to");
        SpannableString ss = null;
        try {
            // The leading space separates the span from the lead-in sentence, and it is counted in
            // the span range below.
            ss = new SpannableString(" officialpayments.com");
            // The span draws link styling; its onClick is empty, so tapping it does nothing.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(Color.BLUE);
                }
            };
            // The range 0 to 21 covers every character of the string above, leading space
            // included. If that text changes length, the end index must change with it, because
            // setSpan throws IndexOutOfBoundsException when the end is past the text.
            ss.setSpan(clickableSpan, 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
        if (ss != null) {
            irsCreditcardLinkLbl.append(ss);
            // LinkMovementMethod is required for a ClickableSpan to receive taps. The transparent
            // highlight stops a colored block from showing when the span is pressed.
            irsCreditcardLinkLbl.setMovementMethod(LinkMovementMethod.getInstance());
            irsCreditcardLinkLbl.setHighlightColor(Color.TRANSPARENT);
            irsCreditcardLinkLbl.setVisibility(View.VISIBLE);

            irsCreditcardLinkLbl.append(", additional convenience fees will apply.");
        }
    }

    /**
     * Shows the host activity's progress indicator; each request's callbacks hide it again.
     */
    void Showprogress() {
        returnBaseActivityInterface.showProgress();

    }


    /**
     * Callback shared by viewForm2290V and downloadVoucher. It hides progress and opens the
     * voucher PDF from the path the server returns.
     */
    private ViewForm2290V.OnViewForm2290V onViewForm2290V = new ViewForm2290V.OnViewForm2290V() {

        @Override
        public void onResultSuccess(TaxReturn taxReturn) {
            returnBaseActivityInterface.hideProgress();
            try {
                String urlPdf = "https://" + "api.filingservice.example" +
                        File.separator + taxReturn.getPATH().split("api.filingservice.example")[1];
                urlPdf = urlPdf.replace("\\", "/");
                PdfViewer pdfViewer = new PdfViewer(mContext);
                pdfViewer.viewPdf(urlPdf);
            } catch (Exception e) {
                // A bad path only prints a stack trace; progress is already hidden, so the screen
                // stays usable.
                e.printStackTrace();
            }
        }

        @Override
        public void onResultFail(int intRequestCode, String strMessage) {
            returnBaseActivityInterface.hideProgress();
        }
    };
    /**
     * Success hands the fetched business detail to Util.addNewBusinessActivity, which the edit
     * icon uses to open the business editor.
     */
    GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById = new GetBusinessDetailById.OnGetBusinessDetailById() {
        @Override
        public void onResultSuccess(BusinessDetailModel businessDetailModels) {
            returnBaseActivityInterface.hideProgress();
            try {
                businessDetailModel = new BusinessDetailModel();
                businessDetailModel = businessDetailModels;
                Util.addNewBusinessActivity(mContext, businessDetailModel);
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int intRequestCode, String strMessage) {
            returnBaseActivityInterface.hideProgress();
        }
    };
    //Summary Details Update
    private void updateSummarDetails() {
        // Fills every row from businessDetail and thirdPartyModel. Each block sets text, underline
        // and color according to the mode, then a final check on the balance overrides the payment
        // row. It is called only from the summary success callback, after both models are set.
        try {
            PdfSaving pdfSaving = new PdfSaving();
            // When businessDetail is null the earlier values stay in the fields, which start as
            // empty strings.
            if (businessDetail != null) {
                add1 = Util.validateString(businessDetail.getADD1());
                CID = Util.validateString(businessDetail.getCID());
                CTY = Util.validateString(businessDetail.getCTY());
                Email = Util.validateString(businessDetail.getEA());
                FX = Util.validateString(businessDetail.getFX());
                PH = Util.validateString(businessDetail.getPH());
                SAN = Util.validateString(businessDetail.getSAN());
                SAPH = Util.validateString(businessDetail.getSAPH());
                SATI = Util.validateString(businessDetail.getSATI());
                ZIP = Util.validateString(businessDetail.getZIP());
                SID = Util.validateString(businessDetail.getSID());
                SummaryEinString = Util.validateString(businessDetail.getEIN());
                SummaryBusinessNameString = Util.validateString(businessDetail.getBN());
            }
            if (thirdPartyModel != null) {

                FUM = Util.validateString(thirdPartyModel.getFUM());
                FUY = Util.validateString(thirdPartyModel.getFUY());
                SummaryTotTaxString = Util.validateString(thirdPartyModel.getTOTax());
                // The total tax is also stored in shared preferences, where other code in the app
                // can read it.
                SharedPrefernceValues.mSaveTot_tax(mContext, SummaryTotTaxString);
                TVC = Util.validateString(thirdPartyModel.getTVC());
                SummarySuspendedString = Util.validateString(thirdPartyModel.getSVC());
                SummaryPriorYearString = Util.validateString(thirdPartyModel.getPSVC());
                SummaryCREDITString = Util.validateString(thirdPartyModel.getCVC());
                SummaryCREDITAmtString = Util.validateString(thirdPartyModel.getTotalCredits());
            }
            SummaryBusinessName.setText(SummaryBusinessNameString);
            SummaryEin.setText(SummaryEinString);
            // Both modes show the month and year joined by "-"; only editable mode underlines the
            // text, to mark it as a link.
            if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                SummaryFUM.setText(FUM + "-" + FUY);
            } else {
                SummaryFUM.setText(FUM + "-" + FUY);
                SummaryFUM.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                SummaryFUM.getPaint().setAntiAlias(true);
            }
            SummaryFUM.setTextColor(Color.BLUE);
            // Read-only mode shows TVC as it is. Editable mode shows "Add" when it is "0". In both
            // modes a count above zero also shows the total tax amount, formatted for the locale
            // with "$" in front.
            if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                SummarytaxableVehichles.setText(TVC);
                if (Util.isValidString(TVC)) {
                    if (Integer.parseInt(TVC) > 0) {
                        // When TOTax is not a valid string, "0" is parsed instead, so the amount
                        // reads as zero.
                        SummarytaxableVehichlesAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(thirdPartyModel.getTOTax()) ? thirdPartyModel.getTOTax() : "0"), mContext));
                        SummarytaxableVehichlesAmount.setVisibility(View.VISIBLE);
                    } else {
                        SummarytaxableVehichlesAmount.setVisibility(View.GONE);
                    }
                }
            } else {
                // Example: a TVC of "0" in editable mode shows an underlined "Add" and hides the
                // amount; a TVC of "3" shows "3" with the total tax beside it.
                if (TVC.equals("0")) {
                    SummarytaxableVehichles.setText("Add");
                    SummarytaxableVehichlesAmount.setVisibility(View.GONE);

                    SummarytaxableVehichles.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                    SummarytaxableVehichles.getPaint().setAntiAlias(true);
                } else {
                    SummarytaxableVehichles.setText(TVC);
                    SummarytaxableVehichles.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                    SummarytaxableVehichles.getPaint().setAntiAlias(true);

                    if (Util.isValidString(TVC)) {
                        if (Integer.parseInt(TVC) > 0) {
                            SummarytaxableVehichlesAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(thirdPartyModel.getTOTax()) ? thirdPartyModel.getTOTax() : "0"), mContext));
                            SummarytaxableVehichlesAmount.setVisibility(View.VISIBLE);
                        } else {
                            SummarytaxableVehichlesAmount.setVisibility(View.GONE);
                        }
                    }
                }
            }
            SummarytaxableVehichles.setTextColor(ContextCompat.getColor(mContext, R.color.addtaxcolor));
            // Prior-year suspended count: read-only mode shows the value; editable mode replaces
            // "0" with "Add" and underlines in both cases.
            if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                PriorYearSuspendedVehicle.setText(SummaryPriorYearString);
            } else {
                if (SummaryPriorYearString.equals("0")) {
                    PriorYearSuspendedVehicle.setText("Add");
                    PriorYearSuspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                    PriorYearSuspendedVehicle.getPaint().setAntiAlias(true);
                } else {
                    PriorYearSuspendedVehicle.setText(SummaryPriorYearString);
                    PriorYearSuspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                    PriorYearSuspendedVehicle.getPaint().setAntiAlias(true);
                }
            }
            PriorYearSuspendedVehicle.setTextColor(Color.BLUE);
            // The credit row works like the taxable row, except that the amount comes from the
            // total credits value.
            if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                lblCreditVehicles.setText(SummaryCREDITString);
                if (Util.isValidString(SummaryCREDITString)) {
                    if (Integer.parseInt(SummaryCREDITString) > 0) {
                        lblCreditVehiclesAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(thirdPartyModel.getTotalCredits()) ? thirdPartyModel.getTotalCredits() : "0"), mContext));
                        lblCreditVehiclesAmount.setVisibility(View.VISIBLE);
                    } else {
                        lblCreditVehiclesAmount.setVisibility(View.GONE);
                    }
                }
            } else {
                if (SummaryCREDITString.equals("0")) {
                    lblCreditVehicles.setText("Add");
                    lblCreditVehicles.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                    lblCreditVehicles.getPaint().setAntiAlias(true);
                    lblCreditVehiclesAmount.setVisibility(View.GONE);
                } else {
                    lblCreditVehicles.setText(SummaryCREDITString);
                    lblCreditVehicles.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                    lblCreditVehicles.getPaint().setAntiAlias(true);
                    if (Util.isValidString(SummaryCREDITString)) {
                        if (Integer.parseInt(SummaryCREDITString) > 0) {
                            lblCreditVehiclesAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(thirdPartyModel.getTotalCredits()) ? thirdPartyModel.getTotalCredits() : "0"), mContext));
                            lblCreditVehiclesAmount.setVisibility(View.VISIBLE);
                        } else {
                            lblCreditVehiclesAmount.setVisibility(View.GONE);
                        }
                    }
                }
            }
            lblCreditVehicles.setTextColor(Color.BLUE);
            // Suspended count: read-only mode shows the value; editable mode shows "Add" for "0".
            if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                SummarySuspendedVehicle.setText(SummarySuspendedString);
            } else {
                if (SummarySuspendedString.equals("0")) {
                    SummarySuspendedVehicle.setText("Add");
                    SummarySuspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                    SummarySuspendedVehicle.getPaint().setAntiAlias(true);
                } else {
                    SummarySuspendedVehicle.setText(SummarySuspendedString);
                    SummarySuspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                    SummarySuspendedVehicle.getPaint().setAntiAlias(true);
                }
            }
            SummarySuspendedVehicle.setTextColor(Color.BLUE);

            // Counts default to 0 when the response value is not a valid string.
            int creditsCount = Util.isValidString(thirdPartyModel.getCVC()) ? Integer.parseInt(thirdPartyModel.getCVC()) : 0;
            int taxableVechicleCount = Util.isValidString(thirdPartyModel.getTVC()) ? Integer.parseInt(thirdPartyModel.getTVC()) : 0;

            // Balance = total tax minus total credits, each taken as 0 when missing. Example: tax
            // "550" and credits "100" give 450, while credits "600" give -50.
            double taxDue = (Util.isValidString(thirdPartyModel.getTOTax()) ? Double.parseDouble(thirdPartyModel.getTOTax()) : 0) - (Util.isValidString(thirdPartyModel.getTotalCredits()) ? Double.parseDouble(thirdPartyModel.getTotalCredits()) : 0);
            // A negative balance is clamped to 0, so the -50 case above shows as zero.
            taxDue = taxDue <= 0 ? 0 : taxDue;

            // The label reads "Balance Due:" only when both the credit count and the taxable count
            // are above zero. Example: counts 2 and 3 show "Balance Due:" with the clamped
            // difference; a credit count of 0 shows "TOTAL TAX DUE:" with the full total tax.
            if (Util.isValidString(thirdPartyModel.getCVC()) && Util.isValidString(thirdPartyModel.getTVC())) {
                if (creditsCount > 0 && taxableVechicleCount > 0) {
                    lblSummaryTotTax.setText("Balance Due:");
                    SummaryTotTax.setText("$" + PdfSaving.convertDouble2LocaleValue(taxDue, getActivity()));
                } else {
                    lblSummaryTotTax.setText("TOTAL TAX DUE:");
                    SummaryTotTax.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(SummaryTotTaxString) ? SummaryTotTaxString : "0"), getActivity()));
                }
            } else {
                lblSummaryTotTax.setText("TOTAL TAX DUE:");
                SummaryTotTax.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(SummaryTotTaxString) ? SummaryTotTaxString : "0"), getActivity()));
            }


            // Third-party row: "yes" (ignoring case) shows the designee name from getDEN, "no"
            // shows "No", and any other or missing value shows "Add". Editable mode underlines the
            // row in every case.
            if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                if (Util.isValidString(thirdPartyModel.getTPAvailable())) {
                    SummarytaxableVehichles.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                    SummarytaxableVehichles.getPaint().setAntiAlias(true);
                    if (thirdPartyModel.getTPAvailable().equalsIgnoreCase("no")) {
                        if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                            SummarythirdParty.setText("No");
                        } else {
                            SummarytaxableVehichles.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                            SummarytaxableVehichles.getPaint().setAntiAlias(true);
                            SummarythirdParty.setText("No");
                        }
                    } else if (thirdPartyModel.getTPAvailable().equalsIgnoreCase("yes")) {
                        SummarythirdParty.setText(thirdPartyModel.getDEN());
                    } else {
                        SummarythirdParty.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                        SummarythirdParty.getPaint().setAntiAlias(true);
                        SummarythirdParty.setText("Add");
                    }
                } else {
                    SummarythirdParty.setText("Add");
                }
            } else {
                SummarythirdParty.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                SummarythirdParty.getPaint().setAntiAlias(true);
                if (Util.isValidString(thirdPartyModel.getTPAvailable())) {
                    if (thirdPartyModel.getTPAvailable().equalsIgnoreCase("yes")) {
                        SummarythirdParty.setText(thirdPartyModel.getDEN());
                    } else if (thirdPartyModel.getTPAvailable().equalsIgnoreCase("no")) {
                        SummarythirdParty.setText("No");
                    } else {
                        SummarythirdParty.setText("Add");
                    }
                } else {
                    SummarythirdParty.setText("Add");
                }
            }
            SummarytaxableVehichles.setTextColor(Color.BLUE);
            SummarythirdParty.setTextColor(Color.BLUE);
            // With payment details present, the option code, account type, routing number, phone,
            // account number and date are copied into fields, and the row and layouts are set by
            // option code.
            if (thirdPartyModel.getIRSPayment() != null) {
                irsPayment = new IRSPayment();
                irsPayment = thirdPartyModel.getIRSPayment();
                IRSOP = irsPayment.getIRSOP();
                ACT = irsPayment.getACT();
                RTN = irsPayment.getRTN();
                TPDP = irsPayment.getTPDP();
                BAN = irsPayment.getBAN();
                RPD = irsPayment.getRPD();
                if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                    // "1" shows the EFW detail block, "2" and "5" hide it, "3" shows the voucher
                    // actions, and any other code shows "None".
                    switch (IRSOP) {
                        case "1":
                            EFWLayout.setVisibility(View.VISIBLE);
                            SummaryIRS.setText("EFW");
                            // Account type "0" is shown as Checking and "1" as Saving; any other
                            // value leaves the label as it was.
                            if (ACT.equals("0")) {
                                ActType.setText("Checking");
                            } else if (ACT.equals("1")) {
                                ActType.setText("Saving");
                            }
                            RoutingNumber.setText(RTN);
                            Phone.setText(TPDP);
                            ActNumber.setText(BAN);
                            // The regex "\\\\" matches one backslash, so every backslash in the
                            // date text is removed, for example "a\/b" becomes "a/b".
                            RPD = RPD.replaceAll("\\\\", "");
                            PaymentDate.setText(RPD);
                            paymentVoucherLayout.setVisibility(View.GONE);
                            break;


                        case "2":
                            EFWLayout.setVisibility(View.GONE);
                            SummaryIRS.setText("EFTPS");
                            paymentVoucherLayout.setVisibility(View.GONE);
                            break;
                        case "3":
                            EFWLayout.setVisibility(View.GONE);
                            SummaryIRS.setText("Check/Money Order");
                            paymentVoucherLayout.setVisibility(View.VISIBLE);
                            break;

                        case "5":
                            EFWLayout.setVisibility(View.GONE);
                            SummaryIRS.setText("Credit or Debit Card");
                            // Builds the card-payment hint text. Its enclosing layout,
                            // irsCreditcardLinkLayout, is set to GONE at the end of this method.
                            setClickableText();
                            paymentVoucherLayout.setVisibility(View.GONE);
                            break;
                        default:
                            SummaryIRS.setText("None");
                            break;
                    }
                    // Only the card option, "5", is underlined and anti-aliased in read-only mode,
                    // because that is the one read-only case where the row opens a dialog.
                    SummaryIRS.setPaintFlags(IRSOP.equalsIgnoreCase("5") ? Paint.UNDERLINE_TEXT_FLAG : 0);   // Only the card option is underlined
                    SummaryIRS.getPaint().setAntiAlias(IRSOP.equalsIgnoreCase("5"));
                } else {
                    SummaryIRS.setTextColor(Color.BLUE);
                    SummaryIRS.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                    SummaryIRS.getPaint().setAntiAlias(true);
                    // Editable mode has no default branch, so for an unknown code the row keeps
                    // its text from the layout or from an earlier load.
                    switch (IRSOP) {
                        case "1":
                            EFWLayout.setVisibility(View.VISIBLE);
                            SummaryIRS.setText("EFW");
                            if (ACT.equals("0")) {
                                ActType.setText("Checking");
                            } else if (ACT.equals("1")) {
                                ActType.setText("Saving");
                            }
                            RoutingNumber.setText(RTN);
                            Phone.setText(TPDP);
                            ActNumber.setText(BAN);
                            RPD = RPD.replaceAll("\\\\", "");
                            PaymentDate.setText(RPD);
                            paymentVoucherLayout.setVisibility(View.GONE);
                            break;

                        case "2":
                            EFWLayout.setVisibility(View.GONE);
                            SummaryIRS.setText("EFTPS");
                            paymentVoucherLayout.setVisibility(View.GONE);
                            break;
                        case "3":
                            EFWLayout.setVisibility(View.GONE);
                            SummaryIRS.setText("Check/Money Order");
                            paymentVoucherLayout.setVisibility(View.VISIBLE);
                            break;

                        case "5":
                            EFWLayout.setVisibility(View.GONE);
                            SummaryIRS.setText("Credit or Debit Card");
                            setClickableText();
                            paymentVoucherLayout.setVisibility(View.GONE);
                            break;
                    }
                }
            } else {
                // Without payment details, read-only mode shows "None". Editable mode shows "None"
                // when TVC is "0" and an underlined "Add" otherwise.
                if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                    SummaryIRS.setText("None");
                } else {
                    if (TVC.equals("0")) {
                        SummaryIRS.setText("None");
                    } else {
                        SummaryIRS.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);   // This text should be underlined
                        SummaryIRS.getPaint().setAntiAlias(true);
                        SummaryIRS.setText("Add");
                    }
                }
            }
            SummaryIRS.setTextColor(Color.BLUE);

            // The signatory line joins three values with ", " and is parsed as HTML, so any markup
            // in them is rendered rather than shown as text.
            Summarysignatory.setText(Html.fromHtml(SAN + ", " + SATI + ", " + SAPH));
            // State and country names are looked up in the local database from the stored ids. The
            // country is left out of the address when its name is "USA" (ignoring case). Example:
            // "1 Main, Springfield, Ohio 12345", or "1 Main, Town, Province, Canada A1B" for any
            // other country.
            String mStateCityName = ExpressTruckTaxDBHelper.getStateCity(CID, SID);
            String mCountryName = ExpressTruckTaxDBHelper.getCity(CID);
            if (mCountryName.equalsIgnoreCase("USA")) {
                SummaryAddress.setText(add1 + ", " + CTY + ", " + mStateCityName + " " + ZIP);
            } else {
                SummaryAddress.setText(add1 + ", " + CTY + ", " + mStateCityName + ", " + mCountryName + " " + ZIP);

            }
            // This runs after the payment switch, so it overrides it. With nothing to pay the row
            // shows "None", is disabled and loses its underline, and the voucher actions are
            // hidden. With a balance and option "3" the voucher actions are shown.
            if (taxDue <= 0) {
                SummaryIRS.setText("None");
                SummaryIRS.setTextColor(Color.BLUE);
                SummaryIRS.setEnabled(false);
                SummaryIRS.setPaintFlags(0);
                paymentVoucherLayout.setVisibility(View.GONE);
            } else {
                if (Util.isValidString(IRSOP) && IRSOP.equalsIgnoreCase("3")) {
                    paymentVoucherLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        // Placed after the try block so the navigation layouts are set even when filling the
        // fields throws. The same mode switch is repeated in both failure callbacks.
        if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
            backAndFrontLayout.setVisibility(View.GONE);
            irsCreditcardLinkLayout.setVisibility(View.GONE);
            bottomDashBoard.setVisibility(View.VISIBLE);
            summaryHelpText.setVisibility(View.GONE);
        } else {
            backAndFrontLayout.setVisibility(View.VISIBLE);
            irsCreditcardLinkLayout.setVisibility(View.GONE);
            bottomDashBoard.setVisibility(View.GONE);
            summaryHelpText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens the email dialog. Its callback stores the recipient, subject, message and return id,
     * then sends the voucher request.
     */
    protected void email() {
        new SendEmailDialog(mContext, new SendEmailParameters() {
            @Override
            public void sendEmail(String emailTo, String emailSubject, String emailMessage) {
                // A new list is made on each send. Values are placed at fixed indexes because
                // sendEmailVocher reads them back by position.
                emailArrayList = new ArrayList<String>();
                emailArrayList.add(0, emailTo);
                emailArrayList.add(1, emailSubject);
                emailArrayList.add(2, emailMessage);
                emailArrayList.add(3, checkRID);
                sendEmailVocher();
            }
        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }


    /**
     * Builds and shows the card-payment dialog, which has a button to open the payment website, a
     * linked text view and a button to download the voucher.
     */
    protected void showIRSOfficialPaymentPageDialog() {
        try {
            irsPaymentDialog = new Dialog(mContext);
            irsPaymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            irsPaymentDialog.setContentView(R.layout.irs_payment_dialog);
            // When AndroidDeviceInfo.getDeviceType() is true the dialog is a fixed 600 pixels
            // wide; otherwise it fills the screen width. In both cases the height wraps its
            // content.
            if (AndroidDeviceInfo.getDeviceType()) {
                irsPaymentDialog.getWindow().setLayout(600, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                irsPaymentDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            AnyTextView btnGoToWeb = (AnyTextView) irsPaymentDialog.findViewById(R.id.btnGoToWeb);
            AnyTextView btnGoToEFPTS = (AnyTextView) irsPaymentDialog.findViewById(R.id.btnGoToEFPTS);
            // Makes any links inside this text view tappable.
            btnGoToEFPTS.setMovementMethod(LinkMovementMethod.getInstance());
            AnyTextView btnDownload2290V = (AnyTextView) irsPaymentDialog.findViewById(R.id.btnDownload2290V);
            btnDownload2290V.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // From API 23 (M) on, WRITE_EXTERNAL_STORAGE has to be granted at runtime
                    // before the download. Older versions grant it at install, so the download
                    // starts at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int hasEnabled = mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (hasEnabled == PackageManager.PERMISSION_GRANTED) {
                            downloadVoucher();
                        } else {
                            // Request code 1 is matched in onRequestPermissionsResult, which
                            // starts the download once the permission is granted.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                    } else {
                        downloadVoucher();
                    }
                }
            });
            btnGoToWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the card-payment website in a browser.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://officialpayments.com/index.jsp/"));
                    // Chrome is tried first by fixing the package. If it is missing, the catch
                    // clears the package so Android picks any app that can open the link.
                    browserIntent.setPackage("com.android.chrome");
                    try {
                        startActivity(browserIntent);
                    } catch (ActivityNotFoundException ex) {
                        // Chrome is not available, let the user pick a browser instead
                        browserIntent.setPackage(null);
                        startActivity(browserIntent);
                    }
                }
            });
            irsPaymentDialog.show();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    //Download IrsPayment Voucher
    private void downloadVoucher() {
        // Builds the voucher request from the stored return id and the login read through
        // SQLiteDbHelper, and reuses onViewForm2290V to open the returned PDF. Nothing is sent
        // when no login is found.
        TaxReturn taxReturn = new TaxReturn();
        SQLiteDbHelper sqLiteDBHelper = new SQLiteDbHelper();
        LoginModel userDetails = sqLiteDBHelper.getUserDetails(mContext);
        if (userDetails != null) {
            taxReturn.setRID(SharedPrefernceValues.mGetRidValue(mContext));
            taxReturn.setUId(userDetails.getUserId());
            taxReturn.setAT(userDetails.getAccessToken());
            taxReturn.setDId(userDetails.getDeviceId());
            ViewForm2290V viewForm2290V = new ViewForm2290V();
            viewForm2290V.viewForm2290V(mContext, taxReturn);
            viewForm2290V.setOnResultListener(onViewForm2290V);
        }
    }


    /**
     * Returns true only when the whole string matches the pattern. It is not called anywhere in
     * this class.
     */
    protected boolean emailValidation(String email) {
        Pattern pattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
        return pattern.matcher(email).matches();
    }

    /**
     * Shows progress and requests the business detail for the given id with the login credentials;
     * onGetBusinessDetailById hides progress when the result arrives.
     */
    private void getDashBoardBusinessDetails(String mBusinessId) {
        Showprogress();
        BusinessDetailModel businessDetailModel = new BusinessDetailModel();
        businessDetailModel.setUId(loginModel.getUserId());
        businessDetailModel.setDId(loginModel.getDeviceId());
        businessDetailModel.setAT(loginModel.getAccessToken());
        businessDetailModel.setBId(mBusinessId);
        businessDetailModel.setIsReturnList("true");
        GetBusinessDetailById getBusinessDetailById = new GetBusinessDetailById();
        getBusinessDetailById.getBusinessDetailById(mContext, businessDetailModel);
        getBusinessDetailById.setOnResultListener(onGetBusinessDetailById);
    }

    /**
     * First step of the loading chain. It shows progress, which stays on through a successful
     * left-menu call until the summary call that follows it finishes.
     */
    private void getLeftMenuInfoByReturnId() {
        returnBaseActivityInterface.showProgress();

        Form2290 form2290 = new Form2290();
        form2290.setRID(checkRID);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());

        GetLeftMenuInfoByReturnId getLeftMenuInfoByReturnIdMethod = new GetLeftMenuInfoByReturnId();
        getLeftMenuInfoByReturnIdMethod.getLeftMenuInfoByReturnId(mContext, form2290);
        // Success stores the result and moves on to the summary request through updateLeftMenu.
        // Failure sets the layouts for the current mode and hides progress, and no summary is
        // requested.
        getLeftMenuInfoByReturnIdMethod.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel sendEmailModel) {
                getleftmenureturn = new SendEmailModel();
                getleftmenureturn = sendEmailModel;
                updateLeftMenu();
            }

            @Override
            public void onResultFail(int intRequestCode, String strMessage) {
                if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                    backAndFrontLayout.setVisibility(View.GONE);
                    irsCreditcardLinkLayout.setVisibility(View.GONE);
                    bottomDashBoard.setVisibility(View.VISIBLE);
                    summaryHelpText.setVisibility(View.GONE);
                } else {
                    backAndFrontLayout.setVisibility(View.VISIBLE);
                    irsCreditcardLinkLayout.setVisibility(View.GONE);
                    bottomDashBoard.setVisibility(View.GONE);
                    summaryHelpText.setVisibility(View.VISIBLE);
                }
                returnBaseActivityInterface.hideProgress();
            }
        });
    }


    /**
     * Second step of the loading chain. It requests the summary for the stored return and business
     * ids with form id "1", then fills the screen on success.
     */
    private void getSummaryFor2290() {

        Form2290 form2290 = new Form2290();
        form2290.setRID(checkRID);
        form2290.setFID("1");
        form2290.setBId(checkBid);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());
        GetSummaryFor2290 getSummaryFor2290 = new GetSummaryFor2290();
        getSummaryFor2290.getSummaryFor2290(mContext, form2290);
        getSummaryFor2290.setOnResultListener(new GetSummaryFor2290.OnGetSummaryFor2290() {
            @Override
            public void onResultSuccess(ThirdPartyModel thirdPartyModel1) {
                // Progress is hidden as soon as the response arrives, before the fields are
                // filled.
                returnBaseActivityInterface.hideProgress();
                thirdPartyModel = new ThirdPartyModel();
                thirdPartyModel = thirdPartyModel1;
                try {
                    // The fields are filled only when the status is "Success" (ignoring case) and
                    // the response includes a business detail. Otherwise the screen keeps whatever
                    // it showed before, and the navigation layouts stay hidden.
                    if (Util.validateString(thirdPartyModel.getOS()).equalsIgnoreCase("Success")) {
                        businessDetail = new BusinessDetail();
                        if (thirdPartyModel.getBusinessDetail() != null) {
                            businessDetail = thirdPartyModel.getBusinessDetail();
                            updateSummarDetails();
                        }
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int intRequestCode, String strMessage) {
                // On failure the layouts are still set for the current mode, so the user can
                // navigate away even without data.
                if (pageNavigation == PageConfiq.PageNavigation.BUSINESS_DETAILS_FRAGMENT) {
                    backAndFrontLayout.setVisibility(View.GONE);
                    irsCreditcardLinkLayout.setVisibility(View.GONE);
                    bottomDashBoard.setVisibility(View.VISIBLE);
                    summaryHelpText.setVisibility(View.GONE);
                } else {
                    backAndFrontLayout.setVisibility(View.VISIBLE);
                    irsCreditcardLinkLayout.setVisibility(View.GONE);
                    bottomDashBoard.setVisibility(View.GONE);
                    summaryHelpText.setVisibility(View.VISIBLE);
                }
                returnBaseActivityInterface.hideProgress();
            }
        });
    }


    //View IrsPayment Voucher
    private void viewForm2290V() {
        // Opens the voucher for the current return, using the login already loaded into loginModel
        // instead of reading it again as downloadVoucher does.
        Showprogress();
        TaxReturn taxReturn = new TaxReturn();
        taxReturn.setRID(checkRID);
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        ViewForm2290V viewForm2290V = new ViewForm2290V();
        viewForm2290V.viewForm2290V(mContext, taxReturn);
        viewForm2290V.setOnResultListener(onViewForm2290V);
    }


    /**
     * Set by the Next handler before the transaction that shows it.
     */
    AuditFragment auditFragment;
    /**
     * The payment details from the latest summary response.
     */
    IRSPayment irsPayment;


    //Send Email Voucher
    public void sendEmailVocher() {
        // Shows progress and sends the email request built from emailArrayList, the user's own
        // email, credentials and device details. onSendForm2290V reports the result.
        Showprogress();

        TaxReturn taxReturn = new TaxReturn();

        // With an empty list the recipient, message, subject and return id are sent as empty
        // strings.
        if (emailArrayList != null && emailArrayList.size() > 0) {
            taxReturn.setSEA(emailArrayList.get(0));
            taxReturn.setMES(emailArrayList.get(2));
            taxReturn.setSUB(emailArrayList.get(1));
            taxReturn.setRID(emailArrayList.get(3));
        } else {
            taxReturn.setSEA("");
            taxReturn.setMES("");
            taxReturn.setSUB("");
            taxReturn.setRID("");
        }
        taxReturn.setEA(loginModel.getEmailAddress());
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        taxReturn.setAL(Util.getDeviceDetails());


        SendForm2290V sendForm2290V = new SendForm2290V();
        sendForm2290V.sendForm2290V(mContext, taxReturn);
        sendForm2290V.setOnResultListener(onSendForm2290V);
    }

    /**
     * Hides progress and shows a success toast only when the response status is "Success",
     * ignoring case; any other status shows the retry toast.
     */
    SendForm2290V.OnSendForm2290V onSendForm2290V = new SendForm2290V.OnSendForm2290V() {

        @Override
        public void onResultSuccess(TaxReturn taxReturn) {
            returnBaseActivityInterface.hideProgress();
            try {
                isSuccess = Util.validateString(taxReturn.getOS());
                if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                    Toast.makeText(getActivity(), "Email sent Successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Email not sent. Please try again later", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
        }

        @Override
        public void onResultFail(int intRequestCode, String strMessage) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * Completes the download started from the card dialog when request 1 comes back with its first
     * permission granted. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadVoucher();
        }
    }

    /**
     * Closes the card-payment dialog when the fragment pauses, so the dialog does not stay
     * attached to the activity window once the fragment is off screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (irsPaymentDialog != null && irsPaymentDialog.isShowing()) {
            irsPaymentDialog.dismiss();
        }
    }


}
