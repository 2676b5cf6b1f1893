/*
 * Holds four package-access strings, each null until its setter runs, with plain accessors that
 * neither check nor transform values.
 */
package com.pelvonix.ExpressTruckTax.core;

public class BusinessTypeList {
	
	String BT,BTCD,SBT,BTYID;

	public String getBT() {
		return BT;
	}

	public void setBT(String bT) {
		BT = bT;
	}

	public String getBTCD() {
		return BTCD;
	}

	public void setBTCD(String bTCD) {
		BTCD = bTCD;
	}

	public String getBTYID() {
		return BTYID;
	}

	public void setBTYID(String bTYID) {
		BTYID = bTYID;
	}

	public String getSBT() {
		return SBT;
	}

	public void setSBT(String sBT) {
		SBT = sBT;
	}
}
