package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;

/**
 * Callbacks from return-flow screens to their hosting activity.
 */
public interface ReturnBaseActivityInterface {
    /**
     * To show progress dialog on main activity.
     */
    public void showProgress();

    /**
     * To hide progress dialog from main activity
     */
    public void hideProgress();

    /**
     * To set Main activity title
     * @param title title string which showing in toolbar center
     */
    public void titleText(String title);

    /**
     * To handel back press button action
     */
    public void leftSideAction(EnumClass.NavigationEnum callFlag);

    /**
     * Passes the form name text to the host for display.
     */
    public void formName(String txtFormName);


    /**
     * Passes the vehicle count, as text, together with the screen it belongs to, so the host can
     * route the update.
     */
    public void updateVehicleCount(String vehicleCount, EnumClass.NavigationEnum navigationEnum);

    /**
     * Hands the host a SendEmailModel to update its left-side content.
     */
    void updateLeftSideValue(SendEmailModel sendEmailModel);
}
