package com.pelvonix.ExpressTruckTax.core;

/**
 * A flat holder for one copied return's data. Every member is a private field with plain
 * accessors. Nothing is checked, converted or copied on the way in or out, and no field is worked
 * out from another. Anything never set keeps the Java default: 0 for int, 0.0 for double, false
 * for boolean, and null for every Object, String and model field.
 */
public class CopyReturnTaxReturnModel {

    private Object ESignStatus;

    private Object BusinessName;

    /**
     * Holds text, while TaxYearNew is an Object. The two are separate and neither is set from the
     * other.
     */
    private String TaxYear;

    /**
     * Holds an int, so the setter takes a number, not text.
     */
    private int APPName;

    /**
     * Set from outside and never summed here. It reads 0.0 until then, the same as an explicit
     * zero.
     */
    private double TotalOffset8849Credits;// =0

    /**
     * Stored as given. It is never worked out here from TotalAmendmentTax, TotalOffset8849Credits
     * or Payment, and it reads 0.0 until set.
     */
    private double BalanceDue;

    private int IFTAReturnId;

    private boolean IsOfflineFiling;// =false

    private Object EIN;

    private boolean IsCancelReturn;// =false

    private int ErrorId1;

    private Object TaxPreparer;

    private double TotalAmendmentTax;// =0

    private boolean IsDeleted;// =false

    private Object TaxUser;

    private boolean IsAudited;// =false

    /**
     * Any type can be stored here. It does not follow TaxYear.
     */
    private Object TaxYearNew;

    /**
     * Kept apart from ReturnId and ParentReturnId. Nothing here links the three or stops them
     * being equal.
     */
    private int OriginalReturnId;

    private Object SiteName;

    private Object BrowserName;

    /**
     * A count held apart from TotalOffset8849Credits. A credit total with zero vehicles, or the
     * reverse, is accepted.
     */
    private int TotalOffset8849Vehicles;// =0

    private int FilingStatusId;

    private Object FileName;

    private boolean IsEnterprise;// =false

    private Object MileageExceeded;

    /**
     * Independent of IsPaidStatus and of HowPaid. Nothing here keeps the three in step.
     */
    private boolean IsPaid;// =false

    private int RegisterType;

    private Object OfflineReturn;

    private String SubUserId;

    private boolean IsValidationError;// =false

    /**
     * Any text is accepted, including null or empty. No date parsing or format check happens here,
     * and the same applies to UpdateTimeStamp, EfileCreateTimeStamp and Form8453ExUploadedTime.
     */
    private String CreateTimeStamp;

    /**
     * A never-set id reads as 0, which cannot be told apart from an explicit 0. The same holds for
     * every int id in this class.
     */
    private int ReturnId;

    private boolean IsPowerOfAttorney;// =false

    private boolean IsQuickFiling;// =false

    private Object AffiliateName;

    private boolean IsThirdParty;// =false

    private boolean IsAttachment;// =false

    /**
     * Holds an int, although BrowserName beside it is an Object.
     */
    private int DeviceName;

    private boolean IsOwner;// =false

    private int IFTAQuarterId;

    private boolean IsAddressChange;// =false

    /**
     * Independent of OriginalReturnId. Both can be set, or both left at 0.
     */
    private int ParentReturnId;

    private boolean IsFinalReturn;// =false

    private int TaxPreparerId;

    private boolean IsPenaltyOfPerjury;// =false

    private String UpdateTimeStamp;

    private Object ContactName;

    private int FilingType;

    private boolean IsPostPaidUser;// =false

    private Object AffiliateEmail;

    private boolean IsFatalError;// =false

    private Object AffiliateClientEmail;

    private Object ErrorMessage;

    private Object VINCorrections;

    private Object DesigneePIN;

    private boolean IsAuto8849Agreed;// =false

    /**
     * A separate id slot. It is not filled in when IsAuto8849Agreed is set.
     */
    private int Form8849AutoReturnId;

    private Object SuccessMessage;

    private Object DesigneePhone;

    private Object DesigneeName;

    private Object SubmissionId;

    private int ESignatureStatusId;

    /**
     * Any Object is accepted, including a list or null. No element check happens here.
     */
    private Object TaxReturnList;

    private int FormId;

    private Object Payment;

    private Object Form2290AmendmentEmailorFax;

    private int ServiceCategory;

    private Object Form2290Amendment;

    /**
     * Independent of StatusofOperation and OperationStatus. These are three separate ints, each 0
     * until set.
     */
    private int StatusId;

    private Object UserVisitedPageInfo;

    private Object Schedule1File;

    private int EFileId;

    /**
     * Not tied to OperationStatus. The two setters write different fields.
     */
    private int StatusofOperation;

    private boolean IsBizValError;// =false

    private Object Form2290EmailorFax;

    private Object ESignToken;

    private boolean IsReferralAuthorized;// =false

    /**
     * One of only four members typed as a concrete model. The Object fields can hold values of any
     * type, so callers have to check the type before casting. A cast to the wrong type fails at
     * run time with ClassCastException, not when compiling.
     */
    private CopyReturnForm2290Model Form2290;

    private boolean IsAuditMessageExist;// =false

    private Object AffiliateClientSignatoryName;

    private Object ReturnNotifications;

    /**
     * Returned exactly as stored, with nothing converting or copying it. The same applies to
     * AccessKey and ESignToken.
     */
    private Object SecretKey;

    private CopyReturnNotificationModel TruckingCompanyNotification;

    private Object ReturnS3FilePath;

    /**
     * An int id. The related paths and files are kept in their own Object fields.
     */
    private int ReturnsBlobId;

    private Object AuditErrors;

    /**
     * ErrorId and ErrorId1 to ErrorId3 are four unrelated slots. No order of filling is enforced,
     * so a gap such as ErrorId2 set with ErrorId1 at 0 is accepted.
     */
    private int ErrorId;

    private Object FirstUsedMonth;

    private Object Form2290Subject;

    private boolean Is8453ExFileUploaded;// =false

    private Object Form8453Subject;

    private Object Form8849EmailorFax;

    private Object Form8453EmailorFax;

    private String UserId;

    /**
     * An int kept alongside FilingStatusId and the String EfileFilingStatus. Setting any one
     * leaves the others as they were.
     */
    private int FilingStatus;

    private int UserType;

    private boolean IsUpdateFlag;// =false

    /**
     * Typed as Object, so whatever a caller stores comes back unchanged and must be cast by the
     * reader.
     */
    private Object ReturnDetail;

    private Object Form8849Subject;

    private CopyReturnBusinessDetailModel BusinessDetails;

    private Object AccessKey;

    private boolean Form8453ExAgreed;// =false

    private Object AffiliateWebsiteURL;

    private int Form8849CreditType;

    private boolean IsProofPaymentNotification;// =false

    private Object Form8453ExS3Filepath;

    private Object Form8879ExFile;

    private int OperationStatus;

    /**
     * Stored and returned exactly as given. It has no length or digit check, and null is allowed.
     */
    private String EfilePIN;

    private int AffiliateOrderId;

    private String EfileCreateTimeStamp;

    private int AmendmentType;

    private Object Form8879EmailorFax;

    private boolean IsTaxSavingReturn;// =false

    private String Form8453ExUploadedTime;

    private Object Schedule1S3FilePath;

    private Object Form2290FileName;

    private CopyReturnIRSPaymentModel IRSPayment;

    /**
     * An int held apart from Payment and IRSPayment, with no link between them.
     */
    private int HowPaid;

    private int ExportType;

    private int AffiliateId;

    /**
     * This int is independent of the boolean IsPaid. Setting one never updates the other, so the
     * two can disagree.
     */
    private int IsPaidStatus;

