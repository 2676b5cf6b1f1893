/*
 * Holds one record's values as a mutable bean. Each private field has exactly one getter and one
 * setter that read or assign it directly, with no validation, conversion or derived values. The
 * only nested type is the CopyReturnWeightCategoryModel held by reference in WeightCategory.
 * WeightCategoryId and WeightCategoryName are separate fields that no setter keeps in step with
 * that object. No call order is required: the implicit no-argument constructor leaves numbers at
 * 0, booleans false and references null until a setter runs.
 */
package com.pelvonix.ExpressTruckTax.core;

/**
 * equals and hashCode are inherited from Object, so two instances with identical field values
 * still compare unequal and hash apart. Fields are plain and unsynchronized, so sharing one
 * instance across threads needs outside locking.
 */
public class CopyReturnTaxableVehicleList {

  /**
   * Stored as a binary double, so decimal amounts are approximate; for example 0.1 + 0.2 gives
   * 0.30000000000000004, which matters if amounts are summed or compared for equality.
   */
  private double TaxAmount;
  /**
   * Holds whatever reference the setter receives, so changes made to that model through another
   * holder show here too; it reads as null until set.
   */
  private CopyReturnWeightCategoryModel WeightCategory;
  /**
   * Kept apart from WeightCategory and WeightCategoryName: it stays 0 until set explicitly and is
   * never read from the nested model.
   */
  private int WeightCategoryId;
  private String UnitNumber;
  private String VIN;
  private String UserId;
  private int ReturnId;
  private int BusinessDetailsId;
  private String WeightCategoryName;
  private int TaxPreparerId;
  private int UserStatus;
  /**
   * Timestamps are kept as raw text with no parsing, so their format is whatever the caller
   * supplies and ordering by string is not ordering by time.
   */
  private String CreateTimeStamp;
  private int IFTAReturnId;
  private int VehicleId;
  private int UserType;
  /**
   * Typed Object, so any value is accepted and readers must check or cast its type; TaxYearNew is
   * a separate field and neither one updates the other.
   */
  private Object TaxYear;
  private String UpdateTimeStamp;
  /**
   * These Is-prefixed flags have accessors without the prefix (isEnterprise, setEnterprise), so
   * JavaBeans introspection names the property enterprise rather than IsEnterprise.
   */
  private boolean IsEnterprise;
  private boolean IsVINCorrection;
  private boolean IsWeightCorrection;
  private boolean IsAgricultural;
  private boolean IsLogging;
  private int ServiceCategory;
  private int ErrorId2;
  private int IFTAQuarterId;
  private int ErrorId1;
  private int ErrorId3;
  private int FormId;
  private int DeviceName;
  private boolean IsDeleted;
  private boolean IsOwner;
  private Object ErrorMessage;
  private Object SiteName;
  private int Form8849CreditType;
  private int AffiliateOrderId;
  private int APPName;
  private boolean IsUpdateFlag;
  private int OperationStatus;
  private boolean IsSuspended;
  private int PreferencePricingId;
  private Object TaxYearNew;
  private int RegisterType;
  private boolean IsFinalReturn;
  private int OriginalReturnId;
  /**
   * Independent of UpdateTimeStamp; setting one leaves the other unchanged, so a caller that needs
   * both consistent must set both.
   */
  private String UpdateTimeStampStr;
  private Object SuccessMessage;
  private int ErrorId;


  public int getAffiliateOrderId () {
    return AffiliateOrderId;
  }

  public void setAffiliateOrderId (int affiliateOrderId) {
    AffiliateOrderId = affiliateOrderId;
  }

  public int getAPPName () {
    return APPName;
  }

  public void setAPPName (int APPName) {
    this.APPName = APPName;
  }

  public int getBusinessDetailsId () {
    return BusinessDetailsId;
  }

  public void setBusinessDetailsId (int businessDetailsId) {
    BusinessDetailsId = businessDetailsId;
  }

