/*
 * Presents a form for adding or editing one suspended vehicle (VIN, unit number, logging and
 * agriculture flags), checks the VIN, and sends the record to the server through
 * UpdateSuspendedVehicle. onCreateView runs setup in a fixed order: shared-preference IDs and the
 * database, then view binding, then login details, then listeners, and last the values prefilled
 * from the argument bundle. The save buttons go through checkValidation to updateSuspendedVehicle.
 * The server result is stored in addvehicle and handled by the suspendedAdapter Runnable, which is
 * posted on handlerObj and decides whether to leave the screen. Every screen change replaces the
 * R.id.FUMDetails container, and the back buttons ask before leaving only while isEditChanges is
 * true.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateSuspendedVehicle;

import org.apache.http.HttpResponse;

/**
 * Fragment hosted inside the R.id.FUMDetails container; it moves between screens by replacing
 * itself there with a new fragment and adding the change to the back stack.
 */
public class AddSuspendedVehicleFragment extends Fragment {

    /**
     * Set only by the four-argument constructor; the no-argument constructor leaves it and the two
     * navigation layouts null.
     */
    Context mContext;
    TypeFaceClass typeFaceClass;
    View viewToLoad;
    TextView VinText, UnitNumberText, SussaveAndAnother, suspendedHeaderTxt;
    TextView SusTaxSave;
    ImageView addFabVeh, btnBack;
    LinearLayout SusVehicleNext, SusVehicleBack, allLayout;
    SharedPrefernceValues sharedPrefernceValues;
    ServiceManager serviceManager;
    CheckBox UsedForLoggingText, UsedForAgricultureText;
    ScrollView mainLayout;
    RelativeLayout initialLayout;
    EditText SusVin, SusUnitNumber;
    String ValidationString;
    /**
     * isValid is reset on each validation pass; isEdit chooses an UPDATE or ADD request;
     * addanother records which save button was pressed and is passed to the next fragment.
     */
    boolean isValid = true, isEdit = false, addanother = false;
    /**
     * VID starts as "0" and is replaced only by the "vidNumber" argument; it is sent only when
     * isEdit is true. checkRID is read from shared preferences.
     */
    String vinNumber, checkRID, VID = "0";
    Bundle args;
    HttpResponse response;
    protected SQLiteDatabase db;
    ExpressTruckTaxDBHelper dBhelper;
    Cursor cursor;
    /**
     * Holds the most recent server result so the suspendedAdapter Runnable can read its status and
     * message after being posted.
     */
    DashboardModel addvehicle;
    LoginModel loginModel;
    TaxableVehicleBaseFragment taxableVehicleFragment;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    PdfSaving pdfSaving;
    String BIDvalue;
    /**
     * Read by both back buttons to decide whether to show the discard confirmation before
     * navigating.
     */
    private boolean isEditChanges = false;
    private TextWatcher cancelValidationTextWatcher;

