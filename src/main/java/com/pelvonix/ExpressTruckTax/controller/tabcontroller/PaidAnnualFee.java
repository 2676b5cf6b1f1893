/*
 * Shows the screen for a tax return already paid with the annual, package or return-credit option,
 * and on NEXT asks the server to apply that prepayment before moving on. onCreateView runs
 * DefaultDeclartion (preferences, login record, progress dialog), then intialization (views and
 * message text), then setOnclickListeners, in that order. BACK replaces the screen with
 * AuditFragment, and NEXT calls updatePrepayEIN. Its callback stores the server's OS status in
 * PrepayEinResponse and posts businessPrepayEin, which reads that field and opens
 * AlertNotificationsFragment. The static progress dialog is shared by every instance and is
 * dismissed on every server result.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.PaymentSKU;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.PayFromOrderPackage;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdatePrepayEin;

@SuppressLint("ValidFragment")
public class PaidAnnualFee extends Fragment {
    Context mContext;
    View viewToLoad;
    /**
     * checkRID and BIDValue come from shared preferences and are sent as RID and BId.
     * PrepayEinResponse holds the OS status from the latest success callback and is read later by
     * businessPrepayEin.
     */
    String UTTYPE ,checkRID,BIDValue,PrepayEinResponse,isPaid,isPAValues;
    AddCreditCardModel addCreditCardModel;
    GetOrderSummaryModel getOrderSummaryModel;
    LinearLayout paidAnnualBack, paidAnnualNext;
    SharedPrefernceValues sharedPrefernceValues;
    String PEINUsed = "0";
    SkuConfigModel skuConfigModel;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    ServiceManager serviceManager;
    static ProgressDialog progress;
    ExpressTruckTaxDBHelper dBhelper;
    LoginModel loginModel;
    TextView PaidHeading;
    TextView PaidText;
    LinearLayout bottomLayout;
