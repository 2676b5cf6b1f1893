/*
 * Holds one set of string attributes and an activity log reference as a mutable JavaBean, with one
 * plain getter and setter per field and no validation or derived values. It carries no
 * serialized-name annotations, so any Gson mapping of it would use the field names as declared. It
 * implements Serializable, so it can also be written with Java object serialization.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and streams written with the old shape will then fail to read
 * back.
 */
public class TaxPreparer implements Serializable {

	 
	
	private String ADD1;
	private String TPREID;
	private String FIRN;
	private String EIN;
	private String FAX;
	private String ADD2;
	private String PTIN;
	private String CTY;
	private String ST;
	private String ZIP;
	private String PH;
	private String CID;
	private String LN;
	private String FN;
	private String ISSEM;
	/**
	 * Java serialization of a TaxPreparer follows this reference, so the object it holds must
	 * itself be serializable or null, or writeObject throws NotSerializableException.
	 */
	private MobileActivityLog AL;
	private String UId;
	private String AT;
	private String DId;
	private String RID;
	private String SID;
	private String ISFADD;
	private String EA;
		/**
		 * Setters store the given value as is, so null, empty or repeated values are accepted and
		 * nothing is trimmed or checked.
		 */
		public MobileActivityLog getAL() {
		return AL;
	}
	public void setAL(MobileActivityLog aL) {
		AL = aL;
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
	public String getRID() {
		return RID;
	}
	public void setRID(String rID) {
		RID = rID;
	}
	public String getFN() {
		return FN;
	}
	public void setFN(String fN) {
		FN = fN;
	}
	public String getLN() {
		return LN;
	}
	public void setLN(String lN) {
		LN = lN;
	}
	public String getPTIN() {
		return PTIN;
	}
	public void setPTIN(String pTIN) {
		PTIN = pTIN;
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
	public String getST() {
		return ST;
	}
	public void setST(String sT) {
		ST = sT;
	}
	public String getZIP() {
		return ZIP;
	}
	public void setZIP(String zIP) {
		ZIP = zIP;
	}
	public String getPH() {
		return PH;
	}
	public void setPH(String pH) {
		PH = pH;
	}
	public String getISSEM() {
		return ISSEM;
	}
	public void setISSEM(String iSSEM) {
		ISSEM = iSSEM;
	}
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public String getTPREID() {
		return TPREID;
	}
	public void setTPREID(String tPREID) {
		TPREID = tPREID;
	}
	public String getFIRN() {
		return FIRN;
	}
	public void setFIRN(String fIRN) {
		FIRN = fIRN;
	}
	public String getEIN() {
		return EIN;
	}
	public void setEIN(String eIN) {
		EIN = eIN;
	}
		 
	
	public String getFAX() {
		return FAX;
	}
	public void setFAX(String fAX) {
		FAX = fAX;
	}
	
	public String getSID() {
		return SID;
	}
	public void setSID(String sID) {
		SID = sID;
	}
	public String getISFADD() {
		return ISFADD;
	}
	public void setISFADD(String iSFADD) {
		ISFADD = iSFADD;
	}
	public String getEA() {
		return EA;
	}
	public void setEA(String eA) {
		EA = eA;
	}
	
	
}
