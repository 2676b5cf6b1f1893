/*
 * Frames the suspended-vehicle step with Next and Back buttons and loads a
 * SuspendedVehicleFragment list into the vehicleList container. Next replaces the FUMDetails
 * container with PriorSuspendedVehicleBaseFragment, and Back replaces it with
 * TaxableVehicleBaseFragment built from the stored RID. Each transaction goes on the back stack.
 * The list fragment receives the Next and Back layouts directly, so it can act on this frame's
 * buttons. Login details are read from the local database each time the view is created.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;

public class SuspendedVehicleBaseFragment extends Fragment {
    View viewToLoad;
    Context mContext;
    LinearLayout NextButton;
    LinearLayout BackButton;
    LinearLayout amountLayout;
    LinearLayout bottomLayout;
    ExpressTruckTaxDBHelper dBhelper;
    LoginModel loginModel;
    String returnID;
    /**
     * Passed on both to the list fragment and to the taxable-vehicle fragment that Back opens.
     */
    boolean isAddAnother;
    ReturnBaseActivityInterface returnBaseActivityInterface;

    protected SQLiteDatabase db;

    /**
     * Used by the system when it re-creates the fragment; mContext and the callbacks stay null until onAttach fills them.
     */
    public SuspendedVehicleBaseFragment() {
    }

    /**
     * These values live only in fields, not in fragment arguments. A system re-creation through
     * the no-arg constructor therefore starts with isAddAnother false and relies on onAttach for
     * the rest.
     */
    public SuspendedVehicleBaseFragment(Context context, boolean isAddVehicle,
                                     ReturnBaseActivityInterface returnBaseActivityInterface) {
        mContext = context;
        this.isAddAnother = isAddVehicle;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fills in values the constructor left null, so a context or callback passed in
        // explicitly always takes precedence over the attached activity.
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        viewToLoad = inflater.inflate(R.layout.vehicle_base_fragment, container, false);

        // initialization must run first, because onclick and taxableVehicle both use the button
        // layouts it looks up.
        initialization();
        getLoginDetailsFrom_Database();
        onclick();
        // On re-creation the system restores the list itself.
        if (savedInstanceState == null) {
            taxableVehicle();
        }
        bottomLayout.setVisibility(View.VISIBLE);


        return viewToLoad;
    }

    private void initialization() {
        NextButton = (LinearLayout) viewToLoad.findViewById(R.id.TaxableNext);
        BackButton = (LinearLayout) viewToLoad.findViewById(R.id.TaxableBack);
        amountLayout = (LinearLayout) viewToLoad.findViewById(R.id.amountLayout);
        bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);
        // INVISIBLE hides the amount row but keeps its space in the layout, unlike GONE.
        amountLayout.setVisibility(View.INVISIBLE);


    }

    private void onclick() {
        NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The next step always starts with isAddAnother set to false, whatever this
                // fragment holds.
                PriorSuspendedVehicleBaseFragment priorSuspendedVehicleBaseFragment = new PriorSuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.FUMDetails, priorSuspendedVehicleBaseFragment);
                fragmentTransaction.addToBackStack(null);
                // This commits even after the activity has saved its state, in which case the
                // change may be missing after re-creation.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The RID is read from shared preferences at click time, not from a field.
                TaxableVehicleBaseFragment taxableVehicleBaseFragment = new TaxableVehicleBaseFragment(mContext, SharedPrefernceValues.mGetRidValue(mContext),
                        isAddAnother, returnBaseActivityInterface);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.FUMDetails, taxableVehicleBaseFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }




    private void getLoginDetailsFrom_Database() {
        loginModel = new LoginModel();
        // An existing helper is reused, for example when the view is recreated while this instance
        // is still alive.
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
        }
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    private void taxableVehicle() {

        // The child holds these exact button instances. If the view is inflated again, a new list
        // receives the new buttons.
        SuspendedVehicleFragment suspendedVehicleFragment = new SuspendedVehicleFragment(mContext, isAddAnother, returnBaseActivityInterface, NextButton, BackButton);


        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.vehicleList, suspendedVehicleFragment);
        // Because the replace is on the back stack, popping it takes the list out of vehicleList
        // again.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();



    }

}