    private Object Form2290VEmailorFax;

    /**
     * Kept apart from VINCorrections. Setting one does not touch the other.
     */
    private Object VIN;

    private int ErrorId3;

    private Object TSNAESignStatus;

    private Object Reason;

    private int ErrorId2;

    private Object Form8879Subject;

    private Object PhoneNumber;

    private int PreferencePricingId;

    private Object Filepath;

    private int UserStatus;

    private Object Form2290File;

    private Object Form8453Message;

    private Object Form2290Message;

    private Object Form8453ExFileName;

    private int VehicleUploadSchedule1Id;

    private int SignatureType;

    private Object ProductCode;

    private Object TGIAmendments;

    /**
     * Holds only the key. The BusinessDetails model is set separately and can be null while this
     * id is non-zero.
     */
    private int BusinessDetailsId;

    private Object Form8849Schedule6;

    private String EfileFilingStatus;

    private Object EmailAddress;

    private Object Form8453ExFile;

    private Object Form8849Message;

    private boolean IsUploadFlag;// =false

    private Object Form8879Message;

    private boolean IsWarningError;// =false

    private Object Form2290AmendmentSubject;

    private Object Form2290VSubject;

    private Object Form2290AmendmentVMessage;

    private Object Form2290AmendmentVEmailorFax;

    private Object Form2290VMessage;

    private Object Form2290AmendmentVSubject;

    private Object Form2290AmendmentMessage;
    
    /**
     * Returned as stored. This field is independent of the other EmailorFax fields for each form.
     */
    public Object getForm8849EmailorFax() {
		return Form8849EmailorFax;
	}

	public void setForm8849EmailorFax(Object form8849EmailorFax) {
		Form8849EmailorFax = form8849EmailorFax;
	}

	/**
	 * @return the returnId
	 */
	public int getReturnId() {
		return ReturnId;
	}

	/**
	 * @param returnId
	 *            the returnId to set
	 */
	public void setReturnId(int returnId) {
		ReturnId = returnId;
	}

	/**
	 * @return the tGIAmendments
	 */
	public Object getTGIAmendments() {
		return TGIAmendments;
	}

	/**
	 * @param tGIAmendments
	 *            the tGIAmendments to set
	 */
	public void setTGIAmendments(Object tGIAmendments) {
		TGIAmendments = tGIAmendments;
	}

	/**
	 * @return the eSignStatus
	 */
	public Object getESignStatus() {
		return ESignStatus;
	}

	/**
	 * @param status
	 *            the eSignStatus to set
	 */
	public void setESignStatus(Object status) {
		ESignStatus = status;
	}

	public double getTotalOffset8849Credits() {
		return TotalOffset8849Credits;
	}

	public void setTotalOffset8849Credits(double totalOffset8849Credits) {
		TotalOffset8849Credits = totalOffset8849Credits;
	}

	public int getIsPaidStatus() {
		return IsPaidStatus;
	}

	public void setIsPaidStatus(int isPaidStatus) {
		IsPaidStatus = isPaidStatus;
	}

	public int getUserStatus() {
		return UserStatus;
	}

	public void setUserStatus(int userStatus) {
		UserStatus = userStatus;
	}

	/**
	 * @return the returnS3FilePath
	 */
	public Object getReturnS3FilePath() {
		return ReturnS3FilePath;
	}

	/**
	 * @param returnS3FilePath
	 *            the returnS3FilePath to set
	 */
	public void setReturnS3FilePath(Object returnS3FilePath) {
		ReturnS3FilePath = returnS3FilePath;
	}

	public int getBusinessDetailsId() {
		return BusinessDetailsId;
	}

	public void setBusinessDetailsId(int businessDetailsId) {
		BusinessDetailsId = businessDetailsId;
	}

	/**
	 * @return the vINCorrections
	 */
	public Object getVINCorrections() {
		return VINCorrections;
	}

	/**
	 * @param objects
	 *            the vINCorrections to set
	 */
	public void setVINCorrections(Object objects) {
		VINCorrections = objects;
	}

	/**
	 * @return the form8453ExS3Filepath
	 */
	public Object getForm8453ExS3Filepath() {
		return Form8453ExS3Filepath;
	}

	/**
	 * @param form8453ExS3Filepath
	 *            the form8453ExS3Filepath to set
	 */
	public void setForm8453ExS3Filepath(Object form8453ExS3Filepath) {
		Form8453ExS3Filepath = form8453ExS3Filepath;
	}

	public boolean getIsEnterprise() {
		return IsEnterprise;
	}

	public void setIsEnterprise(boolean isEnterprise) {
		IsEnterprise = isEnterprise;
	}

	/**
	 * @return the form8849Schedule6
	 */
	public Object getForm8849Schedule6() {
		return Form8849Schedule6;
	}

	/**
	 * @param form8849Schedule6
	 *            the form8849Schedule6 to set
	 */
	public void setForm8849Schedule6(Object form8849Schedule6) {
		Form8849Schedule6 = form8849Schedule6;
	}

	public Object getForm2290AmendmentEmailorFax() {
		return Form2290AmendmentEmailorFax;
	}

	public void setForm2290AmendmentEmailorFax(
			Object form2290AmendmentEmailorFax) {
		Form2290AmendmentEmailorFax = form2290AmendmentEmailorFax;
	}

	public boolean getIsAttachment() {
		return IsAttachment;
	}

	public void setIsAttachment(boolean isAttachment) {
		IsAttachment = isAttachment;
	}

	public Object getTaxUser() {
		return TaxUser;
	}

	public void setTaxUser(Object taxUser) {
		TaxUser = taxUser;
	}

	public boolean getIsDeleted() {
		return IsDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		IsDeleted = isDeleted;
	}

	public Object getBusinessName() {
		return BusinessName;
	}

	public void setBusinessName(Object businessName) {
		BusinessName = businessName;
	}

	/**
	 * @return the schedule1S3FilePath
	 */
	public Object getSchedule1S3FilePath() {
		return Schedule1S3FilePath;
	}

	/**
	 * @param schedule1s3FilePath
	 *            the schedule1S3FilePath to set
	 */
	public void setSchedule1S3FilePath(Object schedule1s3FilePath) {
		Schedule1S3FilePath = schedule1s3FilePath;
	}

	/**
	 * @return the productCode
	 */
	public Object getProductCode() {
		return ProductCode;
	}

	/**
	 * @param productCode
	 *            the productCode to set
	 */
	public void setProductCode(Object productCode) {
		ProductCode = productCode;
	}

	/**
	 * @return the eFileId
	 */
	public int getEFileId() {
		return EFileId;
	}

	/**
	 * @param eFileId
	 *            the eFileId to set
	 */
	public void setEFileId(int eFileId) {
		EFileId = eFileId;
	}

	public boolean getIsPowerOfAttorney() {
		return IsPowerOfAttorney;
	}

	public void setIsPowerOfAttorney(boolean isPowerOfAttorney) {
		IsPowerOfAttorney = isPowerOfAttorney;
	}

	public Object getEIN() {
		return EIN;
	}

	public void setEIN(Object eIN) {
		EIN = eIN;
	}

	public boolean getIsAuditMessageExist() {
		return IsAuditMessageExist;
	}

	public void setIsAuditMessageExist(boolean isAuditMessageExist) {
		IsAuditMessageExist = isAuditMessageExist;
	}

	/**
	 * @return the form8879ExFile
	 */
	public Object getForm8879ExFile() {
		return Form8879ExFile;
	}

	/**
	 * @param form8879ExFile
	 *            the form8879ExFile to set
	 */
	public void setForm8879ExFile(Object form8879ExFile) {
		Form8879ExFile = form8879ExFile;
	}

