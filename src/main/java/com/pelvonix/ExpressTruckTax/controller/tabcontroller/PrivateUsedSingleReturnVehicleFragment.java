/*
 * Shows a server-computed tax summary for a privately purchased used vehicle on a single return,
 * then moves the return flow forward or back. onCreateView loads the stored login, then sends a
 * first request built from the user, device, business and return identifiers. Its result is posted
 * to a Handler runnable that fills the first-use month, due date, vehicle count, total tax and
 * savings, and keeps FUM, FUY and TY. Next sends those three values in a second request, and
 * success swaps the FUMDetails container to SuspendedVehicleBaseFragment. Back swaps it to
 * TaxableVehicleBaseFragment, and a writable database opened at view creation is closed in
 * onDestroy.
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
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdatePrivatelyPurchasedReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateTaxRatePrivatelyPurchasedReturn;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class PrivateUsedSingleReturnVehicleFragment extends Fragment {

    /**
     * The no-argument constructor is the one the framework uses when it recreates the fragment, so
     * context and host interface then come only from onAttach.
     */
    public PrivateUsedSingleReturnVehicleFragment() {
    }

    /**
     * Both values live only in fields, not in the arguments bundle. A fragment built through the
     * empty constructor has them null until onAttach fills them from the host.
     */
    public PrivateUsedSingleReturnVehicleFragment(Context mContext, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = mContext;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each value is filled only when it is still null, so values passed through the
        // two-argument constructor take precedence over the attaching context.
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    View viewToLoad;
    Context mContext;

    Bundle args;
    AppConfigManager appConfigManager;
    ExpressTruckTaxDBHelper dBhelper;
    protected SQLiteDatabase db;
    Cursor cursor;
    SharedPrefernceValues sharedPrefernceValues;
    /**
     * The first model holds the summary response shown on screen; the second holds the tax-rate
     * response that decides whether the flow advances.
     */
    PrivateVehicleModel privatelypurchasemodel,privatelypurchasemodelsingle;

    TextView yourFUMtextview, duedatefiletextview, totaltaxtextview, currentreturntotalvehicletextview,
            newtaxtext,newfumtext,newduetext,newtottext,textViewpriww;
    AnyTextView savingAmount;
    LinearLayout VehicleNext, VehicleBack, bottomLayout;
    LoginModel loginModel;


    RadioButton yesRadio, NoRadio;
    Spinner GrossWeight;
    EditText Vin, UnitNumber;
    /**
     * FUM, FUY and TY are copied from the first response and sent back unchanged in the second
     * request; they stay null until a successful first response has been parsed.
     */
    String Rid, checkprivatelyvehicle ,FUM,FUY,TY;


    String ValidationString;
    HttpResponse response;
    JSONObject object;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    boolean addanother = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order of the calls below matters: views must be bound before listeners are set and
        // before the first response writes into them, and loginModel must be loaded before the
        // request reads its user id and access token.
        viewToLoad = inflater.inflate(R.layout.privatelysinglereturnvehiclefragment, container, false);
        try {
            if (returnBaseActivityInterface != null)
                returnBaseActivityInterface.titleText("PRIVATELY USED PURCHASED VEHICLE");

            DefaultDeclaration();
            initialization();
            getLoginDetailsFrom_Database();
            SetOnclickListener();
            // Any exception in the setup chain is reported and the inflated view is still
            // returned, so the screen appears even if a step failed.
            updatePrivatelyPurchasedReturn();

        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    private void DefaultDeclaration() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            appConfigManager = new AppConfigManager();
            args = getArguments();
            // The helper and database are created only once per fragment instance, and the same
            // database handle is what onDestroy closes.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                db = (new ExpressTruckTaxDBHelper.OpenHelper(mContext)).getWritableDatabase();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void SetOnclickListener() {
        try {
            VehicleNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Next reuses FUM, FUY and TY from the first response; if that response failed
                    // or has not arrived, the second request carries nulls for them.
                    updateTaxRatePrivatelyPurchasedReturn();
                }
            });

            VehicleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back takes the return id from shared preferences, not from the Rid field,
                    // and opens the taxable vehicle screen with false as its flag.
                    String ridstring = SharedPrefernceValues.mGetRidValue(mContext);

                    TaxableVehicleBaseFragment taxableVehicleBaseFragment = new TaxableVehicleBaseFragment(mContext,
                            ridstring, false,returnBaseActivityInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, taxableVehicleBaseFragment);
                    fragmentTransaction.addToBackStack(null);
                    // The transaction is added to the back stack so system back returns here, and
                    // commitAllowingStateLoss avoids an exception when state is already saved, at
                    // the cost of the change possibly being lost on restore.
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

            yourFUMtextview = (TextView) viewToLoad.findViewById(R.id.yourFUMtextview);
            duedatefiletextview = (TextView) viewToLoad.findViewById(R.id.duedatefiletextview);
            totaltaxtextview = (TextView) viewToLoad.findViewById(R.id.totaltaxtextview);
            currentreturntotalvehicletextview = (TextView) viewToLoad.findViewById(R.id.currentreturntotalvehicletextview);
            textViewpriww =(TextView) viewToLoad.findViewById(R.id.textViewpriww);

            newtaxtext = (TextView) viewToLoad.findViewById(R.id.newtaxtext);
            newfumtext = (TextView) viewToLoad.findViewById(R.id.newfumtext);
            newduetext = (TextView) viewToLoad.findViewById(R.id.newduetext);
            newtottext = (TextView) viewToLoad.findViewById(R.id.newtottext);
            savingAmount = (AnyTextView) viewToLoad.findViewById(R.id.savingAmount);
            bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);

            // This fixed explanatory text is set in code and replaces whatever the layout holds
            // for this view.
            textViewpriww.setText("If a vehicles is purchased on or after July 1, 2015, but before June 1, 2016, and the first use is in the month of sale, the total tax for the tax period does not include the tax for the month of sale.");

        } catch (Exception e) {
            e.printStackTrace();
            new SendException(mContext, e);
        }
    }

    void Showprogress() {
        returnBaseActivityInterface.showProgress();
    }

    @Override
    public void onDestroy() {
        if (db != null && db.isOpen())
            db.close();
        super.onDestroy();
    }


    protected void validationAlert() {

        // Yes clears the VIN field and resets the gross weight spinner to its first entry; No
        // leaves the input as it is.
        Util.show_confirmationDialog(true, mContext, ValidationString, "Alert", false, new PopupClickListener() {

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

    private void getLoginDetailsFrom_Database() {
        loginModel = new LoginModel();
        // The first LoginModel is replaced at once by the one read from the database, so only the
        // database result is used.
        loginModel = (new ExpressTruckTaxDBHelper(mContext)).getLoginDetailsFromDatabase(mContext);
    }

    private void updatePrivatelyPurchasedReturn() {
        // The progress indicator shown here is hidden in both the success and the fail callback
        // below.
        Showprogress();

        MobForm2290Model mobForm2290Model = new MobForm2290Model();
        mobForm2290Model.setUId(loginModel.getUserId());
        mobForm2290Model.setAT(loginModel.getAccessToken());
        mobForm2290Model.setDId(loginModel.getDeviceId());
        mobForm2290Model.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        String ridString = SharedPrefernceValues.mGetRidValue(mContext);
        // When no return id is stored, the request is sent with "0" as its RID.
        if (ridString != null)
            mobForm2290Model.setRID(ridString);
        else
            mobForm2290Model.setRID("0");
        // No form body is attached, so this request carries only the user, token, device, business
        // and return identifiers.
        mobForm2290Model.setMobForm2290(null);


        UpdatePrivatelyPurchasedReturn updatePrivatelyPurchasedReturn = new UpdatePrivatelyPurchasedReturn();
        updatePrivatelyPurchasedReturn.updatePrivatelyPurchasedReturn(mContext, mobForm2290Model);
        updatePrivatelyPurchasedReturn.setOnResultListener(new UpdatePrivatelyPurchasedReturn.OnUpdatePrivatelyPurchasedReturn() {
            @Override
            public void onResultSuccess(PrivateVehicleModel privatelypurchasemodel1) {
                // The bottom bar stays hidden until the first request answers, and it is shown
                // whether the call succeeded or failed.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                try {
                    privatelypurchasemodel = new PrivateVehicleModel();
                    privatelypurchasemodel = privatelypurchasemodel1;
                    // Display work is posted to handlerObj, a Handler built with the no-argument
                    // constructor, so the runnable runs on the looper of the thread that created
                    // the fragment.
                    handlerObj.post(PrivateVehicleUsedSingleReturnAdpater1);

                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int statusCode, String message) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });

    }

    public Handler handlerObj1 = new Handler();
    public Runnable PrivateVehicleUsedSingleReturnAdpater1 = new Runnable() {
        @Override
        public void run() {
            String taxEstimate = null;
            try {
                // Only a status of "success", compared case-insensitively, fills the screen; any
                // other status shows a short failure toast.
                if (Util.validateString(privatelypurchasemodel.getOS()).equalsIgnoreCase("success")) {

                    String FumString = privatelypurchasemodel.getNFUM();
                    String FufString = privatelypurchasemodel.getNFUY();
                    String DueDateString = privatelypurchasemodel.getNDD();
                    String TYVString = privatelypurchasemodel.getTNV();
                    taxEstimate = privatelypurchasemodel.getTNT();
                    // Float.parseFloat throws on a null or non-numeric total, and the catch below
                    // then skips every step after this one, including saving FUM, FUY and TY. For
                    // example, "1234.5" becomes "1234.50", formatted with the default locale.
                    taxEstimate = String.format("%.2f", Float.parseFloat(taxEstimate));

                    String TY = privatelypurchasemodel.getTY();

                    // FUM first keeps the raw server value; the month branches below rewrite it
                    // only when the value matches one of the twelve months.
                    FUM = FumString;
                    FUY = FufString;
                    PrivateUsedSingleReturnVehicleFragment.this.TY = TY;

                    if (privatelypurchasemodel.getYouSaveAmount() != null)
                        savingAmount.setText("$" + String.format("%.2f", Float.parseFloat(privatelypurchasemodel.getYouSaveAmount())));

                    // The checks reject both a real null and the literal text "null", so either
                    // field missing shows "-" instead of a partial label.
                    if (FumString != null && !FumString.equalsIgnoreCase("null") && FufString != null && !FufString.equalsIgnoreCase("null")) {

                        // Show the month name and keep FUM as a two-digit month
                        if (FumString.equalsIgnoreCase("7") || FumString.equalsIgnoreCase("07")) {
                            // For example "7" or "07" displays as "July" and stores FUM as "07";
                            // an unmatched value such as "13" is displayed and kept exactly as
                            // received.
                            FumString = "July";
                            FUM = "07";
                        } else if (FumString.equalsIgnoreCase("8") || FumString.equalsIgnoreCase("08")) {
                            FumString = "August";
                            FUM = "08";
                        } else if (FumString.equalsIgnoreCase("9") || FumString.equalsIgnoreCase("09")) {
                            FumString = "September";
                            FUM = "09";
                        } else if (FumString.equalsIgnoreCase("10")) {
                            FumString = "October";
                            FUM = "10";
                        } else if (FumString.equalsIgnoreCase("11")) {
                            FumString = "November";
                            FUM = "11";
                        } else if (FumString.equalsIgnoreCase("12")) {
                            FumString = "December";
                            FUM = "12";
                        } else {
                            if (FumString.equalsIgnoreCase("1") || FumString.equalsIgnoreCase("01")) {
                                FumString = "January";
                                FUM = "01";
                            } else if (FumString.equalsIgnoreCase("2") || FumString.equalsIgnoreCase("02")) {
                                FumString = "February";
                                FUM = "02";
                            } else if (FumString.equalsIgnoreCase("3") || FumString.equalsIgnoreCase("03")) {
                                FumString = "March";
                                FUM = "03";
                            } else if (FumString.equalsIgnoreCase("4") || FumString.equalsIgnoreCase("04")) {
                                FumString = "April";
                                FUM = "04";
                            } else if (FumString.equalsIgnoreCase("5") || FumString.equalsIgnoreCase("05")) {
                                FumString = "May";
                                FUM = "05";
                            } else if (FumString.equalsIgnoreCase("6") || FumString.equalsIgnoreCase("06")) {
                                FumString = "June";
                                FUM = "06";
                            }
                        }
                        // The label joins the month name and FUY with one space, for example
                        // "July" and "2016" give "July 2016".
                        yourFUMtextview.setText(FumString + " " + FufString);
                    } else
                        yourFUMtextview.setText("-");

                    // Due date and vehicle count are shown as received, with "-" for a null or the
                    // literal text "null".
                    if (DueDateString != null && !DueDateString.equalsIgnoreCase("null"))
                        duedatefiletextview.setText(DueDateString);
                    else
                        duedatefiletextview.setText("-");

                    if (TYVString != null && !TYVString.equalsIgnoreCase("null"))
                        currentreturntotalvehicletextview.setText(TYVString);
                    else
                        currentreturntotalvehicletextview.setText("-");

                    if (taxEstimate != null && !taxEstimate.equalsIgnoreCase("null")) {
                        totaltaxtextview.setText("$" + taxEstimate);
                    } else
                        totaltaxtextview.setText("-");

                } else {
                    Toast.makeText(getActivity(), "Falure", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);
            }
        }
    };


    private void updateTaxRatePrivatelyPurchasedReturn() {
        Showprogress();
        MobForm2290Model mobForm2290Model = new MobForm2290Model();
        mobForm2290Model.setUId(loginModel.getUserId());
        mobForm2290Model.setAT(loginModel.getAccessToken());
        mobForm2290Model.setDId(loginModel.getDeviceId());
        mobForm2290Model.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        // The return id is read again from shared preferences instead of reusing the earlier
        // request's value, with the same "0" fallback.
        String filngID = SharedPrefernceValues.mGetRidValue(mContext);
        if (filngID != null)
            mobForm2290Model.setRID(filngID);
        else
            mobForm2290Model.setRID("0");
        mobForm2290Model.setFUM(FUM);
        mobForm2290Model.setFUY(FUY);
        mobForm2290Model.setTY(TY);
        // Besides the identifiers and the three saved values, this request adds the device type
        // and device details from Util.
        mobForm2290Model.setDN(Util.getDeviceTypeEnum(mContext));
        mobForm2290Model.setAL(Util.getDeviceDetails());

        UpdateTaxRatePrivatelyPurchasedReturn updateTaxRateprivatelypurchasereturn = new UpdateTaxRatePrivatelyPurchasedReturn();
        updateTaxRateprivatelypurchasereturn.updateTaxRatePrivatelyPurchasedReturn(mContext, mobForm2290Model);
        updateTaxRateprivatelypurchasereturn.setOnResultListener(new UpdateTaxRatePrivatelyPurchasedReturn.OnUpdateTaxRatePrivatelyPurchasedReturn() {
            @Override
            public void onResultSuccess(PrivateVehicleModel privatelyPurchasedReturnVehicle1) {
                // Only the progress indicator is hidden here; navigation depends on the OS status
                // checked in the posted runnable.
                returnBaseActivityInterface.hideProgress();
                try {
                    privatelypurchasemodelsingle = new PrivateVehicleModel();
                    privatelypurchasemodelsingle = privatelyPurchasedReturnVehicle1;
                    handlerObj.post(PrivateUpdateTaxSingleReturnAdpater1);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int statusCode, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });

    }

    public Handler handlerObj = new Handler();
    public Runnable TaxableAdpater = new Runnable() {

        @Override
        public void run() {
            // On an OS of "success" this runnable clears the entry fields, sets No as the checked
            // answer and opens the taxable vehicle screen with Rid and addanother, passing
            // checkprivatelyvehicle in its arguments. On "failure" it shows the EM message through
            // validationAlert; any other status does nothing.
            returnBaseActivityInterface.hideProgress();
            try {
                if (object.getString("OS").equalsIgnoreCase("success")) {

                    Vin.setText("");
                    UnitNumber.setText("");
                    yesRadio.setChecked(false);
                    NoRadio.setChecked(true);
                    GrossWeight.setSelection(0);

                    Bundle bundle = new Bundle();
                    bundle.putString("checkprivatelyvehicle", checkprivatelyvehicle);

                    TaxableVehicleBaseFragment taxableVehicleBaseFragment = new TaxableVehicleBaseFragment(mContext,
                            Rid, addanother,returnBaseActivityInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    // The arguments are attached before the transaction is committed so the new
                    // fragment can read them once it is created.
                    taxableVehicleBaseFragment.setArguments(bundle);
                    fragmentTransaction.replace(R.id.FUMDetails, taxableVehicleBaseFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();

                } else if (object.getString("OS").equalsIgnoreCase("failure")) {
                    ValidationString = object.getString("EM");
                    validationAlert();
                }
            } catch (Exception ex) {
                new SendException(mContext, ex);
            }
        }
    };


    public Runnable PrivateUpdateTaxSingleReturnAdpater1 = new Runnable() {
        @Override
        public void run() {
            try {
                // A success status advances to the suspended vehicle screen in the same container,
                // with false as its flag; any other status only shows a toast and the user stays
                // on this screen.
                if (Util.validateString(privatelypurchasemodelsingle.getOS()).equalsIgnoreCase("success")) {

                    SuspendedVehicleBaseFragment fragmentSuspendedVehicle = new SuspendedVehicleBaseFragment(mContext,false,returnBaseActivityInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, fragmentSuspendedVehicle);
                    fragmentTransaction.addToBackStack(null);
                    // As with Back, the step is added to the back stack so returning from the
                    // suspended vehicle screen shows this summary again.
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
