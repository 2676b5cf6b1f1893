package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.utility.EnumClass;

/**
 * Callbacks a fragment uses to drive the host activity's toolbar title, progress display and
 * fragment container.
 */
public interface MainActivityInterface {

    /**
     * Sets the text shown as the host activity's title.
     */
    public void titleText(String title);

    /**
     * Shows the host's progress indicator; each call should be matched by hideProgress.
     */
    public void showProgress();

    public void hideProgress();

    /**
     * To update UI on fragment change in main activity
     * @param updateMainActivity updated ui enums detail
     */
    public void updateMainActivity(EnumClass.NavigationEnum updateMainActivity);

    /**
     * To change and add fragment in main activity layout
     * @param fragment fragment pass in parameter where to change
     * @param addToBackStack mention for add to back fragment manager stack from main activity
     */
    public void changeFragment(Fragment fragment,boolean addToBackStack);

    /**
     * Asks the host to run the action that matches the given flag.
     */
    public void doSomethingByFlag(EnumClass.DO_SOMETHING_FLAGS _do_something_flag);

}
