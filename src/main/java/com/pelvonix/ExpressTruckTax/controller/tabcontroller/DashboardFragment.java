/*
 * Hosts the dashboard in landscape. When a main-activity callback is present, it marks the
 * dashboard as the current section and places DashboardListFragment into dashboardListContainer.
 * Without that callback, it finishes and relaunches the hosting activity with its own intent, with
 * transitions turned off.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;

public class DashboardFragment extends Fragment {

    private View view;
    private Context mContext;
    private MainActivityInterface mainActivityInterface;
    /**
     * Passed through unchanged to DashboardListFragment.
     */
    private boolean isNewBusiness = false;

    ReturnBaseActivityInterface returnBaseActivityInterface;

    public DashboardFragment() {
    }

    @SuppressLint("ValidFragment")
    public DashboardFragment(Context mContext, MainActivityInterface mainActivityInterface,
                             ReturnBaseActivityInterface returnBaseActivityInterface,
                             boolean isNewBusiness) {
        this.mContext = mContext;
        this.mainActivityInterface = mainActivityInterface;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isNewBusiness = isNewBusiness;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.new_fragment_dashboard, container, false);
        // Falls back to the host activity when no context was passed in. The casts below need
        // mContext to be an Activity.
        if (mContext == null) {
            mContext = getActivity();
        }
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        if (mainActivityInterface != null) {
            mainActivityInterface.updateMainActivity(EnumClass.NavigationEnum._DASHBOARD);

            // The null fourth argument is passed to the list fragment unchanged.
            Fragment fragment = new DashboardListFragment(mContext, mainActivityInterface,
                    returnBaseActivityInterface, null, isNewBusiness);
            // Added without a back-stack entry, so Back does not reveal an empty list container.
            getFragmentManager().beginTransaction().replace(R.id.dashboardListContainer,
                    fragment).commitAllowingStateLoss();
        } else {
            // Without the main activity callback, restart the hosting activity without animation
            Intent intent = ((Activity) mContext).getIntent();
            ((Activity) mContext).overridePendingTransition(0, 0);
            // The no-animation flag and the zero transitions on both sides of finish keep the
            // relaunch from showing any animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            ((Activity) mContext).finish();
            ((Activity) mContext).overridePendingTransition(0, 0);
            // Relaunches with the same intent the activity was started with. The inflated view is
            // still returned for this pass.
            startActivity(intent);
        }

        return view;
    }
}
