/*
 * Dashboard screen that forces portrait orientation, tells the host it is showing the dashboard,
 * and places a DashboardListFragment inside its own drawer layout. Tapping the toolbar logo in the
 * host activity opens or closes the drawer, and the list fragment gets a DrawerAction callback
 * that triggers the same toggle by simulating that tap. The work depends on the constructor that
 * supplies the interfaces; a fragment built without them (for example by the no-argument
 * constructor) instead restarts the host activity without animation.
 */
package com.pelvonix.ExpressTruckTax.controller.mobilecontroller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.DashboardListFragment;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;

public class mDashboardFragment extends Fragment {
    private View view;
    private DrawerLayout mDashboardDrawerLayout;
    private MainActivityInterface mainActivityInterface;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    private Context mContext;
    private boolean isNewBusiness = false;
    private ImageView imgToolbarLogo;

    /**
     * Leaves every interface null, which sends onCreateView down the restart path.
     */
    public mDashboardFragment() {
    }

    public mDashboardFragment(Context context, MainActivityInterface mActivityInterface, ReturnBaseActivityInterface returnBaseActivityInterface, boolean mIsNewBusiness) {
        // Falls back to getActivity() when no context is given.
        if (context != null) {
            mContext = context;
        } else {
            mContext = getActivity();
        }
        mainActivityInterface = mActivityInterface;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isNewBusiness = mIsNewBusiness;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_fragment_dashboard, container, false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Needs mainActivityInterface; the order matters because onClick uses imgToolbarLogo from
        // initialization, and the list fragment's callback clicks that logo.
        if (mainActivityInterface != null) {
            mainActivityInterface.updateMainActivity(EnumClass.NavigationEnum._DASHBOARD);
            initialization();
            onClick();
            loadListFragment();
        } else {
            // Restarts the host activity with its own intent, suppressing transitions both before
            // and after finish so the restart is not animated.
            Intent intent = getActivity().getIntent();
            getActivity().overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
            startActivity(intent);
        }
        return view;
    }

    private void initialization() {
        mDashboardDrawerLayout = view.findViewById(R.id.mDashboardDrawerLayout);
        // The logo is looked up in the activity's view tree, not the fragment's, so the host
        // layout must contain imgToolbarLogo.
        imgToolbarLogo = getActivity().findViewById(R.id.imgToolbarLogo);
    }

    private void onClick() {
        imgToolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerAction();
            }
        });
    }

    private void drawerAction() {
        // Toggles the left (start) drawer: it closes if open and opens otherwise.
        if (mDashboardDrawerLayout.isDrawerOpen(GravityCompat.START))
            mDashboardDrawerLayout.closeDrawer(GravityCompat.START);
        else
            mDashboardDrawerLayout.openDrawer(GravityCompat.START);
    }

    private void loadListFragment() {
        DashboardListFragment dashboardListFragment = new DashboardListFragment(mContext, mainActivityInterface, returnBaseActivityInterface, DrawerAction, isNewBusiness);
        // commitAllowingStateLoss lets the replace run even after the activity saved its state, at
        // the cost of the change not being kept in that saved state.
        getFragmentManager().beginTransaction().replace(R.id.mDashboardListContainer, dashboardListFragment).commitAllowingStateLoss();
    }

    /**
     * The field shares its type's name; the list fragment calls draweraction to toggle the drawer
     * through the logo's click listener.
     */
    DrawerAction DrawerAction = new DrawerAction() {
        @Override
        public void draweraction() {
            imgToolbarLogo.performClick();
        }
    };

    public interface DrawerAction {
        void draweraction();
    }
}
