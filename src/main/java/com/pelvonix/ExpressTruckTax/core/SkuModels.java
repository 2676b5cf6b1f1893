/*
 * Describes one SKU: names and descriptions in two languages, prices, EIN and vehicle limits,
 * flags, and an optional nested SkuModels for a discount. Flags are booleans defaulting to false,
 * while prices, counts and IsCreditBundle are Strings that stay null until set. Accessors only
 * return or assign fields, with no parsing or checks, so callers must parse every numeric value
 * themselves.
 */
package com.pelvonix.ExpressTruckTax.core;

public class SkuModels
{
	String SKU_Id;
	String SKU_Name;
	String SKU_Description;
	/**
	 * Getters for these flags prefix is to the field name, giving names like isIsPackage and
	 * isIsActive; an instance whose setters were never called reports false for all six flags.
	 */
	boolean IsPackage;
	boolean IsMultiEIN;
	boolean IsVehicleBased;
	String BO_Price;
	String CPA_Price;
	String SKUUserType;
	boolean IsActive;
	boolean IsAnnual;
	boolean Is_Default_SKU;
	
	public boolean isIs_Default_SKU() {
		return Is_Default_SKU;
	}
	/**
	 * Counts are Strings, so comparing them as text misorders values: "10".compareTo("9") is
	 * negative because '1' sorts before '9'; parse to numbers before comparing MinEINCount with
	 * MaxEINCount.
	 */
	String MinEINCount;
	String MaxEINCount;
	String BundleReturnsCount;
	String Total_Due;
	String Credit_Card_Count;
	String SpanishSKUName;
	String SpanishSKUDescription;
	String MaxVehicle;
	String FilingType;
	String BasePrice;
	/**
	 * Unlike the six boolean flags, IsCreditBundle is a String, so it can be null or any text and
	 * needs its own test.
	 */
	String IsCreditBundle;
	/**
	 * discountmodel holds another SkuModels and is null by default; since that one has its own
	 * discountmodel, a chain can be any length, and code walking it should stop at null.
	 */
	SkuModels discountmodel;
	String promoCode;
	String discountAmount;
	
	/**
	 * Returns the stored reference, not a copy, so changes made through it change this SKU's
	 * discount.
	 */
	public SkuModels getDiscountmodel() {
		return discountmodel;
	}
	public void setDiscountmodel(SkuModels discountmodel) {
		this.discountmodel = discountmodel;
	}
	public String getPromoCode() {
		return promoCode;
	}
	public void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}
	public String getDiscountAmount() {
		return discountAmount;
	}
	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}
	public boolean isIsAnnual() {
		return IsAnnual;
	}
	public void setIsAnnual(boolean isAnnual) {
		IsAnnual = isAnnual;
	}
	public boolean isIsActive() {
		return IsActive;
	}
	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}
	public boolean isIsPackage() {
		return IsPackage;
	}
	public void setIsPackage(boolean isPackage) {
		IsPackage = isPackage;
	}
	public boolean isIsMultiEIN() {
		return IsMultiEIN;
	}
	public void setIsMultiEIN(boolean isMultiEIN) {
		IsMultiEIN = isMultiEIN;
	}
	public boolean isIsVehicleBased() {
		return IsVehicleBased;
	}
	public void setIsVehicleBased(boolean isVehicleBased) {
		IsVehicleBased = isVehicleBased;
	}
	public void setIs_Default_SKU(boolean is_Default_SKU) {
		Is_Default_SKU = is_Default_SKU;
	}
	




	public String getSKU_Id() {
		return SKU_Id;
	}
	public void setSKU_Id(String sKU_Id) {
		SKU_Id = sKU_Id;
	}
	public String getSKU_Name() {
		return SKU_Name;
	}
	public void setSKU_Name(String sKU_Name) {
		SKU_Name = sKU_Name;
	}
	public String getSKU_Description() {
		return SKU_Description;
	}
	public void setSKU_Description(String sKU_Description) {
		SKU_Description = sKU_Description;
	}
	
	
	public String getBO_Price() {
		return BO_Price;
	}
	public void setBO_Price(String bO_Price) {
		BO_Price = bO_Price;
	}
	public String getCPA_Price() {
		return CPA_Price;
	}
	public void setCPA_Price(String cPA_Price) {
		CPA_Price = cPA_Price;
	}
	public String getSpanishSKUName() {
		return SpanishSKUName;
	}
	public void setSpanishSKUName(String spanishSKUName) {
		SpanishSKUName = spanishSKUName;
	}
	public String getSpanishSKUDescription() {
		return SpanishSKUDescription;
	}
	public void setSpanishSKUDescription(String spanishSKUDescription) {
		SpanishSKUDescription = spanishSKUDescription;
	}
	public String getMaxVehicle() {
		return MaxVehicle;
	}
	public void setMaxVehicle(String maxVehicle) {
		MaxVehicle = maxVehicle;
	}
	public String getFilingType() {
		return FilingType;
	}
	public void setFilingType(String filingType) {
		FilingType = filingType;
	}
	public String getSKUUserType() {
		return SKUUserType;
	}
	public void setSKUUserType(String sKUUserType) {
		SKUUserType = sKUUserType;
	}
	public String getBasePrice() {
		return BasePrice;
	}
	public void setBasePrice(String basePrice) {
		BasePrice = basePrice;
	}
	public String getMinEINCount() {
		return MinEINCount;
	}
	public void setMinEINCount(String minEINCount) {
		MinEINCount = minEINCount;
	}
	public String getMaxEINCount() {
		return MaxEINCount;
	}
	public void setMaxEINCount(String maxEINCount) {
		MaxEINCount = maxEINCount;
	}
	public String getIsCreditBundle() {
		return IsCreditBundle;
	}
	public void setIsCreditBundle(String isCreditBundle) {
		IsCreditBundle = isCreditBundle;
	}
	public String getBundleReturnsCount() {
		return BundleReturnsCount;
	}
	public void setBundleReturnsCount(String bundleReturnsCount) {
		BundleReturnsCount = bundleReturnsCount;
	}
	public String getTotal_Due() {
		return Total_Due;
	}
	public void setTotal_Due(String total_Due) {
		Total_Due = total_Due;
	}
	public String getCredit_Card_Count() {
		return Credit_Card_Count;
	}
	public void setCredit_Card_Count(String credit_Card_Count) {
		Credit_Card_Count = credit_Card_Count;
	}
	

}
