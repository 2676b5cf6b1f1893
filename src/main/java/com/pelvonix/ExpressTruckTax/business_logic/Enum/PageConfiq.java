/*
 * Lists the screens and steps the app navigates between as PageNavigation constants, giving
 * navigation code one fixed set to switch on.
 */
package com.pelvonix.ExpressTruckTax.business_logic.Enum;

public class PageConfiq {
    public enum PageNavigation {
        BUSINESS_DETAILS_FRAGMENT,THIRD_PARTY_FRAGMENT,SKU_FRAGMENT,
                ADD_CREDIT_CARD_FRAGMENT,CREDIT_LIST_CARD_FRAGMENT,TRANSMIT_IRS_FRAGMENT,
                AFTER_TRANSMIT_FRAGMENT,AUDIT_FRAGMENT,SUMMARY_FRAGMENT,ALERT_NOTIFICATION, SKU_PAYMENT_TOTAL_AMOUNT

    }

}
