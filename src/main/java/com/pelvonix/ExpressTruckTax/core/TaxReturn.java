/*
 * Maps one tax return record to and from JSON through Gson, each field bound to the key named in
 * its @SerializedName annotation. JavaBean accessors read and write the same fields, and the
 * fields are also public, so code may use either route on the same state. No value is computed or
 * checked here; the class is a plain carrier.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class TaxReturn {

	    /**
	     * With Gson's default settings, String fields left null are omitted from serialized JSON
	     * rather than written as null.
	     */
	    @SerializedName("DN")
	    public String DN;
	    @SerializedName("FilingStatus")
	    public String FilingStatus;
	    @SerializedName("FirstUsedMonth")
	    public String FirstUsedMonth;
	    /**
	     * This and ReturnId are int, so a JSON object without their keys leaves them at 0 rather
	     * than null, and a missing id cannot be told apart from a real 0.
	     */
	    @SerializedName("BusinessDetailsId")
	    public int BusinessDetailsId;
	    @SerializedName("ReturnId")
	    public int ReturnId;
	    /**
	     * TaxYear, FirstUsedMonth and UpdateTimeStamp are raw strings; no parsing or format check
	     * happens here, so a malformed value is stored unchanged.
	     */
	    @SerializedName("TaxYear")
	    public String TaxYear;
	    @SerializedName("UpdateTimeStamp")
	    public String UpdateTimeStamp;
	    /**
	     * Package-private but still read and written by Gson, which ignores access modifiers; it
	     * starts as a fresh instance, so getAL returns non-null on a new object until setAL or a
	     * JSON value replaces it.
	     */
	    @SerializedName("AL")
	    MobileActivityLog AL=new MobileActivityLog();
	    
	    
	    
		@SerializedName("SEA")
		public String SEA;
	    @SerializedName("MES")
		public String MES;
	    @SerializedName("SUB")
		public String SUB;
		@SerializedName("RID")
		public String RID;
		@SerializedName("EM")
		public String EM;
		@SerializedName("UId")
		public String UId;
		@SerializedName("AT")
		public String AT;
		@SerializedName("EA")
		public String EA;
		@SerializedName("DId")
		public String DId;
		/**
		 * The Java field is PATH but the JSON key is "Path", so renaming the field leaves the wire
		 * format alone while editing the annotation changes it.
		 */
		@SerializedName("Path")
		public String PATH;
		public String getPATH() {
			return PATH;
		}
		public void setPATH(String PATH) {
			this.PATH = PATH;
		}
	    @SerializedName("OS")
		public String OS;
		@SerializedName("F8453F")
		public String F8453F;
		@SerializedName("SEF")
		public String SEF;
		@SerializedName("FID")
		public String FID;
		@SerializedName("PEINUSED")
		public String PEINUSED;

		@SerializedName("RBID")
		public String RBID;
	    @SerializedName("F8453FN")
	    public String F8453FN;
	    @SerializedName("ISF8453AG")
	    public String ISF8453AG;
	    @SerializedName("F8453UT")
	    public String F8453UT;
	    @SerializedName("BId")
		public String BId;
	    
		/**
		 * Accessors add no logic: each getter returns its field and each setter assigns it, so
		 * null or an empty string passed in is stored unchanged.
		 */
		public String getDN() {
			return DN;
		}
		public void setDN(String DN) {
			this.DN = DN;
		}
		public String getFilingStatus() {
			return FilingStatus;
		}
		public void setFilingStatus(String filingStatus) {
			FilingStatus = filingStatus;
		}
		public String getFirstUsedMonth() {
			return FirstUsedMonth;
		}
		public void setFirstUsedMonth(String firstUsedMonth) {
			FirstUsedMonth = firstUsedMonth;
		}
		public int getBusinessDetailsId() {
			return BusinessDetailsId;
		}
		public void setBusinessDetailsId(int businessDetailsId) {
			BusinessDetailsId = businessDetailsId;
		}
		public int getReturnId() {
			return ReturnId;
		}
		public void setReturnId(int returnId) {
			ReturnId = returnId;
		}
		public String getTaxYear() {
			return TaxYear;
		}
		public void setTaxYear(String taxYear) {
			TaxYear = taxYear;
		}
		public String getUpdateTimeStamp() {
			return UpdateTimeStamp;
		}
		public void setUpdateTimeStamp(String updateTimeStamp) {
			UpdateTimeStamp = updateTimeStamp;
		}
		public MobileActivityLog getAL() {
			return AL;
		}
		public void setAL(MobileActivityLog aL) {
			AL = aL;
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
		public String getF8453F() {
			return F8453F;
		}
		public void setF8453F(String f8453f) {
			F8453F = f8453f;
		}
		public String getRBID() {
			return RBID;
		}
		public void setRBID(String rBID) {
			RBID = rBID;
		}
		public String getF8453FN() {
			return F8453FN;
		}
		public void setF8453FN(String f8453fn) {
			F8453FN = f8453fn;
		}
		public String getISF8453AG() {
			return ISF8453AG;
		}
		public void setISF8453AG(String iSF8453AG) {
			ISF8453AG = iSF8453AG;
		}
		public String getF8453UT() {
			return F8453UT;
		}
		public void setF8453UT(String f8453ut) {
			F8453UT = f8453ut;
		}
		public String getSEF() {
			return SEF;
		}
		public void setSEF(String sEF) {
			SEF = sEF;
		}
		public String getFID() {
			return FID;
		}
		public void setFID(String fID) {
			FID = fID;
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
		public String getEM() {
			return EM;
		}
		public void setEM(String eM) {
			EM = eM;
		}


}
