/*
 * Shows the server audit of the current Form 2290 return and routes the user to the next screen.
 * onCreateView reads the return id, business id and stored login, then chains two web calls: the
 * left-menu lookup, and on its success the audit call. Each result is stored in a field and posted
 * as a Runnable to a Handler. The Runnables either log off on an invalid access token or update
 * the screen: a congratulations panel, or an error table whose "Fix Error" cells open the screen
 * named by each error. The Next button later reads the audit flags to pick the payment, credit,
 * annual-fee or SKU screen.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.MobAuditErrors;
import com.pelvonix.ExpressTruckTax.core.PrepayCreditsList;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.Audit2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCPAProfileByUserId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.apache.http.HttpResponse;

/**
 * Needs mContext, returnBaseActivityInterface and skuConfigModel from the four-argument
 * constructor. Most screens it opens are swapped into the R.id.FUMDetails container and added to
 * the back stack, so Back returns here.
 */
public class AuditFragment extends Fragment {
    View viewToLoad;
    Context mContext;
    HttpResponse response;
    ServiceManager serviceManager;
    boolean isRejectedReturn;
    /**
     * AuditNext and AuditBack are the bottom navigation buttons. errorLayout holds the audit error
     * table and Congrats_Layout the no-error message. fulllinearLayout is a vertical container
     * built in code that collects the error rows.
     */
    LinearLayout AuditNext, AuditBack, errorLayout, Congrats_Layout, fulllinearLayout;
    LinearLayout.LayoutParams FulllayoutParams;
    /**
     * checkRID and BIDValue are the return and business ids read from shared preferences in
     * DefaultDeclartion. They are sent with the audit request and with some of the screens opened
     * from here.
     */
    String checkRID, BIDValue, UTTYPE;
    /**
     * Audit errors from the last audit response. GETAuditRunnable replaces this vector, and
     * errorCode flattens it into ErrorMobile.
     */
    Vector<MobAuditErrors> MobAuditErrors = new Vector<MobAuditErrors>();
    /**
     * One map per prepaid credit, keyed IsDefault, RCC, SKUDES and SkuId, in server order. It is
     * passed whole to ReturnCreditsFragment.
     */
    ArrayList<HashMap<String, String>> prepayList = new ArrayList<HashMap<String, String>>();
    /**
     * One map per audit error, keyed EC, ACT, CON and EM. The position of a map in this list is
     * the view id of its "Fix Error" cell, so the list must not be reordered while the table is
     * shown.
     */
    ArrayList<HashMap<String, String>> ErrorMobile = new ArrayList<HashMap<String, String>>();
    /**
     * True when checkISdfault finds a "true" value in any prepaid credit map. Together with
     * PEINCOUNT it decides whether Next opens the return-credits screen.
     */
    boolean prepayCredit = false;
    /**
     * RccValue holds the RCC of the last prepaid credit whose IsDefault is "true". It stays null
     * when no credit is the default.
     */
    String ValidationString, RccValue;
    Vector<PrepayCreditsList> PrepayCreditsList = new Vector<PrepayCreditsList>();
    public String isPAValues;
    public String isPaid;
    public String PEIN;
    public String iSPRstring;
    public String bundlePackageFlag;
    public String annualOrBundle;
    /**
     * Parsed from the audit response's PEINCOUNT string. Any value above zero sends an unpaid
     * return to the credits screen.
     */
    int PEINCOUNT;
    /**
     * Set on every pass of the prepaid credit loop, so after the loop it reflects only the last
     * entry in the list.
     */
    boolean isDefault;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * Runs on handlerObj after the left-menu call succeeds. A response whose OS is "Failure" and
     * whose EM is "Access Token is invalid" logs the user off. Any other response, including other
     * failures, is handed to the host to refresh the left menu.
     */
    public Runnable MainText = new Runnable() {
        public void run() {
            try {
                // Both checks must match. A "Failure" with a different message falls through to
                // updateLeftSideValue.
                if (Util.validateString(getleftmenureturn.getOS()).equalsIgnoreCase("Failure") && Util.validateString(getleftmenureturn.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    serviceManager.Logoff();
                } else {
                    returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };
    SkuConfigModel skuConfigModel;
    SendEmailModel getleftmenureturn;
    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * fragment. Posting the audit and left-menu Runnables to it runs their view updates on that
     * thread.
     */
    public Handler handlerObj = new Handler();
    GetOrderSummaryModel getOrderSummaryModel;
    /**
     * Applies the audit response to the screen. It first stores the payment flags that the Next
     * button reads later. It then picks the congratulations panel or the error table, and finally
     * turns any prepaid credits into maps for the credits screen.
     */
    public Runnable GETAuditRunnable = new Runnable() {
        public void run() {
            try {
                if (Util.validateString(getOrderSummaryModel.getOS()).equalsIgnoreCase("Failure") && Util.validateString(getOrderSummaryModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                    serviceManager = new ServiceManager(mContext);
                    serviceManager.Logoff();
                } else {
                    // These strings are read only by the Next click handler. Until this Runnable
                    // has run they stay null, and Next falls through to skuFragment unless
                    // PEINCOUNT or prepayCredit is already set.
                    isPAValues = getOrderSummaryModel.getISPA();
                    isPaid = getOrderSummaryModel.getISPAID();
                    // Integer.parseInt throws NumberFormatException on a null or non-numeric
                    // count. The catch below reports it, and the fields and layouts after this
                    // line are then left unchanged.
                    PEINCOUNT = Integer.parseInt(getOrderSummaryModel.getPEINCOUNT());
                    PEIN = getOrderSummaryModel.getPEIN();
                    iSPRstring = getOrderSummaryModel.getISPR();
                    bundlePackageFlag = getOrderSummaryModel.getISOP();
                    // A missing error list means the return passed the audit, so only the
                    // congratulations panel is shown.
                    if (getOrderSummaryModel.getMobAuditErrors() == null) {
                        Congrats_Layout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    } else {
                        MobAuditErrors = getOrderSummaryModel.getMobAuditErrors();
                        // With at least one error, Next is hidden so the user must fix errors or
                        // go back. An empty but non-null list hides both panels and Next as well.
                        if (MobAuditErrors.size() > 0) {
                            Congrats_Layout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorCode();
                            AuditNext.setVisibility(View.GONE);
                        } else {
                            Congrats_Layout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.GONE);
                            AuditNext.setVisibility(View.GONE);
                        }
                    }
                    // Skipped when the response has no credit list, leaving prepayList and
                    // prepayCredit as they were.
                    if (getOrderSummaryModel.getPrepayCreditsList() != null) {
                        PrepayCreditsList = getOrderSummaryModel.getPrepayCreditsList();
                        prepayList = new ArrayList<>();
                        if (PrepayCreditsList.size() > 0) {
                            for (int i = 0; i < PrepayCreditsList.size(); i++) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                PrepayCreditsList prepayCreditsList = new PrepayCreditsList();
                                prepayCreditsList = PrepayCreditsList.get(i);
                                map.put("IsDefault", prepayCreditsList.getIsDefault());
                                // IsDefault is compared ignoring case. For example, entries with
                                // IsDefault "true" then "false" leave isDefault false but keep
                                // RccValue from the first entry.
                                if (prepayCreditsList.getIsDefault().equalsIgnoreCase("true")) {
                                    isDefault = true;
                                    RccValue = prepayCreditsList.getRCC();
                                } else {
                                    isDefault = false;
                                }
                                map.put("RCC", prepayCreditsList.getRCC());
                                map.put("SKUDES", prepayCreditsList.getSKUDES());
                                map.put("SkuId", prepayCreditsList.getSkuId());
                                prepayList.add(map);
                            }
                            // Only recomputed when the list is non-empty. An empty list keeps the
                            // previous prepayCredit value.
                            prepayCredit = checkISdfault();
                        }
                    }
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };
    ExpressTruckTaxDBHelper dBhelper;
    protected SQLiteDatabase db;
    LoginModel loginModel;
    /**
     * A second Handler on the constructing thread, used only to post BusinessCpaRunnable.
     */
    public Handler handler = new Handler();
    /**
     * Runs after the tax-preparer profile loads. On an invalid access token it logs off; otherwise
     * it opens EditCpaProfileActivity with the profile as a Serializable extra.
     */
    public Runnable BusinessCpaRunnable = new Runnable() {
        public void run() {
            try {
                if (Util.validateString(cpaprofile.getOS()).equalsIgnoreCase("Failure") && Util.validateString(cpaprofile.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                    serviceManager = new ServiceManager(mContext);
                    serviceManager.Logoff();
                } else {
                    returnBaseActivityInterface.hideProgress();
                    Intent intent = new Intent(mContext, EditCpaProfileActivity.class);
                    Bundle bundle = new Bundle();
                    // The receiving activity must read the profile under the same "cpaProfileEdit"
                    // key.
                    bundle.putSerializable("cpaProfileEdit", cpaprofile);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The slide animation must be set right after startActivity to apply to this
                    // transition.
                    getActivity().overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };
    LinearLayout bottomLayout;
    private AnyTextView nxtTv;
    BusinessDetail cpaprofile;
    BusinessDetailModel businessDetailModel;
    /**
     * Result of the business lookup started by a "Business" audit error. Progress is hidden on
     * both outcomes, and on success the loaded business is opened through
     * Util.addNewBusinessActivity.
     */
    GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById = new GetBusinessDetailById.OnGetBusinessDetailById() {
        @Override
        public void onResultSuccess(BusinessDetailModel response) {
            returnBaseActivityInterface.hideProgress();
            try {
                businessDetailModel = new BusinessDetailModel();
                businessDetailModel = response;
                // Any exception from opening the business screen is reported through
                // SendException, not shown to the user.
                Util.addNewBusinessActivity(mContext, businessDetailModel);

            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
        }

        @Override
        public void onResultFail(int resultCode, String error) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * Result of the tax-preparer lookup started by a "TaxPreparer" audit error. On success the
     * profile is stored in cpaprofile before BusinessCpaRunnable reads it.
     */
    GetCPAProfileByUserId.OnGetCPAProfileByUserId onGetCPAProfileByUserId = new GetCPAProfileByUserId.OnGetCPAProfileByUserId(){
        @Override
        public void onResultSuccess(BusinessDetail response) {
            returnBaseActivityInterface.hideProgress();
            try {
                cpaprofile = new BusinessDetail();
                cpaprofile = response;
                // The field is assigned before posting, so the Runnable sees this response.
                handler.post(BusinessCpaRunnable);
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int resultCode, String error) {
            returnBaseActivityInterface.hideProgress();
        }
    };
    SharedPrefernceValues sharedPrefernceValues;

    /**
     * The framework calls this constructor when it recreates the fragment. It sets none of the
     * fields that the four-argument constructor fills.
     */
    public AuditFragment() {

    }

    /**
     * mContext is used for preferences, the database, views and web calls, and the interface
     * drives progress, title and left menu. skuConfigModel ends up as the instance passed in; the
     * new SkuConfigModel is replaced at once.
     */
    public AuditFragment(Context mContext, boolean isRejectedReturn, ReturnBaseActivityInterface returnBaseActivityInterface, SkuConfigModel skuConfigModel) {
        this.mContext = mContext;
        this.isRejectedReturn = isRejectedReturn;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.skuConfigModel = new SkuConfigModel();
        this.skuConfigModel = skuConfigModel;
    }


    /**
     * Setup order matters: DefaultDeclartion must load checkRID and loginModel before the web call
     * uses them, and initilaztion must find the views before any callback touches them. Exceptions
     * are reported and the inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            viewToLoad = inflater.inflate(R.layout.audit_layout, container, false);
            DefaultDeclartion();
            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("AUDIT");
            }
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._AUDIT);
            initilaztion();
            // Starts the left-menu and audit call chain. Progress stays visible until the audit
            // call answers or the left-menu call fails.
            getLeftMenuInfoByReturnId();
            onClickListeners();

        } catch (Exception e) {
            new SendException(mContext, e);
        }

        return viewToLoad;
    }

    /**
     * Reads the return id, business id and user type from shared preferences, then opens the
     * database helper and loads the stored login. Every later web request takes its user id,
     * device id and access token from loginModel.
     */
    private void DefaultDeclartion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            serviceManager = new ServiceManager(mContext);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            BIDValue = SharedPrefernceValues.mGetBidValue(mContext);
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
            // Guarded so the helper and the writable database are created only once per fragment
            // instance.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                this.db = openHelper.getWritableDatabase();
            }
            loginModel = new LoginModel();
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
            }
            // Overwrites the empty LoginModel created above with the stored login details.
            loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Wires the Next text, the Next and Back buttons. The Next text delegates to the Next button
     * so both use one decision path.
     */
    private void onClickListeners() {
        try {
            nxtTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // performClick runs the AuditNext listener below, so the routing rules live in
                    // one place.
                    AuditNext.performClick();
                }
            });
            AuditNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Branches are checked in order, and the first match wins. For example, isPaid
                    // "false", PEINCOUNT 2 leads to returnCredit. isPaid "false", PEINCOUNT 0,
                    // prepayCredit false, PEIN "true" reaches the annual-fee screen with "annual".
                    // isPaid "true" and ISPR "true" with neither PEIN nor the bundle flag true
                    // opens skuFragment.
                    if (Util.validateString(isPaid).equalsIgnoreCase("true") && Util.validateString(iSPRstring).equalsIgnoreCase("true")) {
                        if (Util.validateString(PEIN).equalsIgnoreCase("true") || Util.validateString(bundlePackageFlag).equalsIgnoreCase("true")) {
                            if (Util.validateString(PEIN).equalsIgnoreCase("true")) {
                                annualOrBundle = "annual";
                            } else {
                                annualOrBundle = "bundle";
                            }
                            PaidAnnualFee(annualOrBundle);
                        } else {
                            skuFragment();
                        }
                    } else if (Util.validateString(isPaid).equalsIgnoreCase("true") && Util.validateString(iSPRstring).equalsIgnoreCase("false")) {
                        // Paid but ISPR "false": the alert notifications screen is opened with
                        // SKU_FRAGMENT as its navigation target.
                        AlertNotificationsFragment addFragment = new AlertNotificationsFragment(mContext, loginModel.getUserId(), PageConfiq.PageNavigation.SKU_FRAGMENT, skuConfigModel, false,
                                returnBaseActivityInterface, isPAValues, isPaid);
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.FUMDetails, addFragment);
                        ft.addToBackStack(null);
                        // commitAllowingStateLoss lets the transaction commit even after the
                        // activity has saved its state, at the cost that the change may be lost if
                        // the activity is restored.
                        ft.commitAllowingStateLoss();
                    } else if ((prepayCredit == true || PEINCOUNT > 0) && Util.validateString(isPaid).equalsIgnoreCase("false")) {
                        returnCredit(prepayList, PEINCOUNT, prepayCredit);
                    } else if ((Util.validateString(PEIN).equalsIgnoreCase("true") || Util.validateString(bundlePackageFlag).equalsIgnoreCase("true"))) {
                        if (Util.validateString(PEIN).equalsIgnoreCase("true")) {
                            annualOrBundle = "annual";
                        } else if (bundlePackageFlag.equalsIgnoreCase("true")) {
                            annualOrBundle = "bundle";
                        }
                        PaidAnnualFee(annualOrBundle);
                    } else if (Util.validateString(isPaid).equalsIgnoreCase("true")) {
                        AlertNotificationsFragment addFragment = new AlertNotificationsFragment(mContext, loginModel.getUserId(), PageConfiq.PageNavigation.SKU_FRAGMENT, skuConfigModel, false,
                                returnBaseActivityInterface, isPAValues, isPaid);
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.FUMDetails, addFragment);
                        ft.addToBackStack(null);
                        ft.commitAllowingStateLoss();
                    } else {
                        // Default route when no flag applies, including when the audit response
                        // has not arrived yet.
                        skuFragment();
                    }
                }
            });
            AuditBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back opens SummaryFragment with AUDIT_FRAGMENT as its source and keeps this
                    // screen on the back stack.
                    SummaryFragment addFragment = new SummaryFragment(mContext, PageConfiq.PageNavigation.AUDIT_FRAGMENT, returnBaseActivityInterface, skuConfigModel);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.FUMDetails, addFragment);
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);

        }
    }

    /**
     * Opens the annual or bundle fee screen. The annualOrBundle argument is "annual" or "bundle"
     * as chosen in the Next handler.
     */
    protected void PaidAnnualFee(String annualOrBundle) {
        PaidAnnualFee paidAnnualFee = new PaidAnnualFee(mContext, annualOrBundle, returnBaseActivityInterface, isPAValues, isPaid,skuConfigModel);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.FUMDetails, paidAnnualFee);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Finds the views from the inflated layout and builds the error-row container. This must run
     * before any web callback, since the callbacks change these views.
     */
    private void initilaztion() {
        try {
            errorLayout = (LinearLayout) viewToLoad.findViewById(R.id.error_layout);
            Congrats_Layout = (LinearLayout) viewToLoad.findViewById(R.id.Congrats_layout);
            // Built in code rather than inflated. It is attached to errorLayout only at the end of
            // setErrorValues, after the header row.
            fulllinearLayout = new LinearLayout(getActivity());
            fulllinearLayout.setOrientation(LinearLayout.VERTICAL);
            AuditNext = (LinearLayout) viewToLoad.findViewById(R.id.auditNext);
            AuditBack = (LinearLayout) viewToLoad.findViewById(R.id.auditBack);
            nxtTv = viewToLoad.findViewById(R.id.nxtTv);
            // Lets the rows container fill errorLayout in both directions.
            FulllayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Flattens each audit error into a map of EC, ACT, CON and EM. It rebuilds ErrorMobile, then
     * draws the header before the rows so it sits on top.
     */
    protected void errorCode() {
        // Called from GETAuditRunnable only when the audit returned at least one error.
        try {
            // Clearing first keeps list positions equal to the row ids 0..n-1 that setErrorValues
            // assigns.
            ErrorMobile.clear();
            for (int i = 0; i < MobAuditErrors.size(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                MobAuditErrors mobAuditErrors = new MobAuditErrors();
                mobAuditErrors = MobAuditErrors.get(i);
                String EC = mobAuditErrors.getEC();
                String ACT = mobAuditErrors.getACT();
                String CON = mobAuditErrors.getCON();
                String EM = mobAuditErrors.getEM();
                map.put("EC", EC);
                map.put("ACT", ACT);
                map.put("CON", CON);
                map.put("EM", EM);
                ErrorMobile.add(map);
            }
            // The header is added straight to errorLayout. The rows container is added after it,
            // so the header appears above the rows.
            ErrorHeader();
            setErrorValues();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Scans the credit maps and returns true at the first map holding a value exactly equal to
     * "true" under any key. That comparison is case-sensitive, unlike the IsDefault check in
     * GETAuditRunnable, and returns false for an empty list.
     */
    protected boolean checkISdfault() {
        for (int i = 0; i < prepayList.size(); i++) {
            // containsValue checks every value in the map, not only IsDefault.
            if (prepayList.get(i).containsValue("true")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds one row per ErrorMobile entry with three cells: the code, the message and a "Fix Error"
     * link. Clicking the link opens the screen named by that error's CON and ACT.
     */
    private void setErrorValues() {
        try {
            for (int i = 0; i < ErrorMobile.size(); i++) {
                LinearLayout layout = new LinearLayout(getActivity());
                // Cells are laid out by weight. The message cell uses weight 1 and the other two
                // use .5, so of a row 400px wide the message takes 200px and the others 100px
                // each, matching the header.
                LinearLayout.LayoutParams errorCode = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                LinearLayout.LayoutParams errorMessage = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, .5f);
                // Row ids reuse the list index, the same value the "Fix Error" cell carries.
                layout.setId(i);
                RelativeLayout relativeLayout = new RelativeLayout(getActivity());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(30, 30);
                LinearLayout vehicleCount = new LinearLayout(getActivity());
                vehicleCount.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                TextView tv = new TextView(getActivity());
                tv.setPadding(8, 8, 8, 8);
                tv.setGravity(Gravity.CENTER);
                tv.setText(ErrorMobile.get(i).get("EC"));
                tv.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                tv.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(),Typeface.NORMAL);
                // The layout parameter names are swapped relative to their use here: the error
                // code cell gets the .5-weight params.
                layout.addView(tv, errorMessage);
                tv = new TextView(getActivity());
                tv.setPadding(8, 8, 8, 8);
                tv.setGravity(Gravity.CENTER);
                tv.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                tv.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(),Typeface.NORMAL);
                tv.setText(ErrorMobile.get(i).get("EM"));
                layout.addView(tv, errorCode);
                tv = new TextView(getActivity());
                // The view id is the row index into ErrorMobile, read back in the click listener
                tv.setId(i);
                tv.setPadding(8, 8, 8, 8);
                tv.setGravity(Gravity.CENTER);
                tv.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
                tv.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(),Typeface.NORMAL);
                // The HTML underline makes the cell look like a link, and the theme colour below
                // marks it as the action.
                tv.setText(Html.fromHtml("<u>Fix Error</u>"));
                tv.setTextColor(ContextCompat.getColor(mContext,R.color.themeColor));
                layout.addView(tv, errorMessage);
                // Rows are appended in list order, so the first error is drawn at the top.
                fulllinearLayout.addView(layout);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cell id gives the position in ErrorMobile, which supplies CON and
                        // ACT for the chosen error.
                        int id = v.getId();
                        String CON = ErrorMobile.get(id).get("CON");
                        // CON selects the area. "Business" loads the business record, "Form2290"
                        // switches on ACT, "TaxPreparer" loads the preparer profile, and any other
                        // CON opens the first-used-month screen.
                        if (CON.equalsIgnoreCase("Business")) {
                            // The business lookup starts only when a business id is stored in
                            // preferences; otherwise the click does nothing.
                            if (SharedPrefernceValues.mGetBidValue(mContext) != null) {
                                getDashBoardBusinessDetails(SharedPrefernceValues.mGetBidValue(mContext));
                            }
                        } else if (CON.equalsIgnoreCase("Form2290")) {
                            // Each recognised ACT opens its editing fragment in place of this
                            // screen. An ACT that matches none of these names leaves the click
                            // with no effect.
                            if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("Vehicles")) {
                                TaxableVehicleBaseFragment addFragment = new TaxableVehicleBaseFragment(mContext, checkRID, false, returnBaseActivityInterface);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, addFragment);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("SuspendedVehicles")) {
                                SuspendedVehicleBaseFragment addFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, addFragment);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("PriorYearSuspendedVehicles")) {
                                PriorSuspendedVehicleBaseFragment addFragment = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, addFragment);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("SoldDestroyedCredits")) {
                                SoldDestroyedCreditBaseFragment addFragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface,false);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, addFragment);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("LowMileageCredits")) {
                                LowMileageBaseFragment addFragment = new LowMileageBaseFragment(mContext, false, returnBaseActivityInterface);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, addFragment);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("IRSPayment")) {
                                IRSPaymentFragment addFragment = new IRSPaymentFragment(mContext, returnBaseActivityInterface);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, addFragment);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("Create")) {
                                FirstUsedMonthFragment addFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, addFragment);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("CreditExceeds")) {
                                CreditExceedsYourTaxDuesFragment addFragment = new CreditExceedsYourTaxDuesFragment(mContext, returnBaseActivityInterface, getleftmenureturn);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, addFragment);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("Newreturn")) {
                                PrivateUsedTwoReturnVehicleFragment addFragment = new PrivateUsedTwoReturnVehicleFragment(mContext, returnBaseActivityInterface);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, addFragment);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("UpdateReturn")) {
                                PrivateUsedSingleReturnVehicleFragment addFragment = new PrivateUsedSingleReturnVehicleFragment(mContext, returnBaseActivityInterface);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, addFragment);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            } else if (ErrorMobile.get(id).get("ACT").equalsIgnoreCase("ThirdPartyDesignee")) {
                                ThirdPartyFragment addFragment = new ThirdPartyFragment(mContext, returnBaseActivityInterface,skuConfigModel);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, addFragment);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            }
                        } else if (CON.equalsIgnoreCase("TaxPreparer")) {
                            // The profile screen opens later, from BusinessCpaRunnable, once the
                            // lookup returns.
                            getcpaProfile();
                        } else {
                            {
                                // Fallback for any CON other than Business, Form2290 and
                                // TaxPreparer.
                                FirstUsedMonthFragment addFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ft.replace(R.id.FUMDetails, addFragment);
                                ft.addToBackStack(null);
                                ft.commitAllowingStateLoss();
                            }
                        }
                    }
                });
            }
            // Attaching the filled container at the end places all rows below the header added
            // earlier.
            errorLayout.addView(fulllinearLayout, FulllayoutParams);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    /**
     * Builds the column header row "Error Code", "Error Message", "Action" with the same .5, 1, .5
     * weights as the data rows, so the columns line up.
     */
    private void ErrorHeader() {
        try {

            LinearLayout layout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams errorCode = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            LinearLayout.LayoutParams errorMessage = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, .5f);
            // Fixed id for the header row.
            layout.setId(77);
            TextView tv = new TextView(getActivity());
            tv.setPadding(5, 5, 5, 5);
            tv.setText("Error Code");
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(),Typeface.NORMAL);
            tv.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            tv.setTextColor(mContext.getResources().getColor(R.color.themeColor));
            // The header's left cell uses the .5-weight params, like the error code cell in each
            // row.
            layout.addView(tv, errorMessage);
            tv = new TextView(getActivity());
            tv.setPadding(5, 5, 5, 5);
            tv.setText("Error Message");
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(),Typeface.NORMAL);
            tv.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            tv.setTextColor(mContext.getResources().getColor(R.color.themeColor));
            layout.addView(tv, errorCode);
            tv = new TextView(getActivity());
            tv.setPadding(5, 5, 5, 5);
            tv.setText("Action");
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(),Typeface.NORMAL);
            tv.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_border));
            tv.setTextColor(mContext.getResources().getColor(R.color.themeColor));
            layout.addView(tv, errorMessage);
            // Added directly to errorLayout, ahead of the rows container.
            errorLayout.addView(layout);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Saves return status "1" to preferences before opening SkuFragment, which also receives the
     * return id and that status.
     */
    protected void skuFragment() {
        SharedPrefernceValues.mSaveReturnStatus(getActivity(), "1");
        SkuFragment addFragment = new SkuFragment(mContext, checkRID, "1", returnBaseActivityInterface, isPAValues, isPaid);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.FUMDetails, addFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Forwards to the host activity's progress indicator.
     */
    public void showProgress() {
        returnBaseActivityInterface.showProgress();
    }

    /**
     * Opens the Form 8453-EX signature screen with the card model, SKU config and
     * CREDIT_LIST_CARD_FRAGMENT as its source.
     */
    protected void signature(AddCreditCardModel addCreditCardModel, ArrayList<String> prepayCreditList) {
        SignatureForm8453ExFragment signatureForm8453ExFragment = new SignatureForm8453ExFragment(mContext, addCreditCardModel, skuConfigModel, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT,
                returnBaseActivityInterface, isPAValues, isPaid);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.FUMDetails, signatureForm8453ExFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }


    /**
     * Opens ReturnCreditsFragment with the credit maps and count given. It also receives the
     * fields RccValue and isDefault as left by the last audit response.
     */
    protected void returnCredit(ArrayList<HashMap<String, String>> prepayList, int peinCount, boolean prepayCredit) {
        ReturnCreditsFragment paidFormFragment = new ReturnCreditsFragment(mContext, prepayList, peinCount, prepayCredit, RccValue, isDefault, returnBaseActivityInterface, isPAValues, isPaid, skuConfigModel);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.FUMDetails, paidFormFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Builds a business-detail request from the stored login and the given business id, with
     * IsReturnList "true". Progress shown here is hidden in onGetBusinessDetailById.
     */
    private void getDashBoardBusinessDetails(String dashBoardBID) {
        showProgress();
        BusinessDetailModel businessDetailModel = new BusinessDetailModel();
        businessDetailModel.setUId(loginModel.getUserId());
        businessDetailModel.setDId(loginModel.getDeviceId());
        businessDetailModel.setAT(loginModel.getAccessToken());
        businessDetailModel.setBId(dashBoardBID);
        businessDetailModel.setIsReturnList("true");

        GetBusinessDetailById getBusinessDetailById = new GetBusinessDetailById();
        getBusinessDetailById.getBusinessDetailById(mContext,businessDetailModel);
        // The listener handles both outcomes, hiding progress in each.
        getBusinessDetailById.setOnResultListener(onGetBusinessDetailById);
    }

    /**
     * Builds a tax-preparer request from the stored login alone; no return or business id is sent.
     * The result goes to onGetCPAProfileByUserId.
     */
    private void getcpaProfile() {
        returnBaseActivityInterface.showProgress();
        TaxPreparer taxPreparer = new TaxPreparer();
        taxPreparer.setUId(loginModel.getUserId());
        taxPreparer.setAT(loginModel.getAccessToken());
        taxPreparer.setDId(loginModel.getDeviceId());

        GetCPAProfileByUserId getCPAProfileByUserId = new GetCPAProfileByUserId();
        getCPAProfileByUserId.getCPAProfileByUserId(mContext,taxPreparer);
        getCPAProfileByUserId.setOnResultListener(onGetCPAProfileByUserId);

    }

    /**
     * First call of the load chain. It sends the return id with the login details, and on success
     * it updates the left menu and starts the audit.
     */
    private void getLeftMenuInfoByReturnId() {
        returnBaseActivityInterface.showProgress();
        Form2290 form2290 = new Form2290();
        form2290.setRID(checkRID);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());
        GetLeftMenuInfoByReturnId getLeftMenuInfoByReturnId = new GetLeftMenuInfoByReturnId();
        getLeftMenuInfoByReturnId.getLeftMenuInfoByReturnId(mContext,form2290);
        getLeftMenuInfoByReturnId.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel response) {
                try {
                    getleftmenureturn = new SendEmailModel();
                    getleftmenureturn = response;
                    // The menu update is posted so it runs on the handler's thread; the audit
                    // request is started right after without waiting for it.
                    handlerObj.post(MainText);
                    // Progress is not hidden here, so one indicator spans both calls until the
                    // audit answers.
                    audit2290();
                } catch (Exception e) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String error) {
                // On failure the audit is never requested, so the bottom buttons are shown and
                // progress hidden here instead.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Sends the audit request for the current return and business, with form id "1". Both outcomes
     * reveal the bottom buttons and hide progress.
     */
    private void audit2290() {
        TaxReturn taxReturn = new TaxReturn();
        taxReturn.setRID(checkRID);
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        taxReturn.setBId(BIDValue);
        taxReturn.setFID("1");
        Audit2290 audit2290 = new Audit2290();
        audit2290.audit2290(mContext,taxReturn);
        audit2290.setOnResultListener(new Audit2290.OnAudit2290() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModels) {
                // The bottom buttons are revealed only once a call in the chain has finished or
                // failed.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                try {
                    getOrderSummaryModel = new GetOrderSummaryModel();
                    getOrderSummaryModel = getOrderSummaryModels;
                    // The response is stored before posting, so GETAuditRunnable reads this
                    // result.
                    handlerObj.post(GETAuditRunnable);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String error) {
                // On failure the error and congratulations panels keep their layout defaults, and
                // Next routes on whatever flags are already set.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }
}
