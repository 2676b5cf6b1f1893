/*
 * Shows the final review screen of a Form 2290 return, fills it from a server order summary, and
 * transmits the return when the user confirms. onCreateView reads the return and business ids from
 * shared preferences, binds the views, loads the stored login, wires the click handlers, sets up
 * the PIN or signed-form section and then requests the order summary. That request's success
 * callback fills the labels through updateSummaryDetails. The submit button runs getInputDetails,
 * which checks the PIN where one is needed and calls transmitPaidReturn; a success response
 * replaces this fragment with AfterTransmitFragment. The view button fetches a signed-form path
 * and shows it either as a PDF in a web view or as an image in a dialog, while the other click
 * handlers swap an editing fragment into the FUMDetails container, directly or by forwarding the
 * click.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.Parsing.GetOrderSummaryParsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.Payment;
import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.GestureUtility.ZoomableImageView;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetForm8453ExByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetOrderSummaryFor2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.TransmitPaidReturn;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

/**
 * State is kept in fields shared by view setup, click handlers and network callbacks. For example,
 * irsop is written by updateSummaryDetails and only read when afterTransmitPage builds the next
 * screen, so it stays null if the summary carried no payment option.
 */
public class TransmitPaidReturnFragments extends Fragment {
    View viewToLoad;
    Context mContext;
    TextView TarSubmitButton, TraFirstUsedMonthAndYear, TraTotalTaxbleVehicle, TraTotalCreditVehicle,
            TraTotalTaxesDuetoIRS, TraIRSTaxXillBepaidUsing, TraSuspended, TraPriorYear, Transdate,
            PostalAddressText, FaxAlertText, TextAlertText, TraTotalTaxbleVehicleAmount, TraTotalCreditVehicleAmount,traReturnId;
    LinearLayout SignedFormLayout, ePInLayout;
    ImageView EditButton;
    EditText TraPinNumber;
    JSONObject object;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that constructs the fragment; getForm8453EXByReturnId uses it to run viewFormRunnable there.
     */
    public Handler handlerObj = new Handler();
    ReturnBaseActivityInterface returnBaseActivityInterface;
    PageConfiq.PageNavigation pageNavigation;
    AnyButton TransViewButton, TransEditButton;
    Dialog emaildialog;
    /**
     * RidValue, BIDValue and UTTYPE come from shared preferences in DefaultDeclartion, and
     * isPAValues and isPaid come from the constructor. irsop, printUrl, taxDue and
     * ViewTransMitResponse are filled from server responses.
     */
    String RidValue, isPAValues, isPaid, BIDValue, taxDue, irsop, UTTYPE, printUrl, ViewTransMitResponse;
    ExpressTruckTaxDBHelper dBhelper;
    LoginModel loginModel;
    GetOrderSummaryModel getOrderSummaryModel;
    LinearLayout lineartransmittext;
    SignatureFormModel signatureFormModel;
    SharedPrefernceValues sharedPrefernceValues;
    ServiceManager serviceManager;
    AddCreditCardModel addCreditCardModel;
    SkuConfigModel skuConfigModel;

    /**
     * The framework needs this no-argument constructor to re-create the fragment. On that path the
     * context, navigation value and callback interface stay null, because only the other
     * constructor sets them.
     */
    public TransmitPaidReturnFragments() {
    }

