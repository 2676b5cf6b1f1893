/*
 * Lets the user enter or update a payment card and its billing address, then passes the checked
 * card on to the next payment screen. onCreateView sets things up in a fixed order: it reads
 * stored preferences, binds the views, loads state and country rows from the local database,
 * prefills the fields of a card being edited, attaches the listeners, and finally fills the
 * spinners and prefills the address from the stored business details. Watchers on the card number
 * guess the card type from its first two digits and set the allowed CVV length, while other
 * watchers record whether anything has been typed. On Next, getInputDetails copies every field
 * into a model and returns it only when all checks pass; otherwise it marks the bad fields and
 * returns null. Each move to another screen replaces the FUMDetails container and pushes the
 * change onto the back stack.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq.PageNavigation;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

/**
 * Keeps everything it needs in fields set by the argument constructor, not in fragment arguments,
 * so only an instance built with that constructor has the context, action and models that
 * onCreateView reads.
 */
@SuppressLint({"NewApi", "InflateParams", "ValidFragment"})
public class AddCreditCardFragment extends Fragment {

    // Request code sent with both scanner launches and checked in onActivityResult, so results
    // that carry any other code are ignored.
    private static final int REQUEST_AUTOTEST = 200;
    View addCreditCardView;
    // Filled by getInputDetails, which writes into this field rather than into a local, so the
    // Next handler must assign a fresh instance here before it calls getInputDetails.
    AddCreditCardModel addCreditCardModel;
    // One watcher shared by the name, number, CVV, address and city fields; each change overwrites
    // isEditChanges, so the flag reflects only the field that changed last.
    private TextWatcher cancelValidationTextWatcher;
    Spinner creditCardType, creditCardExpiryYear, creditCardExpiryMonth, creditCountry, creditStateSpinnerUSA, creditStateSpinnerMA, creditStateSpinnerCA;
    TextView CardExpiryDate, CardExpiryYear, Address, ZipCode, CityText, StateText, Country, CreditCardType, CCVNumber, CardNumber, FirstNameOnCard, addOrEditTitleTxt;
    LinearLayout creditFromBack, creditToNext, creditStateF, securityMsgLayout;
    AnyTextView scanCreditCard, securityMsg;
    ImageView back_image;
    EditText creditNameOnCard, creditCardNumber, creditCardAddress, creditCity, creditZip, creditCCVNumber, creditCountryE;
    Fragment creditListFragment;
    BusinessDetailModel businessDetails;
    SkuConfigModel skuConfigModel;
    boolean clickCancelBackCCList = false;
    // True when the most recently changed text field is non-empty; the back button asks for
    // confirmation while this is true.
    private boolean isEditChanges = false;
    private boolean isSpinnerChanged = false;
    private boolean isFromPaymentPage = false;
    // Card-prefix patterns from listOfPattern, index-aligned with imageArray and textArray, so a
    // match at index i selects the icon and name at the same index.
    ArrayList<String> creditcardarray = new ArrayList<String>();
    // State rows for country ids 1, 2 and 3; the spinner lists built from them carry a placeholder
    // at position 0, so spinner position p maps to vector index p - 1.
    Vector<StateList> stateModelsUSA = new Vector<StateList>();
    Vector<StateList> stateModelsCA = new Vector<StateList>();
    Vector<StateList> stateModelsMA = new Vector<StateList>();
    Vector<CountryList> countryLists = new Vector<CountryList>();
    ExpressTruckTaxDBHelper expressTruckTaxDBHelper;
    List<String> creditCardTypeList = new ArrayList<String>();
    List<String> creditCardExpiryMonthList = new ArrayList<String>();
    List<String> creditCardExpiryYearList = new ArrayList<String>();
    List<String> creditCountryList = new ArrayList<String>();
    List<String> creditStateListUSA = new ArrayList<String>();
    List<String> creditStateListCA = new ArrayList<String>();
    List<String> creditStateListMA = new ArrayList<String>();
    String countryName, stateID, countryState, RStatus;
    Context mContext;
    // Country id worked out in getInputDetails as the selected country position plus one; the same
    // call then uses it to choose which state spinner to check.
    int valuecountryiddd;
    // Order must stay Visa, MasterCard, Discover, AMEX to match the pattern list; index 3 is the
    // one that gets a four-digit CVV.
    Integer[] imageArray = {R.drawable.visa, R.drawable.master, R.drawable.disnet, R.drawable.ae};
    String[] textArray = {"Visa", "MasterCard", "Discover", "AMEX"};
    // Set by the card number watchers to either a name from textArray or an index digit from "0"
    // to "3"; while it is still null, getInputDetails reports an invalid card number.
    String cardtypestr, checkRID;
    String userId;
    String UTTYPE;
    SharedPrefernceValues sharedPrefernceValues;
    Fragment skuFragment;
    PageNavigation pageNavigation;
    AlertNotificationsFragment alertNotificationsFragment;
    // State and country ids taken from the business details; getInputDetails falls back to them
    // when the country or state spinner is not clickable.
    String stateidnew, countryidnew;
    TransmitIRSFragment transmitIRSFragment;
    // Card being edited; null means a new card. When it is non-null, setInitialValues switches to
    // edit mode and updateCardDetails leaves the expiry spinners as editCreditCardDetails set
    // them.
    AddCreditCardModel updateCreditCardModel;
    CheckBox SaveCreditCheckBox;
    // Action passed by the caller and stored on the model as LGT; "UPDATE" in any case also copies
    // the three profile ids from updateCreditCardModel.
    String CardAction;
    // Set to true at the start of each Next click; any failing check in getInputDetails sets it to
    // false, and only a true value lets the model be returned.
    boolean isInputValidation;
    TextView addcreditListPaymentAmount;
    String TotalAmountValue;
    ProgressDialog progress;
    ServiceManager serviceManager;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    // Passed through to every screen this one opens; isPAValues equal to "false" together with
    // user type "2" sends Next to the signature screen instead of the transmit screen.
    String isPAValues, isPaid;
    // When true, checkCreditCardIsAvailable opens the card scanner.
    boolean isScan;

    // Needed for the framework to recreate the fragment; it sets none of the fields, so mContext,
    // CardAction and the models stay null on such an instance.
    public AddCreditCardFragment() {
    }

    // Stores every value the screen needs; the models and strings are kept as given, so the
    // caller's objects are shared, not copied.
    @SuppressLint("ValidFragment")
    public AddCreditCardFragment(Context context, String UserId, PageNavigation pageNavigation, AddCreditCardModel AddcreditCardModel, SkuConfigModel skuConfigModel1, String LGT, String totalAmountValue, ReturnBaseActivityInterface returnBaseActivityInterface, String isPAValues, String isPaid, boolean isScan, boolean isFromPaymentPage) {
        this.skuConfigModel = new SkuConfigModel();
        // The field ends up holding the caller's object, which may be null.
        this.skuConfigModel = skuConfigModel1;
        mContext = context;
        userId = UserId;
        this.pageNavigation = pageNavigation;
        updateCreditCardModel = new AddCreditCardModel();
        // Ends up as the caller's model; passing null puts the screen in add mode.
        updateCreditCardModel = AddcreditCardModel;
        CardAction = LGT;
        this.TotalAmountValue = totalAmountValue;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPAValues = isPAValues;
        this.isPaid = isPaid;
        this.isScan = isScan;
        this.isFromPaymentPage = isFromPaymentPage;
    }