  public String getCreateTimeStamp () {
    return CreateTimeStamp;
  }

  public void setCreateTimeStamp (String createTimeStamp) {
    CreateTimeStamp = createTimeStamp;
  }

  public int getDeviceName () {
    return DeviceName;
  }

  public void setDeviceName (int deviceName) {
    DeviceName = deviceName;
  }

  public int getErrorId1 () {
    return ErrorId1;
  }

  public void setErrorId1 (int errorId1) {
    ErrorId1 = errorId1;
  }

  public int getErrorId2 () {
    return ErrorId2;
  }

  public void setErrorId2 (int errorId2) {
    ErrorId2 = errorId2;
  }

  public int getErrorId3 () {
    return ErrorId3;
  }

  public void setErrorId3 (int errorId3) {
    ErrorId3 = errorId3;
  }

  public int getErrorId () {
    return ErrorId;
  }

  public void setErrorId (int errorId) {
    ErrorId = errorId;
  }

  public Object getErrorMessage () {
    return ErrorMessage;
  }

  public void setErrorMessage (Object errorMessage) {
    ErrorMessage = errorMessage;
  }

  public int getForm8849CreditType () {
    return Form8849CreditType;
  }

  public void setForm8849CreditType (int form8849CreditType) {
    Form8849CreditType = form8849CreditType;
  }

  public int getFormId () {
    return FormId;
  }

  public void setFormId (int formId) {
    FormId = formId;
  }

  public int getIFTAQuarterId () {
    return IFTAQuarterId;
  }

  public void setIFTAQuarterId (int IFTAQuarterId) {
    this.IFTAQuarterId = IFTAQuarterId;
  }

  public int getIFTAReturnId () {
    return IFTAReturnId;
  }

  public void setIFTAReturnId (int IFTAReturnId) {
    this.IFTAReturnId = IFTAReturnId;
  }

  public boolean isAgricultural () {
    return IsAgricultural;
  }

  public void setAgricultural (boolean agricultural) {
    IsAgricultural = agricultural;
  }

  public boolean isDeleted () {
    return IsDeleted;
  }

  public void setDeleted (boolean deleted) {
    IsDeleted = deleted;
  }

  public boolean isEnterprise () {
    return IsEnterprise;
  }

  public void setEnterprise (boolean enterprise) {
    IsEnterprise = enterprise;
  }

  public boolean isFinalReturn () {
    return IsFinalReturn;
  }

  public void setFinalReturn (boolean finalReturn) {
    IsFinalReturn = finalReturn;
  }

  public boolean isLogging () {
    return IsLogging;
  }

  public void setLogging (boolean logging) {
    IsLogging = logging;
  }

  public boolean isOwner () {
    return IsOwner;
  }

  public void setOwner (boolean owner) {
    IsOwner = owner;
  }

  public boolean isSuspended () {
    return IsSuspended;
  }

  public void setSuspended (boolean suspended) {
    IsSuspended = suspended;
  }

  public boolean isUpdateFlag () {
    return IsUpdateFlag;
  }

  public void setUpdateFlag (boolean updateFlag) {
    IsUpdateFlag = updateFlag;
  }

  public boolean isVINCorrection () {
    return IsVINCorrection;
  }

  /**
   * The parameter name differs from the field IsVINCorrection, so the unqualified assignment
   * reaches the field without this.
   */
  public void setVINCorrection (boolean VINCorrection) {
    IsVINCorrection = VINCorrection;
  }

  public boolean isWeightCorrection () {
    return IsWeightCorrection;
  }

  public void setWeightCorrection (boolean weightCorrection) {
    IsWeightCorrection = weightCorrection;
  }

  public int getOperationStatus () {
    return OperationStatus;
  }

  public void setOperationStatus (int operationStatus) {
    OperationStatus = operationStatus;
  }

  public int getOriginalReturnId () {
    return OriginalReturnId;
  }

  public void setOriginalReturnId (int originalReturnId) {
    OriginalReturnId = originalReturnId;
  }

