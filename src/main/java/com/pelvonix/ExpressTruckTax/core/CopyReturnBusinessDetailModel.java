/*
 * Carries a flat set of business, address, filing and status values as a plain mutable bean, with
 * a public no-argument constructor and accessor pairs that each read or overwrite a single field
 * directly. No method computes, validates, copies or cross-checks anything, so an instance holds
 * exactly what callers last stored. Fields never set keep Java defaults: 0 for ints, false for
 * booleans and null for references. It nests a CopyReturnStateModel and an array of
 * CopyReturnBusinessTypesModel by reference. The IsCompanycode flag is reachable through two
 * accessor pairs, while the boolean IsUserNameControl and the Object UserNameControl are separate
 * fields.
 */
package com.pelvonix.ExpressTruckTax.core;

/**
 * No setter here touches more than one field, so related values stay independent. Country and
 * CountryId, State with StateId and StateName, and BusinessTypes with BusinessTypeId and
 * BusinessTypeNew can disagree. A caller that changes one must set the others itself.
 */
public class CopyReturnBusinessDetailModel {

    /**
     * Plain int starting at 0. Nothing in this class increments it or ties it to ReturnCount or
     * AcceptedReturnsCount, which are separate ints with their own setters.
     */
    private int Count;
    private int BusinessDetailsId;
    /**
     * Text fields are stored exactly as passed. Null, empty or padded strings are accepted without
     * trimming or checks, so readers must handle each of those cases.
     */
    private String BusinessName;
    private String DBAName;
    private String UserId;
    private String Fax;
    /**
     * Declared as Object, so any value can be stored and a reader must check or cast its type. It
     * is a different field from the boolean IsCompanycode, and getCompanyCode returns this Object,
     * not that flag.
     */
    private Object CompanyCode;
    /**
     * Object-typed fields such as this one and ErrorMessage accept any value, including null.
     * Nothing records what type was stored, so code that reads them must not assume String.
     */
    private Object SuccessMessage;
    /**
     * Timestamps are kept as text with no parsing or format check. Comparing CreateTimeStamp with
     * UpdateTimeStamp as strings only orders them correctly if both use the same sortable format,
     * which this class does not enforce.
     */
    private String CreateTimeStamp;
    private String Address1;
    private Object Address2;
    private String City;
    private String Zip;
    /**
     * Boolean flags start false and no method here sets them on its own. A false value therefore
     * cannot tell "never set" apart from "explicitly set to false".
     */
    private boolean IsActive;
    private boolean IsOwner;
    private Object IFTASettings;
    private boolean IsAddressChange;
    private String Form2848ValidUpto;
    private boolean IsNonIFTA;
    /**
     * An int kept apart from BusinessTypeId and from the BusinessTypes array. Setting one leaves
     * the other two as they were.
     */
    private int BusinessTypeNew;
    private Object ContractCompany;
    private Object ContactName;
    private int ReturnId;
    private boolean IsUpdateFlag;
    private int Country;
    /**
     * Holds an int code, as APPName does, so the getter and setter exchange int values rather than
     * text. An unset value reads as 0.
     */
    private int DeviceName;
    private int UserStatus;
    private int UserType;
    private int ServiceCategory;
    private Object FullAddress;
    private Object Countries;
    private String UpdateTimeStamp;
    /**
     * Null until set. The setter stores the caller's array reference and the getter returns that
     * same reference. An element replaced through either side is therefore seen by every holder of
     * the array.
     */
    private CopyReturnBusinessTypesModel[] BusinessTypes;
    private String DotNumber;
    private Object FuelType;
    private String EIN;
    private String EmailAddress;
    private Object NEQNumber;
    private String TaxMonthEnd;
    private boolean IsUserNameControl;
    private Object EfilePIN;
    private boolean IsForeignAddress;
    private String StateName;
    private Object NameControl;
    /**
     * Stored by reference like BusinessTypes, so changes made to the returned CopyReturnStateModel
     * affect this object too. It is not kept in step with StateId, StateName or the Object States.
     */
    private CopyReturnStateModel State;
    private int BusinessTypeId;
    private int APPName;
    private int AcceptedReturnsCount;
    private Object AdditionalDetails;
    private int AffiliateOrderId;
    private int CountryId;
    private Object DesigneePIN;
    /**
     * Four independent ints, each defaulting to 0. Nothing combines them, orders them or links
     * them to ErrorMessage, so a caller reading errors must check each one separately.
     */
    private int ErrorId;
    private int ErrorId1;
    private int ErrorId2;
    private int ErrorId3;
    private Object ErrorMessage;
    private int Form8849CreditType;
    private int FormId;
    private int IFTAQuarterId;
    private int IFTAReturnId;
    private Object IFTA_Account_Number;
    private boolean IsAutoPfreFileReturnCreate;
    private boolean IsCompanyApproved;
    private boolean IsCompanyRemoved;
    private boolean IsCorrectState;
    private boolean IsDeleted;
    private boolean IsDuplicateEIN;
    private boolean IsEnterprise;
    private boolean IsFax;
    private boolean IsFinalReturn;
    private boolean IsInactiveBusiness;
    private boolean IsPartnerAuthorized;
    private boolean IsPenaltyOfPerjury;
    private boolean IsPowerOfAttorney;
    private boolean IsThirdPartyPIN;
    private boolean IsThirdPartyphone;
    private boolean IsValidEIN;
    private boolean IsValidPhone;
    private boolean IsValidZip;
    private int OperationStatus;
    private int OriginalReturnId;
    private Object OtherZipCode;
    private String Phone;
    private int PreferencePricingId;
    private int RegisterType;
    private int ReturnCount;
    private String SADayTimePhone;
    private String SAName;
    private String SATitle;
    private Object SiteName;
    private int StateId;
    private Object States;
    private Object SubUserList;
    /**
     * TaxYear and TaxYearNew are both plain Object fields with separate accessors. Setting one
     * never fills in the other.
     */
    private Object TaxYear;
    private Object TaxYearNew;
    /**
     * One of two accessor pairs over the same IsCompanycode field; getIsCompanycode and
     * setIsCompanycode are the other. For example, after setCompanycode(true), getIsCompanycode()
     * returns true, and after setIsCompanycode(false), isCompanycode() returns false.
     */
    public boolean isCompanycode() {
        return IsCompanycode;
    }

