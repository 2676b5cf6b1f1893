/*
 * Shows a read-only summary of one past Form 2290 return held in a CopyReturnModel, and offers
 * three actions: copying the return, opening its payment voucher, and emailing the voucher.
 * onCreateView loads the stored login record, binds the views, fills them from the model and then
 * wires the click handlers, so every handler runs against bound views and a loaded loginModel.
 * Each action shows the host's progress indicator through returnBaseActivityInterface, starts a
 * web-service call and hides the indicator in that call's callback. A successful copy closes the
 * hosting dialog and navigates through listeners passed to the constructor. The email action
 * passes dialog input to the request builder through emailArrayList by position.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.core.CopyReturnModel;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCopyMultipleReturns;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Fragment for one past return; it needs the six-argument constructor for its model, id and
 * listeners, since the no-argument one leaves copyReturnModel null and getSummaryDetails then
 * fails.
 */
public class PastReturnSummaryDetailsFragment extends Fragment {

    /**
     * Summary text views, bound in initialization and filled only by getSummaryDetails;
     * lblSummaryTotTax is bound but never given text here.
     */
    private TextView SummaryBusinessName, SummaryAddress, SummaryEin, Summarysignatory, SummaryFUM,
            SummarytaxableVehichles, SummarytaxableVehichlesAmount, SummaryTotTax,
            lblSummaryTotTax, SummarySuspendedVehicle, PriorYearSuspendedVehicle, lblCreditVehicles, lblCreditVehiclesAmount, SummaryIRS;
    private TextView CopyReturnButton;
    /**
     * Id of the displayed past return: sent as text as the source of a copy, as RID for the
     * voucher view, and as slot 3 of the email data.
     */
    private int returnId;

    /**
     * Called 800 ms after a successful copy to move the host to the copied-return page.
     */
    CopyAcceptedReturnFragment.OnPageNavigateListener navigateListener;

    private AnyTextView ActType, ActNumber, RoutingNumber, Phone, PaymentDate;
    /**
     * Bank-withdrawal detail panel, made visible only when the payment type text is "EFW" and
     * hidden for "EFTPS" and "CHECK_OR_MO".
     */
    private LinearLayout EFWLayout;
    /**
     * Made visible only when the payment type text is "CHECK_OR_MO"; other types leave it as the
     * layout sets it.
     */
    private LinearLayout paymentVoucherLayout;
    private ImageView IrsPaymentVoucherDownload, IrsPaymentVoucherEmail;
    protected SQLiteDatabase db;
    View viewToLoad;
    LoginModel loginModel;
    SkuConfigModel skuConfigModel;
    ExpressTruckTaxDBHelper expressTruckTaxDBHelper;
    Context mContext;
    /**
     * Helper that DefaultDeclaration uses to read the stored login record.
     */
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Snackbar text built on copy success, holding the return id then read from shared
     * preferences.
     */
    private String copiedReturnNumber = "";
    /**
     * OS status text from the last email response, compared with "Success".
     */
    String isSuccess;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    private CopyReturnModel copyReturnModel;
    PdfSaving pdfSaving;
    /**
     * Email request data by position: 0 recipient, 1 subject, 2 message, 3 return id as text.
     */
    ArrayList<String> emailArrayList = new ArrayList<>();

    /**
     * Return and business ids parsed from shared preferences on each copy click and sent with the
     * copy request.
     */
    private int returnIdValue;
    private int businessIdValue;

    /**
     * Used by the system when it re-creates the fragment; mContext and returnBaseActivityInterface stay null until
     * onAttach fills them, and the return and the listeners stay unset, as the re-created summary dialog closes.
     */
    public PastReturnSummaryDetailsFragment() {
    }

    /**
     * Stores the host, model, return id and listeners; because mContext and the interface are set
     * here, onAttach keeps these values and does not replace them.
     */
    public PastReturnSummaryDetailsFragment(Context context, ReturnBaseActivityInterface returnBaseActivityInterface,
                                            CopyReturnModel copyReturnModel, int return_id,
                                            PastReturnSummaryFragment.closeDialogListener closeDialogListener,
                                            CopyAcceptedReturnFragment.OnPageNavigateListener onPageNavigateListener) {
        mContext = context;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.navigateListener = onPageNavigateListener;
        this.copyReturnModel = copyReturnModel;
        this.returnId = return_id;
        this.closeDialogListener = closeDialogListener;
    }

    /**
     * Closes the summary dialog through PastReturnSummaryFragment's listener; called first on copy
     * success.
     */
    PastReturnSummaryFragment.closeDialogListener closeDialogListener;

