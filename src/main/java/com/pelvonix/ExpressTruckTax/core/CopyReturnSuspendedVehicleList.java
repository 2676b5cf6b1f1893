/*
 * Holds one record's data as a mutable bean whose private fields are read and written only through
 * public accessors, with no validation or links between fields. Unlike
 * CopyReturnNotificationModel, each boolean has only an is/set accessor pair. The class nests a
 * CopyReturnSuspendedWeightCategoryModel object next to a separate int WeightCategoryId, and
 * nothing ties the two together. No constructor is declared, so fields start at 0, 0.0, false or
 * null until their setters run.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnSuspendedVehicleList {

    public int getAffiliateOrderId() {
        return AffiliateOrderId;
    }

    public void setAffiliateOrderId(int affiliateOrderId) {
        AffiliateOrderId = affiliateOrderId;
    }

    public int getAPPName() {
        return APPName;
    }

    public void setAPPName(int APPName) {
        this.APPName = APPName;
    }

    public int getBusinessDetailsId() {
        return BusinessDetailsId;
    }

    public void setBusinessDetailsId(int businessDetailsId) {
        BusinessDetailsId = businessDetailsId;
    }

    /**
     * Stored as a plain String without parsing. It is not linked to UpdateTimeStamp or
     * UpdateTimeStampStr.
     */
    public String getCreateTimeStamp() {
        return CreateTimeStamp;
    }

    public void setCreateTimeStamp(String createTimeStamp) {
        CreateTimeStamp = createTimeStamp;
    }

    public int getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(int deviceName) {
        DeviceName = deviceName;
    }

    /**
     * Three ints share one declaration, and each starts at 0. APPName and DeviceName hold ints
     * here, as they do in CopyReturnNotificationModel.
     */
    private int AffiliateOrderId, APPName, BusinessDetailsId;
    private String CreateTimeStamp;
    private int DeviceName;

    public int getErrorId1() {
        return ErrorId1;
    }

    public void setErrorId1(int errorId1) {
        ErrorId1 = errorId1;
    }

    public int getErrorId2() {
        return ErrorId2;
    }

    public void setErrorId2(int errorId2) {
        ErrorId2 = errorId2;
    }

    public int getErrorId3() {
        return ErrorId3;
    }

    public void setErrorId3(int errorId3) {
        ErrorId3 = errorId3;
    }

    /**
     * Three independent error ints, separate from ErrorId. None is derived from another, and each
     * defaults to 0.
     */
    private int ErrorId1, ErrorId2, ErrorId3;


    public int getErrorId() {
        return ErrorId;
    }

    public void setErrorId(int errorId) {
        ErrorId = errorId;
    }

    /**
     * Typed as Object, so any value can be held. A reader must check or cast the runtime type, and
     * gets null until the setter has run.
     */
    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        ErrorMessage = errorMessage;
    }

    public int getForm8849CreditType() {
        return Form8849CreditType;
    }

    public void setForm8849CreditType(int form8849CreditType) {
        Form8849CreditType = form8849CreditType;
    }

    public int getFormId() {
        return FormId;
    }

    public void setFormId(int formId) {
        FormId = formId;
    }

    public int getIFTAQuarterId() {
        return IFTAQuarterId;
    }

    public void setIFTAQuarterId(int IFTAQuarterId) {
        this.IFTAQuarterId = IFTAQuarterId;
    }

    public int getIFTAReturnId() {
        return IFTAReturnId;
    }

    public void setIFTAReturnId(int IFTAReturnId) {
        this.IFTAReturnId = IFTAReturnId;
    }

    /**
     * Each boolean here has only this is/set pair and no getIsX form. Code written against the
     * getIsEnterprise-style accessors of CopyReturnNotificationModel will not compile against this
     * class.
     */
    public boolean isAgricultural() {
        return IsAgricultural;
    }

    public void setAgricultural(boolean agricultural) {
        IsAgricultural = agricultural;
    }

    public boolean isDeleted() {
        return IsDeleted;
    }

    public void setDeleted(boolean deleted) {
        IsDeleted = deleted;
    }

    public boolean isEnterprise() {
        return IsEnterprise;
    }

    public void setEnterprise(boolean enterprise) {
        IsEnterprise = enterprise;
    }

    public boolean isFinalReturn() {
        return IsFinalReturn;
    }

    public void setFinalReturn(boolean finalReturn) {
        IsFinalReturn = finalReturn;
    }

    public boolean isLogging() {
        return IsLogging;
    }

    public void setLogging(boolean logging) {
        IsLogging = logging;
    }

    public boolean isOwner() {
        return IsOwner;
    }

    public void setOwner(boolean owner) {
        IsOwner = owner;
    }

    /**
     * A plain flag that defaults to false. Nothing in this class sets it from other fields, so
     * only setSuspended changes it.
     */
    public boolean isSuspended() {
        return IsSuspended;
    }

    public void setSuspended(boolean suspended) {
        IsSuspended = suspended;
    }

    public boolean isUpdateFlag() {
        return IsUpdateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        IsUpdateFlag = updateFlag;
    }

    /**
     * IsVINCorrection and IsWeightCorrection are independent flags. Setting the VIN or the weight
     * category does not change them.
     */
    public boolean isVINCorrection() {
        return IsVINCorrection;
    }

    public void setVINCorrection(boolean VINCorrection) {
        IsVINCorrection = VINCorrection;
    }

    public boolean isWeightCorrection() {
        return IsWeightCorrection;
    }

    public void setWeightCorrection(boolean weightCorrection) {
        IsWeightCorrection = weightCorrection;
    }

    public int getOperationStatus() {
        return OperationStatus;
    }

    public void setOperationStatus(int operationStatus) {
        OperationStatus = operationStatus;
    }

    public int getOriginalReturnId() {
        return OriginalReturnId;
    }

    public void setOriginalReturnId(int originalReturnId) {
        OriginalReturnId = originalReturnId;
    }

    public int getPreferencePricingId() {
        return PreferencePricingId;
    }

    public void setPreferencePricingId(int preferencePricingId) {
        PreferencePricingId = preferencePricingId;
    }

    public int getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(int registerType) {
        RegisterType = registerType;
    }

    public int getReturnId() {
        return ReturnId;
    }

    public void setReturnId(int returnId) {
        ReturnId = returnId;
    }

    public int getServiceCategory() {
        return ServiceCategory;
    }

    public void setServiceCategory(int serviceCategory) {
        ServiceCategory = serviceCategory;
    }

    public Object getSiteName() {
        return SiteName;
    }

    public void setSiteName(Object siteName) {
        SiteName = siteName;
    }

    public Object getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(Object successMessage) {
        SuccessMessage = successMessage;
    }

    /**
     * Held as a double, so a value like 0.1 is stored as a binary approximation, and sums built
     * from it can be off by tiny fractions. It starts at 0.0.
     */
    public double getTaxAmount() {
        return TaxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        TaxAmount = taxAmount;
    }

    public int getTaxPreparerId() {
        return TaxPreparerId;
    }

    public void setTaxPreparerId(int taxPreparerId) {
        TaxPreparerId = taxPreparerId;
    }

    public Object getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(Object taxYear) {
        TaxYear = taxYear;
    }

    public Object getTaxYearNew() {
        return TaxYearNew;
    }

    public void setTaxYearNew(Object taxYearNew) {
        TaxYearNew = taxYearNew;
    }

    /**
     * Another Object-typed field. It accepts any value, including a number or a string, and
     * returns null until set.
     */
    public Object getUnitNumber() {
        return UnitNumber;
    }

    public void setUnitNumber(Object unitNumber) {
        UnitNumber = unitNumber;
    }

    public String getUpdateTimeStamp() {
        return UpdateTimeStamp;
    }

    public void setUpdateTimeStamp(String updateTimeStamp) {
        UpdateTimeStamp = updateTimeStamp;
    }

    /**
     * A second String kept apart from UpdateTimeStamp. Neither setter updates the other, so the
     * two can hold different values.
     */
    public String getUpdateTimeStampStr() {
        return UpdateTimeStampStr;
    }

    public void setUpdateTimeStampStr(String updateTimeStampStr) {
        UpdateTimeStampStr = updateTimeStampStr;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(int userStatus) {
        UserStatus = userStatus;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    /**
     * Stored exactly as given, with no length or character check. Null and empty strings are
     * accepted.
     */
    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned object show up
     * here too. It is null until set, and its class declares no members, so it carries no data.
     */
    public CopyReturnSuspendedWeightCategoryModel getWeightCategory() {
        return WeightCategory;
    }

    public void setWeightCategory(CopyReturnSuspendedWeightCategoryModel weightCategory) {
        WeightCategory = weightCategory;
    }

    /**
     * Kept separately from WeightCategory. Setting either one leaves the other unchanged, so a
     * caller that relies on both must keep them in step.
     */
    public int getWeightCategoryId() {
        return WeightCategoryId;
    }

    public void setWeightCategoryId(int weightCategoryId) {
        WeightCategoryId = weightCategoryId;
    }

    /**
     * Fields are grouped by type in multi-name declarations. Each one keeps its Java default until
     * its setter runs.
     */
    private int ErrorId, Form8849CreditType, FormId, IFTAQuarterId, IFTAReturnId;
    /**
     * Ten boolean flags, all false on a new instance.
     */
    private boolean IsAgricultural, IsDeleted, IsEnterprise, IsFinalReturn, IsLogging, IsOwner, IsSuspended, IsUpdateFlag, IsVINCorrection, IsWeightCorrection;
    private int OperationStatus, OriginalReturnId, PreferencePricingId, RegisterType, ReturnId, ServiceCategory;
    private Object ErrorMessage, SiteName, SuccessMessage;
    private double TaxAmount;
    private int TaxPreparerId;
    private Object TaxYear, TaxYearNew, UnitNumber;
    private String UpdateTimeStamp,UpdateTimeStampStr;
    private String UserId;
    private int UserStatus, UserType;
    private int VehicleId;
    private String VIN;
    private CopyReturnSuspendedWeightCategoryModel WeightCategory;
    private int WeightCategoryId;



}
