/*
 * Shows the screen that follows a Form 2290 submission. From it the user can view or email the
 * return and a payment voucher, open an outside payment site, go back to the dashboard, or
 * continue with another return. onCreateView runs a fixed sequence: it loads the return and
 * business ids and the login record, looks up views, wires click handlers, starts a request for
 * return details and fills in the status text. CheckRid and loginModel are read by every request
 * method, so they must be loaded before any request is built. Each request shows the host's
 * progress indicator, and both its success and failure callbacks hide it again.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.DailyCount;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetReturnDetailsForAfterTransmit;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V;

import java.util.ArrayList;

/**
 * Fragment whose requests all run through service classes with result listeners, and whose host
 * activity is reached through returnBaseActivityInterface for the title and the progress
 * indicator.
 */
public class AfterTransmitFragment extends Fragment {
    /**
     * Context passed to the constructor and used for preferences, the database, resources and
     * requests. It is also cast to FragmentActivity to show the email dialog and to Activity to
     * finish the host, so it must be such an activity.
     */
    Context mContext;
    View afterTransmitIRSView;

    TextView IrsDashBoard;
    TextView transmitIrsFirstText, textView_return;
    TextView transmitIrsSecondText, imageView1_continuereturns;
    AnyTextView IrsStampedSchedule_text, goToOfficialPaymentBtn;

    /**
     * Selects optional sections by string comparison that ignores case: "3" shows the payment
     * voucher layout and "5" shows the official payments layout.
     */
    String IrsType;
    /**
     * Return id and business id read from shared preferences in DefaultDeclarion; CheckRid is sent
     * with every view and email request.
     */
    String CheckRid, BIDValue;

    ImageView IrsTaxFormDownload, IrsTaxFormEmail, IrsPaymentVoucherEmail, IrsPaymentVoucherDownload,
            imageView1_transmitirs;
    LinearLayout linear_advancefilling, officialPaymentsLayout;
    SharedPrefernceValues sharedPrefernceValues;
    LinearLayout IrsStampedSchedule;
    LinearLayout IrsStampedScheduleLayout;
    LinearLayout IrsPaymentVoucherLayout;
    Dialog rateMeDialog;
    ServiceManager serviceManager;

    /**
     * Holds the normalized status string of the latest response and is overwritten by each success
     * callback before it is tested.
     */
    String isSuccess;
    LoginModel loginModel;
    /**
     * Filled by the email dialog callback with recipient, subject, message and return id at
     * positions 0 to 3, in that order, and read by position in sendform2290 and sendEmailVocher.
     */
    ArrayList<String> emailArrayList = new ArrayList<>();

    PageConfiq.PageNavigation pageNavigation;

    SkuConfigModel skuConfigModel;
    AddCreditCardModel addCreditCardModel;

    ReturnBaseActivityInterface returnBaseActivityInterface;
    ExpressTruckTaxDBHelper dBhelper;

    /**
     * Public no-argument constructor so the framework can create the fragment; it sets none of the
     * fields that the other constructor supplies.
     */
    public AfterTransmitFragment() {

    }

