/*
 * Holds a second set of record values as a mutable bean, with the same kind of direct getters and
 * setters and no logic beyond assignment. Five boolean fields (IsEnterprise, IsDeleted,
 * IsUpdateFlag, IsFinalReturn and IsOwner) each have two accessor pairs, getIsX/setIsX and
 * isX/setX, that read and write the same field. A value set through either pair is seen by both.
 * Unset fields keep Java defaults: 0, false or null.
 */
package com.pelvonix.ExpressTruckTax.core;

/**
 * As with CopyReturnTaxableVehicleList, equality is object identity and fields carry no locking.
 */
public class CopyReturnWeightCategoryModel {

  private int ServiceCategory;
  private Object SiteName;
  private int ReturnId;
  private int TaxPreparerId;
  private int UserStatus;
  private int BusinessDetailsId;
  private Object SuccessMessage;
  private int Form8849CreditType;
  private boolean IsEnterprise;
  private int OperationStatus;
  private int FormId;
  private Object TaxYearNew;
  private int RegisterType;
  private int AffiliateOrderId;
  /**
   * Typed Object here, whereas the field of the same name in CopyReturnTaxableVehicleList is a
   * String, so copying between the two needs a cast or conversion.
   */
  private Object UpdateTimeStampStr;
  private int ErrorId3;
  private boolean IsDeleted;
  private int PreferencePricingId;
  private int APPName;
  private int IFTAReturnId;
  private int ErrorId;
  private boolean IsUpdateFlag;
  private int IFTAQuarterId;
  private String CreateTimeStamp;
  private String UpdateTimeStamp;
  private int ErrorId2;
  private int ErrorId1;
  private int DeviceName;
  private boolean IsFinalReturn;
  private Object ErrorMessage;
  private boolean IsOwner;
  private int OriginalReturnId;
  private Object TaxYear;
  private String UserId;
  private int UserType;

  public int getServiceCategory() {
    return ServiceCategory;
  }

  /**
   * this. is needed wherever the parameter carries the field's exact name; dropping it would
   * assign the parameter to itself.
   */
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
   * Reads the same field as isEnterprise; setIsEnterprise and setEnterprise are interchangeable,
   * and the last call wins.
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

  public Object getUpdateTimeStampStr() {
    return UpdateTimeStampStr;
  }

  public void setUpdateTimeStampStr(Object UpdateTimeStampStr) {
    this.UpdateTimeStampStr = UpdateTimeStampStr;
  }

  public int getErrorId3() {
    return ErrorId3;
  }

  public void setErrorId3(int ErrorId3) {
    this.ErrorId3 = ErrorId3;
  }

  /**
   * Shares the IsDeleted field with isDeleted and setDeleted, so either pair observes changes made
   * through the other.
   */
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

  /**
   * Same field as isUpdateFlag; JavaBeans introspection sees both a boolean getter and an
   * is-getter for the IsUpdateFlag and updateFlag properties.
   */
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

  public String getUserId() {
    return UserId;
  }

  /**
   * The lowercase parameter differs from the field UserId, so the unqualified assignment is enough
   * here.
   */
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

  public int getOriginalReturnId() {
    return OriginalReturnId;
  }

  public void setOriginalReturnId(int OriginalReturnId) {
    this.OriginalReturnId = OriginalReturnId;
  }

  /**
   * Duplicate of isFinalReturn over the IsFinalReturn field; setIsFinalReturn and setFinalReturn
   * write the same value.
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
   * Reads the IsOwner field also served by isOwner, so both return the same result at any moment.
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

  public int getDeviceName() {
    return DeviceName;
  }

  /**
   * Stored as an int, so only numeric values can be held here.
   */
  public void setDeviceName(int DeviceName) {
    this.DeviceName = DeviceName;
  }
}