    /**
     * @param :
     * @return :
     * @Description : Set View for Add Credit Card Fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The outer catch also covers the inflate call, so a layout failure is reported and the
        // method still returns, possibly with a null view.
        try {
            addCreditCardView = inflater.inflate(R.layout.add_credit_card,
                    null);
            // Any exception from the setup steps below skips the remaining steps, is handed to
            // SendException, and the partly set up view is still returned.
            try {
                if (CardAction.equalsIgnoreCase("UPDATE")) {
                    // The title is set only when a ReturnBaseActivityInterface was passed in.
                    if (returnBaseActivityInterface != null) {
                        returnBaseActivityInterface.titleText("ADD CREDITCARD");
                    }
                } else {
                    if (returnBaseActivityInterface != null) {
                        returnBaseActivityInterface.titleText("EDIT CREDITCARD");
                    }
                }
                // Preferences are read first because UTTYPE and checkRID are later used by the
                // Next and back handlers.
                DefaultDeclartion();
                // Views must be bound before anything else here touches them; every step below
                // dereferences these fields.
                initialization();
                // State and country rows must be loaded before setInitialValues, because
                // editCreditCardDetails looks up the state name by id in these vectors.
                getStateList();
                getCountryList();

                // Runs before the listeners are attached, so the values it puts into the text
                // fields pass through none of the watchers.
                setInitialValues();


                // Attached before updateCardDetails, so the address, city and zip text set there
                // passes through the watchers; each non-empty value sets isEditChanges.
                OnclickListener();
                // Fills the adapters for card type, country and states and prefills the address
                // from the business details; when not editing, it also builds the expiry spinners.
                updateCardDetails();
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new SendException(mContext, e);
        }

        // Returned even if setup failed part way, so the screen may show with some spinners empty.
        return addCreditCardView;
    }

    /**
     * @param : Description: Check Credit Card is Available
     * @return :
     */
    private void checkCreditCardIsAvailable() {
        // Does nothing unless isScan is set. The scanner asks only for the card number: expiry,
        // CVV, postal code and cardholder name are turned off and manual entry is hidden. The
        // number comes back through onActivityResult under REQUEST_AUTOTEST.
        if (isScan) {
            final Intent scanIntent = new Intent(mContext, CardIOActivity.class)
                    .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false)
                    .putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
                    .putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
                    .putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false)
                    .putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
                    .putExtra("debug_autoAcceptResult", true);

