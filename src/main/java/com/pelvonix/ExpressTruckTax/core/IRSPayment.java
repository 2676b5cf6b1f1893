/*
 * Holds string fields and a nested MobileActivityLog, each bound to a Gson key. The strings start
 * null and the log starts as an empty instance, so getAL returns a non-null object unless setAL
 * replaces it. Flag-like fields such as IsEFW and IsCheckOrMO are Strings rather than booleans, so
 * callers compare text and must handle null. The accessors only read and write fields.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class IRSPayment {

	@SerializedName("RID")
	public String RID;
	
	@SerializedName("IRSPID")
	public String IRSPID;
	
	@SerializedName("IRSOP")
	public String IRSOP;
	
	@SerializedName("UId")
	public String UId;
	
	@SerializedName("AT")
	public String AT;
	
	@SerializedName("DId")
	public String DId;
	
	@SerializedName("RTN")
	public String RTN;
	
	@SerializedName("BAN")
	public String BAN;
	
	@SerializedName("PA")
	public String PA;
	
	@SerializedName("RPD")
	public String RPD;
	
	@SerializedName("TPDP")
	public String TPDP;
	
	@SerializedName("IsEFW")
	public String IsEFW;
	
	@SerializedName("IsEFTPS")
	public String IsEFTPS;
	
	public String IsDebOrCre;
	
	@SerializedName("IsCheckOrMO")
	public String IsCheckOrMO;
	
	@SerializedName("ACT")
	public String ACT;
	
	/**
	 * AL is package-visible rather than public, so code outside this package reaches it only
	 * through getAL and setAL.
	 */
	@SerializedName("AL")
	MobileActivityLog AL = new MobileActivityLog();

	public MobileActivityLog getAL() {
		return AL;
	}

	public void setAL(MobileActivityLog aL) {
		AL = aL;
	}

	public String getRID() {
		return RID;
	}

	public void setRID(String rID) {
		RID = rID;
	}

	public String getIRSPID() {
		return IRSPID;
	}

	public void setIRSPID(String iRSPID) {
		IRSPID = iRSPID;
	}

	public String getIRSOP() {
		return IRSOP;
	}

	public void setIRSOP(String iRSOP) {
		IRSOP = iRSOP;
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

	public String getRTN() {
		return RTN;
	}

	public void setRTN(String rTN) {
		RTN = rTN;
	}

	public String getBAN() {
		return BAN;
	}

	public void setBAN(String bAN) {
		BAN = bAN;
	}

	public String getPA() {
		return PA;
	}

	public void setPA(String pA) {
		PA = pA;
	}

	public String getRPD() {
		return RPD;
	}

	public void setRPD(String rPD) {
		RPD = rPD;
	}

	public String getTPDP() {
		return TPDP;
	}

	public void setTPDP(String tPDP) {
		TPDP = tPDP;
	}

	public String getIsEFW() {
		return IsEFW;
	}

	public void setIsEFW(String isEFW) {
		IsEFW = isEFW;
	}

	public String getIsEFTPS() {
		return IsEFTPS;
	}

	public void setIsEFTPS(String isEFTPS) {
		IsEFTPS = isEFTPS;
	}

	public String getIsDebOrCre() {
		return IsDebOrCre;
	}

	public void setIsDebOrCre(String isDebOrCre) {
		IsDebOrCre = isDebOrCre;
	}

	public String getIsCheckOrMO() {
		return IsCheckOrMO;
	}

	public void setIsCheckOrMO(String isCheckOrMO) {
		IsCheckOrMO = isCheckOrMO;
	}

	public String getACT() {
		return ACT;
	}

	public void setACT(String aCT) {
		ACT = aCT;
	}
}
