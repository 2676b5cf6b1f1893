/*
 * Shell screen for the prior-year suspended vehicle step, with Next and Back bars and an amount
 * area kept invisible. On first creation it places a PriorYearSuspendedVehicle list into
 * vehicleList and hands that fragment this shell's Next, Back and bottom layouts so it can drive
 * them. Next replaces the FUMDetails container with SoldDestroyedCreditBaseFragment, and Back
 * replaces it with SuspendedVehicleBaseFragment, each on the back stack. The context and
 * ReturnBaseActivityInterface come from the constructor or, after system re-creation, from
 * onAttach.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;

public class PriorSuspendedVehicleBaseFragment extends Fragment {

    View viewToLoad;
    Context mContext;
    LinearLayout NextButton, amountLayout, BackButton, bottomLayout;
    private boolean isEditChanges = false;
    private TextWatcher cancelValidationTextWatcher;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    String returnID;
    /**
     * Only forwarded to the PriorYearSuspendedVehicle list built in taxableVehicle.
     */
    boolean isAddAnother;

    /**
     * Used by the system when it re-creates the fragment; mContext and the callbacks stay null until onAttach fills them.
     */
    public PriorSuspendedVehicleBaseFragment() {
    }

    public PriorSuspendedVehicleBaseFragment(Context context, boolean isAddAnother,
                                             ReturnBaseActivityInterface returnBaseActivityInterface) {
        mContext = context;
        this.isAddAnother = isAddAnother;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Constructor values take priority; onAttach only fills gaps, and the callback stays null
        // if the host activity does not implement ReturnBaseActivityInterface.
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewToLoad = inflater.inflate(R.layout.vehicle_base_fragment, container, false);

        NextButton = (LinearLayout) viewToLoad.findViewById(R.id.TaxableNext);
        BackButton = (LinearLayout) viewToLoad.findViewById(R.id.TaxableBack);
        amountLayout = (LinearLayout) viewToLoad.findViewById(R.id.amountLayout);
        bottomLayout = (LinearLayout) viewToLoad.findViewById(R.id.bottomLayout);
        // INVISIBLE rather than GONE, so the amount area still takes up its space in the layout.
        amountLayout.setVisibility(View.INVISIBLE);
        // On re-creation the system restores the list itself.
        if (savedInstanceState == null) {
            taxableVehicle();
        }
        onclick();
        return viewToLoad;
    }

    private void onclick() {
        NextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every Next press builds a fresh instance with fixed false flags and passes on
                // the callback as this fragment holds it.
                SoldDestroyedCreditBaseFragment BaseFragment2 = new
                        SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface,false);
                // getFragmentManager is the manager that holds this fragment, so FUMDetails must
                // be a container in that same hierarchy.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.FUMDetails, BaseFragment2);
                fragmentTransaction.addToBackStack(null);
                // Commits even after the activity state has been saved; such a transaction can be
                // lost if the activity is later restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SuspendedVehicleBaseFragment suspendedvehicle =
                        new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.FUMDetails, suspendedvehicle);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Must run after the buttons and bottomLayout are looked up, since the list receives those
     * references; because the transaction is on the back stack, pressing back first removes the
     * list while the shell stays.
     */
    private void taxableVehicle() {
        PriorYearSuspendedVehicle priorYearSuspendedVehicle = new PriorYearSuspendedVehicle(mContext, isAddAnother,
                returnBaseActivityInterface, NextButton, BackButton, bottomLayout);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.vehicleList, priorYearSuspendedVehicle);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
