/*
 * Lets a user choose how to pay for the current tax return: spend a prepaid return credit, use a
 * prepaid EIN, or go on to card payment. onCreateView runs the setup steps in a fixed order. It
 * reads ids from shared preferences and login details from the database, binds the views, and
 * builds a table from prepayList. It then decides which radio options to show from pEINCOUNT and
 * the list size. When Next is pressed, the checked radio decides between two web-service calls and
 * the SKU screen. A successful call posts a runnable that replaces the FUMDetails container with
 * an alert screen.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.PayFromOrderPackage;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdatePrepayCreditCount;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdatePrepayEin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Each prepayList map is read by the keys "SKUDES" (description) and "RCC" (count); CreditPay also
 * scans every value for the string "true". RCCValue is shown as the number of available returns,
 * and pEINCOUNT only matters as greater than zero or not.
 */
public class ReturnCreditsFragment extends Fragment {
    Context mContext;
    View viewToLoad;
    ExpressTruckTaxDBHelper dBhelper;
    LoginModel loginModel;
    SharedPrefernceValues sharedPrefernceValues;
    TextView creditTitle, currentDate, returnsKUDetails;
    GetOrderSummaryModel getOrderSummaryModel;
    ServiceManager serviceManager;
    RadioButton PrepaidEINRadio, PrePaidReturnCreditRadio, normalSkuRadio;
    LinearLayout radioOneLayout, radioTwoLayout, radioThreeLayout, returnCreditNext, returnCreditBack, bottomLayout, TableLayout;
    LinearLayout fulllinearLayout;
    String checkRID, BIDValue, isPAValues, isPaid;
    String UTTYPE;
    String RCCValue, PrepayEinResponse, ReturnCreditResponse;
    String annualOrBundle = "returncredit";
    int pEINCOUNT;
    LinearLayout.LayoutParams FulllayoutParams;
    LinearLayout returnCreditLayout;
    boolean isDefault;
    SkuConfigModel skuConfigModel;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    ArrayList<HashMap<String, String>> prepayList;

    /**
     * Stores the arguments the screen needs, and onAttach does not overwrite them later. The
     * skuConfigModel field is set to a new SkuConfigModel instance, not the argument. That
     * instance is the one handed to the alert and signature fragments.
     */
    public ReturnCreditsFragment(Context mContext, ArrayList<HashMap<String, String>> prepayList, int pEINCOUNT, boolean prepayCredit,
                                 String RCCValue, boolean isDefault, ReturnBaseActivityInterface returnBaseActivityInterface,
                                  String isPAValues, String isPaid, SkuConfigModel skuConfigModel) {
        this.mContext = mContext;
        this.prepayList = prepayList;
        this.pEINCOUNT = pEINCOUNT;
        this.RCCValue = RCCValue;
        this.isDefault = isDefault;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPAValues = isPAValues;
        this.isPaid = isPaid;
        this.skuConfigModel = new SkuConfigModel();
    }

    /**
     * Fragments need a public no-arg constructor so the framework can re-create them. An instance
     * built this way has a null list; onAttach fills the context and interface fields.
     */
    public ReturnCreditsFragment() {

    }