	public boolean getIsAuto8849Agreed() {
		return IsAuto8849Agreed;
	}

	public void setIsAuto8849Agreed(boolean isAuto8849Agreed) {
		IsAuto8849Agreed = isAuto8849Agreed;
	}

	/**
	 * @return the efilePIN
	 */
	public String getEfilePIN() {
		return EfilePIN;
	}

	/**
	 * @param efilePIN
	 *            the efilePIN to set
	 */
	public void setEfilePIN(String efilePIN) {
		EfilePIN = efilePIN;
	}

	/**
	 * @return the emailAddress
	 */
	public Object getEmailAddress() {
		return EmailAddress;
	}

	/**
	 * @param emailAddress
	 *            the emailAddress to set
	 */
	public void setEmailAddress(Object emailAddress) {
		EmailAddress = emailAddress;
	}

	/**
	 * @return the filingType
	 */
	public int getFilingType() {
		return FilingType;
	}

	/**
	 * @param filingType
	 *            the filingType to set
	 */
	public void setFilingType(int filingType) {
		FilingType = filingType;
	}

	public boolean getIsAddressChange() {
		return IsAddressChange;
	}

	public void setIsAddressChange(boolean isAddressChange) {
		IsAddressChange = isAddressChange;
	}

	/**
	 * @return the affiliateName
	 */
	public Object getAffiliateName() {
		return AffiliateName;
	}

	/**
	 * @param affiliateName
	 *            the affiliateName to set
	 */
	public void setAffiliateName(Object affiliateName) {
		AffiliateName = affiliateName;
	}

	/**
	 * @return the secretKey
	 */
	public Object getSecretKey() {
		return SecretKey;
	}

	/**
	 * @param secretKey
	 *            the secretKey to set
	 */
	public void setSecretKey(Object secretKey) {
		SecretKey = secretKey;
	}

	/**
	 * @return the errorId
	 */
	public int getErrorId() {
		return ErrorId;
	}

	/**
	 * @param errorId
	 *            the errorId to set
	 */
	public void setErrorId(int errorId) {
		ErrorId = errorId;
	}

	/**
	 * @return the form8453ExFile
	 */
	public Object getForm8453ExFile() {
		return Form8453ExFile;
	}

	/**
	 * @param form8453ExFile
	 *            the form8453ExFile to set
	 */
	public void setForm8453ExFile(Object form8453ExFile) {
		Form8453ExFile = form8453ExFile;
	}

	public boolean getIsUpdateFlag() {
		return IsUpdateFlag;
	}

	public void setIsUpdateFlag(boolean isUpdateFlag) {
		IsUpdateFlag = isUpdateFlag;
	}

	/**
	 * @return the form8849Message
	 */
	public Object getForm8849Message() {
		return Form8849Message;
	}

	/**
	 * @param form8849Message
	 *            the form8849Message to set
	 */
	public void setForm8849Message(Object form8849Message) {
		Form8849Message = form8849Message;
	}

	/**
	 * @return the iFTAQuarterId
	 */
	public int getIFTAQuarterId() {
		return IFTAQuarterId;
	}

	/**
	 * @param iFTAQuarterId
	 *            the iFTAQuarterId to set
	 */
	public void setIFTAQuarterId(int iFTAQuarterId) {
		IFTAQuarterId = iFTAQuarterId;
	}

	/**
	 * @return the returnsBlobId
	 */
	public int getReturnsBlobId() {
		return ReturnsBlobId;
	}

	/**
	 * @param returnsBlobId
	 *            the returnsBlobId to set
	 */
	public void setReturnsBlobId(int returnsBlobId) {
		ReturnsBlobId = returnsBlobId;
	}

	/**
	 * @return the form2290EmailorFax
	 */
	public Object getForm2290EmailorFax() {
		return Form2290EmailorFax;
	}

	/**
	 * @param form2290EmailorFax
	 *            the form2290EmailorFax to set
	 */
	public void setForm2290EmailorFax(Object form2290EmailorFax) {
		Form2290EmailorFax = form2290EmailorFax;
	}

	public int getTotalOffset8849Vehicles() {
		return TotalOffset8849Vehicles;
	}

	public void setTotalOffset8849Vehicles(int totalOffset8849Vehicles) {
		TotalOffset8849Vehicles = totalOffset8849Vehicles;
	}

	public boolean getIsQuickFiling() {
		return IsQuickFiling;
	}

	public void setIsQuickFiling(boolean isQuickFiling) {
		IsQuickFiling = isQuickFiling;
	}

	public boolean getIsPaid() {
		return IsPaid;
	}

	public void setIsPaid(boolean isPaid) {
		IsPaid = isPaid;
	}

	/**
	 * @return the parentReturnId
	 */
	public int getParentReturnId() {
		return ParentReturnId;
	}

	/**
	 * @param parentReturnId
	 *            the parentReturnId to set
	 */
	public void setParentReturnId(int parentReturnId) {
		ParentReturnId = parentReturnId;
	}

	/**
	 * @return the userType
	 */
	public int getUserType() {
		return UserType;
	}

	/**
	 * @param userType
	 *            the userType to set
	 */
	public void setUserType(int userType) {
		UserType = userType;
	}

	/**
	 * @return the form2290
	 */
	public CopyReturnForm2290Model getForm2290() {
		// Returns the stored instance itself, not a copy. Changes made through the returned model
		// are visible through this object, and the result is null until setForm2290 has run.
		return Form2290;
	}

	/**
	 * @param form2290
	 *            the form2290 to set
	 */
	public void setForm2290(CopyReturnForm2290Model form2290) {
		// Keeps the caller's reference. Later changes the caller makes to that model also show up
		// here, and null is accepted.
		Form2290 = form2290;
	}

	/**
	 * @return the efileFilingStatus
	 */
	public String getEfileFilingStatus() {
		return EfileFilingStatus;
	}

	/**
	 * @param efileFilingStatus
	 *            the efileFilingStatus to set
	 */
	public void setEfileFilingStatus(String efileFilingStatus) {
		EfileFilingStatus = efileFilingStatus;
	}

	/**
	 * @return the auditErrors
	 */
	public Object getAuditErrors() {
		return AuditErrors;
	}

	/**
	 * @param auditErrors
	 *            the auditErrors to set
	 */
	public void setAuditErrors(Object auditErrors) {
		AuditErrors = auditErrors;
	}

	/**
	 * @return the form8453ExUploadedTime
	 */
	public String getForm8453ExUploadedTime() {
		return Form8453ExUploadedTime;
	}

	/**
	 * @param form8453ExUploadedTime
	 *            the form8453ExUploadedTime to set
	 */
	public void setForm8453ExUploadedTime(String form8453ExUploadedTime) {
		Form8453ExUploadedTime = form8453ExUploadedTime;
	}

	public int getServiceCategory() {
		return ServiceCategory;
	}

	public void setServiceCategory(int serviceCategory) {
		ServiceCategory = serviceCategory;
	}

	/**
	 * @return the returnNotifications
	 */
	public Object getReturnNotifications() {
		return ReturnNotifications;
	}

	/**
	 * @param returnNotifications
	 *            the returnNotifications to set
	 */
	public void setReturnNotifications(Object returnNotifications) {
		ReturnNotifications = returnNotifications;
	}

	public boolean getIsCancelReturn() {
		return IsCancelReturn;
	}

	public void setIsCancelReturn(boolean isCancelReturn) {
		IsCancelReturn = isCancelReturn;
	}

	public boolean getIsUploadFlag() {
		return IsUploadFlag;
	}

	public void setIsUploadFlag(boolean isUploadFlag) {
		IsUploadFlag = isUploadFlag;
	}