    public void setCompanycode(boolean companycode) {
        IsCompanycode = companycode;
    }

    /**
     * Declared after the methods that use it. Java field position does not affect access or
     * initialisation, so it starts false like the other booleans.
     */
    private boolean IsCompanycode;

    /**
     * Assigns nothing, so a new instance has 0 in every int, false in every boolean and null in
     * every reference, including BusinessTypes and State. Callers must populate it through the
     * setters.
     */
    public CopyReturnBusinessDetailModel() {
    }

    public Object getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(Object successMessage) {
        SuccessMessage = successMessage;
    }

    public int getBusinessTypeId() {
        return BusinessTypeId;
    }

    public void setBusinessTypeId(int businessTypeId) {
        BusinessTypeId = businessTypeId;
    }

    public Object getFuelType() {
        return FuelType;
    }

    public void setFuelType(Object fuelType) {
        FuelType = fuelType;
    }

    /**
     * Returns the Object field declared further down with TaxPreparerId. It is null until
     * setTaxPreparer is called.
     */
    public Object getTaxPreparer() {
        return TaxPreparer;
    }

    public void setTaxPreparer(Object taxPreparer) {
        TaxPreparer = taxPreparer;
    }

    /**
     * Returns the int TaxPreparerId, which is 0 when unset. It is independent of TaxPreparer, so
     * an id can be non-zero while the Object is null.
     */
    public int getTaxPreparerId() {
        return TaxPreparerId;
    }

    public void setTaxPreparerId(int taxPreparerId) {
        TaxPreparerId = taxPreparerId;
    }

    public int getCount(){
        return this.Count;
    }

