/*
 * Holds a user's account and app state as plain String properties: flags, identifiers, year and
 * month values, a tax total and statuses are all text, and each starts null until its setter runs.
 * Every field is private with no Gson annotation, so other classes must go through the accessors.
 * If the object passes through Gson, the keys are the field names exactly as written, under Gson's
 * default naming. No method checks, converts or links fields, so each setter replaces one value
 * and nothing else.
 */
package com.pelvonix.ExpressTruckTax.core;

public class UserAccount {

    /**
     * A flag kept as a String rather than a boolean, so its meaning depends on the exact text
     * callers store; null means it was never set.
     */
    private String FirstTimeUser;
    private String isRememberMe;
    private String EmailAddress;
    private String ContactName;

    public String getEmailAddress() {
        return EmailAddress;
    }

    /**
     * The parameter differs from the field only in case, and Java names are case-sensitive, so the
     * bare name on the left is the field. Many setters in this class rely on the same pattern
     * without this.
     */
    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getIsRememberMe() {
        return isRememberMe;
    }

    /**
     * Here the field and parameter share the exact name isRememberMe, so this. is required.
     * Dropping it would assign the parameter to itself and leave the field unchanged.
     */
    public void setIsRememberMe(String isRememberMe) {
        this.isRememberMe = isRememberMe;
    }

    private String ReturnStatus;

    private String IsAppRated;

    private String IsAppRatedRemaindMe;

    public String getIsAppRated() {
        return IsAppRated;
    }

    public void setIsAppRated(String isAppRated) {
        IsAppRated = isAppRated;
    }

    public String getIsAppRatedRemaindMe() {
        return IsAppRatedRemaindMe;
    }

    public void setIsAppRatedRemaindMe(String isAppRatedRemaindMe) {
        IsAppRatedRemaindMe = isAppRatedRemaindMe;
    }

    /**
     * Reads AppRatedDate, which is declared further down; a method body may use a field declared
     * later in the class.
     */
    public String getAppRatedDate() {
        return AppRatedDate;
    }

    public void setAppRatedDate(String appRatedDate) {
        AppRatedDate = appRatedDate;
    }

    /**
     * The date is kept as a String, and no format is enforced here.
     */
    private String AppRatedDate;
    /**
     * Stored as a String, so any numeric use needs parsing and a null check by the reader.
     */
    private String PurchasedDateSpinnerPositionValue;

    public String getPurchasedDateSpinnerPositionValue() {
        return PurchasedDateSpinnerPositionValue;
    }

    public void setPurchasedDateSpinnerPositionValue(String purchasedDateSpinnerPositionValue) {
        PurchasedDateSpinnerPositionValue = purchasedDateSpinnerPositionValue;
    }

    public String getRidValue() {
        return RidValue;
    }

    public void setRidValue(String ridValue) {
        RidValue = ridValue;
    }

    private String RidValue;

    /**
     * These year and month values are Strings with no range or format check, and nothing here
     * links firstusedyearvalue to Constantyearvalue.
     */
    private String Constantyearvalue;
    private String firstusedyearvalue;
    private String ConstantMonthvalue;
    private String ISTSRTExt;

    public String getConstantyearvalue() {
        return Constantyearvalue;
    }

    public void setConstantyearvalue(String constantyearvalue) {
        Constantyearvalue = constantyearvalue;
    }

    public String getFirstusedyearvalue() {
        return firstusedyearvalue;
    }

    public void setFirstusedyearvalue(String firstusedyearvalue) {
        this.firstusedyearvalue = firstusedyearvalue;
    }

    public String getConstantMonthvalue() {
        return ConstantMonthvalue;
    }

    public void setConstantMonthvalue(String constantMonthvalue) {
        ConstantMonthvalue = constantMonthvalue;
    }

    public String getISTSRTExt() {
        return ISTSRTExt;
    }

    public void setISTSRTExt(String ISTSRTExt) {
        this.ISTSRTExt = ISTSRTExt;
    }

    private String BIdValue;
    private String EditBusinessValue;

    public String getBIdValue() {
        return BIdValue;
    }

    public void setBIdValue(String BIdValue) {
        this.BIdValue = BIdValue;
    }

    public String getEditBusinessValue() {
        return EditBusinessValue;
    }

    public void setEditBusinessValue(String editBusinessValue) {
        EditBusinessValue = editBusinessValue;
    }

    private String OSStatus;

    public String getOSStatus() {
        return OSStatus;
    }

    public void setOSStatus(String OSStatus) {
        this.OSStatus = OSStatus;
    }

    private String AdvanceFiling;

    public String getAdvanceFiling() {
        return AdvanceFiling;
    }

    public void setAdvanceFiling(String advanceFiling) {
        AdvanceFiling = advanceFiling;
    }

    private String UT;

    public String getUT() {
        return UT;
    }

    public void setUT(String UT) {
        this.UT = UT;
    }

    private String ISAF;

    public String getISAF() {
        return ISAF;
    }

    public void setISAF(String ISAF) {
        this.ISAF = ISAF;
    }

    private String PermissionId;

    public String getPermissionId() {
        return PermissionId;
    }

    public void setPermissionId(String permissionId) {
        PermissionId = permissionId;
    }

    private String IsSubUser;

    public String getIsSubUser() {
        return IsSubUser;
    }

    public void setIsSubUser(String isSubUser) {
        IsSubUser = isSubUser;
    }

    private String SubUserId;

    public String getSubUserId() {
        return SubUserId;
    }

    public void setSubUserId(String subUserId) {
        SubUserId = subUserId;
    }

    private String TY;

    public String getTY() {
        return TY;
    }

    public void setTY(String TY) {
        this.TY = TY;
    }

    public String getFirstTimeUser() {
        return FirstTimeUser;
    }

    public void setFirstTimeUser(String firstTimeUser) {
        FirstTimeUser = firstTimeUser;
    }

    /**
     * The total is kept as text, so any arithmetic needs parsing first. The getter returns the
     * value unchanged, null included.
     */
    private String Tot_tax;

    public String getTot_tax() {
        return Tot_tax;
    }

    public void setTot_tax(String tot_tax) {
        Tot_tax = tot_tax;
    }

    public String getReturnStatus() {
        return ReturnStatus;
    }

    public void setReturnStatus(String returnStatus) {
        ReturnStatus = returnStatus;
    }
}
