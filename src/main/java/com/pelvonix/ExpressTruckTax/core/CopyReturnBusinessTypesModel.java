/*
 * Holds a flat set of values made up of integer identifiers and status codes, boolean flags,
 * Object-typed message and year values, and timestamp strings. Each value sits in its own private
 * field, and its getter and setter read or write only that field, with no validation, conversion
 * or cross-field logic, so setters can be called in any order. Five boolean fields each have two
 * accessor pairs, getIsX/setIsX and isX/setX, and both pairs touch the same field. Fields never
 * set read as 0 for int, false for boolean and null for Object and String.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnBusinessTypesModel {

    private int ServiceCategory;
    /**
     * Typed as Object, so any reference or null is accepted, and a caller of getSiteName must cast
     * the result to whatever type was stored.
     */
    private Object SiteName;
    private int ReturnId;
    private int TaxPreparerId;
    private int UserStatus;
    private int BusinessDetailsId;
    /**
     * Holds whatever reference the setter was given; it stays null until set, and nothing here
     * ties it to ErrorMessage.
     */
    private Object SuccessMessage;
    private int Form8849CreditType;
    private boolean IsEnterprise;
    private int OperationStatus;
    private int FormId;
    /**
     * TaxYearNew and TaxYear are separate Object fields, so setting one leaves the other
     * unchanged.
     */
    private Object TaxYearNew;
    private int RegisterType;
    private int AffiliateOrderId;
    /**
     * ErrorId, ErrorId1, ErrorId2 and ErrorId3 are four independent ints, and no method here reads
     * them together or orders them.
     */
    private int ErrorId3;
    private boolean IsDeleted;
    private int PreferencePricingId;
    private int APPName;
    private int IFTAReturnId;
    private int ErrorId;
    private boolean IsUpdateFlag;
    private int IFTAQuarterId;
    private String UserId;
    private boolean IsFinalReturn;
    private boolean IsOwner;
    private int OriginalReturnId;
    private Object ErrorMessage;
    private int UserType;
    private Object TaxYear;
    /**
     * Both timestamps are kept as raw strings and never parsed, so any text, including an empty
     * string, is stored as given.
     */
    private String CreateTimeStamp;
    private String UpdateTimeStamp;
    private int ErrorId2;
    private int ErrorId1;
    /**
     * Declared as int, so only a number fits here, and it reads 0 until set.
     */
    private int DeviceName;

    public int getServiceCategory() {
        return ServiceCategory;
    }

    public void setServiceCategory(int ServiceCategory) {
        this.ServiceCategory = ServiceCategory;
    }

    public Object getSiteName() {
        return SiteName;
    }

    public void setSiteName(Object SiteName) {
        this.SiteName = SiteName;
    }

    public int getReturnId() {
        return ReturnId;
    }

    public void setReturnId(int ReturnId) {
        this.ReturnId = ReturnId;
    }

    public int getTaxPreparerId() {
        return TaxPreparerId;
    }

    public void setTaxPreparerId(int TaxPreparerId) {
        this.TaxPreparerId = TaxPreparerId;
    }

    public int getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(int UserStatus) {
        this.UserStatus = UserStatus;
    }

    public int getBusinessDetailsId() {
        return BusinessDetailsId;
    }

    public void setBusinessDetailsId(int BusinessDetailsId) {
        this.BusinessDetailsId = BusinessDetailsId;
    }

    public Object getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(Object SuccessMessage) {
        this.SuccessMessage = SuccessMessage;
    }

    public int getForm8849CreditType() {
        return Form8849CreditType;
    }

    public void setForm8849CreditType(int Form8849CreditType) {
        this.Form8849CreditType = Form8849CreditType;
    }

    /**
     * Reads the same field as isEnterprise further down, so both getters always return the same
     * value.
     */
    public boolean getIsEnterprise() {
        return IsEnterprise;
    }

    public void setIsEnterprise(boolean IsEnterprise) {
        this.IsEnterprise = IsEnterprise;
    }

    public int getOperationStatus() {
        return OperationStatus;
    }

    public void setOperationStatus(int OperationStatus) {
        this.OperationStatus = OperationStatus;
    }

    public int getFormId() {
        return FormId;
    }

    public void setFormId(int FormId) {
        this.FormId = FormId;
    }

    public Object getTaxYearNew() {
        return TaxYearNew;
    }

    public void setTaxYearNew(Object TaxYearNew) {
        this.TaxYearNew = TaxYearNew;
    }

    public int getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(int RegisterType) {
        this.RegisterType = RegisterType;
    }

    public int getAffiliateOrderId() {
        return AffiliateOrderId;
    }

    public void setAffiliateOrderId(int AffiliateOrderId) {
        this.AffiliateOrderId = AffiliateOrderId;
    }

    public int getErrorId3() {
        return ErrorId3;
    }

    public void setErrorId3(int ErrorId3) {
        this.ErrorId3 = ErrorId3;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public int getPreferencePricingId() {
        return PreferencePricingId;
    }

    public void setPreferencePricingId(int PreferencePricingId) {
        this.PreferencePricingId = PreferencePricingId;
    }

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

    public void setErrorId(int ErrorId) {
        this.ErrorId = ErrorId;
    }

    public boolean getIsUpdateFlag() {
        return IsUpdateFlag;
    }

    public void setIsUpdateFlag(boolean IsUpdateFlag) {
        this.IsUpdateFlag = IsUpdateFlag;
    }

    public int getIFTAQuarterId() {
        return IFTAQuarterId;
    }

    public void setIFTAQuarterId(int IFTAQuarterId) {
        this.IFTAQuarterId = IFTAQuarterId;
    }

    /**
     * This second accessor pair shares IsEnterprise with getIsEnterprise/setIsEnterprise.
     */
    public boolean isEnterprise() {
        return IsEnterprise;
    }

    /**
     * Overwrites the same field as setIsEnterprise, so whichever setter runs last wins; for
     * example, setIsEnterprise(true) followed by setEnterprise(false) makes getIsEnterprise return
     * false.
     */
    public void setEnterprise(boolean enterprise) {
        IsEnterprise = enterprise;
    }

    /**
     * Shares IsDeleted with getIsDeleted/setIsDeleted, so a flag set through either pair is
     * visible through both getters.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    /**
     * Shares IsUpdateFlag with getIsUpdateFlag/setIsUpdateFlag.
     */
    public boolean isUpdateFlag() {
        return IsUpdateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        IsUpdateFlag = updateFlag;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * The parameter name differs from the field in case, so the bare name UserId resolves to the
     * field and no this qualifier is needed.
     */
    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Shares IsFinalReturn with getIsFinalReturn/setIsFinalReturn.
     */
    public boolean isFinalReturn() {
        return IsFinalReturn;
    }

    public void setFinalReturn(boolean finalReturn) {
        IsFinalReturn = finalReturn;
    }

    /**
     * Shares IsOwner with getIsOwner/setIsOwner, so setOwner(true) makes getIsOwner return true.
     */
    public boolean isOwner() {
        return IsOwner;
    }

    public void setOwner(boolean owner) {
        IsOwner = owner;
    }

    public int getOriginalReturnId() {
        return OriginalReturnId;
    }

    public void setOriginalReturnId(int OriginalReturnId) {
        this.OriginalReturnId = OriginalReturnId;
    }

    /**
     * Returns the same field as isFinalReturn, and setIsFinalReturn overwrites what setFinalReturn
     * stored.
     */
    public boolean getIsFinalReturn() {
        return IsFinalReturn;
    }

    public void setIsFinalReturn(boolean IsFinalReturn) {
        this.IsFinalReturn = IsFinalReturn;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    /**
     * Returns the same field as isOwner.
     */
    public boolean getIsOwner() {
        return IsOwner;
    }

    public void setIsOwner(boolean IsOwner) {
        this.IsOwner = IsOwner;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    /**
     * Returns an Object that callers must cast, and it is null until setTaxYear has been called.
     */
    public Object getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(Object TaxYear) {
        this.TaxYear = TaxYear;
    }

    public String getCreateTimeStamp() {
        return CreateTimeStamp;
    }

    public void setCreateTimeStamp(String CreateTimeStamp) {
        this.CreateTimeStamp = CreateTimeStamp;
    }

    public String getUpdateTimeStamp() {
        return UpdateTimeStamp;
    }

    public void setUpdateTimeStamp(String UpdateTimeStamp) {
        this.UpdateTimeStamp = UpdateTimeStamp;
    }

    public int getErrorId2() {
        return ErrorId2;
    }

    public void setErrorId2(int ErrorId2) {
        this.ErrorId2 = ErrorId2;
    }

    public int getErrorId1() {
        return ErrorId1;
    }

    public void setErrorId1(int ErrorId1) {
        this.ErrorId1 = ErrorId1;
    }

    /**
     * Returns the stored number directly, and returns 0 when the setter was never called.
     */
    public int getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(int DeviceName) {
        this.DeviceName = DeviceName;
    }
}