    public void setCount(int Count){
        this.Count = Count;
    }
    /**
     * Second accessor pair for IsCompanycode. Any change here is visible through isCompanycode and
     * setCompanycode as well, since both pairs share the one field.
     */
    public boolean getIsCompanycode(){
        return this.IsCompanycode;
    }

    public void setIsCompanycode(boolean IsCompanycode){
        this.IsCompanycode = IsCompanycode;
    }
    public int getBusinessDetailsId(){
        return this.BusinessDetailsId;
    }

    public void setBusinessDetailsId(int BusinessDetailsId){
        this.BusinessDetailsId = BusinessDetailsId;
    }
    public String getBusinessName(){
        return this.BusinessName;
    }

    public void setBusinessName(String BusinessName){
        this.BusinessName = BusinessName;
    }
    public String getDBAName(){
        return this.DBAName;
    }

    public void setDBAName(String DBAName){
        this.DBAName = DBAName;
    }
    public String getFax(){
        return this.Fax;
    }

    public void setFax(String Fax){
        this.Fax = Fax;
    }
    /**
     * Declared between methods. It is still an ordinary instance field with the usual defaults:
     * null for TaxPreparer and 0 for TaxPreparerId.
     */
    private Object TaxPreparer;
    private int TaxPreparerId;

    /**
     * Returns the Object CompanyCode, not the IsCompanycode boolean, so it can be null even when
     * isCompanycode() is true.
     */
    public Object getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(Object CompanyCode) {
        this.CompanyCode = CompanyCode;
    }
    public String getCreateTimeStamp(){
        return this.CreateTimeStamp;
    }

    public void setCreateTimeStamp(String CreateTimeStamp){
        this.CreateTimeStamp = CreateTimeStamp;
    }
    public String getAddress1(){
        return this.Address1;
    }

    public void setAddress1(String Address1){
        this.Address1 = Address1;
    }
    public Object getAddress2(){
        return this.Address2;
    }

    /**
     * Accepts any Object while Address1 takes a String. A reader that joins the two address lines
     * must check Address2's type and null before treating it as text.
     */
    public void setAddress2(Object Address2){
        this.Address2 = Address2;
    }
    public String getCity(){
        return this.City;
    }

    public void setCity(String City){
        this.City = City;
    }
    public String getZip(){
        return this.Zip;
    }

    public void setZip(String Zip){
        this.Zip = Zip;
    }
    public boolean getIsActive(){
        return this.IsActive;
    }

    public void setIsActive(boolean IsActive){
        this.IsActive = IsActive;
    }
    public boolean getIsOwner(){
        return this.IsOwner;
    }

    public void setIsOwner(boolean IsOwner){
        this.IsOwner = IsOwner;
    }
    public Object getIFTASettings(){
        return this.IFTASettings;
    }

    public void setIFTASettings(Object IFTASettings){
        this.IFTASettings = IFTASettings;
    }
    public boolean getIsAddressChange(){
        return this.IsAddressChange;
    }

    public void setIsAddressChange(boolean IsAddressChange){
        this.IsAddressChange = IsAddressChange;
    }
    public String getForm2848ValidUpto(){
        return this.Form2848ValidUpto;
    }

    public void setForm2848ValidUpto(String Form2848ValidUpto){
        this.Form2848ValidUpto = Form2848ValidUpto;
    }
    public boolean getIsNonIFTA(){
        return this.IsNonIFTA;
    }

    public void setIsNonIFTA(boolean IsNonIFTA){
        this.IsNonIFTA = IsNonIFTA;
    }
    public int getBusinessTypeNew(){
        return this.BusinessTypeNew;
    }

    public void setBusinessTypeNew(int BusinessTypeNew){
        this.BusinessTypeNew = BusinessTypeNew;
    }
    public Object getContractCompany(){
        return this.ContractCompany;
    }

    public void setContractCompany(Object ContractCompany){
        this.ContractCompany = ContractCompany;
    }
    public Object getContactName(){
        return this.ContactName;
    }