    /**
     * Fills only fields still null, so constructor values win; the host interface is taken from
     * the context only when the context implements it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    /**
     * Any exception is reported through SendException and the view is still returned, so a failure
     * part-way leaves a partly filled summary; if inflation fails, null is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            viewToLoad = inflater.inflate(R.layout.past_return_summary_details, container, false);
            expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
            pdfSaving = new PdfSaving();
            try {
                // Order matters: views must be bound before getSummaryDetails writes to them and
                // setOnClickListeners uses them, and loginModel must be loaded before a voucher or
                // email click reads its credentials.
                DefaultDeclaration();
                initialization();
                getSummaryDetails();
                setOnClickListeners();
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    /**
     * The new LoginModel is replaced by the database result, so loginModel ends up as whatever
     * getLoginDetailsFromDatabase returns.
     */
    private void DefaultDeclaration() {

        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    private void setOnClickListeners() {

        // Copy action: posts the current return and business ids with the displayed return's id
        // and reacts through the callback below.
        CopyReturnButton.setOnClickListener(new View.OnClickListener() {

            // Created once with this click listener and reused by every copy click.
            GetCopyMultipleReturns.OnGetCopyMultipleReturns onGetCopyMultipleReturns = new GetCopyMultipleReturns.OnGetCopyMultipleReturns() {
                @Override
                public void onResultSuccess(Form8453ExModel form8453ExModel) {
                    returnBaseActivityInterface.hideProgress();
                    closeDialogListener.closeDialog();
                    // The new return's number is read from shared preferences at this moment, not
                    // from form8453ExModel.
                    copiedReturnNumber = "The return has been copied Successfully. A new return 2290 - " + SharedPrefernceValues.mGetRidValue(mContext) + " has been created";
                    new Util().SnackBar(mContext, copiedReturnNumber);
                    // The dialog closes and the snackbar shows at once; navigation waits 800 ms on
                    // a Handler so it runs after both.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            navigateListener.copyThisReturnClickSummaryNavigation();
                        }
                    }, 800);

                }

                @Override
                public void onResultFail(int resultCode, String response) {
                    returnBaseActivityInterface.hideProgress();
                    // Any failure code or response gets the same generic snackbar; only the
                    // progress indicator is reset.
                    new Util().SnackBar(mContext, "Somthing went wrong!!");
                }
            };

            @Override
            public void onClick(View view) {
                // Both stored values must be numeric text, because Integer.parseInt throws
                // NumberFormatException for empty or non-numeric input.
                returnIdValue = Integer.parseInt(SharedPrefernceValues.mGetRidValue(mContext));
                businessIdValue = Integer.parseInt(SharedPrefernceValues.mGetBidValue(mContext));
                if (Util.isValidString(String.valueOf(returnId))) {
                    returnBaseActivityInterface.showProgress();
                    GetCopyMultipleReturns getCopyMultipleReturns = new GetCopyMultipleReturns();
                    // The displayed return's id goes as text while the current return and business
                    // ids go as ints; the result listener is attached after the call is started.
                    getCopyMultipleReturns.getCopyMultipleReturnsCallback(mContext, returnIdValue, businessIdValue, String.valueOf(returnId));
                    getCopyMultipleReturns.setOnResultListener(onGetCopyMultipleReturns);
                } else {
                    returnBaseActivityInterface.hideProgress();
                }
            }
        });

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
    }

    /**
     * Opens SendEmailDialog; its callback packs recipient, subject, message and this return's id
     * into emailArrayList and then sends.
     */
    private void email() {

        final SendEmailDialog sendEmailDialog = new SendEmailDialog(mContext, new SendEmailParameters() {
            @Override
            public void sendEmail(String to, String subject, String message) {

                emailArrayList = new ArrayList<>();
                // These indexes must match the get calls in sendEmailVocher, which reads subject
                // from 1 and message from 2.
                emailArrayList.add(0, to);
                emailArrayList.add(1, subject);
                emailArrayList.add(2, message);
                emailArrayList.add(3, String.valueOf(returnId));
                sendEmailVocher();
            }
        });
        // Requires mContext to be a FragmentActivity; any other context fails the cast with
        // ClassCastException.
        sendEmailDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    /**
     * Builds the voucher email request from emailArrayList plus the logged-in user's email, id,
     * access token, device id and device details.
     */
    private void sendEmailVocher() {

        returnBaseActivityInterface.showProgress();
        TaxReturn taxReturn = new TaxReturn();
        // With no dialog data, every email field and the return id are sent as empty strings
        // instead of failing.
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
     * Email result: the OS value, passed through Util.validateString, is compared
     * case-insensitively with "Success"; any other value, including null, shows the retry toast.
     */
    SendForm2290V.OnSendForm2290V onSendForm2290V = new SendForm2290V.OnSendForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn object) {
            returnBaseActivityInterface.hideProgress();
            try {
                isSuccess = Util.validateString(object.getOS());
                if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                    Toast.makeText(getActivity(), "Email sent Successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Email not sent. Please try again later", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                new SendException(getActivity(), ex);
            }
        }

        @Override
        public void onResultFail(int responseCode, String message) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    protected boolean emailValidation(String emailString) {
        Pattern pattern = Pattern
                .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
                        + "\\@"
                        + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
                        + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
        return pattern.matcher(emailString).matches();
    }

    /**
     * Requests the voucher document for this return with the user's id, access token and device
     * id; unlike the email request, no email address or device details are sent.
     */
    private void viewForm2290V() {

        returnBaseActivityInterface.showProgress();

        TaxReturn taxReturn = new TaxReturn();
        // The voucher is requested for the constructor's returnId, the displayed past return.
        taxReturn.setRID(String.valueOf(returnId));
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        ViewForm2290V viewForm2290V = new ViewForm2290V();
        viewForm2290V.viewForm2290V(mContext, taxReturn);
        viewForm2290V.setOnResultListener(onViewForm2290V);
    }

    /**
     * On success, opens the returned PATH with Util.loadPrintUrl under the title "Form 2290"; a
     * failure while opening is reported, not shown.
     */
    ViewForm2290V.OnViewForm2290V onViewForm2290V = new ViewForm2290V.OnViewForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn object) {
            returnBaseActivityInterface.hideProgress();
            try {
                Util.loadPrintUrl(mContext, object.getPATH(), false, "Form 2290");
            } catch (Exception ex) {
                new SendException(mContext, ex);
            }
        }

        @Override
        public void onResultFail(int responseCode, String message) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * Fills every summary field from copyReturnModel.getTaxReturn(), so the business details, Form
     * 2290 and IRS payment objects must all be non-null.
     */
    private void getSummaryDetails() {

        String countryid = Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getBusinessDetails().getCountryId()));
        String stateid = Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getBusinessDetails().getStateId()));
        // State text comes from the country and state ids; getCity called with the country id
        // supplies the country text used below.
        String getState = ExpressTruckTaxDBHelper.getStateCity(countryid, stateid);

        String getCountry = Util.validateString(ExpressTruckTaxDBHelper.getCity(countryid));
        SummaryBusinessName.setText(Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getBusinessName()));

        // For "USA" the country is left out, e.g. "12 Main St,  Austin, TX 73301"; otherwise it
        // comes before the zip, e.g. "12 Main St,  Toronto, ON, Canada M5V". Both keep two spaces
        // after the first comma.
        if (getCountry.equalsIgnoreCase("USA")) {
            SummaryAddress.setText(Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getAddress1()) +
                    ",  " + Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getCity()) + ", "
                    + getState + " " + Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getZip()));
        } else {
            SummaryAddress.setText(Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getAddress1()) +
                    ",  " + Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getCity()) + ", "
                    + getState + ", " + getCountry + " " + Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getZip()));
        }

        SummaryEin.setText(Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getBusinessDetails().getEIN())));
        // Name, title and daytime phone are joined with ", " and passed through Html.fromHtml, so
        // any markup in them is rendered, not shown as text.
        Summarysignatory.setText(Html.fromHtml(Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getSAName())
                + ", " + Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getSATitle())
                + ", " + Util.validateString(copyReturnModel.getTaxReturn().getBusinessDetails().getSADayTimePhone())));

        // First-used period shown as month-year, e.g. month 7 and year 2023 give "7-2023".
        SummaryFUM.setText(Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getFirstUsedMonth())) + "-" + Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getFirstUsedYear())));
        SummarytaxableVehichles.setText(Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalTaxableVehicles())));
        // Each amount is turned to text and back with Double.parseDouble, then locale-formatted
        // with a "$" prefix; text that is not numeric throws NumberFormatException.
        SummarytaxableVehichlesAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalTax())), mContext));
        SummarySuspendedVehicle.setText(Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalCurYrSuspended())));
        PriorYearSuspendedVehicle.setText(Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalPriorYrSuspended())));
        lblCreditVehicles.setText(Util.validateString(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalCreditVehicles())));
        lblCreditVehiclesAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getTotalCredits())), mContext));
        SummaryTotTax.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(String.valueOf(copyReturnModel.getTaxReturn().getForm2290().getBalanceDue())), mContext));
        // The payment option is mapped to text, and the branches below choose by that text, not by
        // the raw option.
        SummaryIRS.setText(EnumClass.getIRSPaymentType(copyReturnModel.getTaxReturn().getIRSPayment().getIRSPaymentOption()));

        // EFW: shows the bank panel; each bank field falls back to "-" when its value as text
        // fails Util.isValidString.
        if (SummaryIRS.getText().toString().equalsIgnoreCase("EFW")) {
            EFWLayout.setVisibility(View.VISIBLE);
            ActType.setText(EnumClass.getAccountType(copyReturnModel.getTaxReturn().getIRSPayment().getAccountType()));

            if (Util.isValidString(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getBankAccountNumber()))) {
                ActNumber.setText(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getBankAccountNumber()));
            } else
                ActNumber.setText("-");

            if (Util.isValidString(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getRTN()))) {
                RoutingNumber.setText(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getRTN()));
            } else
                RoutingNumber.setText("-");

            if (Util.isValidString(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getTaxpayerDayTimePhone()))) {
                Phone.setText(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getTaxpayerDayTimePhone()));
            } else
                Phone.setText("-");

            if (Util.isValidString(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getRequestedPaymentDate()))) {
                PaymentDate.setText(String.valueOf(copyReturnModel.getTaxReturn().getIRSPayment().getRequestedPaymentDate()));
            } else
                PaymentDate.setText("-");

        } else if (SummaryIRS.getText().toString().equalsIgnoreCase("EFTPS")) {
            EFWLayout.setVisibility(View.GONE);
        } else if (SummaryIRS.getText().toString().equalsIgnoreCase("CHECK_OR_MO")) {
            // Check or money order: hides the bank panel and shows the voucher section; any other
            // type text changes neither layout.
            EFWLayout.setVisibility(View.GONE);
            paymentVoucherLayout.setVisibility(View.VISIBLE);
        }
        // Progress is hidden here even though this method never shows it.
        returnBaseActivityInterface.hideProgress();
    }

    /**
     * Binds the view fields from viewToLoad; an exception stops binding, leaves later fields null,
     * and is reported through SendException.
     */
    private void initialization() {

        try {
            SummaryBusinessName = (TextView) viewToLoad.findViewById(R.id.SummaryBusinessName);
            SummaryAddress = (TextView) viewToLoad.findViewById(R.id.SummaryAddress);
            SummaryEin = (TextView) viewToLoad.findViewById(R.id.SummaryEin);
            Summarysignatory = (TextView) viewToLoad.findViewById(R.id.Summarysignatory);
            SummaryFUM = (TextView) viewToLoad.findViewById(R.id.SummaryFUM);
            SummarytaxableVehichles = (TextView) viewToLoad.findViewById(R.id.SummarytaxableVehichles);
            SummarytaxableVehichlesAmount = (TextView) viewToLoad.findViewById(R.id.SummarytaxableVehichlesAmount);
            SummaryTotTax = (TextView) viewToLoad.findViewById(R.id.SummaryTotTax);
            lblSummaryTotTax = (TextView) viewToLoad.findViewById(R.id.lblSummaryTotTax);

            SummarySuspendedVehicle = (TextView) viewToLoad.findViewById(R.id.SummarySuspendedVehicle);
            PriorYearSuspendedVehicle = (TextView) viewToLoad.findViewById(R.id.PriorYearSuspendedVehicle);
            lblCreditVehicles = (TextView) viewToLoad.findViewById(R.id.lblCreditVehicles);
            lblCreditVehiclesAmount = (TextView) viewToLoad.findViewById(R.id.lblCreditVehiclesAmount);
            SummaryIRS = (TextView) viewToLoad.findViewById(R.id.SummaryIRS);
            // AnyTextView is assigned to a TextView field, so AnyTextView must extend TextView.
            CopyReturnButton = (AnyTextView) viewToLoad.findViewById(R.id.CopyReturnButton);
            EFWLayout = (LinearLayout) viewToLoad.findViewById(R.id.EFWLayout);
            paymentVoucherLayout = (LinearLayout) viewToLoad.findViewById(R.id.paymentVoucherLayout);
            IrsPaymentVoucherDownload = (ImageView) viewToLoad.findViewById(R.id.IrsPaymentVoucherDownload);
            IrsPaymentVoucherEmail = (ImageView) viewToLoad.findViewById(R.id.IrsPaymentVoucherEmail);

            ActType = (AnyTextView) viewToLoad.findViewById(R.id.ActType);
            ActNumber = (AnyTextView) viewToLoad.findViewById(R.id.ActNumber);
            RoutingNumber = (AnyTextView) viewToLoad.findViewById(R.id.RoutingNumber);
            Phone = (AnyTextView) viewToLoad.findViewById(R.id.Phone);
            PaymentDate = (AnyTextView) viewToLoad.findViewById(R.id.PaymentDate);

        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
    }
}
