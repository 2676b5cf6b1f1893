/*
 * Stores six String fields with plain accessors and implements Serializable, so Java object
 * serialization writes all six values. MobTaxUser, Payment, PaymentSKU and MobForm2290Model each
 * hold one of these in a field named AL.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.io.Serializable;

public class MobileActivityLog implements Serializable {
	
	private String DT ;
	private String MDN ;
	private String AV;
	private String IP;
	private String UNID;
	private String OS;
	
	public String getDT() {
		return DT;
	}
	public void setDT(String dT) {
		DT = dT;
	}
	public String getMDN() {
		return MDN;
	}
	public void setMDN(String mDN) {
		MDN = mDN;
	}
	public String getAV() {
		return AV;
	}
	public void setAV(String aV) {
		AV = aV;
	}
	public String getIP() {
		return IP;
	}
	public void setIP(String iP) {
		IP = iP;
	}
	public String getUNID() {
		return UNID;
	}
	public void setUNID(String uNID) {
		UNID = uNID;
	}
	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}

}