    public void setContactName(Object ContactName){
        this.ContactName = ContactName;
    }
    public int getReturnId(){
        return this.ReturnId;
    }

    public void setReturnId(int ReturnId){
        this.ReturnId = ReturnId;
    }
    public boolean getIsUpdateFlag(){
        return this.IsUpdateFlag;
    }

    public void setIsUpdateFlag(boolean IsUpdateFlag){
        this.IsUpdateFlag = IsUpdateFlag;
    }
    /**
     * Country and CountryId are both ints with separate setters. Setting one leaves the other at
     * its previous value, 0 if never set.
     */
    public int getCountry(){
        return this.Country;
    }

    public void setCountry(int Country){
        this.Country = Country;
    }
    public int getDeviceName(){
        return this.DeviceName;
    }

    public void setDeviceName(int DeviceName){
        this.DeviceName = DeviceName;
    }
    public int getUserStatus(){
        return this.UserStatus;
    }

    public void setUserStatus(int UserStatus){
        this.UserStatus = UserStatus;
    }
    public int getUserType(){
        return this.UserType;
    }

    public void setUserType(int UserType){
        this.UserType = UserType;
    }
    public int getServiceCategory(){
        return this.ServiceCategory;
    }

    public void setServiceCategory(int ServiceCategory){
        this.ServiceCategory = ServiceCategory;
    }
    public Object getFullAddress(){
        return this.FullAddress;
    }

    public void setFullAddress(Object FullAddress){
        this.FullAddress = FullAddress;
    }
    public Object getCountries(){
        return this.Countries;
    }

    public void setCountries(Object Countries){
        this.Countries = Countries;
    }
    public String getUpdateTimeStamp(){
        return this.UpdateTimeStamp;
    }

    public void setUpdateTimeStamp(String UpdateTimeStamp){
        this.UpdateTimeStamp = UpdateTimeStamp;
    }
    /**
     * Returns the stored array itself, not a copy, or null if never set. Callers that loop over it
     * must check for null first.
     */
    public CopyReturnBusinessTypesModel[] getBusinessTypes(){
        return this.BusinessTypes;
    }

    /**
     * Keeps the passed reference as is, so later changes to that array's elements show up here.
     * Passing null clears the field.
     */
    public void setBusinessTypes(CopyReturnBusinessTypesModel[] BusinessTypes){
        this.BusinessTypes = BusinessTypes;
    }
    public String getDotNumber(){
        return this.DotNumber;
    }

    public void setDotNumber(String DotNumber){
        this.DotNumber = DotNumber;
    }


    public String getEIN(){
        return this.EIN;
    }

    public void setEIN(String EIN){
        this.EIN = EIN;
    }
    public String getEmailAddress(){
        return this.EmailAddress;
    }

    public void setEmailAddress(String EmailAddress){
        this.EmailAddress = EmailAddress;
    }

    public String getTaxMonthEnd(){
        return this.TaxMonthEnd;
    }

    public void setTaxMonthEnd(String TaxMonthEnd){
        this.TaxMonthEnd = TaxMonthEnd;
    }

    /**
     * Reads the boolean IsUserNameControl. getUserNameControl reads the separate Object
     * UserNameControl, and setting either one does not touch the other.
     */
    public boolean getIsUserNameControl(){
        return this.IsUserNameControl;
    }

    public void setIsUserNameControl(boolean IsUserNameControl){
        this.IsUserNameControl = IsUserNameControl;
    }

    public Object getEfilePIN(){
        return this.EfilePIN;
    }

    public void setEfilePIN(Object EfilePIN){
        this.EfilePIN = EfilePIN;
    }
    public boolean getIsForeignAddress(){
        return this.IsForeignAddress;
    }

    public void setIsForeignAddress(boolean IsForeignAddress){
        this.IsForeignAddress = IsForeignAddress;
    }
    public String getStateName(){
        return this.StateName;
    }

    public void setStateName(String StateName){
        this.StateName = StateName;
    }
    public Object getNameControl(){
        return this.NameControl;
    }

