/*
 * Carries one record as flat string fields that Gson maps to and from JSON through the
 * @SerializedName keys, plus a nested MobileActivityLog object under key AL. The fields are
 * public, so code can read and write them directly or through the matching getter and setter
 * pairs, which only copy the reference. Every value is typed as String, including flags such as
 * IsTD and ISFR, and the class does no parsing of them into numbers or booleans.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class Form2290Amendment {

	/**
	 * The key in each annotation is what Gson reads and writes. Renaming a Java field leaves the
	 * JSON format unchanged, but editing an annotation string changes it.
	 */
	@SerializedName("UId")
	public String UId;
	
	@SerializedName("OS")
	public String OS;
	
	@SerializedName("AT")
	public String AT;
	
	@SerializedName("DId")
	public String DId;
	
	@SerializedName("FID")
	public String FID;
	
	@SerializedName("DEPIN")
	public String DEPIN;
	
	@SerializedName("DEN")
	public String DEN;
	
	@SerializedName("DEPH")
	public String DEPH;

	@SerializedName("CPIN")
	public String CPIN;
	
	@SerializedName("BId")
	public String BId;
	
	/**
	 * The Java field is upper-case PATH while the JSON key is Path, so code and JSON use different
	 * spellings. getPATH and setPATH follow the field name.
	 */
	@SerializedName("Path")
	public String PATH;
	
	@SerializedName("IsTD")
	public String IsTD;
	
	@SerializedName("IsCD")
	public String IsCD;
	
	@SerializedName("EM")
	public String EM;
	
	/**
	 * Package-private, unlike its neighbours, and created eagerly, so a new instance never returns
	 * null from getAL unless setAL(null) is called or deserialized input replaces it. Because it
	 * is non-null by default, Gson writes an AL object even when nothing has been set on it.
	 */
	@SerializedName("AL")
	MobileActivityLog AL = new MobileActivityLog();
	
	@SerializedName("DN")
	public String DN;
	
	@SerializedName("ISFR")
	public String ISFR;
	
	@SerializedName("ISADDC")
	public String ISADDC;
	
	@SerializedName("FUY")
	public String FUY;
	
	@SerializedName("FUM")
	public String FUM;
	
	@SerializedName("TY")
	public String TY;
	
	@SerializedName("SEA")
	public String SEA;
	
	@SerializedName("MES")
	public String MES;
	
	@SerializedName("SUB")
	public String SUB;
	
	@SerializedName("RID")
	public String RID;
	
	@SerializedName("EA")
	public String EA;
	
	
	/**
	 * Returns the live object, so changes made through it show up in this record's serialized AL
	 * value.
	 */
	public MobileActivityLog getAL() {
		return AL;
	}
	public void setAL(MobileActivityLog aL) {
		AL = aL;
	}
	public String getDN() {
		return DN;
	}
	public void setDN(String dN) {
		DN = dN;
	}
	public String getISFR() {
		return ISFR;
	}
	public void setISFR(String iSFR) {
		ISFR = iSFR;
	}
	public String getISADDC() {
		return ISADDC;
	}
	public void setISADDC(String iSADDC) {
		ISADDC = iSADDC;
	}
	public String getFUY() {
		return FUY;
	}
	public void setFUY(String fUY) {
		FUY = fUY;
	}
	public String getFUM() {
		return FUM;
	}
	public void setFUM(String fUM) {
		FUM = fUM;
	}
	public String getTY() {
		return TY;
	}
	public void setTY(String tY) {
		TY = tY;
	}
	public String getSEA() {
		return SEA;
	}
	public void setSEA(String sEA) {
		SEA = sEA;
	}
	public String getMES() {
		return MES;
	}
	public void setMES(String mES) {
		MES = mES;
	}
	public String getSUB() {
		return SUB;
	}
	public void setSUB(String sUB) {
		SUB = sUB;
	}
	public String getRID() {
		return RID;
	}
	public void setRID(String rID) {
		RID = rID;
	}
	public String getEA() {
		return EA;
	}
	public void setEA(String eA) {
		EA = eA;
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
	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}
	public String getDEPIN() {
		return DEPIN;
	}
	public void setDEPIN(String dEPIN) {
		DEPIN = dEPIN;
	}
	public String getDEPH() {
		return DEPH;
	}
	public void setDEPH(String dEPH) {
		DEPH = dEPH;
	}
	public String getIsTD() {
		return IsTD;
	}
	public void setIsTD(String isTD) {
		IsTD = isTD;
	}
	public String getDEN() {
		return DEN;
	}
	public void setDEN(String dEN) {
		DEN = dEN;
	}
	public String getCPIN() {
		return CPIN;
	}
	public void setCPIN(String cPIN) {
		CPIN = cPIN;
	}
	public String getIsCD() {
		return IsCD;
	}
	public void setIsCD(String isCD) {
		IsCD = isCD;
	}
	public String getBId() {
		return BId;
	}
	public void setBId(String bId) {
		BId = bId;
	}
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		FID = fID;
	}
	public String getPATH() {
		return PATH;
	}
	public void setPATH(String pATH) {
		PATH = pATH;
	}
	public String getEM() {
		return EM;
	}
	public void setEM(String eM) {
		EM = eM;
	}
	
	
	

	
	
}
