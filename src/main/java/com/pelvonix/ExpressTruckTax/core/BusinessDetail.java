/*
 * Groups string values for one business record with an active flag, a MobileActivityLog and a
 * TaxPreparer. Every member goes through a plain getter and setter pair that stores and returns
 * references unchanged. As a Serializable type, an instance can pass through Java object streams,
 * which write the nested objects along with the strings. No method relates one field to another,
 * so callers must set every value they need themselves.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.io.Serializable;

public class BusinessDetail implements Serializable {

	/**
	 * All string fields default to null. Several names here also appear in AddBusinessModel, but
	 * nothing in this class copies values between the two.
	 */
	private String DId, BId, UId, AT, BN, ISPA, F2848VD, BTId, EA, EIN, SAN, SAPH, SATI, CN;
	private String OS, EM, ST, FAX, FIRN, LN, ISFADD, ISSEM, FN, PTIN,CID, SID, ISFORADD;
	private String ADD1, ADD2, CTY, ZIP, TPREID, LGT,PH, FX, DBA ;
	
	/**
	 * Unlike the other fields this one has package access, and being primitive it defaults to
	 * false; its accessors are isAct and setAct.
	 */
	boolean IsAct;
	/**
	 * Java serialization of an instance also writes this object and TaxPreparer. When either is
	 * not null, its class must be Serializable, or writeObject throws NotSerializableException.
	 */
	private MobileActivityLog AL;

	/**
	 * Field and type share the name TaxPreparer; in the accessor signatures the name is read as
	 * the type.
	 */
	private TaxPreparer TaxPreparer;

	public boolean isAct() {
		return IsAct;
	}

	public void setAct(boolean isAct) {
		IsAct = isAct;
	}

	public MobileActivityLog getAL() {
		return AL;
	}

	public void setAL(MobileActivityLog aL) {
		AL = aL;
	}

	public String getDId() {
		return DId;
	}

	public void setDId(String dId) {
		DId = dId;
	}

	public String getBId() {
		return BId;
	}

	public void setBId(String bId) {
		BId = bId;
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

	public String getBN() {
		return BN;
	}

	public void setBN(String bN) {
		BN = bN;
	}

	public String getISPA() {
		return ISPA;
	}

	public void setISPA(String iSPA) {
		ISPA = iSPA;
	}

	public String getF2848VD() {
		return F2848VD;
	}

	public void setF2848VD(String f2848vd) {
		F2848VD = f2848vd;
	}

	public String getBTId() {
		return BTId;
	}

	public void setBTId(String bTId) {
		BTId = bTId;
	}

	public String getEA() {
		return EA;
	}

	public void setEA(String eA) {
		EA = eA;
	}

	public String getEIN() {
		return EIN;
	}

	public void setEIN(String eIN) {
		EIN = eIN;
	}

	public String getADD1() {
		return ADD1;
	}

	public void setADD1(String aDD1) {
		ADD1 = aDD1;
	}

	public String getADD2() {
		return ADD2;
	}

	public void setADD2(String aDD2) {
		ADD2 = aDD2;
	}

	public String getCTY() {
		return CTY;
	}

	public void setCTY(String cTY) {
		CTY = cTY;
	}

	public String getISFORADD() {
		return ISFORADD;
	}

	public void setISFORADD(String iSFORADD) {
		ISFORADD = iSFORADD;
	}

	public String getSN() {
		return SN;
	}

	public void setSN(String sN) {
		SN = sN;
	}

	public String getLGT() {
		return LGT;
	}

	public void setLGT(String lGT) {
		LGT = lGT;
	}

	public String getZIP() {
		return ZIP;
	}

	public void setZIP(String zIP) {
		ZIP = zIP;
	}

	public String getSID() {
		return SID;
	}

	public void setSID(String sID) {
		SID = sID;
	}

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}
	
	/**
	 * Declared after its accessors; this placement changes nothing, since a field is visible in
	 * every method of its class.
	 */
	private String SN;

	public String getPH() {
		return PH;
	}

	public void setPH(String pH) {
		PH = pH;
	}

	public String getFX() {
		return FX;
	}

	public void setFX(String fX) {
		FX = fX;
	}

	public String getSAN() {
		return SAN;
	}

	public void setSAN(String sAN) {
		SAN = sAN;
	}

	public String getSAPH() {
		return SAPH;
	}

	public void setSAPH(String sAPH) {
		SAPH = sAPH;
	}

	public String getSATI() {
		return SATI;
	}

	public void setSATI(String sATI) {
		SATI = sATI;
	}

	public String getOS() {
		return OS;
	}

	public void setOS(String oS) {
		OS = oS;
	}

	public String getEM() {
		return EM;
	}

	public void setEM(String eM) {
		EM = eM;
	}

	public String getST() {
		return ST;
	}

	public void setST(String sT) {
		ST = sT;
	}

	public String getFAX() {
		return FAX;
	}

	public void setFAX(String fAX) {
		FAX = fAX;
	}

	public String getFIRN() {
		return FIRN;
	}

	public void setFIRN(String fIRN) {
		FIRN = fIRN;
	}

	public String getLN() {
		return LN;
	}

	public void setLN(String lN) {
		LN = lN;
	}

	public String getISFADD() {
		return ISFADD;
	}

	public void setISFADD(String iSFADD) {
		ISFADD = iSFADD;
	}

	public String getISSEM() {
		return ISSEM;
	}

	public void setISSEM(String iSSEM) {
		ISSEM = iSSEM;
	}

	public String getTPREID() {
		return TPREID;
	}

	public void setTPREID(String tPREID) {
		TPREID = tPREID;
	}

	public String getFN() {
		return FN;
	}

	public void setFN(String fN) {
		FN = fN;
	}

	public String getPTIN() {
		return PTIN;
	}

	public void setPTIN(String pTIN) {
		PTIN = pTIN;
	}

	public TaxPreparer getTaxPreparer() {
		return TaxPreparer;
	}

	public void setTaxPreparer(TaxPreparer taxPreparer) {
		TaxPreparer = taxPreparer;
	}

	public String getCN() {
		return CN;
	}

	public void setCN(String cN) {
		CN = cN;
	}

	public String getDBA() {
		return DBA;
	}

	public void setDBA(String dBA) {
		DBA = dBA;
	}
}