	/**
	 * @return the fileName
	 */
	public Object getFileName() {
		return FileName;
	}

	/**
	 * @param fileName
	 *            the fileName to set
	 */
	public void setFileName(Object fileName) {
		FileName = fileName;
	}

	public boolean getIsOfflineFiling() {
		return IsOfflineFiling;
	}

	public void setIsOfflineFiling(boolean isOfflineFiling) {
		IsOfflineFiling = isOfflineFiling;
	}

	public boolean getForm8453ExAgreed() {
		return Form8453ExAgreed;
	}

	public void setForm8453ExAgreed(boolean form8453ExAgreed) {
		Form8453ExAgreed = form8453ExAgreed;
	}

	public Object getAffiliateEmail() {
		return AffiliateEmail;
	}

	public void setAffiliateEmail(Object affiliateEmail) {
		AffiliateEmail = affiliateEmail;
	}

	public Object getAffiliateClientEmail() {
		return AffiliateClientEmail;
	}

	public void setAffiliateClientEmail(Object affiliateClientEmail) {
		AffiliateClientEmail = affiliateClientEmail;
	}

	/**
	 * @return the desigeePIN
	 */
	public Object getDesigneePIN() {
		return DesigneePIN;
	}

	/**
	 * @param desigeePIN
	 *            the desigeePIN to set
	 */
	public void setDesigneePIN(Object desigeePIN) {
		DesigneePIN = desigeePIN;
	}

	/**
	 * @return the successMessage
	 */
	public Object getSuccessMessage() {
		return SuccessMessage;
	}

	/**
	 * @param successMessage
	 *            the successMessage to set
	 */
	public void setSuccessMessage(Object successMessage) {
		SuccessMessage = successMessage;
	}

	/**
	 * @return the form8849CreditType
	 */
	public int getForm8849CreditType() {
		return Form8849CreditType;
	}

	/**
	 * @param form8849CreditType
	 *            the form8849CreditType to set
	 */
	public void setForm8849CreditType(int form8849CreditType) {
		Form8849CreditType = form8849CreditType;
	}

	public int getOperationStatus() {
		return OperationStatus;
	}

	public void setOperationStatus(int operationStatus) {
		OperationStatus = operationStatus;
	}

	/**
	 * @return the form8879Message
	 */
	public Object getForm8879Message() {
		return Form8879Message;
	}

	/**
	 * @param form8879Message
	 *            the form8879Message to set
	 */
	public void setForm8879Message(Object form8879Message) {
		Form8879Message = form8879Message;
	}

	/**
	 * @return the accessKey
	 */
	public Object getAccessKey() {
		return AccessKey;
	}

	/**
	 * @param accessKey
	 *            the accessKey to set
	 */
	public void setAccessKey(Object accessKey) {
		AccessKey = accessKey;
	}

	/**
	 * @return the form8453ExFileName
	 */
	public Object getForm8453ExFileName() {
		return Form8453ExFileName;
	}

	/**
	 * @param form8453ExFileName
	 *            the form8453ExFileName to set
	 */
	public void setForm8453ExFileName(Object form8453ExFileName) {
		Form8453ExFileName = form8453ExFileName;
	}

	public Object getUserVisitedPageInfo() {
		return UserVisitedPageInfo;
	}

	public void setUserVisitedPageInfo(Object userVisitedPageInfo) {
		UserVisitedPageInfo = userVisitedPageInfo;
	}

	/**
	 * @return the form2290Amendment
	 */
	public Object getForm2290Amendment() {
		return Form2290Amendment;
	}

	/**
	 * @param schedule1Amendment
	 *            the form2290Amendment to set
	 */
	public void setForm2290Amendment(Object schedule1Amendment) {
		// Stores into Form2290Amendment even though the parameter is named schedule1Amendment.
		// Schedule1File and Schedule1S3FilePath are left as they were.
		Form2290Amendment = schedule1Amendment;
	}

	public Object getFirstUsedMonth() {
		return FirstUsedMonth;
	}

	public void setFirstUsedMonth(Object firstUsedMonth) {
		FirstUsedMonth = firstUsedMonth;
	}

	/**
	 * @return the eSignatureStatusId
	 */
	public int getESignatureStatusId() {
		return ESignatureStatusId;
	}

	/**
	 * @param eSignatureStatusId
	 *            the eSignatureStatusId to set
	 */
	public void setESignatureStatusId(int eSignatureStatusId) {
		ESignatureStatusId = eSignatureStatusId;
	}

	/**
	 * @return the affiliateOrderId
	 */
	public int getAffiliateOrderId() {
		return AffiliateOrderId;
	}

	/**
	 * @param affiliateOrderId
	 *            the affiliateOrderId to set
	 */
	public void setAffiliateOrderId(int affiliateOrderId) {
		AffiliateOrderId = affiliateOrderId;
	}

	public int getErrorId3() {
		return ErrorId3;
	}

	public void setErrorId3(int errorId3) {
		ErrorId3 = errorId3;
	}

	public boolean getIsReferralAuthorized() {
		return IsReferralAuthorized;
	}

	public void setIsReferralAuthorized(boolean isReferralAuthorized) {
		IsReferralAuthorized = isReferralAuthorized;
	}

	/**
	 * 
	 * @return exporttype
	 */
	public int getExportType() {
		return ExportType;
	}

	/**
	 * 
	 * @param exportType
	 */
	public void setExportType(int exportType) {
		ExportType = exportType;
	}

	/**
	 * @return the isAudited
	 */
	public boolean getIsAudited() {
		return IsAudited;
	}

	/**
	 * @param isAudited
	 *            the isAudited to set
	 */
	public void setIsAudited(boolean isAudited) {
		IsAudited = isAudited;
	}

	/**
	 * @return the iRSPayment
	 */
	public CopyReturnIRSPaymentModel getIRSPayment() {
		// Hands back the stored payment model by reference, or null if none was set.
		return IRSPayment;
	}

	/**
	 * @param iRSPayment
	 *            the iRSPayment to set
	 */
	public void setIRSPayment(CopyReturnIRSPaymentModel iRSPayment) {
		IRSPayment = iRSPayment;
	}

	/**
	 * @return the returnDetail
	 */
	public Object getReturnDetail() {
		return ReturnDetail;
	}

	/**
	 * @param returnDetail
	 *            the returnDetail to set
	 */
	public void setReturnDetail(Object returnDetail) {
		ReturnDetail = returnDetail;
	}

	/**
	 * @return the form8879Subject
	 */
	public Object getForm8879Subject() {
		return Form8879Subject;
	}

	/**
	 * @param form8879Subject
	 *            the form8879Subject to set
	 */
	public void setForm8879Subject(Object form8879Subject) {
		Form8879Subject = form8879Subject;
	}

