/*
 * Shows the payment packages available for one return, lets the user pick exactly one, shows its
 * price, discount and total, optionally applies a promo code, and submits the choice. onCreateView
 * reads the user id and user type from storage, binds the views, loads login details, wires the
 * listeners, then requests the packages; the response is parsed into skuModels and setValues is
 * posted through handler to label the four checkboxes. setValues sets each checkbox's view id to
 * the index of its package in skuModels, so every click handler passes v.getId() to setOrderValue
 * as a list index. setOrderValue fills skuId, BasicSkuPay, PaidTotalAmount and resets PromoCodeId;
 * the apply and next buttons copy these into a new skuConfigModel, which getDiscountByCode and
 * updateSKUForReturnId then read. A successful update posts alertRunnable, which swaps the shared
 * FUMDetails container to the alert screen.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.Parsing.SkuParsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Discount;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.Payment;
import com.pelvonix.ExpressTruckTax.core.PaymentSKU;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.SkuModels;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetDiscountBycode;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetSkuForReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateSkuForReturnId;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Full  flow of sku  operation
 */
public class SkuFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; every findViewById in this class goes through it, so
     * initialization must run after inflation.
     */
    View skuView;
    TextView skuPaymentTitle;
    TextView skuPaymentAmount;
    TextView skuPaymentCreditAndDiscountTitle;
    TextView skuPaymentCreditAndDiscountAmount;
    TextView skuPaymentTotalTitle;
    TextView skuPaymentTotalAmount;
    ImageView skuArrowOne,skuArrowTwo,skuArrowThree;
    ImageView skuOrderClose;
    TextView skuPromoCodeApply;
    EditText skuPromoCodeValue;
    /**
     * Id of the currently chosen package, written by setOrderValue and copied into skuConfigModel
     * for the discount lookup and the final update.
     */
    String skuId;
    String returnId, formId;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    CheckBox skuReturnImage, skuAnnualImageOne, skuAnnualImageTwo, skuBundleImage;
    FrameLayout skuOrderLayout;
    private FrameLayout BundledPaymentLayout;
    CheckBox PromoCodeCheckBox;
    /**
     * Result of getDiscountAvail: index 0 status, 1 flat amount, 2 percentage, 3 discount type, 4
     * discount id.
     */
    String[] strings;
    private FrameLayout AnnualPaymentLayout;
    Animation slide_down;
    Animation slide_up;
    String userId;
    SkuConfigModel skuConfigModel;

    LinearLayout paymentReturnDisabledLayout, bundledDisbaledLayout, AnnualDisbaledLayout;
    LinearLayout skuAvailablePaymentLayout;
    LinearLayout skuProcodeLayout;
    LinearLayout skuOrderLayoutOne;
    LinearLayout bottomLayout;
    LinearLayout skuFromSkuToBack,skuFromSkuToNext;

    /**
     * Id of a discount returned by a successful promo lookup; setOrderValue clears it on every
     * selection, and updateSKUForReturnId attaches a discount block only while it is non-null.
     */
    String PromoCodeId;
    /**
     * Leaves the context, return and form ids and host callback unset, while every step of
     * onCreateView reads them, so only the six-argument constructor gives a working screen.
     */
    public SkuFragment() {
        PromoCodeId = null;
        // Required empty public constructor
    }
    /**
     * Filled by getLoginDetailsFrom_Database; supplies user id, access token and device id for all
     * three service requests, so it must be loaded before getSKUForReturnId runs.
     */
    LoginModel loginModel;
    SharedPrefernceValues sharedPrefernceValues;
    ExpressTruckTaxDBHelper expressTruckTaxDBHelper;
    /**
     * User type read from shared preferences; when it equals "2" prices come from getCPA_Price,
     * otherwise from getBO_Price, both in setValues and setOrderValue.
     */
    String UTTYPE;
    /**
     * Stores the host context, the return and form being paid for, the host callback used for
     * title, progress and navigation, and two flag strings that are handed on unchanged to
     * AlertNotificationsFragment.
     */
    public SkuFragment(Context c, String returnId, String FormId, ReturnBaseActivityInterface returnBaseActivityInterface
            , String isPAValues, String isPaid) {
        this.mContext = c;
        this.returnId = returnId;
        this.formId  = FormId;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPAValues = isPAValues;
        this.isPaid = isPaid;
    }
    /**
     * Packages parsed from the fetch response; a checkbox's view id is its position here, so the
     * list must not be replaced between setValues and a click without calling setValues again.
     */
    Vector<SkuModels> skuModels;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * posting to it runs setValues and the navigation after the current callback returns rather
     * than inside it.
     */
    private Handler handler = new Handler();
    ServiceManager serviceManager;
    /**
     * Always taken from getCPA_Price of the chosen package, whatever UTTYPE is, and sent as the
     * base price in the update request.
     */
    String BasicSkuPay;
    ScrollView FullScrollView;
    GetOrderSummaryModel getOrderSummaryModel;
    /**
     * Total after discount as text; stays "0" until a package is selected, then setOrderValue or a
     * successful promo lookup overwrites it.
     */
    String PaidTotalAmount = "0";
    /**
     * Set only by the four checkbox click handlers: true for either annual option, false for the
     * return and bundle options; a default selection made by setValues leaves it unchanged.
     */
    boolean isAnnualPaymentFlag = false;
    /**
     * Builds the alert screen from the current user id, skuConfigModel and annual flag, replaces
     * the FUMDetails container with it and adds the step to the back stack so back returns here;
     * commitAllowingStateLoss lets the commit proceed even after the activity has saved its state.
     */
    private Runnable alertRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                AlertNotificationsFragment alertNotificationsFragment = new AlertNotificationsFragment(mContext, userId, PageConfiq.PageNavigation.SKU_FRAGMENT,
                        skuConfigModel, isAnnualPaymentFlag, returnBaseActivityInterface, isPAValues, isPaid);
                FragmentManager auditFragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = auditFragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.FUMDetails, alertNotificationsFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }catch (Exception ex){
                new SendException(mContext, ex);
            }
        }
    };
    Context mContext;
    String isPAValues, isPaid;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflated without a parent, so layout parameters declared on the layout's root are
            // not applied against the container.
            skuView = inflater.inflate(R.layout.sku_page, null);
            DefaultDeclartion();
            initialization();
            getLoginDetailsFrom_Database();
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._SKU_PAYMENT_SELECTION);
            OnclickListener();
            getSKUForReturnId();
        }catch (Exception ex){
            new SendException(mContext, ex);
        }
        return skuView;
    }

    /**
     * Creates the database helper once, then reads the logged-in user id and the user type; UTTYPE
     * must be set before setValues runs or its equals calls fail.
     */
    private void DefaultDeclartion() {
        try {
            if (expressTruckTaxDBHelper == null) {
                expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
            }
            userId = expressTruckTaxDBHelper.getLoginUserIdFrom_Database();
            sharedPrefernceValues = new SharedPrefernceValues();
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
        }catch (Exception ex){
            new SendException(mContext, ex);
        }
    }

    /**
     * Binds every view used later, loads the two slide animations, sets the host title, and hides
     * the three overlays that dim the options not chosen.
     */
    private void initialization() {
        try {
            skuArrowOne = (ImageView) skuView.findViewById(R.id.skuArrowOne);
            skuArrowTwo = (ImageView) skuView.findViewById(R.id.skuArrowTwo);
            skuArrowThree = (ImageView) skuView.findViewById(R.id.skuArrowThree);
            // Starts with the first step arrow shown before any package is chosen.
            changeArrowView(1);

            slide_down = AnimationUtils.loadAnimation(mContext.getApplicationContext(),
                    R.anim.down_from_top);
            slide_up = AnimationUtils.loadAnimation(mContext.getApplicationContext(),
                    R.anim.up_from_bottom);
            skuReturnImage = (CheckBox) skuView.findViewById(R.id.skuReturnImage);
            skuAnnualImageOne = (CheckBox) skuView.findViewById(R.id.skuAnnualImageOne);
            skuAnnualImageTwo = (CheckBox) skuView.findViewById(R.id.skuAnnualImageTwo);
            skuBundleImage = (CheckBox) skuView.findViewById(R.id.skuBundleImage);
            skuAvailablePaymentLayout = (LinearLayout) skuView.findViewById(R.id.skuAvailablePaymentLayout);
            skuProcodeLayout = (LinearLayout) skuView.findViewById(R.id.skuProcodeLayout);
            skuOrderLayoutOne = (LinearLayout) skuView.findViewById(R.id.skuOrderLayoutOne);
            AnnualPaymentLayout = (FrameLayout) skuView.findViewById(R.id.AnnualPaymentLayout);
            BundledPaymentLayout = (FrameLayout) skuView.findViewById(R.id.BundledPaymentLayout);

            bottomLayout = (LinearLayout) skuView.findViewById(R.id.bottomLayout);
            skuOrderLayout = (FrameLayout) skuView.findViewById(R.id.skuOrderLayout);
            PromoCodeCheckBox = (CheckBox) skuView.findViewById(R.id.PromoCodeCheckBox);
            skuPaymentTitle = (TextView) skuView.findViewById(R.id.skuPaymentTitle);
            skuPaymentAmount = (TextView) skuView.findViewById(R.id.skuPaymentAmount);
            skuPaymentCreditAndDiscountTitle = (TextView) skuView.findViewById(R.id.skuPaymentCreditAndDiscountTitle);
            skuPaymentCreditAndDiscountAmount = (TextView) skuView.findViewById(R.id.skuPaymentCreditAndDiscountAmount);
            skuPaymentTotalTitle = (TextView) skuView.findViewById(R.id.skuPaymentTotalTitle);
            skuPaymentTotalAmount = (TextView) skuView.findViewById(R.id.skuPaymentTotalAmount);
            skuPromoCodeApply = (TextView) skuView.findViewById(R.id.skuPromoCodeApply);
            skuPromoCodeValue = (EditText) skuView.findViewById(R.id.skuPromoCodeValue);
            skuOrderClose = (ImageView) skuView.findViewById(R.id.skuOrderClose);
            skuFromSkuToBack = (LinearLayout) skuView.findViewById(R.id.skuFromSkuToBack);
            skuFromSkuToNext = (LinearLayout) skuView.findViewById(R.id.skuFromSkuToNext);

            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("Transmit");
            }

            paymentReturnDisabledLayout = (LinearLayout) skuView.findViewById(R.id.paymentReturnDisabledLayout);
            bundledDisbaledLayout = (LinearLayout) skuView.findViewById(R.id.bundledDisbaledLayout);
            AnnualDisbaledLayout = (LinearLayout) skuView.findViewById(R.id.AnnualDisbaledLayout);
            FullScrollView = (ScrollView) skuView.findViewById(R.id.FullScrollView);

            // All overlays start hidden so every option looks selectable until a choice is made.
            paymentReturnDisabledLayout.setVisibility(View.GONE);
            bundledDisbaledLayout.setVisibility(View.GONE);
            AnnualDisbaledLayout.setVisibility(View.GONE);
        }catch (Exception ex){
            new SendException(mContext, ex);
        }
    }

    /**
     * Shows exactly one of the three step arrows for 1, 2 or 3 and hides all three for any other
     * value, which the close button uses with 0; INVISIBLE keeps the arrows' space so the layout
     * does not shift.
     */
    private void changeArrowView(int i) {
        if (i == 1){
            skuArrowOne.setVisibility(View.VISIBLE);
            skuArrowTwo.setVisibility(View.INVISIBLE);
            skuArrowThree.setVisibility(View.INVISIBLE);
        }else if (i == 2){
            skuArrowOne.setVisibility(View.INVISIBLE);
            skuArrowTwo.setVisibility(View.VISIBLE);
            skuArrowThree.setVisibility(View.INVISIBLE);
        }else if (i == 3){
            skuArrowOne.setVisibility(View.INVISIBLE);
            skuArrowTwo.setVisibility(View.INVISIBLE);
            skuArrowThree.setVisibility(View.VISIBLE);
        }else {
            skuArrowOne.setVisibility(View.INVISIBLE);
            skuArrowTwo.setVisibility(View.INVISIBLE);
            skuArrowThree.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Wires the promo, navigation, option, promo-toggle and close handlers; it needs
     * initialization to have bound every view first.
     */
    private void OnclickListener() {
        try {
            skuPromoCodeApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty code only shows a message; otherwise a fresh skuConfigModel is
                    // built from the current selection, because getDiscountByCode reads the form
                    // id and package id from it.
                    if (skuPromoCodeValue.getText().toString().length() > 0){
                        skuConfigModel = new SkuConfigModel();
                        skuConfigModel.setReturnId(returnId);
                        skuConfigModel.setFormId(formId);
                        skuConfigModel.setSkuId(skuId);
                        skuConfigModel.setBasicSkuPay(BasicSkuPay);
                        skuConfigModel.setUserId(userId);
                        skuConfigModel.setPaidTotalAmount(PaidTotalAmount);
                        getDiscountByCode();
                    }else {
                        Toast.makeText(mContext, "Please enter the coupon code", Toast.LENGTH_LONG).show();
                    }
                }
            });

            skuFromSkuToNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At least one of the four options must be checked; otherwise a message is
                    // shown and nothing is sent.
                    if (!skuReturnImage.isChecked() && !skuAnnualImageOne.isChecked() &&
                            !skuAnnualImageTwo.isChecked() && !skuBundleImage.isChecked()){
                        Toast.makeText(mContext, "Please choose Payment Option", Toast.LENGTH_LONG).show();
                    }else {
                        // Rebuilt on every press so the update request carries the latest
                        // selection and PaidTotalAmount, including a total lowered by a promo.
                        skuConfigModel = new SkuConfigModel();
                        skuConfigModel.setReturnId(String.valueOf(returnId));
                        skuConfigModel.setFormId(String.valueOf(formId));
                        skuConfigModel.setSkuId(skuId);
                        skuConfigModel.setUserId(userId);
                        skuConfigModel.setBasicSkuPay(BasicSkuPay);
                        skuConfigModel.setPaidTotalAmount(PaidTotalAmount);
                        updateSKUForReturnId();
                    }
                }
            });

            skuFromSkuToBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes skuConfigModel to the audit screen; it is still null unless the apply
                    // or next button has built one on this screen.
                    AuditFragment auditFragment = new AuditFragment(mContext, false,
                            returnBaseActivityInterface, skuConfigModel);
                    FragmentManager auditFragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = auditFragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, auditFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });

            // Selecting the return option checks it, unchecks the rest and makes all four
            // unclickable, so the choice is locked until the close button resets it.
            skuReturnImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnnualPaymentFlag = false;
                    skuReturnImage.setChecked(true);
                    skuAnnualImageOne.setChecked(false);
                    skuAnnualImageTwo.setChecked(false);
                    skuBundleImage.setChecked(false);

                    skuAnnualImageTwo.setClickable(false);
                    skuAnnualImageOne.setClickable(false);
                    skuBundleImage.setClickable(false);
                    skuReturnImage.setClickable(false);
                    // The view id was set to this package's index in skuModels by setValues, so it
                    // selects the matching price data.
                    setOrderValue(v.getId());
                    setSkuOrderLayoutVisible(true);
                    changeArrowView(1);
                    skuOrderLayout.startAnimation(slide_up);
                    // Only the chosen option's overlay is hidden; the other two options are
                    // dimmed.
                    paymentReturnDisabledLayout.setVisibility(View.GONE);
                    bundledDisbaledLayout.setVisibility(View.VISIBLE);
                    AnnualDisbaledLayout.setVisibility(View.VISIBLE);

                    // Scrolls the page down by 1080 pixels so the order panel that just appeared
                    // comes into view.
                    FullScrollView.scrollBy(0, 1080);
                }
            });

            // Unlike the other options, the second annual checkbox stays clickable so the user can
            // switch between the two annual packages without closing the panel.
            skuAnnualImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnnualPaymentFlag = true;
                    skuReturnImage.setChecked(false);
                    skuAnnualImageOne.setChecked(true);
                    skuAnnualImageTwo.setChecked(false);
                    skuBundleImage.setChecked(false);

                    skuReturnImage.setClickable(false);
                    skuAnnualImageOne.setClickable(false);
                    skuAnnualImageTwo.setClickable(true);
                    skuBundleImage.setClickable(false);
                    setOrderValue(v.getId());
                    setSkuOrderLayoutVisible(true);

                    changeArrowView(2);
                    skuOrderLayout.startAnimation(slide_up);
                    paymentReturnDisabledLayout.setVisibility(View.VISIBLE);
                    AnnualDisbaledLayout.setVisibility(View.GONE);
                    bundledDisbaledLayout.setVisibility(View.VISIBLE);
                }
            });

            // Mirror of the first annual handler: the first annual checkbox stays clickable so the
            // user can switch back.
            skuAnnualImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnnualPaymentFlag = true;
                    skuReturnImage.setChecked(false);
                    skuAnnualImageOne.setChecked(false);
                    skuAnnualImageTwo.setChecked(true);
                    skuBundleImage.setChecked(false);
                    skuReturnImage.setClickable(false);
                    skuAnnualImageOne.setClickable(true);
                    skuAnnualImageTwo.setClickable(false);
                    skuBundleImage.setClickable(false);


                    setOrderValue(v.getId());
                    setSkuOrderLayoutVisible(true);

                    changeArrowView(2);
                    skuOrderLayout.startAnimation(slide_up);
                    paymentReturnDisabledLayout.setVisibility(View.VISIBLE);
                    AnnualDisbaledLayout.setVisibility(View.GONE);
                    bundledDisbaledLayout.setVisibility(View.VISIBLE);
                }
            });

            // Choosing the bundle locks all four options; only the close button can change the
            // choice afterwards.
            skuBundleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isAnnualPaymentFlag = false;
                    skuReturnImage.setChecked(false);
                    skuAnnualImageOne.setChecked(false);
                    skuAnnualImageTwo.setChecked(false);
                    skuBundleImage.setChecked(true);
                    skuReturnImage.setClickable(false);
                    skuAnnualImageOne.setClickable(false);
                    skuAnnualImageTwo.setClickable(false);
                    skuBundleImage.setClickable(false);
                    setOrderValue(v.getId());
                    setSkuOrderLayoutVisible(true);
                    changeArrowView(3);
                    skuOrderLayout.startAnimation(slide_up);

                    paymentReturnDisabledLayout.setVisibility(View.VISIBLE);
                    AnnualDisbaledLayout.setVisibility(View.VISIBLE);
                    bundledDisbaledLayout.setVisibility(View.GONE);
                }
            });

            // Expands or collapses the promo entry row and swaps the plus and minus icons to
            // match.
            PromoCodeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        skuProcodeLayout.setVisibility(View.VISIBLE);
                        buttonView.setButtonDrawable(R.drawable.iconminus);
                    } else {
                        skuProcodeLayout.setVisibility(View.GONE);
                        buttonView.setButtonDrawable(R.drawable.iconplus);
                    }
                }
            });

            // Undoes a selection: unchecks and re-enables all options, hides the order panel and
            // all arrows, clears the typed code and removes the overlays. PromoCodeId and the
            // totals are left as they are until the next setOrderValue resets them.
            skuOrderClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    skuReturnImage.setChecked(false);
                    skuAnnualImageOne.setChecked(false);
                    skuAnnualImageTwo.setChecked(false);
                    skuBundleImage.setChecked(false);
                    skuReturnImage.setClickable(true);
                    skuAnnualImageOne.setClickable(true);
                    skuAnnualImageTwo.setClickable(true);
                    skuBundleImage.setClickable(true);
                    setSkuOrderLayoutVisible(false);
                    changeArrowView(0);
                    skuPromoCodeValue.setText("");

                    paymentReturnDisabledLayout.setVisibility(View.GONE);
                    bundledDisbaledLayout.setVisibility(View.GONE);
                    AnnualDisbaledLayout.setVisibility(View.GONE);
                }
            });

        }catch (Exception ex){
            new SendException(mContext, ex);
        }
    }

    private void setSkuOrderLayoutVisible(boolean visibility){
        // INVISIBLE rather than GONE keeps the panel's space reserved, so hiding it does not move
        // the content below.
        skuOrderLayout.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * ClickedId is a position in skuModels, not a layout id; an index outside the list throws,
     * which is caught and reported, and the panel is left unchanged.
     */
    protected void setOrderValue(int ClickedId) {
        try {
            SkuModels skuM = skuModels.get(ClickedId);
            skuId = skuM.getSKU_Id();
            PromoCodeId = null;
            BasicSkuPay = skuM.getCPA_Price();
            skuPaymentTitle.setText(skuM.getSKU_Name() + ":");
            // A discount attached by the server counts only if it is present and its text form is
            // not "null"; it then fills the code, shows its amount, and locks the promo controls
            // and the close button so the discounted choice cannot be undone here.
            if (skuM.getDiscountmodel() != null && !skuM.getDiscountmodel().toString().equalsIgnoreCase("null")) {
                PromoCodeCheckBox.setChecked(true);
                PromoCodeCheckBox.setButtonDrawable(R.drawable.iconminus);
                PromoCodeCheckBox.setClickable(false);
                skuPromoCodeValue.setEnabled(false);
                skuPromoCodeApply.setClickable(false);
                skuPromoCodeValue.setText(skuM.getDiscountmodel().getPromoCode());
                skuOrderClose.setClickable(false);
                skuPaymentCreditAndDiscountAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getDiscountmodel().getDiscountAmount()), mContext));
            } else {
                // Without a server discount the promo controls are re-enabled and the discount
                // line is reset to zero, discarding any earlier promo result.
                PromoCodeCheckBox.setChecked(false);
                PromoCodeCheckBox.setButtonDrawable(R.drawable.iconplus);
                PromoCodeCheckBox.setClickable(true);
                skuPromoCodeValue.setEnabled(true);
                skuPromoCodeApply.setClickable(true);
                skuOrderClose.setClickable(true);
                skuPaymentCreditAndDiscountAmount.setText("$0.00");
            }
            setSkuOrderLayoutVisible(true);

            // The displayed price column depends on UTTYPE; BasicSkuPay above always holds
            // getCPA_Price regardless.
            if (UTTYPE.equals("2")) {
                skuPaymentAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getCPA_Price()), mContext));
            } else {
                skuPaymentAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getBO_Price()), mContext));
            }

            // Price and discount are read back from the displayed text with the dollar sign
            // removed, so the total is computed from exactly what the user sees; for example 44.95
            // and 10.00 give 34.95.
            Double amount = Double.parseDouble(Util.removeDollarSign(skuPaymentAmount.getText().toString()));
            Double amountcreditdiscount = Double.parseDouble(Util.removeDollarSign(skuPaymentCreditAndDiscountAmount.getText().toString()));
            double totalamount = RoundOFfDouble(amount - amountcreditdiscount);
            skuPaymentTotalAmount.setText(Util.amountFormat_With_Comma_Dollar(PdfSaving.convertDouble2LocaleValue(totalamount, mContext)));
            // Stored as text and later copied into skuConfigModel as the total sent with the
            // update.
            PaidTotalAmount = String.valueOf(PdfSaving.convertDouble2LocaleValue(totalamount, mContext));
        }catch (Exception ex){
            new SendException(mContext, ex);
        }
    }

    //Round off method
    public double RoundOFfDouble(double value){
        BigDecimal totalAmount = new BigDecimal(value);
        totalAmount = totalAmount.setScale(2, RoundingMode.HALF_EVEN);
        return totalAmount.doubleValue();
    }

    /**
     * Places each package on a checkbox: neither annual nor package goes to the return option, the
     * first annual one to the first annual option, every later annual one to the second annual
     * option, and a non-annual package to the bundle option. If several packages map to one
     * checkbox, the last one's label and id win. A package marked default is preselected, locks
     * all four options and fills the order panel.
     */
    public void setValues(Vector<SkuModels> skuModels) {
        try {
            boolean AnnualSet = false;
            for (int i = 0; i < skuModels.size(); i++) {
                // The freshly created model is replaced on the next line by the list entry.
                SkuModels skuM = new SkuModels();
                skuM = skuModels.get(i);

                // Annual and package entries share this branch; anything else is treated as the
                // single-return option.
                if (skuM.isIsAnnual() || skuM.isIsPackage()) {

                    if (skuM.isIsAnnual()) {

                        // AnnualSet tracks whether the first annual slot is filled, so the first
                        // annual entry in list order always lands on skuAnnualImageOne.
                        if (!AnnualSet) {
                            if (UTTYPE.equals("2")) {
                                // A package with id "20" gets a fixed label; any other annual
                                // package uses its own name. Both variants append the styled
                                // price.
                                if (skuM.getSKU_Id().equalsIgnoreCase("20")) {
                                    String s1 = "$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getCPA_Price()), mContext);
                                    Spannable sp1 = new SpannableString(s1);
                                    // The price is coloured with the theme colour and bolded; the
                                    // relative size of 1f leaves its size unchanged.
                                    sp1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor)), 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, sp1.length(), 0);
                                    sp1.setSpan(new RelativeSizeSpan(1f), 0, sp1.length(), 0);

                                    skuAnnualImageOne.setText(TextUtils.concat("Only Form 2290 for Single Business - ", sp1));
                                } else {
                                    String s1 = "$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getCPA_Price()), mContext);
                                    Spannable sp1 = new SpannableString(s1);
                                    sp1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor)), 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, sp1.length(), 0);
                                    sp1.setSpan(new RelativeSizeSpan(1f), 0, sp1.length(), 0);

                                    skuAnnualImageOne.setText(TextUtils.concat(skuM.getSKU_Name() + " - ", sp1));
                                }

                                // Reusing the list index as the view id is what lets the click
                                // handler find this package again through v.getId().
                                skuAnnualImageOne.setId(i);

                                // A default package is selected in code instead of by a click,
                                // with the same checks, locks, overlays and arrow as the first
                                // annual click handler.
                                if (skuM.isIs_Default_SKU()) {
                                    skuAnnualImageOne.setChecked(true);
                                    skuReturnImage.setChecked(false);
                                    skuAnnualImageOne.setChecked(true);
                                    skuAnnualImageTwo.setChecked(false);
                                    skuBundleImage.setChecked(false);
                                    skuReturnImage.setClickable(false);
                                    skuAnnualImageOne.setClickable(false);
                                    skuAnnualImageTwo.setClickable(false);
                                    skuBundleImage.setClickable(false);
                                    setOrderValue(i);
                                    changeArrowView(2);
                                    paymentReturnDisabledLayout.setVisibility(View.VISIBLE);
                                    AnnualDisbaledLayout.setVisibility(View.GONE);
                                    bundledDisbaledLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Same labelling as above, but with the price from getBO_Price for
                                // every user type other than "2".
                                if (skuM.getSKU_Id().equalsIgnoreCase("20")) {
                                    String s1 = "$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getBO_Price()), mContext);
                                    Spannable sp1 = new SpannableString(s1);
                                    sp1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor)), 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, sp1.length(), 0);
                                    sp1.setSpan(new RelativeSizeSpan(1f), 0, sp1.length(), 0);

                                    skuAnnualImageOne.setText(TextUtils.concat("Only Form 2290 for Single Business - ", sp1));
                                } else {
                                    String s1 = "$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getBO_Price()), mContext);
                                    Spannable sp1 = new SpannableString(s1);
                                    sp1.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor)), 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    sp1.setSpan(new StyleSpan(Typeface.BOLD), 0, sp1.length(), 0);
                                    sp1.setSpan(new RelativeSizeSpan(1f), 0, sp1.length(), 0);

                                    skuAnnualImageOne.setText(TextUtils.concat(skuM.getSKU_Name() + " - ", sp1));
                                }

                                skuAnnualImageOne.setId(i);
                                if (skuM.isIs_Default_SKU()) {
                                    skuAnnualImageOne.setChecked(true);
                                    skuReturnImage.setChecked(false);
                                    skuAnnualImageOne.setChecked(true);
                                    skuAnnualImageTwo.setChecked(false);
                                    skuBundleImage.setChecked(false);
                                    skuReturnImage.setClickable(false);
                                    skuAnnualImageOne.setClickable(false);
                                    skuAnnualImageTwo.setClickable(false);
                                    skuBundleImage.setClickable(false);

                                    paymentReturnDisabledLayout.setVisibility(View.VISIBLE);
                                    AnnualDisbaledLayout.setVisibility(View.GONE);
                                    bundledDisbaledLayout.setVisibility(View.VISIBLE);

                                    setOrderValue(i);
                                    changeArrowView(2);
                                }
                            }

                            // Set after the first annual entry is handled, so all later annual
                            // entries take the second annual branch.
                            AnnualSet = true;
                        } else {
                            if (UTTYPE.equals("2")) {
                                // A package with id "40" gets a fixed label on the second annual
                                // option; any other uses its own name.
                                if (skuM.getSKU_Id().equalsIgnoreCase("40")) {
                                    String s2 = "$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getCPA_Price()), mContext);
                                    Spannable sp2 = new SpannableString(s2);
                                    sp2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor)), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    sp2.setSpan(new StyleSpan(Typeface.BOLD), 0, sp2.length(), 0);
                                    sp2.setSpan(new RelativeSizeSpan(1f), 0, sp2.length(), 0);

                                    skuAnnualImageTwo.setText(TextUtils.concat("Form 2290+8849 and 2290 Amendments for Single Business - ", sp2));
                                } else {
                                    String s2 = "$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getCPA_Price()), mContext);
                                    Spannable sp2 = new SpannableString(s2);
                                    sp2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor)), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    sp2.setSpan(new StyleSpan(Typeface.BOLD), 0, sp2.length(), 0);
                                    sp2.setSpan(new RelativeSizeSpan(1f), 0, sp2.length(), 0);

                                    skuAnnualImageTwo.setText(TextUtils.concat(skuM.getSKU_Name() + " - ", sp2));
                                }

                                // Each later annual entry overwrites this id, so the second annual
                                // option ends up pointing at the last annual package in the list.
                                skuAnnualImageTwo.setId(i);

                                if (skuM.isIs_Default_SKU()) {
                                    skuAnnualImageTwo.setChecked(true);
                                    skuReturnImage.setChecked(false);
                                    skuAnnualImageOne.setChecked(false);
                                    skuAnnualImageTwo.setChecked(true);
                                    skuBundleImage.setChecked(false);
                                    skuReturnImage.setClickable(false);
                                    skuAnnualImageOne.setClickable(false);
                                    skuAnnualImageTwo.setClickable(false);
                                    skuBundleImage.setClickable(false);
                                    setOrderValue(i);
                                    changeArrowView(2);
                                    paymentReturnDisabledLayout.setVisibility(View.VISIBLE);
                                    AnnualDisbaledLayout.setVisibility(View.GONE);
                                    bundledDisbaledLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (skuM.getSKU_Id().equalsIgnoreCase("40")) {
                                    String s2 = "$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getBO_Price()), mContext);
                                    Spannable sp2 = new SpannableString(s2);
                                    sp2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor)), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    sp2.setSpan(new StyleSpan(Typeface.BOLD), 0, sp2.length(), 0);
                                    sp2.setSpan(new RelativeSizeSpan(1f), 0, sp2.length(), 0);

                                    skuAnnualImageTwo.setText(TextUtils.concat("Form 2290+8849 and 2290 Amendments for Single Business - ", sp2));

                                } else {
                                    String s2 = "$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getBO_Price()), mContext);
                                    Spannable sp2 = new SpannableString(s2);
                                    sp2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.themeColor)), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    sp2.setSpan(new StyleSpan(Typeface.BOLD), 0, sp2.length(), 0);
                                    sp2.setSpan(new RelativeSizeSpan(1f), 0, sp2.length(), 0);

                                    skuAnnualImageTwo.setText(TextUtils.concat(skuM.getSKU_Name() + " - ", sp2));
                                }

                                skuAnnualImageTwo.setId(i);

                                if (skuM.isIs_Default_SKU()) {
                                    skuAnnualImageTwo.setChecked(true);
                                    skuReturnImage.setChecked(false);
                                    skuAnnualImageOne.setChecked(false);
                                    skuAnnualImageTwo.setChecked(true);
                                    skuBundleImage.setChecked(false);
                                    skuReturnImage.setClickable(false);
                                    skuAnnualImageOne.setClickable(false);
                                    skuAnnualImageTwo.setClickable(false);
                                    skuBundleImage.setClickable(false);
                                    setOrderValue(i);
                                    changeArrowView(2);
                                    paymentReturnDisabledLayout.setVisibility(View.VISIBLE);
                                    AnnualDisbaledLayout.setVisibility(View.GONE);
                                    bundledDisbaledLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // Non-annual packages fill the bundle option with a plain, unstyled name
                        // and price.
                        if (UTTYPE.equals("2")) {
                            skuBundleImage.setText(skuM.getSKU_Name() + "  -  $" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getCPA_Price()), mContext));
                            skuBundleImage.setId(i);

                            // A default bundle locks all options, hides only the bundle overlay
                            // and moves the arrow to the third step.
                            if (skuM.isIs_Default_SKU()) {
                                skuBundleImage.setChecked(true);
                                skuReturnImage.setChecked(false);
                                skuAnnualImageOne.setChecked(false);
                                skuAnnualImageTwo.setChecked(false);
                                skuBundleImage.setChecked(true);

                                skuReturnImage.setClickable(false);
                                skuAnnualImageOne.setClickable(false);
                                skuAnnualImageTwo.setClickable(false);
                                skuBundleImage.setClickable(false);

                                paymentReturnDisabledLayout.setVisibility(View.VISIBLE);
                                AnnualDisbaledLayout.setVisibility(View.VISIBLE);
                                bundledDisbaledLayout.setVisibility(View.GONE);

                                setOrderValue(i);
                                changeArrowView(3);
                            }
                        } else {
                            skuBundleImage.setText(skuM.getSKU_Name() + "  -  $" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getBO_Price()), mContext));
                            skuBundleImage.setId(i);

                            if (skuM.isIs_Default_SKU()) {
                                skuBundleImage.setChecked(true);
                                skuReturnImage.setChecked(false);
                                skuAnnualImageOne.setChecked(false);
                                skuAnnualImageTwo.setChecked(false);
                                skuBundleImage.setChecked(true);

                                skuReturnImage.setClickable(false);
                                skuAnnualImageOne.setClickable(false);
                                skuAnnualImageTwo.setClickable(false);
                                skuBundleImage.setClickable(false);

                                paymentReturnDisabledLayout.setVisibility(View.VISIBLE);
                                AnnualDisbaledLayout.setVisibility(View.VISIBLE);
                                bundledDisbaledLayout.setVisibility(View.GONE);

                                setOrderValue(i);
                                changeArrowView(3);
                            }
                        }
                    }
                } else {

                    // Entries that are neither annual nor package fill the single-return option.
                    if (UTTYPE.equals("2")) {
                        skuReturnImage.setText(skuM.getSKU_Name() + "  -  $" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getCPA_Price()), mContext));
                        skuReturnImage.setId(i);

                        // A default return entry keeps the return overlay hidden, dims the other
                        // two and shows the first arrow.
                        if (skuM.isIs_Default_SKU()) {
                            skuReturnImage.setChecked(true);
                            skuAnnualImageOne.setChecked(false);
                            skuAnnualImageTwo.setChecked(false);
                            skuBundleImage.setChecked(false);

                            skuReturnImage.setClickable(false);
                            skuAnnualImageOne.setClickable(false);
                            skuAnnualImageTwo.setClickable(false);
                            skuBundleImage.setClickable(false);

                            setOrderValue(i);
                            changeArrowView(1);
                            paymentReturnDisabledLayout.setVisibility(View.GONE);
                            AnnualDisbaledLayout.setVisibility(View.VISIBLE);
                            bundledDisbaledLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        skuReturnImage.setText(skuM.getSKU_Name() + "  -  $" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuM.getBO_Price()), mContext));
                        skuReturnImage.setId(i);
                        if (skuM.isIs_Default_SKU()) {
                            skuReturnImage.setChecked(true);
                            skuAnnualImageOne.setChecked(false);
                            skuAnnualImageTwo.setChecked(false);
                            skuBundleImage.setChecked(false);

                            skuReturnImage.setClickable(false);
                            skuAnnualImageOne.setClickable(false);
                            skuAnnualImageTwo.setClickable(false);
                            skuBundleImage.setClickable(false);

                            setOrderValue(i);
                            changeArrowView(1);
                            paymentReturnDisabledLayout.setVisibility(View.GONE);
                            AnnualDisbaledLayout.setVisibility(View.VISIBLE);
                            bundledDisbaledLayout.setVisibility(View.VISIBLE);
                        }
                    }

                }

            }
        }catch (Exception ex){
            new SendException(mContext, ex);
        }
    }

    //Get login details from database
    private void getLoginDetailsFrom_Database() {
        ExpressTruckTaxDBHelper expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = new LoginModel();
        loginModel = expressTruckTaxDBHelper.getLoginDetailsFromDatabase(mContext);
    }
    //Update SKU for Return ID
    private void updateSKUForReturnId() {
        returnBaseActivityInterface.showProgress();
        PaymentSKU paymentSKU = new PaymentSKU();
        Discount discount = new Discount();
        paymentSKU.setRID(skuConfigModel.getReturnId());
        paymentSKU.setFID(skuConfigModel.getFormId());
        paymentSKU.setSKUId(skuConfigModel.getSkuId());
        paymentSKU.setBP(skuConfigModel.getBasicSkuPay());
        paymentSKU.setUId(loginModel.getUserId());
        paymentSKU.setAT(loginModel.getAccessToken());
        paymentSKU.setDId(loginModel.getDeviceId());
        paymentSKU.setTD(skuConfigModel.getPaidTotalAmount());

        // The discount block is attached only after a promo lookup has succeeded since the last
        // selection, with its amount taken from the displayed discount text minus the dollar sign.
        if (PromoCodeId != null && skuPaymentCreditAndDiscountAmount.getText().toString() != null) {
            discount.setDISCID(PromoCodeId);
            discount.setDA(Util.removeDollarSign(skuPaymentCreditAndDiscountAmount.getText().toString()));
            paymentSKU.setDiscount(discount);
        } else {
            paymentSKU.setDiscount(null);
        }

        paymentSKU.setAL(Util.getDeviceDetails());

        UpdateSkuForReturnId updateSkuForReturnId = new UpdateSkuForReturnId();
        updateSkuForReturnId.updateSkuForReturnId(mContext, paymentSKU);
        updateSkuForReturnId.setOnResultListener(new UpdateSkuForReturnId.OnUpdateSkuForReturnId() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    // Navigation is posted rather than run inline, so the fragment transaction
                    // happens on the handler's thread after this callback returns.
                    handler.post(alertRunnable);
                }catch (Exception ex){
                    new SendException(mContext, ex);
                }
            }
            @Override
            public void onResultFail(int HttpsURLConnValue, String ErrorMessage) {
                // A failed update leaves the selection intact so the user can press next again.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    //Get SKU for Return ID
    private void getSKUForReturnId() {
        returnBaseActivityInterface.showProgress();
        PaymentSKU paymentSKU = new PaymentSKU();
        paymentSKU.setRID(returnId);
        paymentSKU.setFID(formId);
        paymentSKU.setUId(loginModel.getUserId());
        paymentSKU.setAT(loginModel.getAccessToken());
        paymentSKU.setDId(loginModel.getDeviceId());
        paymentSKU.setDiscount(null);

        GetSkuForReturnId getSkuForReturnId = new GetSkuForReturnId();
        getSkuForReturnId.getSkuForReturnId(mContext, paymentSKU);
        getSkuForReturnId.setOnResultListener(new GetSkuForReturnId.OnGetSkuForReturnId() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                try {
                    new GetOrderSummaryModel();
                    SkuParsing skuParsing = new SkuParsing();
                    if (getOrderSummaryModel.getVehicleCount() == 1) {
                        // With a vehicle count of 1 the annual options are hidden entirely; any
                        // other count shows them.
                        AnnualPaymentLayout.setVisibility(View.GONE);
                    } else {
                        AnnualPaymentLayout.setVisibility(View.VISIBLE);
                    }
                    skuModels = skuParsing.parse(getOrderSummaryModel, mContext);
                    // Posting runnable defers setValues to the handler's thread, after skuModels
                    // has been assigned.
                    handler.post(runnable);
                } catch (Exception ex) {
                    new SendException(mContext, ex);
                }
            }
            @Override
            public void onResultFail(int HttpsURLConnValue, String ErrorMessage) {
                returnBaseActivityInterface.hideProgress();
                // The bottom buttons are shown even when loading fails, so the user can still go
                // back.
                bottomLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends the typed code and the chosen package id; the form id comes from skuConfigModel, so
     * the apply handler must build it first.
     */
    private void getDiscountByCode() {
        returnBaseActivityInterface.showProgress();
        Payment payment = new Payment();
        Discount d = new Discount();


        payment.setFID(skuConfigModel.getFormId());
        payment.setUId(loginModel.getUserId());
        payment.setAT(loginModel.getAccessToken());
        payment.setDId(loginModel.getDeviceId());

        d.setDC(skuPromoCodeValue.getText().toString());
        d.setSKUId(skuConfigModel.getSkuId());
        payment.setAL(Util.getDeviceDetails());
        payment.setDiscount(d);

        GetDiscountBycode getDiscountBycode = new GetDiscountBycode();
        getDiscountBycode.getDiscountBycode(mContext, payment);
        getDiscountBycode.setOnResultListener(new GetDiscountBycode.OnGetDiscountBycode() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    SkuFragment.this.getOrderSummaryModel = new GetOrderSummaryModel();
                    SkuFragment.this.getOrderSummaryModel = getOrderSummaryModel;
                    // Only a case-insensitive "Success" status applies the discount; any other
                    // status shows the server's error message, and a null response does nothing.
                    if (getOrderSummaryModel != null && Util.validateString(getOrderSummaryModel.getOS()).equalsIgnoreCase("Success")) {
                        strings = getDiscountAvail(SkuFragment.this.getOrderSummaryModel);
                        // The base for the discount is the displayed price with the dollar sign
                        // removed, not a stored value.
                        Double amt = Double.parseDouble(skuPaymentAmount.getText().toString().replace("$", ""));
                        // Stored so updateSKUForReturnId attaches this discount to the final
                        // request.
                        PromoCodeId = strings[4];
                        // Type "1" is a percentage: for a price of 50 and a percentage of 15 the
                        // discount is 50 / 100 × 15 = 7.5 and the total 42.5, which "#.##" formats
                        // as "42.5" without a trailing zero.
                        if (strings[3].equalsIgnoreCase("1")) {
                            skuPaymentCreditAndDiscountAmount.setText("$" + PdfSaving.convertDouble2LocaleValue((amt / 100) * Double.parseDouble(strings[2]), mContext));

                            double total = amt - (amt / 100) * Double.parseDouble(strings[2]);
                            skuPaymentTotalAmount.setText(Util.amountFormat_With_Comma_Dollar((new DecimalFormat("#.##")).format(total)));
                            PaidTotalAmount = String.valueOf((new DecimalFormat("##.##")).format(total));
                        } else {
                            // Any other type is a flat amount: a price of 50 and an amount of 5
                            // give a discount of 5 and a total of 45.
                            skuPaymentCreditAndDiscountAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(strings[1]), mContext));

                            double newAmt = amt - Double.parseDouble(strings[1]);
                            skuPaymentTotalAmount.setText(Util.amountFormat_With_Comma_Dollar(PdfSaving.convertDouble2LocaleValue(newAmt, mContext)));
                            PaidTotalAmount = String.valueOf(PdfSaving.convertDouble2LocaleValue(newAmt, mContext));
                        }
                    } else {
                        if (SkuFragment.this.getOrderSummaryModel != null) {
                            Toast.makeText(mContext, SkuFragment.this.getOrderSummaryModel.getEM(), Toast.LENGTH_LONG).show();
                        }
                    }
                }catch (Exception ex){
                    new SendException(mContext, ex);
                }

            }
            @Override
            public void onResultFail(int HttpsURLConnValue, String ErrorMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Flattens the response's discount into a five-element array in the fixed order status,
     * amount, percentage, type, id, each passed through Util.validateString; getDiscountByCode
     * reads indices 1 to 4 from it.
     */
    private String[] getDiscountAvail(GetOrderSummaryModel getOrderSummaryModel) {
        Discount d = new Discount();
        d = getOrderSummaryModel.getDiscount();
        String[] discountresult = new String[5];

        discountresult[0] = Util.validateString(d.getOS());
        discountresult[1] = Util.validateString(d.getDA());
        discountresult[2] = Util.validateString(d.getDP());
        discountresult[3] = Util.validateString(d.getDISCTYPE());
        discountresult[4] = Util.validateString(d.getDISCID());

        return discountresult;
    }

    public void ColorCodeChanging(){
    }

    /**
     * Posted after a successful package fetch so setValues runs with the newly parsed list; errors
     * are reported instead of propagating.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                setValues(skuModels);
            }catch (Exception ex){
                new SendException(mContext, ex);
            }
        }
    };
}
