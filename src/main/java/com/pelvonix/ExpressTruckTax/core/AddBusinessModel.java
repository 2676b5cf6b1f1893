/*
 * Holds a flat set of string values plus one nested BusinessDetail. Each value is read and written
 * through a plain getter and setter pair that does no checking, trimming or conversion, and no
 * method ties one field to another.
 */
package com.pelvonix.ExpressTruckTax.core;

public class AddBusinessModel {

	/**
	 * Every String field starts as null and stays null until its setter runs; setters accept null
	 * or empty text without complaint.
	 */
	private String OS;
	private String ADD1;
	private String ADD2;
	private String BId;
	private String CTY;
	private String EA;
	private String EIN;
	private String FAX;
	private String FN;
	private String FIRN;
	private String LN;
	private String PH;
	private String PTIN;
	private String ZIP;
	private String ISSEM;
	private String ISFADD;
	private String EM;
	private String LGT;
	private String DOT;
	/**
	 * The field shares its simple name with its type. Java still reads BusinessDetail in the
	 * accessor signatures below as the type, because a name in a type position is looked up as a
	 * type.
	 */
	private BusinessDetail BusinessDetail;

	public BusinessDetail getBusinessDetail() {
		return BusinessDetail;
	}

	/**
	 * Stores the caller's reference itself, so later changes made through that BusinessDetail
	 * object are visible here too.
	 */
	public void setBusinessDetail(BusinessDetail businessDetail) {
		BusinessDetail = businessDetail;
	}

	public String getOS() {
		return OS;
	}

	/**
	 * Assigns through this because the parameter has exactly the field's name and would otherwise
	 * shadow it; the other setters use a parameter that differs in case, so they need no
	 * qualifier.
	 */
	public void setOS(String OS) {
		this.OS = OS;
	}

	public String getEM() {
		return EM;
	}

	public void setEM(String eM) {
		EM = eM;
	}

	public String getBId() {
		return BId;
	}

	public void setBId(String bId) {
		BId = bId;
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

	public String getFAX() {
		return FAX;
	}

	public void setFAX(String fAX) {
		FAX = fAX;
	}

	public String getFN() {
		return FN;
	}

	public void setFN(String fN) {
		FN = fN;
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

	public String getPH() {
		return PH;
	}

	public void setPH(String pH) {
		PH = pH;
	}

	public String getPTIN() {
		return PTIN;
	}

	public void setPTIN(String pTIN) {
		PTIN = pTIN;
	}

	public String getZIP() {
		return ZIP;
	}

	public void setZIP(String zIP) {
		ZIP = zIP;
	}

	public String getISSEM() {
		return ISSEM;
	}

	public void setISSEM(String iSSEM) {
		ISSEM = iSSEM;
	}

	public String getISFADD() {
		return ISFADD;
	}

	public void setISFADD(String iSFADD) {
		ISFADD = iSFADD;
	}

	public String getLGT() {
		return LGT;
	}

	public void setLGT(String lGT) {
		LGT = lGT;
	}

	public String getDOT() {
		return DOT;
	}

	public void setDOT(String dOT) {
		DOT = dOT;
	}

}
