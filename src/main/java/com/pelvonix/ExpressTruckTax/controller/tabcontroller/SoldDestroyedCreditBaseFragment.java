/*
 * Hosts one step of a multi-step form: it inflates its layout, hides the footer amount and loads a
 * SoldDestroyedListFragment into the list container. The detail container is shown only when
 * AndroidDeviceInfo.getDeviceType returns true. Back and Next replace the FUMDetails container
 * with PriorSuspendedVehicleBaseFragment or LowMileageBaseFragment, passing on the context and
 * ReturnBaseActivityInterface. Each of these transactions goes on the back stack. The list
 * fragment receives the constructor's context, add-another flag and interface.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

public class SoldDestroyedCreditBaseFragment extends Fragment {
    private View view;
    private LinearLayout soldDestroyCreditBack;
    private LinearLayout soldDestroyCreditNext;
    private LinearLayout soldDestroyCreditListContainer;
    private LinearLayout soldDestroyCreditDetailContainer;
    private AnyTextView creditSubTotalLbl;
    private LinearLayout footerAmountLayout;
    LinearLayout bottomLayout;
    private Context mContext;
    private boolean isEditChanges;
    private boolean isAddAnother;
    private ReturnBaseActivityInterface returnBaseActivityInterface;

    /**
     * Used when the system re-creates the fragment; mContext and returnBaseActivityInterface stay
     * null and are passed on as null to the list and step fragments.
     */
    public SoldDestroyedCreditBaseFragment() {
    }

    public SoldDestroyedCreditBaseFragment(Context mContext, boolean isAddAnother, ReturnBaseActivityInterface returnBaseActivityInterface, boolean isEditChanges) {
        this.mContext = mContext;
        this.isEditChanges = isEditChanges;
        this.isAddAnother = isAddAnother;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_sold_destroyed_credit_base, container, false);
        // initialization must come first, because the listeners and loadListFragment use the views
        // it looks up.
        initialization();
        setOnClickListener();
        loadListFragment();
        return view;
    }

    private void loadListFragment()
    {
        // Besides the context, flag and interface, the list fragment also receives this fragment's
        // bottomLayout.
        SoldDestroyedListFragment soldDestroyedListFragment = new SoldDestroyedListFragment(mContext, isAddAnother,returnBaseActivityInterface, bottomLayout);
        // getFragmentManager is the manager this fragment itself belongs to, so the list fragment
        // is added beside it rather than as a child, yet into a container inside this fragment's
        // view.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.soldDestroyCreditListContainer,soldDestroyedListFragment);
        // Being on the back stack, this replace is reversed by back on its own, separately from
        // the transaction that showed this fragment.
        fragmentTransaction.addToBackStack(null);
        // Commits even after the activity has saved its state, in which case the change may be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
        soldDestroyCreditListContainer.setVisibility(View.VISIBLE);
        soldDestroyCreditDetailContainer.setVisibility(AndroidDeviceInfo.getDeviceType() ? View.VISIBLE : View.GONE);
    }

    private void setOnClickListener() {

        soldDestroyCreditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open previous fragment
                PriorSuspendedVehicleBaseFragment priorSuspendedVehicleBaseFragment = new PriorSuspendedVehicleBaseFragment(mContext,false,returnBaseActivityInterface);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // FUMDetails lies outside this fragment's layout and must exist in the host's view
                // hierarchy; replacing it removes this fragment from view.
                fragmentTransaction.replace(R.id.FUMDetails,priorSuspendedVehicleBaseFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        soldDestroyCreditNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //open Next Fragment
                LowMileageBaseFragment lowMileageFragment = new LowMileageBaseFragment(mContext,false,returnBaseActivityInterface);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Same pattern as Back, but it moves forward to LowMileageBaseFragment in the same
                // FUMDetails container.
                fragmentTransaction.replace(R.id.FUMDetails,lowMileageFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    private void initialization() {

        creditSubTotalLbl = (AnyTextView) view.findViewById(R.id.creditSubTotalLbl);
        soldDestroyCreditBack = (LinearLayout) view.findViewById(R.id.soldDestroyCreditBack);
        soldDestroyCreditNext = (LinearLayout) view.findViewById(R.id.soldDestroyCreditNext);
        footerAmountLayout = (LinearLayout) view.findViewById(R.id.footerAmountLayout);
        soldDestroyCreditListContainer = (LinearLayout) view.findViewById(R.id.soldDestroyCreditListContainer);
        soldDestroyCreditDetailContainer = (LinearLayout) view.findViewById(R.id.soldDestroyCreditDetailContainer);
        bottomLayout = (LinearLayout) view.findViewById(R.id.bottomLayout);
        // The footer amount row is hidden from the start, and nothing in this class shows it
        // again.
        footerAmountLayout.setVisibility(View.GONE);
    }
}
