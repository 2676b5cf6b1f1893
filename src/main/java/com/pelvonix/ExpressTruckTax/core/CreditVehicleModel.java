/*
 * Carries one flat record of values, nearly all of them strings, through getter and setter pairs
 * that do no validation, conversion or defaulting. The only starting values are Java's own: null
 * for each string, 0 for the int id and false for the boolean. Each field has one getter and one
 * setter, and each setter simply stores its argument, so the object is only as consistent as the
 * code that fills it. The fields have no access modifier, so code in the same package can read or
 * overwrite them directly without the accessors. Nothing here fixes an order of calls: any setter
 * may run at any time, repeatedly, and with null.
 */
package com.pelvonix.ExpressTruckTax.core;

	/**
	 * No constructor is declared, so only the implicit no-argument one exists and every field
	 * keeps its default until a setter or same-package code writes it.
	 */
	public class CreditVehicleModel {



	  String CreditOnForm8849;
	  String VIN;
	 /**
	  * TaxYearNew and TaxYear are independent fields; setting one never updates or checks the
	  * other.
	  */
	 String TaxYearNew;
	 String EmailAddress;
	 String PhoneNo;
	 String LossEventDate;
	 /**
	  * Years, months and amounts in this class are kept as text, so any arithmetic or range check
	  * has to parse them elsewhere; "7" and "07" are stored as two different values and are not
	  * equal under String.equals.
	  */
	 String OriginalFirstUsedYear;
	 String OriginalFirstUsedMonth;
	 String CreditAmount;
     /**
      * Yes/no style fields here, such as this one, IsFinalReturn, IsDeleted, IsUpdateFlag, IsOwner
      * and IsEnterprise, are strings rather than booleans, so null, empty text and any spelling
      * can be stored and callers must compare text.
      */
     String Is8849CreditOffset;
     String UnitNumber;
     String WeightCategoryId;
     String WeightCategory;
     String UserType;
     String UserId;
     String BusinessDetailsId;
     String TaxYear;
     String TaxPreparerId;
     String ReturnId;
     String PreferencePricingId;
     /**
      * The only int field, so it reads as 0 until set, which cannot be told apart from a real id
      * of 0.
      */
     int CreditVehicleId;
     String IsFinalReturn;
     String Form8849CreditType;  //key
     String CreditType;        //key
     String IsUpdateFlag;
     String IsDeleted;
     /**
      * ErrorId, ErrorId1, ErrorId2 and ErrorId3 are four separate slots; nothing here orders or
      * links them, so ErrorId3 can be filled while the others stay null.
      */
     String ErrorId3;
     String ErrorId1;
     String ErrorId2;
     /**
      * Both timestamps are plain text with no format check, and neither is set automatically when
      * another field changes.
      */
     String CreateTimeStamp;
     String UpdateTimeStamp;
     String Address1;
     String Address2;
     /**
      * StateCode, StateId and StateName, like CountryId and CountryName, are unrelated fields
      * here; nothing derives one from another, so callers must keep them in agreement.
      */
     String StateCode;
     String SoldTo;
     String LossEventType;
     /**
      * OperationStatus, ErrorMessage and SuccessMessage are set independently, so both messages
      * can hold text at once; nothing clears one when the other is written.
      */
     String OperationStatus;
     String ErrorMessage;
     String SuccessMessage;
     String FormId;
     String ErrorId;
     String CountryId;
     String IFTAQuarterId;
     String IFTAReturnId;
    String ReasonDescription;
     String StateId;
    String City;
    String ZipCode;
	 String  CountryName;
	 String  StateName;
      /**
       * The only boolean field, false until set. Its getter is named getIsLogging rather than
       * isIsLogging, so a JavaBeans introspector derives the property name isLogging from it.
       */
      boolean IsLogging;
    String ServiceCategory;
    String APPName;
    String RegisterType;
    String OriginalReturnId;
    String IsOwner;
    String UserStatus;
    String IsEnterprise;
    String DeviceName;
    String AffiliateOrderId;


    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    /**
     * Autoboxes the primitive field into an Integer, so the result is never null and an unset id
     * comes back as 0.
     */
    public Integer getCreditVehicleId() {
        return CreditVehicleId;
    }

    /**
     * Unboxes its argument into the int field, so passing null throws NullPointerException and
     * leaves the stored id unchanged.
     */
    public void setCreditVehicleId(Integer creditVehicleId) {
        CreditVehicleId = creditVehicleId;
    }

    public String getOriginalFirstUsedMonth() {
        return OriginalFirstUsedMonth;
    }

    public void setOriginalFirstUsedMonth(String originalFirstUsedMonth) {
        OriginalFirstUsedMonth = originalFirstUsedMonth;
    }

    public String getOriginalFirstUsedYear() {
        return OriginalFirstUsedYear;
    }

    public void setOriginalFirstUsedYear(String originalFirstUsedYear) {
        OriginalFirstUsedYear = originalFirstUsedYear;
    }

    public String getLossEventType() {
        return LossEventType;
    }

    public void setLossEventType(String lossEventType) {
        LossEventType = lossEventType;
    }

    public String getLossEventDate() {
        return LossEventDate;
    }

    public void setLossEventDate(String lossEventDate) {
        LossEventDate = lossEventDate;
    }

    public String getCreditAmount() {
        return CreditAmount;
    }

    /**
     * Stores the text as given; no numeric parse happens here, so "abc" or an empty string is kept
     * without error.
     */
    public void setCreditAmount(String creditAmount) {
        CreditAmount = creditAmount;
    }

    public String getIs8849CreditOffset() {
        return Is8849CreditOffset;
    }

    public void setIs8849CreditOffset(String is8849CreditOffset) {
        Is8849CreditOffset = is8849CreditOffset;
    }

    public String getCreditOnForm8849() {
        return CreditOnForm8849;
    }

    public void setCreditOnForm8849(String creditOnForm8849) {
        CreditOnForm8849 = creditOnForm8849;
    }

    public String getCreditType() {
        return CreditType;
    }

    public void setCreditType(String creditType) {
        CreditType = creditType;
    }

    public String getSoldTo() {
        return SoldTo;
    }

    public void setSoldTo(String soldTo) {
        SoldTo = soldTo;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCountryId() {
        return CountryId;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public String getVIN() {
        return VIN;
    }

    /**
     * The parameter has the field's exact name, so this. is needed; without it the assignment
     * would write the parameter to itself and leave VIN unchanged.
     */
    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getUnitNumber() {
        return UnitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        UnitNumber = unitNumber;
    }

    public String getWeightCategoryId() {
        return WeightCategoryId;
    }

    public void setWeightCategoryId(String weightCategoryId) {
        WeightCategoryId = weightCategoryId;
    }

    public boolean getIsLogging() {
        return IsLogging;
    }

    /**
     * Takes a primitive, so a null cannot be passed here the way it can to the string setters.
     */
    public void setIsLogging(boolean isLogging) {
        IsLogging = isLogging;
    }

    public String getWeightCategory() {
        return WeightCategory;
    }

    public void setWeightCategory(String weightCategory) {
        WeightCategory = weightCategory;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getBusinessDetailsId() {
        return BusinessDetailsId;
    }

    public void setBusinessDetailsId(String businessDetailsId) {
        BusinessDetailsId = businessDetailsId;
    }

    public String getTaxPreparerId() {
        return TaxPreparerId;
    }

    public void setTaxPreparerId(String taxPreparerId) {
        TaxPreparerId = taxPreparerId;
    }

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String returnId) {
        ReturnId = returnId;
    }

    public String getFormId() {
        return FormId;
    }

    public void setFormId(String formId) {
        FormId = formId;
    }

    public String getPreferencePricingId() {
        return PreferencePricingId;
    }

    public void setPreferencePricingId(String preferencePricingId) {
        PreferencePricingId = preferencePricingId;
    }

    public String getIsFinalReturn() {
        return IsFinalReturn;
    }

    public void setIsFinalReturn(String isFinalReturn) {
        IsFinalReturn = isFinalReturn;
    }

    public String getTaxYear() {
        return TaxYear;
    }

    public void setTaxYear(String taxYear) {
        TaxYear = taxYear;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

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

    public String getOperationStatus() {
        return OperationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        OperationStatus = operationStatus;
    }

    public String getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(String successMessage) {
        SuccessMessage = successMessage;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getErrorId() {
        return ErrorId;
    }

    public void setErrorId(String errorId) {
        ErrorId = errorId;
    }

    public String getErrorId1() {
        return ErrorId1;
    }

    public void setErrorId1(String errorId1) {
        ErrorId1 = errorId1;
    }

    public String getErrorId2() {
        return ErrorId2;
    }

    public void setErrorId2(String errorId2) {
        ErrorId2 = errorId2;
    }

    public String getErrorId3() {
        return ErrorId3;
    }

    public void setErrorId3(String errorId3) {
        ErrorId3 = errorId3;
    }

    public String getForm8849CreditType() {
        return Form8849CreditType;
    }

    public void setForm8849CreditType(String form8849CreditType) {
        Form8849CreditType = form8849CreditType;
    }

    public String getIsUpdateFlag() {
        return IsUpdateFlag;
    }

    public void setIsUpdateFlag(String isUpdateFlag) {
        IsUpdateFlag = isUpdateFlag;
    }

    public String getTaxYearNew() {
        return TaxYearNew;
    }

    public void setTaxYearNew(String taxYearNew) {
        TaxYearNew = taxYearNew;
    }

    public String getIFTAReturnId() {
        return IFTAReturnId;
    }

    /**
     * Same shadowing as setVIN: the parameter repeats the field name, so this. selects the field.
     */
    public void setIFTAReturnId(String IFTAReturnId) {
        this.IFTAReturnId = IFTAReturnId;
    }

    public String getIFTAQuarterId() {
        return IFTAQuarterId;
    }

    public void setIFTAQuarterId(String IFTAQuarterId) {
        this.IFTAQuarterId = IFTAQuarterId;
    }

    public String getServiceCategory() {
        return ServiceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        ServiceCategory = serviceCategory;
    }

    public String getAPPName() {
        return APPName;
    }

    /**
     * Parameter and field share the name APPName, so this. is again what makes the write reach the
     * field.
     */
    public void setAPPName(String APPName) {
        this.APPName = APPName;
    }

    public String getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(String registerType) {
        RegisterType = registerType;
    }

    public String getOriginalReturnId() {
        return OriginalReturnId;
    }

    /**
     * OriginalReturnId is stored apart from ReturnId; nothing here copies one into the other or
     * checks that they differ.
     */
    public void setOriginalReturnId(String originalReturnId) {
        OriginalReturnId = originalReturnId;
    }

    public String getIsOwner() {
        return IsOwner;
    }

    public void setIsOwner(String isOwner) {
        IsOwner = isOwner;
    }

    public String getIsEnterprise() {
        return IsEnterprise;
    }

    public void setIsEnterprise(String isEnterprise) {
        IsEnterprise = isEnterprise;
    }

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String userStatus) {
        UserStatus = userStatus;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getAffiliateOrderId() {
        return AffiliateOrderId;
    }

    public void setAffiliateOrderId(String affiliateOrderId) {
        AffiliateOrderId = affiliateOrderId;
    }

    public String getReasonDescription() {
        return ReasonDescription;
    }

    /**
     * Like every setter in this class, replaces the previous value outright with no append, merge
     * or trimming.
     */
    public void setReasonDescription(String reasonDescription) {
        ReasonDescription = reasonDescription;
    }
}
