package com.pelvonix.ExpressTruckTax.utility;

/**
 * The app's screen and action names, and the texts of the IRS payment codes.
 */
public class EnumClass {

    public enum NavigationEnum {
        _DASHBOARD, _ADD_BUSINESS, _EDIT_BUSINESS, _MANAGE_BUSINESS, _FUM, _TAX_VEHICLE,
        _SUSPENDED_VEHICLE, _PRIOR_YEAR_SUSPENDED_VEHICLE, _CREDITS_VEHICLES, _IRS_PAYMENT,
        _CONSENT_TO_DISCLOSURE, _THIRD_PARTY_DESIGNEE, _SUMMARY, _AUDIT, _SKU_PAYMENT_SELECTION,
        _PAID_ANNUAL, _RETURN_CREDIT, _ALERT_NOTIFICATION
    }

    public enum DO_SOMETHING_FLAGS {
        _OPEN_RIGHT_SIDE_DRAWER, _REFRESH_ACTIVITY
    }

    /**
     * 1 electronic funds withdrawal, 2 EFTPS, 3 check or money order, 5 credit or debit card.
     */
    public static String getIRSPaymentType(int irsPaymentOption) {
        switch (irsPaymentOption) {
            case 1:
                return "EFW";
            case 2:
                return "EFTPS";
            case 3:
                return "Check or Money Order";
            case 5:
                return "Credit or Debit Card";
            default:
                return "-";
        }
    }

    /**
     * 0 checking, 1 savings.
     */
    public static String getAccountType(int accountType) {
        return accountType == 1 ? "Savings" : "Checking";
    }
}
