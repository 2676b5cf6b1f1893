/*
 * Carries a card number, expiry, billing location, profile identifiers and flags as plain members,
 * together with one CCard object and a list of CCardList entries. Gson annotations bind the two
 * nested members to the JSON keys CCard and CCardList. Every member is read and written only
 * through simple accessors, which do no validation or formatting. They also keep no link between
 * related fields such as the separate expiry month, expiry year and combined month-and-year.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class AddCreditCardModel {

	/**
	 * These fields have package access, so classes in the same package can read and write them
	 * without the accessors; all start as null.
	 */
	String creditCardNumber, creditCardAddress, creditCity, creditLastNameOnCard,  customerProfileId;
	String creditCardExpiryYear, creditNameOnCard, creditState;
	String creditCardType, creditCardExpiryMonth, creditCountry,creditCountryE, creditZip;
	/**
	 * Nothing here keeps this combined value in step with creditCardExpiryMonth and
	 * creditCardExpiryYear; each is set on its own.
	 */
	String creditCardMonthAndYear;
	String creditCardProfileId,CreditCCVNumber;
	String stateid;
	String countryid;
	
	String PaymentProfileId,LGT;
	/**
	 * Primitive flags default to false, so a freshly built model reports no foreign address, no
	 * saving and no CVV until a setter changes them.
	 */
	boolean isForienAddress, isSaveCreditCard, IsCVVAvailable;
	
	/**
	 * Created at construction, so getCCard returns an object rather than null unless setCCard is
	 * given null. The constructor call names the class in full because the field has the same
	 * simple name.
	 */
	@SerializedName("CCard")
	CCard CCard = new com.pelvonix.ExpressTruckTax.core.CCard();
	
	/**
	 * Starts as an empty Vector rather than null, so callers can add entries at once; Vector
	 * methods are synchronized on the list.
	 */
	@SerializedName("CCardList")
	Vector<CCardList> CCardList = new Vector<CCardList>();
	
	/**
	 * The accessors drop the leading Is of the field name, so the bean property is called
	 * CVVAvailable, not IsCVVAvailable.
	 */
	public  boolean isCVVAvailable() {
		return IsCVVAvailable;
	}

	public  void setCVVAvailable(boolean isCVVAvailable) {
		IsCVVAvailable = isCVVAvailable;
	}

   public String getStateid() {
       return stateid;
   }

   public void setStateid(String Stateid) {
       this.stateid= Stateid;
   }
   
   
   public String getCountryid() {
       return countryid;
   }

   public void setCountryid(String countryid) {
       this.countryid= countryid;
   }

	public boolean isSaveCreditCard() {
		return isSaveCreditCard;
	}

	public void setSaveCreditCard(boolean isSaveCreditCard) {
		this.isSaveCreditCard = isSaveCreditCard;
	}

	public String getLGT() {
		return LGT;
	}

	public void setLGT(String lGT) {
		LGT = lGT;
	}

	public String getCreditCCVNumber() {
		return CreditCCVNumber;
	}

	public void setCreditCCVNumber(String creditCCVNumber) {
		CreditCCVNumber = creditCCVNumber;
	}

	public String getCreditCardProfileId() {
		return creditCardProfileId;
	}

	public void setCreditCardProfileId(String creditCardProfileId) {
		this.creditCardProfileId = creditCardProfileId;
	}

	public String getCustomerProfileId() {
		return customerProfileId;
	}

	public void setCustomerProfileId(String customerProfileId) {
		this.customerProfileId = customerProfileId;
	}

	public String getPaymentProfileId() {
		return PaymentProfileId;
	}

	public void setPaymentProfileId(String paymentProfileId) {
		PaymentProfileId = paymentProfileId;
	}

	public String getCreditCardMonthAndYear() {
		return creditCardMonthAndYear;
	}

	public void setCreditCardMonthAndYear(String creditCardMonthAndYear) {
		this.creditCardMonthAndYear = creditCardMonthAndYear;
	}

	public boolean isForienAddress() {
		return isForienAddress;
	}

	public void setForienAddress(boolean isForienAddress) {
		this.isForienAddress = isForienAddress;
	}

	public String getCreditCardType() {
		return creditCardType;
	}

	public void setCreditCardType(String creditCardType) {
		this.creditCardType = creditCardType;
	}

	public String getCreditCardExpiryMonth() {
		return creditCardExpiryMonth;
	}

	public void setCreditCardExpiryMonth(String creditCardExpiryMonth) {
		this.creditCardExpiryMonth = creditCardExpiryMonth;
	}

	public String getCreditCardExpiryYear() {
		return creditCardExpiryYear;
	}

	public void setCreditCardExpiryYear(String creditCardExpiryYear) {
		this.creditCardExpiryYear = creditCardExpiryYear;
	}

	public String getCreditCountry() {
		return creditCountry;
	}

	public void setCreditCountry(String creditCountry) {
		this.creditCountry = creditCountry;
	}

	public String getCreditState() {
		return creditState;
	}

	public void setCreditState(String creditState) {
		this.creditState = creditState;
	}

	public String getCreditNameOnCard() {
		return creditNameOnCard;
	}

	public void setCreditNameOnCard(String creditNameOnCard) {
		this.creditNameOnCard = creditNameOnCard;
	}

	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	public CCard getCCard() {
		return CCard;
	}

	public void setCCard(CCard cCard) {
		CCard = cCard;
	}

	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

	public String getCreditCardAddress() {
		return creditCardAddress;
	}

	public void setCreditCardAddress(String creditCardAddress) {
		this.creditCardAddress = creditCardAddress;
	}

	public String getCreditCity() {
		return creditCity;
	}

	public void setCreditCity(String creditCity) {
		this.creditCity = creditCity;
	}

	public String getCreditZip() {
		return creditZip;
	}

	public void setCreditZip(String creditZip) {
		this.creditZip = creditZip;
	}

	public String getCreditLastNameOnCard() {
		return creditLastNameOnCard;
	}

	public void setCreditLastNameOnCard(String creditLastNameOnCard) {
		this.creditLastNameOnCard = creditLastNameOnCard;
	}

	public String getCreditCountryE() {
		return creditCountryE;
	}

	public void setCreditCountryE(String creditCountryE) {
		this.creditCountryE = creditCountryE;
	}

	/**
	 * Returns the live Vector, so entries the caller adds or removes change this model's list
	 * directly.
	 */
	public Vector<CCardList> getCCardList() {
		return CCardList;
	}

	/**
	 * Replaces the list reference outright; passing null makes getCCardList return null
	 * afterwards.
	 */
	public void setCCardList(Vector<CCardList> cCardList) {
		CCardList = cCardList;
	}
}