    /**
     * The calling screen hands in the context, navigation target, activity callback and the two
     * flag strings. When UTTYPE is "2", isPaValues decides between the PIN and signed-form
     * sections, and these values are passed on to the editing fragments this screen opens.
     */
    @SuppressLint("ValidFragment")
    public TransmitPaidReturnFragments(Context context, PageConfiq.PageNavigation pageNavigation, ReturnBaseActivityInterface returnBaseActivityInterface, String isPaValues, String isPaid,SkuConfigModel skuConfigModel) {

        this.mContext = context;
        this.pageNavigation = pageNavigation;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPAValues = isPaValues;
        this.isPaid = isPaid;
        this.skuConfigModel =new SkuConfigModel();
        this.skuConfigModel=skuConfigModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the framework adds the returned view to the container
        // itself.
        viewToLoad = inflater.inflate(R.layout.rejected_transmit, container, false);
        try {
            // The steps run in a fixed order inside one try. DefaultDeclartion must fill RidValue
            // before initialization writes it into the title, views must be bound before the
            // listeners and initial values use them, and getUserDetails must load loginModel
            // before getOrderSummaryFor2290 reads its ids. An exception in any step skips the rest
            // and goes to SendException, but the inflated view is still returned.
            DefaultDeclartion();
            // The activity callback is checked only here; later steps call it without a null
            // check.
            if (returnBaseActivityInterface != null)
                returnBaseActivityInterface.titleText("TRANSMIT");
            initialization();
            getUserDetails();
            setOnclickListeners();
            setInitalValues();


            // The request finishes asynchronously, so the summary labels keep their layout text
            // until the success callback runs updateSummaryDetails.
            getOrderSummaryFor2290();

        } catch (Exception e) {
            new SendException(mContext, e);
        }


        return viewToLoad;
    }