    /**
     * Supplies the context, configuration, navigation value, IrsType and host interface that the
     * rest of the fragment depends on.
     */
    AfterTransmitFragment(Context mContext, SkuConfigModel skuConfigModel, PageConfiq.PageNavigation pageNavigation,
                          String IrsType, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = mContext;
        addCreditCardModel = new AddCreditCardModel();
        this.skuConfigModel = skuConfigModel;
        this.pageNavigation = pageNavigation;
        this.IrsType = IrsType;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout parameters are not taken from the
        // container.
        afterTransmitIRSView = inflater.inflate(R.layout.after_transmit_new, null);
        // Sets the shared static isTransmit flag each time this view is created.
        AppConstantClass.isTransmit = true;
        // Only this call is guarded against a missing host interface; later progress calls use it
        // directly.
        if (returnBaseActivityInterface != null)
            returnBaseActivityInterface.titleText("TRANSMIT");
        // The order matters: DefaultDeclarion loads CheckRid and loginModel for the request,
        // initialization finds the views that OnclickListener and setInitialValues use. The first
        // exception skips every later step, goes to SendException, and the partly built view is
        // still returned.
        try {
            showAfterTransmitPopUpDialg();
            DefaultDeclarion();
            initialization();
            OnclickListener();
            getReturnDetailsForAfterTransmit();
            setInitialValues();

        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return afterTransmitIRSView;
    }

    /**
     * Reads the return id and business id through a SharedPrefernceValues instance and loads the
     * stored login record from the local database. The new LoginModel is replaced by the database
     * result.
     */
    private void DefaultDeclarion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            CheckRid = sharedPrefernceValues.mGetRidValue(mContext);
            BIDValue = sharedPrefernceValues.mGetBidValue(mContext);
            loginModel = new LoginModel();
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
            loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setInitialValues() {
        try {
            // Both preference values are parsed as integers. A constant year greater than the
            // stored TY takes the advance-filing branch; for example a constant year of Y+1
            // against a TY of Y. Equal or smaller values show the transmitted wording.
            if (Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext)) > Integer.parseInt(SharedPrefernceValues.mGetTY(mContext))) {
                textView_return.setText("Your return is on hold");

                // In the advance-filing case the section stays visible but its image is hidden,
                // and the second paragraph is hidden further down.
                linear_advancefilling.setVisibility(View.VISIBLE);
                imageView1_transmitirs.setVisibility(View.GONE);
                LinearLayout.LayoutParams ptransitText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                ptransitText.weight = 0.80f;
                LinearLayout.LayoutParams pImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                pImage.weight = 0.20f;
                String taxYear = SharedPrefernceValues.mGetConstantYearValue(mContext);
                // The period shown is the constant year followed by that year plus one, so a
                // constant year of Y gives the text "Y - Y+1".
                Integer nextYear = Integer.valueOf(Integer.parseInt(taxYear) + 1);
                String strNextYear = String.valueOf(nextYear);

                transmitIrsFirstText.setText("Thanks for filing your return in Advance! We will automatically transmit your return to the IRS on July 1st for the new " + taxYear + " - " + strNextYear + " tax period. Once IRS processes the return, we will notify you using the email address for your account: ");
                String emailId = loginModel.getEmailAddress();

                SpannableStringBuilder sbEmailId = new SpannableStringBuilder(emailId);
                // The account email is made bold over its whole length and appended after the
                // plain sentence, so only the address stands out.
                sbEmailId.setSpan(new StyleSpan(Typeface.BOLD), 0, sbEmailId.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                transmitIrsFirstText.append(sbEmailId);
                transmitIrsSecondText.setVisibility(View.GONE);

            } else {
                imageView1_transmitirs.setVisibility(View.VISIBLE);
                linear_advancefilling.setVisibility(View.VISIBLE);
                // The shutdown flag is checked three times in this branch: for the heading, for
                // the paragraph after "Congratulations!" and for the second paragraph. Each check
                // switches that text to on-hold wording.
                if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                    textView_return.setText("Your Return is currently on hold");
                } else {
                    textView_return.setText(mContext.getResources().getString(R.string.your_return_has_been_transmitted_to_the_irs));
                }

                // The heading word is coloured green, made bold and enlarged to 1.5 times. The
                // sentence appended after it uses the TextView's normal style.
                Spannable spanText = new SpannableString("Congratulations!");
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#40AC49")), 0, spanText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(new StyleSpan(Typeface.BOLD), 0, spanText.length(), 0);
                spanText.setSpan(new RelativeSizeSpan(1.5f), 0, spanText.length(), 0);

                transmitIrsFirstText.setText(spanText);
                if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                    transmitIrsFirstText.append(" Your return is currently on hold. Once the IRS processes the return, we will notify you via email at: ");
                } else {
                    transmitIrsFirstText.append(" Your return is on its way to the IRS. Once the IRS processes the return, we will notify you using the email address on our file: ");
                }
                String emailId = loginModel.getEmailAddress();
                SpannableStringBuilder sbEmailId = new SpannableStringBuilder(emailId);
                sbEmailId.setSpan(new StyleSpan(Typeface.BOLD), 0, sbEmailId.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sbEmailId.setSpan(new StyleSpan(Typeface.BOLD), 0, sbEmailId.length(), 0);

                transmitIrsFirstText.append(sbEmailId);

                transmitIrsSecondText.setVisibility(View.VISIBLE);
                if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                    // The shutdown date shown comes from preferences and is placed in the middle
                    // of the on-hold explanation.
                    transmitIrsSecondText.setText("Due to the annual IRS system maintenance beginning on " + SharedPrefernceValues.mGetIrsShutDownDate() + ", your Form 2290 has been transmitted and is currently on hold. As soon as the IRS maintenance is complete, your Form will be automatically sent to the IRS e-file system for processing.");
                } else {
                    transmitIrsSecondText.setText("Although, we expect that IRS will complete the processing of your return within an hour, please note that there could be a delay due to the volume of returns filed with IRS.");
                }
            }
            // A null IrsType, or any value other than "3", hides the payment voucher section.
            if(IrsType!=null&&IrsType.equalsIgnoreCase("3")){
                IrsPaymentVoucherLayout.setVisibility(View.VISIBLE);
            }else{
                IrsPaymentVoucherLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        // Sits outside the try block, so the daily file status count is still updated when an
        // earlier step in this method throws.
        new DailyCount().updateFileStausCount(Util.getCurrentDate());
    }

