/*
 * Holds the state of one record as a mutable bean. Each private field is read and written only
 * through public accessors, with no checks, conversions or links between fields, so any value,
 * including null or a negative number, is stored as given. No constructor is declared, so a new
 * instance starts with 0 for ints, false for booleans and null for String and Object fields. Five
 * boolean fields each have two accessor pairs that read and write the same field: a getIsX/setIsX
 * form and an isX/setX form. Callers can mix these forms freely, and no call order is required.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnNotificationModel {

    public int getServiceCategory() {
        return ServiceCategory;
    }

    public void setServiceCategory(int serviceCategory) {
        ServiceCategory = serviceCategory;
    }

    /**
     * Typed as Object, so any value can be stored here. A caller reading it must check or cast the
     * runtime type itself, and gets null until the setter has run.
     */
    public Object getSiteName() {
        return SiteName;
    }

    public void setSiteName(Object siteName) {
        SiteName = siteName;
    }

    public int getReturnId() {
        return ReturnId;
    }

    public void setReturnId(int returnId) {
        ReturnId = returnId;
    }

    public int getTaxPreparerId() {
        return TaxPreparerId;
    }

    public void setTaxPreparerId(int taxPreparerId) {
        TaxPreparerId = taxPreparerId;
    }

    public int getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(int userStatus) {
        UserStatus = userStatus;
    }

    public int getBusinessDetailsId() {
        return BusinessDetailsId;
    }

    public void setBusinessDetailsId(int businessDetailsId) {
        BusinessDetailsId = businessDetailsId;
    }

    /**
     * Like SiteName, this Object field holds whatever was last set, with no conversion to text,
     * and starts as null.
     */
    public Object getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(Object successMessage) {
        SuccessMessage = successMessage;
    }

    public int getForm8849CreditType() {
        return Form8849CreditType;
    }

    public void setForm8849CreditType(int form8849CreditType) {
        Form8849CreditType = form8849CreditType;
    }

    /**
     * Reads the same field as isEnterprise(). Both setIsEnterprise and setEnterprise write that
     * field, so the last call of either wins. For example, setIsEnterprise(true) followed by
     * setEnterprise(false) makes both getters return false.
     */
    public boolean getIsEnterprise() {
        return IsEnterprise;
    }

    public void setIsEnterprise(boolean isEnterprise) {
        IsEnterprise = isEnterprise;
    }

    public int getOperationStatus() {
        return OperationStatus;
    }

    public void setOperationStatus(int operationStatus) {
        OperationStatus = operationStatus;
    }

    public int getFormId() {
        return FormId;
    }

    public void setFormId(int formId) {
        FormId = formId;
    }

    /**
     * TaxYearNew and TaxYear are separate Object fields. Setting one never changes the other, so a
     * caller that needs them to agree must set both.
     */
    public Object getTaxYearNew() {
        return TaxYearNew;
    }

    public void setTaxYearNew(Object taxYearNew) {
        TaxYearNew = taxYearNew;
    }

    public int getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(int registerType) {
        RegisterType = registerType;
    }

    public int getAffiliateOrderId() {
        return AffiliateOrderId;
    }

    public void setAffiliateOrderId(int affiliateOrderId) {
        AffiliateOrderId = affiliateOrderId;
    }

    /**
     * ErrorId, ErrorId1, ErrorId2 and ErrorId3 are four independent ints with no order or relation
     * between them. Each stays 0 if never set.
     */
    public int getErrorId3() {
        return ErrorId3;
    }

    public void setErrorId3(int errorId3) {
        ErrorId3 = errorId3;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public int getPreferencePricingId() {
        return PreferencePricingId;
    }

    public void setPreferencePricingId(int preferencePricingId) {
        PreferencePricingId = preferencePricingId;
    }

    /**
     * Holds an int, not text, and defaults to 0. DeviceName is typed the same way.
     */
    public int getAPPName() {
        return APPName;
    }

    public void setAPPName(int APPName) {
        this.APPName = APPName;
    }

    public int getIFTAReturnId() {
        return IFTAReturnId;
    }

    public void setIFTAReturnId(int IFTAReturnId) {
        this.IFTAReturnId = IFTAReturnId;
    }

    public int getErrorId() {
        return ErrorId;
    }

    public void setErrorId(int errorId) {
        ErrorId = errorId;
    }

    public boolean getIsUpdateFlag() {
        return IsUpdateFlag;
    }

    public void setIsUpdateFlag(boolean isUpdateFlag) {
        IsUpdateFlag = isUpdateFlag;
    }

    public int getIFTAQuarterId() {
        return IFTAQuarterId;
    }

    public void setIFTAQuarterId(int IFTAQuarterId) {
        this.IFTAQuarterId = IFTAQuarterId;
    }

    /**
     * This is an alias of getIsEnterprise over the same field. The isX/setX pairs for IsDeleted,
     * IsUpdateFlag, IsFinalReturn and IsOwner work the same way, each sharing its field with the
     * matching getIsX/setIsX pair.
     */
    public boolean isEnterprise() {
        return IsEnterprise;
    }

    public void setEnterprise(boolean enterprise) {
        IsEnterprise = enterprise;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public boolean isUpdateFlag() {
        return IsUpdateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        IsUpdateFlag = updateFlag;
    }

    /**
     * The user id is a String, while the other ids here are ints. A null or empty value is
     * therefore accepted and returned unchanged.
     */
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public boolean isFinalReturn() {
        return IsFinalReturn;
    }

    public void setFinalReturn(boolean finalReturn) {
        IsFinalReturn = finalReturn;
    }

    public boolean isOwner() {
        return IsOwner;
    }

    public void setOwner(boolean owner) {
        IsOwner = owner;
    }

    /**
     * OriginalReturnId is kept apart from ReturnId. Nothing here copies one into the other, so
     * each keeps only what its own setter stored.
     */
    public int getOriginalReturnId() {
        return OriginalReturnId;
    }

    public void setOriginalReturnId(int originalReturnId) {
        OriginalReturnId = originalReturnId;
    }

    public boolean getIsFinalReturn() {
        return IsFinalReturn;
    }

    public void setIsFinalReturn(boolean isFinalReturn) {
        IsFinalReturn = isFinalReturn;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        ErrorMessage = errorMessage;
    }

    public boolean getIsOwner() {
        return IsOwner;
    }

    public void setIsOwner(boolean isOwner) {
        IsOwner = isOwner;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public Object getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(Object taxYear) {
        TaxYear = taxYear;
    }

    /**
     * Timestamps are kept as plain strings with no parsing or format check. Any comparison a
     * caller makes on them works on text, not on time.
     */
    public String getCreateTimeStamp() {
        return CreateTimeStamp;
    }

    public void setCreateTimeStamp(String createTimeStamp) {
        CreateTimeStamp = createTimeStamp;
    }

    public String getUpdateTimeStamp() {
        return UpdateTimeStamp;
    }

    public void setUpdateTimeStamp(String updateTimeStamp) {
        UpdateTimeStamp = updateTimeStamp;
    }

    public int getErrorId2() {
        return ErrorId2;
    }

    public void setErrorId2(int errorId2) {
        ErrorId2 = errorId2;
    }

    public int getErrorId1() {
        return ErrorId1;
    }

    public void setErrorId1(int errorId1) {
        ErrorId1 = errorId1;
    }

    public int getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(int deviceName) {
        DeviceName = deviceName;
    }

    private Object TaxYearNew;

    private Object TaxYear;


    /**
     * Two int fields share one declaration, and both start at 0.
     */
    private int OperationStatus, FormId;


    private int RegisterType;

    private int AffiliateOrderId;

    private int ErrorId3;


    private int PreferencePricingId;

    private int APPName;
    private int IFTAReturnId;
    private int IFTAQuarterId;


    private int Form8849CreditType;


    private boolean IsEnterprise;

    private boolean IsDeleted;


    private boolean IsOwner;
    private int ReturnId;
    private int OriginalReturnId;
    private Object ErrorMessage;
    private boolean IsFinalReturn;
    private String CreateTimeStamp;
    private String UpdateTimeStamp;
    private int ErrorId1;


    private int ErrorId;

    private int UserStatus;

    private int DeviceName;

    private boolean IsUpdateFlag;


    private int BusinessDetailsId;


    private int TaxPreparerId;

    private Object SuccessMessage;

    private String UserId;

    private int UserType;


    private int ErrorId2;

    private int ServiceCategory;

    private Object SiteName;
}