    public void setNameControl(Object NameControl){
        this.NameControl = NameControl;
    }
    public CopyReturnStateModel getState(){
        return this.State;
    }

    /**
     * Replaces the nested state reference; null is accepted. StateId and StateName are left as
     * they were.
     */
    public void setState(CopyReturnStateModel State){
        this.State = State;
    }
    /**
     * Reads the Object field declared at the end of the class. It is null until setUserNameControl
     * is called, whatever IsUserNameControl holds.
     */
    public Object getUserNameControl() {
        return UserNameControl;
    }

    public void setUserNameControl(Object userNameControl) {
        UserNameControl = userNameControl;
    }

    public Object getNEQNumber() {
        return NEQNumber;
    }

    public void setNEQNumber(Object NEQNumber) {
        this.NEQNumber = NEQNumber;
    }

    /**
     * Returns an int code despite the name, 0 when unset.
     */
    public int getAPPName(){
        return this.APPName;
    }

    public void setAPPName(int APPName){
        this.APPName = APPName;
    }
    public int getAcceptedReturnsCount(){
        return this.AcceptedReturnsCount;
    }

    public void setAcceptedReturnsCount(int AcceptedReturnsCount){
        this.AcceptedReturnsCount = AcceptedReturnsCount;
    }
    public Object getAdditionalDetails(){
        return this.AdditionalDetails;
    }

    public void setAdditionalDetails(Object AdditionalDetails){
        this.AdditionalDetails = AdditionalDetails;
    }
    public int getAffiliateOrderId(){
        return this.AffiliateOrderId;
    }

    public void setAffiliateOrderId(int AffiliateOrderId){
        this.AffiliateOrderId = AffiliateOrderId;
    }
    /**
     * CountryId is read and written apart from Country. The two can hold different numbers.
     */
    public int getCountryId(){
        return this.CountryId;
    }

    public void setCountryId(int CountryId){
        this.CountryId = CountryId;
    }
    public Object getDesigneePIN(){
        return this.DesigneePIN;
    }

    public void setDesigneePIN(Object DesigneePIN){
        this.DesigneePIN = DesigneePIN;
    }
    public int getErrorId(){
        return this.ErrorId;
    }

    public void setErrorId(int ErrorId){
        this.ErrorId = ErrorId;
    }
    public int getErrorId1(){
        return this.ErrorId1;
    }

    public void setErrorId1(int ErrorId1){
        this.ErrorId1 = ErrorId1;
    }
    public int getErrorId2(){
        return this.ErrorId2;
    }

    public void setErrorId2(int ErrorId2){
        this.ErrorId2 = ErrorId2;
    }
    public int getErrorId3(){
        return this.ErrorId3;
    }

    public void setErrorId3(int ErrorId3){
        this.ErrorId3 = ErrorId3;
    }
    public Object getErrorMessage(){
        return this.ErrorMessage;
    }

    public void setErrorMessage(Object ErrorMessage){
        this.ErrorMessage = ErrorMessage;
    }
    /**
     * An int with no range check. Any value, including negatives, is stored as given.
     */
    public int getForm8849CreditType(){
        return this.Form8849CreditType;
    }

    public void setForm8849CreditType(int Form8849CreditType){
        this.Form8849CreditType = Form8849CreditType;
    }
    public int getFormId(){
        return this.FormId;
    }

    public void setFormId(int FormId){
        this.FormId = FormId;
    }
    public int getIFTAQuarterId(){
        return this.IFTAQuarterId;
    }

    public void setIFTAQuarterId(int IFTAQuarterId){
        this.IFTAQuarterId = IFTAQuarterId;
    }
    public int getIFTAReturnId(){
        return this.IFTAReturnId;
    }

    public void setIFTAReturnId(int IFTAReturnId){
        this.IFTAReturnId = IFTAReturnId;
    }
    /**
     * Object-typed, so the account number may be text, a number or null. Callers must check the
     * type before formatting it.
     */
    public Object getIFTA_Account_Number(){
        return this.IFTA_Account_Number;
    }