            startActivityForResult(scanIntent, REQUEST_AUTOTEST);
        }
    }

    /**
     * @param : Description: Set Edit Text changes and Table Details
     * @return :
     */
    private void setInitialValues() {
        // Loads the card patterns and the business details, then switches the screen to edit mode
        // when a card to update was given.
        try {
            // The patterns must be in place before the card number watchers run, since both
            // watchers loop over this list.
            creditcardarray = listOfPattern();
            businessDetails = new BusinessDetailModel();
            // The helper is created once and then shared with getStateList and getCountryList.
            if (expressTruckTaxDBHelper == null) {
                expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
            }
            // Kept in a field so updateCardDetails can prefill address, city, zip, country and
            // state from it later.
            businessDetails = expressTruckTaxDBHelper.getBusinessdetails();
            // Edit mode: the heading changes, the fields are filled from the given card, and the
            // save option is hidden because the card already exists.
            if (updateCreditCardModel != null) {
                addOrEditTitleTxt.setText("Update Credit Card");
                editCreditCardDetails();
                SaveCreditCheckBox.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * @param : Description: Default Declaration
     * @return :
     */
    private void DefaultDeclartion() {
        // Reads the user type, the return id and the return status from preferences. UTTYPE
        // decides the Next route and checkRID is handed to the SKU screen; a failure is only
        // reported, leaving these fields null.
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * @param :
     * @return :
     * @Description : Edit Credit Card Data
     */
    private void editCreditCardDetails() {
        // Fills the fields from updateCreditCardModel: country, name, masked number, CVV length,
        // address, zip, city, card type, expiry month and year, and state, then clears the CVV.
        try {
            // Country id 1, 2 or 3 maps to a name; any other id leaves countryName at its previous
            // value, so no country is selected by the loop below.
            if (updateCreditCardModel.getCountryid() != null) {
                if (updateCreditCardModel.getCountryid().equalsIgnoreCase("1")) {
                    countryName = "USA";
                } else if (updateCreditCardModel.getCountryid().equalsIgnoreCase("2")) {
                    countryName = "Canada";
                } else if (updateCreditCardModel.getCountryid().equalsIgnoreCase("3")) {
                    countryName = "Mexico";
                }
            }
            for (int i = 0; i < creditCountryList.size(); i++) {
                String country = creditCountryList.get(i);
                if (country.equalsIgnoreCase(countryName)) {
                    creditCountry.setSelection(i);
                }
            }


            if (updateCreditCardModel.getCreditNameOnCard() != null)
                creditNameOnCard.setText(updateCreditCardModel.getCreditNameOnCard());
            if (updateCreditCardModel.getCreditCardNumber() != null) {
                // Only the last four characters are shown; for example a stored "4111111111111111"
                // shows as "1111", and a stored four-character value is shown as it is.
                if (updateCreditCardModel.getCreditCardNumber().length() == 4) {
                    creditCardNumber.setText(updateCreditCardModel.getCreditCardNumber());
                } else {
                    String maskedCardNumber = updateCreditCardModel.getCreditCardNumber().substring(updateCreditCardModel.getCreditCardNumber().length() - 4, updateCreditCardModel.getCreditCardNumber().length());
                    creditCardNumber.setText(maskedCardNumber);
                }
            }

            // The type may be stored as a name or as the index digit the card number watcher
            // produces, so both "Amex" and "3" select a four-digit CVV limit.
            if (updateCreditCardModel.getCreditCardType().contains("Amex") || updateCreditCardModel.getCreditCardType().contains("3"))
                creditCCVNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            else
                creditCCVNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

            if (updateCreditCardModel.getCreditCardAddress() != null)
                creditCardAddress.setText(updateCreditCardModel.getCreditCardAddress());
            if (updateCreditCardModel.getCreditZip() != null)
                creditZip.setText(updateCreditCardModel.getCreditZip());
            if (updateCreditCardModel.getCreditCity() != null)
                creditCity.setText(updateCreditCardModel.getCreditCity());
            String[] imei = new String[2];
            for (int i = 0; i < creditCardTypeList.size(); i++) {
                String check = creditCardTypeList.get(i);
                if (check.equalsIgnoreCase(updateCreditCardModel.getCreditCardType())) {
                    creditCardType.setSelection(i);
                }
            }
            // A combined value is split on "-" into year then month; for "YYYY-MM" the month whose
            // label ends with "(MM)" and the year whose text equals "YYYY" are selected.
            // setExpiryYearAndMonth runs first so both adapters and lists exist.
            if (updateCreditCardModel.getCreditCardMonthAndYear() != null) {
                setExpiryYearAndMonth();
                imei = updateCreditCardModel.getCreditCardMonthAndYear().split("-");
                for (int i = 0; i < creditCardExpiryMonthList.size(); i++) {
                    String month = creditCardExpiryMonthList.get(i);
                    if (month.endsWith("(" + imei[1] + ")")) {
                        creditCardExpiryMonth.setSelection(i);
                    }
                }
                for (int i = 0; i < creditCardExpiryYearList.size(); i++) {
                    String year = creditCardExpiryYearList.get(i);
                    if (year.equalsIgnoreCase(imei[0])) {
                        creditCardExpiryYear.setSelection(i);
                    }
                }
            } else {
                // Without a combined value, the separate month and year fields of the model are
                // matched the same way.
                setExpiryYearAndMonth();
                for (int i = 0; i < creditCardExpiryMonthList.size(); i++) {
                    String month = creditCardExpiryMonthList.get(i);
                    if (month.endsWith("(" + updateCreditCardModel.getCreditCardExpiryMonth() + ")")) {
                        creditCardExpiryMonth.setSelection(i);
                    }
                }
                for (int i = 0; i < creditCardExpiryYearList.size(); i++) {
                    String year = creditCardExpiryYearList.get(i);
                    if (year.equalsIgnoreCase(updateCreditCardModel.getCreditCardExpiryYear())) {
                        creditCardExpiryYear.setSelection(i);
                    }
                }
            }
            for (int i = 0; i < creditCountryList.size(); i++) {
                String country = creditCountryList.get(i);
                if (country.equalsIgnoreCase(imei[0])) {
                    creditCountry.setSelection(i);
                }
            }
            // The state name is found by id inside the vector for the card's own country, so a
            // state id from another country's table gives an empty name and selects nothing.
            String stateSu = "";
            if (updateCreditCardModel.getCountryid().equalsIgnoreCase("1")) {
                for (int j = 0; j < stateModelsUSA.size(); j++) {
                    if (stateModelsUSA.get(j).getSID().equalsIgnoreCase(updateCreditCardModel.getStateid())) {
                        stateSu = stateModelsUSA.get(j).getSN();
                    }
                }
            } else if (updateCreditCardModel.getCountryid().equalsIgnoreCase("2")) {
                for (int j = 0; j < stateModelsCA.size(); j++) {
                    if (stateModelsCA.get(j).getSID().equalsIgnoreCase(updateCreditCardModel.getStateid())) {
                        stateSu = stateModelsCA.get(j).getSN();
                    }
                }
            } else if (updateCreditCardModel.getCountryid().equalsIgnoreCase("3")) {
                for (int j = 0; j < stateModelsMA.size(); j++) {
                    if (stateModelsMA.get(j).getSID().equalsIgnoreCase(updateCreditCardModel.getStateid())) {
                        stateSu = stateModelsMA.get(j).getSN();
                    }
                }
            }
            // The name is then selected in the spinner for the current country position: 0 uses
            // the USA list, 1 the Canada list and 2 the Mexico list.
            if (creditCountry.getSelectedItemPosition() == 0) {
                for (int j = 0; j < creditStateListUSA.size(); j++) {
                    String st = creditStateListUSA.get(j);
                    if (st.equalsIgnoreCase(stateSu)) {
                        creditStateSpinnerUSA.setSelection(j);
                    }
                }
            } else if (creditCountry.getSelectedItemPosition() == 1) {
                for (int j = 0; j < creditStateListCA.size(); j++) {
                    String st = creditStateListCA.get(j);
                    if (st.equalsIgnoreCase(stateSu)) {
                        creditStateSpinnerCA.setSelection(j);
                    }
                }
            } else if (creditCountry.getSelectedItemPosition() == 2) {
                for (int j = 0; j < creditStateListMA.size(); j++) {
                    String st = creditStateListMA.get(j);
                    if (st.equalsIgnoreCase(stateSu)) {
                        creditStateSpinnerMA.setSelection(j);
                    }
                }
            }
            // The CVV is always cleared so it has to be typed again, as the security message on
            // screen asks.
            creditCCVNumber.setText("");
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * @param : Description: Get Country List
     * @return :
     */
    private void getCountryList() {
        // Replaces countryLists with the rows from the database; updateCardDetails turns them into
        // spinner entries in the order returned.
        if (expressTruckTaxDBHelper == null) {
            expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
        }
        countryLists = new Vector<CountryList>();
        countryLists = expressTruckTaxDBHelper.getCountry();
    }

    /**
     * @param :
     * @return :
     * @Description : Get State List
     */
    private void getStateList() {
        // Loads one state vector per country id, 1, 2 and 3; the same ids decide which vector
        // getInputDetails and editCreditCardDetails read.
        if (expressTruckTaxDBHelper == null) {
            expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
        }
        stateModelsUSA = new Vector<StateList>();
        stateModelsCA = new Vector<StateList>();
        stateModelsMA = new Vector<StateList>();
        stateModelsUSA = expressTruckTaxDBHelper.getStateCity(1);
        stateModelsCA = expressTruckTaxDBHelper.getStateCity(2);
        stateModelsMA = expressTruckTaxDBHelper.getStateCity(3);

    }

    /**
     * @param : Description : Findviewbyid the View element
     * @return :
     */
    private void initialization() {
        // Binds every view from the inflated layout, marks each required label with a red
        // asterisk, shows the amount, and shows the CVV security message when editing.
        try {
            creditCardType = (Spinner) addCreditCardView.findViewById(R.id.creditCardType);
            creditCardExpiryMonth = (Spinner) addCreditCardView.findViewById(R.id.creditCardExpiryMonth);
            creditCardExpiryYear = (Spinner) addCreditCardView.findViewById(R.id.creditCardExpiryYear);
            creditCountry = (Spinner) addCreditCardView.findViewById(R.id.creditCountry);
            creditStateSpinnerUSA = (Spinner) addCreditCardView.findViewById(R.id.creditStateSpinnerUSA);
            creditStateSpinnerCA = (Spinner) addCreditCardView.findViewById(R.id.creditStateSpinnerCA);
            creditStateSpinnerMA = (Spinner) addCreditCardView.findViewById(R.id.creditStateSpinnerMA);
            creditNameOnCard = (EditText) addCreditCardView.findViewById(R.id.creditFirstNameOnCard);
            creditCardNumber = (EditText) addCreditCardView.findViewById(R.id.creditCardNumber);
            creditCardAddress = (EditText) addCreditCardView.findViewById(R.id.creditCardAddress);
            creditCity = (EditText) addCreditCardView.findViewById(R.id.creditCity);
            creditZip = (EditText) addCreditCardView.findViewById(R.id.creditZipCode);
            creditCountryE = (EditText) addCreditCardView.findViewById(R.id.creditStateE);
            creditCCVNumber = (EditText) addCreditCardView.findViewById(R.id.creditCCVNumber);
            creditFromBack = (LinearLayout) addCreditCardView.findViewById(R.id.creditFromBack);
            creditToNext = (LinearLayout) addCreditCardView.findViewById(R.id.creditToNext);
            creditStateF = (LinearLayout) addCreditCardView.findViewById(R.id.creditStateSpinnerF);
            securityMsgLayout = (LinearLayout) addCreditCardView.findViewById(R.id.securityMsgLayout);
            scanCreditCard = (AnyTextView) addCreditCardView.findViewById(R.id.scanCreditCard);
            securityMsg = (AnyTextView) addCreditCardView.findViewById(R.id.securityMsg);
            addOrEditTitleTxt = (TextView) addCreditCardView.findViewById(R.id.addOrEditTitleTxt);
            SaveCreditCheckBox = (CheckBox) addCreditCardView.findViewById(R.id.SaveCreditCheckBox);
            addcreditListPaymentAmount = (TextView) addCreditCardView.findViewById(R.id.addcreditListPaymentAmount);
            addOrEditTitleTxt = (TextView) addCreditCardView.findViewById(R.id.addOrEditTitleTxt);
            FirstNameOnCard = (TextView) addCreditCardView.findViewById(R.id.FirstNameOnCard);
            // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the next
            // line needs; the span covers only the first character, the asterisk.
            FirstNameOnCard.setText("*Name on card: ", TextView.BufferType.SPANNABLE);
            Spannable s = (Spannable) FirstNameOnCard.getText();
            s.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            FirstNameOnCard.setText(s);


            CreditCardType = (TextView) addCreditCardView.findViewById(R.id.CreditCardType);
            CreditCardType.setText("*Card Type: ", TextView.BufferType.SPANNABLE);
            Spannable sCreditCardType = (Spannable) CreditCardType.getText();
            sCreditCardType.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CreditCardType.setText(sCreditCardType);


            CardNumber = (TextView) addCreditCardView.findViewById(R.id.CardNumber);
            CardNumber.setText("*Card Number: ", TextView.BufferType.SPANNABLE);
            Spannable sCardNumber = (Spannable) CardNumber.getText();
            sCardNumber.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CardNumber.setText(sCardNumber);


            CardExpiryDate = (TextView) addCreditCardView.findViewById(R.id.CardExpiryDate);
            CardExpiryYear = (TextView) addCreditCardView.findViewById(R.id.CardExpiryYear);
            CardExpiryDate.setText("*Expiry Month: ", TextView.BufferType.SPANNABLE);
            Spannable sCardExpiryDate = (Spannable) CardExpiryDate.getText();
            sCardExpiryDate.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CardExpiryDate.setText(sCardExpiryDate);


            CardExpiryYear.setText("*Expiry Year: ", TextView.BufferType.SPANNABLE);
            Spannable sCardExpiryYear = (Spannable) CardExpiryYear.getText();
            sCardExpiryYear.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CardExpiryYear.setText(sCardExpiryYear);

            CCVNumber = (TextView) addCreditCardView.findViewById(R.id.CCVNumber);
            CCVNumber.setText("*CVV: ", TextView.BufferType.SPANNABLE);
            Spannable sCCVNumber = (Spannable) CCVNumber.getText();
            sCCVNumber.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CCVNumber.setText(sCCVNumber);

            Address = (TextView) addCreditCardView.findViewById(R.id.Address);
            Address.setText("*Address: ", TextView.BufferType.SPANNABLE);
            Spannable sAddress = (Spannable) Address.getText();
            sAddress.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Address.setText(sAddress);

            CityText = (TextView) addCreditCardView.findViewById(R.id.CityText);
            CityText.setText("*City: ", TextView.BufferType.SPANNABLE);
            Spannable sCityText = (Spannable) CityText.getText();
            sCityText.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            CityText.setText(sCityText);

            StateText = (TextView) addCreditCardView.findViewById(R.id.StateText);
            StateText.setText("*State: ", TextView.BufferType.SPANNABLE);
            Spannable sStateText = (Spannable) StateText.getText();
            sStateText.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            StateText.setText(sStateText);

            ZipCode = (TextView) addCreditCardView.findViewById(R.id.ZipCode);
            ZipCode.setText("*Zip Code: ", TextView.BufferType.SPANNABLE);
            Spannable sZipCode = (Spannable) ZipCode.getText();
            sZipCode.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ZipCode.setText(sZipCode);

            Country = (TextView) addCreditCardView.findViewById(R.id.Country);
            Country.setText("*Country: ", TextView.BufferType.SPANNABLE);
            Spannable Country1 = (Spannable) Country.getText();
            Country1.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Country.setText(Country1);

            // The amount is shown with a leading "$" exactly as passed; with no amount the layout
            // text stays.
            if (this.TotalAmountValue != null) {
                addcreditListPaymentAmount.setText("$" + this.TotalAmountValue);
            }
            // The security message appears only when editing a card and not coming from the
            // payment page; the digit count is 4 for Amex, stored as "Amex" or "3", and 3
            // otherwise.
            if (!isFromPaymentPage) {
                if (updateCreditCardModel != null) {
                    int digit = 3;
                    if (updateCreditCardModel.getCreditCardType().contains("3") || updateCreditCardModel.getCreditCardType().contains("Amex"))
                        digit = 4;
                    else
                        digit = 3;
                    securityMsg.setText("For security reasons, we ask you to enter the " + digit + "-digit CVV number and Card number to process your payment.");
                    securityMsgLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call comes first so the fragment's normal result handling still runs.
        super.onActivityResult(requestCode, resultCode, data);

        Log.v("", "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
        // Only scanner results are handled; a cancelled scan arrives without the result extra and
        // leaves the field unchanged.
        if (requestCode == REQUEST_AUTOTEST) {
            if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
                CreditCard cardNumberResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
                if (cardNumberResult != null && cardNumberResult.getFormattedCardNumber() != null && cardNumberResult.getFormattedCardNumber().length() > 0) {
                    // The scanner's grouped number has its spaces removed, so "4111 1111 1111
                    // 1111" becomes "4111111111111111"; setting it runs the card number watchers,
                    // which pick the type and clear the CVV.
                    String cardNumber = cardNumberResult.getFormattedCardNumber().replaceAll("\\s+", "");
                    creditCardNumber.setText(cardNumber);
                }
            }
        }
    }

    /**
     * @param : Description: OnClick Listener for Add Credit Card Fragment
     * @return :
     */
    private void OnclickListener() {

        // Choosing any real month, past the "Select Month" placeholder at position 0, restores the
        // normal background that a failed check may have replaced.
        creditCardExpiryMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    creditCardExpiryMonth.setBackgroundResource(R.drawable.dropmenu);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same for the year spinner: any position above 0 clears the error background.
        creditCardExpiryYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position != 0) {
                    creditCardExpiryYear.setBackgroundResource(R.drawable.dropmenu);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only onTextChanged does work; the flag goes false again when the last edited field is
        // emptied, even if other fields still hold text.
        cancelValidationTextWatcher = new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEditChanges = s.length() > 0;
            }

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        };
        creditNameOnCard.addTextChangedListener(cancelValidationTextWatcher);
        creditCardNumber.addTextChangedListener(cancelValidationTextWatcher);
        creditCCVNumber.addTextChangedListener(cancelValidationTextWatcher);
        creditCardAddress.addTextChangedListener(cancelValidationTextWatcher);
        creditCity.addTextChangedListener(cancelValidationTextWatcher);
        // The zip field has its own watcher because, besides the edit flag, it reformats plain
        // digit input.
        creditZip.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEditChanges = s.length() > 0;
            }

            public void afterTextChanged(Editable s) {
                // Position 1 is Canada, whose postal codes are left exactly as typed.
                if (creditCountry.getSelectedItemPosition() != 1) {
                    // Non-word characters are stripped first; ten digits such as "1234567890" are
                    // rewritten as "12345-6789", whose nine digits do not trigger the rewrite
                    // again when the new text passes back through this watcher.
                    final String orgNumber = creditZip.getText().toString().replaceAll("\\W", "");
                    if (orgNumber.length() == 10) {
                        creditZip.requestFocus();
                        creditZip.setText(String.format("%s-%s", orgNumber.substring(0, 5), orgNumber.substring(5, orgNumber.length() - 1)));
                        creditZip.setSelection(creditZip.getText().length());
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // Opens the scanner on every tap, with the same settings as checkCreditCardIsAvailable but
        // without the isScan check.
        scanCreditCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent scanIntent = new Intent(mContext, CardIOActivity.class)
                        .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false)
                        .putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false)
                        .putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false)
                        .putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false)
                        .putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
                        .putExtra("debug_autoAcceptResult", true);

                startActivityForResult(scanIntent, REQUEST_AUTOTEST);
            }
        });
        try {
            creditFromBack.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    // With unsaved typing the user must confirm before leaving; without it the
                    // screen is left at once.
                    if (isEditChanges || isSpinnerChanged) {
                        Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true, new PopupClickListener() {
                            @Override
                            public void onYesClickListener() {
                                // Navigation happens only when Util.continuousClickCheck returns
                                // true.
                                if (Util.continuousClickCheck()) {
                                    // SKU returns to the SKU screen; the credit list and transmit
                                    // origins both go back to the card list; any other origin
                                    // opens the alert notifications screen.
                                    if (pageNavigation == PageNavigation.SKU_FRAGMENT) {
                                        skuFragment();
                                    } else if (pageNavigation == PageNavigation.CREDIT_LIST_CARD_FRAGMENT) {
                                        creditListFragment();
                                    } else if (pageNavigation == PageNavigation.TRANSMIT_IRS_FRAGMENT) {
                                        creditListFragment();
                                    } else {
                                        alertNotification();
                                    }
                                }
                            }

                            @Override
                            public void onNoClickListener() {
                            }
                        });
                    } else {
                        if (Util.continuousClickCheck()) {
                            if (pageNavigation == PageNavigation.SKU_FRAGMENT) {
                                skuFragment();
                            } else if (pageNavigation == PageNavigation.CREDIT_LIST_CARD_FRAGMENT) {
                                creditListFragment();
                            } else if (pageNavigation == PageNavigation.TRANSMIT_IRS_FRAGMENT) {
                                creditListFragment();
                            } else {
                                alertNotification();
                            }
                        }
                    }
                }
            });
            // Nothing happens on toggle; getInputDetails reads isChecked directly when Next is
            // pressed.
            SaveCreditCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }

            });
            // Country positions are fixed: 0 shows the USA state spinner, 1 the Canada province
            // spinner with postal labels, 2 the Mexico state spinner. Each label is rebuilt with
            // its red asterisk.
            creditCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Canada allows up to 15 characters of free text; every other country allows
                    // up to 10 characters with a numeric keyboard.
                    if (position == 1) {
                        creditZip.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        creditZip.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        creditZip.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        creditZip.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }

                    if (position == 0) {
                        creditStateSpinnerUSA.setVisibility(View.VISIBLE);
                        creditStateSpinnerCA.setVisibility(View.GONE);
                        creditStateSpinnerMA.setVisibility(View.GONE);
                        StateText.setText("*State: ", TextView.BufferType.SPANNABLE);
                        Spannable sFullNameText = (Spannable) StateText.getText();
                        sFullNameText.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        StateText.setText(sFullNameText);
                        ZipCode.setText("*Zip Code: ", TextView.BufferType.SPANNABLE);
                        Spannable sFullNameText1 = (Spannable) ZipCode.getText();
                        sFullNameText1.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ZipCode.setText(sFullNameText1);
                    } else if (position == 1) {
                        creditStateSpinnerUSA.setVisibility(View.GONE);
                        creditStateSpinnerCA.setVisibility(View.VISIBLE);
                        creditStateSpinnerMA.setVisibility(View.GONE);
                        StateText.setText("*Province: ", TextView.BufferType.SPANNABLE);
                        Spannable sFullNameText = (Spannable) StateText.getText();
                        sFullNameText.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        StateText.setText(sFullNameText);
                        ZipCode.setText("*Postal Code: ", TextView.BufferType.SPANNABLE);
                        Spannable sFullNameText1 = (Spannable) ZipCode.getText();
                        sFullNameText1.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ZipCode.setText(sFullNameText1);
                    } else if (position == 2) {
                        creditStateSpinnerUSA.setVisibility(View.GONE);
                        creditStateSpinnerCA.setVisibility(View.GONE);
                        creditStateSpinnerMA.setVisibility(View.VISIBLE);
                        StateText.setText("*State: ", TextView.BufferType.SPANNABLE);
                        Spannable sFullNameText = (Spannable) StateText.getText();
                        sFullNameText.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        StateText.setText(sFullNameText);
                        ZipCode.setText("*Zip Code: ", TextView.BufferType.SPANNABLE);
                        Spannable sFullNameText1 = (Spannable) ZipCode.getText();
                        sFullNameText1.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ZipCode.setText(sFullNameText1);
                    }
                }

                // Stubs
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });
            creditToNext.setOnClickListener(new OnClickListener() {

                // Builds and checks the model, then routes it; a null model means a check failed
                // and the screen stays, with errors shown on the fields.
                public void onClick(View v) {

                    isInputValidation = true;
                    // A fresh model must be in the field before getInputDetails, which writes into
                    // it.
                    addCreditCardModel = new AddCreditCardModel();
                    addCreditCardModel = getInputDetails();
                    // The signature screen is chosen only when isPAValues is "false" and the user
                    // type is "2"; all other cases go to the transmit screen.
                    if (isPAValues.equals("false") && UTTYPE.equals("2")) {
                        if (addCreditCardModel != null) {
                            signature(addCreditCardModel, skuConfigModel);
                        }
                    } else {
                        if (addCreditCardModel != null) {
                            fragementIRSPage(addCreditCardModel);
                        }
                    }
                }

            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        // Detects the card type while the number is typed and limits the CVV to 3 or 4 digits to
        // match.
        creditCardNumber.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any change to the number clears the CVV, so a CVV never stays with a different
                // number.
                creditCCVNumber.setText("");

                String CCNumber = s.toString();

                //---if the length of the CC Number field is at least 2
                if (CCNumber.length() >= 2) {

                    //---match the first two digits against each card pattern---
                    for (int i = 0; i < creditcardarray.size(); i++) {
                        // Only the first two digits are tested, for example "4111" gives "41",
                        // which matches index 0, so the Visa icon, a 3-digit CVV and the name
                        // "Visa" are set.
                        if (CCNumber.substring(0, 2).matches(creditcardarray.get(i))) {
                            // Index 3 is the AMEX pattern, which needs a four-digit CVV.
                            if (i == 3)
                                creditCCVNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                            else
                                creditCCVNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

                            creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageArray[i], 0);
                            cardtypestr = textArray[i];
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each pattern covers exactly two characters, so a match here happens only when
                // the whole field holds two digits; cardtypestr then becomes the index digit, such
                // as "3" for "37".
                if (!creditCardNumber.getText().toString().equalsIgnoreCase("")) {
                    creditCCVNumber.setText("");
                    for (int i = 0; i < creditcardarray.size(); i++) {
                        if (creditCardNumber.getText().toString().matches(creditcardarray.get(i))) {
                            if (i == 3)
                                creditCCVNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                            else
                                creditCCVNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

                            creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageArray[i], 0);
                            cardtypestr = String.valueOf(i);
                        }
                    }
                } else {
                    // An emptied field shows the generic all-cards icon in place of a type icon.
                    creditCardNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.allcards, 0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }


    /**
     * @param :
     * @return :
     * @Description : Notification Fragment
     */
    protected void alertNotification() {
        // Opens the alert notifications screen in place of this one, marked as coming from this
        // screen.
        alertNotificationsFragment = new AlertNotificationsFragment(mContext, userId,
                PageNavigation.ADD_CREDIT_CARD_FRAGMENT, skuConfigModel, false, returnBaseActivityInterface, isPAValues, isPaid);
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, at the cost of that change not being kept if the state is restored.
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, alertNotificationsFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * @param :
     * @return :
     * @Description : Transmit Fragment Page Move.
     */
    protected void fragementIRSPage(AddCreditCardModel addCreditCardModel2) {
        // Passes the checked card, the SKU configuration and the amount on to the transmit screen.
        transmitIRSFragment = new TransmitIRSFragment(mContext, addCreditCardModel2, skuConfigModel,
                PageNavigation.ADD_CREDIT_CARD_FRAGMENT, TotalAmountValue, returnBaseActivityInterface, isPAValues, isPaid);
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, transmitIRSFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * @param :
     * @return :
     * @Description : Get Input Details from the Screen Before Transmit Fragment Page or Signature Fragment
     */
    protected AddCreditCardModel getInputDetails() {
        // Every check runs even after one fails, so all bad fields are marked at once; valid
        // fields get the normal background back and their values are copied into
        // addCreditCardModel.
        try {
            // When the country spinner cannot be clicked, the business details' country id is used
            // instead.
            if (!(creditCountry.isClickable())) {
                addCreditCardModel.setCountryid(countryidnew);
            } else {
                for (int i = 0; i < creditCountryList.size(); i++) {
                    // The id is the selected position plus one, so position 1 gives "2"; every
                    // pass of the loop sets the same value, and with an empty country list the id
                    // is not set and valuecountryiddd keeps its previous value.
                    valuecountryiddd = creditCountry.getSelectedItemPosition() + 1;
                    String country_id = String.valueOf(valuecountryiddd);
                    addCreditCardModel.setCountryid(country_id);
                }
            }
            // cardtypestr is null until a number prefix matched a pattern, which is why it decides
            // the invalid card number error.
            if (cardtypestr != null && !cardtypestr.equalsIgnoreCase("null")) {
                addCreditCardModel.setCreditCardType(cardtypestr);
                creditCardNumber.setBackgroundResource(R.drawable.listbottom);
                isInputValidation = true;
            } else {
                isInputValidation = false;
                creditCardNumber.setError("Invalid Card Number");
                creditCardNumber.setBackgroundResource(R.drawable.errorboxbg);
            }
            if (SaveCreditCheckBox.isChecked()) {
                addCreditCardModel.setSaveCreditCard(true);
            } else {
                addCreditCardModel.setSaveCreditCard(false);
            }
            addCreditCardModel.setLGT(CardAction);
            // An update must carry the card, customer and payment profile ids of the card being
            // edited.
            if (CardAction.equalsIgnoreCase("UPDATE")) {
                addCreditCardModel.setCreditCardProfileId(updateCreditCardModel.getCreditCardProfileId());
                addCreditCardModel.setCustomerProfileId(updateCreditCardModel.getCustomerProfileId());
                addCreditCardModel.setPaymentProfileId(updateCreditCardModel.getPaymentProfileId());
            }
            // Position 0 is the placeholder; the stored month is the digits of the chosen label.
            if (creditCardExpiryMonth.getSelectedItemPosition() != 0) {
                String mon = stripNonDigits(creditCardExpiryMonth.getSelectedItem().toString());
                addCreditCardModel.setCreditCardExpiryMonth(mon);
            } else {
                creditCardExpiryMonth.setBackgroundResource(R.drawable.errorboxbg);
                Toast.makeText(mContext, "Select month", Toast.LENGTH_SHORT).show();
                isInputValidation = false;
            }
            // Only the year check shows no toast; it just marks the spinner.
            if (creditCardExpiryYear.getSelectedItemPosition() != 0) {
                String year = stripNonDigits(creditCardExpiryYear.getSelectedItem().toString());
                addCreditCardModel.setCreditCardExpiryYear(year);
            } else {
                creditCardExpiryYear.setBackgroundResource(R.drawable.errorboxbg);
                isInputValidation = false;
            }
            // Index 0 of each state spinner is "Select an Option". This check fails when the state
            // spinner of the chosen country is at index 0.
            if ((valuecountryiddd == 1 && creditStateSpinnerUSA.getSelectedItemPosition() == 0) || (valuecountryiddd == 2 && creditStateSpinnerCA.getSelectedItemPosition() == 0) || (valuecountryiddd == 3 && creditStateSpinnerMA.getSelectedItemPosition() == 0)) {
                isInputValidation = false;
                creditStateSpinnerUSA.setBackgroundResource(R.drawable.errorboxbg);
                creditStateSpinnerCA.setBackgroundResource(R.drawable.errorboxbg);
                creditStateSpinnerMA.setBackgroundResource(R.drawable.errorboxbg);
            } else {
                // Spinner position minus one indexes the state vector because of the placeholder,
                // so USA position 5 reads stateModelsUSA.get(4).
                if (creditStateSpinnerUSA.isClickable()) {
                    if (valuecountryiddd == 1) {
                        addCreditCardModel.setCreditState(stateModelsUSA.get(creditStateSpinnerUSA.getSelectedItemPosition() - 1).getSN());
                        String stateName = stateModelsUSA.get(creditStateSpinnerUSA.getSelectedItemPosition() - 1).getSID();
                        addCreditCardModel.setStateid(stateName);
                    }
                    if (valuecountryiddd == 2) {
                        addCreditCardModel.setCreditState(stateModelsCA.get(creditStateSpinnerCA.getSelectedItemPosition() - 1).getSN());
                        String stateName = stateModelsCA.get(creditStateSpinnerCA.getSelectedItemPosition() - 1).getSID();
                        addCreditCardModel.setStateid(stateName);
                    }
                    if (valuecountryiddd == 3) {
                        addCreditCardModel.setCreditState(stateModelsMA.get(creditStateSpinnerMA.getSelectedItemPosition() - 1).getSN());
                        String stateName = stateModelsMA.get(creditStateSpinnerMA.getSelectedItemPosition() - 1).getSID();
                        addCreditCardModel.setStateid(stateName);
                    }
                } else {
                    // With state spinners that cannot be clicked, the business details' state id
                    // is used and no state name is set.
                    addCreditCardModel.setStateid(stateidnew);
                }
            }
            // Any CVV of three or more characters passes here; the input filter set by the card
            // watcher keeps it at 3 or 4.
            if (creditCCVNumber.getText().toString() != null && creditCCVNumber.getText().toString().trim().length() >= 3) {
                addCreditCardModel.setCreditCCVNumber(creditCCVNumber.getText().toString());
                creditCCVNumber.setBackgroundResource(R.drawable.listbottom);
            } else {
                creditCCVNumber.setBackgroundResource(R.drawable.errorboxbg);
                creditCCVNumber.setError("CVV is required");
                isInputValidation = false;
            }
            if (creditNameOnCard.getText().toString() != null && creditNameOnCard.getText().toString().trim().length() != 0) {
                addCreditCardModel.setCreditNameOnCard(creditNameOnCard.getText().toString());
                creditNameOnCard.setBackgroundResource(R.drawable.listbottom);
            } else {
                creditNameOnCard.setBackgroundResource(R.drawable.errorboxbg);
                creditNameOnCard.setError("Name on card is required");
                isInputValidation = false;
            }
            // The number must be 15 or 16 characters after trimming, so the four-digit masked
            // value shown when editing fails until a full number is typed.
            if (creditCardNumber.getText().toString() != null && creditCardNumber.getText().toString().trim().length() >= 15 && creditCardNumber.getText().toString().trim().length() <= 16) {
                addCreditCardModel.setCreditCardNumber(creditCardNumber.getText().toString());
                creditCardNumber.setBackgroundResource(R.drawable.listbottom);
            } else {
                creditCardNumber.setBackgroundResource(R.drawable.errorboxbg);
                isInputValidation = false;
            }
            if (creditCardAddress.getText().toString() != null && creditCardAddress.getText().toString().trim().length() != 0) {
                addCreditCardModel.setCreditCardAddress(creditCardAddress.getText().toString());
                creditCardAddress.setBackgroundResource(R.drawable.listbottom);
            } else {
                creditCardAddress.setBackgroundResource(R.drawable.errorboxbg);
                creditCardAddress.setError("Address is required");
                isInputValidation = false;
            }
            if (creditCity.getText().toString() != null && creditCity.getText().toString().trim().length() != 0) {
                addCreditCardModel.setCreditCity(creditCity.getText().toString());
                creditCity.setBackgroundResource(R.drawable.listbottom);
            } else {
                creditCity.setBackgroundResource(R.drawable.errorboxbg);
                creditCity.setError("City is required");
                isInputValidation = false;
            }
            if (creditZip.getText().toString() != null && creditZip.getText().toString().trim().length() != 0) {
                addCreditCardModel.setCreditZip(creditZip.getText().toString());
                creditZip.setBackgroundResource(R.drawable.listbottom);
            } else {
                creditZip.setBackgroundResource(R.drawable.errorboxbg);
                creditZip.setError("Zip is required");
                isInputValidation = false;
            }
            // Only runs when both month and year are chosen. Calendar.MONTH counts from 0, so one
            // is added: in month 3 of year Y, a card for month 2 of year Y fails while month 3 of
            // year Y passes.
            if (creditCardExpiryMonth.getSelectedItemPosition() != 0 && creditCardExpiryYear.getSelectedItemPosition() != 0) {
                Calendar calendar = Calendar.getInstance();
                // Year labels are plain digits, so parseInt takes them directly; a parse failure
                // lands in the catch below.
                int expiryYear = Integer.parseInt(creditCardExpiryYear.getSelectedItem().toString());
                int expiryMonth = Integer.parseInt(stripNonDigits(creditCardExpiryMonth.getSelectedItem().toString()));
                // Expired when the year has passed, or it is this year and the month has passed
                if (expiryYear < calendar.get(Calendar.YEAR)
                        || (expiryYear == calendar.get(Calendar.YEAR) && expiryMonth < calendar.get(Calendar.MONTH) + 1)) {
                    Toast.makeText(mContext, "Invalid Year or Month", Toast.LENGTH_LONG).show();
                    isInputValidation = false;
                }
            }
        } catch (Exception e) {
            // Any exception while reading the fields counts as a failed check, so the caller gets
            // null.
            new SendException(mContext, e);
            isInputValidation = false;
        }
        // Returns the shared field itself, not a copy, so the next screen receives the same object
        // this fragment holds.
        if (isInputValidation) {
            return addCreditCardModel;
        }
        return null;
    }

    // Shows a spinner dialog that neither back nor an outside touch can dismiss; whoever shows it
    // has to dismiss the dialog kept in progress.
    private void showProgress() {
        try {
            progress = new ProgressDialog(mContext);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setMessage("Loading");
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    public void updateCardDetails() {
        try {
            // Card type entries are rebuilt on every call; editCreditCardDetails selects among
            // them by comparing names, ignoring case.
            creditCardTypeList = new ArrayList<String>();
            creditCardTypeList.add("Visa");
            creditCardTypeList.add("Master Card");
            creditCardTypeList.add("Discover");
            creditCardTypeList.add("American Express");
            ArrayAdapter<String> creditCardTypeArray = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditCardTypeList);
            creditCardTypeArray.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            creditCardType.setAdapter(creditCardTypeArray);

            // In edit mode the expiry adapters were already built and selected by
            // editCreditCardDetails; rebuilding them here would drop those selections.
            if (updateCreditCardModel == null) {
                setExpiryYearAndMonth();
            }

            // Country names keep the database order, and other methods assume positions 0, 1 and 2
            // are USA, Canada and Mexico with ids 1, 2 and 3.
            creditCountryList = new ArrayList<String>();
            for (int i = 0; i < countryLists.size(); i++) {
                CountryList model = new CountryList();
                model = countryLists.get(i);
                creditCountryList.add(model.getCN());
            }
            ArrayAdapter<String> creditCountryArray = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditCountryList);
            creditCountryArray.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            creditCountry.setAdapter(creditCountryArray);

            // "Select an Option" at position 0 makes each spinner position one more than its index
            // in the state vector, which getInputDetails relies on.
            creditStateListUSA = new ArrayList<String>();
            creditStateListUSA.add("Select an Option");
            for (int i = 0; i < stateModelsUSA.size(); i++) {
                StateList model = new StateList();
                model = stateModelsUSA.get(i);
                creditStateListUSA.add(model.getSN());
            }

            creditStateListCA = new ArrayList<String>();
            creditStateListCA.add("Select an Option");
            for (int i = 0; i < stateModelsCA.size(); i++) {
                StateList model = new StateList();
                model = stateModelsCA.get(i);
                creditStateListCA.add(model.getSN());
            }

            creditStateListMA = new ArrayList<String>();
            creditStateListMA.add("Select an Option");
            for (int i = 0; i < stateModelsMA.size(); i++) {
                StateList model = new StateList();
                model = stateModelsMA.get(i);
                creditStateListMA.add(model.getSN());
            }

            ArrayAdapter<String> creditStateUSAArray = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditStateListUSA);
            creditStateUSAArray.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            creditStateSpinnerUSA.setAdapter(creditStateUSAArray);
            ArrayAdapter<String> creditStateCAArray = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditStateListCA);
            creditStateCAArray.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            creditStateSpinnerCA.setAdapter(creditStateCAArray);
            ArrayAdapter<String> creditStateMAArray = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditStateListMA);
            creditStateMAArray.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            creditStateSpinnerMA.setAdapter(creditStateMAArray);
            // Prefills address, city, zip, country and state from the business details; without
            // them these fields stay as they were.
            if (businessDetails != null) {
                creditCardAddress.setText(businessDetails.getADD1());
                creditCity.setText(businessDetails.getCTY());
                creditZip.setText(businessDetails.getZIP());
                if (businessDetails.getCID() != null) {
                    if (businessDetails.getCID().equalsIgnoreCase("1")) {
                        countryName = "USA";
                    } else if (businessDetails.getCID().equalsIgnoreCase("2")) {
                        countryName = "Canada";
                    } else if (businessDetails.getCID().equalsIgnoreCase("3")) {
                        countryName = "Mexico";
                    }
                }
                for (int i = 0; i < creditCountryList.size(); i++) {
                    String country = creditCountryList.get(i);
                    if (country.equalsIgnoreCase(countryName)) {
                        creditCountry.setSelection(i);
                    }
                }
                if (businessDetails.getSID() != null) {
                    stateID = businessDetails.getSID();
                }
                // The state name is read from et_Business_State with a bound parameter; if several
                // rows match, the last one read wins.
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(
                        mContext);
                SQLiteDatabase sqLiteDatabase = openHelper.getWritableDatabase();
                Cursor cursor = sqLiteDatabase.rawQuery("SELECT SN FROM et_Business_State where SID=?", new String[]{String.valueOf(stateID)});
                while (cursor.moveToNext()) {
                    countryState = cursor.getString(cursor.getColumnIndex("SN"));
                }
                cursor.close();
                sqLiteDatabase.close();

                // The name is matched, ignoring case and outer spaces, in the state list of the
                // currently selected country.
                if (creditCountry.getSelectedItemPosition() == 0) {
                    for (int i = 0; i < creditStateListUSA.size(); i++) {
                        if (creditStateListUSA.get(i).toString().trim().equalsIgnoreCase(countryState.trim())) {
                            creditStateSpinnerUSA.setSelection(i);
                        }
                    }
                } else if (creditCountry.getSelectedItemPosition() == 1) {
                    for (int i = 0; i < creditStateListCA.size(); i++) {
                        if (creditStateListCA.get(i).toString().trim().equalsIgnoreCase(countryState.trim())) {
                            creditStateSpinnerCA.setSelection(i);
                        }
                    }
                } else if (creditCountry.getSelectedItemPosition() == 2) {
                    for (int i = 0; i < creditStateListMA.size(); i++) {
                        if (creditStateListMA.get(i).toString().trim().equalsIgnoreCase(countryState.trim())) {
                            creditStateSpinnerMA.setSelection(i);
                        }
                    }
                }
                // Kept as a fallback for getInputDetails when the spinners cannot be clicked; both
                // are set only when the business details hold a state id.
                if (businessDetails.getSID() != null) {
                    stateidnew = businessDetails.getSID();
                    countryidnew = businessDetails.getCID();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    // Builds new month and year adapters, each with a placeholder at position 0 that
    // getInputDetails rejects; any earlier selection on these spinners is lost.
    private void setExpiryYearAndMonth() {
        creditCardExpiryMonthList = new ArrayList<String>();
        creditCardExpiryMonthList.add("Select Month");
        creditCardExpiryMonthList.add(getResources().getString(R.string.Email_January));
        creditCardExpiryMonthList.add(getResources().getString(R.string.Email_February));
        creditCardExpiryMonthList.add(getResources().getString(R.string.Email_March));
        creditCardExpiryMonthList.add(getResources().getString(R.string.Email_April));
        creditCardExpiryMonthList.add(getResources().getString(R.string.Email_May));
        creditCardExpiryMonthList.add(getResources().getString(R.string.Email_June));
        creditCardExpiryMonthList.add(getResources().getString(R.string.Email_July));
        creditCardExpiryMonthList.add(getResources().getString(R.string.Email_August));
        creditCardExpiryMonthList.add(getResources().getString(R.string.Email_Septemper));
        creditCardExpiryMonthList.add(getResources().getString(R.string.Email_October));
        creditCardExpiryMonthList.add(getResources().getString(R.string.Email_November));
        creditCardExpiryMonthList.add(getResources().getString(R.string.Email_December));

        ArrayAdapter<String> creditCardExpiryMonthArray = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditCardExpiryMonthList);
        creditCardExpiryMonthArray.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        creditCardExpiryMonth.setAdapter(creditCardExpiryMonthArray);

        // Years come from a fixed list of fifteen entries, not from the current date.
        creditCardExpiryYearList = new ArrayList<String>();
        creditCardExpiryYearList.add("Select Year");
        creditCardExpiryYearList.add("2020");
        creditCardExpiryYearList.add("2021");
        creditCardExpiryYearList.add("2022");
        creditCardExpiryYearList.add("2023");
        creditCardExpiryYearList.add("2024");
        creditCardExpiryYearList.add("2025");
        creditCardExpiryYearList.add("2026");
        creditCardExpiryYearList.add("2027");
        creditCardExpiryYearList.add("2028");
        creditCardExpiryYearList.add("2029");
        creditCardExpiryYearList.add("2030");
        creditCardExpiryYearList.add("2031");
        creditCardExpiryYearList.add("2032");
        creditCardExpiryYearList.add("2033");
        creditCardExpiryYearList.add("2034");
        ArrayAdapter<String> creditCardExpiryYearArray = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown, creditCardExpiryYearList);
        creditCardExpiryYearArray.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
        creditCardExpiryYear.setAdapter(creditCardExpiryYearArray);
    }

    // Keeps only the characters '0' through '9' in their order, so "a1b2" becomes "12" and a
    // string without digits becomes empty.
    public static String stripNonDigits(final CharSequence input) {
        final StringBuilder sb = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            final char c = input.charAt(i);
            // 47 and 58 are the codes just outside '0' (48) and '9' (57) in ASCII.
            if (c > 47 && c < 58) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * @param :
     * @return :
     * @Description : SKU Fragment Page Move.
     */
    protected void skuFragment() {
        // Opens the SKU screen for the stored return id with "1" as its second argument.
        skuFragment = new SkuFragment(mContext, checkRID, "1", returnBaseActivityInterface, isPAValues, isPaid);
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, skuFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * @param :
     * @return :
     * @Description : Credit Card List Fragment Page Move.
     */
    protected void creditListFragment() {
        // Opens the saved card list, marked as coming from this screen, passing on the amount and
        // SKU configuration.
        creditListFragment = new CreditCardListFragment(true, mContext, skuConfigModel, userId, PageNavigation.ADD_CREDIT_CARD_FRAGMENT, TotalAmountValue, returnBaseActivityInterface, isPAValues, isPaid);
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, creditListFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * @param :
     * @return :
     * @Description : Signature Fragment Page Move.
     */
    protected void signature(AddCreditCardModel addCreditCardModel3, SkuConfigModel skuConfigModel) {
        // Passes the checked card and SKU configuration on to the signature screen.
        SignatureForm8453ExFragment signatureFragment = new SignatureForm8453ExFragment(mContext, addCreditCardModel3,
                skuConfigModel, PageNavigation.ADD_CREDIT_CARD_FRAGMENT, returnBaseActivityInterface, isPAValues, isPaid);
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, signatureFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    // Builds four anchored two-character prefix patterns, in the order Visa, MasterCard, Discover,
    // AMEX: "4" then any digit, "51" to "55", "60" or "65", and "34" or "37".
    public static ArrayList<String> listOfPattern() {
        ArrayList<String> ccPatterns = new ArrayList<String>();

        //visa
        String visaPattern = "^4[0-9]$";
        ccPatterns.add(visaPattern);

        //MasterCard
        String mastPattern = "^5[1-5]$";
        ccPatterns.add(mastPattern);


        String discPattern = "^6[05]$";
        ccPatterns.add(discPattern);

        String amexPattern = "^3[47]$";

        ccPatterns.add(amexPattern);

        return ccPatterns;
    }

    // Does nothing below SDK 11. Otherwise it walks up the superclasses looking for one named
    // "Activity", reads that class's mFragments field from this object and calls noteStateNotSaved
    // on it by reflection. Any exception along the way is caught and logged, never rethrown.
    private void invokeFragmentManagerNoteStateNotSaved() {
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        try {
            Class cls = getClass();
            do {
                cls = cls.getSuperclass();
            } while (!"Activity".equals(cls.getSimpleName()));
            Field fragmentMgrField = cls.getDeclaredField("mFragments");
            fragmentMgrField.setAccessible(true);
            Object fragmentMgr = fragmentMgrField.get(this);
            Method noteStateNotSavedMethod = fragmentMgr.getClass().getDeclaredMethod("noteStateNotSaved");
            noteStateNotSavedMethod.invoke(fragmentMgr);
            Logs.d("DLOutState", "Successful call for noteStateNotSaved!!!");
        } catch (Exception ex) {
            Logs.e("DLOutState", "Exception on worka FM.noteStateNotSaved" + ex);
        }
    }
}
