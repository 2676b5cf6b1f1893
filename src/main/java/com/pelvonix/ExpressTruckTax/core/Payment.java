/*
 * Describes one payment request for Gson: String fields mapped to JSON keys equal to their names,
 * plus three nested objects, CCard, Discount and AL. Each nested object is created with the
 * Payment, so its getter returns a non-null value until a setter replaces it. The String fields
 * are public and the nested ones package-private, and Gson serializes both regardless of access.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class Payment {

	@SerializedName("UId")
	public String UId;
	@SerializedName("AT")
	public String AT;
	@SerializedName("DId")
	public String DId;
	@SerializedName("SKUId")
	public String SKUId;
	@SerializedName("TD")
	public String TD;
	@SerializedName("BId")
	public String BId;
	@SerializedName("DN")
	public String DN;
	@SerializedName("Ver")
	public String Ver;
	@SerializedName("IPADD")
	public String IPADD;

	@SerializedName("ISDC")
	public String ISDC;

	public String getISDC() {
		return ISDC;
	}

	public void setISDC(String ISDC) {
		this.ISDC = ISDC;
	}

	@SerializedName("ePIN")
	public String ePIN;

	public String getePIN() {
		return ePIN;
	}

	public void setePIN(String ePIN) {
		this.ePIN = ePIN;
	}

	public String getBId() {
		return BId;
	}

	public void setBId(String bId) {
		BId = bId;
	}

	public String getDN() {
		return DN;
	}

	public void setDN(String dN) {
		DN = dN;
	}

	public String getIPADD() {
		return IPADD;
	}

	public void setIPADD(String iPADD) {
		IPADD = iPADD;
	}

	public String getVer() {
		return Ver;
	}

	public void setVer(String ver) {
		Ver = ver;
	}

	public String getUId() {
		return UId;
	}

	public void setUId(String uId) {
		UId = uId;
	}

	public String getAT() {
		return AT;
	}

	public void setAT(String aT) {
		AT = aT;
	}

	public String getDId() {
		return DId;
	}

	public void setDId(String dId) {
		DId = dId;
	}

	public String getTD() {
		return TD;
	}

	public void setTD(String tD) {
		TD = tD;
	}

	/**
	 * The field shares its type's name, and Java tells them apart by context, so CCard CCard = new
	 * CCard() declares a field of type CCard.
	 */
	@SerializedName("CCard")
	CCard CCard = new CCard();

	public String getFID() {
		return FID;
	}

	public String getRID() {
		return RID;
	}

	public void setRID(String RID) {
		this.RID = RID;
	}

	/**
	 * RID, FID, CCPID and DC are declared after their accessors; placement doesn't matter, and
	 * each still maps to the JSON key in its annotation.
	 */
	@SerializedName("RID")
	public String RID;

	public CCard getCCard() {
		return CCard;
	}

	public void setCCard(CCard cCard) {
		CCard = cCard;
	}

	public void setFID(String fID) {
		FID = fID;
	}

	@SerializedName("FID")
	public String FID;

	public String getCCPID() {
		return CCPID;
	}

	public void setCCPID(String cCPID) {
		CCPID = cCPID;
	}

	@SerializedName("CCPID")
	public String CCPID;

	public String getDC() {
		return DC;
	}

	public void setDC(String dC) {
		DC = dC;
	}

	@SerializedName("DC")
	public String DC;

	public String getSKUId() {
		return SKUId;
	}

	public void setSKUId(String sKUId) {
		SKUId = sKUId;
	}

	public String getPayment() {
		return Payment;
	}

	public void setPayment(String payment) {
		Payment = payment;
	}

	/**
	 * This String field has the same name as the enclosing class, so inside the class a bare
	 * Payment used as an expression refers to this field, not the type.
	 */
	@SerializedName("Payment")
	public String Payment;
	@SerializedName("Discount")
	Discount Discount = new Discount();
	@SerializedName("AL")
	MobileActivityLog AL = new MobileActivityLog();

	public MobileActivityLog getAL() {
		return AL;
	}

	public void setAL(MobileActivityLog aL) {
		AL = aL;
	}

	public Discount getDiscount() {
		return Discount;
	}

	public void setDiscount(Discount discount) {
		Discount = discount;
	}

}