    public void setIFTA_Account_Number(Object IFTA_Account_Number){
        this.IFTA_Account_Number = IFTA_Account_Number;
    }
    /**
     * Flag name is used as it stands. It starts false and changes only through its setter.
     */
    public boolean getIsAutoPfreFileReturnCreate(){
        return this.IsAutoPfreFileReturnCreate;
    }

    public void setIsAutoPfreFileReturnCreate(boolean IsAutoPfreFileReturnCreate){
        this.IsAutoPfreFileReturnCreate = IsAutoPfreFileReturnCreate;
    }
    public boolean getIsCompanyApproved(){
        return this.IsCompanyApproved;
    }

    public void setIsCompanyApproved(boolean IsCompanyApproved){
        this.IsCompanyApproved = IsCompanyApproved;
    }
    public boolean getIsCompanyRemoved(){
        return this.IsCompanyRemoved;
    }

    public void setIsCompanyRemoved(boolean IsCompanyRemoved){
        this.IsCompanyRemoved = IsCompanyRemoved;
    }
    public boolean getIsCorrectState(){
        return this.IsCorrectState;
    }

    public void setIsCorrectState(boolean IsCorrectState){
        this.IsCorrectState = IsCorrectState;
    }
    public boolean getIsDeleted(){
        return this.IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted){
        this.IsDeleted = IsDeleted;
    }
    public boolean getIsDuplicateEIN(){
        return this.IsDuplicateEIN;
    }

    public void setIsDuplicateEIN(boolean IsDuplicateEIN){
        this.IsDuplicateEIN = IsDuplicateEIN;
    }
    public boolean getIsEnterprise(){
        return this.IsEnterprise;
    }

    public void setIsEnterprise(boolean IsEnterprise){
        this.IsEnterprise = IsEnterprise;
    }
    public boolean getIsFax(){
        return this.IsFax;
    }

    public void setIsFax(boolean IsFax){
        this.IsFax = IsFax;
    }
    public boolean getIsFinalReturn(){
        return this.IsFinalReturn;
    }

    public void setIsFinalReturn(boolean IsFinalReturn){
        this.IsFinalReturn = IsFinalReturn;
    }
    public boolean getIsInactiveBusiness(){
        return this.IsInactiveBusiness;
    }

    public void setIsInactiveBusiness(boolean IsInactiveBusiness){
        this.IsInactiveBusiness = IsInactiveBusiness;
    }
    public boolean getIsPartnerAuthorized(){
        return this.IsPartnerAuthorized;
    }

    public void setIsPartnerAuthorized(boolean IsPartnerAuthorized){
        this.IsPartnerAuthorized = IsPartnerAuthorized;
    }
    public boolean getIsPenaltyOfPerjury(){
        return this.IsPenaltyOfPerjury;
    }

    public void setIsPenaltyOfPerjury(boolean IsPenaltyOfPerjury){
        this.IsPenaltyOfPerjury = IsPenaltyOfPerjury;
    }
    public boolean getIsPowerOfAttorney(){
        return this.IsPowerOfAttorney;
    }

    public void setIsPowerOfAttorney(boolean IsPowerOfAttorney){
        this.IsPowerOfAttorney = IsPowerOfAttorney;
    }
    public boolean getIsThirdPartyPIN(){
        return this.IsThirdPartyPIN;
    }

    public void setIsThirdPartyPIN(boolean IsThirdPartyPIN){
        this.IsThirdPartyPIN = IsThirdPartyPIN;
    }
    public boolean getIsThirdPartyphone(){
        return this.IsThirdPartyphone;
    }

    public void setIsThirdPartyphone(boolean IsThirdPartyphone){
        this.IsThirdPartyphone = IsThirdPartyphone;
    }
    public boolean getIsValidEIN(){
        return this.IsValidEIN;
    }

    public void setIsValidEIN(boolean IsValidEIN){
        this.IsValidEIN = IsValidEIN;
    }
    public boolean getIsValidPhone(){
        return this.IsValidPhone;
    }

