/*
 * Holds the fields of one copy-return IRS payment record as a mutable bean with no logic of its
 * own. Each getter returns the stored field, and each setter overwrites it without checks, so any
 * int, boolean, string or object is accepted as given. No method reads or changes any field other
 * than its own, so the calls can come in any order. The one shared state is IsEnterprise, which
 * two getter/setter pairs both use.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnIRSPaymentModel {

	/**
	 * Until a setter runs, int fields are 0, booleans are false and String or Object fields are
	 * null. So a getter cannot tell an unset value from an explicit 0 or false.
	 */
	private int ErrorId2;
	private int ErrorId1;
	private String UserId;
	private int DeviceName;
	private int ServiceCategory;
	private boolean IsUpdateFlag;
	private int AffiliateOrderId;
	private int APPName;
	private String CreateTimeStamp;
	private int UserStatus;
	private int RegisterType;
	private String UpdateTimeStamp;
	private int UserType;
	private boolean IsOwner;

	/**
	 * Fields typed Object keep whatever reference the caller passed, and their getters hand back
	 * that same reference. Readers must know the runtime type and cast it, and a mutable object
	 * stays shared with whoever set it.
	 */
	private Object BankAccountNumber;
	private int Form2290IRSPaymentId;
	private int BusinessDetailsId;
	/**
	 * Stored as a plain String with no parsing or format check. Only setRequestedPaymentDate
	 * writes it; setOriginalReturnId does not.
	 */
	private String RequestedPaymentDate;
	private int IRSPaymentOption;
	private int AccountType;
	private int IFTAQuarterId;
	private int ReturnId;
	private int OriginalReturnId;
	private Object RTN;
	private boolean IsDeleted;
	private int FormId;
	private Object TaxYear;
	private int IFTAReturnId;
	private int TaxPreparerId;
	private Object TaxYearNew;
	private boolean IsEnterprise;
	private int Form8849CreditType;
	private boolean IsFinalReturn;

	/**
	 * ErrorId, ErrorId1, ErrorId2 and ErrorId3 are separate slots. Setting one leaves the others,
	 * OperationStatus and both message fields unchanged.
	 */
	private int ErrorId;
	private int ErrorId3;
	private int OperationStatus;
	private Object ErrorMessage;
	private Object SuccessMessage;
	private int PreferencePricingId;
	private Object TaxpayerDayTimePhone;
	private Object SiteName;

	public int getServiceCategory() {
		return ServiceCategory;
	}

	/**
	 * No "this." is needed here because the parameter's name differs from the field's in case, so
	 * the bare name resolves to the field.
	 */
	public void setServiceCategory(int serviceCategory) {
		ServiceCategory = serviceCategory;
	}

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

	public Object getRTN() {
		return RTN;
	}

	public void setRTN(Object RTN) {
		this.RTN = RTN;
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

	/**
	 * "this." is required because the parameter has exactly the field's name. Without it, the
	 * assignment would write the parameter to itself and leave the field at 0.
	 */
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

	public void setForm8849CreditType(int value) {
		this.Form8849CreditType = value;
	}

	/**
	 * getIsEnterprise and isEnterprise read the same field, and setIsEnterprise and setEnterprise
	 * write it. Under JavaBeans naming this shows up as two properties backed by one value.
	 */
	public boolean getIsEnterprise() {
		return IsEnterprise;
	}

	public void setIsEnterprise(boolean value) {
		this.IsEnterprise = value;
	}

	public int getOperationStatus() {
		return OperationStatus;
	}

	public void setOperationStatus(int OperationStatus) {
		this.OperationStatus = OperationStatus;
	}

	public int getIRSPaymentOption() {
		return IRSPaymentOption;
	}

	public void setIRSPaymentOption(int value) {
		this.IRSPaymentOption = value;
	}

	public int getFormId() {
		return FormId;
	}

	public void setFormId(int formId) {
		FormId = formId;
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

	public void setRegisterType(int registerType) {
		RegisterType = registerType;
	}

	public int getAffiliateOrderId() {
		return AffiliateOrderId;
	}

	public void setAffiliateOrderId(int value) {
		this.AffiliateOrderId = value;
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

	public Object getTaxpayerDayTimePhone() {
		return TaxpayerDayTimePhone;
	}

	public void setTaxpayerDayTimePhone(Object taxpayerDayTimePhone) {
		TaxpayerDayTimePhone = taxpayerDayTimePhone;
	}

	public int getAPPName() {
		return APPName;
	}

	public void setAPPName(int value) {
		this.APPName = value;
	}

	public int getForm2290IRSPaymentId() {
		return Form2290IRSPaymentId;
	}

	public void setForm2290IRSPaymentId(int form2290IRSPaymentId) {
		Form2290IRSPaymentId = form2290IRSPaymentId;
	}

	public int getAccountType() {
		return AccountType;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public int getIFTAReturnId() {
		return IFTAReturnId;
	}

	public void setIFTAReturnId(int value) {
		this.IFTAReturnId = value;
	}

	public int getErrorId() {
		return ErrorId;
	}

	public void setErrorId(int value) {
		this.ErrorId = value;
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

	public void setIFTAQuarterId(int value) {
		this.IFTAQuarterId = value;
	}

	/**
	 * Returns the same field as getIsEnterprise. For example, after setIsEnterprise(true) this
	 * returns true, and after setEnterprise(false) getIsEnterprise returns false.
	 */
	public boolean isEnterprise() {
		return IsEnterprise;
	}

	public void setEnterprise(boolean enterprise) {
		IsEnterprise = enterprise;
	}

	public int getOriginalReturnId() {
		return OriginalReturnId;
	}

	/**
	 * Despite the parameter's name, this writes only OriginalReturnId. The RequestedPaymentDate
	 * field keeps its previous value, null if it was never set.
	 */
	public void setOriginalReturnId(int RequestedPaymentDate) {
		this.OriginalReturnId = RequestedPaymentDate;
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

	public void setIsOwner(boolean isOwner) {
		IsOwner = isOwner;
	}

	public String getRequestedPaymentDate() {
		return RequestedPaymentDate;
	}

	public void setRequestedPaymentDate(String value) {
		this.RequestedPaymentDate = value;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	public Object getBankAccountNumber() {
		return BankAccountNumber;
	}

	public void setBankAccountNumber(Object bankAccountNumber) {
		BankAccountNumber = bankAccountNumber;
	}

	public Object getTaxYear() {
		return TaxYear;
	}

	public void setTaxYear(Object taxYear) {
		TaxYear = taxYear;
	}

	/**
	 * Both timestamps are opaque strings. Nothing parses them or checks that the update time falls
	 * after the create time.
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
}
