/*
 * Maps the seven JSON keys PADD2, PADD1, PC, PZIP, FAX, PSN and PH onto public String fields
 * through Gson, each with a getter and setter that pass the value through unchanged.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * obtain server side response after form 2290 complete.
 */
public class ReturnNotifications {
	
	/**
	 * All seven fields are Strings, so Gson keeps each value's JSON text as is, and a key missing
	 * from the payload leaves its field null.
	 */
	@SerializedName("PADD2")
	public String PADD2;
	
	@SerializedName("PADD1")
	public String PADD1;
	
	@SerializedName("PC")
	public String PC;
	
	@SerializedName("PZIP")
	public String PZIP;
	
	@SerializedName("FAX")
	public String FAX;
	
	@SerializedName("PSN")
	public String PSN;

	@SerializedName("PH")
	public String PH;

	public String getPH() {
		return PH;
	}

	public void setPH(String PH) {
		this.PH = PH;
	}

	public String getFAX() {
		return FAX;
	}

	public void setFAX(String FAX) {
		this.FAX = FAX;
	}

	public String getPADD2() {
		return PADD2;
	}

	public void setPADD2(String PADD2) {
		this.PADD2 = PADD2;
	}

	public String getPADD1() {
		return PADD1;
	}

	public void setPADD1(String PADD1) {
		this.PADD1 = PADD1;
	}

	public String getPSN() {
		return PSN;
	}

	public void setPSN(String PSN) {
		this.PSN = PSN;
	}

	public String getPC() {
		return PC;
	}

	public void setPC(String PC) {
		this.PC = PC;
	}

	public String getPZIP() {
		return PZIP;
	}

	public void setPZIP(String PZIP) {
		this.PZIP = PZIP;
	}
	
}