    private void initialization() {
        try {
            IrsTaxFormDownload = afterTransmitIRSView.findViewById(R.id.IrsTaxFormDownload);
            IrsTaxFormEmail = afterTransmitIRSView.findViewById(R.id.IrsTaxFormEmail);
            IrsPaymentVoucherEmail = afterTransmitIRSView.findViewById(R.id.IrsPaymentVoucherEmail);
            IrsPaymentVoucherDownload = afterTransmitIRSView.findViewById(R.id.IrsPaymentVoucherDownload);
            IrsDashBoard = afterTransmitIRSView.findViewById(R.id.IrsDashBoard);

            IrsStampedSchedule = afterTransmitIRSView.findViewById(R.id.IrsStampedSchedule);
            IrsStampedSchedule_text = afterTransmitIRSView.findViewById(R.id.IrsStampedSchedule_text);
            // The HTML u tag renders the question as underlined text, so it reads as a link that
            // opens the help section.
            IrsStampedSchedule_text.setText(Html.fromHtml("<u>How do I get my IRS Stamped Schedule 1? (Proof of Payment of HVUT fees)?</u>"));
            imageView1_continuereturns = afterTransmitIRSView.findViewById(R.id.imageView1_continuereturns);
            imageView1_transmitirs = afterTransmitIRSView.findViewById(R.id.imageView1_transmitirs);
            goToOfficialPaymentBtn = afterTransmitIRSView.findViewById(R.id.goToOfficialPaymentBtn);
            IrsStampedScheduleLayout = afterTransmitIRSView.findViewById(R.id.IrsStampedScheduleLayout);
            IrsPaymentVoucherLayout = afterTransmitIRSView.findViewById(R.id.IrsPaymentVoucherLayout);
            transmitIrsFirstText = afterTransmitIRSView.findViewById(R.id.transmitIrsFirstText);

            linear_advancefilling = afterTransmitIRSView.findViewById(R.id.linear_advancefilling);
            officialPaymentsLayout = afterTransmitIRSView.findViewById(R.id.officialPaymentsLayout);
            transmitIrsSecondText = afterTransmitIRSView.findViewById(R.id.transmitIrsSecondText);
            textView_return = afterTransmitIRSView.findViewById(R.id.textView_return);
            ScrollView scrollView = afterTransmitIRSView.findViewById(R.id.scrollView1);
            // Asks the scroll view to scroll to its bottom while the layout is being built.
            scrollView.fullScroll(scrollView.FOCUS_DOWN);

            // The official payments section is shown only for IrsType "5"; a null or any other
            // value hides it.
            if(IrsType!=null&&IrsType.equalsIgnoreCase("5")){
                officialPaymentsLayout.setVisibility(View.VISIBLE);
            }else {
                officialPaymentsLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Each button is tied to one action. Download buttons request a document path, email buttons
     * open the email dialog, the dashboard text leaves the flow, and the stamped schedule row
     * expands or collapses help.
     */
    private void OnclickListener() {
        try {
            goToOfficialPaymentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // First tries to open the payment site in one named browser package. If no
                    // activity handles that intent, the package restriction is cleared and the
                    // intent is started again.
                    Intent defaultBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://officialpayments.com/index.jsp/"));
                    defaultBrowser.setPackage("com.android.chrome");
                    try {
                        startActivity(defaultBrowser);
                    } catch (ActivityNotFoundException ex) {
                        // Chrome is not installed; fall back to any browser.
                        defaultBrowser.setPackage(null);
                        startActivity(defaultBrowser);
                    }
                }
            });
            IrsTaxFormDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tax form download calls viewForm2290V, which sends the ViewForm2290
                    // request; the voucher download below calls viewForm2290Voucher for the
                    // voucher request.
                    viewForm2290V();
                }
            });
            IrsTaxFormEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path string only selects which send method runs after the dialog.
                    // Exactly "Form2290/ViewForm2290", ignoring case, sends the return, and any
                    // other string sends the voucher.
                    email("Form2290/ViewForm2290");
                }

            });

            IrsPaymentVoucherEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    email("Form2290/ViewForm2290V");
                }
            });
            IrsPaymentVoucherDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewForm2290Voucher();
                }
            });
            IrsDashBoard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDashBoard();
                }
            });

            IrsStampedSchedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the help section for the stamped schedule. Each tap flips it between
                    // visible and gone.
                    if (IrsStampedScheduleLayout.getVisibility() == View.VISIBLE)
                        IrsStampedScheduleLayout.setVisibility(View.GONE);
                    else
                        IrsStampedScheduleLayout.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens SendEmailDialog. When the user sends, its values are stored in a new emailArrayList
     * before the send method reads them, so each send uses the latest dialog input. The return id
     * attached is the current CheckRid field.
     */
    protected void email(final String VIEW_FORM_2290) {

        new SendEmailDialog(mContext, new SendEmailParameters() {

            @Override
            public void sendEmail(String EmailTo, String EmailSubject, String EmailMessage) {

                emailArrayList = new ArrayList<>();
                emailArrayList.add(0, EmailTo);
                emailArrayList.add(1, EmailSubject);
                emailArrayList.add(2, EmailMessage);
                emailArrayList.add(3, CheckRid);

                if (VIEW_FORM_2290.equalsIgnoreCase("Form2290/ViewForm2290")) {
                    sendform2290();
                } else {
                    sendEmailVocher();
                }
            }
        }).show(((FragmentActivity) mContext).getSupportFragmentManager(), "dialog");
    }

    /**
     * Starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above an existing
     * instance in the task, then finishes the host activity so going back does not return here.
     */
    protected void callDashBoard() {
        Intent callDashBoard = new Intent(mContext, MainActivity.class);
        callDashBoard.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(callDashBoard);
        ((Activity) mContext).finish();
    }

    /**
     * Builds a TaxReturn from the dialog values and the login record's email, user id, token and
     * device id, plus device details, then sends the voucher email. When emailArrayList is empty,
     * the recipient, message, subject and return id are sent as empty strings.
     */
    public void sendEmailVocher() {
        returnBaseActivityInterface.showProgress();
        TaxReturn model = new TaxReturn();
        if (emailArrayList != null && emailArrayList.size() > 0) {
            // Position 2 holds the message and position 1 holds the subject, matching the order in
            // which the dialog callback added them.
            model.setSEA(emailArrayList.get(0));
            model.setMES(emailArrayList.get(2));
            model.setSUB(emailArrayList.get(1));
            model.setRID(emailArrayList.get(3));
        } else {
            model.setSEA("");
            model.setMES("");
            model.setSUB("");
            model.setRID("");
        }
        model.setEA(loginModel.getEmailAddress());
        model.setUId(loginModel.getUserId());
        model.setAT(loginModel.getAccessToken());
        model.setDId(loginModel.getDeviceId());
        model.setAL(Util.getDeviceDetails());
        SendForm2290V sendForm2290V = new SendForm2290V();
        sendForm2290V.sendForm2290V(mContext, model);
        sendForm2290V.setOnResultListener(onSendForm2290V);
    }

    /**
     * Handles the voucher email result. An OS value equal to "Success", ignoring case, shows a
     * success toast, and any other value shows a retry toast. A failed request only hides the
     * progress indicator without a message.
     */
    SendForm2290V.OnSendForm2290V onSendForm2290V = new SendForm2290V.OnSendForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn response) {
            returnBaseActivityInterface.hideProgress();
            try {
                isSuccess = Util.validateString(response.getOS());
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
        public void onResultFail(int code, String message) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * Asks the server for return details using the return id, the business id and the login
     * credentials. The response decides whether the user may continue with a further return.
     */
    private void getReturnDetailsForAfterTransmit() {
        returnBaseActivityInterface.showProgress();
        MobForm2290Model form2290Model = new MobForm2290Model();
        form2290Model.setRID(CheckRid);
        form2290Model.setUId(loginModel.getUserId());
        form2290Model.setAT(loginModel.getAccessToken());
        form2290Model.setDId(loginModel.getDeviceId());
        form2290Model.setBId(BIDValue);

        GetReturnDetailsForAfterTransmit GetReturnDetailsForAfterTransmit = new GetReturnDetailsForAfterTransmit();
        GetReturnDetailsForAfterTransmit.getReturnDetailsForAfterTransmit(mContext, form2290Model);
        GetReturnDetailsForAfterTransmit.setOnResultListener(new GetReturnDetailsForAfterTransmit.OnGetReturnDetailsForAfterTransmit() {
            @Override
            public void onResultSuccess(PrivateVehicleModel response) {
                returnBaseActivityInterface.hideProgress();
                try {
                    // On success, the saved return status is set to "2". The returned RID is then
                    // parsed: a positive value shows the continue button and stores that RID as
                    // the current return id, a value of 0 hides the button, and negative values
                    // leave it unchanged. For example, "0" hides it and "1234" shows it.
                    isSuccess = Util.validateString(response.getOS());
                    if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                        SharedPrefernceValues.mSaveReturnStatus(mContext, "2");
                        String newRID = response.getRID();
                        Integer isKickOverValueInt = Integer.parseInt(newRID);
                        if (isKickOverValueInt > 0) {
                            imageView1_continuereturns.setVisibility(View.VISIBLE);
                            // Only the preference value is updated; the CheckRid field keeps the
                            // id loaded at start, so this screen's view and email actions still
                            // use the transmitted return.
                            SharedPrefernceValues.mSaveRidValue(mContext, newRID);
                            imageView1_continuereturns.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Marks the return status "1" and replaces the FUMDetails
                                    // container with FirstUsedMonthFragment. Adding the
                                    // transaction to the back stack lets back return here, and
                                    // commitAllowingStateLoss lets the commit go ahead even after
                                    // state has been saved.
                                    SharedPrefernceValues.mSaveReturnStatus(mContext, "1");
                                    FirstUsedMonthFragment containerFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                    fragmentTransaction.replace(R.id.FUMDetails, containerFragment);
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.commitAllowingStateLoss();

                                }
                            });
                        } else if (isKickOverValueInt == 0) {
                            imageView1_continuereturns.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int code, String message) {
                returnBaseActivityInterface.hideProgress();

            }
        });
    }

    /**
     * Sends the ViewForm2290 request for CheckRid with the login credentials; onViewForm2290 opens
     * the returned document path.
     */
    private void viewForm2290V() {
        returnBaseActivityInterface.showProgress();
        Form2290 model = new Form2290();
        model.setRID(CheckRid);
        model.setUId(loginModel.getUserId());
        model.setAT(loginModel.getAccessToken());
        model.setDId(loginModel.getDeviceId());
        ViewForm2290 viewForm2290 = new ViewForm2290();
        viewForm2290.viewForm2290(mContext, model);
        viewForm2290.setOnResultListener(onViewForm2290);
    }

    /**
     * Sends the ViewForm2290V request for CheckRid; onViewForm2290V opens the returned document
     * path.
     */
    private void viewForm2290Voucher() {
        returnBaseActivityInterface.showProgress();
        TaxReturn model = new TaxReturn();
        model.setRID(CheckRid);
        model.setUId(loginModel.getUserId());
        model.setAT(loginModel.getAccessToken());
        model.setDId(loginModel.getDeviceId());
        ViewForm2290V viewForm2290V = new ViewForm2290V();
        viewForm2290V.viewForm2290V(mContext, model);
        viewForm2290V.setOnResultListener(onViewForm2290V);
    }

    /**
     * A success status loads the returned PATH through Util.loadPrintUrl. A failure caused by an
     * invalid access token shows a toast asking the user to retry later. Other outcomes only hide
     * the progress indicator.
     */
    ViewForm2290.OnViewForm2290 onViewForm2290 = new ViewForm2290.OnViewForm2290() {
        @Override
        public void onResultSuccess(Form2290 response) {

            returnBaseActivityInterface.hideProgress();
            try {
                isSuccess = Util.validateString(response.getOS());
                if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                    Util.loadPrintUrl(getActivity(), response.getPATH(), false, "");
                } else if (isSuccess.equalsIgnoreCase("Failure") && response.getEM().equalsIgnoreCase("Access Token is invalid")) {
                    Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
        }

        @Override
        public void onResultFail(int code, String message) {
            returnBaseActivityInterface.hideProgress();

        }
    };

    /**
     * Opens the returned PATH without checking the response status; any exception goes to
     * SendException.
     */
    ViewForm2290V.OnViewForm2290V onViewForm2290V = new ViewForm2290V.OnViewForm2290V() {
        @Override
        public void onResultSuccess(TaxReturn response) {

            returnBaseActivityInterface.hideProgress();
            try {
                Util.loadPrintUrl(mContext, response.getPATH(), false, "");
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int code, String message) {
            returnBaseActivityInterface.hideProgress();

        }
    };

    /**
     * Same construction as sendEmailVocher but with a Form2290 model and the SendForm2290 service.
     * On success the toast is shown without reading the response status.
     */
    public void sendform2290() {
        returnBaseActivityInterface.showProgress();
        Form2290 model = new Form2290();
        if (emailArrayList != null && emailArrayList.size() > 0) {
            model.setSEA(emailArrayList.get(0));
            model.setMES(emailArrayList.get(2));
            model.setSUB(emailArrayList.get(1));
            model.setRID(emailArrayList.get(3));
        } else {
            model.setSEA("");
            model.setMES("");
            model.setSUB("");
            model.setRID("");
        }
        model.setEA(loginModel.getEmailAddress());
        model.setUId(loginModel.getUserId());
        model.setAT(loginModel.getAccessToken());
        model.setDId(loginModel.getDeviceId());
        model.setAL(Util.getDeviceDetails());
        SendForm2290 sendForm2290 = new SendForm2290();
        sendForm2290.sendForm2290(mContext, model);
        sendForm2290.setOnResultListener(new SendForm2290.OnSendForm2290() {
            @Override
            public void onResultSuccess(Form2290 response) {
                returnBaseActivityInterface.hideProgress();
                Toast.makeText(getActivity(), "Email sent Successfully", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResultFail(int code, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Shows the rating dialog only while the saved rated flag does not read as checked. Every
     * button dismisses the dialog and marks the app as rated. "Now" and "Don't" set remind-me to
     * "true", while "Later" sets it to "false" and saves the date returned by
     * Util.get15thDateFromCurrentDate.
     */
    private void rateThisApp() {
        if (!Util.isChecked(SharedPrefernceValues.mGetIsAppRated(getActivity()))) {
            rateMeDialog = new Dialog(getActivity());
            rateMeDialog.getWindow();
            rateMeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Taps outside the dialog do not close it, so it is closed only through one of its
            // three buttons.
            rateMeDialog.setCanceledOnTouchOutside(false);
            rateMeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            rateMeDialog.setContentView(R.layout.rate_this_app_dialog);

            TextView txtRateMeAppTitle = (TextView) rateMeDialog.findViewById(R.id.txtRateMeAppTitle);

            TextView RateMeNow = (TextView) rateMeDialog.findViewById(R.id.btnRateMeNow);

            TextView RateMeLater = (TextView) rateMeDialog.findViewById(R.id.btnRateMeLater);

            TextView DontRateMeNow = (TextView) rateMeDialog.findViewById(R.id.btnDontRateMeNow);


            txtRateMeAppTitle.setText("Enjoying OOIDA?");

            RateMeNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateMeDialog.dismiss();
                    SharedPrefernceValues.mSaveIsAppRated(getActivity(), "true");
                    SharedPrefernceValues.mSaveIsAppRatedRemaindMe(getActivity(), "true");
                    // Opens the store listing for this app's package through the market scheme. If
                    // no installed app handles that scheme, the same listing is opened as a web
                    // page.
                    Uri uri = Uri.parse("market://details?id=" + Util.getAppPackageName(getActivity()));
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // These flags open the store as a separate document task and keep it out of
                    // the history stack.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + Util.getAppPackageName(getActivity()))));
                    }
                }
            });

            RateMeLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateMeDialog.dismiss();
                    SharedPrefernceValues.mSaveIsAppRated(getActivity(), "true");
                    SharedPrefernceValues.mSaveIsAppRatedRemaindMe(getActivity(), "false");
                    SharedPrefernceValues.mSaveAppRatedDate(getActivity(), Util.get15thDateFromCurrentDate());
                }
            });

            DontRateMeNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateMeDialog.dismiss();
                    SharedPrefernceValues.mSaveIsAppRated(getActivity(), "true");
                    SharedPrefernceValues.mSaveIsAppRatedRemaindMe(getActivity(), "true");
                }
            });
            // Shows the dialog only when it is not already showing, so repeated calls do not stack
            // windows.
            if (rateMeDialog != null && !rateMeDialog.isShowing())
                rateMeDialog.show();
        }
    }

    /**
     * Dismisses the rating dialog when the view is torn down, so it does not stay attached to a
     * window after the fragment's view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rateMeDialog != null && rateMeDialog.isShowing())
            rateMeDialog.dismiss();
    }

    /**
     * Also dismisses the dialog on stop, so it is closed whenever the fragment leaves the screen,
     * not only when its view is destroyed.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (rateMeDialog != null && rateMeDialog.isShowing())
            rateMeDialog.dismiss();
    }

    private void showAfterTransmitPopUpDialg() {
    }

}