    /**
     * Only fills in fields the constructor left null, so values passed to the constructor take
     * priority over the attaching context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needed when the framework rebuilds the fragment through the no-arg constructor, where
        // mContext would otherwise stay null.
        if (mContext == null)
            mContext = context;
        // The interface is taken from the hosting activity only if that activity implements it;
        // otherwise it stays null and later calls on it throw.
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The steps below depend on this order: views must be bound before the table and radio
        // states are set, and the radios must exist before listeners attach. An exception in any
        // step skips every later step, is reported, and the partly set-up view is still returned.
        viewToLoad = inflater.inflate(R.layout.return_credits, container, false);
        try {
            DefaultDeclaration();
            initialization();
            getUserDetails();
            retrunCreditsTable();
            setInitialValues();
            setOnclickListener();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }


    /**
     * Loads the ids used by the payment requests and marks the return-credit entry as active in
     * the side navigation.
     */
    private void DefaultDeclaration() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            serviceManager = new ServiceManager(mContext);
            // The RID and BID values read here are sent later with the PrepayEIN and credit-count
            // requests.
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            BIDValue = SharedPrefernceValues.mGetBidValue(mContext);
            getUserDetails();
            // If no interface was supplied or attached, this throws; the exception is reported and
            // the rest of this method has already run.
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._RETURN_CREDIT);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setOnclickListener() {

        try {
            // Next dispatches on whichever radio is checked, testing the EIN option first. If none
            // is checked, for example when setInitialValues matched no case, it shows a toast
            // instead.
            returnCreditNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PrepaidEINRadio.isChecked()) {
                        updatePrepayEIN();
                    }
                    else if (PrePaidReturnCreditRadio.isChecked()) {
                        updatePrepayCreditCount();
                    } else if (normalSkuRadio.isChecked()) {
                        skuFragment();
                    } else {
                        Toast.makeText(mContext, "Please Select any One Option", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // Each radio handler checks its own button and clears the other two, so at most one
            // option is checked at a time.
            PrepaidEINRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrepaidEINRadio.setChecked(true);
                    normalSkuRadio.setChecked(false);
                    PrePaidReturnCreditRadio.setChecked(false);
                }
            });

            normalSkuRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    normalSkuRadio.setChecked(true);
                    PrepaidEINRadio.setChecked(false);
                    PrePaidReturnCreditRadio.setChecked(false);
                }
            });

            PrePaidReturnCreditRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    normalSkuRadio.setChecked(false);
                    PrepaidEINRadio.setChecked(false);
                    PrePaidReturnCreditRadio.setChecked(true);
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setInitialValues() {

        try{
            //get current date time with Calendar()
            Calendar cal = Calendar.getInstance();
            System.out.println("Current time => "+cal.getTime());

            // The pattern gives a two-digit month, a two-digit day and a four-digit year separated
            // by slashes. It uses the device time zone.
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
            String formattedDate = df.format(cal.getTime());
            currentDate.setText(formattedDate);

            // With both EIN credits and prepay orders available, all three options are shown with
            // the prepay credit preselected. The per-order credit table is hidden in this case.
            if (pEINCOUNT > 0 && prepayList.size() > 0) {
                radioOneLayout.setVisibility(View.VISIBLE);
                PrePaidReturnCreditRadio.setChecked(true);

                PrePaidReturnCreditRadio.setText(" I want to use the Prepay Credit order for this return (" + RCCValue + " Returns Available)");
                returnCreditLayout.setVisibility(View.GONE);
                radioTwoLayout.setVisibility(View.VISIBLE);
                PrepaidEINRadio.setChecked(false);
                radioThreeLayout.setVisibility(View.VISIBLE);
                normalSkuRadio.setChecked(false);
                creditTitle.setText("Available Payment Options");
                if (returnBaseActivityInterface != null) {
                    returnBaseActivityInterface.titleText("Payment Options");
                }


            } else if (pEINCOUNT <= 0 && prepayList.size() > 0) {
                radioOneLayout.setVisibility(View.VISIBLE);
                PrePaidReturnCreditRadio.setChecked(true);

                PrePaidReturnCreditRadio.setText(" I want to use the Prepay Credit order for this return (" + RCCValue + " Returns Available)");
                returnCreditLayout.setVisibility(View.VISIBLE);
                radioTwoLayout.setVisibility(View.GONE);
                PrepaidEINRadio.setChecked(false);
                radioThreeLayout.setVisibility(View.VISIBLE);
                normalSkuRadio.setChecked(false);
                normalSkuRadio.setText("I'll use Credit Card for this return.");
                creditTitle.setText("Available Returns Credits");
                if (returnBaseActivityInterface != null) {
                    returnBaseActivityInterface.titleText("Return Credits");
                }
                CreditPay();

            } else if (pEINCOUNT > 0 && prepayList.size() <= 0) {
                radioOneLayout.setVisibility(View.GONE);
                PrePaidReturnCreditRadio.setChecked(false);
                radioTwoLayout.setVisibility(View.VISIBLE);
                PrepaidEINRadio.setChecked(true);
                radioThreeLayout.setVisibility(View.VISIBLE);
                normalSkuRadio.setChecked(false);
                creditTitle.setText("Available Payment Options");
                if (returnBaseActivityInterface != null) {
                    returnBaseActivityInterface.titleText("Payment Options");
                }
            }
        }catch (Exception e){
            new SendException(mContext, e);
        }
        // Outside the try, so the Next/Back bar is shown even if a branch above threw, for example
        // when prepayList is null.
        bottomLayout.setVisibility(View.VISIBLE);
    }

    private void initialization() {

        try{
            creditTitle = (TextView) viewToLoad.findViewById(R.id.creditTitle);
            radioOneLayout = (LinearLayout) viewToLoad.findViewById(R.id.radioOneLayout);
            radioTwoLayout = (LinearLayout) viewToLoad.findViewById(R.id.radioTwoLayout);
            radioThreeLayout = (LinearLayout) viewToLoad.findViewById(R.id.radioThreeLayout);
            returnCreditNext = (LinearLayout) viewToLoad.findViewById(R.id.returnCreditNext);
            returnCreditBack = (LinearLayout) viewToLoad.findViewById(R.id.returnCreditBack);
            bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);
            TableLayout = (LinearLayout) viewToLoad.findViewById(R.id.TableLayout);
            returnsKUDetails = (TextView) viewToLoad.findViewById(R.id.returnsKUDetails);
            currentDate = (TextView) viewToLoad.findViewById(R.id.currentDate);
            PrePaidReturnCreditRadio = (RadioButton) viewToLoad.findViewById(R.id.PrePaidReturnCreditRadio);
            PrepaidEINRadio = (RadioButton) viewToLoad.findViewById(R.id.PrepaidEINRadio);
            normalSkuRadio = (RadioButton) viewToLoad.findViewById(R.id.normalSkuRadio);
            // This container is built in code rather than found in the layout. retrunCreditsTable
            // stacks one row per prepay order into it and then adds it to TableLayout.
            fulllinearLayout = new LinearLayout(getActivity());
            fulllinearLayout.setOrientation(LinearLayout.VERTICAL);
            FulllayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            returnCreditLayout = (LinearLayout) viewToLoad.findViewById(R.id.returnCreditLayout);
        }catch (Exception e){
            new SendException(mContext, e);
        }
    }


    /**
     * Picks the message for the order flagged "true" in any of its values. If several orders
     * match, each overwrites the text, so the last match in list order wins. For example, a
     * matching row whose SKUDES is "Annual" yields "Clicking NEXT will reduce your Annual credit
     * by 1".
     */
    private void CreditPay(){

        try{
            if (prepayList.size() > 0) {
                for(int i=0;i<prepayList.size();i++){
                    HashMap<String, String> map= new HashMap<String, String>();
                    // The map created on the line above is replaced right away by the list
                    // element.
                    map = prepayList.get(i);
                    if(map.containsValue("true")){
                        String SKUDES = map.get("SKUDES");
                        returnsKUDetails.setText("Clicking NEXT will reduce your "+SKUDES+ " credit by 1");
                    }
                }

            }
        }catch (Exception e){
            new SendException(mContext, e);
        }
    }


    /**
     * Builds one horizontal row per prepay order: the description on the left, the remaining
     * credit count on the right.
     */
    private void retrunCreditsTable() {
        try{
            if (prepayList.size() > 0) {
                for (int i = 0; i < prepayList.size(); i++) {
                    final LinearLayout paymentOptionsLayout = new LinearLayout(getActivity());
                    // Row ids are the list indexes 0 to n-1.
                    paymentOptionsLayout.setId(i);

                    // Weights 1.0 and 0.5 split the row width two-thirds to the description and
                    // one-third to the count.
                    LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                    LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.5f);
                    TextView RCCTitle = new TextView(getActivity());
                    RCCTitle.setPadding(25, 15, 25, 15);
                    RCCTitle.setTypeface(new TypeFaceClass(mContext).NotoSans_Regular(), Typeface.NORMAL);
                    RCCTitle.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
                    RCCTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    RCCTitle.setGravity(Gravity.LEFT | Gravity.CENTER);
                    RCCTitle.setText(prepayList.get(i).get("SKUDES"));
                    RCCTitle.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
                    paymentOptionsLayout.addView(RCCTitle, layoutParam1);

                    // This local variable shadows the RCCValue field, so the field is untouched
                    // here.
                    TextView RCCValue = new TextView(getActivity());
                    RCCValue.setPadding(5, 5, 5, 5);
                    RCCValue.setTypeface(new TypeFaceClass(mContext).NotoSans_Bold(), Typeface.BOLD);
                    RCCValue.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
                    RCCValue.setGravity(Gravity.CENTER);
                    RCCValue.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rect_border));
                    RCCValue.setText(prepayList.get(i).get("RCC"));
                    paymentOptionsLayout.addView(RCCValue, layoutParam2);


                    fulllinearLayout.addView(paymentOptionsLayout);

                }
            }
            // Runs even for an empty list, leaving an empty container inside TableLayout.
            TableLayout.addView(fulllinearLayout, FulllayoutParams);
        }catch(Exception e){
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the card-payment SKU screen in the shared FUMDetails container. Because it is added to
     * the back stack, Back returns here. commitAllowingStateLoss avoids an exception if the
     * activity state was already saved, but then the change can be lost on restore.
     */
    protected void skuFragment() {
        SkuFragment fragobj = new SkuFragment(mContext, checkRID, "1", returnBaseActivityInterface,isPAValues,isPaid);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, fragobj);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * Opens the Form 8453 signature screen with the given card details. The navigation marker
     * passed along is CREDIT_LIST_CARD_FRAGMENT.
     */
    protected void signature(AddCreditCardModel addCreditCardModel) {
        SignatureForm8453ExFragment fragobj = new SignatureForm8453ExFragment(mContext, addCreditCardModel,skuConfigModel, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, returnBaseActivityInterface,isPAValues, isPaid);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, fragobj);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Replaces loginModel with the record read from the local database. Its user id, access token
     * and device id authenticate every request below.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * A Handler created with no arguments uses the looper of the thread that creates the fragment,
     * so posted runnables run on that thread. BusinessCpaRunnable handles a successful
     * credit-count update and opens the alert screen with isPaid set to "true".
     */
    public Handler handler = new Handler();public Runnable BusinessCpaRunnable = new Runnable() {
        public void run() {
            // Skips navigation when the response arrives after the fragment has been detached,
            // where getFragmentManager would return null.
            if (!isAdded()) return;
            returnBaseActivityInterface.hideProgress();
            // ReturnCreditResponse is set in the service callback before this runnable is posted,
            // so it is not null here on that path.
            if(ReturnCreditResponse.equalsIgnoreCase("success")){
                isPaid = "true";
                AlertNotificationsFragment fragment = new AlertNotificationsFragment(mContext, loginModel.getUserId(), PageConfiq.PageNavigation.SKU_FRAGMENT, skuConfigModel,false,
                        returnBaseActivityInterface,isPAValues,isPaid);

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }

        }
    };

    /**
     * Same flow as BusinessCpaRunnable, but driven by PrepayEinResponse. It is posted from both
     * the prepay-EIN and the order-package callbacks.
     */
    public Runnable businessPrepayEin = new Runnable() {
        public void run() {
            if (!isAdded()) return;
            returnBaseActivityInterface.hideProgress();
            if(PrepayEinResponse.equalsIgnoreCase("success")){
                isPaid = "true";
                AlertNotificationsFragment fragment = new AlertNotificationsFragment(mContext, loginModel.getUserId(), PageConfiq.PageNavigation.SKU_FRAGMENT, skuConfigModel,false,
                        returnBaseActivityInterface,isPAValues,isPaid);

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }

        }
    };

    /**
     * Each request below pairs this call with hideProgress in both its success and failure
     * callbacks.
     */
    void Showprogress(){
        returnBaseActivityInterface.showProgress();
    }

    /**
     * Spends one prepaid return credit on the current return by sending user, token, device, RID
     * and the literal FID "1".
     */
    private void updatePrepayCreditCount(){
        Showprogress();
        PaymentSKU paymentSKU = new PaymentSKU();
        paymentSKU.setUId(loginModel.getUserId());
        paymentSKU.setAT(loginModel.getAccessToken());
        paymentSKU.setDId(loginModel.getDeviceId());
        paymentSKU.setRID(checkRID);
        paymentSKU.setFID("1");

        UpdatePrepayCreditCount updatePrepayCreditCount = new UpdatePrepayCreditCount();
        updatePrepayCreditCount.updatePrepayCreditCount(mContext, paymentSKU);
        updatePrepayCreditCount.setOnResultListener(new UpdatePrepayCreditCount.OnUpdatePrepayCreditCount() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                returnBaseActivityInterface.hideProgress();
                try{
                    ReturnCreditsFragment.this.getOrderSummaryModel = new GetOrderSummaryModel();
                    ReturnCreditsFragment.this.getOrderSummaryModel = getOrderSummaryModel;

                    ReturnCreditResponse = Util.validateString(getOrderSummaryModel.getOS());

                    if (ReturnCreditResponse.equalsIgnoreCase("Success")) {
                        handler.post(BusinessCpaRunnable);
                    }
                }catch(Exception e){
                    new SendException(mContext, e);
                }

            }

            // A failure only hides the progress indicator; the user stays here with no message.
            @Override
            public void onResultFail(int i, String s) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Builds the request according to annualOrBundle. "annual" and "returncredit" fill a
     * PaymentSKU and call UpdatePrepayEin. "bundle" fills a TaxReturn and calls
     * PayFromOrderPackage. With the field's initial value "returncredit", the first path runs with
     * PEINUSED set to "true".
     */
    private void updatePrepayEIN(){
        Showprogress();
        PaymentSKU paymentSKU = new PaymentSKU();
        TaxReturn taxReturn = new TaxReturn();
        if (annualOrBundle.equalsIgnoreCase("annual") || annualOrBundle.equalsIgnoreCase("returncredit")) {
            paymentSKU.setUId(loginModel.getUserId());
            paymentSKU.setAT(loginModel.getAccessToken());
            paymentSKU.setDId(loginModel.getDeviceId());
            paymentSKU.setRID(checkRID);
            paymentSKU.setFID("1");
            paymentSKU.setBId(BIDValue);
            // Within this branch only "annual" (PEINUSED "false") and "returncredit" (PEINUSED
            // "true") can match. The bundle test does nothing here.
            if (annualOrBundle.equalsIgnoreCase("annual")) {
                paymentSKU.setPEINUSED("false");
            } else if (annualOrBundle.equalsIgnoreCase("bundle")) {
            } else if (annualOrBundle.equalsIgnoreCase("returncredit")) {
                paymentSKU.setPEINUSED("true");
            }

        } else if (annualOrBundle.equalsIgnoreCase("bundle")) {
            taxReturn.setUId(loginModel.getUserId());
            taxReturn.setAT(loginModel.getAccessToken());
            taxReturn.setDId(loginModel.getDeviceId());
            taxReturn.setRID(checkRID);
            taxReturn.setFID("1");
            taxReturn.setBId(BIDValue);
            if (annualOrBundle.equalsIgnoreCase("annual")) {
                taxReturn.setPEINUSED("false");
            } else if (annualOrBundle.equalsIgnoreCase("bundle")) {
            } else if (annualOrBundle.equalsIgnoreCase("returncredit")) {
                taxReturn.setPEINUSED("true");
            }
        }

        // The same annualOrBundle test chooses the service, so each request object is sent only to
        // the service that its own branch filled.
        if (annualOrBundle.equalsIgnoreCase("annual") || annualOrBundle.equalsIgnoreCase("returncredit")) {
            UpdatePrepayEin updatePrepayEin = new UpdatePrepayEin();
            updatePrepayEin.updatePrepayEin(mContext, paymentSKU);
            updatePrepayEin.setOnResultListener(new UpdatePrepayEin.OnUpdatePrepayEin() {
                @Override
                public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                    returnBaseActivityInterface.hideProgress();
                    try{
                        ReturnCreditsFragment.this.getOrderSummaryModel = new GetOrderSummaryModel();
                        ReturnCreditsFragment.this.getOrderSummaryModel = getOrderSummaryModel;

                        PrepayEinResponse = Util.validateString(getOrderSummaryModel.getOS());
                        if (PrepayEinResponse.equalsIgnoreCase("Success")) {
                            handler.post(businessPrepayEin);
                        }
                    }catch(Exception e){
                        new SendException(mContext, e);
                    }

                }

                @Override
                public void onResultFail(int i, String s) {
                    returnBaseActivityInterface.hideProgress();
                }
            });
        } else if (annualOrBundle.equalsIgnoreCase("bundle")) {
            PayFromOrderPackage payFromOrderPackage = new PayFromOrderPackage();
            payFromOrderPackage.payFromOrderPackage(mContext, taxReturn);
            payFromOrderPackage.setOnResultListener(new PayFromOrderPackage.OnPayFromOrderPackage() {
                @Override
                public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                    returnBaseActivityInterface.hideProgress();
                    try {
                        ReturnCreditsFragment.this.getOrderSummaryModel = new GetOrderSummaryModel();
                        ReturnCreditsFragment.this.getOrderSummaryModel = getOrderSummaryModel;

                        PrepayEinResponse = Util.validateString(getOrderSummaryModel.getOS());
                        if (PrepayEinResponse.equalsIgnoreCase("Success")) {
                            handler.post(businessPrepayEin);
                        }
                    }catch(Exception e){
                        new SendException(mContext, e);
                    }

                }

                @Override
                public void onResultFail(int i, String s) {
                    returnBaseActivityInterface.hideProgress();
                }
            });
        }
    }
}
