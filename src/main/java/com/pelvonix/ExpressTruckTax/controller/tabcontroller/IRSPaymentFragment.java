/*
 * Runs the IRS payment step of a filing. The user picks one of up to four payment methods, the
 * code checks the fields and consent box for that method, and it saves the choice through a web
 * service before opening the disclosure screen. On creation it binds the views, reads the RID
 * value and total tax from shared preferences, and loads login details from the local database. It
 * then requests any saved payment so the matching panel can be restored. Service callbacks store
 * their response in the shared irsmodel field and post Runnables that update the screen. The
 * screen can also fetch the 2290V voucher for printing or email it, and it navigates back to the
 * low-mileage screen.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.core.IRSModel;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetIRSPayment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateIRSPayment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;

/**
 * Most service calls, progress updates and navigation below go through the context and host
 * callback passed to the two-argument constructor.
 */
public class IRSPaymentFragment extends Fragment {

    /**
     * Created in getUserDetails and used only there to read the stored login record.
     */
    ExpressTruckTaxDBHelper dBhelper;

    ImageView IRS_PdfButton, IRS_EmailButton;
    Dialog dialog;
    Context mContext;
    /**
     * RID value from shared preferences, attached to each payment, voucher and email request built
     * here.
     */
    String RIDValue;
    /**
     * Holds the total tax as read from preferences until setInitialValues replaces it with the
     * locale-formatted string. That formatted text is what updateIRSPayment sends as the payment
     * amount.
     */
    String TotalTaxValue;
    /**
     * Labels for the account type spinner, bound at the end of setOnclickListeners.
     */
    String[] AccountTypeArray = {"Checking", "Saving"};
    TextView TotalTax;
    EditText IRSAccountNumber, IRSRoutingNumber, IRSTaxPayerNumber;
    RadioButton FirstRadio, SecondRadio, ThirdRadio, FourthRadio;
    /**
     * The Layout rows are the clickable option rows. The ChildView layouts are the panels whose
     * visibility records the selected option, and validationalert reads the option from them.
     */
    LinearLayout FirstLayout, SecondLayout, FirsttChildView, SecondChildView, FourthLayoutIRS, FourthChildView,
            ThirdChildView, paymentVoucherLayout, ThirdLayoutIRS, bottomLayout;
    /**
     * One consent box per option code: IRSElectronicFundsCheckBox for 1, ETPSCheckBox for 2,
     * ETECCheckBox for 3 and AcceptCheckBox for 5.
     */
    CheckBox AcceptCheckBox, IRSElectronicFundsCheckBox, ETPSCheckBox, ETECCheckBox;
    Spinner IRSAccountTypeSpinner;
    View viewToLoad;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * Message for the next alert; each failing check writes it just before calling
     * ValidationAlertDialog.
     */
    String ValidationErrorString;
    /**
     * Reset to true at the start of each validationalert run; any failed check clears it and
     * blocks the save.
     */
    boolean isInputValid = true;
    /**
     * Payment option code taken from the visible panel: 1 electronic funds withdrawal, 2 EFTPS, 3
     * check or money order, 5 credit or debit card. TaxableGet compares the saved option against
     * the same codes.
     */
    String IRSOP = null;
    TextView DayTimePhoneNumberText, AccountTypeText, AccountNumberText, RoutingNumberText;
    SendEmailModel getleftmenureturn;
    LinearLayout IrsBack, IrsNext;
    /**
     * Last service response, written by both the load and the save callbacks and read by the
     * Runnables they post, so each Runnable sees whichever response was stored last.
     */
    IRSModel irsmodel;
    /**
     * Outcome text of the last email send, taken from the response's OS field.
     */
    String isSuccess;
    LoginModel loginModel;
    /**
     * Holds recipient, subject, message and RID at indexes 0 to 3 for sendEmailVocher.
     */
    ArrayList<String> emailArrayList = new ArrayList<String>();
    HttpResponse response;
    TextView dateValue;
    PdfSaving pdfSaving;
    AnyTextView internalRevenueServiceAddress;
    /**
     * Lets the phone watcher skip the afterTextChanged call caused by its own setText; see the
     * watcher below.
     */
    boolean flag = true;
    SharedPrefernceValues sharedPrefernceValues;

    protected SQLiteDatabase db;

