/*
 * Holds fourteen string values for a business and an int save marker. Each is exposed through a
 * getter and setter that stores the argument exactly as given.
 */
package com.pelvonix.ExpressTruckTax.core;

public class BusinessModel {
	
	/**
	 * All string fields start as null, and no setter checks format, length or emptiness.
	 */
	private String BId;
	private String BN;
	private String EIn;
	private String EA;
	private String ADD1;
	private String ADD2;
	private String CID;
	private String SID;
	private String ZIP;
	private String PH;
	private String FX;
	private String SATI;
	private String SAPH;
	private String SAN;
	
	/**
	 * Starts at -1 rather than Java's default of 0, so getSave returns -1 until setSave runs.
	 * setSave accepts any int, including 0 and other negative values.
	 */
	private int save = -1;
	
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
	public String getEA() {
		return EA;
	}
	public void setEA(String eA) {
		EA = eA;
	}
	public String getFX() {
		return FX;
	}
	public void setFX(String fX) {
		FX = fX;
	}
	public String getPH() {
		return PH;
	}
	public void setPH(String pH) {
		PH = pH;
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
	public String getSID() {
		return SID;
	}
	public void setSID(String sID) {
		SID = sID;
	}
	public String getZIP() {
		return ZIP;
	}
	public void setZIP(String zIP) {
		ZIP = zIP;
	}
	public String getSAN() {
		return SAN;
	}
	public void setSAN(String sAN) {
		SAN = sAN;
	}
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public String getBN() {
		return BN;
	}
	public void setBN(String bN) {
		BN = bN;
	}
	public String getBId() {
		return BId;
	}
	public void setBId(String bId) {
		BId = bId;
	}
	public String getEIn() {
		return EIn;
	}
	public void setEIn(String eIn) {
		EIn = eIn;
	}
	public int getSave() {
		return save;
	}
	public void setSave(int save) {
		this.save = save;
	}
}