    public AddSuspendedVehicleFragment(){

    }
    /**
     * Receives the host's next and back layouts, which this fragment does not inflate;
     * setOnclickListeners attaches handlers to them.
     */
    @SuppressLint("ValidFragment")
    public AddSuspendedVehicleFragment(Context context, ReturnBaseActivityInterface returnBaseActivityInterface, LinearLayout SusVehicleNext,
                                       LinearLayout SusVehicleBack) {
        mContext = context;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.SusVehicleNext = SusVehicleNext;
        this.SusVehicleBack = SusVehicleBack;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        viewToLoad = inflater.inflate(R.layout.addsuspendedvehicle, container,
                false);
        // The order matters: initialization needs typeFaceClass from DefaultDeclartion, listeners
        // need the bound views, and setInitialValues runs after the text watcher is attached.
        // Prefilled text therefore fires the watcher, so an edit of an existing vehicle starts
        // with isEditChanges true and back asks for confirmation.
        try {
            DefaultDeclartion();
            initialization();

            getUserDetails();

            setOnclickListeners();

            setInitialValues();

        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    private void DefaultDeclartion() {
        try {
            typeFaceClass = new TypeFaceClass(mContext);
            sharedPrefernceValues = new SharedPrefernceValues();
            serviceManager = new ServiceManager(mContext);
            // RID and BID come from shared preferences once per view creation and go into every
            // request this screen sends.
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
            BIDvalue=SharedPrefernceValues.mGetBidValue(mContext);

            args = getArguments();

            // The writable database is opened only when no helper exists yet; onDestroy closes it.
            // getUserDetails later replaces dBhelper with a new helper, but db keeps this
            // connection.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                db = openHelper.getWritableDatabase();
            }
            pdfSaving=new PdfSaving();

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setInitialValues(){
        try {
            // A null bundle means a fresh add: isEdit stays false and the placeholder layout stays
            // visible until the add button is tapped.
            if (args != null) {
                String editValue = args.getString("edit");
                String saveValue = args.getString("save");

                // The form is revealed straight away only when "edit" or "save" is passed; "edit"
                // gives the Edit header, and "save" alone gives the Add header.
                if((editValue!=null&&editValue.equalsIgnoreCase("edit"))||(saveValue!=null &&saveValue.equalsIgnoreCase("save"))) {
                    if (editValue != null && editValue.equalsIgnoreCase("edit")) {
                        suspendedHeaderTxt.setText("Edit Suspended Vehicle");
                    } else {
                        suspendedHeaderTxt.setText("Add Suspended Vehicle");
                    }
                    mainLayout.setVisibility(View.VISIBLE);
                    initialLayout.setVisibility(View.GONE);
                    btnBack.setVisibility(View.VISIBLE);
                }
                // isEdit becomes true for any non-null bundle, whatever its keys. For example, a
                // bundle with only save="save" sends an UPDATE with VID "0".
                isEdit=true;

                if (args.getString("Vinnumber") != null) {
                    SusVin.setText(args.getString("Vinnumber"));
                    // Puts the cursor after the last character of the prefilled VIN.
                    SusVin.setSelection(SusVin.getText().length());
                }

                if (args.getString("Unitnumber") != null) {
                    // The literal text "null" is shown as an empty unit number, not as the word.
                    if (args.getString("Unitnumber").equalsIgnoreCase("null")) {
                        SusUnitNumber.setText("");
                    } else {
                        SusUnitNumber.setText(args.getString("Unitnumber"));
                    }

                }
                if (args.getString("vidNumber") != null) {
                    VID = args.getString("vidNumber");
                }
                if (args.getString("ISLValue") != null) {
                    // Only "false", in any letter case, leaves the box unchecked; any other value,
                    // such as "true" or "1", checks it. A missing key leaves the box unchanged.
                    if (args.getString("ISLValue").equalsIgnoreCase("false")) {
                        UsedForLoggingText.setChecked(false);
                    } else {
                        UsedForLoggingText.setChecked(true);
                    }
                }
                if (args.getString("ISAValue") != null) {
                    if (args.getString("ISAValue").equalsIgnoreCase("false")) {
                        UsedForAgricultureText.setChecked(false);
                    } else {
                        UsedForAgricultureText.setChecked(true);
                    }
                }

            } else {
                isEdit = false;
            }
        }catch (Exception e){
            new SendException(mContext, e);
        }
    }
    private void setOnclickListeners() {
        try {
            addFabVeh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Swaps the placeholder for the entry form; nothing is cleared or reset.
                    initialLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                }
            });
            // Tracks whether the user has typed anything, to ask before discarding it
            cancelValidationTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The flag is true while the VIN or the unit number holds text.
                    isEditChanges = SusVin.length() > 0 || SusUnitNumber.length() > 0;

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // One watcher instance is shared by all four views, so each change recomputes the flag
            // from both text fields together.
            SusVin.addTextChangedListener(cancelValidationTextWatcher);
            SusUnitNumber.addTextChangedListener(cancelValidationTextWatcher);
            UsedForLoggingText.addTextChangedListener(cancelValidationTextWatcher);
            UsedForAgricultureText.addTextChangedListener(cancelValidationTextWatcher);

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without typed text the user leaves at once; with text they must first
                    // confirm discarding it.
                    if(isEditChanges){
                        Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true, new PopupClickListener() {
                            @Override
                            public void onYesClickListener() {
                                // Navigation runs only when Util.continuousClickCheck returns
                                // true; otherwise the tap does nothing.
                                if(Util.continuousClickCheck()) {
                                    // The fields are cleared before the fragment is replaced.
                                    SusVin.setText("");
                                    SusUnitNumber.setText("");
                                    UsedForLoggingText.setChecked(false);
                                    UsedForAgricultureText.setChecked(false);
                                    // Goes to SuspendedVehicleBaseFragment, passing addanother,
                                    // which is still false unless a save-and-add-another press
                                    // happened earlier on this instance.
                                    SuspendedVehicleBaseFragment suspendedCommentFragment = new SuspendedVehicleBaseFragment(mContext, addanother, returnBaseActivityInterface);
                                    FragmentManager fragmentManager = getFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.FUMDetails, suspendedCommentFragment);
                                    fragmentTransaction.addToBackStack(null);
                                    // commitAllowingStateLoss lets the replace go through even
                                    // after the activity has saved its state, at the cost of this
                                    // change possibly being lost if that state is restored.
                                    fragmentTransaction.commitAllowingStateLoss();
                                }
                            }
                            @Override
                            public void onNoClickListener() {

                            }
                        });
                    }
                    else{
                        if(Util.continuousClickCheck()) {
                            SusVin.setText("");
                            SusUnitNumber.setText("");
                            UsedForLoggingText.setChecked(false);
                            UsedForAgricultureText.setChecked(false);
                            SuspendedVehicleBaseFragment suspendedCommentFragment = new SuspendedVehicleBaseFragment(mContext, addanother, returnBaseActivityInterface);
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.FUMDetails, suspendedCommentFragment);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                }
            });

            SusVehicleNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String susVinValue=SusVin.getText().toString().trim();
                    String susUnitNumberValue=SusUnitNumber.getText().toString().trim();

                    // Any VIN or unit text, or either checked box, counts as unsaved input and
                    // brings up the discard dialog; an empty form moves on immediately.
                    if((susVinValue!=null && susVinValue.length()>0)||(susUnitNumberValue!=null && susUnitNumberValue.length()>0)
                            ||UsedForLoggingText.isChecked()||UsedForAgricultureText.isChecked()) {
                        final Dialog dialogsucess = new Dialog(mContext);
                        dialogsucess.getWindow();
                        dialogsucess.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogsucess.setCanceledOnTouchOutside(false);
                        // The dialog cannot be dismissed by back or an outside touch, so the user
                        // must choose yes or no.
                        dialogsucess.setCancelable(false);
                        dialogsucess.getWindow().setBackgroundDrawable(new ColorDrawable(
                                Color.TRANSPARENT));
                        dialogsucess.setContentView(R.layout.layout_dialog_unsavedinstance);
                        dialogsucess.show();
                        AnyButton yesBtn = (AnyButton) dialogsucess.findViewById(R.id.unsavedinstance_btnyes);
                        yesBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Yes discards the input and moves forward to
                                // PriorSuspendedVehicleBaseFragment with addanother false; no just
                                // closes the dialog and stays on this form.
                                dialogsucess.dismiss();
                                PriorSuspendedVehicleBaseFragment susprior = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                                FragmentManager susfragmentManager2 = getFragmentManager();
                                FragmentTransaction susfragmentTransaction2 = susfragmentManager2.beginTransaction();
                                susfragmentTransaction2.replace(R.id.FUMDetails, susprior);
                                susfragmentTransaction2.addToBackStack(null);
                                susfragmentTransaction2.commitAllowingStateLoss();
                            }
                        });
                        AnyButton noBtn = (AnyButton) dialogsucess.findViewById(R.id.unsavedinstance_btnno);
                        noBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogsucess.dismiss();

                            }
                        });
                    }
                    else {
                        PriorSuspendedVehicleBaseFragment susprior = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                        FragmentManager susfragmentManager2 = getFragmentManager();
                        FragmentTransaction susfragmentTransaction2 = susfragmentManager2.beginTransaction();
                        susfragmentTransaction2.replace(R.id.FUMDetails, susprior);
                        susfragmentTransaction2.addToBackStack(null);
                        susfragmentTransaction2.commitAllowingStateLoss();
                    }
                }
            });

            // Back goes to TaxableVehicleBaseFragment with the saved RID, following the same
            // confirm-if-typed rule as the header back arrow.
            SusVehicleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isEditChanges) {
                        Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true, new PopupClickListener() {
                            @Override
                            public void onYesClickListener() {
                                if(Util.continuousClickCheck()) {
                                    taxableVehicleFragment = new TaxableVehicleBaseFragment(mContext, checkRID, addanother, returnBaseActivityInterface);
                                    FragmentManager fragmentManager = getFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    fragmentTransaction.replace(R.id.FUMDetails, taxableVehicleFragment);
                                    fragmentTransaction.addToBackStack(null);
                                    fragmentTransaction.commitAllowingStateLoss();
                                }
                            }
                            @Override
                            public void onNoClickListener() {

                            }
                        });
                    }
                    else{
                        if(Util.continuousClickCheck()) {
                            taxableVehicleFragment = new TaxableVehicleBaseFragment(mContext, checkRID, addanother, returnBaseActivityInterface);
                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.replace(R.id.FUMDetails, taxableVehicleFragment);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    }
                }
            });
            SusTaxSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before validation so that it is already in place when the
                    // asynchronous result later decides where to navigate.
                    addanother = false;
                    checkValidation();
                }
            });
            SussaveAndAnother.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same path as Save, except that true is passed on to
                    // SuspendedVehicleBaseFragment after a successful save.
                    addanother = true;
                    checkValidation();
                }
            });
            SusVin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


        }catch (Exception e){
            new SendException(mContext, e);
        }
    }
    public void initialization() {
        try {
            mainLayout = (ScrollView) viewToLoad.findViewById(R.id.mainLayout);
            initialLayout = (RelativeLayout) viewToLoad.findViewById(R.id.initialLayout);
            addFabVeh = (ImageView) viewToLoad.findViewById(R.id.addFabVeh);
            suspendedHeaderTxt = (TextView) viewToLoad.findViewById(R.id.suspendedHeaderTxt);

            VinText = (TextView) viewToLoad.findViewById(R.id.VinText);
            VinText.setTypeface(typeFaceClass.NotoSans_Regular());
            UnitNumberText = (TextView) viewToLoad.findViewById(R.id.UnitNumberText);
            btnBack = (ImageView) viewToLoad.findViewById(R.id.btnBack);
            UnitNumberText.setTypeface(typeFaceClass.NotoSans_Regular());

            UsedForLoggingText = (CheckBox) viewToLoad.findViewById(R.id.UsedForLoggingText);
            UsedForLoggingText.setTypeface(typeFaceClass.NotoSans_Regular());

            UsedForAgricultureText = (CheckBox) viewToLoad.findViewById(R.id.UsedForAgricultureText);
            UsedForAgricultureText.setTypeface(typeFaceClass.NotoSans_Regular());

            SusVin = (EditText) viewToLoad.findViewById(R.id.SusVinumber);

            SusUnitNumber = (EditText) viewToLoad.findViewById(R.id.SusunitNumber);

            SusTaxSave = (TextView) viewToLoad.findViewById(R.id.SusTaxSave);
            SussaveAndAnother = (TextView) viewToLoad.findViewById(R.id.SussaveAndAnother);

            allLayout=(LinearLayout) viewToLoad.findViewById(R.id.allLayout);

            // The text starts with an asterisk so that the span below can colour exactly that one
            // character.
            String vinnumber = "*Vehicle Identification Number (VIN)";
            VinText.setText(vinnumber, TextView.BufferType.SPANNABLE);

            // Colour the leading asterisk red to mark the field as required
            Spannable spannable = (Spannable) VinText.getText();
            ForegroundColorSpan colorRed = new ForegroundColorSpan(Color.RED);
            // Range 0 to 1 covers only the asterisk; EXCLUSIVE_EXCLUSIVE keeps the colour from
            // spreading to text inserted at either edge.
            spannable.setSpan(colorRed, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            VinText.setText(spannable);
        }catch (Exception e){
            new SendException(mContext, e);
        }
    }
    private void getUserDetails() {
        loginModel = new LoginModel();
        // Replaces the helper created in DefaultDeclartion; the user id, access token and device
        // id read here are sent with the save request.
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }
    private void checkValidation() {
        try {
            // Reset on every press so that an earlier failure does not block a later valid
            // attempt.
            isValid = true;
            vinNumber = SusVin.getText().toString().trim();

            // The two checks are exclusive, so only one alert appears: "" gives the required
            // message, "AB" (length 2) gives the minimum-length message, and "ABC" passes.
            if (vinNumber.equals("")) {
                isValid = false;
                ValidationString = "Vehicle Identification Number is required ";
                ValidationErrorshowAlert();

            } else if (vinNumber.length() <= 2) {
                isValid = false;
                ValidationString = "Minimum 3 characters is required";
                ValidationErrorshowAlert();
            }

            if(isValid){
                // Only capital I, O and Q are tested; "ABQ12" triggers the alert, but "abq12" does
                // not. Confirming saves anyway, and declining leaves the form as it is.
                if(vinNumber.contains("I")||vinNumber.contains("O")||vinNumber.contains("Q")) {
                    Util.show_IOK_Alert(mContext, getString(R.string.vin_IOQ_alert), getString(R.string.vin_IOQ_alert_title), new PopupClickListener() {
                        @Override
                        public void onYesClickListener() {
                            updateSuspendedVehicle();
                        }
                        @Override
                        public void onNoClickListener() {
                        }
                    });
                }
                else {
                    updateSuspendedVehicle();
                }
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void ValidationErrorshowAlert() {
        // Shows ValidationString under an "Alert" title with no listener, so closing the dialog
        // has no further effect.
        Util.show_confirmationDialog(true, mContext, ValidationString, "Alert", false, null);
    }
    public static boolean checkNullValues(String nullcheck) {
        // Returns true only for a non-null string with at least one non-whitespace character; for
        // example, "  " gives false and " a " gives true.
        boolean isNotNull = false;
        if (nullcheck != null) {
            if (!nullcheck.trim().equals("")) {
                isNotNull = true;
            }
        }
        return isNotNull;
    }
    /**
     * The no-argument Handler is bound to the Looper of the thread that constructs the fragment,
     * so posted Runnables run on that thread.
     */
    public Handler handlerObj = new Handler();
    public Runnable suspendedAdapter = new Runnable() {
        @Override
        public void run() {
            try {
                // The status from getOS is compared case-insensitively after Util.validateString.
                // "success" clears the form and leaves; "failure" shows the server message and
                // clears only the VIN; any other status changes nothing.
                if (Util.validateString(addvehicle.getOS()).equalsIgnoreCase("success")) {
                    SusVin.setText("");
                    SusUnitNumber.setText("");
                    UsedForAgricultureText.setChecked(false);
                    UsedForLoggingText.setChecked(false);
                    SuspendedVehicleBaseFragment susprior = new SuspendedVehicleBaseFragment(mContext, addanother, returnBaseActivityInterface);
                    FragmentManager susfragmentManager2 = getFragmentManager();
                    FragmentTransaction susfragmentTransaction2 = susfragmentManager2.beginTransaction();
                    susfragmentTransaction2.replace(R.id.FUMDetails, susprior);
                    susfragmentTransaction2.addToBackStack(null);
                    susfragmentTransaction2.commitAllowingStateLoss();
                } else if (Util.validateString(addvehicle.getOS()).equalsIgnoreCase("failure")) {

                    // The message shown is the server's EM text, not a local string.
                    ValidationString = addvehicle.getEM();
                    SusVin.setText("");
                    ValidationErrorshowAlert();

                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }

        }
    };
    private void updateSuspendedVehicle() {
        // The progress indicator shown here is hidden in both result callbacks.
        returnBaseActivityInterface.showProgress();
        VehicleDetailsModel vehicleDetailsModel = new VehicleDetailsModel();
        vehicleDetailsModel.setUId(loginModel.getUserId());
        vehicleDetailsModel.setAT(loginModel.getAccessToken());
        vehicleDetailsModel.setDId(loginModel.getDeviceId());
        vehicleDetailsModel.setBId(BIDvalue);
        vehicleDetailsModel.setVIN(SusVin.getText().toString());
        vehicleDetailsModel.setUN(SusUnitNumber.getText().toString());
        // Checkbox states are sent as the strings "true" and "false", not as booleans.
        if (UsedForLoggingText.isChecked()) {
            vehicleDetailsModel.setISL("true");
        } else {
            vehicleDetailsModel.setISL("false");
        }

        if (UsedForAgricultureText.isChecked()) {
            vehicleDetailsModel.setISA("true");
        } else {
            vehicleDetailsModel.setISA("false");
        }

        vehicleDetailsModel.setRID(checkRID);
        // An edit sends the stored VID with operation UPDATE; an add sends ADD and sets no VID.
        if (isEdit) {
            vehicleDetailsModel.setVID(VID);
            vehicleDetailsModel.setLGT("UPDATE");
        } else {
            vehicleDetailsModel.setLGT("ADD");
        }
        // Always "true" on this screen, marking the record as a suspended vehicle.
        vehicleDetailsModel.setISS("true");

        // Util.getDeviceDetails provides the AL value attached to each request.
        vehicleDetailsModel.setAL(Util.getDeviceDetails());

        UpdateSuspendedVehicle updateSuspendedVehicle = new UpdateSuspendedVehicle();
        updateSuspendedVehicle.updateSuspendedVehicle(mContext, vehicleDetailsModel);
        updateSuspendedVehicle.setOnResultListener(new UpdateSuspendedVehicle.OnUpdateSuspendedVehicle() {
            @Override
            public void onResultSuccess(DashboardModel resultObj) {

                returnBaseActivityInterface.hideProgress();
                try {
                    addvehicle = new DashboardModel();
                    addvehicle = resultObj;

                    // The result is handed to suspendedAdapter through the handler, so the form
                    // updates and fragment replacement happen on the handler's thread.
                    handlerObj.post(suspendedAdapter);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String failedString) {

                // A failed request only hides the progress indicator; no message is shown and the
                // form keeps its input.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where DefaultDeclartion failed before the database was
        // opened.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

}