	public Object getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(Object phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	/**
	 * @return the errorMessage
	 */
	public Object getErrorMessage() {
		return ErrorMessage;
	}

	/**
	 * @param errorMessage
	 *            the errorMessage to set
	 */
	public void setErrorMessage(Object errorMessage) {
		ErrorMessage = errorMessage;
	}

	/**
	 * @return the isWarningError
	 */
	public boolean getIsWarningError() {
		return IsWarningError;
	}

	/**
	 * @param isWarningError
	 *            the isWarningError to set
	 */
	public void setIsWarningError(boolean isWarningError) {
		IsWarningError = isWarningError;
	}

	/**
	 * @return the contactName
	 */
	public Object getContactName() {
		return ContactName;
	}

	/**
	 * @param contactName
	 *            the contactName to set
	 */
	public void setContactName(Object contactName) {
		ContactName = contactName;
	}

	/**
	 * @return the taxPreparer
	 */
	public Object getTaxPreparer() {
		return TaxPreparer;
	}

	/**
	 * @param taxPreparer
	 *            the taxPreparer to set
	 */
	public void setTaxPreparer(Object taxPreparer) {
		TaxPreparer = taxPreparer;
	}

	/**
	 * @return the offlineReturn
	 */
	public Object getOfflineReturn() {
		return OfflineReturn;
	}

	/**
	 * @param offlineReturn
	 *            the offlineReturn to set
	 */
	public void setOfflineReturn(Object offlineReturn) {
		OfflineReturn = offlineReturn;
	}

	public int getErrorId2() {
		return ErrorId2;
	}

	public void setErrorId2(int errorid2) {
		ErrorId2 = errorid2;
	}

	public int getErrorId1() {
		return ErrorId1;
	}

	public void setErrorId1(int errorId1) {
		ErrorId1 = errorId1;
	}

	/**
	 * @return the deviceName
	 */
	public int getDeviceName() {
		return DeviceName;
	}

	/**
	 * @param deviceName
	 *            the deviceName to set
	 */
	public void setDeviceName(int deviceName) {
		DeviceName = deviceName;
	}

	/**
	 * @return the browserName
	 */
	public Object getBrowserName() {
		return BrowserName;
	}

	/**
	 * @param browserName
	 *            the browserName to set
	 */
	public void setBrowserName(Object browserName) {
		BrowserName = browserName;
	}

	public Object getSiteName() {
		return SiteName;
	}

	public void setSiteName(Object siteName) {
		SiteName = siteName;
	}

	/**
	 * @return the statusofOperation
	 */
	public int getStatusofOperation() {
		return StatusofOperation;
	}

	/**
	 * @param statusofOperation
	 *            the statusofOperation to set
	 */
	public void setStatusofOperation(int statusofOperation) {
		StatusofOperation = statusofOperation;
	}

	/**
	 * @return the efileCreateTimeStamp
	 */
	public String getEfileCreateTimeStamp() {
		return EfileCreateTimeStamp;
	}

	/**
	 * @param efileCreateTimeStamp
	 *            the efileCreateTimeStamp to set
	 */
	public void setEfileCreateTimeStamp(String efileCreateTimeStamp) {
		EfileCreateTimeStamp = efileCreateTimeStamp;
	}

	/**
	 * @return the filingStatusId
	 */
	public int getFilingStatusId() {
		return FilingStatusId;
	}

	/**
	 * @param filingStatusId
	 *            the filingStatusId to set
	 */
	public void setFilingStatusId(int filingStatusId) {
		FilingStatusId = filingStatusId;
	}

	/**
	 * @return the form2290Message
	 */
	public Object getForm2290Message() {
		return Form2290Message;
	}

	/**
	 * @param form2290Message
	 *            the form2290Message to set
	 */
	public void setForm2290Message(Object form2290Message) {
		Form2290Message = form2290Message;
	}

	public double getTotalAmendmentTax() {
		return TotalAmendmentTax;
	}

	public void setTotalAmendmentTax(double totalAmendmentTax) {
		TotalAmendmentTax = totalAmendmentTax;
	}

	public boolean getIsValidationError() {
		return IsValidationError;
	}

	public void setIsValidationError(boolean isValidationError) {
		IsValidationError = isValidationError;
	}

	/**
	 * @return the form2290AmendmentSubject
	 */
	public Object getForm2290AmendmentSubject() {
		return Form2290AmendmentSubject;
	}

	/**
	 * @param form2290AmendmentSubject
	 *            the form2290AmendmentSubject to set
	 */
	public void setForm2290AmendmentSubject(Object form2290AmendmentSubject) {
		Form2290AmendmentSubject = form2290AmendmentSubject;
	}

	/**
	 * @return the form8453EmailorFax
	 */
	public Object getForm8453EmailorFax() {
		return Form8453EmailorFax;
	}

	/**
	 * @param form8453EmailorFax
	 *            the form8453EmailorFax to set
	 */
	public void setForm8453EmailorFax(Object form8453EmailorFax) {
		Form8453EmailorFax = form8453EmailorFax;
	}

	/**
	 * @return the form2290VSubject
	 */
	public Object getForm2290VSubject() {
		return Form2290VSubject;
	}

	/**
	 * @param form2290VSubject
	 *            the form2290VSubject to set
	 */
	public void setForm2290VSubject(Object form2290VSubject) {
		Form2290VSubject = form2290VSubject;
	}

	/**
	 * @return the taxYearNew
	 */
	public Object getTaxYearNew() {
		return TaxYearNew;
	}

	/**
	 * @param taxYearNew
	 *            the taxYearNew to set
	 */
	public void setTaxYearNew(Object taxYearNew) {
		TaxYearNew = taxYearNew;
	}

	/**
	 * @return the registerType
	 */
	public int getRegisterType() {
		return RegisterType;
	}

	/**
	 * @param registerType
	 *            the registerType to set
	 */
	public void setRegisterType(int registerType) {
		RegisterType = registerType;
	}

	/**
	 * @return the form2290FileName
	 */
	public Object getForm2290FileName() {
		return Form2290FileName;
	}

	/**
	 * @param form2290FileName
	 *            the form2290FileName to set
	 */
	public void setForm2290FileName(Object form2290FileName) {
		Form2290FileName = form2290FileName;
	}

	public boolean getIsPenaltyOfPerjury() {
		return IsPenaltyOfPerjury;
	}

	public void setIsPenaltyOfPerjury(boolean isPenaltyOfPerjury) {
		IsPenaltyOfPerjury = isPenaltyOfPerjury;
	}

	/**
	 * @return the businessDetails
	 */
	public CopyReturnBusinessDetailModel getBusinessDetails() {
		// Hands back the stored business model by reference. It is kept separately from
		// BusinessDetailsId, and nothing here makes the two agree.
		return BusinessDetails;
	}

	/**
	 * @param businessDetails
	 *            the businessDetails to set
	 */
	public void setBusinessDetails(CopyReturnBusinessDetailModel businessDetails) {
		BusinessDetails = businessDetails;
	}

	/**
	 * @return the desigeeName
	 */
	public Object getDesigneeName() {
		return DesigneeName;
	}

	/**
	 * @param desigeeName
	 *            the desigeeName to set
	 */
	public void setDesigneeName(Object desigeeName) {
		DesigneeName = desigeeName;
	}

	/**
	 * @return the form2290VEmailorFax
	 */
	public Object getForm2290VEmailorFax() {
		return Form2290VEmailorFax;
	}

	/**
	 * @param form2290VEmailorFax
	 *            the form2290VEmailorFax to set
	 */
	public void setForm2290VEmailorFax(Object form2290VEmailorFax) {
		Form2290VEmailorFax = form2290VEmailorFax;
	}

	/**
	 * @return the amendmentType
	 */
	public int getAmendmentType() {
		return AmendmentType;
	}

	/**
	 * @param amendmentType
	 *            the amendmentType to set
	 */
	public void setAmendmentType(int amendmentType) {
		AmendmentType = amendmentType;
	}

	/**
	 * @return the filingStatus
	 */
	public int getFilingStatus() {
		return FilingStatus;
	}

	/**
	 * @param filingStatus
	 *            the filingStatus to set
	 */
	public void setFilingStatus(int filingStatus) {
		FilingStatus = filingStatus;
	}

	/**
	 * @return the form8849Subject
	 */
	public Object getForm8849Subject() {
		return Form8849Subject;
	}

	/**
	 * @param form8849Subject
	 *            the form8849Subject to set
	 */
	public void setForm8849Subject(Object form8849Subject) {
		Form8849Subject = form8849Subject;
	}

	/**
	 * @return the aPPName
	 */
	public int getAPPName() {
		return APPName;
	}

	/**
	 * @param aPPName
	 *            the aPPName to set
	 */
	public void setAPPName(int aPPName) {
		APPName = aPPName;
	}

	/**
	 * @return the signatureType
	 */
	public int getSignatureType() {
		return SignatureType;
	}

	/**
	 * @param signatureType
	 *            the signatureType to set
	 */
	public void setSignatureType(int signatureType) {
		SignatureType = signatureType;
	}

	/**
	 * @return the tSNAESignStatus
	 */
	public Object getTSNAESignStatus() {
		return TSNAESignStatus;
	}

	/**
	 * @param status
	 *            the tSNAESignStatus to set
	 */
	public void setTSNAESignStatus(Object status) {
		TSNAESignStatus = status;
	}

	/**
	 * @return the affiliateClientSignatoryName
	 */
	public Object getAffiliateClientSignatoryName() {
		return AffiliateClientSignatoryName;
	}

	/**
	 * @param affiliateClientSignatoryName
	 *            the affiliateClientSignatoryName to set
	 */
	public void setAffiliateClientSignatoryName(
			Object affiliateClientSignatoryName) {
		AffiliateClientSignatoryName = affiliateClientSignatoryName;
	}

	/**
	 * @return the payment
	 */
	public Object getPayment() {
		return Payment;
	}

	/**
	 * @param payment
	 *            the payment to set
	 */
	public void setPayment(Object payment) {
		Payment = payment;
	}

	/**
	 * 
	 * @return original returnid
	 */
	public int getOriginalReturnId() {
		return OriginalReturnId;
	}

	/**
	 * 
	 * @param originalReturnID
	 */
	public void setOriginalReturnId(int originalReturnID) {
		OriginalReturnId = originalReturnID;
	}

	public boolean getIsFatalError() {
		return IsFatalError;
	}

	public void setIsFatalError(boolean isFatalError) {
		IsFatalError = isFatalError;
	}

	/**
	 * @return the statusId
	 */
	public int getStatusId() {
		return StatusId;
	}

	/**
	 * @param statusId
	 *            the statusId to set
	 */
	public void setStatusId(int statusId) {
		StatusId = statusId;
	}

	/**
	 * @return the taxYear
	 */
	public String getTaxYear() {
		return TaxYear;
	}

	/**
	 * @param taxYear
	 *            the taxYear to set
	 */
	public void setTaxYear(String taxYear) {
		TaxYear = taxYear;
	}

	/**
	 * @return the desigeePhone
	 */
	public Object getDesigneePhone() {
		return DesigneePhone;
	}

	/**
	 * @param desigeePhone
	 *            the desigeePhone to set
	 */
	public void setDesigneePhone(Object desigeePhone) {
		DesigneePhone = desigeePhone;
	}

	public int getHowPaid() {
		return HowPaid;
	}

	/**
	 * Writes HowPaid. The short parameter name has no other effect.
	 */
	public void setHowPaid(int paid) {
		HowPaid = paid;
	}

	/**
	 * @return the affiliateWebsiteURL
	 */
	public Object getAffiliateWebsiteURL() {
		return AffiliateWebsiteURL;
	}

	/**
	 * @param affiliateWebsiteURL
	 *            the affiliateWebsiteURL to set
	 */
	public void setAffiliateWebsiteURL(Object affiliateWebsiteURL) {
		AffiliateWebsiteURL = affiliateWebsiteURL;
	}

	/**
	 * @return the form2290File
	 */
	public Object getForm2290File() {
		return Form2290File;
	}

	/**
	 * @param form2290File
	 *            the form2290File to set
	 */
	public void setForm2290File(Object form2290File) {
		Form2290File = form2290File;
	}

	public boolean getIsTaxSavingReturn() {
		return IsTaxSavingReturn;
	}

	public void setIsTaxSavingReturn(boolean isTaxSavingReturn) {
		IsTaxSavingReturn = isTaxSavingReturn;
	}

	/**
	 * @return the taxPreparerId
	 */
	public int getTaxPreparerId() {
		return TaxPreparerId;
	}

	/**
	 * @param taxPreparerId
	 *            the taxPreparerId to set
	 */
	public void setTaxPreparerId(int taxPreparerId) {
		TaxPreparerId = taxPreparerId;
	}

	/**
	 * @return the form2290AmendmentVMessage
	 */
	public Object getForm2290AmendmentVMessage() {
		return Form2290AmendmentVMessage;
	}

	/**
	 * @param form2290AmendmentVMessage
	 *            the form2290AmendmentVMessage to set
	 */
	public void setForm2290AmendmentVMessage(Object form2290AmendmentVMessage) {
		Form2290AmendmentVMessage = form2290AmendmentVMessage;
	}

	public Object getMileageExceeded() {
		return MileageExceeded;
	}

	public void setMileageExceeded(Object mileageExceeded) {
		MileageExceeded = mileageExceeded;
	}

	public Object getFilepath() {
		return Filepath;
	}

	public void setFilepath(Object filepath) {
		Filepath = filepath;
	}

	public Object getReason() {
		return Reason;
	}

	public void setReason(Object reason) {
		Reason = reason;
	}

	public Object getForm8453Subject() {
		return Form8453Subject;
	}

	/**
	 * Stores the argument unchanged, and null clears the subject.
	 */
	public void setForm8453Subject(Object eeObject) {
		this.Form8453Subject = eeObject;
	}

	public boolean getIsThirdParty() {
		return IsThirdParty;
	}

	public void setIsThirdParty(boolean thirdparty) {
		this.IsThirdParty = thirdparty;
	}

	public boolean getIsPostPaidUser() {
		return IsPostPaidUser;
	}

	public void setIsPostPaidUser(boolean isPostPaidUser) {
		this.IsPostPaidUser = isPostPaidUser;
	}

	/**
	 * @return the vehicleUploadSchedule1Id
	 */
	public int getVehicleUploadSchedule1Id() {
		return VehicleUploadSchedule1Id;
	}

	/**
	 * @param vehicleUploadSchedule1Id
	 *            the vehicleUploadSchedule1Id to set
	 */
	public void setVehicleUploadSchedule1Id(int vehicleUploadSchedule1Id) {
		VehicleUploadSchedule1Id = vehicleUploadSchedule1Id;
	}

	/**
	 * @return the taxReturnList
	 */
	public Object getTaxReturnList() {
		return TaxReturnList;
	}

	/**
	 * @param taxReturnList
	 *            the taxReturnList to set
	 */
	public void setTaxReturnList(Object taxReturnList) {
		TaxReturnList = taxReturnList;
	}

	/**
	 * @return the form2290AmendmentVEmailorFax
	 */
	public Object getForm2290AmendmentVEmailorFax() {
		return Form2290AmendmentVEmailorFax;
	}

	/**
	 * @param form2290AmendmentVEmailorFax
	 *            the form2290AmendmentVEmailorFax to set
	 */
	public void setForm2290AmendmentVEmailorFax(
			Object form2290AmendmentVEmailorFax) {
		Form2290AmendmentVEmailorFax = form2290AmendmentVEmailorFax;
	}

	/**
	 * @return the formId
	 */
	public int getFormId() {
		return FormId;
	}

	/**
	 * @param formId
	 *            the formId to set
	 */
	public void setFormId(int formId) {
		FormId = formId;
	}

	/**
	 * @return the truckingCompanyNotification
	 */
	public CopyReturnNotificationModel getTruckingCompanyNotification() {
		// Returns the stored notification model by reference. It is separate from
		// ReturnNotifications, which is typed only as Object.
		return TruckingCompanyNotification;
	}

	/**
	 * @param companyNotification
	 *            the truckingCompanyNotification to set
	 */
	public void setTruckingCompanyNotification(
                                               CopyReturnNotificationModel companyNotification) {
		TruckingCompanyNotification = companyNotification;
	}

	/**
	 * @return the isProofPaymentNotification
	 */
	public boolean getIsProofPaymentNotification() {
		return IsProofPaymentNotification;
	}

	/**
	 * @param isProofPaymentNotification
	 *            the isProofPaymentNotification to set
	 */
	public void setIsProofPaymentNotification(boolean isProofPaymentNotification) {
		IsProofPaymentNotification = isProofPaymentNotification;
	}

	/**
	 * @return the form2290VMessage
	 */
	public Object getForm2290VMessage() {
		return Form2290VMessage;
	}

	/**
	 * @param form2290vMessage
	 *            the form2290VMessage to set
	 */
	public void setForm2290VMessage(Object form2290vMessage) {
		Form2290VMessage = form2290vMessage;
	}

	/**
	 * @return the form2290AmendmentVSubject
	 */
	public Object getForm2290AmendmentVSubject() {
		return Form2290AmendmentVSubject;
	}

	/**
	 * @param form2290AmendmentVSubject
	 *            the form2290AmendmentVSubject to set
	 */
	public void setForm2290AmendmentVSubject(Object form2290AmendmentVSubject) {
		Form2290AmendmentVSubject = form2290AmendmentVSubject;
	}

	/**
	 * @return the peferencePricingId
	 */
	public int getPreferencePricingId() {
		return PreferencePricingId;
	}

	/**
	 * @param peferencePricingId
	 *            the peferencePricingId to set
	 */
	public void setPreferencePricingId(int peferencePricingId) {
		PreferencePricingId = peferencePricingId;
	}

	public int getAffiliateId() {
		return AffiliateId;
	}

	public void setAffiliateId(int affiliateId) {
		AffiliateId = affiliateId;
	}

	/**
	 * @return the form8453Message
	 */
	public Object getForm8453Message() {
		return Form8453Message;
	}

	/**
	 * @param form8453Message
	 *            the form8453Message to set
	 */
	public void setForm8453Message(Object form8453Message) {
		Form8453Message = form8453Message;
	}

	/**
	 * @return the form8849AutoReturnId
	 */
	public int getForm8849AutoReturnId() {
		return Form8849AutoReturnId;
	}

	/**
	 * @param form8849AutoReturnId
	 *            the form8849AutoReturnId to set
	 */
	public void setForm8849AutoReturnId(int form8849AutoReturnId) {
		Form8849AutoReturnId = form8849AutoReturnId;
	}

	/**
	 * @return the iFTAReturnId
	 */
	public int getIFTAReturnId() {
		return IFTAReturnId;
	}

	/**
	 * @param iFTAReturnId
	 *            the iFTAReturnId to set
	 */
	public void setIFTAReturnId(int iFTAReturnId) {
		IFTAReturnId = iFTAReturnId;
	}

	/**
	 * @return the form2290Subject
	 */
	public Object getForm2290Subject() {
		return Form2290Subject;
	}

	/**
	 * @param form2290Subject
	 *            the form2290Subject to set
	 */
	public void setForm2290Subject(Object form2290Subject) {
		Form2290Subject = form2290Subject;
	}

	/**
	 * @return the schedule1File
	 */
	public Object getSchedule1File() {
		return Schedule1File;
	}

	/**
	 * @param schedule1File
	 *            the schedule1File to set
	 */
	public void setSchedule1File(Object schedule1File) {
		Schedule1File = schedule1File;
	}

	/**
	 * @return the is8453ExFileUploaded
	 */
	public boolean getIs8453ExFileUploaded() {
		return Is8453ExFileUploaded;
	}

	/**
	 * @param is8453ExFileUploaded
	 *            the is8453ExFileUploaded to set
	 */
	public void setIs8453ExFileUploaded(boolean is8453ExFileUploaded) {
		Is8453ExFileUploaded = is8453ExFileUploaded;
	}

	/**
	 * @return the eSignToken
	 */
	public Object getESignToken() {
		return ESignToken;
	}

	/**
	 * @param token
	 *            the eSignToken to set
	 */
	public void setESignToken(Object token) {
		ESignToken = token;
	}

	/**
	 * This is a second reader over the IsEnterprise field, which getIsEnterprise also reads. Both
	 * accessor pairs must keep pointing at that one field. A value written through setEnterprise
	 * is then read back by getIsEnterprise, and the other way round.
	 */
	public boolean isEnterprise() {
		return IsEnterprise;
	}

	/**
	 * Writes the same field as setIsEnterprise, so whichever setter ran last decides the value
	 * both readers see.
	 */
	public void setEnterprise(boolean isEnterprise) {
		this.IsEnterprise = isEnterprise;
	}

	/**
	 * Same field as getIsAttachment and setIsAttachment. The two accessor pairs are
	 * interchangeable and must stay that way.
	 */
	public boolean isAttachment() {
		return IsAttachment;
	}

	public void setAttachment(boolean isAttachment) {
		this.IsAttachment = isAttachment;
	}

	/**
	 * Same field as getIsDeleted. A write through either setDeleted or setIsDeleted shows up in
	 * both readers.
	 */
	public boolean isDeleted() {
		return IsDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.IsDeleted = isDeleted;
	}

	/**
	 * Shares IsPowerOfAttorney with getIsPowerOfAttorney and setIsPowerOfAttorney.
	 */
	public boolean isPowerOfAttorney() {
		return IsPowerOfAttorney;
	}

	public void setPowerOfAttorney(boolean isPowerOfAttorney) {
		this.IsPowerOfAttorney = isPowerOfAttorney;
	}

	/**
	 * Shares IsAuditMessageExist with the getIs and setIs pair above.
	 */
	public boolean isAuditMessageExist() {
		return IsAuditMessageExist;
	}

	public void setAuditMessageExist(boolean isAuditMessageExist) {
		this.IsAuditMessageExist = isAuditMessageExist;
	}

	/**
	 * Shares IsAuto8849Agreed with getIsAuto8849Agreed and setIsAuto8849Agreed.
	 */
	public boolean isAuto8849Agreed() {
		return IsAuto8849Agreed;
	}

	public void setAuto8849Agreed(boolean isAuto8849Agreed) {
		this.IsAuto8849Agreed = isAuto8849Agreed;
	}

	/**
	 * Shares IsAddressChange with the getIs and setIs pair above.
	 */
	public boolean isAddressChange() {
		return IsAddressChange;
	}

	public void setAddressChange(boolean isAddressChange) {
		this.IsAddressChange = isAddressChange;
	}

	/**
	 * Shares IsUpdateFlag with getIsUpdateFlag and setIsUpdateFlag.
	 */
	public boolean isUpdateFlag() {
		return IsUpdateFlag;
	}

	public void setUpdateFlag(boolean isUpdateFlag) {
		this.IsUpdateFlag = isUpdateFlag;
	}

	/**
	 * Shares IsQuickFiling with getIsQuickFiling and setIsQuickFiling.
	 */
	public boolean isQuickFiling() {
		return IsQuickFiling;
	}

	public void setQuickFiling(boolean isQuickFiling) {
		this.IsQuickFiling = isQuickFiling;
	}

	/**
	 * Shares IsPaid with getIsPaid and setIsPaid. It has no bearing on the int IsPaidStatus.
	 */
	public boolean isPaid() {
		return IsPaid;
	}

	public void setPaid(boolean isPaid) {
		this.IsPaid = isPaid;
	}

	/**
	 * Shares IsCancelReturn with getIsCancelReturn and setIsCancelReturn.
	 */
	public boolean isCancelReturn() {
		return IsCancelReturn;
	}

	public void setCancelReturn(boolean isCancelReturn) {
		this.IsCancelReturn = isCancelReturn;
	}

	/**
	 * Shares IsUploadFlag with getIsUploadFlag and setIsUploadFlag.
	 */
	public boolean isUploadFlag() {
		return IsUploadFlag;
	}

	public void setUploadFlag(boolean isUploadFlag) {
		this.IsUploadFlag = isUploadFlag;
	}

	/**
	 * Shares IsOfflineFiling with getIsOfflineFiling and setIsOfflineFiling.
	 */
	public boolean isOfflineFiling() {
		return IsOfflineFiling;
	}

	public void setOfflineFiling(boolean isOfflineFiling) {
		this.IsOfflineFiling = isOfflineFiling;
	}

	/**
	 * Any String, including null or empty, is kept. It is separate from UserId.
	 */
	public String getSubUserId() {
		return SubUserId;
	}

	public void setSubUserId(String subUserId) {
		this.SubUserId = subUserId;
	}

	/**
	 * This reader has no matching setForm8453Ex-style setter of its own. Writes go only through
	 * setForm8453ExAgreed, and this method and getForm8453ExAgreed return that same value.
	 */
	public boolean isForm8453ExAgreed() {
		return Form8453ExAgreed;
	}

	/**
	 * Shares IsReferralAuthorized with getIsReferralAuthorized and setIsReferralAuthorized.
	 */
	public boolean isReferralAuthorized() {
		return IsReferralAuthorized;
	}

	public void setReferralAuthorized(boolean isReferralAuthorized) {
		this.IsReferralAuthorized = isReferralAuthorized;
	}

	/**
	 * Shares IsAudited with getIsAudited and setIsAudited.
	 */
	public boolean isAudited() {
		return IsAudited;
	}

	public void setAudited(boolean isAudited) {
		this.IsAudited = isAudited;
	}

	/**
	 * Shares IsWarningError with getIsWarningError and setIsWarningError. It is independent of
	 * IsFatalError, IsValidationError and IsBizValError, so any combination of the four can be
	 * true at once.
	 */
	public boolean isWarningError() {
		return IsWarningError;
	}

	public void setWarningError(boolean isWarningError) {
		this.IsWarningError = isWarningError;
	}

	/**
	 * Shares IsValidationError with getIsValidationError and setIsValidationError.
	 */
	public boolean isValidationError() {
		return IsValidationError;
	}

	public void setValidationError(boolean isValidationError) {
		this.IsValidationError = isValidationError;
	}

	/**
	 * Shares IsPenaltyOfPerjury with getIsPenaltyOfPerjury and setIsPenaltyOfPerjury.
	 */
	public boolean isPenaltyOfPerjury() {
		return IsPenaltyOfPerjury;
	}

	public void setPenaltyOfPerjury(boolean isPenaltyOfPerjury) {
		this.IsPenaltyOfPerjury = isPenaltyOfPerjury;
	}

	/**
	 * Shares IsFatalError with getIsFatalError and setIsFatalError. Setting it here changes none
	 * of the error ids or messages.
	 */
	public boolean isFatalError() {
		return IsFatalError;
	}

	public void setFatalError(boolean isFatalError) {
		this.IsFatalError = isFatalError;
	}

	/**
	 * Shares IsTaxSavingReturn with getIsTaxSavingReturn and setIsTaxSavingReturn.
	 */
	public boolean isTaxSavingReturn() {
		return IsTaxSavingReturn;
	}

	public void setTaxSavingReturn(boolean isTaxSavingReturn) {
		this.IsTaxSavingReturn = isTaxSavingReturn;
	}

	/**
	 * Shares IsThirdParty with getIsThirdParty and setIsThirdParty.
	 */
	public boolean isThirdParty() {
		return IsThirdParty;
	}

	public void setThirdParty(boolean isThirdParty) {
		this.IsThirdParty = isThirdParty;
	}

	/**
	 * Shares IsPostPaidUser with getIsPostPaidUser and setIsPostPaidUser.
	 */
	public boolean isPostPaidUser() {
		return IsPostPaidUser;
	}

	public void setPostPaidUser(boolean isPostPaidUser) {
		this.IsPostPaidUser = isPostPaidUser;
	}

	/**
	 * Shares IsProofPaymentNotification with the getIs and setIs pair above.
	 */
	public boolean isProofPaymentNotification() {
		return IsProofPaymentNotification;
	}

	public void setProofPaymentNotification(boolean isProofPaymentNotification) {
		this.IsProofPaymentNotification = isProofPaymentNotification;
	}

	/**
	 * This is a reader only. Writes go through setIs8453ExFileUploaded, and this method and
	 * getIs8453ExFileUploaded always return the same value.
	 */
	public boolean isIs8453ExFileUploaded() {
		return Is8453ExFileUploaded;
	}

	/**
	 * Independent of SubUserId and TaxPreparerId. Nothing checks that they refer to the same user.
	 */
	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}

