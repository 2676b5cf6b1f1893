/*
 * Shows a side-by-side comparison of a current return and a new return for a privately purchased
 * used vehicle, then saves the new return. onCreateView runs the setup in a fixed order: it opens
 * the database, binds the views, loads the login record and wires the buttons, and only then
 * starts the fetch, because the fetch reads the login record. The fetch result is kept in
 * privatelypurchasemodel and posted through handlerObj to a Runnable that fills the text views and
 * sets FUM, FUY and TY. The Next button sends those three values in the save request. A successful
 * save posts a second Runnable that swaps the FUMDetails container to the suspended-vehicle
 * screen.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.utility.AppConfigManager;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetPrivatelyPurchasedReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SavePrivatelyPurchasedReturn;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * Holds its screen state in fields shared by the lifecycle methods, the two server callbacks and
 * the Runnables they post. For example, the fetch callback writes privatelypurchasemodel, the
 * posted Runnable reads it, and the save request later reads the FUM, FUY and TY values that
 * Runnable set.
 */
public class PrivateUsedTwoReturnVehicleFragment extends Fragment {
    /**
     * The "new" views show the return being prepared and the "current" views show the existing
     * return. Both sets are filled from one fetch response.
     */
    TextView newreturntotalvehicletextview, newreturntotaltaxtextview, newreturnyourFUMtextview, newreturnduedatefiletextview;
    TextView currentreturntotalvehicletextview, currentreturntotaltaxtextview, currentreturnyourFUMtextview, currentreturnduedatefiletextview;
    Spinner GrossWeight;
    EditText UnitNumber, Vin;
    RadioButton yesRadio, NoRadio;
    LinearLayout VehicleNext;
    LinearLayout VehicleBack, bottomLayout;
    Context mContext;
    Bundle args;
    TypeFaceClass typeFaceClass;
    SharedPrefernceValues sharedPrefernceValues;
    AppConfigManager appConfigManager;
    HttpResponse response;
    View viewToLoad;
    JSONObject object;
    LoginModel loginModel;
    Cursor cursor;
    ExpressTruckTaxDBHelper dBhelper;
    protected SQLiteDatabase db;
    /**
     * privatelypurchasemodel holds the fetch response and privatelypurchasemodelsingle holds the
     * save response. Each one is read only by the Runnable posted after it is assigned.
     */
    PrivateVehicleModel privatelypurchasemodel, privatelypurchasemodelsingle;
    /**
     * Because the list is static, every instance of this fragment shares it, and it outlives any
     * single instance.
     */
    public static ArrayList<String> weight = new ArrayList<String>();
    /**
     * FUM, FUY and TY stay null until a successful fetch is rendered. After that, FUM holds a
     * two-digit month such as "07", and the save request sends all three values.
     */
    String ValidationString, Rid, FUM, FUY, TY, checkprivatelyvehicle;
    /**
     * Passed to TaxableVehicleBaseFragment when TaxableAdpater navigates. Nothing in this class
     * sets it to true.
     */
    boolean addanother = false;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    AnyTextView savingAmount;

    /**
     * The framework re-creates fragments through this no-argument constructor. After that,
     * mContext and returnBaseActivityInterface stay null until onAttach fills them from the host.
     */
    public PrivateUsedTwoReturnVehicleFragment() {
    }

