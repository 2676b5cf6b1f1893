/*
 * Carries a SKU-level payment record for Gson, with String fields mapped to JSON keys equal to
 * their names and two nested objects, Discount and AL, created with each instance. It shares UId,
 * AT, FID, DId, BId, TD, SKUId and RID with Payment, adds BP and PEINUSED, and has no CCard.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class PaymentSKU {


	@SerializedName("UId")
	public String UId;
	@SerializedName("AT")
	public String AT;
	@SerializedName("FID")
	public String FID;
	@SerializedName("DId")
	public String DId;
	@SerializedName("BId")
	public String BId;
	@SerializedName("TD")
	public String TD;
	@SerializedName("BP")
	public String BP;
	@SerializedName("SKUId")
	public String SKUId;
	@SerializedName("RID")
	public String RID;
	/**
	 * PEINUSED is a String, so its value travels as text and callers compare it as text.
	 */
	@SerializedName("PEINUSED")
	public String PEINUSED;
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
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		FID = fID;
	}
	public String getDId() {
		return DId;
	}
	public void setDId(String dId) {
		DId = dId;
	}
	public String getRID() {
		return RID;
	}
	public void setRID(String rID) {
		RID = rID;
	}
	public String getPEINUSED() {
		return PEINUSED;
	}
	public void setPEINUSED(String pEINUSED) {
		PEINUSED = pEINUSED;
	}
	
	
	public String getBId() {
		return BId;
	}
	public void setBId(String bId) {
		BId = bId;
	}
	public String getTD() {
		return TD;
	}
	public void setTD(String tD) {
		TD = tD;
	}
	public String getBP() {
		return BP;
	}
	public void setBP(String bP) {
		BP = bP;
	}
	
	/**
	 * Package-private with a default instance; after setDiscount(null) or setAL(null) the getter
	 * returns null, and Gson then leaves that key out by default.
	 */
	@SerializedName("Discount")
	 Discount Discount=new Discount();
	@SerializedName("AL")
	MobileActivityLog AL=new MobileActivityLog();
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
	public String getSKUId() {
		return SKUId;
	}
	public void setSKUId(String sKUId) {
		SKUId = sKUId;
	}


}
