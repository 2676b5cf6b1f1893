/*
 * Holds a flat set of values with the same field names as CopyReturnBusinessTypesModel, except
 * that TaxYear is a String here rather than an Object. It adds vehicle counts, money amounts kept
 * as double, first-used month and year strings, and Object-typed vehicle collections. Each getter
 * and setter reads or writes only its own field, with no validation or derived values, so totals,
 * counts and collections must be kept consistent by whoever fills the object. Five boolean fields
 * each have two accessor pairs that share one field. Fields never set read as 0, 0.0, false or
 * null.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnForm2290Model {

    private int ReturnId;
    private int ServiceCategory;
    /**
     * Typed as Object, so any reference or null is accepted, and getSiteName hands back that same
     * reference for the caller to cast.
     */
    private Object SiteName;
    /**
     * Stored independently of TaxableVehicles, and no method here counts that collection, so the
     * two can disagree.
     */
    private int TotalTaxableVehicles;

    private int TaxPreparerId;
    /**
     * Money amounts use double, so binary rounding applies; for example, 0.1 + 0.2 does not equal
     * exactly 0.3, and comparisons on these values should allow for that.
     */
    private double TotalTax;
    /**
     * Stores any reference or null as given; TotalCurYrSuspended and TotalPriorYrSuspended are
     * separate ints and are not derived from this value.
     */
    private Object SuspendedVehicles;
    /**
     * Declared as String here but as Object in the business-types model, so copying it between the
     * two classes needs a conversion or cast.
     */
    private String TaxYear;
    private String CreateTimeStamp;
    private int DeviceName;

    private int UserStatus;
    private int BusinessDetailsId;
    /**
     * TotalPriorYrSuspended and TotalCurYrSuspended are independent counts, and no sum of them is
     * kept anywhere in the class.
     */
    private int TotalPriorYrSuspended;

    private Object SuccessMessage;
    private int ErrorId3;
    private boolean IsDeleted;
    private double TotalCredits;

    private int PreferencePricingId;
    private boolean IsEnterprise;
    private int APPName;
    private int IFTAReturnId;
    private int ErrorId;
    private boolean IsUpdateFlag;
    private int IFTAQuarterId;
    private String UserId;
    private int TotalCreditVehicles;

    /**
     * Held separately from ReturnId, and no method compares or links the two.
     */
    private int OriginalReturnId;
    /**
     * Typed as Object, so the getter returns whatever reference was set, with no copy and no type
     * check.
     */
    private Object TaxableVehicles;
    /**
     * FirstUsedMonth and FirstUsedYear are free-form strings with no range or format check, so
     * values such as "13" or an empty string are stored unchanged.
     */
    private String FirstUsedMonth;

    private int TotalCurYrSuspended;
    private boolean IsOwner;
    private int ErrorId2;
    private int UserType;
    private String UpdateTimeStamp;

    private boolean IsFinalReturn;
    private Object ErrorMessage;
    private int ErrorId1;
    private int AffiliateOrderId;

    private Object TaxYearNew;
    private int FormId;
    private int Form8849CreditType;
    private int OperationStatus;
    private String FirstUsedYear;
    /**
     * Kept as given and never computed from TotalTax and TotalCredits; for example, after
     * setTotalTax(550.0) and setTotalCredits(100.0), getBalanceDue still returns 0.0 until
     * setBalanceDue(450.0) is called.
     */
    private double BalanceDue;
    private int RegisterType;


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

    public int getTotalTaxableVehicles() {
        return TotalTaxableVehicles;
    }

    public void setTotalTaxableVehicles(int TotalTaxableVehicles) {
        this.TotalTaxableVehicles = TotalTaxableVehicles;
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

    public int getTotalPriorYrSuspended() {
        return TotalPriorYrSuspended;
    }

    public void setTotalPriorYrSuspended(int TotalPriorYrSuspended) {
        this.TotalPriorYrSuspended = TotalPriorYrSuspended;
    }

    public Object getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(Object SuccessMessage) {
        this.SuccessMessage = SuccessMessage;
    }

    /**
     * Shares IsDeleted with getIsDeleted/setIsDeleted, and whichever setter runs last decides the
     * value both getters return.
     */
    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    /**
     * Shares IsEnterprise with getIsEnterprise/setIsEnterprise.
     */
    public boolean isEnterprise() {
        return IsEnterprise;
    }

    public void setEnterprise(boolean enterprise) {
        IsEnterprise = enterprise;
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
     * Shares IsOwner with getIsOwner/setIsOwner.
     */
    public boolean isOwner() {
        return IsOwner;
    }

    public void setOwner(boolean owner) {
        IsOwner = owner;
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

    public double getTotalTax() {
        return TotalTax;
    }

    /**
     * The lower-case parameter name leaves TotalTax resolving to the field, so the assignment
     * needs no this qualifier; changing it has no effect on BalanceDue.
     */
    public void setTotalTax(double totalTax) {
        TotalTax = totalTax;
    }

    public int getForm8849CreditType() {
        return Form8849CreditType;
    }

    public void setForm8849CreditType(int Form8849CreditType) {
        this.Form8849CreditType = Form8849CreditType;
    }

    /**
     * Returns the same field as isEnterprise, so both getters always agree.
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

    public String getFirstUsedMonth() {
        return FirstUsedMonth;
    }

    public void setFirstUsedMonth(String FirstUsedMonth) {
        this.FirstUsedMonth = FirstUsedMonth;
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

    /**
     * Returns the stored credit amount as is, and it is not subtracted from anything inside this
     * class.
     */
    public double getTotalCredits() {
        return TotalCredits;
    }

    public void setTotalCredits(double TotalCredits) {
        this.TotalCredits = TotalCredits;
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

    /**
     * Returns the stored reference itself, so changes a caller makes to a mutable object obtained
     * here are seen by every other holder of this model.
     */
    public Object getSuspendedVehicles() {
        return SuspendedVehicles;
    }

    public void setSuspendedVehicles(Object SuspendedVehicles) {
        this.SuspendedVehicles = SuspendedVehicles;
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

    public int getTotalCreditVehicles() {
        return TotalCreditVehicles;
    }

    /**
     * Nothing checks this count against TotalTaxableVehicles or any collection, and negative
     * values are stored as given.
     */
    public void setTotalCreditVehicles(int TotalCreditVehicles) {
        this.TotalCreditVehicles = TotalCreditVehicles;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getOriginalReturnId() {
        return OriginalReturnId;
    }

    public void setOriginalReturnId(int OriginalReturnId) {
        this.OriginalReturnId = OriginalReturnId;
    }

    public String getFirstUsedYear() {
        return FirstUsedYear;
    }

    public void setFirstUsedYear(String FirstUsedYear) {
        this.FirstUsedYear = FirstUsedYear;
    }

    /**
     * Returns only what setBalanceDue last stored, which is 0.0 on a fresh object whatever the
     * other totals hold.
     */
    public double getBalanceDue() {
        return BalanceDue;
    }

    public void setBalanceDue(double BalanceDue) {
        this.BalanceDue = BalanceDue;
    }

    public int getTotalCurYrSuspended() {
        return TotalCurYrSuspended;
    }

    public void setTotalCurYrSuspended(int TotalCurYrSuspended) {
        this.TotalCurYrSuspended = TotalCurYrSuspended;
    }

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
     * Returns a String, unlike getTaxYear in the business-types model, which returns an Object.
     */
    public String getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(String TaxYear) {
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

    /**
     * Returns the same reference that setTaxableVehicles stored, or null if none was set.
     */
    public Object getTaxableVehicles() {
        return TaxableVehicles;
    }

    public void setTaxableVehicles(Object TaxableVehicles) {
        this.TaxableVehicles = TaxableVehicles;
    }

    public int getErrorId1() {
        return ErrorId1;
    }

    public void setErrorId1(int ErrorId1) {
        this.ErrorId1 = ErrorId1;
    }

    /**
     * Returns an int, which reads 0 when the setter was never called.
     */
    public int getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(int DeviceName) {
        this.DeviceName = DeviceName;
    }
}
