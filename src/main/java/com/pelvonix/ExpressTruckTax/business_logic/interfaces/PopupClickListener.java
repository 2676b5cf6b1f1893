/*
 * Two-method callback for a yes/no prompt; ChristmasShutdownDialog calls onYesClickListener from
 * its yes button.
 */
package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

public interface PopupClickListener {
    void onYesClickListener();
    void onNoClickListener();
}