	/**
	 * Shares IsBizValError with getIsBizValError and setIsBizValError further down.
	 */
	public boolean isBizValError() {
		return IsBizValError;
	}

	public void setBizValError(boolean isBizValError) {
		this.IsBizValError = isBizValError;
	}

	/**
	 * Shares IsFinalReturn with getIsFinalReturn and setIsFinalReturn further down.
	 */
	public boolean isFinalReturn() {
		return IsFinalReturn;
	}

	public void setFinalReturn(boolean isFinalReturn) {
		this.IsFinalReturn = isFinalReturn;
	}

	/**
	 * Shares IsOwner with getIsOwner and setIsOwner further down.
	 */
	public boolean isOwner() {
		return IsOwner;
	}

	public void setOwner(boolean isOwner) {
		this.IsOwner = isOwner;
	}

	public double getBalanceDue() {
		return BalanceDue;
	}

	/**
	 * The argument becomes BalanceDue as is. Negative values and NaN are accepted.
	 */
	public void setBalanceDue(double d) {
		this.BalanceDue = d;
	}

	public Object getSubmissionId() {
		return SubmissionId;
	}

	/**
	 * Any Object is accepted, and a later call replaces the earlier value outright.
	 */
	public void setSubmissionId(Object objects) {
		this.SubmissionId = objects;
	}