    /**
     * Stores the context and callback given by the caller, so onAttach leaves them as they are.
     */
    public PrivateUsedTwoReturnVehicleFragment(Context context, ReturnBaseActivityInterface returnBaseActivityInterface) {
        mContext = context;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fills the context when neither constructor supplied one, so a context passed to the
        // constructor always takes precedence over the attach context.
        if (mContext == null)
            mContext = context;
        // The host activity becomes the callback only when it implements the interface. Otherwise
        // the field stays null.
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    @Override
    public void onDestroy() {
        // Closes the connection opened in DefaultDeclaration. The isOpen check skips the close
        // when the connection is already closed or was never opened.
        if (db != null && db.isOpen())
            db.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        viewToLoad = inflater.inflate(R.layout.privatelytworeturnvehiclefragment, container, false);
        // The order matters. DefaultDeclaration creates the helpers and database, initialization
        // binds the views that the listeners and the fetch callbacks touch, and loginModel must be
        // loaded before getPrivatelyPurchasedReturn reads the user id. Any exception is reported
        // and the view is still returned, possibly only partly set up.
        try {
            DefaultDeclaration();
            initialization();
            getLoginDetailsFrom_Database();
            SetOnclickListener();
            getPrivatelyPurchasedReturn();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    // Used to Set Default Declaration
    private void DefaultDeclaration() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            appConfigManager = new AppConfigManager();
            args = getArguments();

            typeFaceClass = new TypeFaceClass(mContext);
            // The helper and database are created only once per instance. If the view is
            // re-created while the fragment survives, no second connection is opened. onDestroy
            // closes the connection.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper dbOpenHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                db = dbOpenHelper.getWritableDatabase();

            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    //Set Onclick Listener
    private void SetOnclickListener() {
        try {
            // Next saves using the FUM, FUY and TY values captured by the last rendered fetch.
            VehicleNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    savePrivatelyPurchasedReturn();
                }
            });
            VehicleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Back rebuilds the taxable-vehicle screen for the return id stored in
                    // preferences. It replaces the FUMDetails container and adds the transaction
                    // to the back stack, so the system back key can return here.
                    // commitAllowingStateLoss lets the commit run even after state is saved, at
                    // the risk of losing the transaction on restore.
                    String rid = (SharedPrefernceValues.mGetRidValue(mContext));
                    TaxableVehicleBaseFragment taxableVehicleBaseFragment = new TaxableVehicleBaseFragment(mContext, rid, false, returnBaseActivityInterface);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, taxableVehicleBaseFragment);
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
            VehicleNext = (LinearLayout) viewToLoad.findViewById(R.id.VehicleNext);
            VehicleBack = (LinearLayout) viewToLoad.findViewById(R.id.VehicleBack);
            bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);
            if (null != returnBaseActivityInterface) {
                // The null check lets the screen inflate without a host callback, in which case
                // the title is simply not set.
                returnBaseActivityInterface.titleText("PRIVATELY USED PURCHESED VEHICLE");
            }
            currentreturnyourFUMtextview = (TextView) viewToLoad.findViewById(R.id.currentreturnyourFUMtextview);
            currentreturnduedatefiletextview = (TextView) viewToLoad.findViewById(R.id.currentreturnduedatefiletextview);
            currentreturntotalvehicletextview = (TextView) viewToLoad.findViewById(R.id.currentreturntotalvehicletextview);
            currentreturntotaltaxtextview = (TextView) viewToLoad.findViewById(R.id.currentreturntotaltaxtextview);