  public int getPreferencePricingId () {
    return PreferencePricingId;
  }

  public void setPreferencePricingId (int preferencePricingId) {
    PreferencePricingId = preferencePricingId;
  }

  public int getRegisterType () {
    return RegisterType;
  }

  public void setRegisterType (int registerType) {
    RegisterType = registerType;
  }

  public int getReturnId () {
    return ReturnId;
  }

  public void setReturnId (int returnId) {
    ReturnId = returnId;
  }

  public int getServiceCategory () {
    return ServiceCategory;
  }

  public void setServiceCategory (int serviceCategory) {
    ServiceCategory = serviceCategory;
  }

  public Object getSiteName () {
    return SiteName;
  }

  public void setSiteName (Object siteName) {
    SiteName = siteName;
  }

  public Object getSuccessMessage () {
    return SuccessMessage;
  }

  public void setSuccessMessage (Object successMessage) {
    SuccessMessage = successMessage;
  }

  public double getTaxAmount () {
    return TaxAmount;
  }

  public void setTaxAmount (double taxAmount) {
    TaxAmount = taxAmount;
  }

  public int getTaxPreparerId () {
    return TaxPreparerId;
  }

  public void setTaxPreparerId (int taxPreparerId) {
    TaxPreparerId = taxPreparerId;
  }

  public Object getTaxYear () {
    return TaxYear;
  }

  public void setTaxYear (Object taxYear) {
    TaxYear = taxYear;
  }

  public Object getTaxYearNew () {
    return TaxYearNew;
  }

  public void setTaxYearNew (Object taxYearNew) {
    TaxYearNew = taxYearNew;
  }

  public String getUnitNumber () {
    return UnitNumber;
  }

  public void setUnitNumber (String unitNumber) {
    UnitNumber = unitNumber;
  }

  public String getUpdateTimeStamp () {
    return UpdateTimeStamp;
  }

  public void setUpdateTimeStamp (String updateTimeStamp) {
    UpdateTimeStamp = updateTimeStamp;
  }

  public String getUpdateTimeStampStr () {
    return UpdateTimeStampStr;
  }

  public void setUpdateTimeStampStr (String updateTimeStampStr) {
    UpdateTimeStampStr = updateTimeStampStr;
  }

  public String getUserId () {
    return UserId;
  }

  public void setUserId (String userId) {
    UserId = userId;
  }

  public int getUserStatus () {
    return UserStatus;
  }

  public void setUserStatus (int userStatus) {
    UserStatus = userStatus;
  }

  public int getUserType () {
    return UserType;
  }

  public void setUserType (int userType) {
    UserType = userType;
  }

  public int getVehicleId () {
    return VehicleId;
  }

  public void setVehicleId (int vehicleId) {
    VehicleId = vehicleId;
  }

  public String getVIN () {
    return VIN;
  }

  /**
   * this. is required because the parameter shadows the field; without it the parameter would be
   * assigned to itself and the field would stay null.
   */
  public void setVIN (String VIN) {
    this.VIN = VIN;
  }

  public CopyReturnWeightCategoryModel getWeightCategory () {
    return WeightCategory;
  }

  /**
   * Only replaces the reference; WeightCategoryId and WeightCategoryName keep their previous
   * values and must be set separately if they should match.
   */
  public void setWeightCategory (CopyReturnWeightCategoryModel weightCategory) {
    WeightCategory = weightCategory;
  }

  public int getWeightCategoryId () {
    return WeightCategoryId;
  }

  public void setWeightCategoryId (int weightCategoryId) {
    WeightCategoryId = weightCategoryId;
  }

  public String getWeightCategoryName () {
    return WeightCategoryName;
  }

  /**
   * The name is stored as passed, with no trimming or null check, so null or blank text is kept as
   * is.
   */
  public void setWeightCategoryName (String weightCategoryName) {
    WeightCategoryName = weightCategoryName;
  }
}