	public Object getVIN() {
		return VIN;
	}

	public void setVIN(Object vIN) {
		VIN = vIN;
	}

	/**
	 * Same field as isBizValError and setBizValError above. Either setter overwrites what the
	 * other wrote.
	 */
	public boolean getIsBizValError() {
		return IsBizValError;
	}

	public void setIsBizValError(boolean isBizValError) {
		this.IsBizValError = isBizValError;
	}

	/**
	 * Same field as isFinalReturn and setFinalReturn above.
	 */
	public boolean getIsFinalReturn() {
		return IsFinalReturn;
	}

	public void setIsFinalReturn(boolean isFinalReturn) {
		this.IsFinalReturn = isFinalReturn;
	}

	/**
	 * Same field as isOwner and setOwner above.
	 */
	public boolean getIsOwner() {
		return IsOwner;
	}

	public void setIsOwner(boolean isOwner) {
		this.IsOwner = isOwner;
	}

	public Object getForm2290AmendmentMessage() {
		return Form2290AmendmentMessage;
	}

	public void setForm2290AmendmentMessage(Object form2290AmendmentMessage) {
		Form2290AmendmentMessage = form2290AmendmentMessage;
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

	public Object getForm8879EmailorFax() {
		return Form8879EmailorFax;
	}

	public void setForm8879EmailorFax(Object form8879EmailorFax) {
		Form8879EmailorFax = form8879EmailorFax;
	}
}