            newreturnyourFUMtextview = (TextView) viewToLoad.findViewById(R.id.newreturnyourFUMtextview);
            newreturnduedatefiletextview = (TextView) viewToLoad.findViewById(R.id.newreturnduedatefiletextview);
            newreturntotalvehicletextview = (TextView) viewToLoad.findViewById(R.id.newreturntotalvehicletextview);
            newreturntotaltaxtextview = (TextView) viewToLoad.findViewById(R.id.newreturntotaltaxtextview);
            savingAmount = (AnyTextView) viewToLoad.findViewById(R.id.savingAmount);


        } catch (Exception e) {
            e.printStackTrace();
            new SendException(mContext, e);
        }

    }

    /**
     * To check given string is null or blank
     *
     * @param valueToCheck
     * @return boolean
     */
    public static boolean checkNullValues(String valueToCheck) {
        // Returns true only for a non-null string with at least one non-whitespace character. For
        // example, null gives false, "  " gives false and " a " gives true. The method uses no
        // instance state.
        boolean value = false;
        if (valueToCheck != null) {
            if (valueToCheck.trim().equals("")) {
                value = false;
            } else {
                value = true;
            }
        }
        return value;
    }

    /**
     * Shows the validation message in an alert
     */
    protected void validationAlert() {
        // Shows whatever ValidationString holds, so callers must set it first. Confirming clears
        // the VIN field and resets the weight spinner to its first entry, while declining changes
        // nothing.
        Util.show_confirmationDialog(true, mContext, ValidationString,
                "Alert", true, new PopupClickListener() {
                    @Override
                    public void onYesClickListener() {
                        Vin.setText("");
                        GrossWeight.setSelection(0);
                    }

                    @Override
                    public void onNoClickListener() {

                    }
                });
    }

    // To get Login Details from Data base
    private void getLoginDetailsFrom_Database() {
        // This creates a fresh helper and replaces dBhelper. The db handle opened in
        // DefaultDeclaration stays as it was. loginModel becomes whatever record the helper
        // returns.
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    //Server call
    public void getPrivatelyPurchasedReturn() {
        // Progress is shown before the request, and both result callbacks hide it again.
        returnBaseActivityInterface.showProgress();
        MobForm2290Model mobForm2290Model = new MobForm2290Model();
        mobForm2290Model.setUId(loginModel.getUserId());
        mobForm2290Model.setAT(loginModel.getAccessToken());
        mobForm2290Model.setDId(loginModel.getDeviceId());
        mobForm2290Model.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        // The return id comes from shared preferences. When nothing is stored it is sent as "0".
        // The save request uses the same fallback.
        String rid = (SharedPrefernceValues.mGetRidValue(mContext));
        if (null != rid) {
            mobForm2290Model.setRID(rid);
        } else {
            mobForm2290Model.setRID("0");
        }

        // No form body is attached to the fetch, so only the identifiers and the return id are
        // sent.
        mobForm2290Model.setMobForm2290(null);
        GetPrivatelyPurchasedReturn getPrivatelyPurchasedReturn1 = new GetPrivatelyPurchasedReturn();
        getPrivatelyPurchasedReturn1.getPrivatelyPurchasedReturn(mContext, mobForm2290Model);

        getPrivatelyPurchasedReturn1.setOnResultListener(new GetPrivatelyPurchasedReturn.OnGetPrivatelyPurchasedReturn() {
            @Override
            public void onResultSuccess(PrivateVehicleModel privateVehicleModel) {
                // The bottom buttons become visible on success and on failure alike, so the user
                // can still go back after a failed fetch.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                try {
                    privatelypurchasemodel = new PrivateVehicleModel();
                    // The new instance is replaced at once by the server's model. Posting to
                    // handlerObj defers the view update to the looper of the thread that created
                    // the fragment.
                    privatelypurchasemodel = privateVehicleModel;
                    handlerObj.post(PrivateVehicleUsedTwoReturnAdpater1);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int errorCode, String errorMessage) {
                // A failed fetch only restores the buttons and hides progress. The comparison
                // views keep their layout defaults, and FUM, FUY and TY stay unset.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    //Server call
    public void savePrivatelyPurchasedReturn() {
        // The save request sends the same identity fields as the fetch, plus the period values
        // from the rendered fetch, a fixed FID of "1" and the device type and device details.
        returnBaseActivityInterface.showProgress();
        MobForm2290Model mobForm2290Model = new MobForm2290Model();
        mobForm2290Model.setUId(loginModel.getUserId());
        mobForm2290Model.setAT(loginModel.getAccessToken());
        mobForm2290Model.setDId(loginModel.getDeviceId());
        mobForm2290Model.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        String rid = (SharedPrefernceValues.mGetRidValue(mContext));
        if (null != rid) {
            mobForm2290Model.setRID(rid);
        } else {
            mobForm2290Model.setRID("0");
        }

        // If Next is pressed before a fetch has succeeded, these three values are still null when
        // sent.
        mobForm2290Model.setFUM(FUM);
        mobForm2290Model.setFUY(FUY);
        mobForm2290Model.setTY(TY);
        mobForm2290Model.setFID("1");
        mobForm2290Model.setDN(Util.getDeviceTypeEnum(mContext));
        mobForm2290Model.setMobForm2290(null);
        mobForm2290Model.setAL(Util.getDeviceDetails());
        SavePrivatelyPurchasedReturn savePrivatelyPurchasedReturn1 = new SavePrivatelyPurchasedReturn();
        savePrivatelyPurchasedReturn1.savePrivatelyPurchasedReturn(mContext, mobForm2290Model);

        savePrivatelyPurchasedReturn1.setOnResultListener(new SavePrivatelyPurchasedReturn.OnSavePrivatelyPurchasedReturn() {
            @Override
            public void onResultSuccess(PrivateVehicleModel privateVehicleModel) {
                returnBaseActivityInterface.hideProgress();
                try {
                    privatelypurchasemodelsingle = new PrivateVehicleModel();
                    privatelypurchasemodelsingle = privateVehicleModel;
                    handlerObj.post(PrivateUpdateTaxSingleReturnAdpater1);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int errorCode, String errorMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    public Handler handlerObj1 = new Handler();
    /**
     * handlerObj carries the Runnables posted by both server callbacks.
     */
    public Handler handlerObj = new Handler();
    /**
     * Hides progress, then branches on the "OS" field of object, compared case-insensitively. On
     * "success" it clears the vehicle inputs and opens the taxable-vehicle screen with Rid,
     * addanother and checkprivatelyvehicle. On "failure" it shows the "EM" message. Any other
     * status does nothing further.
     */
    public Runnable TaxableAdpater = new Runnable() {
        @Override
        public void run() {
            returnBaseActivityInterface.hideProgress();
            try {
                if (object.getString("OS").equalsIgnoreCase("success")) {
                    Vin.setText("");
                    UnitNumber.setText("");
                    yesRadio.setChecked(false);
                    NoRadio.setChecked(true);
                    GrossWeight.setSelection(0);

                    Bundle vehicleBundle = new Bundle();
                    vehicleBundle.putString("checkprivatelyvehicle", checkprivatelyvehicle);
                    TaxableVehicleBaseFragment taxableVehicleBaseFragment = new TaxableVehicleBaseFragment(mContext, Rid, addanother, returnBaseActivityInterface);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The arguments are attached before the commit, so the new fragment has them
                    // when it is created.
                    taxableVehicleBaseFragment.setArguments(vehicleBundle);
                    fragmentTransaction.replace(R.id.FUMDetails, taxableVehicleBaseFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else if (object.getString("OS").equalsIgnoreCase("failure")) {
                    ValidationString = object.getString("EM");
                    validationAlert();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    public Runnable PrivateVehicleUsedTwoReturnAdpater1 = new Runnable() {
        @Override
        public void run() {
            try {
                // The OS status decides whether the comparison is filled in or a short failure
                // toast is shown.
                if (Util.validateString(privatelypurchasemodel.getOS()).equalsIgnoreCase("success")) {
                    String ofum, ofuy, odd, tov, tot, nfum, nfuy, ndd, tnv, tnt, ty;


                    ofum = privatelypurchasemodel.getOFUM();
                    ofuy = privatelypurchasemodel.getOFUY();
                    odd = privatelypurchasemodel.getODD();
                    tov = privatelypurchasemodel.getTOV();
                    // Formats the total to two decimals, so "550" becomes "550.00" and "12.345"
                    // becomes "12.35". A null or non-numeric value throws, which skips every field
                    // below and goes to the catch block. The same applies to TNT.
                    tot = String.format("%.2f", Float.parseFloat(privatelypurchasemodel.getTOT()));

                    nfum = privatelypurchasemodel.getNFUM();
                    nfuy = privatelypurchasemodel.getNFUY();
                    ndd = privatelypurchasemodel.getNDD();
                    tnv = privatelypurchasemodel.getTNV();
                    tnt = String.format("%.2f", Float.parseFloat(privatelypurchasemodel.getTNT()));

                    ty = privatelypurchasemodel.getTY();

                    // These are the defaults taken from the new return. The month blocks below
                    // then rewrite FUM as a two-digit month.
                    FUM = nfum;
                    FUY = nfuy;
                    TY = ty;

                    // The savings line is updated only when the amount is present. For example,
                    // "12.5" is shown as "$12.50".
                    if (privatelypurchasemodel.getYouSaveAmount() != null) {
                        savingAmount.setText("$" + String.format("%.2f", Float.parseFloat(privatelypurchasemodel.getYouSaveAmount())));
                    }
                    // Unrecognised month values are shown as received
                    String fum = ofum;
                    // The literal text "null" counts as missing, just like a real null. Either
                    // case shows a dash.
                    if (ofum != null && !ofum.equalsIgnoreCase("null") && ofuy != null && !ofuy.equalsIgnoreCase("null")) {


                        // Accepts the month with or without a leading zero and stores the padded
                        // form. For example, "7" or "07" displays as "July" and sets FUM to "07".
                        if (ofum.equalsIgnoreCase("07") || ofum.equalsIgnoreCase("7")) {
                            fum = "July";
                            FUM="07";
                        } else if (ofum.equalsIgnoreCase("08") || ofum.equalsIgnoreCase("8")) {
                            FUM="08";
                            fum = "August";
                        } else if (ofum.equalsIgnoreCase("09") || ofum.equalsIgnoreCase("9")) {
                            fum = "September";
                            FUM="09";
                        } else if (ofum.equalsIgnoreCase("10")) {
                            fum = "October";
                            FUM="10";
                        } else if (ofum.equalsIgnoreCase("11")) {
                            fum = "November";
                            FUM="11";
                        } else if (ofum.equalsIgnoreCase("12")) {
                            fum = "December";
                            FUM="12";
                        } else if (ofum.equalsIgnoreCase("01") || ofum.equalsIgnoreCase("1")) {
                            fum = "January";
                            FUM="01";
                        } else if (ofum.equalsIgnoreCase("02") || ofum.equalsIgnoreCase("2")) {
                            fum = "February";
                            FUM="02";
                        } else if (ofum.equalsIgnoreCase("03") || ofum.equalsIgnoreCase("3")) {
                            fum = "March";
                            FUM="03";
                        } else if (ofum.equalsIgnoreCase("04") || ofum.equalsIgnoreCase("4")) {
                            fum = "April";
                            FUM="04";
                        } else if (ofum.equalsIgnoreCase("05") || ofum.equalsIgnoreCase("5")) {
                            fum = "May";
                            FUM="05";
                        } else if (ofum.equalsIgnoreCase("06") || ofum.equalsIgnoreCase("6")) {
                            fum = "June";
                            FUM="06";
                        }

                        // The label joins the month name and the year with one space.
                        currentreturnyourFUMtextview.setText(fum + " " + ofuy);
                    } else {
                        currentreturnyourFUMtextview.setText("-");
                    }

                    // Each remaining field shows a dash when it is missing or is the text "null".
                    if (null != odd && !odd.equalsIgnoreCase("null")) {
                        currentreturnduedatefiletextview.setText(odd);
                    } else {
                        currentreturnduedatefiletextview.setText("-");
                    }
                    if (null != tov && !tov.equalsIgnoreCase("null")) {
                        currentreturntotalvehicletextview.setText(tov);
                    } else {
                        currentreturntotalvehicletextview.setText("-");
                    }
                    if (null != tot && !tot.equalsIgnoreCase("null")) {
                        currentreturntotaltaxtextview.setText("$" + tot);
                    } else {
                        currentreturntotaltaxtextview.setText("-");
                    }

                    //--------------------------------------NEW FUM ------------------------------------//
                    String newfum = nfum;
                    // This block runs after the old-month block, so a recognised new month decides
                    // FUM. For example, ofum "7" and nfum "8" leave FUM as "08". If nfum is
                    // unrecognised, FUM keeps the value the old-month block set.
                    if (nfum != null && !nfum.equalsIgnoreCase("null") && nfuy != null && !nfuy.equalsIgnoreCase("null")) {


                        if (nfum.equalsIgnoreCase("7") || nfum.equalsIgnoreCase("07")) {
                            newfum = "July";
                            FUM="07";
                        } else if (nfum.equalsIgnoreCase("8") || nfum.equalsIgnoreCase("08")) {
                            FUM="08";
                            newfum = "August";
                        } else if (nfum.equalsIgnoreCase("9") || nfum.equalsIgnoreCase("09")) {
                            newfum = "September";
                            FUM="09";
                        } else if (nfum.equalsIgnoreCase("10")) {
                            newfum = "October";
                            FUM="10";
                        } else if (nfum.equalsIgnoreCase("11")) {
                            newfum = "November";
                            FUM="11";
                        } else if (nfum.equalsIgnoreCase("12")) {
                            newfum = "December";
                            FUM="12";
                        } else if (nfum.equalsIgnoreCase("1") || nfum.equalsIgnoreCase("01")) {
                            newfum = "January";
                            FUM="01";
                        } else if (nfum.equalsIgnoreCase("2") || nfum.equalsIgnoreCase("02")) {
                            FUM="02";
                            newfum = "February";
                        } else if (nfum.equalsIgnoreCase("3") || nfum.equalsIgnoreCase("03")) {
                            newfum = "March";
                            FUM="03";
                        } else if (nfum.equalsIgnoreCase("4") || nfum.equalsIgnoreCase("04")) {
                            newfum = "April";
                            FUM="04";
                        } else if (nfum.equalsIgnoreCase("5") || nfum.equalsIgnoreCase("05")) {
                            newfum = "May";
                            FUM="05";
                        } else if (nfum.equalsIgnoreCase("6") || nfum.equalsIgnoreCase("06")) {
                            newfum = "June";
                            FUM="06";
                        }
                        newreturnyourFUMtextview.setText(newfum + " " + nfuy);
                    } else {
                        newreturnyourFUMtextview.setText("-");
                    }
                    if (null != ndd && !ndd.equalsIgnoreCase("null")) {
                        newreturnduedatefiletextview.setText(ndd);
                    } else {
                        newreturnduedatefiletextview.setText("-");
                    }
                    if (null != tnv && !tnv.equalsIgnoreCase("null")) {
                        newreturntotalvehicletextview.setText(tnv);
                    } else {
                        newreturntotalvehicletextview.setText("-");

                    }
                    if (null != tnt && !tnt.equalsIgnoreCase("null")) {
                        newreturntotaltaxtextview.setText("$" + tnt);

                    } else {
                        newreturntotaltaxtextview.setText("-");

                    }
                } else {
                    // Any status other than success, including a missing one, ends here with a
                    // short toast.
                    Toast.makeText(getActivity(), "Falure", Toast.LENGTH_SHORT).show();
                }
            } catch (final Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);
            }
        }
    };

    public Runnable PrivateUpdateTaxSingleReturnAdpater1 = new Runnable() {
        @Override
        public void run() {
            try {
                // On success the save replaces the FUMDetails container with the suspended-vehicle
                // screen and adds the transaction to the back stack, so back returns here. Any
                // other status only shows a toast.
                if (Util.validateString(privatelypurchasemodelsingle.getOS()).equalsIgnoreCase("success")) {
                    SuspendedVehicleBaseFragment suspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.replace(R.id.FUMDetails, suspendedVehicleBaseFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    Toast.makeText(getActivity(), "Failure", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);
            }
        }
    };
}