    public void setIsValidPhone(boolean IsValidPhone){
        this.IsValidPhone = IsValidPhone;
    }
    /**
     * The IsValid flags are never recomputed. setPhone, setZip and setEIN leave IsValidPhone,
     * IsValidZip and IsValidEIN untouched, so a flag can describe an older value.
     */
    public boolean getIsValidZip(){
        return this.IsValidZip;
    }

    public void setIsValidZip(boolean IsValidZip){
        this.IsValidZip = IsValidZip;
    }
    public int getOperationStatus(){
        return this.OperationStatus;
    }

    public void setOperationStatus(int OperationStatus){
        this.OperationStatus = OperationStatus;
    }
    /**
     * OriginalReturnId and ReturnId are separate ints. Copying a return means setting each one
     * explicitly, since neither setter touches the other.
     */
    public int getOriginalReturnId(){
        return this.OriginalReturnId;
    }

    public void setOriginalReturnId(int OriginalReturnId){
        this.OriginalReturnId = OriginalReturnId;
    }
    public Object getOtherZipCode(){
        return this.OtherZipCode;
    }

    public void setOtherZipCode(Object OtherZipCode){
        this.OtherZipCode = OtherZipCode;
    }
    public String getPhone(){
        return this.Phone;
    }

    /**
     * Stores the text unchanged. IsValidPhone, IsThirdPartyphone and SADayTimePhone are other
     * fields and are not affected.
     */
    public void setPhone(String Phone){
        this.Phone = Phone;
    }
    public int getPreferencePricingId(){
        return this.PreferencePricingId;
    }

    public void setPreferencePricingId(int PreferencePricingId){
        this.PreferencePricingId = PreferencePricingId;
    }
    public int getRegisterType(){
        return this.RegisterType;
    }

    public void setRegisterType(int RegisterType){
        this.RegisterType = RegisterType;
    }
    /**
     * ReturnCount is independent of Count and AcceptedReturnsCount. Nothing here checks that
     * accepted returns stay at or below the total.
     */
    public int getReturnCount(){
        return this.ReturnCount;
    }

    public void setReturnCount(int ReturnCount){
        this.ReturnCount = ReturnCount;
    }
    public String getSADayTimePhone(){
        return this.SADayTimePhone;
    }

    public void setSADayTimePhone(String SADayTimePhone){
        this.SADayTimePhone = SADayTimePhone;
    }
    public String getSAName(){
        return this.SAName;
    }

    public void setSAName(String SAName){
        this.SAName = SAName;
    }
    public String getSATitle(){
        return this.SATitle;
    }

    public void setSATitle(String SATitle){
        this.SATitle = SATitle;
    }
    public Object getSiteName(){
        return this.SiteName;
    }

    public void setSiteName(Object SiteName){
        this.SiteName = SiteName;
    }
    /**
     * StateId is an int kept apart from the State object, StateName and States. An unset id reads
     * as 0.
     */
    public int getStateId(){
        return this.StateId;
    }

    public void setStateId(int StateId){
        this.StateId = StateId;
    }
    public Object getStates(){
        return this.States;
    }

    public void setStates(Object States){
        this.States = States;
    }
    /**
     * Returns the Object as stored, or null. Its element type is not fixed here, so a reader must
     * check it before casting to a collection.
     */
    public Object getSubUserList(){
        return this.SubUserList;
    }

    public void setSubUserList(Object SubUserList){
        this.SubUserList = SubUserList;
    }
    public Object getTaxYear(){
        return this.TaxYear;
    }

    public void setTaxYear(Object TaxYear){
        this.TaxYear = TaxYear;
    }
    /**
     * Returns TaxYearNew as stored. It is independent of TaxYear, and either may be null while the
     * other is set.
     */
    public Object getTaxYearNew(){
        return this.TaxYearNew;
    }

    public void setTaxYearNew(Object TaxYearNew){
        this.TaxYearNew = TaxYearNew;
    }

    /**
     * Declared last but initialised like the other fields, to null. Only getUserNameControl and
     * setUserNameControl read or write it.
     */
    private Object UserNameControl;

}
