/*
 * Shows the taxable-vehicle step of a return. It inflates a layout with a total-tax label, an
 * amount row and Next/Back buttons, and places a TaxableVehicleFragment into its vehicle list
 * container, passing it those views. Back swaps in FirstUsedMonthFragment. Next reads the stored
 * login record and the saved BId and RID values and sends them to the IsPrivatelyPurchasedReturn
 * service. The reply is kept in privatelypurchasemodel, and a posted runnable reads its flags to
 * choose the fragment that replaces this one in the FUMDetails container.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.IsPrivatelyPurchasedReturn;

public class TaxableVehicleBaseFragment extends Fragment {

    /**
     * Kept only to pass on to the nested list fragment when it is created.
     */
    String returnID;
    boolean isAddAnother;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    TextView TotalTaxVehicle;


    View viewToLoad;
    LinearLayout NextButton, BackButton, bottomLayout, amountLayout;

    LoginModel loginModel;
    Context mContext;

    protected SQLiteDatabase db;

    ExpressTruckTaxDBHelper dBhelper;

    /**
     * Used by the system when it re-creates the fragment; mContext and the callbacks stay null until onAttach fills them, and returnID stays null.
     */
    public TaxableVehicleBaseFragment() {
    }

    /**
     * Sets every value the screen needs up front; onAttach keeps these when they are already set.
     */
    public TaxableVehicleBaseFragment(Context mContext, String returnID, boolean isAddAnother, ReturnBaseActivityInterface returnBaseActivityInterface) {

        this.mContext = mContext;
        this.returnID = returnID;
        this.isAddAnother = isAddAnother;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    /**
     * Fills mContext and the host callback only where the constructor left them null. A fragment
     * re-created through the empty constructor gets the context this way, and gets the callback
     * when the host implements ReturnBaseActivityInterface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the system adds it to
        // the container.
        viewToLoad = inflater.inflate(R.layout.vehicle_base_fragment, container, false);
        TotalTaxVehicle = (TextView) viewToLoad.findViewById(R.id.TotalTaxVehicle);
        NextButton = (LinearLayout) viewToLoad.findViewById(R.id.TaxableNext);
        BackButton = (LinearLayout) viewToLoad.findViewById(R.id.TaxableBack);
        amountLayout = (LinearLayout) viewToLoad.findViewById(R.id.amountLayout);
        amountLayout.setVisibility(View.VISIBLE);
        bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);

        // The login record must be loaded before any click, since the Next handler reads its user
        // id, token and device id.
        getLoginDetailsFrom_Database();
        onclick();
        // On re-creation the system restores the list itself.
        if (savedInstanceState == null) {
            taxableVehicle();
        }
        // The bottom bar is shown on every creation, including re-creation.
        bottomLayout.setVisibility(View.VISIBLE);

        return viewToLoad;
    }

    private void onclick() {

        NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPrivatelyPurchasedReturn();
            }
        });


        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back always goes to the first-used-month step, whatever the vehicle list holds.
                FirstUsedMonthFragment suspendedVehicleFragment = new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);

                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.FUMDetails, suspendedVehicleFragment);

                fragmentTransaction.addToBackStack(null);

                // Commits even after the host state is saved, so the change can be lost if the
                // activity is later restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    /* This method is used for getting login details */
    private void getLoginDetailsFrom_Database() {
        loginModel = new LoginModel();
        // The helper is reused on later calls instead of being created again.
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
        }
        // The value read from the database replaces the blank model made just above.
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }


    private void isPrivatelyPurchasedReturn() {

        // The progress shown here is hidden by either listener callback.
        returnBaseActivityInterface.showProgress();

        MobForm2290Model mobForm2290Model = new MobForm2290Model();

        mobForm2290Model.setUId(loginModel.getUserId());

        mobForm2290Model.setAT(loginModel.getAccessToken());

        mobForm2290Model.setDId(loginModel.getDeviceId());

        mobForm2290Model.setBId(SharedPrefernceValues.mGetBidValue(mContext));

        String rid = SharedPrefernceValues.mGetRidValue(mContext);

        // When no RID is stored, "0" is sent in its place.
        if (rid != null) {
            mobForm2290Model.setRID(rid);
        } else {
            mobForm2290Model.setRID("0");
        }

        // Only the identifiers are sent; no form body goes with this request.
        mobForm2290Model.setMobForm2290(null);

        IsPrivatelyPurchasedReturn isPrivatelyPurchasedReturn = new IsPrivatelyPurchasedReturn();

        isPrivatelyPurchasedReturn.isPrivatelyPurchasedReturn(mContext, mobForm2290Model);

        isPrivatelyPurchasedReturn.setOnResultListener(new IsPrivatelyPurchasedReturn.OnIsPrivatelyPurchasedReturn() {
            @Override
            public void onResultSuccess(PrivateVehicleModel response) {

                // Progress is hidden before the reply is handled, so it closes even if handling
                // throws.
                returnBaseActivityInterface.hideProgress();

                try {
                    privatelypurchasemodel = new PrivateVehicleModel();

                    privatelypurchasemodel = response;

                    // The navigation runs through the Handler, on the thread whose looper it took
                    // when the fragment was created.
                    handler.post(PrivateVehicleUsedAdpater1);

                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String error) {

                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    PrivateVehicleModel privatelypurchasemodel;

    Handler handler = new Handler();

    public Runnable PrivateVehicleUsedAdpater1 = new Runnable() {
        @Override
        public void run() {

            try {

                // Any OS value other than "success", compared without case, leads to the failure
                // toast instead of navigation.
                if (Util.validateString(privatelypurchasemodel.getOS()).equalsIgnoreCase("success")) {

                    String ISPPR = privatelypurchasemodel.getISPPR();
                    String ISNT = privatelypurchasemodel.getISNT();
                    String ISUT = privatelypurchasemodel.getISUT();
                    String ISTSR = privatelypurchasemodel.getISTSR();

                    // ISTSR is checked first, so it wins over the other flags; for example ISTSR
                    // "TRUE" with ISPPR "true" still opens the suspended-vehicle step.
                    if (ISTSR != null && ISTSR.equalsIgnoreCase("true")) {

                        SuspendedVehicleBaseFragment suspendedVehicleFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);

                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                        fragmentTransaction.replace(R.id.FUMDetails, suspendedVehicleFragment);

                        fragmentTransaction.addToBackStack(null);

                        fragmentTransaction.commitAllowingStateLoss();

                    } else if (ISPPR != null && ISPPR.equalsIgnoreCase("true")) {

                        // ISNT is checked before ISUT. When ISPPR is true but neither flag is
                        // true, no branch runs and the screen stays as it is.
                        if (ISNT != null && ISNT.equalsIgnoreCase("true")) {

                            PrivateUsedTwoReturnVehicleFragment privateUsedTwoReturnVehicleFragment = new PrivateUsedTwoReturnVehicleFragment(mContext, returnBaseActivityInterface);

                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                            fragmentTransaction.replace(R.id.FUMDetails, privateUsedTwoReturnVehicleFragment);

                            fragmentTransaction.addToBackStack(null);

                            fragmentTransaction.commitAllowingStateLoss();

                        } else if (ISUT != null && ISUT.equalsIgnoreCase("true")) {

                            PrivateUsedSingleReturnVehicleFragment privateUsedSingleReturnVehicleFragment = new PrivateUsedSingleReturnVehicleFragment(mContext, returnBaseActivityInterface);

                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                            fragmentTransaction.replace(R.id.FUMDetails, privateUsedSingleReturnVehicleFragment);

                            fragmentTransaction.addToBackStack(null);

                            fragmentTransaction.commitAllowingStateLoss();

                        }

                    } else {

                        // A return that is not privately purchased goes to the same
                        // suspended-vehicle step as the ISTSR case.
                        SuspendedVehicleBaseFragment suspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);

                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                        fragmentTransaction.replace(R.id.FUMDetails, suspendedVehicleBaseFragment);

                        fragmentTransaction.addToBackStack(null);

                        fragmentTransaction.commitAllowingStateLoss();

                    }
                } else {

                    // Only a fixed "Failure" text is shown; the reply's own message is not read
                    // here.
                    Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();

                }

            } catch (Exception e) {

                // Catches any error here, including a null reply, so it is logged and reported
                // instead of crashing.
                e.printStackTrace();

                new SendException(mContext, e);

            }

        }
    };

    /**
     * Builds the vehicle list inside this fragment and hands it the total label, amount row and
     * both buttons this fragment found.
     */
    private void taxableVehicle() {

        TaxableVehicleFragment addtaxablevehiclefragment = new TaxableVehicleFragment(mContext, returnID, isAddAnother, returnBaseActivityInterface, TotalTaxVehicle, amountLayout, NextButton, BackButton);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

        fragmentTransaction.replace(R.id.vehicleList, addtaxablevehiclefragment);

        // Putting the list on the back stack means a Back press first removes the list before
        // leaving this step.
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commitAllowingStateLoss();

    }
}