    /**
     * Reads the ids this screen works on. RidValue is sent with every request and shown in the
     * title, BIDValue goes into the transmit payment, and UTTYPE picks the PIN or signed-form
     * flow.
     */
    private void DefaultDeclartion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            RidValue = SharedPrefernceValues.mGetRidValue(mContext);
            BIDValue = SharedPrefernceValues.mGetBidValue(mContext);
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setInitalValues() {
        try {

            // The signed-form section replaces the PIN entry only when UTTYPE is "2" and
            // isPAValues is exactly "false"; every other combination shows the PIN section.
            // getInputDetails makes the same split, so the two must change together.
            if (UTTYPE.equals("2")) {
                if (isPAValues.equals("false")) {
                    SignedFormLayout.setVisibility(View.VISIBLE);
                    ePInLayout.setVisibility(View.GONE);

                } else {
                    SignedFormLayout.setVisibility(View.GONE);
                    ePInLayout.setVisibility(View.VISIBLE);
                }
            } else {
                SignedFormLayout.setVisibility(View.GONE);
                ePInLayout.setVisibility(View.VISIBLE);
            }

            // Both preference values must parse as integers; a non-numeric value throws and skips
            // the button and PIN setup below. When the constant year is greater than the tax year,
            // for example by one, the button shows the pre-filing label and the explanatory text.
            // An equal or smaller value gives the transmit label and hides the text.
            int currentYear = Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext));
            int taxYear = Integer.parseInt(SharedPrefernceValues.mGetTY(mContext));
            if (currentYear > taxYear) {
                TarSubmitButton.setText("Complete the Pre-Filing Process");
                lineartransmittext.setVisibility(View.VISIBLE);
            } else {
                TarSubmitButton.setText("Transmit the Return to the IRS");
                lineartransmittext.setVisibility(View.GONE);
            }
            // For a sub-user with permission id "2" the PIN field is disabled, and the submit
            // click handler separately blocks transmission for the same case. The button
            // background is the same in all three branches.
            if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                if (SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("2")) {
                    TarSubmitButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.greenbtnrounded));

                    TraPinNumber.setEnabled(false);
                    TraPinNumber.setClickable(false);
                } else {
                    TarSubmitButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.greenbtnrounded));
                    TraPinNumber.setEnabled(true);
                    TraPinNumber.setClickable(true);
                }
            } else {
                TarSubmitButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.greenbtnrounded));
                TraPinNumber.setEnabled(true);
                TraPinNumber.setClickable(true);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void setOnclickListeners() {
        try {
            // The permission check is repeated at click time, so a sub-user with permission id "2"
            // gets an alert and never reaches the input checks or transmission.
            TarSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                        if (SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("2")) {
                            ValidationErrorshowAlert("You do not have access to transmit returns");
                        } else {
                            getInputDetails();
                        }
                    } else {
                        getInputDetails();
                    }


                }
            });
            EditButton.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    // Needs loginModel from getUserDetails. The alerts fragment gets
                    // TRANSMIT_IRS_FRAGMENT along with the user id and flag strings. Like the
                    // other links, it replaces the FUMDetails container and is added to the back
                    // stack, so Back returns to this screen. commitAllowingStateLoss lets the
                    // commit proceed even after the activity state has been saved.
                    AlertNotificationsFragment changePassFragment = new AlertNotificationsFragment(mContext, loginModel.getUserId(), PageConfiq.PageNavigation.TRANSMIT_IRS_FRAGMENT, skuConfigModel,false,returnBaseActivityInterface,isPAValues,isPaid);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, changePassFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();


                }
            });
            TransViewButton.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {

                    // Fetches the signed-form path from the server; viewFormRunnable shows the
                    // result once the callback arrives.
                    getForm8453EXByReturnId();
                }
            });
            TransEditButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the signature-form fragment with this screen's navigation value and
                    // flags, replacing the container with a back-stack entry.
                    SignatureForm8453ExFragment signatureForm8453ExFrag = new SignatureForm8453ExFragment(mContext, addCreditCardModel,skuConfigModel,pageNavigation, returnBaseActivityInterface,isPAValues,isPaid);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, signatureForm8453ExFrag);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
            TraTotalCreditVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity callback is told which navigation entry is being opened before
                    // the credits fragment replaces this one.
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._CREDITS_VEHICLES);
                    SoldDestroyedCreditBaseFragment soldDestroyedCreditBaseFragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface,false);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, soldDestroyedCreditBaseFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
            TraTotalCreditVehicleAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The amount label forwards its tap to the vehicle-count link, so both open
                    // the same screen.
                    TraTotalCreditVehicle.performClick();
                }
            });
            TraTotalTaxbleVehicleAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same forwarding for the taxable amount label.
                    TraTotalTaxbleVehicle.performClick();
                }
            });
            TraTotalTaxbleVehicle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._TAX_VEHICLE);

                    // Unlike the other vehicle screens, the taxable-vehicle fragment is given
                    // RidValue directly.
                    TaxableVehicleBaseFragment taxableVehicleBaseFragment = new TaxableVehicleBaseFragment(mContext, RidValue, false, returnBaseActivityInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, taxableVehicleBaseFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
            TraSuspended.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._SUSPENDED_VEHICLE);

                    SuspendedVehicleBaseFragment suspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, suspendedVehicleBaseFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
            TraPriorYear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE);
                    PriorSuspendedVehicleBaseFragment priorSuspendedVehicleBaseFragment = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, priorSuspendedVehicleBaseFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
            TraFirstUsedMonthAndYear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._FUM);
                    FirstUsedMonthFragment firstUsedMonthFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, firstUsedMonthFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void initialization() {
        try {
            // Binds every view used elsewhere; a missing id would leave a field null and make
            // later steps throw. Link-style labels get an underline and antialiasing, and the two
            // vehicle counts are also coloured blue.
            TarSubmitButton = viewToLoad.findViewById(R.id.TarSubmitButton);
            TraFirstUsedMonthAndYear = viewToLoad.findViewById(R.id.TraFirstUsedMonthAndYear);
            traReturnId = viewToLoad.findViewById(R.id.traReturnId);
            TraFirstUsedMonthAndYear.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            TraFirstUsedMonthAndYear.getPaint().setAntiAlias(true);
            TraTotalTaxbleVehicle = viewToLoad.findViewById(R.id.TraTotalTaxbleVehicle);
            TraTotalCreditVehicle = viewToLoad.findViewById(R.id.TraTotalCreditVehicle);
            TraTotalTaxbleVehicleAmount = viewToLoad.findViewById(R.id.TraTotalTaxbleVehicleAmount);
            TraTotalCreditVehicleAmount = viewToLoad.findViewById(R.id.TraTotalCreditVehicleAmount);
            TraTotalTaxbleVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            TraTotalTaxbleVehicle.getPaint().setAntiAlias(true);
            TraTotalTaxbleVehicle.setTextColor(Color.BLUE);
            TraTotalCreditVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            TraTotalCreditVehicle.getPaint().setAntiAlias(true);
            TraTotalCreditVehicle.setTextColor(Color.BLUE);
            TraTotalTaxesDuetoIRS = viewToLoad.findViewById(R.id.TraTotalTaxesDuetoIRS);
            TraIRSTaxXillBepaidUsing = viewToLoad.findViewById(R.id.TraIRSTaxXillBepaidUsing);
            TraIRSTaxXillBepaidUsing.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            TraIRSTaxXillBepaidUsing.getPaint().setAntiAlias(true);
            TraSuspended = viewToLoad.findViewById(R.id.TraSuspended);
            TraSuspended.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            TraSuspended.getPaint().setAntiAlias(true);
            TraPriorYear = viewToLoad.findViewById(R.id.TraPriorYear);
            TraPriorYear.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            TraPriorYear.getPaint().setAntiAlias(true);
            TraPinNumber = viewToLoad.findViewById(R.id.TraPinNumber);
            SignedFormLayout = viewToLoad.findViewById(R.id.SignedFormLayout);
            ePInLayout = viewToLoad.findViewById(R.id.ePInLayout);
            TransViewButton = viewToLoad.findViewById(R.id.TransViewButton);
            TransEditButton = viewToLoad.findViewById(R.id.transEditButton);
            Transdate = viewToLoad.findViewById(R.id.Transdate);
            PostalAddressText = viewToLoad.findViewById(R.id.PostalAddressText);
            FaxAlertText = viewToLoad.findViewById(R.id.FaxAlertText);
            TextAlertText = viewToLoad.findViewById(R.id.TextAlertText);
            EditButton = viewToLoad.findViewById(R.id.EditButton);
            // The signed-form section starts hidden; setInitalValues sets its final visibility
            // afterwards.
            SignedFormLayout.setVisibility(View.GONE);
            // Uses RidValue, which DefaultDeclartion must already have read; otherwise string
            // concatenation puts "null" into the title.
            traReturnId.setText("Review your Return [Form2290 - "+RidValue+"]");
            TextView PinNumberText = viewToLoad.findViewById(R.id.PinText);
            // The hint matches the check in getInputDetails, which accepts exactly five characters
            // other than "00000".
            PinNumberText.setText(Util.setSpannableTv("*Enter any 5 digit number as your PIN"));
            lineartransmittext=viewToLoad.findViewById(R.id.lineartransmittext);


        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Picks the viewer by how the path ends: a path ending in ".pdf" opens in a web view, and any
     * other path is treated as an image and drawn in a dialog. A null path throws on endsWith and
     * is reported through SendException.
     */
    public void loadPrintUrl(String printInvoice_url) {
        try {
            returnBaseActivityInterface.hideProgress();if (printInvoice_url.endsWith(".pdf")) {
                loadFileUrl(printInvoice_url);


            } else {
                PrintDialog(printInvoice_url);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Builds a cancelable, untitled dialog 1000 pixels wide with a 0.9 dim behind it, shows it,
     * then loads the image on a background thread into the zoomable view.
     */
    private void PrintDialog(final String filePath) {
        try {
            emaildialog = new Dialog(mContext);
            emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            emaildialog.setContentView(R.layout.webview_alert);
            emaildialog.getWindow().setDimAmount(0.9f);
            emaildialog.getWindow().setLayout(1000, LinearLayout.LayoutParams.WRAP_CONTENT);
            emaildialog.setCancelable(true);
            emaildialog.show();
            ImageView emailCancel = emaildialog.findViewById(R.id.emailCancel);
            final ZoomableImageView image = emaildialog.findViewById(R.id.chatPreviewImage);

            emailCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the soft keyboard before dismissing, in case it was open over the
                    // dialog.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    emaildialog.dismiss();
                }
            });

            // The image is fetched over a plain URLConnection after the dialog is already showing.
            // An exception is only printed, so the dialog stays open with an empty image.
            // BitmapFactory.decodeStream returns null for data it cannot decode, which also leaves
            // the image empty.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(filePath);
                        URLConnection connection = url.openConnection();
                        InputStream input = connection.getInputStream();
                        try {
                            final Bitmap bitmap = BitmapFactory.decodeStream(input);
                            // Decoding happens off the main thread, and the bitmap is handed over
                            // through post so that setImageBitmap runs on the UI thread.
                            image.post(new Runnable() {
                                @Override
                                public void run() {
                                    image.setImageBitmap(bitmap); //setting the downloded image to imageview
                                }
                            });
                        } finally {
                            // Closing in finally releases the stream whether decoding succeeds or
                            // throws.
                            input.close();
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void loadFileUrl(String str) {

        // The file address is appended without encoding to a hosted document-viewer address.
        // WebViewActivity receives the combined string under the "URL" extra.
        String finalVar = "https://docs.google.com/viewer?url=" + str;
        Intent navToWebView = new Intent(mContext, WebViewActivity.class);
        navToWebView.putExtra("URL", finalVar);
        mContext.startActivity(navToWebView);
    }

    /**
     * Replaces the empty LoginModel with the stored login record. Every request reads its user id,
     * access token and device id, and the alerts link reads its user id.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }


    /**
     * Fills the review labels from the parsed summary; a null model leaves the screen unchanged.
     * All steps share one try, so a failure, such as a non-numeric amount passed to
     * Double.parseDouble, leaves the remaining labels unfilled.
     */
    public void updateSummaryDetails(GetOrderSummaryModel getOrderSummaryModel) {
        if (getOrderSummaryModel != null) {
            try {
                // Month and year are joined with a hyphen, month first.
                TraFirstUsedMonthAndYear.setText(getOrderSummaryModel.getFUM() + "-" + getOrderSummaryModel.getFUY());
                // A count of "0" turns the link into an ADD prompt and hides the amount. Any other
                // count is shown next to TOTax formatted as a locale amount; for example, a TOTax
                // of "550" becomes "$" followed by the locale form of 550.0.
                if (getOrderSummaryModel.getTVC().equals("0")) {
                    TraTotalTaxbleVehicle.setText("ADD");
                    TraTotalTaxbleVehicleAmount.setVisibility(View.GONE);
                } else {
                    TraTotalTaxbleVehicle.setText(getOrderSummaryModel.getTVC());
                    if (getOrderSummaryModel.getTOTax() != null) {
                        TraTotalTaxbleVehicleAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(getOrderSummaryModel.getTOTax()), getActivity()));
                    }
                    TraTotalTaxbleVehicleAmount.setVisibility(View.VISIBLE);
                }
                // CVC is checked for a valid string first, so a missing value is treated like
                // zero. Otherwise the credit amount comes from getTotalCredits and is prefixed
                // with a space and a dollar sign.
                if (Util.isValidString(getOrderSummaryModel.getCVC())) {
                    if (Util.validateString(getOrderSummaryModel.getCVC()).equals("0")) {
                        TraTotalCreditVehicle.setText("Add");
                        TraTotalCreditVehicleAmount.setVisibility(View.GONE);
                    } else {
                        TraTotalCreditVehicle.setText(getOrderSummaryModel.getCVC());
                        TraTotalCreditVehicleAmount.setText(" $" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(getOrderSummaryModel.getTotalCredits()), getActivity()));
                        TraTotalCreditVehicleAmount.setVisibility(View.VISIBLE);
                    }
                } else {
                    TraTotalCreditVehicle.setText("Add");
                    TraTotalCreditVehicleAmount.setVisibility(View.GONE);
                }
                // SVC and PSVC are compared without a null check; "0" shows ADD and any other
                // value is shown as the count.
                if (getOrderSummaryModel.getSVC().equals("0")) {
                    TraSuspended.setText("ADD");
                } else {
                    TraSuspended.setText(getOrderSummaryModel.getSVC());
                }
                if (getOrderSummaryModel.getPSVC().equals("0")) {
                    TraPriorYear.setText("ADD");
                } else {
                    TraPriorYear.setText(getOrderSummaryModel.getPSVC());
                }
                // The total due is always formatted from TOTax, whatever the vehicle count, here
                // using mContext where the vehicle amount used getActivity().
                TraTotalTaxesDuetoIRS.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(getOrderSummaryModel.getTOTax()), mContext));
                // Both a real null and the literal text "null" count as absent; the underline is
                // then removed and None shown. Codes 0, 1, 2, 3 and 5 map to labels, and any other
                // code, such as 4, falls to None. The raw code is kept in irsop for
                // afterTransmitPage.
                if (getOrderSummaryModel.getIRSOP() != null && !getOrderSummaryModel.getIRSOP().equalsIgnoreCase("null")) {
                    irsop = getOrderSummaryModel.getIRSOP();
                    if (getOrderSummaryModel.getIRSOP().equalsIgnoreCase("0")) {
                        TraIRSTaxXillBepaidUsing.setText("-");

                    } else if (getOrderSummaryModel.getIRSOP().equalsIgnoreCase("1")) {
                        TraIRSTaxXillBepaidUsing.setText("EFW");

                    } else if (getOrderSummaryModel.getIRSOP().equalsIgnoreCase("2")) {
                        TraIRSTaxXillBepaidUsing.setText("EFTPS");

                    } else if (getOrderSummaryModel.getIRSOP().equalsIgnoreCase("3")) {
                        TraIRSTaxXillBepaidUsing.setText("Check/Money Order");

                    } else if (getOrderSummaryModel.getIRSOP().equalsIgnoreCase("5")) {
                        TraIRSTaxXillBepaidUsing.setText("Credit or Debit Card");
                    } else {
                        TraIRSTaxXillBepaidUsing.setText("None");
                    }
                } else {
                    TraIRSTaxXillBepaidUsing.setPaintFlags(0);
                    TraIRSTaxXillBepaidUsing.setText("None");
                }
                // Null or empty phone and fax values show Not Selected.
                if (getOrderSummaryModel.getPH() != null && !getOrderSummaryModel.getPH().equalsIgnoreCase("")) {
                    TextAlertText.setText(getOrderSummaryModel.getPH());

                } else {
                    TextAlertText.setText("Not Selected");
                }
                if (getOrderSummaryModel.getFAX() != null && !getOrderSummaryModel.getFAX().equalsIgnoreCase("")) {
                    FaxAlertText.setText(getOrderSummaryModel.getFAX());
                } else {
                    FaxAlertText.setText("Not Selected");
                }
                // The address is built only when PADD1 is present, and PADD2 is inserted only when
                // it is non-null. For example, PADD1 "A", PC "C", PSN "S" and PZIP "Z" with no
                // PADD2 give "A, C, S Z".
                if (getOrderSummaryModel.getPADD1() != null) {
                    if (getOrderSummaryModel.getPADD2() != null) {
                        PostalAddressText.setText(getOrderSummaryModel.getPADD1() + ", " + getOrderSummaryModel.getPADD2() + ", " + getOrderSummaryModel.getPC() + ", " + getOrderSummaryModel.getPSN() + " " + getOrderSummaryModel.getPZIP());
                    } else {
                        PostalAddressText.setText(getOrderSummaryModel.getPADD1() + ", " + getOrderSummaryModel.getPC() + ", " + getOrderSummaryModel.getPSN() + " " + getOrderSummaryModel.getPZIP());
                    }
                } else {
                    PostalAddressText.setText("Not Selected");
                }
                // Transdate is updated only when CRT holds a real value; otherwise it keeps its
                // layout text.
                if (getOrderSummaryModel.getCRT() != null && !getOrderSummaryModel.getCRT().equalsIgnoreCase("") && !getOrderSummaryModel.getCRT().equalsIgnoreCase("null")) {
                    Transdate.setText("Signed Form 8453-ex was uploaded on " + getOrderSummaryModel.getCRT());
                }
                // TDUE is kept in taxDue rather than shown on a label.
                taxDue = Util.validateString(getOrderSummaryModel.getTDUE());
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    }

    /**
     * Gates transmission. The signed-form flow (UTTYPE "2" with isPAValues "false") transmits
     * without looking at the PIN. Every other case requires exactly five characters that, once
     * trimmed, are not "00000". A rejected PIN gets the error background and nothing is sent; an
     * accepted one starts the request and then restores the normal background.
     */
    protected void getInputDetails() {
        try {


            if (UTTYPE.equals("2")) {
                if (isPAValues.equals("false")) {

                    transmitPaidReturn();
                } else {
                    // For example, "12345" is sent, "1234" fails the length check and "00000" is
                    // refused. The length is measured before trimming, while the zero check uses
                    // the trimmed text.
                    if(TraPinNumber.getText().toString()!=null&&TraPinNumber.getText().toString().length()==5) {
                        if(!TraPinNumber.getText().toString().trim().equalsIgnoreCase("00000")) {
                            transmitPaidReturn();
                            TraPinNumber.setBackgroundResource(R.drawable.listbottom);
                        }else{
                            TraPinNumber.setBackgroundResource(R.drawable.errorboxbg);
                        }
                    }else{
                        TraPinNumber.setBackgroundResource(R.drawable.errorboxbg);
                    }
                }
            } else {
                // The same five-character rule applies for every UTTYPE other than "2".
                if(TraPinNumber.getText().toString()!=null&&TraPinNumber.getText().toString().length()==5) {
                    if(!TraPinNumber.getText().toString().trim().equalsIgnoreCase("00000")) {
                        transmitPaidReturn();
                        TraPinNumber.setBackgroundResource(R.drawable.listbottom);
                    }else{
                        TraPinNumber.setBackgroundResource(R.drawable.errorboxbg);
                    }
                }else{
                    TraPinNumber.setBackgroundResource(R.drawable.errorboxbg);
                }
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Replaces this screen with AfterTransmitFragment, passing irsop as last set by
     * updateSummaryDetails.
     */
    public void afterTransmitPage() {
        AfterTransmitFragment mAfterTransmitFragment = new AfterTransmitFragment(mContext, skuConfigModel, PageConfiq.PageNavigation.TRANSMIT_IRS_FRAGMENT,irsop,returnBaseActivityInterface);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, mAfterTransmitFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void ValidationErrorshowAlert(String validations) {
        Util.show_confirmationDialog(true, mContext, validations, "Alert", true, null);
    }

    /**
     * Requests the signed form for RidValue with the stored login credentials, showing progress
     * until a callback hides it. On success the result is stored and viewFormRunnable is posted
     * through handlerObj; on failure progress is only hidden, with no message to the user.
     */
    private void getForm8453EXByReturnId() {
        returnBaseActivityInterface.showProgress();
        TaxReturn taxReturn = new TaxReturn();
        taxReturn.setRID(RidValue);
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        GetForm8453ExByReturnId getForm8453ExByReturnId = new GetForm8453ExByReturnId();
        getForm8453ExByReturnId.getForm8453ExByReturnId(mContext, taxReturn);
        getForm8453ExByReturnId.setOnResultListener(new GetForm8453ExByReturnId.OnGetForm8453ExByReturnId() {
            @Override
            public void onResultSuccess(SignatureFormModel result) {

                returnBaseActivityInterface.hideProgress();
                try {
                    signatureFormModel = new SignatureFormModel();
                    signatureFormModel = result;
                    handlerObj.post(viewFormRunnable);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }


            }

            @Override
            public void onResultFail(int statusCode, String error) {
                returnBaseActivityInterface.hideProgress();
            }
        });


    }

    /**
     * Reads signatureFormModel, so it must only run after the success callback has assigned it. A
     * Failure status with the message "Access Token is invalid" logs the user off through
     * ServiceManager. Any other response, including other failures, passes its path to
     * loadPrintUrl.
     */
    public Runnable viewFormRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if(Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure")&& Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid") ) {

                    returnBaseActivityInterface.hideProgress();
                    serviceManager = new ServiceManager(mContext);
                    serviceManager.Logoff();
                } else {

                    returnBaseActivityInterface.hideProgress();
                    printUrl = signatureFormModel.getPath();

                    loadPrintUrl(printUrl);
                }
            } catch (Exception e) {
                new SendException(mContext, e);
                e.printStackTrace();
            }


        }
    };

    /**
     * Builds the payment request from the stored login, the business and return ids, the device
     * type, IP address and app version, then sends it. An empty PIN field or the literal text
     * "null" is sent as a null ePIN, which is what the signed-form flow sends when the field is
     * left blank.
     */
    private void transmitPaidReturn() {
        Payment payment = new Payment();
        payment.setUId(loginModel.getUserId());
        payment.setAT(loginModel.getAccessToken());
        payment.setDId(loginModel.getDeviceId());
        payment.setBId(BIDValue);
        if (!TraPinNumber.getText().toString().equalsIgnoreCase("") && !TraPinNumber.getText().toString().equalsIgnoreCase("null")) {
            payment.setePIN(TraPinNumber.getText().toString());
        } else {
            payment.setePIN(null);
        }

        payment.setDN(Util.getDeviceTypeEnum(mContext));
        payment.setIPADD(AndroidDeviceInfo.getIpAddress());
        payment.setVer(Util.getDeviceVersionName(mContext));
        payment.setRID(RidValue);
        returnBaseActivityInterface.showProgress();
        TransmitPaidReturn transmitPaidReturn = new TransmitPaidReturn();
        transmitPaidReturn.transmitPaidReturn(mContext, payment);
        transmitPaidReturn.setOnResultListener(new TransmitPaidReturn.OnTransmitPaidReturn() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel result) {
                returnBaseActivityInterface.hideProgress();
                try {
                    getOrderSummaryModel = new GetOrderSummaryModel();
                    getOrderSummaryModel = result;
                    ViewTransMitResponse = Util.validateString(result.getOS());

                    String EM = Util.validateString(result.getEM());
                    // Only an OS of "Success", in any case, moves on to afterTransmitPage.
                    // Otherwise the server's EM is toasted, or a generic message when EM is blank,
                    // and the PIN field is cleared for a new entry.
                    if (ViewTransMitResponse.equalsIgnoreCase("Success")) {
                        afterTransmitPage();
                    } else {
                        if (Util.isValidString(EM)) {
                            Toast.makeText(mContext, EM, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mContext, "An error occurred, please try again later", Toast.LENGTH_LONG).show();

                        }
                        TraPinNumber.setText("");
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int statusCode, String error) {
                // Transport failures only hide the progress indicator; the screen and the PIN stay
                // as they were.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Requests the order summary for RidValue. On success the result goes through
     * GetOrderSummaryParsing, and updateSummaryDetails shows the parsed model rather than the raw
     * one. Failure only hides progress, leaving the layout's default text.
     */
    private void getOrderSummaryFor2290() {
        returnBaseActivityInterface.showProgress();
        Form2290 form2290 = new Form2290();
        form2290.setRID(RidValue);
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());
        GetOrderSummaryFor2290 getOrderSummaryFor2290 = new GetOrderSummaryFor2290();
        getOrderSummaryFor2290.getOrderSummaryFor2290(mContext, form2290);
        getOrderSummaryFor2290.setOnResultListener(new GetOrderSummaryFor2290.OnGetOrderSummaryFor2290() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel result) {
                returnBaseActivityInterface.hideProgress();
                try {
                    getOrderSummaryModel = new GetOrderSummaryModel();
                    getOrderSummaryModel = result;
                    GetOrderSummaryParsing getOrderSummaryParsing = new GetOrderSummaryParsing();
                    getOrderSummaryModel = getOrderSummaryParsing.parse(getOrderSummaryModel, mContext);
                    updateSummaryDetails(getOrderSummaryModel);

                } catch (Exception e) {
                    // Errors here are reported with getActivity(), which is null if the fragment
                    // is no longer attached when the callback arrives.
                    new SendException(getActivity(), e);
                }

            }

            @Override
            public void onResultFail(int statusCode, String error) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }
}