String annualOrBundle;
    public PaidAnnualFee(){}
    /**
     * Stores the context, the payment kind ("annual", "bundle" or "returncredit"), the host
     * callback and the isPAValues, isPaid and SKU values handed on to the following screens. The
     * no-argument constructor sets none of these.
     */
    public PaidAnnualFee(Context context, String annualOrBundle, ReturnBaseActivityInterface returnBaseActivityInterface, String isPAValues, String isPaid, SkuConfigModel skuConfigModel){
        this.mContext=context;
        this.annualOrBundle=annualOrBundle;
        this.returnBaseActivityInterface=returnBaseActivityInterface;
        this.isPAValues=isPAValues;
        this.isPaid=isPaid;
        this.skuConfigModel = new SkuConfigModel();
        this.skuConfigModel = skuConfigModel;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.paidannual_fee, container, false);
        // DefaultDeclartion must run first because it loads the login record and preference values
        // that NEXT sends. A failure in any step is reported through SendException, and the
        // inflated view is still returned.
        try {
            DefaultDeclartion();
            intialization();
            setOnclickListeners();
        } catch(Exception e){
            new SendException(mContext,e);
        }
        return viewToLoad;
    }
    private void setOnclickListeners() {
        paidAnnualBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuditFragment();
            }
        });
        paidAnnualNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePrepayEIN();
            }
        });
    }
    /**
     * Replaces the FUMDetails container with the audit screen and keeps this screen on the back
     * stack. commitAllowingStateLoss lets the commit go through even after the activity has saved
     * its state.
     */
    protected void AuditFragment() {
        FragmentTransaction fragmentTransaction;
        AuditFragment audit=new AuditFragment(mContext,false,returnBaseActivityInterface,skuConfigModel);
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, audit);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
    private void DefaultDeclartion(){
        try{
            sharedPrefernceValues = new SharedPrefernceValues();
            serviceManager = new ServiceManager(mContext);
            // The title is set only when a host callback was supplied.
            if(returnBaseActivityInterface!=null){
                returnBaseActivityInterface.titleText("PAID ANNUAL FEE");
            }
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            // Replaces the shared static dialog with one built for this fragment's context.
            progress = CustomProgressDialog.pd(mContext);
            BIDValue= SharedPrefernceValues.mGetBidValue(mContext);
            getUserDetails();
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._PAID_ANNUAL);
        }catch (Exception e){
            new SendException(mContext,e);
        }

    }
    private void intialization(){
        try {
            paidAnnualBack = (LinearLayout) viewToLoad.findViewById(R.id.paidAnnualBack);
            paidAnnualNext = (LinearLayout) viewToLoad.findViewById(R.id.paidAnnualNext);
            PaidHeading=(TextView)viewToLoad.findViewById(R.id.PaidHeading);
            PaidText=(TextView)viewToLoad.findViewById(R.id.PaidText);
            bottomLayout=(LinearLayout)viewToLoad.findViewById(R.id.bottomLayout);
            // Only "annual" (in any case) gets the annual wording. Every other value, including
            // "bundle" and "returncredit", gets the package wording.
            if(annualOrBundle.equalsIgnoreCase("annual")){
                PaidHeading.setText("You have already paid for this return");
                PaidText.setText("You have already paid for this Tax Return using annual payment option. Click NEXT to proceed.");
            }
            else{
                PaidHeading.setText("You have already paid for this return");
                PaidText.setText("You have already paid for this Tax Return using package payment option. Click NEXT to proceed.");
            }
        } catch (Exception e) {
            new SendException(mContext,e);
        }
    }

    /**
     * Loads the stored login record from the local database. Its user id, access token and device
     * id go into each payment request.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }
    /**
     * Opens the Form 8453-EX signature screen with the given card model and marks the credit-card
     * list as the screen it came from.
     */
    protected void signature(AddCreditCardModel addCreditCardModel) {
        SignatureForm8453ExFragment signatureForm8453Ex=new SignatureForm8453ExFragment(mContext,addCreditCardModel,skuConfigModel, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, returnBaseActivityInterface, isPAValues, isPaid);
        FragmentTransaction  fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, signatureForm8453Ex);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * Opens the transmit screen for a paid return and marks the credit-card list as the screen it
     * came from.
     */
    protected void transmitPaidReturn() {

        TransmitPaidReturnFragments transmitPaidReturnFragments=new TransmitPaidReturnFragments(mContext, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, returnBaseActivityInterface, isPAValues, isPaid, skuConfigModel);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, transmitPaidReturnFragments);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment, so posted
     * runnables run there.
     */
    public Handler handler = new Handler();
    public Runnable businessPrepayEin = new Runnable() {
        public void run() {
            // If the fragment is no longer attached, it stops before dismissing the dialog or
            // using the fragment manager.
            if (!isAdded()) return;
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            // For example, an OS value of "SUCCESS" matches here, so isPaid becomes "true" and is
            // passed to the notifications screen with SKU_FRAGMENT as the origin.
            if (PrepayEinResponse.equalsIgnoreCase("success")) {
                isPaid = "true";
                AlertNotificationsFragment alertNotificationsFragment=new AlertNotificationsFragment(mContext, loginModel.getUserId(), PageConfiq.PageNavigation.SKU_FRAGMENT, skuConfigModel, false, returnBaseActivityInterface, isPAValues, isPaid);
                FragmentTransaction fragmentTransaction = PaidAnnualFee.this.getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.FUMDetails, alertNotificationsFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    };
    /**
     * Reuses the shared dialog, creates it only when it is null, and avoids calling show on a
     * dialog already showing.
     */
    void Showprogress() {
        if (progress == null) {
            progress = CustomProgressDialog.pd(mContext);
        }
        if (!progress.isShowing()) {
            progress.show();
        }
    }
    // Annual and return-credit payments go through UpdatePrepayEin, package payments through PayFromOrderPackage
    private void updatePrepayEIN() {
        // The progress dialog is shown before the request is built. Each result callback below
        // dismisses it.
        Showprogress();
        PaymentSKU paymentSKU = new PaymentSKU();
        TaxReturn taxReturn = new TaxReturn();
        // "annual" and "returncredit" build a PaymentSKU, and "bundle" builds a TaxReturn. Any
        // other value builds neither and sends no request.
        if (annualOrBundle.equalsIgnoreCase("annual") || annualOrBundle.equalsIgnoreCase("returncredit")) {
            paymentSKU.setUId(loginModel.getUserId());
            paymentSKU.setAT(loginModel.getAccessToken());
            paymentSKU.setDId(loginModel.getDeviceId());
            paymentSKU.setRID(checkRID);
            paymentSKU.setFID("1");
            paymentSKU.setBId(BIDValue);
            // "annual" sends PEINUSED "false" and "returncredit" sends "true".
            if (annualOrBundle.equalsIgnoreCase("annual")) {
                paymentSKU.setPEINUSED("false");
            }
            else if (annualOrBundle.equalsIgnoreCase("bundle")) {

            }
            else if (annualOrBundle.equalsIgnoreCase("returncredit")) {
                paymentSKU.setPEINUSED("true");
            }
        }
        else if (annualOrBundle.equalsIgnoreCase("bundle")) {
            // The bundle request carries the same user, return and business fields as the
            // PaymentSKU request.
            taxReturn.setUId(loginModel.getUserId());
            taxReturn.setAT(loginModel.getAccessToken());
            taxReturn.setDId(loginModel.getDeviceId());
            taxReturn.setRID(checkRID);
            taxReturn.setFID("1");
            taxReturn.setBId(BIDValue);

            // In this branch the value is always "bundle", so PEINUSED is left unset on the
            // TaxReturn.
            if (annualOrBundle.equalsIgnoreCase("annual")) {
                taxReturn.setPEINUSED("false");
            }
            else if (annualOrBundle.equalsIgnoreCase("bundle")) {

            }
            else if (annualOrBundle.equalsIgnoreCase("returncredit")) {
                taxReturn.setPEINUSED("true");
            }
        }
        // Picks the service by payment kind. UpdatePrepayEin handles annual and return credit, and
        // PayFromOrderPackage handles a package.
        if (annualOrBundle.equalsIgnoreCase("annual") || annualOrBundle.equalsIgnoreCase("returncredit")) {

            UpdatePrepayEin updatePrepayEin=new UpdatePrepayEin();
            updatePrepayEin.updatePrepayEin(mContext,paymentSKU);
            updatePrepayEin.setOnResultListener(new UpdatePrepayEin.OnUpdatePrepayEin() {
                @Override
                public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                    // The dialog is dismissed first, so it closes whatever the status turns out to
                    // be.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    try {
                        PaidAnnualFee.this.getOrderSummaryModel = new GetOrderSummaryModel();
                        PaidAnnualFee.this.getOrderSummaryModel = getOrderSummaryModel;
                        // Navigation happens only when the OS status equals "Success" in any case.
                        // Any other status leaves the user on this screen with the dialog closed.
                        PrepayEinResponse = Util.validateString(getOrderSummaryModel.getOS());
                        if (PrepayEinResponse.equalsIgnoreCase("Success")) {
                            // Posting through the handler runs the navigation on the handler's
                            // looper. The runnable checks again that the fragment is still added.
                            handler.post(businessPrepayEin);
                        }
                    }
                    catch (Exception e) {
                        new SendException(mContext, e);

                    }
                }

                @Override
                public void onResultFail(int resultCode, String errorMessage) {
                    // On failure only the dialog is closed, so the user stays here and can press
                    // NEXT to try again.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                }
            });
        } else if (annualOrBundle.equalsIgnoreCase("bundle")) {
            PayFromOrderPackage payFromOrderPackage;
            payFromOrderPackage = new PayFromOrderPackage();
            payFromOrderPackage.payFromOrderPackage(mContext, taxReturn);
            // The package path handles results the same way as the annual path. It also stores the
            // summary, reads its OS status and posts businessPrepayEin on "Success".
            payFromOrderPackage.setOnResultListener(new PayFromOrderPackage.OnPayFromOrderPackage() {
                @Override
                public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    try {
                        PaidAnnualFee.this.getOrderSummaryModel = new GetOrderSummaryModel();
                        PaidAnnualFee.this.getOrderSummaryModel = getOrderSummaryModel;
                        PrepayEinResponse = Util.validateString(getOrderSummaryModel.getOS());
                        if (PrepayEinResponse.equalsIgnoreCase("Success")) {
                            handler.post(businessPrepayEin);
                        }
                    }
                    catch (Exception e) {
                        new SendException(mContext, e);

                    }
                }

                @Override
                public void onResultFail(int resultCode, String errorMessage) {
                    // As on the annual path, a failed package payment only closes the dialog.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                }
            });

        }

    }
}