    /**
     * Leaves mContext and returnBaseActivityInterface unset, though the screen's setup uses both.
     */
    public IRSPaymentFragment() {
    }

    /**
     * Supplies the context, which email() also casts to FragmentActivity, and the host callback
     * used for the title, progress and left menu.
     */
    public IRSPaymentFragment(Context context, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = context;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. Views must be bound before listeners are attached, and
        // getUserDetails must fill loginModel before getIRSPayment reads its user id and token.
        // All steps share one try, so an exception reports itself and skips the remaining steps,
        // but the inflated view is still returned.
        viewToLoad = inflater.inflate(R.layout.irspayment, container, false);
        try {
            initializtion();
            DefaultDeclartion();
            setOnclickListeners();
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._IRS_PAYMENT);
            getUserDetails();
            getIRSPayment();
            setInitialValues();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;

    }

    private void DefaultDeclartion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            // Both values are read once here and used by setInitialValues and by every request
            // built later.
            RIDValue = SharedPrefernceValues.mGetRidValue(mContext);
            TotalTaxValue = SharedPrefernceValues.mGetTotTax(mContext);
            pdfSaving = new PdfSaving();
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void setInitialValues() {
        try {
            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("IRS PAYMENT");
            }
            // A null total leaves the label at its layout default. A value that does not parse as
            // a double throws NumberFormatException, which the catch reports, and the label is
            // left unchanged.
            if (TotalTaxValue != null) {
                TotalTaxValue = PdfSaving.convertDouble2LocaleValue(Double.parseDouble(TotalTaxValue), mContext);
                TotalTax.setText("$" + TotalTaxValue);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void setOnclickListeners() {
        try {

            //set onfocuschange listener for Account Number validation

            IRSAccountNumber.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    // Runs only when the field loses focus, and only when Util.isValidString
                    // accepts the text. Letters, digits and hyphens pass, so 12-AB clears the
                    // error while 12 34 fails on the space. It only marks the field;
                    // validationalert checks the account number for emptiness alone.
                    if (!hasFocus) {
                        String strToValidate = IRSAccountNumber.getText().toString();
                        if (Util.isValidString(strToValidate)) {
                            String regex = "^[A-Za-z0-9\\-]+$";
                            Pattern pattern = Pattern.compile(regex);
                            Matcher matcher = pattern.matcher(strToValidate);
                            if (!matcher.matches()) {
                                IRSAccountNumber.setError(Html.fromHtml("<font color='red'>Invalid Account Number</font>"));

                            } else {
                                IRSAccountNumber.setError(null);
                            }
                        }
                    }

                }
            });

            IrsBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes back by replacing the FUMDetails container with the low-mileage screen.
                    // The back stack entry lets system Back return here, and
                    // commitAllowingStateLoss avoids the exception a plain commit throws after the
                    // activity state is saved.
                    LowMileageBaseFragment lowMileageBaseF = new LowMileageBaseFragment(mContext, false, returnBaseActivityInterface);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, lowMileageBaseF);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            });

            IrsNext.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validates the chosen option and saves it only if every check passes.
                    validationalert();
                }
            });

            IRS_PdfButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewForm2290V();
                }
            });

            IRS_EmailButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    email();
                }
            });

            // Starts armed so the first three typed digits get formatted.
            flag = true;
            IRSTaxPayerNumber.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {

                    // Formats the phone as (xxx) xxx-xxxx while typing. Typing 1, 2, 3 gives (123)
                    // and disarms the flag; the setText calls this method again, but the disarmed
                    // flag stops it. Typing 4 makes (123)4, raw length 6, which re-arms, so at 456
                    // the text becomes (123) 456. Typing 7 reaches raw length 10 and re-arms, so
                    // the tenth digit yields (123) 456-7890, the fourteen characters
                    // validationalert requires.
                    String initial = IRSTaxPayerNumber.getText().toString();
                    // cleanString is the input without non-word characters (brackets, spaces, dashes)
                    String cleanString = initial.replaceAll("\\W", "");

                    // for prevent afterTextChanged recursive call
                    if (initial.length() == 3 || (initial.length() == 6
                            || initial.length() == 10)) {
                        // Raw lengths 3, 6 and 10 come only from typing. The watcher's own output
                        // has lengths 5, 9 and 14, so its setText never re-arms the flag.
                        flag = true;
                    }
                    if (cleanString.length() == 3 && flag == true) {
                        flag = false;
                        IRSTaxPayerNumber.setText(String.format("(%s)",
                                cleanString.substring(0, 3)));
                        // Puts the cursor at the end of the rewritten text so typing continues
                        // after the last digit.
                        IRSTaxPayerNumber.setSelection(IRSTaxPayerNumber.getText()
                                .length());

                    } else if (cleanString.length() == 6 && flag == true) {
                        flag = false;
                        IRSTaxPayerNumber.setText(String.format("(%s) %s",
                                cleanString.substring(0, 3),
                                cleanString.substring(3, 6)));
                        IRSTaxPayerNumber.setSelection(IRSTaxPayerNumber.getText()
                                .length());

                    } else if (cleanString.length() == 10 && flag == true) {
                        flag = false;
                        IRSTaxPayerNumber.setText(String.format("(%s) %s-%s",
                                cleanString.substring(0, 3),
                                cleanString.substring(3, 6),

                                cleanString.substring(6, 10)));
                        IRSTaxPayerNumber.setSelection(IRSTaxPayerNumber.getText()
                                .length());

                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }
            });

            // Each of the four rows, and each radio button, makes its own panel the only visible
            // one and checks only its own radio. The radios change only when that panel was
            // hidden, so clicking the row of an open panel leaves it open.
            FirstLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ThirdChildView.setVisibility(View.GONE);
                    SecondChildView.setVisibility(View.GONE);
                    FourthChildView.setVisibility(View.GONE);

                    if (!FirsttChildView.isShown()) {
                        FirstRadio.setChecked(true);
                        SecondRadio.setChecked(false);
                        ThirdRadio.setChecked(false);
                        FourthRadio.setChecked(false);
                        FirsttChildView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Same pattern for the second option. The first panel is hidden after the check rather
            // than before, which gives the same end state.
            SecondLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ThirdChildView.setVisibility(View.GONE);
                    FourthChildView.setVisibility(View.GONE);

                    if (!SecondChildView.isShown()) {
                        FirstRadio.setChecked(false);
                        SecondRadio.setChecked(true);
                        ThirdRadio.setChecked(false);
                        FourthRadio.setChecked(false);
                        SecondChildView.setVisibility(View.VISIBLE);
                    }
                    FirsttChildView.setVisibility(View.GONE);

                }
            });

            ThirdLayoutIRS.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ThirdChildView.isShown()) {
                        FirstRadio.setChecked(false);
                        SecondRadio.setChecked(false);
                        ThirdRadio.setChecked(true);
                        FourthRadio.setChecked(false);
                        ThirdChildView.setVisibility(View.VISIBLE);
                    }
                    SecondChildView.setVisibility(View.GONE);
                    FourthChildView.setVisibility(View.GONE);
                    FirsttChildView.setVisibility(View.GONE);
                }
            });

            FourthLayoutIRS.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!FourthChildView.isShown()) {
                        FirstRadio.setChecked(false);
                        SecondRadio.setChecked(false);
                        ThirdRadio.setChecked(false);
                        FourthRadio.setChecked(true);
                        FourthChildView.setVisibility(View.VISIBLE);
                    }
                    ThirdChildView.setVisibility(View.GONE);
                    SecondChildView.setVisibility(View.GONE);
                    FirsttChildView.setVisibility(View.GONE);
                }
            });

            // The radio buttons repeat their rows' handlers, so tapping either the row or the
            // button selects the option.
            FirstRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ThirdChildView.setVisibility(View.GONE);
                    SecondChildView.setVisibility(View.GONE);
                    FourthChildView.setVisibility(View.GONE);

                    if (!FirsttChildView.isShown()) {
                        FirstRadio.setChecked(true);
                        SecondRadio.setChecked(false);
                        ThirdRadio.setChecked(false);
                        FourthRadio.setChecked(false);
                        FirsttChildView.setVisibility(View.VISIBLE);
                    }
                }
            });

            SecondRadio.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ThirdChildView.setVisibility(View.GONE);
                    FourthChildView.setVisibility(View.GONE);

                    if (!SecondChildView.isShown()) {
                        FirstRadio.setChecked(false);
                        SecondRadio.setChecked(true);
                        ThirdRadio.setChecked(false);
                        FourthRadio.setChecked(false);
                        SecondChildView.setVisibility(View.VISIBLE);
                    }
                    FirsttChildView.setVisibility(View.GONE);
                }
            });

            ThirdRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!ThirdChildView.isShown()) {
                        FirstRadio.setChecked(false);
                        SecondRadio.setChecked(false);
                        ThirdRadio.setChecked(true);
                        FourthRadio.setChecked(false);
                        ThirdChildView.setVisibility(View.VISIBLE);
                    }
                    SecondChildView.setVisibility(View.GONE);
                    FirsttChildView.setVisibility(View.GONE);
                    FourthChildView.setVisibility(View.GONE);
                }
            });

            FourthRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!FourthChildView.isShown()) {
                        FirstRadio.setChecked(false);
                        SecondRadio.setChecked(false);
                        ThirdRadio.setChecked(false);
                        FourthRadio.setChecked(true);
                        FourthChildView.setVisibility(View.VISIBLE);
                    }
                    SecondChildView.setVisibility(View.GONE);
                    FirsttChildView.setVisibility(View.GONE);
                    ThirdChildView.setVisibility(View.GONE);
                }
            });

            // The spinner and its drop-down both use the same inflated item layout.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_inflated_dropdown,
                    AccountTypeArray);
            adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
            IRSAccountTypeSpinner.setAdapter(adapter);
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Opens the email dialog. Its callback stores recipient, subject and message with the RID in a
     * fresh emailArrayList and then sends. The cast requires mContext to be a FragmentActivity;
     * any other context throws ClassCastException.
     */
    protected void email() {
        SendEmailDialog sendEmailDialog = new SendEmailDialog(mContext, new SendEmailParameters() {
            @Override
            public void sendEmail(String to, String subject, String message) {
                emailArrayList = new ArrayList<String>();
                emailArrayList.add(0, to);
                emailArrayList.add(1, subject);
                emailArrayList.add(2, message);
                emailArrayList.add(3, RIDValue);
                sendEmailVocher();
            }
        });
        sendEmailDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    /**
     * Replaces loginModel with the record read from the local database. Its user id, access token
     * and device id are attached to every request built below.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);

    }

    private void initializtion() {
        try {
            ((AnyTextView) viewToLoad.findViewById(R.id.dueDateTv)).setText(getString(R.string.due_date_tv).replace("@@dueDate", ""));
            ((AnyTextView) viewToLoad.findViewById(R.id.dueDateTv2)).setText(getString(R.string.due_date_tv).replace("@@dueDate", ""));
            ((AnyTextView) viewToLoad.findViewById(R.id.btnGoToEFPTS)).setMovementMethod(LinkMovementMethod.getInstance());
            TotalTax = (TextView) viewToLoad.findViewById(R.id.IRSTotalTax);

            FirstLayout = (LinearLayout) viewToLoad.findViewById(R.id.firstLayout);
            SecondLayout = (LinearLayout) viewToLoad.findViewById(R.id.SecondirsLayout);
            ThirdLayoutIRS = (LinearLayout) viewToLoad.findViewById(R.id.ThirdLayoutIRS);
            FourthLayoutIRS = (LinearLayout) viewToLoad.findViewById(R.id.FourthLayoutIRS);

            FirsttChildView = (LinearLayout) viewToLoad.findViewById(R.id.FirsttChildView);
            SecondChildView = (LinearLayout) viewToLoad.findViewById(R.id.SecondChildView);
            ThirdChildView = (LinearLayout) viewToLoad.findViewById(R.id.ThirdChildView);
            FourthChildView = (LinearLayout) viewToLoad.findViewById(R.id.FourthChildView);
            paymentVoucherLayout = (LinearLayout) viewToLoad.findViewById(R.id.paymentVoucherLayout);

            FirstRadio = (RadioButton) viewToLoad.findViewById(R.id.FirstRadio);
            SecondRadio = (RadioButton) viewToLoad.findViewById(R.id.SecondRadio);
            ThirdRadio = (RadioButton) viewToLoad.findViewById(R.id.ThirdRadio);
            FourthRadio = (RadioButton) viewToLoad.findViewById(R.id.FourthRadio);

            IrsBack = (LinearLayout) viewToLoad.findViewById(R.id.Back);
            IrsNext = (LinearLayout) viewToLoad.findViewById(R.id.Next);
            bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);

            IRSAccountTypeSpinner = (Spinner) viewToLoad.findViewById(R.id.IRSAccountType);
            IRSAccountNumber = (EditText) viewToLoad.findViewById(R.id.IRSAccountNumber);
            IRSRoutingNumber = (EditText) viewToLoad.findViewById(R.id.IRSRoutingNumber);
            IRSTaxPayerNumber = (EditText) viewToLoad.findViewById(R.id.IRSTaxPayerNumber);

            IRSElectronicFundsCheckBox = (CheckBox) viewToLoad.findViewById(R.id.IRSElectronicFundsCheckBox);
            ETPSCheckBox = (CheckBox) viewToLoad.findViewById(R.id.EFTPSCheckBox);
            ETECCheckBox = (CheckBox) viewToLoad.findViewById(R.id.ETECCheckBox);
            AcceptCheckBox = (CheckBox) viewToLoad.findViewById(R.id.AcceptCheckBox);
            AcceptCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
            dateValue = (TextView) viewToLoad.findViewById(R.id.dateValue);

            IRS_PdfButton = (ImageView) viewToLoad.findViewById(R.id.IRS_PdfButton);
            IRS_EmailButton = (ImageView) viewToLoad.findViewById(R.id.IRS_EmailButton);

            DayTimePhoneNumberText = (TextView) viewToLoad.findViewById(R.id.DayTimePhoneNumberText);
            AccountTypeText = (TextView) viewToLoad.findViewById(R.id.AccountTypeText);
            AccountNumberText = (TextView) viewToLoad.findViewById(R.id.AccountNumberText);
            RoutingNumberText = (TextView) viewToLoad.findViewById(R.id.RoutingNumberText);
            internalRevenueServiceAddress = (AnyTextView) viewToLoad.findViewById(R.id.internalRevenueServiceAddress);
            // The pre-file flag from preferences picks which IRS address string is shown.
            if (SharedPrefernceValues.mGetTagPreFile(mContext)) {
                internalRevenueServiceAddress.setText(R.string.internal_revenue_service_address_pre_fill);
            } else {
                internalRevenueServiceAddress.setText(R.string.internal_revenue_service_address);
            }


            DayTimePhoneNumberText.setText(Util.setSpannableTv("*TaxPayer Day Time Phone "));
            AccountTypeText.setText(Util.setSpannableTv("*Account Type "));
            AccountNumberText.setText(Util.setSpannableTv("*US Bank Account Number "));
            RoutingNumberText.setText(Util.setSpannableTv("*US Bank Routing Number "));
            // Today's date in MM/dd/yyyy fills the payment date label. updateIRSPayment sends this
            // label's text, and a restored bank withdrawal overwrites it in TaxableGet.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
            String formattedDate = df.format(c.getTime());
            dateValue.setText(formattedDate);

            // The year preference decides whether the card option exists. Any value of 2018 or
            // above shows the row with the long label; an empty value gives 0 and hides it. A
            // non-numeric value throws, and the catch below reports it.
            String mIsOverrideYear = SharedPrefernceValues.mGetConstantYearValue(mContext);
            int year = Util.isValidString(mIsOverrideYear) ? Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext)) : 0;
            if (year >= 2018) {
                FourthRadio.setText(R.string.i_will_pay_the_taxes_by_credit_or_debit_card_you_must_make_your_irs_tax_payment_by_going_to_officialpayments_com_additional_convenience_fees_will_apply);
                FourthLayoutIRS.setVisibility(View.VISIBLE);
            } else {
                FourthRadio.setText("I will pay the taxes by Credit or Debit Card.");
                FourthLayoutIRS.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Takes the option code from whichever panel is visible and checks that option's fields,
     * stopping at the first failure so only one alert appears. For bank withdrawal the order is:
     * routing number present, at least nine characters, phone present, exactly fourteen
     * characters, withdrawal consent ticked, account number present. Every other option needs only
     * its consent box, and with no panel visible the user is asked to pick one.
     */
    protected void validationalert() {
        try {
            isInputValid = true;

            if (FirsttChildView.isShown()) {
                IRSOP = "1";
                String accountNumber = IRSAccountNumber.getText().toString();
                String routingNumber = IRSRoutingNumber.getText().toString();
                String paynumber = IRSTaxPayerNumber.getText().toString();

                if (routingNumber == null || routingNumber.length() == 0) {
                    isInputValid = false;
                    ValidationErrorString = "Please enter bank routing number";
                    ValidationAlertDialog();
                } else {
                    if (routingNumber.length() < 9) {
                        isInputValid = false;
                        ValidationErrorString = "Please enter valid bank routing number";
                        ValidationAlertDialog();
                    } else {
                        if (paynumber == null || paynumber.length() == 0) {
                            isInputValid = false;
                            ValidationErrorString = "Please enter the taxpayer day time phone";
                            ValidationAlertDialog();
                        } else if (paynumber.length() != 14) {
                            isInputValid = false;
                            ValidationErrorString = "Please enter Valid the taxpayer day time phone";
                            ValidationAlertDialog();

                        } else {
                            if (!IRSElectronicFundsCheckBox.isChecked()) {
                                isInputValid = false;
                                ValidationErrorString = "Please accept the terms of Electronic Funds Withdrawal";
                                ValidationAlertDialog();
                            } else {
                                if (accountNumber.isEmpty() || accountNumber.equalsIgnoreCase("") || accountNumber.length() == 0) {
                                    isInputValid = false;
                                    ValidationErrorString = "Please enter bank account number";
                                    ValidationAlertDialog();
                                }
                            }
                        }
                    }
                }
            } else if (SecondChildView.isShown()) {
                IRSOP = "2";
                if (!ETPSCheckBox.isChecked()) {
                    isInputValid = false;
                    ValidationErrorString = "Please accept the terms of EFTPS Consent";
                    ValidationAlertDialog();
                }

            } else if (ThirdChildView.isShown()) {
                IRSOP = "3";
                if (!ETECCheckBox.isChecked()) {
                    isInputValid = false;
                    ValidationErrorString = "Please accept the terms of Check or Money Order Consent";
                    ValidationAlertDialog();
                }
            } else if (FourthChildView.isShown()) {
                // The card option is sent as code 5, not 4; TaxableGet restores it from the same
                // code.
                IRSOP = "5";
                if (!AcceptCheckBox.isChecked()) {
                    isInputValid = false;
                    ValidationErrorString = "Please accept the terms of Credit or Debit Card Consent";
                    ValidationAlertDialog();

                }
            } else {
                isInputValid = false;
                ValidationErrorString = "Select the IRS Payment option";
                ValidationAlertDialog();

            }

            // Only input that passed every check reaches the save service.
            if (isInputValid) {
                updateIRSPayment();
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Shows ValidationErrorString in an alert titled Alert, attached to the host activity.
     */
    private void ValidationAlertDialog() {
        Util.show_confirmationDialog(true, getActivity(), ValidationErrorString, "Alert", false, null);
    }

    /**
     * Paired with hideProgress in every result callback below, on both success and failure.
     */
    void Showprogress() {
        returnBaseActivityInterface.showProgress();
    }

    /**
     * Hides progress so that a spinner started by a request still in flight does not stay up after
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (returnBaseActivityInterface != null) {
            returnBaseActivityInterface.hideProgress();
        }
        super.onDestroyView();
    }

    protected boolean emailValidation(String test) {
        String regex = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                ")+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(test);

        return matcher.matches();
    }

    /**
     * Builds the save request from every field, not only the selected option's. It carries IRSPID
     * 0, the option code, login credentials, both bank fields, the formatted total as the amount,
     * the date label, the phone text, and each consent box as the string true or false.
     */
    private void updateIRSPayment() {
        Showprogress();
        IRSPayment irsPayment = new IRSPayment();
        irsPayment.setIRSPID("0");
        irsPayment.setIRSOP(IRSOP);
        irsPayment.setUId(loginModel.getUserId());
        irsPayment.setAT(loginModel.getAccessToken());
        irsPayment.setDId(loginModel.getDeviceId());
        irsPayment.setRTN(IRSRoutingNumber.getText().toString());
        irsPayment.setBAN(IRSAccountNumber.getText().toString());
        irsPayment.setPA(TotalTaxValue);
        irsPayment.setRPD(dateValue.getText().toString());
        irsPayment.setTPDP(IRSTaxPayerNumber.getText().toString());
        if (IRSElectronicFundsCheckBox.isChecked()) {
            irsPayment.setIsEFW("true");
        } else {
            irsPayment.setIsEFW("false");
        }

        if (ETPSCheckBox.isChecked()) {
            irsPayment.setIsEFTPS("true");
        } else {
            irsPayment.setIsEFTPS("false");
        }
        if (ETECCheckBox.isChecked()) {
            irsPayment.setIsCheckOrMO("true");
        } else {
            irsPayment.setIsCheckOrMO("false");

        }
        if (AcceptCheckBox.isChecked()) {
            irsPayment.setIsDebOrCre("true");
        } else {
            irsPayment.setIsDebOrCre("false");
        }

        // Adds the device details from Util and the RID before the request is sent.
        irsPayment.setAL(Util.getDeviceDetails());
        irsPayment.setRID(RIDValue);
        UpdateIRSPayment upadteIRSPayment = new UpdateIRSPayment();
        upadteIRSPayment.updateIRSPayment(mContext, irsPayment);
        upadteIRSPayment.setOnResultListener(new UpdateIRSPayment.OnUpdateIRSPayment() {
            @Override
            public void onResultSuccess(IRSModel response) {
                returnBaseActivityInterface.hideProgress();
                try {
                    irsmodel = new IRSModel();
                    irsmodel = response;
                    // The response is stored first because TaxableAdpater reads it from irsmodel
                    // when the post runs.
                    handlerObj.post(TaxableAdpater);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String resultMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });

    }

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    public Handler handlerObj = new Handler();

    /**
     * Moves on to the disclosure screen when OS equals success, ignoring case. On Failure it
     * alerts with EM when EM is present. Any other OS value, or Failure without EM, leaves the
     * screen as is.
     */
    public Runnable TaxableAdpater = new Runnable() {

        @Override
        public void run() {
            try {
                returnBaseActivityInterface.hideProgress();
                if (Util.validateString(irsmodel.getOS()).equalsIgnoreCase("success")) {
                    DiscolsureFragment disclosureF = new DiscolsureFragment(mContext, returnBaseActivityInterface);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, disclosureF);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else if (Util.validateString(irsmodel.getOS()).equalsIgnoreCase("Failure")) {
                    if (irsmodel.getEM() != null) {
                        String message = irsmodel.getEM();
                        ValidationErrorString = message;
                        ValidationAlertDialog();
                    }
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Requests the payment saved for this RID. bottomLayout is made visible on both success and
     * failure, so it appears once the request ends either way.
     */
    public void getIRSPayment() {
        Showprogress();
        IRSPayment irsPayment = new IRSPayment();
        irsPayment.setRID(RIDValue);
        irsPayment.setUId(loginModel.getUserId());
        irsPayment.setAT(loginModel.getAccessToken());
        irsPayment.setDId(loginModel.getDeviceId());
        GetIRSPayment getIRSPayment = new GetIRSPayment();
        getIRSPayment.getIRSPayment(mContext, irsPayment);
        getIRSPayment.setOnResultListener(new GetIRSPayment.OnGetIRSPayment() {
            @Override
            public void onResultSuccess(IRSModel response) {
                returnBaseActivityInterface.hideProgress();
                bottomLayout.setVisibility(View.VISIBLE);
                try {
                    irsmodel = new IRSModel();
                    irsmodel = response;
                    handlerGet.post(TaxableGet);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String resultMessage) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Also created with the no-argument constructor, bound to the constructing thread's looper
     * like handlerObj.
     */
    public Handler handlerGet = new Handler();

    /**
     * An IRSPID of 0 leaves the screen as loaded. Any other value shows the saved option's panel,
     * checks its radio and consent box, and shows the voucher layout only for check or money
     * order. The other panels are not hidden here.
     */
    public Runnable TaxableGet = new Runnable() {

        @Override
        public void run() {
            try {
                returnBaseActivityInterface.hideProgress();
                // equals is called on the returned IRSPID and IRSOP, so a null in either throws,
                // and the catch below reports it.
                if (!irsmodel.getIRSPID().equals("0")) {
                    if (irsmodel.getIRSOP().equals("5")) {
                        FourthChildView.setVisibility(View.VISIBLE);
                        FourthRadio.setChecked(true);
                        AcceptCheckBox.setChecked(true);
                        paymentVoucherLayout.setVisibility(View.GONE);
                    } else if (irsmodel.getIRSOP().equals("2")) {
                        SecondChildView.setVisibility(View.VISIBLE);
                        SecondRadio.setChecked(true);
                        ETPSCheckBox.setChecked(true);
                        paymentVoucherLayout.setVisibility(View.GONE);
                    } else if (irsmodel.getIRSOP().equals("3")) {
                        ThirdChildView.setVisibility(View.VISIBLE);
                        ThirdRadio.setChecked(true);
                        ETECCheckBox.setChecked(true);
                        paymentVoucherLayout.setVisibility(View.VISIBLE);
                    } else if (irsmodel.getIRSOP().equals("1")) {
                        FirsttChildView.setVisibility(View.VISIBLE);
                        FirstRadio.setChecked(true);
                        IRSElectronicFundsCheckBox.setChecked(true);
                        IRSAccountNumber.setText(irsmodel.getBAN());
                        IRSRoutingNumber.setText(irsmodel.getRTN());
                        // Setting the phone runs the watcher. A stored (xxx) xxx-xxxx value has
                        // fourteen characters and ten digits, so if the flag is armed it is
                        // rewritten to the same text.
                        IRSTaxPayerNumber.setText(irsmodel.getTPDP());

                        // Removes backslashes from the saved date, so MM\/dd\/yyyy becomes
                        // MM/dd/yyyy, before it replaces today's date.
                        String rdpBackSlash = irsmodel.getRPD().replaceAll("\\\\", "");
                        dateValue.setText(rdpBackSlash);
                        paymentVoucherLayout.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Requests the 2290V voucher for this RID with the login credentials. On success the returned
     * PATH is handed to Util.loadPrintUrl.
     */
    private void viewForm2290V() {
        Showprogress();
        TaxReturn taxReturn = new TaxReturn();
        taxReturn.setRID(RIDValue);
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        ViewForm2290V viewForm2290V = new ViewForm2290V();
        viewForm2290V.viewForm2290V(mContext, taxReturn);
        viewForm2290V.setOnResultListener(onViewForm2290V);
    }

    /**
     * Both outcomes hide the progress started in viewForm2290V; a failure shows nothing else.
     */
    ViewForm2290V.OnViewForm2290V onViewForm2290V = new ViewForm2290V.OnViewForm2290V() {

        @Override
        public void onResultFail(int resultCode, String resultMessage) {
            returnBaseActivityInterface.hideProgress();
        }

        @Override
        public void onResultSuccess(TaxReturn response) {
            returnBaseActivityInterface.hideProgress();
            try {
                Util.loadPrintUrl(mContext, response.getPATH(), false, "");
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

    };

    /**
     * When posted, pushes the getleftmenureturn model to the host's left menu.
     */
    public Runnable MainText = new Runnable() {
        @Override
        public void run() {
            returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);
        }
    };

    /**
     * Reads the list by index: 0 recipient, 1 subject, 2 message, 3 RID. An empty or null list
     * sends empty strings for all four. The sender address, credentials and device details come
     * from loginModel and Util.
     */
    public void sendEmailVocher() {
        Showprogress();
        TaxReturn taxReturn = new TaxReturn();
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
        SendForm2290V sendViewForm2290V = new SendForm2290V();
        sendViewForm2290V.sendForm2290V(mContext, taxReturn);
        sendViewForm2290V.setOnResultListener(onSendForm2290V);
    }

    /**
     * A failure only hides the progress started in sendEmailVocher.
     */
    SendForm2290V.OnSendForm2290V onSendForm2290V = new SendForm2290V.OnSendForm2290V() {

        @Override
        public void onResultFail(int resultCode, String resultMessage) {
            returnBaseActivityInterface.hideProgress();
        }

        // Each outcome shows its own toast. The dialog is dismissed only on "Success" and only
        // when it is set.
        @Override
        public void onResultSuccess(TaxReturn response) {
            returnBaseActivityInterface.hideProgress();
            try {
                isSuccess = Util.validateString(response.getOS());
                if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                    Toast.makeText(getActivity(), "Email sent Successfully", Toast.LENGTH_LONG).show();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else {
                    Toast.makeText(getActivity(), "Email not sent. Please try again later", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
        }

    };

}
